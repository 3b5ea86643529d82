/*
 * Stand-in for the Tencent QQ open SDK's com.tencent.tauth.IUiListener (see Tencent): how QQ answers.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
