/*
 * Finds APK files and deletes the ones chosen. When ScanManage.isSupportMediaStore() is false, it
 * walks external storage through the shared ScanManage instance. Otherwise it queries through
 * StoreManager. Both paths take this object as listener, so each found node arrives in onNodeScan,
 * which builds a Progress and forwards it to getListener(). examine() then reports a byte total
 * through onExamined, while examine(ArrayList) rescans the given paths without a completion
 * report.
 */
package com.dramerel.shengdianan.module.command;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkCommand extends ExaminableCommand implements ScanManageListener {
    public static final String TAG = "ApkCommand";
    /**
     * This counter is shared by every scan of this object and examine() does not reset it.
     * progressTotal is a fixed denominator, not a real file count.
     */
    private int progressIndex = 0;
    private int progressTotal = 5000;
    private long mTotalSize;

    public ApkCommand(Context context) {
        super(context);
    }

    @Override
    public void examine() {
        // Any exception thrown while scanning skips the onExamined report.
        try {
            mTotalSize = 0;
            if (!ScanManage.isSupportMediaStore()) {
                String sdPath = EnvironmentUtil.EXTERNAL_STORAGE;
                ScanManage.getInstance(getContext()).scanApk(sdPath, this);
                // In the storage-walk branch the total comes from ScanManage, replacing whatever
                // onNodeScan added to mTotalSize.
                mTotalSize = ScanManage.getInstance(getContext()).apkTotalSize;
            } else {
                StoreManager.get(getContext()).queryApk(this);
            }
            if (getListener() != null) {
                getListener().onExamined(getContext(), this, -1, mTotalSize);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void examine(ArrayList<String> apkPaths) {
        try {
            if (apkPaths == null || apkPaths.size() == 0) {
                return;
            }
            for (int i = 0; i < apkPaths.size(); i++) {
                if (!ScanManage.isSupportMediaStore()) {
                    ScanManage.getInstance(getContext()).scanPath(apkPaths.get(i), this);
                    continue;
                }
                StoreManager.get(getContext()).queryApk(this, apkPaths.get(i));
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onNodeScan(int type, File node) {
        if (isCanceled())
            return;
        if (node.isDirectory()) {
            return;
        }
        ExaminableCommand.Progress progress = new ExaminableCommand.Progress(this);
        progress.setMsg(node.getAbsolutePath());
        // Every non-directory node advances the index, whether it is an APK or not.
        progress.setArg1(progressIndex++);
        progress.setArg2(progressTotal);
        // Only APK nodes carry a TrashItem; other files report progress with no object.
        if (type == TrashHelper.TRASH_APK) {
            String apkName = node.getName();
            String packagePath = node.getAbsolutePath();
            long size = node.length();
            mTotalSize += size;

            String name = PackageUtil.getName(getContext(), packagePath);
            if (name == null) {
                // A null name from PackageUtil gets a fixed fallback label, so the file can still
                // be listed.
                name = "已损坏";
            }
            TrashItem trashItem = new TrashItem(packagePath, name, size);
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
            // Cancelling stops the singleton scanner, which affects any scan running through that
            // shared instance.
            ScanManage.getInstance(getContext()).cancel();
        }
    }

    @Override
    public void execute(List ... args) {
        // Only args[0] is read, as a list of file paths, and any further lists are ignored. Each
        // deletion is also reported to ScanManage through onApkDeleted.
        if (args.length > 0){
            List<String > paths = args[0];
            for(int i = 0; i < paths.size(); i++){
                FileUtil.delete(paths.get(i));
                ScanManage.getInstance(getContext()).onApkDeleted(paths.get(i));
            }
        }
    }

    public void execute(String path) {
        if(!TextUtils.isEmpty(path)){
            FileUtil.delete(path);
            ScanManage.getInstance(getContext()).onApkDeleted(path);
        }
    }
}
