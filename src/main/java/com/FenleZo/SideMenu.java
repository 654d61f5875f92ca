/*
 * Hosts the app's main screen: a navigation drawer built from the shared
 * StoredObjects.Categoriesarray, a frame_container whose fragment is swapped on drawer taps and
 * section buttons, a custom action bar, and bottom banner and interstitial ads. State is passed to
 * the fragments through static StoredObjects fields such as listcount, homepage_type,
 * homepage_hintname and livetype. A GetCategoriesData task refetches the categories for a language
 * and rebuilds the drawer in place. Back presses are routed by class_hintname to a view pager or
 * to a double-press exit. When the activity is destroyed, it schedules a repeating alarm to
 * AlarmReceiver.
 */
package com.FenleZo;

import static com.FenleZo.storedobject.StoredObjects.*;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.FenleZo.categoryfragments.InnerFeedPage;
import com.FenleZo.categoryfragments.LivetvIP;
import com.FenleZo.categoryfragments.NewDetailsView;
import com.FenleZo.categoryfragments.PhotoGalleryViewpager;
import com.FenleZo.categoryfragments.VideoViewpagerClass;
import com.FenleZo.categoryfragments.Youtube_newActivity;
import com.FenleZo.home.HoemPageVideoView;
import com.FenleZo.home.HomePage;
import com.FenleZo.home.SideMenuPhotoGallery;
import com.FenleZo.home.SideMenuVideoClass;
import com.FenleZo.home.SideFenlezoVideoViewPager;
import com.FenleZo.home.viewpagers.HomeVideoLatestVideoViewpager;
import com.FenleZo.home.viewpagers.HomeVideoMainViewpager;
import com.FenleZo.home.viewpagers.SideMenuCinemasViewpager;
import com.FenleZo.home.viewpagers.SideMenuLatestNewsViewpager;
import com.FenleZo.home.viewpagers.SideMenuMainNewsViewpager;
import com.FenleZo.home.viewpagers.SideMenuVideoClassNavigation;
import com.FenleZo.httppost.HttpPostClass;
import com.FenleZo.mainpackage.HomeMainVideoViewpagerClass;
import com.FenleZo.mainpackage.HomePageVideosGridView;
import com.FenleZo.navigation.NavDrawerItem;
import com.FenleZo.navigation.NavDrawerListAdapter;
import com.FenleZo.progressbar.InterNetChecker;
import com.FenleZo.progressbar.JsonParsing;
import com.FenleZo.progressbar.ProgressBar_class;
import com.FenleZo.settings.SettingsActivity;
import com.FenleZo.storedobject.StoredObjects;
import com.FenleZo.storedobject.StoredUrls;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SideMenu extends Activity {

	/**
	 * Static, so each new SideMenu overwrites this with its own views in onCreate; it always
	 * refers to the most recently created instance.
	 */
	public static ListView mDrawerList;
	Button english_btn, telugu_btn, videos_btn, v6videos_btn;
	public static NavDrawerListAdapter adapter;
	/**
	 * Counts opens since the drawer last closed, where 1 means open. Example: a swipe opens it
	 * (onDrawerOpened makes it 1), then a menu tap raises it to 2, which closes the drawer and
	 * resets it to 0.
	 */
	public static int drawablecount = 0;

	private CharSequence mTitle;
	private CharSequence mDrawerTitle;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Kept one-to-one with Categoriesarray, so a drawer position is also an index into
	 * Categoriesarray in displayView; it is refilled in onCreate and in GetCategoriesData.
	 */
	public static ArrayList<NavDrawerItem> navDrawerItems;
	private DrawerLayout mDrawerLayout;
	public static LinearLayout linearLayout_bottom;
	/**
	 * Both are created in onCreate and bound to the activity that created them.
	 */
	public static RunThreadClassNew runThreadClass;
	public static ServiceThreadClass serviceThreadClass;
	/**
	 * Assigned only by alarmstartmethod.
	 */
	private PendingIntent pendingIntent;
	private AlarmManager manager;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Marks the app as in the foreground for notification handling. onPause and onDestroy set
		// this back to "0", and onResume to "1" again.
		savedata(getApplicationContext(), "notify_type", "1");
		CustomisedActionBar();

		// Runs on every onCreate; it subscribes the device to the Firebase Cloud Messaging topic,
		// and subscribing again is harmless.
		FirebaseMessaging.getInstance().subscribeToTopic("teenmaarnews");
		runThreadClass = new RunThreadClassNew(SideMenu.this);
		serviceThreadClass = new ServiceThreadClass(SideMenu.this);
		// Any exception from starting MsgPushService is swallowed, so activity setup continues
		// even if the service cannot start.
		try {
			startService(new Intent(SideMenu.this, MsgPushService.class));
		} catch (Exception e) {
		}

		mTitle = mDrawerTitle = getTitle();

		navDrawerItems = new ArrayList<NavDrawerItem>();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_lay);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		linearLayout_bottom = (LinearLayout) findViewById(R.id.linearLayout_bottom);

		english_btn = (Button) findViewById(R.id.english_btn);
		telugu_btn = (Button) findViewById(R.id.telugu_btn);
		videos_btn = (Button) findViewById(R.id.videos_btn);
		v6videos_btn = (Button) findViewById(R.id.v6videos_btn);
		// Each button carries the hint string later stored in homepage_hintname; only "videos"
		// opens HoemPageVideoView, and the rest open HomePageVideosGridView.
		buttonclickmethod(english_btn, "fenlezo-full-episode");// English
		buttonclickmethod(telugu_btn, "bithiri-sathi");// Telugu
		buttonclickmethod(videos_btn, "fenlezo-news-2");// Videos
		buttonclickmethod(v6videos_btn, "videos");// v6videos
		// Must come after linearLayout_bottom is assigned, because the ad is placed into that
		// container.
		callingbottom_ad();// Bottom_Ad

		// Requires Categoriesarray to be filled before this activity starts; displayView(0) below
		// indexes it, so it needs at least one entry.
		for (int i = 0; i < Categoriesarray.size(); i++) {
			navDrawerItems.add(new NavDrawerItem(
					StoredObjects.Categoriesarray.get(i).cat_name,
					StoredObjects.Categoriesarray.get(i).cat_image));
		}
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				displayView(pos);
			}
		});

		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		mDrawerList.setAdapter(adapter);
		// Ties the drawer to the action bar; it also needs the onPostCreate and
		// onConfigurationChanged calls further down.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.list_icon, /* nav drawer icon to replace 'Up' caret */
		R.string.app_name,
		/* "open drawer" description for accessibility */
		R.string.app_name
		/* "close drawer" description for accessibility */
		) {
			// Resetting the count here keeps the menu button in step when the drawer is closed by
			// swipe or by displayView.
			public void onDrawerClosed(View view) {
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
				drawablecount = 0;
				Log.i("test", "drawablelayout closed");
			}

			public void onDrawerOpened(View drawerView) {
				drawablecount++;
				Log.i("test", "drawablelayout opened");
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// On recreation the fragment manager restores the previous fragment, so showing position 0
		// again would replace the screen the user was on.
		if (savedInstanceState == null) {

			displayView(0);
		}
	}

	/**
	 * Diplaying fragment view for selected nav drawer list item
	 * */
	public void displayView(int position) {

		// Reloads the banner on every selection, so the ad status is read again from
		// addetails_array each time.
		callingbottom_ad();

		Fragment fragment = null;
		// The selected position is published for other code; the video branch reads it back just
		// below.
		StoredObjects.listcount = position;
		try {
			Log.i("",
					"type_category:;--"
							+ Categoriesarray.get(position).cat_type);
		} catch (Exception e) {
		}
		// The type checks are independent ifs, compared case-insensitively. For example, cat_type
		// "Gallery" selects SideMenuPhotoGallery. A type that matches none of them leaves fragment
		// null and falls through to the error log.
		if (Categoriesarray.get(position).cat_type.equalsIgnoreCase("video")) {
			try {
				// If this lookup fails, the exception is ignored and the video fragment is still
				// created, keeping the previous homepage_more_link.
				homepage_more_link = Categoriesarray
						.get(StoredObjects.listcount).cat_imagelink;
			} catch (Exception e) {
			}
			fragment = new SideMenuVideoClass();
		}
		if (Categoriesarray.get(position).cat_type.equalsIgnoreCase("link")) {

			// Within "link" categories the position decides the screen. With 8 categories,
			// position 0 is the home video view, position 7 (the last) goes live, and positions 1
			// to 6 open InnerFeedPage.
			if (position == 0) {
				homepage_type = "0";
				fragment = new HoemPageVideoView();
			} else if (position == Categoriesarray.size() - 1) {
				// This path and the "livetv" path leave fragment null, so they also reach the
				// error log below. The live screen is shown either by fragmentcallingmethod or by
				// starting an activity, not by this method's transaction.
				checklivetypemethod();
			} else {
				fragment = new InnerFeedPage();
			}

		}
		if (Categoriesarray.get(position).cat_type.equalsIgnoreCase("gallery")) {
			fragment = new SideMenuPhotoGallery();
		}
		if (Categoriesarray.get(position).cat_type.equalsIgnoreCase("livetv")) {
			checklivetypemethod();
		}

		// Committed without a back-stack entry, so back from a drawer screen does not return to
		// the previous drawer screen. The drawer is closed only when a fragment was created.
		if (fragment != null) {
			FragmentManager fragmentManager = getFragmentManager();
			fragmentManager.beginTransaction()
					.replace(R.id.frame_container, fragment).commit();

			// update selected item, then close the drawer

			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			mDrawerLayout.closeDrawer(mDrawerList);
		} else {
			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");

		}

	}

	/**
	 * Forwards a screen name to Application.getInstance().trackScreenView; any exception is logged
	 * and not rethrown, so callers never fail because of analytics.
	 */
	public static void addanalyticsdata(String senddata) {
		try {
			Log.i("", "screenName:::sc:" + senddata);
			Application.getInstance().trackScreenView(senddata);
		} catch (Exception e) {
			Log.i("", "screenName:::Exception:" + e);
		}
	}

	/**
	 * CustomisedActionBar turns off title display, so this text is stored in mTitle but not shown
	 * while that setting holds.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	/**
	 * Same three listeners as CustomisedActionBar, but the image views are looked up in the
	 * activity's content view instead of an inflated action-bar layout.
	 */
	public void CustomisedActionBar_new() {
		ImageView menu_btn = (ImageView) findViewById(R.id.action_home_btn);
		ImageView action_settings = (ImageView) findViewById(R.id.action_settings);
		ImageView action_livetv = (ImageView) findViewById(R.id.action_livetv);

		action_settings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(mDrawerList);
				Intent intent = new Intent(SideMenu.this,
						SettingsActivity.class);
				startActivity(intent);

			}
		});

		menu_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				drawablecount++;
				if (drawablecount == 1) {
					mDrawerLayout.openDrawer(mDrawerList);

				} else {
					drawablecount = 0;
					mDrawerLayout.closeDrawer(mDrawerList);
				}

			}
		});

		action_livetv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checklivetypemethod();

			}
		});

	}

	/**
	 * Replaces the action bar's home icon and title with the customactionbar layout. It runs in
	 * onCreate before mDrawerLayout and mDrawerList are assigned, which works because the
	 * listeners read those fields only when clicked.
	 */
	public void CustomisedActionBar() {
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater.inflate(R.layout.customactionbar, null);
		ImageView menu_btn = (ImageView) mCustomView
				.findViewById(R.id.action_home_btn);
		ImageView action_settings = (ImageView) mCustomView
				.findViewById(R.id.action_settings);
		ImageView action_livetv = (ImageView) mCustomView
				.findViewById(R.id.action_livetv);

		action_settings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(mDrawerList);
				Intent intent = new Intent(SideMenu.this,
						SettingsActivity.class);
				startActivity(intent);

			}
		});

		// Drives the drawer through drawablecount instead of asking DrawerLayout whether it is
		// open, so the count must stay in step with the drawer callbacks.
		menu_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				drawablecount++;
				if (drawablecount == 1) {
					mDrawerLayout.openDrawer(mDrawerList);

				} else {
					drawablecount = 0;
					mDrawerLayout.closeDrawer(mDrawerList);
				}

			}
		});

		action_livetv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checklivetypemethod();

			}
		});

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);

	}

	/**
	 * livetype must be non-null; it is set from the server's video_links in GetCategoriesData. The
	 * match is case-sensitive, so only the exact "live" shows LivetvIP; any other value bumps
	 * livetv_id and starts Youtube_newActivity.
	 */
	public void checklivetypemethod() {
		mDrawerLayout.closeDrawer(mDrawerList);
		if (livetype.equals("live")) {
			fragmentcallingmethod(new LivetvIP());
		} else {
			livetv_id++;
			Intent intent = new Intent(getApplicationContext(),
					Youtube_newActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Adds a "my_fragment" back-stack entry, which lets callingfragmentbackmethod pop back out.
	 * commitAllowingStateLoss avoids an exception when this runs after the state is saved, but
	 * such a change can be lost on restore.
	 */
	public void fragmentcallingmethod(Fragment fragment) {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fm.findFragmentByTag("fragment_test");
		fragmentTransaction.replace(R.id.frame_container, fragment);
		fragmentTransaction.addToBackStack("my_fragment");
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Persisted flags read elsewhere through getsaveddata; onPause and onDestroy set them back
		// to "off" and "0".
		savedata(getApplicationContext(), "ads", "on");
		savedata(getApplicationContext(), "notify_type", "1");
		Log.i("onresume", "hint::::onresume");
	}

	@Override
	public void onPause() {
		savedata(getApplicationContext(), "ads", "off");
		savedata(getApplicationContext(), "notify_type", "0");
		Log.i("onresume", "hint::::onpause");
		super.onPause();

	}

	@Override
	public void onDestroy() {
		savedata(getApplicationContext(), "ads", "off");
		savedata(getApplicationContext(), "notify_type", "0");
		Log.i("onresume", "hint::::ondestroy__");
		Log.i("onresume", "hint::::ondestroy__2");

		// The alarm is scheduled only when the activity is destroyed, not while it is open.
		alarmstartmethod();
		Log.i("onresume", "hint::::ondestroy__3");

		super.onDestroy();
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onConfigurationChanged().
	 * */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Fires AlarmReceiver now and then every 600,000 ms (10 × 60 × 1000 = 10 minutes). The intent
	 * and request code 0 are the same on each call, so a later call replaces the earlier alarm
	 * instead of adding a second one.
	 */
	public void alarmstartmethod() {
		Intent alarmIntent = new Intent(SideMenu.this, AlarmReceiver.class);
		pendingIntent = PendingIntent.getBroadcast(SideMenu.this, 0,
				alarmIntent, 0);
		manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		int interval = 10 * 60 * 1000;

		manager.setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis(), interval, pendingIntent);
		Log.i("onresume", "hint::::alarmstartmethod");

	}

	// ---------------------Button_action---------------------------------//

	public void buttonclickmethod(final Button button, final String type) {
		// The clicked button is highlighted first. Only the "videos" button sets homepage_type to
		// "1"; displayView sets "0" for the same fragment class.
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttoncolorchangemethod(button);
				if (type.equalsIgnoreCase("videos")) {
					StoredObjects.homepage_type = "1";

					buttongomethod(new HoemPageVideoView(), type);

				} else {
					buttongomethod(new HomePageVideosGridView(), type);
				}
			}
		});
	}

	/**
	 * Unlike fragmentcallingmethod, this replace is not added to the back stack. homepage_hintname
	 * is set first so the new fragment can read which section was chosen.
	 */
	public void buttongomethod(Fragment fragment, String page_hint) {
		homepage_hintname = page_hint;
		FragmentManager fm = getFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fm.findFragmentByTag("fragment_test");
		fragmentTransaction.replace(R.id.frame_container, fragment);
		fragmentTransaction.commit();
	}

	/**
	 * The language preference is saved before the fetch, because category_typemethod reads it back
	 * to build the request. With no network, nothing is fetched, but the preference is still
	 * changed.
	 */
	public void button_gomethod(String type) {
		if (type.equalsIgnoreCase("english")) {
			StoredObjects.savedata(SideMenu.this, "language", "off");
			if (InterNetChecker.isNetworkAvailable(SideMenu.this)) {
				new GetCategoriesData().execute(new String[] { "english" });
			}
		}
		if (type.equalsIgnoreCase("telugu")) {
			StoredObjects.savedata(SideMenu.this, "language", "on");
			if (InterNetChecker.isNetworkAvailable(SideMenu.this)) {
				new GetCategoriesData().execute(new String[] { "telugu" });
			}
		}
		// Unlike the two language branches, this one leaves the saved language preference
		// unchanged.
		if (type.equalsIgnoreCase("videos")) {
			if (InterNetChecker.isNetworkAvailable(SideMenu.this)) {
				new GetCategoriesData().execute(new String[] { "videos" });
			}
		}

	}

	/**
	 * Resets all four buttons to red text on white, then inverts the pressed one. Pressing
	 * telugu_btn leaves it white on red and the other three red on white.
	 */
	public void buttoncolorchangemethod(Button button) {
		english_btn.setTextColor(getResources().getColor(R.color.action_red));
		telugu_btn.setTextColor(getResources().getColor(R.color.action_red));
		videos_btn.setTextColor(getResources().getColor(R.color.action_red));
		v6videos_btn.setTextColor(getResources().getColor(R.color.action_red));

		videos_btn.setBackgroundColor(getResources().getColor(R.color.white));
		telugu_btn.setBackgroundColor(getResources().getColor(R.color.white));
		english_btn.setBackgroundColor(getResources().getColor(R.color.white));

		v6videos_btn.setBackgroundColor(getResources().getColor(R.color.white));

		button.setBackgroundColor(getResources().getColor(R.color.action_red));
		button.setTextColor(getResources().getColor(R.color.white));
	}

	/**
	 * For "telugu" and "english" the argument only selects this branch; the value sent comes from
	 * the saved "language" preference ("on" gives telugu, anything else english). "videos" adds
	 * two pairs under the same key "p_type". Any other type returns an empty list. The saved
	 * preference must be non-null.
	 */
	public List<NameValuePair> category_typemethod(String p_type) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		if (p_type.equalsIgnoreCase("telugu")
				|| p_type.equalsIgnoreCase("english")) {
			if (StoredObjects.getsaveddata(SideMenu.this, "language")
					.equalsIgnoreCase("on")) {
				nameValuePairs.add(new BasicNameValuePair("p_type", "telugu"));
			} else {
				nameValuePairs.add(new BasicNameValuePair("p_type", "english"));
			}
		}
		if (p_type.equalsIgnoreCase("videos")) {
			nameValuePairs.add(new BasicNameValuePair("p_type", "telugu"));
			nameValuePairs.add(new BasicNameValuePair("p_type", "videos"));
		}

		return nameValuePairs;
	}

	// fullpageadds------------------------
	InterstitialAd mInterstitialAd;

	public void callingfullpageadd() {

		// Builds a new interstitial on each call and shows it as soon as it finishes loading;
		// showInterstitial checks isLoaded before showing.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd
				.setAdUnitId(getString(R.string.interstitial_full_screen));
		// Create ad request
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial
		mInterstitialAd.loadAd(adRequest);
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				showInterstitial();
			}
		});
	}

	private void showInterstitial() {

		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	/**
	 * Uses only the first entry of addetails_array. "active" replaces whatever is in the bottom
	 * container with a new BANNER AdView for that ad code; any other status hides the container.
	 * An empty array throws and is only logged, leaving the container unchanged.
	 */
	public void callingbottom_ad() {
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			try {
				if (StoredObjects.addetails_array.get(0).g_bottom_ad_status
						.equalsIgnoreCase("active")) {

					linearLayout_bottom.removeAllViews();

					AdView adView = new AdView(getApplicationContext());
					linearLayout_bottom.addView(adView);

					adView.setAdUnitId(StoredObjects.addetails_array
							.get(0).g_bottom_ad_code);
					adView.setAdSize(AdSize.BANNER);
					adView.loadAd(adRequest);

				} else {
					linearLayout_bottom.setVisibility(View.GONE);
				}
			} catch (IllegalStateException e) {
				Log.i("Ad_exception", "Ad_exception:--" + e);
			} catch (IllegalArgumentException e) {
				Log.i("Ad_exception", "Ad_exception:--" + e);
			} catch (Exception e) {
				Log.i("Ad_exception", "Ad_exception:--" + e);
			}
		} catch (Exception e) {
			Log.i("Ad_exception", "Ad_exception:--" + e);
		}
	}

	// ------------Webservice_controller------------------------

	public class GetCategoriesData extends AsyncTask<String, String, String> {
		/**
		 * strResult stays "" if the post throws one of the caught exceptions, so onPostExecute
		 * gets "" rather than null. page_ty records which request was made, for use after the
		 * response.
		 */
		String strResult = "";
		String page_ty = "";

		@Override
		protected void onPreExecute() {
			// Shown on the UI thread before the request; onPostExecute cancels it.
			ProgressBar_class.Progressbarshow(SideMenu.this);

		}

		@Override
		protected String doInBackground(String... params) {

			try {
				page_ty = params[0];
				// Runs off the UI thread; category_typemethod reads the saved language preference
				// here, so the preference must be saved before execute, as button_gomethod does.
				strResult = HttpPostClass.PostMethod(
						StoredUrls.get_categories_url,
						category_typemethod(params[0]));
			} catch (URISyntaxException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return strResult;

		}

		@Override
		protected void onPostExecute(String result) {
			// After a failed request the result is "", so the bar is still cancelled; new
			// JSONObject("") then throws JSONException, which is caught, and no toast appears.
			if (result != null) {
				ProgressBar_class.Progressbarcancel(SideMenu.this);
			}
			try {
				String res;
				JSONObject jsonObject = new JSONObject(result);

				// The status is compared as the string "200". video_links is itself parsed as a
				// JSON object holding video_type and video_link. A missing key throws and skips
				// the remaining steps; for example, without ad_details the categories are already
				// replaced, but the drawer is not rebuilt.
				if (jsonObject.getString("status").equalsIgnoreCase("200")) {
					res = jsonObject.getString("results");
					String video_links = jsonObject.getString("video_links");
					JSONObject jsonObject1 = new JSONObject(video_links);
					String videotype = jsonObject1.getString("video_type");
					String videotype_link = jsonObject1.getString("video_link");
					livetype_link = videotype_link;
					livetype = videotype;

					JsonParsing.getCategoriesJsonData(res);

					String ad_details = jsonObject.getString("ad_details");
					JsonParsing.getAdDetailsJsonData(ad_details);

					// Refills the same list the adapter holds, then notifies it, so the drawer
					// shows the new categories without creating a new adapter.
					navDrawerItems.clear();
					for (int i = 0; i < Categoriesarray.size(); i++) {
						navDrawerItems.add(new NavDrawerItem(
								Categoriesarray.get(i).cat_name,
								Categoriesarray.get(i).cat_image));
					}
					mDrawerList.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					// Both destinations go through fragmentcallingmethod, so they get a back-stack
					// entry.
					if (page_ty.equalsIgnoreCase("videos")) {
						fragmentcallingmethod(new HoemPageVideoView());
					}
					if (page_ty.equalsIgnoreCase("english")
							|| page_ty.equalsIgnoreCase("telugu")) {
						fragmentcallingmethod(new HomePage());

					}

				} else {
					Toast.makeText(SideMenu.this, "Unable to get data....",
							Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// -------------------BackPress------------------

	@Override
	public void onBackPressed() {

		// class_hintname must be non-null; it names the visible screen. Pager screens step back
		// through their static view pager, the two home screens use the double-press exit, and any
		// other name falls back to the default back behaviour. The names with and without "__"
		// point at HomeVideoMainViewpager classes in different packages.
		Log.i("v", "class_hintname" + class_hintname);
		if (class_hintname.equalsIgnoreCase("newsview")) {
			callingfragmentbackmethod(NewDetailsView.newsviewpager);
		} else if (class_hintname.equalsIgnoreCase("videoview")) {
			callingfragmentbackmethod(VideoViewpagerClass.newsviewpager);
		} else if (class_hintname.equalsIgnoreCase("sidevideoview")) {
			callingfragmentbackmethod(SideMenuVideoClassNavigation.newsviewpager);
		} else if (class_hintname
				.equalsIgnoreCase("SideMenuMainNewsViewpager")) {
			callingfragmentbackmethod(SideMenuMainNewsViewpager.newsviewpager);
		} else if (class_hintname
				.equalsIgnoreCase("SideMenuLatestNewsViewpager")) {
			callingfragmentbackmethod(SideMenuLatestNewsViewpager.newsviewpager);
		} else if (class_hintname
				.equalsIgnoreCase("SideMenuCinemasViewpager")) {
			callingfragmentbackmethod(SideMenuCinemasViewpager.newsviewpager);
		} else if (class_hintname
				.equalsIgnoreCase("SideFenlezoVideoViewPager")) {
			callingfragmentbackmethod(SideFenlezoVideoViewPager.newsviewpager);
		} else if (class_hintname.equalsIgnoreCase("HomeVideoMainViewpager")) {
			callingfragmentbackmethod(HomeVideoMainViewpager.newsviewpager);
		} else if (class_hintname.equalsIgnoreCase("HomeVideoMainViewpager__")) {
			callingfragmentbackmethod(com.FenleZo.viewpagers.HomeVideoMainViewpager.newsviewpager);
		} else if (class_hintname
				.equalsIgnoreCase("HomeVideoLatestVideoViewpager")) {
			callingfragmentbackmethod(HomeVideoLatestVideoViewpager.newsviewpager);
		} else if (class_hintname
				.equalsIgnoreCase("HomeMainVideoViewpagerClass")) {
			callingfragmentbackmethod(HomeMainVideoViewpagerClass.newsviewpager);
		} else if (class_hintname.equalsIgnoreCase("photo_gallery")) {
			callingfragmentbackmethod(PhotoGalleryViewpager.viewpager_photogallery);
		} else if (class_hintname.equalsIgnoreCase("HoemPageVideoView")) {
			checkbackclick();
		} else if (class_hintname.equalsIgnoreCase("HomePage")) {
			checkbackclick();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The first press sets the shared flag; 400 ms later the flag is cleared and the pager moves
	 * back one page, or, at page 0, the back stack is popped. Example: on page 3, one press shows
	 * page 2. A second press within the 400 ms opens the exit dialog. Exceptions, such as a null
	 * pager, are swallowed.
	 */
	public void callingfragmentbackmethod(final ViewPager pager) {
		if (doubleBackToExitPressedOnce) {
			DisplayAlertDialog("Do You Want To Exit?");
			return;
		}

		this.doubleBackToExitPressedOnce = true;

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
				try {

					Log.i("v", "viewpager_count"
							+ (pager.getCurrentItem() - 1));
					// A page index of 0 means there is no earlier page, so the whole fragment
					// (added through fragmentcallingmethod with a back-stack entry) is popped
					// instead.
					if (pager.getCurrentItem() == 0) {
						getFragmentManager().popBackStack();
					} else {
						if (!doubleBackToExitPressedOnce) {
							pager.setCurrentItem(pager.getCurrentItem() - 1);
						}
					}
				} catch (Exception e) {
				}

			}
		}, 400);
	}

	public void checkbackclick_fragment() {
	}

	/**
	 * Shared by both back helpers, so a press handled by one can make the next press handled by
	 * the other open the exit dialog.
	 */
	boolean doubleBackToExitPressedOnce = false;

	/**
	 * A second back press within 3000 ms of the first opens the exit dialog; after that window a
	 * press only shows the toast again.
	 */
	public void checkbackclick() {
		if (doubleBackToExitPressedOnce) {
			DisplayAlertDialog("Do You Want To Exit?");
			return;
		}

		this.doubleBackToExitPressedOnce = true;
		Toast.makeText(this, "Please click BACK again to exit",
				Toast.LENGTH_SHORT).show();

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;

			}
		}, 3000);
	}

	/**
	 * Not cancelable, so the user must choose. Yes finishes the activity, which leads to onDestroy
	 * and its alarm; Rate The App opens the store listing; No just closes the dialog.
	 */
	public void DisplayAlertDialog(String string) {

		AlertDialog.Builder builder = new AlertDialog.Builder(SideMenu.this);
		builder.setMessage(string)
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								SideMenu.this.finish();
							}
						})
				.setNeutralButton("Rate The App",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								RateTheappAppstore(getApplicationContext());
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Tries the market: URI first and, if no app can handle it, opens the Play Store web page for
	 * the same package name. The fallback intent gets none of the flags set above.
	 */
	public void RateTheappAppstore(Context context) {
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ context.getPackageName())));
		}
	}

	// ---------------------------Check_alarm------------------------------------/

	/**************************
	 * Define Service Connection
	 ************************/
	MsgPushService testService;
	boolean isBound = false;
	/**
	 * The cast requires the binder to be MsgPushService.MyBinder. testService and isBound are set
	 * on connect and cleared on disconnect.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			MsgPushService.MyBinder myBinder = (MsgPushService.MyBinder) service;
			testService = myBinder.getService();
			isBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			testService = null;
			isBound = false;

		}
	};

	/**
	 * Schedules MsgPushService itself, not a broadcast, through PendingIntent.getService.
	 * FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and updates its extras.
	 */
	class CallAlarmBack extends AsyncTask<Void, Void, Void> {

		List<HashMap<String, String>> weatherDataCollection;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {

			Intent alarmIntent = new Intent(SideMenu.this, MsgPushService.class);
			alarmIntent.setAction("my.action.string");
			alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendingIntent = PendingIntent.getService(
					SideMenu.this, 0, alarmIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) SideMenu.this
					.getSystemService(Context.ALARM_SERVICE);

			// The first trigger is 10 s after now, then every 15,000 ms. Example: starting at time
			// t, the service fires at t+10 s, t+25 s, t+40 s and so on.
			Calendar Cal = Calendar.getInstance();
			Cal.setTimeInMillis(System.currentTimeMillis());
			Cal.add(Calendar.SECOND, 10);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					Cal.getTimeInMillis(), 15 * 1000, pendingIntent);
			Log.e("...Alarm...", "Alaram from Tv6SplashActivity");

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}
	// ----------------------------------------------------------------------/

}
