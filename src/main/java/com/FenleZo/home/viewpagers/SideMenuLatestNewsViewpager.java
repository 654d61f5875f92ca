/*
 * Pages through the latest-news items in the shared StoredObjects.latestnews_list, one per page,
 * beside a side list of ten placeholder headings. onCreateView wires the views and listeners,
 * reads the starting index from the arguments, and binds MyViewPagerAdapter to the shared list.
 * Whenever a page is selected, getnewsloading checks whether it is the last loaded item and, if
 * the network is available, raises HomePage.startpage and runs GetLatestNewsData. The task posts
 * the language, the fixed "news" category and the page number, passes the "result" field to
 * JsonParsing and refreshes the adapter; any failure in that step lowers the counter again.
 */
package com.FenleZo.home.viewpagers;

import android.app.Fragment;
import android.content.Context;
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

public class SideMenuLatestNewsViewpager extends Fragment{
	ListView latestnewslist ;
	/**
	 * A single static slot, rebuilt with each view; the arrows, the page listener and
	 * getnewsloading all go through it.
	 */
	public static ViewPager newsviewpager;
	ImageView newsdetails_left_btn ;
	ImageView newsdetails_right_btn ;
	/**
	 * Index from "page_position", default 0; applied once the adapter is bound.
	 */
	int pos;
	ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
	MyViewPagerAdapter myViewPagerAdapter;
	public SideMenuLatestNewsViewpager(){

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {
		View rootView = inflater.inflate(R.layout.newsdetails, container, false);
		StoredObjects.class_hintname = "SideMenuLatestNewsViewpager";
		initialization(rootView);

		try {
			Bundle bundle = this.getArguments();
			Log.i("hos_id", "hos_id:--" + bundle);
			if (bundle != null) {
				pos = bundle.getInt("page_position", 0);
				Log.i("", "latest_size:--123::" + StoredObjects.latestnews_list.size());
				try{
					// Called before any adapter exists; the call in ViewPagerAdapter is the one
					// made after binding.
					newsviewpager.setCurrentItem(pos);
				}catch (Exception e){}
			}
			ViewPagerAdapter();
		}catch (Exception e){}
		return rootView;
	}
	private void initialization(View rootView) {
		newsviewpager=(ViewPager)rootView.findViewById(R.id.newsviewpager);
		latestnewslist=(ListView)rootView.findViewById(R.id.latestnewslist);
		newsdetails_left_btn=(ImageView)rootView.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn=(ImageView)rootView.findViewById(R.id.newsdetails_right_btn);
		// Emptied before refilling so each new view shows exactly ten placeholder rows.
		newslist.clear();
		for(int i=0;i<10;i++){
			Dumpdata dumpdata = new Dumpdata();
			dumpdata.newsheading = "news title";
			newslist.add(dumpdata);
		}
		latestnewslist.setAdapter(new CustomListAdapter(getActivity(),newslist,"latestnewsheadings"));
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					int i=newsviewpager.getCurrentItem() - 1;
					Log.i("v","viewpager_count"+i);
					// Index 0 has no earlier page, so the back arrow closes the screen through the
					// back stack.
					if(newsviewpager.getCurrentItem() == 0){
						getFragmentManager().popBackStack();
					}
					else{
						newsviewpager.setCurrentItem(newsviewpager.getCurrentItem() - 1);
					}
				}catch(Exception e){}
			}
		});
		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					// onPageSelected runs getnewsloading once the last item is reached.
					newsviewpager.setCurrentItem(newsviewpager.getCurrentItem() + 1);
					Log.i("","viewpager_position:--<><><>"+newsviewpager.getCurrentItem()+"::"+StoredObjects.latestnews_list.size());
				}catch(Exception e){}
			}
		});

		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				Log.i("","viewpager_position:--:::"+newsviewpager.getCurrentItem()+"::"+StoredObjects.latestnews_list.size());
				// Fires on swipes and arrow moves alike; the last-item check lives in
				// getnewsloading.
				getnewsloading();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			public void onPageScrollStateChanged(int arg0) {
			}

		});	
	}

	// Fetches the next page once the last loaded item is shown
	public void getnewsloading(){
		// Uses the current size: with 15 items only index 14 triggers, and an empty list (-1)
		// never does.
		if((StoredObjects.latestnews_list.size()-1)==newsviewpager.getCurrentItem()){
			// The shared page counter is bumped only when a request is sent, and lowered again if
			// it fails.
			if (InterNetChecker.isNetworkAvailable(getActivity())) {
				HomePage.startpage++;
				// Each fetch needs a fresh AsyncTask, since one instance cannot be executed twice.
				new GetLatestNewsData().execute();
			}
			else {
				Toast.makeText(getActivity(),"No InterNet..",Toast.LENGTH_SHORT).show();
			}

		}
	}
	private void ViewPagerAdapter(){
		try{

			myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.latestnews_list, "feedview");
			newsviewpager.setAdapter(myViewPagerAdapter);
			// Going to 0 first means a nonzero pos counts as a page change, so onPageSelected runs
			// and may start a fetch straight away.
			newsviewpager.setCurrentItem(0);
			newsviewpager.setCurrentItem(pos);


		}catch(Exception e){}
	}


	public class GetLatestNewsData extends AsyncTask<String, String, String> {
		// Kept for the background read, as the screen may be left by then.
		Context context = getActivity();
		/**
		 * Returned as is, still empty, when one of the caught exceptions ends the post.
		 */
		String strResult = "";

		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				String  selected_language = StoredObjects.getsaveddata(context, "language");
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				// Only the language follows the saved setting: "on", ignoring case, gives
				// "telugu", else "eng"; the category is "news" either way.
				if(selected_language.equalsIgnoreCase("on")) {
					nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));
				}else{
					nameValuePairs.add(new BasicNameValuePair("lng", "eng"));
				}
				nameValuePairs.add(new BasicNameValuePair("cat", "news"));
				// Already raised in getnewsloading; from startpage 3 before the trigger, this
				// sends "4".
				nameValuePairs.add(new BasicNameValuePair("pg_num", ""+HomePage.startpage));
				strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);
			} catch (SocketTimeoutException e) {e.printStackTrace();
			} catch (ConnectTimeoutException e) {e.printStackTrace();
			} catch (UnsupportedEncodingException e) {e.printStackTrace();
			} catch (URISyntaxException e) {e.printStackTrace();}
			return strResult;
		}
		protected void onPostExecute(String result) {
			// A failed post returns an empty string, not null, so the progress bar is still
			// hidden.
			if (result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			try {

				// An empty or missing result cannot be parsed, so it goes to the catch and the
				// counter is lowered.
				JSONObject jsonObject1 = new JSONObject(result == null ? "" : result);
				// When status is not "200", nothing is parsed and startpage stays raised, so the
				// following fetch moves on a page.
				if (jsonObject1.getString("status").equalsIgnoreCase("200")) {
					String result_ = jsonObject1.getString("result");
					JsonParsing.getFeedJsonData_latestnews(result_);
					// Lets the pager pick up the new size of the shared list after parsing.
					myViewPagerAdapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				// Reverses the increment, so a retry asks for the same page.
				HomePage.startpage--;
				e.printStackTrace();
			}
		}
	}
}
