/*
 * Shows the shared video list one page at a time in a ViewPager, opened from the grid with a start
 * position in its arguments, beside a list of ten placeholder headings. Left and right buttons
 * step the pager, and the left one leaves the screen from the first page. Every page selection
 * calls getnewsloading, which on the last item advances HomePageVideosGridView.startpage and
 * starts GetTeluguFeedData. That task posts category, language and page number, hands the response
 * to JsonParsing.getVideosJsonData and refreshes the pager adapter, which reads
 * StoredObjects.video_list.
 */
package com.FenleZo.mainpackage;

import android.annotation.SuppressLint;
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

@SuppressLint("InflateParams") public class HomeMainVideoViewpagerClass extends Fragment {
MyViewPagerAdapter myViewPagerAdapter; 
/**
 * Public and static, so it holds the pager from the most recently created view; the buttons,
 * getnewsloading and the task all read its current item.
 */
public static ViewPager newsviewpager;
ImageView newsdetails_left_btn, newsdetails_right_btn;
/**
 * Filled in initialization with ten placeholder items for latestnewslist.
 */
ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
ListView latestnewslist;

@SuppressWarnings("deprecation") @SuppressLint("NewApi") @Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
		Bundle savedInstanceState) { 
			View rootview = inflater.inflate(R.layout.newsdetails, container, false);
			StoredObjects.class_hintname = "HomeMainVideoViewpagerClass";
			initialization(rootview);
			  // The adapter has to be set before the jump below, because ViewPager ignores
			  // setCurrentItem while it has no adapter or no pages.
			  ViewPagerAdapter();
			Bundle args = getArguments();
	  		Log.i("hos_id","hos_id:--"+args);
	  		if(args!=null){
	  			// A missing key gives 0, the first page; tapping the third grid cell passes 2. The
	  			// page-change listener is already attached, so landing on the last item here also
	  			// runs getnewsloading.
	  			int pos =  args.getInt("page_position", 0);
	  			try{
	  				newsviewpager.setCurrentItem(pos);
	  		  	}catch (Exception e) { 
	  		}
	  	}
		return rootview;
	}
	
	private void initialization(View v) {
		newsviewpager = (ViewPager) v.findViewById(R.id.newsviewpager); 
		latestnewslist = (ListView) v.findViewById(R.id.latestnewslist);
		newsdetails_left_btn = (ImageView) v.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn = (ImageView) v.findViewById(R.id.newsdetails_right_btn);
		Dumpdata dump;
		// Cleared first so a recreated view does not end up with twenty placeholder rows.
		newslist.clear();
		for (int i = 0; i < 10; i++) {
			dump = new Dumpdata();
			dump.newsheading = "news title";
			newslist.add(dump);
		}
		latestnewslist.setAdapter(new CustomListAdapter(getActivity(), newslist,"latestnewsheadings"));
		
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() { 
			@Override
		 	public void onClick(View v) {
				try {
				Log.i("v","viewpager_count"+(newsviewpager.getCurrentItem()-1));
				// On the first page the left button pops the back stack, returning to the screen
				// that added this fragment; from page 3 it moves to page 2.
				if(newsviewpager.getCurrentItem()==0){
					getFragmentManager().popBackStack();
				}else{
					newsviewpager.setCurrentItem(newsviewpager.getCurrentItem()-1);
				}
				} catch (Exception e) {
					  
				}
			} 
		 });
		 
		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() { 
		 @Override
		 	public void onClick(View v) { 
			// On the last page ViewPager clamps the next index to the current one, so no new page
			// is selected and this button starts no load there.
			try {
				// onPageSelected compares the new position against the end of the list.
				newsviewpager.setCurrentItem(newsviewpager.getCurrentItem()+1);
				Log.i("","viewpager_position:--"+newsviewpager.getCurrentItem()+"::"+StoredObjects.video_list.size());
			} catch (Exception e) {  
				  
			}
		} 
		 });
		
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				Log.i("","viewpager_position:--<><><>"+newsviewpager.getCurrentItem()+"::"+StoredObjects.video_list.size());
				// Runs for every selection, whether from a swipe, a button or setCurrentItem;
				// getnewsloading decides whether a request is needed.
				getnewsloading();
			}  
		});
		
		
	}
	
		// **************************************************************************************
		// ****************************** News Loading *****************************************
		// **************************************************************************************
		public void getnewsloading() {
		/***
		 * if condition to check whether the news feeds reached the end 
		 */
		if(StoredObjects.video_list.size()-1 == newsviewpager.getCurrentItem()){
			// This advances HomePageVideosGridView.startpage, the counter of the grid that filled
			// video_list, when the request starts (and moves it back if it fails). The request
			// sends it as pg_num.
			// A further page is requested only when the current item is the last one, for example
			// position 9 of 10 items.
			if (InterNetChecker.isNetworkAvailable(getActivity())) {
				// With an empty video_list the check compares -1 with a current item of at least
				// 0, so no request is made.
				HomePageVideosGridView.startpage = HomePageVideosGridView.startpage+1;
				new GetTeluguFeedData().execute();
			} else { 
				// Offline the page number is left unchanged and only a toast appears; selecting
				// the last item again retries.
				Toast.makeText(getActivity(),"No InterNet..",Toast.LENGTH_SHORT).show();
			} 
		}
		}
		
			private void ViewPagerAdapter() { 
				// Built over StoredObjects.video_list itself, so after the task refreshes it the
				// pager reflects whatever that list then holds.
				myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.video_list,"videoview"); 
				newsviewpager.setAdapter(myViewPagerAdapter); 
				newsviewpager.setCurrentItem(0); 
			}
			
			
			/**
			 * Fetches the next page of the current category off the UI thread; the progress bar
			 * shown in onPreExecute is closed in onPostExecute.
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
		  		nameValuePairs.add(new BasicNameValuePair("cat",StoredObjects.homepage_hintname));
		  		nameValuePairs.add(new BasicNameValuePair("lng","others"));
		  		// pg_num is the grid's counter, already incremented by getnewsloading before
		  		// execute was called.
		  		nameValuePairs.add(new BasicNameValuePair("pg_num",""+HomePageVideosGridView.startpage));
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
		  	 	// When one of the caught exceptions occurs strResult stays the empty string, which
		  	 	// onPostExecute cannot parse.
		  	 	return strResult;
		  	} 
		  	@SuppressWarnings("deprecation") 
		  	@Override
		  	protected void onPostExecute(String result) {
		  		if(result!=null){ 
		  			// Closed only for a non-null result; a caught failure still returns an empty
		  			// string, so the bar is closed then too.
		  			ProgressBar_class.Progressbarcancel(getActivity()); 
		  		} 
		  	  	try {
		  		JSONObject json = null; 
		  		// Null becomes an empty string, so parsing fails and the catch below moves the
		  		// page counter back.
		  		result = result==null ? result="" : result; 
		  		json = new JSONObject(result);	 
		  		String status = json.getString("status");
		  		// Any status other than 200 returns without refreshing and without moving
		  		// startpage back, so the next request asks for the page after it.
		  		if(!status.equalsIgnoreCase("200")){
		  			return; 
		  		}
		  		result = json.getString("result");
		  		JsonParsing.getVideosJsonData(result);
		  			} catch (Exception e) {
		  				// Undoes the increment from getnewsloading so a retry asks for the same
		  				// page: a failed page 3 puts the counter back to 2, and the next attempt
		  				// requests 3 again.
		  				HomePageVideosGridView.startpage--;
		  		e.printStackTrace(); 
		  				return; 
		  		}
		  		try {
		  			// Refreshes the pager only after a successful parse; any exception from the
		  			// adapter is ignored.
		  			myViewPagerAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				} 
		} 
	}
			
}
