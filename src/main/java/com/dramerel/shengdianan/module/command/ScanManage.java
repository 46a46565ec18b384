/*
 * Keeps one shared scanner that sorts the files a Scan finds into cached path lists by TrashHelper
 * category and forwards each result to a ScanManageListener. Each scanX call rescans the whole
 * path when TimeUtil says the two-minute limit since the last full scan has passed, or when the
 * last scan is unfinished. Otherwise it replays the matching cached list without touching the
 * disk. A full scan clears the caches, walks the tree on the calling thread through mScanListener,
 * then stores the time. cancel stops both walks and replays by clearing the listeners they check
 * before each callback.
 */
package com.dramerel.shengdianan.module.command;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanManage {
	private Context				context			= null;
	private static ScanManage	instance		= null;
	private static final String	TAG				= "ScanManage";
	private static final String	TIME_LIMIT		= "time_limit";
	private List<String>		trashList		= null;
	private List<String>		apkList			= null;
	private List<String>		thumbList		= null;
	private List<String>		emptyList		= null;
	private List<String>		largeFileList	= null;
	private Scan				scan			= null;
	/**
	 * volatile so that a cancel from another thread is seen by a running walk or replay.
	 */
	private volatile ScanManageListener	listener	= null;
	
	/**
	 * Running byte totals added to by mScanListener; clearCache resets the apk and thumbnail
	 * totals.
	 */
	public long					trashTotalSize;
	public long					apkTotalSize;
	public long					thumbTotalSize;
	
	private ScanManage(Context context) {
		this.context = context;
		trashList = new ArrayList<String>();
		apkList = new ArrayList<String>();
		thumbList = new ArrayList<String>();
		emptyList = new ArrayList<String>();
		largeFileList = new ArrayList<String>();
	}
	
	public static ScanManage getInstance(Context context) {
		// Created lazily without locking; the first context passed is kept, and later arguments
		// are ignored.
		if (instance == null) {
			instance = new ScanManage(context);
		}
		return instance;
	}
	
	public void scanTrash(String path, ScanManageListener listener) {
		// With no Scan yet, isScanComplete is false, so the first call always runs a full scan.
		if (isTimeUp() || !isScanComplete()) {
			scanFullPath(path, listener);
		} else {
			traverseTrashList(listener);
		}
	}
	
	private void traverseTrashList(ScanManageListener listener) {
		setListener(listener);
		for (int i = 0; i < trashList.size(); i++) {
			// Re-read on each pass so that a cancel during a replay stops it after the current
			// item.
			ScanManageListener current = getListener();
			if (current != null) {
				File file = new File(trashList.get(i));
				// Replay reports every trash path as temporary, even those first detected as invalid
				// or log files.
				current.onNodeScan(TrashHelper.TRASH_TEMPERARY, file);
			} else {
				break;
			}
		}
	}
	
	public void scanApk(String path, ScanManageListener listener) {
		if (isTimeUp() || !isScanComplete()) {
			scanFullPath(path, listener);
		} else {
			traverseApkList(listener);
		}
	}
	
	private void traverseApkList(ScanManageListener listener) {
		setListener(listener);
		for (int i = 0; i < apkList.size(); i++) {
			ScanManageListener current = getListener();
			if (current != null) {
				File file = new File(apkList.get(i));
				current.onNodeScan(TrashHelper.TRASH_APK, file);
			} else {
				break;
			}
		}
	}
	
	public void scanThumb(String path, ScanManageListener listener) {
		if (isTimeUp() || !isScanComplete()) {
			scanFullPath(path, listener);
		} else {
			traverseThumbList(listener);
		}
	}
	
	private void traverseThumbList(ScanManageListener listener) {
		setListener(listener);
		for (int i = 0; i < thumbList.size(); i++) {
			ScanManageListener current = getListener();
			if (current != null) {
				File file = new File(thumbList.get(i));
				current.onNodeScan(TrashHelper.TRASH_THUMBNAIL, file);
			} else {
				break;
			}
		}
	}
	
	public void scanEmpty(String path, ScanManageListener listener) {
		if (isTimeUp() || !isScanComplete()) {
			scanFullPath(path, listener);
		} else {
			traverseEmptyList(listener);
		}
	}
	
	private void traverseEmptyList(ScanManageListener listener) {
		setListener(listener);
		for (int i = 0; i < emptyList.size(); i++) {
			ScanManageListener current = getListener();
			if (current != null) {
				File file = new File(emptyList.get(i));
				current.onNodeScan(TrashHelper.TRASH_EMPTY, file);
			} else {
				break;
			}
		}
	}
	
	public void scanLargeFile(String path, ScanManageListener listener) {
		if (isTimeUp() || !isScanComplete()) {
			scanFullPath(path, listener);
		} else {
			traverseLargeFileList(listener);
		}
	}
	
	private void traverseLargeFileList(ScanManageListener listener) {
		setListener(listener);
		for (int i = 0; i < largeFileList.size(); i++) {
			ScanManageListener current = getListener();
			if (current != null) {
				File file = new File(largeFileList.get(i));
				current.onNodeScan(TrashHelper.TRASH_LARGEFILE, file);
			} else {
				break;
			}
		}
	}
	
	public void scanFullPath(String path, ScanManageListener listener) {
		clearCache();
		// Must be set before bfs, because mScanListener forwards to whatever getListener returns
		// at each node.
		setListener(listener);
		scan = new Scan(context);
		scan.setListener(mScanListener);
		// bfs runs synchronously, so this call blocks until the walk finishes or is cancelled.
		scan.bfs(path);
		// Stored even after a cancelled walk; isScanComplete is still false then, so the next
		// scanX call rescans.
		TimeUtil.setTimeUp(context, TIME_LIMIT, System.currentTimeMillis());
	}
	
	public void scanPath(String path, ScanManageListener listener) {
		// Unlike scanFullPath, the caches are kept and no time is stored, so results from this
		// path are appended to the existing lists.
		setListener(listener);
		scan = new Scan(context);
		scan.setListener(mScanListener);
		scan.bfs(path);
	}
	
	private ScanListener	mScanListener	= new ScanListener() {
												
												@Override
												public void onNodeScan(File file) {
													// Temporary, invalid and log files count as trash.
													// Other codes are forwarded but not cached.
													int type = TrashHelper.detect(file);
													// Each path lands in at most one list; only APK and
													// thumbnail lengths are summed here.
													if (type == TrashHelper.TRASH_APK) {
														apkList.add(file.getAbsolutePath());
														apkTotalSize += file.length();
													} else {
														if (type == TrashHelper.TRASH_THUMBNAIL) {
															thumbList.add(file.getAbsolutePath());
															thumbTotalSize += file.length();
														} else {
															if (type == TrashHelper.TRASH_TEMPERARY || type == TrashHelper.TRASH_LOGFILE
																	|| type == TrashHelper.TRASH_INVALID) {
																trashList.add(file.getAbsolutePath());
															} else if (type == TrashHelper.TRASH_EMPTY) {
																emptyList.add(file.getAbsolutePath());
															} else if (type == TrashHelper.TRASH_LARGEFILE) {
																largeFileList.add(file.getAbsolutePath());
															}
														}
													}
													
													// Read once into a local so a cancel between the
													// null check and the call cannot lead to a call on
													// null.
													ScanManageListener current = getListener();
													if (current != null) {
														current.onNodeScan(type, file);
													}
												}
											};
	
	public void cancel() {
		if (scan != null) {
			// setCanceled also drops Scan's own listener, so no further nodes reach mScanListener.
			scan.setCanceled(true);
		}
		setListener(null);
	}
	
	public ScanManageListener getListener() {
		return listener;
	}
	
	public void setListener(ScanManageListener listener) {
		this.listener = listener;
	}
	
	public boolean onApkDeleted(String path) {
		// Removes by exact path string and reports whether it was present; apkTotalSize keeps the
		// removed file's length.
		return apkList.remove(path);
	}
	
	public boolean onTrashDeleted(String path) {
		return trashList.remove(path);
	}
	
	public boolean onThumbDeleted(String path) {
		return thumbList.remove(path);
	}
	
	public boolean onEmptyDeleted(String path) {
		return emptyList.remove(path);
	}
	
	private void clearCache() {
		trashList.clear();
		apkList.clear();
		thumbList.clear();
		emptyList.clear();
		largeFileList.clear();
		apkTotalSize = 0;
		thumbTotalSize = 0;
	}
	
	public void clear() {
		clearCache();
		// With scan null, isScanComplete returns false and both progress getters return -1 until
		// the next scan.
		scan = null;
	}
	
	private boolean isTimeUp() {
		// The limit is 1000 * 60 * 2 = 120000 ms, which is two minutes.
		return TimeUtil.isTimeUp(context, TIME_LIMIT, 1000 * 60 * 2);
	}

	public boolean isScanComplete() {
		if (scan != null) {
			return scan.isComplete();
		} else {
			return false;
		}
	}
	
	public long getTotalProgress() {
		// -1 means no scan has started since construction or since clear().
		long used = -1;
		if (scan != null) {
			used = scan.mUsedSize;
		}
		return used;
	}
	
	public long getCurrentProgress() {
		long value = -1;
		if (scan != null) {
			value = scan.mScanSize;
		}
		return value;
	}
	
	public Context getContext() {
		return context;
	}
	
	public static boolean isSupportMediaStore() {
		// JELLY_BEAN is API level 16; earlier releases return false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			return true;
		}
		return false;
	}
}
