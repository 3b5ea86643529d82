/*
 * Builds Retrofit service proxies for three backends and wraps each caller's tag, message and
 * Activity in an OkHttpTag. WX and Sina services use the shared OkHttpManager client with a base
 * URL from HetThirdLoginConstant and put their own converter at index 0. Retrofit asks converters
 * in order and those never return null, so they handle every body. Het services come straight from
 * RetrofitManager.getRetrofit. The static createRetrofit hands a tag to the client's loading
 * interceptor.
 */
package com.calsalio.thirdlogin.manager;

import android.app.Activity;

import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.data.http.okhttp.interceptor.HeTNetworkLoadingInterceptor;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.thirdlogin.biz.SinaInterceptor;
import com.calsalio.thirdlogin.biz.WXInterceptor;
import com.calsalio.thirdlogin.constant.HetThirdLoginConstant;
import com.calsalio.thirdlogin.converter.SinaConverterFactory;
import com.calsalio.thirdlogin.converter.WXConverterFactory;

import java.util.List;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 描述 :REST处理工厂
 */
public class SimpleServiceFactory {
    private static  SimpleServiceFactory mInstance ;

    /**
     * Double-checked locking so concurrent first calls create a single instance.
     */
    public static SimpleServiceFactory getInstance(){
        if(mInstance==null){
            synchronized (SimpleServiceFactory.class){
                if(mInstance==null){
                    mInstance =new SimpleServiceFactory();
                }
            }
        }

        return mInstance;
    }




    public <T> T  createWXService(Class<T> service,String tag, String showMsg, Activity context) {

        OkHttpTag wxOkHttpTag = new OkHttpTag(tag);
        wxOkHttpTag.setShowMsg(showMsg);


        // A null context only leaves the tag without an Activity; the rest proceeds.
        if(context!=null&&context instanceof Activity) {
            wxOkHttpTag.setActivity(context);
        }

        OkHttpManager.getClient().newBuilder()
                    .addInterceptor(new WXInterceptor());
        OkHttpManager.getClient().newBuilder()
                    .addInterceptor(new SinaInterceptor());




        // WeChat API base URL on the shared OkHttpManager client; WeChat's error answers are read first.
        Retrofit.Builder wxBuilder = RetrofitManager.getRetrofitBuilder(OkHttpManager.getClient(), HetThirdLoginConstant.WX_SERVER);
        // converterFactories() is the builder's own list, so inserting at 0 puts the WX converter
        // ahead of anything RetrofitManager registered.
        wxBuilder.converterFactories().add(0, WXConverterFactory.create());
        Retrofit wxRetrofit  = wxBuilder.build();

        // The Retrofit returned by RetrofitManager replaces the one just built and is the one
        // whose service proxy is created.
        wxRetrofit = RetrofitManager.createRetrofit(wxRetrofit,wxOkHttpTag);
        return wxRetrofit.create(service);
    }

    public <T> T  createHetService(Class<T> service,String tag, String showMsg, Activity context) {
        OkHttpTag hetOkHttpTag = new OkHttpTag(tag);
        hetOkHttpTag.setShowMsg(showMsg);

        if(context!=null&&context instanceof Activity) {
            hetOkHttpTag.setActivity(context);
        }

        // No custom converter is added here; the Retrofit comes from RetrofitManager with this
        // tag.
        final Retrofit hetRetrofit = RetrofitManager.getRetrofit(hetOkHttpTag);

        return hetRetrofit.create(service);
    }

    public <T> T createSinaService(Class<T> service,String tag, String showMsg, Activity context) {


        OkHttpTag sinaOkHttpTag = new OkHttpTag(tag);
        sinaOkHttpTag.setShowMsg(showMsg);

        if(context!=null&&context instanceof Activity) {
            sinaOkHttpTag.setActivity(context);
        }

        OkHttpManager.getClient().newBuilder()
                .addInterceptor(new WXInterceptor());
        OkHttpManager.getClient().newBuilder()
                .addInterceptor(new SinaInterceptor());




        // Weibo API base URL on the shared OkHttpManager client; Weibo's error answers are read first.
        Retrofit.Builder sinaBuilder = RetrofitManager.getRetrofitBuilder(OkHttpManager.getClient(), HetThirdLoginConstant.SINA_SERVER);
        // Same ordering as the WX path: the Sina converter goes first, so its error_code check
        // runs on every body.
        sinaBuilder.converterFactories().add(0, SinaConverterFactory.create());
        Retrofit sinaRetrofit  = sinaBuilder.build();

        sinaRetrofit = RetrofitManager.createRetrofit(sinaRetrofit,sinaOkHttpTag);
        return sinaRetrofit.create(service);
    }

    /**
     * 根据okHttpTag信息，获取retrofit
     * @param okHttpTag
     * @return
     */
    public static Retrofit createRetrofit(Retrofit retrofit, OkHttpTag okHttpTag) {
        Call.Factory callFactory = retrofit.callFactory();
        if(callFactory instanceof OkHttpClient){
            OkHttpClient okHttpClient = (OkHttpClient) callFactory;
            List<Interceptor> interceptors = okHttpClient.interceptors();
            if(interceptors!=null){
                for(Interceptor interceptor:interceptors){
                    if(interceptor!=null&&interceptor instanceof HeTNetworkLoadingInterceptor){
                        HeTNetworkLoadingInterceptor loadingInterceptor = (HeTNetworkLoadingInterceptor) interceptor;
                        if(loadingInterceptor!=null) {
                            loadingInterceptor.setOkHttpTag(okHttpTag);
                            break;
                        }
                    }
                }
            }
        }
        return retrofit;
    }

}
