/*
 * Holds one senior's profile and derives display text from the raw fields on every read: a titled
 * short name, a date-only birthday, a birthday-today flag, joined labels, and formatted
 * temperature, allowance and balance.
 */
package com.calsalio.repast.data

import com.google.gson.reflect.TypeToken
import com.calsalio.basic.utils.GsonUtil
import com.calsalio.log.Logc
import com.calsalio.repast.fragment.formatDouble
import org.joda.time.DateTime

data class SeniorInfoBean(
    var seniorId: Long? = null,
    var seniorName: String,
    var portraitUrl: String?,
    var hasAllowance: Int,//1有补助，0没有
    var allowanceMoney: Double,
    var contact: String?,
    var sex: Int, //性别
    var dateOfBirth: String?,
    var seniorLabel: String?,
    var temperature: String?,
    var accountMoney:Double,
    var blessing: BlessingBean?,
    var tenantId: Int,
    var orgId: Int
) {
    fun getNameAlias():String{
        var name=""
        if (seniorName.length>0){
            name=seniorName.substring(0,1)
        }
        // First character of the name, if any, plus 阿姨 when sex is 1, otherwise 叔叔.
        return name + if(sex==1) "阿姨" else "叔叔"
    }

    fun getBirthday(): String? {
        // Cuts at the first space, so "1950-03-02 08:00:00" gives "1950-03-02".
        return if (dateOfBirth == null) null else
            if (dateOfBirth!!.indexOf(" ") != -1) dateOfBirth!!.substring(0, dateOfBirth!!.indexOf(" "))
            else dateOfBirth
    }

    val birthdayStr: String? get() {
        return getBirthday()?.let { DateTime(it).toString("yyyy-MM-dd") }
    }

    val isTodayBirthday: Boolean get() {
        // Needs a blessing as well as a month-day match with today's date.
        return getBirthday() != null && DateTime(getBirthday()).toString("MM-dd") == DateTime().toString("MM-dd") && blessing!=null
    }


    val labelStr: String get() {
        val labelText = StringBuilder()
        // seniorLabel holds a JSON string array; null parses as empty, blank entries are skipped,
        // and the rest are joined by 、, e.g. ["a","","b"] gives "a、b".
        val seniorLabelArr:Array<String>? = GsonUtil.getInstance().toObject<Array<String>>(seniorLabel?:"[]",object:TypeToken<Array<String>>(){}.type)
        seniorLabelArr?.forEach {
            if (!it.isNullOrEmpty())
                if(labelText.length>0)
                    labelText.append("、").append(it)
                else labelText.append(it)
        }
        Logc.e("-------labelStr-----------" + labelText)
        return labelText.toString()
    }
    val tempStr: String get() {
        return if (temperature!=null&&temperature!!.isNotEmpty()) "$temperature℃" else "未测量"
    }
    val subsidyStr: String get() {
        // Only hasAllowance 1 shows the amount; any other value shows 无.
        return if (hasAllowance==1) formatDouble(allowanceMoney)+"元" else "无"
    }
    val accountMoneyStr: String get() {
        return formatDouble(accountMoney)+"元"
    }
}
