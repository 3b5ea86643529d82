/*
 * The share module's surface: set it up with an activity, show the share screen or a dialog built
 * from a ShareConfigBean, hide the dialog, pass on activity results, and release it. Both show
 * methods take an OnShareListener.
 */
package com.calsalio.library.share;

import android.app.Activity;
import android.content.Intent;

import com.calsalio.library.share.bean.ShareConfigBean;
import com.calsalio.library.share.inter.OnShareListener;

/**
 * 分享模块对外接口
 */
public interface IShareSDK {
    void init(Activity activity);

    Object getShareListener();

    void showShareActivity(OnShareListener listener);

    void showShareDialog(ShareConfigBean shareConfigBean, OnShareListener listener);

    void hideShareDialog();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void destroy();
}
