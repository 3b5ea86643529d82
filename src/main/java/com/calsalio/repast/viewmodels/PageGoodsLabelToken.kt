/*
 * Gson TypeToken naming GoodsLabelListBean as the target type for parsing.
 */
package com.calsalio.repast.viewmodels

import com.google.gson.reflect.TypeToken
import com.calsalio.repast.data.GoodsLabelListBean

class PageGoodsLabelToken : TypeToken<GoodsLabelListBean>()
