/*
 * Exercises the main login screen opened for a result: password login, SMS login when it is
 * offered, the controls the bundled configuration shows, and the toast for each failed attempt. A
 * login observer and the SDK's listener both feed one list, so a successful login is heard twice,
 * once per channel. The listener is cleared after each test so it does not outlive its test.
 * Success is read back from the SDK session and from the account and login type kept in shared
 * preferences.
 */
package com.calsalio.hetloginuisdk.ui.activity;

import static com.calsalio.hetloginuisdk.LoginUi.PASSWORD;
import static com.calsalio.hetloginuisdk.LoginUi.PHONE;
import static com.calsalio.hetloginuisdk.LoginUi.awaitToast;
import static com.calsalio.hetloginuisdk.LoginUi.click;
import static com.calsalio.hetloginuisdk.LoginUi.next;
import static com.calsalio.hetloginuisdk.LoginUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calsalio.basic.TestCloud;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginuisdk.LoginUi;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.library.login.ob.LoginObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HetLoginActivityTest {
    @Rule
    public final LoginUi.Cloud cloud = new LoginUi.Cloud();
    /**
     * Filled by both the observer and the SDK listener, so its size counts announcements across
     * both channels.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void listen() {
        LoginObserver.registerObserver(heard::add);
        LoginUi.listen(heard);
    }

    @After
    public void stop() {
        // The SDK's listener is shared, so clearing it keeps the next test from hearing this one's
        // events.
        LoginUi.sdk().setLoginListener(null);
    }

    private HetLoginActivity open(Activity host) {
        // NORMAL_RESULT with request code 5 starts the screen for a result, which lets the
        // password test read RESULT_OK from it.
        LoginUi.sdk().startHetLoginActivity(host, HetLoginActivity.LaunchMode.NORMAL_RESULT, null, 5);
        return next(host);
    }

    @Test
    public void logsInWithPassword() {
        Activity host = LoginUi.host();
        HetLoginActivity login = open(host);
        type(login, R.id.edt_input_phone_login, PHONE);
        type(login, R.id.edt_input_pass_login, PASSWORD);
        click(login, R.id.btn_login);
        TestCloud.idleUntil(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(LoginUi.sdk().isLogin());
        assertEquals("10001", ((HetUserInfoBean) LoginUi.sdk().getUserModel()).getUserId());
        assertEquals(PHONE, SharePreferencesUtil.getString(login, "loginAccount"));
        // Password login with a phone number is recorded as type "4"; the SMS login below records
        // "6".
        assertEquals("4", SharePreferencesUtil.getString(login, "loginType"));
        assertEquals(2, heard.size()); // the observer and the host's listener, once each
    }

    @Test
    public void showsTheOptionsTheConfigurationGives() {
        HetLoginActivity login = open(LoginUi.host()); // hetLoginSDKConfigs.xml
        assertEquals(login.getString(R.string.login_input_phone_email),
                ((TextView) login.findViewById(R.id.edt_input_phone_login)).getHint().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tvLoginTitle).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.ll_account_ams_login_title).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_third_login).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_third_wx).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_third_wb).getVisibility());
        // The configuration hides this third-party button while the other two stay visible.
        assertEquals(View.GONE, login.findViewById(R.id.iv_third_qq).getVisibility());
    }

    @Test
    public void logsInWithSmsCodeSentByTheServer() {
        // SMS login must be offered before the screen opens; only then does its tab show.
        LoginUi.offerSmsLogin();
        HetLoginActivity login = open(LoginUi.host());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_account_ams_login_title).getVisibility());
        cloud.smsLogin(login, PHONE);
        assertTrue(LoginUi.sdk().isLogin());
        assertEquals("6", SharePreferencesUtil.getString(login, "loginType"));
        assertEquals(2, heard.size());
    }

    @Test
    public void showsTheMessageOfEachFailure() throws Exception {
        HetLoginActivity login = open(LoginUi.host());
        // Empty fields are caught on the device, the account first and then the password, before
        // any request is sent.
        click(login, R.id.btn_login);
        awaitToast(login.getString(R.string.login_account_pwd_not_null));
        type(login, R.id.edt_input_phone_login, PHONE);
        click(login, R.id.btn_login);
        awaitToast(login.getString(R.string.login_input_pwd));

        type(login, R.id.edt_input_pass_login, "Wrong123");
        click(login, R.id.btn_login);
        // A wrong password brings the server's error code, which the screen maps to its own
        // string.
        awaitToast(login.getString(R.string.login_error_code_100021500));

        Thread.sleep(1000); // the SDK takes one login request a second
        type(login, R.id.edt_input_phone_login, "13900000009");
        click(login, R.id.btn_login);
        // The unknown-account message has placeholders: ** takes the kind of account and ## takes
        // the account itself.
        awaitToast(login.getString(R.string.login_error_code_100021001)
                .replace("**", login.getString(R.string.login_func_mobile)).replace("##", "13900000009"));

        // After every failure the screen stays open and no session exists.
        assertFalse(login.isFinishing());
        assertFalse(LoginUi.sdk().isLogin());
    }
}
