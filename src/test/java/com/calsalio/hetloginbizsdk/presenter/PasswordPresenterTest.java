/*
 * Tests PasswordPresenter through a Robolectric-built PasswordScreen, which records each view
 * callback as text that screen.next() returns in order. Registration and password recovery first
 * get a code from RegisterFindPwdApi, then check it to obtain a random token. The presenter's
 * set-password call needs that token, so this order is required. Changing a password and binding
 * an email need a login first. The server's record must then hold the MD5 of the new password, or
 * the new email.
 */
package com.calsalio.hetloginbizsdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsalio.basic.TestCloud;
import com.calsalio.basic.utils.MD5;
import com.calsalio.hetloginbizsdk.LoginBizCloud;
import com.calsalio.hetloginbizsdk.api.login.LoginApi;
import com.calsalio.hetloginbizsdk.api.password.PasswordApi;
import com.calsalio.hetloginbizsdk.api.password.PasswordContract;
import com.calsalio.hetloginbizsdk.api.registerFindPwd.RegisterFindPwdApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordPresenterTest extends LoginBizCloud {
    private PasswordScreen screen;

    public static class PasswordScreen extends Screen<PasswordPresenter, PasswordApi> implements PasswordContract.IPasswordView {
        public void setPasswordSuccess() {
            heard("setPasswordSuccess");
        }

        public void updatePwdSuccess() {
            heard("updatePwdSuccess");
        }

        public void checkPasswordSuccess(String password) {
            heard("checkPasswordSuccess", password);
        }

        public void getVeryCodeSuccess(String code) {
            heard("getVeryCodeSuccess", code);
        }

        public void onFailure(int code, String msg) {
            heard("onFailure", code, msg);
        }
    }

    @Before
    public void openScreen() {
        screen = Robolectric.buildActivity(PasswordScreen.class).setup().get();
    }

    /**
     * Reads the stored password value from the server's record for the account; it fails if no
     * record exists.
     */
    private String password(String account) {
        return server.user(account).get("password").getAsString();
    }

    @Test
    public void registeringSetsThePasswordAndLogsIn() {
        // The code steps go straight through RegisterFindPwdApi; TestCloud.await blocks until the
        // call answers, and getData() on the check is the random token.
        RegisterFindPwdApi codes = new RegisterFindPwdApi();
        TestCloud.await(codes.getVeriCode("", "13900001111"));
        String random = TestCloud.await(codes.checkVeriCode("", "13900001111", server.verificationCode("13900001111"))).getData();

        // The random ties this set-password request to the code that was just checked.
        screen.mPresenter.setPassword("", "13900001111", "Abc12345", random);
        assertEquals("setPasswordSuccess", screen.next());
        // The server holds the MD5 of the plain text, so comparing against MD5.encrypt proves the
        // new password was stored.
        assertEquals(MD5.encrypt("Abc12345"), password("13900001111"));
        // Setting the password at registration also leaves the app logged in.
        assertTrue(LoginApi.isLogin());
    }

    @Test
    public void forgottenPasswordIsSetAnew() {
        RegisterFindPwdApi codes = new RegisterFindPwdApi();
        // The findPwd variants are needed because the seeded phone is already registered.
        TestCloud.await(codes.getVeriCode_findPwd("", TestCloud.PHONE));
        String random = TestCloud.await(codes.checkVeriCode_findPwd("", TestCloud.PHONE, server.verificationCode(TestCloud.PHONE))).getData();

        screen.mPresenter.findbackSetPwd("", TestCloud.PHONE, "New12345", random);
        assertEquals("setPasswordSuccess", screen.next());
        assertEquals(MD5.encrypt("New12345"), password(TestCloud.PHONE));
    }

    @Test
    public void passwordIsChangedOnlyWithTheRightOldOne() {
        TestCloud.login(TestCloud.PASSWORD);
        // A wrong current password is refused with 100021500, and the stored password stays
        // unchanged until the next call.
        screen.mPresenter.updatePwd("", "Wrong1234", "New12345");
        assertEquals("onFailure 100021500 当前密码错误", screen.next());
        screen.mPresenter.updatePwd("", TestCloud.PASSWORD, "New12345");
        assertEquals("updatePwdSuccess", screen.next());
        assertEquals(MD5.encrypt("New12345"), password(TestCloud.PHONE));
    }

    @Test
    public void newEmailIsBoundAfterThePasswordCheck() {
        TestCloud.login(TestCloud.PASSWORD);
        screen.mPresenter.checkPassword("", TestCloud.PASSWORD);
        // checkPasswordSuccess hands back the password that was checked.
        assertEquals("checkPasswordSuccess " + TestCloud.PASSWORD, screen.next());
        screen.mPresenter.getBindVeriCode("", "li.ming@example.org");
        assertEquals("getVeryCodeSuccess \"\"", screen.next());
        // Binding the email needs the account password and the code the server sent to that
        // address.
        screen.mPresenter.setBindPwd("", "li.ming@example.org", TestCloud.PASSWORD, server.verificationCode("li.ming@example.org"));
        assertEquals("setPasswordSuccess", screen.next());
        // The email ends up on the logged-in phone's record, not on a new account.
        assertEquals("li.ming@example.org", server.user(TestCloud.PHONE).get("email").getAsString());
    }
}
