package com.dramerel.shengdianan.module.command;

import android.content.Context;

/**
 * Stores timestamps per key in the time_util preferences and says whether a window has passed
 * since then. A missing key reads as -1 and counts as up. For example, stored 10 000 with now 70
 * 000 and window 60 000 is not up, because the test is strictly greater.
 */
public class TimeUtil {
    private static final String SP_NAME = "time_util";

    public static void setTimeUp(Context context, String key, long time) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putLong(key, time).apply();
    }

    /**
     * True when more than window ms passed since the time stored under key, or none is stored.
     */
    public static boolean isTimeUp(Context context, String key, long window) {
        long time = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(key, -1);
        return time < 0 || System.currentTimeMillis() - time > window;
    }
}
