/*
 * Abstract two-button dialog: subclasses supply the title, the two messages, and the text and
 * visibility of both buttons. The base only stores the CommonDialogCallBack for subclasses to call
 * from their buttons.
 */
package com.calsalio.ui.sdk;

import android.content.Context;

/**
 * 双按钮弹框的抽象基类
 */
public abstract class BaseAbstractDialog extends BaseDialog {

    /**
     * Protected so subclasses can reach it from their click handlers; null until
     * setCommonDialogCallBack is called.
     */
    protected CommonDialogCallBack mCommonDialogCallBack;

    public BaseAbstractDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setCommonDialogCallBack(CommonDialogCallBack commonDialogCallBack) {
        this.mCommonDialogCallBack = commonDialogCallBack;
    }

    public abstract void setTitle(String titleText);

    public abstract void setTitleGravity(int gravity);

    public abstract void setMessage(String messge);

    public abstract void setSecondMessage(String messge);

    public abstract void setCancleText(String cancleText);

    public abstract void setConfirmText(String confirmText);

    public abstract void setCancleVisiable(int visiable);

    public abstract void setConfirmVisiable(int visiable);
}
