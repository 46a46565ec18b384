package com.dramerel.shengdianan.module.command;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the numeric entries of /proc and reads each as an AndroidAppProcess. It keeps one only
 * when the name before ':' is an installed package, so kernel threads and native daemons drop out.
 * Entries that cannot be read are skipped, such as a process that exits during the scan or a file
 * the app may not read. When /proc cannot be listed, the result is an empty list.
 */
public class ProcessManager {

    /**
     * The running processes in /proc that belong to installed packages.
     */
    public static List<AndroidAppProcess> loadAndroidAppProcesses(Context context) {
        List<AndroidAppProcess> processes = new ArrayList<>();
        File[] files = new File("/proc").listFiles();
        if (files == null) {
            return processes;
        }
        for (File file : files) {
            if (!file.isDirectory() || !file.getName().matches("\\d+")) {
                continue;
            }
            try {
                AndroidAppProcess process = new AndroidAppProcess(Integer.parseInt(file.getName()));
                if (PackageUtil.isPackageInstalled(context, process.getPackageName())) {
                    processes.add(process);
                }
            } catch (Exception e) {
            }
        }
        return processes;
    }
}
