package com.calsalio.hetloginbizsdk.presenter;

import com.calsalio.basic.data.api.utils.Api;
import com.calsalio.basic.data.http.okhttp.listener.DownloadProgressListener;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.api.location.GetLocationContract;
import com.calsalio.hetloginbizsdk.bean.AppJsonFileBean;
import com.calsalio.hetloginbizsdk.bean.LocationBean;
import com.calsalio.hetloginbizsdk.bean.ProvincesBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import rx.functions.Action1;

/**
 * Presenter of the location screen: the place the request comes from, and the provinces of the
 * area file that the server names (the file of Chinese areas, isForeign 0).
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
                ApiException ex = (ApiException) e;
                mView.Failed(ex.getCode(), ex.getMessage());
            }
        }));
    }

    @Override
    public void appJsonFile() {
        mRxManage.add(mModel.appJsonFile().subscribe(new Action1<ApiResult<List<AppJsonFileBean>>>() {
            @Override
            public void call(ApiResult<List<AppJsonFileBean>> s) {
                if (s.isOk() && s.getData() != null) {
                    for (AppJsonFileBean file : s.getData()) {
                        if (file.getIsForeign() == 0) {
                            downloadAreaFile(file.getFileUrl());
                            return;
                        }
                    }
                }
                mView.getCountryCityFailed(s.getCode(), s.getMsg());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ApiException ex = (ApiException) e;
                mView.getCountryCityFailed(ex.getCode(), ex.getMessage());
            }
        }));
    }

    /**
     * The area file is a JSON list of provinces: [{"p":..,"cl":[{"cty":..,"id":..,"al":[{"a":..}]}]}].
     */
    private void downloadAreaFile(String url) {
        Api.getInstance().download(url, activity.getCacheDir().getPath(), new DownloadProgressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
            }

            @Override
            public void onFailed(Throwable throwable) {
                mView.getCountryCityFailed(-1, throwable.getMessage());
            }

            @Override
            public void onComplete(String path) {
                try (Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
                    List<ProvincesBean> provinces = new Gson().fromJson(reader, new TypeToken<List<ProvincesBean>>() {
                    }.getType());
                    mView.getCountryCitySuccess(provinces);
                } catch (Exception e) {
                    mView.getCountryCityFailed(-1, e.getMessage());
                }
            }
        });
    }
}
