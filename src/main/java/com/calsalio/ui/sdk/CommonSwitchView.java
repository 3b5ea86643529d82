/*
 * Draws an on/off switch whose track and knob come from either drawables or plain colors, and lets
 * the user toggle it by tapping or by dragging the knob. Measurement fixes the width, height and
 * knob radius. The knob's horizontal offset mMoveX runs from 0 (off) to width minus height (on),
 * and drawing, touch handling and the settle animation all share it. A drag moves the offset
 * directly; on release the state is chosen and a Scroller animates the knob to the matching end,
 * with computeScroll feeding the animated position back into mMoveX.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * 类描述：自定义Switch开关控件
 * 注意：背景图尽量控制比较大的话，暂时未进行背景适配
 */

public class CommonSwitchView extends View implements View.OnClickListener {

    /**
     * Also serves as the tap threshold in onTouchEvent: a release less than this many pixels from
     * the press counts as a tap.
     */
    private static final int CIRCLEPAINTWIDTH = 10;

    /**
     * Margin taken off half the height to get the knob radius, and added as a gap at both ends of
     * the track line.
     */
    private static final int CIRCLERADUIS = 10;

    /**
     * Height used when the mode is not EXACTLY and the current state has no background drawable.
     */
    private static final int DEFAULTHEIGTH = 120;

    //背景图
    private Drawable mOffDrawable;
    private Drawable mOnDrawable;

    //滑动块样式
    private Drawable mSlideOnDrawable;
    private Drawable mSlideOffDrawable;

    private Path mPathOff;
    private Path mPathOn;
    private Paint mLinePaint;
    private Paint mCirclePaint;

    //宽高以及半径
    private int mSwitchHeight;
    private int mSwitchWidth;
    private int mCircleRaduis;

    //开关背景色
    private int mOnLineColor;
    private int mOffLineColor;

    //滑块背景色
    private int mOnCircleColor;
    private int mOffCircleColor;

    //开关状态以及可否滑动
    private boolean mIsSwitchOn = false;
    private boolean mIsCanMove = true;
    private float mDownX;
    private float mDownY;
    /**
     * Knob offset in pixels from the left edge; the knob's center is at mSwitchHeight / 2 +
     * mMoveX.
     */
    private int mMoveX;
    private Scroller mScroller;
    /**
     * Offset at the start of a gesture or animation, used as the base that finger travel is added
     * to.
     */
    private int mScrollX;

    public CommonSwitchView(Context context) {
        this(context, null);
    }

    public CommonSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CommonSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Moves the knob to the end that the state names and redraws.
     */
    public void setmIsSwitchOn(boolean mIsSwitchOn) {
        this.mIsSwitchOn = mIsSwitchOn;
        mMoveX = mIsSwitchOn ? mSwitchWidth - mSwitchHeight : 0;
        setPaintState();
        invalidate();
    }

    public boolean ismIsSwitchOn() {
        return mIsSwitchOn;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // a switch set on before its size was known gets its knob at the right end
        if (mIsSwitchOn) {
            mMoveX = mSwitchWidth - mSwitchHeight;
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.common_switch_view, defStyle, 0);
            mOffDrawable = typedArray.getDrawable(R.styleable.common_switch_view_common_switch_off);
            mOnDrawable = typedArray.getDrawable(R.styleable.common_switch_view_common_switch_on);
            mSlideOnDrawable = typedArray.getDrawable(R.styleable.common_switch_view_common_switch_slide_on);
            mSlideOffDrawable = typedArray.getDrawable(R.styleable.common_switch_view_common_switch_slide_off);

            //如果是背景颜色
            if (mOffDrawable == null || mOffDrawable.getClass() == ColorDrawable.class) {
                mOffDrawable = null;
                mOffLineColor = typedArray.getColor(R.styleable.common_switch_view_common_switch_off, getResources().getColor(R.color.color5));
            }
            if (mOnDrawable == null || mOnDrawable.getClass() == ColorDrawable.class) {
                mOnDrawable = null;
                mOnLineColor = typedArray.getColor(R.styleable.common_switch_view_common_switch_on, getResources().getColor(R.color.progress_progress_color));
            }
            if (mSlideOnDrawable == null || mSlideOnDrawable.getClass() == ColorDrawable.class) {
                mSlideOnDrawable = null;
                mOnCircleColor = typedArray.getColor(R.styleable.common_switch_view_common_switch_slide_on, getResources().getColor(R.color.color6));
            }
            if (mSlideOffDrawable == null || mSlideOffDrawable.getClass() == ColorDrawable.class) {
                mSlideOffDrawable = null;
                mOffCircleColor = typedArray.getColor(R.styleable.common_switch_view_common_switch_slide_off, getResources().getColor(R.color.color3));
            }
            typedArray.recycle();
        } else {
            mOffLineColor = getResources().getColor(R.color.color5);
            mOnLineColor = getResources().getColor(R.color.progress_progress_color);
            mOnCircleColor = getResources().getColor(R.color.color6);
            mOffCircleColor = getResources().getColor(R.color.color3);
        }
        mScroller = new Scroller(context);
        mLinePaint = new Paint();
        mCirclePaint = new Paint();
        mPathOff = new Path();
        mPathOn = new Path();
        mCirclePaint.setStrokeWidth(CIRCLEPAINTWIDTH);
        mLinePaint.setStrokeWidth(CIRCLEPAINTWIDTH);
        mLinePaint.setAntiAlias(true);
        mCirclePaint.setAntiAlias(true);
        // The paints are set up here for the initial off state; later state changes call
        // setPaintState again.
        setPaintState();
        setOnClickListener(this);
    }

    private void setPaintState() {
        if (!mIsSwitchOn) {
            mLinePaint.setColor(mOffLineColor);
            mCirclePaint.setColor(mOffCircleColor);
            mLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // When both backgrounds are drawn as color lines, the off knob is a hollow ring;
            // otherwise it is filled.
            if ((mOffDrawable == null) && (mOnDrawable == null)) {
                mCirclePaint.setStyle(Paint.Style.STROKE);
            } else {
                mCirclePaint.setStyle(Paint.Style.FILL);
            }
        } else {
            mLinePaint.setColor(mOnLineColor);
            mCirclePaint.setColor(mOnCircleColor);
            mLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mCirclePaint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Defaults to the offered size, which AT_MOST and UNSPECIFIED keep when the current state
        // has no background drawable.
        int widthResult = widthSize;
        int heightResult = heightSize;

        switch (widthMode) {
            //如果是exactly模式,宽度就是传入的宽度
            case MeasureSpec.EXACTLY:
                widthResult = widthSize;
                break;
            //如果是at_most模式,宽度取传入宽度与背景图宽度的较小值
            case MeasureSpec.AT_MOST:
                // Only the drawable of the current state is consulted, so on and off images of
                // different sizes measure differently.
                if (mIsSwitchOn && mOnDrawable != null) {
                    widthResult = Math.min(widthSize, mOnDrawable.getIntrinsicWidth());
                } else if (!mIsSwitchOn && mOffDrawable != null) {
                    widthResult = Math.min(widthSize, mOffDrawable.getIntrinsicWidth());
                }
                break;
            case MeasureSpec.UNSPECIFIED:
                if (mIsSwitchOn && mOnDrawable != null) {
                    widthResult = mOnDrawable.getIntrinsicWidth();
                } else if (!mIsSwitchOn && mOffDrawable != null) {
                    widthResult = mOffDrawable.getIntrinsicWidth();
                }
                break;
        }

        /**
         * 设置高度的测量模式
         */

        switch (heightMode) {
            /**
             * 如果是exactly模式
             */
            case MeasureSpec.EXACTLY:
                heightResult = heightSize;
                break;
            /**
             * 如果是unspecified模式
             */
            case MeasureSpec.UNSPECIFIED:
                if (mIsSwitchOn && mOnDrawable != null) {
                    heightResult = mOnDrawable.getIntrinsicHeight();
                } else if (!mIsSwitchOn && mOffDrawable != null) {
                    heightResult = mOffDrawable.getIntrinsicHeight();
                } else {
                    // With no drawable for the current state, UNSPECIFIED and AT_MOST both give
                    // DEFAULTHEIGTH whatever size is offered.
                    heightResult = DEFAULTHEIGTH;
                }
                break;
            /**
             * 如果是at_most模式
             */
            case MeasureSpec.AT_MOST:
                if (mIsSwitchOn && mOnDrawable != null) {
                    heightResult = Math.min(heightSize, mOnDrawable.getIntrinsicHeight());
                } else if (!mIsSwitchOn && mOffDrawable != null) {
                    heightResult = Math.min(heightSize, mOffDrawable.getIntrinsicHeight());
                } else {
                    heightResult = DEFAULTHEIGTH;
                }
                break;
        }
        mSwitchWidth = widthResult;
        mSwitchHeight = heightResult;
        // A height of 120 gives a radius of 120 / 2 - 10 = 50, leaving a 10-pixel margin above and
        // below the knob.
        mCircleRaduis = heightResult / 2 - CIRCLERADUIS;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The computed size is applied in place of the base measurement.
        setMeasuredDimension(widthResult, heightResult);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without an off drawable, the full-length off line is drawn in every state and the on
        // line is drawn over it below; with an off drawable, that image appears only while the
        // switch is off.
        if (mOffDrawable == null) {
            mPathOff.reset();
            // The track line runs along the vertical center from 2 * radius + 10 to width - 2 *
            // radius - 10; for width 300 and height 120 that is x 110 to 190.
            mPathOff.moveTo(mCircleRaduis * 2 + CIRCLERADUIS, mSwitchHeight / 2);
            mLinePaint.setColor(mOffLineColor);
            mPathOff.lineTo(mSwitchWidth - mCircleRaduis * 2 - CIRCLERADUIS, mSwitchHeight / 2);
            canvas.drawPath(mPathOff, mLinePaint);
        } else if (!mIsSwitchOn) {
            mOffDrawable.setBounds(0, 0, mSwitchWidth,  mSwitchHeight);
            mOffDrawable.draw(canvas);
        }
        if (mOnDrawable == null) {
            mPathOn.reset();
            mPathOn.moveTo(mCircleRaduis * 2 + CIRCLERADUIS, mSwitchHeight / 2);
            mLinePaint.setColor(mOnLineColor);
            // The on line grows from the left end by the knob offset, capped at the right end;
            // with the numbers above and mMoveX 40, it ends at x 150.
            mPathOn.lineTo(Math.min(mCircleRaduis * 2 + CIRCLERADUIS + mMoveX, mSwitchWidth - mCircleRaduis * 2 - CIRCLERADUIS), mSwitchHeight / 2);

            canvas.drawPath(mPathOn, mLinePaint);
        } else if (mIsSwitchOn) {
            mOnDrawable.setBounds(0, 0, mSwitchWidth, mSwitchHeight);
            mOnDrawable.draw(canvas);
        }
        // The knob is a circle centered at height / 2 + mMoveX when no slide drawable is set;
        // otherwise it is the drawable at its intrinsic size, with its left edge at mMoveX and its
        // top at 0.
        if (!mIsSwitchOn) {
            if (mSlideOffDrawable == null) {
                canvas.drawCircle(mSwitchHeight / 2 + mMoveX, mSwitchHeight / 2, mCircleRaduis, mCirclePaint);
            } else {
                mSlideOffDrawable.setBounds(mMoveX, 0, mMoveX + mSlideOffDrawable.getIntrinsicWidth(), mSlideOffDrawable.getIntrinsicHeight());
                mSlideOffDrawable.draw(canvas);
            }
        } else {
            if (mSlideOnDrawable == null) {
                canvas.drawCircle(mSwitchHeight / 2 + mMoveX, mSwitchHeight / 2, mCircleRaduis, mCirclePaint);
            } else {
                mSlideOnDrawable.setBounds(mMoveX, 0, mMoveX + mSlideOnDrawable.getIntrinsicWidth(), mSlideOnDrawable.getIntrinsicHeight());
                mSlideOnDrawable.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When moving is disabled, every event is consumed without moving the knob or reaching the
        // base class.
        if (!mIsCanMove) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // Stopping a running settle animation freezes mMoveX where it is, so the new
                // gesture starts from the knob's visible position.
                mScroller.forceFinished(true);
                mScrollX = mMoveX;
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset follows finger travel from the press, clamped to 0..width - height;
                // for width 300 and height 120, a 50-pixel drag to the right from offset 0 gives
                // 50, and 200 is clamped to 180.
                mMoveX = mScrollX + (int) (event.getX() - mDownX);
                if (mMoveX < 0) {
                    mMoveX = 0;
                } else if (mMoveX > mSwitchWidth - mSwitchHeight) {
                    mMoveX = mSwitchWidth - mSwitchHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Less than 10 pixels of travel counts as a tap and flips the state.
                if (Math.abs(event.getX() - mDownX) < CIRCLEPAINTWIDTH) {
                    changeStatus(!mIsSwitchOn);
                } else {
                    mMoveX = mScrollX + (int) (event.getX() - mDownX);
                    if (mMoveX < 0) {
                        mMoveX = 0;
                    } else if (mMoveX > mSwitchWidth - mSwitchHeight) {
                        mMoveX = mSwitchWidth - mSwitchHeight;
                    }
                    // The nested branches reduce to this: an offset below half the travel turns
                    // the switch off, otherwise on; with 180 of travel, offset 89 ends off and 90
                    // ends on.
                    if (mMoveX < (mSwitchWidth - mSwitchHeight) / 2) {
                        if (!mIsSwitchOn) {
                            changeStatus(mIsSwitchOn);
                        } else {
                            changeStatus(!mIsSwitchOn);
                        }
                    } else {
                        if (!mIsSwitchOn) {
                            changeStatus(!mIsSwitchOn);
                        } else {
                            changeStatus(mIsSwitchOn);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles the same way as a drag release, without the tap
                // check.
                mMoveX = mScrollX + (int) (event.getX() - mDownX);
                if (mMoveX < 0) {
                    mMoveX = 0;
                } else if (mMoveX > mSwitchWidth - mSwitchHeight) {
                    mMoveX = mSwitchWidth - mSwitchHeight;
                }
                if (mMoveX < (mSwitchWidth - mSwitchHeight) / 2) {
                    if (!mIsSwitchOn) {
                        changeStatus(mIsSwitchOn);
                    } else {
                        changeStatus(!mIsSwitchOn);
                    }
                } else {
                    if (!mIsSwitchOn) {
                        changeStatus(!mIsSwitchOn);
                    } else {
                        changeStatus(mIsSwitchOn);
                    }
                }
                break;
        }
        // Returning the base result lets the view's own click handling run; onClick here does
        // nothing.
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // The Scroller runs in knob-center coordinates, so half the height is subtracted to
            // get the left offset back.
            mMoveX = mScroller.getCurrX() - mSwitchHeight / 2;
            // Redrawing calls computeScroll again, which keeps the animation going frame by frame
            // until it ends.
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Sets the state and starts a 300 ms animation of the knob center from where it is now to the
     * end for the new state: to offset width - height when on, or to 0 when off.
     */
    private void changeStatus(boolean isChange) {
        // the knob keeps its offset here: the scroll below moves it
        this.mIsSwitchOn = isChange;
        setPaintState();
        mScrollX = mMoveX;
        if (mIsSwitchOn) {
            mScroller.startScroll(mSwitchHeight / 2 + mMoveX, 0, mSwitchWidth - mSwitchHeight - mMoveX, 0, 300);
        } else {
            mScroller.startScroll(mSwitchHeight / 2 + mMoveX, 0, -mMoveX, 0, 300);
        }
        invalidate();
    }
}
