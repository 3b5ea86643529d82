/*
 * Draws mCount circles of radius 4 dp, centred as a row in the view and spaced four radii apart.
 * The circle at mCurrent is filled and the rest are outlined; setPage sets both values and
 * redraws.
 */
package com.calsalio.share.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles, one a page of a ViewFlow, the current page's filled.
 */
public class CircleFlowIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius = 4 * getResources().getDisplayMetrics().density;
    private int mCurrent;
    private int mCount;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
    }

    public void setPage(int current, int count) {
        mCurrent = current;
        mCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = mRadius * 4;
        // Left edge of the row. With density 2 the radius is 8 and the step 32; a width of 200 and
        // 3 pages give x = (200 - 64) / 2 = 68, so the centres fall at 68, 100 and 132. A count of
        // 0 draws nothing, and an mCurrent outside the range fills no circle.
        float x = (getWidth() - step * (mCount - 1)) / 2;
        for (int i = 0; i < mCount; i++) {
            mPaint.setStyle(i == mCurrent ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * step, getHeight() / 2f, mRadius, mPaint);
        }
    }
}
