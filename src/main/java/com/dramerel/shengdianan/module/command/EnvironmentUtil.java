package com.dramerel.shengdianan.module.command;

import android.os.Environment;

/**
 * Holds the external storage root path, read once when the class loads; TRUE_EXTERNAL_STORAGE is
 * the same string.
 */
public class EnvironmentUtil {
    /**
     * The external storage root, e.g. /storage/emulated/0.
     */
    public static final String EXTERNAL_STORAGE = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String TRUE_EXTERNAL_STORAGE = EXTERNAL_STORAGE;
}
