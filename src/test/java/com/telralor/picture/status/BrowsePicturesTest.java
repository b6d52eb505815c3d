/*
 * Robolectric tests of the browsing path. The launcher loads the picture table, ActivityStatus
 * shows the rows in five titled tabs, a grid tap opens the viewer, and the viewer opens the photo
 * maker with the same text. Further tests cover the no-network toasts, the fan-page button and the
 * exit dialog. Tasks run inline, and each helper idles the main looper before reading the next
 * started intent, so each step's asynchronous work is done.
 */
package com.telralor.picture.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.telralor.picture.status.adapter.ObjectQuotePicture;
import com.telralor.picture.status.object.Var;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Browsing, viewing and the main screen's extras from the launcher, with the stand-in picture
 * server up. The first test prints what the main screen shows: it is also the README's start.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsePicturesTest {
	/**
	 * Titles in the order of types "0" to "4", compared with the pager's page titles.
	 */
	private static final String[] TITLES = { "Cuộc sống", "Tình yêu", "Gia đình", "Bạn bè", "Khác" };

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Idling first lets posted work run, such as the result that starts the next screen.
	 * getNextStartedActivity then removes and returns the oldest intent that was started, or null
	 * if there is none.
	 */
	private static Intent nextStarted(android.app.Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static ActivityStatus openStatus() {
		// setup runs create, start and resume, so the splash starts its load immediately.
		ActicitySplash splash = Robolectric.buildActivity(ActicitySplash.class).setup().get();
		Intent next = nextStarted(splash);
		// The splash must have sent exactly this screen and finished, as getResultArrayFilm does
		// after sorting.
		assertEquals(ActivityStatus.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Built from the intent the splash fired, as the system would start it.
		ActivityStatus status = Robolectric.buildActivity(ActivityStatus.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return status;
	}

	private static GridView grid(ActivityStatus status, int tab) {
		ViewPager pager = (ViewPager) status.findViewById(R.id.pager);
		// A fragment pager tags each page "android:switcher:<pager id>:<position>", which is how a
		// tab's fragment, and the grid inside it, are found.
		return (GridView) status.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab).getView()
				.findViewById(R.id.gridViewPic);
	}

	@Test
	public void launcherSortsTheTableIntoFiveTabs() {
		ActivityStatus status = openStatus();
		ViewPager pager = (ViewPager) status.findViewById(R.id.pager);
		assertEquals(5, pager.getAdapter().getCount());
		for (int tab = 0; tab < 5; tab++) {
			assertEquals(TITLES[tab], pager.getAdapter().getPageTitle(tab));
			GridView grid = grid(status, tab);
			// Each tab is expected to hold two rows, ten rows in all.
			assertEquals(2, grid.getCount());
			StringBuilder shown = new StringBuilder(TITLES[tab] + ":");
			for (int i = 0; i < 2; i++) {
				ObjectQuotePicture row = (ObjectQuotePicture) grid.getItemAtPosition(i);
				// Rows are expected in id order, two per tab: tab 2 holds ids 5 and 6, so its
				// files are thumb5.png and thumb6.png.
				int id = tab * 2 + i + 1;
				// Checks that the splash joined the base URL to the served file name.
				assertEquals(Var.urlThumb + "thumb" + id + ".png", row.getThumbpicture());
				assertEquals(Var.urlPicture + "picture" + id + ".png", row.getUrlpicture());
				// Line breaks are printed as " / " so that each status fits on one printed line.
				shown.append("\n  ").append(row.getDescription().replace("\n", " / "));
			}
			// Only prints the text each tab shows; it asserts nothing.
			System.out.println(shown);
		}
	}

	@Test
	public void noNetworkOrFailedLoadShowsToast() {
		Context context = RuntimeEnvironment.getApplication();
		String message = context.getString(R.string.no_network_load);
		// With no active network, the splash shows the toast as soon as it is created and starts
		// no load.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		ActicitySplash splash = Robolectric.buildActivity(ActicitySplash.class).setup().get();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		// Reset so that the next assert sees only the toast from the null callback.
		ShadowToast.reset();
		// A null result shows the same toast, and no screen is started.
		splash.getResultArrayFilm(null);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(splash));
	}

	@Test
	public void tapInGridOpensViewerThenPhotoMaker() {
		ActivityStatus status = openStatus();
		GridView grid = grid(status, 0);
		// Position 1 in tab 0 is the second life row, id 2, so the viewer should receive
		// picture2.png.
		grid.performItemClick(null, 1, 1);
		Intent show = nextStarted(status);
		ActicityShowPhoto viewer = Robolectric.buildActivity(ActicityShowPhoto.class, show).setup().get();
		// The status of that row, a two-line text.
		String text = "Mỗi ngày là một món quà\nHãy sống trọn vẹn";
		assertEquals(text, ((TextView) viewer.findViewById(R.id.tv_show_status)).getText().toString());
		assertEquals(Var.urlPicture + "picture2.png", show.getStringExtra("urlpicture"));

		viewer.findViewById(R.id.btn_make_photo).performClick();
		Intent make = nextStarted(viewer);
		// The viewer forwards the text unchanged under "stt", and the maker shows it.
		assertEquals(text, make.getStringExtra("stt"));
		ActivityMakePhoto maker = Robolectric.buildActivity(ActivityMakePhoto.class, make).setup().get();
		assertEquals(text, ((TextView) maker.findViewById(R.id.tv_show_quotes)).getText().toString());
	}

	@Test
	public void mainScreenFanPageAndExitDialog() {
		ActivityStatus status = openStatus();
		// The fan-page button fires ACTION_VIEW with the page address as data.
		status.findViewById(R.id.btn_fanpage).performClick();
		Intent page = nextStarted(status);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://www.facebook.com/sample.fanpage/", page.getDataString());

		// The network is removed so that the toast on the cancel path can be seen.
		shadowOf((ConnectivityManager) status.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		status.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Cancel in the exit dialog, with no network, shows the no-network toast and keeps the
		// screen open.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		assertEquals(status.getString(R.string.no_network_load), ShadowToast.getTextOfLatestToast());
		assertTrue(!status.isFinishing());

		status.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A second back and yes finishes the screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertTrue(status.isFinishing());
	}
}
