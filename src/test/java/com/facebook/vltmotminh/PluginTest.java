/*
 * Robolectric tests that pin down what the plug-in's static methods must return for faked device
 * state. The faked state is a sticky battery broadcast, Build fields set through ShadowBuild, and
 * the shadowed TelephonyManager's SIM operator. Helpers put that state in place before each call.
 * Each Unity activity class is started through the full lifecycle so the plug-in receives a live
 * Activity. For the SMS case the test checks the intent the activity was asked to start, since
 * there is no return value to check.
 */
package com.facebook.vltmotminh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayerActivity;
import com.unity3d.player.UnityPlayerNativeActivity;
import com.unity3d.player.UnityPlayerProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class PluginTest
{
	/**
	 * setup() runs create, start and resume, so the activity is attached to the test application
	 * before any plug-in call.
	 */
	private static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/**
	 * A null temperature leaves the extra out entirely. The zero test relies on that. The
	 * broadcast is sticky, so it stays available after sending to code that later asks for the
	 * last battery intent.
	 */
	private static void battery(Integer temperature) {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		if (temperature != null)
			battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature);
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
	}

	@Test
	public void batteryTemperatureIsInDegrees() {
		// The extra is in tenths of a degree, so 315 must come back as 31.5. A delta of 0 demands
		// the exact float.
		battery(315);
		assertEquals(31.5f, plugin.BatteryDoctor(start(UnityPlayerActivity.class), "pass"), 0f);
		assertEquals(31.5f, plugin.BatteryDoctor(start(UnityPlayerNativeActivity.class), "pass"), 0f);
	}

	@Test
	public void batteryWithoutTemperatureIsZero() {
		// With no temperature extra present, the expected reading is 0.
		battery(null);
		assertEquals(0f, plugin.BatteryDoctor(start(UnityPlayerActivity.class), "pass"), 0f);
	}

	/**
	 * Resets all five fields to one real handset's values. Each emulator check then changes a
	 * single sign from a known negative baseline.
	 */
	private static void phone() {
		ShadowBuild.setBrand("samsung");
		ShadowBuild.setProduct("a52qxx");
		ShadowBuild.setModel("SM-A525F");
		ShadowBuild.setDevice("a52q");
		ShadowBuild.setFingerprint("samsung/a52qxx/a52q:13/TP1A/A525FXXU4:user/release-keys");
	}

	@Test
	public void realPhoneIsNoEmulator() {
		phone();
		assertFalse(plugin.AndroidEmulatorsRunning());
	}

	@Test
	public void eachEmulatorSignIsSeen() {
		// Each block restores the baseline first, so only the field changed after it can turn the
		// result true.
		phone();
		ShadowBuild.setProduct("vbox86p");
		assertTrue(plugin.AndroidEmulatorsRunning());
		phone();
		ShadowBuild.setBrand("Generic");
		assertTrue(plugin.AndroidEmulatorsRunning());
		phone();
		ShadowBuild.setFingerprint("generic/sdk/generic:5.1/LMY47/eng.build:eng/test-keys");
		assertTrue(plugin.AndroidEmulatorsRunning());
		phone();
		ShadowBuild.setFingerprint("unknown");
		assertTrue(plugin.AndroidEmulatorsRunning());
		phone();
		ShadowBuild.setModel("bignox");
		assertTrue(plugin.AndroidEmulatorsRunning());
		phone();
		// Brand and device are changed together here as one case.
		ShadowBuild.setBrand("generic_x86");
		ShadowBuild.setDevice("generic_x86");
		assertTrue(plugin.AndroidEmulatorsRunning());
		phone();
		ShadowBuild.setProduct("google_sdk");
		assertTrue(plugin.AndroidEmulatorsRunning());
	}

	@Test
	public void rootShowsInTestKeys() {
		// Only the Build tags differ between these two calls: test-keys must read as rooted and
		// release-keys must not.
		ShadowBuild.setTags("test-keys");
		assertTrue(plugin.DeviceRooted());
		ShadowBuild.setTags("release-keys");
		assertFalse(plugin.DeviceRooted());
	}

	@Test
	public void simOperatorComesBackFromEachActivity() {
		TelephonyManager tele = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The operator string must come back unchanged from all three activity types. After it is
		// cleared to null, the result must be null.
		shadowOf(tele).setSimOperator("45204");
		assertEquals("45204", plugin.LayTelco(start(UnityPlayerActivity.class)));
		assertEquals("45204", plugin.LayTelco(start(UnityPlayerNativeActivity.class)));
		assertEquals("45204", plugin.LayTelco(start(UnityPlayerProxyActivity.class)));
		shadowOf(tele).setSimOperator(null);
		assertNull(plugin.LayTelco(start(UnityPlayerNativeActivity.class)));
	}

	private static void assertComposer(Activity activity) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each check sees
		// the intent from the call just before it.
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("0901234567", sms.getStringExtra("address"));
		assertEquals("hello", sms.getStringExtra("sms_body"));
	}

	@Test
	public void smsComposerGetsNumberAndText() {
		// Each activity type is started separately, and the composer is checked on the same
		// activity that was passed in.
		UnityPlayerActivity unity = start(UnityPlayerActivity.class);
		plugin.MessApplication(unity, "0901234567", "hello");
		assertComposer(unity);
		UnityPlayerNativeActivity nativeActivity = start(UnityPlayerNativeActivity.class);
		plugin.MessApplication(nativeActivity, "0901234567", "hello");
		assertComposer(nativeActivity);
		UnityPlayerProxyActivity proxy = start(UnityPlayerProxyActivity.class);
		plugin.MessApplication(proxy, "0901234567", "hello");
		assertComposer(proxy);
	}
}
