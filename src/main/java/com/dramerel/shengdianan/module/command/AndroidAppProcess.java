/*
 * Builds one process record from /proc: the pid given, and a name read from that pid's cmdline
 * file, whose arguments are NUL-separated, so only the first one is kept.
 */
package com.dramerel.shengdianan.module.command;

import java.io.IOException;

/**
 * A running process as /proc shows it: its pid and the name in /proc/[pid]/cmdline.
 */
public class AndroidAppProcess {
    public final int pid;
    public final String name;

    public AndroidAppProcess(int pid) throws IOException {
        this.pid = pid;
        // Throws IOException when the file cannot be read, for example when the process has
        // exited.
        String cmdline = new ProcFile("/proc/" + pid + "/cmdline").content;
        int end = cmdline.indexOf('\0');
        this.name = (end < 0 ? cmdline : cmdline.substring(0, end)).trim();
    }

    /**
     * The process name up to ':', so "com.foo:remote" belongs to com.foo.
     */
    public String getPackageName() {
        // With no ':' the whole name is returned, and an empty name gives an empty string.
        return name.split(":")[0];
    }
}
