package com.dramerel.shengdianan.module.command;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

public class ProcessItem {
  public int pid;
  public boolean isChecked;
  public String pkgName;
  public long ram;
  public String iconUri;
  public String appName;
  public Context context;

  /**
   * The other constructors all lead here; the name lookup and RAM reading run once, so ram is a
   * snapshot from construction time.
   */
  public ProcessItem(Context context, int pid, String pkgName) {
    this.isChecked = true;
    this.context = context;
    this.pid = pid;
    this.pkgName = pkgName;
    this.iconUri = "package://" + pkgName;
    ApplicationInfo appInfo = PackageUtil.loadAppInfo(getContext(), pkgName);
    this.appName = PackageUtil.loadAppName(getContext(), appInfo);
    // Falls back to the package name when no label is found, so appName is never empty for a
    // non-empty pkgName.
    if (TextUtils.isEmpty(this.appName)) this.appName = pkgName;

    reloadRam();
  }

  public ProcessItem(Context context, RunningAppProcessInfo pi) {
    // Uses the first package of the process; pkgList must not be empty.
    this(context, pi.pid, pi.pkgList[0]);
  }

  private Context getContext() {
    return context;
  }

  private void reloadRam() {
    // Reads RAM for the stored pid; items built from ApplicationInfo use pid 0.
    this.ram = RamUtil.getProcessRam(getContext(), this.pid);
  }

  public ProcessItem(Context context, AndroidAppProcess androidAppProcess) {
    this(context, androidAppProcess.pid, androidAppProcess.getPackageName());
  }

  public ProcessItem(Context context, ApplicationInfo applicationInfo) {
    this(context, 0, applicationInfo.packageName);
  }

  /**
   * Dispatches on the runtime type; a RunningServiceInfo gives its own pid and the package of its
   * service component. Any other type, or null, throws IllegalArgumentException.
   */
  public static ProcessItem newProcessItem(Context context, Object object) {
    ProcessItem item = null;
    if (object instanceof RunningAppProcessInfo) {
      RunningAppProcessInfo pi = (RunningAppProcessInfo)object;
      item = new ProcessItem(context, pi.pid, pi.pkgList[0]);
    } else if (object instanceof AndroidAppProcess) {
      AndroidAppProcess pi = (AndroidAppProcess)object;
      item = new ProcessItem(context, pi.pid, pi.getPackageName());
    } else if (object instanceof RunningServiceInfo) {
      RunningServiceInfo pi = (RunningServiceInfo)object;
      item = new ProcessItem(context, pi.pid, pi.service.getPackageName());
    } else if (object instanceof ApplicationInfo) {
      ApplicationInfo pi = (ApplicationInfo)object;
      item = new ProcessItem(context, 0, pi.packageName);
    } else {
      throw new IllegalArgumentException("Argument object is neither " +
              RunningAppProcessInfo.class.getSimpleName() + " or " + AndroidAppProcess.class.getSimpleName());
    }
    return item;
  }

  public String getPkgName() {
    return pkgName;
  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public long getRamUsage() { return ram; }

  public boolean isChecked() {
    return isChecked;
  }

  public void setChecked(boolean checked) {
    isChecked = checked;
  }

  public void toggleChecked() {
    this.setChecked(!this.isChecked);
  }
}
