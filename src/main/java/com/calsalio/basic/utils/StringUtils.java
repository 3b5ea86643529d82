/*
 * Treats null, empty and whitespace-only strings alike as blank.
 */
package com.calsalio.basic.utils;

/**
 * String checks.
 */
public class StringUtils {

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
