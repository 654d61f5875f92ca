/*
 * Builds a video home screen whose sections stay hidden until their feeds load, then fills them
 * from shared lists in StoredObjects. onCreateView inflates and wires the views, and when the
 * network is available it starts GetLatestNewsData. That task's success starts GetTeenmarData, so
 * the two feed requests run one after the other. Both requests send the static startpage as the
 * page number. Item taps and the more link hand over to another fragment through
 * fragmentcallingmethod, which passes the tapped position as the page_position argument.
 */
package com.FenleZo.categoryfragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.FenleZo.R;
import com.FenleZo.custom.Customadapter;
import com.FenleZo.home.SideFenlezoVideoViewPager;
import com.FenleZo.httppost.HttpPostClass;
import com.FenleZo.progressbar.InterNetChecker;
import com.FenleZo.progressbar.JsonParsing;
import com.FenleZo.progressbar.ProgressBar_class;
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

public class NewVideoViewClass extends Fragment{
	ListView listview_bullets,listview_imgtext;
	GridView gridvwlist;
	/**
	 * Page number sent as pg_num by both feed tasks. Being static, it keeps its value across
	 * instances of this fragment, and it starts at 1.
	 */
	public static int startpage=1;
	/**
	 * Reassigned by each task that creates an adapter, so it refers to whichever adapter was set
	 * last. After the featured load that is the grid's adapter, and after the fenlezo load it is
	 * the image-text list's adapter.
	 */
	Customadapter adapter;
	TextView home_mainnews_text,home_latestnews_text,home_more_text;
	Button home_movies_text;
	LinearLayout mainvideos_layout,latestvideos_layout,teenmaarvideos_layout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.videos_homescreen, container,
				false);
		initialization(rootView);
		// Without a network no request starts and only the toast is shown, so the sections hidden
		// by initialization stay hidden.
		if(InterNetChecker.isNetworkAvailable(NewVideoViewClass.this.getActivity())){
			new GetLatestNewsData().execute();
		}else{
			Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();	
		}
		
		return rootView;
	}
	private void initialization(View rootView) {
		listview_bullets=(ListView) rootView.findViewById(R.id.listview_bullets);
		listview_imgtext =(ListView) rootView.findViewById(R.id.listview_imgtext);
		gridvwlist=(GridView) rootView.findViewById(R.id.gridvwlist);
		
		
		home_mainnews_text=(TextView) rootView.findViewById(R.id.home_mainnews_text);
		home_latestnews_text=(TextView) rootView.findViewById(R.id.home_latestnews_text);
		home_more_text=(TextView) rootView.findViewById(R.id.home_more_text);
		home_movies_text=(Button) rootView.findViewById(R.id.home_movies_text);
		
		
		mainvideos_layout=(LinearLayout) rootView.findViewById(R.id.mainvideos_layout);
		latestvideos_layout=(LinearLayout) rootView.findViewById(R.id.latestvideos_layout);
		teenmaarvideos_layout=(LinearLayout) rootView.findViewById(R.id.teenmaarvideos_layout);
		
		// Every section starts hidden and only a successful load makes it visible. The featured
		// task shows the main and latest sections and the heading, and the fenlezo task shows the
		// teenmaar section.
		mainvideos_layout.setVisibility(View.GONE);
		latestvideos_layout.setVisibility(View.GONE);
		teenmaarvideos_layout.setVisibility(View.GONE);
		
		home_mainnews_text.setVisibility(View.GONE);
		
		
		// Grid and bullet list both open the video pager at the tapped position. The image-text
		// list opens a different pager, because after loading it holds the fenlezo list.
		gridvwlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adapterView, View clickedView, int position, long id) {
				fragmentcallingmethod(position, new VideoViewpagerClass());
			}
		});
		listview_bullets.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adapterView, View clickedView, int position, long id) {
				fragmentcallingmethod(position, new VideoViewpagerClass());
			}
		});
		listview_imgtext.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adapterView, View clickedView, int position, long id) {
				fragmentcallingmethod(position, new SideFenlezoVideoViewPager());
			}
		});
		
		home_more_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets the shared category index to 1 before opening the full video list at
				// position 0. News_DataView reads the same StoredObjects.listcount to pick the lng
				// value of its requests.
				StoredObjects.listcount=1;
				fragmentcallingmethod(0, new VideoViewClass());
			}
		});
	
	}
	/**
	 * Swaps the given fragment into frame_container and adds the transaction to the back stack, so
	 * Back returns to this screen. The position travels as the page_position int, which the opened
	 * fragment reads to choose its starting page. Arguments are set before commit, while the new
	 * fragment is not yet attached, because setArguments throws once a fragment is active.
	 */
	public void fragmentcallingmethod(int position,Fragment fragment){
		FragmentManager fm = getFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fm.findFragmentByTag("fragment_test");
		fragmentTransaction.replace(R.id.frame_container, fragment);
		fragmentTransaction.addToBackStack("my_fragment");
		Bundle args = new Bundle();
		args.putInt("page_position", position);
		fragment.setArguments(args);
		fragmentTransaction.commit();
	}
	
	/**
	 * Loads the featured video feed. On success it fills the grid and the bullet list from the
	 * same video list, then starts the fenlezo request.
	 */
	public class GetLatestNewsData extends AsyncTask<String, String, String> {
		String strResult = "";
		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}
		@Override
		protected String doInBackground(String... params) {
			try {
				// Requests the featured category at the current startpage. On any of the caught
				// network or encoding errors strResult keeps its initial empty value, and that
				// empty string is returned.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("cat", "featured"));
				nameValuePairs.add(new BasicNameValuePair("lng", "others"));
				nameValuePairs.add(new BasicNameValuePair("pg_num", startpage+""));

				strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);

			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			}  catch (ConnectTimeoutException e) {
				e.printStackTrace();
			}  catch (UnsupportedEncodingException e) {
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
			// A screen that has been left shows nothing and starts no further load.
			if (getActivity() == null) {
				return;
			}
			try {
				// An empty or non-JSON result makes this constructor throw. The catch below only
				// logs it, so the sections stay hidden and the fenlezo request never starts.
				JSONObject jsonObject2 = new JSONObject(result == null ? ""
						: result);
				// Only a status of 200 fills the views, and any other status leaves them hidden
				// with no error shown. Android's getString also coerces a numeric status to text,
				// so 200 sent as a number matches too.
				if (jsonObject2.getString("status").equalsIgnoreCase("200")) {
					
					String result_=jsonObject2.getString("result");
					
					// Parsed first so the two adapters below read StoredObjects.video_list after
					// this call. The grid and the bullet list then show the same items in two
					// layouts, mainnews and latestnews.
					JsonParsing.getVideosJsonData(result_);
					
					adapter=new Customadapter(getActivity(),StoredObjects.video_list,"mainnews");		
					gridvwlist.setAdapter(adapter);
					
					Customadapter adapter1=new Customadapter(getActivity(),StoredObjects.video_list,"latestnews");		
					listview_bullets.setAdapter(adapter1);
					
					mainvideos_layout.setVisibility(View.VISIBLE);
					latestvideos_layout.setVisibility(View.VISIBLE);
					home_mainnews_text.setVisibility(View.VISIBLE);
					
					// Chained here so the fenlezo feed is requested only after the featured feed
					// succeeds.
					new GetTeenmarData().execute();
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Requests the home feed with only an lng pair and spreads the reply over three lists. The
	 * News array is parsed into HomeFeedArraylist for the grid, cinemanews_list feeds the
	 * image-text list and latestnews_list feeds the bullet list.
	 */
	public class GetTeluguFeedData extends AsyncTask<String, String, String> {
		// Kept for the background read, as the screen may be left by then.
		Context context = getActivity();
		String strResult = "";
		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}
		@Override
		protected String doInBackground(String... params) {
			try {
				String selected_language=StoredObjects.getsaveddata(context, "language");
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				if(selected_language.equalsIgnoreCase("on")){
					nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));
				}else{
					nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));
				}
				
				

				strResult = HttpPostClass.PostMethod(StoredUrls.homepage_url, nameValuePairs);

			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			}  catch (ConnectTimeoutException e) {
				e.printStackTrace();
			}  catch (UnsupportedEncodingException e) {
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
				JSONObject jsonObject = new JSONObject(result == null ? ""
						: result);
				if (jsonObject.getString("status").equalsIgnoreCase("200")) {
					
					StoredObjects.HomeFeedArraylist =JsonParsing.getHomeFeedJsonData(jsonObject.getString("News"));
					 
					/*=====cinemanews======*/
					 adapter=new Customadapter(getActivity(),StoredObjects.cinemanews_list,"feednew");		
					listview_imgtext.setAdapter(adapter);
					 
					 
					/*=====MainNews======*/
					Customadapter adapter2=new Customadapter(getActivity(),StoredObjects.HomeFeedArraylist,"mainnews");		
					gridvwlist.setAdapter(adapter2);
					
					
					/*=====latestNews======*/
					Customadapter adapter1=new Customadapter(getActivity(),StoredObjects.latestnews_list,"latestnews");		
					listview_bullets.setAdapter(adapter1);
					// At this point the field holds the image-text list's adapter, so that is the
					// one refreshed.
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Loads the fenlezo video category with the same shared page number. On success it replaces
	 * the image-text list's adapter.
	 */
	public class GetTeenmarData extends AsyncTask<String, String, String> {
		// Kept for the background read, as the screen may be left by then.
		Context context = getActivity();
		String strResult = "";
		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}
		@Override
		protected String doInBackground(String... params) {
			try {
				StoredObjects.getsaveddata(context, "language");
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				
				// Same endpoint as the featured request, differing only in the cat value. The page
				// number is the shared startpage, so both sections load the same page.
				nameValuePairs.add(new BasicNameValuePair("cat", "fenlezo-news-2"));
				nameValuePairs.add(new BasicNameValuePair("lng", "others"));
				nameValuePairs.add(new BasicNameValuePair("pg_num", startpage+""));
				

				strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);

			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			}  catch (ConnectTimeoutException e) {
				e.printStackTrace();
			}  catch (UnsupportedEncodingException e) {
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
				// As in the featured task, an empty or malformed reply throws and is only logged,
				// which leaves the teenmaar section hidden.
				JSONObject jsonObject = new JSONObject(result == null ? ""
						: result);
				if (jsonObject.getString("status").equalsIgnoreCase("200")) {
					
					String result_=jsonObject.getString("result");
					
					// The parsed list is stored in StoredObjects.teenmaarvideo_list, which the
					// image-text adapter below then reads.
					StoredObjects.teenmaarvideo_list =JsonParsing.getVideosJsonData__hometeenmaar(result_);
					
					teenmaarvideos_layout.setVisibility(View.VISIBLE);
					
					adapter=new Customadapter(getActivity(),StoredObjects.teenmaarvideo_list,"feednew");		
					listview_imgtext.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}  
	

}
