package com.dramerel.shengdianan.module.command;

import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return delete(new File(path));
    }

    /**
     * Deletes a file, or a folder together with everything it holds.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean isEmptyDir(File file) {
        String[] children = file.list();
        return file.isDirectory() && children != null && children.length == 0;
    }
}
