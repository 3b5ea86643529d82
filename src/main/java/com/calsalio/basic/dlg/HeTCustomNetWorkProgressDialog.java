/*
 * Shows a translucent loading dialog, nearly as wide as the screen, with an animated image and a
 * text label. init inflates the layout, takes the image's AnimationDrawable and sizes the window
 * from the host screen. This needs the context to be an Activity, because getActivity casts it.
 * showProgressDialog starts the animation, sets the text and shows the dialog. hideProgressDialog
 * only stops the animation, so dismissing is left to the caller.
 */
package com.calsalio.basic.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalio.basic.net.R;

public class HeTCustomNetWorkProgressDialog extends Dialog {

    private TextView mLoadingTv;
    private ImageView mImageView;
    private AnimationDrawable mAnimation;
    private Context context;

    public HeTCustomNetWorkProgressDialog(Context context) {
        this(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    public HeTCustomNetWorkProgressDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.hetbasic_app_progress_dialog);
        mLoadingTv = findViewById(R.id.process_loading_view_text);
        mImageView = findViewById(R.id.loading_animation);
        // The image's drawable must be an AnimationDrawable, or this cast throws.
        mAnimation = (AnimationDrawable) mImageView.getDrawable();

        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // getWidth is in pixels: a 1080-pixel-wide screen gives a 1036-pixel-wide dialog.
        p.width = d.getWidth() - 44; // 宽度设置为屏幕宽度减去44
        dialogWindow.setAttributes(p);
        setCancelable(true);

    }

    public Activity getActivity() {
        return (Activity) context;
    }

    public void showProgressDialog(String str) {
        startAnimation();
        setContent(str);
        show();
    }

    public void hideProgressDialog() {
        stopAnimation();
    }

    private void setContent(String str) {
        // Null or empty text falls back to the common_basic_is_loading string.
        str = TextUtils.isEmpty(str) ? context.getResources().getString(R.string.common_basic_is_loading) : str;
        mLoadingTv.setText(str);
    }

    private void startAnimation() {
        // The isRunning checks turn repeated start or stop calls into no-ops.
        if (mAnimation != null && !mAnimation.isRunning()) {
            mAnimation.start();
        }
    }

    private void stopAnimation() {
        if (mAnimation != null && mAnimation.isRunning()) {
            mAnimation.stop();
        }
    }
}
