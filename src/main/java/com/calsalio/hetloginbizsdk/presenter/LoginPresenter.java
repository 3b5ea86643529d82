/*
 * Runs the login screen's server flows: password and SMS-code login, third-party bind and login,
 * and the phone-regex and verification-code requests, each ending in a callback on mView. The two
 * direct logins share one chain. A filter stores the returned AuthModel in TokenManager, then
 * flatMap requests the user info. The subscriber stamps login time and login type, saves the bean
 * in HetUserManager, calls pushBind and reports success. startBind follows the same path through
 * HetLoginCommApi.bind; on a first third-party login it goes on into download, uploadPic and
 * copyFileUsingFileStreams, and finally writes the uploaded avatar back into the stored user
 * model.
 */
package com.calsalio.hetloginbizsdk.presenter;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.data.api.utils.Api;
import com.calsalio.basic.data.http.okhttp.listener.DownloadProgressListener;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.R;
import com.calsalio.hetloginbizsdk.api.LoginHttpApi;
import com.calsalio.hetloginbizsdk.api.common.HetLoginCommApi;
import com.calsalio.hetloginbizsdk.api.login.LoginApi;
import com.calsalio.hetloginbizsdk.api.login.LoginContract;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKConstant;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKErrorCode;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;
import com.calsalio.hetloginbizsdk.utils.HetLoginSDKStringUtils;
import com.calsalio.log.Logc;
import com.calsalio.thirdlogin.model.HetThirdLoginInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class LoginPresenter extends LoginContract.Presenter {
    /**
     * 账号密码登录
     */
    @Override
    public void login(String loadingMsg, final String name, String pass) {
        // The chain is handed to mRxManage. A non-OK AuthModel result is dropped by the filter
        // after it calls loginFailure with code -1 and the generic fail tip, so no user-info
        // request is made and neither subscriber callback runs.
        mRxManage.add(mModel.login(loadingMsg, name, pass)
                .filter(new Func1<ApiResult<AuthModel>, Boolean>() {
                    @Override
                    public Boolean call(ApiResult<AuthModel> authModelApiResult) {
                        if (authModelApiResult.isOk()) {
                            // The token is stored in the filter step, before flatMap issues
                            // getUserInfo, so that request is made after the new token is in
                            // place.
                            TokenManager.getInstance().setAuthModel(authModelApiResult.getData());
                            return true;
                        } else {
                            mView.loginFailure(-1, getActivity().getString(R.string.common_login_fail_tips));
                            return false;
                        }
                    }
                })
                .flatMap(new Func1<ApiResult<AuthModel>, Observable<? extends ApiResult<HetUserInfoBean>>>() {
                    @Override
                    public Observable<? extends ApiResult<HetUserInfoBean>> call(ApiResult<AuthModel> authModelApiResult) {
                        HetLoginCommApi api = new HetLoginCommApi(activity);
                        // A fresh HetLoginCommApi is built from activity for each AuthModel result
                        // that passes the filter.
                        return api.getUserInfo();
                    }
                })
                .subscribe(new Action1<ApiResult<HetUserInfoBean>>() {
                    @Override
                    public void call(ApiResult<HetUserInfoBean> s) {
                        // A non-OK user-info result gives no view callback in this handler.
                        if (s.isOk()) {
                            HetUserInfoBean userInfoBean = s.getData();
                            userInfoBean.setLoginTime(String.valueOf(System.currentTimeMillis()));
                            //设置登录方式
                            if (HetLoginSDKStringUtils.isEmail(name)) {
                                userInfoBean.setType(HetLoginSDKConstant.LOGIN_EMAIL);
                            } else if (HetLoginSDKStringUtils.isPhoneNum(name)) {
                                userInfoBean.setType(HetLoginSDKConstant.LOGIN_MOBILE);
                            }
                            // The user model is stored before pushBind and loginSuccess run.
                            HetUserManager.getInstance().setUserModel(userInfoBean);
                            //推送绑定
                            HetUserManager.getInstance().pushBind(getActivity());

                            mView.loginSuccess(s.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // The handler treats the error as an ApiException. Its message goes out in
                        // order: first a "login_fail" event on mRxManage, then the global LoginApi
                        // listener (only if one is registered), then the view together with the
                        // exception's code.
                        ApiException ex = (ApiException) e;
                        mRxManage.post("login_fail", ex.getMessage());
                        if (LoginApi.getLoginListener() != null) {
                            LoginApi.getLoginListener().loginFailed(ex.getMessage());
                        }

                        mView.loginFailure(ex.getCode(), ex.getMessage());
                    }
                }));
    }

    /**
     * 拉取注册手机号正则表达式
     */
    @Override
    public void checkPhone() {
        // Only an OK result reaches the view, carrying the regex string as its data; non-OK
        // results and errors are ignored.
        mRxManage.add(mModel.checkPhone().subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> s) {
                if (s.isOk()) {
                    String phoneRegex = s.getData();
                    mView.getPhoneRegexSuccess(phoneRegex);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {

            }
        }));
    }

    @Override
    public void onStart() {

    }


    /**
     * 获取验证码
     */
    @Override
    public void getVeriCode(String account) {

        // A non-OK result is reported with the server's own code and message, while a thrown error
        // reports the ApiException's code and message.
        mRxManage.add(mModel.getVeriCode(account).subscribe(new Action1<ApiResult<String>>() {
            @Override
            public void call(ApiResult<String> s) {
                if (s.isOk()) {
                    mView.smsGetCodeSuccess(s.getData());
                } else {
                    mView.smsGetCodeFailure(s.getCode(), s.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ApiException ex = (ApiException) e;
                mView.smsGetCodeFailure(ex.getCode(), ex.getMessage());
            }
        }));
    }

    /**
     * 验证码登录
     */
    @Override
    public void loginByMobilePhone(String loadingMsg, final String phone, String code) {
        // This is the same chain as login with two differences: the model call takes a phone and a
        // code, and the login type is always LOGIN_SMS_CODE instead of being derived from the
        // account.
        mRxManage.add(mModel.loginByMobilePhone(loadingMsg, phone, code)
                .filter(new Func1<ApiResult<AuthModel>, Boolean>() {
                    @Override
                    public Boolean call(ApiResult<AuthModel> authModelApiResult) {
                        if (authModelApiResult.isOk()) {
                            TokenManager.getInstance().setAuthModel(authModelApiResult.getData());
                            return true;
                        } else {
                            mView.loginFailure(-1, getActivity().getString(R.string.common_login_fail_tips));
                            return false;
                        }
                    }
                })
                .flatMap(new Func1<ApiResult<AuthModel>, Observable<? extends ApiResult<HetUserInfoBean>>>() {
                    @Override
                    public Observable<? extends ApiResult<HetUserInfoBean>> call(ApiResult<AuthModel> authModelApiResult) {
                        HetLoginCommApi api = new HetLoginCommApi(activity);
                        return api.getUserInfo();
                    }
                })
                .subscribe(new Action1<ApiResult<HetUserInfoBean>>() {
                    @Override
                    public void call(ApiResult<HetUserInfoBean> s) {
                        if (s.isOk()) {

                            HetUserInfoBean userInfoBean = s.getData();
                            userInfoBean.setLoginTime(String.valueOf(System.currentTimeMillis()));
                            //设置登录方式
                            userInfoBean.setType(HetLoginSDKConstant.LOGIN_SMS_CODE);

                            HetUserManager.getInstance().setUserModel(userInfoBean);
                            //推送绑定
                            HetUserManager.getInstance().pushBind(getActivity());

                            mView.loginSuccess(s.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        ApiException ex = (ApiException) e;
                        mRxManage.post("login_fail", ex.getMessage());
                        if (LoginApi.getLoginListener() != null) {
                            LoginApi.getLoginListener().loginFailed(ex.getMessage());
                        }

                        mView.loginFailure(ex.getCode(), ex.getMessage());
                    }
                }));
    }

    /**
     * Delegates with isThirdFirstLogin false, so the avatar download and upload are skipped.
     */
    public void startBind(HetThirdLoginInfo model) {
        startBind(model, false);
    }

    /**
     * 绑定操作，同时完成用户登录操作
     */
    public void startBind(final HetThirdLoginInfo model, final boolean isThirdFirstLogin) {
        // The bean built from the third-party info, with the unionid as third id, is what bind
        // sends; the bean later reported to the view is the one the server returns.
        HetUserInfoBean userInfoBean = generateUserModel(model);
        final HetLoginCommApi api = new HetLoginCommApi(activity);
        Observable<ApiResult<AuthModel>> bindResult = api.bind(userInfoBean, "");

        bindResult.flatMap(new Func1<ApiResult<AuthModel>, Observable<? extends ApiResult<HetUserInfoBean>>>() {
            @Override
            public Observable<? extends ApiResult<HetUserInfoBean>> call(ApiResult<AuthModel> authModelApiResult) {

                // An OK result with null data skips storing a token but still requests user info.
                // A non-OK result throws; RxJava routes that exception to the error handler below,
                // where the THIRD_LOGIN_FAIL code selects the localized bind-failure message.
                if (authModelApiResult.isOk()) {
                    AuthModel authModel = authModelApiResult.getData();
                    if (authModel != null) {
                        Logc.e("#######AuthModel received");
                        TokenManager.getInstance().setAuthModel(authModel);
                    }
                } else {
                    throw new ApiException(HetLoginSDKErrorCode.THIRD_LOGIN_FAIL, "");
                }
                return api.getUserInfo();
            }
        }).subscribe(new Action1<ApiResult<HetUserInfoBean>>() {
            @Override
            public void call(ApiResult<HetUserInfoBean> s) {
                if (s.isOk()) {
                    HetUserInfoBean userInfoBean = s.getData();
                    // The login type is copied from the third-party info, overriding what the
                    // server bean holds.
                    userInfoBean.setType(model.getType());

                    HetUserManager.getInstance().setUserModel(userInfoBean);
                    mView.thirdLoginSuccess(userInfoBean);

                    // download starts only after setUserModel, so the bound user is already stored
                    // when uploadPic later reads the user model.
                    if(isThirdFirstLogin) {
                        download(model.getHeadimgurl());
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                String errorMsg = null;
                ApiException ex = (ApiException) e;
                errorMsg = ex.getMessage();
                // The message is chosen in order: start with the raw message, replace it with the
                // timeout tip if it contains "failed to connect", then replace it again if the
                // code is THIRD_LOGIN_FAIL. An exception with that code and a "failed to connect"
                // message therefore ends with the bind-failure string.
                if (errorMsg != null && (errorMsg.contains("failed to connect")))
                    errorMsg = AppDelegate.getAppContext().getString(R.string.common_login_timeout_tips);

                if (ex.getCode() == HetLoginSDKErrorCode.THIRD_LOGIN_FAIL) {
                    errorMsg = AppDelegate.getAppContext().getString(R.string.login_error_code_100021408);
                }

                mView.thirdLoginFailure(ex.getCode(), errorMsg);
            }
        });
    }

    /**
     * Skips bind and token storage. It fetches user info through the LoginHttpApi singleton, tags
     * the bean with the third-party login type and reports through the same view callbacks as
     * startBind, without any avatar upload.
     */
    public void startLogin(final HetThirdLoginInfo model) {
        LoginHttpApi.getInstance().getUserInfo()
                .subscribe(new Action1<ApiResult<HetUserInfoBean>>() {
                    @Override
                    public void call(ApiResult<HetUserInfoBean> s) {
                        if (s.isOk()) {
                            HetUserInfoBean userInfoBean = s.getData();
                            userInfoBean.setType(model.getType());
                            HetUserManager.getInstance().setUserModel(userInfoBean);
                            mView.thirdLoginSuccess(userInfoBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        String errorMsg = null;
                        ApiException ex = (ApiException) e;
                        errorMsg = ex.getMessage();
                        if (errorMsg != null && (errorMsg.contains("failed to connect")))
                            errorMsg = AppDelegate.getAppContext().getString(R.string.common_login_timeout_tips);

                        if (ex.getCode() == HetLoginSDKErrorCode.THIRD_LOGIN_FAIL) {
                            errorMsg = AppDelegate.getAppContext().getString(R.string.login_error_code_100021408);
                        }

                        mView.thirdLoginFailure(ex.getCode(), errorMsg);
                    }
                });
    }

    /**
     * Nothing happens when activity is null. The file is saved into the activity cache directory,
     * and onComplete hands the saved path to uploadPic. A failure is only logged, and progress
     * updates are ignored.
     */
    private void download(String downloadUrl) {
        if (activity != null) {
            String targetFileStr = activity.getCacheDir().toString();
            Api.getInstance().download(downloadUrl, targetFileStr, new DownloadProgressListener() {
                @Override
                public void onStart() {
                    Logc.d("download start");
                }

                @Override
                public void update(long bytesRead, long contentLength, boolean done) {

                }

                @Override
                public void onFailed(Throwable throwable) {
                    Logc.e("download fail " + throwable.toString());
                }

                @Override
                public void onComplete(String path) {
                    Logc.d("download onComplete" + path);
                    uploadPic(path);
                }
            });

        }
    }

    private void uploadPic(String path) {
        if (activity != null) {
            // The downloaded file is copied to a second file, and that copy is uploaded with the
            // tag "upload". If the copy throws, the catch ends the method with no upload.
            File file = new File(path);
            File newFile = new File(activity.getCacheDir().toString() + "hetAvatar.jpg");
            try {
                copyFileUsingFileStreams(file, newFile);
                Observable<ApiResult<String>> result = new HetLoginCommApi(activity).uploadAvatar(newFile, "upload");
                result.subscribe(new Action1<ApiResult<String>>() {
                    @Override
                    public void call(ApiResult<String> s) {
                        // Only an OK result with non-null data changes state: the returned string
                        // replaces the avatar of the user model stored by startBind, and the model
                        // is saved again. Upload errors are ignored.
                        if (s.isOk()) {
                            if (s.getData() != null) {
                                HetUserInfoBean userModel = HetUserManager.getInstance().getUserModel();
                                userModel.setAvatar(s.getData());
                                HetUserManager.getInstance().setUserModel(userModel);
                                Logc.d(s.getData());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Copies in 1024-byte chunks and writes only the count each read returns. For example, a
     * 2500-byte source may arrive as 1024, 1024 and 452 bytes before read returns -1. The finally
     * block closes input and then output, whether or not the copy failed.
     */
    private static void copyFileUsingFileStreams(File source, File dest) throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(source);
            output = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf)) != -1) {
                output.write(buf, 0, bytesRead);
            }
        } finally {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        }
    }

    /**
     * Builds the same bean as generateUserModel, except that the third id comes from the openid
     * instead of the unionid.
     */
    private HetUserInfoBean generateUserModel1(HetThirdLoginInfo info) {
        HetUserInfoBean userInfoBean = new HetUserInfoBean();
        userInfoBean.setType(info.getType());
        userInfoBean.setUserId("");
        userInfoBean.setUserName(info.getNickname());
        userInfoBean.setThirdId(info.getOpenid());
        userInfoBean.setAvatar(info.getHeadimgurl());
        userInfoBean.setLoginTime(String.valueOf(System.currentTimeMillis()));
        userInfoBean.setEmail("");
        userInfoBean.setPhone("");
        userInfoBean.setSex(info.getSex());
        return userInfoBean;
    }

    /**
     * userId, email and phone are set to empty strings, and login time to the current milliseconds
     * as a string; every other field is copied from the third-party info.
     */
    private HetUserInfoBean generateUserModel(HetThirdLoginInfo info) {

        HetUserInfoBean userInfoBean = new HetUserInfoBean();
        userInfoBean.setType(info.getType());
        userInfoBean.setUserId("");

        userInfoBean.setUserName(info.getNickname());
        userInfoBean.setThirdId(info.getUnionid());
        userInfoBean.setAvatar(info.getHeadimgurl());
        userInfoBean.setLoginTime(String.valueOf(System.currentTimeMillis()));

        userInfoBean.setEmail("");
        userInfoBean.setPhone("");

        userInfoBean.setSex(info.getSex());
        return userInfoBean;
    }
}
