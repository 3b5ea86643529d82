/*
 * Exposes two QR-code login requests as RxJava Observables over the service proxy inherited from
 * BaseRetrofit. Each request builds its path, registers the caller's progress message against that
 * path on the stored activity, then builds HTTPS parameters with signing, access token and
 * timestamp all on. The scan request carries the code's uuid in its path, while the login request
 * posts the uuid and an access token as parameters.
 */
package com.calsalio.hetloginbizsdk.api.qrcode;

import android.app.Activity;

import com.calsalio.basic.base.BaseRetrofit;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKRequestURL;

import rx.Observable;

/**
 * @name com.calsalio.hetloginbizsdk.api.qrcode
 * @class name：QrLoginApi
 * @class describe
 */
public class QrLoginApi extends BaseRetrofit<QrLoginService> {

    private Activity activity;

    public QrLoginApi(Activity activity) {
        this.activity = activity;
        // The activity is kept for progress messages and is also handed to the base class as its
        // context.
        setContext(activity);
    }

    /**
     * 扫标识服务接口
     * @param progressMsg
     * @param uuid
     * @return
     */
    public Observable<ApiResult<String>> scanQrcode(String progressMsg, String uuid){
        // The uuid becomes the last path segment, so the progress key, the signed path and the URL
        // all vary per code: uuid u gives SCAN_QR_CODE + "/u".
        String path = HetLoginSDKRequestURL.QrCode.SCAN_QR_CODE+"/"+uuid;
        setProgressMessage(activity,progressMsg,path);
        HetParamsMerge hetParamsMerge = createParams(path, true, true, true,true);
        return api.scanQrcode(path,hetParamsMerge.getParams()).compose(RxSchedulers.<ApiResult<String>>io_main());
    }

    /**
     * 扫码登录接口
     * @param progressMsg
     * @param uuid
     * @param accessToken
     * @return
     */
    public Observable<ApiResult<String>> startQRLogin(String progressMsg, String uuid, String accessToken){
        String path = HetLoginSDKRequestURL.QrCode.SCAN_LOGIN;
        setProgressMessage(activity,progressMsg,path);
        HetParamsMerge hetParamsMerge = createParams(path, true, true, true,true);
        hetParamsMerge.add("uuid",uuid);
        hetParamsMerge.add("accessToken",accessToken);
        return api.scanLogin(path,hetParamsMerge.getParams()).compose(RxSchedulers.<ApiResult<String>>apply_io_main());
    }

    /**
     * Both callers pass true for every flag.
     */
    private HetParamsMerge createParams(String path, boolean https, boolean sign, boolean accessToken, boolean timeStamp) {
        HetParamsMerge hetParamsMerge = new HetParamsMerge();
        hetParamsMerge.setPath(path)
                .isHttps(https)
                .sign(sign)
                .accessToken(accessToken)
                .timeStamp(timeStamp);
        return hetParamsMerge;
    }
}
