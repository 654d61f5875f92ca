/*
 * Fragment that pages through the shared StoredObjects.video_list in a ViewPager and fetches more
 * videos from the server as the user reaches the end. onCreateView inflates the layout, wires
 * views and listeners, attaches the adapter, then jumps to the page_position argument. Selecting
 * the last page, by swipe or by the right button, calls getnewsloading, which posts the page
 * number in HoemPageVideoView.startpage; GetTeluguFeedData parses the reply and refreshes the
 * adapter. The left button steps back a page, or pops the fragment off the back stack from the
 * first page.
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

public class HomeVideoLatestVideoViewpager extends Fragment {
	ListView latestnewslist;
	ImageView newsdetails_left_btn,newsdetails_right_btn;
	ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
	MyViewPagerAdapter myViewPagerAdapter;
	/**
	 * Static, so it refers to the pager of whichever instance ran initialization last.
	 */
	public static ViewPager newsviewpager;
	int pos;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.newsdetails, container, false);
		// Records this screen as the active one in the shared hint name.
		StoredObjects.class_hintname="HomeVideoLatestVideoViewpager";
		initialization(rootView);
		// Any exception while reading arguments or building the adapter is swallowed, and the view
		// is still returned.
		try{
			Bundle bundle = getArguments();
			 Log.i("hos_id","hos_id:--"+bundle);
			if(bundle!=null){
				// Defaults to 0 when the key is absent.
				pos = bundle.getInt("page_position",0);
			}
			// The adapter must be attached before setCurrentItem, or there are no pages to select;
			// moving to a different page fires onPageSelected, so opening at the last video can
			// start a load at once.
			ViewPagerAdapter();
			newsviewpager.setCurrentItem(pos);
		}catch(Exception e)
		{
			
		}
		return rootView;
	}
	
	private void initialization(View rootView)
	{
		newsviewpager = (ViewPager)rootView.findViewById(R.id.newsviewpager);
		latestnewslist = (ListView)rootView.findViewById(R.id.latestnewslist);
		newsdetails_left_btn =(ImageView)rootView.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn =(ImageView)rootView.findViewById(R.id.newsdetails_right_btn);
		// Cleared first so a recreated view does not pile up entries; the side list gets ten
		// identical placeholder headings.
		newslist.clear();
		for (int i = 0; i <10; i++) {
			Dumpdata data = new Dumpdata();
			data.newsheading = "news title";
			newslist.add(data);
		}
		latestnewslist.setAdapter(new CustomListAdapter(getActivity(), newslist,"latestnewsheadings"));
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				try
				{
					Log.i("v", "viewpager_count"+(newsviewpager.getCurrentItem()-1));
					  // On the first page, going back leaves the screen instead of selecting page
					  // -1.
					  if(newsviewpager.getCurrentItem()==0)
					  {
						  getFragmentManager().popBackStack(); 
					  }else
					  {
						  newsviewpager.setCurrentItem(newsviewpager.getCurrentItem()-1);  
					  }
					 
				}catch(Exception e)
				{
					
				}
			}
			
		});
		newsdetails_right_btn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				try
				{
					// onPageSelected fetches the next page when the last item is reached.
					newsviewpager.setCurrentItem(newsviewpager.getCurrentItem()+1);
					 Log.i("","viewpager_position:--"+newsviewpager.getCurrentItem()+"::"+StoredObjects.video_list.size());
					
				}catch(Exception e)
				{
					
				}
			}
			
		});
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageSelected(int arg0) {
				 Log.i("","viewpager_position:--<><><>"+newsviewpager.getCurrentItem()+"::"+StoredObjects.video_list.size());
				 getnewsloading();
			}
			
		});
	
	}
	public void getnewsloading() {
		// Loads only when the current page is the last one; e.g. with 20 videos only page 19
		// triggers, and with an empty list the left side is -1, which getCurrentItem never
		// returns.
		if((StoredObjects.video_list.size()-1)==newsviewpager.getCurrentItem())
		{
			// The page counter advances only when a request starts, and moves back if it fails.
			if (InterNetChecker.isNetworkAvailable(getActivity())) {
				HoemPageVideoView.startpage++;
				new GetTeluguFeedData().execute();

			} else {
				Toast.makeText(getActivity(),
						"No InterNet..", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private void ViewPagerAdapter() {
		myViewPagerAdapter  = new MyViewPagerAdapter(getActivity(),
				StoredObjects.video_list,"videoview");
		newsviewpager.setAdapter(myViewPagerAdapter);
		// Starts at page 0; onCreateView then moves to the requested page.
		newsviewpager.setCurrentItem(0);
	}
	/**
	 * Sends one POST off the main thread and merges the reply into the shared video list, with a
	 * progress bar shown meanwhile.
	 */
	public class GetTeluguFeedData extends AsyncTask<String, String, String> {
		/**
		 * Stays empty if one of the caught network exceptions occurs, which later makes the JSON
		 * parse fail.
		 */
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());

		}

		@Override
		protected String doInBackground(String... params) {

			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				nameValuePairs
				.add(new BasicNameValuePair("lng","others"));
				nameValuePairs.add(new BasicNameValuePair("cat", "videos"));
				// Sends the page number that getnewsloading incremented just before execute.
				nameValuePairs.add(new BasicNameValuePair("pg_num", HoemPageVideoView.startpage+""));
				Log.i("","senginglink:-"+nameValuePairs+":::"+StoredUrls.innerfeed_url);
				strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url,nameValuePairs);
			}

			catch (SocketTimeoutException e) {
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
				// An empty or non-JSON result throws in the JSONObject constructor and reaches the
				// catch, which rolls startpage back by one.
				result = result == null ? "" : result;
				JSONObject jsonObject = new JSONObject(result);
				String status = jsonObject.getString("status");
				// Any status other than "200" neither parses the reply nor rolls back the page
				// counter.
				if (status.equalsIgnoreCase("200")) {
					String result_ = jsonObject.getString("result");
					JsonParsing.getVideosJsonData__latestvideo(result_);
					// Makes the pager recount its pages after parsing has updated the data.
					myViewPagerAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				HoemPageVideoView.startpage--;
				e.printStackTrace();
			}
		}

	}

}
