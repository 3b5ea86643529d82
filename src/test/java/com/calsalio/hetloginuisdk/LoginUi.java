package com.calsalio.hetloginuisdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calsalio.basic.TestCloud;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.cloud.CloudServer;
import com.calsalio.library.login.ILoginListener;
import com.calsalio.library.login.ILoginSDK;
import com.calsalio.library.login.ob.LoginObserver;
import com.calsalio.repast.constant.AppConstant;
import com.calsalio.repast.utils.CloudEnvManager;
import com.calsalio.sdk.HService;
import com.calsalio.share.utils.HetShareSDKConfigUtils;
import com.calsalio.ui.sdk.ItemView;
import com.calsalio.ui.sdk.wheelview.WheelView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The host's part for the login screens' tests: the program started by Robolectric (its
 * Application registers the login module), the stand-in server on loopback with the app's
 * credentials and the app's host setting pointing at it, a host screen that opens the login SDK's
 * screens, and each screen it opens created as Android would.
 */
public final class LoginUi {
    public static final String PHONE = TestCloud.PHONE;
    public static final String PASSWORD = TestCloud.PASSWORD;
    /** Seeded without a password. */
    public static final String PHONE_NO_PWD = "13800138001";

    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    private static final Map<Activity, Long> lastClicks = new WeakHashMap<>();

    private LoginUi() {
    }

    public static CloudServer start() throws IOException {
        CloudServer server = CloudServer.start(AppConstant.INSTANCE.getAPP_ID(), AppConstant.INSTANCE.getAPP_SECRET());
        Application app = RuntimeEnvironment.getApplication();
        SharePreferencesUtil.putString(app, "CloudEnv", "custom");
        SharePreferencesUtil.putString(app, AppConstant.CUSTOM_HOST_KEY, server.host());
        CloudEnvManager.INSTANCE.restoreCloudEnv(new WeakReference<>(app));
        RetrofitManager.release();
        TokenManager.getInstance().clearAuth();
        // a new process: the SDK configuration file is read into this app's preferences, as the
        // app's start does (the reader is made once per process and keeps the first app it got)
        try {
            java.lang.reflect.Field single = HetShareSDKConfigUtils.class.getDeclaredField("mReadConfigUtils");
            single.setAccessible(true);
            single.set(null, null);
            HetShareSDKConfigUtils config = HetShareSDKConfigUtils.getInstance(app);
            config.startParse();
            java.lang.reflect.Field parser = HetShareSDKConfigUtils.class.getDeclaredField("xmlParseService");
            parser.setAccessible(true);
            ((ExecutorService) parser.get(config)).submit(() -> { }).get(10, TimeUnit.SECONDS);
            // and FastClickUtils' one-login-a-second gate starts afresh
            java.lang.reflect.Field last = com.calsalio.hetloginuisdk.utils.FastClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            // and RxPermissions asks through this app, not an earlier test's
            java.lang.reflect.Field permissions = com.calsalio.basic.utils.permissions.RxPermissions.class.getDeclaredField("instance");
            permissions.setAccessible(true);
            permissions.set(null, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** A configuration that offers SMS login, as the SDK's configuration file can. */
    public static void offerSmsLogin() {
        SharePreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "userAccountAndSmsCode", true);
    }

    /** The host's login listener adds what it hears: the user logged in, or "failed " and the message. */
    public static void listen(List<Object> heard) {
        sdk().setLoginListener(new ILoginListener<Object>() {
            public void loginSuccess(Object user) {
                heard.add(user);
            }

            public void loginFailed(String msg) {
                heard.add("failed " + msg);
            }

            public void logoutSuccess(String msg) {
            }

            public void logoutFail(String msg) {
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static ILoginSDK<Object, Object> sdk() {
        return HService.getService(ILoginSDK.class);
    }

    public static Activity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The screen that {@code from} started last, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing started from " + from);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns a screen that next() opened: Android builds it again from the same intent. */
    public static <T extends Activity> T recreate(T screen) {
        ActivityController<T> controller = (ActivityController<T>) controllers.remove(screen);
        controller.recreate();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Closes a screen that next() opened, as Android does after it finishes. */
    public static void destroy(Activity screen) {
        controllers.remove(screen).pause().stop().destroy();
    }

    /** The server for one test, with the program pointed at it (start()). */
    public static class Cloud extends ExternalResource {
        public CloudServer server;

        @Override
        protected void before() throws IOException {
            server = start();
        }

        @Override
        protected void after() {
            // the screens still open end, as Android ends them, so that no countdown runs on
            for (ActivityController<?> controller : controllers.values()) {
                controller.destroy();
            }
            controllers.clear();
            LoginObserver.clear();
            stopCountdowns();
            try {
                server.shutdown();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }

        /** On the login screen: SMS login with the code that the server sent to the phone. */
        public void smsLogin(Activity login, String phone) {
            click(login, R.id.tv_title_sms_login);
            type(login, R.id.et_sms_register_account, phone);
            click(login, R.id.tv_sms_send_code);
            TestCloud.idleUntil(() -> server.verificationCode(phone) != null);
            type(login, R.id.et_sms_very_code, server.verificationCode(phone));
            click(login, R.id.btn_login);
            TestCloud.idleUntil(login::isFinishing);
        }

        /** On the bind screen: the account, the code the server sent to it, and next. */
        public void bind(Activity bind, String account) {
            type(bind, R.id.et_bind_account, account);
            click(bind, R.id.tv_send_code);
            TestCloud.idleUntil(() -> server.verificationCode(account) != null);
            type(bind, R.id.et_very_code, server.verificationCode(account));
            click(bind, R.id.btn_next);
            TestCloud.idleUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
        }
    }

    /**
     * The code countdowns of the screens next() opened tick on their own threads for two minutes, into
     * later tests' main loopers: they stop when the test ends.
     */
    private static void stopCountdowns() {
        try {
            for (Activity screen : controllers.keySet()) {
                for (java.lang.reflect.Field field : screen.getClass().getDeclaredFields()) {
                    if (field.getType() == ScheduledExecutorService.class) {
                        field.setAccessible(true);
                        ScheduledExecutorService countdown = (ScheduledExecutorService) field.get(screen);
                        if (countdown != null) countdown.shutdownNow();
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        controllers.clear();
    }

    /** Logs in with the seeded account's password through the login screen. */
    public static void login(Activity host) {
        HService.getService(ILoginSDK.class).startHetLoginActivity(host, null);
        Activity login = next(host);
        type(login, R.id.edt_input_phone_login, PHONE);
        type(login, R.id.edt_input_pass_login, PASSWORD);
        click(login, R.id.btn_login);
        TestCloud.idleUntil(login::isFinishing);
    }

    /** Hands a finished screen's result to the screen that started it for one, as Android does. */
    public static void returnResult(Activity from, Activity screen) {
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TestCloud.idleUntil(() -> true);
    }

    /** The right-hand text of an ItemView row. */
    public static String row(Activity screen, int id) {
        return ((ItemView) screen.findViewById(id)).getRightText();
    }

    /** Turns the wheels of the wheel dialog on top to these items and confirms. */
    public static void pick(int... items) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.base_wheel_view_1, R.id.base_wheel_view_2, R.id.base_wheel_view_3};
        for (int i = 0; i < items.length; i++) {
            ((WheelView) dialog.findViewById(wheels[i])).setCurrentItem(items[i]);
        }
        dialog.findViewById(R.id.base_wheel_view_btn_right).performClick();
        TestCloud.idleUntil(() -> true);
    }

    /** Waits until the dialog on top, such as a screen's loading dialog, has closed. */
    public static void awaitDialogClosed() {
        TestCloud.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps an item of the sheet dialog on top. */
    public static void sheet(int item) {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_sheet_content)).getChildAt(item).performClick();
        TestCloud.idleUntil(() -> true);
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps as a user does, a second after the last tap on the same screen at the soonest. */
    public static void click(Activity screen, int id) {
        long soonest = lastClicks.getOrDefault(screen, 0L) + 1000;
        TestCloud.idleUntil(() -> System.currentTimeMillis() >= soonest);
        screen.findViewById(id).performClick();
        lastClicks.put(screen, System.currentTimeMillis());
        TestCloud.idleUntil(() -> true);
    }

    public static String toast() {
        TestCloud.idleUntil(() -> true);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the toast shows the text, or fails with what it shows. */
    public static void awaitToast(String text) {
        try {
            TestCloud.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast: " + ShadowToast.getTextOfLatestToast() + ", expected " + text);
        }
    }
}
