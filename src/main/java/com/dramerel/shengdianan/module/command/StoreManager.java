/*
 * Builds SQL selections over MediaStore's _data and _size columns for temporary files, thumbnail
 * caches, APKs, empty folders and large files, and hands each readable match to a
 * ScanManageListener tagged with a TrashHelper code. Each public query method assembles
 * SelectionParam pieces. Most of them pass through queryWithIgnores, and all of them pass through
 * queryEmulated, which puts an external-storage term in front. Every path ends in query, the one
 * cursor loop. The single shared instance holds the progress counters and the cancel and
 * completion flags that each query resets or reads, so progress always reflects whichever scan ran
 * last.
 */
package com.dramerel.shengdianan.module.command;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Runs MediaStore queries for cleanup categories and passes each readable match to a listener with
 * its TrashHelper type code.
 */
public class StoreManager extends StoreManagerQueryHelper {
    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    private static final String INTERNAL_VOLUMN = "internal";
    private static final boolean DEBUG = false;
    private static StoreManager mInstance;
    private static final String EXTERNAL_VOLUMN = "external";
    private static final String[] PROJECTIONS_DATA = new String[]{"_data"};
    /**
     * mTotalSize is the row count of the current cursor, and mCurrentSize is the number of files
     * handed to the listener so far; each query call resets both, and the progress getters read
     * them.
     */
    private int mTotalSize;
    private int mCurrentSize;
    private static final String TAG = "StoreManager";
    private static final Uri THUMBNAILS_URI = MediaStore.Images.Thumbnails.getContentUri(EXTERNAL_VOLUMN);
    /**
     * Matches any _data that contains the external storage path from EnvironmentUtil; the value is
     * fixed when the class loads.
     */
    private static final String[] STORAGE_PATTERNS = new String[]{"%" + EnvironmentUtil.EXTERNAL_STORAGE + "%"};
    /**
     * Each pattern binds to one "_data like ?" placeholder and the terms are joined by or, so a
     * path matches if it hits any one of them. Patterns without a trailing % match only at the end
     * of the path. SQLite LIKE ignores ASCII case, so "/Cache/" also matches.
     */
    private static final String[] TEMP_PATTERNS = new String[]{"%/cache%", "%cache/%", "%.cache%", "%cache.%", "%-cache%", "%cache-%", "%/tmp%", "%tmp/%", "%.tmp%", "%tmp.%", "%-tmp%", "%tmp-%", "%/temp%", "%temp/%", "%.temp%", "%temp.%", "%-temp%", "%temp-%", "%/log", "%log/%", "%.log", "%log.%", "%-log%", "%log-%"};
    /**
     * Used to select thumbnail caches in queryThumb and to exclude them from the temporary-file
     * scan in queryTrash.
     */
    private static final String[] THUMB_PATTERNS = new String[]{"%thumbnails%", "%iconcache%", "%imgcache%", "%imagecache%"};
    private static final String[] APK_PATTERNS = new String[]{"%.apk"};
    /**
     * Bound to the _size=? placeholder of the empty-folder selection, so only zero-size rows are
     * considered.
     */
    private static final String[] EMPTY_PATTERNS = new String[]{"0"};
    /**
     * Excluded from the second thumbnail query only when the thumbnails table already returned
     * rows.
     */
    private static final String[] DCIM_PATTERNS = new String[]{"%/DCIM/.thumbnails%"};
    /**
     * Read before each row, so setting it stops a running loop after the current row; nothing here
     * clears it, so it stays set until setCanceled(false) is called.
     */
    private boolean mCanceled;
    private boolean mIsComplete;
    private Context mContext;

    private StoreManager(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the one shared instance; the Context from the first call is kept and later arguments
     * are ignored.
     */
    public static StoreManager get(Context context) {
        if (mInstance == null) {
            mInstance = new StoreManager(context);
        }

        return mInstance;
    }

    public Context getContext() {
        return this.mContext;
    }

    public boolean isCanceled() {
        return this.mCanceled;
    }

    public void setCanceled(boolean canceled) {
        this.mCanceled = canceled;
    }

    /**
     * Runs one resolver query and walks the rows until they run out or the scan is canceled. A row
     * is reported only if its _data file is readable and, for TRASH_EMPTY, is also a folder with
     * no entries; mCurrentSize counts reported rows only. Returns false when the resolver gives a
     * null cursor, and true when the cursor had any rows, even if none were reported; queryThumb
     * uses this result to choose its second query.
     */
    private boolean query(Uri uri, String[] projection, StoreManager.SelectionParam param, String sortOrder, int type, ScanManageListener listener) {
        Cursor cursor = this.getContext().getContentResolver().query(uri, projection, param.selection, param.selectionArgs, sortOrder);
        if (cursor == null) {
            return false;
        } else {
            int dataIndex = cursor.getColumnIndex("_data");
            this.mTotalSize = cursor.getCount();
            this.mCurrentSize = 0;
            int position = 0;

            try {
                while (cursor.moveToNext() && !this.isCanceled()) {
                    // The flag turns true while the last row is handled, for example at position 4
                    // of 5 rows; an empty cursor, or a cancel before the last row, leaves it false
                    // or as the previous query left it.
                    if (position == this.mTotalSize - 1) {
                        this.setComplete(true);
                    } else {
                        this.setComplete(false);
                    }

                    // A null _data makes new File throw, and the catch below turns that into the
                    // end of the scan.
                    String path = cursor.getString(dataIndex);
                    File file = new File(path);
                    boolean canRead = file.canRead();
                    // the empty-folder scan only reports folders without entries
                    if (canRead && (type != TrashHelper.TRASH_EMPTY || this.isEmptyFolder(file)) && listener != null) {
                        ++this.mCurrentSize;
                        listener.onNodeScan(type, file);
                    }

                    ++position;
                }
            } catch (Throwable e) {
                // any failure ends the scan with what was reported so far
            }

            // Runs after the catch as well, so the cursor is released whether the loop finished or
            // failed.
            ReleaseUtil.release(cursor);
            return this.mTotalSize > 0;
        }
    }

    /**
     * The counters come from the most recent query, so current/total gives progress, for example
     * 30 of 120; current counts only reported files, so it can stay below total when rows are
     * unreadable or filtered out.
     */
    public long getTotalProgress() {
        return mInstance != null ? mInstance.mTotalSize : -1L;
    }

    public long getCurrentProgress() {
        return mInstance != null ? mInstance.mCurrentSize : -1L;
    }

    private boolean queryData(Uri uri, StoreManager.SelectionParam param, String sortOrder, int type, ScanManageListener listener) {
        return this.query(uri, PROJECTIONS_DATA, param, sortOrder, type, listener);
    }

    // restricts the query to paths on external storage
    private boolean queryEmulated(Uri uri, StoreManager.SelectionParam param, String sortOrder, int type, ScanManageListener listener) {
        // The storage term comes first, so its one argument must also come first; SelectionParam
        // keeps selections and arguments in the same order. For example, a param with 29 arguments
        // becomes 30, with the storage pattern at index 0.
        StoreManager.SelectionParam storageParam = new StoreManager.SelectionParam(paren(dataLikeX()), STORAGE_PATTERNS);
        StoreManager.SelectionParam combined = new StoreManager.SelectionParam(storageParam, param);
        return this.queryData(uri, combined, sortOrder, type, listener);
    }

    /**
     * The ignore list built here is empty, so param passes through unchanged before the storage
     * restriction is added.
     */
    private boolean queryWithIgnores(Uri uri, StoreManager.SelectionParam param, String sortOrder, int type, ScanManageListener listener) {
        String[] ignores = new String[0];
        StoreManager.SelectionParam ignoreParam = new StoreManager.SelectionParam(dataNotLikeX(ignores), ignores);
        // No ignores: an empty "()" term is not valid SQL, so the term is left out.
        StoreManager.SelectionParam combined = ignores.length == 0 ? param : new StoreManager.SelectionParam(param, ignoreParam);
        return this.queryEmulated(uri, combined, sortOrder, type, listener);
    }

    /**
     * file.list() returns null for a plain file, so a zero-size file is not taken for an empty
     * folder.
     */
    private boolean isEmptyFolder(File file) {
        if (file != null && file.canRead()) {
            String[] entries = file.list();
            return entries != null && entries.length == 0;
        }
        return false;
    }

    /**
     * Selects paths that match any TEMP pattern, match none of the thumbnail patterns and do not
     * end in .apk. The final selection is "(_data like ?) and (24 or'ed likes) and (4 and'ed not
     * likes) and (_data not like ?)", with 1+24+4+1 = 30 arguments.
     */
    public void queryTrash(ScanManageListener listener) {
        StoreManager.SelectionParam tempParam = new StoreManager.SelectionParam(dataLikeX(TEMP_PATTERNS), TEMP_PATTERNS);
        StoreManager.SelectionParam thumbParam = new StoreManager.SelectionParam(dataNotLikeX(THUMB_PATTERNS), THUMB_PATTERNS);
        StoreManager.SelectionParam apkParam = new StoreManager.SelectionParam(dataNotLikeX(APK_PATTERNS), APK_PATTERNS);
        StoreManager.SelectionParam combined = new StoreManager.SelectionParam(tempParam, thumbParam, apkParam);
        this.queryWithIgnores(FILES_URI, combined, null, TrashHelper.TRASH_TEMPERARY, listener);
    }

    /**
     * The path variants add a prefix match on the given path as their first term and call
     * queryEmulated directly; for example "/sdcard/Download" binds as "/sdcard/Download%".
     */
    public void queryTrash(ScanManageListener listener, String path) {
        String[] pathPatterns = new String[]{path + '%'};
        StoreManager.SelectionParam pathParam = new StoreManager.SelectionParam(dataLikeX(pathPatterns), pathPatterns);
        StoreManager.SelectionParam tempParam = new StoreManager.SelectionParam(dataLikeX(TEMP_PATTERNS), TEMP_PATTERNS);
        StoreManager.SelectionParam thumbParam = new StoreManager.SelectionParam(dataNotLikeX(THUMB_PATTERNS), THUMB_PATTERNS);
        StoreManager.SelectionParam apkParam = new StoreManager.SelectionParam(dataNotLikeX(APK_PATTERNS), APK_PATTERNS);
        StoreManager.SelectionParam combined = new StoreManager.SelectionParam(pathParam, tempParam, thumbParam, apkParam);
        this.queryEmulated(FILES_URI, combined, null, TrashHelper.TRASH_TEMPERARY, listener);
    }

    /**
     * Queries the thumbnails table first, then the files table. Only when the first query found
     * rows does the second one drop paths under /DCIM/.thumbnails; otherwise the files query uses
     * the same selection as the first. dcimParam is built up front but used only in the first
     * branch.
     */
    public void queryThumb(ScanManageListener listener) {
        StoreManager.SelectionParam thumbParam = new StoreManager.SelectionParam(dataLikeX(THUMB_PATTERNS), THUMB_PATTERNS);
        StoreManager.SelectionParam apkParam = new StoreManager.SelectionParam(dataNotLikeX(APK_PATTERNS), APK_PATTERNS);
        StoreManager.SelectionParam dcimParam = new StoreManager.SelectionParam(dataNotLikeX(DCIM_PATTERNS), DCIM_PATTERNS);
        StoreManager.SelectionParam combined = new StoreManager.SelectionParam(thumbParam, apkParam);
        if (this.queryWithIgnores(THUMBNAILS_URI, combined, null, TrashHelper.TRASH_THUMBNAIL, listener)) {
            StoreManager.SelectionParam withoutDcim = new StoreManager.SelectionParam(thumbParam, apkParam, dcimParam);
            this.queryWithIgnores(FILES_URI, withoutDcim, null, TrashHelper.TRASH_THUMBNAIL, listener);
        } else {
            this.queryWithIgnores(FILES_URI, combined, null, TrashHelper.TRASH_THUMBNAIL, listener);
        }

    }

    /**
     * Same two-step order as queryThumb, with the path prefix as the first term of every
     * selection.
     */
    public void queryThumb(ScanManageListener listener, String path) {
        String[] pathPatterns = new String[]{path + '%'};
        StoreManager.SelectionParam pathParam = new StoreManager.SelectionParam(dataLikeX(pathPatterns), pathPatterns);
        StoreManager.SelectionParam thumbParam = new StoreManager.SelectionParam(dataLikeX(THUMB_PATTERNS), THUMB_PATTERNS);
        StoreManager.SelectionParam apkParam = new StoreManager.SelectionParam(dataNotLikeX(APK_PATTERNS), APK_PATTERNS);
        StoreManager.SelectionParam dcimParam = new StoreManager.SelectionParam(dataNotLikeX(DCIM_PATTERNS), DCIM_PATTERNS);
        StoreManager.SelectionParam combined = new StoreManager.SelectionParam(pathParam, thumbParam, apkParam);
        if (this.queryEmulated(THUMBNAILS_URI, combined, null, TrashHelper.TRASH_THUMBNAIL, listener)) {
            StoreManager.SelectionParam withoutDcim = new StoreManager.SelectionParam(pathParam, thumbParam, apkParam, dcimParam);
            this.queryEmulated(FILES_URI, withoutDcim, null, TrashHelper.TRASH_THUMBNAIL, listener);
        } else {
            this.queryEmulated(FILES_URI, combined, null, TrashHelper.TRASH_THUMBNAIL, listener);
        }

    }

    /**
     * Reports any file whose _data ends in .apk on external storage.
     */
    public void queryApk(ScanManageListener listener) {
        StoreManager.SelectionParam apkParam = new StoreManager.SelectionParam(dataLikeX(APK_PATTERNS), APK_PATTERNS);
        this.queryWithIgnores(FILES_URI, apkParam, null, TrashHelper.TRASH_APK, listener);
    }

    public void queryApk(ScanManageListener listener, String path) {
        String[] pathPatterns = new String[]{path + '%'};
        StoreManager.SelectionParam pathParam = new StoreManager.SelectionParam(dataLikeX(pathPatterns), pathPatterns);
        StoreManager.SelectionParam apkParam = new StoreManager.SelectionParam(dataLikeX(APK_PATTERNS), APK_PATTERNS);
        StoreManager.SelectionParam combined = new StoreManager.SelectionParam(pathParam, apkParam);
        this.queryEmulated(FILES_URI, combined, null, TrashHelper.TRASH_APK, listener);
    }

    /**
     * Selects zero-size rows whose _id is never another row's parent, that is, entries with no
     * indexed children; query then keeps only readable folders that have no entries on disk.
     */
    public void queryEmpty(ScanManageListener listener) {
        String selection = "_size=?" + and() + columnNotInColumn("_id", "parent");
        StoreManager.SelectionParam emptyParam = new StoreManager.SelectionParam(paren(selection), EMPTY_PATTERNS);
        this.queryWithIgnores(FILES_URI, emptyParam, null, TrashHelper.TRASH_EMPTY, listener);
    }

    public void queryEmpty(ScanManageListener listener, String path) {
        String[] pathPatterns = new String[]{path + '%'};
        StoreManager.SelectionParam pathParam = new StoreManager.SelectionParam(dataLikeX(pathPatterns), pathPatterns);
        String selection = "_size=?" + and() + columnNotInColumn("_id", "parent");
        StoreManager.SelectionParam emptyParam = new StoreManager.SelectionParam(paren(selection), EMPTY_PATTERNS);
        StoreManager.SelectionParam combined = new StoreManager.SelectionParam(pathParam, emptyParam);
        this.queryEmulated(FILES_URI, combined, null, TrashHelper.TRASH_EMPTY, listener);
    }

    /**
     * Reports files larger than minSize bytes, sorted by ascending _size; for example, minSize
     * 10485760 binds as the string "10485760".
     */
    public void queryLarge(long minSize, ScanManageListener listener) {
        String[] sizeArgs = new String[]{String.valueOf(minSize)};
        StoreManager.SelectionParam sizeParam = new StoreManager.SelectionParam("_size>?", sizeArgs);
        this.queryWithIgnores(FILES_URI, sizeParam, "_size", TrashHelper.TRASH_LARGEFILE, listener);
    }

    private void setComplete(boolean complete) {
        this.mIsComplete = complete;
    }

    /**
     * True once the last row of the most recent query has been handled.
     */
    public boolean isCompele() {
        return this.mIsComplete;
    }

    /**
     * A selection string paired with the arguments for its ? placeholders, in order; the two must
     * stay aligned.
     */
    private static class SelectionParam {
        String selection = "";
        String[] selectionArgs = null;

        SelectionParam(String selection, String[] selectionArgs) {
            this.selection = selection;
            this.selectionArgs = selectionArgs;
        }

        /**
         * Joins the given selections with " and " without adding parentheses, and appends their
         * arguments in the same order. Each piece comes already wrapped by dataLikeX, dataNotLikeX
         * or paren, so an or-group stays one term. With no params, the selection stays empty and
         * the arguments stay null.
         */
        SelectionParam(StoreManager.SelectionParam... params) {
            int length = params.length;
            if (length > 0) {
                for (int j = 0; j < length; ++j) {
                    StoreManager.SelectionParam selectionParam = params[j];
                    if (j < length - 1) {
                        this.selection += selectionParam.selection + StoreManager.and();
                    } else {
                        this.selection += selectionParam.selection;
                    }

                    // When one side is null, concatArrays returns the other array itself, so the
                    // first param's args array is shared until a later param forces a merged copy.
                    this.selectionArgs = StoreManagerQueryHelper.concatArrays(this.selectionArgs, selectionParam.selectionArgs);
                }
            }

        }
    }
}
