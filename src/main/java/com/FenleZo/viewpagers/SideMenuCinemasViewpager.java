/*
 * Shows a swipeable pager of cinema feed items backed by the shared
 * StoredObjects.TeluguFeedArraylist, opened at the index given in the arguments, with ten
 * placeholder headings beside it. Arrows and swipes move the pager. On the last loaded item,
 * GetLatestNewsData posts for the next page using the static HomePage.startpage counter. The
 * request picks Telugu or English parameters from the saved "language" setting, then parses the
 * reply into the shared list and refreshes the adapter.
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

public class SideMenuCinemasViewpager extends Fragment {
	/**
	 * Static, so it holds the pager of the most recently inflated instance and can be reached
	 * without one.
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
		
		// Stores this screen's name in shared state each time its view is built.
		StoredObjects.class_hintname="SideMenuCinemasViewpager";
		
		initialization(rootView);
		try {
			Bundle bundle = getArguments();
			Log.i("hos_id", "hos_id:--" + bundle);
			if (bundle != null) {
				pos = bundle.getInt("page_position", 0);
				Log.i("", "latest_size:--123::" + StoredObjects.TeluguFeedArraylist.size());
				try
				{
			     // No adapter is bound yet at this point. The requested position actually takes
			     // effect inside ViewPagerAdapter, which reads the pos field after binding.
			     newsviewpager.setCurrentItem(pos);
				}
				catch(Exception e)
				{
					
				}
				
			}
			
			
			// Runs whether or not a bundle was given. Without one, pos stays 0 and the pager opens
			// on the first item.
			ViewPagerAdapter();
			
			
		} 
		catch (Exception e) 
		{
			
		}
		
		return rootView;
	}

	private void initialization(View rootView) {
		newsviewpager = (ViewPager) rootView.findViewById(R.id.newsviewpager);
		latestnewslist = (ListView) rootView.findViewById(R.id.latestnewslist);
		newsdetails_left_btn = (ImageView) rootView.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn = (ImageView) rootView.findViewById(R.id.newsdetails_right_btn);
		// Cleared so a recreated view lists ten placeholders, not twenty.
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
				   // The first page closes the screen through the back stack. Later pages step
				   // back by one, for example 2 to 1.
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
				    
				   // At the last item ViewPager keeps the index in range, so this does nothing.
				   // Otherwise onPageSelected fires and may load more.
				   newsviewpager.setCurrentItem(newsviewpager.getCurrentItem() + 1);
				   Log.i("", "viewpager_position:--<><><>" +newsviewpager.getCurrentItem() + "::"+ StoredObjects.TeluguFeedArraylist.size());
				   
				  } catch (Exception e) {
				  }
			}
		});
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				Log.i("", "viewpager_position:--:::" + newsviewpager.getCurrentItem() + "::"+ StoredObjects.TeluguFeedArraylist.size());
				
				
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
	
		// A load starts only on the last item. With 20 items that is page 19, and an empty list
		// gives -1, which never matches.
		if (StoredObjects.TeluguFeedArraylist.size() - 1 == newsviewpager.getCurrentItem())
		{
			// Uses HomePage.startpage, not the video screens' counter. It is advanced only when a
			// request starts, and moved back if it fails.
			/*****  VALIDATING THE INTERNET CONNECTION **/
			if(InterNetChecker.isNetworkAvailable(getActivity()))
			{
				// For example, a counter at 3 becomes 4, and 4 is the pg_num sent.
				HomePage.startpage=HomePage.startpage+1;
				new GetLatestNewsData().execute();
			
			}
			else
			{
				Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private void ViewPagerAdapter()
	{
		try
		{
		// The adapter holds the shared list, so parsed additions appear after
		// notifyDataSetChanged.
		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(),StoredObjects.TeluguFeedArraylist,"feedview");
		newsviewpager.setAdapter(myViewPagerAdapter);
		newsviewpager.setCurrentItem(0);
		// Setting 0 and then pos makes the pager land on the requested page, or stay on 0 when pos
		// is 0.
		newsviewpager.setCurrentItem(pos);
		}
		catch(Exception e)
		{
			
		}
	}
	
	
	
	
	
	
	public class GetLatestNewsData extends AsyncTask<String, String, String> {
		// Kept for the background read, as the screen may be left by then.
		Context context = getActivity();
		String strResult = "";
		@Override
		protected void onPreExecute() {
			/****** CALLING PROGRESS BAR **/
			ProgressBar_class.Progressbarshow(getActivity());
		}
		
	
		protected String doInBackground(String... params) 
		{
			
				try {
					/**** GETTING SELECTED LANGUAGE **/
					String language=StoredObjects.getsaveddata(context, "language");
					
					/****** SENDING VALUES USING HTTP NAME VALUE PAIR**/
					List<NameValuePair> postParams = new ArrayList<NameValuePair>(2);
					/**** CHECKING CONDITION ANS SETTING CATERGORY **/
					if(language.equalsIgnoreCase("on"))
					{
					postParams.add(new BasicNameValuePair("lng","telugu"));
					postParams.add(new BasicNameValuePair("cat","సినిమా/వార్తలు"));
					}
					else
					{
						postParams.add(new BasicNameValuePair("lng","eng"));
						postParams.add(new BasicNameValuePair("cat","cinema-2"));
					}
					
					postParams.add(new BasicNameValuePair("pg_num", String.valueOf(HomePage.startpage)));
					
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
					// After a caught failure this returns the initial empty string.
					return strResult;

		}

		@Override
		protected void onPostExecute(String result) 
		{
			/*** DISMISSING THE PROGRESS BAR **/
			if(result!=null)
			{
			// The progress bar is dismissed only for a non-null result.
			ProgressBar_class.Progressbarcancel(getActivity());
			}
			JSONObject json_result = null;
			try 
			{
	           // Null becomes "", and "" fails to parse as JSON, so both null and empty replies
	           // reach the catch, which moves HomePage.startpage back, for example from 4 to 3.
	           if(result==null)
	           {result="";}
				json_result = new JSONObject(result);
				 
				String status_code = json_result.getString("status");
				if(status_code.equalsIgnoreCase("200"))
				
					{
						String news_result = json_result.getString("result");
						Log.i("", "result_cinema:--" + news_result);
						// Only a "200" status parses the result into the shared feed list and
						// redraws. Any other status changes neither the list nor the counter.
						JsonParsing.getFeedJsonData_TeluguFeedArraylist(news_result);
						myViewPagerAdapter.notifyDataSetChanged();
					}
				} 
			catch (Exception e) 
			{
				HomePage.startpage--;
				e.printStackTrace();
			}
		}
}

}
