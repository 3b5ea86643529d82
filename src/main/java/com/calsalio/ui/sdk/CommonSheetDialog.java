/*
 * Shows a bottom sheet with up to eight tappable text rows and an optional cancel row, inflated
 * from layouts into a content container. Each row carries its position as a view tag. One shared
 * click handler reads that tag and reports either the row index or a cancel to the registered
 * listener, then dismisses the dialog.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 类描述：仿iOS下拉弹出的AlertView样式
 */

public class CommonSheetDialog extends CommonBottomDialog implements View.OnClickListener {

    private final int BUTTON_MAX = 8;

    /**
     * Row tags run from 0 to BUTTON_MAX - 1, so this value cannot be mistaken for a row.
     */
    private final int CANCEL_TAG = 999;

    private LinearLayout contentView;
    private View rootView;
    private LayoutInflater layoutInflater;

    private OnSheetItemClick onSheetItemClick;

    public CommonSheetDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        layoutInflater = LayoutInflater.from(context);
        rootView = layoutInflater.inflate(R.layout.common_dialog_sheet, null, false);
        setViewContent(rootView);
        contentView = (LinearLayout) rootView.findViewById(R.id.common_dialog_sheet_content);
    }

    @Override
    public void onClick(View v) {
        // Every view given this listener gets an Integer tag in setOtherButtons or setCancelText,
        // and this cast relies on that.
        int index = (Integer) v.getTag();
        if (onSheetItemClick != null) {
            if (CANCEL_TAG == index) {
                onSheetItemClick.onCancelClick();
            } else {
                onSheetItemClick.onItemClick(index);
            }
        }

        // The dialog closes on every tap, whether or not a listener is set.
        dismiss();
    }

    /**
     * 点击监听
     */
    public interface OnSheetItemClick {
        void onItemClick(int index);

        void onCancelClick();
    }

    public void setOnSheeItemClick(OnSheetItemClick onSheeItemClick) {
        this.onSheetItemClick = onSheeItemClick;
    }

    /**
     * 设置其他按钮的文本
     * @param texts
     */
    public void setButtons(String... texts) {
        setOtherButtons(texts);
    }

    /**
     * 设置取消按钮的文本
     * @param texts
     */
    public void setCancel(String texts) {
        setCancelText(texts);
    }

    private void setOtherButtons(String... texts) {
        // Old rows are cleared first, so an empty, null or oversized list leaves the sheet with no
        // rows; nine texts, for example, show nothing.
        contentView.removeAllViews();
        if (texts == null || texts.length == 0) {
            return;
        }

        if (texts.length > BUTTON_MAX) {
            return;
        }

        for (int i = 0; i < texts.length; i++) {
            View tempView = layoutInflater.inflate(R.layout.common_dialog_sheet_item, null, false);
            tempView.setTag(i);
            tempView.setOnClickListener(this);
            TextView titleView = (TextView)tempView.findViewById(R.id.common_dialog_sheet_text);
            titleView.setText(texts[i]);
            // Using index i as the position keeps the rows in argument order.
            contentView.addView(tempView, i);
        }
    }

    /**
     * 设置取消按钮内容
     * @param text
     */
    private void setCancelText(String text) {
        TextView cancelView = (TextView) rootView.findViewById(R.id.common_dialog_sheet_cancel);
        View cancelLineView = rootView.findViewById(R.id.common_dialog_sheet_cancel_line);

        // Null or empty text hides both the cancel row and its divider line.
        if (TextUtils.isEmpty(text)) {
            cancelView.setVisibility(View.GONE);
            cancelLineView.setVisibility(View.GONE);
            return;
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelLineView.setVisibility(View.VISIBLE);
            cancelView.setText(text);
            cancelView.setTag(CANCEL_TAG);
            cancelView.setOnClickListener(this);
        }
    }
}
