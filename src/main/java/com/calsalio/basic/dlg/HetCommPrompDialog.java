/*
 * Builds an AlertDialog step by step: Builder creates the dialog at once, each setter applies its
 * value to it straight away, and create hands back that same instance.
 */
package com.calsalio.basic.dlg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A prompt with a title, a message and two buttons.
 */
public class HetCommPrompDialog extends AlertDialog {

    /**
     * Protected, so code outside the package that is not a subclass gets instances through
     * Builder.
     */
    protected HetCommPrompDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final HetCommPrompDialog dialog;

        public Builder(Context context) {
            dialog = new HetCommPrompDialog(context);
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /**
         * Returns the one dialog built in the Builder constructor, so calling create twice gives
         * the same object.
         */
        public HetCommPrompDialog create() {
            return dialog;
        }
    }
}
