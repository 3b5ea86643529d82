/*
 * Process-wide holder for the WX auth model, kept in memory and in an ACache named "wx_auth_model"
 * under the key "authmodel". getAuthModel falls back to the disk copy whenever the in-memory token
 * is null or empty, setAuthModel writes both copies, and clearAuth stores a model with an empty
 * token in both. After clearAuth, reads go to disk but find the empty model, so the token stays
 * empty until setAuthModel runs again.
 */
package com.calsalio.thirdlogin.manager;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.utils.ACache;
import com.calsalio.thirdlogin.model.WXAuthModel;

public class WXAccessTokenManager {
    private static volatile WXAccessTokenManager instance = null;
    /**
     * Set to the current time in milliseconds at construction, and changed only through
     * setTimestamp.
     */
    private Long timestamp;
    private WXAuthModel authModel;
    private static final String key = "wx_auth_model";
    private ACache aCache;


    public WXAccessTokenManager() {
        timestamp = System.currentTimeMillis();
        aCache =ACache.get(AppDelegate.getAppContext(),key);
        authModel = new WXAuthModel();
        // The empty token makes the first getAuthModel consult the disk cache.
        authModel.setAccess_token("");
    }

    public static WXAccessTokenManager getInstance() {
        if (instance == null) {
            synchronized (WXAccessTokenManager.class) {
                if (instance == null) {
                    instance = new WXAccessTokenManager();
                }
            }
        }
        return instance;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public WXAuthModel getAuthModel() {
        if(authModel==null||authModel.getAccess_token()==null||authModel.getAccess_token().equals("")){
            Object object = aCache.getAsObject("authmodel");
            if(object!=null){
                // The cast assumes whatever is stored under "authmodel" is a WXAuthModel.
                authModel = (WXAuthModel) object;
            }
        }

        return authModel;
    }

    public void setAuthModel(WXAuthModel authModel) {
        // A null model is ignored, leaving both the memory and disk copies as they were.
        if(authModel!=null){
            this.authModel = authModel;
            aCache.put("authmodel",authModel);
        }
    }

    public void clearAuth(){
        WXAuthModel model= new WXAuthModel();
        model.setAccess_token("");
        authModel = model;
        aCache.put("authmodel",authModel);
    }




}
