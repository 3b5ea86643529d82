/*
 * MVP contract for location data. It ties a model that returns Observables of ApiResult to an
 * abstract presenter that reports through View callbacks. The Success and Failed pair serves the
 * location lookup, and the getCountryCity pair serves the province list. The model's appJsonFile
 * yields AppJsonFileBean items while the view expects ProvincesBean items, so a presenter
 * implementation has to do that conversion.
 */
package com.calsalio.hetloginbizsdk.api.location;

import com.calsalio.basic.base.BaseModel;
import com.calsalio.basic.base.BasePresenter;
import com.calsalio.basic.base.BaseView;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.hetloginbizsdk.bean.AppJsonFileBean;
import com.calsalio.hetloginbizsdk.bean.LocationBean;
import com.calsalio.hetloginbizsdk.bean.ProvincesBean;

import java.util.List;

import rx.Observable;

public interface GetLocationContract {

    interface View extends BaseView {
        /**
         * Failure callbacks take an int error code and a message, so a server error can be passed
         * on together with its code.
         */
        void Success(LocationBean locationBean);

        void Failed(int errcode, String msg);

        void getCountryCityFailed(int errcode, String msg);

        void getCountryCitySuccess(List<ProvincesBean> provincesBeans);

    }

    interface Model extends BaseModel {

        Observable<ApiResult<LocationBean>> getLocation(String msg, String ip);

        Observable<ApiResult<List<AppJsonFileBean>>> appJsonFile();
    }

    abstract class Presenter extends BasePresenter<Model, View> {


        public Presenter() {

        }
        /**
         * Empty on purpose in the contract, so subclasses do nothing on start unless they override
         * it.
         */
        @Override
        public void onStart() {

        }

        /**
         * Returns void; results reach the caller only through the View callbacks.
         */
        public abstract void getLocation(String msg, String ip);

        public abstract void appJsonFile();

    }
}
