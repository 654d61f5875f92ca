/*
 * Fragment for the video home screen that fetches three video lists in one request and shows them
 * in a grid and two lists. onCreateView resets state, wires the views, then starts
 * GetLatestNewsData if a network is available. The task posts the "lng" parameter, parses keys a,
 * b and c into static StoredObjects lists and attaches a Customadapter to each view. Tapping an
 * item replaces frame_container with a pager fragment that gets the tapped index as
 * "page_position", and the "more" text opens VideoViewClass. All sections stay hidden until a
 * response with status "200" arrives.
 */
package com.FenleZo.home;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.FenleZo.R;
import com.FenleZo.categoryfragments.VideoViewClass;
import com.FenleZo.custom.Customadapter;
import com.FenleZo.home.viewpagers.HomeVideoLatestVideoViewpager;
import com.FenleZo.httppost.HttpPostClass;
import com.FenleZo.progressbar.InterNetChecker;
import com.FenleZo.progressbar.JsonParsing;
import com.FenleZo.progressbar.ProgressBar_class;
import com.FenleZo.storedobject.StoredObjects;
import com.FenleZo.storedobject.StoredUrls;
import com.FenleZo.viewpagers.HomeVideoMainViewpager;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class HoemPageVideoView extends Fragment  {
	ListView listview_bullets,listview_imgtext;
	GridView gridvwlist;
	TextView home_mainnews_text, home_latestnews_text,home_more_text;
	Customadapter adapter;
    Button home_movies_text;
    LinearLayout latestvideos_layout,mainvideos_layout,teenmaarvideos_layout;
	/**
	 * Static, so it is shared by every instance; onCreateView resets it to 1 each time the view is
	 * built.
	 */
	public static int startpage=1;
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.videos_homescreen, container,
				false);
		startpage=1;
		StoredObjects.class_hintname = "HoemPageVideoView";
		initialization(rootView);
		if (InterNetChecker.isNetworkAvailable(getActivity())) {
			// A homepage_type of "0" requests the "home" set and any other value the "videos" set;
			// the chosen string is sent as the "lng" post parameter.
			if (StoredObjects.homepage_type.equalsIgnoreCase("0")) {
				new GetLatestNewsData().execute("home");
			} else {
				new GetLatestNewsData().execute("videos");
			}
		} else {
			// Without a network no request is made, so every section stays hidden.
			Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
		}
		return rootView;
	}

	 /**
	  * Lets a ListView scroll inside a scrolling parent: on touch down the parent is told not to
	  * intercept, and on touch up it may intercept again.
	  */
	 @SuppressLint("ClickableViewAccessibility")
	public void listviewscrollingenabledmethod(ListView listview){
			listview.setOnTouchListener(new OnTouchListener() {  // Setting on Touch Listener for handling the touch inside ListView
		        @Override
		        public boolean onTouch(View v, MotionEvent event) {
		        	int action = event.getAction();
		        	switch (action) {
		            case MotionEvent.ACTION_DOWN: 
		               		v.getParent().requestDisallowInterceptTouchEvent(true);
		                break;

		            case MotionEvent.ACTION_UP:
		                    v.getParent().requestDisallowInterceptTouchEvent(false);
		                break;
		         }
		        // Returning true stops the view's own touch handling, so the event is passed to
		        // the list by hand to keep its scrolling and item clicks working.
		        v.onTouchEvent(event);
		        return true;
		        }
		    });
	 }
	// Initialization of the page

	private void initialization(View rootView) {
		listview_bullets = (ListView) rootView.findViewById(R.id.listview_bullets);
		listview_imgtext = (ListView) rootView.findViewById(R.id.listview_imgtext);
		gridvwlist = (GridView) rootView.findViewById(R.id.gridvwlist);

		home_mainnews_text = (TextView) rootView.findViewById(R.id.home_mainnews_text);
		home_latestnews_text = (TextView) rootView.findViewById(R.id.home_latestnews_text);
		home_more_text=(TextView) rootView.findViewById(R.id.home_more_text);
		home_movies_text=(Button)rootView.findViewById(R.id.home_movies_text);
		
		mainvideos_layout = (LinearLayout) rootView.findViewById(R.id.mainvideos_layout);
		latestvideos_layout=(LinearLayout)rootView.findViewById(R.id.latestvideos_layout);
		teenmaarvideos_layout=(LinearLayout) rootView.findViewById(R.id.teenmaarvideos_layout);
		
		// All four sections start hidden and are shown only after a successful load in
		// onPostExecute.
		mainvideos_layout.setVisibility(View.GONE);
		latestvideos_layout.setVisibility(View.GONE);
		teenmaarvideos_layout.setVisibility(View.GONE);
		home_mainnews_text.setVisibility(View.GONE);
		
		listviewscrollingenabledmethod(listview_imgtext);
		listviewscrollingenabledmethod(listview_bullets);

		// The grid shows list a, the bullets list shows list b and the image-text list shows list
		// c; each opens its own pager fragment at the tapped index.
		gridvwlist.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				fragmentcallingmethod(position, new HomeVideoMainViewpager());
			}
		});
		listview_bullets.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				fragmentcallingmethod(position,new HomeVideoLatestVideoViewpager());
			}
		});
		
		listview_imgtext.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				fragmentcallingmethod(position,new SideFenlezoVideoViewPager());
			}
		});
		home_more_text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// listcount is set to 1 before VideoViewClass is created, and position 0 is passed
				// to it.
				StoredObjects.listcount = 1;
				fragmentcallingmethod(0,new VideoViewClass());
			}
		});
	}

	
	// call the fragments
	public void fragmentcallingmethod(int position, Fragment fragment) {
		// Replaces the activity's frame_container with the given fragment and adds the change to
		// the back stack, so Back returns to this screen.
		FragmentManager fm = getFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fm.findFragmentByTag("fragment_test");
		fragmentTransaction.replace(R.id.frame_container, fragment);
		fragmentTransaction.addToBackStack("my_fragment");
		// The arguments are attached before commit, while the fragment is not yet added; the
		// target reads the index under "page_position".
		Bundle bundle = new Bundle();
		bundle.putInt("page_position", position);
		fragment.setArguments(bundle);
		fragmentTransaction.commit();
	}

	// Home page news details calling method
	public class GetLatestNewsData extends AsyncTask<String, String, String> {
		/**
		 * Starts as an empty string, so a network exception caught in doInBackground returns ""
		 * rather than null.
		 */
		String strResult = "";

		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}

		protected String doInBackground(String... params) {
			try {
				// Only one pair is added; the 2 is just the list's starting capacity.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				nameValuePairs.add(new BasicNameValuePair("lng", params[0]));
				strResult = HttpPostClass.PostMethod(
						StoredUrls.homepage_url, nameValuePairs);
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
			// The progress bar opened in onPreExecute is dismissed only when the result is
			// non-null.
			if (result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			try {
				String status = "";
				// A null or empty body makes the JSONObject constructor throw, and the catch below
				// logs it, leaving every section hidden.
				if(result == null)
					result = "";
				JSONObject jsonObject2 = new JSONObject(result);
				status = jsonObject2.getString("status");
				// The status is compared as a string; any value other than "200" leaves the screen
				// unchanged.
				if (status.equalsIgnoreCase("200")) {
					mainvideos_layout.setVisibility(View.VISIBLE);
					latestvideos_layout.setVisibility(View.VISIBLE);
					home_mainnews_text.setVisibility(View.VISIBLE);
					teenmaarvideos_layout.setVisibility(View.VISIBLE);
					String result_a = jsonObject2.getString("a");
					String result_b = jsonObject2.getString("b");
					String result_c = jsonObject2.getString("c");
					// Each of a, b and c holds a JSON string that is parsed into a list and stored
					// statically in StoredObjects, replacing the list from any earlier load.
					StoredObjects.video_list_main=JsonParsing.getVideosJsonData__homevideo(result_a);
					StoredObjects.video_list=JsonParsing.getVideosJsonData__homevideo(result_b);
					StoredObjects.teenmaarvideo_list=JsonParsing.getVideosJsonData__homevideo(result_c);
					// Each adapter gets its list and a kind string: "mainnews" for the grid,
					// "latestnews" for the bullets list and "feednew" for the image-text list.
					gridvwlist.setAdapter(new Customadapter(getActivity(),StoredObjects.video_list_main,"mainnews"));
					listview_bullets.setAdapter(new Customadapter(getActivity(),StoredObjects.video_list,"latestnews"));
					listview_imgtext.setAdapter(new Customadapter(getActivity(),StoredObjects.teenmaarvideo_list,"feednew"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
