/*
 * An EditText that shows a clear icon at its right end only while it holds text, and empties
 * itself when a tap ends on that icon. The constructor picks and sizes the icon, then attaches a
 * TextWatcher that toggles it on each change. onTouchEvent compares the touch position with the
 * area of the right compound drawable.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有文字时右侧显示清除图标，点击清空
 */
public class CommonEditText extends EditText {

    private Drawable mClearDrawable;

    public CommonEditText(Context context) {
        this(context, null);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // a right drawable given in xml is the clear icon, else the library's one
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            // mutate gives this field its own drawable state, so setClearDrawableTint does not
            // tint other users of the same resource.
            mClearDrawable = getResources().getDrawable(R.drawable.common_edit_clear).mutate();
        }
        // setCompoundDrawables draws with the drawable's current bounds, so they are set once here
        // to its intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Text set in xml is already present at this point, so the icon starts in the matching
        // state.
        setClearIconVisible(length() > 0);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including the setText("") from a tap on the icon, which
                // therefore hides the icon again.
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // a tap that ends on the clear icon empties the field
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // The icon's area spans from the width minus the total right padding (padding,
            // drawable and its gap) to the width minus the plain right padding; e.g. width 300,
            // paddingRight 10, a 24 px icon and no gap gives x between 266 and 290.
            setText("");
        }
        // The event is still passed on, so the field keeps its normal touch handling, such as
        // focus and cursor placement.
        return super.onTouchEvent(event);
    }

    public void setClearDrawableTint(int tintColor) {
        // Tints the drawable itself, so the tint holds whether the icon is showing or not.
        mClearDrawable.setTint(tintColor);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
