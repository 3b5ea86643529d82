/*
 * Subclassing TypeToken keeps List<CanteenInfoBean> at runtime for Gson despite type erasure.
 */
package com.calsalio.repast.viewmodels

import com.google.gson.reflect.TypeToken
import com.calsalio.repast.data.CanteenInfoBean

class GetCanteenListToken : TypeToken<List<CanteenInfoBean>>()
