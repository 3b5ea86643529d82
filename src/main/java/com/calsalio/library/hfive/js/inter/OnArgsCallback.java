package com.calsalio.library.hfive.js.inter;

public interface OnArgsCallback {
    /**
     * Turns one argument into the text written into the javascript call.
     */
    Object onArgsDeal(Object arg);
}
