/*
 * A picker wheel drawn as rows of text, with the current item in the middle and up to half the
 * visible count of items above and below it. The adapter supplies the count and texts.
 * setCurrentItem changes the index, notifies every listener and redraws. A drag from finger down
 * to finger up moves the index by the number of row heights covered; rows jump on release, with no
 * scroll animation.
 */
package com.calsalio.ui.sdk.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calsalio.ui.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：当前项居中，上下各显示几项；上下拖动按拖过的项数换当前项
 */
public class WheelView extends View {

    private static final int TEXT_SIZE = 18;// sp

    private WheelViewAdapter mViewAdapter;
    private int mCurrentItem;
    /**
     * Defaults to five rows; setVisibleItems changes it and requests a new layout, since the
     * height depends on it.
     */
    private int mVisibleItems = 5;
    private boolean mGradient;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private float mDownY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TEXT_SIZE * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Each row is twice the text size high; 18 sp at a scaled density of 3 gives 54 px text
        // and 108 px rows.
        mItemHeight = (int) (mPaint.getTextSize() * 2);
    }

    /**
     * 上下两端的项是否渐隐
     */
    public void setGradient(boolean gradient) {
        mGradient = gradient;
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        mViewAdapter = viewAdapter;
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return mViewAdapter;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * 超出范围的index被忽略；当前项变化时通知监听
     */
    public void setCurrentItem(int index) {
        // Also returns early when the index is already current, so listeners hear only real
        // changes.
        if (mViewAdapter == null || index < 0 || index >= mViewAdapter.getItemsCount() || index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        for (OnWheelChangedListener listener : mChangingListeners) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for one row height per visible item, e.g. 5 rows of 108 px want 540 px, subject to
        // the parent's spec.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * mVisibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewAdapter == null) {
            return;
        }
        // Draws offsets from -half to +half around the current item; an even count such as 4 still
        // draws 5 rows, since half is 2.
        int half = mVisibleItems / 2;
        // Moving down by half of ascent plus descent centres the middle row's text vertically in
        // the view.
        float baseline = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = mCurrentItem + offset;
            if (index < 0 || index >= mViewAdapter.getItemsCount()) {
                continue;
            }
            // setColor also resets alpha from the colour, so one row's alpha does not carry over
            // to the next.
            mPaint.setColor(getResources().getColor(offset == 0 ? R.color.color1 : R.color.color4));
            if (mGradient) {
                // With 5 visible items half is 2, so rows at offsets 0, 1 and 2 get alpha 255, 170
                // and 85.
                mPaint.setAlpha(255 - Math.abs(offset) * 255 / (half + 1));
            }
            canvas.drawText(mViewAdapter.getItemText(index).toString(), getWidth() / 2f, baseline + offset * mItemHeight, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mViewAdapter == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the down position is kept; moves in between are not tracked.
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // dragging up brings the later items to the middle
            int index = mCurrentItem + Math.round((mDownY - event.getY()) / mItemHeight);
            // Rounds to whole rows and clamps to the list. With 108 px rows, index 3 and a finger
            // moving up 250 px, 250 / 108 rounds to 2, giving 5, which is cut to the last index if
            // the list is shorter.
            setCurrentItem(Math.max(0, Math.min(mViewAdapter.getItemsCount() - 1, index)));
        }
        // Returning true for every action keeps the rest of the gesture, including ACTION_UP,
        // coming to this view.
        return true;
    }
}
