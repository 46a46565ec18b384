/*
 * Finds running or recently active third-party apps, totals their RAM, and later kills them to
 * free memory. examine and examineUnSystemApp rebuild the shared killList and ramTotal from a
 * source list chosen by SDK level. Each entry becomes a ProcessItem; each new package goes to the
 * listener's onExamining, and the totals go to onExamined. execute then kills every package in
 * killList, or in a list the caller passes, reporting per-package free-RAM changes and the total
 * gained. load4Battery uses the same source choice but returns non-system items directly, without
 * the listener.
 */
package com.dramerel.shengdianan.module.command;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ProcessCommand extends ExaminableCommand {
  public static final String TAG = "ProcessCommand";

  public static final int TYPE_CLEAN = 1;
  public static final int TYPE_BOOST = 2;
  public static final int TYPE_QUICK_BOOST = 3;
  /**
   * Count of packages that execute has tried to kill in its current run.
   */
  private int amount;
  /**
   * Sum of ProcessItem.ram over the packages added to killList by the latest scan.
   */
  private long ramTotal;

  private int mType = TYPE_CLEAN;

  /**
   * Set true when a scan's loop reaches the last entry of its list; load and load4UnSystemApp
   * never set it back to false, only setScanCompleted does.
   */
  private boolean isScanCompleted = false;

  /**
   * Package names to kill, without duplicates, filled by the scans and emptied by execute after
   * killing.
   */
  private List<String> killList = new ArrayList<String>();

  public ProcessCommand(Context context){
    super(context);
  }

  public void setType(int type) {
    mType = type;
  }

  @Override
  public void examine() {
    // Any error from the scan is swallowed, so on failure neither onExamined nor further progress
    // is delivered.
    try {
      load();
    } catch (Throwable e) {
    }
  }

  public void examineUnSystemApp() {
    try {
      load4UnSystemApp();
    } catch (Throwable e) {
    }
  }

  /**
   * A list counts as usable only with more than three entries; a null list or one with exactly 3
   * entries is too thin, so callers fall through to the next source.
   */
  public static boolean isRichList(List list) {
    if (list != null && list.size() > 3) {
      return true;
    }
    return false;
  }

  private List loadRunningAppProcesses() {
    return AM().getRunningAppProcesses();
  }

  /**
   * Keeps one RunningServiceInfo per package, the first one seen; later services of the same
   * package only go into the local table, which is then dropped. If the command is canceled
   * mid-loop, the entries gathered so far are returned.
   */
  private List<RunningServiceInfo> loadServices() {
    List<RunningServiceInfo> serviceInfos = new ArrayList<RunningServiceInfo>();
    Hashtable<String,List<RunningServiceInfo>> infos = new Hashtable<String, List<RunningServiceInfo>>();
    final ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
    final List<RunningServiceInfo> mRunningServiceInfos = activityManager
            .getRunningServices(Integer.MAX_VALUE);
    for (RunningServiceInfo rsi : mRunningServiceInfos) {
      if (isCanceled()) return serviceInfos;
      String pkgName = rsi.service.getPackageName();
      if (infos.get(pkgName) == null) {
        serviceInfos.add(rsi);
        List<RunningServiceInfo> list = new ArrayList<RunningServiceInfo>();
        list.add(rsi);
        infos.put(pkgName, list);
      } else {
        infos.get(pkgName).add(rsi);
      }
    }
    return serviceInfos;
  }

  /**
   * Same as loadServices, but skips every package that PackageUtil.isSystemApp reports as a system
   * app before grouping.
   */
  private List<RunningServiceInfo> loadUnSystemServices() {
    List<RunningServiceInfo> serviceInfos = new ArrayList<RunningServiceInfo>();
    Hashtable<String,List<RunningServiceInfo>> infos = new Hashtable<String, List<RunningServiceInfo>>();
    final ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
    final List<RunningServiceInfo> mRunningServiceInfos = activityManager
            .getRunningServices(Integer.MAX_VALUE);
    for (RunningServiceInfo rsi : mRunningServiceInfos) {
      if (isCanceled()) return serviceInfos;
      String pkgName = rsi.service.getPackageName();
      if(PackageUtil.isSystemApp(getContext(), pkgName)) continue;
      if (infos.get(pkgName) == null) {
        serviceInfos.add(rsi);
        List<RunningServiceInfo> list = new ArrayList<RunningServiceInfo>();
        list.add(rsi);
        infos.put(pkgName, list);
      } else {
        infos.get(pkgName).add(rsi);
      }
    }
    return serviceInfos;
  }

  /**
   * Picks a source list by SDK level, each with a different element type that
   * ProcessItem.newProcessItem accepts, then walks it until the end or cancellation. Example: on
   * API 22, if ProcessManager returns 2 processes, isRichList fails and the running-services list
   * is used instead.
   */
  private void load() {
    ramTotal = 0;
    killList.clear();
    List<String> exclusiveList = new ArrayList<String>();
    List list = null;
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
      list = new ArrayList<ApplicationInfo>();
      // Non-system apps that are not in the stopped state
      for(ApplicationInfo applicationInfo : getContext().getPackageManager().getInstalledApplications(
              PackageManager.GET_META_DATA)){
        // Keeps an app only if its package name does not contain this app's own package name, it
        // is neither a system app nor an updated system app, and it is not stopped; the contains
        // test also drops, for example, com.a.b.helper when this app is com.a.b.
        if (!applicationInfo.packageName.contains(getContext().getPackageName())
                && ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                && (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)
                && (applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
          ((List<ApplicationInfo>)list).add(applicationInfo);
        }
      }
    } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      list = loadServices();
    } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      list = ProcessManager.loadAndroidAppProcesses(getContext());
      if (!isRichList(list)) list = loadServices();
    } else {
      // On the oldest levels three sources are tried in turn, each only when the previous one
      // returned three entries or fewer.
      list = loadRunningAppProcesses();
      if (!isRichList(list)) list = ProcessManager.loadAndroidAppProcesses(getContext());
      if (!isRichList(list)) list = loadServices();
    }

    int size = list.size();
    for (int index = 0; index < size && !isCanceled(); index++) {
      // newProcessItem throws for an element type it does not know; that ends the scan, and
      // examine swallows the exception.
      ProcessItem processItem = ProcessItem.newProcessItem(getContext(), list.get(index));
      // killList doubles as the seen-set, so a package with several processes or services is
      // counted and reported once, with the RAM of its first entry only.
      if (!TextUtils.isEmpty(processItem.pkgName) && !exclusiveList.contains(processItem.pkgName) && !killList.contains(processItem.pkgName)) {
        killList.add(processItem.pkgName);
        ramTotal += processItem.ram;
        if (getListener() != null) {
          Progress p = new Progress(this);
          // arg1 is the index in the source list, not the number reported so far, so skipped
          // duplicates leave gaps; arg2 is the list size.
          p.setArg1(index);
          p.setArg2(size);
          p.setMsg(processItem.appName);
          p.setObj(processItem);
          getListener().onExamining(p);
        }
      }
      // Only reached if the loop was not canceled before the last entry; an empty list never sets
      // the flag.
      if (index == size - 1) {
        isScanCompleted = true;
      }
    }
    // Reported even after cancellation, with the partial count and RAM.
    onExamined(getContext(), killList.size(), ramTotal);
  }

  /**
   * 加载并列出系统耗电进程的方法
   * */
  public ArrayList<BatteryAppItem> load4Battery() {
    // Collects battery items for non-system apps other than this one, from the same SDK-dependent
    // source as load. It clears killList and ramTotal but fills neither, and sends no progress or
    // onExamined. There is no duplicate check, so a package listed twice yields two items.
    ArrayList<BatteryAppItem> processItems = new ArrayList<BatteryAppItem>();
    ramTotal = 0;
    killList.clear();
    List<String> exclusiveList = new ArrayList<String>();
    exclusiveList.add(getContext().getPackageName());
    List list = null;
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
      list = new ArrayList<ApplicationInfo>();

      for(ApplicationInfo applicationInfo : getContext().getPackageManager().getInstalledApplications(
              PackageManager.GET_META_DATA)){
        if (!applicationInfo.packageName.contains(getContext().getPackageName())
                && ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                && (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)
                && (applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
          ((List<ApplicationInfo>)list).add(applicationInfo);
        }
      }
    } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
      list = loadServices();
    } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
      list = ProcessManager.loadAndroidAppProcesses(getContext());
      if(!isRichList(list)) list = loadServices();
    } else {
      list = loadRunningAppProcesses();
      if (!isRichList(list)) {
        list = ProcessManager.loadAndroidAppProcesses(getContext());
      }
      if (!isRichList(list)) list = loadServices();
    }

    int size = list.size();
    for (int index = 0; index < size && !isCanceled(); index++) {
      // RunningAppProcessInfo, RunningServiceInfo, AndroidAppProcess and ApplicationInfo yield a
      // name. Any other entry keeps the empty name and is skipped below.
      Object object = list.get(index);
      String processName = "";

      // For RunningAppProcessInfo this is the process name, which can carry a suffix such as
      // ":remote" and so differ from the package name that ProcessItem uses (pkgList[0]).
      if (object instanceof ActivityManager.RunningAppProcessInfo) processName = ((ActivityManager.RunningAppProcessInfo)object).processName;
      else if (object instanceof RunningServiceInfo) processName = ((RunningServiceInfo)object).service.getPackageName();
      else if (object instanceof AndroidAppProcess) processName = ((AndroidAppProcess)object).getPackageName();
      else if (object instanceof ApplicationInfo) processName = ((ApplicationInfo)object).packageName;

      if (!PackageUtil.isSystemApp(getContext(), processName) && !TextUtils.isEmpty(processName) && !exclusiveList.contains(processName)) {
        BatteryAppItem item = new BatteryAppItem(ProcessItem.newProcessItem(getContext(), object));
        processItems.add(item);
      }
    }
    return processItems;
  }

  /**
   * 一键清理的过滤系统app的方法
   * */
  private void load4UnSystemApp() {
    // Same flow as load, but each source list is stripped of system apps before the shared loop,
    // so killList and ramTotal cover only third-party packages.
    ramTotal = 0;
    killList.clear();
    List<String> exclusiveList = new ArrayList<>();
    List list = null;
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
      list = new ArrayList<ApplicationInfo>();
      for(ApplicationInfo applicationInfo : getContext().getPackageManager().
              getInstalledApplications(PackageManager.GET_META_DATA)){
        if (!applicationInfo.packageName.contains(getContext().getPackageName())
                && ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                && (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)
                && (applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
          ((List<ApplicationInfo>)list).add(applicationInfo);
        }
      }
    } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      list = loadUnSystemServices();
    } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      list = ProcessManager.loadAndroidAppProcesses(getContext());
      if (!isRichList(list)) {
        list = loadUnSystemServices();
      } else {
        // Removes from the end toward the front so that a removal does not shift the indices still
        // to be visited.
        for (int index = list.size() - 1; index >= 0; index--) {
          AndroidAppProcess androidAppProcess = (AndroidAppProcess)list.get(index);
          if (PackageUtil.isSystemApp(getContext(), androidAppProcess.getPackageName()))
            list.remove(index);
        }
      }
    } else {
      list = loadRunningAppProcesses();
      if (!isRichList(list)) {
        list = ProcessManager.loadAndroidAppProcesses(getContext());
        if (!isRichList(list)) {
          list = loadUnSystemServices();
        } else {
          for (int index = list.size() - 1; index >= 0; index--) {
            AndroidAppProcess androidAppProcess = (AndroidAppProcess)list.get(index);
            if (PackageUtil.isSystemApp(getContext(), androidAppProcess.getPackageName()))
              list.remove(index);
          }
        }
      } else {
        for (int index = list.size() - 1; index >= 0; index--) {
          RunningAppProcessInfo runningAppProcessInfo = (RunningAppProcessInfo)list.get(index);
          // Decides by the first package in the process's pkgList, which must be non-empty.
          if (PackageUtil.isSystemApp(getContext(), runningAppProcessInfo.pkgList[0]))
            list.remove(index);
        }
      }
    }
    int size = list.size();
    for (int index = 0; index < size && !isCanceled(); index++) {
      ProcessItem processItem = ProcessItem.newProcessItem(getContext(), list.get(index));
      if (!TextUtils.isEmpty(processItem.pkgName) && !exclusiveList.contains(processItem.pkgName) && !killList.contains(processItem.pkgName)) {
        killList.add(processItem.pkgName);
        ramTotal += processItem.ram;
        if (getListener() != null) {
          Progress p = new Progress(this);
          p.setArg1(index);
          p.setArg2(size);
          p.setMsg(processItem.appName);
          p.setObj(processItem);
          getListener().onExamining(p);
        }
      }
      if (index == size - 1) {
        isScanCompleted = true;
      }
    }
    onExamined(getContext(), killList.size(), ramTotal);
  }

  @Override
  public void execute(List... extra) {
    try {
      // The passed list replaces killList itself, not a copy, so the clear below also empties the
      // caller's list.
      if (extra.length > 0) this.killList = extra[0];
      long startMem, lastMem;
      // While a call is not idle nothing is killed, and the result is reported as zero packages
      // and zero memory.
      if (!TelephonyUtil.isCallStateIdle(getContext())) {
        onExecuted(getContext(), 0, 0);
        return;
      }
      startMem = lastMem = RamUtil.getFreeRam(getContext());

      amount = 0;
      int size = killList.size();
      for (int index = 0; index < size; index++) {
        // doKill swallows errors, so amount counts attempts, not confirmed kills.
        kill(killList.get(index));
        amount++;
        if (getListener() != null) {
          Progress p = new Progress(this);
          // arg1 is the change in free RAM since the previous report, cast to int; lastMem is
          // refreshed only in this branch, so without a listener it stays at startMem.
          p.setArg1((int)(RamUtil.getFreeRam(getContext()) - lastMem));
          p.setObj(killList.get(index));
          getListener().onExecuting(p);
          lastMem = RamUtil.getFreeRam(getContext());
        }
      }
      killList.clear();
      // Example: startMem 500 and endMem 620 report 120 freed; endMem 480 reports 0.
      long endMem = RamUtil.getFreeRam(getContext());
      // Only a rise in free RAM counts as freed; a drop during the loop reports 0.
      onExecuted(getContext(), amount, Math.max(endMem - startMem, 0));
    } catch (Exception e) {
    }
  }

  /**
   * Kills one package without the listener; an empty name returns silently, and only the non-idle
   * call case reports through onExecuted (0, 0).
   */
  public void execute(String packageName) {
    try {
      if (TextUtils.isEmpty(packageName)) return;
      if (!TelephonyUtil.isCallStateIdle(getContext())) {
        onExecuted(getContext(), 0, 0);
        return;
      }
      kill(packageName);
    } catch (Exception e) {
    }
  }

  public void kill(String packageName) {
    doKill(getContext(), packageName);
  }

  /**
   * Asks the ActivityManager first to restart the package, then to kill its background processes;
   * an exception from either call is ignored, so callers cannot tell success from failure.
   */
  public static void doKill(Context context, String packageName) {
    try {
      ActivityManager am = ContextUtil.getAM(context);
      am.restartPackage(packageName);
      am.killBackgroundProcesses(packageName);
    } catch (Exception ex) {
    }
  }

  private ActivityManager AM() {
    return (ActivityManager)getContext().getSystemService(Context.ACTIVITY_SERVICE);
  }

  private PackageManager PM() {
    return getContext().getPackageManager();
  }

  public boolean isScanComplete() {return isScanCompleted;}
  public void setScanCompleted(boolean scanCompleted) {this.isScanCompleted = scanCompleted;}
}
