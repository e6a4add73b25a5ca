/*
 * Output is printed instead of asserted, so any mix of properties can be tried without failing the
 * run. Device state goes in first: the battery broadcast, the SIM operator and the Build fields.
 * Only after the activity is built are the plug-in methods called, in a fixed order. The SMS
 * intent is read back after MessApplication.
 */
package com.facebook.vltmotminh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * Does the Unity game's part: sets a phone up from system properties, starts the chosen Unity
 * activity and calls the plug-in's statics by name, as Unity's Java bridge does. Run it with
 * mvn -q test -Dtest=UnityHostExample -Dtemperature=315 -Dsim=45204 -Daddress=0901234567 -Dmessage=hello
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
	@Test
	public void run() throws Exception {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		// An absent property leaves the extra out. A non-numeric value makes parseInt throw and
		// ends the run.
		if (System.getProperty("temperature") != null)
			battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.parseInt(System.getProperty("temperature")));
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
		// If the sim property is unset, null is passed as the operator.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(System.getProperty("sim"));
		// Build fields are overridden only when their property is given. Otherwise Robolectric's
		// defaults stay.
		if (System.getProperty("brand") != null) ShadowBuild.setBrand(System.getProperty("brand"));
		if (System.getProperty("product") != null) ShadowBuild.setProduct(System.getProperty("product"));
		if (System.getProperty("model") != null) ShadowBuild.setModel(System.getProperty("model"));
		if (System.getProperty("fingerprint") != null) ShadowBuild.setFingerprint(System.getProperty("fingerprint"));
		if (System.getProperty("device") != null) ShadowBuild.setDevice(System.getProperty("device"));
		if (System.getProperty("tags") != null) ShadowBuild.setTags(System.getProperty("tags"));

		// The activity property is a simple class name inside com.unity3d.player. An unknown name
		// throws ClassNotFoundException, and a non-Activity class makes asSubclass throw.
		Class<? extends Activity> type = Class.forName("com.unity3d.player."
				+ System.getProperty("activity", "UnityPlayerActivity")).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type).setup().get();
		System.out.println("activity: " + type.getSimpleName());
		call("BatteryDoctor", activity, "");
		call("LayTelco", activity);
		call("MessApplication", activity, System.getProperty("address"), System.getProperty("message"));
		// This is null when no activity was started, for example when MessApplication is missing
		// for this class.
		Intent sms = shadowOf(activity).getNextStartedActivity();
		if (sms != null)
			System.out.println("MessApplication started: " + sms.getAction() + " " + sms.getType() + " address=" + sms.getStringExtra("address")
					+ " sms_body=" + sms.getStringExtra("sms_body"));
		System.out.println("AndroidEmulatorsRunning: " + plugin.AndroidEmulatorsRunning());
		System.out.println("DeviceRooted: " + plugin.DeviceRooted());
	}

	/** Looks a static up by name for the activity's class and the given Strings, and prints what it returns. */
	private static void call(String name, Activity activity, String... rest) throws Exception {
		// The first parameter type is the activity's runtime class, and getMethod matches declared
		// types exactly. For a UnityPlayerProxyActivity with two strings the lookup is
		// (UnityPlayerProxyActivity, String, String).
		Class<?>[] types = new Class<?>[rest.length + 1];
		Object[] args = new Object[rest.length + 1];
		types[0] = activity.getClass();
		args[0] = activity;
		for (int i = 0; i < rest.length; i++) {
			types[i + 1] = String.class;
			args[i + 1] = rest[i];
		}
		try {
			Method method = plugin.class.getMethod(name, types);
			// The receiver is null because only statics are called.
			Object result = method.invoke(null, args);
			// Void methods print nothing. A null result prints as "null".
			if (method.getReturnType() != void.class)
				System.out.println(name + ": " + result);
		} catch (NoSuchMethodException e) {
			// The plug-in has no overload for this exact activity class and String count.
			System.out.println(name + ": missing for " + activity.getClass().getSimpleName());
		}
	}
}
