/*
 * Routes share requests for text, images, web pages, music, video and WeChat mini programs to
 * WeiXin, QQ or SinaWeibo helpers, chosen by the platform each bean carries. Each public share
 * method reads the platform from the bean and asks CommonShareUtils.isSupport whether the target
 * is usable. It then casts the caller's untyped object to the matching SDK handle (IWXAPI, Tencent
 * or IWeiboShareAPI) before calling a helper. The three helpers are built once in the constructor
 * and shared by all calls. An optional IShareOperate delegate can take over text and picture
 * sharing entirely.
 */
package com.calsalio.share.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.calsalio.share.R;
import com.calsalio.share.listener.ICommonShareListener;
import com.calsalio.share.listener.IShareOperate;
import com.calsalio.share.model.CommonShareBaseBean;
import com.calsalio.share.model.CommonShareImage;
import com.calsalio.share.model.CommonShareMusic;
import com.calsalio.share.model.CommonSharePicText;
import com.calsalio.share.model.CommonShareTextOnly;
import com.calsalio.share.model.CommonShareVideo;
import com.calsalio.share.model.CommonShareWXMini;
import com.calsalio.share.model.CommonShareWebpage;
import com.calsalio.share.model.QQ;
import com.calsalio.share.model.SinaWeibo;
import com.calsalio.share.model.WeiXin;
import com.calsalio.share.utils.ShareSDKUtils;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

public class CommonShareOperate implements IShareOperate {

    /**
     * Side length in pixels of the square thumbnail cropped from a web page bitmap before it is
     * saved for QQ; imageCrop shrinks it when the bitmap is smaller.
     */
    private static final int THUMB_SIZE = 120;

    /**
     * Optional delegate, set only by the two-argument constructor; when non-null, shareText and
     * sharePicOnly forward to it and return without touching the platform helpers, while the other
     * share methods ignore it.
     */
    private IShareOperate mShareOperate;

    public Context mContext;

    private WeiXin mWeixin;

    private QQ mQQ;// QQ
    private SinaWeibo mSinaWeibo;// 微博

    /**
     * Passing a delegate here makes text and picture shares bypass the built-in helpers; a null
     * delegate behaves like the one-argument constructor.
     */
    public CommonShareOperate(Context mContext, IShareOperate mShareOperate) {
        this.mShareOperate = mShareOperate;
        this.mContext = mContext;
        initParams();
    }

    public CommonShareOperate(Context context) {
        mContext = context;
        initParams();
    }

    /**
     * Creates one helper per platform; every share method uses these instances, so both
     * constructors call this before any share can run.
     */
    private void initParams() {
        mWeixin = new WeiXin(mContext);
        mQQ = new QQ(mContext);
        // The cast requires both constructors to receive an Activity; any other Context throws
        // ClassCastException here, at construction time.
        mSinaWeibo = new SinaWeibo((Activity) mContext);
    }

    /**
     * 分享文字内容
     */
    @Override
    public void shareText(CommonShareTextOnly shareTextBean, Object object) {

        // Delegation happens before the platform is read, so the delegate receives the bean
        // whatever platform it names.
        if (mShareOperate != null) {
            mShareOperate.shareText(shareTextBean, object);
            return;
        }

        CommonSharePlatform mSharePlatform = shareTextBean
                .getSharePlatform();
        // The support check result is only consulted on the WeChat branch; QQ and Weibo shares
        // proceed regardless of it.
        boolean isInstalled = CommonShareUtils.isSupport(mContext,
                mSharePlatform, object);
        try {
            if (mSharePlatform == CommonSharePlatform.WeixinFriend
                    || mSharePlatform == CommonSharePlatform.WeixinFriendCircle) {
                if (isInstalled) {
                    mWeixin.shareTextToWeixin(shareTextBean.getContent(),
                            mSharePlatform, (IWXAPI) object);
                } else {
                    // When WeChat cannot be used, the failure goes to the bean's listener instead
                    // of being thrown, so the listener must be non-null on this path.
                    shareTextBean
                            .getUiListener()
                            .onShareFialure(
                                    mSharePlatform,
                                    mContext.getResources().getString(
                                            R.string.share_not_supported));
                }
            } else if (mSharePlatform == CommonSharePlatform.QQ_Friend
                    || mSharePlatform == CommonSharePlatform.QQ_Weibo
                    || mSharePlatform == CommonSharePlatform.QQ_Zone) {
                // QQ text sharing goes through the picture-text call with a single image URL; see
                // shareTextToTencent.
                shareTextToTencent(shareTextBean, (Tencent) object,
                        shareTextBean.getUiListener());
            } else if (mSharePlatform == CommonSharePlatform.SinaWeibo) {
                mSinaWeibo.shareTextToSina(shareTextBean, (IWeiboShareAPI) object);
            }
        } catch (ClassCastException e) {
            // Any ClassCastException raised in the try block, including one from casting the bean,
            // is rethrown as this IllegalArgumentException, whose message names the expected SDK
            // handle classes.
            throw new IllegalArgumentException(
                    "object必须传分享目标对象，eg:微信(IWXAPI),QQ(Tencent),微博(IWeiboShareAPI)");
        }

    }

    /**
     * @description 根据TARGET三方apk分享图片
     */
    @Override
    public void sharePic(CommonShareBaseBean sharePicBean, Object object) {
        // Plain forwarding keeps the interface method and the public sharePicOnly entry point on
        // one code path.
        sharePicOnly(sharePicBean, object);
    }

    /**
     * @description 根据TARGET三方apk分享图片
     */
    public void sharePicOnly(CommonShareBaseBean sharePicBean, Object object) {

        if (mShareOperate != null) {
            // Forwards to the delegate's sharePic, not sharePicOnly, so a delegate only needs the
            // interface method.
            mShareOperate.sharePic(sharePicBean, object);
            return;
        }

        CommonSharePlatform mSharePlatform = sharePicBean.getSharePlatform();
        boolean isInstalled = CommonShareUtils.isSupport(mContext,
                mSharePlatform, object);
        try {
            if (mSharePlatform == CommonSharePlatform.WeixinFriend
                    || mSharePlatform == CommonSharePlatform.WeixinFriendCircle) {
                if (isInstalled) {
                    // The WeChat and Weibo branches require the bean to be a CommonShareImage; any
                    // other subtype fails the cast and ends in the IllegalArgumentException below,
                    // while the QQ branch accepts any CommonShareBaseBean.
                    mWeixin.sharePicToWeixin2(
                            (CommonShareImage) sharePicBean, mSharePlatform,
                            (IWXAPI) object);
                } else {
                    sharePicBean
                            .getUiListener()
                            .onShareFialure(
                                    mSharePlatform,
                                    mContext.getResources().getString(
                                            R.string.share_not_supported));
                }
            } else if (mSharePlatform == CommonSharePlatform.QQ_Weibo
                    || mSharePlatform == CommonSharePlatform.QQ_Zone
                    || mSharePlatform == CommonSharePlatform.QQ_Friend) {
                mQQ.sharePicJust(sharePicBean, (Tencent) object,
                        sharePicBean.getUiListener());
            } else if (mSharePlatform == CommonSharePlatform.SinaWeibo) {
                // A static flag on CommonShareUtils picks between the two Weibo picture paths, so
                // the choice applies to every instance at once.
                if (CommonShareUtils.isShareWeiboFull) {
                    mSinaWeibo.sharePicToSinaFull((CommonShareImage) sharePicBean,
                            (IWeiboShareAPI) object);
                } else {
                    mSinaWeibo.sharePicToSina((CommonShareImage) sharePicBean,
                            (IWeiboShareAPI) object);
                }
            }
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(
                    "object必须传分享目标对象，eg:微信(IWXAPI),QQ(Tencent),微博(IWeiboShareAPI)");
        }

    }

    /**
     * 分享网页
     */
    @Override
    public void shareWebPage(CommonShareWebpage webPageBean, Object object) {

        // No delegate check here: web page, music, video and mini-program shares always use the
        // built-in helpers, even when mShareOperate is set.
        CommonSharePlatform mSharePlatform = webPageBean.getSharePlatform();
        boolean isInstalled = CommonShareUtils.isSupport(mContext,
                mSharePlatform, object);
        try {
            if (mSharePlatform == CommonSharePlatform.WeixinFriend
                    || mSharePlatform == CommonSharePlatform.WeixinFriendCircle) {
                if (isInstalled) {
                    mWeixin.shareWebPageToWeixin(webPageBean,
                            (IWXAPI) object);
                } else {
                    webPageBean
                            .getUiListener()
                            .onShareFialure(
                                    mSharePlatform,
                                    mContext.getResources().getString(
                                            R.string.share_not_supported));
                }
            } else if (mSharePlatform == CommonSharePlatform.QQ_Friend
                    || mSharePlatform == CommonSharePlatform.QQ_Zone
                    || mSharePlatform == CommonSharePlatform.QQ_Weibo) {

                // The caller's bitmap is recycled once a separate cropped copy exists, so it must
                // not be drawn or reused after this call.
                Bitmap bm = webPageBean.getBm();
                Bitmap resizeBm = null;
                if (bm != null) {
                    resizeBm = imageCrop(bm, THUMB_SIZE);
                    // createBitmap may return the source itself when no crop is needed
                    if (resizeBm != bm) {
                        bm.recycle();
                    }
                }

                // mQQ.sharePicText takes an array of image locations, so this one-element array
                // carries either the remote URL or the saved local file path.
                String[] qqImgUrl = new String[1];
                String imgUrl = webPageBean.getImgUrl();

                // A bitmap takes priority over a URL. Example: a 300x200 bm with imgUrl also set
                // is cropped to 120x120 and saved, and that local path is sent instead of imgUrl;
                // with no bm and a non-empty imgUrl, the URL is passed as is.
                if (resizeBm == null && !TextUtils.isEmpty(imgUrl)) {// 使用网络图片
                    qqImgUrl[0] = imgUrl;
                } else if (resizeBm != null) {// 使用裁剪后的Bitmap对象
                    // The cropped thumbnail is written under the external storage root, in a
                    // folder named after the app package, and the path returned by
                    // ShareSDKUtils.savePhoto is what QQ receives.
                    String sdCardPath = Environment
                            .getExternalStorageDirectory()
                            + "/"
                            + mContext.getApplicationContext().getPackageName();
                    String savePath = ShareSDKUtils.savePhoto(sdCardPath,
                            resizeBm);
                    qqImgUrl[0] = savePath;

                } else if (resizeBm == null && TextUtils.isEmpty(imgUrl)) {
                    // Reached only when neither a bitmap nor an image URL was given; this is not a
                    // ClassCastException, so it escapes the catch below unchanged.
                    throw new IllegalArgumentException(
                            "you must invoke one of method between setBm() and setImgUrl()!");
                }

                mQQ.sharePicText(webPageBean.getTitle(),
                        webPageBean.getDescription(), webPageBean.getAppName(),
                        qqImgUrl, webPageBean.getWebpageUrl(), mSharePlatform,
                        (Tencent) object, webPageBean.getUiListener());

            } else if (mSharePlatform == CommonSharePlatform.SinaWeibo) {
                mSinaWeibo.shareWebpageToSina(webPageBean, (IWeiboShareAPI) object);
            }
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(
                    "object必须传分享目标对象，eg:微信(IWXAPI),QQ(Tencent),微博(IWeiboShareAPI)");
        }

    }

    /**
     * 居中裁剪
     *
     * @param bitmap
     * @param newSize
     *            裁剪大小
     */
    public static Bitmap imageCrop(Bitmap bitmap, int newSize) {
        // Crops a centered square; if either side is shorter than newSize, the square shrinks to
        // the shorter side. Example: 200x300 with newSize 120 gives retX 40, retY 90 and a 120x120
        // result; 80x300 gives newSize 80, retX 0, retY 110.
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        if (w < newSize || h < newSize) {
            newSize = w > h ? h : w;
        }
        // Integer division puts any odd leftover pixel on the right or bottom edge, e.g. width 121
        // with newSize 120 gives retX 0, leaving one extra column on the right.
        int retX = (w - newSize) / 2;
        int retY = (h - newSize) / 2;
        return Bitmap.createBitmap(bitmap, retX, retY, newSize,
                newSize, null, false);
    }

    /**
     * 分享音乐
     */
    @Override
    public void shareMusic(CommonShareMusic shareBean, Object object) {

        // Music goes to all three platforms; the WeChat branch sends the bean's bitmap as
        // thumbnail, while the QQ branch sends its image URL instead.
        CommonSharePlatform mSharePlatform = shareBean.getSharePlatform();
        boolean isInstalled = CommonShareUtils.isSupport(mContext,
                mSharePlatform, object);
        try {
            if (mSharePlatform == CommonSharePlatform.WeixinFriend
                    || mSharePlatform == CommonSharePlatform.WeixinFriendCircle) {
                if (isInstalled) {
                    mWeixin.shareMusicToWeixin(shareBean.getMusicUrl(), shareBean.getMusicDataUrl(), shareBean.getTitle(),
                            shareBean.getDescription(), shareBean.getBm(),
                            mSharePlatform, (IWXAPI) object);
                } else {
                    shareBean.getUiListener().onShareFialure(
                            mSharePlatform,
                            mContext.getResources().getString(
                                    R.string.share_not_supported));
                }
            } else if (mSharePlatform == CommonSharePlatform.QQ_Friend
                    || mSharePlatform == CommonSharePlatform.QQ_Weibo
                    || mSharePlatform == CommonSharePlatform.QQ_Zone) {
                // QQ receives musicUrl and musicDataUrl in these positions, whereas shareMusicToQQ
                // below passes targetUrl and musicUrl there.
                mQQ.shareMusic(shareBean.getTitle(), shareBean.getDescription(), shareBean.getAppName(),
                        shareBean.getImgUrl(), shareBean.getMusicUrl(), shareBean.getMusicDataUrl(), mSharePlatform,
                        (Tencent) object, shareBean.getUiListener());
            } else if (mSharePlatform == CommonSharePlatform.SinaWeibo) {
                mSinaWeibo.shareMusicToSina(shareBean, (IWeiboShareAPI) object);
            }
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("object必须传分享目标对象，eg:微信(IWXAPI),QQ(Tencent),微博(IWeiboShareAPI)");
        }

    }

    /**
     * 分享视频
     */
    @Override
    public void shareVideo(CommonShareVideo shareVideo, Object object) {
        // Only WeChat and Weibo are routed for video; a QQ platform matches no branch, so nothing
        // is shared and the listener is not called.
        CommonSharePlatform mSharePlatform = shareVideo.getSharePlatform();
        boolean isInstalled = CommonShareUtils.isSupport(mContext,
                mSharePlatform, object);
        try {
            if (mSharePlatform == CommonSharePlatform.WeixinFriend
                    || mSharePlatform == CommonSharePlatform.WeixinFriendCircle) {
                if (isInstalled) {
                    mWeixin.shareVideoToWeixin(shareVideo.getVideoUrl(),
                            shareVideo.getBm(), shareVideo.getTitle(),
                            shareVideo.getDescription(), mSharePlatform, (IWXAPI) object);
                } else {
                    shareVideo.getUiListener().onShareFialure(
                            mSharePlatform,
                            mContext.getResources().getString(
                                    R.string.share_not_supported));
                }
            } else if (mSharePlatform == CommonSharePlatform.SinaWeibo) {
                mSinaWeibo.shareVideoToSina(shareVideo, (IWeiboShareAPI) object);
            }
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("object必须传分享目标对象，eg:微信(IWXAPI),QQ(Tencent),微博(IWeiboShareAPI)");
        }
    }

    /**
     * 分享微信小程序
     */
    @Override
    public void shareWXMini(CommonShareWXMini shareWXMini,
            Object object) {
        // Mini programs are routed only for the two WeChat platforms; any other platform returns
        // without a share or a listener callback.
        CommonSharePlatform mSharePlatform = shareWXMini.getSharePlatform();
        boolean isInstalled = CommonShareUtils.isSupport(mContext,
                mSharePlatform, object);
        try {
            if (mSharePlatform == CommonSharePlatform.WeixinFriend
                    || mSharePlatform == CommonSharePlatform.WeixinFriendCircle) {

                if (isInstalled) {
                    // Sends the web page URL together with the mini-program user name and path,
                    // and the bean's bitmap as thumbnail, in one WeChat call.
                    mWeixin.shareMiniProgramToWeixin(
                            shareWXMini.getWebpageUrl(), shareWXMini.getUserName(), shareWXMini.getPath(),
                            shareWXMini.getBm(), shareWXMini.getTitle(), shareWXMini.getDescription(),
                            mSharePlatform, (IWXAPI) object);
                } else {
                    shareWXMini.getUiListener().onShareFialure(
                            mSharePlatform,
                            mContext.getResources().getString(
                                    R.string.share_not_supported));
                }

            }
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("object必须传分享目标对象，eg:微信(IWXAPI),QQ(Tencent),微博(IWeiboShareAPI)");
        }
    }

    /**
     * @description 根据TARGET三方apk分享图文（网页形式）
     */
    public void sharePicText(CommonShareWebpage shareBaseBean, Object object) {
        // Picture-text content is shared as a web page, so it follows shareWebPage's bitmap and
        // image-URL rules, including the exception when both are missing.
        shareWebPage(shareBaseBean, object);
    }

    /**
     * @param shareBaseBean
     *            TARGET三方apk需要的参数集合
     * @description 根据TARGET三方apk分享文字
     */
    public void shareTextToTencent(CommonShareTextOnly shareBaseBean,
            Tencent mTencent,
            ICommonShareListener shareListener) {
        // Wraps the bean's single image URL in an array to reuse the QQ picture-text call; if the
        // bean has no URL, the array simply holds null.
        String[] qqImgUrl = new String[1];
        qqImgUrl[0] = shareBaseBean.getImgUrl();
        mQQ.sharePicText(shareBaseBean.getTitle(),
                shareBaseBean.getDescription(), shareBaseBean.getAppName(),
                qqImgUrl, shareBaseBean.getTargetUrl(),
                shareBaseBean.getSharePlatform(), mTencent, shareListener);
    }

    /**
     * @description 根据TARGET三方apk分享图文
     */
    private void sharePicTextToTencent(CommonSharePicText shareBaseBean,
            Tencent mTencent,
            ICommonShareListener shareListener) {
        // Passes the bean's whole image-URL array unchanged, so several images can be sent, unlike
        // shareTextToTencent's single-entry array.
        mQQ.sharePicText(shareBaseBean.getTitle(),
                shareBaseBean.getDescription(), shareBaseBean.getAppName(),
                shareBaseBean.getImgUrls(), shareBaseBean.getTargetUrl(),
                shareBaseBean.getSharePlatform(), mTencent, shareListener);
    }

    /**
     * @param shareBaseBean
     *            TARGET三方apk需要的参数集合
     */
    private void shareAppToQQ(CommonShareBaseBean shareBaseBean,
            Tencent mTencent,
            ICommonShareListener shareListener) {
        // Hands an app share to the QQ helper with the bean's single image URL and target URL,
        // taking the platform from the bean rather than from a caller argument.
        mQQ.shareApp(shareBaseBean.getTitle(),
                shareBaseBean.getDescription(), shareBaseBean.getAppName(),
                shareBaseBean.getImgUrl(), shareBaseBean.getTargetUrl(),
                shareBaseBean.getSharePlatform(), mTencent, shareListener);

    }

    /**
     * @param shareMusic
     *            TARGET三方apk需要的参数集合
     */
    private void shareMusicToQQ(CommonShareMusic shareMusic,
            Tencent mTencent,
            ICommonShareListener shareListener) {
        // Like the other private QQ helpers, it takes the platform from the bean and reports
        // through the given listener rather than the bean's own.
        mQQ.shareMusic(shareMusic.getTitle(),
                shareMusic.getDescription(), shareMusic.getAppName(),
                shareMusic.getImgUrl(), shareMusic.getTargetUrl(), shareMusic.getMusicUrl(),
                shareMusic.getSharePlatform(), mTencent, shareListener);
    }

}
