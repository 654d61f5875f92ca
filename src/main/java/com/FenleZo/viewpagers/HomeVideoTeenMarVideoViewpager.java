/*
 * Shows a swipeable pager over the shared StoredObjects.teenmaarvideo_list, starting at the page
 * index given in the arguments, with ten placeholder headings listed beside it. Arrow buttons and
 * swipes move through the pages. Reaching the last loaded item runs GetTeluguFeedData, which posts
 * the "videos" category for the next page, parses the reply into the same shared list and
 * refreshes the adapter. Page selection here does no analytics reporting.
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

public class HomeVideoTeenMarVideoViewpager extends Fragment {
	/**
	 * Unlike the main video screen, this pager is a per-instance field.
	 */
	ViewPager newsviewpager;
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
		initialization(rootView);
		try {
			Bundle bundle = getArguments();
			Log.i("hos_id", "hos_id:--" + bundle);
			if (bundle != null) {
				pos = bundle.getInt("page_position", 0);
			}
			// The adapter setup forces page 0, so pos is applied only after it. With no arguments
			// the pager stays on page 0.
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
		// Emptied before refilling so a recreated view keeps exactly ten rows.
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
				   // Page 0 has no previous page, so the left arrow closes this screen through the
				   // back stack. From any other page it steps back one, for example 5 to 4.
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
				    
				   // On the last page ViewPager clamps the index and nothing changes. Otherwise
				   // the move triggers onPageSelected below.
				   newsviewpager.setCurrentItem(newsviewpager.getCurrentItem() + 1);
				   Log.i("", "viewpager_position:--" +newsviewpager.getCurrentItem() + "::"+ StoredObjects.teenmaarvideo_list.size());
				   
				  } catch (Exception e) {
				  }
			}
		});
		 
		 
		 
		
		
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				Log.i("", "viewpager_position:--<><><>" + newsviewpager.getCurrentItem() + "::"+ StoredObjects.teenmaarvideo_list.size());
					// Every page change, whether from a swipe or an arrow, checks whether the next
					// batch is needed.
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

	public void getnewsloading() {
		// The target index is the size minus one. With 6 items only page 5 starts a request, and
		// an empty list gives -1, which no page matches.
		if ((StoredObjects.teenmaarvideo_list.size() - 1) == newsviewpager.getCurrentItem()) {
			// This is the same HoemPageVideoView.startpage counter that HomeVideoMainViewpager
			// advances, so both screens move one shared page number. It is advanced only when a
			// request starts, and moved back if it fails.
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
		// Passing the shared list rather than a copy lets parsed additions reach the pager through
		// notifyDataSetChanged.
		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(),StoredObjects.teenmaarvideo_list,"videoview");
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
					// Only the category differs from the main video request. The page number is
					// the shared counter after its increment, so a counter at 4 sends pg_num 5.
					postParams.add(new BasicNameValuePair("cat","videos"));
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
					// A caught failure returns the empty initial string, which onPostExecute
					// treats as a failed load.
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
	           // Turning null into "" routes both null and empty replies into the JSON parse
	           // failure, whose catch undoes the increment, for example startpage 5 back to 4.
	           if(result==null)
	           {result="";}
				json_result = new JSONObject(result);
				 
				String status_code = json_result.getString("status");
				if(status_code.equalsIgnoreCase("200"))
				
					{
						String news_result = json_result.getString("result");
						// Only a status of "200", compared ignoring case, parses the result into
						// the list and redraws. Any other status leaves the list and the counter
						// as they are.
						JsonParsing.getVideosJsonData__teenmaarvideo(news_result);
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
