/*
 * A View that hosts a BallGridPulseIndicator drawable, keeps it sized to the view and draws it
 * each frame. show makes the view visible and starts the animators; hide stops them and removes
 * the view from layout.
 */
package com.calsalio.ui.sdk.avloading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 显示加载动画（BallGridPulseIndicator）的View
 */
public class AVLoadingIndicatorView extends View {

    final Indicator mIndicator = new BallGridPulseIndicator();

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering the view as the drawable's callback lets invalidateSelf from the animators
        // redraw this view.
        mIndicator.setCallback(this);
    }

    public void show() {
        setVisibility(VISIBLE);
        mIndicator.start();
    }

    public void hide() {
        mIndicator.stop();
        // GONE also gives up the view's space in the layout.
        setVisibility(GONE);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without this check, View would ignore invalidations from the indicator, since it is
        // neither background nor foreground.
        return who == mIndicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mIndicator.setBounds(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mIndicator.draw(canvas);
    }
}
