/*
 * Turns share content (text, picture, web page, music, video, mini program) into a WXMediaMessage
 * and hands it to the given IWXAPI. Each public method fills the message's object, title and
 * description, then calls send. send scales an optional thumbnail, wraps the message in a request
 * whose scene follows the platform, and sends it. Picture and web-page shares first get a bitmap
 * through loadImage, which may answer later on the main thread after a download; a failed load
 * goes to the bean's UI listener. A request the SDK refuses becomes a failed response passed to
 * HetShareBridge, the same path that handles WeChat's answers.
 */
package com.calsalio.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.calsalio.share.R;
import com.calsalio.share.listener.ILoadNetImage;
import com.calsalio.share.manager.CommonSharePlatform;
import com.calsalio.share.utils.HetShareBridge;
import com.calsalio.share.utils.ShareSDKUtils;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Builds WeChat messages from share content and sends them to the chat (WeixinFriend) or to Moments
 * (WeixinFriendCircle). WeChat answers through the app's WXEntryActivity.
 */
public class WeiXin {
    /**
     * Side in pixels of a thumbnail.
     */
    private static final int THUMB_SIZE = 120;

    /**
     * Used by loadImage to reach ShareSDKUtils and by the failure callbacks to read the failure
     * text.
     */
    private Context mContext;

    public WeiXin(Context context) {
        mContext = context;
    }

    public void shareTextToWeixin(String content, CommonSharePlatform platform, IWXAPI api) {
        // Text carries no picture, so send gets a null thumbnail and the message goes out without
        // one.
        WXMediaMessage msg = new WXMediaMessage(new WXTextObject(content));
        msg.description = content;
        send(msg, null, platform, api);
    }

    /**
     * The picture is the bean's bitmap, else the image at its imgUrl (a web address or a file).
     */
    public void sharePicToWeixin2(final CommonShareImage image, final CommonSharePlatform platform, final IWXAPI api) {
        loadImage(image, platform, new ILoadNetImage() {
            @Override
            public void loadImageSuccess(Bitmap bm, BaseMediaObject mediaObject) {
                // The loaded bitmap is both the full image and, once send scales it, the
                // thumbnail.
                send(new WXMediaMessage(new WXImageObject(bm)), bm, platform, api);
            }

            @Override
            public void loadImageFailure() {
                // No request is sent when the picture can't be loaded; the share is reported as
                // failed to the bean's listener.
                image.getUiListener().onShareFialure(platform, mContext.getString(R.string.share_result_failure));
            }
        });
    }

    /**
     * The thumbnail is the bean's bitmap, else the image at its imgUrl, else none.
     */
    public void shareWebPageToWeixin(final CommonShareWebpage webpage, final IWXAPI api) {
        final CommonSharePlatform platform = webpage.getSharePlatform();
        final WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(webpage.getWebpageUrl()));
        msg.title = webpage.getTitle();
        msg.description = webpage.getDescription();
        // With neither a bitmap nor an address, the page goes out at once without a thumbnail;
        // loadImage would report a failure for this case.
        if (webpage.getBm() == null && TextUtils.isEmpty(webpage.getImgUrl())) {
            send(msg, null, platform, api);
            return;
        }
        loadImage(webpage, platform, new ILoadNetImage() {
            @Override
            public void loadImageSuccess(Bitmap bm, BaseMediaObject mediaObject) {
                // msg is final so this callback, which may run after a download finishes, fills
                // the message built above.
                send(msg, bm, platform, api);
            }

            @Override
            public void loadImageFailure() {
                // A thumbnail that can't be loaded fails the whole share rather than sending the
                // page without one.
                webpage.getUiListener().onShareFialure(platform, mContext.getString(R.string.share_result_failure));
            }
        });
    }

    public void shareMusicToWeixin(String musicUrl, String musicDataUrl, String title, String description,
                                   Bitmap bm, CommonSharePlatform platform, IWXAPI api) {
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = musicUrl;
        music.musicDataUrl = musicDataUrl;
        WXMediaMessage msg = new WXMediaMessage(music);
        msg.title = title;
        msg.description = description;
        send(msg, bm, platform, api);
    }

    public void shareVideoToWeixin(String videoUrl, Bitmap bm, String title, String description,
                                   CommonSharePlatform platform, IWXAPI api) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        msg.description = description;
        send(msg, bm, platform, api);
    }

    /**
     * The bitmap, at most 128 KB, is the program's cover; older WeChat versions open webpageUrl.
     */
    public void shareMiniProgramToWeixin(String webpageUrl, String userName, String path, Bitmap bm, String title,
                                         String description, CommonSharePlatform platform, IWXAPI api) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = webpageUrl;
        miniProgram.userName = userName;
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = description;
        // The cover is set here unscaled, and send gets null so it is not replaced by the
        // 120-pixel thumbnail.
        msg.setThumbImage(bm);
        send(msg, null, platform, api);
    }

    /**
     * Picks the bitmap in order: the bean's own bitmap; else an http or https imgUrl, downloaded
     * by ShareSDKUtils, which answers on the main thread; else imgUrl decoded as a file path. When
     * a bitmap is at hand, the callback runs at once on the caller's thread. When there is no
     * address or decoding yields null, loadImageFailure runs.
     */
    private void loadImage(CommonShareBaseBean bean, CommonSharePlatform platform, ILoadNetImage loaded) {
        String imgUrl = bean.getImgUrl();
        Bitmap bm = bean.getBm();
        if (bm == null && !TextUtils.isEmpty(imgUrl) && (imgUrl.startsWith("http://") || imgUrl.startsWith("https://"))) {
            ShareSDKUtils.getInstance(mContext).getNetBitmap(imgUrl, loaded);
            return;
        }
        if (bm == null && !TextUtils.isEmpty(imgUrl)) {
            bm = BitmapFactory.decodeFile(imgUrl);
        }
        if (bm != null) {
            loaded.loadImageSuccess(bm, null);
        } else {
            loaded.loadImageFailure();
        }
    }

    private void send(WXMediaMessage msg, Bitmap thumb, CommonSharePlatform platform, IWXAPI api) {
        if (thumb != null) {
            // Scales to a 120 by 120 square whatever the shape. A 1200 by 600 bitmap becomes 120
            // by 120, stretched vertically.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id, which WeChat's
        // SDK carries back in its response.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Only WeixinFriendCircle goes to Moments; every other value, null included, goes to a
        // chat.
        req.scene = platform == CommonSharePlatform.WeixinFriendCircle
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            // A message WeChat's SDK refuses is answered as a share WeChat failed to send.
            SendMessageToWX.Resp refused = new SendMessageToWX.Resp();
            refused.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
            // The made-up response carries only the error code; its transaction is not set.
            HetShareBridge.init().wxOnResp(refused);
        }
    }
}
