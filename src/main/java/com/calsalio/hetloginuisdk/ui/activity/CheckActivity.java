/*
 * Verifies ownership of an account during password recovery, using the account string passed in
 * the "account" extra. Tapping send-code asks the presenter for a code. The presenter answers
 * through getVeryCode, checkVeryCode or onFailed, and those callbacks drive the UI. After a code
 * is sent, a one-thread scheduler ticks once per second and counts mLessTime down from 120. Each
 * tick updates the send-code label and keeps isWaiting true, which blocks resends. The scheduler
 * thread and the UI share that state; the tick and the resend reset both lock on the activity. A
 * correct code opens the settings service's feedback screen, when that service is available, and
 * closes this one.
 */
package com.calsalio.hetloginuisdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calsalio.basic.utils.AppTools;
import com.calsalio.hetloginbizsdk.api.registerFindPwd.RegisterFindPwdApi;
import com.calsalio.hetloginbizsdk.api.registerFindPwd.RegisterFindPwdContract;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKErrorCode;
import com.calsalio.hetloginbizsdk.presenter.RegisterFindPwdPresenter;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.BaseHetLoginSDKActivity;
import com.calsalio.library.setting.ISettingSDK;
import com.calsalio.log.Logc;
import com.calsalio.sdk.HService;
import com.calsalio.ui.sdk.CommonEditText;
import com.calsalio.ui.sdk.CommonToast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CheckActivity extends BaseHetLoginSDKActivity<RegisterFindPwdPresenter, RegisterFindPwdApi> implements
        RegisterFindPwdContract.IRegisterFindPwdView {
    public static final String TAG = CheckActivity.class.getSimpleName();

    private TextView mTvTitle;
    private TextView mTvAccount;
    private CommonEditText mEtVeryCode;
    private TextView mTvSendCode;
    private Button mBtnNext;

    private ScheduledExecutorService mCountDownService;
    private ScheduledFuture<?> scheduledFuture;
    /**
     * Seconds left before a resend is allowed; reset to 120 each time a countdown is started.
     */
    private volatile int mLessTime = 120;
    /**
     * True while a countdown runs; taps on send-code are ignored until the final tick clears it on
     * the UI thread.
     */
    private volatile boolean isWaiting;
    private String mAccount;

    /**
     * The account is stored under "account" and read back in initView.
     */
    public static void startCheckActivity(Activity context, String registerAccount) {
        Bundle args = new Bundle();
        args.putString("account", registerAccount);
        AppTools.startForwardActivity(context, CheckActivity.class, args, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check;
    }

    @Override
    public void initView() {
        super.initView();
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mTvAccount = (TextView) findViewById(R.id.tv_register_account);
        mEtVeryCode = (CommonEditText) findViewById(R.id.et_very_code);
        mTvSendCode = (TextView) findViewById(R.id.tv_send_code);
        mBtnNext = (Button) findViewById(R.id.btn_next);

        setOnClickListener(mBtnNext, mTvSendCode);

        mAccount = getIntent().getStringExtra("account");
        mTvAccount.setText(mAccount);
    }

    @Override
    public void initParams() {
        setTopBarBgWhite();
        mTvTitle.setText(getResources().getString(R.string.account_check));
        // Starts with the label in the unusable colour and the send-to-account text.
        changeSendCode(0, getResources().getString(R.string.login_func_send_to_account));

        // Created once per activity and shut down in onDestroy.
        if (null == mCountDownService) {
            mCountDownService = Executors.newScheduledThreadPool(1);
        }
    }

    /**
     * enable 1 gives the active colour and 0 the unusable colour; any other value, such as the 2
     * used by ticks, keeps the current colour. Empty tips keep the current text.
     */
    private void changeSendCode(int enable, String tips) {

        if (enable == 1) {
            mTvSendCode.setTextColor(ContextCompat.getColor(mContext, R.color.common_login_tip_text));
        } else if (enable == 0) {
            mTvSendCode.setTextColor(ContextCompat.getColor(mContext, R.color.common_login_text_unusable));
        }
        if (!TextUtils.isEmpty(tips)) {
            mTvSendCode.setText(tips);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The pending ticks are cancelled before the executor is stopped, so no more countdown
            // ticks run after destroy.
            if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
                scheduledFuture.cancel(true);
            }
        } catch (Exception e) {
            Logc.e(TAG, e);
        }
        if (mCountDownService != null) {
            mCountDownService.shutdownNow();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (mFastClick) return;
        int id = v.getId();
        if (id == R.id.tv_send_code) {
            if (!isWaiting) {
                sendVeryCode();
            }
        } else if (id == R.id.btn_next) {
            next();
        }
    }

    private void next() {
        String veryCode = mEtVeryCode.getText().toString();
        if (TextUtils.isEmpty(veryCode)) {
            CommonToast.showShortToast(mContext, getResources().getString(R.string.login_verycode_nonnull));
            return;
        }
        showLoadingDialog();
        // The first argument is passed as an empty string; the result comes back in checkVeryCode
        // or onFailed.
        mPresenter.checkVeryCode_findPwd("", mAccount, veryCode);
    }

    private void sendVeryCode() {
        mEtVeryCode.requestFocus();
        showLoadingDialog("");
        mPresenter.getVeryCode_findPwd("", mAccount);
    }

    @Override
    public void getVeryCode(String radomCode) {
        // The countdown starts only once the presenter reports a code was sent.
        mLessTime = 120;
        startCountDown();
        hideLoadingDialog();
    }

    @Override
    public void checkVeryCode(String s) {
        // An empty result is treated as a wrong code, and the screen stays open.
        if (!TextUtils.isEmpty(s)) {
            Logc.e("check success");
            ISettingSDK iSettingSDK = HService.getService(ISettingSDK.class);
            if (iSettingSDK != null) {
                iSettingSDK.startFeedbackAddAty(this, null, true);
            }
            hideLoadingDialog();
            finish();

        } else {
            showToast(getString(R.string.login_vericode_error));
            hideLoadingDialog();
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        String errStr = msg;
        if (code == HetLoginSDKErrorCode.UN_REGISTER) {
            errStr = mContext.getString(R.string.login_error_code_100021001);
        } else if (code == HetLoginSDKErrorCode.CHECK_VERY_CODE_RESNED) {
            // For this code the countdown restarts from 120, but only if a countdown was started
            // before.
            if (scheduledFuture != null) {
                scheduledFuture.cancel(true);
                synchronized (this) {
                    mLessTime = 120;
                }
                startCountDown();
            }
            errStr = getString(R.string.login_error_code_100021304);
        } else if (code == HetLoginSDKErrorCode.SEND_VERY_CODE_FAIL
                || code == HetLoginSDKErrorCode.VERY_CODE_WRONG) {
            errStr = getString(R.string.login_vericode_error);
        }
        showToast(errStr);
        hideLoadingDialog();
    }

    /**
     * Example: the first tick runs at once and shows 119. The tick at second 119 shows 0. The tick
     * at second 120 sees 0, restores the resend label and cancels itself.
     */
    class CountDownTimeRunnable implements Runnable {

        @Override
        public void run() {
            synchronized (CheckActivity.this) {
                isWaiting = true;
                if (mLessTime > 0) {
                    mLessTime--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = getString(R.string.login_already_sent)
                                    .replace("XX", String.valueOf(mLessTime));
                            changeSendCode(2, msg);
                        }
                    });
                } else if (mLessTime == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isWaiting = false;
                            changeSendCode(1, getResources().getString(R.string.login_func_resend));
                        }
                    });

                    try {
                        // Cancelling its own future from inside run stops every later tick.
                        scheduledFuture.cancel(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void startCountDown() {
        if (mCountDownService != null) {
            // The first tick runs immediately, then one runs every second. This call replaces the
            // stored future, and nothing happens if the executor was never created.
            scheduledFuture = mCountDownService.scheduleAtFixedRate(
                    new CheckActivity.CountDownTimeRunnable(), 0, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    protected void setTopBarBgWhite() {
        // Same top bar setup as the other login screens: colours set, title cleared, back arrow
        // finishes; skipped if there is no top bar.
        if (tophead != null) {
            tophead.setBackground(ContextCompat.getColor(mContext, R.color.common_login_topbar_background));
            tophead.setTitleColor(ContextCompat.getColor(mContext, R.color.common_login_topbar_text));
            tophead.setTitle("");
            tophead.setUpNavigate(R.drawable.login_topbar_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
