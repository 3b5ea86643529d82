/*
 * A status dialog showing a success or failure icon with text, which closes itself after a delay.
 * setDialogStatus sets the icon, text and colour at call time, using the custom message if one was
 * set before. show posts a one-shot runnable on a Handler that dismisses after dismissTime
 * milliseconds, and dismiss cancels any pending run. Set the message before calling
 * setDialogStatus, and the time before calling show.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 弹出框状态
 */

public class CommonSaveDialog extends BaseDialog {
    private Context mContext;
    /**
     * Default auto-dismiss delay in milliseconds, which is two seconds.
     */
    private final int DISTIME = 2000;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Delay used by the next show. setDismissTime changes it without affecting a run already
     * posted.
     */
    private int dismissTime;

    private View mRootView;
    private ImageView mStatusImg;
    private TextView mStatusText;
    private Drawable mSuccessDrawable;
    private Drawable mFailureDrawable;

    public enum DialogStatus {
        Success,
        Failure;
    }

    private String message;

    public CommonSaveDialog(Context context) {
        this(context, R.style.HetUi_Style_Dialog);
    }

    public CommonSaveDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        dismissTime = DISTIME;
        mRootView = LayoutInflater.from(context).inflate(R.layout.common_dialog_save, null);
        setContentView(mRootView);
        mStatusImg = mRootView.findViewById(R.id.status_img);
        mStatusText = mRootView.findViewById(R.id.status_text);
        mSuccessDrawable = mContext.getResources().getDrawable(R.drawable.common_icon_save_success);
        mFailureDrawable = mContext.getResources().getDrawable(R.drawable.common_icon_save_failure);
        // message is still null here, so the default success string is shown.
        setDialogStatus(DialogStatus.Success);
    }

    public void setDialogStatus(DialogStatus dialogStatus) {
        if (dialogStatus == DialogStatus.Success) {
            mStatusImg.setImageDrawable(mSuccessDrawable);
            // A null or empty custom message falls back to the resource string for the status. The
            // message is read now, so a later setMessage does not change the text until
            // setDialogStatus runs again.
            if (message == null || message.equals("")) {
                mStatusText.setText(mContext.getResources().getString(R.string.common_dialog_save_success));
            } else {
                mStatusText.setText(message);
            }
            mStatusText.setTextColor(mContext.getResources().getColor(R.color.color29));
        } else if (dialogStatus == DialogStatus.Failure) {
            mStatusImg.setImageDrawable(mFailureDrawable);
            if (message == null || message.equals("")) {
                mStatusText.setText(mContext.getResources().getString(R.string.common_dialog_save_failure));
            } else {
                mStatusText.setText(message);
            }
            mStatusText.setTextColor(mContext.getResources().getColor(R.color.color27));
        }
    }

    @Override
    public void show() {
        super.show();
        if (mHandler == null) {
            // Created on first show with the calling thread's looper, so show must run on a thread
            // that has one, normally the UI thread.
            mHandler = new Handler();
        }
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // Skips dismiss if the dialog is no longer showing when the delay ends.
                    if (isShowing()) {
                        dismiss();
                    }
                }
            };
        }
        // Each show posts the runnable again. removeCallbacks in dismiss clears every queued copy.
        mHandler.postDelayed(mRunnable, dismissTime);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // the handler only exists once show() has run
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDismissTime(int dismissTime) {
        this.dismissTime = dismissTime;
    }

    public void setSuccessDrawableTint(int tintColor) {
        mSuccessDrawable.setTint(tintColor);
    }

    public void setFailureDrawableTint(int tintColor) {
        mFailureDrawable.setTint(tintColor);
    }
}
