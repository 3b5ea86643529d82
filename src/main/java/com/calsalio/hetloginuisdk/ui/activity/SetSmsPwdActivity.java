/*
 * Lets a user set a password after logging in with an SMS code, or skip it when the optional flow
 * is chosen. The launcher passes isSetFinish, and initView reads it along with the saved login
 * account; bindView then wires the password field, the visibility checkbox, the submit button and
 * a finish link that is shown only in the optional flow. Submitting checks the password locally,
 * then sends it with the account through HetLoginCommApi.setPwd and closes the screen on success.
 * Login success goes to LoginObserver, the RxManage bus and the LoginApi listener from the success
 * callback when isSetFinish is false, or from onDestroy when it is true, so each flow announces it
 * once.
 */
package com.calsalio.hetloginuisdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.hetloginbizsdk.api.common.HetLoginCommApi;
import com.calsalio.hetloginbizsdk.api.login.LoginApi;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.GeneralBaseActivity;
import com.calsalio.library.login.ob.LoginObserver;
import com.calsalio.library.login.ob.LoginState;
import com.calsalio.ui.sdk.CommonEditText;
import com.calsalio.ui.sdk.CommonToast;

import rx.Observable;
import rx.functions.Action1;

public class SetSmsPwdActivity extends GeneralBaseActivity {
    public static final String TAG = SetSmsPwdActivity.class.getSimpleName();

    private CommonEditText mEditTextNewpwd;
    private CheckBox mCheckBoxPwdNewpwd;
    private Button mBtnChangePwdSubmit;
    private TextView tvSetFinish;

    private String newPwd;
    private String mAccount;
    private int mCurrentCursorIndex;

    private boolean isSetFinish;

    /**
     * isSetFinish selects the optional flow: the finish link is shown, and login is announced when
     * the screen closes rather than after the password is saved.
     */
    public static void startSetSmsPwdActivity(Context context,boolean isSetFinish) {
        Intent targetIntent = new Intent(context, SetSmsPwdActivity.class);
        targetIntent.putExtra("isSetFinish",isSetFinish);
        context.startActivity(targetIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_sms_pwd;
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();

        mEditTextNewpwd = (CommonEditText) findViewById(R.id.change_pwd_newpwd);
        mCheckBoxPwdNewpwd = (CheckBox) findViewById(R.id.iv_change_pwd_newpwd);
        mBtnChangePwdSubmit = (Button) findViewById(R.id.change_pwd_submit);
        tvSetFinish = (TextView) findViewById(R.id.tv_sms_finish);
        // A missing extra reads as false, which gives the flow where the password must be set and
        // the finish link stays hidden.
        isSetFinish = getIntent().getBooleanExtra("isSetFinish",false);
        // The account must already be saved under "loginAccount", because this value is what
        // setPwd receives together with the new password.
        this.mAccount = SharePreferencesUtil.getString(mContext, "loginAccount");
        bindView();
    }

    private void bindView() {
        setTextChangeListener(mEditTextNewpwd);
        showPassword(mCheckBoxPwdNewpwd);
        mBtnChangePwdSubmit.setOnClickListener(this);
        tvSetFinish.setOnClickListener(this);

        if(isSetFinish){
            tvSetFinish.setVisibility(View.VISIBLE);
        }else{
            tvSetFinish.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the field between masked and plain text whenever the checkbox changes.
     */
    private void showPassword(CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The cursor position is saved before the input type changes and restored after
                // it, so the cursor stays where the user left it.
                mCurrentCursorIndex = mEditTextNewpwd.getSelectionStart();
                if (isChecked) {
                    mEditTextNewpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mEditTextNewpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mEditTextNewpwd.setSelection(mCurrentCursorIndex);
            }
        });
    }

    private void setTextChangeListener(CommonEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TextUtils.isEmpty(editText.getText().toString());
            }
        });
    }

    public void initTitleBar() {
        setTopBarBgWhite();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // mFastClick comes from the base class, and the base onClick runs first; while the flag is
        // set, the click does nothing here.
        if (mFastClick) return;
        int id = v.getId();
        if (id == R.id.change_pwd_submit) {
            newPwd = mEditTextNewpwd.getText().toString();
            if (TextUtils.isEmpty(newPwd)) {
                CommonToast.showShortToast(this, getString(R.string.login_pwd_nonull));
            } else {
                //正则表达式，6到20位，只含字母和数字，且必须同时包含字母和数字
                String pwdRegex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
                // For example, "abc123" passes; "123456" fails because it has only digits;
                // "abcdef" fails because it has only letters; "abc12" fails because it has five
                // characters.
                if (!newPwd.matches(pwdRegex)) {
                    CommonToast.showShortToast(mContext, getResources().getString(R.string.login_static_pwd_format));
                } else {
                    HetLoginCommApi api = new HetLoginCommApi(this);
                    Observable<ApiResult<String>> changePwdResult = api.setPwd(mAccount, newPwd, "");
                    // The first action handles any result the server returns, and the second shows
                    // the error message through tips.
                    changePwdResult.subscribe(new Action1<ApiResult<String>>() {
                        @Override
                        public void call(ApiResult<String> s) {
                            // Only a successful result closes the screen and announces login (after
                            // an SMS login, onDestroy announces it). Any other result keeps the user
                            // here to try again.
                            if (s.isOk()) {
                                SetSmsPwdActivity.this.finish();
                                // In the optional flow, the announcement is left to onDestroy,
                                // which runs once finish has taken effect.
                                if (!isSetFinish) {
                                    RxManage.getInstance().post("login_success", "");
                                    if (LoginApi.getLoginListener() != null) {
                                        LoginApi.getLoginListener().loginSuccess(null);
                                    }
                                    LoginObserver.getInstance().notify(LoginState.LOGIN);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            ApiException ex = (ApiException) e;
                            tips(ex.getMessage());
                        }
                    });
                }
            }
        } else if (id == R.id.tv_sms_finish) {
            // The finish link skips setting a password; in the optional flow it shows a success
            // toast, and onDestroy then completes the login.
            if(isSetFinish){
                showToast(R.string.login_success);
            }
            finish();
        }
    }

    @Override
    protected void setTopBarBgWhite() {
        // The back arrow is set only when the top bar exists, and it behaves the same as the
        // finish link.
        if (tophead != null) {
            tophead.setBackground(ContextCompat.getColor(mContext,R.color.common_login_topbar_background));
            tophead.setUpNavigate(R.drawable.login_topbar_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isSetFinish){
                        showToast(R.string.login_success);
                    }
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs however the screen is closed, but not when it is only recreated. In the
        // optional flow, skipping the password therefore still completes login for the observer,
        // the event bus and the listener.
        if(isSetFinish && isFinishing()){
            LoginObserver.getInstance().notify(LoginState.LOGIN);
            RxManage.getInstance().post("login_success", "");
            if (LoginApi.getLoginListener() != null) {
                LoginApi.getLoginListener().loginSuccess(null);
            }
        }
    }
}
