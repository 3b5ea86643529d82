/*
 * Tests that LoginApi.logout undoes a login on every side, against the server and activity() that
 * the test uses from LoginBizCloud. The test logs in through TestCloud and stores a user model. It
 * then subscribes one shared list to three channels: the LoginObserver, the RxManage
 * "logout_success" tag and the SDK login listener. After logout it waits for the listener and
 * checks the token, the server's logout request, the user store, the ACache entry, and that each
 * channel was heard once. The @After step drops the observer and bus subscriptions so that they
 * cannot collect events in later tests.
 */
package com.calsalio.hetloginbizsdk.api.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calsalio.basic.TestCloud;
import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.utils.ACache;
import com.calsalio.hetloginbizsdk.LoginBizCloud;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;
import com.calsalio.library.login.ILoginListener;
import com.calsalio.library.login.ob.LoginObserver;
import com.calsalio.library.login.ob.LoginState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginApiTest extends LoginBizCloud {
    /**
     * Runs after each test, pass or fail, so that the static observer list and the bus tag do not
     * carry this test's lambdas into the next test.
     */
    @After
    public void forgetListeners() {
        LoginObserver.clear();
        RxManage.getInstance().unregister("logout_success");
    }

    @Test
    public void logoutClearsTokenAndUserAndTellsEveryone() {
        // The process starts without a token, so isLogin() is false before TestCloud.login and
        // true after it.
        assertFalse(LoginApi.isLogin());
        TestCloud.login(TestCloud.PASSWORD);
        assertTrue(LoginApi.isLogin());
        HetUserInfoBean user = new HetUserInfoBean();
        user.setUserId("10001");
        // A stored user gives logout something to clear; the later checks need it to be there
        // first.
        HetUserManager.getInstance().setUserModel(user);
        assertNotNull(HetUserManager.getInstance().getUserModel());

        List<Object> heard = new ArrayList<>();
        // The list fills from three channels: the observer adds LoginState.LOGOUT, the bus adds
        // "", and the listener adds "listener".
        LoginObserver.registerObserver(heard::add);
        RxManage.getInstance().register("logout_success", heard::add);
        LoginApi.setLoginListener(new ILoginListener<HetUserInfoBean>() {
            public void loginSuccess(HetUserInfoBean u) {
            }

            public void loginFailed(String msg) {
            }

            public void logoutSuccess(String msg) {
                heard.add("listener");
            }

            public void logoutFail(String msg) {
                heard.add("listener failed");
            }
        });
        LoginApi.logout(activity());
        // Waits for the listener callback, and so for the whole logout, before any assertion runs.
        TestCloud.idleUntil(() -> heard.contains("listener"));

        assertFalse(LoginApi.isLogin());
        assertNotNull(server.lastRequest("/v1/account/logout"));
        assertTrue(HetUserManager.getInstance().getUserBeans().isEmpty());
        assertNull(ACache.get(RuntimeEnvironment.getApplication()).getAsObject("userModel"));
        // Three entries means one per channel; "listener failed" in place of "listener" would mean
        // the logout failed.
        assertEquals(3, heard.size());
        assertTrue(heard.contains(LoginState.LOGOUT) && heard.contains(""));
    }
}
