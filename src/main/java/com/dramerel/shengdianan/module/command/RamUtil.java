/*
 * Reports device and per-process memory in bytes, read from ActivityManager and from the kernel's
 * meminfo and statm text files. Kilobyte and page counts are scaled to bytes before returning. The
 * Context-taking total tries the meminfo reading first and falls back to ActivityManager's
 * totalMem. The methods that catch errors return a fixed value (-1, 0 or -4096). The dalvik PSS,
 * total PSS and shared-dirty getters let exceptions from the system service reach the caller.
 */
package com.dramerel.shengdianan.module.command;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileReader;

public class RamUtil {

	/**
	 * 获取设备可用内存大小
	 * @param context
	 * @return
	 */
	public static long getFreeRam(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
		manager.getMemoryInfo(outInfo);
		// availMem is already in bytes, so unlike the other getters nothing is scaled here.
		return Math.abs(outInfo.availMem);
	}

	/**
	 * 获取设备总内存
	 * @param context
	 * @return
	 */
	public static long getTotalRam(Context context) {
		// The meminfo reading returns -1 on any failure, so any result of zero or below falls
		// through to ActivityManager's totalMem.
		long total = getTotalRam();
		if(total <= 0) {
			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
			manager.getMemoryInfo(outInfo);
			total = Math.abs(outInfo.totalMem);
		}
		return total;
	}
	
	/**
	 * 直接通过文件读取的方式获取
	 * @return -1 避免 0,可能为除数
	 */
	public static long getTotalRam() {
		long total = -1L;
		FileReader reader = null;
		BufferedReader bufferedReader = null;
		try {
			reader = new FileReader("proc/meminfo");
			bufferedReader = new BufferedReader(reader);
			// Only the first line is read and taken as the total; for "MemTotal:  3900000 kB" the
			// three replacements leave "3900000", and times 1024 that is 3993600000 bytes.
			String line = bufferedReader.readLine();
			line = line.replaceAll("\\s+", "");
			line = line.replaceAll("[a-zA-Z]", "");
			line = line.replaceAll(":", "");
			total = Long.parseLong(line);
			total = Math.abs(total);
			total *= 1024;
		} catch (Throwable e) {
		} finally {
			// A missing file, a null line or unparsable text ends in the catch with total still
			// -1. release swallows the exception a null reader raises, so this block also runs
			// when the FileReader was never opened.
			ReleaseUtil.release(reader);
			ReleaseUtil.release(bufferedReader);
		}
		return total;
	}
	
	/**
	 * 获取指定pid的总内存使用容量	bytes
	 * @param pid
	 * @return
	 */
	public static long getProcessRam(Context context, int pid) {
		long size = 0L;
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// A single pid goes in, so the returned array holds its one MemoryInfo at index 0.
			android.os.Debug.MemoryInfo memoryInfo = am.getProcessMemoryInfo(new int[] { pid })[0];
			// getTotalPss is in kilobytes, so 2000 becomes 2048000 bytes after the multiply below;
			// any failure leaves the 0 set above.
			size = memoryInfo.getTotalPss();
			size *= 1024;
		} catch (Throwable e) {
		}
		return size;
	}
	
	/**
	 * 获取指定进程的常驻内存占用	Resident Set Size
	 * @param pid 
	 * @return
	 */
	public static long getProcessResidentRam(int pid) {
		int result = -1; 
		FileInputStream inputStream = null;
		DataInputStream dataInputStream = null;
		try {
			String memFileName = "/proc/" + pid + "/statm";
			String line = "";
			inputStream = new FileInputStream(memFileName);
			dataInputStream = new DataInputStream(inputStream);
			line = dataInputStream.readLine();
			String[] memInfoStr = line.split("\\s+");
			// Field 1 of statm is the resident count; field 0 is the virtual size. Both count
			// 4096-byte pages, so 1000 becomes 4096000, and a failed read returns -4096.
			result = Integer.parseInt(memInfoStr[1]);
		} catch (Exception e) {
		} finally {
			ReleaseUtil.release(inputStream);
			ReleaseUtil.release(dataInputStream);
		}
		// the failure value -1 is scaled as well
		return result * 4096L;
	}
	
	/**
	 * 获取指定进程的虚拟内存占用
	 * @param pid
	 * @return
	 */
	public static long getProcessVirtualRam(int pid) {
		int result = -1; 
		FileInputStream inputStream = null;
		DataInputStream dataInputStream = null;
		try {
			// Same statm read as the resident getter, taking field 0 instead of field 1.
			String memFileName = "/proc/" + pid + "/statm";
			String line = "";
			inputStream = new FileInputStream(memFileName);
			dataInputStream = new DataInputStream(inputStream);
			line = dataInputStream.readLine();
			String[] memInfoStr = line.split("\\s+");
			result = Integer.parseInt(memInfoStr[0]);
		} catch (Exception e) {
		} finally {
			ReleaseUtil.release(inputStream);
			ReleaseUtil.release(dataInputStream);
		}
		// the failure value -1 is scaled as well
		return result * 4096L;
	}
	
	/**
	 * 获取dalvik heap的PSS系统内存
	 * @param pid 
	 * @return memory bytes
	 **/
	public static long getDalvikPss(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		android.os.Debug.MemoryInfo memoryInfo = am.getProcessMemoryInfo(new int[] { pid })[0];
		// dalvikPss is an int in kilobytes; multiplying by 1024L widens to long first so large
		// heaps do not wrap. Unlike getProcessRam, errors here are not caught.
		return memoryInfo.dalvikPss * 1024L;
	}
	
	/**
	 * 获取进程的总PSS系统内存
	 * @param pid 
	 * @return memory bytes
	 **/
	public static long getTotalPss(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		android.os.Debug.MemoryInfo memoryInfo = am.getProcessMemoryInfo(new int[] { pid })[0];
		// Kilobytes to bytes, for example 50000 becomes 51200000; exceptions reach the caller.
		return memoryInfo.getTotalPss() * 1024L;
	}
	
	/**
	 * 获取进程的shared dirty系统内存
	 * @param pid 
	 * @return memory bytes
	 **/
	public static long getTotalSharedDirty(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		android.os.Debug.MemoryInfo memoryInfo = am.getProcessMemoryInfo(new int[] { pid })[0];
		// Same kilobyte-to-byte scaling and uncaught errors as the PSS getters above.
		return memoryInfo.getTotalSharedDirty() * 1024L;
	}
}
