/*
 * Tests LoginPresenter through a Robolectric-built LoginScreen, opened fresh before each test with
 * no login. The screen records each view callback as text, and screen.next() returns the records
 * in order; LoginScreen also keeps the last user passed to loginSuccess. The tests cover the phone
 * regex, password login, failed logins that also post on the RxManage "login_fail" tag, and SMS
 * login with the code the server sent. A successful login is checked on three sides: the view,
 * LoginApi.isLogin() and HetUserManager's stored user.
 */
package com.calsalio.hetloginbizsdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsalio.basic.TestCloud;
import com.calsalio.basic.base.RxManage;
import com.calsalio.hetloginbizsdk.LoginBizCloud;
import com.calsalio.hetloginbizsdk.api.login.LoginApi;
import com.calsalio.hetloginbizsdk.api.login.LoginContract;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest extends LoginBizCloud {
    private LoginScreen screen;

    /**
     * The user is stored before heard() runs, so it is already set when next() returns
     * "loginSuccess".
     */
    public static class LoginScreen extends Screen<LoginPresenter, LoginApi> implements LoginContract.ILoginView {
        HetUserInfoBean user;

        public void loginSuccess(HetUserInfoBean result) {
            user = result;
            heard("loginSuccess");
        }

        public void loginFailure(int code, String msg) {
            heard("loginFailure", code, msg);
        }

        public void getPhoneRegexSuccess(String regex) {
            heard("regex", regex);
        }

        public void smsGetCodeSuccess(String obj) {
            heard("smsGetCodeSuccess", obj);
        }

        public void smsGetCodeFailure(int code, String msg) {
            heard("smsGetCodeFailure", code, msg);
        }

        /**
         * The third-party callbacks record nothing, so these tests never see them in next().
         */
        public void thirdLoginSuccess(HetUserInfoBean result) {
        }

        public void thirdLoginFailure(int code, String msg) {
        }
    }

    @Before
    public void openScreen() {
        // No TestCloud.login here: each test starts logged out and logs in only through the
        // presenter.
        screen = Robolectric.buildActivity(LoginScreen.class).setup().get();
    }

    @Test
    public void passwordLoginKeepsTheUserAndTellsTheView() {
        screen.mPresenter.checkPhone();
        // checkPhone gets the phone pattern from the server and hands it to getPhoneRegexSuccess.
        assertEquals("regex ^1[3-9]\\d{9}$", screen.next());

        screen.mPresenter.login("", TestCloud.PHONE, TestCloud.PASSWORD);
        assertEquals("loginSuccess", screen.next());
        assertEquals("10001", screen.user.getUserId());
        // A password login returns type "4", while the SMS test expects "6", so type shows which
        // login route made the session.
        assertEquals("4", screen.user.getType());
        assertTrue(LoginApi.isLogin());
        // The presenter stores the logged-in user in HetUserManager as well as passing it to the
        // view.
        assertEquals("Li Ming", HetUserManager.getInstance().getUserModel().getUserName());
    }

    @Test
    public void passwordLoginFailuresReachTheViewAndTheBus() {
        List<Object> posted = new ArrayList<>();
        // The bus tag receives the failure message itself, so posted reads "[wrong password]".
        RxManage.getInstance().register("login_fail", posted::add);
        screen.mPresenter.login("", TestCloud.PHONE, "wrong-password");
        assertEquals("loginFailure 100021500 wrong password", screen.next());
        assertEquals("[wrong password]", posted.toString());

        server.failNext(100022001); // an answer the converter passes on (account frozen)
        screen.mPresenter.login("", TestCloud.PHONE, TestCloud.PASSWORD);
        // The view gets -1 and a fixed message, not the server's code, so this answer takes a
        // different path from a wrong password.
        assertEquals("loginFailure -1 登录失败，请稍后重试", screen.next());
        RxManage.getInstance().unregister("login_fail");
    }

    @Test
    public void smsLoginWithTheCodeSent() {
        screen.mPresenter.getVeriCode(TestCloud.PHONE);
        assertEquals("smsGetCodeSuccess \"\"", screen.next());
        // A wrong code fails with 100021301 and does not log in; the next attempt with the right
        // code still succeeds.
        screen.mPresenter.loginByMobilePhone("", TestCloud.PHONE, "1234567");
        assertEquals("loginFailure 100021301 verification code wrong", screen.next());
        screen.mPresenter.loginByMobilePhone("", TestCloud.PHONE, server.verificationCode(TestCloud.PHONE));
        assertEquals("loginSuccess", screen.next());
        assertEquals("6", screen.user.getType());
        // The SMS login type is stored in HetUserManager too.
        assertEquals("6", HetUserManager.getInstance().getUserModel().getType());
    }
}
