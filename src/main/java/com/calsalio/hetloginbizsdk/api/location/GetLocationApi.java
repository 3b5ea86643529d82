/*
 * Builds the two location requests for the location contract's model. Each method picks a request
 * path and builds a parameter map through HetParamsMerge. It then hands both to the Retrofit
 * service and composes the returned Observable with RxSchedulers.apply_io_main. The location
 * lookup also registers a progress message for its path before it builds the request.
 */
package com.calsalio.hetloginbizsdk.api.location;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.base.BaseRetrofit;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.bean.AppJsonFileBean;
import com.calsalio.hetloginbizsdk.bean.LocationBean;
import com.calsalio.hetloginbizsdk.constant.UrlPath;

import java.util.List;

import rx.Observable;

public class GetLocationApi extends BaseRetrofit<GetLocationService> implements GetLocationContract.Model {

    /**
     * 功能描述:获取地址信息
     *
     * @param msg
     * @param ip
     * @return
     */
    @Override
    public Observable<ApiResult<LocationBean>> getLocation(String msg, String ip) {
        // The path carries the HTTP version from AppDelegate, so a version of "v1" yields
        // "/v1/app/env/location".
        String path = "/" + AppDelegate.getHttpVersion() + "/app/env/location";

        // Registers the caller's message against the same path string that is sent with the
        // request, using the activity field inherited from BaseRetrofit.
        setProgressMessage(activity,msg,path);

        // Goes through buildHttps() rather than the api field used by appJsonFile. The ip argument
        // is sent under the key "city", with access token and timestamp on and signing off.
        return buildHttps().getLocation(path,
                new HetParamsMerge().add("city", ip)
                        .setPath(path).isHttps(true).accessToken(true).timeStamp(true)
                        .sign(false)
                        .getParams()).compose(RxSchedulers.<ApiResult<LocationBean>>apply_io_main());
    }

    /**
     * 功能描述:获取省份，市区信息
     *
     * @return
     */
    @Override
    public Observable<ApiResult<List<AppJsonFileBean>>> appJsonFile() {


        // Uses a fixed UrlPath constant, not a versioned path, and registers no progress message,
        // so no message text is taken here.
        String path = UrlPath.appJsonFile;

        return api.appJsonFile(path,
                new HetParamsMerge()
                        .setPath(path).isHttps(true).accessToken(true).timeStamp(true)
                        .sign(false)
                        .getParams()).compose(RxSchedulers.<ApiResult<List<AppJsonFileBean>>>apply_io_main());

    }
}
