/*
 * Callbacks a player uses to report the start of playback and integer state messages.
 */
package com.calsalio.arcsdk.opengl.gl;

public interface ISimplePlayer {
    void onPlayStart();

    void onReceiveState(int msg);
}
