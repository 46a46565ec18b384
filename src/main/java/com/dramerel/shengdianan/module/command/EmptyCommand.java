/*
 * Scans for empty folders and deletes them, reporting each visited directory to the listener as a
 * Progress. examine() scans all of external storage and examine(ArrayList) scans chosen paths;
 * each one uses either a ScanManage file walk or a StoreManager query, depending on
 * isSupportMediaStore, and passes itself as the callback so that ScanManage hits arrive in
 * onNodeScan. Cancelling through setCanceled also cancels the shared ScanManage instance. The
 * execute overloads delete the chosen paths and tell ScanManage that each one is gone.
 */
package com.dramerel.shengdianan.module.command;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmptyCommand extends ExaminableCommand implements ScanManageListener {
    public static final String TAG = EmptyCommand.class.getSimpleName();

    /**
     * A fixed denominator sent as arg2 of each Progress, while progressIndex rises by one for each
     * reported directory.
     */
    int progressTotal = 5000;
    int progressIndex = 0;

    public EmptyCommand(Context context) {
        super(context);
    }

    @Override
    public void examine() {
        try {
            if (!ScanManage.isSupportMediaStore()) {
                String root = EnvironmentUtil.EXTERNAL_STORAGE;
                ScanManage.getInstance(getContext()).scanEmpty(root, this);
            } else {
                StoreManager.get(getContext()).queryEmpty(this);
            }
            if (getListener() != null) {
                // Called with -1 for both sizes once the scan call returns. An exception from the
                // scan skips this call and is swallowed.
                getListener().onExamined(getContext(), this, -1L, -1L);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void examine(ArrayList<String> scanPath) {
        try {
            // 清理指定目录
            if (scanPath != null && scanPath.size() != 0) {
                for (int i = 0; i < scanPath.size(); i++) {
                    if (!ScanManage.isSupportMediaStore()) {
                        ScanManage.getInstance(getContext()).scanPath(scanPath.get(i), this);
                    } else {
                        StoreManager.get(getContext()).queryEmpty(this, scanPath.get(i));
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onNodeScan(int type, File path) {
        if (isCanceled()) return;
        // Canceled scans and plain files produce no progress.
        if (!path.isDirectory()) return;

        Progress progress = new Progress(this);
        progress.setMsg(path.getAbsolutePath());
        progress.setArg1(progressIndex++);
        progress.setArg2(progressTotal);

        // Only empty folders carry a TrashItem; other types send a progress message with no object.
        if (type == TrashHelper.TRASH_EMPTY) {
            String name = path.getParentFile().getName() + "/" + path.getName();
            String filePath = path.getAbsolutePath();
            // The size is File.length() of a directory, whose value the Java API leaves
            // unspecified.
            long size = path.length();

            TrashItem trashItem = new TrashItem(filePath, name, size);
            progress.setObj(trashItem);
        }

        if (getListener() != null) {
            getListener().onExamining(progress);
        }
    }

    @Override
    public void setCanceled(boolean canceled) {
        super.setCanceled(canceled);

        if (isCanceled()) {
            // Only setting canceled to true is forwarded to ScanManage.
            ScanManage.getInstance(getContext()).cancel();
        }
    }

    @Override
    public void execute(List... params) {
        // Only the first list is used, and each element is cast to String, so any other element
        // type throws.
        if (params.length <= 0) {
            return;
        }
        for (int i = 0; i < params[0].size(); i++) {
            FileUtil.delete((String) params[0].get(i));
            ScanManage.getInstance(getContext()).onEmptyDeleted((String) params[0].get(i));
        }
    }

    public void execute(String path) {
        // Null or empty paths are ignored.
        if (!TextUtils.isEmpty(path)) {
            FileUtil.delete(path);
            ScanManage.getInstance(getContext()).onEmptyDeleted(path);
        }

    }
}
