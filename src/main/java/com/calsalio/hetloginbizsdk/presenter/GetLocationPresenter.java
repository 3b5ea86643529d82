/*
 * Serves the location screen with two requests on mModel, each subscription added to mRxManage.
 * getLocation passes the origin, or the server's code and message, to the view. appJsonFile
 * fetches the list of area files. It then downloads and parses the first one with isForeign 0 on
 * the io scheduler and delivers the provinces on the main thread.
 */
package com.calsalio.hetloginbizsdk.presenter;

import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.api.location.GetLocationContract;
import com.calsalio.hetloginbizsdk.bean.AppJsonFileBean;
import com.calsalio.hetloginbizsdk.bean.LocationBean;
import com.calsalio.hetloginbizsdk.bean.ProvincesBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Presenter of the location screen: the place the request comes from, and the provinces of the
 * area file that the server names.
 */
public class GetLocationPresenter extends GetLocationContract.Presenter {

    @Override
    public void getLocation(String msg, String ip) {
        mRxManage.add(mModel.getLocation(msg, ip).subscribe(new Action1<ApiResult<LocationBean>>() {
            @Override
            public void call(ApiResult<LocationBean> s) {
                if (s.isOk()) {
                    mView.Success(s.getData());
                } else {
                    mView.Failed(s.getCode(), s.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Errors here are cast directly to ApiException. appJsonFile instead converts them
                // through handleException.
                ApiException ex = (ApiException) e;
                mView.Failed(ex.getCode(), ex.getMessage());
            }
        }));
    }

    /**
     * Reads the file of Chinese areas (isForeign 0), a JSON list of provinces:
     * [{"p":..,"cl":[{"cty":..,"id":..,"al":[{"a":..}]}]}]. No such file gives a null list.
     */
    @Override
    public void appJsonFile() {
        // observeOn(io) placed before map makes the blocking download in readAreaFile run off the
        // main thread.
        mRxManage.add(mModel.appJsonFile().observeOn(Schedulers.io())
                .map(new Func1<ApiResult<List<AppJsonFileBean>>, List<ProvincesBean>>() {
                    @Override
                    public List<ProvincesBean> call(ApiResult<List<AppJsonFileBean>> s) {
                        // The first match wins. For example, with files [isForeign 1, isForeign 0,
                        // isForeign 0], only the second is read. A null data list throws inside
                        // map and reaches the error handler.
                        for (AppJsonFileBean file : s.getData()) {
                            if (file.getIsForeign() == 0) {
                                return readAreaFile(file.getFileUrl());
                            }
                        }
                        // With no domestic file, null goes to getCountryCitySuccess, not to the
                        // failure callback.
                        return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ProvincesBean>>() {
                    @Override
                    public void call(List<ProvincesBean> provinces) {
                        mView.getCountryCitySuccess(provinces);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // handleException turns any Throwable, including an IOException propagated
                        // from readAreaFile, into a code and message.
                        ApiException ex = ApiException.handleException(e);
                        mView.getCountryCityFailed(ex.getCode(), ex.getMessage());
                    }
                }));
    }

    private List<ProvincesBean> readAreaFile(String url) {
        // The call runs synchronously on the io thread. Try-with-resources closes the body after
        // Gson has read the stream.
        try (ResponseBody body = OkHttpManager.getClient().newCall(new Request.Builder().url(url).build()).execute().body()) {
            return new Gson().fromJson(body.charStream(), new TypeToken<List<ProvincesBean>>() {
            }.getType());
        } catch (IOException e) {
            // Exceptions.propagate wraps the checked IOException in an unchecked one so it can
            // leave map and reach onError.
            throw Exceptions.propagate(e);
        }
    }
}
