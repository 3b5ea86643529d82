/*
 * Renders one 480 by 768 RGB frame through GLDisplay onto a GLFrameSurface and checks that the
 * surface's current renderer holds that very array.
 */
package com.calsalio.arcsdk.opengl.gl;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GLDisplayTest {

    @Test
    public void showsAnRgbFrameOnTheSurface() {
        GLFrameSurface surface = new GLFrameSurface(RuntimeEnvironment.getApplication());
        byte[] frame = new byte[480 * 768 * 3];

        new GLDisplay().render(surface, 0, false, frame, 480, 768, 1, EnumRenderType.RAW_RGB2RGB);

        assertSame(frame, surface.getCurrentRenderer().getFrame());
    }
}
