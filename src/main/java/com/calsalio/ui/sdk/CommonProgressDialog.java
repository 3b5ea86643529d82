/*
 * A progress dialog that cannot be cancelled and shows a frame animation with a tip text. The
 * animation drawable is read from the image view at init, and again when show(msg, animationResId)
 * swaps the image. show starts it and dismiss stops it, and the running checks keep start and stop
 * from repeating. Both message overloads use a default loading string when the message is empty,
 * then go through show().
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 加载动画
 */

public class CommonProgressDialog extends BaseDialog{
    private Context mContext;
    private ImageView mLoadingAnimation;
    private AnimationDrawable mAnimationDrawable;
    private View mContentView;
    private TextView mTipTv;

    public CommonProgressDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public CommonProgressDialog(Context context) {
        this(context, R.style.HetUi_DialogFadeIn);
    }

    private void init(Context context) {
        mContext = context;
        View dlgView = LayoutInflater.from(mContext).inflate(R.layout.commonprogress_loading_view, null);
        mContentView = dlgView.findViewById(R.id.contentView);
        mLoadingAnimation = (ImageView) dlgView.findViewById(R.id.loading_animation);
        // The cast assumes the layout gives the image an AnimationDrawable. A null drawable leaves
        // the field null, which start and stop skip.
        mAnimationDrawable = (AnimationDrawable) mLoadingAnimation.getDrawable();
        mTipTv = dlgView.findViewById(R.id.process_loading_view_text);

        FrameLayout.LayoutParams vLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        vLp.gravity = Gravity.CENTER;
        setContentView(dlgView,vLp);
        setCancelable(false);
    }

    @Override
    public void show() {
        startAnimation();
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        super.show();
    }

    /**
     * A null or empty msg becomes the default loading string before the text is set.
     */
    public void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = mContext.getResources().getString(R.string.cb_loading);
        }
        mTipTv.setText(msg);
        show();
    }

    public void show(String msg, int animationResId) {
        if (TextUtils.isEmpty(msg)) {
            msg = mContext.getResources().getString(R.string.cb_loading);
        }
        mTipTv.setText(msg);
        // The new resource replaces the drawable on screen, so the field is read again; otherwise
        // start and stop would act on the old animation that is no longer displayed. A failed cast
        // is caught and printed, and the field keeps its earlier value.
        mLoadingAnimation.setImageResource(animationResId);
        try {
            mAnimationDrawable = (AnimationDrawable) mLoadingAnimation.getDrawable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        show();
    }

    @Override
    public void dismiss() {
        stopAnimation();
        super.dismiss();
    }

    public void setContentViewBackground(int resId) {
        mContentView.setBackgroundResource(resId);
    }

    public void setMsgColor(int color) {
        mTipTv.setTextColor(color);
    }

    private void startAnimation() {
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
    }

    private void stopAnimation() {
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
    }

}
