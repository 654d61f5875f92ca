/*
 * Shows the shared StoredObjects.sidemenu_list in a ViewPager with left and right arrow buttons
 * and a list of ten placeholder headings. onCreateView first calls initialization to bind the
 * views and listeners, then reads the start position and the optional list from the arguments,
 * then builds the pager adapter. Each page change runs getnewsloading, which starts a
 * GetLatestNewsData request for the next page of the news category only when the last item is
 * showing. The shared HomePage.startpage counter picks the page number, and the response is handed
 * to JsonParsing before the adapter is notified.
 */
package com.FenleZo.home.viewpagers;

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
import com.FenleZo.custom.CustomListAdapter;
import com.FenleZo.custom.MyViewPagerAdapter;
import com.FenleZo.home.HomePage;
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
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SideMenuNewsDataView extends Fragment {

	ViewPager newsviewpager;
	ListView latestnewslist;
	ImageView newsdetails_left_btn, newsdetails_right_btn;
	ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
	MyViewPagerAdapter myViewPagerAdapter;

	int pos;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.newsdetails, container,
				false);

		initialization(rootView);
		try {
			Bundle bundle = getArguments();
			Log.i("hos_id", "hos_id:--" + bundle);
			if (bundle != null) {
				// Start page from the arguments, defaulting to 0; ViewPagerAdapter applies it
				// again once the adapter exists.
				pos = bundle.getInt("page_position", 0);
				
				Log.i("", "latest_size:--123::"+StoredObjects.latestnews_list.size());
				try {
					if (bundle.containsKey("ARRAYLIST")) {
						// The serialized list from the arguments replaces the shared list that the
						// pager adapter is built on.
						StoredObjects.sidemenu_list = (ArrayList) bundle
								.getSerializable("ARRAYLIST");
					}

					// Removing the key means a later onCreateView with the same arguments keeps
					// the current shared list instead of replacing it again.
					getArguments().remove("ARRAYLIST");
				} catch (Exception e) {
			}
				
				try {
					newsviewpager.setCurrentItem(pos);	
				} catch (Exception e) {
				}
				
				
			}
			ViewPagerAdapter();
			
		} catch (Exception e) {
		}

		return rootView;
	}

	private void initialization(View rootView) {
		newsviewpager = (ViewPager) rootView.findViewById(R.id.newsviewpager);
		latestnewslist = (ListView) rootView.findViewById(R.id.latestnewslist);
		newsdetails_left_btn = (ImageView) rootView
				.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn = (ImageView) rootView
				.findViewById(R.id.newsdetails_right_btn);

		newslist.clear();
		// Fills the side list with ten placeholder entries that all have the heading "news title".
		for (int i = 0; i < 10; i++) {
			Dumpdata dumpdata = new Dumpdata();
			dumpdata.newsheading = "news title";
			newslist.add(dumpdata);
		}

		latestnewslist.setAdapter(new CustomListAdapter(getActivity(),
				newslist, "latestnewsheadings"));

		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					Log.i("v", "viewpager_count"
							+ (newsviewpager.getCurrentItem() - 1));
					// On the first page the left button leaves the screen by popping the back
					// stack; otherwise it steps back one page, e.g. from 3 to 2.
					if (newsviewpager.getCurrentItem() == 0) {
						getFragmentManager().popBackStack();
					} else {
						newsviewpager.setCurrentItem(newsviewpager
								.getCurrentItem() - 1);
					}
				} catch (Exception e) {
				}
			}
		});

		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					newsviewpager.setCurrentItem(newsviewpager
							.getCurrentItem() + 1);
					Log.i("", "viewpager_position:--<><><>"
							+ newsviewpager.getCurrentItem() +"::"+StoredObjects.latestnews_list.size());
					// onPageSelected calls getnewsloading for the new page.
				} catch (Exception e) {
			}
			}
		});

		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				Log.i("", "viewpager_position:--:::"
						+ newsviewpager.getCurrentItem() +"::"+ StoredObjects.latestnews_list.size());
				// Runs for both swipes and button moves, so every page change checks whether more
				// data is needed.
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

	
	public void getnewsloading()
	{
		// Only the last item triggers a load: with 10 items, being on index 9 starts a request,
		// and index 8 does nothing.
		if (StoredObjects.sidemenu_list.size()-1 == newsviewpager
				.getCurrentItem()) {
			// startpage is raised only when a request starts, and lowered again if it fails.
			
				
				if (InterNetChecker
						.isNetworkAvailable(getActivity()))// network checker
				{
					// The counter is raised before execute so doInBackground sends the new value,
					// e.g. 1 becomes 2.
					HomePage.startpage=HomePage.startpage+1;
					new GetLatestNewsData().execute();
				} else {
					// When offline, no request is sent and the counter is left unchanged.
					Toast.makeText(getActivity(), "No InterNet..",
							Toast.LENGTH_SHORT).show();
				}
			
			
		}
	}
	private void ViewPagerAdapter() {

		try {
			myViewPagerAdapter = new MyViewPagerAdapter(getActivity(),
					StoredObjects.sidemenu_list, "feedview");
			newsviewpager.setAdapter(myViewPagerAdapter);
			newsviewpager.setCurrentItem(0);

			// Moves to the position read from the arguments, or 0 when there were none.
			newsviewpager.setCurrentItem(pos);
		} catch (Exception e) {
		}

	}

	public class GetLatestNewsData extends AsyncTask<String, String, String> {
		/**
		 * Stays empty if one of the caught network exceptions occurs; parsing the empty text then
		 * fails in onPostExecute, which lowers the page counter.
		 */
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				String selected_language = StoredObjects.getsaveddata(
						getActivity(), "language");

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);

				if (selected_language.equalsIgnoreCase("on")) {
					nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));
				} else {
					nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));
				}
				// The request carries cat "news", a lng taken from the category at
				// StoredObjects.listcount, and pg_num from HomePage.startpage.
				nameValuePairs.add(new BasicNameValuePair("cat", "news"));
				nameValuePairs.add(new BasicNameValuePair("lng",
						StoredObjects.Categoriesarray
								.get(StoredObjects.listcount).cat_lng));
				nameValuePairs.add(new BasicNameValuePair("pg_num",HomePage.startpage+""));
				strResult = HttpPostClass.PostMethod(
						StoredUrls.innerfeed_url, nameValuePairs);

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
		protected void onPostExecute(String strResult1) {

			// The progress bar is hidden only for a non-null result.
			if (strResult1 != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}

			try {
				// A null result becomes empty text so that the JSONObject constructor throws and
				// the catch below rolls the counter back.
				String result = (strResult1 == null) ? "" : strResult1;

				JSONObject jObject = new JSONObject(result);

				// Only status "200", with case ignored, is parsed; any other status skips parsing
				// without lowering HomePage.startpage.
				if (jObject.getString("status").equalsIgnoreCase("200")) {

					String result_array = jObject.getString("result");
					JsonParsing.getFeedJsonData_Sidemenu(result_array);

					
					myViewPagerAdapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				// Any parse or missing-key error lowers the counter so the next attempt asks for
				// the same page again, e.g. 2 goes back to 1.
				HomePage.startpage--;
				e.printStackTrace();

			}

		}

	}
}
