/*
 * Shows the shared video list StoredObjects.sidemenu_Video_list one item per page in a ViewPager
 * and loads more from the feed when the user reaches the last item. onCreateView inflates the
 * layout, wires the buttons and the page listener, takes the start position and an optional
 * replacement list from the arguments, then builds the adapter over the static list. Each page
 * change calls getnewsloading, which starts GetTeluguFeedData only on the last page. That task
 * posts the page counter held in HoemPageVideoView.startpage, parses a 200 response and refreshes
 * the adapter.
 */
package com.FenleZo.home;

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

public class HomeVideoViewpager extends Fragment{
	ViewPager 	newsviewpager;
	ImageView   newsdetails_left_btn,newsdetails_right_btn;
	ListView 	latestnewslist;
	MyViewPagerAdapter myViewPagerAdapter;
	ArrayList<Dumpdata> newslist=new ArrayList<Dumpdata>();
	/**
	 * Page to open first, read from the "page_position" argument; 0 when the key is absent.
	 */
	int pos;
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.newsdetails, container, false);
        initialization(rootView);
        try {
		   Bundle bundle  = getArguments();
		   Log.i("hos_id", "hos_id:--"+bundle);
			if (bundle!=null) {
                pos = bundle.getInt("page_position", 0);
                if (bundle.containsKey("ARRAYLIST")) {
                    // The list must be replaced before ViewPagerAdapter runs, because the adapter
                    // is built over whatever StoredObjects.sidemenu_Video_list holds at that
                    // moment.
                    StoredObjects.sidemenu_Video_list = (ArrayList<Dumpdata>) bundle.getSerializable("ARRAYLIST");
                }
                // Once the key is removed, a later onCreateView on these same arguments fails the
                // containsKey check and keeps the current static list instead of restoring the one
                // passed in.
                getArguments().remove("ARRAYLIST");
            }
            ViewPagerAdapter();

			// Overrides the 0 set inside ViewPagerAdapter. Any exception in this block is
			// swallowed and the view is returned as it stands.
			newsviewpager.setCurrentItem(pos);
		}catch(Exception e){

        }

		return rootView;
	}
	private void initialization(View  rootView) {
		newsviewpager = (ViewPager)rootView.findViewById(R.id.newsviewpager);
		latestnewslist = (ListView)rootView.findViewById(R.id.latestnewslist);
        newsdetails_left_btn = (ImageView)rootView.findViewById(R.id.newsdetails_left_btn);
        newsdetails_right_btn = (ImageView)rootView.findViewById(R.id.newsdetails_right_btn);
		// Cleared first because the field outlives the view, so a recreated view does not stack a
		// second set of ten rows onto the list.
		newslist.clear();
		for(int i=0;i<10;i++) {
			Dumpdata data = new Dumpdata();
			data.newsheading = "news title";
			newslist.add(data);
		}
		latestnewslist.setAdapter(new CustomListAdapter(getActivity(),newslist,"latestnewsheadings"));	
		
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
                    Log.i("v", "viewpager_count" + (newsviewpager.getCurrentItem() - 1));

				 // On the first page the left button leaves the pager by popping the back stack;
				 // on page 3, for example, it moves to page 2.
				 if (newsviewpager.getCurrentItem() == 0) {
					 getFragmentManager().popBackStack();
				 } else {
                     newsviewpager.setCurrentItem(newsviewpager.getCurrentItem() - 1);

				 }
                }catch (Exception e){

                }

			}
		});

		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// onPageSelected runs the fetch check once the last page is reached.
					newsviewpager.setCurrentItem(newsviewpager.getCurrentItem() + 1);


					Log.i("", "viewpager_position:--" + newsviewpager.getCurrentItem() + "::" + StoredObjects.video_list.size());
				}catch (Exception e){

				}
			}
		});
		
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {			
				
				 Log.i("", "viewpager_position:--<><><>"+newsviewpager.getCurrentItem()+"::"+ StoredObjects.video_list.size());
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
	 * Fetches the next page only when the pager shows the last item, e.g. 20 items and current
	 * page 19. HoemPageVideoView.startpage goes up when the request starts and back down if it
	 * fails.
	 */
	public void getnewsloading() {
		if (StoredObjects.sidemenu_Video_list.size() - 1 == newsviewpager.getCurrentItem()) {
				// Offline, only a toast is shown and the page counter is not advanced.
				if (InterNetChecker.isNetworkAvailable(getActivity())) {
					HoemPageVideoView.startpage++;
					new GetTeluguFeedData().execute();
				} else {
					Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
			}
		}
	}

    private void ViewPagerAdapter() {
        myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.sidemenu_Video_list,"videoview");
        newsviewpager.setAdapter(myViewPagerAdapter);
        newsviewpager.setCurrentItem(0);
    }

	/**
	 * Requests one feed page with lng "others", cat "videos" and pg_num taken from
	 * HoemPageVideoView.startpage, which getnewsloading has already advanced.
	 */
	public class GetTeluguFeedData extends AsyncTask<String, String, String> {
		String strResult = "";
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}
		protected String doInBackground(String... params) {
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("lng", "others"));
				nameValuePairs.add(new BasicNameValuePair("cat", "videos"));
				nameValuePairs.add(new BasicNameValuePair("pg_num",HoemPageVideoView.startpage + ""));
				Log.i("", "senginglink:-" + nameValuePairs + ":::" + StoredUrls.innerfeed_url);
				// If one of the four caught exceptions occurs, strResult keeps its initial empty
				// string, which onPostExecute cannot parse.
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
		protected void onPostExecute(String result) {
			// The progress bar is cancelled only for a non-null result.
			if (result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			try {
				JSONObject jobj = null;
				if (result == null) {
					// A null result fails to parse and is handled by the catch below.
					jobj = new JSONObject("");
				} else {
					jobj = new JSONObject(result);
				}
				// Only a status of "200", compared as text with case ignored, parses the "result"
				// string and refreshes the pager. Any other status changes nothing and leaves the
				// page counter advanced.
				if (jobj.getString("status").equalsIgnoreCase("200")) {
					 String result_= jobj.getString("result");
					 JsonParsing.getVideosJsonData__video(result_);
					myViewPagerAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				// A parse failure or a missing key moves the counter back, e.g. from 3 to 2, so
				// the next last-page check requests page 3 again.
				HoemPageVideoView.startpage--;
				e.printStackTrace();
			}
		}
	}


}
