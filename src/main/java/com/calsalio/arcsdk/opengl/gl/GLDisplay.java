/*
 * Pushes raw frames to the renderer of a GLFrameSurface. The first render call sizes the renderer
 * for the frame and resumes the view. Later calls only set orientation, mirroring and the new
 * data. release resets the started flag, so the next render call repeats that setup. render is
 * synchronized, but release is not.
 */
package com.calsalio.arcsdk.opengl.gl;

public class GLDisplay {
    private GLFrameRenderer render;
    private boolean mIsDisplayStarted;




    public synchronized void render(GLFrameSurface view,int displayOrientation,boolean displayMirror,byte[] raw_data, int width, int height, int format,EnumRenderType renderType) {
         render = view.getCurrentRenderer();
         render.setResolution(width,height);
        if (view != null) {

            if (render != null) {
                if (!mIsDisplayStarted) {
                    render.update(width, height, format);
                    view.onResume();
                    mIsDisplayStarted = true;
                }
                render.setDisplayOrientation(displayOrientation);
                render.displayMirror(displayMirror);
                render.update(raw_data, format,renderType);
            }
        }
    }


    public void release()
    {
        if (render != null)
        {
            render.release();

            mIsDisplayStarted = false;
        }
    }
}
