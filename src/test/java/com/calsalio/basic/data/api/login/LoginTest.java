/*
 * Runs LoginScreen's presenter against the server. A login sets the token, posts "loginSucess" on
 * RxBus and caches the login without the plain password. Logout then sends a GET that carries the
 * token from that login. The other tests check the loading dialog's text and that it is hidden
 * after the call, including when two calls on one path are in flight at once.
 */
package com.calsalio.basic.data.api.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.calsalio.basic.R;
import com.calsalio.basic.TestCloud;
import com.calsalio.basic.base.LoginScreen;
import com.calsalio.basic.base.RxBus;
import com.calsalio.basic.constact.ComParamContact;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.dlg.HeTCustomNetWorkProgressDialog;
import com.calsalio.basic.utils.ACache;
import com.calsalio.basic.utils.HetThemeManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final TestCloud cloud = new TestCloud();
    private LoginScreen screen;

    @Before
    public void start() {
        HetThemeManager.getInstance().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        // A fresh screen is built for each test, after the theme is set.
        screen = Robolectric.buildActivity(LoginScreen.class).setup().get();
    }


    @Test
    public void accountLoginAndLogout() {
        AtomicReference<Object> event = new AtomicReference<>();
        // The subscriber is registered under the LoginTest.class tag and removed by that tag once
        // the login is seen, so it does not outlive the test.
        RxBus.getInstance().register("loginSucess", event::set, LoginTest.class);
        screen.mPresenter.login(TestCloud.PHONE, TestCloud.PASSWORD);
        TestCloud.idleUntil(() -> screen.loggedIn);
        RxBus.getInstance().clear(LoginTest.class);
        assertTrue(TokenManager.getInstance().isLogin());
        assertNotNull(event.get());
        assertNotNull(LoginCache.getInstance().get());
        // The cached login string must not contain the plain password.
        assertFalse(ACache.get(screen, "logincache").getAsString("LoginCache").contains(TestCloud.PASSWORD));

        // The token is read before logout, so the value compared is the one the login produced.
        String token = TokenManager.getInstance().getAuthModel().getAccessToken();
        assertTrue(TestCloud.await(screen.mModel.logout()).isOk());
        // lastRequest returns the recorded method and fields of the latest request on a path.
        assertEquals("GET", cloud.server.lastRequest(ComParamContact.Loginout.PATH).method);
        assertEquals(token, cloud.server.lastRequest(ComParamContact.Loginout.PATH).get("accessToken"));
    }

    @Test
    public void loadingDialogIsShownAndHiddenForTheRequest() {
        screen.mPresenter.login(TestCloud.PHONE, TestCloud.PASSWORD);
        TestCloud.idleUntil(() -> screen.loggedIn);
        // The latest dialog is the one the login showed. By now the final idle in idleUntil has
        // run its dismissal.
        HeTCustomNetWorkProgressDialog dialog = (HeTCustomNetWorkProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.common_basic_login_ing),
                ((TextView) dialog.findViewById(R.id.process_loading_view_text)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    /** Two logins in flight at once: the first to finish drops the path's tag, yet both dialogs go. */
    @Test
    public void loadingDialogsOfTwoCallsOnOnePathAreBothHidden() {
        synchronized (cloud.server) { // the server answers under this lock, so both calls stay in flight
            screen.mPresenter.login(TestCloud.PHONE, TestCloud.PASSWORD);
            screen.mPresenter.login(TestCloud.PHONE, TestCloud.PASSWORD);
            // Two shown dialogs prove that each call opened its own dialog before either got an
            // answer.
            TestCloud.idleUntil(() -> ShadowDialog.getShownDialogs().size() == 2);
        }
        // Once the lock is released both calls are answered, and every dialog shown must be
        // hidden.
        TestCloud.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
