/*
 * Checks HetLoginSDKStringUtils' account tests and the MD5 helper that is used for passwords.
 * isPhoneNum follows Validator.REGEX_MOBILE, which the test swaps for the server's pattern and
 * restores in a finally block so later tests keep the default.
 */
package com.calsalio.hetloginbizsdk.utils;

import static com.calsalio.hetloginbizsdk.utils.HetLoginSDKStringUtils.isEmail;
import static com.calsalio.hetloginbizsdk.utils.HetLoginSDKStringUtils.isPhoneNum;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calsalio.basic.utils.MD5;
import com.calsalio.basic.utils.Validator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HetLoginSDKStringUtilsTest {

    @Test
    public void accountIsAPhoneNumberOrAnEmail() {
        assertTrue(isPhoneNum("13800138000"));
        // Ten digits are not enough for a phone number.
        assertFalse(isPhoneNum("1380013800"));
        assertFalse(isPhoneNum("liming@example.com"));
        assertTrue(isEmail("li.ming@example.com.cn"));
        // A domain without a dot is not accepted as an email.
        assertFalse(isEmail("liming@example"));
        assertFalse(isEmail("13800138000"));
        // Both null and empty input give false instead of throwing.
        assertFalse(isPhoneNum(null) || isEmail(""));

        String regex = Validator.REGEX_MOBILE;
        Validator.REGEX_MOBILE = "^1[3-9]\\d{9}$"; // as account/checkPhone answers it
        try {
            // Under the server's pattern the second digit must be 3 to 9, so a number starting
            // "12" fails.
            assertFalse(isPhoneNum("12800138000"));
        } finally {
            Validator.REGEX_MOBILE = regex;
        }
    }

    @Test
    public void passwordsGoOutAsLowerCaseMd5() {
        // The digest is 32 lowercase hex digits, the form the stored password values are compared
        // against.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.encrypt("123456"));
    }
}
