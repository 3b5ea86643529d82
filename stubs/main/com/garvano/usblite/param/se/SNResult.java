/*
 * Stand-in for com.garvano.usblite.param.se.SNResult: a secure-element result.
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.param.se;

public class SNResult extends SeResult {
}
