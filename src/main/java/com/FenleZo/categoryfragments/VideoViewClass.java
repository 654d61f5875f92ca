/*
 * Shows a paged list of video feed items that can load more pages from the bottom. On creation it
 * clears the shared StoredObjects lists, resets the static page counter to 1 and starts a
 * background POST for that page. The list adapter is given StoredObjects.video_list and is
 * refreshed once JsonParsing.getVideosJsonData has processed a "200" response. Load-more waits,
 * raises the counter and repeats the same fetch. Tapping an item replaces this screen with
 * VideoViewpagerClass, opened at that position.
 */
package com.FenleZo.categoryfragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.FenleZo.R;
import com.FenleZo.custom.Customadapter;
import com.FenleZo.httppost.HttpPostClass;
import com.FenleZo.progressbar.InterNetChecker;
import com.FenleZo.progressbar.JsonParsing;
import com.FenleZo.progressbar.ProgressBar_class;
import com.FenleZo.storedobject.StoredObjects;
import com.FenleZo.storedobject.StoredUrls;
import com.FenleZo.view.XListView;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class VideoViewClass extends Fragment implements XListView.IXListViewListener {
	/**
	 * Static, so the page number outlives any single instance and other classes can read it;
	 * onCreateView sets it back to 1.
	 */
	public static int startpage = 1;
	XListView newsfeed_listview;
    Customadapter adapter;
	public Handler mHandler;

	public VideoViewClass() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.innerpages_view, container,
				false);
		// Clearing the shared lists means each new view starts from an empty feed, and video_list
		// is the list the adapter below shows.
		StoredObjects.TeluguFeedArraylist.clear();
		StoredObjects.gallery_list.clear();
		StoredObjects.video_list.clear();

		// Reset before the first fetch so that dataloadmethod sends pg_num 1 even after an earlier
		// instance paged further.
		startpage = 1;
		// initialization must run before dataloadmethod, because onPostExecute calls
		// notifyDataSetChanged on the adapter created there.
		initialization(rootView);
		dataloadmethod();
		return rootView;
	}
	
	/**
	 * When offline only the toast is shown, so startpage is not changed here.
	 */
	public void dataloadmethod(){
		// getnews feeds
				if (InterNetChecker.isNetworkAvailable(getActivity())) {
					new GetTeluguFeedData().execute();
				} else
					Toast.makeText(getActivity(), "No InterNet..",
							Toast.LENGTH_SHORT).show();
	}

	private void initialization(View rootView) {
		newsfeed_listview = (XListView) rootView
				.findViewById(R.id.newsfeed_listview);
		// Turns on the footer whose pull calls onLoadMore below.
		newsfeed_listview.setPullLoadEnable(true);
		newsfeed_listview.setXListViewListener(this);
		mHandler = new Handler();
		// The adapter is given StoredObjects.video_list with the "feednew" mode, so new items
		// appear when that list changes and notifyDataSetChanged is called.
		adapter = new Customadapter(getActivity(),
				StoredObjects.video_list, "feednew");
		newsfeed_listview.setAdapter(adapter);
		newsfeed_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked row index is passed on as page_position, so the pager opens at that
				// index of video_list.
				fragmentcallingmethod(position, new VideoViewpagerClass());
			}
		});
	}

	public void fragmentcallingmethod(int position, Fragment fg) {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fm.findFragmentByTag("fragment_test");
		fragmentTransaction.replace(R.id.frame_container, fg);
		// The back stack entry lets the pager's left button and the back key return here through
		// popBackStack.
		fragmentTransaction.addToBackStack("my_fragment");
		Bundle bundle = new Bundle();
		bundle.putInt("page_position", position);
		// Arguments are attached before commit, so the new fragment finds page_position in
		// getArguments when it builds its view.
		fg.setArguments(bundle);
		fragmentTransaction.commit();
	}

	/**
	 * Posts the video feed request for the current page and loads the
	 * results into the list.
	 */
	public class GetTeluguFeedData extends AsyncTask<String, String, String> {
		/**
		 * Stays "" when one of the caught exceptions occurs, so onPostExecute then receives an
		 * empty string.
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
					nameValuePairs.add(new BasicNameValuePair("cat", "videos"));
					nameValuePairs.add(new BasicNameValuePair("lng", "others"));

					// The counter is read when the task runs, so the page sent is whatever
					// onLoadMore has set by then.
					nameValuePairs.add(new BasicNameValuePair("pg_num", ""
							+ startpage));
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
		protected void onPostExecute(String result) {
			// The progress bar is dismissed only for a non-null result.
			if (result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}

			if (result == null) {
				result = "";
			}
			try {
				// An empty or non-JSON body throws here, and the catch lowers startpage; for
				// example, a failed page 2 puts it back to 1, so the next load-more asks for page
				// 2 again. A status other than "200" leaves the counter raised and the list
				// unchanged.
				JSONObject jsonObject2 = new JSONObject(result);
				if (jsonObject2.getString("status").equalsIgnoreCase("200")) {

					String result_ = jsonObject2.getString("result");
					JsonParsing.getVideosJsonData(result_);

					adapter.notifyDataSetChanged();
				}

			} catch (Exception e) {

				e.printStackTrace();
				startpage--;
			}
		}
	}

	/**
	 * Called from onLoadMore right after the fetch starts, so the header and footer spinners stop
	 * before the new page arrives.
	 */
	private void onLoad() {
		newsfeed_listview.stopRefresh();
		newsfeed_listview.stopLoadMore();
		// Sets a fixed label as the refresh time.
		newsfeed_listview.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onDestroyView() {
		// A load-more still waiting must not run once the view is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	@Override
	public void onLoadMore() {

		// The 2000 ms delay runs on the main thread handler; the page counter moves forward before
		// the fetch, so page 2 is requested on the first load-more. Offline the counter stays, and
		// a failed request moves it back.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (InterNetChecker.isNetworkAvailable(getActivity())) {
					startpage++;
				}
				// dataloadmethod checks the network again and only shows the toast when offline.
				dataloadmethod();
				// Scrolls to ten items before the end of video_list; with fewer than ten
				// items the index goes negative and the exception is ignored.
				try {
					newsfeed_listview
							.setSelection(StoredObjects.video_list
									.size() - 10);
				} catch (Exception e) {
				}

				onLoad();
			}
		}, 2000);
	}
}
