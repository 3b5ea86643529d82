/*
 * GLSurfaceView renderer that draws a point cloud as red 2-px points with fixed-function OpenGL
 * ES. setCloudPoint stores a three-row array and raises a flag. The next onDrawFrame clears the
 * flag, places the eye at z=5 looking at the origin and draws the cloud. Frames that follow skip
 * drawing until a new cloud is set.
 */
package com.calsalio.arcsdk.opengl.render;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import com.garvano.usblite.util.LogUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PointRender implements GLSurfaceView.Renderer {

    private float[][] mCloudPoints;
    private boolean isCloudEnable = false;


    /**
     * Copies boxed floats into a direct, native-order buffer at 4 bytes each, as glVertexPointer
     * needs. Writes go through the byte buffer, and the float view is returned at position 0.
     */
    private FloatBuffer array2FloatBuffer(Float[] vertexs) {
        ByteBuffer bbuf = ByteBuffer.allocateDirect(vertexs.length * 4);
        bbuf.order(ByteOrder.nativeOrder());
        FloatBuffer fbuf = bbuf.asFloatBuffer();
        for (Float vertex : vertexs) {
            bbuf.putFloat(vertex);
        }
        fbuf.position(0);
        return fbuf;
    }

    public void setCloudPoint(float[][] points) {
        mCloudPoints = points;
        isCloudEnable = true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        gl10.glClearColor(0.0F,0.0F,0.0F,1.0F);
        gl10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        gl10.glViewport(0,0,width,height);
        gl10.glMatrixMode(GL10.GL_PROJECTION);
        gl10.glLoadIdentity();
        // The near plane is widened by the aspect ratio so points keep their shape: 1280x720 gives
        // 1.78, so x spans -1.78..1.78. With the eye at z=5, near 3 and far 7 keep only points
        // with z between 2 and -2.
        float ratio = (float)width/height;
        gl10.glFrustumf(-ratio,ratio,-1f,1f,3f,7f);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        if(isCloudEnable) {
            isCloudEnable = false;
            LogUtil.d("zxy","point draw frames");
            gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
            gl10.glColor4f(1.0f, 0.0f, 0.0f, 1);
            gl10.glMatrixMode(GL10.GL_MODELVIEW);
            gl10.glLoadIdentity();
            GLU.gluLookAt(gl10, 0.0f, 0.0f, 5.0f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
            draw(gl10);
        }
    }

    protected void draw(GL10 gl) {
        // Fewer than three rows gives zero points. Rows of unequal length are cut to the shortest:
        // lengths 4, 5 and 4 give 4 points, which is 12 floats.
        List<Float> buffer = new ArrayList<>(mCloudPoints.length * 3);
        // rows 0, 1 and 2 hold the x, y and z coordinates
        int pointCount = mCloudPoints.length < 3 ? 0
                : Math.min(mCloudPoints[0].length, Math.min(mCloudPoints[1].length, mCloudPoints[2].length));
        for (int i = 0; i < pointCount; i++) {
            buffer.add(mCloudPoints[0][i]);
            buffer.add(mCloudPoints[1][i]);
            buffer.add(mCloudPoints[2][i]);
        }
        Float[] vertex = buffer.toArray(new Float[buffer.size()]);
        // 点云的点
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, array2FloatBuffer(vertex));
        gl.glPointSize(2);
        gl.glDrawArrays(GL10.GL_POINTS, 0, buffer.size() / 3);
    }
}
