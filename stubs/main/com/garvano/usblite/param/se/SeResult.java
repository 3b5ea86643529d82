/*
 * Written for the stand-ins of the secure-element results of the 3D camera's vendor SDK
 * (com.garvano.usblite.param.se, shipped with its native library; no registry serves it): the
 * return code that each result stores.
 */
package com.garvano.usblite.param.se;

public class SeResult {
    private int retCode;

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
