package com.dramerel.shengdianan.module.command;

/**
 * Number helpers. The parsers trim whitespace first and throw NumberFormatException on other text.
 * clamp keeps value within min and max: clamp(0, 150, 100) is 100 and clamp(0, -5, 100) is 0.
 */
public class MathUtil {

    public static float parseFloat(String value) {
        return Float.parseFloat(value.trim());
    }

    public static long parseLong(String value) {
        return Long.parseLong(value.trim());
    }

    public static long clamp(long min, long value, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
