package com.calsalio.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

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
import com.calsalio.share.utils.HetShareBridge;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        Context context = ShareHost.configRead();
        assertTrue(SharePreferencesUtil.getBoolean(context, "userPhone"));
        assertTrue(SharePreferencesUtil.getBoolean(context, "userEmail"));
        assertTrue(SharePreferencesUtil.getBoolean(context, "useThirdAccount"));
        assertFalse(SharePreferencesUtil.getBoolean(context, "userAccountAndSmsCode"));
        WXShareModel wx = HetShareDBHelper.select(app, WXShareModel.class);
        QQShareModel qq = HetShareDBHelper.select(app, QQShareModel.class);
        SinaShareModel sina = HetShareDBHelper.select(app, SinaShareModel.class);
        assertEquals(Arrays.asList("0", "1", "2", "3", "4"), Arrays.asList(wx.getMomentsOrderId(), wx.getWxOrderId(),
                qq.getQqZoneOrderId(), qq.getQqOrderId(), sina.getShareId()));
        assertEquals(Arrays.asList(true, false, true), Arrays.asList(wx.isDoLogin(), qq.isDoQQLogin(), sina.isDoLogin()));
        assertEquals(Arrays.asList("0", "2", "1"), Arrays.asList(wx.getWxLoginId(), qq.getQqLoginId(), sina.getSinaLoginId()));
    }

    @Test
    public void theSheetAndTheScreenListTheConfiguredPlatforms() throws Exception {
        ShareHost.configRead();
        ShareHost.weChatInstalled(true);
        host.sdk.showShareDialog(new ShareConfigBean().showQQZone(false), host);
        ShareHost.idle();
        assertEquals(Arrays.asList("朋友圈", "微信", "QQ", "新浪微博"), ShareHost.titles(ShareHost.sheet()));
        ShareHost.tap(ShareHost.sheet(), "QQ");
        host.sdk.hideShareDialog();

        Activity screen = host.screen();
        View decor = screen.getWindow().getDecorView();
        assertEquals(Arrays.asList("朋友圈", "微信", "QQ空间", "QQ", "新浪微博"), ShareHost.titles(decor));
        ShareHost.tap(decor, "微信");
        host.manager.shareTextOnly(text(CommonSharePlatform.WeixinFriend));
        ShareHost.weChatAnswers(0);
        // the sheet's listener hears WeChat's answers too: the app used both in this process
        assertEquals(Arrays.asList("start QQ_Friend", "start WeixinFriend"), host.heard.subList(0, 2));
        assertTrue(host.heard.contains("success WeixinFriend 分享成功"));
        assertTrue(screen.isFinishing());
        HetShareBridge.init().getShareListeners().clear();
    }

    @Test
    public void aPlatformNotInstalledIsReported() {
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
        shadowOf(app).clearBroadcastIntents();
        host.sdk.destroy();
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_UNREGISTER", sent.getAction());
    }

    @Test
    public void theSheetFollowsTheStoredOrderAndTheAppsFlags() throws Exception {
        ShareHost.configRead();
        WXShareModel wx = HetShareDBHelper.select(app, WXShareModel.class);
        wx.setMomentsOrderId("5");
        HetShareDBHelper.save(app, wx);
        host.sdk.showShareDialog(new ShareConfigBean().showQQ(false), host);
        ShareHost.idle();
        assertEquals(Arrays.asList("微信", "QQ空间", "新浪微博", "朋友圈"), ShareHost.titles(ShareHost.sheet()));
    }

    @Test
    public void aWeiboSignInCancelledOnTheSheetOrTheScreenIsReported() {
        WeiboShareSDK.RESULT = WeiboShareSDK.CANCEL;
        host.sdk.showShareDialog(new ShareConfigBean(), host);
        ShareHost.idle();
        ShareHost.tap(ShareHost.sheet(), "新浪微博");
        Activity screen = host.screen();
        ShareHost.tap(screen.getWindow().getDecorView(), "新浪微博");
        HetShareBridge.init().getShareListeners().clear();
        assertEquals(Arrays.asList("cancel SinaWeibo 微博授权已取消", "cancel SinaWeibo 微博授权已取消"), host.heard);
    }

    @Test
    public void aMiniProgramOver128KbIsRefused() {
        ShareHost.weChatInstalled(true);
        host.sdk.showShareDialog(new ShareConfigBean(), host);
        ShareHost.idle();
        ShareHost.tap(ShareHost.sheet(), "微信");
        CommonShareWXMini mini = new CommonShareWXMini(CommonSharePlatform.WeixinFriend);
        mini.setBm(Bitmap.createBitmap(200, 161, Bitmap.Config.ARGB_8888));
        mini.setUiListener((ICommonShareListener) host.sdk.getShareListener());
        ((ShareManager) host.manager).shareWXMiniProgram(mini);
        assertEquals(Arrays.asList("start WeixinFriend", "failure WeixinFriend bitmap should not be null or exceed 128kb"),
                host.heard);
    }

    private CommonShareTextOnly text(CommonSharePlatform to) {
        CommonShareTextOnly text = new CommonShareTextOnly(to);
        text.setContent("Lunch is served");
        text.setUiListener((ICommonShareListener) host.sdk.getShareListener());
        return text;
    }
}
