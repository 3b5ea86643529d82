/*
 * Render modes passed to GLDisplay.render and handed on to the frame renderer's update call.
 */
package com.calsalio.arcsdk.opengl.gl;

public enum EnumRenderType {
    RAW_RGB2RGB,
    RAW_GRAY2RGB,
    RAW_DEPTH2RGB
}
