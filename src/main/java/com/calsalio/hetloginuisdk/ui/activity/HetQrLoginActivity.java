/*
 * Scans a QR code with the camera and, when the code's host matches the configured server,
 * registers the scan with the server before opening the confirm screen. startHetQrLoginActivity
 * requires login and, on Android 6 and later, the camera permission. The camera starts in onStart,
 * stops in onStop and is released in onDestroy. A decoded result passes from onScanQRCodeSuccess
 * to onResult, then to parseQrCode and on to HetQrLoginVerifyActivity with the last path segment
 * as "uuid".
 */
package com.calsalio.hetloginuisdk.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.ToastUtil;
import com.calsalio.basic.utils.permissions.RxPermissions;
import com.calsalio.hetloginbizsdk.api.login.LoginApi;
import com.calsalio.hetloginbizsdk.api.qrcode.QrLoginApi;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.GeneralBaseActivity;
import com.calsalio.log.Logc;
import com.calsalio.ui.sdk.CommonToast;

import rx.functions.Action1;

/**
 * 扫码登录页面
 */

public class HetQrLoginActivity extends GeneralBaseActivity implements QRCodeView.Delegate {

    /**
     * Assigned in initParams and used by the lifecycle callbacks and onScanQRCodeSuccess.
     */
    private QRCodeView mQRCodeView;

    /**
     * 跳转扫码登录页面，未登录时跳转登录页面
     *
     * @param activity
     */
    public static void startHetQrLoginActivity(final Activity activity) {
        if (!LoginApi.isLogin()) {
            HetLoginActivity.startHetLoginActivity(activity, null);
            return;
        }

        // The runtime permission request applies only from Android 6; on older versions the screen
        // opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions.getInstance(AppDelegate.getAppContext()).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean grant) {
                    if (grant) {
                        Logc.i("@@@@@@@@@@@@@" + "相机权限:申请成功");
                        startTargetActyWithoutAnim(activity, HetQrLoginActivity.class);
                    } else {
                        // When permission is denied, a toast is shown and the scan screen is not
                        // opened.
                        CommonToast.showShortToast(activity, activity.getString(R.string.het_login_photo_pression_error));
                        Logc.e(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "@@@@@@@@@@@@@" + "相机权限:申请失败");
                    }
                }
            });
        } else {
            startTargetActyWithoutAnim(activity, HetQrLoginActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_scan_login;
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(getString(R.string.het_qr_scan_login));
        setUpNavigateMode();
    }

    @Override
    public void initParams() {
        super.initParams();
        mQRCodeView = (ZBarView) findViewById(R.id.zbarview);
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // Detection and the camera stop at the first result, so one scan yields one request.
        mQRCodeView.stopSpotAndHiddenRect();
        mQRCodeView.stopCamera();
        onResult(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.showShortToast(this, getString(R.string.het_qr_scan_open_error));
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 2000 ms.
        vibrator.vibrate(2000);
    }

    /**
     * 扫码上来的数据
     *
     * @param result
     */
    public void onResult(String result) {
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showShortToast(this, getResources().getString(R.string.het_qr_scan_null));
            finish();
            return;
        }

        String[] split = result.split("/");
        if (split.length >= 3) {
            String host = split[2];
            // One literal address is mapped to a host name before the comparison.
            if (host.equals("203.0.113.50")) {
                host = "dp.platform.example";
            }
            host = "https://" + host;

            if (!host.equals(AppGlobalHost.getHost())) {
                ToastUtil.showShortToast(this, getResources().getString(R.string.het_qr_scan_net_error));
                finish();
                return;
            }
            String uuid = split[split.length - 1];
            parseQrCode(uuid);
        } else {
            ToastUtil.showShortToast(this, getResources().getString(R.string.het_qr_scan_error));
        }
        // The screen closes on every path. The request started by parseQrCode keeps running, and
        // its callbacks open the confirm screen or show a toast.
        finish();
    }

    private void parseQrCode(final String uuid) {
        Logc.d("uuid : ", uuid);
        QrLoginApi qrLoginApi = new QrLoginApi(this);
        qrLoginApi.scanQrcode("", uuid).subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> result) {
                // An ok result passes the uuid under the key "uuid", which
                // HetQrLoginVerifyActivity reads in initParams. A non-ok result shows the
                // scan-error toast.
                if (result.isOk()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", uuid);
                    HetQrLoginVerifyActivity.startHetQrLoginVerifyActivity(HetQrLoginActivity.this, bundle);
                } else {
                    ToastUtil.showShortToast(HetQrLoginActivity.this, getResources().getString(R.string.het_qr_scan_error));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtil.showShortToast(HetQrLoginActivity.this, throwable.getMessage());
            }
        });
    }
}
