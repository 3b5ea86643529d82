/*
 * Builds parameter Bundles for app, music, single-picture and picture-with-text shares and passes
 * them to the Tencent SDK, reporting each outcome to an ICommonShareListener with a localized
 * message. Each public share method sets a req_type and content keys, then routes the Bundle to
 * shareToQQ or shareToQQZone. Those two post the SDK call to the main handler, so they return at
 * once and the listener is called later. The Context given at construction is shared by every
 * call: it is cast to Activity when the posted call runs, and it supplies the result strings.
 */
package com.calsalio.share.model;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calsalio.share.R;
import com.calsalio.share.listener.ICommonShareListener;
import com.calsalio.share.manager.CommonSharePlatform;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QQ {
    /**
     * Must be an Activity by the time a posted share runs, because both routing methods cast it;
     * it is also used for the resource strings in every callback.
     */
    private Context mContext;

    public QQ(Context context) {
        mContext = context;
    }

    /**
     * 分享应用到QQ好友或QQ空间
     *
     * @param title
     * @param summary
     * @param appName
     * @param iconUrl
     * @param targetUrl
     * @param platform
     * @param tencent
     * @param uiListener
     */
    public void shareApp(String title, String summary, String appName, String iconUrl,
                         String targetUrl, CommonSharePlatform platform,
                         final Tencent tencent, final ICommonShareListener uiListener) {
        // The Bundle keys must match the names the Tencent SDK reads. Only req_type differs
        // between the share kinds.
        final Bundle mParams = new Bundle();
        mParams.putInt("req_type", 6);
        mParams.putString("title", title);
        mParams.putString("summary", summary);
        mParams.putString("appName", appName);
        mParams.putString("targetUrl", targetUrl);
        mParams.putString("imageUrl", iconUrl);//网络图片

        // A platform other than QQ_Friend or QQ_Zone sends nothing, and the listener is never
        // called.
        if (platform == CommonSharePlatform.QQ_Friend) {
            shareToQQ(mParams, tencent, uiListener);
        } else if (platform == CommonSharePlatform.QQ_Zone) {
            shareToQQZone(mParams, tencent, uiListener);
        }
    }


    /**
     * 分享音乐，通过 cflag 区分QQ好友和QQ空间
     *
     * @param title
     * @param summary
     * @param appName
     * @param iconUrl
     * @param targetUrl
     * @param musicLinkUrl
     * @param platform
     * @param tencent
     * @param uiListener
     */
    public void shareMusic(String title, String summary, String appName, String iconUrl,
                           String targetUrl, String musicLinkUrl, CommonSharePlatform platform,
                           final Tencent tencent, final ICommonShareListener uiListener) {
        // Unlike shareApp, both platforms go through shareToQQ, and cflag alone selects the
        // target.
        final Bundle mParams = new Bundle();
        mParams.putInt("req_type", 2);
        mParams.putString("title", title);
        mParams.putString("summary", summary);
        mParams.putString("appName", appName);
        mParams.putString("targetUrl", targetUrl);
        mParams.putString("imageUrl", iconUrl);
        mParams.putString("audio_url", musicLinkUrl);

        // For any other platform no cflag is stored. getInt then returns 0 in shareToQQ, so the
        // share is reported as QQ_Friend.
        if (platform == CommonSharePlatform.QQ_Friend) {
            mParams.putInt("cflag", 2);
        } else if (platform == CommonSharePlatform.QQ_Zone) {
            mParams.putInt("cflag", 1);
        }
        shareToQQ(mParams, tencent, uiListener);
    }

    /**
     * 纯图分享，只能分享一张图片，支持网络图片或本地文件
     *
     * @param shareBaseBean
     * @param tencent
     * @param uiListener
     */
    public void sharePicJust(CommonShareBaseBean shareBaseBean, final Tencent tencent, final ICommonShareListener uiListener) {
        final Bundle mParams = new Bundle();
        mParams.putString("appName", shareBaseBean.getAppName());
        final String imagUrl = shareBaseBean.getImgUrl();
        // The prefix check is case-sensitive, and a null or empty path also falls through to
        // imageLocalUrl.
        if (!TextUtils.isEmpty(imagUrl) && (imagUrl.startsWith("http://") || imagUrl.startsWith("https://"))) {
            mParams.putString("imageUrl", imagUrl);  //网络图片
        } else {
            mParams.putString("imageLocalUrl", imagUrl); //本地文件
        }
        mParams.putInt("req_type", 5);
        // Any platform other than QQ_Zone, including QQ_Weibo, is treated as a friend share here.
        if (shareBaseBean.getSharePlatform() == CommonSharePlatform.QQ_Zone) {
            mParams.putInt("cflag", 1);
        } else {
            mParams.putInt("cflag", 2);
        }
        shareToQQ(mParams, tencent, uiListener);
    }

    /**
     * 图文分享
     * 〉qq好友只取第一张图片
     * 〉qq空间传入全部图片
     *
     * @param title
     * @param summary
     * @param appName
     * @param iconUrl
     * @param targetUrl
     * @param platform
     * @param tencent
     * @param uiListener
     */
    public void sharePicText(String title, String summary, String appName, String[] iconUrl,
                             String targetUrl, CommonSharePlatform platform,
                             final Tencent tencent, final ICommonShareListener uiListener) {
        final Bundle mParams = new Bundle();
        mParams.putInt("req_type", 1);
        mParams.putString("title", title);
        mParams.putString("summary", summary);
        mParams.putString("appName", appName);
        mParams.putString("targetUrl", targetUrl);

        // A friend share sends only the first image as a single string. A QZone share sends the
        // whole array as a list under the same imageUrl key.
        if (platform == CommonSharePlatform.QQ_Friend) {
            // Returning here skips the share without calling the listener, so callers get no
            // result for an empty image list.
            if (iconUrl == null || iconUrl.length == 0) {
                return;
            } else {
                final String imagUrl = iconUrl[0];
                if (!TextUtils.isEmpty(imagUrl) && (imagUrl.startsWith("http://") || imagUrl.startsWith("https://"))) {
                    mParams.putString("imageUrl", iconUrl[0]);  //网络图片
                } else {
                    mParams.putString("imageLocalUrl", iconUrl[0]); //本地文件
                }
            }
            shareToQQ(mParams, tencent, uiListener);
        } else if (platform == CommonSharePlatform.QQ_Zone) {
            // The entries are copied in order, with no prefix check. The list is sent as given,
            // whether the entries are network or local paths.
            final ArrayList<String> imagUrls = new ArrayList<>();
            for (String imageItem : iconUrl) {
                imagUrls.add(imageItem);
            }
            mParams.putStringArrayList("imageUrl", imagUrls);
            shareToQQZone(mParams, tencent, uiListener);
        } else if (platform == CommonSharePlatform.QQ_Weibo) {
            // QQ微博暂不支持
        }
    }

    /**
     * QQ微博分享，暂未实现
     *
     * @param responseBundle
     * @param tencent
     * @param uiListener
     */
    public void shareToQQWeibo(Bundle responseBundle, final Tencent tencent, final ICommonShareListener uiListener) {
    }


    /**
     * 分享到QQ好友，在主线程中调用
     *
     * @param mParams
     * @param tencent
     * @param uiListener
     */
    public void shareToQQ(final Bundle mParams, final Tencent tencent,
                          final ICommonShareListener uiListener) {
        // Posting to the main handler lets callers start a share from any thread. The cast of
        // mContext to Activity happens inside the Runnable, so a non-Activity context fails there
        // rather than at the call site.
        // cflag 1 opens QZone: music and picture shares to QZone go this way too.
        final CommonSharePlatform platform = mParams.getInt("cflag") == 1 ? CommonSharePlatform.QQ_Zone : CommonSharePlatform.QQ_Friend;
        // Posting lets callers start a share from any thread. The result callbacks come back
        // through the SDK listener.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Each callback passes the platform worked out before posting, so with cflag 1 all
                // three results report QQ_Zone.
                tencent.shareToQQ((Activity) mContext, mParams, new IUiListener() {
                    @Override
                    public void onComplete(Object object) {
                        uiListener.onShareSuccess(platform, mContext.getResources().getString(R.string.share_result_success));
                    }

                    @Override
                    public void onError(UiError uiError) {
                        // uiError.errorMessage is appended straight after the failure string with
                        // no separator.
                        uiListener.onShareFialure(platform,
                                mContext.getResources().getString(R.string.share_result_failure) + uiError.errorMessage);
                    }

                    @Override
                    public void onCancel() {
                        uiListener.onShareCancel(platform, mContext.getResources().getString(R.string.share_result_cancel));
                    }
                });
            }
        });
    }

    /**
     * 分享到QQ空间，在主线程中调用
     *
     * @param mParams
     * @param tencent
     * @param uiListener
     */
    public void shareToQQZone(final Bundle mParams, final Tencent tencent,
                              final ICommonShareListener uiListener) {

        // Unlike shareToQQ, this route does not look at cflag. Every callback reports QQ_Zone
        // whatever the Bundle holds.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // This is reached only from shareApp and sharePicText with QQ_Zone. Those calls
                // carry an imageUrl that is a single string for app shares and a list for
                // picture-text shares.
                tencent.shareToQzone((Activity) mContext, mParams, new IUiListener() {
                    @Override
                    public void onComplete(Object object) {
                        // The success message comes from the same resource string as in shareToQQ,
                        // so callers can tell the two routes apart only by the platform argument.
                        uiListener.onShareSuccess(CommonSharePlatform.QQ_Zone, mContext.getResources().getString(R.string.share_result_success));
                    }

                    @Override
                    public void onError(UiError uiError) {
                        uiListener.onShareFialure(CommonSharePlatform.QQ_Zone,
                                mContext.getResources().getString(R.string.share_result_failure) + uiError.errorMessage);
                    }

                    @Override
                    public void onCancel() {
                        uiListener.onShareCancel(CommonSharePlatform.QQ_Zone, mContext.getResources().getString(R.string.share_result_cancel));
                    }
                });
            }
        });
    }

}
