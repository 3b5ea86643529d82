/*
 * Stand-in for com.szsicod.print.io.USBAPI of the szsicod receipt-printer SDK: the USB link to the
 * printer. The stand-in printer (PrinterAPI) is always attached.
 */
package com.szsicod.print.io;

import android.content.Context;

public class USBAPI implements InterfaceAPI {
    public final Context context;

    public USBAPI(Context context) {
        this.context = context;
    }
}
