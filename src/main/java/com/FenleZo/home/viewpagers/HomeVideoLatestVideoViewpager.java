/*
 * Shows the videos in StoredObjects.video_list as swipeable pages and asks the feed server for
 * another page when the user reaches the last one. onCreateView wires the views and listeners,
 * sets an adapter over that list and opens at the "page_position" argument. Each page selection,
 * from a swipe or from the arrow buttons, sends the video's feed_Titel to
 * SideMenu.addanalyticsdata and calls getnewsloading. At the final item getnewsloading advances
 * the static HoemPageVideoView.startpage and starts GetTeluguFeedData. That task posts the page
 * number, hands a "200" response to JsonParsing and refreshes the adapter.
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

public class HomeVideoLatestVideoViewpager extends Fragment{
	MyViewPagerAdapter myViewPagerAdapter;
	ListView latestnewslist;
	/**
	 * Filled by initialization with ten entries that all carry the heading "news title"; it is
	 * cleared first, so building the view again keeps it at ten rather than twenty.
	 */
	ArrayList<Dumpdata> newslist=new ArrayList<Dumpdata>();
	int pos;
	/**
	 * Static, so the listeners and getnewsloading reach it through the class name; each
	 * onCreateView replaces it with the pager of the view just inflated.
	 */
	public static ViewPager newsviewpager;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.newsdetails, container, false);
		
		StoredObjects.class_hintname="HomeVideoLatestVideoViewpager";
		
		// Must run before ViewPagerAdapter, since it assigns newsviewpager and registers the page
		// listener used below.
		initialization(rootView);
		
		try {
			
		Bundle b=getArguments();
		
		Log.i("hos_id","hos_id:--"+b);
		
		if(b!=null)
		{
			
			// A missing "page_position" key gives 0, and with no arguments at all pos keeps its
			// default of 0.
			pos=b.getInt("page_position", 0);
		}
		
		ViewPagerAdapter();
		
		// ViewPagerAdapter has just reset the pager to item 0, so this call sets the start page;
		// pos 4 opens the fifth video. Because the listener is already registered, onPageSelected
		// fires, and a load starts if that is the last item.
		newsviewpager.setCurrentItem(pos);
		
		}
		catch(Exception e)
		{
	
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
					
					Log.i("v", "viewpager_count"+(HomeVideoLatestVideoViewpager.newsviewpager.getCurrentItem()-1));
					
					// At item 0 the back button leaves the screen by popping the back stack; from
					// item 3 it moves to item 2.
					if(HomeVideoLatestVideoViewpager.newsviewpager.getCurrentItem()==0)
					{
						
						getFragmentManager().popBackStack();
						
					}
					else
					{
						
						HomeVideoLatestVideoViewpager.newsviewpager.setCurrentItem(HomeVideoLatestVideoViewpager.newsviewpager.getCurrentItem()-1);		
					}
					
					
				} catch(Exception e){
					
					
				}
				
			}
		});
		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try{
				
				// onPageSelected runs getnewsloading when the last item is reached.
				HomeVideoLatestVideoViewpager.newsviewpager.setCurrentItem(HomeVideoLatestVideoViewpager.newsviewpager.getCurrentItem()+1);
				
				
				Log.i("", "viewpager_position:--"+HomeVideoLatestVideoViewpager.newsviewpager.getCurrentItem()+"::"+StoredObjects.video_list.size());
				
				
				} catch(ArrayIndexOutOfBoundsException e){
					
					
				} catch(Exception e){
					
					
				}
			}
		});
		
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				
				Log.i("", "viewpager_position:--<><><>"+HomeVideoLatestVideoViewpager.newsviewpager.getCurrentItem()+"::"+StoredObjects.video_list.size());
				
				try{
				// arg0 is the newly selected index, and the feed_Titel at that index goes to
				// analytics; any failure is only logged, so the load check below still runs.
				SideMenu.addanalyticsdata(StoredObjects.video_list.get(arg0).feed_Titel);
				
				}catch(Exception e){
					
					Log.i("", "viewpager_position:--<>2<ERRR>2<>"+e);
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
	
	
	// Loads the next page of videos once the last page of the pager is reached
	public void getnewsloading() {

		// Fires only when the current item is the last one; with an empty list size-1 is -1, which
		// never matches, so nothing loads.
		if((StoredObjects.video_list.size()-1)==newsviewpager.getCurrentItem()){
		
      // Incremented only when a request starts, and moved back if it fails, so no page is skipped.
			
			if(InterNetChecker.isNetworkAvailable(getActivity()))
			{
				
				// Bumped before execute because doInBackground reads it when building pg_num: if
				// startpage was 1, this request asks for page 2.
				HoemPageVideoView.startpage++;
				new GetTeluguFeedData().execute();
				
			}
			
			else
			{
				
				Toast.makeText(getActivity(), "No InterNet..",Toast.LENGTH_SHORT).show();
			}
			
		}
		
		
	}
		
	/**
	 * Builds the adapter over StoredObjects.video_list in "videoview" mode and shows item 0;
	 * onCreateView then moves the pager to pos.
	 */
	private void ViewPagerAdapter() {
	
		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.video_list, "videoview");
		newsviewpager.setAdapter(myViewPagerAdapter);

		newsviewpager.setCurrentItem(0);
		
	}
	
	
	public class GetTeluguFeedData extends AsyncTask<String, String, String>{
		
		/**
		 * Starts empty, so when a network exception is caught below, the empty string reaches
		 * onPostExecute instead of null.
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

				ProgressBar_class.Progressbarcancel(getActivity());

			}

			try{

				// A null or empty response becomes "", which JSONObject rejects, sending control
				// to the catch that rolls the page counter back.
				JSONObject jobj=new JSONObject(result==null?"":result);

				if(jobj.getString("status").equalsIgnoreCase("200")){

					String resultdata=jobj.getString("result");

					JsonParsing.getVideosJsonData__latestvideo(resultdata);
					// Refreshes the pager so it picks up the new item count; the next last-item
					// test in getnewsloading then compares against the larger size.
					myViewPagerAdapter.notifyDataSetChanged();
				}

			}catch(Exception err)
			{
				// Undoes the increment from getnewsloading so the next attempt asks for the same
				// page. Control reaches here on unparseable text, a missing key or a parser
				// exception, but not on a non-"200" status.
				HoemPageVideoView.startpage--;

				err.printStackTrace();

			}
			

		}
		
		
	}
	
}
