/*
 * Device, network and lifecycle helpers. Persistent values live in PreferManager: getIMEI caches
 * its identifier under "imei", and appendUrl prefixes relative paths with "host_name".
 * getAdresseMAC tries the WifiInfo address first. When that equals the marshmallowMacAddress
 * constant, it falls back to the wlan0 NetworkInterface and then to the sysfs file. The lifecycle
 * checks combine an Activity test with Fragment add/detach state, so getActivity returns a host
 * only while it is usable.
 */
package com.dradalio.duo.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dradalio.duo.sp.PreferManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class AppUtils {
	
	/**
	 * Returns true only when a manager exists, an active network exists, and it reports both
	 * connected and CONNECTED; any exception yields false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(cm == null)
				return false;
			NetworkInfo nwi = cm.getActiveNetworkInfo();
			if(nwi == null)
				return false;
			if(!nwi.isConnected())
				return false;
			if(nwi.getState() == NetworkInfo.State.CONNECTED)
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 获得SIM卡唯一标识
	 */
	@SuppressLint("MissingPermission")
	public static String getSimID(Context context) {
		// The empty string is returned when no TelephonyManager is available or the call throws;
		// otherwise the SIM serial is passed through as the service gives it.
		String simid = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager == null)
				return simid;
			String imei = telephonyManager.getSimSerialNumber();
			simid = imei;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return simid;
	}
	
	/**
	 * Null counts as dead, and objects that are neither Activity nor Fragment count as alive. A
	 * fragment is dead if its host activity is dead or it is not added or is detached.
	 */
	public static boolean isActivityFragmentDead(Object who) {
		if (who == null) {
			return true;
		}
		if (who instanceof Activity) {
		 	return isActivityDead((Activity) who);
		} else if (who instanceof android.app.Fragment || who instanceof android.support.v4.app.Fragment) {
			if (who instanceof android.app.Fragment) {
				Fragment fragment = (Fragment) who;
			 	if (isActivityDead(fragment.getActivity())) {
					return true;
				} else {
				 	return isAppFragmentDead(fragment);
				}
			} else {
				android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) who;
				if (isActivityDead(fragment.getActivity())) {
					return true;
				} else {
					return isV4AppFragmentDead(fragment);
				}
			}
		}
		return false;
	}
	
	private static boolean isActivityDead(Activity activity) {
	 	if (activity == null) {
			return true;
		} else if (activity.isFinishing()) {
			return true;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
				&& activity.isDestroyed()) {
			return true;
		}
		return false;
	}
	
	private static boolean isAppFragmentDead(android.app.Fragment fragment) {
		if (!fragment.isAdded()) {
			return true;
		} else if (fragment.isDetached()) {
			return true;
		}
		return false;
	}
	
	private static boolean isV4AppFragmentDead(android.support.v4.app.Fragment fragment) {
		if (!fragment.isAdded()) {
			return true;
		} else if (fragment.isDetached()) {
			return true;
		}
		return false;
	}
	
	public static boolean isActivity(Object who) {
		if (who == null) {
			return false;
		} else if (who instanceof Activity) {
		 	return true;
		}
		return false;
	}
	
	public static boolean isFragment(Object who) {
		if (who == null) {
			return false;
		} else if (who instanceof android.app.Fragment || who instanceof android.support.v4.app.Fragment) {
		 	return true;
		}
		return false;
	}
	
	/**
	 * Returns the activity itself, or a fragment's host, only when isActivityFragmentDead says it
	 * is alive; otherwise null, so callers must null-check before showing UI.
	 */
	public static Activity getActivity(Object who) {
		if (who == null) {
			return null;
		} else if (isActivity(who) && !isActivityFragmentDead(who)) {
		 	return (Activity) who;
		} else if (isFragment(who) && !isActivityFragmentDead(who)) {
			if (who instanceof android.support.v4.app.Fragment) {
				return ((android.support.v4.app.Fragment) who).getActivity();
			} else if (who instanceof android.app.Fragment) {
				return ((android.app.Fragment) who).getActivity();
			}
		}
		return null;
	}
	
	public static void callServicePhone(Context context, String phoneNum) {
		if(context == null)
			return;
		if(TextUtils.isEmpty(phoneNum))
			return;
		Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phoneNum));
		// NEW_TASK lets the dialer start even when context is an Application or Service, which
		// toFadeIn starts without a transition.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    AnimUtils.toFadeIn(context, intent);
	}

	public static String appendUrl(String url){
		String temp = url.toLowerCase(Locale.ENGLISH);
		if(temp.startsWith("http://") || temp.startsWith("https://"))
			return url;
		return PreferManager.getString("host_name", "") + url;
	}

	@SuppressLint("MissingPermission")
	public static String getIMEI(Context context) {
		String imei = "";
		// The identifier is computed once and persisted; later calls skip the lookup and return
		// the stored value, which matters because getUUID gives a new random value each call.
		if(StringUtils.isEmpty(PreferManager.getString("imei",""))){
			// Above P a random UUID is always used instead of querying the telephony service.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
				imei = getUUID();
			} else {
				try {
					TelephonyManager telephonyManager = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					if (telephonyManager == null) {
						imei = getUUID();
					} else {
						if (TextUtils.isEmpty(telephonyManager.getDeviceId())) {
							// From API 23 an empty default device id triggers a lookup for slot 0
							// before falling back to a random UUID.
							if (Build.VERSION.SDK_INT >= 23) {
								imei = telephonyManager.getDeviceId(0);
								if (TextUtils.isEmpty(imei)) {
									imei = getUUID();
								}
							} else {
								imei = getUUID();
							}
						} else {
							imei = telephonyManager.getDeviceId();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					imei = getUUID();
				}
			}
			PreferManager.setString("imei",imei);
		}
		// The result is re-read from preferences rather than returning imei directly, so the
		// caller always gets exactly what was persisted.
		return PreferManager.getString("imei","");
	}

	@SuppressLint("MissingPermission")
	public static String getUUID() {
		// The string is a random int, then one digit per Build field (its length mod 10; a
		// 7-letter BRAND gives 7), then another random int. Because of the random parts, two calls
		// never share a source.
		String m_szDevIDShort = ((int) (Math.random() * System.currentTimeMillis())) + "" +
				(Build.BOARD.length()%10)+ (Build.BRAND.length()%10) +
				(Build.CPU_ABI.length()%10) + (Build.DEVICE.length()%10) +
				(Build.DISPLAY.length()%10) + (Build.HOST.length()%10) +
				(Build.ID.length()%10) + (Build.MANUFACTURER.length()%10) +
				(Build.MODEL.length()%10) + (Build.PRODUCT.length()%10) +
				(Build.TAGS.length()%10) + (Build.TYPE.length()%10) +
				(Build.USER.length()%10) +
				((int) (Math.random() * System.currentTimeMillis()));

		String serial;
		UUID deviceUuid;
		try {
			// getSerial() may throw without permission; fall back to a random value
			serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
			// Its hash becomes the UUID's high 64 bits (sign-extended from an int) and the
			// serial's hash the low 64 bits.
			deviceUuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
		} catch (Exception e) {
			// When reading the serial throws, a random number string takes its place, so a UUID is
			// still produced.
			serial = ((int) (Math.random() * System.currentTimeMillis()))+"";
			deviceUuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
		}
		return deviceUuid.toString();
	}
	
	/**
	 * Returns the unrounded float product, e.g. 10dp at density 2.75 gives 27.5; dip2px rounds
	 * instead.
	 */
	public static float dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return  dpValue * scale;
	} 
	
	public static String getDeviceBrand(){
		return Build.BRAND;
	}
	
	/**
	 * Order of attempts: the WifiInfo address unless it equals marshmallowMacAddress, then wlan0
	 * via NetworkInterface, then the sysfs file. An exception in the fallbacks returns
	 * marshmallowMacAddress itself, and a missing WifiInfo or address returns "".
	 */
	public static String getAdresseMAC(Context context) {

		WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMan.getConnectionInfo();

		if( wifiInfo != null && marshmallowMacAddress.equals(wifiInfo.getMacAddress())){
			String result = null;
			try {
				result = getAdressMacByInterface();
				// A null here means wlan0 was not found or listing failed, while "" (no hardware
				// address) is returned as is without trying the file.
				if (result != null) {
					return result;
				} else {
					result = getAddressMacByFile(wifiMan);
					return result;
				}
			} catch (IOException e) {
				Log.e("MobileAccess", "Erreur lecture propriete Adresse MAC");
			} catch (Exception e) {
				Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
			}
		} else {
			if( wifiInfo != null && wifiInfo.getMacAddress() != null) {
				return wifiInfo.getMacAddress();
			} else {
				return "";
			}
		}
		return marshmallowMacAddress;
	}

	/**
	 * Retourne l'adresse MAC en utilisant la classe NetworkInterface
	 **/
	private static String getAdressMacByInterface() {
		try {
			// Only the interface named wlan0, matched case-insensitively, is read; other
			// interfaces are skipped.
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				if (nif.getName().equalsIgnoreCase("wlan0")) {
					byte[] macBytes = nif.getHardwareAddress();
					if (macBytes == null) {
						return "";
					}

					StringBuilder res1 = new StringBuilder();
					for (byte b : macBytes) {
						// Each byte becomes two upper-case hex digits plus a colon, e.g. bytes
						// 0x0A,0x1B give "0A:1B:", and the trailing colon is removed below.
						res1.append(String.format("%02X:",b));
					}
					if (res1.length() > 0) {
						res1.deleteCharAt(res1.length() - 1);
					}
					return res1.toString();
				}
			}
		} catch (Exception e) {
			Log.e("MobileAcces","Erreur lecture propriete Adresse MAC ");
		}
		return null;
	}

	/**
	 * 通过读取设备系统文件获取设备的mac地址
	 *
	 * @param wifiMan
	 * @return
	 * @throws Exception
	 */
	private static String getAddressMacByFile(WifiManager wifiMan) throws Exception {
		String ret;
		// The prior Wi-Fi state is saved so the finally block can restore it after the radio is
		// switched on for the read.
		int wifiState = wifiMan.getWifiState();

		wifiMan.setWifiEnabled(true);
		try {
			File fl = new File(fileAddressMac);
			FileInputStream fin = new FileInputStream(fl);
			ret = crunchifyGetStringFromStream(fin);
			fin.close();
		} finally {
			// Only a prior WIFI_STATE_ENABLED leaves Wi-Fi on; any other prior state, including
			// enabling, turns it off again.
			boolean enabled = WifiManager.WIFI_STATE_ENABLED == wifiState;
			wifiMan.setWifiEnabled(enabled);
		}
		return ret;
	}

	/**
	 * Convert a IS to a String.
	 *
	 * @param is
	 *            the InputStream to read from
	 * @return the Stringified version of the InputStream
	 */
	private static String crunchifyGetStringFromStream(InputStream is) throws IOException {

		// A null stream gives "". Otherwise the text is decoded as UTF-8 in 2048-char chunks until
		// read returns -1, and the stream is closed in finally even on failure.
		if (is != null) {
			Writer writer = new StringWriter();

			char[] buffer = new char[2048];
			try {
				Reader reader = new BufferedReader(new InputStreamReader(is,
						"UTF-8"));
				int n;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
			} finally {
				is.close();
			}
			return writer.toString();
		} else {
			return "";
		}
	}
	private static final String fileAddressMac = "/sys/class/net/wlan0/address";
	private static final String marshmallowMacAddress = "02:00:00:00:00:00";

	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before truncation rounds to nearest for positive values, e.g. 14sp at
		// scaledDensity 1.5 is 21.0 + 0.5, which gives 21.
		return (int) (spValue * fontScale + 0.5f);
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static boolean isMeizuFlymeOS() {
		String meizuFlymeOSFlag  = getMeizuFlymeOSFlag();

		if (TextUtils.isEmpty(meizuFlymeOSFlag)) {
			return false;
		}
		// The display id is matched case-insensitively, so "Flyme 8.0" and "FLYME" both count; an
		// empty or unreadable property gives false.
		return meizuFlymeOSFlag.toLowerCase().contains("flyme");
	}

	public static String getMeizuFlymeOSFlag() {
		return getSystemProperty("ro.build.display.id", "");
	}

	public static String getMIUIVersionName() {
		return getSystemProperty("ro.miui.ui.version.name", "");
	}

	private static String getSystemProperty(String propName, String defaultValue) {
		String value = defaultValue;
		try {
			// android.os.SystemProperties is reached by reflection because the SDK does not expose
			// it; any lookup or invocation failure leaves defaultValue.
			Class <?>cls = Class.forName("android.os.SystemProperties");
			value = (String) cls.getMethod("get", String.class, String.class).invoke(cls, propName, defaultValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 隐藏键盘
	 */
	public static void hideSoftKeyboard(View view) {
		if (view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// The keyboard is hidden for the window the view belongs to, so the view must be
			// attached to give a valid token.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/***
	 * 获取系统版本是否为6.0及以上
	 */
	public static boolean isMoreSdk22() {
		// Despite the name, this returns true from API 23 upward.
		if (Build.VERSION.SDK_INT >= 23) {
			return true;
		} else {
			return false;
		}
	}
	//手机品牌
	public static String getPhoneType(){
		String phoneType = android.os.Build.MANUFACTURER;
		return phoneType;
	}
	//手机型号
	public static String getPhoneModel(){
		String phoneModel = android.os.Build.MODEL;
		return phoneModel;
	}

	//andorid版本
	public static String getAndVersionName(){
		return android.os.Build.VERSION.RELEASE;
	}

	public static boolean isUrl(String url){
		// Null or empty gives false; otherwise it uses the same case-insensitive scheme test as
		// appendUrl.
		if(TextUtils.isEmpty(url)) return false;
		String path = url.toLowerCase(Locale.ENGLISH);
		return path.startsWith("http://") || path.startsWith("https://");
	}
}
