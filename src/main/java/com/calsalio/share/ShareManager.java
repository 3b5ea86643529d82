/*
 * Adapter from the generic IShareManager calls to the HetThirdDelegate singleton: each method
 * casts its argument to the matching share model and forwards it.
 */
package com.calsalio.share;

import com.calsalio.library.share.IShareManager;
import com.calsalio.share.manager.HetThirdDelegate;
import com.calsalio.share.model.CommonShareBaseBean;
import com.calsalio.share.model.CommonShareMusic;
import com.calsalio.share.model.CommonShareTextOnly;
import com.calsalio.share.model.CommonShareVideo;
import com.calsalio.share.model.CommonShareWXMini;
import com.calsalio.share.model.CommonShareWebpage;

public class ShareManager implements IShareManager {
    private HetThirdDelegate mShareManager;

    public ShareManager() {
        // The instance is fetched once here and used by every later call.
        mShareManager = HetThirdDelegate.getInstance();
    }



    @Override
    public <T> void shareTextOnly(T shareTextOnly){

        // T is erased, so the cast is checked at runtime, and an argument of another type throws
        // ClassCastException at this point.
        mShareManager.shareTextOnly((CommonShareTextOnly)shareTextOnly);
    }

    @Override
    public <T> void sharePicOnly(T sharePicOnly) {
        mShareManager.sharePicOnly((CommonShareBaseBean)sharePicOnly);
    }

    @Override
    public <T> void sharePicText(T sharePicText){
        // Picture-with-text shares use the same CommonShareWebpage model as webpage shares.
        mShareManager.sharePicText((CommonShareWebpage)sharePicText);
    }

    @Override
    public <T> void shareWebpage(T shareWebpage){
        mShareManager.shareWebpage((CommonShareWebpage)shareWebpage);
    }

    @Override
    public <T> void shareMusic(T shareMusicBean) {
        mShareManager.shareMusic((CommonShareMusic)shareMusicBean);
    }

    @Override
    public <T> void shareVideo(T shareVideoBean)  {
        mShareManager.shareVideo((CommonShareVideo)shareVideoBean);
    }

    public <T> void shareWXMiniProgram(T wxMiniShareBean)  {
        mShareManager.shareWXMiniProgram((CommonShareWXMini)wxMiniShareBean);
    }

}
