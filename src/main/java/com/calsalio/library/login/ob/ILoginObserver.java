/*
 * One callback that takes a LoginState, LOGIN or LOGOUT.
 */
package com.calsalio.library.login.ob;

public interface ILoginObserver {
    void onLoginState(LoginState state);
}
