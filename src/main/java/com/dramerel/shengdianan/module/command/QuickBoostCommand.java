/*
 * Gathers third-party packages and their RAM into killList, reporting each through onExamining and
 * the totals through onExamined, then kills them on execute. The scan source depends on SDK level:
 * installed, non-stopped, non-system apps from API 26; running services grouped by package from
 * API 22 to 25; and running app processes below that. execute kills the whole list without
 * per-package progress and reports only the rise in free RAM.
 */
package com.dramerel.shengdianan.module.command;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class QuickBoostCommand extends ExaminableCommand {
  public static final String TAG = "QuickBoostCommand";
  /**
   * Sum of the RAM of packages placed in killList by the latest scan.
   */
  private long ramTotal;
  /**
   * Package names to kill, deduplicated during the scan and emptied by execute.
   */
  private List<String> killList = new ArrayList<>();

  public QuickBoostCommand(Context context) {
    super(context);
  }

  @Override
  public void examine() {
    // Errors from any scan are swallowed, and onExamined is then not called.
    try {
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        loadProcessFor26();
      } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
        loadService();
      } else {
        loadProcess();
      }
    } catch (Exception e) {
    }
  }

  private void loadProcessFor26(){
    ramTotal = 0;
    killList.clear();
    List<String> exclusiveList = new ArrayList<>();

    List<ApplicationInfo> list = new ArrayList<ApplicationInfo>();
    // Non-system apps that are not in the stopped state
    for(ApplicationInfo applicationInfo : getContext().getPackageManager().getInstalledApplications(
            PackageManager.GET_META_DATA)){
      // Same filter as ProcessCommand: the contains test also excludes packages whose name merely
      // includes this app's package name.
      if (!applicationInfo.packageName.contains(getContext().getPackageName())
              && ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
              && (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)
              && (applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
        list.add(applicationInfo);
      }
    }
    int size = list.size();
    for (int index = 0; index < size && !isCanceled(); index++) {
      // ApplicationInfo carries no pid, so each item is built with pid 0 and its RAM comes from
      // RamUtil.getProcessRam for that pid.
      ProcessItem processItem = new ProcessItem(getContext(), list.get(index));
      if (!exclusiveList.contains(processItem.pkgName) && !killList.contains(processItem.pkgName)) {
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
    }
    onExamined(getContext(), killList.size(), ramTotal);
  }

  /**
   * Groups running services by package, then builds one ProcessItem per package from the pid of
   * its first service. Cancellation during grouping returns before onExamined, so no result is
   * reported.
   */
  private void loadService() {
    ramTotal = 0;
    killList.clear();
    List<String> exclusiveList = new ArrayList<String>();
    Hashtable<String,List<RunningServiceInfo>> infos = new Hashtable<String, List<RunningServiceInfo>>();
    final ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
    final List<RunningServiceInfo> mRunningServiceInfos = activityManager
            .getRunningServices(Integer.MAX_VALUE);
    for (RunningServiceInfo rsi : mRunningServiceInfos) {
      if (isCanceled()) return;
      String pkgName = rsi.service.getPackageName();
      if (infos.get(pkgName) == null) {
        List<RunningServiceInfo> list = new ArrayList<RunningServiceInfo>();
        list.add(rsi);
        infos.put(pkgName, list);
      } else {
        infos.get(pkgName).add(rsi);
      }
    }
    // Example: services A1 and A2 of package A plus B1 of B give size 2 and one item each, A with
    // the pid of A1. Hashtable key order is unspecified, so reports need not follow the service
    // list; arg1 counts packages visited.
    int size = infos.size(); 
    int i = 0;
    Set<String> pkgnameSet = infos.keySet();
    Iterator<String> pkgnameIt = pkgnameSet.iterator();    
    while(pkgnameIt.hasNext()) {
      String pkgname = pkgnameIt.next();
      List<RunningServiceInfo> l = infos.get(pkgname); 
      ProcessItem processItem = new ProcessItem(getContext(), l.get(0).pid, pkgname);
      if (!exclusiveList.contains(processItem.pkgName) && !killList.contains(processItem.pkgName)) {
        killList.add(processItem.pkgName);
        ramTotal += processItem.ram;
        if (getListener() != null) {
          Progress p = new Progress(this);
          p.setArg1(i);
          p.setArg2(size);
          p.setMsg(processItem.appName);
          p.setObj(processItem);
          getListener().onExamining(p);
        }
      } 
      i++;
    }
      
    infos.clear();
    onExamined(getContext(), killList.size(), ramTotal);
  }

  /**
   * Uses every running app process, deduplicated by its first package; unlike ProcessCommand there
   * is no fallback when the list is short.
   */
  private void loadProcess() {
    ramTotal = 0;
    killList.clear();
    List<String> exclusiveList = new ArrayList<String>();
    List<RunningAppProcessInfo> list = AM().getRunningAppProcesses();
    int size = list.size();
    for (int index = 0; index < size && !isCanceled(); index++) {
      ProcessItem processItem = new ProcessItem(getContext(), list.get(index));
      if (!exclusiveList.contains(processItem.pkgName) && !killList.contains(processItem.pkgName)) {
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
    }
    onExamined(getContext(), killList.size(), ramTotal);
  }

  @Override
  public void execute(List... extra) {
    try {
      // The passed list replaces killList without copying, so the clear below empties the caller's
      // list as well.
      if(extra.length > 0) killList = extra[0];
      if(!TelephonyUtil.isCallStateIdle(getContext())) {
        onExecuted(getContext(), 0, 0);
        return;
      }
      long startMem;
      long endMem;
      int amount = 0;
      startMem = RamUtil.getFreeRam(getContext());
      int size = killList.size();
      // Kills run in list order with no listener progress; amount counts attempts, since kill
      // swallows errors.
      for(int i = 0; i < size; i++) {
        kill(killList.get(i));
        amount++;
      }
      killList.clear();
      endMem = RamUtil.getFreeRam(getContext());
      // Example: free RAM rising from 400 to 450 reports 50; any drop reports 0.
      onExecuted(getContext(), amount, Math.max(endMem - startMem, 0));
    } catch (Exception e) {
    }
  }

  /**
   * Restarts the package and then kills its background processes; failures are ignored, and
   * nothing is done if no ActivityManager is available.
   */
  private void kill(String pkgname) {
    if (AM() != null) {
      try {
        ActivityManager activityManager = AM();
        activityManager.restartPackage(pkgname);
        activityManager.killBackgroundProcesses(pkgname);
      } catch (Exception e) {

      }
    }
  }
    
  private ActivityManager AM() {
    return (ActivityManager)getContext().getSystemService(Context.ACTIVITY_SERVICE);
  }
    
  private PackageManager PM() {
    return getContext().getPackageManager();
  }
}
