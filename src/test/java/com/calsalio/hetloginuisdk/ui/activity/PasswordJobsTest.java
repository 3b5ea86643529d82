/*
 * Walks the password flows end to end against the test server: registering with a code and then
 * setting a password, recovering a lost one, setting a first password after SMS login, changing
 * one, and confirming the account with a code before cancellation. enterCode and password tie the
 * tests to the server's state. The code typed is the one the server issued, and a stored password
 * is compared with the MD5 of what was typed. The screens chain through started activities, so
 * each test waits for a screen to finish or to start another before taking the next from it. The
 * cancellation check is seen through the requests SettingSDK records.
 */
package com.calsalio.hetloginuisdk.ui.activity;

import static com.calsalio.hetloginuisdk.LoginUi.PHONE;
import static com.calsalio.hetloginuisdk.LoginUi.PHONE_NO_PWD;
import static com.calsalio.hetloginuisdk.LoginUi.awaitToast;
import static com.calsalio.hetloginuisdk.LoginUi.click;
import static com.calsalio.hetloginuisdk.LoginUi.next;
import static com.calsalio.hetloginuisdk.LoginUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calsalio.basic.TestCloud;
import com.calsalio.basic.utils.MD5;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKRequestURL;
import com.calsalio.hetloginuisdk.LoginUi;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.library.login.ob.LoginObserver;
import com.calsalio.setting.SettingSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Register, find, set and change a password, and the check before an account's cancellation. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {
    @Rule
    public final LoginUi.Cloud cloud = new LoginUi.Cloud();

    private String password(String account) {
        // The server holds the MD5 digest, so callers compare the result with MD5.encrypt of the
        // plain text.
        return cloud.server.user(account).get("password").getAsString();
    }

    /** On a code screen: sends the code to the account and types the code that the server sent. */
    private void enterCode(Activity screen, String account) {
        click(screen, R.id.tv_send_code);
        // A code exists only once the server has handled the send, so the wait polls for it before
        // it is read again and typed.
        TestCloud.idleUntil(() -> cloud.server.verificationCode(account) != null);
        type(screen, R.id.et_very_code, cloud.server.verificationCode(account));
    }

    private HetLoginActivity loginScreen(Activity host) {
        LoginUi.sdk().startHetLoginActivity(host, null);
        return next(host);
    }

    @Test
    public void registersWithACodeAndSetsThePassword() {
        HetLoginActivity login = loginScreen(LoginUi.host());
        click(login, R.id.tv_register);
        HetRegisterFindPwdActivity register = next(login);
        type(register, R.id.et_register_account, "13900000009");
        enterCode(register, "13900000009");
        click(register, R.id.btn_next);
        // The first Next is refused with a toast until the user terms box is ticked; the second
        // tap goes through.
        awaitToast(register.getString(R.string.login_agree_user_rules));
        ((android.widget.CheckBox) register.findViewById(R.id.cb_user_guide)).setChecked(true);
        click(register, R.id.btn_next);
        TestCloud.idleUntil(register::isFinishing);

        SetPwdActivity setPwd = next(register);
        type(setPwd, R.id.et_password, "abc12345");
        click(setPwd, R.id.btn_next);
        // Setting the password logs the new user in and starts another screen, so the wait watches
        // for that start.
        TestCloud.idleUntil(() -> shadowOf(setPwd).peekNextStartedActivity() != null);

        assertEquals(MD5.encrypt("abc12345"), password("13900000009"));
        assertTrue(LoginUi.sdk().isLogin());
        assertEquals(SetPersonalInfoActivity.class.getName(),
                shadowOf(setPwd).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void findsALostPasswordAndSetsANewOne() {
        HetLoginActivity login = loginScreen(LoginUi.host());
        click(login, R.id.tv_findpass);
        HetRegisterFindPwdActivity find = next(login);
        type(find, R.id.et_register_account, PHONE);
        enterCode(find, PHONE);
        click(find, R.id.btn_next);
        TestCloud.idleUntil(find::isFinishing);

        SetPwdActivity setPwd = next(find);
        type(setPwd, R.id.et_password, "New12345");
        click(setPwd, R.id.btn_next);
        // Recovery reports success with a toast.
        awaitToast(setPwd.getString(R.string.login_find_pwd_success));

        assertEquals(MD5.encrypt("New12345"), password(PHONE));
        // Recovery sends the user back to the login screen, carrying the account as an extra under
        // HetLoginActivity.TAG.
        Intent back = shadowOf(setPwd).getNextStartedActivity();
        assertEquals(HetLoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(PHONE, back.getStringExtra(HetLoginActivity.TAG));
    }

    @Test
    public void setsAPasswordAfterSmsLoginAndAnnouncesTheLoginOnce() {
        List<Object> heard = new ArrayList<>();
        LoginObserver.registerObserver(heard::add);
        LoginUi.offerSmsLogin();
        HetLoginActivity login = loginScreen(LoginUi.host());
        cloud.smsLogin(login, PHONE_NO_PWD);
        assertTrue(heard.isEmpty()); // not yet: the user is asked to set a password first

        SetSmsPwdActivity setPwd = LoginUi.recreate(next(login)); // turning the screen announces nothing
        type(setPwd, R.id.change_pwd_newpwd, "abc12345");
        click(setPwd, R.id.change_pwd_submit);
        TestCloud.idleUntil(setPwd::isFinishing);
        // Destroying the finished screen shows that teardown announces nothing more, so the count
        // stays at one.
        LoginUi.destroy(setPwd);

        assertEquals(MD5.encrypt("abc12345"), password(PHONE_NO_PWD));
        assertEquals(1, heard.size());
    }

    @Test
    public void changesThePassword() {
        Activity host = LoginUi.host();
        LoginUi.login(host);
        ChangePwdActivity.startChangePwdActivity(host);
        ChangePwdActivity change = next(host);
        type(change, R.id.change_pwd_older, "Wrong123");
        type(change, R.id.change_pwd_newpwd, "New12345");
        change.findViewById(R.id.change_pwd_submit).performClick(); // a double tap asks once
        click(change, R.id.change_pwd_submit);
        TextView result = change.findViewById(R.id.change_pwd_result);
        TestCloud.idleUntil(() -> result.getVisibility() == View.VISIBLE);
        // A refused change shows the server's message in the result view on the screen and leaves
        // the screen open.
        assertEquals(change.getString(R.string.login_error_code_100021500), result.getText().toString());

        type(change, R.id.change_pwd_older, LoginUi.PASSWORD);
        click(change, R.id.change_pwd_submit);
        TestCloud.idleUntil(change::isFinishing);
        assertEquals(MD5.encrypt("New12345"), password(PHONE));
        // Two UPDATE requests in all: one for the doubled tap with the wrong old password, and one
        // for the correct retry.
        assertEquals(2, cloud.server.requests().stream().filter(r -> r.path.equals(HetLoginSDKRequestURL.Password.UPDATE)).count());
    }

    @Test
    public void checksTheAccountBeforeItsCancellation() {
        // SettingSDK.REQUESTS is static and outlives a test, so it is emptied first to make the
        // count below exact.
        SettingSDK.REQUESTS.clear();
        Activity host = LoginUi.host();
        LoginUi.login(host);
        CheckActivity.startCheckActivity(host, PHONE);
        CheckActivity check = next(host);
        // The account arrives already filled in from the start argument.
        assertEquals(PHONE, ((TextView) check.findViewById(R.id.tv_register_account)).getText().toString());
        enterCode(check, PHONE);
        click(check, R.id.btn_next);
        TestCloud.idleUntil(check::isFinishing);

        // Once the code checks out, the screen hands exactly one request to the settings side,
        // naming itself as the activity, with no content, and marked as coming from login.
        assertEquals(1, SettingSDK.REQUESTS.size());
        SettingSDK.Request request = SettingSDK.REQUESTS.get(0);
        assertSame(check, request.activity);
        assertNull(request.content);
        assertTrue(request.fromLogin);
    }
}
