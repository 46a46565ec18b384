/*
 * Finds thumbnail files for a cleaning command and deletes chosen paths. examine either walks
 * external storage through ScanManage or queries StoreManager's media store. Each file found comes
 * back through onNodeScan, which sends a Progress to the listener and adds thumbnail sizes to
 * totalSize. Cancelling also stops the shared ScanManage scan, and onNodeScan drops any later
 * callbacks. execute removes paths either through ScanManage's trash handling or by direct
 * deletion, depending on enable_recycle.
 */
package com.dramerel.shengdianan.module.command;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnail cleaner
 * 
 */
public class ThumbCommand extends ExaminableCommand implements ScanManageListener {
	public static final String TAG = "ThumbCommand";
	private long totalSize;
	/**
	 * progressTotal is a fixed maximum for the progress bar, not a count of the files found.
	 */
	int progressTotal = 5000, progressIndex = 0;
	boolean enable_recycle = false;

	public ThumbCommand(Context context) {
		super(context);
		enable_recycle = false;
	}

	/**
	 * Without MediaStore, the total is taken from ScanManage after the scan. With MediaStore it is
	 * summed in onNodeScan from 0 on each call. The first argument of onExamined is always -1.
	 */
	@Override
	public void examine() {
		try {
			// Reset first because onNodeScan adds to it. In the ScanManage branch, whatever was
			// added is then replaced by the manager's own thumbTotalSize.
			totalSize = 0;
			if (!ScanManage.isSupportMediaStore()) {
				String mediaPath = EnvironmentUtil.EXTERNAL_STORAGE;
				ScanManage.getInstance(getContext()).scanThumb(mediaPath, this);
				totalSize = ScanManage.getInstance(getContext()).thumbTotalSize;
			} else {
				StoreManager.get(getContext()).queryThumb(this);
			}

			if (getListener() != null) {
				// Any exception above skips this, so the listener then gets no onExamined.
				getListener().onExamined(getContext(), this, -1, totalSize);
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void examine(ArrayList<String> pathList) {
		try {
			if (pathList != null && pathList.size() != 0) {
				for (int i = 0; i < pathList.size(); i++) {
					if (!ScanManage.isSupportMediaStore()) {
						ScanManage.getInstance(getContext()).scanPath(pathList.get(i), this);
					} else {
						StoreManager.get(getContext()).queryThumb(this, pathList.get(i));
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onNodeScan(int status, File mFile) {
		if (isCanceled()) {
			return;
		}
		
		// Directories produce no progress report and no index step.
		if (mFile.isDirectory()) {
			return;
		}

		Progress progress = new Progress(this);
		progress.setMsg(mFile.getAbsolutePath());
		// 进度值，用于显示扫描过程
		progress.setArg1(progressIndex++);
		// 进度条最大值
		progress.setArg2(progressTotal);			
		// Only thumbnails are counted into totalSize and get an item. Other statuses still report
		// progress, with no object.
		if (status == TrashHelper.TRASH_THUMBNAIL) {
			String name = mFile.getName();
			String path = mFile.getAbsolutePath();
			long size = mFile.length();
			// 总的缩略图的数据，用于显示引擎过程和扫描完成的大小
			totalSize += size;
			progress.setObj(new TrashItem(path, name, size));
		}
		
		if(getListener() != null) {
			getListener().onExamining(progress);
		}
	}
	
	@Override
	public void setCanceled(boolean canceled) {
		super.setCanceled(canceled);
		// Only setting the flag to true stops ScanManage; clearing it does not restart a scan.
		if (isCanceled()) {
			//取消扫描
			ScanManage.getInstance(getContext()).cancel();
		}
	}
	
	/**
	 * A null or empty path is ignored.
	 */
	public void execute(String path) {
		if (!TextUtils.isEmpty(path)) {
			// 如果开启了回收站模式,交给ScanManage处理，否则直接删除
			if (enable_recycle) {
				ScanManage.getInstance(getContext()).onTrashDeleted(path);
			} else {
				FileUtil.delete(path);
			}
		}
	}
	
	@Override
	public void execute(List... args) {
		if (args.length > 0) {
			for (int i = 0; i < args[0].size(); i++) {
				// 如果开启了回收站模式,交给ScanManage处理，否则直接删除
				if (enable_recycle) {
					ScanManage.getInstance(getContext()).onTrashDeleted((String) args[0].get(i));
				} else {
					FileUtil.delete((String) args[0].get(i));
				}
			}
		}
	}
}
