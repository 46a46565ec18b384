package com.dramerel.shengdianan.module.command;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Fetches the ActivityManager system service from any Context, by casting what ACTIVITY_SERVICE
 * returns.
 */
public class ContextUtil {

    public static ActivityManager getAM(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }
}
