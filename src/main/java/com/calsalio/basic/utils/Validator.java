package com.calsalio.basic.utils;

/**
 * Input patterns; the login screen replaces the phone pattern with the server's.
 */
public class Validator {
    public static String REGEX_MOBILE = "^1\\d{10}$";
}
