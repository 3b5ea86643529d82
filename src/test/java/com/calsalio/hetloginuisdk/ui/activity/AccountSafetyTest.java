/*
 * Drives the account-safety screen under Robolectric against the cloud that the LoginUi.Cloud rule
 * provides, and checks the rows it fills from the server's user record and the screens its rows
 * start. Each test signs in first, by SMS code or by LoginUi.login, and then opens the screen
 * through the SDK. The rows fill only after the server answers, so the tests wait with
 * TestCloud.idleUntil before reading them. Binding goes through the bind helper, and the server's
 * stored user is read back afterwards to confirm the change.
 */
package com.calsalio.hetloginuisdk.ui.activity;

import static com.calsalio.hetloginuisdk.LoginUi.click;
import static com.calsalio.hetloginuisdk.LoginUi.next;
import static com.calsalio.hetloginuisdk.LoginUi.row;
import static com.calsalio.hetloginuisdk.LoginUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.calsalio.basic.TestCloud;
import com.calsalio.basic.utils.MD5;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKRequestURL;
import com.calsalio.hetloginuisdk.LoginUi;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.ui.sdk.ItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account safety: the bindings listed, binding a phone or an e-mail with a code, the password row. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafetyTest {
    /**
     * The rule holds the server these requests reach; tests read its stored users and recorded
     * requests back through cloud.server.
     */
    @Rule
    public final LoginUi.Cloud cloud = new LoginUi.Cloud();

    /** The screen that a tap on the row opens. */
    private static String opens(Activity screen, int id) {
        click(screen, id);
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call after
        // one tap would see a later screen, not this one.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    private static String passwordRow(Activity safe) {
        // The row's left text names the action it offers, which shows whether the account already
        // has a password.
        return ((ItemView) safe.findViewById(R.id.accountsafe_changepwd)).getLeftText();
    }

    /** Binds the account with the code sent to it; the bind screen then opens account safety. */
    private void bind(BindAccountActivity bind, String account) {
        cloud.bind(bind, account);
        // The bind screen goes on to start account safety again; this check pins that as the end
        // of every binding done here.
        assertEquals(HetAccountSafeActivity.class.getName(),
                shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindsAnEmailWithACodeAndOffersToSetAPassword() {
        LoginUi.offerSmsLogin();
        Activity host = LoginUi.host();
        LoginUi.sdk().startHetLoginActivity(host, null);
        cloud.smsLogin(next(host), LoginUi.PHONE_NO_PWD); // a user with no password or e-mail
        shadowOf(host).getNextStartedActivity(); // the offer to set a password, passed over
        LoginUi.sdk().startHetAccountSafeActivity(host);
        HetAccountSafeActivity safe = next(host);
        // The mobile row arrives masked, with eleven digits shown as three digits, four stars and
        // four digits, and only after the server has answered, hence the wait.
        TestCloud.idleUntil(() -> "138****8001".equals(row(safe, R.id.account_safe_mobile)));
        // With no e-mail on the account, the row reads as unbound instead of staying empty.
        assertEquals(safe.getString(R.string.login_func_unbind), row(safe, R.id.accountsafe_email));
        assertEquals("Wang Fang", row(safe, R.id.account_name));
        // An account without a password gets the set-password wording; the second test sees the
        // change wording once a password exists.
        assertEquals(safe.getString(R.string.login_title_set_password), passwordRow(safe));
        TestCloud.idleUntil(() -> safe.lists != null); // the devices bound to the account
        safe.account_logout(null); // its cancellation waits until the scale is unbound
        // The toast shows the cancellation was refused while a device is still bound to the
        // account.
        assertEquals(safe.getString(R.string.login_unbind_device), LoginUi.toast());

        // Tapping the e-mail row opens the bind screen for an e-mail, and bind sends a code there
        // and completes the binding.
        click(safe, R.id.accountsafe_email);
        bind(next(safe), "wang@example.com");
        assertEquals("wang@example.com", cloud.server.user(LoginUi.PHONE_NO_PWD).get("email").getAsString());
        // Once the e-mail is bound, the password row leads to setting a first password by SMS, not
        // to changing one.
        assertEquals(SetSmsPwdActivity.class.getName(), opens(safe, R.id.accountsafe_changepwd));
    }

    @Test
    public void checksThePasswordBeforeChangingThePhone() {
        Activity host = LoginUi.host();
        LoginUi.login(host);
        LoginUi.sdk().startHetAccountSafeActivity(host);
        HetAccountSafeActivity safe = next(host);
        TestCloud.idleUntil(() -> "138****8000".equals(row(safe, R.id.account_safe_mobile)));
        assertEquals("liming@example.com", row(safe, R.id.accountsafe_email));
        assertEquals(safe.getString(R.string.login_title_change_password), passwordRow(safe));

        // Changing a bound phone first asks for the current password; that screen finishes before
        // the bind screen opens from it.
        click(safe, R.id.account_safe_mobile);
        SetPwdActivity check = next(safe);
        type(check, R.id.et_password, LoginUi.PASSWORD);
        click(check, R.id.btn_next);
        TestCloud.idleUntil(check::isFinishing);
        BindAccountActivity bind = next(check);
        // The same bind screen serves a change of phone, and its title tells the two cases apart.
        assertEquals(bind.getString(R.string.login_static_change_phone),
                ((TextView) bind.findViewById(R.id.tv_title_name)).getText().toString());
        bind(bind, "13900000066");
        assertEquals("Li Ming", cloud.server.user("13900000066").get("userName").getAsString());
        // the checked password goes with the binding, and is not kept on disk
        assertEquals(MD5.encrypt(LoginUi.PASSWORD), cloud.server.lastRequest(HetLoginSDKRequestURL.AccountBind.SET_ACCOUNT).get("password"));
        assertNull(SharePreferencesUtil.getString(bind, "bind_pwd_md5"));
        // This account has a password, so the same row opens the change screen instead.
        assertEquals(ChangePwdActivity.class.getName(), opens(safe, R.id.accountsafe_changepwd));
    }
}
