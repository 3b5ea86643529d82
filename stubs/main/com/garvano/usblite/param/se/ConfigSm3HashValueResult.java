/*
 * Stand-in for com.garvano.usblite.param.se.ConfigSm3HashValueResult a secure-element result.
 * A type of the 3D camera's vendor SDK (com.garvano.usblite, shipped with its native library; no
 * registry serves it).
 */
package com.garvano.usblite.param.se;

public class ConfigSm3HashValueResult extends SeResult {
}
