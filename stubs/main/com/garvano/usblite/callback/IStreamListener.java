/*
 * Stand-in for com.garvano.usblite.callback.IStreamListener: the callback frames are delivered to.
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.callback;

import com.garvano.usblite.param.DTFrameStreamBean;

public interface IStreamListener {
    void onFrame(DTFrameStreamBean frame);
}
