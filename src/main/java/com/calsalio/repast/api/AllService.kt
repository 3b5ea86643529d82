/*
 * Declares the Retrofit endpoints used by AllApi: a suspend GET for the order page, raw-body POST
 * and GET calls returning ResponseBody through RxJava, and a form-encoded POST.
 */
package com.calsalio.repast.api

import com.calsalio.basic.model.ApiResult
import com.calsalio.repast.data.OrderListBean
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url
import rx.Observable
import java.util.TreeMap

interface AllService {

    /**
     * 食堂管理--订单列表
     */
    @GET("{path}")
    suspend fun getOrderListPage(@Path(value = "path") path: String, @QueryMap map: TreeMap<String, String>): OrderListBean;

    @POST("{url}")
    fun postBody(@Path(value = "url") url: String, @Body body: Any) : Observable<ResponseBody>

    @POST("{url}")
    fun postBody(@Path(value = "url") url: String, @Body requestBody: RequestBody) : Observable<ResponseBody>

    @GET
    fun get(
        @Url url: String,
        @QueryMap maps: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<ResponseBody>

    /**
     * Each map entry is sent as a form field, and the result is parsed straight into
     * ApiResult<String>.
     */
    @FormUrlEncoded
    @POST("{path}")
    fun saveFoodTemplature(@Path(value = "path") path: String, @FieldMap map: Map<String, String>): Observable<ApiResult<String>>
}
