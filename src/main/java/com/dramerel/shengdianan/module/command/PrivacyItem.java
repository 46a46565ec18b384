/*
 * Holds one selectable entry and its child entries for a list. Each child is added to the subchild
 * list, and its size is reported both as a size and through the IChild child-size method.
 * checkInstalled walks the candidate package names and records the first one found installed.
 * Marking an entry installed through setInstalled also sets its selected flag to the same value.
 */
package com.dramerel.shengdianan.module.command;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivacyItem implements IChild{
	public static final String TAG="PrivacyItem";
	public boolean isSupportAutomatic=false;
	public boolean isSupportApplock=false;
	public boolean isSupportSearch=false;
	public boolean isInstalled;
	public boolean isSelected;
	public String installedPackage;
	public String key;
	public int id;
	public String iconUri;
	public String iconFontId;
	public String name;
	public String pkgName;
	public String intentClass;
	public String intentPackage;
	public String clsName;
	public String detail;
	public String[] packages;
	public long size;
	public int amount;
	public List<PrivacyItem> subchild;

	/**
	 * Key "9" is the only key that turns on search support; a null key throws here, because equals
	 * is called on it.
	 */
	public PrivacyItem(String key) {
		this.key=key;
		subchild=new ArrayList<>();
		if (key.equals("9"))
			isSupportSearch=true;
	}

	public boolean isInstalled() {
		return isInstalled;
	}

	/**
	 * Selection follows install state, so an installed entry starts selected and an uninstalled
	 * one is cleared; the new install flag is returned.
	 */
	public boolean setInstalled(boolean is) {
		this.isInstalled=is;
		setSelected(is);
		return isInstalled();
	}

	/**
	 * Candidates are tried in array order and the loop stops at the first installed one. If none
	 * is installed, the earlier install flag and package are left unchanged.
	 */
	public boolean checkInstalled(Context context) {
		if (packages!=null) {
			for (int i=0;i<packages.length;i++) {
				if (PackageUtil.isPackageInstalled(context,packages[i])) {
					setInstalledPackage(packages[i]);
					setInstalled(true);
					break;
				}
			}
		}
		// Both parts are needed: after setInstalled(true) with no package recorded, this returns
		// false.
		return isInstalled() && !TextUtils.isEmpty(getInstalledPackage());
	}

	public boolean isSelected() {
		return isSelected;
	}

	public boolean setSelected(boolean is) {
		this.isSelected=is;
		return isSelected();
	}

	public boolean toggleSelected() {
		return setSelected(!isSelected());
	}

	//子项不具有，
	//父项为安装的包名   Recyclebin 无效值为null
	public String getInstalledPackage() {
		return installedPackage;
	}

	public void setInstalledPackage(String pkg) {
		this.installedPackage=pkg;
	}

	//子项表示大小
	public long getSize() {
		return size;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public long getChildSize() {
		return size;
	}

	public void addSubchild(PrivacyItem child) {
		subchild.add(child);
	}
}
