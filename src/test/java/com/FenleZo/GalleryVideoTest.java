/*
 * Robolectric tests that start SideMenu through AppHost.start, tap its lists and buttons, and then
 * check the shown fragment with SideMenuTest.screen and the lists in StoredObjects. Three flows
 * are covered: photo galleries with paging, thumbnails and the zoom pager; drawer videos and the
 * player; and live TV both in the frame and through the player. The counts and titles asserted are
 * those of the data the test host serves. The tests also depend on StoredObjects' static state as
 * each flow leaves it.
 */
package com.FenleZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.FenleZo.SideMenuTest.screen;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.VideoView;

import com.FenleZo.categoryfragments.LivetvIP;
import com.FenleZo.categoryfragments.PhotoGalleryThumbnail;
import com.FenleZo.categoryfragments.PhotoGalleryViewpager;
import com.FenleZo.categoryfragments.Youtube_newActivity;
import com.FenleZo.custom.ExtendedViewPager;
import com.FenleZo.custom.TouchImageView;
import com.FenleZo.home.HoemPageVideoView;
import com.FenleZo.home.SideMenuPhotoGallery;
import com.FenleZo.home.SideMenuVideoClass;
import com.FenleZo.home.viewpagers.SideMenuVideoClassNavigation;
import com.FenleZo.storedobject.StoredObjects;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class GalleryVideoTest {

	static void tap(SideMenu menu, int listId, int position) {
		// Taps a row through SideMenuTest.tapItem on the adapter view found by id.
		SideMenuTest.tapItem((AdapterView<?>) menu.findViewById(listId), position);
	}

	@Test
	public void galleriesPageOnAndOpenTheirThumbnailsAndZoomablePages() throws Exception {
		SideMenu menu = AppHost.start();
		tap(menu, R.id.list_slidermenu, 7);
		assertTrue(screen(menu) instanceof SideMenuPhotoGallery);
		assertEquals(5, StoredObjects.gallery_list.size());
		// The footer tap asks for the next page; idling two seconds lets the delayed reply post,
		// and settle runs what is left, so the list grows from 5 to 7.
		menu.findViewById(R.id.xlistview_footer_content).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AppHost.settle();
		assertEquals(7, StoredObjects.gallery_list.size());
		AdapterView<?> albums = (AdapterView<?>) menu.findViewById(R.id.newsfeed_listview);
		// XListView's footer makes the list's adapter a HeaderViewListAdapter, so the rows are
		// read from the adapter it wraps.
		Adapter rows = ((HeaderViewListAdapter) albums.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			ImageView image = (ImageView) rows.getView(i, null, albums).findViewById(R.id.flmimg);
			String first = StoredObjects.gallery_list.get(i).gallery_Image_gallery.get(0).gallery_image;
			// The loader keys each view's load as the URI plus "_" and a size, so this prefix
			// check ties row i to album i's first image.
			assertTrue(ImageLoader.getInstance().getLoadingUriForView(image).startsWith(first + "_"));
		}

		tap(menu, R.id.newsfeed_listview, 1);
		assertTrue(screen(menu) instanceof PhotoGalleryThumbnail);
		AdapterView<?> thumbnails = (AdapterView<?>) menu.findViewById(R.id.photogallery_thumbnail_list);
		assertEquals(StoredObjects.gallery_list.get(1).gallery_Image_gallery.size(), thumbnails.getAdapter().getCount());
		// Thumbnail 2 opens the pager already on page 2.
		thumbnails.performItemClick(null, 2, 0);
		assertTrue(screen(menu) instanceof PhotoGalleryViewpager);
		ExtendedViewPager pager = (ExtendedViewPager) menu.findViewById(R.id.viewpager_photogallery);
		assertEquals(2, pager.getCurrentItem());
		assertTrue(pager.getChildAt(0).findViewById(R.id.viewpager_galleryimage) instanceof TouchImageView);
		menu.findViewById(R.id.newsdetails_left_btn).performClick();
		// Two left presses step from page 2 to page 0; the third, already at 0, goes back to the
		// thumbnails.
		menu.findViewById(R.id.newsdetails_left_btn).performClick();
		assertEquals(0, pager.getCurrentItem());
		menu.findViewById(R.id.newsdetails_left_btn).performClick();
		assertTrue(screen(menu) instanceof PhotoGalleryThumbnail);

		// Drawer item 8 shows a list whose first row opens thumbnails as well.
		tap(menu, R.id.list_slidermenu, 8);
		screen(menu);
		tap(menu, R.id.newsfeed_listview, 0);
		assertTrue(screen(menu) instanceof PhotoGalleryThumbnail);
	}

	@Test
	public void drawerVideosPageOnAndPlayTheTappedVideo() throws Exception {
		SideMenu menu = AppHost.start();
		tap(menu, R.id.list_slidermenu, 6);
		assertTrue(screen(menu) instanceof SideMenuVideoClass);
		assertEquals("Full Episode 12", StoredObjects.video_list.get(0).feed_Titel);
		// Row 4 opens the video pager on page 4; by then the list holds 10 videos.
		tap(menu, R.id.newsfeed_listview, 4);
		assertTrue(screen(menu) instanceof SideMenuVideoClassNavigation);
		ViewPager pager = (ViewPager) menu.findViewById(R.id.newsviewpager);
		assertEquals(4, pager.getCurrentItem());
		assertEquals(10, StoredObjects.video_list.size());
		// Looks up the page by its title; the played URL below must be the link of video 4.
		View page = SideMenuTest.page(pager, "Full Episode 8");
		page.findViewById(R.id.youtube_videoplay).performClick();
		// The started intent is handed to a built Youtube_newActivity to read which URL its
		// WebView loaded.
		Intent player = shadowOf(menu).getNextStartedActivity();
		WebView played = (WebView) Robolectric.buildActivity(Youtube_newActivity.class, player).setup().get().findViewById(R.id.webview);
		assertEquals(StoredObjects.video_list.get(4).video_Video_link, shadowOf(played).getLastLoadedUrl());

		((AdapterView<?>) page.findViewById(R.id.viewpager_latestnewslist)).performItemClick(null, 1, 0);
		assertTrue(screen(menu) instanceof com.FenleZo.viewpagers.HomeVideoLatestVideoViewpager);
		assertEquals(1, ((ViewPager) menu.findViewById(R.id.newsviewpager)).getCurrentItem());
	}

	@Test
	public void liveTvPlaysInTheFrameOrInThePlayerAndLeavesLaterVideosAlone() throws Exception {
		SideMenu menu = AppHost.start();
		// The last drawer item is the live TV screen.
		tap(menu, R.id.list_slidermenu, StoredObjects.Categoriesarray.size() - 1);
		assertTrue(screen(menu) instanceof LivetvIP);
		VideoView live = (VideoView) menu.findViewById(R.id.livetv_videoview);
		assertEquals(StoredObjects.livetype_link, shadowOf(live).getVideoURIString());
		// Back is left to the platform, which pops the back stack; Robolectric's own Activity
		// back only finishes, so the pop is done here as the platform would.
		menu.onBackPressed();
		// Back shows no toast here.
		assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// The pop succeeds, so the live screen was on the back stack, and it leaves
		// HoemPageVideoView showing.
		assertTrue(menu.getFragmentManager().popBackStackImmediate());
		assertTrue(screen(menu) instanceof HoemPageVideoView);

		// With livetype set to "youtube", the live-TV button is expected to start the player.
		// Building that player clears livetv_id, so the video tapped later must load its own link
		// and not the live one.
		StoredObjects.livetype = "youtube";
		menu.getActionBar().getCustomView().findViewById(R.id.action_livetv).performClick();
		Robolectric.buildActivity(Youtube_newActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
		// Grid item 0 opens the pager whose page is found by the first main video's title.
		tap(menu, R.id.gridvwlist, 0);
		screen(menu);
		SideMenuTest.page((ViewPager) menu.findViewById(R.id.newsviewpager), StoredObjects.video_list_main.get(0).feed_Titel)
				.findViewById(R.id.youtube_videoplay).performClick();
		WebView played = (WebView) Robolectric.buildActivity(Youtube_newActivity.class, shadowOf(menu).getNextStartedActivity())
				.setup().get().findViewById(R.id.webview);
		assertEquals(StoredObjects.video_list_main.get(0).video_Video_link, shadowOf(played).getLastLoadedUrl());
	}
}
