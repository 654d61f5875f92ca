/*
 * Shows a pager of video entries backed by the shared StoredObjects.teenmaarvideo_list, with a
 * list of ten placeholder headings and left/right arrow buttons that step the pages. Reaching the
 * last page starts a background POST for the next feed page. JsonParsing puts the response into
 * the shared list, after which the adapter is rebuilt and the pager jumps near the new items.
 * InnerFeedPage.startpage is shared paging state: it is raised before each request and lowered
 * again when the response cannot be parsed.
 */
package com.FenleZo.categoryfragments;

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
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FenlezoVideoViewPager extends Fragment {

	ViewPager newsviewpager;
	ListView latestnewslist;
	MyViewPagerAdapter myViewPagerAdapter;
	ImageView newsdetails_left_btn;
	ImageView newsdetails_right_btn;
	ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.newsdetails, container,
				false);
		// Views must be looked up before the adapter is built, and the adapter must be set before
		// the saved position is applied, or setCurrentItem has no pages to select.
		initialization(rootView);
		ViewPagerAdapter();
		Bundle bundle = getArguments();
		Log.i("hos_id","hos_id:--"+bundle);
		if (bundle != null) {			
			// page_position defaults to 0 when absent, and any exception from setCurrentItem is
			// swallowed, leaving the pager on page 0.
			int pos=bundle.getInt("page_position",0);
			try {
				newsviewpager.setCurrentItem(pos);
			} catch (Exception e) {
			}
		}
		return rootView;
	}

	private void initialization(View rootView) {
		newsviewpager			=	(ViewPager)rootView.findViewById(R.id.newsviewpager);
		latestnewslist			=	(ListView)rootView.findViewById(R.id.latestnewslist);
		newsdetails_left_btn	=	(ImageView)rootView.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn	=	(ImageView)rootView.findViewById(R.id.newsdetails_right_btn);
		// Cleared first so that a recreated view does not append another ten placeholders, each
		// with the same heading.
		newslist.clear();
		for (int i = 0; i < 10; i++) {
			Dumpdata ad=new Dumpdata();
			ad.newsheading="news title";
			newslist.add(ad);
		}
		CustomListAdapter	adapter	=	new CustomListAdapter(getActivity(),newslist,"latestnewsheadings");
		latestnewslist.setAdapter(adapter);

		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Log.i("v","viewpager_count"+(newsviewpager.getCurrentItem() - 1));
				// On the first page the left arrow leaves the screen by popping the back stack
				// instead of moving.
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
					// onPageSelected fetches once the last page is reached.
					newsviewpager.setCurrentItem(newsviewpager.getCurrentItem()+1);
					Log.i("","viewpager_position:--"+newsviewpager.getCurrentItem()+"::"+StoredObjects.teenmaarvideo_list.size());
				} catch (Exception e) {
				}
			}
		});
		
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				Log.i("","viewpager_position:--<><><>"+newsviewpager.getCurrentItem()+"::"+StoredObjects.teenmaarvideo_list.size());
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
	public void getnewsloading(){
		// Fetches only when the pager is on the last index of the shared list; for example, with
		// 20 items this happens on page 19, and with an empty list size minus one is -1, which
		// never matches.
		if(StoredObjects.teenmaarvideo_list.size()-1==newsviewpager.getCurrentItem()){
			// The page counter goes up only when a fetch starts, and back down if it fails.
			if(InterNetChecker.isNetworkAvailable(getActivity())){
				InnerFeedPage.startpage++;
				new GetTeluguFeedData().execute();
			}
			else{
				// With no network nothing is sent and the page counter is left unchanged.
				Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
			}
		}
	}
	private void ViewPagerAdapter() {
		// Rebuilt after each successful fetch so the pager sees the appended items, which also
		// resets it to page 0.
		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(),StoredObjects.teenmaarvideo_list,"videoview");
		newsviewpager.setAdapter(myViewPagerAdapter);
		newsviewpager.setCurrentItem(0);
	}
	public class GetTeluguFeedData extends AsyncTask<String, String, String>{
        /**
         * Keeps its initial value if the request throws one of the caught exceptions.
         */
        String strResult="";
        @Override
        protected void onPreExecute() {
        	ProgressBar_class.Progressbarshow(getActivity());
        }
        @Override
        protected String doInBackground(String... params) {
        	try {
        		 List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        		 // The link of the category at StoredObjects.listcount may carry a language after
        		 // a "%@" separator; for example, "x%@telugu" splits into two parts and sends
        		 // lng=telugu and cat=news.
        		 String categoryLink =StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_imagelink;
        		 String[] arrOfStr = categoryLink.split("%@");
        		 Log.i("", "Mikel"+categoryLink+"<>"+arrOfStr.length);
        		 // With a suffix, lng is added only for telugu, or for english (sent as eng), and
        		 // cat is always news. Without one, lng comes from cat_lng and cat is the
        		 // URL-encoded link, except at listcount 1, which sends news.
        		 if(arrOfStr.length>1){
        			 Log.i("", "Mikel"+arrOfStr[1]+"<>");
        			if(arrOfStr[1].equals("telugu")){
						nameValuePairs.add(new BasicNameValuePair("lng","telugu"));
					}
        			if(arrOfStr[1].equals("english")){
						nameValuePairs.add(new BasicNameValuePair("lng","eng"));
					}
						nameValuePairs.add(new BasicNameValuePair("cat","news")); 
        		 }else{
			 		nameValuePairs.add(new BasicNameValuePair("lng",StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_lng)); 
			 		String category = URLEncoder.encode(StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_imagelink,"UTF-8");
			 		if(StoredObjects.listcount==1)
			 			nameValuePairs.add(new BasicNameValuePair("cat","news"));  
			 		else
			 			nameValuePairs.add(new BasicNameValuePair("cat",category)); 
        		 }
				// pg_num carries the counter that getnewsloading has already raised.
				nameValuePairs.add(new BasicNameValuePair("pg_num",""+InnerFeedPage.startpage)); 
				Log.i("","senginglink:-"+nameValuePairs+":::"+StoredUrls.innerfeed_url );				 
				strResult=HttpPostClass.PostMethod(StoredUrls.innerfeed_url,nameValuePairs);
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
        protected void onPostExecute(String result){
            // The progress dialog is dismissed only when the result is non-null.
            if (result != null) {
            	ProgressBar_class.Progressbarcancel(getActivity());
            }
            try {
            	// A null result is turned into an empty string, which fails to parse and lands in
            	// the catch below. A status other than 200 returns without rolling the counter
            	// back.
            	JSONObject jsonObject = new JSONObject(result==null?"":result);
				String status=jsonObject.getString("status");
				if(!status.equalsIgnoreCase("200")){
					return;
				}
				String jsonResponse=jsonObject.getString("result");
				JsonParsing.getFeedJsonData_TeluguFeedArraylist_gallery(jsonResponse);
				ViewPagerAdapter();
			} catch (Exception e) {
				e.printStackTrace();
				// Undoes the increment from getnewsloading so the same page is requested next
				// time.
				InnerFeedPage.startpage--;
				return;
			}
        	try {
        		// Because ViewPagerAdapter reset to page 0, this jumps to ten items before the
        		// end; for example, 30 items give page 20. Any exception here is ignored.
        		newsviewpager.setCurrentItem(StoredObjects.teenmaarvideo_list.size()-10);
			} catch (Exception e) {
			}
        }
    }
}
