/*
 * A screen where the user sets or confirms a password after an earlier step has supplied an
 * account and a code. The comeFrom mode decides what happens: register, reset a password, bind a
 * phone or email, or only check the existing password. startSetPwdActivity packs the extras, and
 * initParams reads them to choose the hint and whether the verification-code row and its countdown
 * appear. onClick reaches setPwd, which validates input; startSetPwd then sends one presenter
 * request, and the presenter's success or failure callback navigates onward. The countdown shares
 * mLessTime, isWaiting and scheduledFuture between a one-thread scheduler and the UI thread, and
 * onDestroy stops that scheduler.
 */
package com.calsalio.hetloginuisdk.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.utils.MD5;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.hetloginbizsdk.api.login.LoginApi;
import com.calsalio.hetloginbizsdk.api.password.PasswordApi;
import com.calsalio.hetloginbizsdk.api.password.PasswordContract;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.callback.ILoginCallback;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKConstant;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKErrorCode;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;
import com.calsalio.hetloginbizsdk.presenter.PasswordPresenter;
import com.calsalio.hetloginbizsdk.utils.HetLoginSDKStringUtils;
import com.calsalio.hetloginuisdk.HetLoginTrack;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.BaseHetLoginSDKActivity;
import com.calsalio.library.login.ob.LoginObserver;
import com.calsalio.library.login.ob.LoginState;
import com.calsalio.log.Logc;
import com.calsalio.ui.sdk.CommonEditText;
import com.calsalio.ui.sdk.CommonToast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 设置密码，注册、根据手机邮箱找回密码
 * comeFrom: 1、2 注册；3、4 找回密码；7 绑定手机；8 绑定邮箱
 */
public class SetPwdActivity extends BaseHetLoginSDKActivity<PasswordPresenter, PasswordApi> implements PasswordContract.IPasswordView {
    /**
     * Used as the log tag when cancelling the countdown fails in onDestroy.
     */
    public static final String TAG = SetPwdActivity.class.getSimpleName();
    /**
     * Holds the caret position read just before the input type changes, so the same position can
     * be set again afterwards.
     */
    private int mCurrentCursorIndex;

    private String mAccount;
    /**
     * Only ever set from the "radom" extra, and passed unchanged to the register and find-back
     * requests.
     */
    private String mRadomCode;
    /**
     * Read from the code field only in the not-yet-bound 7/8 case, then passed to setBindPwd.
     */
    private String mVeryCode;

    private CommonEditText etPassword, mEtVeryCode;
    private CheckBox cbShowpassword;
    private TextView tvTitleName,mTvBindTips;
    private TextView mTvSendCode;
    private Button btnNext;
    private int comeFrom;
    private LinearLayout mLLVeryCode;
    /**
     * Read once in initParams, and every later 7/8 branch depends on it. When true, the screen
     * only checks the current password: no code row, the looser regex, and checkPassword. When
     * false, it shows the code row, applies the stricter regex and calls setBindPwd.
     */
    private boolean isBindBefore;

    /**
     * Seconds left before a resend is allowed. Each tick lowers it by one, and it goes back to 120
     * after a new code arrives or after the resend error.
     */
    private volatile int mLessTime = 120;
    private ScheduledExecutorService mCountDownService;
    /**
     * True while a countdown is running. While it is true, onClick ignores taps on the send label.
     */
    private volatile boolean isWaiting;
    /**
     * Handle of the most recently scheduled countdown task; each startCountDown call replaces it.
     */
    private ScheduledFuture<?> scheduledFuture;

    /**
     * The keys "account", "radom" and "type" must match the ones initParams reads back.
     */
    public static void startSetPwdActivity(Context mContext, String account, String radomCode, int comeFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        bundle.putString("radom", radomCode);
        bundle.putInt("type", comeFrom);
        Intent regEmailIntent = new Intent(mContext, SetPwdActivity.class);
        regEmailIntent.putExtras(bundle);
        mContext.startActivity(regEmailIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reg_setpassword;
    }

    @Override
    public void initView() {
        super.initView();
        setTopBarBgWhite();
        etPassword = (CommonEditText) findViewById(R.id.et_password);
        mEtVeryCode = (CommonEditText) findViewById(R.id.et_very_code);
        cbShowpassword = (CheckBox) findViewById(R.id.cb_showpassword);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        btnNext = (Button) findViewById(R.id.btn_next);
        mLLVeryCode = (LinearLayout) findViewById(R.id.ll_very_code);
        mTvSendCode = (TextView) findViewById(R.id.tv_send_code);
        mTvBindTips = (TextView) findViewById(R.id.tv_bind_tips);

        setOnClickListener(etPassword, cbShowpassword, btnNext, mTvSendCode);
        bindView();
    }

    private void bindView() {
        cbShowpassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mCurrentCursorIndex = etPassword.getSelectionStart();
            if (isChecked) {//选择状态 显示明文--设置为可见的密码
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 设置为明文
            } else {//默认状态显示密码--设置文本 要一起写才能起作用 InputType.TYPE_TEXT_VARIATION_PASSWORD
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 设置为密文
            }
            // 切换后恢复原来的光标位置
            etPassword.setSelection(mCurrentCursorIndex);
        });
    }


    @Override
    public void initParams() {
        // If there is no intent, comeFrom stays 0 and mAccount stays null. A missing "type" key
        // defaults to 1, which is the phone-registration mode.
        Intent mIntent = getIntent();
        if (mIntent != null) {
            Bundle mBundle = mIntent.getExtras();
            mAccount = mBundle.getString("account");
            mRadomCode = mBundle.getString("radom");
            comeFrom = mBundle.getInt("type", 1);
        }

        // Modes 1–4 create a new password, so the hint states the format rule. The bind modes show
        // a plain input hint.
        if (comeFrom == 1 ||
                comeFrom == 2 ||
                comeFrom == 4 ||
                comeFrom == 3) {
            etPassword.setHint(getString(R.string.login_static_pwd_format_hint));
        } else {
            etPassword.setHint(getString(R.string.login_static_input_pwd));
        }

        isBindBefore = SharePreferencesUtil.getBoolean(mContext, "is_bind_before");

        // Example: comeFrom 7 with no earlier binding shows the code row and a tip with the phone
        // number substituted in. The send label becomes active, and the countdown starts at once,
        // so sending is locked for 120 seconds from the moment the screen opens.
        if (!isBindBefore && (comeFrom == 8 ||
                comeFrom == 7)) {
            mLLVeryCode.setVisibility(View.VISIBLE);
            mTvBindTips.setVisibility(View.VISIBLE);
            if(comeFrom==7){
                // The placeholder text inside the tip string is swapped for the actual account.
                mTvBindTips.setText(getResources().getString(R.string.login_static_newphone_enable).replace(getString(R.string.login_static_newphone), mAccount));
                changeSendCode(1,getResources().getString(R.string.login_func_send_to_phone));
            }else{
                mTvBindTips.setText(getResources().getString(R.string.login_static_newemail_enable).replace(getString(R.string.login_static_newemail), mAccount));
                changeSendCode(1,getResources().getString(R.string.login_func_send_to_email));
            }
            // The null check keeps a single one-thread scheduler, so all countdown ticks run one
            // after another on the same thread.
            if (mCountDownService == null) {
                mCountDownService = Executors.newScheduledThreadPool(1);
            }
            startCountDown();
        } else {
            mLLVeryCode.setVisibility(View.GONE);
            mTvBindTips.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The current tick task is cancelled first, and then shutdownNow stops the scheduler,
            // so no further tick can post label updates after destroy.
            if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
                scheduledFuture.cancel(true);
            }
        }catch (Exception e){
            Logc.e(TAG,e.getMessage());
        }
        if (mCountDownService != null) {
            mCountDownService.shutdownNow();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // mFastClick comes from the base class; when it is set, this click is dropped.
        if (mFastClick) return;
        int id = v.getId();
        if (id == R.id.btn_next) {
            setPwd();
        } else if (id == R.id.tv_send_code) {
            // While a countdown is running, tapping the send label does nothing.
            if(!isWaiting){
                sendVeryCode();
            }
        }
    }

    /**
     * The checks run in order: empty account, phone format for mode 7, email format for mode 8.
     * Each failure shows a toast and returns before the loading dialog appears. With an empty
     * account in any other mode, it returns silently.
     */
    private void sendVeryCode() {
        if (TextUtils.isEmpty(mAccount)) {
            if (comeFrom == 7) {
                CommonToast.showShortToast(mContext, getResources().getString(R.string.login_phone_nonnull));
            } else if (comeFrom == 8) {
                CommonToast.showShortToast(mContext, getResources().getString(R.string.login_email_nonnull));
            }
            return;
        }
        if (!HetLoginSDKStringUtils.isPhoneNum(mAccount) && comeFrom == 7) {
            CommonToast.showShortToast(mContext, getResources().getString(R.string.login_phone_format_error));
            return;
        }
        if (!HetLoginSDKStringUtils.isEmail(mAccount) && comeFrom == 8) {
            CommonToast.showShortToast(mContext, getResources().getString(R.string.login_email_format_error));
            return;
        }
        showLoadingDialog();
        // The result comes back through getVeryCodeSuccess or onFailure, and both hide the dialog.
        mPresenter.getBindVeriCode("", mAccount);
    }

    /**
     * Two format rules apply. Checking an already-bound account needs 6–20 letters or digits.
     * Every other case also rejects all-digit and all-letter passwords. Example: "123456" passes
     * the first rule but fails the second. "abc123" passes both. "abc12" fails both because it is
     * only five characters long.
     */
    private void setPwd() {
        String pwd = etPassword.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            CommonToast.showShortToast(this, getResources().getString(R.string.login_input_pwd));
            return;
        } else {
            if (isBindBefore && (comeFrom == 8 || comeFrom == 7)) {
                if (!pwd.matches("[a-zA-Z0-9]{6,20}")) {
                    CommonToast.showShortToast(mContext, getResources().getString(R.string.login_error_code_100021500));
                    return;
                }
            } else {
                if (!pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
                    CommonToast.showShortToast(mContext, getResources().getString(R.string.login_static_pwd_format));
                    return;
                }
            }

        }

        // The code is required under the same condition that made the code row visible in
        // initParams.
        if (!isBindBefore && (comeFrom == 8 || comeFrom == 7)) {
            mVeryCode = mEtVeryCode.getText().toString();
            if (TextUtils.isEmpty(mVeryCode)) {
                CommonToast.showShortToast(mContext, getResources().getString(R.string.login_verycode_nonnull));
                return;
            }
        }
        startSetPwd(pwd);
    }

    /**
     * Sends the request that matches comeFrom; any other mode value sends nothing.
     */
    private void startSetPwd(String pwd) {
        if (comeFrom == 1 || comeFrom == 2) {
            registerSetPwd(pwd);
        } else if (comeFrom == 3 || comeFrom == 4) {
            findbackSetPwd(pwd);
        } else if (comeFrom == 7 || comeFrom == 8) {
            if (isBindBefore) {//已经绑定过了，只需要校验密码
                bindCheckPwd(pwd);
            } else {
                bindSetPwd(mAccount, pwd, mVeryCode);
            }
        }
    }

    private void bindSetPwd(String account, String pwd, String code) {
        // Every request path shows the loading dialog, and the matching view callback hides it.
        showLoadingDialog();
        mPresenter.setBindPwd("", account, pwd,code);
    }

    private void bindCheckPwd(String pwd) {
        showLoadingDialog();
        mPresenter.checkPassword("", pwd);
    }


    private void findbackSetPwd(String pwd) {
        showLoadingDialog();
        mPresenter.findbackSetPwd("", mAccount, pwd, mRadomCode);
    }

    private void registerSetPwd(String pwd) {
        showLoadingDialog();
        mPresenter.setPassword("", mAccount, pwd, mRadomCode);
    }


    @Override
    public void getVeryCodeSuccess(String veryCode) {
        hideLoadingDialog();
        mLessTime = 120;
        startCountDown();
    }

    @Override
    public void setPasswordSuccess() {
        if (comeFrom == 1 || comeFrom == 2) {
            if (comeFrom == 2) {
                SharePreferencesUtil.putString(mContext, "loginType", HetLoginSDKConstant.LOGIN_EMAIL);
            } else if (comeFrom == 1) {
                SharePreferencesUtil.putString(mContext, "loginType", HetLoginSDKConstant.LOGIN_MOBILE);
            }
            jump2PersonalInfo();
        } else if (comeFrom == 3 || comeFrom == 4) {
            tips(getResources().getString(R.string.login_find_pwd_success));
            HetLoginActivity.startHetLoginActivity(this, mAccount);
        } else if (this.comeFrom == 7 || this.comeFrom == 8) {
            // Puts the newly bound phone or email into the cached user model before opening the
            // account-safety screen.
            HetUserInfoBean userModel = HetUserManager.getInstance().getUserModel();
            tips(getResources().getString(R.string.login_opreate_success));
            if (this.comeFrom == 7) {
                userModel.setPhone(mAccount);
            } else if (this.comeFrom == 8) {
                userModel.setEmail(mAccount);
            }
            HetUserManager.getInstance().setUserModel(userModel);

            HetAccountSafeActivity.startHetAccountSafeActivity(this);
        }
        hideLoadingDialog();
    }

    @Override
    public void updatePwdSuccess() {
        hideLoadingDialog();
    }

    @Override
    public void checkPasswordSuccess(String pwd) {
        hideLoadingDialog();
        etPassword.setText(null);
        BindAccountActivity.bindPwdMd5 = MD5.encrypt(pwd);
        BindAccountActivity.startBindAccountActivity(this,comeFrom);
        finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        // For the resend error, the message is replaced and the countdown restarts from 120. This
        // only happens if a countdown task was scheduled earlier.
        if (code == HetLoginSDKErrorCode.CHECK_VERY_CODE_RESNED) {
            msg = getString(R.string.login_error_code_100021304);
            if (scheduledFuture != null) {
                scheduledFuture.cancel(true);
                // Uses the same lock as CountDownTimeRunnable.run, so the reset cannot interleave
                // with a tick.
                synchronized (this) {
                    mLessTime = 120;
                }
                startCountDown();
            }
        }
        tips(msg);
        hideLoadingDialog();
    }


    /**
     * Fetches the user info after registration and marks the user as registered. If
     * "userRegisterNotSetUserMessage" is set, it announces the login, returns to the login host
     * and finishes; otherwise it opens personal-info setup. In both branches, any registered login
     * listener is told of the success.
     */
    private void jump2PersonalInfo() {
        HetUserManager.getInstance().getUserInfo(this, new ILoginCallback<HetUserInfoBean>() {
            @Override
            public void onSuccess(HetUserInfoBean userInfo,int code) {
                HetUserManager.getInstance().setRegistered(true);
                if (userInfo != null) {
                    // The type comes from the loginType value written in setPasswordSuccess.
                    userInfo.setType(SharePreferencesUtil.getString(mContext, "loginType"));
                    HetUserManager.getInstance().setUserModel(userInfo);
                }
                if (comeFrom == 1) {//手机注册流程结束埋点
                    HetLoginTrack.getInstance().loginEventTrack("$Login_PhoneNumberRegister_success");
                }
                SharePreferencesUtil.putBoolean(mContext, "isThirdLogin", false);
                boolean userRegisterNotSetUserMessage = SharePreferencesUtil.getBoolean(mContext, "userRegisterNotSetUserMessage");
                if (userRegisterNotSetUserMessage) {
                    LoginObserver.getInstance().notify(LoginState.LOGIN);
                    RxManage.getInstance().post("login_success", userInfo);//消息通知
                    tips(getResources().getString(R.string.login_register_success));
                    jump2Action();
                    finish();
                } else {
                    SetPersonalInfoActivity.startSetPersonInfoActivity(SetPwdActivity.this);
                    RxManage.getInstance().post("register_success", userInfo);//消息通知
                }

                if(LoginApi.getLoginListener() != null){
                    LoginApi.getLoginListener().loginSuccess(userInfo);
                }
            }

            @Override
            public void onFailure(int code, String msg, int errorResultCode) {
                tips(msg);
            }
        });
    }

    /**
     * Targets the class of the known login activity context, or else the implicit
     * "HetLoginMainAction" action. Either way the intent is limited to this app's package. If no
     * activity matches, the error is only logged.
     */
    private void jump2Action() {
        try {
            Intent i ;
            if(HetLoginActivity.getActivityContext() != null){
                i = new Intent(this, HetLoginActivity.getActivityContext().getClass());
            }else{
                i = new Intent("HetLoginMainAction");
            }
            i.setPackage(mContext.getPackageName());
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //结束目标Activity之上的所有Activity
            mContext.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Logc.e(e.getMessage(), false);
        }
    }

    /**
     * A value of 1 sets the active colour and 0 the unusable colour; any other value, such as the
     * 2 used by the countdown, keeps the current colour. An empty value keeps the current text.
     */
    private void changeSendCode(int enable, String value) {
        if (enable == 1) {
            mTvSendCode.setTextColor(ContextCompat.getColor(mContext,R.color.common_login_tip_text));
        } else if (enable == 0) {
            mTvSendCode.setTextColor(ContextCompat.getColor(mContext,R.color.common_login_text_unusable));
        }
        if (!TextUtils.isEmpty(value)) {
            mTvSendCode.setText(value);
        }
    }

    /**
     * Each tick runs on the scheduler thread while holding the activity lock. Example: starting
     * from 120, the first tick (delay 0) shows 119, and the 120th tick shows 0. The 121st tick
     * finds 0, posts the resend label and cancels its own future.
     */
    class CountDownTimeRunnable implements Runnable {
        @Override
        public void run() {
            synchronized (SetPwdActivity.this) {
                isWaiting = true;
                if (mLessTime > 0) {
                    --mLessTime;
                    runOnUiThread(() -> {
                        // "XX" in the label is replaced with the remaining seconds. The value is
                        // read when the lambda runs on the UI thread.
                        String value = getString(R.string.login_already_sent).replace("XX", String.valueOf(mLessTime));
                        changeSendCode(2, value);
                    });
                } else if (mLessTime == 0) {
                    runOnUiThread(() -> {
                        // isWaiting is cleared on the UI thread together with the label change, so
                        // sending unlocks when the resend text appears.
                        isWaiting = false;
                        changeSendCode(2, getResources().getString(R.string.login_func_resend));
                    });
                    try {
                        scheduledFuture.cancel(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Runs the first tick immediately and then one per second. It does nothing when no scheduler
     * exists, and initParams creates one only in the not-yet-bound bind modes.
     */
    private void startCountDown() {
        if (mCountDownService != null) {
            scheduledFuture = mCountDownService.scheduleAtFixedRate(new SetPwdActivity.CountDownTimeRunnable(), 0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * 设置top bar 背景、标题及返回按钮
     */
    @Override
    protected void setTopBarBgWhite() {
        // tophead comes from the base class. The bar gets the login colours and an empty title,
        // and its back arrow finishes this screen.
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
