package com.dramerel.shengdianan.module.command;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package lookups with failures turned into null. loadAppInfo catches any exception, including a
 * missing package, and returns null, and both isPackageInstalled and isSystemApp build on it, so
 * an unknown package is neither installed nor a system app. loadAppName passes null through.
 * getName parses an APK file that need not be installed. It then points sourceDir and
 * publicSourceDir at that file so the package manager loads the label from the file's own
 * resources. It returns null when the file does not parse.
 */
public class PackageUtil {

    public static boolean isPackageInstalled(Context context, String pkgName) {
        return loadAppInfo(context, pkgName) != null;
    }

    public static boolean isSystemApp(Context context, String pkgName) {
        ApplicationInfo appInfo = loadAppInfo(context, pkgName);
        return appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Null when the package is not installed.
     */
    public static ApplicationInfo loadAppInfo(Context context, String pkgName) {
        try {
            return context.getPackageManager().getApplicationInfo(pkgName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String loadAppName(Context context, ApplicationInfo appInfo) {
        if (appInfo == null) {
            return null;
        }
        CharSequence label = context.getPackageManager().getApplicationLabel(appInfo);
        return label == null ? null : label.toString();
    }

    /**
     * The label of the APK file at apkPath, or null when the file cannot be read as an APK.
     */
    public static String getName(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        info.applicationInfo.sourceDir = apkPath;
        info.applicationInfo.publicSourceDir = apkPath;
        return loadAppName(context, info.applicationInfo);
    }
}
