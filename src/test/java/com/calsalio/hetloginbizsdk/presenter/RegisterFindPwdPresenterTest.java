/*
 * Tests RegisterFindPwdPresenter through a Robolectric-built CodeScreen, which records
 * getVeryCode, checkVeryCode and onFailed as text that screen.next() returns in order. One test
 * covers the registration route and the other the find-password route. Each route first asks for a
 * code and then checks it. A correct check returns a random token, which set-password calls need
 * later.
 */
package com.calsalio.hetloginbizsdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calsalio.basic.TestCloud;
import com.calsalio.hetloginbizsdk.LoginBizCloud;
import com.calsalio.hetloginbizsdk.api.registerFindPwd.RegisterFindPwdApi;
import com.calsalio.hetloginbizsdk.api.registerFindPwd.RegisterFindPwdContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterFindPwdPresenterTest extends LoginBizCloud {
    private CodeScreen screen;

    public static class CodeScreen extends Screen<RegisterFindPwdPresenter, RegisterFindPwdApi>
            implements RegisterFindPwdContract.IRegisterFindPwdView {
        /**
         * Both routes report through the same three callbacks, so the recorded text does not show
         * which route ran.
         */
        public void getVeryCode(String result) {
            heard("getVeryCode", result);
        }

        public void checkVeryCode(String result) {
            heard("checkVeryCode", result);
        }

        public void onFailed(int code, String msg) {
            heard("onFailed", code, msg);
        }
    }

    @Before
    public void openScreen() {
        screen = Robolectric.buildActivity(CodeScreen.class).setup().get();
    }

    @Test
    public void registerCodeIsSentAndChecked() {
        screen.mPresenter.getVeriCode("", TestCloud.PHONE);
        // The seeded phone is already registered, so the registration route refuses to send a code
        // and reports 100021000.
        assertEquals("onFailed 100021000 account already registered", screen.next());

        screen.mPresenter.getVeriCode("", "13900001111");
        assertEquals("getVeryCode \"\"", screen.next());
        screen.mPresenter.checkVeriCode("", "13900001111", "1234567");
        // "1234567" is not the sent code, so the check fails with 100021301 and gives no token.
        assertEquals("onFailed 100021301 verification code wrong", screen.next());
        screen.mPresenter.checkVeriCode("", "13900001111", server.verificationCode("13900001111"));
        // A good check yields a token of at least eight word characters.
        assertTrue(screen.next().matches("checkVeryCode \\w{8,}"));
    }

    @Test
    public void findPasswordCodeIsSentAndChecked() {
        // The find-password route needs an existing account, so the seeded phone is accepted here.
        screen.mPresenter.getVeryCode_findPwd("", TestCloud.PHONE);
        assertEquals("getVeryCode \"\"", screen.next());
        screen.mPresenter.checkVeryCode_findPwd("", TestCloud.PHONE, server.verificationCode(TestCloud.PHONE));
        assertTrue(screen.next().matches("checkVeryCode \\w{8,}"));
    }
}
