/*
 * Builds and sends the requests behind third-party login. They go to two kinds of server. The
 * app's own backend handles query, bind, relate and unbind, with parameters from HetParamsMerge
 * that are marked for HTTPS, signing and a timestamp. The WeChat and Sina web APIs handle the
 * rest, with parameters from WXParamsMerge sent through services made by SimpleServiceFactory.
 * Most methods return an Observable switched through RxSchedulers.io_main. The types link the
 * steps: accessToken yields a WXAuthModel, and userInfo yields the HetThirdLoginInfo that bind
 * sends to the backend.
 */
package com.calsalio.thirdlogin.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.http.HeTHttpApi;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.share.model.ThirdPlatformKey;
import com.calsalio.thirdlogin.constant.HetThirdLoginConstant;
import com.calsalio.thirdlogin.constant.WXParamsMerge;
import com.calsalio.thirdlogin.manager.SimpleServiceFactory;
import com.calsalio.thirdlogin.manager.WXAccessTokenManager;
import com.calsalio.thirdlogin.model.HetThirdLoginInfo;
import com.calsalio.thirdlogin.model.SinaUserInfo;
import com.calsalio.thirdlogin.model.WXAuthModel;

import java.lang.reflect.Type;

import retrofit2.Call;

import rx.Observable;

/**
 * Stateless apart from its shared instance, so one object can serve every caller.
 */
public class HetThirdLoginApi {
    /**
     * Created lazily by getInstance and never reset.
     */
    private static HetThirdLoginApi mApi;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each creating one.
     */
    public static HetThirdLoginApi getInstance() {
        if (mApi == null) {
            synchronized (HetThirdLoginApi.class) {
                if (mApi == null) {
                    mApi = new HetThirdLoginApi();
                }
            }
        }
        return mApi;
    }

    /**
     * Unlike the other backend calls, this one builds its parameters inline and posts through
     * HeTHttpApi to AppGlobalHost.getHost() without io_main. Any thread switching is therefore
     * left to HeTHttpApi or the caller.
     */
    public Observable<ApiResult<AuthModel>> query(String path, String thirdId, String type,
                                                  String progressMsg, Activity act) {
        HetParamsMerge param = new HetParamsMerge();
        param.add(HetThirdLoginConstant.THIRD_ID, thirdId);
        param.add(HetThirdLoginConstant.TYPE, type);

        HeTHttpApi httpApi = new HeTHttpApi();
        // The anonymous TypeToken subclass keeps the full generic type ApiResult<AuthModel>, which
        // erasure would otherwise lose, so the response can be parsed into AuthModel.
        Type types = new TypeToken<ApiResult<AuthModel>>() {
        }.getType();
        return httpApi.post(AppGlobalHost.getHost(), path, param.setPath(path)
                .isHttps(true)
                .sign(true)
                .accessToken(false)
                .timeStamp(true).getParams(), types);

    }

    /**
     * Five fields are always sent: openid as thirdId, type, sync, nickname as userName, and
     * headimgurl as avatar. Profile fields are sent only when they have a value.
     */
    public Observable<ApiResult<AuthModel>> bind(String path, HetThirdLoginInfo userInfo,
                                                 String progressMsg, Activity act) {

        HetThirdLoginServer thirdLoginServer = SimpleServiceFactory.getInstance().createHetService(HetThirdLoginServer.class, path, progressMsg, act);
        // The flags are HTTPS, signed, no access token and timestamped, the same set relate and
        // query use.
        HetParamsMerge hetParamsMerge = createParams(path, true, true, false, true);
        hetParamsMerge.add(HetThirdLoginConstant.THIRD_ID, userInfo.getOpenid());
        hetParamsMerge.add(HetThirdLoginConstant.TYPE, userInfo.getType());
        hetParamsMerge.add(HetThirdLoginConstant.SYNC, userInfo.getSync());
        hetParamsMerge.add(HetThirdLoginConstant.USERNAME, userInfo.getNickname());
        hetParamsMerge.add(HetThirdLoginConstant.AVATAR, userInfo.getHeadimgurl());
        // TextUtils.isEmpty is true for both null and "". A sex of "" is therefore dropped from
        // the request, while "1" is sent.
        if (!TextUtils.isEmpty(userInfo.getSex())) {
            hetParamsMerge.add(HetThirdLoginConstant.SEX, userInfo.getSex());
        }
        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            hetParamsMerge.add(HetThirdLoginConstant.BIRTHDAY, userInfo.getBirthday());
        }
        if (!TextUtils.isEmpty(userInfo.getWeight())) {
            hetParamsMerge.add(HetThirdLoginConstant.WEIGHT, userInfo.getWeight());
        }
        if (!TextUtils.isEmpty(userInfo.getHeight())) {
            hetParamsMerge.add(HetThirdLoginConstant.HEIGHT, userInfo.getHeight());
        }
        if (!TextUtils.isEmpty(userInfo.getCity())) {
            hetParamsMerge.add(HetThirdLoginConstant.CITY, userInfo.getCity());
        }


        return thirdLoginServer.bind(path, hetParamsMerge.getParams()).compose(RxSchedulers.<ApiResult<AuthModel>>io_main());
    }


    /**
     * Links a third-party id to an account given by account name and password. The result is a
     * plain ApiResult<String>.
     */
    public Observable<ApiResult<String>> relate(String path, String thirdId, String type,
                                                String account, String password, String progressMsg, Activity act) {
        HetThirdLoginServer thirdLoginServer = SimpleServiceFactory.getInstance().createHetService(HetThirdLoginServer.class, path,
                progressMsg, act);
        HetParamsMerge hetParamsMerge = createParams(path, true, true, false, true);
        hetParamsMerge.add(HetThirdLoginConstant.THIRD_ID, thirdId);
        hetParamsMerge.add(HetThirdLoginConstant.TYPE, type);
        hetParamsMerge.add(HetThirdLoginConstant.ACCOUNT, account);
        hetParamsMerge.add(HetThirdLoginConstant.PASSWORD, password);
        return thirdLoginServer.relate(path, hetParamsMerge.getParams()).compose(RxSchedulers.<ApiResult<String>>io_main());
    }

    public Observable<ApiResult<String>> unbind(String path, String type, String progressMsg, Activity act) {
        HetThirdLoginServer thirdLoginServer = SimpleServiceFactory.getInstance().createHetService(HetThirdLoginServer.class, path
                , progressMsg, act);
        // The only backend call here that asks for the access token: all four flags are true, the
        // same as the one-argument createParams.
        HetParamsMerge hetParamsMerge = createParams(path, true, true, true, true);
        hetParamsMerge.add(HetThirdLoginConstant.TYPE, type);
        return thirdLoginServer.unbind(path, hetParamsMerge.getParams()).compose(RxSchedulers.<ApiResult<String>>io_main());
    }


    /**
     * The service is created with an empty path, and the full request path travels in
     * WXParamsMerge instead. The caller supplies grant_type; HetThirdLoginConstant.WX_GRANT_TYPE
     * is the value defined for this code exchange.
     */
    public Observable<WXAuthModel> accessToken(String path, String appid, String secret, String code, String grant_type, String progressMsg, Activity act) {
        HetThirdLoginServer hetThirdLoginServer = SimpleServiceFactory.getInstance().createWXService(HetThirdLoginServer.class, "", progressMsg, act);
        WXParamsMerge hetParamsMerge = new WXParamsMerge();
        hetParamsMerge.setPath(path);
        hetParamsMerge.add(HetThirdLoginConstant.APPID, appid);
        hetParamsMerge.add(HetThirdLoginConstant.SECRET, secret);
        hetParamsMerge.add(HetThirdLoginConstant.CODE, code);
        hetParamsMerge.add(HetThirdLoginConstant.GRANT_TYPE, grant_type);
        return hetThirdLoginServer.accessToken(hetParamsMerge.getParams()).compose(RxSchedulers.<WXAuthModel>io_main());

    }

    /**
     * Sends the access token and openid to the WeChat auth endpoint. The response body is returned
     * as a raw String, not a parsed model.
     */
    public Observable<String> auth(String path, String accessToken, String openId, String progressMsg, Activity act) {
        HetThirdLoginServer hetThirdLoginServer = SimpleServiceFactory.getInstance().createWXService(HetThirdLoginServer.class, HetThirdLoginConstant.WeiXin.AUTH, progressMsg, act);
        WXParamsMerge paramsMerge = new WXParamsMerge();
        paramsMerge.setPath(path)
                .add(HetThirdLoginConstant.ACCESSTOKEN, accessToken)
                .add(HetThirdLoginConstant.OPENID, openId);
        return hetThirdLoginServer.auth(paramsMerge.getParams()).compose(RxSchedulers.<String>io_main());
    }

    public Observable<WXAuthModel> refresh_accessToken(String path, String appId, String refreshToken, String progressMsg, Activity act) {
        HetThirdLoginServer hetThirdLoginServer = SimpleServiceFactory.getInstance().createWXService(HetThirdLoginServer.class, HetThirdLoginConstant.WeiXin.REFRESH_TOKEN, progressMsg, act);
        WXParamsMerge paramsMerge = new WXParamsMerge();
        // REFRESH_TOKEN serves as both a parameter key and the grant_type value, so the request
        // carries refresh_token=<token>&grant_type=refresh_token.
        paramsMerge.setPath(path)
                .add(HetThirdLoginConstant.APPID, appId)
                .add(HetThirdLoginConstant.REFRESH_TOKEN, refreshToken)
                .add(HetThirdLoginConstant.GRANT_TYPE, HetThirdLoginConstant.REFRESH_TOKEN);
        return hetThirdLoginServer.refresh_token(paramsMerge.getParams()).compose(RxSchedulers.<WXAuthModel>io_main());
    }
    /**
     * Returns an unexecuted Call, so the caller decides when to run it and on which thread. The
     * app id comes from ThirdPlatformKey and the refresh token from the model held by
     * WXAccessTokenManager, so a model must be stored there first.
     */
    public Call<WXAuthModel> refresh_accessToken_sync(String progressMsg, Activity act) {
        // The full URL is built from WX_SERVER at call time, so a later change to WX_SERVER takes
        // effect here.
        String path = HetThirdLoginConstant.WX_SERVER + HetThirdLoginConstant.WeiXin.REFRESH_TOKEN;
        HetThirdLoginServer hetThirdLoginServer = SimpleServiceFactory.getInstance().createWXService(HetThirdLoginServer.class, "", progressMsg, act);
        WXParamsMerge paramsMerge = new WXParamsMerge();
        paramsMerge.setPath(path)
                .add(HetThirdLoginConstant.APPID, ThirdPlatformKey.getInstance().getWeixinAppId())
                .add(HetThirdLoginConstant.REFRESH_TOKEN, WXAccessTokenManager.getInstance().getAuthModel().getRefresh_token())
                .add(HetThirdLoginConstant.GRANT_TYPE, HetThirdLoginConstant.REFRESH_TOKEN);
        return hetThirdLoginServer.refresh_token_sync(paramsMerge.getParams());
    }

    public Observable<HetThirdLoginInfo> userInfo(String path, String accessToken, String openId, String lang, String progressMsg, Activity act) {
        HetThirdLoginServer hetThirdLoginServer = SimpleServiceFactory.getInstance().createWXService(HetThirdLoginServer.class, "sns", progressMsg, act);
        WXParamsMerge paramsMerge = new WXParamsMerge();
        paramsMerge.setPath(path)
                .add(HetThirdLoginConstant.ACCESSTOKEN, accessToken)
                .add(HetThirdLoginConstant.OPENID, openId)
                .add("lang", TextUtils.isEmpty(lang) ? "zh_CN" : lang);
        return hetThirdLoginServer.userInfo(paramsMerge.getParams()).compose(RxSchedulers.<HetThirdLoginInfo>io_main());
    }

    public Observable<SinaUserInfo> getSinaUserInfo(String path, String accessToken, String uuId, String progressMsg, Activity act){
        // The Sina user id travels under the key in HetThirdLoginConstant.UUID, whose value is
        // "uid".
        HetThirdLoginServer sinaServer = SimpleServiceFactory.getInstance().createSinaService(HetThirdLoginServer.class, "2", progressMsg, act);
        WXParamsMerge paramsMerge = new WXParamsMerge();
        paramsMerge.setPath(path)
                .add(HetThirdLoginConstant.ACCESSTOKEN, accessToken)
                .add(HetThirdLoginConstant.UUID, uuId);
        return sinaServer.getSinaUserInfo(paramsMerge.getParams()).compose(RxSchedulers.<SinaUserInfo>io_main());
    }

    /**
     * Only sets the path and the four request flags. Callers add their business fields afterwards,
     * before calling getParams().
     */
    private HetParamsMerge createParams(String path, boolean isHttps, boolean isSign, boolean accessToken, boolean timeStamp) {
        HetParamsMerge hetParamsMerge = new HetParamsMerge();
        hetParamsMerge.setPath(path)
                .isHttps(isHttps)
                .sign(isSign)
                .accessToken(accessToken)
                .timeStamp(timeStamp);
        return hetParamsMerge;
    }

    /**
     * All four flags true: HTTPS, signed, with the access token and timestamped.
     */
    private HetParamsMerge createParams(String path) {
        return createParams(path, true, true, true, true);
    }

}
