/*
 * Checks the Splashscreen launch path under two conditions. With a network, AppHost.launch() runs
 * the splash, which saves the default settings, finishes itself, and hands over to a SideMenu
 * filled from the backend. With no active network, the splash shows a toast, starts nothing and
 * stays open.
 */
package com.FenleZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.FenleZo.home.HoemPageVideoView;
import com.FenleZo.storedobject.StoredObjects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {

	@Test
	public void firstRunWritesDefaultsAndOpensTheMenuFilledFromTheBackend() throws Exception {
		ActivityController<Splashscreen> splash = AppHost.launch();
		// On first run the splash is expected to have saved the "notify" default as "on".
		assertEquals("on", StoredObjects.getsaveddata(splash.get(), "notify"));
		assertTrue(splash.get().isFinishing());
		SideMenu menu = AppHost.start();
		ListView drawer = (ListView) menu.findViewById(R.id.list_slidermenu);
		assertEquals(StoredObjects.Categoriesarray.size(), drawer.getAdapter().getCount());
		// The drawer's row titles come from the backend's category names, in the order they
		// arrive.
		assertEquals("వార్తలు", SideMenu.navDrawerItems.get(1).title);
		assertEquals("live", StoredObjects.livetype);
		assertTrue(menu.getFragmentManager().findFragmentById(R.id.frame_container) instanceof HoemPageVideoView);
		// Five main videos means only the first page was loaded at startup.
		assertEquals(5, StoredObjects.video_list_main.size());
	}

	@Test
	public void withoutANetworkItStaysOnTheSplashAndSaysSo() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network info is what makes the splash treat the device as offline.
		shadowOf(manager).setActiveNetworkInfo(null);
		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
		// Settles so the queued toast is shown before it is read.
		AppHost.settle();
		assertEquals("No InterNet..", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(!splash.isFinishing());
	}
}
