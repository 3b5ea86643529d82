/*
 * Stand-in for com.garvano.usblite.param.se.SdkVersionResult: a secure-element result.
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.param.se;

public class SdkVersionResult extends SeResult {
}
