/*
 * Null-tolerant string and number helpers, plus a builder for text whose middle part is colored
 * with a color from the application's resources.
 */
package com.project.scharge.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.project.scharge.base.MyApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Util {

    public static String getString(String s) {
        return s == null ? "" : s;
    }

    /**
     * 为空时返回默认值
     */
    public static String getString(String s, String def) {
        // Null and empty input both fall back to def, whereas the one-argument form keeps an empty
        // string.
        return s == null || s.isEmpty() ? def : s;
    }

    public static double getDouble(String s) {
        try {
            // Null input, blank text or text such as "abc" all give 0, so a result of 0 cannot be
            // told apart from bad input.
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 四舍五入保留digits位小数
     */
    public static double getDouble(double d, int digits) {
        // Going through Double.toString keeps the decimal that is printed for the double. So 2.675
        // at 2 digits rounds to 2.68, whereas new BigDecimal(2.675) holds 2.67499… and would give
        // 2.67.
        return new BigDecimal(Double.toString(d)).setScale(digits, RoundingMode.HALF_UP).doubleValue();
    }

    public static float getFloat(String s) {
        try {
            // Same fallback as getDouble: null or unparsable text gives 0.
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * start + middle + end，中间部分用colorRes着色
     */
    public static CharSequence getColorString(String start, String middle, String end, int colorRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(start)).append(getString(middle));
        // The span runs from the end of start to the end of middle and is set before end is
        // appended, so end stays uncolored. For example, start "Pay " (length 4) with middle "5"
        // colors index 4 to 5.
        builder.setSpan(new ForegroundColorSpan(MyApplication.getInstance().getResources().getColor(colorRes)),
                getString(start).length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder.append(getString(end));
    }
}
