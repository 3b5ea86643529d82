/*
 * Builds a Retrofit-backed client for the device endpoints and exposes one call that fetches the
 * bound-device list. The getApi method always recreates the service through createApi before
 * returning the shared instance. That means each caller gets a service built from the current
 * RetrofitManager state. getDeviceList needs apiService to be set, so obtain the object through
 * getApi rather than constructing it directly.
 */
package com.calsalio.hetloginuisdk.device;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.DeviceBean;

import java.util.List;

import rx.Observable;

public class DeviceApi {
    private static DeviceApi api;
    private DeviceService apiService;

    ///////////////////////////////////////////////////////////////////////////
    // 创建接口服务
    ///////////////////////////////////////////////////////////////////////////
    private void createApi() {
        apiService = RetrofitManager.getRetrofit(new OkHttpTag(getClass().getName())).create(DeviceService.class);
    }


    /**
     * The service is rebuilt on every call, not only when the instance is first created.
     */
    public static DeviceApi getApi() {
        if (api == null) {
            synchronized (DeviceApi.class) {
                if (api == null) {
                    api = new DeviceApi();
                }
            }
        }

        api.createApi();

        return api;
    }

    public Observable<List<DeviceBean>> getDeviceList() {
        // The version segment comes from AppDelegate at call time, so if it returned "v1" the path
        // would be "/v1/device/getBind".
        String path = "/" + AppDelegate.getHttpVersion() + "/device/getBind";
        // The same path serves both as the request URL and, through setPath, as input to the
        // parameter merger; this request is unsigned but carries an access token and a timestamp.
        return apiService.getDeviceList(path,
                new HetParamsMerge()
                        .add("appType", "1")
                        .add("version", "1.1")
                        .setPath(path)
                        .isHttps(true)
                        .sign(false)
                        .accessToken(true)
                        .timeStamp(true)
                        .getParams()).compose(RxSchedulers.<List<DeviceBean>>_io_main());
    }


}
