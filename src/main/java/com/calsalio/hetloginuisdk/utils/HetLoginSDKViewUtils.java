/*
 * Drives input-screen widgets. It enables and restyles a button once the input reaches a required
 * length. It also attaches a watcher to an EditText that rolls back multi-character insertions
 * that HetLoginSDKPatternUtils.checkExpression flags, and can trim text beyond a length limit. The
 * three watcher callbacks coordinate through static fields, so every EditText given this watcher
 * shares one snapshot and one reset flag.
 */
package com.calsalio.hetloginuisdk.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calsalio.ui.sdk.CommonToast;
import com.calsalio.ui.sdk.R;

/**
 * desc:这个类是作为设置按钮的状态，禁止输入的工具类
 */
public class HetLoginSDKViewUtils {

    /**
     * Set while the watcher itself restores text, so the nested callbacks fired by setText neither
     * overwrite the snapshot nor re-check the restored text.
     */
    private static boolean resetText = false;
    private static int cursorPos = 0;

    private static String temp;

    /**
     * 根据编辑框传入的参数，设置按钮的状态
     */
    public static void changeButtonStateByInputCharsquence(CharSequence s, int len,Button button,Context mContext){
        // Example: with len 6, input of 6 characters enables the button with btn_1_bg, and 5
        // characters disables it with btn_5_bg.
        if (s.length() >= len) {
            setBtnState(button, R.drawable.btn_1_bg,true);
            return ;
        }

        setBtnState(button, R.drawable.btn_5_bg,false);
    }


    /**
     * desc:设置按钮的是否点击
     */
    public static void setBtnState(View view,int resId,boolean enableState){
        // Views that are not Buttons are left unchanged.
        if (view instanceof Button) {
            Button btn = (Button) view;
            btn.setEnabled(enableState);
            btn.setBackgroundResource(resId);
        }
    }

    /**
     * desc:禁止输入表情，并可限制输入的长度
     */
    public static void forbiddenInputFace(final Context context , final EditText editText,
                                          final boolean limitEnable, final int strLength,
                                          final String msg ) {
        if (editText == null) throw new IllegalArgumentException( "the editText cannot be null" );
        if (context == null) throw new IllegalArgumentException( "you must provide the context" );
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshots the text before each user edit so a rejected insertion can be rolled
                // back to it.
                if (!resetText) {
                    cursorPos = editText.getSelectionEnd();
                    temp = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!resetText) {
                    // Only pure insertions of two or more UTF-16 chars are checked. That covers
                    // pastes and a single emoji stored as a surrogate pair; deletions and one-char
                    // typing pass unchecked.
                    if (before == 0) {
                        if (count >= 2) {
                            // The inserted span is taken from the start position reported for the
                            // edit.
                            CharSequence contentCharSequence = s.subSequence(start, start + count);
                            boolean isFlag = HetLoginSDKPatternUtils.checkExpression(contentCharSequence.toString());
                            if (isFlag) {
                                // The flag must be set before setText, which re-enters this
                                // watcher; the nested onTextChanged takes the else branch and
                                // clears it. The cursor then goes to the end of the restored text.
                                resetText = true;
                                editText.setText(temp);
                                editText.setSelection(temp.length());
                                editText.invalidate();
                                CommonToast.showShortToast(context,context.getString(com.calsalio.hetloginuisdk.R.string.het_not_support_expression));

                            }
                        }
                    }
                } else {
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!limitEnable){
                    return;
                }

                // Only the last character is removed, whatever was inserted. The delete re-enters
                // afterTextChanged, so this repeats until the trimmed length fits: with limit 4,
                // "abcdef" loses f then e and toasts twice. Spaces at either end are not counted.
                if (s.toString().trim().length() > strLength) {
                    s.delete(s.length() - 1, s.length());
                    CommonToast.showShortToast(context,msg);
                }
            }
        });
    }


}
