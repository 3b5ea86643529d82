package com.calsalio.arcsdk.opengl.gl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The surface camera frames are shown on, drawn by its own GLFrameRenderer.
 */
public class GLFrameSurface extends GLSurfaceView {
    private final GLFrameRenderer renderer = new GLFrameRenderer();

    public GLFrameSurface(Context context) {
        this(context, null);
    }

    public GLFrameSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRenderer(renderer);
    }

    public GLFrameRenderer getCurrentRenderer() {
        return renderer;
    }
}
