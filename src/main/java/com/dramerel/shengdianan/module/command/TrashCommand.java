/*
 * Finds temporary, log and invalid files and deletes chosen paths. examine either walks external
 * storage through ScanManage or queries StoreManager. onNodeScan turns each file into a Progress
 * for the listener, attaching a TrashItem only for the three matching statuses. Unlike the
 * thumbnail command, no size total is kept. Cancelling stops the shared ScanManage scan. execute
 * deletes paths either through ScanManage or directly.
 */
package com.dramerel.shengdianan.module.command;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 临时文件
 * 
 */
public class TrashCommand extends ExaminableCommand implements ScanManageListener {
	
	public static final String TAG = "TrashCommand";
	/**
	 * progressTotal is a fixed maximum of 3000 for the progress bar; progressIndex is only
	 * incremented.
	 */
	private int progressIndex = 0, progressTotal = 3000;
	private boolean enable_recycle = false;
	
	public TrashCommand(Context context) {
		super(context);
	}

	@Override
	public void examine() {
		try {
			if (!ScanManage.isSupportMediaStore()) {
				String path = EnvironmentUtil.EXTERNAL_STORAGE;
				ScanManage.getInstance(getContext()).scanTrash(path, this);
			} else {
				StoreManager.get(getContext()).queryTrash(this);
			}
			
			if(getListener() != null) {
				// No running size is kept, so both the count and the size are reported as -1.
				getListener().onExamined(getContext(), this, -1, -1);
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
						StoreManager.get(getContext()).queryTrash(this, pathList.get(i));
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
        
        // Directories are skipped without a progress report.
        if (mFile.isDirectory()) {
        	return;
        }

		Progress progress = new Progress(this);
		progress.setMsg(mFile.getAbsolutePath());
		// 进度值，用于显示扫描过程
		progress.setArg1(progressIndex++);
		// 进度条最大值
		progress.setArg2(progressTotal);			
		// Temporary, log and invalid files become items. Thumbnails and others still advance
		// progress but carry no object.
		if (status == TrashHelper.TRASH_TEMPERARY || status == TrashHelper.TRASH_LOGFILE || status == TrashHelper.TRASH_INVALID) {
			String name = mFile.getName();
			String path = mFile.getAbsolutePath();
			long size = mFile.length();
			progress.setObj(new TrashItem(path, name, size));
		}
		
		if(getListener() != null) {
			getListener().onExamining(progress);
		}
	}
	
	@Override
	public void setCanceled(boolean canceled) {
		super.setCanceled(canceled);
		// Only a true flag stops the shared ScanManage scan.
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
