/*
 * Library lifecycle hook for sharing. When the application is created, it builds a
 * HetThirdDelegate registered with the QQ, WeChat and Sina Weibo credentials from the
 * ShareArgsBean. It then registers the ShareManager and ShareSDK services, and on termination it
 * releases the delegate.
 */
package com.calsalio.share;

import android.app.Application;

import com.calsalio.library.share.ShareArgsBean;
import com.calsalio.sdk.ILibraryLifeCycle;
import com.calsalio.sdk.LibraryService;
import com.calsalio.share.manager.HetThirdDelegate;

public class ShareLifeCycle implements ILibraryLifeCycle {
    private HetThirdDelegate mSDKDelegate;
    private ShareArgsBean args;

    public ShareLifeCycle(ShareArgsBean args) {
        this.args = args;
        if (args!=null){
            System.out.println("##uu##clife.ShareLifeCycle:"+args.toString());
        }
    }

    @Override
    public void onCreate(Application application) {

        // With null args no delegate is built, so onTerminate later has nothing to release.
        if (args != null) {
            mSDKDelegate = new HetThirdDelegate.Builder(application)
                    .registerQQ(args.getQqAppId(), args.getQqAppSecret())                      //QQ分享
                    .registerWeixin(args.getwXAppId(), args.getwXAppSecret())                     //微信分享
                    .registerSinaWeibo(args.getSinaAppKey(), args.getSinaAppSecret(), args.getSinaRedirectUrl())                       //新浪微博分享
                    .create();
        }

        // Both services are registered even when args is null.
        LibraryService.registerService(ShareManager.class);//分享功能
        LibraryService.registerService(ShareSDK.class);//分享功能
    }

    @Override
    public void onTerminate() {
        if (mSDKDelegate != null) {
            mSDKDelegate.releaseResource();
        }
    }
}
