/*
 * Routes the last step of a WeChat or Weibo share back into the app. One shared instance, made by
 * init(), holds the chosen platform, the registered listeners, a loading dialog and an optional
 * WXCallback. When a callback is set, a WeChat result becomes a cancel, success or failure call on
 * each listener, followed by the callback's finishActivity, and a Weibo result goes to the
 * callback's onResponse. Without a callback, both results go to static methods of
 * CommonShareDialog. Listeners receive whatever platform setSharePlatform set last.
 */
package com.calsalio.share.utils;

import android.app.Dialog;
import android.util.Log;

import com.calsalio.share.R;
import com.calsalio.share.dialog.CommonShareDialog;
import com.calsalio.share.listener.ICommonShareListener;
import com.calsalio.share.manager.CommonSharePlatform;
import com.calsalio.share.manager.HetThirdDelegate;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 中间桥梁。用于最后一步回到应用时业务处理
 */


public class HetShareBridge {
    
    /**
     * Created lazily by init(), so every caller shares the same listeners, platform and callback.
     */
    private static HetShareBridge mInstance;
    private CommonSharePlatform mSharePlatform; // 注册当前要分享的渠道
    private boolean isShowLoading = true; // 分享是否需要加载框
    private Dialog mLoadingDialog; // 分享加载框
    /**
     * Listeners told about each WeChat response; registerShareListener skips duplicates, so each
     * one hears a response once.
     */
    private List<ICommonShareListener> mShareListeners;
    private HetThirdDelegate mShareManager;
    private WXCallback mWXCallback;
    
    /**
     * On a fresh object both fields are null, so this takes the HetThirdDelegate instance and
     * starts an empty listener list.
     */
    private HetShareBridge () {
        if ( mShareManager == null ) {
            mShareManager = HetThirdDelegate.getInstance();
        }
        if ( mShareListeners == null ) {
            mShareListeners = new ArrayList<>();
        } else {
            mShareListeners.clear();
        }
    }
    
    public void setWXCallback ( WXCallback callback ) {
        this.mWXCallback = callback;
    }
    
    public WXCallback getWXCallback () {
        return mWXCallback;
    }
    
    public Dialog getLoadingDialog () {
        return mLoadingDialog;
    }
    
    public void setLoadingDialog ( Dialog loadingDialog ) {
        mLoadingDialog = loadingDialog;
    }
    
    public boolean isShowLoading () {
        return isShowLoading;
    }
    
    public void setSharePlatform ( CommonSharePlatform sharePlatform ) {
        mSharePlatform = sharePlatform;
    }
    
    /**
     * Builds the bridge only on the first call and returns that same object afterwards.
     */
    public static HetShareBridge init () {
        if ( mInstance == null ) {
            synchronized (HetShareBridge.class) {
                mInstance = new HetShareBridge();
            }
        }
        return mInstance;
    }
    
    public HetThirdDelegate getShareManager () {
        return mShareManager;
    }
    
    public List<ICommonShareListener> getShareListeners () {
        return mShareListeners;
    }
    
    /**
     * Duplicates are detected with contains, so this uses the listener's equals.
     */
    public void registerShareListener ( ICommonShareListener shareListener ) {
        if ( !mShareListeners.contains( shareListener ) ) {
            mShareListeners.add( shareListener );
        }
    }
    
    /**
     * Throws IllegalArgumentException for a listener that was never registered; after removing it,
     * this asks the delegate to release its resources even if other listeners remain.
     */
    public void unRegisterShareListener ( ICommonShareListener shareListener ) {
        if ( !mShareListeners.contains( shareListener ) ) {
            throw new IllegalArgumentException( "the shareListener not be registered,please register first!" );
        }
        mShareListeners.remove( shareListener );
        
        if ( mShareManager != null ) {
            mShareManager.releaseResource();
        }
    }
    
    /**
     * WeChat's answer goes to the share screen while one is open, else to the share sheet.
     */
    public void wxOnResp ( BaseResp resp ) {
        Log.e( "===============", "wxOnResp" );
        // With no callback, the response goes to CommonShareDialog and no listener here is called.
        if ( mWXCallback == null ) {
            CommonShareDialog.wxOnResp( resp );
            return;
        }
        int errCode = resp.errCode;
        // With no listeners registered, nothing is reported and finishActivity is not called.
        if ( mShareListeners != null && mShareListeners.size() > 0 ) {
            for ( ICommonShareListener shareListener : mShareListeners ) {
                // ERR_USER_CANCEL is reported as cancel, ERR_OK as success, and any other code as failure.
                if ( errCode == BaseResp.ErrCode.ERR_USER_CANCEL ) {
                    shareListener.onShareCancel( mSharePlatform, getString( R.string.share_result_cancel ) );
                } else if ( errCode == BaseResp.ErrCode.ERR_OK ) {
                    shareListener.onShareSuccess( mSharePlatform, getString( R.string.share_result_success ) );
                    
                } else {
                    shareListener.onShareFialure( mSharePlatform, getString( R.string.share_result_refused ) );
                    
                }
            }
            
            // Runs after every listener has been told, so the callback's screen closes once per
            // response.
            if ( mWXCallback != null )
                mWXCallback.finishActivity();
        }
    }

    /**
     * Weibo's answer goes to the share screen while one is open, else to the share sheet.
     */
    public void sinaOnResp ( BaseResponse resp ) {
        if ( mWXCallback == null ) {
            CommonShareDialog.sinaOnResp( resp );
        } else {
            mWXCallback.onResponse( resp );
        }
    }

    /**
     * Result texts come from the delegate's Context resources, so the delegate must hold a context
     * before a WeChat result is reported.
     */
    private String getString( int resId ){
        return mShareManager.getContext().getResources().getString( resId );
    }


    /**
     * Because it extends the Weibo response handler, the same callback also takes Weibo results
     * through onResponse, as sinaOnResp shows.
     */
    public interface WXCallback extends IWeiboHandler.Response {
        public void finishActivity ();
    }
    
}
