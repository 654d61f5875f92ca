/*
 * Presents StoredObjects.teenmaarvideo_list as swipeable pages and fetches another page of videos
 * when the user lands on the last one. onCreateView wires the views and the two arrow buttons,
 * sets the adapter and opens at "page_position". Page selections call getnewsloading. At the last
 * item it advances the shared HoemPageVideoView.startpage and starts GetTeluguFeedData. That task
 * posts the page number, hands a "200" response to JsonParsing.getVideosJsonData__teenmaarvideo
 * and refreshes the adapter, and it rolls the counter back when the response cannot be handled.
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

/**
 * Paging screen for the FenleZo video list; here the pager field is per instance rather than
 * static.
 */
public class HomeVideoTeenMarVideoViewpager extends Fragment{
	MyViewPagerAdapter myViewPagerAdapter;
	ListView latestnewslist;
	ArrayList<Dumpdata> newslist=new ArrayList<Dumpdata>();
	/**
	 * Start page from the arguments; left at 0 when there are no arguments or no "page_position"
	 * key.
	 */
	int pos;
	ViewPager newsviewpager;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.newsdetails, container, false);
		
		// Has to come first: it assigns newsviewpager, which ViewPagerAdapter and the
		// setCurrentItem call need.
		initialization(rootView);
		
		try {
			
		Bundle b=getArguments();
		
		Log.i("hos_id","hos_id:--"+b);
		
		if(b!=null)
		{
			
			pos=b.getInt("page_position", 0);
		}
		
		ViewPagerAdapter();
		
		// Overrides the reset to item 0 inside ViewPagerAdapter, so pos 2 shows the third video.
		// Any exception in this block is ignored and the view is still returned.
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
		newslist.clear();
		// Ten identical headings feed the ListView; the clear above keeps repeated view creation
		// from adding more.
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
					
					Log.i("v", "viewpager_count"+(newsviewpager.getCurrentItem()-1));
					
					// On the first page the back button leaves the screen through the back stack
					// instead of moving the pager.
					if(newsviewpager.getCurrentItem()==0)
					{
						
						getFragmentManager().popBackStack();
						
					}
					else
					{
						
						newsviewpager.setCurrentItem(newsviewpager.getCurrentItem()-1);		
					}
					
					
				} catch(Exception e){
					
					
				}
				
			}
		});
		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try{
				// onPageSelected triggers loading once the last item is reached.
				newsviewpager.setCurrentItem(newsviewpager.getCurrentItem()+1);
				
				
				Log.i("", "viewpager_position:--"+newsviewpager.getCurrentItem()+"::"+StoredObjects.teenmaarvideo_list.size());
				
				
				} catch(ArrayIndexOutOfBoundsException e){
					
					
				} catch(Exception e){
					
					
				}
			}
		});
		
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				Log.i("", "viewpager_position:--<><><>"+newsviewpager.getCurrentItem()+"::"+StoredObjects.teenmaarvideo_list.size());
				
				// Every selection calls this; only the last index triggers a request.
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
		
		
		// With eight videos only index 7 passes this test.
		if((StoredObjects.teenmaarvideo_list.size()-1)==newsviewpager.getCurrentItem()){
			
			// Shares the page counter with the other video screens, and increments it only when a
			// request starts; a failed request moves it back.
			
			if(InterNetChecker.isNetworkAvailable(getActivity()))
			{
				
				// Incremented ahead of execute, since the background step reads it for pg_num;
				// from 5 this sends page 6.
				HoemPageVideoView.startpage++;
				new GetTeluguFeedData().execute();
				
			}
			
			else
			{
				
				Toast.makeText(getActivity(), "No InterNet..",Toast.LENGTH_SHORT).show();
			}
			
		}
		
		
	}
		
	private void ViewPagerAdapter() {
	
		// Built over StoredObjects.teenmaarvideo_list, the list whose size getnewsloading compares
		// against.
		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.teenmaarvideo_list, "videoview");
		newsviewpager.setAdapter(myViewPagerAdapter);

		newsviewpager.setCurrentItem(0);
		
	}
	
	
	public class GetTeluguFeedData extends AsyncTask<String, String, String>{
		
		/**
		 * Stays empty if the post throws one of the caught exceptions, and that empty string is
		 * what onPostExecute receives.
		 */
		String strResult="";
		@Override
		protected void onPreExecute() {
			
			ProgressBar_class.Progressbarshow(getActivity());
			
		}

		@Override
		protected String doInBackground(String... params) {

		try{
			
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("lng","others"));
				nameValuePairs.add(new BasicNameValuePair("cat","videos"));
				// Read here on the worker thread, after getnewsloading has advanced it.
				nameValuePairs.add(new BasicNameValuePair("pg_num",HoemPageVideoView.startpage+""));

				Log.i("","senginglink:-"+nameValuePairs+":::"+StoredUrls.innerfeed_url);
				
				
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

			if(result!=null)
			{

				// The progress bar is closed only when the task produced a non-null string.
				ProgressBar_class.Progressbarcancel(getActivity());

			}

			try{

				// Null becomes "", which JSONObject cannot parse, so a failed request ends in the
				// catch below.
				JSONObject jobj=new JSONObject(result==null?"":result);

				if(jobj.getString("status").equalsIgnoreCase("200")){

					String resultdata=jobj.getString("result");

					JsonParsing.getVideosJsonData__teenmaarvideo(resultdata);
					// Signals the adapter so the pager reads its item count again and the next
					// last-item test uses the new size.
					myViewPagerAdapter.notifyDataSetChanged();
				}

			}catch(Exception err)
			{
				// Rolls back the increment so the failed page is requested again; a non-"200"
				// status does not come here.
				HoemPageVideoView.startpage--;

				err.printStackTrace();

			}
			

		}
		
		
	}
	
}
