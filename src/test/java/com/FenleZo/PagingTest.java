/*
 * Checks that every paged list and article pager asks for its next page exactly once, and that its
 * page counter stays put when a load cannot happen. Each counter is passed as an IntSupplier that
 * reads a static startpage field. keepsThePageWhenNothingLoads repeats a load offline and then
 * against an address that does not answer. pagesOnOnce drives the pager's right arrow onto the
 * last item, loadsMoreOnlyForALoadedPage uses the list footer, and leaveBeforeLoadMore leaves a
 * screen while a footer load is still pending. The tests chain these helpers across screens, so
 * each step depends on the screen the previous one left.
 */
package com.FenleZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.FenleZo.categoryfragments.FenlezoVideoViewPager;
import com.FenleZo.categoryfragments.InnerFeedPage;
import com.FenleZo.categoryfragments.NewHomePage;
import com.FenleZo.categoryfragments.PhotoGallery;
import com.FenleZo.categoryfragments.VideoViewClass;
import com.FenleZo.home.HoemPageVideoView;
import com.FenleZo.home.HomePage;
import com.FenleZo.home.HomeVideoViewpager;
import com.FenleZo.home.SideMenuPhotoGallery;
import com.FenleZo.home.SideMenuVideoClass;
import com.FenleZo.home.SideMenuVideoViewpager;
import com.FenleZo.mainpackage.HomePageVideos;
import com.FenleZo.mainpackage.HomePageVideosGridView;
import com.FenleZo.storedobject.Dumpdata;
import com.FenleZo.storedobject.StoredObjects;
import com.FenleZo.storedobject.StoredUrls;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PagingTest {

	/**
	 * The shadow of this manager lets the test swap the active network.
	 */
	static ConnectivityManager network(SideMenu menu) {
		return (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** Runs a load offline, then against a backend that does not answer, and checks the page count stays. */
	static void keepsThePageWhenNothingLoads(SideMenu menu, IntSupplier page, Runnable load) throws Exception {
		int before = page.getAsInt();
		// The current network info is saved and put back after the offline run, and innerfeed_url
		// is restored after the closed-address run. Without both restores, every later load in the
		// same test would fail as well.
		NetworkInfo online = network(menu).getActiveNetworkInfo();
		// A null active network makes the device look offline.
		shadowOf(network(menu)).setActiveNetworkInfo(null);
		load.run();
		shadowOf(network(menu)).setActiveNetworkInfo(online);
		assertEquals(before, page.getAsInt());
		String feed = StoredUrls.innerfeed_url;
		// Swapping in a closed address makes the feed request fail outright, rather than skip it
		// as the offline case does.
		StoredUrls.innerfeed_url = com.FenleZo.httppost.HttpPostClassTest.closedAddress();
		load.run();
		StoredUrls.innerfeed_url = feed;
		assertEquals(before, page.getAsInt());
	}

	/** The right arrow onto the last item asks once for the next page; one that does not load is asked for again. */
	static void pagesOnOnce(SideMenu menu, IntSupplier page) throws Exception {
		final ViewPager pager = (ViewPager) menu.findViewById(R.id.newsviewpager);
		// Moving to the second-to-last item first means the arrow click lands on the last item,
		// which triggers the request, so the counter rises by exactly one, for example from 1 to
		// 2.
		pager.setCurrentItem(pager.getAdapter().getCount() - 2);
		AppHost.settle();
		int before = page.getAsInt();
		menu.findViewById(R.id.newsdetails_right_btn).performClick();
		AppHost.settle();
		assertEquals(before + 1, page.getAsInt());
		keepsThePageWhenNothingLoads(menu, page, () -> {
			// Stepping back to count - 2 and then forward to count - 1 makes the pager land on the
			// last item again, even if it was already showing it.
			pager.setCurrentItem(pager.getAdapter().getCount() - 2);
			pager.setCurrentItem(pager.getAdapter().getCount() - 1);
			AppHost.settle();
		});
	}

	/** Load more keeps the page when nothing loads, and a screen left before it fires is left alone. */
	static void loadsMoreOnlyForALoadedPage(final SideMenu menu, IntSupplier page) throws Exception {
		keepsThePageWhenNothingLoads(menu, page, () -> {
			menu.findViewById(R.id.xlistview_footer_content).performClick();
			// Advancing the clock two seconds lets the footer's queued load fire within the run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			AppHost.settle();
		});
	}

	/**
	 * The footer is clicked, then the screen is left, by popping the back stack when back is true
	 * or else by tapping side menu row 0. Only then does the clock move, so the pending load fires
	 * after the screen is gone; callers pass as long as nothing throws.
	 */
	static void leaveBeforeLoadMore(SideMenu menu, boolean back) {
		menu.findViewById(R.id.xlistview_footer_content).performClick();
		if (back) {
			menu.getFragmentManager().popBackStack();
		} else {
			SideMenuTest.tapRow(menu, 0);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AppHost.settle();
	}

	static void tap(SideMenu menu, int listId, int position) {
		SideMenuTest.tapItem((AdapterView<?>) menu.findViewById(listId), position);
		AppHost.settle();
	}

	@Test
	public void newsListsAndArticlePagersPageOnOnce() throws Exception {
		SideMenu menu = AppHost.start();
		SideMenuTest.tapRow(menu, 1);
		AppHost.settle();
		// The first category gets the footer check, then article 2 is tapped to reach its pager.
		loadsMoreOnlyForALoadedPage(menu, () -> InnerFeedPage.startpage);
		tap(menu, R.id.newsfeed_listview, 2);
		pagesOnOnce(menu, () -> InnerFeedPage.startpage);
		ViewPager pager = (ViewPager) menu.findViewById(R.id.newsviewpager);
		// The latest-news list on the current page leads to a pager whose counter is
		// NewHomePage.startpage.
		AdapterView<?> latest = (AdapterView<?>) SideMenuTest.page(pager, StoredObjects.TeluguFeedArraylist.get(pager.getCurrentItem()).feed_Titel)
				.findViewById(R.id.viewpager_latestnewslist);
		latest.performItemClick(null, 3, 0);
		AppHost.settle();
		pagesOnOnce(menu, () -> NewHomePage.startpage);
		SideMenuTest.tapRow(menu, 1);
		AppHost.settle();
		leaveBeforeLoadMore(menu, false);
	}

	@Test
	public void videoListsAndPagersPageOnOnce() throws Exception {
		SideMenu menu = AppHost.start();
		// Three home-screen lists each open a video pager counted by HoemPageVideoView.startpage,
		// and popping the back stack returns to the home screen between them.
		tap(menu, R.id.listview_bullets, 2);
		pagesOnOnce(menu, () -> HoemPageVideoView.startpage);
		menu.getFragmentManager().popBackStack();
		AppHost.settle();
		tap(menu, R.id.listview_imgtext, 2);
		pagesOnOnce(menu, () -> HoemPageVideoView.startpage);
		menu.getFragmentManager().popBackStack();
		AppHost.settle();
		tap(menu, R.id.gridvwlist, 2);
		pagesOnOnce(menu, () -> HoemPageVideoView.startpage);
		menu.getFragmentManager().popBackStack();
		AppHost.settle();
		menu.findViewById(R.id.home_more_text).performClick();
		AppHost.settle();
		assertTrue(SideMenuTest.screen(menu) instanceof VideoViewClass);
		loadsMoreOnlyForALoadedPage(menu, () -> VideoViewClass.startpage);
		tap(menu, R.id.newsfeed_listview, 2);
		pagesOnOnce(menu, () -> InnerFeedPage.startpage);
		menu.getFragmentManager().popBackStack();
		AppHost.settle();
		leaveBeforeLoadMore(menu, true);

		// Row 6 opens the side menu video list, whose pager's latest-news item 2 then leads to a
		// home video pager.
		SideMenuTest.tapRow(menu, 6);
		AppHost.settle();
		loadsMoreOnlyForALoadedPage(menu, () -> SideMenuVideoClass.startpage);
		tap(menu, R.id.newsfeed_listview, 2);
		pagesOnOnce(menu, () -> SideMenuVideoClass.startpage);
		ViewPager pager = (ViewPager) menu.findViewById(R.id.newsviewpager);
		SideMenuTest.tapItem((AdapterView<?>) SideMenuTest.page(pager, StoredObjects.video_list.get(pager.getCurrentItem()).feed_Titel)
				.findViewById(R.id.viewpager_latestnewslist), 2);
		AppHost.settle();
		pagesOnOnce(menu, () -> HoemPageVideoView.startpage);
		SideMenuTest.tapRow(menu, 6);
		AppHost.settle();
		leaveBeforeLoadMore(menu, false);

		menu.findViewById(R.id.english_btn).performClick();
		AppHost.settle();
		// This grid list's load step only settles, with no clock advance.
		keepsThePageWhenNothingLoads(menu, () -> HomePageVideosGridView.startpage, () -> {
			menu.findViewById(R.id.xlistview_footer_content).performClick();
			AppHost.settle();
		});
		tap(menu, R.id.gridvwlist, 2);
		pagesOnOnce(menu, () -> HomePageVideosGridView.startpage);
	}

	@Test
	public void galleryListsLoadMoreOnlyForALoadedPage() throws Exception {
		SideMenu menu = AppHost.start();
		SideMenuTest.tapRow(menu, 7);
		AppHost.settle();
		loadsMoreOnlyForALoadedPage(menu, () -> SideMenuPhotoGallery.startpage);
		SideMenuTest.tapRow(menu, 7);
		AppHost.settle();
		leaveBeforeLoadMore(menu, false);

		// On a fresh PhotoGallery, one footer load takes startpage to 2 while the list keeps the
		// same wrapped adapter object, so new rows go into the existing adapter rather than a new
		// one.
		menu.fragmentcallingmethod(new PhotoGallery());
		AppHost.settle();
		AdapterView<?> list = (AdapterView<?>) menu.findViewById(R.id.newsfeed_listview);
		Object rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		menu.findViewById(R.id.xlistview_footer_content).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AppHost.settle();
		assertEquals(2, PhotoGallery.startpage);
		assertSame(rows, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter());
		loadsMoreOnlyForALoadedPage(menu, () -> PhotoGallery.startpage);
		menu.getFragmentManager().popBackStack();
		AppHost.settle();
		// A newly opened PhotoGallery starts again at page 1.
		menu.fragmentcallingmethod(new PhotoGallery());
		AppHost.settle();
		assertEquals(1, PhotoGallery.startpage);
		leaveBeforeLoadMore(menu, true);

		menu.fragmentcallingmethod(new HomePageVideos());
		AppHost.settle();
		loadsMoreOnlyForALoadedPage(menu, () -> HomePageVideos.startpage);
		leaveBeforeLoadMore(menu, true);
	}

	static void open(SideMenu menu, Fragment pager, List<Dumpdata> list, Bundle arguments) {
		// The copy is taken before clearing because list may be video_list_main itself; clearing
		// first would leave nothing to copy.
		List<Dumpdata> items = new ArrayList<Dumpdata>(StoredObjects.video_list_main);
		list.clear();
		list.addAll(items);
		arguments.putInt("page_position", 0);
		pager.setArguments(arguments);
		menu.fragmentcallingmethod(pager);
		AppHost.settle();
	}

	@Test
	public void pagersOpenedWithAListPageOnOnceAndKeepItWhenShownAgain() throws Exception {
		SideMenu menu = AppHost.start();
		// The list handed in as ARRAYLIST becomes StoredObjects.sidemenu_Video_list. After another
		// screen is opened on top and popped, that list is still the same object and the latest
		// list shows 10 rows.
		ArrayList<Dumpdata> handed = new ArrayList<Dumpdata>(StoredObjects.video_list_main);
		Bundle arguments = new Bundle();
		arguments.putSerializable("ARRAYLIST", handed);
		open(menu, new HomeVideoViewpager(), handed, arguments);
		menu.fragmentcallingmethod(new VideoViewClass());
		AppHost.settle();
		menu.getFragmentManager().popBackStack();
		AppHost.settle();
		assertSame(handed, StoredObjects.sidemenu_Video_list);
		assertEquals(10, ((AdapterView<?>) menu.findViewById(R.id.latestnewslist)).getAdapter().getCount());
		pagesOnOnce(menu, () -> HoemPageVideoView.startpage);

		// Each remaining pager is opened with the list it pages through and checked against the
		// counter class it advances. Same-named classes in both viewpagers packages are each
		// checked.
		open(menu, new SideMenuVideoViewpager(), handed, new Bundle());
		assertSame(handed, StoredObjects.sidemenu_Video_list);
		pagesOnOnce(menu, () -> SideMenuVideoClass.startpage);
		open(menu, new FenlezoVideoViewPager(), StoredObjects.teenmaarvideo_list, new Bundle());
		pagesOnOnce(menu, () -> InnerFeedPage.startpage);
		open(menu, new com.FenleZo.home.viewpagers.SideMenuNewsDataView(), StoredObjects.sidemenu_list, new Bundle());
		pagesOnOnce(menu, () -> HomePage.startpage);
		open(menu, new com.FenleZo.home.viewpagers.SideMenuCinemasViewpager(), StoredObjects.TeluguFeedArraylist, new Bundle());
		pagesOnOnce(menu, () -> HomePage.startpage);
		open(menu, new com.FenleZo.home.viewpagers.SideMenuLatestNewsViewpager(), StoredObjects.latestnews_list, new Bundle());
		pagesOnOnce(menu, () -> HomePage.startpage);
		open(menu, new com.FenleZo.home.viewpagers.SideMenuMainNewsViewpager(), StoredObjects.mainnews_list, new Bundle());
		pagesOnOnce(menu, () -> HomePage.startpage);
		open(menu, new com.FenleZo.home.viewpagers.HomeVideoMainViewpager(), StoredObjects.video_list_main, new Bundle());
		pagesOnOnce(menu, () -> HoemPageVideoView.startpage);
		open(menu, new com.FenleZo.home.viewpagers.HomeVideoTeenMarVideoViewpager(), StoredObjects.teenmaarvideo_list, new Bundle());
		pagesOnOnce(menu, () -> HoemPageVideoView.startpage);
		open(menu, new com.FenleZo.viewpagers.HomeVideoTeenMarVideoViewpager(), StoredObjects.teenmaarvideo_list, new Bundle());
		pagesOnOnce(menu, () -> HoemPageVideoView.startpage);
		open(menu, new com.FenleZo.viewpagers.SideMenuCinemasViewpager(), StoredObjects.TeluguFeedArraylist, new Bundle());
		pagesOnOnce(menu, () -> HomePage.startpage);
		open(menu, new com.FenleZo.viewpagers.SideMenuLatestNewsViewpager(), StoredObjects.latestnews_list, new Bundle());
		pagesOnOnce(menu, () -> HomePage.startpage);
		open(menu, new com.FenleZo.viewpagers.SideMenuMainNewsViewpager(), StoredObjects.mainnews_list, new Bundle());
		pagesOnOnce(menu, () -> HomePage.startpage);
		open(menu, new com.FenleZo.viewpagers.SideMenuVideoClassNavigation(), StoredObjects.video_list, new Bundle());
		pagesOnOnce(menu, () -> SideMenuVideoClass.startpage);
	}
}
