/*
 * Singleton that builds two requests against the host from AppGlobalHost. One is a GET for the
 * current user's info and the other is a POST listing bound third-party accounts. Each request
 * assembles its parameters through a HetParamsMerge set for HTTPS, signing, access token and
 * timestamp, then hands HeTHttpApi a Gson type so the response is parsed into the matching
 * ApiResult.
 */
package com.calsalio.hetloginuisdk.ui;

import com.google.gson.reflect.TypeToken;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.http.HeTHttpApi;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.bean.AccountsBindedBean;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKRequestURL;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;

public class UserHttpApi {

    private static UserHttpApi instance = null;

    private UserHttpApi() {
    }

    public static UserHttpApi getInstance(){
        if (instance == null) {
            // 加同步安全
            synchronized (UserHttpApi.class) {
                // This second null check stops two threads that both passed the outer check from
                // creating separate instances.
                if (instance == null) {
                    instance = new UserHttpApi();
                }
            }
        }
        return instance;
    }

    public Observable<ApiResult<HetUserInfoBean>> getUserInfo(){
        String path = HetLoginSDKRequestURL.User.GET_USER_INFO;
        HetParamsMerge param = new HetParamsMerge();
        HeTHttpApi httpApi = new HeTHttpApi();
        // The anonymous TypeToken subclass keeps the full generic type, which type erasure would
        // drop from a plain class literal.
        Type type = new TypeToken<ApiResult<HetUserInfoBean>>(){}.getType();
        return httpApi.get(AppGlobalHost.getHost(),
                path, param
                        .setPath(path)
                        .isHttps(true)
                        .sign(true)
                        .accessToken(true)
                        .timeStamp(true).getParams(), type);
    }

    /**
     * Built the same way as getUserInfo, but it is sent as a POST and parsed as a list of
     * AccountsBindedBean.
     */
    public Observable<ApiResult<List<AccountsBindedBean>>> listBinded(){
        String path = HetLoginSDKRequestURL.ThirdAccount.LIST_BIND;
        HetParamsMerge param = new HetParamsMerge();
        HeTHttpApi httpApi = new HeTHttpApi();
        Type type = new TypeToken<ApiResult<List<AccountsBindedBean>>>(){}.getType();
        return httpApi.post(AppGlobalHost.getHost(),
                path, param
                        .setPath(path)
                        .isHttps(true)
                        .sign(true)
                        .accessToken(true)
                        .timeStamp(true).getParams(), type);
    }
}
