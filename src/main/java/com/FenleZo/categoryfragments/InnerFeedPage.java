/*
 * Shows one category's feed as a paged list that loads more when pulled, and opens a detail screen
 * for a tapped item. The category is the shared StoredObjects.Categoriesarray entry at
 * StoredObjects.listcount. Its cat_imagelink, split on "%@", picks both the shared list behind
 * Customadapter and the request parameters. On creation, GetLatestNewsData posts first. Only on a
 * "200" status does it fill latestnews_list and start GetTeluguFeedData, whose parsed result
 * refreshes the adapter. Later pages come from onLoadMore, and the static startpage counter is
 * shared with NewDetailsView, which advances the same paging from its detail pager.
 */
package com.FenleZo.categoryfragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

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

/**
 * Implements the XListView listener so the list's load-more gesture reaches onLoadMore.
 */
public class InnerFeedPage extends Fragment implements XListView.IXListViewListener {

	InterstitialAd mInterstitialAd;
	XListView newsfeed_listview;
	Customadapter adapter;
	public Handler mHandler;
	/**
	 * Page number sent as pg_num. It is static so NewDetailsView can raise it and roll it back
	 * too, and onCreateView resets it to 1 for each newly shown category.
	 */
	public static int startpage = 1;

	/**
	 * Both fields are set once in onCreateView. categoryParts[0] decides the adapter list, the
	 * click target and the request parameters in every branch below, and a length above 1 marks a
	 * news category with a language part.
	 */
	String categoryLink;
	String[] categoryParts;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.innerpages_view, container, false);
		// The shared lists are emptied and paging restarted so a newly chosen category never shows
		// or appends to another category's items.
		StoredObjects.TeluguFeedArraylist.clear();
		StoredObjects.gallery_list.clear();
		StoredObjects.video_list.clear();
		startpage = 1;
		// StoredObjects.listcount must index a valid Categoriesarray entry before this view is
		// created, or get throws.
		categoryLink = StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_imagelink;
		// parts are separated by "%@"; the second part, if present, is the language
		categoryParts = categoryLink.split("%@");	
		initialization(rootView);
		// Offline, no request is made here and the list stays empty.
		if (InterNetChecker.isNetworkAvailable(getActivity())) {
			StoredObjects.latestnews_list.clear();
			new GetLatestNewsData().execute();
		}
		return rootView;
	}

	/**
	 * Starts one feed request for the current startpage; it does not change the counter itself, so
	 * callers set the page first.
	 */
	public void dataloadmethod() {
		if (InterNetChecker.isNetworkAvailable(getActivity())) {
			new GetTeluguFeedData().execute();
		} else {
			Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
		}
	}

	private void initialization(View root) {

		newsfeed_listview = (XListView) root.findViewById(R.id.newsfeed_listview);
		newsfeed_listview.setPullLoadEnable(true);
		newsfeed_listview.setXListViewListener(this);
		mHandler = new Handler();

		// Gallery uses gallery_list with its own row mode; videos, fenlezo-news-2 and
		// bithiri-sathi all use video_list in feednew mode; any other category uses
		// TeluguFeedArraylist. The same category names are matched again in the click listener and
		// in GetTeluguFeedData, and each of those checks decides on its own, so a new category
		// must be added to all three.
		if (categoryParts[0].equalsIgnoreCase("gallery")) {
			adapter = new Customadapter(getActivity(), StoredObjects.gallery_list,
					"gallery_list");
			newsfeed_listview.setAdapter(adapter);
		} else if (categoryParts[0].equalsIgnoreCase("videos")) {
			adapter = new Customadapter(getActivity(), StoredObjects.video_list, "feednew");
			newsfeed_listview.setAdapter(adapter);
		} 
		else if (categoryParts[0].equalsIgnoreCase("fenlezo-news-2")) {
			adapter = new Customadapter(getActivity(), StoredObjects.video_list, "feednew");
			newsfeed_listview.setAdapter(adapter);
		} 
		else if (categoryParts[0].equalsIgnoreCase("bithiri-sathi")) {
			adapter = new Customadapter(getActivity(), StoredObjects.video_list, "feednew");
			newsfeed_listview.setAdapter(adapter);
		} 
		else {
			adapter = new Customadapter(getActivity(), StoredObjects.TeluguFeedArraylist,
					"feednew");
			newsfeed_listview.setAdapter(adapter);
		}

		// The tapped position is passed on as page_position. NewDetailsView reads it as the
		// starting page of a pager over TeluguFeedArraylist, the same list the default adapter
		// shows.
		newsfeed_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (categoryParts[0].equalsIgnoreCase("gallery")) {
					fragmentcallingmethod(position, new PhotoGalleryThumbnail());
				} else if (categoryParts[0].equalsIgnoreCase("videos")) {
					fragmentcallingmethod(position, new VideoViewpagerClass());
				}
				else if (categoryParts[0].equalsIgnoreCase("fenlezo-news-2")) {
					fragmentcallingmethod(position, new VideoViewpagerClass());
				}
				else if (categoryParts[0].equalsIgnoreCase("bithiri-sathi")) {
					fragmentcallingmethod(position, new VideoViewpagerClass());
				}
				else {
					fragmentcallingmethod(position, new NewDetailsView());
				}
			}
		});
	}

	/**
	 * Replaces the fragment in frame_container and records the step on the back stack, so back
	 * returns to this list. The arguments are set before commit, which runs later on the main
	 * thread, so the new fragment finds page_position when it builds its view.
	 */
	public void fragmentcallingmethod(int position, Fragment fragment) {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fm.findFragmentByTag("fragment_test");
		fragmentTransaction.replace(R.id.frame_container, fragment);
		fragmentTransaction.addToBackStack("my_fragment");
		Bundle bundle = new Bundle();
		bundle.putInt("page_position", position);
		fragment.setArguments(bundle);
		fragmentTransaction.commit();
	}

	/**
	 * Ends both list indicators after a load-more. It runs right after dataloadmethod starts the
	 * task, not when the response arrives.
	 */
	private void onLoad() {
		newsfeed_listview.stopRefresh();
		newsfeed_listview.stopLoadMore();
		newsfeed_listview.setRefreshTime("刚刚");
	}

	/**
	 * Pull-to-refresh does nothing: it neither resets startpage nor fetches.
	 */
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
		// Paging waits two seconds, then bumps the shared page counter before the request reads
		// it, so page 1 is followed by a request for page 2. Offline the counter stays, and a
		// failed request moves it back.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (InterNetChecker.isNetworkAvailable(getActivity())) {
					startpage++;
				}
				dataloadmethod();
				onLoad();
			}
		}, 2000);
	}

	/**
	 * Posts the request for the current category and page, then parses the result into the shared
	 * list the adapter reads. Timeouts and encoding errors are only logged and leave strResult
	 * empty, which onPostExecute then fails to parse.
	 */
	public class GetTeluguFeedData extends AsyncTask<String, String, String> {
		String strResult = "";
		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				Log.i("","Orin"+categoryLink+"<>"+categoryParts.length);
				// Example: "news%@english" splits into two parts and sends lng=eng, cat=news. A
				// second part other than telugu or english adds no lng pair at all.
				if (categoryParts.length > 1) {
					Log.i("","Orin"+categoryParts[1]+"<>");
					if(categoryParts[1].equals("telugu")){
						nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));
					}
					if(categoryParts[1].equals("english")){
						nameValuePairs.add(new BasicNameValuePair("lng", "eng"));
					}
					nameValuePairs.add(new BasicNameValuePair("cat", "news"));
				}else if(categoryParts[0].equalsIgnoreCase("gallery")){
					nameValuePairs.add(new BasicNameValuePair("cat", "gallery"));
					nameValuePairs.add(new BasicNameValuePair("lng","others"));
					
				} else if(categoryParts[0].equalsIgnoreCase("videos")){
					nameValuePairs.add(new BasicNameValuePair("cat", "videos"));
					nameValuePairs.add(new BasicNameValuePair("lng","others"));
				} else if(categoryParts[0].equalsIgnoreCase("fenlezo-news-2")){
					nameValuePairs.add(new BasicNameValuePair("cat", "fenlezo-news-2"));
					nameValuePairs.add(new BasicNameValuePair("lng","others"));
				} else if(categoryParts[0].equalsIgnoreCase("bithiri-sathi")){
					nameValuePairs.add(new BasicNameValuePair("cat", "bithiri-sathi"));
					nameValuePairs.add(new BasicNameValuePair("lng","others"));
				} 
				else {
					// For other single-part categories the language comes from the entry's
					// cat_lng, and cat is the URL-encoded cat_imagelink, so "a b" goes out as
					// "a+b". The entry at index 1 is sent as cat=news instead.
					nameValuePairs.add(new BasicNameValuePair("lng", StoredObjects.Categoriesarray.get(
							StoredObjects.listcount).cat_lng));
					String utf_string=	URLEncoder.encode(StoredObjects.Categoriesarray.get(
							StoredObjects.listcount).cat_imagelink, "UTF-8");
					if (StoredObjects.listcount==1) {
						nameValuePairs.add(new BasicNameValuePair("cat", "news"));
					}else{
						nameValuePairs.add(new BasicNameValuePair("cat", utf_string));
						
					}	
	
				}
				// The page number is read here on the worker thread, after onLoadMore has already
				// raised it.
				nameValuePairs.add(new BasicNameValuePair("pg_num", "" + startpage));
				Log.i("", "senginglink:-" + nameValuePairs + ":::" + StoredUrls.innerfeed_url);
				strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);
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
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			// Any exception below rolls startpage back by one, so the next load-more asks for the
			// same page again; this includes the JSONObject constructor rejecting an empty or null
			// result. A well-formed response with a non-200 status keeps the counter.
			try {
				// Each branch's parser matches the list chosen in initialization: fenlezo-news-2
				// and bithiri-sathi parse with getVideosJsonData like videos. The adapter is
				// notified only after parsing, so it sees the new rows.
				if(categoryParts[0].equalsIgnoreCase("gallery")){
					JSONObject response = new JSONObject(result == null ? "" : result);
					if (response.getString("status").equalsIgnoreCase("200")) {
						String result_ = response.getString("result");
						JsonParsing.getGalleryJsonData(result_);
						adapter.notifyDataSetChanged();
					}
				}else if(categoryParts[0].equalsIgnoreCase("videos")){
					JSONObject response = new JSONObject(result == null ? "" : result);
					if (response.getString("status").equalsIgnoreCase("200")) {
						String result_ = response.getString("result");
						JsonParsing.getVideosJsonData(result_);
						adapter.notifyDataSetChanged();
					}
				}else if(categoryParts[0].equalsIgnoreCase("fenlezo-news-2")){
					JSONObject response = new JSONObject(result == null ? "" : result);
					if (response.getString("status").equalsIgnoreCase("200")) {
						String result_ = response.getString("result");
						JsonParsing.getVideosJsonData(result_);
						adapter.notifyDataSetChanged();
					}
				}else if(categoryParts[0].equalsIgnoreCase("bithiri-sathi")){
					JSONObject response = new JSONObject(result == null ? "" : result);
					if (response.getString("status").equalsIgnoreCase("200")) {
						String result_ = response.getString("result");
						JsonParsing.getVideosJsonData(result_);
						adapter.notifyDataSetChanged();
					}
				}else{
					JSONObject response = new JSONObject(result == null ? "" : result);
					if (response.getString("status").equalsIgnoreCase("200")) {
						String result_ = response.getString("result");
						JsonParsing.getFeedJsonData_TeluguFeedArraylist_gallery(result_);
						adapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				startpage--;
			}
		}
	}

	/**
	 * Creates a full-screen interstitial and shows it from the listener once loading finishes.
	 * Loading is asynchronous, so nothing is on screen when this returns.
	 */
	public void callingfullpageadd() {
		mInterstitialAd = new InterstitialAd(getActivity());
		mInterstitialAd.setAdUnitId(getActivity().getString(R.string.interstitial_full_screen));
		AdRequest adRequest = new AdRequest.Builder().build();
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
	 * First request for a fresh category. It always sends cat=news, with the language taken from
	 * the split link or from cat_lng. Its page is whatever startpage holds, which is 1 right after
	 * onCreateView.
	 */
	public class GetLatestNewsData extends AsyncTask<String, String, String> {
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				Log.i("","Orin"+categoryLink+"<>"+categoryParts.length);
				if (categoryParts.length > 1) {
					Log.i("","Orin"+categoryParts[1]+"<>");
					if(categoryParts[1].equals("telugu")){
						nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));
					}
					if(categoryParts[1].equals("english")){
						nameValuePairs.add(new BasicNameValuePair("lng", "eng"));
					}
					nameValuePairs.add(new BasicNameValuePair("cat", "news"));
				} else {
					nameValuePairs.add(new BasicNameValuePair("lng", StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_lng));
					nameValuePairs.add(new BasicNameValuePair("cat", "news"));
				}
				nameValuePairs.add(new BasicNameValuePair("pg_num", "" + startpage));
				Log.i("", "senginglink:-" + nameValuePairs + ":::" + StoredUrls.innerfeed_url);
				strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);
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
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			try {
				// The parsed list replaces latestnews_list rather than adding to it. Only this
				// success path starts the category feed through dataloadmethod, so a failure here
				// leaves the main list empty and does not touch startpage.
				JSONObject response = new JSONObject(result == null ? "" : result);
				if (response.getString("status").equalsIgnoreCase("200")) {
					String result_ = response.getString("result");
					StoredObjects.latestnews_list = JsonParsing.getFeedJsonData_home(result_);
					dataloadmethod();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
