package com.calsalio.arcsdk.face;

/**
 * Liveness detection type
 */
public enum  LivenessType {
    /**
     * Only two modes exist, so switches over this enum need both cases.
     */
    RGB,IR
}
