package com.calsalio.hetloginbizsdk;

import android.app.Activity;
import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.TestCloud;
import com.calsalio.basic.base.BaseActivity;
import com.calsalio.basic.base.BaseModel;
import com.calsalio.basic.base.BasePresenter;
import com.calsalio.basic.utils.HetThemeManager;
import com.calsalio.cloud.CloudServer;
import com.calsalio.hetloginbizsdk.callback.ILoginCallback;
import com.calsalio.hetloginuisdk.HetLoginSDKDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the login business SDK's tests: the stand-in server (TestCloud), and the SDK started as
 * an app's start does it: HetLoginSDKDelegate.init, then the database with the model classes it
 * added.
 */
public abstract class LoginBizCloud {
    @Rule
    public final TestCloud cloud = new TestCloud();
    protected CloudServer server;

    @Before
    public void startSdk() {
        server = cloud.server;
        Application app = RuntimeEnvironment.getApplication();
        HetLoginSDKDelegate.init(app);
        AppDelegate.initActiveAndroid(app);
        HetThemeManager.getInstance().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    }

    @After
    public void closeDatabase() {
        ActiveAndroid.dispose();
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A screen as the login UI joins one: BaseActivity makes its presenter and model and hands
     * them the activity. It records what the presenter tells it, one line a call.
     */
    public abstract static class Screen<P extends BasePresenter, M extends BaseModel> extends BaseActivity<P, M> {
        private final List<String> calls = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return -1;
        }

        @Override
        public void initView() {
        }

        /** Joined by spaces; an empty string shows as "". */
        protected void heard(String call, Object... args) {
            StringBuilder line = new StringBuilder(call);
            for (Object arg : args) line.append(' ').append("".equals(arg) ? "\"\"" : arg);
            calls.add(line.toString());
        }

        /** The next call the presenter made, waited for. */
        public String next() {
            TestCloud.idleUntil(() -> !calls.isEmpty());
            return calls.remove(0);
        }
    }

    /** An ILoginCallback whose result a test waits for; a failure fails the test. */
    public static class Result<T> implements ILoginCallback<T> {
        private Object[] result;
        private String failure;

        @Override
        public void onSuccess(T data, int flag) {
            result = new Object[]{data};
        }

        @Override
        public void onFailure(int code, String msg, int flag) {
            failure = code + " " + msg;
        }

        @SuppressWarnings("unchecked")
        public T await() {
            TestCloud.idleUntil(() -> result != null || failure != null);
            if (failure != null) throw new AssertionError(failure);
            return (T) result[0];
        }
    }
}
