/*
 * Shows video items from StoredObjects.video_list one per page through MyViewPagerAdapter in its
 * "videoview" mode, beside a list of ten placeholder headings. The left and right image buttons
 * step the pager, and the left one pops the back stack from the first page. Selecting the last
 * loaded item raises SideMenuVideoClass.startpage and runs GetTeluguFeedData. That task posts the
 * current category's image link as the category, with that page number. A 200 reply is parsed into
 * the video list and the adapter refreshed, while an unparsable reply lowers the page number
 * again.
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
import com.FenleZo.home.SideMenuVideoClass;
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

public class SideMenuVideoClassNavigation extends Fragment{
	
	/**
	 * Static, so every instance shares the pager from whichever view was created last.
	 */
	public static ViewPager newsviewpager;
	MyViewPagerAdapter myViewPagerAdapter;
	ListView latestnewslist;
	/**
	 * Ten placeholder heading rows, cleared and rebuilt in each initialization.
	 */
	ArrayList<Dumpdata> newslist=new ArrayList<Dumpdata>();
	int pos;
	ImageView newsdetails_left_btn, newsdetails_right_btn;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.newsdetails, container, false);
		// Stores this screen's hint name in shared StoredObjects state.
		StoredObjects.class_hintname="sidevideoview";
		initialization(rootView);
		try {
		    Bundle bundle = this.getArguments();
	        Log.i("hos_id", "hos_id:--"+bundle);
	        if (bundle != null) 
	        {
	        	// Only read here; the move happens after the adapter has been attached.
	        	pos = bundle.getInt("page_position", 0);
	        }
	        ViewPagerAdapter();
	        // Called after ViewPagerAdapter() so the pager already has its items. With pos 3 it
	        // opens on item 3, and onPageSelected checks whether that is the last video.
	        newsviewpager.setCurrentItem(pos);
		} catch (Exception e) {
		}
		return rootView;
	}
	private void initialization(View rootView) {
		newsviewpager=(ViewPager)rootView.findViewById(R.id.newsviewpager);
		latestnewslist=(ListView)rootView.findViewById(R.id.latestnewslist);
		newsdetails_left_btn=(ImageView)rootView.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn=(ImageView)rootView.findViewById(R.id.newsdetails_right_btn);
		
		newslist.clear();
		for(int i=0;i<10;i++)
		{
			Dumpdata data=new Dumpdata();
			data.newsheading="news title";
			newslist.add(data);
		}
		latestnewslist.setAdapter(new CustomListAdapter(getActivity(), newslist, "latestnewsheadings"));
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Log.i("v", "viewpager_count"+(newsviewpager.getCurrentItem()-1));
				    // Item 0 has no previous page, so the button closes the screen instead.
				    if(newsviewpager.getCurrentItem()==0){
					  getFragmentManager().popBackStack();
				    }else{
					  newsviewpager.setCurrentItem(newsviewpager.getCurrentItem()-1);
				  }
				} catch (Exception e) {
				}
			}
		});
		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					newsviewpager.setCurrentItem(newsviewpager.getCurrentItem()+1);
					// The page change calls getnewsloading() from onPageSelected.
					Log.i("", "viewpager_position:--"+newsviewpager.getCurrentItem()+"::"+StoredObjects.video_list.size());
				} catch (Exception e) {
				}
			}
		});
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				Log.i("", "viewpager_position:--<><><>"+newsviewpager.getCurrentItem()+"::"+StoredObjects.video_list.size());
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
	
	// Loads the next page once the last loaded item is shown
	public void getnewsloading() {
		// With 10 videos, only item 9 triggers a fetch. An empty list never does, because -1
		// matches no page.
		if ((StoredObjects.video_list.size()-1)==newsviewpager.getCurrentItem()) {
			if(InterNetChecker.isNetworkAvailable(getActivity())){
				// Raised before the task starts so doInBackground sends the next page. Without a
				// network it is left unchanged and only a toast appears.
				SideMenuVideoClass.startpage++;
				new GetTeluguFeedData().execute();
			}else{
					Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
				}
			}
		}

	private void ViewPagerAdapter() {
		// Has no try of its own; onCreateView's catch covers it, and a failure here also skips the
		// setCurrentItem(pos) that follows.
		myViewPagerAdapter=new MyViewPagerAdapter(getActivity(), StoredObjects.video_list, "videoview");
		newsviewpager.setAdapter(myViewPagerAdapter);
		newsviewpager.setCurrentItem(0);
	}

//Get videosfeed data here..
	public class GetTeluguFeedData extends AsyncTask<String, String, String>{
		/**
		 * Left empty if a caught exception stops the request, so the JSON parse fails and the page
		 * counter is rolled back.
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
				// lng is fixed to "others" here, regardless of the saved language setting.
				nameValuePairs.add(new BasicNameValuePair("lng","others"));
				// The category sent is the selected entry's cat_imagelink. listcount must index
				// Categoriesarray, or get throws an exception outside the caught types.
				nameValuePairs.add(new BasicNameValuePair("cat",StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_imagelink));
				nameValuePairs.add(new BasicNameValuePair("pg_num",SideMenuVideoClass.startpage+""));
				Log.i("", "senginglink:-"+nameValuePairs+":::"+StoredUrls.innerfeed_url);
				strResult=HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);
			}catch(SocketTimeoutException socketTimeoutException)
			{
				socketTimeoutException.printStackTrace();
			}catch (ConnectTimeoutException e) {
				e.printStackTrace();
			}catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			return strResult;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// The dialog closes only for a non-null result; an empty string from a failed request
			// still closes it.
			if(result!=null){
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			try{
				// An empty or malformed reply throws here, and the catch lowers
				// SideMenuVideoClass.startpage, e.g. from 5 back to 4. A well-formed reply with
				// another status keeps the raised value.
				JSONObject jsonObject = new JSONObject(result==null?"":result);
				String status_code=jsonObject.getString("status");
				if(status_code.equalsIgnoreCase("200")){
					String result_=jsonObject.getString("result");
					JsonParsing.getVideosJsonData__latestvideo(result_);
					// Redraws the pager after the parser has filled the shared video list.
					myViewPagerAdapter.notifyDataSetChanged();
				}
			}catch(Exception e){
				SideMenuVideoClass.startpage--;
				e.printStackTrace();
			}
		}
	}
	
	
}
