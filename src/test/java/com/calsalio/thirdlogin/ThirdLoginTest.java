package com.calsalio.thirdlogin;

import static com.calsalio.hetloginuisdk.LoginUi.click;
import static com.calsalio.hetloginuisdk.LoginUi.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calsalio.basic.TestCloud;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginuisdk.LoginUi;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.ui.activity.BindAccountActivity;
import com.calsalio.hetloginuisdk.ui.activity.HetLoginActivity;
import com.calsalio.share.ShareHost;
import com.calsalio.share.db.HetShareDBHelper;
import com.calsalio.share.model.config.QQShareModel;
import com.calsalio.thirdlogin.constant.HetThirdLoginConstant;
import com.calsalio.thirdlogin.model.HetThirdLoginInfo;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * WeChat, QQ and Weibo sign-in from the login screen's buttons: the platforms' web APIs and the
 * account service answered by the stand-in server, which the settings point at.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {
    @Rule
    public final LoginUi.Cloud cloud = new LoginUi.Cloud();
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void start() {
        HetThirdLoginConstant.WX_SERVER = cloud.server.url();
        HetThirdLoginConstant.SINA_SERVER = cloud.server.url();
        ShareHost.weChatInstalled(true);
        // a configuration that offers QQ login too, as the SDK's configuration file can
        QQShareModel qq = HetShareDBHelper.select(RuntimeEnvironment.getApplication(), QQShareModel.class);
        qq.setDoQQLogin(true);
        HetShareDBHelper.save(RuntimeEnvironment.getApplication(), qq);
        LoginUi.listen(heard);
    }

    @After
    public void stop() {
        LoginUi.sdk().setLoginListener(null);
        Tencent.RESULT = Tencent.SUCCESS;
        WeiboShareSDK.RESULT = WeiboShareSDK.SUCCESS;
    }

    @Test
    public void weChatSignInOfANewUserGoesOnToBindingAndOfABoundOneLogsIn() {
        HetLoginActivity login = open();
        click(login, R.id.iv_third_wx);
        SendAuth.Req asked = weChatAgrees("wx-union-new");
        assertEquals(Arrays.asList("snsapi_userinfo", "clife_wx_login"), Arrays.asList(asked.scope, asked.state));
        HetThirdLoginInfo first = boundNext(login);
        assertEquals(Arrays.asList("1", "wx-union-new", "WeChat wx-union-new"),
                Arrays.asList(first.getType(), first.getUnionid(), first.getNickname()));

        login = open();
        click(login, R.id.iv_third_wx);
        weChatAgrees("wx-union-10002"); // the seeded user 10002's WeChat
        loggedIn(login, "10002", "1");
    }

    @Test
    public void qqSignInGoesOnToBindingAndOnceBoundLogsIn() {
        HetLoginActivity login = open();
        click(login, R.id.iv_third_qq);
        HetThirdLoginInfo first = boundNext(login);
        assertEquals(Arrays.asList("3", "QQ user", "1"), Arrays.asList(first.getType(), first.getNickname(), first.getSex()));

        cloud.server.bindThird(LoginUi.PHONE_NO_PWD, "3", first.getOpenid());
        login = open();
        click(login, R.id.iv_third_qq);
        loggedIn(login, "10002", "3");
    }

    @Test
    public void weiboSignInGoesOnToBindingAndOnceBoundLogsIn() {
        HetLoginActivity login = open();
        click(login, R.id.iv_third_wb);
        HetThirdLoginInfo first = boundNext(login);
        assertEquals(Arrays.asList("2", "2", first.getOpenid()), Arrays.asList(first.getType(), first.getSex(), first.getUnionid()));

        cloud.server.bindThird(LoginUi.PHONE, "2", first.getOpenid());
        login = open();
        click(login, R.id.iv_third_wb);
        loggedIn(login, "10001", "2");
    }

    @Test
    public void aSignInNotMadeIsReportedAndTheScreenStays() {
        HetLoginActivity login = open();
        tap(login, R.id.iv_third_wx, () -> weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        tap(login, R.id.iv_third_wx, () -> weChatAnswers(BaseResp.ErrCode.ERR_OK, "a-code-WeChat-never-gave"));
        Tencent.RESULT = Tencent.CANCEL;
        tap(login, R.id.iv_third_qq, null);
        WeiboShareSDK.RESULT = WeiboShareSDK.FAILURE;
        tap(login, R.id.iv_third_wb, null);
        ShareHost.weChatInstalled(false);
        tap(login, R.id.iv_third_wx, null);
        LoginUi.awaitToast("系统检测到您未安装微信");

        assertEquals(Arrays.asList("failed 已取消登录", "failed invalid code(message:invalid code,code:40029)",
                "failed 已取消登录", "failed Weibo sign-in failed", "failed 系统检测到您未安装微信"), heard);
        assertFalse(login.isFinishing());
        assertEquals(202, shadowOf(login).getResultCode());
        assertFalse(LoginUi.sdk().isLogin());
    }

    /** Taps the button, lets the platform answer, and waits until the host hears of the outcome. */
    private void tap(HetLoginActivity login, int button, Runnable platformAnswers) {
        int before = heard.size();
        click(login, button);
        if (platformAnswers != null) {
            platformAnswers.run();
        }
        TestCloud.idleUntil(() -> heard.size() > before);
    }

    private HetLoginActivity open() {
        Activity host = LoginUi.host();
        LoginUi.sdk().startHetLoginActivity(host, HetLoginActivity.LaunchMode.NORMAL_RESULT, null, 5);
        return next(host);
    }

    /** WeChat's user agrees: WeChat answers with the code its server gave for this user. Returns what was asked. */
    private SendAuth.Req weChatAgrees(String unionid) {
        return weChatAnswers(BaseResp.ErrCode.ERR_OK, cloud.server.weChatCode(unionid));
    }

    private static SendAuth.Req weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        SendAuth.Req asked = new SendAuth.Req(ShareHost.weChatAnswers(resp).getExtras());
        TestCloud.idleUntil(() -> true);
        return asked;
    }

    /** The login screen closes and opens the binding screen with what the platform told of the user. */
    private static HetThirdLoginInfo boundNext(HetLoginActivity login) {
        TestCloud.idleUntil(login::isFinishing);
        Intent bind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindAccountActivity.class.getName(), bind.getComponent().getClassName());
        return (HetThirdLoginInfo) bind.getSerializableExtra(BindAccountActivity.THIRD);
    }

    private void loggedIn(HetLoginActivity login, String userId, String loginType) {
        TestCloud.idleUntil(login::isFinishing);
        assertEquals(201, shadowOf(login).getResultCode());
        assertTrue(LoginUi.sdk().isLogin());
        assertEquals(1, heard.size());
        assertEquals(userId, ((HetUserInfoBean) heard.get(0)).getUserId());
        assertEquals(loginType, SharePreferencesUtil.getString(login, "loginType"));
    }
}
