/*
 * Robolectric tests that drive the SideMenu activity from AppHost.start() through drawer rows,
 * action bar buttons, bottom buttons, grids, pagers and back presses, and then check which
 * fragment sits in frame_container or which activity was started next. Each test is one sequence:
 * every step acts on the screen the step before left behind, so reordering steps changes what is
 * tapped. The StoredObjects static lists and flags hold the loaded data between steps, and some
 * tests write to them to steer which branch the menu takes. The screen helper settles queued work
 * before it reads the fragment, so each check sees committed transactions and finished loads.
 */
package com.FenleZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.FenleZo.categoryfragments.InnerFeedPage;
import com.FenleZo.categoryfragments.LivetvIP;
import com.FenleZo.categoryfragments.Youtube_newActivity;
import com.FenleZo.home.HoemPageVideoView;
import com.FenleZo.home.SideMenuPhotoGallery;
import com.FenleZo.home.SideMenuVideoClass;
import com.FenleZo.settings.SettingsActivity;
import com.FenleZo.storedobject.StoredObjects;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

	/**
	 * Settles first because fragment transactions and background loads are queued; reading the
	 * container before that would return the fragment that was shown before the tap.
	 */
	static Fragment screen(SideMenu menu) {
		AppHost.settle();
		return menu.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	/**
	 * Steps the main looper in 16 ms frames 120 times (about 1.9 s of simulated time) and calls
	 * computeScroll after each frame so the drawer's settle animation moves on; with no pumping
	 * the drawer stays partway and isDrawerOpen does not report the final state.
	 */
	static void pumpDrawer(DrawerLayout drawer) {
		for (int i = 0; i < 120; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			drawer.computeScroll();
		}
	}

	/**
	 * Clicks with a null view and id 0, so only the position matters; positions index the drawer
	 * adapter, whose count follows StoredObjects.Categoriesarray.
	 */
	static void tapRow(SideMenu menu, int position) {
		ListView list = (ListView) menu.findViewById(R.id.list_slidermenu);
		list.performItemClick(null, position, 0);
	}

	@Test
	public void menuButtonTogglesTheDrawerAndRowsOpenTheirScreens() throws Exception {
		SideMenu menu = AppHost.start();
		DrawerLayout drawer = (DrawerLayout) menu.findViewById(R.id.drawer_lay);
		View menuButton = menu.getActionBar().getCustomView().findViewById(R.id.action_home_btn);
		menuButton.performClick();
		pumpDrawer(drawer);
		// The drawer's child view here is the list itself, so the list is what is asked about.
		assertTrue(drawer.isDrawerOpen(menu.findViewById(R.id.list_slidermenu)));
		menuButton.performClick();
		pumpDrawer(drawer);
		assertFalse(drawer.isDrawerOpen(menu.findViewById(R.id.list_slidermenu)));

		// The expected row-to-screen mapping is 1 → InnerFeedPage, 6 → SideMenuVideoClass, 7 →
		// SideMenuPhotoGallery, 0 → HoemPageVideoView.
		tapRow(menu, 1);
		assertTrue(screen(menu) instanceof InnerFeedPage);
		tapRow(menu, 6);
		assertTrue(screen(menu) instanceof SideMenuVideoClass);
		tapRow(menu, 7);
		assertTrue(screen(menu) instanceof SideMenuPhotoGallery);
		tapRow(menu, 0);
		assertTrue(screen(menu) instanceof HoemPageVideoView);
		// Picks the last row by size() - 1, so the check follows however many categories the
		// backend returned.
		tapRow(menu, StoredObjects.Categoriesarray.size() - 1);
		assertTrue(screen(menu) instanceof LivetvIP);
	}

	@Test
	public void actionBarOpensSettingsAndLiveTv() throws Exception {
		SideMenu menu = AppHost.start();
		View bar = menu.getActionBar().getCustomView();
		bar.findViewById(R.id.action_settings).performClick();
		// getNextStartedActivity removes the intent from the queue, so the later call sees only
		// the player launch.
		assertEquals(SettingsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		bar.findViewById(R.id.action_livetv).performClick();
		// With livetype left at its loaded value, the live TV button swaps in the LivetvIP
		// fragment instead of starting an activity.
		assertTrue(screen(menu) instanceof LivetvIP);

		// Setting livetype to "youtube" makes the same button start Youtube_newActivity instead.
		StoredObjects.livetype = "youtube";
		bar.findViewById(R.id.action_livetv).performClick();
		Intent player = shadowOf(menu).getNextStartedActivity();
		assertEquals(Youtube_newActivity.class.getName(), player.getComponent().getClassName());
		// Builds the player from the captured intent so it receives the same extras the menu sent.
		Youtube_newActivity activity = Robolectric.buildActivity(Youtube_newActivity.class, player).setup().get();
		assertEquals(StoredObjects.livetype_link, shadowOf((android.webkit.WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
		// Expects livetv_id to be 0 after the player has started.
		assertEquals(0, StoredObjects.livetv_id);
	}

	/**
	 * Searches only the pages the ViewPager currently has attached, matching on the title text
	 * because child order need not follow adapter positions; it throws AssertionError when no
	 * attached page carries the title.
	 */
	public static View page(android.support.v4.view.ViewPager pager, String title) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (((android.widget.TextView) child.findViewById(R.id.news_details_title_text)).getText().toString().equals(title)) {
				return child;
			}
		}
		throw new AssertionError("no page " + title);
	}

	/**
	 * Same click as tapRow, but for any AdapterView, such as a grid or a list.
	 */
	static void tapItem(android.widget.AdapterView<?> list, int position) {
		list.performItemClick(null, position, 0);
	}

	@Test
	public void bottomButtonsOpenTheirGridsWhoseVideosOpenThePlayer() throws Exception {
		SideMenu menu = AppHost.start();
		android.widget.Button full = (android.widget.Button) menu.findViewById(R.id.english_btn);
		full.performClick();
		assertTrue(screen(menu) instanceof com.FenleZo.mainpackage.HomePageVideosGridView);
		// The pressed bottom button is expected to switch its text to the white colour resource.
		assertEquals(menu.getResources().getColor(R.color.white), full.getCurrentTextColor());
		assertEquals("Full Episodes", ((android.widget.TextView) menu.findViewById(R.id.home_mainnews_text)).getText().toString());
		android.widget.GridView grid = (android.widget.GridView) menu.findViewById(R.id.gridvwlist);
		// Five episodes plus one footer row; after one footer click the count becomes ten plus the
		// footer.
		assertEquals(5 + 1, grid.getAdapter().getCount());
		assertEquals("Full Episode 12", StoredObjects.video_list.get(0).feed_Titel);
		menu.findViewById(R.id.xlistview_footer_content).performClick();
		AppHost.settle();
		assertEquals(10 + 1, grid.getAdapter().getCount());

		// The grid's position 1 opens the pager at item 1. Episodes run downward from 12, so that
		// page is titled "Full Episode 11".
		tapItem(grid, 1);
		assertTrue(screen(menu) instanceof com.FenleZo.mainpackage.HomeMainVideoViewpagerClass);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) menu.findViewById(R.id.newsviewpager);
		assertEquals(1, pager.getCurrentItem());
		page(pager, "Full Episode 11").findViewById(R.id.youtube_videoplay).performClick();
		Intent player = shadowOf(menu).getNextStartedActivity();
		assertEquals(Youtube_newActivity.class.getName(), player.getComponent().getClassName());
		// The play button copies the link of video_list item 1 into video_id_play before starting
		// the player.
		assertEquals(StoredObjects.video_list.get(1).video_Video_link, StoredObjects.video_id_play);
		// The last episode shown asks for the page after the grid's two.
		pager.setCurrentItem(9);
		// Settles so the page request made by the move finishes before counting.
		AppHost.settle();
		// Pages of five give 5 + 5 = 10; the third request adds the last two, for 12, with "Full
		// Episode 1" at index 11.
		assertEquals(12, pager.getAdapter().getCount());
		assertEquals("Full Episode 1", StoredObjects.video_list.get(11).feed_Titel);

		// This bottom button returns to the video home screen.
		menu.findViewById(R.id.v6videos_btn).performClick();
		assertTrue(screen(menu) instanceof HoemPageVideoView);
	}

	@Test
	public void videoHomeSectionsOpenTheirPagersWhoseArrowsPageOn() throws Exception {
		SideMenu menu = AppHost.start();
		// Row 2 of the bullet list opens HomeVideoLatestVideoViewpager; popping the back stack and
		// settling returns to the home screen for the next tap.
		tapItem((android.widget.AdapterView<?>) menu.findViewById(R.id.listview_bullets), 2);
		assertTrue(screen(menu) instanceof com.FenleZo.home.viewpagers.HomeVideoLatestVideoViewpager);
		menu.getFragmentManager().popBackStack();
		AppHost.settle();
		// Opens the same section twice and expects 7 items both times, so a repeat visit must
		// replace teenmaarvideo_list rather than add to it.
		for (int visit = 0; visit < 2; visit++) {
			tapItem((android.widget.AdapterView<?>) menu.findViewById(R.id.listview_imgtext), 4);
			assertTrue(screen(menu) instanceof com.FenleZo.home.SideFenlezoVideoViewPager);
			assertEquals(7, StoredObjects.teenmaarvideo_list.size());
			menu.getFragmentManager().popBackStack();
			AppHost.settle();
		}
		// Grid item 3 opens the main pager at item 3.
		tapItem((android.widget.AdapterView<?>) menu.findViewById(R.id.gridvwlist), 3);
		assertTrue(screen(menu) instanceof com.FenleZo.viewpagers.HomeVideoMainViewpager);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) menu.findViewById(R.id.newsviewpager);
		assertEquals(3, pager.getCurrentItem());
		// The right arrow moves one page to 4 and, after settling, the main list and the pager
		// count are both 7, up from the 5 loaded at start.
		menu.findViewById(R.id.newsdetails_right_btn).performClick();
		AppHost.settle();
		assertEquals(4, pager.getCurrentItem());
		assertEquals(7, StoredObjects.video_list_main.size());
		assertEquals(7, pager.getAdapter().getCount());
		// The left arrow steps back to 3 with no settle, so the move is expected to be immediate.
		menu.findViewById(R.id.newsdetails_left_btn).performClick();
		assertEquals(3, pager.getCurrentItem());

		menu.getFragmentManager().popBackStack();
		AppHost.settle();
		// The "more" text opens VideoViewClass, whose first row opens VideoViewpagerClass.
		menu.findViewById(R.id.home_more_text).performClick();
		assertTrue(screen(menu) instanceof com.FenleZo.categoryfragments.VideoViewClass);
		tapItem((android.widget.AdapterView<?>) menu.findViewById(R.id.newsfeed_listview), 0);
		assertTrue(screen(menu) instanceof com.FenleZo.categoryfragments.VideoViewpagerClass);
	}

	@Test
	public void activeAdsFillTheBannerContainersAndInactiveOnesHideThem() throws Exception {
		SideMenu menu = AppHost.start();
		android.widget.LinearLayout bottom = (android.widget.LinearLayout) menu.findViewById(R.id.linearLayout_bottom);
		// The bottom container is expected to hold exactly one AdView, whose unit id comes from
		// the backend's ad details.
		assertEquals("bottom-banner", ((com.google.android.gms.ads.AdView) bottom.getChildAt(0)).getAdUnitId());
		assertEquals(1, bottom.getChildCount());
		menu.findViewById(R.id.english_btn).performClick();
		AppHost.settle();
		tapItem((android.widget.AdapterView<?>) menu.findViewById(R.id.gridvwlist), 0);
		AppHost.settle();
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) menu.findViewById(R.id.newsviewpager);
		// The middle banner goes inside the page of the opened episode, so it is found through
		// that page.
		android.view.ViewGroup middle = (android.view.ViewGroup) page(pager, "Full Episode 12").findViewById(R.id.googlead_layout);
		assertEquals("middle-banner", ((com.google.android.gms.ads.AdView) middle.getChildAt(0)).getAdUnitId());

		// Marks every ad in the first shared ad-details record inactive; screens built after this
		// read the new statuses.
		StoredObjects.addetails_array.get(0).g_bottom_ad_status = "inactive";
		StoredObjects.addetails_array.get(0).g_middle_ad_status = "inactive";
		StoredObjects.addetails_array.get(0).self_ad_status = "inactive";
		// Tapping drawer row 0 rebuilds the home screen, which then hides the bottom banner
		// container.
		tapRow(menu, 0);
		AppHost.settle();
		assertEquals(View.GONE, bottom.getVisibility());
		tapItem((android.widget.AdapterView<?>) menu.findViewById(R.id.gridvwlist), 0);
		AppHost.settle();
		pager = (android.support.v4.view.ViewPager) menu.findViewById(R.id.newsviewpager);
		// On the rebuilt home screen, grid item 0 opens the page titled "Featured Video 7", where
		// both the Google and the own ad layouts are expected to be GONE.
		View article = page(pager, "Featured Video 7");
		assertEquals(View.GONE, article.findViewById(R.id.googlead_layout).getVisibility());
		assertEquals(View.GONE, article.findViewById(R.id.newad_layout).getVisibility());
	}

	@Test
	public void categoriesArrivingAfterTheMenuStoppedStillOpenTheirScreen() throws Exception {
		// Takes the intent the splash screen started and builds SideMenu from it, so the menu gets
		// the same extras as in a real launch.
		Intent next = shadowOf(AppHost.launch().get()).getNextStartedActivity();
		org.robolectric.android.controller.ActivityController<SideMenu> controller = Robolectric.buildActivity(SideMenu.class, next).setup();
		AppHost.settle();
		// Requests the category and then pauses, saves state and stops before settling, so the
		// response arrives while the activity is stopped.
		controller.get().button_gomethod("english");
		controller.pause().saveInstanceState(new android.os.Bundle()).stop();
		AppHost.settle();
		// After restart, HomePage is still expected in the container, so the late result must not
		// be lost.
		controller.start().resume();
		assertTrue(screen(controller.get()) instanceof com.FenleZo.home.HomePage);
	}

	@Test
	public void backStepsThroughPagersAndAsksBeforeLeavingTheHomeScreen() throws Exception {
		SideMenu menu = AppHost.start();
		tapItem((android.widget.AdapterView<?>) menu.findViewById(R.id.listview_bullets), 1);
		AppHost.settle();
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) menu.findViewById(R.id.newsviewpager);
		assertEquals(1, pager.getCurrentItem());
		// Back inside a pager steps one page back; the 500 ms idle lets delayed work run before
		// the check.
		menu.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(0, pager.getCurrentItem());
		// Back on the first page leaves the pager and returns to HoemPageVideoView.
		menu.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(screen(menu) instanceof HoemPageVideoView);

		// On the home screen the first back only shows a toast, and the second one raises the exit
		// dialog.
		menu.onBackPressed();
		assertEquals("Please click BACK again to exit", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		menu.onBackPressed();
		android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do You Want To Exit?", shadowOf(dialog).getMessage().toString());
		// checkActivities(true) makes startActivity fail for intents nothing resolves, so the
		// store view intent gets a resolve entry first.
		shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
				android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.FenleZo")), new android.content.pm.ResolveInfo());
		shadowOf(menu.getApplication()).checkActivities(true);
		// The neutral button is expected to start a view intent for the app's store page.
		dialog.getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://play.google.com/store/apps/details?id=com.FenleZo", shadowOf(menu).getNextStartedActivity().getDataString());
		// The positive button finishes the menu.
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}
}
