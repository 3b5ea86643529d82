/*
 * Confirms a scanned QR login. The uuid arrives in the "uuid" extra; the login button sends it
 * with the current access token through QrLoginApi.startQRLogin, and the cancel text just closes
 * the screen. Without a token the user is sent to the login screen instead.
 */
package com.calsalio.hetloginuisdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.AppTools;
import com.calsalio.basic.utils.StringUtils;
import com.calsalio.basic.utils.ToastUtil;
import com.calsalio.hetloginbizsdk.api.qrcode.QrLoginApi;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.GeneralBaseActivity;

import rx.functions.Action1;

/**
 * 扫码登录确认页面
 */

public class HetQrLoginVerifyActivity extends GeneralBaseActivity {

    private Button qrLoginBtn;
    private TextView qrLoginCancel;
    private String uuid;

    /**
     * 跳转扫码登录确认页面
     *
     * @param context
     */
    public static void startHetQrLoginVerifyActivity(Activity context, Bundle bundle) {
        // initParams expects this bundle to carry the "uuid" string.
        AppTools.startForwardActivity(context, HetQrLoginVerifyActivity.class, bundle, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_verify_login;
    }

    @Override
    public void initView() {
        super.initView();
        setTopTitle(getString(R.string.het_qr_scan_login_verify));
        setUpNavigateMode();
        qrLoginBtn = (Button) findViewById(R.id.btn_qr_login);
        qrLoginCancel = (TextView) findViewById(R.id.tv_qr_login_cancle);
        setOnClickListeners(qrLoginBtn, qrLoginCancel);
    }

    @Override
    public void initParams() {
        super.initParams();
        Bundle bundle = getIntent().getExtras();
        // Reads the extras directly, so the screen depends on being started with a bundle.
        uuid = bundle.getString("uuid");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps are ignored while mFastClick is true.
        if (mFastClick) return;
        if (v.getId() == R.id.btn_qr_login) {
            verifyLogin();
        } else if (v.getId() == R.id.tv_qr_login_cancle) {
            finish();
        }
    }

    private void verifyLogin() {
        // A missing auth model or a blank token means the user is not signed in: the login screen
        // opens in NORMAL mode and this screen closes.
        if (TokenManager.getInstance().getAuthModel() == null || StringUtils.isBlank(TokenManager.getInstance().getAuthModel().getAccessToken())) {
            HetLoginActivity.startHetLoginActy(this, HetLoginActivity.LaunchMode.NORMAL, null, 0);
            finish();
            return;
        }

        String accessToken = TokenManager.getInstance().getAuthModel().getAccessToken();
        QrLoginApi qrLoginApi = new QrLoginApi(this);
        // An ok result shows the success toast and closes the screen. A non-ok result leaves the
        // screen open with no message, and an error shows its message while the screen stays open.
        qrLoginApi.startQRLogin(getString(R.string.het_qr_scan_login_loding), uuid, accessToken).subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> result) {
                if (!result.isOk())
                    return;
                ToastUtil.showShortToast(HetQrLoginVerifyActivity.this, getString(R.string.het_qr_scan_login_verify_success));
                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtil.showShortToast(HetQrLoginVerifyActivity.this, throwable.getMessage());
            }
        });
    }
}
