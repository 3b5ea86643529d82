package com.calsalio.basic.base;

/**
 * MVP view marker.
 */
public interface BaseView {
}
