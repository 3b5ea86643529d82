/*
 * Defines the model-view-presenter contract for account binding: the model returns Observables for
 * asking for a verification code and for setting the bound account, the view receives success text
 * or a failure status and message, and the abstract presenter joins the two through BasePresenter.
 */
package com.calsalio.hetloginbizsdk.api.bind;

import com.calsalio.basic.base.BaseModel;
import com.calsalio.basic.base.BasePresenter;
import com.calsalio.basic.base.BaseView;
import com.calsalio.basic.model.ApiResult;

import rx.Observable;

public interface AccountBindContract {

    interface AccountBindModel extends BaseModel {
        Observable<ApiResult<String>> getBindVeriCode(String progressStr, String userNo);

        Observable<ApiResult<String>> setBindAccount(String progressStr, String userId, String pwd, String code);
    }

    interface IAccountBindView extends BaseView {
        void getVeryCodeSuccess(String extraMessage);

        void setAccountSuccess(String extraMessage);

        void onFailed(int status, String msg);
    }

    abstract class Presenter extends BasePresenter<AccountBindModel, IAccountBindView> {
        public abstract void getBindVeriCode(String progressStr, String userNo);

        public abstract void setBindAccount(String progressStr, String userId, String pwd, String code);
    }


}
