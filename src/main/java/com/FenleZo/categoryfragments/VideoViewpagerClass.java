/*
 * Shows the items of StoredObjects.video_list one per page in a ViewPager, opened at the position
 * given in its arguments. The left and right buttons move the pager by one page, and on the first
 * page the left button pops the back stack instead. Each page selection records that item's title
 * with SideMenu.addanalyticsdata and, on the last item, raises InnerFeedPage.startpage and posts
 * for the next page. The request's lng and cat values come from the category at
 * StoredObjects.listcount. A side list shows ten placeholder headings.
 */
package com.FenleZo.categoryfragments;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.FenleZo.R;
import com.FenleZo.SideMenu;
import com.FenleZo.custom.CustomListAdapter;
import com.FenleZo.custom.MyViewPagerAdapter;
import com.FenleZo.httppost.HttpPostClass;
import com.FenleZo.progressbar.InterNetChecker;
import com.FenleZo.progressbar.JsonParsing;
import com.FenleZo.progressbar.ProgressBar_class;
import com.FenleZo.storedobject.Dumpdata;
import com.FenleZo.storedobject.StoredObjects;
import com.FenleZo.storedobject.StoredUrls;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class VideoViewpagerClass extends Fragment {
	/**
	 * Static, so the pager built by the latest instance can be reached from other classes; each
	 * onCreateView replaces it.
	 */
	public static ViewPager newsviewpager;
	ImageView  newsdetails_left_btn, newsdetails_right_btn;
	MyViewPagerAdapter myViewPagerAdapter;
	ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
	ListView latestnewslist;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.newsdetails, container, false);
		// Sets the shared StoredObjects.class_hintname to "videoview" while this screen is built.
		StoredObjects.class_hintname = "videoview";
		initialization(rootView);
		// The adapter is set before the arguments are read, because setCurrentItem can only move
		// past page 0 once the pager has items.
		ViewPagerAdapter();
		Bundle bundle = getArguments();
		Log.i("hos_id", "hos_id:--" + bundle);
		if (bundle != null) {

			// Defaults to 0 when the key is absent, and ViewPager clamps a position past the end
			// to the last item; any exception is ignored.
			int pos = bundle.getInt("page_position", 0);
			try {
				newsviewpager.setCurrentItem(pos);
			} catch (Exception e) {

			}

		}
		return rootView;
	}

	private void initialization(View rootView) {
		newsviewpager = (ViewPager) rootView.findViewById(R.id.newsviewpager);
		latestnewslist = (ListView) rootView.findViewById(R.id.latestnewslist);
		newsdetails_left_btn = (ImageView) rootView.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn = (ImageView) rootView.findViewById(R.id.newsdetails_right_btn);
		// Clearing first keeps the side list at exactly ten entries if initialization runs again
		// on this instance.
		newslist.clear();
		for (int i = 0; i < 10; i++) {
			Dumpdata list = new Dumpdata();
			list.newsheading = "news title";
			newslist.add(list);
		}

		latestnewslist.setAdapter(new CustomListAdapter(getActivity(),
				newslist, "latestnewsheadings"));

		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Log.i("v",
							"viewpager_count"
									+ (newsviewpager.getCurrentItem() - 1));
					// On the first page the left button leaves the pager by popping the back stack
					// entry that the list screen added.
					if (newsviewpager.getCurrentItem() == 0) {

						getFragmentManager().popBackStack();
					} else {
						// Otherwise it steps back one page, which fires onPageSelected.
						newsviewpager.setCurrentItem(newsviewpager
								.getCurrentItem() - 1);
					}
				} catch (Exception e) {

				}
			}
		});

		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// onPageSelected fetches more once the last item is showing.
					newsviewpager.setCurrentItem(newsviewpager
							.getCurrentItem() + 1);
					Log.i("",
							"viewpager_position:--" + newsviewpager.getCurrentItem() + "::" +StoredObjects.video_list.size());

				} catch (Exception e) {

				}
			}
		});

		newsviewpager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int arg0) {
						

						Log.i("",
								"viewpager_position:--<><><>" + newsviewpager.getCurrentItem() + "::" + StoredObjects.video_list.size());

						try {
							// get(arg0) throws when the list is shorter than arg0 + 1; that
							// exception is only logged, and getnewsloading still runs.
							SideMenu.addanalyticsdata(StoredObjects.video_list
									.get(arg0).feed_Titel);
						} catch (Exception e) {

							Log.i("",
									"viewpager_position:--<>2<ERRR>2<>" + e);
						}

						// Runs for every selected page, but it only fetches when the current item
						// is the last one.
						getnewsloading();
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});

	}

	public void getnewsloading(){
		// load the next page once the last item is shown
		if (StoredObjects.video_list.size() - 1 == newsviewpager
				.getCurrentItem()) {
			if (InterNetChecker.isNetworkAvailable(getActivity())) {
				InnerFeedPage.startpage++;
				new GetTeluguFeedData().execute();
			} else
				Toast.makeText(getActivity(), "No InterNet..",
						Toast.LENGTH_SHORT).show();
		}
	}

	private void ViewPagerAdapter() {
		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(),
				StoredObjects.video_list, "videoview");
		newsviewpager.setAdapter(myViewPagerAdapter);

		newsviewpager.setCurrentItem(0);
	}

	/**
	 * Posts the feed request for the next page and refreshes the pager
	 * with the results.
	 */
	public class GetTeluguFeedData extends AsyncTask<String, String, String> {
		/**
		 * Stays "" when one of the caught exceptions occurs.
		 */
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}

		@Override
		protected String doInBackground(String... params) {
			try {

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);

				String cat_imagelink = StoredObjects.Categoriesarray
						.get(StoredObjects.listcount).cat_imagelink;
				// Splits on "%@". For example, "x%@english" gives two parts and sends lng=eng and
				// cat=news, while a link without the separator gives one part and takes the else
				// branch.
				String[] link_parts = cat_imagelink.split("%@");
				Log.i("", "Mikel" + cat_imagelink + "<>" + link_parts.length);
				if (link_parts.length > 1) { // link carries a language after "%@"
					Log.i("", "Mikel" + link_parts[1] + "<>");
					// If the second part is neither "telugu" nor "english", no lng pair is added,
					// but cat=news still is.
					if (link_parts[1].equals("telugu"))
						nameValuePairs.add(new BasicNameValuePair("lng",
								"telugu"));
					if (link_parts[1].equals("english"))
						nameValuePairs.add(new BasicNameValuePair("lng", "eng"));
					nameValuePairs.add(new BasicNameValuePair("cat", "news"));
				} else {

					nameValuePairs.add(new BasicNameValuePair("lng", "others"));
					// The whole link is URL-encoded as UTF-8 and sent as cat, except when
					// listcount is 1, where cat=news is sent instead.
					String utf_string = URLEncoder.encode(
							StoredObjects.Categoriesarray
									.get(StoredObjects.listcount).cat_imagelink,
							"UTF-8");
					if (StoredObjects.listcount == 1)
						nameValuePairs.add(new BasicNameValuePair("cat",
								"news"));
					else
						nameValuePairs.add(new BasicNameValuePair("cat",
								utf_string));

				}
				// The page comes from InnerFeedPage.startpage, which getnewsloading has already
				// raised before execute.
				nameValuePairs.add(new BasicNameValuePair("pg_num", ""
						+ InnerFeedPage.startpage));
				Log.i("", "senginglink:-" + nameValuePairs + ":::"
						+ StoredUrls.innerfeed_url);
				strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url,
						nameValuePairs);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			return strResult;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// The progress bar is dismissed only for a non-null result.
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			if (result == null) {
				result = "";
			}
			try {
				// A parse failure lowers InnerFeedPage.startpage, undoing the increment from
				// getnewsloading; for example, a failed page 3 puts it back to 2, so reaching the
				// last item again retries page 3. A non-"200" status returns without a refresh and
				// keeps the raised counter.
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.getString("status").equalsIgnoreCase("200")) {
					String result_ = jsonObject.getString("result");
					JsonParsing.getVideosJsonData(result_);

					
				} else
					return;
			} catch (Exception e) {

				e.printStackTrace();
				InnerFeedPage.startpage--;
				return;
			}

			try {
				// The refresh happens only after a "200" status, so the pager sees the parsed
				// items; exceptions from it are ignored.
				myViewPagerAdapter.notifyDataSetChanged();
			} catch (Exception e) {

			}
		}
	}
}
