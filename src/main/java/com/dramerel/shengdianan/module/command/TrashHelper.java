/*
 * Sorts one file or directory into a TRASH_* category code using regular expressions and simple
 * string tests on its absolute path, plus a size limit. Only empty directories get their own
 * category, and every other directory falls through to TRASH_NORMAL. For files the checks run in a
 * fixed order and the first match wins.
 */
package com.dramerel.shengdianan.module.command;

import java.io.File;
import java.util.regex.Pattern;

public class TrashHelper {
    private static final String TAG = "TrashHelper";

    /**
     * This is 10 MiB, or 10,485,760 bytes. A file of exactly this size is not large, because
     * detect uses a strict greater-than.
     */
    public static final long LARGE_FILE_SIZE = 10 * 1024 * 1024L;
    // 待删除的文件垃圾类型
    public static final int TRASH_NORMAL = -1;
    public static final int TRASH_TEMPERARY = 0;
    public static final int TRASH_THUMBNAIL = 1;

    public static final int TRASH_INVALID = 2;
    public static final int TRASH_LOGFILE = 3;
    public static final int TRASH_EMPTY = 4;
    public static final int TRASH_APK = 5;
    public static final int TRASH_LARGEFILE = 6;

    /**
     * Only lowercase words match. The trailing separator applies to temp alone, so "/app/cache/a"
     * and "/tmpfile" both match through the leading slash.
     */
    private static final Pattern TEMP_PATTERN = Pattern.compile("[^a-zA-Z0-9](cache|caches|tmp|temp[^a-zA-Z0-9])");
    /**
     * Catches a word at the end of a longer name, such as "mycache/x", where the first pattern
     * needs a separator before the word.
     */
    private static final Pattern TEMP_PATTERN2 = Pattern.compile("(cache|caches|tmp|temp)[^a-zA-Z0-9]");

    private static final Pattern THUMB_PATTERN = Pattern.compile("[^a-zA-Z0-9](thumbnails|iconcache|imgcache|imagecache)");
    private static final Pattern LOG_PATTERN = Pattern.compile("[^a-zA-Z0-9](log|logs)[^a-zA-Z0-9]");

    public static int detect(File file) {
        String s = file.getAbsolutePath();

        if (file.isDirectory()) {
            if (FileUtil.isEmptyDir(file)) {
                return TRASH_EMPTY;
            }
        } else {
            // The order matters here: a 20 MB .apk under "/cache/" returns TRASH_TEMPERARY before
            // the apk or size tests run.
            if (TEMP_PATTERN.matcher(s).find() || TEMP_PATTERN2.matcher(s).find()) {
                return TRASH_TEMPERARY;
            }

            if (THUMB_PATTERN.matcher(s).find()) {
                return TRASH_THUMBNAIL;
            }

            if (LOG_PATTERN.matcher(s).find()) {
                return TRASH_LOGFILE;
            }
            
            // This test is case-sensitive, like the suffix test below, so "lost.dir" and ".APK"
            // are not caught.
            if (s.contains("LOST.DIR")) {
                return TRASH_INVALID;
            }

            if (s.endsWith(".apk")) {
                return TRASH_APK;
            }

            if (file.length() > LARGE_FILE_SIZE) {
                return TRASH_LARGEFILE;
            }
        }
        return TRASH_NORMAL;
    }
}
