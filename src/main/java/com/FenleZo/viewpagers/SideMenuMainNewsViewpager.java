/*
 * Pages through the main-news items in StoredObjects.mainnews_list, one per page, next to a list
 * of ten placeholder headings. Image buttons move one page back or forward, and back on the first
 * page pops the fragment back stack. Each selected page goes through getnewsloading. When it is
 * the last loaded item, the shared HomePage.startpage is raised and GetLatestNewsData posts the
 * language, category and page number. A 200 reply is parsed into the main-news list and the
 * adapter is told to redraw. SideMenuLatestNewsViewpager raises and lowers the same
 * HomePage.startpage counter, so paging in either screen moves the page number the other sends.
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

public class SideMenuMainNewsViewpager extends Fragment{
	/**
	 * Shared by all instances of this class; the pager of the most recent onCreateView replaces
	 * any earlier one.
	 */
	public static ViewPager newsviewpager;
	MyViewPagerAdapter myViewPagerAdapter;
	ListView latestnewslist;
	/**
	 * Refilled with ten identical "news title" rows each time the view is built, after being
	 * cleared.
	 */
	ArrayList<Dumpdata> newslist=new ArrayList<Dumpdata>();
	int pos;
	ImageView newsdetails_left_btn, newsdetails_right_btn;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.newsdetails, container, false);
		// Records this screen's name in shared StoredObjects state each time the view is created.
		StoredObjects.class_hintname="SideMenuMainNewsViewpager";
		initialization(rootView);
		try {
		    Bundle bundle = this.getArguments();
	        Log.i("hos_id", "hos_id:--"+bundle);
	        if (bundle != null) 
	        {
	        	pos = bundle.getInt("page_position", 0);
	        	Log.i("", "latest_size:--123::"+StoredObjects.latestnews_list.size());
	            try {
					// Runs before ViewPagerAdapter() sets the adapter, and that call repeats the
					// move with pos. The inner catch keeps a failure here from skipping that call.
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
				    // At item 0 there is no earlier page, so the button closes the screen through
				    // the back stack instead.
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
					// The move triggers onPageSelected, which checks for loading.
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
		// Compares against mainnews_list, the list this pager shows; an empty list never matches
		// index 0.
		if ((StoredObjects.mainnews_list.size()-1)==newsviewpager.getCurrentItem()) {
			// Advanced only when a request starts, and moved back if it fails.
			if(InterNetChecker.isNetworkAvailable(getActivity())){
				HomePage.startpage++;
				new GetLatestNewsData().execute();
			}else{
				Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void ViewPagerAdapter() {
		try {
			// Uses mainnews_list, the same list getnewsloading measures, so the last-item check
			// lines up with the pages shown.
			myViewPagerAdapter=new MyViewPagerAdapter(getActivity(), StoredObjects.mainnews_list, "feedview");
			newsviewpager.setAdapter(myViewPagerAdapter);
			// Resets to 0, then moves to pos. With pos 0 nothing moves. With pos 6 the pager jumps
			// to item 6, and onPageSelected checks whether that is the last loaded item.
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
		 * Remains empty if a caught exception stops the request, which later makes the JSON parse
		 * fail and the page counter roll back.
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
 			   // "on" in any case picks telugu; every other saved value picks eng.
 			   if(selected_language.equalsIgnoreCase("on")){
 				  nameValuePairs.add(new BasicNameValuePair("lng","telugu"));
			   }else{
					nameValuePairs.add(new BasicNameValuePair("lng","eng"));
			   }
				nameValuePairs.add(new BasicNameValuePair("cat","news"));
				// Adds a second lng pair taken from the selected category's cat_lng, so the
				// request carries two lng entries. listcount must be a valid index into
				// Categoriesarray, because the IndexOutOfBoundsException from get is not among the
				// caught types.
				nameValuePairs.add(new BasicNameValuePair("lng",StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_lng));
				// The counter was raised in getnewsloading before this task ran, so this is the
				// page after the last one loaded.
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
			// The dialog is dismissed only for a non-null result; an empty string from a failed
			// request still dismisses it.
			if(result!=null){
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			try{
				// An empty reply throws here and reaches the catch, so the page number returns to
				// its value before the request, e.g. 4 back to 3.
				JSONObject jsonObject = new JSONObject(result==null?"":result);
				String status_code=jsonObject.getString("status");
				if(status_code.equalsIgnoreCase("200")){
					String result_=jsonObject.getString("result");
					// The main-news parser is expected to add to mainnews_list so
					// notifyDataSetChanged shows the new items.
					JsonParsing.getFeedJsonData_home_main(result_);
					myViewPagerAdapter.notifyDataSetChanged();
				}
			}catch(Exception e){
				HomePage.startpage--;
				e.printStackTrace();
			}
		}
	}
}
