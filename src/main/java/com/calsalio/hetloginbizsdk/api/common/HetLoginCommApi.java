/*
 * Builds and sends the login SDK's shared account requests: listing, querying, binding and
 * unbinding third-party accounts, third-party login, reading and updating the profile, avatar
 * upload, password change or setup, phone or email binding, and push binding. Each public method
 * takes a path constant from HetLoginSDKRequestURL, fills a new HetParamsMerge from createParams,
 * and calls the matching method on the inherited api service. Most of them first hand the stored
 * activity, the progress text and the path to setProgressMessage. Every returned Observable is
 * composed with an RxSchedulers transformer.
 */
package com.calsalio.hetloginbizsdk.api.common;

import android.app.Activity;
import android.text.TextUtils;

import com.calsalio.basic.base.BaseRetrofit;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.MD5;
import com.calsalio.hetloginbizsdk.bean.AccountsBindedBean;
import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.constant.HetLoginSDKRequestURL;
import com.calsalio.thirdlogin.model.QueryResult;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * 登陆SDK公用接口网络请求
 */

public class HetLoginCommApi extends BaseRetrofit<HetLoginCommonService> {

    /**
     * Passed to setProgressMessage by the methods that show progress text, and given to setContext
     * in the constructor.
     */
    private Activity activity;

    public HetLoginCommApi(Activity activity) {
        this.activity = activity;
        // The base class receives the same activity as its context before any request is built.
        setContext(activity);
    }

    /**
     * 1.获取已经绑定的所有账号信息列表
     *
     * @param progressStr
     * @return
     */
    public Observable<ApiResult<List<AccountsBindedBean>>> listBinded(String progressStr) {
        final String path = HetLoginSDKRequestURL.ThirdAccount.LIST_BIND;
        // Progress text is tied to this request's path and is set before the Observable is
        // created.
        setProgressMessage(activity, progressStr, path);

        // Uses the default flags and adds no fields of its own.
        return api.listBinded(path, createParams(path).getParams())
                .compose(RxSchedulers.apply_io_main());
    }

    /**
     * 2.查询第三方账号是否已经授权绑定
     *
     * @param thirdId
     * @param progressStr
     * @return
     */
    public Observable<ApiResult<QueryResult>> query(String thirdId, String type, String progressStr) {
        final String path = HetLoginSDKRequestURL.ThirdAccount.QUERY;
        setProgressMessage(activity, progressStr, path);

        // Flag order is https, sign, accessToken, timeStamp, so this request has accessToken false
        // and the other three true; bind, login and relate use the same combination.
        HetParamsMerge merge = createParams(path, true, true, false, true);
        merge.add("thirdId", thirdId);
        merge.add("type", type);
        return api.query(path, merge.getParams())
                .compose(RxSchedulers.apply_io_main());
    }

    /**
     * 3.第三方账号绑定
     *
     * @param progressStr
     * @return
     */
    public Observable<ApiResult<AuthModel>> bind(HetUserInfoBean userInfo, String progressStr) {
        final String path = HetLoginSDKRequestURL.ThirdAccount.BIND;
        setProgressMessage(activity, progressStr, path);

        HetParamsMerge merge = createParams(path, true, true, false, true);
        merge.add("thirdId", userInfo.getThirdId());
        merge.add("type", userInfo.getType());
        merge.add("sync", "0");//不同步数据

        // Optional profile fields are added only when non-empty; TextUtils.isEmpty treats null and
        // "" alike, so a null getter result simply leaves the field out.
        if (!TextUtils.isEmpty(userInfo.getUserName())) {
            merge.add("userName", userInfo.getUserName());
        }
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            merge.add("avatar", userInfo.getAvatar());
        }
        if (!TextUtils.isEmpty(userInfo.getSex())) {
            merge.add("sex", userInfo.getSex());
        }
        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            merge.add("birthday", userInfo.getBirthday());
        }
        if (!TextUtils.isEmpty(userInfo.getWeight())) {
            merge.add("weight", userInfo.getWeight());
        }
        if (!TextUtils.isEmpty(userInfo.getHeight())) {
            merge.add("height", userInfo.getHeight());
        }
        if (!TextUtils.isEmpty(userInfo.getCity())) {
            merge.add("city", userInfo.getCity());
        }
        return api.bind(path, merge.getParams())
                .compose(RxSchedulers.apply_io_main());
    }

    /**
     * 第三方登陆
     *
     * @param userInfo
     * @param progressStr
     * @param randomCode  验证码
     * @return
     */
    public Observable<ApiResult<AuthModel>> login(HetUserInfoBean userInfo, String progressStr, String randomCode) {
        // Builds the same fields as bind, plus phone and randomCode.
        final String path = HetLoginSDKRequestURL.ThirdAccount.LOGIN;
        setProgressMessage(activity, progressStr, path);

        HetParamsMerge merge = createParams(path, true, true, false, true);
        merge.add("thirdId", userInfo.getThirdId());
        merge.add("type", userInfo.getType());
        merge.add("sync", "0");//不同步数据

        if (!TextUtils.isEmpty(userInfo.getUserName())) {
            merge.add("userName", userInfo.getUserName());
        }
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            merge.add("avatar", userInfo.getAvatar());
        }
        if (!TextUtils.isEmpty(userInfo.getSex())) {
            merge.add("sex", userInfo.getSex());
        }
        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            merge.add("birthday", userInfo.getBirthday());
        }
        if (!TextUtils.isEmpty(userInfo.getWeight())) {
            merge.add("weight", userInfo.getWeight());
        }
        if (!TextUtils.isEmpty(userInfo.getHeight())) {
            merge.add("height", userInfo.getHeight());
        }
        if (!TextUtils.isEmpty(userInfo.getCity())) {
            merge.add("city", userInfo.getCity());
        }

        if (!TextUtils.isEmpty(userInfo.getPhone())) {
            merge.add("phone", userInfo.getPhone());
        }

        // randomCode is guarded by the phone check, not by its own value: a user with no phone
        // never sends a code, and with a phone present randomCode goes to merge.add as given.
        if (!TextUtils.isEmpty(userInfo.getPhone())) {
            merge.add("randomCode", randomCode);
        }
        // Goes through the service's bind method, with the LOGIN path put in place of {path}, and
        // yields the same AuthModel result type.
        return api.bind(path, merge.getParams())
                .compose(RxSchedulers.apply_io_main());
    }

    /**
     * 4.平台账号与第三方账号关联
     *
     * @param thirdId     第三方账号Id
     * @param type
     * @param account     平台账号
     * @param cliftPwd    平台账号对应的密码
     * @param progressStr
     * @return
     */
    public Observable<ApiResult<String>> relate(String thirdId, String type, String account, String cliftPwd, String progressStr) {
        final String path = HetLoginSDKRequestURL.ThirdAccount.RELATE_CLIFE;
        setProgressMessage(activity, progressStr, path);

        HetParamsMerge merge = createParams(path, true, true, false, true);
        merge.add("thirdId", thirdId);
        merge.add("type", type);
        merge.add("account", account);
        // The password goes out as passed in; no MD5 step is applied here.
        merge.add("password", cliftPwd);
        return api.relate(path, merge.getParams())
                .compose(RxSchedulers.apply_io_main());
    }

    /**
     * 4.1 平台账号关联第三方账号
     *
     * @return
     */
    public Observable<ApiResult<String>> clifeRelateOther(HetUserInfoBean userInfoBean, String progressStr) {
        final String path = HetLoginSDKRequestURL.ThirdAccount.RELATE_THIRD;
        setProgressMessage(activity, progressStr, path);

        // Uses the default flags and, unlike bind and login, adds every profile field with no
        // emptiness check, so null or empty values reach merge.add as well.
        HetParamsMerge merge = createParams(path);
        merge.add("thirdId", userInfoBean.getThirdId());
        merge.add("type", userInfoBean.getType());
        merge.add("userName", userInfoBean.getUserName());
        merge.add("avatar", userInfoBean.getAvatar());
        merge.add("sex", userInfoBean.getSex());
        merge.add("birthday", userInfoBean.getBirthday());
        merge.add("weight", userInfoBean.getWeight());
        merge.add("height", userInfoBean.getHeight());
        merge.add("city", userInfoBean.getCity());

        return api.clifeRelateOther(path, merge.getParams())
                .compose(RxSchedulers.apply_io_main());
    }

    /**
     * 5.解绑
     *
     * @param progressStr
     * @return
     */
    public Observable<ApiResult<String>> unBind(String type, String progressStr) {
        final String path = HetLoginSDKRequestURL.ThirdAccount.UNBIND;
        setProgressMessage(activity, progressStr, path);

        // add returns the merge, so the type field is chained straight onto createParams.
        HetParamsMerge merge = createParams(path).add("type", type);
        return api.unBind(path, merge.getParams()).compose(RxSchedulers.apply_io_main());
    }

    /**
     * 6.1 获取用户属性信息
     *
     * @return
     */
    public Observable<ApiResult<HetUserInfoBean>> getUserInfo() {
        // No progress text is set here; the service sends these params as a query string on a GET.
        final String path = HetLoginSDKRequestURL.User.GET_USER_INFO;
        HetParamsMerge merge = createParams(path);
        return api.getUserInfo(path, merge.getParams()).compose(RxSchedulers.apply_io_main());
    }

    /**
     * 6.2 修改用户属性信息
     *
     * @return
     */
    public Observable<ApiResult<String>> update(HetUserInfoBean userModel, String progressStr) {
        // Fails at once, before any progress text is set or any params are built.
        if (userModel == null) {
            throw new NullPointerException("the HetUserInfoBean cannot be null.");
        }
        final String path = HetLoginSDKRequestURL.User.UPDATE;
        setProgressMessage(activity, progressStr, path);

        // avatar is not among the fields sent; uploadAvatar sends it as a file.
        HetParamsMerge merge = createParams(path);
        merge.add("userName", userModel.getUserName());
        merge.add("sex", userModel.getSex());
        merge.add("birthday", userModel.getBirthday());
        merge.add("weight", userModel.getWeight());
        merge.add("height", userModel.getHeight());
        merge.add("city", userModel.getCity());

        return api.update(path, merge.getParams()).compose(RxSchedulers.apply_io_main());
    }

    /**
     * 6.3 上传头像 返回头像链接
     *
     * @return
     */
    public Observable<ApiResult<String>> uploadAvatar(File file, String progressStr) {
        final String path = HetLoginSDKRequestURL.User.UPLOAD_AVATAR;
        setProgressMessage(activity, progressStr, path);

        HetParamsMerge merge = createParams(path);
        // The file becomes a part named avatar, with null as the third argument; buildParts rather
        // than getParams gives the List<MultipartBody.Part> that the @Multipart service method
        // takes.
        merge.addFile("avatar", file, null);
        // Composed with RxSchedulers.io_main() rather than apply_io_main(), which the other
        // methods use.
        return api.uploadAvatar(path, merge.buildParts()).compose(RxSchedulers.io_main());
    }

    /**
     * 7.1 修改密码
     *
     * @param oldPwd 旧密码
     * @param newPwd 新密码(明文)
     * @return
     */
    public Observable<ApiResult<String>> changePassword(String oldPwd, String newPwd, String progressStr) {
        final String path = HetLoginSDKRequestURL.Password.UPDATE;
        setProgressMessage(activity, progressStr, path);

        final HetParamsMerge merge = createParams(path);
        // Both passwords pass through MD5.encrypt before sending, so callers supply plain text.
        merge.add("oldPassword", MD5.encrypt(oldPwd));
        merge.add("password", MD5.encrypt(newPwd));
        return api.changePwd(path, merge.getParams()).compose(RxSchedulers.apply_io_main());
    }

    /**
     * 7.2 设置密码(第三方账户)
     *
     * @param account
     * @param password
     * @return
     */
    public Observable<ApiResult<String>> setPwd(String account, String password, String progressStr) {
        final String path = HetLoginSDKRequestURL.Password.SET_PWD;
        setProgressMessage(activity, progressStr, path);

        final HetParamsMerge merge = createParams(path);
        merge.add("account", account);
        // The password is MD5-hashed here as well; account is sent as given.
        merge.add("password", MD5.encrypt(password));
        return api.setPwd(path, merge.getParams()).compose(RxSchedulers.apply_io_main());
    }

    /**
     * 8.1 获取手机验证码 账号绑定
     *
     * @param phone
     * @param progressStr
     * @return
     */
    public Observable<ApiResult<String>> getVeriCode_bindAccount(String phone, String progressStr) {
        final String path = HetLoginSDKRequestURL.AccountBind.GET_VERY_CODE;
        setProgressMessage(activity, progressStr, path);
        // Flags read https true, sign false, accessToken true, timeStamp true: an unsigned request
        // carrying the access token, the opposite sign and accessToken settings from query.
        HetParamsMerge merge = createParams(path, true, false, true, true);
        merge.add("account", phone);
        // The service sends this as a GET, so the params become query parameters.
        return api.getVeriCode_accountBind(path, merge.getParams()).compose(RxSchedulers.apply_io_main());
    }

    /**
     * 8.2 设置账号邮箱或者手机绑定
     *
     * @param account
     * @param password
     * @param code      验证码
     * @param progressStr
     * @return
     */
    public Observable<ApiResult<String>> setAccount_bindAccount(String account, String password, String code, String progressStr) {
        final String path = HetLoginSDKRequestURL.AccountBind.SET_ACCOUNT;
        setProgressMessage(activity, progressStr, path);
        HetParamsMerge merge = createParams(path);
        merge.add("account", account);
        // The password is optional: when null or empty it is left out, otherwise it is MD5-hashed
        // before being added.
        if (!TextUtils.isEmpty(password))
            merge.add("password", MD5.encrypt(password));
        merge.add("code", code);
        return api.setAccount(path, merge.getParams()).compose(RxSchedulers.apply_io_main());
    }

    /**
     * 9.1 绑定push服务
     */
    public Observable<ApiResult<String>> pushBind(String deviceId, String channelId, String pushPattern) {
        final String path = HetLoginSDKRequestURL.Push.PUSH_BIND;
        // Same flags as getVeriCode_bindAccount; neither push method sets progress text.
        HetParamsMerge merge = createParams(path, true, false, true, true);
        merge.add("deviceId", deviceId);
        merge.add("channelId", channelId);
        // deviceType and keyVersion are the same constants on every call.
        merge.add("deviceType", "3");
        merge.add("pushPattern", pushPattern);
        merge.add("keyVersion", "0");
        return api.pushBind(path, merge.getParams()).compose(RxSchedulers.apply_io_main());
    }

    /**
     * 9.2 解绑push服务
     * @param deviceId
     * @return
     */
    public Observable<ApiResult<String>> pushUnbind(String deviceId) {
        final String path = HetLoginSDKRequestURL.Push.PUSH_UNBIND;
        HetParamsMerge merge = createParams(path, true, false, true, true);
        merge.add("deviceId", deviceId);
        return api.pushUnbind(path, merge.getParams()).compose(RxSchedulers.apply_io_main());
    }

    //create params
    private HetParamsMerge createParams(String path, boolean isHttps, boolean isSign, boolean accessToken, boolean timeStamp) {
        // A new HetParamsMerge is made for each request, so no parameter state carries over from
        // one call to the next; the flags are set through one chained call and the same instance
        // is returned for the caller to add fields to.
        HetParamsMerge merge = new HetParamsMerge();
        merge.setPath(path).isHttps(isHttps).sign(isSign).accessToken(accessToken).timeStamp(timeStamp);
        return merge;
    }

    /**
     * Default for most methods: createParams(path) is the same as createParams(path, true, true,
     * true, true).
     */
    private HetParamsMerge createParams(String path) {
        return createParams(path, true, true, true, true);
    }
}
