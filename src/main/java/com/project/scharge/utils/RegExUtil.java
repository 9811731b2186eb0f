/*
 * Regex checks on a string's shape; both return false for null instead of throwing.
 */
package com.project.scharge.utils;

public class RegExUtil {

    /**
     * 大陆手机号
     */
    public static boolean isPhone(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /**
     * 金额
     */
    public static boolean isNumeric(String s) {
        return s != null && s.matches("-?\\d+(\\.\\d+)?");
    }
}
