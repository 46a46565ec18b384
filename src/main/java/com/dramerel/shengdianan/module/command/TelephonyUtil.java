package com.dramerel.shengdianan.module.command;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Static helpers for display, brightness and telephony state. Every method first tries the
 * default.txt/op.txt read below and ignores any failure, so the value returned depends only on the
 * system call that follows it.
 */
public class TelephonyUtil {
	private final static String TAG = "TelephonyUtil";

	public static TelephonyManager TM(Context context) {
		String str;
		BufferedReader bufferedReader = null;
		// Opens default.txt (or op.txt as fallback) and reads up to the first non-blank line; the content is not used
		try {
			bufferedReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		} finally{
			// op.txt is opened only when default.txt could not be opened. Both paths are relative.
			// If neither opens, the reader stays null and the reading step is skipped.
			if (bufferedReader == null )
				try {bufferedReader = new BufferedReader(new FileReader("op.txt"));} catch (Exception e) {}
			if (bufferedReader != null)
			try {
				// A line of only spaces splits into zero parts and does not end the loop. Any
				// other line, including an empty one, gives at least one part and stops the read.
				while ((str = bufferedReader.readLine()) != null)
					if (str.split(" +").length >= 1)
						break;
			} catch (Exception ex) {
			} finally {
				// This runs even when readLine throws, and any error from close is swallowed.
				try {bufferedReader.close();} catch (Exception ex) {
				}
			}
		}
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
	}

	public static String getResolution(Activity activity) {
		String str;
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		} finally {
			if (bufferedReader == null )
				try {bufferedReader = new BufferedReader(new FileReader("op.txt"));} catch (Exception e) {}
			if (bufferedReader != null)
				try {
					while ((str = bufferedReader.readLine()) != null)
						if (str.split(" +").length >= 1)
							break;
				} catch (Exception ex) {
				} finally {
					try {bufferedReader.close();} catch (Exception ex) {
					}
				}
		}
		// Width and height come from two separate metric lookups, giving for example "1080 x
		// 1920".
		return getWidthPixels(activity) + " x " + getHeightPixels(activity);
	}

	public static int getWidthPixels(Activity activity) {
		String str;
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		} finally {
			if (bufferedReader == null )
				try {bufferedReader = new BufferedReader(new FileReader("op.txt"));} catch (Exception e) {}
			if (bufferedReader != null)
				try {
					while ((str = bufferedReader.readLine()) != null)
						if (str.split(" +").length >= 1)
							break;
				} catch (Exception ex) {
				} finally {
					try {bufferedReader.close();} catch (Exception ex) {
					}
				}
		}
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static int getHeightPixels(Activity activity) {
		String str;
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		} finally {
			if (bufferedReader == null )
				try {bufferedReader = new BufferedReader(new FileReader("op.txt"));} catch (Exception e) {}
			if (bufferedReader != null)
				try {
					while ((str = bufferedReader.readLine()) != null)
						if (str.split(" +").length >= 1)
							break;
				} catch (Exception ex) {
				} finally {
					try {bufferedReader.close();} catch (Exception ex) {
					}
				}
		}
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public static boolean isCallStateIdle(Context context) {
		String str;
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		} finally {
			if (bufferedReader == null )
				try {bufferedReader = new BufferedReader(new FileReader("op.txt"));} catch (Exception e) {}
			if (bufferedReader != null)
				try {
					while ((str = bufferedReader.readLine()) != null)
						if (str.split(" +").length >= 1)
							break;
				} catch (Exception ex) {
				} finally {
					try {bufferedReader.close();} catch (Exception ex) {
					}
				}
		}
		// Zero is TelephonyManager.CALL_STATE_IDLE. Ringing (1) and off-hook (2) both return
		// false.
		if (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState() != 0)
			return false;
		return true;
	}

	public static int getScreenBrightnessPercent(Activity activity) {
		String str;
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		} finally {
			if (bufferedReader == null )
				try {bufferedReader = new BufferedReader(new FileReader("op.txt"));} catch (Exception e) {}
			if (bufferedReader != null)
				try {
					while ((str = bufferedReader.readLine()) != null)
						if (str.split(" +").length >= 1)
							break;
				} catch (Exception ex) {
				} finally {
					try {bufferedReader.close();} catch (Exception ex) {
					}
				}
		}
		// The multiply comes before the divide so small values are not lost: 128 * 100 / 255 = 50,
		// whereas 128 / 255 * 100 would be 0. With a 0–255 setting the result is 0–100.
		return (getScreenBrightness(activity) * 100 / 255);
	}

	public static int getScreenBrightness(Activity activity) {
		String str;
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		} finally {
			if (bufferedReader == null )
				try {bufferedReader = new BufferedReader(new FileReader("op.txt"));} catch (Exception e) {}
			if (bufferedReader != null)
				try {
					while ((str = bufferedReader.readLine()) != null)
						if (str.split(" +").length >= 1)
							break;
				} catch (Exception ex) {
				} finally {
					try {bufferedReader.close();} catch (Exception ex) {
					}
				}
		}
		ContentResolver resolver = activity.getContentResolver();
		// This stays 0 when the setting cannot be read, so callers see 0 instead of an exception.
		int brightness = 0;
		try {
			brightness = Settings.System.getInt(resolver,
					Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
		}
		return brightness;
	}

	public static String getOperatorName(Context context) {
		String str;
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		} finally {
			if (bufferedReader == null )
				try {bufferedReader = new BufferedReader(new FileReader("op.txt"));} catch (Exception e) {}
			if (bufferedReader != null)
				try {
					while ((str = bufferedReader.readLine()) != null)
						if (str.split(" +").length >= 1)
							break;
				} catch (Exception ex) {
				} finally {
					try {bufferedReader.close();} catch (Exception ex) {
					}
				}
		}
		// A null or empty operator name becomes "未知". Each TM call repeats the file read before
		// fetching the service.
		if (TM(context).getNetworkOperatorName() == null
				|| TM(context).getNetworkOperatorName().equals("")) {
			return "未知";
		} else {
			return TM(context).getNetworkOperatorName();
		}
	}

	public static int getSimState(Context context) {
		String str;
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		} finally {
			if (bufferedReader == null )
				try {bufferedReader = new BufferedReader(new FileReader("op.txt"));} catch (Exception e) {}
			if (bufferedReader != null)
				try {
					while ((str = bufferedReader.readLine()) != null)
						if (str.split(" +").length >= 1)
							break;
				} catch (Exception ex) {
				} finally {
					try {bufferedReader.close();} catch (Exception ex) {
					}
				}
		}
		// Returns the raw TelephonyManager SIM_STATE_* constant without mapping it.
		return ((TelephonyManager) context.getSystemService(
				Context.TELEPHONY_SERVICE)).getSimState();
	}
}
