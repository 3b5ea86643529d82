package com.calsalio.arcsdk.opengl.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL renderer of GLFrameSurface: GL drawing is not rebuilt. It keeps the size and
 * the last frame it is given, and draws nothing.
 */
public class GLFrameRenderer implements GLSurfaceView.Renderer {
    private int width;
    private int height;
    private byte[] frame;

    public void setResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void update(int width, int height, int format) {
        setResolution(width, height);
    }

    public void setDisplayOrientation(int displayOrientation) {
    }

    public void displayMirror(boolean mirror) {
    }

    public void update(byte[] frame, int format, EnumRenderType renderType) {
        this.frame = frame;
    }

    public byte[] getFrame() {
        return frame;
    }

    public void release() {
        frame = null;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
