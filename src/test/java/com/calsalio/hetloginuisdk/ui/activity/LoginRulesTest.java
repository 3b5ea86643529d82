/*
 * Checks the input rules the login screens apply before sending anything, by counting what reaches
 * the test server through the requests helper. Input a rule rejects must leave the count at zero,
 * and the first valid input must raise it. The file also covers the resend countdown on the SMS
 * code button and how the SDK's launch variants pass a request code, a preset account and display
 * options. The mobile pattern comes from the server when the screen opens, so the login test waits
 * for it to be saved before typing.
 */
package com.calsalio.hetloginuisdk.ui.activity;

import static com.calsalio.hetloginuisdk.LoginUi.PASSWORD;
import static com.calsalio.hetloginuisdk.LoginUi.PHONE;
import static com.calsalio.hetloginuisdk.LoginUi.click;
import static com.calsalio.hetloginuisdk.LoginUi.next;
import static com.calsalio.hetloginuisdk.LoginUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calsalio.basic.TestCloud;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.basic.utils.Validator;
import com.calsalio.hetloginuisdk.LoginUi;
import com.calsalio.hetloginuisdk.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The rules the login screens rest on: password and account patterns, the countdown, launch modes. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    @Rule
    public final LoginUi.Cloud cloud = new LoginUi.Cloud();

    private int requests(String path) {
        // Counts requests by exact path over the whole test, so every call made since the rule
        // started is included.
        return (int) cloud.server.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void newPasswordsMixLettersAndDigits() {
        Activity host = LoginUi.host();
        SetPwdActivity.startSetPwdActivity(host, PHONE, "no-code-checked", 3);
        SetPwdActivity setPwd = next(host);
        // Each rejected sample breaks a different part of the rule: digits only, letters only, too
        // short, and a character that is neither a letter nor a digit.
        for (String weak : new String[]{"123456", "abcdef", "ab12", "abc_123"}) {
            type(setPwd, R.id.et_password, weak);
            click(setPwd, R.id.btn_next);
            assertEquals(setPwd.getString(R.string.login_static_pwd_format), LoginUi.toast());
        }
        assertEquals(0, requests("/v1/account/password/setPassword"));
        // Six characters mixing letters and digits pass, and exactly one request follows.
        type(setPwd, R.id.et_password, "abc123");
        click(setPwd, R.id.btn_next);
        TestCloud.idleUntil(() -> requests("/v1/account/password/setPassword") == 1);
    }

    @Test
    public void loginChecksPasswordAndAccountBeforeAsking() {
        Activity host = LoginUi.host();
        LoginUi.sdk().startHetLoginActivity(host, null);
        HetLoginActivity login = next(host);
        // Waits until the screen has saved the pattern it fetched, so the checks below run against
        // it.
        TestCloud.idleUntil(() -> SharePreferencesUtil.getString(login, "SavedPhoneRegex") != null);
        assertEquals("^1[3-9]\\d{9}$", Validator.REGEX_MOBILE); // the server's, seed.json

        // Each row holds an account, a password and the toast expected: a password that is too
        // short, one with an underscore, an account that is neither phone nor e-mail, and a number
        // whose second digit, 2, falls outside [3-9].
        String[][] cases = {
                {PHONE, "12345", login.getString(R.string.common_login_pwd_fail)},
                {PHONE, "abc_123", login.getString(R.string.login_pwd_format_error)},
                {"liming", PASSWORD, login.getString(R.string.login_account_format_error)},
                {"12800138000", PASSWORD, login.getString(R.string.login_account_format_error)},
        };
        for (String[] c : cases) {
            type(login, R.id.edt_input_phone_login, c[0]);
            type(login, R.id.edt_input_pass_login, c[1]);
            click(login, R.id.btn_login);
            // The message carries the inputs, so a failing row can be told apart from the others.
            assertEquals(c[0] + "/" + c[1], c[2], LoginUi.toast());
        }
        // No row reached the server.
        assertEquals(0, requests("/v1/account/login"));

        // The password typed for the last row stays in its field, so only the account changes
        // here; an e-mail account logs in as type "5".
        type(login, R.id.edt_input_phone_login, "liming@example.com");
        click(login, R.id.btn_login);
        TestCloud.idleUntil(login::isFinishing);
        assertEquals("5", SharePreferencesUtil.getString(login, "loginType"));
    }

    @Test
    public void aSentCodeHoldsTheButtonUntilTheCountdownEnds() throws Exception {
        LoginUi.offerSmsLogin();
        Activity host = LoginUi.host();
        LoginUi.sdk().startHetLoginActivity(host, null);
        HetLoginActivity login = next(host);
        click(login, R.id.tv_title_sms_login);
        type(login, R.id.et_sms_register_account, PHONE);
        TextView send = login.findViewById(R.id.tv_sms_send_code);
        click(login, R.id.tv_sms_send_code);
        String waiting = login.getString(R.string.login_already_sent);
        // The countdown starts at 120 and may already have ticked once when the wait checks, so
        // both 119 and 118 are accepted.
        TestCloud.idleUntil(() -> send.getText().toString().equals(waiting.replace("XX", "119"))
                || send.getText().toString().equals(waiting.replace("XX", "118")));

        click(login, R.id.tv_sms_send_code);
        // A tap during the countdown sends nothing, so the code request count stays at one.
        assertEquals(1, requests("/v1/account/getVeriCode"));

        // The remaining seconds live in a private field; setting it through reflection lets the
        // next tick end the countdown without waiting two minutes.
        Field left = HetLoginActivity.class.getDeclaredField("mLessTime");
        left.setAccessible(true);
        left.setInt(login, 1); // as when 119 s have passed
        // At zero the button returns to its resend wording, and a tap sends again.
        TestCloud.idleUntil(() -> send.getText().toString().equals(login.getString(R.string.login_func_resend)));
        click(login, R.id.tv_sms_send_code);
        TestCloud.idleUntil(() -> requests("/v1/account/getVeriCode") == 2);
    }

    @Test
    public void launchModesCarryTheRequestCodeAccountAndOptions() {
        Activity host = LoginUi.host();
        try {
            // A result mode without a request code is refused with IllegalArgumentException.
            LoginUi.sdk().startHetLoginActivity(host, HetLoginActivity.LaunchMode.ONE_RESULT, PHONE);
            throw new AssertionError("a result mode without a request code");
        } catch (IllegalArgumentException expected) {
        }

        LoginUi.sdk().startHetLoginActivity(host, HetLoginActivity.LaunchMode.ONE_RESULT, PHONE, 9);
        // peekNextStartedActivityForResult leaves the intent queued, so next(host) can still take
        // the screen from it.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).peekNextStartedActivityForResult();
        assertEquals(9, started.requestCode);
        HetLoginActivity login = next(host);
        assertEquals(PHONE, ((TextView) login.findViewById(R.id.edt_input_phone_login)).getText().toString());

        // With both flags set, the screen hides its top bar as INVISIBLE, not GONE, and back does
        // not close it.
        LoginUi.sdk().startHetLoginActivity(host, null, true, true);
        HetLoginActivity bare = next(host);
        assertEquals(View.INVISIBLE, bare.findViewById(R.id.tophead).getVisibility());
        bare.onBackPressed();
        assertFalse(bare.isFinishing());
    }
}
