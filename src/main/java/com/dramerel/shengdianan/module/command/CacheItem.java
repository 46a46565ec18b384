/*
 * A Parcelable record of one app's cache size, name, package and icon URI, so items can be passed
 * between Android components.
 */
package com.dramerel.shengdianan.module.command;

import android.os.Parcel;
import android.os.Parcelable;

public class CacheItem implements Parcelable {

	public static final Parcelable.Creator<CacheItem> CREATOR = new Parcelable.Creator<CacheItem>() {

		@Override
		public CacheItem createFromParcel(Parcel source) {
			return new CacheItem(source);
		}

		@Override
		public CacheItem[] newArray(int size) {
			return new CacheItem[size];
		}

	};

	public long cacheSize;
	public String iconUri;
	public String appName;
	public String pkgName;
	/**
	 * This field is not written to the parcel, so an item read back from a parcel is always
	 * checked again.
	 */
	public boolean checked = true;

	/**
	 * Reads fields in the exact order writeToParcel writes them: size, app name, package, icon
	 * URI. Changing the order on one side alone misreads the rest.
	 */
	private CacheItem(Parcel source) {
		cacheSize = source.readLong();
		appName = source.readString();
		pkgName = source.readString();
		iconUri = source.readString();
	}

	public CacheItem(String pkgName, String appName, long cacheSize) {
		this.pkgName = pkgName;
		this.appName = appName;
		this.cacheSize = cacheSize;
		iconUri = "package://" + pkgName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(cacheSize);
		dest.writeString(appName);
		dest.writeString(pkgName);
		dest.writeString(iconUri);
	}

}
