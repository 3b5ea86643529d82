package com.calsalio.thirdlogin.callback;

import com.calsalio.thirdlogin.model.HetThirdLoginInfo;

/**
 * What a third-party sign-in (WeiXinLogin, QQLogin, SinaWeiboLogin) reports to the screen that
 * started it: the account query's outcome (first login or known account), the platform id got,
 * or an error.
 */
public interface IHetThirdLogin {
    void isFirstLogin(HetThirdLoginInfo thirdLoginInfo);

    void notFirstLogin(HetThirdLoginInfo thirdLoginInfo);

    void queryError(int errorCode, String errorMsg);

    void getThirdIdSuccess(String thirdId, String type);

    void loginSuccess(String userToken, String userId);
}
