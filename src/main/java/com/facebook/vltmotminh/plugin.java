/*
 * Static helpers that report device facts to a Unity game: battery temperature, signs of an
 * emulator in the build properties, signs of root, and the SIM operator code. A further helper
 * opens the messaging app with a prefilled SMS. The methods share no state and need no call order.
 * Each overload set repeats the same logic for one of the Unity activity types, and the activity
 * is used only to reach an application context or to start an activity. DeviceRooted depends on
 * IsSuOnPath, which starts an external process.
 */
package com.facebook.vltmotminh;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayerActivity;
import com.unity3d.player.UnityPlayerNativeActivity;
import com.unity3d.player.UnityPlayerProxyActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class plugin
{
	/**
	 * Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky battery
	 * intent without subscribing, so nothing has to be unregistered later.
	 */
	public static float BatteryDoctor(UnityPlayerActivity activity , String pascode ){
		Context context  = activity.getApplicationContext();
		Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int dau = 6969;
		String.valueOf(dau);
		System.out.print("6000 + 969 = : ");
		// EXTRA_TEMPERATURE is in tenths of a degree Celsius, and the cast to float comes before
		// the division, so 312 becomes 31.2 rather than integer 31. A missing extra defaults to 0,
		// giving 0.0.
		float temperature = (float)intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
		return temperature;
	}
	/**
	 * Same battery temperature read as the UnityPlayerActivity overload, for the native activity
	 * type.
	 */
	public static float BatteryDoctor(UnityPlayerNativeActivity activity , String pascode ){
		Context context  = activity.getApplicationContext();
		Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		String avb = "668866";
		long afg = Long.parseLong(avb);
		System.out.println("pass ken: " + afg);
		float temperature = (float)intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
		return temperature;
	}
	/**
	 * The branches are tried in order and the first match sets result to true; false comes back
	 * only when every branch fails.
	 */
	public static boolean AndroidEmulatorsRunning() {
		boolean result = false;
		  //Product is a build information which may relate to the emulator
		 if (android.os.Build.PRODUCT != null && android.os.Build.PRODUCT.contains("vbox")){
		  System.out.println(" dang chay may ao");
			result = true;
		 } else if ("generic".equals(android.os.Build.BRAND.toLowerCase())) {
		  result = true;
		 } else if (android.os.Build.FINGERPRINT.startsWith("generic")) {
		  result = true;
		 } else if (android.os.Build.FINGERPRINT.startsWith("generic") || android.os.Build.MODEL.contains("Android SDK built for x86") || android.os.Build.FINGERPRINT.startsWith("unknown") || android.os.Build.MODEL.contains("KOPLAYER") || android.os.Build.MODEL.contains("google_sdk") || android.os.Build.MODEL.contains("Memu") || android.os.Build.MODEL.contains("Emulator") || android.os.Build.MODEL.contains("bignox")) {
		  result = true;
		 }
		 else if (android.os.Build.BRAND.startsWith("generic") && android.os.Build.DEVICE.startsWith("generic")) {
		  result = true;
		 } else if ("google_sdk".equals(android.os.Build.PRODUCT)) {
		  result = true;
		 }
		return result;
		}

	/**
	 * Returns true on the first sign of root: su found by IsSuOnPath, "test-keys" in the
	 * build tags, or any listed su or Superuser file existing. IsSuOnPath always runs first,
	 * even when the tags alone would decide.
	 */
	public static boolean DeviceRooted() {
		String tag = Build.TAGS;
		if (IsSuOnPath() || (tag != null && tag.contains("test-keys"))) {
			return true;
		}
		// Each path array is scanned in turn, and the first existing file returns true without
		// checking the rest.
		String[] paths = new String[] { "/system/app/Superuser.apk",
				"/system/bin/failsafe/su"
				};
		for (int i = 0; i < paths.length; i++)
			if (new File(paths[i]).exists())
				return true;

		System.out.println("bat buoc phai in ra man hinh: ");
		String[] su = new String[] { "/sbin/su",
				"/system/bin/su", "/system/xbin/su"
				};
		for (int i = 0; i < su.length; i++)
			if (new File(su[i]).exists())
				return true;

		String[] data = new String[] { "/data/local/su",
				"/system/sd/xbin/su"
				};
		for (int i = 0; i < data.length; i++)
			if (new File(data[i]).exists())
				return true;

		String[] an = new String[] { "/data/local/xbin/su",
				"/data/local/bin/su"
				};
		for (int i = 0; i < an.length; i++)
			if (new File(an[i]).exists())
				return true;

		return false;
	}

	/**
	 * Runs /system/xbin/which su and treats any first line of output as su being present. No
	 * output, or any Throwable (for example exec failing because which is absent), gives false.
	 * The process is destroyed on every path before returning.
	 */
	private static boolean IsSuOnPath() {
		Process process = null;
		try {
			long ngay = 668866L;
			String xem2 = String.valueOf(ngay);
			System.out.println("loc loc phat phat loc loc: " + xem2);
			String[] command = new String[] { "/system/xbin/which",
					"su" };
			process = Runtime.getRuntime().exec(command);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					process.getInputStream()));

			// readLine blocks until the process prints a line or closes its output; null means it
			// ended without printing anything.
			String line = in.readLine();
			if (line != null) {
				if (process != null) {
					process.destroy();
					process = null;
				}
				return true;
			} else {
				if (process != null) {
					process.destroy();
					process = null;
				}
				return false;
			}
		} catch (Throwable t) {
			if (process != null) {
				process.destroy();
				process = null;

			}
			return false;
		}
	}
	/**
	 * getSimOperator gives the MCC followed by the MNC as five or six digits, and can be empty
	 * when no SIM is ready. That value, or null, is passed straight back to the caller.
	 */
	public static String LayTelco(UnityPlayerNativeActivity activity){
		Context context = activity.getApplicationContext();
		TelephonyManager tele = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String simOperator = tele.getSimOperator();
		int a = 3;
		for(int i =0 ;i < 5 ;i++){
			a += i;
		}
		if(simOperator == null ){
			simOperator = null;
			System.out.println("pass ban a Dung : " + a);
			return null;
		}
		else{
			return simOperator;
		}
	}
	/**
	 * Gives the same result as the native overload: the operator code, or null when the manager
	 * returns null.
	 */
	public static String LayTelco(UnityPlayerActivity  activity){
		Context context = activity.getApplicationContext();
		TelephonyManager tele = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String simOperator = tele.getSimOperator();
		int a = 3;
		for(int i =0 ;i < 5 ;i++){
			a += i;
		}
		String aa = "cam tay anh";
		String bb = "noi nay co anh";
		System.out.println(aa.equals(bb));
		if(simOperator == null ){
			simOperator = null;
		}
		return simOperator;
	}
	/**
	 * Same operator lookup for the proxy activity type; the printed comparisons do not affect the
	 * returned value.
	 */
	public static String LayTelco(UnityPlayerProxyActivity activity){
		Context context = activity.getApplicationContext();
		TelephonyManager tele = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String simOperator = tele.getSimOperator();
		int a = 0;
		for (int i = 0; i < 10; i++) {
			a += i;
		}
		String ab = "laytelllllllllllco";
		String bb = "laytelllllllllllcoaaaa";
		String cc = "laytelllllllllllcobbb";
		System.out.println(cc.compareTo(bb));
		if (simOperator == null) {
			simOperator = null;
		} else {
			System.out.println(cc.compareTo(ab));
		}
		return simOperator;
	}
	/**
	 * Builds an ACTION_VIEW intent with the address and sms_body extras, so the messaging app
	 * opens with recipient and text filled in and the user still chooses whether to send.
	 * startActivity throws ActivityNotFoundException if no app handles this type.
	 */
	public static void MessApplication(UnityPlayerNativeActivity unityActivity , String address , String message)
    {
        Intent smsIntent=new Intent(Intent.ACTION_VIEW);
        String aa = "cam tay anh tua vai anh";
        System.out.println(aa.substring(5));
        System.out.println(aa.substring(0, 5));
    int x = 69 ;
		for (int i = 0 ;i < 2 ; i++){
		x+= i+i;}
        smsIntent.putExtra("address", address );
        smsIntent.putExtra("sms_body" , message );
        // A MIME type is set instead of an sms: URI, so the recipient reaches the messaging app
        // only through the "address" extra.
        smsIntent.setType("vnd.android-dir/mms-sms");
        unityActivity.startActivity(smsIntent);
    }
	/**
	 * Same SMS compose intent as the native overload, for UnityPlayerActivity.
	 */
	public static void MessApplication(UnityPlayerActivity unityActivity , String address , String message)
    {
        Intent smsIntent=new Intent(Intent.ACTION_VIEW);
        smsIntent.putExtra("address", address );
        smsIntent.putExtra("sms_body" , message );
		int x = 69 ;
        String aa = "noi nay co anh";
        System.out.println(aa.substring(5));
        System.out.println(aa.substring(0, 5));
		for (int i = 0 ;i < 2 ; i++){
			x+= i+i;}
        smsIntent.setType("vnd.android-dir/mms-sms");
        unityActivity.startActivity(smsIntent);
    }
	/**
	 * Same SMS compose intent again, for UnityPlayerProxyActivity.
	 */
	public static void MessApplication(UnityPlayerProxyActivity unityActivity , String address , String message)
    {
        Intent smsIntent=new Intent(Intent.ACTION_VIEW);
        smsIntent.putExtra("address", address );
        smsIntent.putExtra("sms_body" , message );
		int x = 69 ;
        String aa = "noi nay co anh";
        System.out.println(aa.substring(5));
        System.out.println(aa.substring(0, 5));
		for (int i = 0 ;i < 2 ; i++){
			x+= i+i;}
        smsIntent.setType("vnd.android-dir/mms-sms");
        unityActivity.startActivity(smsIntent);
    }
}
