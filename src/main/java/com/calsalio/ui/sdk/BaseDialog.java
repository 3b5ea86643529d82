/*
 * A Dialog built with an explicit theme resource, used as the common base for dialogs here.
 */
package com.calsalio.ui.sdk;

import android.app.Dialog;
import android.content.Context;

/**
 * 所有弹框的基类
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
