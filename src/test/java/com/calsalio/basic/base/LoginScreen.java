/*
 * A minimal LoginContract.View for tests. It reuses the SDK's progress dialog layout, finishes on
 * a loginout event, and records the presenter's outcome in loggedIn or failure for tests to poll.
 */
package com.calsalio.basic.base;

import com.calsalio.basic.R;
import com.calsalio.basic.data.api.login.LoginContract;
import com.calsalio.basic.data.api.login.LoginModel;
import com.calsalio.basic.data.api.login.LoginPresenter;

/** A login screen made as the SDK's screens are: presenter and model as type arguments. */
public class LoginScreen extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    /**
     * Set by loginSuccess; tests wait on it with idleUntil.
     */
    public boolean loggedIn;
    public String failure;

    @Override
    public int getLayoutId() {
        return R.layout.hetbasic_app_progress_dialog;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onLoginoutListener(String message) {
        // super runs first so BaseActivity's own handling is kept before the screen closes.
        super.onLoginoutListener(message);
        finish();
    }

    @Override
    public void loginSuccess() {
        loggedIn = true;
    }

    @Override
    public void loginFailed(String msg) {
        failure = msg;
    }
}
