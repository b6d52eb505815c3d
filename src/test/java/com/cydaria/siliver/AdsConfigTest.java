/*
 * Robolectric tests checking that opening ActivityStatus stores the ads settings and ad apps. With
 * a network, the preferences and the ad table end up holding the served values; with no network,
 * they stay empty and first-install stays 0. AsyncTasks run on the calling thread and the main
 * looper is idled, so each request and its callback have finished before the asserts.
 */
package com.cydaria.siliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cydaria.siliver.data.CodeData;
import com.cydaria.siliver.data.PreferenceData;
import com.telralor.picture.status.ActivityStatus;
import com.telralor.picture.status.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** ActivityStatus asks the stand-in ads server for its settings and ad apps. */
@RunWith(RobolectricTestRunner.class)
public class AdsConfigTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void runTasksInline() {
		// A Runnable::run executor makes AsyncTask work run on the calling thread instead of a
		// background pool.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private void openStatus() {
		Robolectric.buildActivity(ActivityStatus.class).setup();
		// Idling runs work posted to the main thread, such as results delivered after the task's
		// work is done.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void storesServedSettingsAndAdApps() {
		openStatus();
		// The notification icon kept in preferences is the app's icon_notification.
		assertEquals(R.drawable.icon_notification, PreferenceData.getDrawableNotification(context));
		assertEquals("1011010", PreferenceData.getStatus(context));
		assertEquals("Chào mừng bạn", PreferenceData.getNotif(context));
		assertEquals(8, PreferenceData.getTimeStartAds(context));
		assertEquals(22, PreferenceData.getTimeStopAds(context));
		// Keys missing from the served answer read back as null.
		assertNull(PreferenceData.getKeyUserStartapp(context));
		assertNull(PreferenceData.getKeyAdmob(context));
		assertEquals(1, PreferenceData.getFirstInstall(context));
		// The stored status "1011010" starts with 1, so isLoadAds gives true.
		assertTrue(new MyCodeJar(context, 0).isLoadAds(context));
		// Any of the five served app names can be read back, so the assert accepts each of them.
		assertTrue(Arrays.asList("Ảnh Đẹp", "Nhạc Hay", "Truyện Cười", "Lịch Việt", "Thời Tiết")
				.contains(CodeData.getPacketAds(context).getNameapp()));
	}

	@Test
	public void noNetworkStoresNothing() {
		// With no active network, nothing gets stored: status and ad name stay null and
		// first-install stays 0.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		openStatus();
		assertNull(PreferenceData.getStatus(context));
		assertNull(CodeData.getPacketAds(context).getNameapp());
		assertEquals(0, PreferenceData.getFirstInstall(context));
	}
}
