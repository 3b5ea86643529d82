/*
 * Paints the sections evenly down the view's height, drawing image sections as a bullet. Each down
 * or move touch maps its Y to a section index and reports it to the listener as either an image or
 * a letter section. floatView is visible while the finger is down and hidden on up or cancel.
 * setSections replaces the list and redraws.
 */
package com.calsalio.hetloginuisdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calsalio.hetloginuisdk.ui.sections.EasyImageSection;
import com.calsalio.hetloginuisdk.ui.sections.EasySection;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical index bar: draws one row per section and reports the section under the finger; the
 * float view shows while it is touched.
 */
public class EasyRecyclerViewSidebar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The list starts empty, so onDraw and onTouchEvent can check isEmpty before any setSections
     * call.
     */
    private List<EasySection> sections = new ArrayList<>();
    private View floatView;
    private OnTouchSectionListener listener;

    public EasyRecyclerViewSidebar(Context context) {
        this(context, null);
    }

    public EasyRecyclerViewSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // This converts 12sp to pixels using the display's scaled density.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setFloatView(View floatView) {
        this.floatView = floatView;
    }

    public void setOnTouchSectionListener(OnTouchSectionListener listener) {
        this.listener = listener;
    }

    public void setSections(List<EasySection> sections) {
        this.sections = sections;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sections.isEmpty()) {
            return;
        }
        // Each section gets an equal row. For example, a 520px height with 26 sections gives 20px
        // per row.
        float row = (float) getHeight() / sections.size();
        for (int i = 0; i < sections.size(); i++) {
            EasySection section = sections.get(i);
            String text = section instanceof EasyImageSection ? "•" : section.letter;
            // Text is centred horizontally. The baseline sits at the row's middle plus a third of
            // the text size, which roughly centres the glyph vertically.
            canvas.drawText(text, getWidth() / 2f, row * i + row / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sections.isEmpty()) {
            // Returning false with no sections leaves the touch to parent views.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (floatView != null) {
                floatView.setVisibility(INVISIBLE);
            }
            // Up and cancel are consumed so the gesture ends here, after the float view is hidden.
            return true;
        }
        // For example, y 250 on a 520px view with 26 sections gives 12.5, truncated to 12. The
        // clamp keeps indexes valid when the finger drags above or below the view.
        int index = (int) (event.getY() / getHeight() * sections.size());
        index = Math.max(0, Math.min(sections.size() - 1, index));
        if (floatView != null) {
            floatView.setVisibility(VISIBLE);
        }
        // The listener hears every move event, even when the index has not changed.
        if (listener != null) {
            EasySection section = sections.get(index);
            if (section instanceof EasyImageSection) {
                listener.onTouchImageSection(index, (EasyImageSection) section);
            } else {
                listener.onTouchLetterSection(index, section);
            }
        }
        return true;
    }

    public interface OnTouchSectionListener {
        void onTouchImageSection(int sectionIndex, EasyImageSection imageSection);

        void onTouchLetterSection(int sectionIndex, EasySection letterSection);
    }
}
