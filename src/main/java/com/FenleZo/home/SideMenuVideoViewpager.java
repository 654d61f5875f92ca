/*
 * Shows a swipeable pager over StoredObjects.sidemenu_Video_list, which onCreateView first
 * replaces with the list passed in the ARRAYLIST argument, opening at the page_position argument.
 * The arrow buttons step through items, and the back arrow on the first item leaves the screen.
 * Every page change runs a lazy load check. When the last item is showing, GetTeluguFeedData posts
 * for the next page of the category found at index StoredObjects.listcount in
 * StoredObjects.Categoriesarray, hands the reply to JsonParsing.getVideosJsonData__video and
 * notifies the adapter. The page number is the static SideMenuVideoClass.startpage.
 */
package com.FenleZo.home;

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

public class SideMenuVideoViewpager extends Fragment{
	
	ViewPager newsviewpager;
	ListView latestnewslist;
	ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
	MyViewPagerAdapter myViewPagerAdapter;
	ImageView newsdetails_left_btn,newsdetails_right_btn;
	/**
	 * Page to open at, read from the arguments; stays 0 when no bundle is given.
	 */
	int pos;
	
	public SideMenuVideoViewpager(){}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.newsdetails, container, false);
		
		initialization(rootView);
		
		// Any exception here, such as ARRAYLIST holding something other than an ArrayList, skips
		// the remaining steps and leaves the pager without an adapter.
		try
		{
			Bundle bundle = this.getArguments();
			Log.i("hos_id", "hos_id:--"+bundle);
			if(bundle != null){
				 pos =  bundle.getInt("page_position", 0);
				 
				 if (bundle.containsKey("ARRAYLIST")) {
					 // Replaces the shared list reference rather than filling the old list, so an
					 // adapter built over the old list would not see these items.
					 StoredObjects.sidemenu_Video_list = (ArrayList<Dumpdata>) bundle.getSerializable("ARRAYLIST");
				 }
				 // Dropping the list from the arguments keeps a possibly large serialized list out
				 // of the saved fragment state; a recreated view keeps the shared list.
				 getArguments().remove("ARRAYLIST");
			}
			
			// Runs after the arguments are read so the adapter wraps the list just taken from
			// them, then moves from item 0 to the requested page.
			ViewPagerAdapter();
			newsviewpager.setCurrentItem(pos);
		}catch(Exception e){}
 
		return rootView;
	}
	
	private void initialization(View rootView) {
		
		newsviewpager = (ViewPager) rootView.findViewById(R.id.newsviewpager);
		latestnewslist = (ListView) rootView.findViewById(R.id.latestnewslist);
		newsdetails_left_btn = (ImageView) rootView.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn = (ImageView) rootView.findViewById(R.id.newsdetails_right_btn);
		
		// newslist is a field that outlives the view, so clearing it first keeps the side list at
		// ten entries when the view is created again.
		newslist.clear();
		for (int i = 0; i < 10; i++) {
			Dumpdata data = new Dumpdata();
			data.newsheading = "news title";
			newslist.add(data);
		}
		latestnewslist.setAdapter(new CustomListAdapter(getActivity(), newslist,
				"latestnewsheadings"));

		// On the first item the back arrow pops the fragment back stack; otherwise it moves one
		// item back, e.g. from 5 to 4.
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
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
			public void onClick(View v) {
				try {
					// onPageSelected runs the lazy load check once the last item is reached.
					newsviewpager.setCurrentItem(newsviewpager.getCurrentItem() + 1);
					Log.i("", "viewpager_position:--" + newsviewpager.getCurrentItem()+"::"+ StoredObjects.video_list.size());
					
				} catch (Exception e) {
				}
			}
		});
		
		// A page change, whether by swipe or by arrow, goes straight to the load check.
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				Log.i("", "viewpager_position:--<><><>" + newsviewpager.getCurrentItem()+"::"+ StoredObjects.video_list.size());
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
	
	/**LAZY LOADING
	 * Desc: loads the next page of videos when the last item is shown.*/
	public void getnewsloading() {
		// With 8 items in the list, only item 7 triggers a request; an empty list never does,
		// because -1 matches no item index.
		if(StoredObjects.sidemenu_Video_list.size()-1 == newsviewpager.getCurrentItem()){
			// The page counter is advanced only when a request starts, and moved back if it fails.
			if(InterNetChecker.isNetworkAvailable(getActivity())){
				SideMenuVideoClass.startpage ++;
				new GetTeluguFeedData().execute();
			}else{
				Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The adapter keeps the list reference current at this call, so it must be built after
	 * onCreateView replaces the list.
	 */
	private void ViewPagerAdapter()
	{
		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.sidemenu_Video_list,"videoview");
		newsviewpager.setAdapter(myViewPagerAdapter);
		newsviewpager.setCurrentItem(0);
	}
	
	/**THREAD:
	 * Desc: fetches the next page of the video feed and refreshes the pager.*/
	public class GetTeluguFeedData extends AsyncTask<String, String, String> {

		/**
		 * A request that ends in one of the caught exceptions returns this empty string, which
		 * then fails JSON parsing in onPostExecute.
		 */
		String strResult = "";

		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("lng", "others"));
				// The category sent is the cat_imagelink of the Categoriesarray entry at
				// StoredObjects.listcount, so the request follows whichever category that index
				// selects.
				nameValuePairs.add(new BasicNameValuePair("cat", StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_imagelink));
				nameValuePairs.add(new BasicNameValuePair("pg_num", SideMenuVideoClass.startpage+""));
				Log.i("", "senginglink:-" + nameValuePairs +":::"+ StoredUrls.innerfeed_url);

				strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url,nameValuePairs);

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

		protected void onPostExecute(String result) {
			if (result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}

			try {
				// A null result is parsed as "", so null, empty or non-JSON replies, and replies
				// without status or result, all throw into the catch below.
				JSONObject jsonObject = new JSONObject((result == null) ? "": result);
				// Only a status of "200", in any letter case, refreshes the list and the adapter.
				if (jsonObject.getString("status").equalsIgnoreCase("200")) {
					String result_ = jsonObject.getString("result");
					JsonParsing.getVideosJsonData__video(result_);
					myViewPagerAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				// Moves the counter back so the next visit to the last item asks for the same page
				// again, e.g. 4 raised to 5, the request fails, and it returns to 4.
				SideMenuVideoClass.startpage--;
				e.printStackTrace();
			}
		}
	}

}
