/*
 * Stand-in for com.garvano.usblite.api.IGarvanoLog: a log sink.
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.api;

public interface IGarvanoLog {
    void v(String tag, String msg, Throwable throwable);

    void d(String tag, String msg, Throwable throwable);

    void i(String tag, String msg, Throwable throwable);

    void w(String tag, String msg, Throwable throwable);

    void e(String tag, String msg, Throwable throwable);
}
