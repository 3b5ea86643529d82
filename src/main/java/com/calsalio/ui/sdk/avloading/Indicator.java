/*
 * Base for loading-animation drawables: a subclass draws one frame with the given Paint and builds
 * the ValueAnimators that drive it. start creates the animators on its first call and starts any
 * not yet started. stop ends them, and isRunning reports whether any is still running. Alpha and
 * colour filter go to the one paint passed to every draw.
 */
package com.calsalio.ui.sdk.avloading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * 加载动画的基类：子类画出一帧，并给出驱动它的动画
 */
public abstract class Indicator extends Drawable implements Animatable {

    /**
     * 动画中的球从foreColor变到normalColor，其余的球为normalColor
     */
    protected int foreColor = 0xFF333333;
    protected int normalColor = 0xFF999999;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until the first start; after that the same list is reused, so later starts run the same
     * animators again.
     */
    private ArrayList<ValueAnimator> mAnimators;

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, mPaint);
    }

    @Override
    public void start() {
        if (mAnimators == null) {
            mAnimators = onCreateAnimators();
        }
        for (ValueAnimator animator : mAnimators) {
            if (!animator.isStarted()) {
                // Skipping started animators makes a repeated start harmless.
                animator.start();
            }
        }
    }

    @Override
    public void stop() {
        if (mAnimators != null) {
            for (ValueAnimator animator : mAnimators) {
                // end jumps each animator to its final value instead of leaving it part way.
                animator.end();
            }
        }
    }

    @Override
    public boolean isRunning() {
        if (mAnimators != null) {
            for (ValueAnimator animator : mAnimators) {
                if (animator.isRunning()) {
                    return true;
                }
            }
        }
        // Also false before the first start, when no animators exist yet.
        return false;
    }

    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
        animator.addUpdateListener(updateListener);
    }

    public int getWidth() {
        return getBounds().width();
    }

    public void postInvalidate() {
        // invalidateSelf asks the drawable's callback, such as AVLoadingIndicatorView, to redraw.
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
