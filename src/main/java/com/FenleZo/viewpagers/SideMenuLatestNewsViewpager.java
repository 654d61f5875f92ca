/*
 * Shows the latest-news items one per page in a swipeable pager backed by the shared
 * StoredObjects.latestnews_list, beside a list of ten placeholder headings. The left and right
 * image buttons step the pager, and the left one leaves the screen from the first page by popping
 * the back stack. Every page change runs getnewsloading. Once the last loaded item is on screen,
 * it raises the shared HomePage.startpage and starts GetLatestNewsData. That task posts for the
 * new page number and, on a 200 reply, has JsonParsing extend the list before the adapter is
 * refreshed.
 */
package com.FenleZo.viewpagers;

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
	/**
	 * Static and reassigned by each onCreateView, so all instances of this class share the pager
	 * of the latest view built.
	 */
	public static ViewPager newsviewpager;
	MyViewPagerAdapter myViewPagerAdapter;
	ListView latestnewslist;
	/**
	 * Cleared before the ten placeholder rows are added, so a recreated view shows ten rows rather
	 * than twenty.
	 */
	ArrayList<Dumpdata> newslist=new ArrayList<Dumpdata>();
	/**
	 * Starting page from the page_position argument; it stays 0 when the fragment has no
	 * arguments.
	 */
	int pos;
	ImageView newsdetails_left_btn, newsdetails_right_btn;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.newsdetails, container, false);
		// Publishes this screen's name into shared StoredObjects state on every view creation.
		StoredObjects.class_hintname="SideMenuLatestNewsViewpager";
		initialization(rootView);
		try {
		    Bundle bundle = this.getArguments();
	        Log.i("hos_id", "hos_id:--"+bundle);
	        if (bundle != null) 
	        {
	        	pos = bundle.getInt("page_position", 0);
	        	Log.i("", "latest_size:--123::"+StoredObjects.latestnews_list.size());
	            try {
					// No adapter is attached yet at this point; ViewPagerAdapter below moves to
					// pos again once it is.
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
		newsviewpager=(ViewPager)rootView.findViewById(R.id.newsviewpager);
		latestnewslist=(ListView)rootView.findViewById(R.id.latestnewslist);
		newsdetails_left_btn=(ImageView)rootView.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn=(ImageView)rootView.findViewById(R.id.newsdetails_right_btn);
		newslist.clear();
		for(int i=0;i<10;i++)
		{
			Dumpdata data=new Dumpdata();
			data.newsheading="news title";
			newslist.add(data);
		}
		latestnewslist.setAdapter(new CustomListAdapter(getActivity(), newslist, "latestnewsheadings"));
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Log.i("v", "viewpager_count"+(newsviewpager.getCurrentItem()-1));
				    // On the first page the left button closes the screen instead of paging, so
				    // the pager is never asked for item -1.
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
				try {
					// Paging right fires onPageSelected, which runs getnewsloading().
					newsviewpager.setCurrentItem(newsviewpager.getCurrentItem()+1);
					Log.i("", "viewpager_position:--<><><>"+newsviewpager.getCurrentItem()+"::"+StoredObjects.latestnews_list.size());
				} catch (Exception e) {
				}
			}
		});
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				Log.i("", "viewpager_position:--:::"+newsviewpager.getCurrentItem()+"::"+StoredObjects.latestnews_list.size());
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
	// Loads the next page once the last loaded item is shown
	public void getnewsloading() {
		// Matches only the last index: with 20 loaded items that is item 19. An empty list gives
		// -1, which no position equals, so nothing is fetched until the list has items.
		if ((StoredObjects.latestnews_list.size()-1)==newsviewpager.getCurrentItem()) {
			if(InterNetChecker.isNetworkAvailable(getActivity())){
				// Raised before the task starts so doInBackground sends the new value. If the
				// reply cannot be parsed, onPostExecute lowers it again. Without a network the
				// counter is left alone and only a toast shows.
				HomePage.startpage++;
				new GetLatestNewsData().execute();
			}else{
				Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void ViewPagerAdapter() {
		try {
			myViewPagerAdapter=new MyViewPagerAdapter(getActivity(), StoredObjects.latestnews_list, "feedview");
			newsviewpager.setAdapter(myViewPagerAdapter);
			// Resets to 0, then moves to pos. With pos 0 the pager stays on the first item. With
			// pos 4 it moves to item 4, and the listener set in initialization runs getnewsloading
			// for that page.
			newsviewpager.setCurrentItem(0);
			newsviewpager.setCurrentItem(pos);
		} catch (Exception e) {
		}
	}
	
//Get feed data here..
	public class GetLatestNewsData extends AsyncTask<String, String, String>{
		// Kept for the background read, as the screen may be left by then.
		Context context = getActivity();
		/**
		 * Stays empty when one of the caught exceptions occurs, so onPostExecute then receives an
		 * empty string rather than null.
		 */
		String strResult="";
		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}
		@Override
		protected String doInBackground(String... params) {
			try{
 			   String selected_language=StoredObjects.getsaveddata(context, "language");
 			   List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
 			   // A saved language of "on", in any case, selects telugu; any other value selects
 			   // eng.
 			   if(selected_language.equalsIgnoreCase("on")){
 				    nameValuePairs.add(new BasicNameValuePair("lng","telugu"));
			   }else{
					nameValuePairs.add(new BasicNameValuePair("lng","eng"));
				}
				nameValuePairs.add(new BasicNameValuePair("cat","news"));
				// Sends the page number already advanced in getnewsloading, e.g. 2 when the
				// counter was 1 before the last item was reached.
				nameValuePairs.add(new BasicNameValuePair("pg_num",HomePage.startpage+""));
				strResult=HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);
			}catch(SocketTimeoutException socketTimeoutException)
			{
				socketTimeoutException.printStackTrace();
			}catch (ConnectTimeoutException e) {
				e.printStackTrace();
			}catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			return strResult;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// The progress dialog is closed only for a non-null result; the empty string left by a
			// failed request still counts as non-null.
			if(result!=null){
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			try{
				// An empty or non-JSON reply makes JSONObject throw, which lands in the catch
				// below and undoes the page increment. A well-formed reply with a status other
				// than 200 keeps the advanced page number.
				JSONObject jsonObject = new JSONObject(result==null?"":result);
				String status_code=jsonObject.getString("status");
				if(status_code.equalsIgnoreCase("200")){
					String result_=jsonObject.getString("result");
					JsonParsing.getFeedJsonData_latestnews(result_);
					// Refreshes after parsing so the pager picks up what the parser put into the
					// shared list.
					myViewPagerAdapter.notifyDataSetChanged();
				}
			}catch(Exception e){
				HomePage.startpage--;
				e.printStackTrace();
			}
		}
	}
}
