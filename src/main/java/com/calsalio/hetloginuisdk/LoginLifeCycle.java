/*
 * Library lifecycle hook that wires the login module into the application. A static block
 * registers the user database model when the class loads. onCreate registers the QQ, WeChat and
 * Sina Weibo SDKs from the share arguments when they are present. It then initializes the login
 * business layer and registers LoginSDK as a service, and onTerminate releases the third-party
 * delegate.
 */
package com.calsalio.hetloginuisdk;

import android.app.Application;

import com.calsalio.library.share.ShareArgsBean;
import com.calsalio.sdk.HService;
import com.calsalio.sdk.ILibraryLifeCycle;
import com.calsalio.share.manager.HetThirdDelegate;

public class LoginLifeCycle implements ILibraryLifeCycle {
    static {
        HetLoginSDKDelegate.initDataBaseModels();//数据库初始化
    }
    private ShareArgsBean args;
    private HetThirdDelegate mSDKDelegate;

    public LoginLifeCycle(ShareArgsBean args){
        this.args=args;
        if (args!=null){
            System.out.println("##uu##clife.ShareLifeCycle:"+args.toString());
        }
    }

    @Override
    public void onCreate(Application application) {
        //注册第三方SDK
        if (args != null) {
            // Every registration reads its keys from the same args object, so all three platforms
            // are set up together or none are.
            mSDKDelegate = new HetThirdDelegate.Builder(application)
                    .registerQQ(args.getQqAppId(), args.getQqAppSecret())
                    .registerWeixin(args.getwXAppId(), args.getwXAppSecret())
                    .registerSinaWeibo(args.getSinaAppKey(), args.getSinaAppSecret(), args.getSinaRedirectUrl())
                    .create();
        }

        //biz sdk 初始化
        HetLoginSDKDelegate.init(application);
        //向外暴露接口
        HService.registerService(LoginSDK.class);
    }

    @Override
    public void onTerminate() {
        // mSDKDelegate stays null when args was null, because onCreate then never builds it.
        if (mSDKDelegate!=null)
            mSDKDelegate.releaseResource();
    }
}
