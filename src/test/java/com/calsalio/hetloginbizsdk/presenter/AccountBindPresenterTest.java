/*
 * Tests AccountBindPresenter by driving it through a Robolectric-built BindScreen after a password
 * login. BindScreen records each view callback with heard(), and screen.next() returns the next
 * record as one line of text. The test asks for a bind code, first for a phone that is already
 * bound and then for a free one. It then tries a wrong code and the code the server sent. Last it
 * checks that the server record for the new phone belongs to the logged-in user.
 */
package com.calsalio.hetloginbizsdk.presenter;

import static org.junit.Assert.assertEquals;

import com.calsalio.basic.TestCloud;
import com.calsalio.hetloginbizsdk.LoginBizCloud;
import com.calsalio.hetloginbizsdk.api.bind.AccountBindApi;
import com.calsalio.hetloginbizsdk.api.bind.AccountBindContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountBindPresenterTest extends LoginBizCloud {
    /**
     * Each view callback records its name and arguments; in the asserted text an empty message
     * appears as "".
     */
    public static class BindScreen extends Screen<AccountBindPresenter, AccountBindApi> implements AccountBindContract.IAccountBindView {
        public void getVeryCodeSuccess(String extraMessage) {
            heard("getVeryCodeSuccess", extraMessage);
        }

        public void setAccountSuccess(String extraMessage) {
            heard("setAccountSuccess", extraMessage);
        }

        public void onFailed(int status, String msg) {
            heard("onFailed", status, msg);
        }
    }

    @Test
    public void newPhoneIsBoundWithItsCode() {
        TestCloud.login(TestCloud.PASSWORD);
        BindScreen screen = Robolectric.buildActivity(BindScreen.class).setup().get();
        // 13800138001 already belongs to an account, so the server refuses to send a code and
        // onFailed gets 100021000.
        screen.mPresenter.getBindVeriCode("", "13800138001");
        assertEquals("onFailed 100021000 account already bound", screen.next());

        screen.mPresenter.getBindVeriCode("", "13900002222");
        assertEquals("getVeryCodeSuccess \"\"", screen.next());
        // "1234567" is not the code the server sent, so the bind fails with 100021301.
        screen.mPresenter.setBindAccount("", "13900002222", null, "1234567");
        assertEquals("onFailed 100021301 verification code wrong", screen.next());
        screen.mPresenter.setBindAccount("", "13900002222", null, server.verificationCode("13900002222"));
        assertEquals("setAccountSuccess \"\"", screen.next());
        assertEquals("13900002222", server.user("13900002222").get("phone").getAsString());
        // The new phone's record carries userId 10001, the logged-in user, which shows that it was
        // bound to the account and not registered as a new user.
        assertEquals("10001", server.user("13900002222").get("userId").getAsString());
    }
}
