/*
 * Builds Sina Weibo share messages for text, images, webpages, music and video, then sends them
 * through the shared delegate's Weibo client. Each public share method fills in a Weibo SDK media
 * object, getting the image from the bean's bitmap, from a network URL or from a local file path.
 * Image loading reports back through ILoadNetImage callbacks, and the request is built only inside
 * those callbacks. Every path then ends in startWeiboRequest, which wraps the object in a message,
 * adds the stored OAuth token and auth info, and writes back any token returned by the auth flow.
 */
package com.calsalio.share.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.calsalio.share.R;
import com.calsalio.share.listener.ICommonShareListener;
import com.calsalio.share.listener.ILoadNetImage;
import com.calsalio.share.manager.CommonSharePlatform;
import com.calsalio.share.manager.HetThirdDelegate;
import com.calsalio.share.utils.AccessTokenKeeper;
import com.calsalio.share.utils.ShareSDKUtils;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MusicObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.LogUtil;
import com.sina.weibo.sdk.utils.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Holds no share state between calls: each share method builds its own media object and request,
 * so one instance can serve several shares in a row.
 */
public class SinaWeibo {
    /**
     * Used to load resources, to read and write the stored access token and as the host for the
     * Weibo share page. The share page and the token storage need an Activity, not just a Context.
     */
    private Activity mContext;

    public SinaWeibo(Activity context) {
        mContext = context;
    }

    /**
     * Text shares need no image loading, so the request is sent at once. The bean's title and
     * description become the TextObject's title and text.
     */
    public void shareTextToSina(CommonShareBaseBean textShareBean, IWeiboShareAPI mWeiboShareAPI) {
        TextObject textObj = new TextObject();
        textObj.title = textShareBean.getTitle();
        textObj.text = textShareBean.getDescription();
        startWeiboRequest(textObj, textShareBean, mWeiboShareAPI);
    }

    /**
     * Shares an image downscaled to 120x120 when it comes from the bean's bitmap. Images loaded
     * from a URL or a file go out at their loaded size. A failed load falls back to the bundled
     * launcher drawable, so this method still opens the share page.
     */
    public void sharePicToSina(final CommonShareImage image, final IWeiboShareAPI mWeiboShareAPI) {
        final ImageObject imageObject = new ImageObject();

        String imgUrl = image.getImgUrl();
        Bitmap bm = image.getBm();

        // Precondition: at least one of the image URL and the bitmap must be set, otherwise a
        // NullPointerException is thrown before anything is shared.
        if (!TextUtils.isEmpty(imgUrl) || bm != null) {

        } else {
            throw new NullPointerException("the imgUrl  and bitmap  cannot be null");
        }

        // The bitmap is used only when the URL is empty. When both are set, the URL wins and the
        // bitmap is ignored.
        if (bm != null && TextUtils.isEmpty(imgUrl)) {

            // Both sides are forced to 120 without keeping the aspect ratio, so an 800x600 bitmap
            // becomes 120x120 and is stretched. The last argument turns on filtering while
            // scaling.
            Bitmap bitmap = Bitmap.createScaledBitmap(bm, 120, 120, true);

            imageObject.setImageObject(bitmap);

            // The caller's bitmap is recycled once the scaled copy is attached. The caller must
            // not draw or reuse it after this call.
            bm.recycle();

            startWeiboRequest(imageObject, image, mWeiboShareAPI);

        } else if (!TextUtils.isEmpty(imgUrl)) {

            //判断是网络还是本地

            if (imgUrl.contains("http://") || imgUrl.contains("https://")) {
                //网络地址
                ShareSDKUtils.getInstance(mContext).getNetBitmap(imgUrl, new ILoadNetImage() {
                    // Attaches the downloaded bitmap as the image data and sends the request. The
                    // log line prints the pixel count, for example 640x480 gives 307200.
                    @Override
                    public void loadImageSuccess(Bitmap bm, BaseMediaObject mediaObject) {
                        Log.e("SinaWeibo", "加载图片成功===" + bm.getWidth() * bm.getHeight());
                        imageObject.setImageObject(bm);
                        startWeiboRequest(imageObject, image, mWeiboShareAPI);
                    }

                    // A failed download does not abort the share: the bundled launcher icon stands
                    // in as the image.
                    @Override
                    public void loadImageFailure() {
                        Log.e("SinaWeibo", "加载图片失败===");
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.common_share_ic_launcher);
                        imageObject.setImageObject(bitmap);
                        startWeiboRequest(imageObject, image, mWeiboShareAPI);
                    }
                });

            } else {
                //兼容本地SDcard地址
                getLocalBitmap(imgUrl, imageObject, new ILoadNetImage() {
                    // getLocalBitmap has already attached the decoded bitmap to the ImageObject
                    // before this runs. Setting it again here leaves the same result.
                    @Override
                    public void loadImageSuccess(Bitmap bm, BaseMediaObject mediaObject) {
                        imageObject.setImageObject(bm);
                        startWeiboRequest(imageObject, image, mWeiboShareAPI);
                    }

                    // A path that BitmapFactory cannot decode falls back to the launcher icon, the
                    // same as a failed download.
                    @Override
                    public void loadImageFailure() {
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.common_share_ic_launcher);
                        imageObject.setImageObject(bitmap);
                        startWeiboRequest(imageObject, image, mWeiboShareAPI);
                    }
                });
            }
        }
    }


    /**
     * Same flow as sharePicToSina, except that a bean bitmap is attached at full size instead of
     * scaled to 120x120.
     */
    public void sharePicToSinaFull(final CommonShareImage image, final IWeiboShareAPI mWeiboShareAPI) {
        final ImageObject imageObject = new ImageObject();

        String imgUrl = image.getImgUrl();
        Bitmap bm = image.getBm();

        if (!TextUtils.isEmpty(imgUrl) || bm != null) {
        } else {
            throw new NullPointerException("the imgUrl  and bitmap  cannot be null");
        }

        // As in the scaled variant, the bitmap is used only when no URL is given. It is recycled
        // right after being attached.
        if (bm != null && TextUtils.isEmpty(imgUrl)) {
            imageObject.setImageObject(bm);

            bm.recycle();

            startWeiboRequest(imageObject, image, mWeiboShareAPI);

        } else if (!TextUtils.isEmpty(imgUrl)) {

            //判断是网络还是本地

            if (imgUrl.contains("http://") || imgUrl.contains("https://")) {
                //网络地址
                ShareSDKUtils.getInstance(mContext).getNetBitmap(imgUrl, new ILoadNetImage() {
                    // Network success path: the downloaded bitmap becomes the image data, then the
                    // request is sent.
                    @Override
                    public void loadImageSuccess(Bitmap bm, BaseMediaObject mediaObject) {
                        Log.e("SinaWeibo", "加载图片成功===" + bm.getWidth() * bm.getHeight());
                        imageObject.setImageObject(bm);
                        startWeiboRequest(imageObject, image, mWeiboShareAPI);
                    }

                    // Network failure path: falls back to the launcher icon and still sends.
                    @Override
                    public void loadImageFailure() {
                        Log.e("SinaWeibo", "加载图片失败===");
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.common_share_ic_launcher);
                        imageObject.setImageObject(bitmap);
                        startWeiboRequest(imageObject, image, mWeiboShareAPI);
                    }
                });

            } else {
                //兼容本地SDcard地址
                getLocalBitmap(imgUrl, imageObject, new ILoadNetImage() {
                    // Local file success: the decoded bitmap is set as the image data before
                    // sending.
                    @Override
                    public void loadImageSuccess(Bitmap bm, BaseMediaObject mediaObject) {
                        imageObject.setImageObject(bm);
                        startWeiboRequest(imageObject, image, mWeiboShareAPI);
                    }

                    // A local file that cannot be decoded also falls back to the launcher icon.
                    @Override
                    public void loadImageFailure() {
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.common_share_ic_launcher);
                        imageObject.setImageObject(bitmap);
                        startWeiboRequest(imageObject, image, mWeiboShareAPI);
                    }
                });
            }
        }
    }

    /**
     * Unlike the picture shares, a webpage share is cancelled when the thumbnail cannot be loaded.
     * The failure is reported to the bean's listener and no request is sent.
     */
    public void shareWebpageToSina(final CommonShareWebpage webpage, final IWeiboShareAPI weiboShareAPI) {
        getWebpageObject(webpage, new ILoadNetImage() {
            @Override
            public void loadImageSuccess(Bitmap bm, BaseMediaObject mediaObject) {
                //获取缩略图成功
                startWeiboRequest(mediaObject, webpage, weiboShareAPI);
            }

            // Reached when the local file or network load fails. Only the listener is told; no
            // request is sent.
            @Override
            public void loadImageFailure() {
                //获取缩略图失败
                webpage.getUiListener().onShareFialure(webpage.getSharePlatform(), "loadImageFailure , please check imgUrl !");
            }
        });
    }

    /**
     * The MusicObject returned by getMusicObject is ignored here. The share goes through the
     * callback, which receives the object only after its thumbnail and URLs are set.
     */
    public void shareMusicToSina(final CommonShareMusic shareMusic, final IWeiboShareAPI weiboShareAPI) {

        getMusicObject(shareMusic, new ILoadNetImage() {
            @Override
            public void loadImageSuccess(Bitmap bm, BaseMediaObject musicObject) {
                // getMusicObject always passes its own non-null object, so this guard only
                // protects against a null from other callers.
                if (musicObject != null) {
                    //获取缩略图成功
                    Log.e("shareMusic", "获取图片成功，准备唤起微博分享界面");
                    startWeiboRequest(musicObject, shareMusic, weiboShareAPI);
                }
            }

            @Override
            public void loadImageFailure() {
                //获取缩略图失败
                shareMusic.getUiListener().onShareFialure(shareMusic.getSharePlatform(), "loadImageFailure , please check imgUrl !");
            }
        });
    }

    /**
     * Always uses the bundled share_launcher drawable as the thumbnail and ignores any image URL
     * or bitmap on the bean. The request is sent right away, with no loading step.
     */
    public void shareVideoToSina(final CommonShareVideo video, final IWeiboShareAPI weiboShareAPI) {

        final VideoObject videoObject = new VideoObject();

        videoObject.identify = Utility.generateGUID();
        videoObject.title = video.getTitle();
        videoObject.description = video.getDescription();

        // The thumbnail comes from an app resource, so no network or file access is needed here.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_launcher);
        ByteArrayOutputStream os = null;


        // The JPEG compression at quality 85 writes into an in-memory stream whose size is
        // printed. Exceptions are logged and do not stop the share. The stream is closed in
        // finally even if compression throws.
        try {
            os = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
            System.out.println("kkkkkkk    size  " + os.toByteArray().length);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Weibo.BaseMediaObject", "put thumb failed");
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The original decoded bitmap is attached, not the compressed bytes.
        videoObject.setThumbImage(bitmap);
        videoObject.actionUrl = video.getTargetUrl();
        videoObject.dataUrl = video.getVideoUrl();
        videoObject.dataHdUrl = video.getVideoUrl();
        // The duration is fixed at 10 for every video, whatever the content is.
        videoObject.duration = 10;
        videoObject.defaultText = video.getDescription();


        startWeiboRequest(videoObject, video, weiboShareAPI);
    }


    /**
     * Loads the thumbnail from the bean's URL or bitmap, the same way music and webpage shares do.
     * The URLs and text are filled in only after the thumbnail arrives. If loading fails, the
     * listener gets a failure and nothing is shared.
     */
    public void shareVideoToSina2(final CommonShareVideo video, final IWeiboShareAPI weiboShareAPI) {
        final VideoObject videoObject = new VideoObject();

        videoObject.identify = Utility.generateGUID();
        videoObject.title = video.getTitle();
        videoObject.description = video.getDescription();

        // setThumbImageToObject throws NullPointerException when the bean has neither an image URL
        // nor a bitmap.
        setThumbImageToObject(video, videoObject, new ILoadNetImage() {
            @Override
            public void loadImageSuccess(Bitmap bm, BaseMediaObject mediaObject) {
                videoObject.setThumbImage(bm);
                videoObject.actionUrl = video.getTargetUrl();
                videoObject.dataUrl = video.getVideoUrl();
                videoObject.dataHdUrl = video.getVideoUrl();
                videoObject.duration = 10;
                videoObject.defaultText = video.getDescription();

                startWeiboRequest(videoObject, video, weiboShareAPI);
            }

            @Override
            public void loadImageFailure() {
                video.getUiListener().onShareFialure(video.getSharePlatform(), "loadImageFailure , please check imgUrl !");
            }
        });
    }

    /**
     * Gathers what the share page needs: auth info built from the delegate's app key, redirect URL
     * and SCOPE, plus any stored access token.
     */
    private void startALL_ONLINE(CommonSharePlatform sharePlatform, IWeiboShareAPI weiboShareAPI, SendMultiMessageToWeiboRequest request, ICommonShareListener uiListener) {
        HetThirdDelegate commonShareManager = HetThirdDelegate.getInstance();

        AuthInfo authInfo = new AuthInfo(mContext, commonShareManager.getSinaAppKey(), commonShareManager.getSinaRedirectUrl(), commonShareManager.SCOPE);

        // When no token has been stored, an empty token string is passed on. The SDK's auth flow
        // then runs through the listener below.
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(mContext);
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }
        //启动微博分享页面
        startWeiboSharePage(commonShareManager, request, authInfo, token, uiListener, sharePlatform);
    }

    /**
     * 启动微博分享页面
     */
    private void startWeiboSharePage(HetThirdDelegate commonShareManager,
                                     SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
                                     String token, final ICommonShareListener uiListener, final CommonSharePlatform sharePlatform) {

        // Sends through the delegate's shared mWeibo instance, not through the IWeiboShareAPI
        // passed into the share methods. The listener maps SDK auth errors and cancels to the
        // caller's ICommonShareListener.
        commonShareManager.mWeibo.sendRequest(mContext, request, authInfo, token, new WeiboAuthListener() {

            @Override
            public void onWeiboException(WeiboException arg0) {
                //授权登陆失败
                uiListener.onShareFialure(sharePlatform, arg0.getMessage());
            }

            // Success only saves the parsed token for the next share with AccessTokenKeeper. The
            // UI listener is not called on this path.
            @Override
            public void onComplete(Bundle bundle) {
                //授权登陆成功
                Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                AccessTokenKeeper.writeAccessToken(mContext, newToken);
            }

            // Cancel is reported with the localised share_result_cancel string as its message.
            @Override
            public void onCancel() {
                //取消授权登陆
                uiListener.onShareCancel(sharePlatform, mContext.getResources().getString(R.string.share_result_cancel));
            }
        });
    }


    /**
     * Common last step for every share type. It puts exactly one media object into a
     * WeiboMultiMessage and takes the platform and listener from the bean.
     */
    public void startWeiboRequest(BaseMediaObject mediaObject, CommonShareBaseBean bean, IWeiboShareAPI mWeiboShareAPI) {

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = mediaObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The transaction id is the current time in milliseconds as text; for example 1234567 ms
        // becomes "1234567".
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        startALL_ONLINE(bean.getSharePlatform(), mWeiboShareAPI, request, bean.getUiListener());
    }


    /**
     * Attaches a thumbnail without reporting back to any caller. A failed download falls back to
     * the launcher icon, and an empty URL leaves the object untouched.
     */
    private void setThumbImage(String imgUrl, final BaseMediaObject mediaObject) {

        if (!TextUtils.isEmpty(imgUrl)) {
            //判断是网络还是本地

            if (imgUrl.contains("http://") || imgUrl.contains("https://")) {
                //网络地址
                ShareSDKUtils.getInstance(mContext).getNetBitmap(imgUrl, new ILoadNetImage() {
                    @Override
                    public void loadImageSuccess(Bitmap bm, BaseMediaObject baseMediaObject) {
                        Log.e("SinaWeibo", "加载图片成功===" + bm.getWidth() * bm.getHeight());

                        // The bitmap's role depends on the object type: music and webpage objects
                        // get a thumbnail, while an ImageObject gets it as its main image data.
                        // Other types are left unchanged.
                        if (mediaObject instanceof MusicObject) {
                            mediaObject.setThumbImage(bm);
                        } else if (mediaObject instanceof ImageObject) {
                            ((ImageObject) mediaObject).setImageObject(bm);
                        } else if (mediaObject instanceof WebpageObject) {
                            mediaObject.setThumbImage(bm);
                        }
                    }

                    // Failure uses the same type dispatch, with the launcher icon in place of the
                    // download.
                    @Override
                    public void loadImageFailure() {
                        Log.e("SinaWeibo", "加载图片失败===");
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.common_share_ic_launcher);
                        if (mediaObject instanceof MusicObject) {
                            mediaObject.setThumbImage(bitmap);
                        } else if (mediaObject instanceof ImageObject) {
                            ((ImageObject) mediaObject).setImageObject(bitmap);
                        } else if (mediaObject instanceof WebpageObject) {
                            mediaObject.setThumbImage(bitmap);
                        }
                    }
                });
            } else {
                //兼容SDcard  本地图片资源
                getLocalBitmap(imgUrl, mediaObject, new ILoadNetImage() {
                    @Override
                    public void loadImageSuccess(Bitmap bm, BaseMediaObject musicObject) {

                    }

                    @Override
                    public void loadImageFailure() {

                    }
                });
            }
        }
    }

    private void setThumbImage(String imgUrl, final BaseMediaObject mediaObject, final ILoadNetImage loadNetImage) {

        if (!TextUtils.isEmpty(imgUrl)) {
            //判断是网络还是本地

            if (imgUrl.contains("http://") || imgUrl.contains("https://")) {
                //网络地址
                ShareSDKUtils.getInstance(mContext).getNetBitmap(imgUrl, loadNetImage);
            } else {
                //兼容SDcard  本地图片资源
                getLocalBitmap(imgUrl, mediaObject, loadNetImage);
            }
        }
    }

    /**
     * Decodes the path with BitmapFactory.decodeFile. A null result, from a missing or unreadable
     * file, leads to loadImageFailure. On success the bitmap is attached by type before
     * loadImageSuccess runs, so callers see an object that is already filled in.
     */
    private void getLocalBitmap(String imgUrl, BaseMediaObject mediaObject, ILoadNetImage iLoadNetImage) {
        Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
        if (bitmap != null) {
            // A VideoObject matches none of these branches, so its callers must set the thumbnail
            // themselves in loadImageSuccess.
            if (mediaObject instanceof MusicObject) {
                mediaObject.setThumbImage(bitmap);
            } else if (mediaObject instanceof ImageObject) {
                ((ImageObject) mediaObject).setImageObject(bitmap);
            } else if (mediaObject instanceof WebpageObject) {
                mediaObject.setThumbImage(bitmap);
            }
            iLoadNetImage.loadImageSuccess(bitmap, mediaObject);
        } else {
            iLoadNetImage.loadImageFailure();
        }
    }

    /**
     * Builds the music object and loads its thumbnail. The URLs, duration and default text are
     * filled in only once a bitmap arrives. The object can be returned before the callback runs,
     * so callers should use the one passed to loadImageSuccess.
     */
    private MusicObject getMusicObject(final CommonShareMusic shareMusic, final ILoadNetImage iLoadNetImage) {

        final MusicObject musicObject = new MusicObject();

        musicObject.identify = Utility.generateGUID();
        musicObject.title = shareMusic.getTitle();

        musicObject.description = shareMusic.getDescription();

        setThumbImageToObject(shareMusic, musicObject, new ILoadNetImage() {
            @Override
            public void loadImageSuccess(Bitmap bm, BaseMediaObject callbackObject) {

                // With a null bitmap neither callback fires, so the share silently stops.
                if (bm != null) {
                    musicObject.setThumbImage(bm);
                    musicObject.actionUrl = shareMusic.getTargetUrl();
                    musicObject.dataUrl = shareMusic.getMusicDataUrl();
                    musicObject.dataHdUrl = shareMusic.getMusicDataUrl();
                    musicObject.duration = 10;
                    musicObject.defaultText = "";
                    if (iLoadNetImage != null) {
                        iLoadNetImage.loadImageSuccess(bm, musicObject);
                    }
                }
            }

            @Override
            public void loadImageFailure() {
                if (iLoadNetImage != null) {
                    iLoadNetImage.loadImageFailure();
                }
            }
        });

        // On the network path, this object may still lack its thumbnail and URLs when it is
        // returned.
        return musicObject;
    }

    /**
     * Same pattern as getMusicObject: the page URL and default text are set only after a usable
     * thumbnail is attached.
     */
    private WebpageObject getWebpageObject(final CommonShareWebpage webpage, final ILoadNetImage loadNetImage) {
        final WebpageObject mediaObject = new WebpageObject();

        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = webpage.getTitle();
        mediaObject.description = webpage.getDescription();

        setThumbImageToObject(webpage, mediaObject, new ILoadNetImage() {
            @Override
            public void loadImageSuccess(Bitmap bm, BaseMediaObject musicObject) {
                // A null or recycled bitmap returns early without calling loadNetImage, so the
                // caller hears neither success nor failure.
                if (bm != null && !bm.isRecycled()) {
                    mediaObject.setThumbImage(bm);
                } else {
                    return;
                }
                mediaObject.actionUrl = webpage.getWebpageUrl();
                mediaObject.defaultText = webpage.getDescription();
                if (loadNetImage != null) {
                    loadNetImage.loadImageSuccess(bm, mediaObject);
                }
            }

            @Override
            public void loadImageFailure() {
                if (loadNetImage != null) {
                    loadNetImage.loadImageFailure();
                }
            }
        });
        return mediaObject;
    }

    /**
     * Shared thumbnail step for music, webpage and video objects. It has the same
     * NullPointerException precondition and the same rule that the URL wins over the bitmap as the
     * picture shares.
     */
    private void setThumbImageToObject(CommonShareBaseBean shareBaseBean, final BaseMediaObject baseMediaObject, ILoadNetImage loadNetImage) {

        String imgUrl = shareBaseBean.getImgUrl();
        Bitmap bm = shareBaseBean.getBm();

        if (!TextUtils.isEmpty(imgUrl) || bm != null) {

        } else {
            throw new NullPointerException("the imgUrl  and bitmap  cannot be null");
        }

        // The bean's bitmap is scaled to 120x120 and then recycled, so the scaled copy is the only
        // one handed to the callback.
        if (bm != null && TextUtils.isEmpty(imgUrl)) {

            Bitmap bitmap = Bitmap.createScaledBitmap(bm, 120, 120, true);

            baseMediaObject.setThumbImage(bitmap);

            bm.recycle();

            if (loadNetImage != null) {
                loadNetImage.loadImageSuccess(bitmap, baseMediaObject);
            }

        } else if (!TextUtils.isEmpty(imgUrl)) {
            // A non-empty URL is passed on to the network-or-local loader, which reports through
            // the same callback.
            setThumbImage(imgUrl, baseMediaObject, loadNetImage);
        }
    }
}
