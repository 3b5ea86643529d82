package com.calsalio.basic.base;

/**
 * MVP model marker.
 */
public interface BaseModel {
}
