/*
 * Runs a login screen with two forms, account plus password and phone plus SMS code, and a row of
 * QQ, WeiXin and Weibo buttons. Each attempt goes to a LoginPresenter, and its view callbacks
 * finish the screen with a result, open a bind or profile screen, or show an error. Flags in
 * shared preferences set which form, hint and third-party buttons appear. isSmsLoginFlag, switched
 * by the two title tabs, picks the form startLogin validates and what loginSuccess saves. A
 * one-thread scheduled executor runs a 120-second resend countdown that is drawn on the UI thread.
 */
package com.calsalio.hetloginuisdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.utils.AppTools;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.basic.utils.StringUtils;
import com.calsalio.basic.utils.ToastUtil;
import com.calsalio.basic.utils.Validator;
import com.calsalio.hetloginbizsdk.api.login.LoginApi;
import com.calsalio.hetloginbizsdk.api.login.LoginContract;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKConstant;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKErrorCode;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;
import com.calsalio.hetloginbizsdk.presenter.LoginPresenter;
import com.calsalio.hetloginbizsdk.utils.HetLoginSDKStringUtils;
import com.calsalio.hetloginuisdk.HetLoginTrack;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.BaseHetLoginSDKActivity;
import com.calsalio.hetloginuisdk.ui.activity.user.UserWebViewActivity;
import com.calsalio.hetloginuisdk.utils.FastClickUtils;
import com.calsalio.library.login.ob.LoginObserver;
import com.calsalio.library.login.ob.LoginState;
import com.calsalio.share.db.HetShareDBHelper;
import com.calsalio.share.model.ThirdPlatformKey;
import com.calsalio.share.model.config.QQShareModel;
import com.calsalio.share.model.config.SinaShareModel;
import com.calsalio.share.model.config.WXShareModel;
import com.calsalio.thirdlogin.QQLogin;
import com.calsalio.thirdlogin.SinaWeiboLogin;
import com.calsalio.thirdlogin.WeiXinLogin;
import com.calsalio.thirdlogin.callback.IHetThirdLogin;
import com.calsalio.thirdlogin.model.HetThirdLoginInfo;
import com.calsalio.ui.sdk.CommonEditText;
import com.calsalio.ui.sdk.CommonToast;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Implements both the presenter's login view contract and the third-party login callback, so both
 * the presenter and the third-party SDKs report results through the methods below.
 */
public class HetLoginActivity extends BaseHetLoginSDKActivity<LoginPresenter, LoginApi> implements LoginContract.ILoginView, IHetThirdLogin {
    public static final String TAG = HetLoginActivity.class.getSimpleName();
    public static final String HET_LOGIN_EXIT = "hetLoginExit";
    private ImageView mIvThirdImageQQ;
    private ImageView mIvThirdImageWx;
    private ImageView mIvThirdImageWb;
    private TextView mTvRegister;
    private TextView mTvFindpass;
    private CommonEditText mEdtInputPhoneLogin;
    private CommonEditText mEdtInputPassLogin;

    private TextView tvLoginTitle;
    private CommonEditText edtInputPhoneLogin;
    private CommonEditText edtInputCodeLogin;
    private TextView tvSmsRegisterRead;
    private TextView mTvSendCode;
    private TextView tvAccountLogin;
    private TextView tvSmsLogin;
    private Button mBtnLogin;
    private LinearLayout llSmsLogin;
    private LinearLayout llAccountLogin;
    private LinearLayout llAccountSmsLoginTitle;
    private RelativeLayout rlRegister;

    private CheckBox cbShowpassword;
    private View mThirdLineOne;
    private View mThirdLineTwo;
    private RelativeLayout mLlThirdlogin;
    private QQLogin mQQLogin;
    private ThirdPlatformKey mThirdKeyConstant;
    private SinaWeiboLogin mSinaLogin;
    private SsoHandler mSinaSsoHandler;
    private AuthInfo mSinaAuthInfo;
    private ScheduledExecutorService mCountDownService;
    private ScheduledFuture<?> scheduledFuture;
    /**
     * Comma-separated scope list passed with the app key and redirect URL into the Weibo AuthInfo
     * built in initParams.
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";

    /**
     * Set by both login methods after validation; loginFailure uses it to choose mobile or email
     * wording, and the account-password branch of loginSuccess uses it to pick the stored
     * loginType.
     */
    private boolean isMobileAccount = true;
    /**
     * Last account read from whichever field is active; written by the SMS field watcher,
     * sendVeryCode and both login methods, then saved as loginAccount on success and inserted into
     * the unregistered-account message on failure.
     */
    private String mAccount;
    private boolean isWXLogin = false;
    private List<View> mThridViews = new ArrayList<>(3);
    /**
     * Static, so it outlives the instance: isFirstLogin sets it to true, notFirstLogin sets it to
     * false, and thirdLoginSuccess reads it to choose between the profile screen and a normal
     * finish.
     */
    public static boolean isFirstThirdLogin = false;
    /**
     * Caret position saved before the password field's input type changes, so it can be put back
     * afterwards.
     */
    private int mCurrentCursorIndex;
    /**
     * Phone pattern cached in preferences; getPhoneRegexSuccess compares against it to skip
     * rewriting an unchanged value.
     */
    private String mSavedPhoneRegex;
    /**
     * Page index passed to HetRegisterFindPwdActivity by the register link; initView sets it to 1,
     * or to 2 when only email is supported.
     */
    private int reg_index = 1;
    /**
     * Page index for the find-password link; initView sets 3, or 4 when only email is supported,
     * and onClick forces 4 once the stored loginType contains the email constant.
     */
    private int find_index = 3;
    /**
     * Seconds left before a new SMS code may be requested; volatile because the countdown thread
     * decrements it while the UI thread resets it to 120.
     */
    private volatile int mLessTime = 120;
    /**
     * True while the SMS form is the active one; only smsLogin sets it and only accountLogin
     * clears it.
     */
    private boolean isSmsLoginFlag = false;
    /**
     * True while the countdown runs; sendVeryCode quietly ignores taps while it is set, and only
     * the zero tick of the countdown clears it.
     */
    private volatile boolean isWaiting;
    /**
     * Read from the noBackPress extra in initParams; when true, onBackPressed does nothing.
     */
    private boolean mNoBackPress;
    private boolean isSupportPhone;
    private boolean isSupportEmail;
    private boolean isSupportSmsLogin;
    /**
     * The caller's context, not this activity; every launcher except the two-argument
     * startHetLoginActivity stores it here, and getActivityContext returns it.
     */
    private static Context sContext;

    public static Context getActivityContext() {
        return sContext;
    }

    /**
     * NORMAL modes pass no account while ONE modes put the account in a bundle under TAG; RESULT
     * modes need a request code as the first int; ANIM modes read animation values from the ints.
     */
    public static enum LaunchMode {
        NORMAL,
        NORMAL_RESULT,
        NORMAL_ANIM,
        NORMAL_ANIM_RESULT,
        ONE,
        ONE_RESULT,
        ONE_ANIM,
        ONE_ANIM_RESULT
    }

    /**
     * A null mode falls back to NORMAL. Modes with RESULT but no ANIM throw
     * IllegalArgumentException when no int is given; the ANIM modes pad the ints instead.
     */
    public static void startHetLoginActy(Activity ctx, LaunchMode launchMode, String account, int... ints) {
        sContext = ctx;
        if (launchMode == null) {
            launchMode = LaunchMode.NORMAL;
        }
        // The ANIM branches copy the ints into an array of at least five so indexes 0 to 4 can
        // always be read; for example ints {7, a} becomes {7, a, 0, 0, 0}, and missing slots are
        // zero.
        int defaultLength = 5;
        switch (launchMode) {
            case NORMAL:
                startTargetActyWithoutAnim(ctx, HetLoginActivity.class);
                break;
            case NORMAL_RESULT:
                if (ints.length < 1) {
                    throw new IllegalArgumentException("the requestCode must be offered!");
                }
                // A null bundle means this mode never prefills an account.
                startHetLoginOnActivityResult(ctx, ints[0], null);
                break;
            case NORMAL_ANIM:
                int[] animParams = new int[ints.length >= defaultLength ? ints.length : defaultLength];
                for (int i = 0; i < ints.length; i++) {
                    animParams[i] = ints[i];
                }
                // Index 0 is skipped even though there is no request code here, so the layout of
                // the ints matches NORMAL_ANIM_RESULT.
                startTargetActivityWithAnim(ctx, HetLoginActivity.class, animParams[1], animParams[2],
                        animParams[3], animParams[4]);
                break;
            case NORMAL_ANIM_RESULT:
                int[] defaultAnimParams = new int[ints.length >= defaultLength ? ints.length : defaultLength];
                for (int i = 0; i < ints.length; i++) {
                    defaultAnimParams[i] = ints[i];
                }
                // Index 0 is the request code and indexes 1 to 4 are the animations; with no ints
                // at all the request code is 0.
                startTargetActyForResultWithAnim(ctx, HetLoginActivity.class, defaultAnimParams[0],
                        null, defaultAnimParams[1], defaultAnimParams[2], defaultAnimParams[3], defaultAnimParams[4]);
                break;
            case ONE:
                Bundle bundle = new Bundle();
                // The account goes under the TAG key, which initParams reads back to fill the
                // account field.
                bundle.putString(TAG, account);
                AppTools.startForwardActivity(ctx, HetLoginActivity.class, bundle, false);
                break;
            case ONE_RESULT:
                if (ints.length < 1) {
                    throw new IllegalArgumentException("the requestCode must be offered!");
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString(TAG, account);
                // Opened for a result with the account bundle and zero in all four animation
                // slots.
                startTargetActyForResultWithAnim(ctx, HetLoginActivity.class, ints[0],
                        bundle1, 0, 0, 0,
                        0);
                break;
            case ONE_ANIM:
                int[] animParams6 = new int[ints.length >= defaultLength ? ints.length : defaultLength];
                for (int i = 0; i < ints.length; i++) {
                    animParams6[i] = ints[i];
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString(TAG, account);
                // Only slots 1 and 2 are used here; slot 0 and slots 3 and 4 are ignored.
                AppTools.startForwardActivity(ctx, HetLoginActivity.class, bundle2, false,
                        animParams6[1], animParams6[2]);
                break;
            case ONE_ANIM_RESULT:
                int[] defaultAnimParams7 = new int[ints.length >= defaultLength ? ints.length : defaultLength];
                for (int i = 0; i < ints.length; i++) {
                    defaultAnimParams7[i] = ints[i];
                }
                Bundle bundle3 = new Bundle();
                bundle3.putString(TAG, account);
                startTargetActyForResultWithAnim(ctx, HetLoginActivity.class, defaultAnimParams7[0],
                        bundle3, defaultAnimParams7[1], defaultAnimParams7[2], defaultAnimParams7[3],
                        defaultAnimParams7[4]);
                break;
            default:
                startTargetActyWithoutAnim(ctx, HetLoginActivity.class);
                break;
        }
    }

    /**
     * Clears activities above an existing instance, and does not set sContext, so
     * getActivityContext keeps whatever an earlier launcher stored.
     */
    public static void startHetLoginActivity(Context context, String account) {
        Bundle bundle = new Bundle();
        bundle.putString(HetLoginActivity.TAG, account);
        Intent intent = new Intent(context, HetLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity; no account is
     * passed.
     */
    public static void startRnHetLoginActy(Context ctx) {
        sContext = ctx;
        Intent intent = new Intent(ctx, HetLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * isHideTopBar is read by setTopBarBgWhite and noBackPress by initParams, both from the
     * intent's extras.
     */
    public static void startHetLoginActivity(Context context, String account, boolean isHideTopBar, boolean noBackPress) {
        sContext = context;

        Bundle bundle = new Bundle();
        bundle.putString(HetLoginActivity.TAG, account);
        Intent intent = new Intent(context, HetLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        intent.putExtra("isHideTopBar", isHideTopBar);
        intent.putExtra("noBackPress", noBackPress);
        context.startActivity(intent);
    }

    /**
     * The optional bundle is copied into the intent; an account prefills the field only if the
     * bundle holds it as a String under TAG.
     */
    public static void startHetLoginOnActivityResult(Activity context, int requestCode, Bundle bundle) {
        sContext = context;

        Intent intent = new Intent(context, HetLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_main;
    }

    /**
     * Finds every view before anything touches them; the helper calls at the end rely on these
     * fields being set.
     */
    @Override
    public void initView() {
        super.initView();

        setTopBarBgWhite();
        mEdtInputPhoneLogin = findViewById(R.id.edt_input_phone_login);
        mEdtInputPassLogin = findViewById(R.id.edt_input_pass_login);
        edtInputPhoneLogin = findViewById(R.id.et_sms_register_account);
        edtInputCodeLogin = findViewById(R.id.et_sms_very_code);

        mTvRegister = findViewById(R.id.tv_register);
        mTvFindpass = findViewById(R.id.tv_findpass);
        tvLoginTitle = findViewById(R.id.tvLoginTitle);
        tvAccountLogin = findViewById(R.id.tv_title_account_login);
        tvSmsLogin = findViewById(R.id.tv_title_sms_login);

        mTvSendCode = findViewById(R.id.tv_sms_send_code);
        tvSmsRegisterRead = findViewById(R.id.tvSmsRegisterRead);

        mBtnLogin = findViewById(R.id.btn_login);
        llSmsLogin = findViewById(R.id.ll_sms_login);

        llAccountLogin = findViewById(R.id.ll_account_login);
        llAccountSmsLoginTitle = findViewById(R.id.ll_account_ams_login_title);
        mLlThirdlogin = findView(R.id.rl_third_login);
        rlRegister = findViewById(R.id.rl_account_login);

        mIvThirdImageQQ = findViewById(R.id.iv_third_qq);
        mIvThirdImageWx = findViewById(R.id.iv_third_wx);
        mIvThirdImageWb = findViewById(R.id.iv_third_wb);
        mThirdLineOne = findViewById(R.id.v_third_line_one);
        mThirdLineTwo = findViewById(R.id.v_third_line_two);
        cbShowpassword = findViewById(R.id.cb_showpassword);
        // Switches between two input types; changing the input type can move the caret, so its
        // position is saved first and set back afterwards.
        cbShowpassword.setOnCheckedChangeListener((v, isChecked) -> {
            mCurrentCursorIndex = mEdtInputPassLogin.getSelectionStart();
            if (isChecked) {
                mEdtInputPassLogin.setInputType(0x91);
            } else {
                mEdtInputPassLogin.setInputType(0x81);
            }

            mEdtInputPassLogin.setSelection(mCurrentCursorIndex);
        });
        // All these views share the onClick dispatcher below.
        setOnClickListener(mTvFindpass, mTvRegister, mBtnLogin, mIvThirdImageQQ, mIvThirdImageWx,
                mIvThirdImageWb,
                tvSmsLogin, tvAccountLogin, mTvSendCode);
        // When both flags are set the hint covers phone and email and the input type is left
        // unchanged; when neither is set it falls back to the phone-only setup.
        isSupportPhone = SharePreferencesUtil.getBoolean(this, "userPhone");
        isSupportEmail = SharePreferencesUtil.getBoolean(this, "userEmail");
        if (isSupportPhone && isSupportEmail) {
            mEdtInputPhoneLogin.setHint(mContext.getResources().getString(R.string.login_input_phone_email));
            reg_index = 1;
            find_index = 3;
        } else if (isSupportPhone) {
            mEdtInputPhoneLogin.setHint(mContext.getResources().getString(R.string.login_input_phone));
            mEdtInputPhoneLogin.setInputType(InputType.TYPE_CLASS_PHONE);
            reg_index = 1;
            find_index = 3;
        } else if (isSupportEmail) {
            mEdtInputPhoneLogin.setHint(mContext.getResources().getString(R.string.login_input_email));
            reg_index = 2;
            find_index = 4;
        } else {
            mEdtInputPhoneLogin.setHint(mContext.getResources().getString(R.string.login_input_phone));
            mEdtInputPhoneLogin.setInputType(InputType.TYPE_CLASS_PHONE);
            reg_index = 1;
            find_index = 3;
        }

        // The remembered account from the last successful login prefills the field; an account
        // passed in the intent is applied in initParams.
        if (!StringUtils.isBlank(SharePreferencesUtil.getString(mContext, "loginAccount"))) {
            mEdtInputPhoneLogin.setText(SharePreferencesUtil.getString(mContext, "loginAccount"));
        }
        // This preference hides or shows the whole third-party row; initThirdLoginView may still
        // hide it when no platform is enabled.
        boolean loginWay = SharePreferencesUtil.getBoolean(this, "useThirdAccount");
        if (loginWay) {
            mLlThirdlogin.setVisibility(View.VISIBLE);
        } else {
            mLlThirdlogin.setVisibility(View.GONE);
        }

        isSupportSmsLogin();
        initThirdLoginView();
        setSmsRegisterRead();
        HetUserManager.getInstance().getUserBeans();

    }

    /**
     * 是否支持短信登录
     */
    private void isSupportSmsLogin() {
        // With SMS login enabled, the single title is swapped for the two tabs. Both branches
        // start with the account form visible and the SMS form hidden, so only the tabs switch to
        // SMS.
        isSupportSmsLogin = SharePreferencesUtil.getBoolean(this, "userAccountAndSmsCode");
        if (isSupportSmsLogin) {
            if (tvLoginTitle != null) {
                tvLoginTitle.setVisibility(View.GONE);
            }
            if (llAccountSmsLoginTitle != null) {
                llAccountSmsLoginTitle.setVisibility(View.VISIBLE);
            }
            if (llSmsLogin != null) {
                llSmsLogin.setVisibility(View.GONE);
            }
            if (llAccountLogin != null) {
                llAccountLogin.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvLoginTitle != null) {
                tvLoginTitle.setVisibility(View.VISIBLE);
            }
            if (llAccountSmsLoginTitle != null) {
                llAccountSmsLoginTitle.setVisibility(View.GONE);
            }

            if (llSmsLogin != null) {
                llSmsLogin.setVisibility(View.GONE);
            }
            if (llAccountLogin != null) {
                llAccountLogin.setVisibility(View.VISIBLE);
            }
        }

        // The watcher on the SMS phone field recolors the send-code label as the user types; the
        // empty text keeps the label's current wording.
        edtInputPhoneLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than the Editable argument and writes mAccount, so
                // sendVeryCode and the login methods may overwrite it later.
                mAccount = edtInputPhoneLogin.getText().toString();
                if (HetLoginSDKStringUtils.isPhoneNum(String.valueOf(mAccount))) {
                    changeSendCode(1, "");
                } else {
                    changeSendCode(0, "");
                }
            }
        });
    }

    @Override
    public void initParams() {
        // Builds the Weibo SSO handler from the platform key and redirect URL with SCOPE and hands
        // it to SinaWeiboLogin; onActivityResult forwards results to both it and QQLogin.
        mThirdKeyConstant = ThirdPlatformKey.getInstance();
        mSinaAuthInfo = new AuthInfo(mContext, mThirdKeyConstant.getSinaAppKey(), mThirdKeyConstant.getSinaDirectUrl(), SCOPE);
        mSinaSsoHandler = new SsoHandler((Activity) mContext, mSinaAuthInfo);
        mSinaLogin = new SinaWeiboLogin(this, "");
        mQQLogin = new QQLogin(this);
        mSinaLogin.setSinaSsoHandler(mSinaSsoHandler);
        // Created only once and shut down in onDestroy; startCountDown does nothing while it is
        // null.
        if (mCountDownService == null) {
            mCountDownService = Executors.newScheduledThreadPool(1);
        }
        Intent intent = getIntent();

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String account = bundle.getString(TAG);
                if (!TextUtils.isEmpty(account)) {
                    // Runs after initView, so an account from the intent replaces the remembered
                    // one.
                    mEdtInputPhoneLogin.setText(account);
                }
            }
            //后退键标示
            mNoBackPress = intent.getBooleanExtra("noBackPress", false);
        }

        //取出保存的正则
        mSavedPhoneRegex = SharePreferencesUtil.getString(mContext, "SavedPhoneRegex");
        // Writes the cached pattern into the shared static before the presenter asks for a fresh
        // one.
        if (!TextUtils.isEmpty(mSavedPhoneRegex)) {
            Validator.REGEX_MOBILE = mSavedPhoneRegex;
        }

        // getPhoneRegexSuccess is the view callback that receives a phone pattern and updates both
        // the static and the cache.
        mPresenter.checkPhone();

    }

    /**
     * The bind-account screen opens and this screen closes even when the info is null; the static
     * flag turns true only for non-null info.
     */
    @Override
    public void isFirstLogin(HetThirdLoginInfo hetThirdLoginInfo) {
        hideLoadingDialog();
        if (hetThirdLoginInfo != null) {
            isFirstThirdLogin = true;
        }
        // 第一次登录
        BindAccountActivity.startBindAccountActivity(this, HetLoginSDKConstant.FROM_BIND_MOBILE, hetThirdLoginInfo);
        closeActivity();
    }

    /**
     * For non-null info, the flag is cleared and the presenter logs in with the third-party data;
     * its result arrives in thirdLoginSuccess or thirdLoginFailure.
     */
    @Override
    public void notFirstLogin(HetThirdLoginInfo thirdLoginInfo) {
        hideLoadingDialog();
        if (thirdLoginInfo != null) {
            isFirstThirdLogin = false;
            mPresenter.startLogin(thirdLoginInfo);
        }

    }

    /**
     * The bind-phone code opens the bind screen without info and leaves this screen open. Any
     * other error sets the failure result, posts login_fail and notifies the listener; a toast is
     * shown only when the message contains the not-installed string.
     */
    @Override
    public void queryError(int errorCode, String errorMsg) {
        hideLoadingDialog();
        if (errorCode == HetLoginSDKErrorCode.GO_BIND_PHONE_NUM) {
            BindAccountActivity.startBindAccountActivity(this, HetLoginSDKConstant.FROM_BIND_MOBILE);
        } else {
           if(errorMsg!=null&&errorMsg.contains(getString(R.string.not_installed))){
               CommonToast.showToast(mContext,errorMsg);
           }

            setResult(HetLoginSDKErrorCode.LOGIN_FAILURE_RESULT_CODE);
            mPresenter.mRxManage.post("login_fail", errorMsg);
            if (LoginApi.getLoginListener() != null) {
                LoginApi.getLoginListener().loginFailed(errorMsg);
            }
        }
    }

    @Override
    public void getThirdIdSuccess(String thirdId, String type) {
        hideLoadingDialog();
    }


    /**
     * This variant only sets the success code and finishes; nothing is saved, posted or broadcast.
     */
    @Override
    public void loginSuccess(String userToken, String userId) {
        hideLoadingDialog();
        setResult(HetLoginSDKErrorCode.LOGIN_SUCCESS_RESULT_CODE);
        finish();
    }

    /**
     * The tracking event depends on the platform type; an unknown or null type is not tracked.
     */
    @Override
    public void thirdLoginSuccess(HetUserInfoBean userBean) {
        //第三方登陆的统计
        if (userBean != null) {
            String third_type = userBean.getType();
            if (HetLoginSDKConstant.LOGIN_WEIXIN.equals(third_type)) {
                HetLoginTrack.getInstance().loginEventTrack("$Login_Wechat_success");
            } else if (HetLoginSDKConstant.LOGIN_WEIBO.equals(third_type)) {
                HetLoginTrack.getInstance().loginEventTrack("$Login_Weibo_success");
            } else if (HetLoginSDKConstant.LOGIN_QQ.equals(third_type)) {
                HetLoginTrack.getInstance().loginEventTrack("$Login_QQ_success");
            }
        }



        // On a first third-party login, only the profile screen opens: no result, no finish and no
        // success notice.
        if (isFirstThirdLogin) {
            //第一次第三方登陆,去完善个人信息页面
            SetPersonalInfoActivity.startSetPersonInfoActivity(mContext);
        } else {
            // finish only schedules destruction, so the lines after it still run, notifying the
            // observer, RxManage and the listener in that order.
            setResult(HetLoginSDKErrorCode.LOGIN_SUCCESS_RESULT_CODE);
            finish();
            // 通知登录状态
            LoginObserver.getInstance().notify(LoginState.LOGIN);
            mPresenter.mRxManage.post("login_success", userBean);
            if (LoginApi.getLoginListener() != null) {
                LoginApi.getLoginListener().loginSuccess(userBean);
            }
        }

    }

    /**
     * Shows the SDK's message and tells the listener; unlike queryError it sets no result code.
     */
    @Override
    public void thirdLoginFailure(int code, String msg) {
        //第三方登陆失败
        CommonToast.showShortToast(this, msg);
        if (LoginApi.getLoginListener() != null) {
            LoginApi.getLoginListener().loginFailed(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HetLoginTrack.getInstance().loginEventTrack("$Login_View");
    }

    /**
     * shutdownNow interrupts any running countdown task so it stops ticking after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownService != null) {
            mCountDownService.shutdownNow();
        }
        super.onDestroy();
    }

    /**
     * Reads each platform's saved share config and counts the ones enabled for login. With three
     * enabled, all icons stay. With two, the icon of the disabled one and one divider are hidden.
     * With one, the other two icons and both dividers are hidden. With none, the whole row is
     * hidden.
     */
    private void initThirdLoginView() {
        List<Object> thirdView = new ArrayList<>();

        WXShareModel wxShareModel = HetShareDBHelper.select(mContext, WXShareModel.class);
        SinaShareModel sinaShareModel = HetShareDBHelper.select(mContext, SinaShareModel.class);
        QQShareModel qqShareModel = HetShareDBHelper.select(mContext, QQShareModel.class);

        if (wxShareModel.isDoLogin()) {
            thirdView.add(wxShareModel);
        }
        if (sinaShareModel.isDoLogin()) {
            thirdView.add(sinaShareModel);
        }
        if (qqShareModel.isDoQQLogin()) {
            thirdView.add(qqShareModel);
        }
        // Example: WeiXin and QQ enabled, Weibo not gives a size of 2; the first two checks fail,
        // so the Weibo icon and the second divider are hidden.
        if (thirdView.size() == 2) {
            if (!qqShareModel.isDoQQLogin()) {
                mIvThirdImageQQ.setVisibility(View.GONE);
                mThirdLineOne.setVisibility(View.GONE);
            } else if (!wxShareModel.isDoLogin()) {
                mIvThirdImageWx.setVisibility(View.GONE);
                mThirdLineOne.setVisibility(View.GONE);
            } else if (!sinaShareModel.isDoLogin()) {
                mIvThirdImageWb.setVisibility(View.GONE);
                mThirdLineTwo.setVisibility(View.GONE);
            }
        } else if (thirdView.size() == 1) {
            if (qqShareModel.isDoQQLogin()) {
                mIvThirdImageWx.setVisibility(View.GONE);
                mIvThirdImageWb.setVisibility(View.GONE);
                mThirdLineOne.setVisibility(View.GONE);
                mThirdLineTwo.setVisibility(View.GONE);
            } else if (wxShareModel.isDoLogin()) {
                mIvThirdImageQQ.setVisibility(View.GONE);
                mIvThirdImageWb.setVisibility(View.GONE);
                mThirdLineOne.setVisibility(View.GONE);
                mThirdLineTwo.setVisibility(View.GONE);
            } else if (sinaShareModel.isDoLogin()) {
                mIvThirdImageQQ.setVisibility(View.GONE);
                mIvThirdImageWx.setVisibility(View.GONE);
                mThirdLineOne.setVisibility(View.GONE);
                mThirdLineTwo.setVisibility(View.GONE);
            }
        } else if (thirdView.size() == 0) {
            mLlThirdlogin.setVisibility(View.GONE);
        }
    }

    /**
     * Replacing the stored intent lets later getIntent calls, such as the top bar check, see the
     * new extras; initParams does not run again here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // mFastClick is checked after the base onClick has run, so a tap the base treats as too
        // fast reaches none of the branches below.
        if (mFastClick) return;
        int id = view.getId();
        if (id == R.id.btn_login) {
            startLogin();
        } else if (id == R.id.tv_register) {
            HetLoginTrack.getInstance().loginEventTrack("$Login_Click_Register");

            HetRegisterFindPwdActivity.startRegisterFindPwdActivity(mContext, reg_index);
        } else if (id == R.id.tv_findpass) {
            // loginType is written by loginSuccess; once it holds the email constant, find_index
            // stays 4 for the life of this instance.
            String loginType = SharePreferencesUtil.getString(mContext, "loginType");
            if (loginType != null) {
                if (loginType.contains(HetLoginSDKConstant.LOGIN_EMAIL)) {
                    find_index = 4;
                }
            }
            HetRegisterFindPwdActivity.startRegisterFindPwdActivity(this, find_index);

        } else if (id == R.id.tv_title_account_login) {
            HetLoginTrack.getInstance().loginEventTrack("$Login_Click_Password_code");

            accountLogin();
        } else if (id == R.id.tv_title_sms_login) {
            HetLoginTrack.getInstance().loginEventTrack("$Login_Click_Verification_code");

            smsLogin();
        } else if (id == R.id.iv_third_wx) {
            HetLoginTrack.getInstance().loginEventTrack("$Login_Click_Wechat");

            // The loading dialog is shown before the third-party SDK starts; the third-party
            // result callbacks above hide it.
            showLoadingDialog(getString(R.string.common_third_wx_logining));
            WeiXinLogin.getInstance().startWeixinLogin(this, this);
        } else if (id == R.id.iv_third_wb) {
            HetLoginTrack.getInstance().loginEventTrack("$Login_Click_Weibo");

            showLoadingDialog(getString(R.string.common_third_sina_logining));
            mSinaLogin.startSinaWeiboLogin(this);
        } else if (id == R.id.iv_third_qq) {
            HetLoginTrack.getInstance().loginEventTrack("$Login_Click_QQ");

            showLoadingDialog(getString(R.string.common_third_qq_logining));
            mQQLogin.startQQLogin(this, false);
        } else if (id == R.id.tv_sms_send_code) {
            sendVeryCode();
        }
    }

    /**
     * Clears the SMS flag so startLogin takes the password path, swaps the tab colors, shows the
     * register row and reloads the remembered account, or clears the field when none is stored.
     */
    private void accountLogin() {
        if (isSmsLoginFlag) {
            isSmsLoginFlag = false;
        }
        if (llAccountLogin != null) {
            llAccountLogin.setVisibility(View.VISIBLE);
        }
        if (llSmsLogin != null) {
            llSmsLogin.setVisibility(View.GONE);
        }

        if (tvAccountLogin != null) {
            tvAccountLogin.setTextColor(getResources().getColor(R.color.color1));
        }
        if (tvSmsLogin != null) {
            tvSmsLogin.setTextColor(getResources().getColor(R.color.color_register_tips));
        }

        if (rlRegister != null) {
            rlRegister.setVisibility(View.VISIBLE);
        }
        String account = SharePreferencesUtil.getString(mContext, "loginAccount");
        if (!TextUtils.isEmpty(account)) {
            mEdtInputPhoneLogin.setText(account);
        } else {
            mEdtInputPhoneLogin.setText(null);
        }

    }

    /**
     * Sets the flag so startLogin takes the SMS path. The remembered account is filled in only if
     * it passes the phone check, and any old code is cleared.
     */
    private void smsLogin() {
        if (!isSmsLoginFlag) {
            isSmsLoginFlag = true;
        }
        if (llAccountLogin != null) {
            llAccountLogin.setVisibility(View.GONE);
        }
        if (llSmsLogin != null) {
            llSmsLogin.setVisibility(View.VISIBLE);
        }

        if (tvAccountLogin != null) {
            tvAccountLogin.setTextColor(getResources().getColor(R.color.color_register_tips));
        }
        if (tvSmsLogin != null) {
            tvSmsLogin.setTextColor(getResources().getColor(R.color.color1));
        }

        if (rlRegister != null) {
            rlRegister.setVisibility(View.GONE);
        }

        if (edtInputPhoneLogin != null) {
            String account = SharePreferencesUtil.getString(mContext, "loginAccount");
            if (!TextUtils.isEmpty(account)) {
                //邮箱不支持验证码登录
                if (HetLoginSDKStringUtils.isPhoneNum(account)) {
                    edtInputPhoneLogin.setText(account);
                } else {
                    edtInputPhoneLogin.setText(null);
                }
            } else {
                edtInputPhoneLogin.setText(null);
            }
        }

        if (edtInputCodeLogin != null) {
            edtInputCodeLogin.setText(null);
        }
    }

    /**
     * 启动登录
     */
    private void startLogin() {
        // The dialog is shown before validation, so every early return in both login methods must
        // hide it again.
        showLoadingDialog(getResources().getString(R.string.login_prompt_logining));
        if (isSmsLoginFlag) {
            btnSmsLogin();
        } else {
            btnAccountLogin();
        }
    }

    /**
     * 账号密码登录
     */
    private void btnAccountLogin() {
        // Checks run in this order: both empty, account empty, password empty, length under six,
        // then a 6 to 20 character letters-and-digits pattern, then phone-or-email. For example
        // "abc12" fails the length check, and a 21-character password fails the pattern.
        mAccount = mEdtInputPhoneLogin.getText().toString().trim();
        String pwd = mEdtInputPassLogin.getText().toString().trim();
        if ((TextUtils.isEmpty(mAccount)) && (TextUtils.isEmpty(pwd))) {
            tips(getString(R.string.login_account_pwd_not_null));
            hideLoadingDialog();
            return;
        }
        if (TextUtils.isEmpty(mAccount)) {
            tips(getString(R.string.login_account_not_null));
            hideLoadingDialog();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            tips(getString(R.string.login_input_pwd));
            hideLoadingDialog();
            return;
        }

        if (pwd.length() < 6) {
            tips(getString(R.string.common_login_pwd_fail));
            hideLoadingDialog();
            return;
        }

        if (!pwd.matches("[a-zA-Z0-9]{6,20}")) {
            CommonToast.showShortToast(mContext, getResources().getString(R.string.login_pwd_format_error));
            hideLoadingDialog();
            return;
        }
        // An account that is neither a phone number nor an email stops here; otherwise
        // isMobileAccount records which one it is.
        if (!HetLoginSDKStringUtils.isPhoneNum(mAccount) && !HetLoginSDKStringUtils.isEmail(mAccount)) {
            tips(getString(R.string.login_account_format_error));
            hideLoadingDialog();
            return;
        }

        if (HetLoginSDKStringUtils.isPhoneNum(mAccount)) {
            isMobileAccount = true;
        } else {
            isMobileAccount = false;
        }

        // FastClickUtils adds a second throttle on top of mFastClick; a rejected tap shows a tip
        // instead of sending the request.
        if (FastClickUtils.isClickAvailable()) {
            mPresenter.login(getResources().getString(R.string.login_prompt_logining), mAccount, pwd);
        } else {
            tips(getString(R.string.login_click_frequently));
            hideLoadingDialog();
        }
    }

    /**
     * 短信登录
     */
    private void btnSmsLogin() {
        // Focus moves to the code field before validation, so a failed check leaves the cursor
        // there.
        if (edtInputCodeLogin != null) {
            edtInputCodeLogin.requestFocus();
        }

        mAccount = edtInputPhoneLogin.getText().toString().trim();
        String veryCode = edtInputCodeLogin.getText().toString().trim();
        // An empty phone with a filled code fails the phone check rather than an empty check; an
        // empty code is checked last.
        if ((TextUtils.isEmpty(mAccount)) && (TextUtils.isEmpty(veryCode))) {
            tips(getString(R.string.login_account_code_not_null));
            hideLoadingDialog();
            return;
        }
        if (!HetLoginSDKStringUtils.isPhoneNum(mAccount)) {
            CommonToast.showShortToast(mContext, getResources().getString(R.string.login_phone_format_error));
            hideLoadingDialog();
            return;
        }

        if (TextUtils.isEmpty(veryCode)) {
            CommonToast.showShortToast(mContext, getResources().getString(R.string.login_verycode_nonnull));
            hideLoadingDialog();
            return;
        }

        // Any account reaching this line passed the phone check above, so isMobileAccount becomes
        // true here.
        if (HetLoginSDKStringUtils.isPhoneNum(mAccount)) {
            isMobileAccount = true;
        } else {
            isMobileAccount = false;
        }

        if (FastClickUtils.isClickAvailable()) {
            mPresenter.loginByMobilePhone(getResources().getString(R.string.login_prompt_logining), mAccount, veryCode);
        } else {
            tips(getString(R.string.login_click_frequently));
            hideLoadingDialog();
        }
    }


    @Override
    public void loginSuccess(HetUserInfoBean bean) {
        // Both branches save the account and the login type that findpass and smsLogin read later.
        if (isSmsLoginFlag) {
            SharePreferencesUtil.putString(mContext, "loginAccount", mAccount);
            //短信登录
            SharePreferencesUtil.putString(mContext, "loginType", HetLoginSDKConstant.LOGIN_SMS_CODE);
            String isSetPwd = bean.getIsSetPwd();
            // "0" sends the user to set a password and finishes without a success result or any
            // notice; any other value completes the login.
            if (isSetPwd.equals("0")) {
                //没有设置密码
                SetSmsPwdActivity.startSetSmsPwdActivity(mContext, true);

                finish();
            } else {
                //已设置密码
                showToast(R.string.login_success);
                setResult(RESULT_OK);
                finish();
                //是否为第一次登录
                bean.setFirstLogin(TokenManager.getInstance().isFistLogin());

                // 通知登录状态
                LoginObserver.getInstance().notify(LoginState.LOGIN);
                RxManage.getInstance().post("login_success", bean);
                if (LoginApi.getLoginListener() != null) {
                    LoginApi.getLoginListener().loginSuccess(bean);
                }
                //埋点
                HetLoginTrack.getInstance().loginEventTrack("$Login_VerificationCode_success");
            }
        } else {
            //账号密码登录
            showToast(R.string.login_success);
            SharePreferencesUtil.putString(mContext, "loginAccount", mAccount);
            SharePreferencesUtil.putBoolean(mContext, "isThirdLogin", false);
            // Stores mobile or email according to the check in btnAccountLogin; the find-password
            // link reads this value.
            SharePreferencesUtil.putString(mContext, "loginType", isMobileAccount ? HetLoginSDKConstant.LOGIN_MOBILE : HetLoginSDKConstant.LOGIN_EMAIL);
            setResult(RESULT_OK);
            finish();
            //是否为第一次登录
            bean.setFirstLogin(TokenManager.getInstance().isFistLogin());
            // 通知登录状态
            LoginObserver.getInstance().notify(LoginState.LOGIN);
            RxManage.getInstance().post("login_success", bean);
            if (LoginApi.getLoginListener() != null) {
                LoginApi.getLoginListener().loginSuccess(bean);
            }

            //埋点
            HetLoginTrack.getInstance().loginEventTrack("$Login_Password_success");
        }
    }

    /**
     * Known codes are replaced by local strings, and any other code keeps the incoming message.
     * For UN_REGISTER the template's "**" receives the mobile or email label and "##" the typed
     * account.
     */
    @Override
    public void loginFailure(int code, String msg) {
        if (code == HetLoginSDKErrorCode.UN_REGISTER) {
            String temp = mContext.getString(R.string.login_error_code_100021001);
            if (isMobileAccount) {
                temp = temp.replace("**", getString(R.string.login_func_mobile)).replace("##", mAccount);
            } else {
                temp = temp.replace("**", getString(R.string.login_func_email)).replace("##", mAccount);
            }
            msg = temp;
        } else if (code == HetLoginSDKErrorCode.CURRENT_PWD_WRONG) {
            msg = mContext.getString(R.string.login_error_code_100021500);
        } else if (code == 100021104) {
            msg = mContext.getString(R.string.login_error_code_100021104);
        } else if (code ==100021103){
            msg = mContext.getString(R.string.login_error_code_100021103);
        }else if (code == HetLoginSDKErrorCode.NO_ACCESS_TOKEN) {
            msg = mContext.getString(R.string.login_error_code_100010100);
        } else if (code == HetLoginSDKErrorCode.CHECK_VERY_CODE_RESNED) {
            msg = getString(R.string.login_error_code_100021304);
            if (scheduledFuture != null) {
                scheduledFuture.cancel(true);
                synchronized (this) {
                    mLessTime = 120;
                }
                startCountDown();
            }
        }

        // An empty message shows no toast, but the loading dialog is still hidden.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }

        hideLoadingDialog();
    }

    @Override
    public void getPhoneRegexSuccess(String phoneRegex) {
        // Empty patterns are ignored, and an unchanged pattern is not rewritten to preferences.
        if (!TextUtils.isEmpty(phoneRegex)) {
            if (!phoneRegex.equals(mSavedPhoneRegex)) {
                Validator.REGEX_MOBILE = phoneRegex;
                SharePreferencesUtil.putString(mContext, "SavedPhoneRegex", phoneRegex);
            }
        }
    }

    @Override
    public void smsGetCodeSuccess(String msg) {
        // A non-empty message is treated as a failed send: a retry toast, and no countdown starts.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showLongToast(this, getString(R.string.login_retry));
        } else {
            edtInputCodeLogin.requestFocus();
            // The countdown always restarts at 120 after a successful send.
            mLessTime = 120;
            startCountDown();
        }
    }

    @Override
    public void smsGetCodeFailure(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            tips(msg);
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Any earlier schedule is cancelled first so two tasks never tick at once. The first tick
        // runs at once and the rest one second apart.
        if (mCountDownService != null) {
            if (scheduledFuture != null) {
                scheduledFuture.cancel(true);
            }
            scheduledFuture = mCountDownService.scheduleAtFixedRate(new CountDownTimeRunnable(),
                    0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * Holds the activity's lock, the same one loginFailure takes to reset the timer. The first
     * tick takes 120 to 119, so the label starts at 119; the 120th tick reaches 0, and the next
     * one shows the resend text, clears isWaiting and cancels the schedule.
     */
    class CountDownTimeRunnable implements Runnable {
        @Override
        public void run() {
            synchronized (HetLoginActivity.this) {
                isWaiting = true;
                if (mLessTime > 0) {
                    mLessTime--;
                    runOnUiThread(() -> {
                        // The "XX" placeholder in the sent-code string receives the seconds left.
                        String resendCode = getString(R.string.login_already_sent).replace("XX", String.valueOf(mLessTime));
                        changeSendCode(2, resendCode);
                    });
                } else if (mLessTime == 0) {
                    runOnUiThread(() -> {
                        // isWaiting is cleared on the UI thread together with the label change, so
                        // sendVeryCode accepts taps once the resend text appears.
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
     * 改变发送验证码按钮的状态
     *
     * @param state ：0：不可用颜色，1：可用颜色，2：只更新文字
     */
    private void changeSendCode(int state, String text) {
        // Empty text leaves the label as it is, which lets the text watcher only recolor it.
        if (state == 1) {
            mTvSendCode.setTextColor(ContextCompat.getColor(mContext, R.color.common_login_tip_text));
        } else if (state == 0) {
            mTvSendCode.setTextColor(ContextCompat.getColor(mContext, R.color.common_login_text_unusable));
        }

        if (!TextUtils.isEmpty(text)) {
            mTvSendCode.setText(text);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both the QQ and the Weibo handler, whatever the request code.
        mQQLogin.onActivityResult(requestCode, resultCode, data);
        if (mSinaSsoHandler != null) {
            mSinaSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void setTopBarBgWhite() {
        // tophead is held by the base class; nothing runs while it is null.
        if (tophead != null) {
            tophead.setBackground(ContextCompat.getColor(mContext, R.color.common_login_topbar_background));
            tophead.setTitleColor(ContextCompat.getColor(mContext, R.color.common_login_topbar_text));
            tophead.setTitle("");
            //是否隐藏Topbar
            boolean isHideTopBar = getIntent().getBooleanExtra("isHideTopBar", false);
            boolean isHideTopBarSp = SharePreferencesUtil.getBoolean(this, "isHideTopBar");
            // Either the intent extra or the preference hides the bar; INVISIBLE keeps its space
            // in the layout, unlike GONE.
            if (isHideTopBar || isHideTopBarSp) {
                tophead.HideLeftImage();
                tophead.setVisibility(View.INVISIBLE);
            } else {
                tophead.setUpNavigate(R.drawable.login_topbar_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow finishes directly, so it works even when noBackPress
                        // blocks the hardware back key.
                        finish();
                    }
                });
            }

        }
    }

    /**
     * 发送验证码
     */
    private void sendVeryCode() {
        // Unlike the login methods this does not trim the field, so spaces around a number affect
        // the phone check.
        mAccount = edtInputPhoneLogin.getText().toString();
        if (TextUtils.isEmpty(mAccount)) {
            CommonToast.showShortToast(mContext, getResources().getString(R.string.login_phone_nonnull));
            return;
        }
        if (!HetLoginSDKStringUtils.isPhoneNum(mAccount)) {
            CommonToast.showShortToast(mContext, getResources().getString(R.string.login_phone_format_error));
            return;
        }
        // While the countdown runs, further taps are ignored without any message.
        if (!isWaiting) {
            mPresenter.getVeriCode(mAccount);
        }
    }

    /**
     * 设置短信登录协议
     */
    private void setSmsRegisterRead() {
        String agreeText = getResources().getString(R.string.login_sms_read_agree);
        SpannableString ss = new SpannableString(agreeText);
        // The last four characters of the agreement string become a link to UserWebViewActivity;
        // the string must have at least four characters or setSpan gets a negative start.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UserWebViewActivity.startWebViewActivity(mContext);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.common_login_link_text));
            }
        }, agreeText.length() - 4, agreeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSmsRegisterRead.setText(ss);
        // LinkMovementMethod is needed for taps on the ClickableSpan to reach its onClick.
        tvSmsRegisterRead.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void finish() {
        // Guards against finishing twice, since several callbacks may call finish; the loading
        // dialog is hidden before the activity goes.
        if (!isFinishing()) {
            hideLoadingDialog();

            super.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is blocked only by the noBackPress extra read in initParams.
        if (!mNoBackPress) {
            super.onBackPressed();
        }
    }
}
