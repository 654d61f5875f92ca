/*
 * Builds the home screen fragment: it hides its news sections, requests the whole home feed in one
 * POST when a network is present, and reveals and fills the sections once a status "200" reply
 * arrives. The path runs from onCreateView to initialization, which binds the views and the tap
 * handlers, then to GetLatestNewsData, whose onPostExecute parses the reply, binds four adapters
 * and starts GetLatestVideos. The other AsyncTasks each fetch one category page and rebind one or
 * more lists, and two of them start the next task when they succeed. Parsed lists live in static
 * StoredObjects fields, while the adapter field and the static startpage are shared by the tasks.
 * Every tap handler opens a pager or feed fragment through fragmentcallingmethod.
 */
package com.FenleZo.home;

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
import com.FenleZo.categoryfragments.InnerFeedPage;
import com.FenleZo.custom.Customadapter;
import com.FenleZo.home.viewpagers.SideMenuCinemasViewpager;
import com.FenleZo.home.viewpagers.SideMenuLatestNewsViewpager;
import com.FenleZo.home.viewpagers.SideMenuMainNewsViewpager;
import com.FenleZo.httppost.HttpPostClass;
import com.FenleZo.progressbar.InterNetChecker;
import com.FenleZo.progressbar.JsonParsing;
import com.FenleZo.progressbar.ProgressBar_class;
import com.FenleZo.storedobject.StoredObjects;
import com.FenleZo.storedobject.StoredUrls;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class HomePage extends Fragment {
	ListView listview_bullets,listview_imgtext;
	/**
	 * Shared by the tasks: GetCinemaNewsData, GetTeenmarData and GetTeluguFeedData assign it, and
	 * GetLatestVideos only calls notifyDataSetChanged on whichever adapter was assigned last.
	 */
	Customadapter adapter;
	/**
	 * Page number sent as "pg_num" by the category tasks. It is static, so every HomePage instance
	 * shares it, and onCreateView resets it to 1.
	 */
	public static int startpage=1;
	GridView gridvwlist;
	TextView home_mainnews_text,home_latestnews_text,home_more_text;
	/**
	 * These sections start hidden in initialization and become visible only after a successful
	 * load.
	 */
	LinearLayout latestnews_layout,mainnews_layout,cinema_layout,fenlezo_layout;
	ListView home_fenlezo_listview;
	Button home_movies_text,home_fenlezo_text;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.homescreen, container, false);
		// Resetting here means every newly created home screen asks for page 1. For example,
		// startpage+"" then sends "1" as pg_num.
		startpage=1;
		StoredObjects.class_hintname="HomePage";
		initialization(rootView);
		// Without a network, no request starts, so the sections stay hidden and only the toast is
		// shown.
		if(InterNetChecker.isNetworkAvailable(getActivity())){
			new GetLatestNewsData().execute();
		}else{
			Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show(); 
		}
		
		return rootView;
	}
	private void initialization(View rootView) {
		listview_bullets=(ListView)rootView.findViewById(R.id.listview_bullets);
		listview_imgtext=(ListView)rootView.findViewById(R.id.listview_imgtext);
		gridvwlist=(GridView)rootView.findViewById(R.id.gridvwlist);
		
		home_mainnews_text=(TextView)rootView.findViewById(R.id.home_mainnews_text);
		home_latestnews_text=(TextView)rootView.findViewById(R.id.home_latestnews_text);
		home_more_text=(TextView)rootView.findViewById(R.id.home_more_text);
		home_movies_text=(Button)rootView.findViewById(R.id.home_movies_text);
		latestnews_layout=(LinearLayout)rootView.findViewById(R.id.latestnews_layout);
		mainnews_layout=(LinearLayout)rootView.findViewById(R.id.mainnews_layout);
		cinema_layout=(LinearLayout)rootView.findViewById(R.id.cinema_layout);
		fenlezo_layout=(LinearLayout)rootView.findViewById(R.id.fenlezo_layout);
		
		home_fenlezo_text=(Button)rootView.findViewById(R.id.home_fenlezo_text);
		home_fenlezo_listview=(ListView)rootView.findViewById(R.id.home_fenlezo_listview);
		
		// Hidden until GetLatestNewsData reveals them, so empty lists and headings are not shown
		// before data exists.
		latestnews_layout.setVisibility(View.GONE);
		mainnews_layout.setVisibility(View.GONE);
		cinema_layout.setVisibility(View.GONE);
		home_mainnews_text.setVisibility(View.GONE);
		fenlezo_layout.setVisibility(View.GONE);
		
		// A saved "language" value of "on", in any letter case, selects the Telugu headings. Any
		// other value selects English. The request tasks use the same test to choose "lng".
		if(StoredObjects.getsaveddata(getActivity(), "language").equalsIgnoreCase("on")){
			home_mainnews_text.setText(getResources().getString(R.string.mainnews_telugu));
			home_latestnews_text.setText(getResources().getString(R.string.latestnews_telugu));
			home_more_text.setText(getResources().getString(R.string.morenews_telugu));
			home_movies_text.setText(getResources().getString(R.string.cenima_telugu));
		}else{
			home_mainnews_text.setText(getResources().getString(R.string.mainnews_english));
			home_latestnews_text.setText(getResources().getString(R.string.latestnews_english));
			home_more_text.setText(getResources().getString(R.string.morenews_english));
			home_movies_text.setText(getResources().getString(R.string.cenima_english));
		}
	
		
		// Each list opens its own pager with the tapped index as page_position. For example,
		// tapping the third grid cell opens SideMenuMainNewsViewpager at position 2.
		gridvwlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				fragmentcallingmethod(position, new SideMenuMainNewsViewpager());
			}
		});
		
		listview_bullets.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				fragmentcallingmethod(position, new SideMenuLatestNewsViewpager());
			}
		});
		
		listview_imgtext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				fragmentcallingmethod(position, new SideMenuCinemasViewpager());
			}	});
		
	//	fenlezo
		
		home_fenlezo_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				fragmentcallingmethod(position, new SideFenlezoVideoViewPager());
			}
		});
		
		// Sets the shared listcount to 1 before opening InnerFeedPage at position 0.
		home_more_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StoredObjects.listcount=1;
				fragmentcallingmethod(0, new InnerFeedPage());	
				
			}
		});
		
	}
	 /**
	  * Swaps the given fragment into frame_container and passes the tapped index to it as the
	  * "page_position" argument.
	  */
	 public void fragmentcallingmethod(int position,Fragment testfragment){
		// bundle data to fragment
		final FragmentManager fm =  getFragmentManager();
		final FragmentTransaction fragmentTransaction = fm.beginTransaction();
		// The returned fragment is not used, so this lookup has no effect on the transaction.
		fm.findFragmentByTag("fragment_test");
		fragmentTransaction.replace(R.id.frame_container, testfragment);
	    // Putting the transaction on the back stack means Back brings the home screen back instead
	    // of leaving it.
	    fragmentTransaction.addToBackStack("my_fragment");
	    Bundle data = new Bundle();
	    data.putInt("page_position", position);
	        // The arguments are set before commit, while the fragment is not yet attached, which
	        // is when Fragment.setArguments accepts them.
	        testfragment.setArguments(data);
	        fragmentTransaction.commit();
	 }
	 
	 /**
	  * Loads the home page in one request: keys "a", "b", "c" and "d" fill main news, latest news,
	  * the cinema feed and the fenlezo videos, then chains GetLatestVideos.
	  */
	 public class GetLatestNewsData extends AsyncTask<String, String, String>{
	 	// Kept for the background read, as the screen may be left by then.
	 	Context context = getActivity();
			/**
			 * Starts empty, so when any caught exception occurs, doInBackground returns "" rather
			 * than null.
			 */
			String strResult="";
			@Override
			protected void onPreExecute() {
				ProgressBar_class.Progressbarshow(getActivity());
			};
			@Override
			protected String doInBackground(String... params) {
				try {
					
					String selected_language=StoredObjects.getsaveddata(context, "language");
					// The capacity of 2 is only the starting size, and the list grows if more
					// pairs are added.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					if(selected_language.equalsIgnoreCase("on")){
						nameValuePairs.add(new BasicNameValuePair("lng","telugu"));
					}else{
						nameValuePairs.add(new BasicNameValuePair("lng","eng"));
					}
					// Posts only "lng" to the home URL. The reply carries all four sections at
					// once.
					strResult = HttpPostClass.PostMethod(StoredUrls.homepage_url, nameValuePairs);
				} catch (SocketTimeoutException e) {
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
				try {
					// The progress indicator is dismissed only when the result is non-null.
					if(result != null){
						ProgressBar_class.Progressbarcancel(getActivity());
					}
					// A screen that has been left shows nothing and starts no further load.
					if (getActivity() == null) {
						return;
					}
					// A null or empty body makes the JSONObject constructor throw a JSONException,
					// which the catch below logs, so the sections stay hidden.
					if(result == null)
						result = "";
					JSONObject jsonObject = new JSONObject(result);
					// A missing "status" key also throws and ends up in the catch. Any status
					// other than "200" leaves the screen unchanged and starts no video load.
					if(jsonObject.getString("status").equalsIgnoreCase("200")){
						String result_a=jsonObject.getString("a");
						String result_b=jsonObject.getString("b");
						String result_c=jsonObject.getString("c");
						String result_d=jsonObject.getString("d");
						
						// Each section string is parsed into a list kept in a static StoredObjects
						// field, and the adapters below are built on those same lists.
						StoredObjects.mainnews_list= JsonParsing.getFeedJsonData_home(result_a);
						StoredObjects.latestnews_list= JsonParsing.getFeedJsonData_home(result_b);
						StoredObjects.TeluguFeedArraylist = JsonParsing.getFeedJsonData_home(result_c);
						// Key "d" is parsed with the video parser, unlike the three feed sections.
						StoredObjects.teenmaarvideo_list=JsonParsing.getVideosJsonData__hometeenmaar(result_d);
						
						// The sections are revealed only after every key has been read and parsed,
						// so a reply missing any of "a" to "d" throws first and reveals nothing.
						latestnews_layout.setVisibility(View.VISIBLE);
						mainnews_layout.setVisibility(View.VISIBLE);
						home_mainnews_text.setVisibility(View.VISIBLE);
						cinema_layout.setVisibility(View.VISIBLE);
						fenlezo_layout.setVisibility(View.VISIBLE);
						
						// The third argument picks the row style for each list: "mainnews" for the
						// grid and "latestnews" for the bullet list.
						gridvwlist.setAdapter(new Customadapter(getActivity(),StoredObjects.mainnews_list,"mainnews"));
						listview_bullets.setAdapter(new Customadapter(getActivity(),StoredObjects.latestnews_list,"latestnews"));
						listview_imgtext.setAdapter(new Customadapter(getActivity(),StoredObjects.TeluguFeedArraylist,"feednew"));
						// The fenlezo list reuses the "feednew" row style, the same as the cinema
						// list.
						home_fenlezo_listview.setAdapter(new Customadapter(getActivity(),StoredObjects.teenmaarvideo_list,"feednew"));
						
						// The video load starts only after a successful home load, so the two
						// progress indicators never overlap.
						new GetLatestVideos().execute();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}
	 
	 public class GetLatestVideos extends AsyncTask<String, String, String>{
			/**
			 * Fetches page startpage of the "videos" category with "lng" set to "others", and on
			 * success refreshes the adapter field.
			 */
			String strResult="";
			@Override
			protected void onPreExecute() {
				ProgressBar_class.Progressbarshow(getActivity());
			};
			@Override
			protected String doInBackground(String... params) {
				try {
					// Three pairs are added, so the list grows past its starting capacity of 2.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					nameValuePairs.add(new BasicNameValuePair("cat","videos"));
					nameValuePairs.add(new BasicNameValuePair("lng","others"));
					nameValuePairs.add(new BasicNameValuePair("pg_num", startpage+""));
					strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);
				} catch (SocketTimeoutException e) {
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
				try {
					if(result != null){
						ProgressBar_class.Progressbarcancel(getActivity());
					}
					// Unlike GetLatestNewsData, this task parses the reply without checking
					// whether the activity still exists.
					if(result == null)
						result = "";
					JSONObject jsonObject = new JSONObject(result);
					if(jsonObject.getString("status").equalsIgnoreCase("200")){
						String result_=jsonObject.getString("result");
						// The return value of getVideosJsonData is not kept here.
						JsonParsing.getVideosJsonData(result_);
						// Refreshes the adapter field, which is not one of the four adapters bound
						// by GetLatestNewsData.
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}
	 
	 
	 
	 /**
	  * Fetches page startpage of the cinema category in the saved language, rebinds the image-text
	  * list, and on success starts GetTeenmarData.
	  */
	 public class GetCinemaNewsData extends AsyncTask<String, String, String>{
	 	// Kept for the background read, as the screen may be left by then.
	 	Context context = getActivity();
			String strResult="";
			@Override
			protected void onPreExecute() {
				ProgressBar_class.Progressbarshow(getActivity());
			};
			@Override
			protected String doInBackground(String... params) {
				try {
					
					// The saved language decides both "lng" and the category value sent in "cat".
					String selected_language=StoredObjects.getsaveddata(context, "language");
					String utf_string="";
					String cinemaTelugu_eng="సినిమా/వార్తలు";
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					if(selected_language.equalsIgnoreCase("on")){
						// In Telugu mode, the category label is percent-encoded as UTF-8 before
						// being sent as "cat". The English branch sends the fixed value
						// "cinema-2".
						utf_string = URLEncoder.encode(cinemaTelugu_eng, "UTF-8");
						nameValuePairs.add(new BasicNameValuePair("lng","telugu"));
						nameValuePairs.add(new BasicNameValuePair("cat", utf_string));
					}else{
						nameValuePairs.add(new BasicNameValuePair("lng","eng"));
						nameValuePairs.add(new BasicNameValuePair("cat","cinema-2"));
					}
					// Three pairs end up in the list here as well, so it grows past its starting
					// capacity.
					nameValuePairs.add(new BasicNameValuePair("pg_num", startpage+""));
					strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);
				} catch (SocketTimeoutException e) {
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
				try {
					if(result != null){
						ProgressBar_class.Progressbarcancel(getActivity());
					}
					// A screen that has been left shows nothing and starts no further load.
					if (getActivity() == null) {
						return;
					}
					if(result == null)
						result = "";
					JSONObject jsonObject = new JSONObject(result);
					if(jsonObject.getString("status").equalsIgnoreCase("200")){
						String result_=jsonObject.getString("result");
						
						// This replaces the shared TeluguFeedArraylist that GetLatestNewsData
						// filled from key "c".
						StoredObjects.TeluguFeedArraylist = JsonParsing.getFeedJsonData(result_);
						cinema_layout.setVisibility(View.VISIBLE);
						
						// The new adapter is stored in the field, so a later GetLatestVideos
						// result refreshes this cinema list.
						adapter=new Customadapter(getActivity(),StoredObjects.TeluguFeedArraylist,"feednew");
						listview_imgtext.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						// The fenlezo load is chained after the cinema load and uses the same
						// startpage.
						new GetTeenmarData().execute();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}
	 
	 
	 /**
	  * Fetches the fenlezo news category for page startpage, always with "lng" set to "others".
	  */
	 public class GetTeenmarData extends AsyncTask<String, String, String>{
	 	// Kept for the background read, as the screen may be left by then.
	 	Context context = getActivity();
			String strResult="";
			@Override
			protected void onPreExecute() {
				ProgressBar_class.Progressbarshow(getActivity());
			};
			@Override
			protected String doInBackground(String... params) {
				try {
					// The saved language is read, but the request below sends fixed "cat" and
					// "lng" values.
					String selected_language=StoredObjects.getsaveddata(context, "language");
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					nameValuePairs.add(new BasicNameValuePair("cat","fenlezo-news-2"));
					nameValuePairs.add(new BasicNameValuePair("lng","others"));
					nameValuePairs.add(new BasicNameValuePair("pg_num", startpage+""));
					strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);
				} catch (SocketTimeoutException e) {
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
				try {
					if(result != null){
						ProgressBar_class.Progressbarcancel(getActivity());
					}
					// As in the other tasks, a null body becomes "", and the JSONException thrown
					// when parsing it is caught below.
					if(result == null)
						result = "";
					JSONObject jsonObject = new JSONObject(result);
					if(jsonObject.getString("status").equalsIgnoreCase("200")){
						String result_=jsonObject.getString("result");
					
						// This replaces the shared teenmaarvideo_list, and the result is parsed
						// with the same video parser used for key "d" of the home reply.
						StoredObjects.teenmaarvideo_list=JsonParsing.getVideosJsonData__hometeenmaar(result_);
						
						fenlezo_layout.setVisibility(View.VISIBLE);
						// The field adapter now points at the fenlezo list, replacing the cinema
						// one.
						adapter=new Customadapter(getActivity(),StoredObjects.teenmaarvideo_list,"feednew");
						home_fenlezo_listview.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}
	 
	 
	 /**
	  * Posts to the home URL and reads the "News" key rather than the "a" to "d" keys, then
	  * rebinds all three news lists.
	  */
	 public class GetTeluguFeedData extends AsyncTask<String, String, String>{
	 	// Kept for the background read, as the screen may be left by then.
	 	Context context = getActivity();
			String strResult="";
			@Override
			protected void onPreExecute() {
				ProgressBar_class.Progressbarshow(getActivity());
			};
			@Override
			protected String doInBackground(String... params) {
				try {
					
					String selected_language=StoredObjects.getsaveddata(context, "language");
					
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					// Both branches send "lng" as "telugu", so the saved language does not change
					// this request.
					if(selected_language.equalsIgnoreCase("on")){
						nameValuePairs.add(new BasicNameValuePair("lng","telugu"));
					}else{
						nameValuePairs.add(new BasicNameValuePair("lng","telugu"));
					}
					strResult = HttpPostClass.PostMethod(StoredUrls.homepage_url, nameValuePairs);
				} catch (SocketTimeoutException e) {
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
				try {
					if(result != null){
						ProgressBar_class.Progressbarcancel(getActivity());
					}
					if(result == null)
						result = "";
					JSONObject jsonObject = new JSONObject(result);
					if(jsonObject.getString("status").equalsIgnoreCase("200")){
						String result_=jsonObject.getString("News");
						// Only HomeFeedArraylist is refreshed from this reply. The other two lists
						// reuse whatever StoredObjects already holds.
						StoredObjects.HomeFeedArraylist = JsonParsing.getHomeFeedJsonData(result_);
						
						// The image-text list is bound to cinemanews_list, the grid to the newly
						// parsed HomeFeedArraylist, and the bullet list to the stored
						// latestnews_list.
						adapter=new Customadapter(getActivity(),StoredObjects.cinemanews_list,"feednew");
						listview_imgtext.setAdapter(adapter);
						gridvwlist.setAdapter(new Customadapter(getActivity(),StoredObjects.HomeFeedArraylist,"mainnews"));
						listview_bullets.setAdapter(new Customadapter(getActivity(),StoredObjects.latestnews_list,"latestnews"));
						// Only the image-text adapter, kept in the field, is notified. The grid
						// and bullet lists get brand-new adapters, which draw their data when they
						// are set.
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}
	 
	 
	 	
}
