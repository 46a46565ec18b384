/*
 * Turns StatFs block counts for a path into free, total and used bytes, returned as a three-slot
 * array indexed by FREE, TOTAL and USED. The named getters pick one slot for /data, for the
 * EnvironmentUtil external path or for a caller's path.
 */
package com.dramerel.shengdianan.module.command;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

@SuppressWarnings("deprecation")
public class StatFsUtil {
	public static final int FREE = 0;		//空余空间
	public static final int TOTAL = 1;		//总空间
	public static final int USED = 2;		//已使用空间
	
	
	public static long	getFreeRom() {
		return getRomSizes()[FREE];
	}
	
	public static long getTotalRom() {
		return getRomSizes()[TOTAL];
	}
	
	public static long[] getRomSizes() {
		return statBlockSize("/data");
	}
	
	public static long getFreeSdcard(Context context) {
		return getSdcardSizes(context)[FREE];
	}
	
	public static long getTotalSdcard(Context context) {
		return getSdcardSizes(context)[TOTAL];
	}
	
	public static long[] getSdcardSizes(Context context) {
		return statBlockSize(EnvironmentUtil.TRUE_EXTERNAL_STORAGE);
	}
	
	public static long getFreeSdcard(Context context , String path) {
		return statBlockSize(path)[FREE];
	}
	
	public static long getTotalSdcard(Context context , String path) {
		return statBlockSize(path)[TOTAL];
	}
	
	public static long getTotalSdcard_sdSelect(String path) {
		return getSdcardSizes_sdSelect(path)[TOTAL];
	}
	
	public static long[] getSdcardSizes_sdSelect(String path) {
		return statBlockSize(path);
	}
	
	public static long getEnvironmentSize() {
		File root = Environment.getDataDirectory();
		String envPath = root.getPath();
		long[] enviromentSize = statBlockSize(envPath);
		long totalEnviromentSize = enviromentSize[TOTAL];
		return totalEnviromentSize;
	}
	
	public static long[] statBlockSize(String path) {
		// All slots stay zero if StatFs throws, so callers get 0 rather than an exception.
		long[] arr = { 0, 0, 0 };
		try {
			StatFs stat = new StatFs(path);
			// The int getters are widened into long locals, so the products below are 64-bit and
			// do not wrap on large volumes.
			long blockSize = stat.getBlockSize();
			// Available blocks leave out those reserved for root, so USED includes the reserved
			// space. With block size 4096, 1000 available and 5000 total, this gives FREE 4096000,
			// TOTAL 20480000 and USED 16384000.
			long availableBlocks = stat.getAvailableBlocks();
			long totalBlocks = stat.getBlockCount();

			arr[FREE] = blockSize * availableBlocks;
			arr[TOTAL] = blockSize * totalBlocks;
			arr[USED] = arr[TOTAL] - arr[FREE];
		} catch (Throwable e) {
		}
		return arr;
	}
}
