/*
 * Stand-in for com.szsicod.print.io.InterfaceAPI of the szsicod receipt-printer SDK (a vendor jar
 * with native code, not served by any registry): the link the printer is reached through.
 */
package com.szsicod.print.io;

public interface InterfaceAPI {
}
