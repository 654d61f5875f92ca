/*
 * Pages through the videos in StoredObjects.video_list_main and requests the next page from the
 * feed server when the last one is shown. onCreateView binds the views, sets the adapter over that
 * list and opens on the "page_position" argument. Every page selection, from a swipe or from the
 * arrow buttons, calls getnewsloading. At the final item getnewsloading advances the page counter
 * HoemPageVideoView.startpage and starts GetTeluguFeedData. The task posts that page number,
 * passes a "200" response to JsonParsing.getVideosJsonData__mainvideo and refreshes the adapter,
 * or rolls the counter back on failure.
 */
package com.FenleZo.home.viewpagers;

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

public class HomeVideoMainViewpager extends Fragment{
	MyViewPagerAdapter myViewPagerAdapter;
	ListView latestnewslist;
	ArrayList<Dumpdata> newslist=new ArrayList<Dumpdata>();
	int pos;
	/**
	 * Static and assigned in initialization; the click and page listeners read it through the
	 * class name, so they act on the pager of the most recently created view.
	 */
	public static ViewPager newsviewpager;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.newsdetails, container, false);
		
		
       // Records this screen's name in the shared StoredObjects before anything else runs.
       StoredObjects.class_hintname="HomeVideoMainViewpager";
		
		
		initialization(rootView);
		
		try {
			
		Bundle b=getArguments();
		
		Log.i("hos_id","hos_id:--"+b);
		
		if(b!=null)
		{
			
			pos=b.getInt("page_position", 0);
		}
		
		ViewPagerAdapter();
		
		// Applied after ViewPagerAdapter, which resets the pager to item 0. A nonzero pos also
		// fires onPageSelected, since the listener is already set.
		newsviewpager.setCurrentItem(pos);
		
		}catch(Exception e){
	
		}
		
		return rootView;
	}
	ImageView newsdetails_left_btn,newsdetails_right_btn;	
	private void initialization(View rootView) {
		
		newsviewpager=(ViewPager) rootView.findViewById(R.id.newsviewpager);
		
		latestnewslist=(ListView) rootView.findViewById(R.id.latestnewslist);

		newsdetails_left_btn=(ImageView) rootView.findViewById(R.id.newsdetails_left_btn);		
		newsdetails_right_btn=(ImageView) rootView.findViewById(R.id.newsdetails_right_btn);
		// Cleared before the ten fixed entries are added, so the list size stays at ten each time
		// the view is built.
		newslist.clear();
		for(int i=0;i<10;i++){
			
			Dumpdata obj=new Dumpdata();
			obj.newsheading="news title";
			newslist.add(obj);
		}
		
		latestnewslist.setAdapter(new CustomListAdapter(getActivity(), newslist,"latestnewsheadings"));
		
		
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try{
					
					Log.i("v", "viewpager_count"+(HomeVideoMainViewpager.newsviewpager.getCurrentItem()-1));
					
					// Back from the first page pops the fragment back stack and so leaves this
					// screen; anywhere else it steps one page left.
					if(HomeVideoMainViewpager.newsviewpager.getCurrentItem()==0)
					{
						
						getFragmentManager().popBackStack();
						
					}
					else
					{
						
						HomeVideoMainViewpager.newsviewpager.setCurrentItem(HomeVideoMainViewpager.newsviewpager.getCurrentItem()-1);		
					}
					
					
				} catch(Exception e){
					
					
				}
				
			}
		});
		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try{
				// onPageSelected triggers a load once the last page is reached.
				HomeVideoMainViewpager.newsviewpager.setCurrentItem(HomeVideoMainViewpager.newsviewpager.getCurrentItem()+1);
				
				Log.i("", "viewpager_position:--"+HomeVideoMainViewpager.newsviewpager.getCurrentItem()+"::"+StoredObjects.video_list.size());
				
				
				} catch(ArrayIndexOutOfBoundsException  e){

					
				} catch(Exception e){
					
					
				}
			}
		});
		
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				Log.i("", "viewpager_position:--<><><>"+HomeVideoMainViewpager.newsviewpager.getCurrentItem()+"::"+StoredObjects.video_list.size());
				
				// Called on every selection; getnewsloading itself filters for the last item.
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
	
	
	// Loads the next page of videos once the last page of the pager is reached
	public void getnewsloading() {
		
		
		// With ten videos the load starts only at index 9, the last page.
		if((StoredObjects.video_list_main.size()-1)==newsviewpager.getCurrentItem()){
			
			// The shared counter advances only when a request starts, and moves back if it fails.
			
			if(InterNetChecker.isNetworkAvailable(getActivity()))
			{
				
				// Raised before the task runs, because doInBackground reads startpage when it
				// builds pg_num; a counter at 3 sends pg_num 4.
				HoemPageVideoView.startpage++;
				new GetTeluguFeedData().execute();
				
			}
			
			else
			{
				
				// Without a network the counter is left alone, so selecting the last page again
				// retries the same page number.
				Toast.makeText(getActivity(), "No InterNet..",Toast.LENGTH_SHORT).show();
			}
			
		}
		
		
	}
		
	private void ViewPagerAdapter() {
	
		// Built over StoredObjects.video_list_main, the list whose size getnewsloading checks.
		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.video_list_main, "videoview");
		newsviewpager.setAdapter(myViewPagerAdapter);

		newsviewpager.setCurrentItem(0);
		
	}
	
	
	public class GetTeluguFeedData extends AsyncTask<String, String, String>
	{
		
		String strResult="";
		@Override
		protected void onPreExecute() {
			
			// Runs on the UI thread before doInBackground, so the progress bar is up for the whole
			// request.
			ProgressBar_class.Progressbarshow(getActivity());
			
		}

		@Override
		protected String doInBackground(String... params) {

		try{
			
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("lng","others"));
				nameValuePairs.add(new BasicNameValuePair("cat","videos"));
				// Three fields go out: fixed language and category values plus the already
				// advanced page number.
				nameValuePairs.add(new BasicNameValuePair("pg_num",HoemPageVideoView.startpage+""));

				Log.i("","senginglink:-"+nameValuePairs+":::"+StoredUrls.innerfeed_url);
				
				
				 // If one of the exceptions below is thrown, only a stack trace is printed, and
				 // the initial empty strResult is returned.
				 strResult=HttpPostClass.PostMethod(StoredUrls.innerfeed_url,nameValuePairs);

				}
			 catch (SocketTimeoutException e){
	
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

			// The progress bar is closed only for a non-null result.
			if(result!=null)
			{

				ProgressBar_class.Progressbarcancel(getActivity());

			}

			try{

				JSONObject jobj=new JSONObject(result==null?"":result);

				// The status string is compared to "200" ignoring case; any other value leaves the
				// list and the counter unchanged.
				if(jobj.getString("status").equalsIgnoreCase("200")){

					String resultdata=jobj.getString("result");

					JsonParsing.getVideosJsonData__mainvideo(resultdata);
					// Tells the pager the data changed so its page count is read again.
					myViewPagerAdapter.notifyDataSetChanged();
				}

			}catch(Exception err)
			{
				// An empty or malformed response, a missing key or a parsing failure lands here
				// and steps the counter back, so the same page is requested next time.
				HoemPageVideoView.startpage--;

				err.printStackTrace();

			}
			

		}
		
		
	}
	
}
