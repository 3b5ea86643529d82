package com.calsalio.share.utils;

import android.app.Activity;
import android.content.Intent;

import com.calsalio.share.manager.HetThirdDelegate;
import com.tencent.tauth.Tencent;

/**
 * Hands the activity results of QQ and of Weibo's sign-in to their SDKs, which then answer the
 * listeners the share was started with; a share screen waiting for QQ's answer then closes.
 */
public class CommonShareProxy {
    private Activity mActivity;

    public CommonShareProxy(Activity activity) {
        mActivity = activity;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        HetThirdDelegate delegate = HetThirdDelegate.getInstance();
        if (delegate.mTencent != null && Tencent.onActivityResultData(requestCode, resultCode, data, null)
                && HetShareBridge.init().getWXCallback() != null) {
            HetShareBridge.init().getWXCallback().finishActivity();
        }
        if (delegate.mSsoHandler != null) {
            delegate.mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
