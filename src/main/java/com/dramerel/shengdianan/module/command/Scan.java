/*
 * Walks a directory tree breadth-first from a start path, adding file lengths into mScanSize and
 * handing each child file or folder to a ScanListener as it is found. mUsedSize is read from the
 * filesystem's used bytes before the walk, so callers can compare the two. Another thread may call
 * setCanceled; the walk checks the flag between nodes and returns early without marking itself
 * complete.
 */
package com.dramerel.shengdianan.module.command;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Vector;

public class Scan {
	
	private static final String	TAG				= "Scan";
	/**
	 * volatile because setCanceled, which clears it, may run on a different thread from bfs.
	 */
	private volatile ScanListener	listener		= null;
	private volatile boolean	isCanceled		= false;
	private boolean				isComplete		= false;
	public long mUsedSize;													//rom总使用空间
	public long mScanSize;													//该路径下文件夹大小
	private Context context = null;

	public Scan(Context context) {
		this.context = context;
	}
	
	public Scan(Context context, boolean isStart) {
		this.context = context;
	}
	
	public Scan setListener(ScanListener listener) {
		this.listener = listener;
		return this;
	}
	
	public boolean isCanceled() {
		return isCanceled;
	}
	
	public void bfs(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File root = new File(path);
		if (!root.exists()) {
			return;
		}
		long[] size = StatFsUtil.statBlockSize(path);
		mUsedSize = size[StatFsUtil.USED];
		Vector<File> q = new Vector<File>();
		q.addElement(root);
		// The Vector serves as a FIFO queue: take from the front, append child folders at the
		// back, giving breadth-first order.
		while (q.size() > 0) {
			if (isCanceled()) {
				return;
			}
			File file = q.firstElement();
			q.removeElement(file);
			if (file != null) {
				// Every other node was counted as a child already.
				if (file == root) mScanSize += file.length();
				if (file.isDirectory() && file.canRead()) {
					File[] arr = file.listFiles();
					// listFiles returns null on an I/O error, so such a folder is skipped and none
					// of its children are counted.
					if (arr == null) {
						continue;
					}
					for (File child : arr) {
						if (isCanceled()) {
							return;
						}
						if (child != null) {
							mScanSize += child.length();
							if (child.isDirectory()) {
								q.addElement(child);
								if (listener != null && !isCanceled()) {
									listener.onNodeScan(child);
								}
							} else {
								if (listener != null && !isCanceled()) {
									listener.onNodeScan(child);
								}
							}
						}
					}
				} else if (file == root) {
					// A folder that can't be read was reported when it was found as a child.
					if (listener != null && !isCanceled()) {
						listener.onNodeScan(file);
					}
				}
			}
		}
		
		// The loop only ends with an empty queue, since cancellation returns early, so a cancelled
		// walk never sets complete.
		if (q.size() == 0) {
			setComplete(true);
		}
		q.removeAllElements();
	}
	
	public void setCanceled(boolean isCanceled) {
		this.isCanceled = isCanceled;
		this.listener = null;
	}
	
	public boolean isComplete() {
		return isComplete;
	}
	
	public void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}
	
	public int getFileCounts(File root) {
		// Counts .apk files recursively, matching the extension without case. A folder holding
		// A.APK and a subfolder with b.apk and c.txt yields 2; a root that is unreadable or not a
		// directory yields 0.
		File files[] = root.listFiles();
		int scanCounts = 0;
		if (files != null) {
			for (int i = 0; i < files.length; i ++) {
				if (files[i].isDirectory()) {
					scanCounts += getFileCounts(files[i]);
				} else {
					if (files[i].getName().toLowerCase().endsWith(".apk")) {
						scanCounts += 1;
					}
				}
			}
		}
		return scanCounts;
	}
	
	public Context getContext() {
		return context;
	}
}
