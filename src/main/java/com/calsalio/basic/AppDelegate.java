/*
 * Static entry point that prepares app-wide services and tracks which API host environment is in
 * use. Call init or initHttp first: they store the Application, configure the shared HTTP client
 * through AppNetDelegate, start Fresco when its classes exist, create the ACache, and fetch
 * network time for TokenManager. The chosen environment (test, pre or release) is persisted in
 * ACache under the key switchNet. loadHost turns it into the active host and AppConstant.hostType,
 * and switchNet1 lets a user pick a new environment and rebuilds the HTTP clients.
 */
package com.calsalio.basic;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.calsalio.basic.base.NetWorkSwitchActivity;
import com.calsalio.basic.base.helper.INetWorkChangeCallback;
import com.calsalio.basic.base.helper.INetWorkChangeListener;
import com.calsalio.basic.base.helper.InternetManaeger;
import com.calsalio.basic.constact.AppConstant;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.UserLoginStatusManager;
import com.calsalio.basic.data.api.utils.Api;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.StrategyBean;
import com.calsalio.basic.utils.ACache;
import com.calsalio.basic.utils.DateTimeUtils;
import com.calsalio.basic.utils.ImagePipelineConfigUtils;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.log.Logc;

import java.util.HashSet;
import java.util.Set;

import rx.functions.Action1;

public class AppDelegate {

    /**
     * Set by init or initHttp; until then getAppContext returns null and initFresco does nothing.
     */
    private static Application app = null;

    public static Context getAppContext() {
        return app == null ? null : app.getApplicationContext();
    }

    /**
     * Holds the persisted host choice under the key switchNet; it is created lazily by whichever
     * of init, initHttp, loadHost or switchNet1 runs first.
     */
    private static ACache appAcache = null;

    private static Set<Class> activeAndroidModelClasses = new HashSet<>();

    /**
     * Records which of init or initHttp ran last, so that switchNet1 rebuilds the client the same
     * way after a host change.
     */
    private static boolean httpsInit = false;

    /**
     * loadHost runs first, so the persisted host is already in place before the rest of this setup
     * runs.
     */
    public static void init(final Application context) {
        app = context;
        loadHost(context);
        AppNetDelegate.initOkHttps(context);
        httpsInit = true;
        initFresco();
        if (appAcache == null) {
            appAcache = ACache.get(getAppContext());
        }
        // The network-time lookup runs on a new thread, so the timestamp reaches TokenManager some
        // time after init has returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Long time = DateTimeUtils.getNetTime();
                TokenManager.getInstance().setTimestamp(time);
            }
        }).start();
    }

    /**
     * Unlike init, this skips loadHost and certificate setup, leaving the host as AppGlobalHost
     * currently has it.
     */
    public static void initHttp(final Application context) {
        app = context;
        AppNetDelegate.initOkHttp(context);
        httpsInit = false;

        initFresco();
        if (appAcache == null) {
            appAcache = ACache.get(getAppContext());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Long time = DateTimeUtils.getNetTime();
                TokenManager.getInstance().setTimestamp(time);
            }
        }).start();
    }

    public static String getHttpVersion() {
        return AppNetDelegate.getHttpVersion();
    }

    private static void initFresco() {
        if (app == null)
            return;

        if (hasFresco()) {
            Fresco.initialize(app, ImagePipelineConfigUtils.getDefaultImagePipelineConfig(app));
        }
    }

    /**
     * Probing by class name lets apps that leave Fresco out skip both initializing and shutting it
     * down.
     */
    private static boolean hasFresco() {
        try {
            Class.forName("com.facebook.drawee.backends.pipeline.Fresco");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void initActiveAndroid() {
        AppSqliteDelegate.initActiveAndroid(app);
    }

    public static void initActiveAndroid(Application context) {
        AppSqliteDelegate.initActiveAndroid(context);
    }

    public static void initActiveAndroid(int dataBaeVersion) {
        AppSqliteDelegate.initActiveAndroid(app, dataBaeVersion);
    }

    public static void initActiveAndroidRelative(int dataBaeVersion) {

        AppSqliteDelegate.initActiveAndroidRelative(app, dataBaeVersion);
    }

    public static void addModelClass(Class... modelClass) {
        AppSqliteDelegate.addModelClass(modelClass);
    }

    public static void initActiveAndroid(String databaseName, int dataBaeVersion) {
        AppSqliteDelegate.initActiveAndroid(app, databaseName, dataBaeVersion);
    }

    public static void setDatabaseName(String database) {
        AppSqliteDelegate.setDatabaseName(database);
    }

    public static void setDatabaseVersion(int version) {
        AppSqliteDelegate.setDatabaseVersion(version);
    }

    /**
     * Releases in this order: Fresco when present, the database, login status, the connectivity
     * manager, then the network delegate's event bus.
     */
    public static void onTerminate() {
        if (hasFresco())
            Fresco.shutDown();
        AppSqliteDelegate.onTerminate();

        UserLoginStatusManager.getInstance().onTerminate();

        InternetManaeger.getInstnce().release();
        //离开
        AppNetDelegate.onTerminate();
    }

    /**
     * Empty or null hosts are ignored; otherwise this writes the HTTPS host, exactly like
     * setHostHttps.
     */
    public static void setHost(String host) {
        if (TextUtils.isEmpty(host))
            return;
        AppGlobalHost.setHostHttps(host);
    }

    public static void setHostHttps(String host) {
        if (TextUtils.isEmpty(host))
            return;
        AppGlobalHost.setHostHttps(host);
    }

    public static void setHostHttp(String host) {
        if (TextUtils.isEmpty(host))
            return;
        AppGlobalHost.setHostHttp(host);
    }

    public static void setAppId(String appId) {
        if (TextUtils.isEmpty(appId))
            return;
        AppConstant.APPID = appId;
    }

    public static void setAppSecret(String appSecret) {
        if (TextUtils.isEmpty(appSecret))
            return;
        AppConstant.APP_SECRET = appSecret;
    }

    /**
     * If appId is empty, neither value changes; if only appSecret is empty, the new appId is kept
     * and the old secret stays.
     */
    public static void setAppIdInfo(String appId, String appSecret) {
        if (TextUtils.isEmpty(appId))
            return;
        AppConstant.APPID = appId;
        if (TextUtils.isEmpty(appSecret))
            return;
        AppConstant.APP_SECRET = appSecret;
    }

    public static void switchNet(Context context, String appGlobal) {
        Intent intent = new Intent(context, NetWorkSwitchActivity.class);
        intent.putExtra("host", appGlobal);
        context.startActivity(intent);

    }

    /**
     * The listener travels in a static field of NetWorkSwitchActivity rather than in the Intent,
     * so it replaces any listener set by an earlier call.
     */
    public static void switchNet(Context context, String appGlobal, INetWorkChangeListener netWorkChangeListener) {

        Intent intent = new Intent(context, NetWorkSwitchActivity.class);
        intent.putExtra("host", appGlobal);
        NetWorkSwitchActivity.listener = netWorkChangeListener;
        context.startActivity(intent);
    }

    public static void switchNet(Context context, String appGlobal, INetWorkChangeCallback netWorkChangeCallback) {

        Intent intent = new Intent(context, NetWorkSwitchActivity.class);
        intent.putExtra("host", appGlobal);
        NetWorkSwitchActivity.netWorkChangeCallback = netWorkChangeCallback;
        context.startActivity(intent);
    }

    /**
     * Shows a three-item chooser. After a pick it stores the choice and notifies callback, then
     * releases the OkHttp and Retrofit managers and reinitializes them in the mode recorded by
     * httpsInit.
     */
    public static void switchNet1(final Context context, final Handler.Callback callback) {

        if (appAcache == null) {
            appAcache = ACache.get(getAppContext());
        }
        AlertDialog.Builder dlg = new AlertDialog.Builder(context);
        dlg.setItems(new String[]{context.getString(R.string.common_basic_test_address), context.getString(R.string.common_basic_pre_address), context.getString(R.string.common_basic_product_address)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 maps to test, 1 to pre, and anything else to release.
                        // AppConstant.hostType is not changed here, so getHostType keeps the value
                        // from the last loadHost.
                        if (which == 0) {
                            AppDelegate.setHost(AppGlobalHost.TEST_HOST);
                            appAcache.put("switchNet", "test");
                        } else if (which == 1) {
                            AppDelegate.setHost(AppGlobalHost.PRE_HOST);
                            appAcache.put("switchNet", "pre");
                        } else {
                            AppDelegate.setHost(AppGlobalHost.RELEASE_HOST);
                            appAcache.put("switchNet", "release");
                        }
                        if (callback != null) {
                            Message message = Message.obtain();
                            // The callback receives the stored string (test, pre or release) in
                            // message.obj, read back from the cache after the put.
                            message.obj = appAcache.getAsString("switchNet");
                            callback.handleMessage(message);
                        }
                        OkHttpManager.release();
                        RetrofitManager.release();
                        if (httpsInit) {
                            AppNetDelegate.initOkHttps(app);
                        } else {
                            AppNetDelegate.initOkHttp(app);
                        }
                        dialog.dismiss();
                    }

                });
        dlg.show();
    }

    /**
     * Does nothing if the cache has not been created yet. The host itself changes only on the next
     * loadHost, though the is*Host checks see the new type at once.
     */
    public static void savaHostType(String type) {
        if (appAcache != null) {
            appAcache.put("switchNet", type);
        }
    }

    /**
     * Returns 2 for test, 1 for pre and 0 for release, as resolved by the last loadHost.
     */
    public static int getHostType() {
        return AppConstant.hostType;
    }

    public static void loadHost(Context context) {
        if (appAcache == null) {
            appAcache = ACache.get(context);
        }

        // A stored type wins and is compared case-insensitively; a non-empty unknown value such as
        // "staging" leaves both the host and hostType unchanged.
        String type = appAcache.getAsString("switchNet");
        if (!TextUtils.isEmpty(type)) {
            if (type.equalsIgnoreCase("test")) {
                AppConstant.hostType = 2;
                AppDelegate.setHost(AppGlobalHost.TEST_HOST);
            } else if (type.equalsIgnoreCase("pre")) {
                AppConstant.hostType = 1;
                AppDelegate.setHost(AppGlobalHost.PRE_HOST);
            } else if (type.equalsIgnoreCase("release")) {
                AppConstant.hostType = 0;
                AppDelegate.setHost(AppGlobalHost.RELEASE_HOST);
            }
        } else {
            // With nothing stored, the type is inferred from the current host's prefix. The
            // release check is a separate if, so it overrides an earlier match when a host starts
            // with more than one prefix.
            if (AppGlobalHost.getHost() != null) {
                if (AppGlobalHost.getHost().startsWith(AppGlobalHost.TEST_HOST)) {
                    AppConstant.hostType = 2;
                    AppDelegate.setHost(AppGlobalHost.TEST_HOST);
                } else if (AppGlobalHost.getHost().startsWith(AppGlobalHost.PRE_HOST)) {
                    AppConstant.hostType = 1;
                    AppDelegate.setHost(AppGlobalHost.PRE_HOST);
                }
                if (AppGlobalHost.getHost().startsWith(AppGlobalHost.RELEASE_HOST)) {
                    AppConstant.hostType = 0;
                    AppDelegate.setHost(AppGlobalHost.RELEASE_HOST);
                }
            }
        }
    }


    /**
     * A stored choice decides alone: if the cache holds pre, this returns false even when the host
     * starts with TEST_HOST. The host prefix counts only when nothing is stored.
     */
    public static boolean isTestHost() {
        if (appAcache != null && appAcache.getAsString("switchNet") != null) {
            if (AppDelegate.appAcache.getAsString("switchNet").equalsIgnoreCase("test")) {
                return true;
            } else {
                return false;
            }
        } else {
            if (AppGlobalHost.getHost() != null
                    && AppGlobalHost.getHost().startsWith(AppGlobalHost.TEST_HOST)) {
                return true;
            }
            return false;
        }
    }


    /**
     * Same precedence as isTestHost: the stored choice first, and the host prefix only when
     * nothing is stored.
     */
    public static boolean isPreHost() {
        if (appAcache != null && appAcache.getAsString("switchNet") != null) {
            if (AppDelegate.appAcache.getAsString("switchNet").equalsIgnoreCase("pre")) {
                return true;
            } else {
                return false;
            }
        } else {
            if (AppGlobalHost.getHost() != null
                    && AppGlobalHost.getHost().startsWith(AppGlobalHost.PRE_HOST)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Same precedence as isTestHost, checking for release.
     */
    public static boolean isReleaseHost() {
        if (appAcache != null && appAcache.getAsString("switchNet") != null) {
            if (AppDelegate.appAcache.getAsString("switchNet").equalsIgnoreCase("release")) {
                return true;
            } else {
                return false;
            }
        } else {
            if (AppGlobalHost.getHost() != null
                    && AppGlobalHost.getHost().startsWith(AppGlobalHost.RELEASE_HOST)) {
                return true;
            }
            return false;
        }
    }


    /**
     * On code 0 with a non-empty hetTest value, this saves it as the strategy preference and
     * reconfigures the HTTPS client, whether or not initHttp was used. Failures are only logged.
     */
    public static void startToAddImei(String imei) {
        Api.getInstance().addImei(imei).subscribe(new Action1<ApiResult<StrategyBean>>() {
            @Override
            public void call(ApiResult<StrategyBean> s) {
                if (s != null) {
                    if (s.getCode() == 0 && s.getData() != null && !TextUtils.isEmpty(s.getData().getHetTest())) {
                        SharePreferencesUtil.putString(AppDelegate.getAppContext(), "strategy", s.getData().getHetTest());
                        AppNetDelegate.initOkHttps(AppDelegate.app);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Logc.e(e.getMessage(), false);
            }
        });
    }

    /**
     * Same success check as startToAddImei, but it only saves the strategy string and leaves the
     * HTTP client alone.
     */
    public static void getStrategy(String appKey) {
        Api.getInstance().getStrategy(appKey).subscribe(new Action1<ApiResult<StrategyBean>>() {
            @Override
            public void call(ApiResult<StrategyBean> s) {
                if (s != null) {
                    if (s.getCode() == 0 && s.getData() != null && !TextUtils.isEmpty(s.getData().getHetTest())) {
                        SharePreferencesUtil.putString(AppDelegate.getAppContext(), "strategy", s.getData().getHetTest());
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Logc.e(e.getMessage(), false);
            }
        });
    }

    /**
     * Only ever switches the flag on; passing false leaves an earlier true in place.
     */
    public static void isOpenPlatform(boolean isOpenPlatform) {
        if (isOpenPlatform) {
            AppNetDelegate.IS_OPEN_PLATFORM = isOpenPlatform;

        }
    }

}
