/*
 * Holds the state and server calls behind a canteen ordering screen. It covers login and logout,
 * finding a senior by search or recognition, loading canteens, labels and foods, building a cart,
 * and submitting the order and a temperature reading. Each request goes through AllApi, and the
 * success and error lambdas write into lazily created holders that the UI reads and writes through
 * `.value`; most errors are handed to handleException. menuAdd and menuReduce edit a private
 * backing list and then publish it to orderMenuList, and calculateAmount sets totalAmount, which
 * insertOrder sends. The food list can only load after curCanteenInfo is set, and finishOrder
 * clears the cart and the senior and then reloads the food list.
 */
package com.calsalio.repast.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.gson.reflect.TypeToken
import com.calsalio.basic.AppNetDelegate
import com.calsalio.basic.base.RxBus
import com.calsalio.basic.data.api.token.TokenManager
import com.calsalio.basic.data.api.token.model.AuthModel
import com.calsalio.basic.data.http.okhttp.OkHttpManager
import com.calsalio.basic.data.http.retrofit2.exception.ApiException
import com.calsalio.basic.model.ApiResult
import com.calsalio.basic.utils.DateTimeUtils
import com.calsalio.basic.utils.GsonUtil
import com.calsalio.basic.utils.SharePreferencesUtil
import com.calsalio.basic.utils.ToastUtil
import com.calsalio.hetloginbizsdk.api.login.LoginApi
import com.calsalio.library.login.ob.LoginObserver
import com.calsalio.library.login.ob.LoginState
import com.calsalio.log.Logc
import com.calsalio.repast.api.AllApi
import com.calsalio.repast.data.CanteenInfoBean
import com.calsalio.repast.data.GoodsLabelBean
import com.calsalio.repast.data.GoodsLabelListBean
import com.calsalio.repast.data.LoginRequestBean
import com.calsalio.repast.data.LoginResponseBean
import com.calsalio.repast.data.MenuInfoBean
import com.calsalio.repast.data.MenuTypeBean
import com.calsalio.repast.data.OrderDetailBean
import com.calsalio.repast.data.OrderFoodBean
import com.calsalio.repast.data.OrderInfoBean
import com.calsalio.repast.data.OrderInfoRepository
import com.calsalio.repast.data.SaasUserInfoBean
import com.calsalio.repast.data.SeniorInfoBean
import com.calsalio.repast.data.SeniorMenuListBean
import com.calsalio.repast.fragment.formatDouble
import com.calsalio.repast.utils.getEncryptToMD5
import com.calsalio.repast.utils.SaasUserManager
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType
import okhttp3.RequestBody
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject
import java.text.NumberFormat

/**
 * Shared by the ordering screens; the holders declared at the bottom are lazy too, so methods
 * above them can use them in any order.
 */
class WorkerViewModel(application: Application) : AndroidViewModel(application) {

    //当前老人信息
    val seniorInfo by lazy(SeniorInfoInitializer)

    //上一次老人信息
    val lastSeniorInfo by lazy(LastSeniorInfoInitializer)

    //温度
    val temp by lazy(TempInitializer)

    //老人列表
    val seniorInfoList by lazy(SeniorInfoListInitializer)

    //当前点餐列表
    val orderMenuList by lazy(OrderMenuListInitializer)

    //原始点餐列表
    private val orderMenuListFinal by lazy {
        // The cart's working copy: menuAdd and menuReduce change this list, then assign it to
        // orderMenuList so observers see the update.
        mutableListOf<MenuInfoBean>()
    }

    //配送方式
    var diningWay = 1
    //支付方式
    var orderPayType = 2
    // 菜式类别数据
    var menuTypeList: MutableList<MenuTypeBean> = mutableListOf()


    /**
     * 总金额
     */
    var totalAmount = 0.0

    /**
     * 付款金额
     */
    var payAmount = 0.0

    /**
     * 补贴金额
     */
    var subsidyAmount = 0.0
    var lastTotalAmount = 0.0

    //大人点餐时 小票显示信息
    val workerMenuInfo by lazy(WorkerMenuInfoLazy)

    //只看老人喜欢菜式时 小票显示信息
    val seniorMenuInfo by lazy(SeniorMenuInfoInitializer)

    //显示订单列表
    val showOrderList by lazy(ShowOrderListInitializer)

    //大人点餐时清除老人点餐 数据
    val clearSeniorData by lazy(ClearSeniorDataInitializer)

    //只看老人喜欢菜式时清除老人点餐 数据
    val clearWorkerData by lazy(ClearWorkerDataInitializer)

    //当前老人推荐菜式list
    val seniorMenuList by lazy(SeniorMenuListInitializer)

    //老人推荐菜式加载中
    val showRecommendLoading by lazy(ShowRecommendLoadingInitializer)

    //广告加载
    val showAdvert by lazy(ShowAdvertInitializer)

    //显示老人搜索列表
    val showSearchList by lazy(ShowSearchListInitializer)

    //0--未点击结单 1--结单中 2--结单成功 3--结单失败
    val orderCommitState by lazy(OrderCommitStateInitializer)

    //是否开启人脸识别
    val isOpenRecognition by lazy(IsOpenRecognitionInitializer)

    //0--正在获取老人列表 3--老人获取成功 4--识别失败
    val recognitionState by lazy(RecognitionStateInitializer)

    //刷新
    val refreshData by lazy(RefreshDataInitializer)

    //显示大人结单
    val showSeniorConfirmOrder by lazy(ShowSeniorConfirmOrderInitializer)

    //显示大人点餐页面
    val showSeniorOrderPage by lazy(ShowSeniorOrderPageInitializer)

    //语音合成出错
    val showVoiceErrorTipDialog by lazy(ShowVoiceErrorTipDialogInitializer)

    //转去测温页面
    val toGetTemp by lazy(ToGetTempLazy)

    //语音
    val voiceManager by lazy(VoiceManagerLazy(application))

    /**
     * The custom getter evaluates UserInfoLazy() again on every read, and callers use it with ?.,
     * so orgId is sent as null whenever it yields null.
     */
    private val userInfo get() = UserInfoLazy()

    fun login(account: String?, password: String?, loginCallback: ILoginCallback) {
        // The password is sent as its MD5 form; a null password stays null in the request bean.
        val requestBean = LoginRequestBean(account, password?.getEncryptToMD5())
        // The two requests are chained: the user-info request is built inside flatMap, so it only
        // runs after the login response has stored the token.
        AllApi.getInstance().postBody(
            "/v1/saas/senior/core/login", requestBean, LoginResponseBean::class.java
        ).flatMap {
            // A null login response skips storing a token, but the user-info request is still
            // made.
            it?.let {
                val jsonAuth = AuthModel<SaasUserInfoBean>()
                jsonAuth.accessToken = it.token
                // Installing the token before the second request lets that request be authorised;
                // the same token is also kept in shared preferences.
                TokenManager.getInstance().authModel = jsonAuth
                setLoginToken(it.token)
            }
            AllApi.getInstance().get(
                "/v1/saas/senior/core/user/getByLoginUser",
                emptyMap(),
                SaasUserInfoBean::class.java
            )
        }.subscribe({
            // The user model is stored before the callback fires, so the callback can already read
            // it from SaasUserManager.
            SaasUserManager.getInstance().setUserModel(it)
            loginCallback.loginSuccess(it)
        }, {
            // The error is cast to ApiException; when a global login listener is registered it is
            // told first, and then the caller's callback gets the code and message.
            it.printStackTrace()
            (it as ApiException).let { exception ->
                if (LoginApi.getLoginListener() != null) {
                    LoginApi.getLoginListener().loginFailed(exception.message)
                }
                loginCallback.loginFailure(exception.code, exception.message)
            }
        })
    }

    /**
     * 设置loginToken
     */
    private fun setLoginToken(token: String?) {
        // Kept under the key "loginToken" in the app-wide shared preferences.
        SharePreferencesUtil.putString(AppNetDelegate.getAppContext(), "loginToken", token)
    }

    fun logout(callback: ICommonCallback) {
        // Only the server is told; this method does not clear the local token or user model, it
        // just reports the outcome to the callback.
        val params = mapOf<String, String>(Pair("device", "APP"))
        AllApi.getInstance()
            .get("/v1/saas/senior/core/logout", params, String::class.java)
            .subscribe({
                callback.onSuccess()
            }, {
                it.printStackTrace()
                callback.onFailure(it)
            })
    }

    fun getSeniorInfo(oldParam: String?, features: String?) {
        // Null search text or null features are sent as empty strings rather than left out.
        AllApi.getInstance().get<List<SeniorInfoBean>?>(
            "/v1/saas/senior/mealAsst/oldMan/getCanteenOldMan",
            mapOf(Pair("oldParam", oldParam ?: ""), Pair("features", features ?: "")),
            object : TypeToken<List<SeniorInfoBean?>?>() {}.type
        ).subscribe({
            // State 0 marks a manual search: the whole result goes to seniorInfoList for the
            // search list, and recognitionState is left as is.
            if (recognitionState.value != null && recognitionState.value == 0) {
                seniorInfoList.value = it
            } else {
                // In recognition mode only the first match is used; for example, three matches
                // still give seniorInfo a copy of list[0] and state 3.
                it?.let { list ->
                    if (list.isEmpty()) {//老人为空
                        // An empty list counts as a failed recognition, the same as a null result
                        // below.
                        recognitionState.value = 4

                    } else {//获取成功
                        recognitionState.value = 3
                        // A copy is stored so later edits to seniorInfo, such as a temperature, do
                        // not change the list entry.
                        seniorInfo.value = list[0].copy()
                    }
                } ?: kotlin.run {
                    recognitionState.value = 4
                }
            }
        }, {
            it.printStackTrace()
            handleException(it)
            // On failure a search clears the list to null, while recognition moves to failure
            // state 4, matching the success path.
            if (recognitionState.value != null && recognitionState.value == 0) {
                seniorInfoList.value = null
            } else {
                recognitionState.value = 4
            }
        })
    }

    fun getCanteenList() {
        Logc.e("---------")
        AllApi.getInstance().get<List<CanteenInfoBean>>(
            "/v1/saas/senior/mealAsst/machine/listCanteenByOrgId",
            mapOf(Pair("orgId", userInfo?.orgId)),
            object : TypeToken<List<CanteenInfoBean>>() {}.type
        ).subscribe({
            // An empty result leaves canteenInfoList unchanged, so observers get nothing new.
            if (it.isNotEmpty()) {
                val canteenBean = it[0]
                // The first canteen is marked selected before the list is published;
                // curCanteenInfo itself is not set here.
                canteenInfoList.value = it.also {
                    canteenBean.isSelected = true
                }
            }
        }, {
            // Both flags are reset because getSeniorMenuList calls this when no canteen is
            // selected, and its loading indicators would otherwise stay on.
            showRecommendLoading.value = false
            refreshData.value = false
            it.printStackTrace()
            handleException(it)
        })
    }

    fun getGoodOrderInfo(goodsOrderId: Int, type: Int) {
        AllApi.getInstance().get(
            "/v1/saas/senior/mealAsst/canteenOrder/getGoodOrderInfo",
            mapOf(Pair("goodsOrderId", goodsOrderId)),
            OrderDetailBean::class.java
        ).subscribe({
            // The type is set before the detail, so an observer of curOrderDetail already sees the
            // matching curGetDetailType.
            curGetDetailType.value = type
            curOrderDetail.value = it
        }, {
            it.printStackTrace()
            handleException(it)
        })
    }

    /**
     * 字典
     */
    fun pageGoodsLabel() {
        // One page of up to 1000 labels of type 1 is fetched, so labels past that count are not
        // loaded.
        val params = mapOf(Pair("pageIndex", 1), Pair("pageRows", 1000), Pair("type", 1))
        val json = JSONObject(params).toString()
        // The map is turned into a JSON body by hand instead of being passed as an object, as
        // insertOrder and saveFoodTemplature also do.
        var body = RequestBody.create(MediaType.get("application/json"), json)
        Logc.e("--------$json")
        AllApi.getInstance().postBody<GoodsLabelListBean>(
            "/v1/saas/senior/mealAsst/goods/pageGoodsLabel", body,
            object : TypeToken<GoodsLabelListBean>() {}.type
        ).subscribe({
            // Only the list field of the page is kept.
            goodsLabelBeanList.value = it.list
        }, {
            it.printStackTrace()
            handleException(it)
        })
    }

    /**
     * 菜式列表
     * @isRefresh 是否是 刷新
     */
    fun getSeniorMenuList(isRefresh: Boolean) {
        // Without a selected canteen, this starts loading canteens and returns without fetching
        // foods; the caller must ask again once curCanteenInfo is set.
        if (curCanteenInfo.value == null) {
            getCanteenList()
            return
        }
        if (isRefresh) {
            // Only a refresh turns the refresh flag on, but both result branches turn it off.
            refreshData.value = true
        }
        // With no senior, oldManId is sent as "", and with no label chosen, labelIds is sent as
        // "".
        AllApi.getInstance().get(
            "/v1/saas/senior/mealAsst/machine/listFoods",
            mapOf(
                Pair("orgId", userInfo?.orgId),
                Pair("canteenId", curCanteenInfo.value?.canteenId),
                Pair("oldManId", seniorInfo.value?.seniorId ?: ""),
                Pair("labelIds", if (curGoodsLabelBean.value == null) "" else curGoodsLabelBean.value?.goodsLabelId)
            ),
            SeniorMenuListBean::class.java
        ).subscribe({
            // Both loading flags are cleared before the list is published, on success and on
            // failure alike.
            showRecommendLoading.value = false
            refreshData.value = false
            seniorMenuList.value = it
        }, {
            showRecommendLoading.value = false
            refreshData.value = false
            it.printStackTrace()
            handleException(it)
        })
    }


    /**
     * 结单
     */
    fun insertOrder() {
        // State 1 (submitting) is set at once so the UI can block a second submit while the
        // request is in flight.
        orderCommitState.value = 1
        val orderList = mutableListOf<OrderFoodBean>()
        val disList = mutableListOf<String>()
        orderMenuList.value?.let {
            for (item in it) {
                orderList.add(
                    OrderFoodBean(
                        item.foodId,
                        item.foodName,
                        item.price,
                        item.foodCount
                    )
                )
                // Builds the readable goods summary; for example, Rice×2 and Soup×1 join below
                // into "<<Rice>>*2,<<Soup>>*1".
                disList.add("<<${item.foodName}>>*${item.foodCount}")
            }
        }
        // goodsMoney is totalAmount turned into formatDouble's text and parsed back with the
        // default-locale NumberFormat, so calculateAmount must run first. diningWay is sent as
        // both orderSource and distributionSetId. diningDate is the device's current local date.
        // remark carries the temperature as a number, or null when it is not numeric. The food
        // list is serialised by Gson into a JSONArray so each item nests as a JSON object.
        val params = mapOf(
            Pair(
                "canteenId",
                curCanteenInfo.value?.canteenId
            ),
            Pair(
                "consumerId",
                seniorInfo.value?.seniorId
            ),
            Pair("consumerName", seniorInfo.value?.seniorName ?: ""),
            Pair("consumerPhone", seniorInfo.value?.contact ?: ""),
            Pair("goodsMoney", NumberFormat.getInstance().parse(formatDouble(totalAmount))!!.toDouble()),
            Pair("orderMealTimeId", seniorMenuList.value?.orderMealTimeId?.toInt()),
            Pair("orderMealTimeName", seniorMenuList.value?.orderMealTimeName ?: ""),
            Pair("orderType", 1),
            Pair("orderState", 4),
            Pair("orderSource", diningWay),
            Pair(
                "diningDate", DateTime().toString("yyyy-MM-dd")
            ),
            Pair("distributionSetId", diningWay),
            Pair("diningAddress", ""),
            Pair("payMethod", orderPayType),
            Pair("remark", seniorInfo.value?.temperature?.toDoubleOrNull()),
            Pair(
                "canteenFoodAddReqList",
                JSONArray(GsonUtil.getInstance().toJson(orderList))
            ),
            Pair("goodsName", disList.joinToString(","))
        )
        val json = JSONObject(params).toString()
        var body = RequestBody.create(MediaType.get("application/json"), json)
        Logc.e("--------${json}")
        AllApi.getInstance().postBody<Any?>(
            "/v1/saas/senior/mealAsst/machine/addOrder", body,
            object : TypeToken<Any?>() {}.type
        ).subscribe({
            Logc.e("------apiResult----- " + GsonUtil.getInstance().toJson(it))
            // State 2 only means the server accepted the request; the response body is logged but
            // not used.
            orderCommitState.value = 2
        }, {
            it.printStackTrace()
            // State 3 is set before the toast or logout handling, so the UI leaves the submitting
            // state even when the session has ended.
            orderCommitState.value = 3
            handleException(it)
        })
    }

    /**
     * 订单列表 PagingData
     */
    fun getOrderListPage(): Flow<PagingData<OrderInfoBean>> =
        OrderInfoRepository().getListResultStream().cachedIn(viewModelScope)


    /**
     * 保存老人体温
     */
    fun saveFoodTemplature() {
        Logc.e("--------------" + GsonUtil.getInstance().toJson(seniorInfo.value))
        // Missing fields fall back to 0 or ""; a seniorId that cannot be parsed makes toInt throw,
        // which ends this call before any request is sent.
        val params = mapOf(
            Pair(
                "consumerId",
                seniorInfo.value?.seniorId?.toInt() ?: 0
            ),
            Pair("templature", seniorInfo.value?.temperature ?: ""),
            Pair("tenantId", seniorInfo.value?.tenantId ?: 0),
            Pair("orgId", seniorInfo.value?.orgId ?: 0)
        )
        val json = JSONObject(params).toString()
        var body = RequestBody.create(MediaType.get("application/json"), json)
        Logc.e("--------${json}")
        AllApi.getInstance().postBody<ApiResult<String?>>(
            "/v1/saas/senior/mealAsst/canteenFood/saveFoodTemplature", body,
            object : TypeToken<ApiResult<String?>>() {}.type
        ).subscribe({
            Logc.e("------apiResult----- " + GsonUtil.getInstance().toJson(it))
            Logc.e("上传成功")
        }, {
            // A failure is only logged; unlike the other requests it does not go through
            // handleException, so no toast or logout happens.
            it.printStackTrace()
            Logc.e("上传失败")
        })
    }


    /**
     * 处理请求异常
     */
    private fun handleException(throwable: Throwable?) {
        // A null throwable is ignored.
        throwable?.let {
            Logc.e("uuuu*******" + this.javaClass.name + "************" + throwable)
            if (it is ApiException) {
                // This code is routed to notifyLoginExit instead of showing a toast.
                if (it.code == 100021401) {
                    //无权限
                    notifyLoginExit(it)
                } else {
                    // ApiException shows its msg field, while other errors below show
                    // getMessage().
                    ToastUtil.showToast(getApplication(), it.msg)
                }
            } else {
                ToastUtil.showToast(getApplication(), it.message)
            }
        }

    }

    private fun notifyLoginExit(throwable: Throwable) {
        // The exception message is passed through utc2BeiJingTime before being published to
        // subscribers.
        var msg = DateTimeUtils.utc2BeiJingTime(throwable.message)
        Logc.e("notifyLoginExit ################## $msg")
        // Subscribers are told first; then every queued and running OkHttp call is cancelled, the
        // stored auth is cleared and login observers receive LOGOUT.
        RxBus.getInstance().post("loginout", msg)
        OkHttpManager.getClient().dispatcher().cancelAll()
        TokenManager.getInstance().clearAuth()
        LoginObserver.getInstance().notify(LoginState.LOGOUT)
    }


    /**
     * 点菜为主
     *
     * @index 若index == -1  为加菜页面列表中点击 或 删除;若index>-1 则为购物车中点击
     */
    fun menuAdd(index: Int = -1, item: MenuInfoBean) {
        Logc.e("-----menuAdd-----index:$index-----item:$item")
        // Items without a foodId are ignored before any speech or cart change happens.
        if (item.foodId == null) {
            return
        }
        // The food name is spoken on every accepted add, with cancelSpeak set to true.
        voiceManager.doStartSpeechSynthesizer(item.foodName, this, cancelSpeak = true)
        if (index == -1) {//加菜页面列表中点击
            var existItem = false
            // A matching entry has its count raised by one; for example, Rice at 2 becomes 3. An
            // open receipt detail for the same food is updated to 3 as well.
            for ((i, menuInfo) in orderMenuListFinal.withIndex()) {
                if (menuInfo.foodId == item.foodId) {
                    //存在该 item
                    existItem = true
                    orderMenuListFinal[i] = menuInfo.copy(
                        foodCount = menuInfo.foodCount + 1
                    )
                    if (menuInfo.foodId == workerMenuInfo.value?.foodId) {
                        workerMenuInfo.value = menuInfo.copy(
                            foodCount = menuInfo.foodCount + 1
                        )
                    }
                    if (menuInfo.foodId == seniorMenuInfo.value?.foodId) {
                        seniorMenuInfo.value = menuInfo.copy(
                            foodCount = menuInfo.foodCount + 1
                        )
                    }
                }
            }
            // A new food enters with count item.foodCount + 1, so an item at 0 becomes 1, and any
            // receipt detail already open for it shows 1.
            if (!existItem) {
                if (item.foodId == workerMenuInfo.value?.foodId) {
                    workerMenuInfo.value = item.copy(
                        foodCount = item.foodCount + 1
                    )
                }
                if (item.foodId == seniorMenuInfo.value?.foodId) {
                    seniorMenuInfo.value = item.copy(
                        foodCount = item.foodCount + 1
                    )
                }
                // It is added at the front and the list is then sorted by count, highest first.
                // The sort is stable, so among equal counts the new item stays first. Raising an
                // existing count does not re-sort.
                orderMenuListFinal.add(
                    0, item.copy(
                        foodCount = item.foodCount + 1
                    )
                )
                //倒叙排列
                orderMenuListFinal.sortByDescending { it.foodCount }
            }
        } else {//购物车中点击
            // The cart path trusts index to point at item's slot and does not search; receipt
            // details are not updated on this path.
            orderMenuListFinal[index] = item.copy(
                foodCount = item.foodCount + 1
            )
        }
        // The same backing list object is assigned, so every change is published through this one
        // call.
        orderMenuList.value = orderMenuListFinal
    }

    /**
     * 点菜为主
     *
     * @index 若index == -1  为加菜页面列表中点击
     */
    fun menuReduce(index: Int = -1, item: MenuInfoBean) {
        Logc.e("-----menuReduce-----index:$index-----item:$item")
        if (item.foodId == null) {
            return
        }
        if (index != -1) {//购物车中点击
            // A count of 1 or less removes the row instead of going to 0.
            if (item.foodCount <= 1) {
                orderMenuListFinal.removeAt(index)
            } else {
                orderMenuListFinal[index] = item.copy(
                    foodCount = item.foodCount - 1
                )
            }
        } else {
            // The row to remove is only noted during the loop and removed afterwards, so the list
            // is not changed while it is being iterated.
            var removeItemIndex = -1
            for ((i, menuInfo) in orderMenuListFinal.withIndex()) {
                // Every row gets a decremented copy, but only the matching row's copy is used.
                val menuInfoFinal = menuInfo.copy(foodCount = menuInfo.foodCount - 1)
                if (menuInfo.foodId == item.foodId) {
                    //存在该 item
                    if (menuInfo.foodCount <= 1) {
                        removeItemIndex = i
                    } else {
                        orderMenuListFinal[i] = menuInfoFinal
                    }
                    // When the row is removed, an open receipt detail still gets the decremented
                    // copy; for example, Rice at 1 is removed and the detail shows 0.
                    if (menuInfo.foodId == workerMenuInfo.value?.foodId) {
                        workerMenuInfo.value = menuInfoFinal
                    }
                    if (menuInfo.foodId == seniorMenuInfo.value?.foodId) {
                        seniorMenuInfo.value = menuInfoFinal
                    }
                }
            }
            if (removeItemIndex != -1) {
                orderMenuListFinal.removeAt(removeItemIndex)
            }
        }
        orderMenuList.value = orderMenuListFinal
    }

    /**
     * 点击查看 item
     *
     * @showState 0:不显示购物车 1:大人点单显示购物车 2:只看老人喜欢菜式显示购物车
     */
    fun menuSee(showState: Int, item: MenuInfoBean) {
        Logc.e("------menuSee------" + item.foodName)
        if (item.foodId == null) {
            return
        }
        // The cart entry is preferred so the detail shows the current count; a food not in the
        // cart shows the item as passed in.
        var existItem = item
        for (menuInfo in orderMenuListFinal) {
            if (menuInfo.foodId == item.foodId) {
                existItem = menuInfo.copy()
            }
        }
        // showState 0, or any value other than 1 and 2, changes nothing.
        if (showState == 1) {
            workerMenuInfo.value = existItem
        }
        if (showState == 2) {
            seniorMenuInfo.value = existItem
        }
    }

    /**
     * 隐藏小票
     *
     * @showState 1:大人点单显示购物车 2:只看老人喜欢菜式显示购物车
     */
    fun closeMenuDetail(showState: Int) {
        Logc.e("------closeMenuDetail:" + showState)
        if (showState == 1) {
            workerMenuInfo.value = null
        }
        if (showState == 2) {
            seniorMenuInfo.value = null
        }
    }


    /**
     * 计算价格总数
     *
     */
    fun calculateAmount(menuList: MutableList<MenuInfoBean>): Double {
        // Sums price × count; for example, 12.5×2 plus 3×1 gives 28.0, and an empty list gives
        // 0.0. The result is also stored in totalAmount.
        var total = 0.0
        if (menuList.isNotEmpty()) {
            for (item in menuList) {
                total += (item.price * item.foodCount)
            }
        }
        totalAmount = total
        return total
    }

    /**
     * 清除信息
     *
     */
    fun clearOrderMenuList() {
        Logc.e("------clearOrderMenuList")
        // All amounts go back to 0, and diningWay and orderPayType go back to their starting
        // values of 1 and 2.
        totalAmount = 0.0
        payAmount = 0.0
        subsidyAmount = 0.0
        diningWay = 1
        orderPayType = 2
        orderCommitState.value = 0
        // A new empty list is published before the backing list is cleared, so observers are not
        // left holding the list being emptied.
        orderMenuList.value = mutableListOf()
        orderMenuListFinal.clear()
    }

    /**
     * 点餐完成
     */
    fun finishOrder() {
        Logc.e("------finishOrder")
        // Both clear flags are raised so each ordering view drops its own data.
        clearSeniorData.value = true
        clearWorkerData.value = true
        // The previous senior is kept only to decide whether to reload.
        val oldInfo = seniorInfo.value
        seniorInfo.value = null
        clearOrderMenuList()
        //点完餐重置菜单
        oldInfo?.let {
            // The reload runs after seniorInfo is set to null, so it asks for foods with an empty
            // oldManId.
            getSeniorMenuList(false)
        }
    }

    /**
     * 关闭老人搜索列表
     */
    fun closeSearchList() {
        Logc.e("------closeSearchList")
        showSearchList.value = false
        // The search results are also cleared, so reopening the list does not show old matches.
        seniorInfoList.value = null
    }


    /**
     * 订单列表 item 点击事件
     */
    val orderItemClick by lazy { OrderItemClickListener(this) }

    /**
     * 菜式 item 点击事件
     */
    val menuClickListener by lazy { MenuClickListener(this) }


    //订单详情
    val curOrderDetail by lazy(CurOrderDetailInitializer)

    //订单详情获取类型
    val curGetDetailType by lazy(CurGetDetailTypeInitializer)

    //食堂列表
    val canteenInfoList by lazy(CanteenInfoListInitializer)

    //当前食堂
    val curCanteenInfo by lazy(CurCanteenInfoInitializer)

    //标签列表
    val goodsLabelBeanList by lazy(GoodsLabelBeanListInitializer)

    //当前标签
    val curGoodsLabelBean by lazy(CurGoodsLabelBeanInitializer)

}
