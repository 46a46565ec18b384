/*
 * Static helpers that read screen size and brightness from an Activity, and call, SIM and operator
 * state from the system TelephonyManager; nothing is cached, so each call queries the system
 * again.
 */
package com.dramerel.shengdianan.module.command;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Static helpers for display, brightness and telephony state.
 */
public class TelephonyUtil {
	private final static String TAG = "TelephonyUtil";

	/**
	 * Casts the telephony system service. The other methods here use it or repeat the same lookup
	 * inline.
	 */
	public static TelephonyManager TM(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
	}

	/**
	 * Width comes first, e.g. "1080 x 1920". Width and height are read from two separate metric
	 * queries.
	 */
	public static String getResolution(Activity activity) {
		return getWidthPixels(activity) + " x " + getHeightPixels(activity);
	}

	public static int getWidthPixels(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static int getHeightPixels(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public static boolean isCallStateIdle(Context context) {
		// Ringing and off-hook both return false.
		if (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState() != TelephonyManager.CALL_STATE_IDLE)
			return false;
		return true;
	}

	/**
	 * Integer arithmetic on a 0–255 scale: a stored 128 gives 128 * 100 / 255 = 12800 / 255 = 50
	 * (50.19 truncated), 255 gives 100, and 0 gives 0.
	 */
	public static int getScreenBrightnessPercent(Activity activity) {
		return (getScreenBrightness(activity) * 100 / 255);
	}

	/**
	 * If the setting cannot be read, the exception is ignored and 0 is returned, so
	 * getScreenBrightnessPercent then reports 0.
	 */
	public static int getScreenBrightness(Activity activity) {
		ContentResolver resolver = activity.getContentResolver();
		int brightness = 0;
		try {
			brightness = Settings.System.getInt(resolver,
					Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
		}
		return brightness;
	}

	/**
	 * The operator name is fetched from TelephonyManager up to three times.
	 */
	public static String getOperatorName(Context context) {
		// A null or empty operator name becomes "未知".
		if (TM(context).getNetworkOperatorName() == null
				|| TM(context).getNetworkOperatorName().equals("")) {
			return "未知";
		} else {
			return TM(context).getNetworkOperatorName();
		}
	}

	/**
	 * Returns one of TelephonyManager's SIM_STATE_* constants.
	 */
	public static int getSimState(Context context) {
		return ((TelephonyManager) context.getSystemService(
				Context.TELEPHONY_SERVICE)).getSimState();
	}
}
