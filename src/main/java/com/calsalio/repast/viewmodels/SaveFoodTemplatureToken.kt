/*
 * Keeps the full ApiResult<String> type at runtime so Gson parses the generic wrapper.
 */
package com.calsalio.repast.viewmodels

import com.google.gson.reflect.TypeToken
import com.calsalio.basic.model.ApiResult

class SaveFoodTemplatureToken : TypeToken<ApiResult<String>>()
