package com.calsalio.share.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The share dialogs' base: a dialog in the given theme.
 */
public class CommonShareBaseLoadingDialog extends Dialog {
    public CommonShareBaseLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
