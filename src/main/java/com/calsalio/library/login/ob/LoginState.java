/*
 * The two states that an ILoginObserver can be given.
 */
package com.calsalio.library.login.ob;

public enum LoginState {
    LOGIN,
    LOGOUT
}
