/*
 * Shows a dialog anchored to the bottom of the window at full width, holding one replaceable
 * content view inside a container. By default that content is a vertical menu with one row per
 * string in mDatas and a final cancel row. Tapping a menu row reports the row's text view and
 * index to the ClickMenuListener, then closes the dialog. Subclasses such as the wheel dialog call
 * setViewContent to swap in their own layout.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class CommonBottomDialog extends BaseDialog {

    public static final String TAG = "CommonBottomDialog";

    /**
     * The menu rows are built only when getDefaultView runs, so changes to this list appear only
     * through setmDatas.
     */
    private List<String> mDatas;

    private LinearLayout mContainer;
    private Context mContext;
    private ClickMenuListener mClickMenuListener;

    // init

    public CommonBottomDialog(Context context) {
        // Both constructors use the same dialog style and run initUI after storing their
        // arguments, because getDefaultView reads mDatas.
        super(context, R.style.HetUi_Style_Dialog);
        this.mContext = context;
        initUI();
    }

    public CommonBottomDialog(Context context, List<String> mDatas) {
        super(context, R.style.HetUi_Style_Dialog);
        this.mContext = context;
        this.mDatas = mDatas;
        initUI();
    }

    private void initUI() {
        View dlgView = LayoutInflater.from(mContext).inflate(
                R.layout.common_vertical_dialog_layout, null);

        mContainer = (LinearLayout) dlgView
                .findViewById(R.id.common_dialog_content_container);
        setContentView(dlgView);


        // A tap outside the dialog closes it without calling the menu listener.
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.HetUi_AnimBottom);
        window.setGravity(Gravity.BOTTOM); //底部呼出
        // Bottom gravity plus a full-width layout makes the dialog span the screen edge to edge at
        // the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //消除两边留白

        // With mDatas null, the default view holds only the gap bar and the cancel row.
        setViewContent(getDefaultView());
    }

    private LinearLayout getDefaultView() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setBackgroundResource(R.color.color29);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params;

        // One listener serves every menu row. It reports the tapped row and then always dismisses,
        // even when no ClickMenuListener is set.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickMenuListener != null) {
                    // Unboxes the Integer index set on each row below.
                    mClickMenuListener.setClickMenuListener((TextView) v, (int) v.getTag());
                }
                dismiss();
            }
        };

        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                TextView textview = new TextView(mContext);
                textview.setText(mDatas.get(i));
                textview.setGravity(Gravity.CENTER);
                textview.setTextSize(20);
                textview.setPadding(0, 20, 0, 20);
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                textview.setTextColor(mContext.getResources().getColor(
                        R.color.color1));
                linearLayout.addView(textview, params);

                // A 1-pixel divider goes between rows but not after the last one; for three
                // entries, dividers follow rows 0 and 1 only.
                if (i != mDatas.size() - 1) {
                    View view = new View(mContext);
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.color5));
                    linearLayout.addView(view, params);
                }

                textview.setTag(i);
                textview.setOnClickListener(listener);
            }
        }

        // A 10-pixel bar with 5-pixel side margins separates the menu rows from the cancel row.
        View view = new View(mContext);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.color3));
        params.setMargins(5, 0, 5, 0);
        linearLayout.addView(view, params);

        TextView textview = new TextView(mContext);
        textview.setText(mContext.getResources().getString(R.string.btn_cancel));
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(20);
        textview.setPadding(0, 20, 0, 20);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textview.setTextColor(mContext.getResources().getColor(
                R.color.color7));
        params.setMargins(0, 10, 0, 15);
        linearLayout.addView(textview, params);
        // Cancel only dismisses and never calls the menu listener.
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return linearLayout;
    }

    // outer

    public void setViewContent(View view) {
        // The container holds exactly one content view at a time, so each call replaces the
        // previous one.
        mContainer.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mContainer.addView(view, params);
    }

    /**
     * Rebuilds the default menu from the new list, replacing any custom content set earlier.
     */
    public void setmDatas(List<String> mDatas) {
        this.mDatas = mDatas;
        setViewContent(getDefaultView());
    }

    public void setmClickMenuListener(ClickMenuListener mClickMenuListener) {
        this.mClickMenuListener = mClickMenuListener;
    }

    // ClickListener

    public interface ClickMenuListener {
        public void setClickMenuListener(TextView view, int index);
    }


}
