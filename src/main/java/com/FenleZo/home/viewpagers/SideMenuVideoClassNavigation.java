/*
 * Shows the shared StoredObjects.video_list in a ViewPager in "videoview" mode, with left and
 * right arrow buttons and ten placeholder headings. onCreateView marks the class hint, binds the
 * views and listeners, builds the adapter and then jumps to the page given in the arguments. Each
 * page change passes that video's title to SideMenu.addanalyticsdata and then runs getnewsloading.
 * getnewsloading raises SideMenuVideoClass.startpage and starts GetTeluguFeedData only when the
 * last item is showing. The response is parsed by JsonParsing, and the adapter is notified
 * afterwards.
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
import com.FenleZo.SideMenu;
import com.FenleZo.custom.CustomListAdapter;
import com.FenleZo.custom.MyViewPagerAdapter;
import com.FenleZo.home.SideMenuVideoClass;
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

public class SideMenuVideoClassNavigation extends Fragment {

	/**
	 * Static, so each newly created view replaces it, and code outside this class can reach the
	 * pager through the class.
	 */
	public static ViewPager newsviewpager;
	ListView latestnewslist;
	ImageView newsdetails_left_btn, newsdetails_right_btn;
	ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
	MyViewPagerAdapter myViewPagerAdapter;

	int pos ;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.newsdetails, container,
				false);

		// The class hint is set before any view is built, on every onCreateView.
		StoredObjects.class_hintname = "sidevideoview";
		initialization(rootView);
		
		try {
			Bundle bundle = getArguments();
			Log.i("hos_id", "hos_id:--" + bundle);
			if (bundle != null) {
				pos = bundle.getInt("page_position", 0);
			}
			ViewPagerAdapter();
			// Applied after ViewPagerAdapter so the pager already has items to move to.
			newsviewpager.setCurrentItem(pos);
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
					// onPageSelected calls getnewsloading for this move.
					newsviewpager.setCurrentItem(newsviewpager
							.getCurrentItem() + 1);
					Log.i("", "viewpager_position:--"
							+ newsviewpager.getCurrentItem() +"::"+StoredObjects.video_list.size());
				} catch (Exception e) {
				}
			}
		});

		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				Log.i("", "viewpager_position:--<><><>"
						+ newsviewpager.getCurrentItem() +"::"+StoredObjects.video_list.size());

				try {
					// An index with no entry in video_list is caught and logged, so getnewsloading
					// below still runs.
					SideMenu.addanalyticsdata(StoredObjects.video_list.get(position).feed_Titel);
					
				} catch (Exception e) {
					Log.i("", "viewpager_position:--<>2<ERRR>2<>"+e);
				}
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
		// Only the last item starts a load: with 5 videos, index 4 triggers it and index 3 does
		// not.
		if (StoredObjects.video_list.size()-1 == newsviewpager
				.getCurrentItem()) {
			// Incremented only when a request starts; a failed request moves it back.
			
				
				if (InterNetChecker
						.isNetworkAvailable(getActivity()))// network checker
				{
					// Raised before execute so the request asks for the new page, e.g. 2 becomes
					// 3.
					SideMenuVideoClass.startpage=SideMenuVideoClass.startpage+1;
					new GetTeluguFeedData().execute();
				} else {
					Toast.makeText(getActivity(), "No InterNet..",
							Toast.LENGTH_SHORT).show();
				}
			
			
		}
	}
	private void ViewPagerAdapter() {

		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(),
				StoredObjects.video_list, "videoview");
		newsviewpager.setAdapter(myViewPagerAdapter);
		// Resets to the first page; onCreateView then moves the pager to pos.
		newsviewpager.setCurrentItem(0);
	}

	public class GetTeluguFeedData extends AsyncTask<String, String, String> {
		String strResult = "";

		@Override
		protected void onPreExecute() {

			ProgressBar_class.Progressbarshow(getActivity());

		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);

				
				// The request sends a fixed lng of "others", cat from
				// StoredObjects.homepage_more_link, and pg_num from SideMenuVideoClass.startpage.
				nameValuePairs.add(new BasicNameValuePair("lng", "others"));
				
				
				nameValuePairs.add(new BasicNameValuePair("cat",StoredObjects.homepage_more_link));
				nameValuePairs.add(new BasicNameValuePair("pg_num",SideMenuVideoClass.startpage+""));
				Log.i("","senginglink:-"+nameValuePairs+":::"+ StoredUrls.innerfeed_url);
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
		protected void onPostExecute(String strResult1) {

			// The progress bar is hidden only for a non-null result.
			if (strResult1 != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}

			try {
				// Null becomes empty text, which makes the JSONObject constructor throw and
				// triggers the rollback in the catch.
				String result = (strResult1 == null) ? "" : strResult1;

				JSONObject jObject = new JSONObject(result);

				if (jObject.getString("status").equalsIgnoreCase("200")) {

					String result_array = jObject.getString("result");
					

					// Parsing runs only for status "200"; another status leaves the data and the
					// counter as they are.
					JsonParsing
						.getVideosJsonData__latestvideo(result_array);
					
					
					
					myViewPagerAdapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				// A failed or empty response lowers the counter so that the same page is requested
				// the next time the last item is reached.
				SideMenuVideoClass.startpage--;
				e.printStackTrace();

			}

		}

	}

}
