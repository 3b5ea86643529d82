/*
 * Runs one case for each pair of platform and content kind that the platform takes. Each case
 * shows the share sheet, taps the platform, and shares the kind through the IShareManager the host
 * received in onStartShare. Then it lets the platform answer with success, cancel and failure in
 * turn. The SENT table decides both which cases exist and what each platform's request must carry.
 * For each outcome, ShareHost's heard list is cleared and must then hold exactly the start line
 * and that outcome's line.
 */
package com.calsalio.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;

import com.calsalio.library.share.bean.ShareConfigBean;
import com.calsalio.share.listener.ICommonShareListener;
import com.calsalio.share.manager.CommonSharePlatform;
import com.calsalio.share.model.CommonShareBaseBean;
import com.calsalio.share.model.CommonShareImage;
import com.calsalio.share.model.CommonShareMusic;
import com.calsalio.share.model.CommonShareTextOnly;
import com.calsalio.share.model.CommonShareVideo;
import com.calsalio.share.model.CommonShareWXMini;
import com.calsalio.share.model.CommonShareWebpage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each kind of content shared to each platform that takes it, through the share sheet: what the
 * platform is asked, and that its success, cancel and failure reach the app's OnShareListener.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ShareContentTest {
    /**
     * TITLES and PLATFORMS are parallel: index p is the title tapped and the platform expected.
     * Indexes 0 and 1 are WeChat, 2 and 3 are QQ and 4 is Weibo, and the test picks its answering
     * path by these ranges.
     */
    static final String[] TITLES = {"微信", "朋友圈", "QQ", "QQ空间", "新浪微博"};
    static final CommonSharePlatform[] PLATFORMS = {CommonSharePlatform.WeixinFriend,
            CommonSharePlatform.WeixinFriendCircle, CommonSharePlatform.QQ_Friend, CommonSharePlatform.QQ_Zone,
            CommonSharePlatform.SinaWeibo};
    /**
     * Per kind, what each platform is sent: WeChat's media object, QQ's req_type, Weibo's media object
     * ("-" where the platform takes no such share).
     */
    private static final String[][] SENT = {
            {"text", "WXTextObject", "1", "TextObject"},
            {"picture", "WXImageObject", "5", "ImageObject"},
            {"picture with text", "WXWebpageObject", "1", "WebpageObject"},
            {"web page", "WXWebpageObject", "1", "WebpageObject"},
            {"music", "WXMusicObject", "2", "MusicObject"},
            {"video", "WXVideoObject", "-", "VideoObject"},
            {"mini program", "WXMiniProgramObject", "-", "-"}};

    /**
     * Index into PLATFORMS and TITLES.
     */
    private final int platform;
    private final String[] sent;
    private final ShareHost host = new ShareHost();

    /**
     * The runner passes one array from cases(). The platform name and kind only feed the test
     * name, e.g. "music to QQ_Friend"; p and the SENT row are kept.
     */
    public ShareContentTest(String platform, String kind, int p, String[] sent) {
        this.platform = p;
        this.sent = sent;
    }

    @Parameters(name = "{1} to {0}")
    public static List<Object[]> cases() {
        List<Object[]> cases = new ArrayList<>();
        for (int p = 0; p < PLATFORMS.length; p++) {
            for (String[] sent : SENT) {
                // Maps p to its SENT column: p 0 and 1 use column 1 (WeChat), p 2 and 3 use column
                // 2 (QQ), and p 4 uses column 3 (Weibo). A "-" skips the pair, so video to
                // QQ_Friend adds nothing and the mini program is added only for p 0 and 1. This
                // gives 14 WeChat, 10 QQ and 6 Weibo cases, 30 in all.
                if (!sent[p < 2 ? 1 : p < 4 ? 2 : 3].equals("-")) {
                    cases.add(new Object[]{PLATFORMS[p].name(), sent[0], p, sent});
                }
            }
        }
        return cases;
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void sharedAndAnswered() {
        // WeChat must look installed before the sheet shows. The sheet is shown once, and each
        // outcome taps the latest dialog again.
        ShareHost.weChatInstalled(true);
        host.sdk.showShareDialog(new ShareConfigBean(), host);
        ShareHost.idle();
        String name = PLATFORMS[platform].name();
        // The expected lines in outcome order. A QQ failure (p 2 or 3) has "QQ refused the
        // request" appended after the failure text.
        String[] outcomes = {"success " + name + " 分享成功", "cancel " + name + " 分享已取消",
                "failure " + name + " 分享失败" + (platform == 2 || platform == 3 ? "QQ refused the request" : "")};
        for (int outcome = 0; outcome < 3; outcome++) {
            // Cleared so that heard holds only this outcome's start and answer.
            host.heard.clear();
            // Outcomes 0, 1 and 2 pick success, cancel and failure for QQ through Tencent.RESULT.
            // Weibo gets the outcome index itself in WeiboShareSDK.RESULT.
            Tencent.RESULT = new String[]{Tencent.SUCCESS, Tencent.CANCEL, Tencent.FAILURE}[outcome];
            WeiboShareSDK.RESULT = outcome;
            // The tap must produce the start line, and onStartShare stores the manager that
            // share() uses.
            ShareHost.tap(ShareHost.sheet(), TITLES[platform]);
            share();
            ShareHost.idle();
            if (platform < 2) {
                // WeChat's answer codes are listed in outcome order: 0 for success, -2 for cancel
                // and -1 for failure.
                Intent request = ShareHost.weChatAnswers(new int[]{0, -2, -1}[outcome]);
                // The returned intent is the one the SDK started WeChat with. Rebuilding the Req
                // from its extras shows the media object and scene that were sent.
                SendMessageToWX.Req req = new SendMessageToWX.Req(request.getExtras());
                assertEquals(sent[1], req.message.mediaObject.getClass().getSimpleName());
                // WeixinFriendCircle (p 1) must go to the timeline scene and WeixinFriend (p 0) to
                // the session scene.
                assertEquals(platform == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession, req.scene);
            } else if (platform < 4) {
                host.qqAnswers();
                // QQ's req_type is compared as text with column 2, so a picture must arrive with
                // req_type 5 and music with 2.
                assertEquals(sent[2], String.valueOf(Tencent.lastShare.getInt("req_type")));
            } else {
                host.weiboAnswers();
                // Weibo's request is the last one its SDK recorded, and its media object's class
                // name must match column 3.
                assertEquals(sent[3], ((SendMultiMessageToWeiboRequest) WeiboShareSDK.lastRequest)
                        .multiMessage.mediaObject.getClass().getSimpleName());
            }
            assertEquals(Arrays.asList("start " + name, outcomes[outcome]), host.heard);
        }
    }

    /**
     * Builds the bean for sent[0] and calls the matching manager method. Picture with text and web
     * page use the same CommonShareWebpage and differ only in whether sharePicText or shareWebpage
     * is called.
     */
    private void share() {
        CommonSharePlatform to = PLATFORMS[platform];
        // One 100 by 80 bitmap serves as the picture or thumbnail for every kind.
        Bitmap bm = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        switch (sent[0]) {
            case "text":
                CommonShareTextOnly text = bean(new CommonShareTextOnly(to));
                text.setContent("Lunch is served");
                host.manager.shareTextOnly(text);
                break;
            case "picture":
                CommonShareImage image = bean(new CommonShareImage(to));
                image.setBm(bm);
                host.manager.sharePicOnly(image);
                break;
            case "picture with text":
            case "web page":
                CommonShareWebpage webpage = bean(new CommonShareWebpage(to));
                webpage.setWebpageUrl("https://canteen.example/menu");
                webpage.setBm(bm);
                if (sent[0].equals("web page")) {
                    host.manager.shareWebpage(webpage);
                } else {
                    host.manager.sharePicText(webpage);
                }
                break;
            case "music":
                CommonShareMusic music = bean(new CommonShareMusic(to));
                music.setMusicUrl("https://canteen.example/song");
                music.setMusicDataUrl("https://canteen.example/song.mp3");
                music.setBm(bm);
                host.manager.shareMusic(music);
                break;
            case "video":
                CommonShareVideo video = bean(new CommonShareVideo(to));
                video.setVideoUrl("https://canteen.example/kitchen.mp4");
                video.setBm(bm);
                host.manager.shareVideo(video);
                break;
            // Only the mini program row is left for default, and it is sent through a cast to
            // ShareManager.
            default:
                CommonShareWXMini mini = bean(new CommonShareWXMini(to));
                mini.setWebpageUrl("https://canteen.example");
                mini.setUserName("gh_canteen");
                mini.setPath("pages/menu");
                mini.setBm(bm);
                ((ShareManager) host.manager).shareWXMiniProgram(mini);
        }
    }

    /**
     * Fills the fields that every kind shares. It wires the SDK's share listener as the bean's UI
     * listener, the route by which the expected outcome lines reach heard.
     */
    private <T extends CommonShareBaseBean> T bean(T bean) {
        bean.setTitle("Today's menu");
        bean.setDescription("Rice, fish and greens");
        bean.setAppName("repast");
        bean.setTargetUrl("https://canteen.example");
        bean.setUiListener((ICommonShareListener) host.sdk.getShareListener());
        return bean;
    }
}
