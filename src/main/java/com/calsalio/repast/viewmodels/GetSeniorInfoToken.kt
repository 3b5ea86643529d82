/*
 * Gives Gson the full List<SeniorInfoBean> type, which erasure would otherwise hide.
 */
package com.calsalio.repast.viewmodels

import com.google.gson.reflect.TypeToken
import com.calsalio.repast.data.SeniorInfoBean

class GetSeniorInfoToken : TypeToken<List<SeniorInfoBean>>()
