/*
 * Lists the current category's videos in a pull-to-load XListView backed by
 * StoredObjects.video_list, which onCreateView empties along with the other shared lists. Loading
 * goes through dataloadmethod, which starts GetTeluguFeedData only when the network check passes.
 * The task posts category, language and this class's own startpage, then hands the response to
 * JsonParsing and refreshes the adapter. A load-more waits two seconds through mHandler before
 * asking for the next page. Tapping a row replaces this fragment with VideoViewpagerClass, passing
 * the row position as page_position, and keeps this fragment on the back stack.
 */
package com.FenleZo.mainpackage;

import android.annotation.SuppressLint;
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
import com.FenleZo.categoryfragments.VideoViewpagerClass;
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
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "InlinedApi" }) 
public class HomePageVideos extends Fragment implements XListView.IXListViewListener {  
 		Customadapter adapter;   
	 	// Page counter for this screen only, separate from HomePageVideosGridView.startpage; reset
	 	// in onCreateView, advanced by onLoadMore and moved back on a parse failure.
	 	public static int startpage = 1; 
	 	XListView newsfeed_listview;
	 	// Used only to delay load-more; onDestroyView clears its queue.
	 	public Handler mHandler; 
	 	String hh; 
@SuppressWarnings("deprecation") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	 	View rootView = inflater.inflate(R.layout.innerpages_view, container,false); 
	 	StoredObjects.TeluguFeedArraylist.clear();
	 	StoredObjects.gallery_list.clear();
	 	StoredObjects.video_list.clear();
	 	/***
	 	 * paging starts again from the first page each time this page is created
	 	 */
	 	startpage = 1;
	 	
	 	// Indexes Categoriesarray by StoredObjects.listcount with no surrounding try, so listcount
	 	// must be a valid index when the view is created.
	 	hh = StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_imagelink;
		initialization(rootView);
		// Runs after initialization so the adapter that onPostExecute notifies already exists.
		dataloadmethod();  
		return rootView;
	}




	public void dataloadmethod(){
		if (InterNetChecker.isNetworkAvailable(getActivity())) {
			// Each call makes a new task, and each task shows its own progress bar in
			// onPreExecute.
			new GetTeluguFeedData().execute();
		} else { 
			Toast.makeText(getActivity(),"No InterNet..",Toast.LENGTH_SHORT).show();
		} 
	}

	private void initialization(View v) {  
		newsfeed_listview = (XListView) v.findViewById(R.id.newsfeed_listview);
		// Together with setXListViewListener(this), the list's refresh and load-more callbacks
		// reach onRefresh and onLoadMore below.
		newsfeed_listview.setPullLoadEnable(true);
		newsfeed_listview.setXListViewListener(this);
		mHandler = new Handler();  
			// The adapter reads StoredObjects.video_list directly, so after parsing the task only
			// has to notify it.
			adapter = new Customadapter(getActivity(), StoredObjects.video_list,"feednew");
			newsfeed_listview.setAdapter(adapter);
			newsfeed_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
					@SuppressLint("Recycle") @Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {  
							// The tapped position is passed unchanged as the pager's starting
							// page.
							fragmentcallingmethod(position, new VideoViewpagerClass());
				}
		});
	}

	// Replaces whatever frame_container holds with fragment and records the change on the back
	// stack, so Back returns to this list. Arguments are attached before commit, while the
	// fragment is not yet added, which is when setArguments is allowed.
	public void fragmentcallingmethod(int pos,Fragment fragment) { 
			FragmentManager fm = getFragmentManager();
			FragmentTransaction fragmentTransaction = fm.beginTransaction();
			fm.findFragmentByTag("fragment_test");
			fragmentTransaction.replace(R.id.frame_container,fragment);
			fragmentTransaction.addToBackStack("my_fragment");
			Bundle bundle = new Bundle();
			bundle.putInt("page_position", pos);
			fragment.setArguments(bundle);
			fragmentTransaction.commit();
	}

	@Override
	public void onRefresh() {
	}

	 // Stops both list indicators and sets the refresh-time label to the fixed text given.
	 private void onLoad() {
		 newsfeed_listview.stopRefresh();
		 newsfeed_listview.stopLoadMore(); 
		 newsfeed_listview.setRefreshTime("刚刚");
	 }
	@Override
	public void onDestroyView() {
		// A load-more still waiting must not run once the view is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	@Override
	public void onLoadMore() {
			// After 2000 ms the page number increases (not offline; a failed request moves it back)
			// and a request starts. onLoad stops the list indicators right away, without waiting
			// for the response.
			mHandler.postDelayed(new Runnable() {
				@Override
				 public void run() {
					if (InterNetChecker.isNetworkAvailable(getActivity())) {
						startpage = startpage+1; 
					}
					// dataloadmethod repeats the network check, so offline the counter stays put
					// and only the toast appears.
					dataloadmethod();  
					onLoad(); 
				}
			}, 2000);
	}

	////// 	******** INNER LIST Loading posting method *****************
			//**********************************************************
	public class GetTeluguFeedData extends AsyncTask<String, String, String> {
			/**
			 * Holds the response; it stays empty when doInBackground catches one of the listed
			 * exceptions.
			 */
			String strResult = "";
				@Override
		  		protected void onPreExecute() {
					ProgressBar_class.Progressbarshow(getActivity());
				} 
		 
		  	@Override
		  	protected String doInBackground(String... params) {
		  	  	try { 
		  		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		  		nameValuePairs.add(new BasicNameValuePair("cat",StoredObjects.homepage_hintname));
		  		nameValuePairs.add(new BasicNameValuePair("lng","others"));
		  		// The first request after onCreateView sends 1; each later one sends the value
		  		// onLoadMore has already moved forward.
		  		nameValuePairs.add(new BasicNameValuePair("pg_num",""+HomePageVideos.startpage));
		  		Log.i("","senginglink:-"+nameValuePairs+":::"+StoredUrls.innerfeed_url);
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
		  	@SuppressWarnings("deprecation") 
		  	@Override
		  	protected void onPostExecute(String result) {
		  		// The progress bar closes only for a non-null result.
		  		if(result!=null){ 
		  			ProgressBar_class.Progressbarcancel(getActivity()); 
		  		} 
		  	  	try {
		  		JSONObject json = null; 
		  		// Null becomes an empty string, which fails to parse and lands in the
		  		// JSONException branch.
		  		result = result==null ? result="" : result; 
		  		json = new JSONObject(result);	 
		  		String status = json.getString("status");
		  		// With any status but 200 nothing changes: the list is not refreshed and startpage
		  		// keeps its advanced value.
		  		if(status.equalsIgnoreCase("200")){
		  			result = json.getString("result");
		  			JsonParsing.getVideosJsonData(result);
		  			adapter.notifyDataSetChanged();
		  		}
		  			} 
		  	  		catch (JSONException je){
		  	  			// Only a JSONException moves the page back: a failed page 2 returns the
		  	  			// counter to 1, so the next load-more asks for 2 again. Other exceptions
		  	  			// are only printed.
		  	  			startpage--;
		  	  		}
		  	  		catch (Exception e) {
		  		e.printStackTrace(); 
		  		}
		} 
	}

			
			/*
			 * FullPage Ad implementation
			 */
			// *********************************************************
			InterstitialAd mInterstitialAd;
			// Each call creates a new interstitial, starts loading it and shows it from onAdLoaded
			// once it arrives.
			public void callingfullpageadd(){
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
					// Showing is skipped unless the ad has finished loading.
					if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					}
			}
			 

}
