/*
 * Shows a swipeable pager of videos backed by the shared StoredObjects.video_list_main list,
 * opened at the page index passed in the arguments, with a list of ten placeholder headings beside
 * it. Arrow buttons and swipes move the pager. Each page selection reports that page's title to
 * SideMenu.addanalyticsdata and, on the last loaded item, starts GetTeluguFeedData to post for the
 * next page. The task parses the reply into the shared list and tells the adapter to recount,
 * using the static HoemPageVideoView.startpage counter as the page number.
 */
package com.FenleZo.viewpagers;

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
import com.FenleZo.home.HoemPageVideoView;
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

public class HomeVideoMainViewpager extends Fragment {
	/**
	 * Static, so the pager can be reached without an instance and always refers to the pager of
	 * whichever instance inflated its view last.
	 */
	public static ViewPager newsviewpager;
	MyViewPagerAdapter myViewPagerAdapter;
	ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
	ListView latestnewslist;
	ImageView newsdetails_left_btn,newsdetails_right_btn;
	int pos;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.newsdetails, container,
				false);
		// Records this screen's name in shared state each time its view is created.
		StoredObjects.class_hintname="HomeVideoMainViewpager__";
		initialization(rootView);
		try {
			Bundle bundle = getArguments();
			Log.i("hos_id", "hos_id:--" + bundle);
			if (bundle != null) {
				pos = bundle.getInt("page_position", 0);
			}
			// Binding the adapter resets the pager to page 0, so the requested position has to be
			// applied after it. A missing bundle leaves pos at 0.
			ViewPagerAdapter();
			newsviewpager.setCurrentItem(pos);
		} catch (Exception e) {
		}
		return rootView;
	}

	private void initialization(View rootView) {
		newsviewpager = (ViewPager) rootView.findViewById(R.id.newsviewpager);
		latestnewslist = (ListView) rootView.findViewById(R.id.latestnewslist);
		newsdetails_left_btn = (ImageView) rootView.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn = (ImageView) rootView.findViewById(R.id.newsdetails_right_btn);
		// Cleared first so a recreated view shows exactly ten placeholder rows instead of adding
		// ten more to the old ones.
		newslist.clear();
		for (int i = 0; i < 10; i++) {
			Dumpdata dumpdata = new Dumpdata();
			dumpdata.newsheading = "news title";
			newslist.add(dumpdata);
		}
		
		latestnewslist.setAdapter(new CustomListAdapter(getActivity(),newslist,"latestnewsheadings"));
		 newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 try {
				    Log.i("v", "viewpager_count"+(newsviewpager.getCurrentItem()- 1));
				   // On the first page the left arrow leaves the screen by popping the back stack
				   // instead of moving. From page 3 it goes to page 2.
				   if(newsviewpager.getCurrentItem()== 0)
				    {
				     getFragmentManager().popBackStack();
				    }
				    else
				    {
				     newsviewpager.setCurrentItem(newsviewpager.getCurrentItem() - 1);
				    }
				    
				   } catch (Exception e) {
				  }
			}
		});
		 
		 newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
				    
				   // ViewPager keeps the index within the adapter's range, so on the last page
				   // this does not move. A real move fires onPageSelected, which may start a load.
				   newsviewpager.setCurrentItem(newsviewpager.getCurrentItem() + 1);
				   Log.i("", "viewpager_position:--" +newsviewpager.getCurrentItem() + "::"+ StoredObjects.video_list.size());
				   
				  } catch (Exception e) {
				  }
			}
		});
		 
		 
		 
		
		
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				Log.i("", "viewpager_position:--<><><>" + newsviewpager.getCurrentItem() + "::"+ StoredObjects.video_list.size());
				 try {
					// The position indexes video_list_main. An index past its end throws and is
					// only logged, and the load check below still runs.
					String analytycs = StoredObjects.video_list_main.get(position).feed_Titel;
			            SideMenu.addanalyticsdata(analytycs);

			        } catch (Exception e) {
			            Log.i("", "viewpager_position:--<>2<ERRR>2<>" + e);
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

	/**
	 * Loads more only when the pager sits on the last loaded item. With 10 items, page 9 triggers
	 * a request and page 8 does not. With an empty list the target index is -1, which never
	 * matches, so nothing loads.
	 */
	public void getnewsloading() {
		if ((StoredObjects.video_list_main.size() - 1) == newsviewpager.getCurrentItem()) {
			// The page counter is shared with HoemPageVideoView and is advanced only when a request
			// starts; a failed request moves it back.
			/*****  VALIDATING THE INTERNET CONNECTION **/
			if(InterNetChecker.isNetworkAvailable(getActivity()))
			{
				HoemPageVideoView.startpage=HoemPageVideoView.startpage+1;
				new GetTeluguFeedData().execute();
			
			}
			else
			{
				Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
			}
		}
	}
	private void ViewPagerAdapter() {
		// The adapter wraps the shared list itself, so items added by parsing appear after
		// notifyDataSetChanged without a new adapter.
		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(),StoredObjects.video_list_main,"videoview");
		newsviewpager.setAdapter(myViewPagerAdapter);
		newsviewpager.setCurrentItem(0);
	}
	public class GetTeluguFeedData extends AsyncTask<String, String, String> {
		String strResult = "";
		@Override
		protected void onPreExecute() {
			/****** CALLING PROGRESS BAR **/
			ProgressBar_class.Progressbarshow(getActivity());
		}
		
		
	
		protected String doInBackground(String... params) 
		{
				try {
					List<NameValuePair> postParams = new ArrayList<NameValuePair>(2);
					postParams.add(new BasicNameValuePair("lng","others"));
					postParams.add(new BasicNameValuePair("cat","fenlezo-featured-post"));
					// startpage was already advanced in getnewsloading, so with startpage at 1
					// this request sends pg_num 2.
					postParams.add(new BasicNameValuePair("pg_num", String.valueOf(HoemPageVideoView.startpage)));
					Log.i("","senginglink:-" + postParams+":::"+StoredUrls.innerfeed_url);
					strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, postParams);
				} catch (SocketTimeoutException e) {
				
					e.printStackTrace();
				} catch (ConnectTimeoutException e) {
					
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					
					e.printStackTrace();
				} catch (URISyntaxException e) {
					
					e.printStackTrace();
				}
					// After any of the caught network or encoding failures, strResult is still its
					// initial empty string.
					return strResult;

		}

		@Override
		protected void onPostExecute(String result) 
		{
			/*** DISMISSING THE PROGRESS BAR **/
			if(result!=null)
			{
			ProgressBar_class.Progressbarcancel(getActivity());
			}
			JSONObject json_result = null;
			try 
			{
	           // Null and empty results both reach the JSONObject constructor as "", which throws.
	           // The catch then moves startpage back by one, for example from 2 to 1, so the same
	           // page is requested next time.
	           if(result==null)
	           {result="";}
				json_result = new JSONObject(result);
				 
				String status_code = json_result.getString("status");
				// A parsed reply whose status is not "200" adds nothing and leaves startpage
				// advanced.
				if(status_code.equalsIgnoreCase("200"))
				
					{
						String news_result = json_result.getString("result");
						JsonParsing.getVideosJsonData__mainvideo(news_result);
						myViewPagerAdapter.notifyDataSetChanged();
					}
				} 
			catch (Exception e) 
			{
				HoemPageVideoView.startpage--;
				e.printStackTrace();
			}
		}
}

}
