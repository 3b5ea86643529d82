/*
 * Runs the screen that binds or changes the current user's phone number (bindType 7) or email
 * (bindType 8), and completes a third-party login by binding a phone. When neither the
 * "is_bind_before" preference nor third-party info is present, the code row is hidden and the next
 * button asks the presenter for a code; getVeryCodeSuccess then opens SetPwdActivity. Otherwise
 * the user sends a code, which starts a one-second countdown on a single-thread scheduler. Next
 * then either calls the presenter's setBindAccount with bindPwdMd5 or, for third-party info,
 * chains checkVeriCode, login and getUserInfo. Presenter and direct calls both end in
 * setAccountSuccess or onFailed, which share the countdown fields and the static loginInfo.
 */
package com.calsalio.hetloginuisdk.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.basic.utils.ToastUtil;
import com.calsalio.hetloginbizsdk.api.LoginHttpApi;
import com.calsalio.hetloginbizsdk.api.bind.AccountBindApi;
import com.calsalio.hetloginbizsdk.api.bind.AccountBindContract;
import com.calsalio.hetloginbizsdk.api.login.LoginApi;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKErrorCode;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;
import com.calsalio.hetloginbizsdk.presenter.AccountBindPresenter;
import com.calsalio.hetloginbizsdk.utils.HetLoginSDKStringUtils;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.BaseHetLoginSDKActivity;
import com.calsalio.library.login.ob.LoginObserver;
import com.calsalio.library.login.ob.LoginState;
import com.calsalio.log.Logc;
import com.calsalio.thirdlogin.model.HetThirdLoginInfo;
import com.calsalio.ui.sdk.CommonEditText;
import com.calsalio.ui.sdk.CommonToast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * As the AccountBindContract view, this activity receives the presenter's results through
 * getVeryCodeSuccess, setAccountSuccess and onFailed.
 */
public class BindAccountActivity extends BaseHetLoginSDKActivity<AccountBindPresenter, AccountBindApi> implements AccountBindContract.IAccountBindView {

    /**
     * Besides logging, TAG is the intent extra key for the account type, and THIRD is the key for
     * the third-party info.
     */
    public static final String TAG = BindAccountActivity.class.getSimpleName();
    public static final String THIRD =TAG+"third";

    /**
     * 绑定账号中的账号(手机号 or 邮箱)
     */
    private String mAccount;

    private TextView mTitleName;
    private TextView mTvPhoneHeader;
    private CommonEditText mEtAccount;
    private CommonEditText mEtVeryCode;
    private TextView mTvSendCode;
    private Button mBindNextButton;

    private LinearLayout mLLVeryCode;

    private TextView mTvBindTips;

    /**
     * The scheduler exists only in the code flow (see initParams); startCountDown does nothing
     * while it is null.
     */
    private ScheduledExecutorService mCountDownService;
    /**
     * Seconds left before a code may be resent. It is reset to 120 before each countdown and
     * changed under the activity lock by the countdown task and onFailed.
     */
    private volatile int mLessTime = 120;
    private ScheduledFuture<?> scheduledFuture;

    /**
     * 7 selects phone handling and 8 selects email handling. A missing extra defaults to 7.
     */
    private int bindType;
    private int thirdType;
    /**
     * True while a countdown is running; onClick ignores taps on send code while it is set.
     */
    private volatile boolean isWaiting;
    /**
     * Read from the "is_bind_before" preference. Together with loginInfo, it decides whether this
     * screen asks for a code or hands off to SetPwdActivity.
     */
    private boolean isBindBefore;
    /**
     * Static so that initView sees the third-party info set by startBindAccountActivity; initView
     * also restores it from the intent. It is shared by every instance and cleared in onDestroy of
     * the instance that restored it and after a successful third-party bind.
     */
    private static HetThirdLoginInfo loginInfo;
    /**
     * MD5 of the password that SetPwdActivity has just checked, sent with the new binding.
     */
    static String bindPwdMd5;
    /**
     * The third-party info this instance read from its intent.
     */
    private HetThirdLoginInfo mIntentLoginInfo;
    /**
     * Kept so the dialog's own "new" button can dismiss it.
     */
    private AlertDialog alertDialog;


    /**
     * 跳转绑定手机或者邮箱页面
     *
     * @param context
     * @param acountType
     */
    public static void startBindAccountActivity(Context context, int acountType) {

        Intent targetIntent = new Intent(context, BindAccountActivity.class);
        targetIntent.putExtra(TAG, acountType);
        context.startActivity(targetIntent);
    }

    /**
     * 第三方登录绑定
     *
     * @param context
     * @param acountType
     * @param third
     */
    public static void startBindAccountActivity(Context context, int acountType, HetThirdLoginInfo third) {
        Intent targetIntent = new Intent(context, BindAccountActivity.class);
        targetIntent.putExtra(TAG, acountType);
        targetIntent.putExtra(THIRD, third);
        // The static is set before the activity starts, so initView can see it even before reading
        // the extra.
        loginInfo=third;
        context.startActivity(targetIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindaccount;
    }

    @Override
    public void initView() {
        super.initView();
        setTopBarBgWhite();
        mTitleName = findViewById(R.id.tv_title_name);
        mTvPhoneHeader = findViewById(R.id.tv_phone_header);
        mEtAccount = findViewById(R.id.et_bind_account);
        mEtVeryCode = findViewById(R.id.et_very_code);
        mTvSendCode = findViewById(R.id.tv_send_code);
        mBindNextButton = findViewById(R.id.btn_next);
        mLLVeryCode = findViewById(R.id.ll_very_code);
        mTvBindTips = findViewById(R.id.tv_bind_tips);

        setOnClickListener(mBindNextButton, mTvSendCode);
        // Each check guards against a null intent or missing extras. Only a real HetThirdLoginInfo
        // replaces the static info and marks this instance as its owner for onDestroy.
        Object third = getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras().get(THIRD) : null;
        if (third instanceof HetThirdLoginInfo) {
            mIntentLoginInfo = (HetThirdLoginInfo) third;
            loginInfo = mIntentLoginInfo;
        }
        isBindBefore = SharePreferencesUtil.getBoolean(mContext, "is_bind_before");
        // The code row and tips show only in the code flow. In the first-time flow the next button
        // requests the code, and entry happens later.
        if (!isBindBefore && loginInfo == null) {
            mLLVeryCode.setVisibility(View.GONE);
            mTvBindTips.setVisibility(View.GONE);
        } else {
            mLLVeryCode.setVisibility(View.VISIBLE);
            mTvBindTips.setVisibility(View.VISIBLE);
        }
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // An intent without the TAG extra is treated as a phone binding.
            bindType = mIntent.getIntExtra(TAG, 7);
            thirdType=mIntent.getIntExtra(THIRD, 9);
            if (bindType == 7) {
                boolean isBindMobile = SharePreferencesUtil.getBoolean(mContext, "is_bind_mobile");
                if (isBindMobile) {
                    mTitleName.setText(getString(R.string.login_static_change_phone));
                    mTvBindTips.setText(getString(R.string.login_static_newphone_enable));
                    mEtAccount.setHint(R.string.login_static_input_newphone);
                    mBindNextButton.setText(R.string.login_common_update_email_or_phone);
                } else {
                    mTitleName.setText(getString(R.string.login_static_input_phone));
                    mTvBindTips.setText(getString(R.string.login_static_bindphone_enable));
                    mEtAccount.setHint(R.string.login_static_input_bindphone);
                }
                // For third-party info, the title, tips and hint are overridden again. The button
                // text keeps whatever the branch above set.
                if(loginInfo!=null){
                    mTitleName.setText(getString(R.string.login_static_input_phone));
                    mTvBindTips.setText(R.string.first_bind_title);
                    mEtAccount.setHint(R.string.login_static_input_bindphone);
                }
                mTvPhoneHeader.setVisibility(View.VISIBLE);
                mEtAccount.setInputType(InputType.TYPE_CLASS_PHONE);
                // The send-code label starts greyed; afterTextChanged recolours it once the input
                // is a valid number.
                changeSendCode(0, getResources().getString(R.string.login_func_send_to_phone));
            } else if (bindType == 8) {
                boolean isBindEmail = SharePreferencesUtil.getBoolean(mContext, "is_bind_email");
                if (isBindEmail) {
                    mTitleName.setText(getString(R.string.login_title_change_email));
                    mTvBindTips.setText(getString(R.string.login_static_newemail_enable));
                    mEtAccount.setHint(R.string.login_static_input_newemail);
                    mBindNextButton.setText(R.string.login_common_update_email_or_phone);
                } else {
                    mTitleName.setText(getString(R.string.login_title_bind_email));
                    mTvBindTips.setText(getString(R.string.login_static_bindemail_enable));
                    mEtAccount.setHint(R.string.login_static_input_bindemail);
                }
                mTvPhoneHeader.setVisibility(View.GONE);
                mEtAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                changeSendCode(0, getResources().getString(R.string.login_func_send_to_email));
            }
        }
        HetUserInfoBean userInfoBean = HetUserManager.getInstance().getUserModel();
        if (userInfoBean != null) {
            String isSetPwd = userInfoBean.getIsSetPwd();
            // "0" hides the tips with INVISIBLE, so the layout keeps their space.
            if ("0".equals(isSetPwd)) {
                mTvBindTips.setVisibility(View.INVISIBLE);
            }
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
                mAccount = mEtAccount.getText().toString();
                // Types other than 4, 2 and 8 are checked as phone numbers, and those three as
                // emails. Typing a valid number for type 7 turns the label to the tip colour. This
                // only recolours the label; sendVeryCode validates again on click.
                if (bindType != 4 && bindType != 2 && bindType != 8) {
                    if (HetLoginSDKStringUtils.isPhoneNum(String.valueOf(mAccount))) {
                        changeSendCode(1, "");
                    } else {
                        changeSendCode(0, "");
                    }
                } else {
                    if (HetLoginSDKStringUtils.isEmail(String.valueOf(mAccount))) {
                        changeSendCode(1, "");
                    } else {
                        changeSendCode(0, "");
                    }
                }
            }
        });
    }

    @Override
    public void initParams() {
        // This reads the isBindBefore and loginInfo values that initView sets, and creates one
        // scheduler thread only when a countdown can be needed.
        if (isBindBefore || loginInfo != null) {
            if (mCountDownService == null) {
                mCountDownService = Executors.newScheduledThreadPool(1);
            }
        }
    }

    @Override
    protected void setTopBarBgWhite() {
        if (tophead != null) {
            tophead.setBackground(ContextCompat.getColor(mContext, R.color.common_login_topbar_background));
            tophead.setTitleColor(ContextCompat.getColor(mContext, R.color.common_login_topbar_text));
            tophead.setTitle("");
            // Back navigation simply finishes the screen without a result.
            tophead.setUpNavigate(R.drawable.login_topbar_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The task is cancelled and the scheduler shut down so no further ticks post UI
            // updates after the screen is gone.
            if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
                scheduledFuture.cancel(true);
            }
        } catch (Exception e) {
            Logc.e(TAG, e.getMessage());
        }
        if (mCountDownService != null) {
            mCountDownService.shutdownNow();
        }
        // Clearing the static info keeps a later launch without third-party info from entering the
        // third-party flow. Info restored by another instance is kept.
        if (loginInfo == mIntentLoginInfo) {
            loginInfo=null;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (mFastClick) return;
        int i = v.getId();
        if (i == R.id.tv_send_code) {
            // Taps during a countdown are ignored; the label's "already sent" text is the only
            // feedback.
            if (!isWaiting) {
                sendVeryCode();
            }

        } else if (i == R.id.btn_next) {
            bindAccount();

        }
    }


    /**
     * 发送验证码
     */
    private void sendVeryCode() {
        mAccount = mEtAccount.getText().toString();
        // An empty account shows a message only for types 7 and 8; any other type silently does
        // nothing.
        if (TextUtils.isEmpty(mAccount)) {
            if (bindType == 8) {
                CommonToast.showShortToast(mContext, getResources().getString(R.string.login_email_nonnull));
            } else if (bindType == 7) {
                CommonToast.showShortToast(mContext, getResources().getString(R.string.login_phone_nonnull));
            }
        } else {
            // Format checks depend on bindType. Example: type 7 with "abc" shows the phone format
            // error and sends nothing.
            if (!HetLoginSDKStringUtils.isPhoneNum(mAccount) && bindType == 7) {
                CommonToast.showShortToast(mContext, getResources().getString(R.string.login_phone_format_error));
            } else if (!HetLoginSDKStringUtils.isEmail(mAccount) && bindType == 8) {
                CommonToast.showShortToast(mContext, getResources().getString(R.string.login_email_format_error));
            } else {
                showLoadingDialog();
                // The third-party flow calls the HTTP API directly instead of the presenter. A
                // code of 0 passes the data to getVeryCodeSuccess, where an empty value means the
                // code was sent.
                if (loginInfo!=null) {
                    Observable<ApiResult<String>> observable = LoginHttpApi.getInstance().getVeriCode(mAccount);
                    observable.subscribe(new Action1<ApiResult<String>>() {
                        @Override
                        public void call(ApiResult<String> apiResult) {
                            if (apiResult != null) {
                                if (apiResult.getCode() == 0) {
                                    getVeryCodeSuccess(apiResult.getData());
                                } else {
                                    // onFailed maps the code to a message and hides the loading
                                    // dialog.
                                    onFailed(apiResult.getCode(), apiResult.getMsg());
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                            // Errors from the call hide the loading dialog and show a generic
                            // retry tip.
                            hideLoadingDialog();
                            tips(getString(R.string.login_retry));
                        }
                    });
                }else {
                    // The presenter path reports back through getVeryCodeSuccess or onFailed.
                    mPresenter.getBindVeriCode("", mAccount);
                }
            }
        }

    }


    /**
     * 绑定账号
     */
    private void bindAccount() {
        // The account is trimmed here, so surrounding spaces do not fail the format check.
        mAccount = mEtAccount.getText().toString().trim();
        String veryCode = mEtVeryCode.getText().toString().trim();
        if (TextUtils.isEmpty(mAccount)) {
            // The field's hint doubles as the "please enter" message.
            CommonToast.showShortToast(this, mEtAccount.getHint().toString());
        } else {
            if (bindType == 7 && !HetLoginSDKStringUtils.isPhoneNum(mAccount)) {
                CommonToast.showShortToast(this, getResources().getString(R.string.login_phone_format_error));
            } else if (bindType == 8 && !HetLoginSDKStringUtils.isEmail(mAccount)) {
                CommonToast.showShortToast(this, getResources().getString(R.string.login_email_format_error));
            } else {
                // Only the code flow requires a code. The first-time flow skips it and just
                // requests one.
                if (isBindBefore || loginInfo!=null) {
                    if (TextUtils.isEmpty(veryCode)) {
                        CommonToast.showShortToast(mContext, getResources().getString(R.string.login_verycode_nonnull));
                    } else {
                        showLoadingDialog();
                        if(loginInfo!=null) {
                            // This three-step chain runs only for third-party info. A checked
                            // code's data becomes the login credential, and a login result is
                            // stored in TokenManager before the user info is fetched. A failure at
                            // any step goes to onFailed or the retry tip.
                            Observable<ApiResult<String>> checkVerify = LoginHttpApi.
                                    getInstance().
                                    checkVeriCode(veryCode, mAccount);
                            checkVerify.subscribe(new Action1<ApiResult<String>>() {
                                @Override
                                public void call(ApiResult<String> result) {
                                    if (result != null ) {
                                       if(result.getCode()==0) {
                                           Observable<ApiResult<AuthModel>> login = LoginHttpApi.
                                                   getInstance().
                                                   login(mAccount, result.getData(), loginInfo);
                                           login.subscribe(new Action1<ApiResult<AuthModel>>() {
                                               @Override
                                               public void call(ApiResult<AuthModel> s) {
                                                   if (s.isOk()) {
                                                       TokenManager.getInstance().setAuthModel(s.getData());
                                                       Observable<ApiResult<HetUserInfoBean>> userInfo =
                                                               LoginHttpApi.getInstance().getUserInfo();
                                                       userInfo.subscribe(new Action1<ApiResult<HetUserInfoBean>>() {
                                                           @Override
                                                           public void call(ApiResult<HetUserInfoBean> ss) {
                                                               if (ss.isOk()) {
                                                                   HetUserManager.getInstance().setUserModel(ss.getData());
                                                                   setAccountSuccess(ss.getMsg());
                                                                   // setAccountSuccess reads loginInfo to choose
                                                                   // between finishing and the personal info screen, so
                                                                   // the info is cleared only after that call.
                                                                   loginInfo=null;
                                                               }else {
                                                                   onFailed(ss.getCode(),ss.getMsg());
                                                               }
                                                           }
                                                       }, new Action1<Throwable>() {
                                                           @Override
                                                           public void call(Throwable throwable) {
                                                               if(throwable!=null){
                                                                   throwable.printStackTrace();
                                                               }
                                                               hideLoadingDialog();
                                                               tips(getString(R.string.login_retry));
                                                           }
                                                       });
                                                   }else {
                                                       onFailed(s.getCode(),s.getMsg());
                                                   }
                                               }
                                           }, new Action1<Throwable>() {
                                               @Override
                                               public void call(Throwable throwable) {
                                                   if(throwable!=null){
                                                       throwable.printStackTrace();
                                                   }
                                                   hideLoadingDialog();
                                                   tips(getString(R.string.login_retry));
                                               }
                                           });
                                       }else {
                                           onFailed(result.getCode(),result.getMsg());
                                       }
                                    } else {
                                        // A null result only hides the loading dialog, with no
                                        // message.
                                        hideLoadingDialog();
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    if(throwable!=null){
                                        throwable.printStackTrace();
                                    }
                                    hideLoadingDialog();
                                    tips(getString(R.string.login_retry));
                                }
                            });
                        }else {
                            // The password hash comes from SetPwdActivity's password check, kept
                            // in memory only, not from this screen.
                            mPresenter.setBindAccount("", mAccount, bindPwdMd5, veryCode);
                        }

                    }
                } else {
                    // In the first-time flow, next sends the code request. Its success in
                    // getVeryCodeSuccess opens SetPwdActivity with the account.
                    showLoadingDialog();
                    mPresenter.getBindVeriCode("", mAccount);
                }

            }

        }
    }

    @Override
    public void getVeryCodeSuccess(String veryCode) {
       // Both code flows start the countdown here. The first-time flow instead moves on to
       // password setup.
       if(loginInfo!=null||isBindBefore) {
            // The sender reports success with empty data; any non-empty value is treated as a
            // failure and shows the retry toast.
            if (TextUtils.isEmpty(veryCode)) {
                // 验证码发送成功
                mLessTime = 120;
                startCountDown();
                hideLoadingDialog();
            } else {
                ToastUtil.showLongToast(this, getString(R.string.login_retry));
                hideLoadingDialog();
            }
        }else {
            // This hands over the account and bindType. The loading dialog is left for the next
            // screen's lifecycle.
            SetPwdActivity.startSetPwdActivity(mContext, mAccount, null, bindType);
        }
    }

    @Override
    public void setAccountSuccess(String t) {
        tips(getResources().getString(R.string.login_opreate_success));
        // The cached user model gets the new phone or email, and "loginAccount" is saved, so later
        // screens see the bound account.
        HetUserInfoBean userInfoBean = HetUserManager.getInstance().getUserModel();

        if (bindType == 7) {
            userInfoBean.setPhone(mAccount);
        } else if (bindType == 8) {
            userInfoBean.setEmail(mAccount);
        }
        SharePreferencesUtil.putString(mContext, "loginAccount", mAccount);
        HetUserManager.getInstance().setUserModel(userInfoBean);
        if(loginInfo!=null){
            // A getFirst() value of 1 finishes the login here. The result code, the login
            // observer, the rx "login_success" event and any registered listener all receive the
            // user. Any other value continues to personal info setup.
            if(loginInfo.getData()!=null&&loginInfo.getData().getFirst()==1) {
                setResult(HetLoginSDKErrorCode.LOGIN_SUCCESS_RESULT_CODE);
                this.finish();
                LoginObserver.getInstance().notify(LoginState.LOGIN);
                mPresenter.mRxManage.post("login_success", userInfoBean);
                if (LoginApi.getLoginListener() != null) {
                    LoginApi.getLoginListener().loginSuccess(userInfoBean);
                }
            }else{
                SetPersonalInfoActivity.startSetPersonInfoActivity(mContext);
            }
       }else {
           // A normal bind or change returns to the account safety screen.
           if (bindType == 7 || bindType == 8) {
               HetAccountSafeActivity.startHetAccountSafeActivity(this);
           }
       }

        hideLoadingDialog();
    }

    @Override
    public void onFailed(int code, String msg) {
        // The "already registered" template gets "**" replaced by the mobile or email word and
        // "##" by the typed account. Other types keep the server message.
        if (code == HetLoginSDKErrorCode.REGISTERED) {
            if (bindType == 7) {
                msg = getString(R.string.login_error_code_100021000).replace("**", getString(R.string.login_func_mobile))
                        .replace("##", mEtAccount.getText().toString());
            } else if (bindType == 8) {
                msg = getString(R.string.login_error_code_100021000).replace("**", getString(R.string.login_func_email))
                        .replace("##", mEtAccount.getText().toString());
            }
        } else if (code == HetLoginSDKErrorCode.CHECK_VERY_CODE_RESNED) {
            msg = getString(R.string.login_error_code_100021304);
            // The countdown restarts only if one was scheduled. The old task is cancelled first,
            // so only one ticks, and the reset takes the same lock as the tick.
            if (scheduledFuture != null) {
                scheduledFuture.cancel(true);
                synchronized (this) {
                    mLessTime = 120;
                }
                startCountDown();
            }
        } else if (code == HetLoginSDKErrorCode.USER_REGISTERED) {
            // For an existing user the dialog is shown, and the message is still toasted below.
            showAlertDialog();
        }
        // Every failure path ends here, so the loading dialog is always hidden after a reported
        // failure.
        tips(msg);
        hideLoadingDialog();
    }

    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.login_res_dialog, null);
        TextView tvNew = view.findViewById(R.id.tv_new);
        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "new" only closes the dialog, leaving the user on this screen to enter another
                // account.
                alertDialog.dismiss();
            }
        });
        TextView tvGo = view.findViewById(R.id.tv_go);
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到登录界面
                HetLoginActivity.startHetLoginActivity(BindAccountActivity.this, null);
            }
        });
        builder.setView(view);
        // show() returns the dialog, which is kept so the listener above can dismiss it.
        alertDialog = builder.show();
    }

    /**
     * @param enable  0 不可以点击，1.可以点击 2.正在倒计时，不改变字体颜色
     * @param sendStr 字体的显示
     */
    private void changeSendCode(int enable, String sendStr) {
        // Mode 2 leaves the colour as it is, so countdown updates change only the text.
        if (enable == 1) {
            mTvSendCode.setTextColor(ContextCompat.getColor(mContext, R.color.common_login_tip_text));
        } else if (enable == 0) {
            mTvSendCode.setTextColor(ContextCompat.getColor(mContext, R.color.common_login_text_unusable));
        }
        // An empty string keeps the current text; afterTextChanged relies on this to recolour
        // without overwriting the label.
        if (!TextUtils.isEmpty(sendStr)) {
            mTvSendCode.setText(sendStr);
        }
    }

    private void startCountDown() {
        if (mCountDownService != null) {
            // There is no initial delay and the period is one second, so the first tick runs at
            // once and shows 119.
            scheduledFuture = mCountDownService.scheduleAtFixedRate(new CountDownTimeRunnable(), 0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * Each tick runs on the scheduler thread under the activity lock and posts label updates to
     * the UI thread.
     */
    class CountDownTimeRunnable implements Runnable {
        @Override
        public void run() {
            synchronized (BindAccountActivity.this) {
                // isWaiting is set on every tick, so it stays true until the final tick clears it.
                isWaiting=true;
                if (mLessTime > 0) { // 发送验证码后展示倒计时时间

                    // The tick that brings the value to 0 runs 119 s after start and shows 0. The
                    // next tick, at 120 s, takes the branch below.
                    --mLessTime;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // "XX" in the template is replaced by the remaining seconds.
                            String msg = getString(R.string.login_already_sent).replace("XX", String.valueOf(mLessTime));
                            changeSendCode(2, msg);

                        }
                    });

                } else if (mLessTime == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing isWaiting on the UI thread makes send code clickable again
                            // when the resend label appears.
                            isWaiting = false;
                            changeSendCode(2, getResources().getString(R.string.login_func_resend));
                        }
                    });
                    try {
                        // The task cancels itself here, so no further ticks run until
                        // startCountDown schedules a new one.
                        scheduledFuture.cancel(true);
                    } catch (Exception e) {
                        Logc.e(TAG, e.toString());
                    }

                }
            }
        }
    }
}
