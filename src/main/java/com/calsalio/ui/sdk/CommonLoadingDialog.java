/*
 * A loading dialog that the user cannot cancel. It shows an indicator view from an inflated layout
 * and ties the indicator's show and hide to the dialog's own show and dismiss.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.calsalio.ui.sdk.avloading.AVLoadingIndicatorView;

/**
 * 带背景的加载动画
 */

public class CommonLoadingDialog extends BaseDialog{
    private Context mContext;
    private AVLoadingIndicatorView avLoadingIndicatorView;
    private View mContentView;

    public CommonLoadingDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public CommonLoadingDialog(Context context) {
        this(context, R.style.HetUi_DialogFadeIn);
    }

    private void init(Context context) {
        mContext = context;
        View dlgView = LayoutInflater.from(mContext).inflate(R.layout.common_loading_irrevocable_view, null);
        mContentView = dlgView.findViewById(R.id.contentView);
        avLoadingIndicatorView = (AVLoadingIndicatorView) dlgView.findViewById(R.id.loading_animation);
        setContentView(dlgView);
        // Back presses and outside taps cannot close it; only dismiss does.
        setCancelable(false);
    }

    @Override
    public void show() {
        // The indicator starts before the window appears, and dismiss hides it before the window
        // goes.
        avLoadingIndicatorView.show();
        super.show();
    }

    @Override
    public void dismiss() {
        avLoadingIndicatorView.hide();
        super.dismiss();
    }

    public void setContentViewBackground(int resId) {
        mContentView.setBackgroundResource(resId);
    }
}
