/*
 * Robolectric tests of the SDK's device and app helpers, with a fresh activity handed to
 * TalriTia.initGame before each one. They cover where the device token comes from, the screen,
 * date and IP strings, the meta-data fallback with its toast, the new-app scan, the online check
 * and version parsing from the package info.
 */
package com.talritia.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.util.DisplayMetrics;

import com.talritia.sdk.TalriTia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DeviceFactsTest {
	private Activity act;

	@Before
	public void launch() {
		act = Robolectric.buildActivity(Activity.class).setup().get();
		TalriTia.initGame(act);
	}

	@Test
	public void deviceTokenPrefersAndroidId() {
		// A non-empty ANDROID_ID set here comes back unchanged as the token.
		Settings.Secure.putString(act.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		assertEquals("a1b2", DeviceToken.getDeviceToken());
		Settings.Secure.putString(act.getContentResolver(), Settings.Secure.ANDROID_ID, "");
		// Without the phone permission the telephony fallback gives nothing.
		assertNull(DeviceToken.getDeviceToken(act));
	}

	@Test
	public void osFacts() {
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The expected size is width and height joined by "*", as in "480*800".
		assertEquals(dm.widthPixels + "*" + dm.heightPixels, OSUtil.getScreenSize());
		assertTrue(OSUtil.GetDateString().matches("\\d{4}-\\d\\d-\\d\\d"));
		for (String ip : OSUtil.getLocalIpAddress().split(";")) {
			// Addresses are joined by ";"; an empty piece is allowed, but a loopback address is
			// not.
			assertTrue(ip, ip.isEmpty() || (ip.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") && !ip.startsWith("127.")));
		}
	}

	@Test
	public void metaDataFallsBackToMinusOneWithAToast() {
		assertEquals("arrowdefense", TalriTia.getGameKey());
		// A missing key gives the string "-1" and posts a toast; idling the main looper lets the
		// toast appear before the test reads it.
		assertEquals("-1", OSUtil.getApplicationMetaData("NO_SUCH_KEY"));
		ShadowLooper.idleMainLooper();
		assertEquals("未正确配置 TALRITIA_game_key,请检查", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newAppsAreThoseMissingFromTheOldList() {
		install("com.example.user", 0);
		install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
		// Three kinds of app: a user app, a plain system app, and an updated system app, which the
		// scan counts like a user app.
		install("com.example.updated", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
		// With null as the old list, every counted app is new.
		HashMap<String, String> all = OSUtil.getNewApp(null);
		assertEquals("com.example.user", all.get("com.example.user")); // a styled label
		assertTrue(all.containsKey("com.example.updated"));
		assertFalse(all.containsKey("com.example.system"));
		HashMap<String, String> old = new HashMap<String, String>();
		old.put("com.example.user", "user");
		// An app already in the old list is left out, even when the old list gives it a different
		// label.
		assertFalse(OSUtil.getNewApp(old).containsKey("com.example.user"));
	}

	@Test
	public void onlineOnlyWithAConnectedNetwork() {
		assertTrue(NetUtilEx.isOnline());
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network isOnline is false, and the overload given null says false as
		// well.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(NetUtilEx.isOnline());
		assertFalse(NetUtilEx.isOnline(null));
	}

	@Test
	public void versionComesFromTheManifest() {
		assertEquals(1, VersionHelper.getVersionCode());
		assertEquals("1.2", VersionHelper.getVersion());
		assertEquals(1, VersionHelper.getMajorVersion());
		assertEquals(2, VersionHelper.getMinorVersion());
		// Editing the shadow's mutable package info changes what VersionHelper reads next, so
		// nothing is cached between calls.
		PackageInfo info = shadowOf(act.getPackageManager()).getInternalMutablePackageInfo(act.getPackageName());
		info.versionName = "1.3";
		assertEquals(3, VersionHelper.getMinorVersion());
		// Major and minor are the first two dot-separated numbers: "3.1.0" gives 3 and 1.
		info.versionName = "3.1.0";
		assertEquals(3, VersionHelper.getMajorVersion());
		assertEquals(1, VersionHelper.getMinorVersion());
	}

	private void install(String name, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		info.applicationInfo.flags = flags;
		// The label lookup returns nonLocalizedLabel, so each app's label equals its package name.
		info.applicationInfo.nonLocalizedLabel = new SpannableString(name);
		shadowOf(act.getPackageManager()).installPackage(info);
	}
}
