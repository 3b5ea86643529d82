/*
 * Drives one Android screen that runs four flows, chosen by the integer "index" extra: phone
 * registration, email registration, phone password recovery and email password recovery. The user
 * types an account and asks for a verification code, which the presenter requests. On success a
 * 120-second countdown on a one-thread scheduled executor blocks further sends. The user then
 * submits the code, and a returned random code opens SetPwdActivity. The presenter reports results
 * through getVeryCode, checkVeryCode and onFailed. mComeFrome, mAccount, mLessTime and isWaiting
 * are shared between the UI thread and the timer thread, which lock on the activity instance.
 */
package com.calsalio.hetloginuisdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.basic.utils.ToastUtil;
import com.calsalio.hetloginbizsdk.api.registerFindPwd.RegisterFindPwdApi;
import com.calsalio.hetloginbizsdk.api.registerFindPwd.RegisterFindPwdContract;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKErrorCode;
import com.calsalio.hetloginbizsdk.presenter.RegisterFindPwdPresenter;
import com.calsalio.hetloginbizsdk.utils.HetLoginSDKStringUtils;
import com.calsalio.hetloginuisdk.HetLoginTrack;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.BaseHetLoginSDKActivity;
import com.calsalio.hetloginuisdk.ui.activity.user.UserWebViewActivity;
import com.calsalio.log.Logc;
import com.calsalio.ui.sdk.CommonEditText;
import com.calsalio.ui.sdk.CommonToast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Implements the view side of the register/find-password contract. mPresenter, mContext,
 * mFastClick, tophead and the loading-dialog helpers are inherited from the base activity.
 */
public class HetRegisterFindPwdActivity extends BaseHetLoginSDKActivity<RegisterFindPwdPresenter, RegisterFindPwdApi> implements RegisterFindPwdContract.IRegisterFindPwdView {


    public static final String TAG = HetRegisterFindPwdActivity.class.getSimpleName();
    private TextView mEmailReg, mReaderServices, mTvTitle, mTvPhoneHeader, mTvSendCode;
    private CommonEditText mEtAccount, mEtVeryCode;
    private CheckBox mCBGuider;
    private Button mBtnNext;
    private LinearLayout mLlRegisterCb;

    /**
     * Every branch in the class tests these four values. With any other value the title and hints
     * keep their layout defaults, and next and sendVeryCode send no request.
     */
    private int mComeFrome = 1;// 1.phone reg,2.email reg,3.findpwd_phone,4.find_pwd_email
    private String mAccount;// eg:phone
    /**
     * Seconds left before another code may be sent; it is reset to 120 before each countdown. It
     * is volatile because the timer thread writes it and UI-thread lambdas read it.
     */
    private volatile int mLessTime = 60 * 2;
    /**
     * Handle of the countdown that is currently scheduled. It is replaced on each startCountDown
     * and cancelled when it reaches zero, on a resend error, or in onDestroy.
     */
    private ScheduledFuture<?> scheduledFuture;
    private ScheduledExecutorService mCountDownService;
    /**
     * True while a countdown runs, which makes onClick ignore the send label. The timer thread
     * sets it and a UI-thread post clears it.
     */
    private volatile boolean isWaiting;

    /**
     * The index becomes mComeFrome in initParams; onClick uses this method to switch between the
     * phone and email variants of a flow.
     */
    public static void startRegisterFindPwdActivity(Context cxt, int index) {
        Intent targetIntent = new Intent(cxt, HetRegisterFindPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        targetIntent.putExtras(bundle);
        cxt.startActivity(targetIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_find_pwd;
    }

    @Override
    public void initView() {
        super.initView();
        mTvTitle = (TextView) findViewById(R.id.tv_title_name);
        mEmailReg = (TextView) findViewById(R.id.tv_reg_email);
        mTvPhoneHeader = (TextView) findViewById(R.id.tv_phone_header);
        mCBGuider = (CheckBox) findViewById(R.id.cb_user_guide);
        mEtAccount = (CommonEditText) findViewById(R.id.et_register_account);
        mEtVeryCode = (CommonEditText) findViewById(R.id.et_very_code);
        mReaderServices = (TextView) findViewById(R.id.tvRegisterServerNoty);
        mTvSendCode = (TextView) findViewById(R.id.tv_send_code);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mLlRegisterCb = (LinearLayout) findViewById(R.id.ll_register_cb);

        setOnClickListener(mEmailReg, mReaderServices, mBtnNext, mTvSendCode);
    }

    @Override
    public void initParams() {
        // Bundle.getInt returns 0 for a missing key, so extras without "index" give mode 0 rather
        // than the default 1.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mComeFrome = getIntent().getExtras().getInt("index");
        }
        // The phone/email switch link is visible only when both preferences are true. Every other
        // combination uses INVISIBLE, which keeps its space in the layout.
        boolean userPhone = SharePreferencesUtil.getBoolean(mContext, "userPhone");
        boolean useEmail = SharePreferencesUtil.getBoolean(mContext, "userEmail");
        if (userPhone && useEmail) {
            mEmailReg.setVisibility(View.VISIBLE);
        } else if (userPhone) {
            mEmailReg.setVisibility(View.INVISIBLE);
        } else if (useEmail) {
            mEmailReg.setVisibility(View.INVISIBLE);
        } else {
            mEmailReg.setVisibility(View.INVISIBLE);
        }
        setTopBarBgWhite();
        if (mComeFrome == 1) {
            mTvTitle.setText(getResources().getString(R.string.login_title_reg_phone));
            mEtAccount.setHint(getResources().getString(R.string.login_input_phone));
            mEtAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            mEmailReg.setText(getResources().getString(R.string.login_title_reg_email));
            mTvPhoneHeader.setVisibility(View.VISIBLE);
            mLlRegisterCb.setVisibility(View.VISIBLE);

            // The send label starts greyed out and only takes the active colour once the typed
            // account passes validation.
            changeSendCode(0, getResources().getString(R.string.login_func_send_to_phone));
        } else if (mComeFrome == 2) {
            mTvTitle.setText(getResources().getString(R.string.login_title_reg_email));
            mEtAccount.setHint(getResources().getString(R.string.login_input_email));
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mEmailReg.setText(getResources().getString(R.string.login_title_reg_phone));
            mTvPhoneHeader.setVisibility(View.GONE);
            mLlRegisterCb.setVisibility(View.VISIBLE);

            changeSendCode(0, getResources().getString(R.string.login_func_send_to_email));
        } else if (mComeFrome == 3) {
            mTvTitle.setText(getResources().getString(R.string.login_title_to_find_pwd));
            mEtAccount.setHint(getResources().getString(R.string.login_input_phone));
            mEtAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            mEmailReg.setText(getResources().getString(R.string.login_func_find_email));
            mTvPhoneHeader.setVisibility(View.VISIBLE);
            mLlRegisterCb.setVisibility(View.GONE);

            changeSendCode(0, getResources().getString(R.string.login_func_send_to_phone));
        } else if (mComeFrome == 4) {
            mTvTitle.setText(getResources().getString(R.string.login_title_to_find_pwd));
            mEtAccount.setHint(getResources().getString(R.string.login_input_email));
            mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mEmailReg.setText(getResources().getString(R.string.login_func_find_phone));
            mTvPhoneHeader.setVisibility(View.GONE);
            mLlRegisterCb.setVisibility(View.GONE);

            changeSendCode(0, getResources().getString(R.string.login_func_send_to_email));
        }
        // Created once per activity and shut down in onDestroy; one thread is enough because only
        // one countdown task runs at a time.
        if (mCountDownService == null) {
            mCountDownService = Executors.newScheduledThreadPool(1);
        }
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit recolours the send label. Modes 2 and 4 check the text as an email,
                // and every other mode checks it as a phone number. Only the colour changes,
                // because sendVeryCode validates the account again on click.
                mAccount = mEtAccount.getText().toString();
                if (mComeFrome == 4 || mComeFrome == 2) {
                    if (HetLoginSDKStringUtils.isEmail(String.valueOf(mAccount))) {
                        //合法
                        changeSendCode(1, "");
                    } else {
                        changeSendCode(0, "");
                    }
                } else {
                    if (HetLoginSDKStringUtils.isPhoneNum(String.valueOf(mAccount))) {
                        //合法
                        changeSendCode(1, "");
                    } else {
                        changeSendCode(0, "");
                    }
                }
            }
        });
    }

    /**
     * An enable value of 1 selects the active colour and 0 the unusable colour. Any other value,
     * such as the timer's 2, leaves the colour unchanged. Empty tips keep the current text, so the
     * watcher's calls with "" only recolour.
     */
    private void changeSendCode(int enable, String tips) {
        if (enable == 1) {
            mTvSendCode.setTextColor(ContextCompat.getColor(mContext, R.color.common_login_tip_text));
        } else if (enable == 0) {
            mTvSendCode.setTextColor(ContextCompat.getColor(mContext, R.color.common_login_text_unusable));
        }
        if (!TextUtils.isEmpty(tips))
            mTvSendCode.setText(tips);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Cancelling with interrupt and then calling shutdownNow stops the timer from posting
            // label updates to a destroyed activity.
            if (null != scheduledFuture && !scheduledFuture.isCancelled()) {
                scheduledFuture.cancel(true);
            }
        } catch (Exception e) {
            Logc.e(TAG, e);
        }
        if (null != mCountDownService)
            mCountDownService.shutdownNow();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Checked after super.onClick, so whatever the base class sets there decides whether this
        // click is ignored.
        if (mFastClick) return;
        int id = v.getId();
        if (id == R.id.tv_send_code) {
            // Taps on the send label do nothing while the countdown is running.
            if (!isWaiting)
                sendVeryCode();
        } else if (id == R.id.tv_reg_email) {
            // Swaps the flows in pairs, 1 with 2 and 3 with 4, then finishes so the new screen
            // replaces this one instead of stacking on it.
            if (mComeFrome == 1) {
                startRegisterFindPwdActivity(this, 2);
            } else if (mComeFrome == 2) {
                startRegisterFindPwdActivity(this, 1);
            } else if (mComeFrome == 4) {
                startRegisterFindPwdActivity(this, 3);
            } else if (mComeFrome == 3) {
                startRegisterFindPwdActivity(this, 4);
            }
            finish();

        } else if (id == R.id.tvRegisterServerNoty) {
            UserWebViewActivity.startWebViewActivity(mContext);

        } else if (id == R.id.btn_next) {
            next();
        }
    }


    // 进行下一步操作 注册or找回
    private void next() {
        //手机号码或邮箱
        mAccount = mEtAccount.getText().toString();

        String veryCode = mEtVeryCode.getText().toString();
        // Checks run in a fixed order: empty account, account format for the mode, empty code,
        // then agreement. The first failure shows a toast and returns.
        if (TextUtils.isEmpty(mAccount)) {
            if (mComeFrome == 1 || mComeFrome == 3)
                CommonToast.showShortToast(mContext, getResources().getString(R.string.login_input_phone));
            else if (mComeFrome == 2 || mComeFrome == 4)
                CommonToast.showShortToast(mContext, getResources().getString(R.string.login_input_email));
            return;
        }
        if (!HetLoginSDKStringUtils.isPhoneNum(mAccount) && (mComeFrome == 1 || mComeFrome == 3)) {
            //检测手机:不合法
            CommonToast.showShortToast(mContext, getResources().getString(R.string.login_phone_format_error));
            return;
        }
        if (!HetLoginSDKStringUtils.isEmail(mAccount) && (mComeFrome == 2 || mComeFrome == 4)) {
            //检测邮箱:不合法
            CommonToast.showShortToast(mContext, getResources().getString(R.string.login_email_format_error));
            return;
        }
        if (TextUtils.isEmpty(veryCode)) {
            CommonToast.showShortToast(mContext, getResources().getString(R.string.login_verycode_nonnull));
            return;
        }
        //未同意协议
        if ((mComeFrome == 1 || mComeFrome == 2) && (!mCBGuider.isChecked())) {
            CommonToast.showShortToast(mContext, getResources().getString(R.string.login_agree_user_rules));
            return;
        }
        // Registration and recovery use different presenter calls. The result comes back through
        // checkVeryCode or onFailed, which hide the loading dialog.
        if (mComeFrome == 1 || mComeFrome == 2) {
            showLoadingDialog("");
            if (mComeFrome == 1)
                HetLoginTrack.getInstance().loginEventTrack("$PhoneNumberRegister_Click_Next");
            mPresenter.checkVeriCode("", mAccount, veryCode);
        } else if (mComeFrome == 3 || mComeFrome == 4) {
            showLoadingDialog();
            mPresenter.checkVeryCode_findPwd("", mAccount, veryCode);
        }
    }


    /**
     * Repeats next's account checks but not the code or agreement checks. Focus then moves to the
     * code field before the request goes out.
     */
    private void sendVeryCode() {
        //手机号码或邮箱
        mAccount = mEtAccount.getText().toString();
        if (TextUtils.isEmpty(mAccount)) {
            if (mComeFrome == 1 || mComeFrome == 3)
                CommonToast.showShortToast(mContext, getResources().getString(R.string.login_input_phone));
            else if (mComeFrome == 2 || mComeFrome == 4)
                CommonToast.showShortToast(mContext, getResources().getString(R.string.login_input_email));
            return;
        }
        if (!HetLoginSDKStringUtils.isPhoneNum(mAccount) && (mComeFrome == 1 || mComeFrome == 3)) {
            //检测手机:不合法
            CommonToast.showShortToast(mContext, getResources().getString(R.string.login_phone_format_error));
            return;
        }
        if (!HetLoginSDKStringUtils.isEmail(mAccount) && (mComeFrome == 2 || mComeFrome == 4)) {
            //检测邮箱:不合法
            CommonToast.showShortToast(mContext, getResources().getString(R.string.login_email_format_error));
            return;
        }
        mEtVeryCode.requestFocus();
        if (mComeFrome == 1 || mComeFrome == 2) {
            showLoadingDialog("");
            mPresenter.getVeriCode("", mAccount);
        } else if (mComeFrome == 3 || mComeFrome == 4) {
            showLoadingDialog("");
            mPresenter.getVeryCode_findPwd("", mAccount);

        }

    }


    @Override
    public void getVeryCode(String veryCode) {
        // A non-empty argument is treated as a failed send and gives a retry toast. An empty one
        // resets the timer to 120 seconds and starts the countdown.
        if (!TextUtils.isEmpty(veryCode)) {
            ToastUtil.showLongToast(this, getString(R.string.login_retry));
            hideLoadingDialog();
        } else {
            mLessTime = 60 * 2;
            startCountDown();
            hideLoadingDialog();
        }
    }


    @Override
    public void checkVeryCode(String radomCode) {
        // A non-empty random code passes the account, the code and the current mode to
        // SetPwdActivity and closes this screen. An empty one reports a wrong code.
        if (!TextUtils.isEmpty(radomCode)) {
            SetPwdActivity.startSetPwdActivity(this, mAccount, radomCode, mComeFrome);
            finish();
        } else {
            showToast(getString(R.string.login_vericode_error));
            hideLoadingDialog();
        }
    }

    @Override
    public void onFailed(int code, String msg) {

        // The message template has "**" replaced by the mobile or email label and "##" by the
        // account. Modes other than 1 and 3 get the email label. With an account present the user
        // is sent to login with it prefilled, and the toast below still shows.
        if (code == HetLoginSDKErrorCode.REGISTERED) {
            if (mComeFrome == 1 || mComeFrome == 3) {
                msg = getString(R.string.login_error_code_100021000).replace("**", getString(R.string.login_title_mobile)).replace("##", mAccount);
            } else {
                msg = getString(R.string.login_error_code_100021000).replace("**", getString(R.string.login_title_email)).replace("##", mAccount);
            }
            if (!TextUtils.isEmpty(mAccount)) {
                HetLoginActivity.startHetLoginActivity(HetRegisterFindPwdActivity.this, mAccount);
                finish();
            }
        } else if (code == HetLoginSDKErrorCode.UN_REGISTER) {
            // Only "**" is replaced here; the account is not put into the message.
            if (mComeFrome == 1 || mComeFrome == 3) {
                msg = mContext.getString(R.string.login_error_code_100021001);
                msg = msg.replace("**", getString(R.string.login_title_mobile));
            } else {
                msg = mContext.getString(R.string.login_error_code_100021001);
                msg = msg.replace("**", getString(R.string.login_title_email));
            }
        } else if (code == HetLoginSDKErrorCode.CHECK_VERY_CODE_RESNED) {
            // restart the countdown
            if (scheduledFuture != null) {
                scheduledFuture.cancel(true);
                synchronized (this) {
                    mLessTime = 60 * 2;
                }
                startCountDown();
            }
            msg = getString(R.string.login_error_code_100021304);
        } else if (code == HetLoginSDKErrorCode.SEND_VERY_CODE_FAIL || code == HetLoginSDKErrorCode.VERY_CODE_WRONG) {
            msg = getString(R.string.login_vericode_error);
        }
        showToast(msg);
        hideLoadingDialog();
    }


    /**
     * Runs at once and then every second. Each call schedules a new task, so callers cancel the
     * previous future first when one may still be running.
     */
    private void startCountDown() {
        if (mCountDownService != null)
            scheduledFuture = mCountDownService.scheduleAtFixedRate(new CountDownTimeRunnable(), 0, 1, TimeUnit.SECONDS);
    }

    /**
     * 每秒倒计时一次
     */
    class CountDownTimeRunnable implements Runnable {

        @Override
        public void run() {
            // Shares its lock with the reset in onFailed. Starting from 120, the first run shows
            // 119 and the 120th run shows 0. The 121st run finds 0, shows the resend text and
            // cancels itself, about 120 seconds after the start.
            synchronized (HetRegisterFindPwdActivity.this) {
                isWaiting = true;
                if (mLessTime > 0) {
                    mLessTime -= 1;
                    runOnUiThread(() -> {
                        String msg = getString(R.string.login_already_sent).replace("XX", String.valueOf(mLessTime));
                        changeSendCode(2, msg);
                    });

                } else if (mLessTime == 0) {
                    runOnUiThread(() -> {
                        // Clearing the flag inside the same UI post as the label change means the
                        // send tap is re-enabled only once "resend" is visible.
                        isWaiting = false;
                        changeSendCode(2, getResources().getString(R.string.login_func_resend));
                    });
                    try {
                        // Cancelling stops further runs, so mLessTime never goes below zero.
                        scheduledFuture.cancel(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void setTopBarBgWhite() {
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
