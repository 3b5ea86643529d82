/*
 * Every callback has an empty body, so a subclass overrides only the buttons it cares about.
 */
package com.calsalio.ui.sdk;

/**
 * CommonDialog按钮回调，按需重写
 */
public abstract class CommonDialogCallBack {

    public void onConfirmClick() {
    }

    /**
     * OnlyEditText类型的确定，带输入的文字
     */
    public void onConfirmClick(String text) {
    }

    public void onCancelClick() {
    }
}
