/*
 * Process-wide holder for an optional custom loading dialog. Code sets a CusLoadingDialog, and
 * pages read it back to show and hide loading through it instead of the default dialog.
 */
package com.calsalio.ui.sdk.manager;

import android.app.Activity;
import android.app.Dialog;

/**
 * 自定义加载框管理：设置了自定义加载框时，页面用它代替CommonProgressDialog
 */
public class CommonCusLoadingManager {

    private static CommonCusLoadingManager instance;
    private CusLoadingDialog mCusLoadingDialog;

    public static CommonCusLoadingManager getInstance() {
        if (instance == null) {
            synchronized (CommonCusLoadingManager.class) {
                if (instance == null) {
                    instance = new CommonCusLoadingManager();
                }
            }
        }
        return instance;
    }

    /**
     * input
     * 设置自己的加载框
     */
    public void setCusLoadingDialog(CusLoadingDialog cusLoadingDialog) {
        this.mCusLoadingDialog = cusLoadingDialog;
    }

    /**
     * output
     * 未设置时为null
     */
    public CusLoadingDialog getCusLoadingDialog() {
        return mCusLoadingDialog;
    }

    /**
     * The Dialog returned by showLoading is the handle that hideLoading receives to close it.
     */
    public interface CusLoadingDialog {
        Dialog showLoading(Activity activity, String msg);

        void hideLoading(Dialog dialog);
    }
}
