/*
 * Carries one fixed set of prompt settings: the title, message and positive-button text, a
 * listener for the positive action, a listener for cancelling, and whether the dialog may be
 * dismissed. Every field is final and set once in the constructor, so a receiver reads exactly
 * what the sender built.
 */
package com.calsalio.basic.model;

import android.content.DialogInterface;

/**
 * The payload of the RxBus "version_dialog" event: what HetBaseActivity's prompt shows.
 */
public class HetPromptDialogEvent {
    private final String title;
    private final String msg;
    private final String positiveInfo;
    private final DialogInterface.OnClickListener onPositiveListener;
    private final DialogInterface.OnClickListener onCancelListener;
    private final boolean cancelable;

    /**
     * Nothing here checks for nulls, so any argument, the listeners included, reaches the receiver
     * as passed.
     */
    public HetPromptDialogEvent(String title, String msg, String positiveInfo,
                                DialogInterface.OnClickListener onPositiveListener,
                                DialogInterface.OnClickListener onCancelListener, boolean cancelable) {
        this.title = title;
        this.msg = msg;
        this.positiveInfo = positiveInfo;
        this.onPositiveListener = onPositiveListener;
        this.onCancelListener = onCancelListener;
        this.cancelable = cancelable;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getPositiveInfo() {
        return positiveInfo;
    }

    public DialogInterface.OnClickListener getOnPositiveListener() {
        return onPositiveListener;
    }

    public DialogInterface.OnClickListener getOnCancelListener() {
        return onCancelListener;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
