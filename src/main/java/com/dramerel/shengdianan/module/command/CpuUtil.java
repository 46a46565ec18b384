/*
 * Static helpers read Linux kernel files under /proc and /sys to report CPU frequency, load,
 * per-process CPU time, core count and cpuinfo fields, and they return a fallback value such as
 * -1, 0 or 1 for many read or parse failures. Most methods are one-shot reads. getCpuUsage()
 * samples /proc/stat twice, 360 ms apart, to get a ratio. getAppCpuTime and getTotalCpuTime return
 * raw tick counts, and their differences across two sampling moments can be passed to
 * getCpuUsage(float, long). loadCpuUsage keeps per-process samples in static maps, so it yields a
 * rate only from the second call for the same pid onward.
 */
package com.dramerel.shengdianan.module.command;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * This class provides some static methods to help retrieve information about CPU.
 */
public class CpuUtil {
    public static final String TAG = CpuUtil.class.getSimpleName();

    /**
     * Formatted string presenting the CPU frequency.
     *
     * @return "[CPU Frequency in MHz] MHz"
     * @see #getCpuFreq()
     */
    public static String getCpuFreqString() {
        float frequencyMhz = getCpuFreq();

        String frequencyText;
        // -1 is the failure value of getCpuFreq(). If the property is absent, string concatenation
        // makes the result "null MHz".
        if (frequencyMhz == -1) {
            // Use system property instead.
            frequencyText = System.getProperty("bogoMIPS");
        } else {
            frequencyText = String.valueOf(frequencyMhz);
        }

        return frequencyText + " MHz";
    }

    /**
     * Retrieve the CPU's current frequency in MHz.
     *
     * @return CPU's frequency on success or -1 otherwise.
     */
    public static float getCpuFreq() {
        // The kernel reports this value in kHz, which is why the result is divided by 1000:
        // 1804800 becomes 1804.8 MHz. Only core 0 is read.
        String freq = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";
        String line;
        float value = -1;
        FileReader fileReader = null;
        BufferedReader reader = null;

        try {
            fileReader = new FileReader(freq);
            reader = new BufferedReader(fileReader);

            line = reader.readLine();
            value = MathUtil.parseFloat(line.trim());

        } catch (Exception e) {
            Log.d(TAG, "getCpuFreq(): " + e);
            // Any exception returns -1, including a missing file or a null first line (trim on
            // null throws), and getCpuFreqString checks for that value.
            return -1;
        } finally {
            ReleaseUtil.release(fileReader);
            ReleaseUtil.release(reader);
        }

        return value / 1000;
    }

    /**
     * 获取CPU使用率
     */
    public static float getCpuUsage() {
        RandomAccessFile mStatFile = null;
        float cpuRate;

        try {
            mStatFile = new RandomAccessFile("/proc/stat", "r");
            // The first line aggregates all cores as "cpu" followed by two spaces, so splitting on
            // one space leaves an empty token at index 1. User time is at index 2 and idle time at
            // index 5.
            String parts[] = mStatFile.readLine().split(" ");
            long time1 = MathUtil.parseLong(parts[5]);
            long app1 = Long.parseLong(parts[2]) + Long.parseLong(parts[3]) + Long.parseLong(parts[4]) +
                    Long.parseLong(parts[6]) + Long.parseLong(parts[7]) + Long.parseLong(parts[8]);
            try {
                // The two reads bracket this pause, and the ratio is the growth in busy ticks over
                // the growth in all ticks within that window. An interrupted sleep only shortens
                // the window.
                Thread.sleep(360);
            } catch (Exception e) {
            }
            mStatFile.seek(0L);
            parts = mStatFile.readLine().split(" ");
            long time2 = Long.parseLong(parts[5]);
            long app2 = Long.parseLong(parts[2]) + Long.parseLong(parts[3]) + Long.parseLong(parts[4]) +
                    Long.parseLong(parts[6]) + Long.parseLong(parts[7]);
            long totalTime2 = app2 + Long.parseLong(parts[8]);
            // The numerator is busy growth and the denominator is busy plus idle growth; for
            // example, busy 1000→1090 and idle 5000→5270 give 90/360 = 0.25.
            cpuRate = (float) (totalTime2 - app1) / (totalTime2 + time2 - (app1 + time1));//cpu总的使用率

        } catch (IOException e) {
            Log.d(TAG, "retrieveCpu(): " + e);
            // Only I/O errors map to -1; a NumberFormatException from Long.parseLong propagates to
            // the caller.
            return -1;
        } finally {
            ReleaseUtil.release(mStatFile);
        }
        return cpuRate;
    }

    /**
     * 获取进程CPU使用时间
     */
    public static long getAppCpuTime(int pid) {
        long appCpuTime = 0; //统计app的CPU使用情况
        // A non-positive pid skips the read and returns 0.
        if (pid > 0) {
            BufferedReader cpuReader = null;
            try {

                cpuReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/stat")), 1024);
                String statLine = cpuReader.readLine();
                cpuReader.close();
                String[] temp = statLine.split(" ");
                if (temp.length > 16) {
                    // Indices 13 to 16 are the utime, stime, cutime and cstime fields of
                    // /proc/<pid>/stat, in clock ticks, so the sum covers the process and its
                    // waited-for children.
                    appCpuTime = Long.parseLong(temp[13]) + Long.parseLong(temp[14]) + Long.parseLong(temp[15])
                            + Long.parseLong(temp[16]);

                }
            } catch (FileNotFoundException e) {
                // A missing stat file, as for an exited process, gives -1, while other failures
                // leave 0.
                appCpuTime = -1;
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cpuReader != null) {
                    try {
                        cpuReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return appCpuTime;
    }


    /**
     * 获取CPU总时间
     */
    public static long getTotalCpuTime() {
        BufferedReader reader = null;
        long cpuTime = 0;
        try {

            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 2048);
            String statLine = reader.readLine();
            reader.close();
            String[] temp = statLine.split(" ");
            if (temp.length > 8) {
                // Sums the user, nice, system, idle, iowait, irq and softirq ticks of the
                // aggregate line, starting at index 2 because of the empty token at index 1. Any
                // failure returns 0.
                cpuTime = Long.parseLong(temp[2]) + Long.parseLong(temp[3]) + Long.parseLong(temp[4]) + Long.parseLong(temp[5])
                        + Long.parseLong(temp[6]) + Long.parseLong(temp[7]) + Long.parseLong(temp[8]);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cpuTime;
    }

    /**
     * Retrieve the number of CPU cores.
     *
     * @return the number of CPU cores.
     */

    public static int getNumCores() {
        // Private Class to display only CPU devices in the directory listing
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                // Check if filename is "cpu", followed by a single digit number
                if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }
        // Counts entries named cpu plus exactly one digit. If listFiles returns null, the
        // resulting exception falls through to the default of 1.
        try {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());

            // Return the number of cores (virtual CPU devices)
            return files.length;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Retrieve information about the device's CPU.
     */
    public static Hashtable<String, String> readCpuinfo() {
        Hashtable<String, String> infohash = null;
        FileReader fstream = null;
        BufferedReader in = null;
        try {
            infohash = new Hashtable<>();
            fstream = new FileReader("/proc/cpuinfo");
            in = new BufferedReader(fstream);
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.contains(":")) {
                    continue;
                }

                String[] info = line.split(":");
                // Later lines with the same key overwrite earlier ones, so on multi-core output
                // the table keeps the last processor's values. A line with nothing after its colon
                // splits into one element, and the exception from reading info[1] ends the loop,
                // so the partial table is returned.
                infohash.put(info[0].trim(), info[1].trim());
            }
        } catch (Exception e) {
            // Whatever was read so far is returned
        } finally {
            ReleaseUtil.release(fstream);
            ReleaseUtil.release(in);
        }

        return infohash;
    }

    /**
     * 获取自定义格式的CPU使用率
     */
    public static float getCpuUsage(float appTimeDiff, long totalCpuTimeDiff) {
        // Divides twice: appTimeDiff 50 over totalCpuTimeDiff 10 gives 5, and dividing by 100
        // gives 0.05. A zero total yields infinity or NaN under float rules.
        return appTimeDiff / totalCpuTimeDiff / 100;
    }

    /**
     * These maps hold the last CPU time and the last wall-clock read time for each pid, kept
     * across calls so loadCpuUsage can compute deltas.
     */
    private static final Map<Integer, Integer> pidToCpuTime = new HashMap<>();
    private static final Map<Integer, Long> pidToSystemDeltaTime = new HashMap<>();
    private static long lastReadTime = 0;

    public static long loadCpuUsage(int pid) {
        int cpuTime = 0;
        String filename = "/proc/" + pid + "/stat";
        try (FileInputStream in = new FileInputStream(filename)) {
            String stat = new DataInputStream(in).readLine();
            String[] tok = stat.split("\\s+");
            // Sums utime and stime ticks and multiplies by ten. If the read fails, cpuTime stays 0
            // and that 0 is still stored as the new sample.
            cpuTime = (Integer.parseInt(tok[13]) + Integer.parseInt(tok[14])) * 10;
        } catch (Exception e) {
        }
        try {
            // For a pid not yet in the map, unboxing null throws, so lastReadTime keeps whatever
            // the previous call, for any pid, left in it.
            lastReadTime = pidToSystemDeltaTime.get(pid);
        } catch (Exception e) {
        }
        long currentTime = System.currentTimeMillis();
        int systemDeltaTime = (int) (currentTime - lastReadTime);
        // Two calls within the same millisecond return 0 without updating either map, which avoids
        // dividing by zero.
        if (systemDeltaTime == 0)
            return 0L;
        lastReadTime = currentTime;
        pidToSystemDeltaTime.put(pid, lastReadTime);
        Integer lastCpuTime = pidToCpuTime.get(pid);
        pidToCpuTime.put(pid, cpuTime);
        if (lastCpuTime == null) {
            // The first call for a pid only records its baseline.
            return 0L;
        }
        // For example, a delta of 50 over 500 ms gives 50*1000/500 = 100, so 1000 means CPU time
        // equal to elapsed time.
        int cpuTimeDelta = cpuTime - lastCpuTime;

        // cpuTimeDelta * 1000 / systemDeltaTime, clamped to [0, 10000]
        return MathUtil.clamp(0L, cpuTimeDelta * 1000 / systemDeltaTime, 10000L);
    }
}
