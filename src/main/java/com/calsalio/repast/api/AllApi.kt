/*
 * Wraps the Retrofit AllService in a lazily built singleton and exposes typed calls for the order
 * list and for generic POST and GET requests. The constructor creates the service from
 * RetrofitManager and stores it in the companion, where every method reads it. The Rx methods map
 * the raw response body into the caller's type through ApiResultFunc and apply the shared
 * RxSchedulers transformer.
 */
package com.calsalio.repast.api

import com.calsalio.basic.base.helper.RxSchedulers
import com.calsalio.basic.data.api.token.HetParamsMerge
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag
import com.calsalio.basic.data.http.retrofit2.RetrofitManager
import com.calsalio.repast.data.OrderListBean
import com.tencent.connect.common.BaseApi
import okhttp3.RequestBody
import rx.Observable
import java.lang.reflect.Type
import java.util.TreeMap

class AllApi private constructor() {

    init {
        // Each construction replaces the shared service, so after release the next getInstance
        // builds a fresh one.
        allService = RetrofitManager
                .getRetrofit(OkHttpTag(this.javaClass.name))
                .create(AllService::class.java)
    }

    /**
     * 获取订单列表
     */
    suspend fun getOrderListPage(pageIndex: Int, pageRows: Int): OrderListBean{
        val path: String = "/v1/saas/senior/mealAsst/canteenOrder/page";
        // Page parameters go into HetParamsMerge with its flags set, and its params map must be a
        // TreeMap or the cast throws.
        val treeParams = HetParamsMerge().setPath(path)
                .add("pageIndex", pageIndex.toString())
                .add("pageRows", pageRows.toString())
                .isHttps(true).sign(false)
                .accessToken(true).timeStamp(true).params as TreeMap<String, String>;
        return allService.getOrderListPage(path, treeParams);
    }

    /**
     * post 请求
     *
     * @param url
     * @param body
     * @param clazz
     * @param <T>
     * @return
    </T> */
    fun <T> postBody(url: String, body: Any, clazz: Class<T>): Observable<T> {
        return allService.postBody(url, body)
            .map(ApiResultFunc(clazz))
            .compose(RxSchedulers._io_main())
    }

    /**
     * @param url
     * @param requestBody
     * @param type
     * @param <T>
     * @return
    </T> */
    fun <T> postBody(url: String, requestBody: RequestBody, type: Type): Observable<T> {
        // Takes a Type rather than a Class so that generic results such as lists can be described.
        return allService.postBody(url, requestBody)
            .map(ApiResultFunc<T>(type))
            .compose(RxSchedulers._io_main())
    }

    operator fun <T> get(
        url: String,
        parameters: Map<String, Any?>,
        clazz: Class<T>
    ): Observable<T> {
        return allService.get(url, parameters)
            .map(ApiResultFunc(clazz))
            .compose(RxSchedulers._io_main())
    }

    operator fun <T> get(
        url: String,
        parameters: Map<String, Any?>,
        type: Type
    ): Observable<T> {
        return allService.get(url, parameters)
            .map(ApiResultFunc<T>(type))
            .compose(RxSchedulers._io_main())
    }

    companion object {
        private var allApi: AllApi? = null
        private lateinit var allService: AllService

        fun getInstance(): AllApi {
            if (allApi == null) {
                // This is double-checked locking: the second null check stops two threads that
                // both passed the first check from each building an instance.
                synchronized(BaseApi::class.java) {
                    if (allApi == null) {
                        allApi = AllApi()
                    }
                }
            }
            return allApi!!
        }

        @JvmStatic
        fun release() {
            allApi = null
        }
    }
}
