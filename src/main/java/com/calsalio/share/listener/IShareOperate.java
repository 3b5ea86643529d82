package com.calsalio.share.listener;

import com.calsalio.share.model.CommonShareBaseBean;
import com.calsalio.share.model.CommonShareMusic;
import com.calsalio.share.model.CommonShareTextOnly;
import com.calsalio.share.model.CommonShareVideo;
import com.calsalio.share.model.CommonShareWXMini;
import com.calsalio.share.model.CommonShareWebpage;

/**
 * Shares one model to its platform; the object is that platform's API handle (IWXAPI, Tencent or
 * IWeiboShareAPI).
 */
public interface IShareOperate {
    void shareText(CommonShareTextOnly shareTextBean, Object object);

    void sharePic(CommonShareBaseBean sharePicBean, Object object);

    void shareWebPage(CommonShareWebpage webPageBean, Object object);

    void shareMusic(CommonShareMusic shareBean, Object object);

    void shareVideo(CommonShareVideo shareVideo, Object object);

    void shareWXMini(CommonShareWXMini shareWXMini, Object object);
}
