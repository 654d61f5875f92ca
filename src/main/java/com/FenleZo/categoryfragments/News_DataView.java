/*
 * Shows news items one per page in a ViewPager backed by the shared StoredObjects.latestnews_list,
 * with a list of headings below it. The screen opens at the page_position argument, and the arrow
 * buttons step one page back or forward. Each page selection runs getnewsloading. On the last
 * loaded page that method advances NewHomePage.startpage and fetches that page through
 * GetLatestNewsData. After parsing, the pager adapter is notified so it rereads the shared list.
 */
package com.FenleZo.categoryfragments;

import android.app.Fragment;
import android.content.Context;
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

public class News_DataView extends Fragment{
	ViewPager newsviewpager;
	ListView latestnewslist;
	MyViewPagerAdapter myViewPagerAdapter;
	ImageView newsdetails_left_btn,newsdetails_right_btn;
	ArrayList<Dumpdata> newslist=new ArrayList<Dumpdata>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.newsdetails, container,
				false);
		initialization(rootView);
		// The adapter must be in place before the starting page is set, because with no adapter or
		// an empty one setCurrentItem does nothing.
		ViewPagerAdapter();
		
		
		Bundle args = getArguments();
		Log.i("hos_id", "hos_id:--" + args);
		if (args != null) {
			int pos = args.getInt("page_position", 0);
			try{
				// The page listener is already attached, so moving to a different page reports it
				// as selected and runs the last-page check. Opening at the last loaded page
				// therefore starts a load at once.
				newsviewpager.setCurrentItem(pos);
			}catch(Exception e){
				
			}
		}
		
		
		return rootView;
	}
	private void initialization(View rootView) {
		newsviewpager=(ViewPager) rootView.findViewById(R.id.newsviewpager);
		latestnewslist=(ListView) rootView.findViewById(R.id.latestnewslist);
		newsdetails_left_btn=(ImageView) rootView.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn=(ImageView) rootView.findViewById(R.id.newsdetails_right_btn);
		
		// Cleared first because the field outlives the view. A fragment coming back from the back
		// stack creates its view again, and without the clear the list would grow by ten rows each
		// time.
		newslist.clear();
		// Fills ten rows that all carry the fixed heading news title.
		for(int i=0; i<10;i++){
			Dumpdata dumpdata=new Dumpdata();
			dumpdata.newsheading="news title";
			newslist.add(dumpdata);
		}
		latestnewslist.setAdapter(new CustomListAdapter(getActivity(), newslist,"latestnewsheadings"));
		
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Log.i("v", "viewpager_count"+(newsviewpager.getCurrentItem()-1));
					// On the first page the left arrow leaves the screen by popping the back stack
					// instead of moving to another page.
					if(newsviewpager.getCurrentItem()==0){
						
						getFragmentManager().popBackStack();
					}else{
						newsviewpager.setCurrentItem(newsviewpager.getCurrentItem()-1);
					}
				}catch(Exception e){
					
				}
			}
		});
		
		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					// The pager clamps the index at the last page. It fires onPageSelected,
					// which runs the next-page check.
					newsviewpager.setCurrentItem(newsviewpager.getCurrentItem()+1);
					Log.i("","viewpager_position:--<><><>"+newsviewpager.getCurrentItem()+"::"+StoredObjects.latestnews_list.size());
					
					
				}catch(Exception e){
					
				}
			}
		});
		
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				Log.i("","viewpager_position:--:::"+newsviewpager.getCurrentItem()+"::"+StoredObjects.latestnews_list.size());
				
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
	 * Fires only on the last loaded page. Example: with 10 items, this happens when the current
	 * item is 9. It then advances NewHomePage.startpage and requests that page; a failed request
	 * moves the counter back.
	 */
	public void getnewsloading(){
		// With an empty list the left side is -1, which never equals a page index, so no load
		// starts.
		if(StoredObjects.latestnews_list.size()-1==(newsviewpager.getCurrentItem())){
			if(InterNetChecker.isNetworkAvailable(getActivity())){
				// Incremented before the task starts so that doInBackground sends the new page
				// number.
				NewHomePage.startpage++;
				new GetLatestNewsData().execute();
			}else{
				Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();	
			}
		}
	}
	
	private void ViewPagerAdapter() {
	
		myViewPagerAdapter=new MyViewPagerAdapter(getActivity(),StoredObjects.latestnews_list,"feedview");
		newsviewpager.setAdapter(myViewPagerAdapter);
		newsviewpager.setCurrentItem(0);
	}
	
	public class GetLatestNewsData extends AsyncTask<String, String, String> {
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
				nameValuePairs.add(new BasicNameValuePair("cat", "news"));
				// A second lng pair follows the first one. Its value comes from the entry of
				// Categoriesarray at StoredObjects.listcount.
				nameValuePairs.add(new BasicNameValuePair("lng", StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_lng));
				nameValuePairs.add(new BasicNameValuePair("pg_num", NewHomePage.startpage+""));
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
				JSONObject jsonObject = new JSONObject(result == null ? ""
						: result);
				if (jsonObject.getString("status").equalsIgnoreCase("200")) {
					
					String result_=jsonObject.getString("result");
					// Parsing runs before the notify so the pager reads the list as it stands
					// after this call. Once the pager takes the new count, the end of the list
					// moves, and the check in getnewsloading only fires again when the user
					// reaches the new last page.
					JsonParsing.getFeedJsonData_latestnews(result_);
				
					myViewPagerAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Only a thrown exception moves the page counter back, such as an empty or
				// malformed reply or a missing status key. A reply whose status is not 200 leaves
				// the counter advanced.
				NewHomePage.startpage--;
			}
		}
	}
}
