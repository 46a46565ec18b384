/*
 * Wraps a ProcessItem and tracks its CPU share by sampling the process's CPU time and the system's
 * total CPU time. The constructor takes the first sample. Each reloadCpu call measures against the
 * previous sample and then makes the new sample the baseline.
 */
package com.dramerel.shengdianan.module.command;

import java.util.ArrayList;
import java.util.List;

public class BatteryAppItem {
	ProcessItem mProcess;
	float cpu;
	long mLastAppCpuTime;
	long mLastTotalCpuTime;
	int weight;
	public List<IntentFilterInfo> mIntentFilters;

	public BatteryAppItem(ProcessItem process) {
		mProcess = process;
		mLastAppCpuTime = CpuUtil.getAppCpuTime(process.pid);
		mLastTotalCpuTime = CpuUtil.getTotalCpuTime();
		mIntentFilters = new ArrayList<IntentFilterInfo>();
	}

	public float getCpu() {
		return cpu;
	}

	public float reloadCpu() {
		try {
			long cpuTime = -1;
			long totalTime = 0;
			if (mLastAppCpuTime != -1) {
				cpuTime = CpuUtil.getAppCpuTime(mProcess.pid);
				totalTime = CpuUtil.getTotalCpuTime();
			}
			// A negative reading, or app time that went backwards, gives 0. Once the app baseline
			// is negative, sampling is skipped, so it stays negative and cpu stays 0.
			if (cpuTime < 0 || mLastAppCpuTime < 0
					|| cpuTime - mLastAppCpuTime < 0) {
				cpu = 0.0f;
			} else if (totalTime - mLastTotalCpuTime > 0) {
				// This is the percent of total CPU time: an app delta of 50 over a total delta of
				// 1000 gives 50*100*100/1000/100 = 5.0, and results above 100 are clamped.
				cpu = 1.0f
						* ((cpuTime - mLastAppCpuTime) * 100 * 100.0f / (totalTime - mLastTotalCpuTime)) / 100.0f;
			} else {
				cpu = 0.0f;
			}
			mLastAppCpuTime = cpuTime;
			mLastTotalCpuTime = totalTime;
			if (cpu > 100)
				cpu = 100.0f;
		} catch (Exception e) {
		}
		return cpu;
	}

	void setChecked(boolean checked) {
		mProcess.isChecked = checked;
	}

	String getPkgName() {
		return mProcess.pkgName;
	}

	String getIconUri() {
		return mProcess.iconUri;
	}

	String getAppName() {
		return mProcess.appName;
	}

	long getRamUsage() {
		return mProcess.getRamUsage();
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
