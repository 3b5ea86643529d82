/*
 * Builds an abstract bottom dialog that shows up to three wheel pickers with a title, left and
 * right buttons, and an optional bottom bar of two buttons. During construction, the parent dialog
 * first sets its own content. The wheel layout then replaces that content, the views are bound,
 * and the subclass's initData fills the wheels. Button clicks are dispatched to four abstract
 * handlers. The chosen WheelViewType controls which wheel panels are shown and which wheels show()
 * requires to have adapters.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calsalio.ui.sdk.wheelview.WheelView;

/**
 * 底部Dialog类
 *
 */

public abstract class BaseWheelViewDialog extends CommonBottomDialog implements View.OnClickListener {

    public enum WheelViewType {
        //只有wheelView1
        ONE,
        //wheelView1和wheelView2
        TWO,
        //wheelView1和wheelView2和wheelView3
        THREE
    }

    /**
     * The default is THREE, so show() demands adapters on all three wheels unless a subclass calls
     * setWheelViewType first.
     */
    private WheelViewType wheelViewType = WheelViewType.THREE;

    private View rootView;

    private View contentView1;
    private View contentView2;
    private View contentView3;

    //Wheel控件
    protected WheelView wheelView1;
    protected WheelView wheelView2;
    protected WheelView wheelView3;

    protected TextView wheelViewText1;
    protected TextView wheelViewText2;
    protected TextView wheelViewText3;

    //中层按钮
    protected TextView titleView;
    //左侧按钮
    protected TextView btnLeft;
    //右侧按钮
    protected TextView btnRight;

    //底部布局
    private View bottomView;
    //底部按钮--重复
    protected TextView repeatView;
    //底部按钮--每天
    protected TextView everyDayView;

    protected boolean mSetGradient;

    public BaseWheelViewDialog(Context context) {
        super(context);
        initView();
    }

    public BaseWheelViewDialog(Context context, boolean setGradient) {
        // mSetGradient is set before initView so initDialog can pass it to the wheels; with the
        // one-argument constructor it stays false.
        super(context);
        this.mSetGradient = setGradient;
        initView();
    }


    private void initView() {
        // The wheel layout goes through setViewContent, which drops the default menu view the
        // parent constructor installed.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.base_wheel_view_dialog, null, false);
        setViewContent(rootView);

        // Views must be bound before initData, because subclasses fill the wheels there. This all
        // runs inside the constructor, before the subclass's own field initializers and
        // constructor body run.
        initDialog();
        initData();
    }

    private void initDialog() {

        contentView1 = rootView.findViewById(R.id.base_wheel_view_content1);
        contentView2 = rootView.findViewById(R.id.base_wheel_view_content2);
        contentView3 = rootView.findViewById(R.id.base_wheel_view_content3);

        wheelView1 = (WheelView) rootView.findViewById(R.id.base_wheel_view_1);
        wheelView2 = (WheelView) rootView.findViewById(R.id.base_wheel_view_2);
        wheelView3 = (WheelView) rootView.findViewById(R.id.base_wheel_view_3);

        wheelView1.setGradient(mSetGradient);
        wheelView2.setGradient(mSetGradient);
        wheelView3.setGradient(mSetGradient);

        // Each wheel shows three rows at a time.
        wheelView1.setVisibleItems(3);
        wheelView2.setVisibleItems(3);
        wheelView3.setVisibleItems(3);

        titleView = (TextView) rootView.findViewById(R.id.base_wheel_view_btn_title);

        btnLeft = (TextView) rootView.findViewById(R.id.base_wheel_view_btn_left);
        btnRight = (TextView) rootView.findViewById(R.id.base_wheel_view_btn_right);

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);

        bottomView = rootView.findViewById(R.id.base_wheel_view_bottom);
        repeatView = (TextView) rootView.findViewById(R.id.base_wheel_view_bottom_repeat);
        everyDayView = (TextView) rootView.findViewById(R.id.base_wheel_view_bottom_everyday);

        repeatView.setOnClickListener(this);
        everyDayView.setOnClickListener(this);

        wheelViewText1 = (TextView) rootView.findViewById(R.id.base_wheel_view_1_text);
        wheelViewText2 = (TextView) rootView.findViewById(R.id.base_wheel_view_2_text);
        wheelViewText3 = (TextView) rootView.findViewById(R.id.base_wheel_view_3_text);
    }

    @Override
    public void onClick(View v) {
        // Dispatch compares view identity against the four bound buttons; clicks from any other
        // view are ignored.
        if (v == btnLeft) {
            onCancelClick();
        } else if (v == btnRight) {
            onConfirmClick();
        } else if (v == repeatView) {
            onRepeatClick();
        } else if (v == everyDayView) {
            onEveryDayClick();
        }

    }

    protected abstract void onCancelClick();

    protected abstract void onConfirmClick();

    protected abstract void onRepeatClick();

    protected abstract void onEveryDayClick();

    /**
     * ONE hides panels 2 and 3, TWO shows 2 and hides 3, and THREE shows both. Panel 1 is never
     * touched.
     */
    protected void setWheelViewType(WheelViewType wheelViewType) {
        this.wheelViewType = wheelViewType;
        contentView2.setVisibility(wheelViewType == WheelViewType.ONE ? View.GONE : View.VISIBLE);
        contentView3.setVisibility(wheelViewType == WheelViewType.THREE ? View.VISIBLE : View.GONE);
    }


    @Override
    public void show() {

        // Only the wheels the current type uses are checked. A missing adapter throws
        // IllegalArgumentException before super.show, so the dialog never appears.
        switch (wheelViewType) {
            case ONE:
                if (wheelView1.getViewAdapter() == null) {
                    throw new IllegalArgumentException("wheelView1 Adapter is null");
                }
                break;
            case TWO:
                if (wheelView1.getViewAdapter() == null || wheelView2.getViewAdapter() == null) {
                    throw new IllegalArgumentException("wheelView1 or wheelView2 Adapter is null");
                }
                break;
            case THREE:
                if (wheelView1.getViewAdapter() == null || wheelView2.getViewAdapter() == null || wheelView3.getViewAdapter() == null) {
                    throw new IllegalArgumentException("wheelView1 or wheelView2 or wheelView3 Adapter is null");
                }
                break;
        }

        super.show();
    }

    public void setBottomViewVisible(boolean isVisible) {
        bottomView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Called once from the constructor after all views are bound.
     */
    protected abstract void initData();
}
