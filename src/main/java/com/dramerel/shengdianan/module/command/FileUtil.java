package com.dramerel.shengdianan.module.command;

import java.io.File;

/**
 * Path and File helpers built on CommandCleanUtils' recursive delete. isEmptyDir is true only for
 * a readable directory with no entries; files and unlistable directories give false, since list()
 * then returns null.
 */
public class FileUtil {

    /**
     * Deletes a file, or a folder together with everything it holds.
     */
    public static void delete(String path) {
        CommandCleanUtils.INSTANCE.deleteFolderFile(path, true);
    }

    public static void delete(File file) {
        delete(file.getAbsolutePath());
    }

    public static boolean isEmptyDir(File file) {
        String[] children = file.list();
        return file.isDirectory() && children != null && children.length == 0;
    }
}
