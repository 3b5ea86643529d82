/*
 * Exercises the share SDK through ShareHost. It covers the configuration the Application's start
 * saves, the order and filtering of platforms on the sheet and the screen, and each answer on the
 * screen path. It also covers platforms that are not installed, a cancelled Weibo sign-in,
 * unregistering from WeChat, and a mini program bitmap that is refused. A new ShareHost per test
 * inits the SDK, and close() resets it.
 */
package com.calsalio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.library.share.bean.ShareConfigBean;
import com.calsalio.share.db.HetShareDBHelper;
import com.calsalio.share.listener.ICommonShareListener;
import com.calsalio.share.manager.CommonSharePlatform;
import com.calsalio.share.model.CommonShareTextOnly;
import com.calsalio.share.model.CommonShareWXMini;
import com.calsalio.share.model.config.QQShareModel;
import com.calsalio.share.model.config.SinaShareModel;
import com.calsalio.share.model.config.WXShareModel;
import com.calsalio.share.widget.CommonShareView;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareSDKTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShareHost host = new ShareHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theConfigurationComesFromTheAsset() throws Exception {
        // The saved flags are read with the context the parser kept, since that is the context
        // they were written through.
        Context context = ShareHost.configRead();
        assertTrue(SharePreferencesUtil.getBoolean(context, "userPhone"));
        assertTrue(SharePreferencesUtil.getBoolean(context, "userEmail"));
        assertTrue(SharePreferencesUtil.getBoolean(context, "useThirdAccount"));
        assertFalse(SharePreferencesUtil.getBoolean(context, "userAccountAndSmsCode"));
        WXShareModel wx = HetShareDBHelper.select(app, WXShareModel.class);
        QQShareModel qq = HetShareDBHelper.select(app, QQShareModel.class);
        SinaShareModel sina = HetShareDBHelper.select(app, SinaShareModel.class);
        // The order ids are strings 0 to 4 for WeixinFriendCircle, WeixinFriend, QQ_Zone,
        // QQ_Friend and SinaWeibo. This is the order the sheet and screen tests expect.
        assertEquals(Arrays.asList("0", "1", "2", "3", "4"), Arrays.asList(wx.getMomentsOrderId(), wx.getWxOrderId(),
                qq.getQqZoneOrderId(), qq.getQqOrderId(), sina.getShareId()));
        assertEquals(Arrays.asList(true, false, true), Arrays.asList(wx.isDoLogin(), qq.isDoQQLogin(), sina.isDoLogin()));
        assertEquals(Arrays.asList("0", "2", "1"), Arrays.asList(wx.getWxLoginId(), qq.getQqLoginId(), sina.getSinaLoginId()));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void aShareItemShowsItsTitleAtTheTextSizeItsLayoutGives() {
        CommonShareView item = new CommonShareView(app,
                Robolectric.buildAttributeSet().addAttribute(R.attr.share_textSize, "14sp").build());
        // At xhdpi one sp is two pixels at the default font scale, so the layout's 14sp gives 28
        // pixels. The delta allows for rounding.
        assertEquals(28f, ((TextView) item.findViewById(R.id.share_item_title)).getTextSize(), 0.5f);
    }

    @Test
    public void theSheetAndTheScreenListTheConfiguredPlatforms() throws Exception {
        ShareHost.configRead();
        // showQQZone(false) drops QQ_Zone from the sheet. The screen built afterwards still lists
        // all five, so the flag here reaches only the sheet.
        host.sdk.showShareDialog(new ShareConfigBean().showQQZone(false), host);
        ShareHost.idle();
        assertEquals(Arrays.asList("朋友圈", "微信", "QQ", "新浪微博"), ShareHost.titles(ShareHost.sheet()));
        host.sdk.hideShareDialog();
        assertEquals(Arrays.asList("朋友圈", "微信", "QQ空间", "QQ", "新浪微博"),
                ShareHost.titles(host.screen().getWindow().getDecorView()));

        WXShareModel wx = HetShareDBHelper.select(app, WXShareModel.class);
        // Turning off moments sharing in the stored WeChat model removes WeixinFriendCircle from
        // the screen. The old screen is destroyed first, so screen() builds a new one after the
        // change.
        wx.setDoMomentsShare(false);
        HetShareDBHelper.save(app, wx);
        host.destroyScreen();
        assertEquals(Arrays.asList("微信", "QQ空间", "QQ", "新浪微博"), ShareHost.titles(host.screen().getWindow().getDecorView()));
    }

    @Test
    public void eachAnswerToTheScreenReachesTheHostOnceAndClosesIt() {
        ShareHost.weChatInstalled(true);
        host.sdk.showShareDialog(new ShareConfigBean(), host);   // the app showed the sheet first
        ShareHost.idle();
        // The tap on the sheet gives the host a manager. The sheet is then hidden, and each round
        // opens the screen again and taps there.
        ShareHost.tap(ShareHost.sheet(), "QQ");
        host.sdk.hideShareDialog();
        for (int p = 0; p < 5; p++) {
            String name = ShareContentTest.PLATFORMS[p].name();
            // Failure text per group: WeChat (p 0 and 1) gets its own refusal message, QQ gets the
            // failure text plus "QQ refused the request", and Weibo gets the failure text alone.
            String failure = p < 2 ? "分享被拒绝" : p < 4 ? "分享失败QQ refused the request" : "分享失败";
            String[] outcomes = {"success " + name + " 分享成功", "cancel " + name + " 分享已取消", "failure " + name + " " + failure};
            for (int outcome = 0; outcome < 3; outcome++) {
                host.heard.clear();
                Tencent.RESULT = new String[]{Tencent.SUCCESS, Tencent.CANCEL, Tencent.FAILURE}[outcome];
                WeiboShareSDK.RESULT = outcome;
                Activity screen = host.screen();
                ShareHost.tap(screen.getWindow().getDecorView(), ShareContentTest.TITLES[p]);
                // Taken right after the tap, this dialog must be closed again once the answer has
                // come back.
                Dialog loading = ShadowDialog.getLatestDialog();
                CommonShareTextOnly text = text(ShareContentTest.PLATFORMS[p]);
                if (p < 2 && outcome == 2) {
                    text.setContent("");   // WeChat's failure here: its SDK refuses an empty text
                }
                host.manager.shareTextOnly(text);
                ShareHost.idle();
                // WeChat answers only success and cancel, because the empty text fails before
                // WeChat is asked. QQ and Weibo answer every outcome, with the result set through
                // their RESULT fields above.
                if (p < 2 && outcome < 2) {
                    ShareHost.weChatAnswers(new int[]{0, -2}[outcome]);
                } else if (p == 2 || p == 3) {
                    host.qqAnswers();
                } else if (p == 4) {
                    host.weiboAnswers();
                }
                assertEquals(Arrays.asList("start " + name, outcomes[outcome]), host.heard);
                // Each answer must finish the screen. Destroying it is left to the test, as
                // Android would do after finish.
                assertTrue(screen.isFinishing());
                host.destroyScreen();
                assertFalse(loading.isShowing());
            }
        }
    }

    @Test
    public void aPlatformNotInstalledIsReported() {
        // With WeChat's package removed and QQ set to not installed, both taps must give a start
        // line and then a failure carrying each platform's own message.
        ShareHost.weChatInstalled(false);
        Tencent.RESULT = Tencent.NOT_INSTALLED;
        host.sdk.showShareDialog(new ShareConfigBean(), host);
        ShareHost.idle();
        for (String title : new String[]{"微信", "QQ"}) {
            ShareHost.tap(ShareHost.sheet(), title);
            host.manager.shareTextOnly(text(title.equals("QQ") ? CommonSharePlatform.QQ_Friend
                    : CommonSharePlatform.WeixinFriend));
            ShareHost.idle();
        }
        assertEquals(Arrays.asList("start WeixinFriend", "failure WeixinFriend 未安装该应用或版本不支持",
                "start QQ_Friend", "failure QQ_Friend 分享失败QQ is not installed"), host.heard);
    }

    @Test
    public void releasingTheSdkUnregistersFromWeChat() {
        ShareHost.weChatInstalled(true);
        // Cleared so that index 0 is the first broadcast destroy sends.
        shadowOf(app).clearBroadcastIntents();
        host.sdk.destroy();
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_UNREGISTER", sent.getAction());
    }

    @Test
    public void theSheetFollowsTheStoredOrderAndTheAppsFlags() throws Exception {
        ShareHost.configRead();
        WXShareModel wx = HetShareDBHelper.select(app, WXShareModel.class);
        // Order 5 puts WeixinFriendCircle after SinaWeibo's 4, and showQQ(false) drops QQ_Friend.
        // That leaves WeixinFriend, QQ_Zone, SinaWeibo and then WeixinFriendCircle.
        wx.setMomentsOrderId("5");
        HetShareDBHelper.save(app, wx);
        host.sdk.showShareDialog(new ShareConfigBean().showQQ(false), host);
        ShareHost.idle();
        assertEquals(Arrays.asList("微信", "QQ空间", "新浪微博", "朋友圈"), ShareHost.titles(ShareHost.sheet()));
    }

    @Test
    public void aWeiboSignInCancelledOnTheSheetOrTheScreenIsReported() {
        // With Weibo set to cancel, a tap on the sheet and a tap on the screen each report a
        // cancel. heard has no start line, so the cancel comes before any manager is handed over.
        WeiboShareSDK.RESULT = WeiboShareSDK.CANCEL;
        host.sdk.showShareDialog(new ShareConfigBean(), host);
        ShareHost.idle();
        ShareHost.tap(ShareHost.sheet(), "新浪微博");
        Activity screen = host.screen();
        ShareHost.tap(screen.getWindow().getDecorView(), "新浪微博");
        assertEquals(Arrays.asList("cancel SinaWeibo 微博授权已取消", "cancel SinaWeibo 微博授权已取消"), host.heard);
    }

    @Test
    public void aMiniProgramOver128KbIsRefused() {
        ShareHost.weChatInstalled(true);
        host.sdk.showShareDialog(new ShareConfigBean(), host);
        ShareHost.idle();
        ShareHost.tap(ShareHost.sheet(), "微信");
        CommonShareWXMini mini = new CommonShareWXMini(CommonSharePlatform.WeixinFriend);
        // At four bytes per pixel this bitmap holds 128,800 bytes, and the expected failure names
        // the bitmap size.
        mini.setBm(Bitmap.createBitmap(200, 161, Bitmap.Config.ARGB_8888));
        mini.setUiListener((ICommonShareListener) host.sdk.getShareListener());
        ((ShareManager) host.manager).shareWXMiniProgram(mini);
        assertEquals(Arrays.asList("start WeixinFriend", "failure WeixinFriend bitmap should not be null or exceed 128kb"),
                host.heard);
    }

    /**
     * Text-only bean with the SDK's share listener, which the tests rely on to pass each outcome
     * to heard.
     */
    private CommonShareTextOnly text(CommonSharePlatform to) {
        CommonShareTextOnly text = new CommonShareTextOnly(to);
        text.setContent("Lunch is served");
        text.setUiListener((ICommonShareListener) host.sdk.getShareListener());
        return text;
    }
}
