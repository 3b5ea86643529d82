/*
 * Entry point for showing share UI from an Activity and reporting the outcome to one
 * OnShareListener. init stores the activity, installs a CommonShareOperate on the HetThirdDelegate
 * instance and creates the result proxy and a ShareManager, so it must run before the other
 * methods. showShareActivity and showShareDialog both store the caller's listener and route UI
 * callbacks through commonShareListener. That adapter maps each CommonSharePlatform to a
 * SharePlatform before forwarding it. The dialog is cached between calls, and destroy releases the
 * delegate's resources.
 */
package com.calsalio.share;

import android.app.Activity;
import android.content.Intent;

import com.calsalio.library.share.IShareSDK;
import com.calsalio.library.share.bean.ShareConfigBean;
import com.calsalio.library.share.inter.OnShareListener;
import com.calsalio.library.share.util.SharePlatform;
import com.calsalio.share.dialog.CommonShareDialog;
import com.calsalio.share.dialog.HetShareActivity;
import com.calsalio.share.listener.ICommonShareListener;
import com.calsalio.share.manager.CommonShareOperate;
import com.calsalio.share.manager.CommonSharePlatform;
import com.calsalio.share.manager.HetThirdDelegate;
import com.calsalio.share.model.config.CommonShareConfig;
import com.calsalio.share.utils.CommonShareProxy;
import com.calsalio.share.utils.HetShareBridge;

public class ShareSDK implements IShareSDK {

    private CommonShareDialog mShareDialog;
    private HetThirdDelegate mShareManager;
    private CommonShareProxy mShareProxy;
    private Activity activity;
    private OnShareListener shareListener;
    private ShareManager shareManager;

    @Override
    public void init(Activity activity) {
        this.activity = activity;
        mShareManager = HetThirdDelegate.getInstance();
        // The delegate comes from getInstance, the same call ShareManager makes, so both work with
        // the instance configured here.
        mShareManager.setShareOperate(new CommonShareOperate(activity));
        mShareProxy = new CommonShareProxy(activity);
        shareManager = new ShareManager();
    }

    @Override
    public Object getShareListener() {
        // Returns the internal adapter typed as Object; callers must cast it to
        // ICommonShareListener to use it.
        return commonShareListener;
    }

    @Override
    public void showShareActivity(OnShareListener listener) {
        // Each show call replaces the stored listener, so only the latest caller receives
        // callbacks.
        shareListener = listener;
        // The share activity reports through HetShareBridge, so the adapter is registered there
        // before the activity starts.
        HetShareBridge.init().registerShareListener(commonShareListener);
        HetShareActivity.show(activity);
    }

    @Override
    public void showShareDialog(ShareConfigBean shareConfigBean, OnShareListener listener) {
        shareListener = listener;

        // With a null shareConfigBean, the config keeps CommonShareConfig's defaults.
        CommonShareConfig commonShareConfig = new CommonShareConfig();
        if (shareConfigBean != null) {
            commonShareConfig.setShowQQ(shareConfigBean.isShowQQ());
            commonShareConfig.setShowQQZone(shareConfigBean.isShowQQZone());
            commonShareConfig.setShowWeChat(shareConfigBean.isShowWeChat());
            commonShareConfig.setShowWechatMoments(shareConfigBean.isShowWechatMoments());
            commonShareConfig.setShowWeibo(shareConfigBean.isShowWeibo());
        }

        // The dialog is built only once. The config and listener from the first call stay in
        // effect until hideShareDialog clears the cached dialog, and a config passed while a
        // dialog is cached is not applied.
        if (mShareDialog == null) {
            mShareDialog = new CommonShareDialog(activity, commonShareConfig, commonShareListener);
        }
        // The delegate is set again on every call, whether the dialog is new or cached.
        mShareDialog.setShareManager(mShareManager);
        // Prevents calling show on a dialog that is already visible.
        if (!mShareDialog.isShowing()) {
            mShareDialog.show();
        }
    }

    @Override
    public void hideShareDialog() {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
            // Dropping the reference makes the next showShareDialog build a fresh dialog with its
            // new config. A dialog that was closed some other way stays cached.
            mShareDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does nothing before init, while the proxy is still null.
        if (mShareProxy != null) {
            mShareProxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void destroy() {
        if (mShareManager != null) {
            // Releases the resources of the delegate obtained in init.
            mShareManager.releaseResource();
        }
    }

    /**
     * Adapter between the dialog or activity callbacks and the caller's OnShareListener. Each
     * callback translates the platform with the same six-case switch and forwards it together with
     * the message.
     */
    private ICommonShareListener commonShareListener = new ICommonShareListener() {
        @Override
        public void onStartShare(CommonSharePlatform platform) {
            // A platform outside the six cases leaves sp null, and a null platform makes the
            // switch throw NullPointerException.
            SharePlatform sp = null;
            switch (platform) {
                case WeixinFriend:
                    sp = SharePlatform.WeixinFriend;
                    break;
                case WeixinFriendCircle:
                    sp = SharePlatform.WeixinFriendCircle;
                    break;
                case QQ_Friend:
                    sp = SharePlatform.QQ_Friend;
                    break;
                case QQ_Zone:
                    sp = SharePlatform.QQ_Zone;
                    break;
                case QQ_Weibo:
                    sp = SharePlatform.QQ_Weibo;
                    break;
                case SinaWeibo:
                    sp = SharePlatform.SinaWeibo;
                    break;
            }
            if (shareListener != null) {
                // Passes the ShareManager built in init, which is still null if init has not run.
                shareListener.onStartShare(sp, shareManager);
            }
        }

        @Override
        public void onShareSuccess(CommonSharePlatform platform, String s) {
            SharePlatform sp = null;
            switch (platform) {
                case WeixinFriend:
                    sp = SharePlatform.WeixinFriend;
                    break;
                case WeixinFriendCircle:
                    sp = SharePlatform.WeixinFriendCircle;
                    break;
                case QQ_Friend:
                    sp = SharePlatform.QQ_Friend;
                    break;
                case QQ_Zone:
                    sp = SharePlatform.QQ_Zone;
                    break;
                case QQ_Weibo:
                    sp = SharePlatform.QQ_Weibo;
                    break;
                case SinaWeibo:
                    sp = SharePlatform.SinaWeibo;
                    break;
            }
            if (shareListener != null) {
                // Success, failure and cancel callbacks all forward the message string unchanged.
                shareListener.onShareSuccess(sp, s);
            }
        }

        @Override
        public void onShareFialure(CommonSharePlatform platform, String s) {
            SharePlatform sp = null;
            switch (platform) {
                case WeixinFriend:
                    sp = SharePlatform.WeixinFriend;
                    break;
                case WeixinFriendCircle:
                    sp = SharePlatform.WeixinFriendCircle;
                    break;
                case QQ_Friend:
                    sp = SharePlatform.QQ_Friend;
                    break;
                case QQ_Zone:
                    sp = SharePlatform.QQ_Zone;
                    break;
                case QQ_Weibo:
                    sp = SharePlatform.QQ_Weibo;
                    break;
                case SinaWeibo:
                    sp = SharePlatform.SinaWeibo;
                    break;
            }
            if (shareListener != null) {
                shareListener.onShareFialure(sp, s);
            }
        }

        @Override
        public void onShareCancel(CommonSharePlatform platform, String s) {
            SharePlatform sp = null;
            switch (platform) {
                case WeixinFriend:
                    sp = SharePlatform.WeixinFriend;
                    break;
                case WeixinFriendCircle:
                    sp = SharePlatform.WeixinFriendCircle;
                    break;
                case QQ_Friend:
                    sp = SharePlatform.QQ_Friend;
                    break;
                case QQ_Zone:
                    sp = SharePlatform.QQ_Zone;
                    break;
                case QQ_Weibo:
                    sp = SharePlatform.QQ_Weibo;
                    break;
                case SinaWeibo:
                    sp = SharePlatform.SinaWeibo;
                    break;
            }
            if (shareListener != null) {
                // A callback that arrives with no listener stored is dropped.
                shareListener.onShareCancel(sp, s);
            }
        }
    };
}
