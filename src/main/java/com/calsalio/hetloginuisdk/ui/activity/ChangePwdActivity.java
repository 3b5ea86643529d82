/*
 * Lets a signed-in user change their password by entering the current and the new one. Both fields
 * are checked locally; the new one must also match a letters-and-digits rule before the login API
 * is called. Two checkboxes switch each field between hidden and visible text. Errors appear in
 * two ways: a short toast for empty fields and general failures, or the inline result text for a
 * bad new-password format or a wrong current password. That inline text is hidden again as soon as
 * either field is emptied. A successful change shows a tip and closes the screen.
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

import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.api.common.HetLoginCommApi;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKErrorCode;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.hetloginuisdk.base.GeneralBaseActivity;
import com.calsalio.ui.sdk.CommonEditText;
import com.calsalio.ui.sdk.CommonToast;

import rx.Observable;
import rx.functions.Action1;

public class ChangePwdActivity extends GeneralBaseActivity {
    public static final String TAG = ChangePwdActivity.class.getSimpleName();



    private CommonEditText mEditTextOldPwd;
    private CommonEditText mEditTextNewpwd;
    private CheckBox mCheckBoxPwdOlder;
    private CheckBox mCheckBoxPwdNewpwd;
    private TextView mTextViewResult;
    private Button mBtnChangePwdSubmit;
    /**
     * Caret position saved before the input type is switched and put back afterwards, so toggling
     * visibility keeps the caret where it was.
     */
    private int mCurrentCursorIndex;
    private String oldPwd;
    private String newPwd;

    /**
     * Starts the screen with no extras; nothing is read back from the intent.
     */
    public static void startChangePwdActivity(Context context) {
        Intent targetIntent = new Intent(context, ChangePwdActivity.class);
        context.startActivity(targetIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();
        mEditTextOldPwd = (CommonEditText) findViewById(R.id.change_pwd_older);
        mEditTextNewpwd = (CommonEditText) findViewById(R.id.change_pwd_newpwd);
        mCheckBoxPwdOlder = (CheckBox) findViewById(R.id.iv_change_pwd_older);
        mCheckBoxPwdNewpwd = (CheckBox) findViewById(R.id.iv_change_pwd_newpwd);
        mTextViewResult = (TextView) findViewById(R.id.change_pwd_result);
        mBtnChangePwdSubmit = (Button) findViewById(R.id.change_pwd_submit);
        // Runs after every view is looked up, because the listeners it installs use these fields.
        bindView();
    }

    private void bindView() {
        setTextChangeListener(mEditTextOldPwd);
        setTextChangeListener(mEditTextNewpwd);
        showPassword(mCheckBoxPwdOlder);
        showPassword(mCheckBoxPwdNewpwd);
        mBtnChangePwdSubmit.setOnClickListener(this);
    }

    /**
     * One listener shape serves both checkboxes; the checkbox id decides which edit text it acts
     * on.
     */
    private void showPassword(final CheckBox checkBox) {
        // 设置输入框明文暗文的显示

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                final CommonEditText mPassword;
                int checkBoxId = checkBox.getId();
                if (checkBoxId == R.id.iv_change_pwd_older) {
                    mPassword = mEditTextOldPwd;
                } else if (checkBoxId == R.id.iv_change_pwd_newpwd) {
                    mPassword = mEditTextNewpwd;
                } else {
                    mPassword = null;
                }

                // Example: caret after the 4th character, box ticked, text becomes visible, caret
                // is set back to index 4.
                mCurrentCursorIndex = mPassword.getSelectionStart();
                // Ticked means visible text; unticked means masked password text.
                if (isChecked) {
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mPassword.setSelection(mCurrentCursorIndex);
            }
        });
    }

    private void setTextChangeListener(final CommonEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied field hides the result message; editing without clearing leaves
                // it shown.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    mTextViewResult.setVisibility(View.GONE);
                }
            }
        });
    }


    public void initTitleBar() {
        setTopBarBgWhite();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Stops here when the base class has flagged this click as too fast.
        if (mFastClick) return;
        oldPwd = mEditTextOldPwd.getText().toString();
        newPwd = mEditTextNewpwd.getText().toString();
        // 6 to 20 ASCII letters or digits, not all digits and not all letters. Example: "abc123"
        // passes, "123456" and "abcdef" fail, and "ab12" fails on length.
        final String regular = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
        // Checks run in order, and each one returns at the first failure, so at most one message
        // is shown.
        if (TextUtils.isEmpty(oldPwd)) {
            CommonToast.showShortToast(this, getString(R.string.login_currentpwd_nonull));
            return;
        }

        if (TextUtils.isEmpty(newPwd)) {
            CommonToast.showShortToast(this, getString(R.string.login_newpwd_nonull));
            return;
        }
        if (!newPwd.matches(regular)) {
            showResult(getString(R.string.login_static_newpwd_error));
            return;
        }


        HetLoginCommApi api = new HetLoginCommApi(this);
        // The third argument is passed as an empty string.
        Observable<ApiResult<String>> changePwdResult = api.changePassword(oldPwd, newPwd, "");
        changePwdResult.subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> apiResult) {
                // A result that is not ok and carries no error leaves the screen open with no
                // message.
                if (apiResult.isOk()) {
                    tips(getString(R.string.login_pwd_change_success));
                    finish();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ApiException exception = (ApiException) throwable;
                // A wrong current password is shown inline; any other failure is shown as a toast
                // with the exception message.
                if (exception.getCode() == HetLoginSDKErrorCode.CURRENT_PWD_WRONG) {
                    showResult(getString(R.string.login_error_code_100021500));
                } else {
                    tips(throwable.getMessage());
                }
            }
        });


    }

    /**
     * The text stays visible until one of the fields is emptied.
     */
    private void showResult(String info) {
        mTextViewResult.setText(info);
        mTextViewResult.setVisibility(View.VISIBLE);
    }


    @Override
    protected void setTopBarBgWhite() {
        // Sets the colours, clears the title and makes the back arrow close the screen; nothing is
        // done if the top bar is absent.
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
