package com.calsalio.basic.base.helper;

import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Request threading: work on the io scheduler, results on the main thread. The apply variants
 * also turn every error into an ApiException, which the subscribers' error handlers cast to.
 */
public class RxSchedulers {

    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> apply_io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
                    @Override
                    public Observable<T> call(Throwable throwable) {
                        return Observable.error(ApiException.handleException(throwable));
                    }
                }).compose(RxSchedulers.<T>io_main());
            }
        };
    }

    /**
     * Unwraps data from the envelope; a code other than success becomes ApiException(code, msg).
     */
    public static <T> Observable.Transformer<ApiResult<T>, T> _io_main() {
        return new Observable.Transformer<ApiResult<T>, T>() {
            @Override
            public Observable<T> call(Observable<ApiResult<T>> observable) {
                return observable.map(new Func1<ApiResult<T>, T>() {
                    @Override
                    public T call(ApiResult<T> result) {
                        if (!ApiException.isSucessCode(result.getCode())) {
                            throw new ApiException(result.getCode(), result.getMsg());
                        }
                        return result.getData();
                    }
                }).compose(RxSchedulers.<T>apply_io_main());
            }
        };
    }
}
