/*
 * Starts a CloudServer before each test and shuts it down after, through JUnit's ExternalResource.
 * Between the two it resets the HTTP client managers and points the SDK at the server's host with
 * fixed credentials, then clears the auth held in TokenManager. Observables and callbacks deliver
 * on the main looper, which Robolectric keeps paused, so await and idleUntil pump it by hand until
 * a result or error appears. loginParams and login build a signed password login and send it
 * through the SDK's own Retrofit service.
 */
package com.calsalio.basic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calsalio.basic.constact.ComParamContact;
import com.calsalio.basic.data.api.login.LoginService;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.cloud.CloudServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Observable;

/**
 * Test rule and set-up: the stand-in server on loopback and the SDK pointed at it as an app's start does
 * (credentials, host, AppDelegate.init); waiting for results delivered on the main looper.
 */
public final class TestCloud extends ExternalResource {
    public static final String APP_ID = "30590";
    public static final String APP_SECRET = "4b1eb53d7acc6c8be0c3cf5c5c7a2f7a";
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "Test1234";

    public CloudServer server;

    @Override
    protected void before() throws IOException {
        // Runs ahead of each test; tests reach the running server through the rule's server field.
        server = start();
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (IOException e) {
            // after() cannot throw a checked exception, so a failed shutdown is rethrown
            // unchecked.
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static CloudServer start() throws IOException {
        // The managers are released before the host is set and AppDelegate.init runs. Auth is
        // cleared last, so a token from an earlier test in the same process is not carried into
        // the next one.
        CloudServer server = CloudServer.start(APP_ID, APP_SECRET);
        OkHttpManager.release();
        RetrofitManager.release();
        AppDelegate.setAppIdInfo(APP_ID, APP_SECRET);
        AppDelegate.setHost(server.host());
        AppDelegate.init(RuntimeEnvironment.getApplication());
        TokenManager.getInstance().clearAuth();
        return server;
    }

    /** The signed form of a password login, as the login SDK builds it. */
    @SuppressWarnings("unchecked")
    public static TreeMap<String, String> loginParams(String path, String password) {
        // The password goes out only in the form MD5.encrypt4login gives with the app secret. Path
        // and https flag are set before the sign, because SigningTest shows the sign covers the
        // scheme, host and path.
        return new HetParamsMerge().add("account", PHONE)
                .add("password", com.calsalio.basic.utils.MD5.encrypt4login(password, APP_SECRET))
                .setPath(path).isHttps(true).sign(true).timeStamp(true).getParams();
    }

    /** A password login through a Retrofit service from RetrofitManager; the token is kept. */
    public static AuthModel login(String password) {
        return await(RetrofitManager.getRetrofit(null).create(LoginService.class).login(ComParamContact.Login.PATH,
                loginParams(ComParamContact.Login.PATH, password))).getData();
    }

    /** Idles the main looper until the condition holds, at most 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        // The deadline is 10_000 ms from the first check; the condition is tested before each
        // round of idling.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Runs the main-looper tasks posted so far. The 5 ms sleep gives network threads time
            // to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs tasks posted alongside the one that made the condition true, such as
        // a dialog dismissed after a success callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first item, or the error as thrown. */
    public static <T> T await(Observable<T> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // The item is wrapped in an array so that a null item still counts as arrived. RxJava's
        // first() takes one item and turns an empty completion into an error.
        observable.first().subscribe(v -> result.set(new Object[]{v}), error::set);
        idleUntil(() -> result.get() != null || error.get() != null);
        if (error.get() != null) {
            // Checked throwables are wrapped so callers need no throws clause; awaitError unwraps
            // them again.
            throw error.get() instanceof RuntimeException ? (RuntimeException) error.get() : new RuntimeException(error.get());
        }
        return (T) ((Object[]) result.get())[0];
    }

    public static Throwable awaitError(Observable<?> observable) {
        try {
            await(observable);
        } catch (RuntimeException e) {
            // A wrapped cause is returned as itself, but an ApiException is returned whole, cause
            // or not, so its code stays readable.
            return e.getCause() != null && !(e instanceof com.calsalio.basic.data.http.retrofit2.exception.ApiException) ? e.getCause() : e;
        }
        // Reached only when the observable delivered an item instead of failing.
        throw new AssertionError("no error");
    }
}
