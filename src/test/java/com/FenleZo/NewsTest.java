/*
 * Drives the app under Robolectric, starting from AppHost.start(), to check the news category
 * screens. Side menu rows open feed fragments whose first rows and load-more footers are checked.
 * Tapping an article opens a pager whose video, gallery and latest-news links are followed, and
 * the share buttons build their text with a short or a long link. One test builds a
 * MyViewPagerAdapter directly to check that each page hides its own spinner. All results are read
 * back from StoredObjects static lists, so each check must come after the action that fills them.
 */
package com.FenleZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.FenleZo.categoryfragments.InnerFeedPage;
import com.FenleZo.categoryfragments.NewDetailsView;
import com.FenleZo.categoryfragments.News_DataView;
import com.FenleZo.categoryfragments.PhotoGalleryInnerView;
import com.FenleZo.categoryfragments.Youtube_newActivity;
import com.FenleZo.storedobject.StoredObjects;
import com.FenleZo.storedobject.StoredUrls;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * Clicks a side menu row by position and returns whatever fragment then sits in
	 * frame_container, so callers can check its type. The null view and 0 id mean only the
	 * position matters.
	 */
	static Fragment open(SideMenu menu, int row) {
		((AdapterView<?>) menu.findViewById(R.id.list_slidermenu)).performItemClick(null, row, 0);
		AppHost.settle();
		return menu.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Builds row 0 from the adapter with no recycled view, so the row reflects the adapter's
	 * current first item rather than a view already on screen.
	 */
	static View firstRow(SideMenu menu) {
		AdapterView<?> list = (AdapterView<?>) menu.findViewById(R.id.newsfeed_listview);
		return list.getAdapter().getView(0, null, list);
	}

	/**
	 * Finds a pager page through SideMenuTest.page by the feed_Titel of the list item at that
	 * position, not by the pager's child index.
	 */
	static View page(ViewPager pager, java.util.List<com.FenleZo.storedobject.Dumpdata> list, int position) {
		return SideMenuTest.page(pager, list.get(position).feed_Titel);
	}

	@Test
	public void categoryFeedsAskForTheirOwnItemsAndPageOn() throws Exception {
		SideMenu menu = AppHost.start();
		assertTrue(open(menu, 1) instanceof InnerFeedPage);
		// Items count down, so index i of the first category's list is titled with number 7 - i:
		// index 0 ends in 7, and index 4 ends in 3 in the next test.
		assertEquals("వార్త 7", text(firstRow(menu), R.id.filmtext));
		assertEquals(StoredObjects.TeluguFeedArraylist.get(0).feed_Date, text(firstRow(menu), R.id.filmtext_date));
		// Opening the first category also fills latestnews_list, here with 5 items.
		assertEquals(5, StoredObjects.latestnews_list.size());
		menu.findViewById(R.id.xlistview_footer_content).performClick();
		// The clock is moved on two seconds so the load queued by the footer click can fire before
		// settling.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AppHost.settle();
		assertEquals(7, StoredObjects.TeluguFeedArraylist.size());

		// Each of rows 2 to 5 and 8 opens a category whose own first row ends in 7, so a category
		// that kept the previous category's rows would fail.
		open(menu, 2);
		assertEquals("సినిమా వార్త 7", text(firstRow(menu), R.id.filmtext));
		open(menu, 3);
		assertEquals("Bithiri Sathi 7", text(firstRow(menu), R.id.filmtext));
		open(menu, 4);
		assertEquals("Fenlezo News 7", text(firstRow(menu), R.id.filmtext));
		open(menu, 5);
		assertEquals("Video 7", text(firstRow(menu), R.id.filmtext));
		open(menu, 8);
		assertEquals("Gallery 7", text(firstRow(menu), R.id.filmtext));
	}

	@Test
	public void articlePagesShowTheTappedArticleAndLeadOn() throws Exception {
		SideMenu menu = AppHost.start();
		open(menu, 1);
		((AdapterView<?>) menu.findViewById(R.id.newsfeed_listview)).performItemClick(null, 4, 0);
		AppHost.settle();
		assertTrue(menu.getFragmentManager().findFragmentById(R.id.frame_container) instanceof NewDetailsView);
		ViewPager pager = (ViewPager) menu.findViewById(R.id.newsviewpager);
		assertEquals(4, pager.getCurrentItem());
		assertEquals(7, StoredObjects.TeluguFeedArraylist.size());
		View article = page(pager, StoredObjects.TeluguFeedArraylist, 4);
		assertEquals("వార్త 3", text(article, R.id.news_details_title_text));
		assertEquals(StoredObjects.TeluguFeedArraylist.get(4).feed_Date, text(article, R.id.news_details_date_text));
		assertEquals("వార్త 3: the full text of this item.", text(article, R.id.news_details_content_text));
		// Item 4 carries a video, so its play area is visible, while item 3's is gone; item 4 has
		// no gallery area.
		assertEquals(View.VISIBLE, article.findViewById(R.id.youtube_videoplay_main).getVisibility());
		assertEquals(View.GONE, page(pager, StoredObjects.TeluguFeedArraylist, 3).findViewById(R.id.youtube_videoplay_main).getVisibility());
		assertEquals(View.GONE, article.findViewById(R.id.gallery_list_lay).getVisibility());

		// The play tap starts the player activity and leaves item 4's feed_Video_link in
		// StoredObjects.video_id_play.
		article.findViewById(R.id.youtube_videoplay).performClick();
		Intent player = shadowOf(menu).getNextStartedActivity();
		assertEquals(Youtube_newActivity.class.getName(), player.getComponent().getClassName());
		assertEquals(StoredObjects.TeluguFeedArraylist.get(4).feed_Video_link, StoredObjects.video_id_play);

		// The right arrow moves to item 5, which has a gallery. Tapping its third image opens
		// PhotoGalleryInnerView with gallery_list_inner holding the same images at the same
		// indices.
		menu.findViewById(R.id.newsdetails_right_btn).performClick();
		AppHost.settle();
		View withGallery = page(pager, StoredObjects.TeluguFeedArraylist, 5);
		assertEquals(View.VISIBLE, withGallery.findViewById(R.id.gallery_list_lay).getVisibility());
		AdapterView<?> gallery = (AdapterView<?>) withGallery.findViewById(R.id.gallery_listview);
		gallery.performItemClick(null, 2, 0);
		AppHost.settle();
		assertTrue(menu.getFragmentManager().findFragmentById(R.id.frame_container) instanceof PhotoGalleryInnerView);
		assertEquals(StoredObjects.TeluguFeedArraylist.get(5).gallery_Image_gallery.get(2).gallery_image,
				StoredObjects.gallery_list_inner.get(2).gallery_image);
		menu.getFragmentManager().popBackStack();
		AppHost.settle();

		// After popping back, the detail view is built again, so the pager is looked up afresh
		// instead of reusing the old reference.
		pager = (ViewPager) menu.findViewById(R.id.newsviewpager);
		// Item 1 of the current page's latest-news list opens News_DataView at item 1 of
		// latestnews_list, and its more-news link leads back to an InnerFeedPage.
		AdapterView<?> latest = (AdapterView<?>) page(pager, StoredObjects.TeluguFeedArraylist, pager.getCurrentItem()).findViewById(R.id.viewpager_latestnewslist);
		latest.performItemClick(null, 1, 0);
		AppHost.settle();
		assertTrue(menu.getFragmentManager().findFragmentById(R.id.frame_container) instanceof News_DataView);
		ViewPager latestPager = (ViewPager) menu.findViewById(R.id.newsviewpager);
		assertEquals(1, latestPager.getCurrentItem());
		assertEquals(StoredObjects.latestnews_list.get(1).feed_Titel, text(page(latestPager, StoredObjects.latestnews_list, 1), R.id.news_details_title_text));
		page(latestPager, StoredObjects.latestnews_list, 1).findViewById(R.id.inner_morenews_text).performClick();
		AppHost.settle();
		assertTrue(menu.getFragmentManager().findFragmentById(R.id.frame_container) instanceof InnerFeedPage);
	}

	@Test
	public void newsPagesHideTheirOwnSpinnerOnceTheirImageArrives() throws Exception {
		// Starts a local backend and takes its base address, under which each item's image is
		// served from /images/.
		String base = backend.StandInBackend.startForApp();
		android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
		java.util.ArrayList<com.FenleZo.storedobject.Dumpdata> items = new java.util.ArrayList<com.FenleZo.storedobject.Dumpdata>();
		for (String name : new String[] { "news", "photo1", "photo2" }) {
			com.FenleZo.storedobject.Dumpdata item = new com.FenleZo.storedobject.Dumpdata();
			item.title = name;
			item.content = name;
			item.image = base + "/images/" + name + ".png";
			items.add(item);
		}
		ViewPager pager = new ViewPager(activity);
		// Pages 1 and 2 are instantiated straight from the adapter without any layout pass, and
		// each page's own loading view is kept.
		com.FenleZo.custom.MyViewPagerAdapter adapter = new com.FenleZo.custom.MyViewPagerAdapter(activity, items, "newsview");
		View second = ((View) adapter.instantiateItem(pager, 1)).findViewById(R.id.viewpager_loading);
		View third = ((View) adapter.instantiateItem(pager, 2)).findViewById(R.id.viewpager_loading);
		// Real time must pass for the image loads, so the loop idles the main looper every 10 ms
		// for up to ten seconds. It stops as soon as both spinners are gone; if the deadline
		// passes first, the asserts below fail.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
				&& (second.getVisibility() != View.GONE || third.getVisibility() != View.GONE);) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(View.GONE, second.getVisibility());
		assertEquals(View.GONE, third.getVisibility());
	}

	@Test
	public void shareSendsTheShortLinkOrTheLongOneAndSaysWhenTheAppIsMissing() throws Exception {
		SideMenu menu = AppHost.start();
		open(menu, 1);
		((AdapterView<?>) menu.findViewById(R.id.newsfeed_listview)).performItemClick(null, 0, 0);
		AppHost.settle();
		View article = page((ViewPager) menu.findViewById(R.id.newsviewpager), StoredObjects.TeluguFeedArraylist, 0);
		String title = StoredObjects.TeluguFeedArraylist.get(0).feed_Titel;
		String link = StoredObjects.TeluguFeedArraylist.get(0).feed_Main_link;
		article.findViewById(R.id.viewpager_whatsapp).performClick();
		AppHost.settle();
		Intent sent = shadowOf(menu).getNextStartedActivity();
		assertEquals("com.whatsapp", sent.getPackage());
		String text = sent.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.matches(java.util.regex.Pattern.quote(title + "\n") + "http://127\\.0\\.0\\.1:\\d+/s/\\d+\nVia V6 News"));

		// With StoredUrls.address pointed at a closed address, the short-link request fails and
		// the share falls back to the article's feed_Main_link.
		StoredUrls.address = com.FenleZo.httppost.HttpPostClassTest.closedAddress();
		article.findViewById(R.id.viewpager_twitter).performClick();
		AppHost.settle();
		sent = shadowOf(menu).getNextStartedActivity();
		assertEquals("com.twitter.android", sent.getPackage());
		assertEquals(title + "\n" + link + "\nVia V6 News", sent.getStringExtra(Intent.EXTRA_TEXT));
		// With the address set back to innerfeed_url, the third share also carries the long link.
		StoredUrls.address = StoredUrls.innerfeed_url;
		article.findViewById(R.id.viewpager_googlepus).performClick();
		AppHost.settle();
		assertEquals(title + "\n" + link + "\nVia V6 News", shadowOf(menu).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

		// checkActivities(true) makes a start fail when no activity resolves the intent, so the
		// last share takes the missing-app path and shows a toast.
		shadowOf(menu.getApplication()).checkActivities(true);
		article.findViewById(R.id.viewpager_facebook).performClick();
		AppHost.settle();
		assertEquals("Facebook have not been installed.", ShadowToast.getTextOfLatestToast());
	}
}
