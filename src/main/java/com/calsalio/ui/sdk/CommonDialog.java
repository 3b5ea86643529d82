/*
 * A two-button dialog whose body is one inflated layout holding a title, two message lines, an
 * edit field, cancel and confirm buttons, and a divider between the buttons. setDialogType picks
 * which body views are shown. onClick closes the dialog and reports the press to the callback kept
 * by the base class, passing the typed text when the type is OnlyEditText. The nested Builder
 * wraps one dialog made up front and applies each setter to it at once. Because setDialogType
 * resets visibility, call it before the button visibility setters.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 双按钮的Dialog对话框
 */

public class CommonDialog extends BaseAbstractDialog implements View.OnClickListener {

    private TextView mTitleText;
    private TextView mMessageText;
    private TextView mMessageTextSecond;
    private CommonEditText mCommonEditText;
    private TextView mCancleBtn;
    private TextView mConfirmBtn;

    private Context mContext;
    private View mLineView;
    private View mRootView;

    /**
     * Current layout mode. onClick reads it to decide whether to hide the soft keyboard and
     * whether confirm passes the edit text.
     */
    private DialogType dialogType;

    /**
     * Each value decides which of the title, first message, second message and edit field stay
     * visible. Every value shows the cancel button and divider again, and none of them touches the
     * confirm button.
     */
    public enum DialogType {
        OnlyTitle,
        TitleWithMes,
        TitleWithTwoMes,
        OnlyTwoMes,
        OnlyEditText,
        OnlyMes;
    }

    public CommonDialog(Context context) {
        this(context, R.style.HetUi_Style_Dialog);
        initView(context);
    }


    public CommonDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    /**
     * Inflates the layout without a parent, so the match-parent, centred params given to
     * setContentView decide its size. Then it caches the child views, sends both button clicks to
     * onClick and starts in TitleWithMes mode.
     */
    private void initView(Context context) {
        mContext = context;
        FrameLayout.LayoutParams vLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        vLp.gravity = Gravity.CENTER;

        mRootView = LayoutInflater.from(context).inflate(R.layout.common_layout_dialog_sdk, null);
        setContentView(mRootView,vLp);
        mTitleText = mRootView.findViewById(R.id.common_dialog_title);
        mMessageText = mRootView.findViewById(R.id.common_dialog_message);
        mMessageTextSecond = mRootView.findViewById(R.id.common_dialog_message2);
        mCommonEditText = mRootView.findViewById(R.id.common_dialog_edit_text);
        mCancleBtn = mRootView.findViewById(R.id.tv_common_dialog_cancel);
        mConfirmBtn = mRootView.findViewById(R.id.tv_common_dialog_confirm);
        mLineView = mRootView.findViewById(R.id.common_dialog_btn_line);

        // The buttons are null-checked here, but setDialogType and the text and visibility setters
        // use them directly, so the layout must contain both.
        if (mCancleBtn != null) {
            mCancleBtn.setOnClickListener(this);
        }

        if (mConfirmBtn != null) {
            mConfirmBtn.setOnClickListener(this);
        }

        setDialogType(DialogType.TitleWithMes);
    }

    @Override
    public void show() {
        // Centres the window before showing. getWindow can return null, so it is checked first.
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        super.show();
    }

    public void setClearDrawableTint(int tintColor) {
        mCommonEditText.setClearDrawableTint(tintColor);
    }

    /**
     * Throws IllegalArgumentException instead of skipping when the edit field is absent.
     */
    public void setEditTextBackgroudResource(int resColor) {
        if (mCommonEditText == null) {
            throw new IllegalArgumentException("mCommonEditText is null");
        }
        mCommonEditText.setBackgroundResource(resColor);
    }

    public void setEditTextSingleLine() {
        if (mCommonEditText != null) {
            mCommonEditText.setSingleLine();
        }
    }

    /**
     * Replaces every input filter on the field with a single length cap, so filters set elsewhere
     * are dropped. For example, a length of 11 stops input after the eleventh character.
     */
    public void setEditTextMaxLength(int length) {
        if (mCommonEditText != null) {
            mCommonEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    /**
     * A null or empty hint is ignored and the previous hint stays.
     */
    public void setEditTextHintMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            mCommonEditText.setHint(message);
        }
    }

    /**
     * Empty text is ignored, so this cannot clear the field.
     */
    public void setEditTextMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            mCommonEditText.setText(message);
        }
    }

    /**
     * Dismisses first for either button. For OnlyEditText it then hides the keyboard using the
     * edit field's window token, and only then calls the callback. The callback comes from the
     * base class and may be null, in which case the press only closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (dialogType == DialogType.OnlyEditText) {
            InputMethodManager inputMethodManager = (InputMethodManager) mContext
                    .getSystemService(mContext.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mCommonEditText.getWindowToken(), 0);
        }
        if (v == mConfirmBtn) {
            if (mCommonDialogCallBack != null) {
                // Only edit mode passes a string: the field's current text, which is empty if
                // nothing was typed.
                if (dialogType == DialogType.OnlyEditText) {
                    mCommonDialogCallBack.onConfirmClick(mCommonEditText.getEditableText().toString());
                } else {
                    mCommonDialogCallBack.onConfirmClick();
                }
            }
        }

        if (v == mCancleBtn) {
            if (mCommonDialogCallBack != null) {
                mCommonDialogCallBack.onCancelClick();
            }
        }
    }

    /**
     * Empty titles are skipped, so the title from the layout or an earlier call stays.
     */
    @Override
    public void setTitle(String titleText) {
        if (!TextUtils.isEmpty(titleText)) {
            mTitleText.setText(titleText);
        }
    }

    @Override
    public void setTitleGravity(int gravity) {
        mTitleText.setGravity(gravity);
    }

    @Override
    public void setMessage(String messge) {
        if (!TextUtils.isEmpty(messge)) {
            mMessageText.setText(messge);
        }
    }

    public void setMessageGravity(int gravity) {
        if (mMessageText != null) {
            mMessageText.setGravity(gravity);
        }
    }

    @Override
    public void setSecondMessage(String messge) {
        if (!TextUtils.isEmpty(messge)) {
            mMessageTextSecond.setText(messge);
        }
    }

    public void setSecondMessageGravity(int gravity) {
        if (mMessageTextSecond != null) {
            mMessageTextSecond.setGravity(gravity);
        }
    }

    /**
     * Null or empty text restores the built-in cancel label from resources instead of blanking the
     * button.
     */
    @Override
    public void setCancleText(String cancleText) {
        if (!TextUtils.isEmpty(cancleText)) {
            mCancleBtn.setText(cancleText);
        } else {
            mCancleBtn.setText(mContext.getResources().getString(R.string.btn_cancel));
        }
    }

    @Override
    public void setConfirmText(String confirmText) {
        if (!TextUtils.isEmpty(confirmText)) {
            mConfirmBtn.setText(confirmText);
        } else {
            mConfirmBtn.setText(mContext.getResources().getString(R.string.btn_confirm));
        }
    }

    /**
     * GONE also hides the divider, because one button alone needs no separator. INVISIBLE keeps
     * the divider. VISIBLE does not bring the divider back; only setDialogType does.
     */
    @Override
    public void setCancleVisiable(int visiable) {
        mCancleBtn.setVisibility(visiable);
        if (visiable == View.GONE) {
            mLineView.setVisibility(visiable);
        }
    }

    @Override
    public void setConfirmVisiable(int visiable) {
        mConfirmBtn.setVisibility(visiable);
        if (visiable == View.GONE) {
            mLineView.setVisibility(visiable);
        }
    }

    /**
     * Resets the title, both messages, edit field, cancel button and divider to VISIBLE, then
     * hides the views the type excludes. Example: OnlyMes leaves the first message, cancel and
     * divider visible, and confirm stays as it was. A cancel button hidden earlier is shown again,
     * so call the visibility setters after this.
     */
    public void setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
        mTitleText.setVisibility(View.VISIBLE);
        mMessageText.setVisibility(View.VISIBLE);
        mMessageTextSecond.setVisibility(View.VISIBLE);
        mCommonEditText.setVisibility(View.VISIBLE);
        mCancleBtn.setVisibility(View.VISIBLE);
        mLineView.setVisibility(View.VISIBLE);

        switch (dialogType) {
            case OnlyTitle:
                mMessageText.setVisibility(View.GONE);
                mMessageTextSecond.setVisibility(View.GONE);
                mCommonEditText.setVisibility(View.GONE);
                break;
            case TitleWithMes:
                mMessageTextSecond.setVisibility(View.GONE);
                mCommonEditText.setVisibility(View.GONE);
                break;
            case TitleWithTwoMes:
                mCommonEditText.setVisibility(View.GONE);
                break;
            case OnlyTwoMes:
                mTitleText.setVisibility(View.GONE);
                mCommonEditText.setVisibility(View.GONE);
                break;
            case OnlyEditText:
                mTitleText.setVisibility(View.GONE);
                mMessageText.setVisibility(View.GONE);
                mMessageTextSecond.setVisibility(View.GONE);
                break;
            case OnlyMes:
                mTitleText.setVisibility(View.GONE);
                mCommonEditText.setVisibility(View.GONE);
                mMessageTextSecond.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Holds one dialog created in the constructor. Every setter writes straight through to it, so
     * calls take effect in the order made, and the dialog's ordering rules still hold.
     */
    public static class Builder {

        private CommonDialog mDialog;

        public Builder(Context context) {
            mDialog = new CommonDialog(context);
        }

        public Builder setClearDrawableTint(int mClearDrawableResId) {
            mDialog.setClearDrawableTint(mClearDrawableResId);
            return this;
        }

        public Builder setEditTextBackgroudResource(int resColor) {
            mDialog.setEditTextBackgroudResource(resColor);
            return this;
        }

        public Builder setEditTextSingleLine() {
            mDialog.setEditTextSingleLine();
            return this;
        }

        public Builder setEditTextMaxLength(int length) {
            mDialog.setEditTextMaxLength(length);
            return this;
        }

        public Builder setEditTextMessage(String message) {
            mDialog.setEditTextMessage(message);
            return this;
        }

        public Builder setEditTextHintMessage(String message) {
            mDialog.setEditTextHintMessage(message);
            return this;
        }

        public Builder setTitle(String titleText) {
            mDialog.setTitle(titleText);
            return this;
        }

        public Builder setTitleGravity(int gravity) {
            mDialog.setTitleGravity(gravity);
            return this;
        }

        public Builder setMessage(String messge) {
            mDialog.setMessage(messge);
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            mDialog.setMessageGravity(gravity);
            return this;
        }

        public Builder setSecondMessage(String messge) {
            mDialog.setSecondMessage(messge);
            return this;
        }

        public Builder setSecondMessageGravity(int gravity) {
            mDialog.setSecondMessageGravity(gravity);
            return this;
        }

        public Builder setCancleText(String cancleText) {
            mDialog.setCancleText(cancleText);
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            mDialog.setConfirmText(confirmText);
            return this;
        }

        public Builder setCancleVisiable(int visiable) {
            mDialog.setCancleVisiable(visiable);
            return this;
        }

        public Builder setConfirmVisiable(int visiable) {
            mDialog.setConfirmVisiable(visiable);
            return this;
        }

        public Builder setDialogType(DialogType dialogType) {
            mDialog.setDialogType(dialogType);
            return this;
        }

        public Builder setCommonDialogCallBack(CommonDialogCallBack mCommonDialogCallBack) {
            mDialog.setCommonDialogCallBack(mCommonDialogCallBack);
            return this;
        }

        /**
         * Returns the same instance each time, so calling create twice yields one shared dialog.
         */
        public CommonDialog create() {
            return mDialog;
        }
    }
}
