/*
 * Checks that BaseActivity creates LoginScreen's presenter and model from its type arguments and
 * links them to each other and to the screen. It also checks that the same instances survive a
 * pause and resume. A second test checks that a "loginout" post on RxBus reaches the screen and
 * finishes it. TestCloud provides a server and an initialised SDK around each test.
 */
package com.calsalio.basic.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calsalio.basic.TestCloud;
import com.calsalio.basic.data.api.login.LoginModel;
import com.calsalio.basic.data.api.login.LoginPresenter;
import com.calsalio.basic.utils.HetThemeManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Rule
    public final TestCloud cloud = new TestCloud();

    @Before
    public void start() {
        // Set before each test because every test builds a screen after it.
        HetThemeManager.getInstance().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    }


    @Test
    public void presenterAndModelAreMadeAndKeptOverResume() {
        ActivityController<LoginScreen> controller = Robolectric.buildActivity(LoginScreen.class).setup();
        LoginScreen screen = controller.get();
        LoginPresenter presenter = screen.mPresenter;
        LoginModel model = screen.mModel;
        assertNotNull(model);
        assertSame(model, presenter.mModel);
        assertSame(screen, presenter.mView);
        assertSame(screen, presenter.activity);
        // A pause and resume must not create a new presenter or model.
        controller.pause().resume();
        assertSame(presenter, screen.mPresenter);
        assertSame(model, presenter.mModel);
    }

    @Test
    public void loginoutEventClosesTheScreen() {
        LoginScreen screen = Robolectric.buildActivity(LoginScreen.class).setup().get();
        RxBus.getInstance().post("loginout", "logged in elsewhere");
        // Idling lets the posted event reach the screen before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
