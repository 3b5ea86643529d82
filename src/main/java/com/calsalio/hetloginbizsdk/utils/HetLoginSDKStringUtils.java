package com.calsalio.hetloginbizsdk.utils;

import android.text.TextUtils;

import com.calsalio.basic.utils.Validator;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.regex.Pattern;

/**
 * Account checks of the login screens, and pinyin for sorting country names.
 */
public class HetLoginSDKStringUtils {

    private static final String REGEX_EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";

    public static boolean isEmail(String account) {
        return !TextUtils.isEmpty(account) && Pattern.matches(REGEX_EMAIL, account);
    }

    /**
     * Checked against Validator.REGEX_MOBILE, which the login screen replaces with the server's
     * regex (account/checkPhone).
     */
    public static boolean isPhoneNum(String account) {
        return !TextUtils.isEmpty(account) && Pattern.matches(Validator.REGEX_MOBILE, account);
    }

    /**
     * Each Chinese character becomes its lower-case pinyin without tone; other characters stay.
     */
    public static String getStringPinYin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // not reached: lower case without tone is a valid combination
            }
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
