package com.calsalio.hetloginbizsdk;

import android.app.Activity;
import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.TestCloud;
import com.calsalio.basic.utils.HetThemeManager;
import com.calsalio.cloud.CloudServer;
import com.calsalio.hetloginbizsdk.callback.ILoginCallback;
import com.calsalio.hetloginuisdk.HetLoginSDKDelegate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * The login business SDK started as an app's start does it (after TestCloud's HTTP set-up):
 * HetLoginSDKDelegate.init, then the database with the model classes it added.
 */
public final class LoginBizCloud {
    private LoginBizCloud() {
    }

    public static CloudServer start() throws IOException {
        CloudServer server = TestCloud.start();
        Application app = RuntimeEnvironment.getApplication();
        HetLoginSDKDelegate.init(app);
        AppDelegate.initActiveAndroid(app);
        HetThemeManager.getInstance().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return server;
    }

    public static void stop(CloudServer server) throws IOException {
        ActiveAndroid.dispose();
        server.shutdown();
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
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
