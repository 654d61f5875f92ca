/*
 * Shows a swipeable pager over the shared StoredObjects.teenmaarvideo_list, with previous and next
 * arrow buttons and a side list of ten fixed headings. Every page change reports the selected
 * item's feed_Titel to SideMenu.addanalyticsdata and then checks whether the last item is showing.
 * If it is, GetTeluguFeedData posts for the next page, hands the reply to
 * JsonParsing.getVideosJsonData__teenmaar and notifies the adapter. The page number is the static
 * HoemPageVideoView.startpage. initialization must run before ViewPagerAdapter because it assigns
 * the pager field that the adapter setup uses.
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
import com.FenleZo.SideMenu;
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

public class SideFenlezoVideoViewPager extends Fragment{
	
	/**
	 * Static, so every instance shares this pager reference, and each view created here overwrites
	 * it.
	 */
	public static ViewPager newsviewpager;
	ListView latestnewslist;
	ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
	MyViewPagerAdapter myViewPagerAdapter;
	ImageView newsdetails_left_btn,newsdetails_right_btn;
	
	public SideFenlezoVideoViewPager(){}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.newsdetails, container, false);
		
		// Records this fragment's name in the shared StoredObjects.class_hintname field.
		StoredObjects.class_hintname = "SideFenlezoVideoViewPager";
		initialization(rootView);
		ViewPagerAdapter();
		
			// The page_position argument (default 0) overrides the item 0 chosen in
			// ViewPagerAdapter; with no bundle the pager stays on item 0.
			Bundle bundle = this.getArguments();
			Log.i("hos_id", "hos_id:--"+bundle);
			if(bundle != null){
				 int pos =  bundle.getInt("page_position", 0);
				try
				{
					newsviewpager.setCurrentItem(pos);
				}catch(Exception e){}
			}
		
		
		return rootView;
	}
	
	private void initialization(View rootView) {
		
		newsviewpager = (ViewPager) rootView.findViewById(R.id.newsviewpager);
		latestnewslist = (ListView) rootView.findViewById(R.id.latestnewslist);
		newsdetails_left_btn = (ImageView) rootView.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn = (ImageView) rootView.findViewById(R.id.newsdetails_right_btn);
		
		// newslist is a field that outlives the view, so clearing it first keeps exactly ten
		// entries when the view is created again on the same instance.
		newslist.clear();
		for (int i = 0; i < 10; i++) {
			Dumpdata data = new Dumpdata();
			data.newsheading = "news title";
			newslist.add(data);
		}
		latestnewslist.setAdapter(new CustomListAdapter(getActivity(), newslist,
				"latestnewsheadings"));

		// On the first item the back arrow leaves the screen by popping the fragment back stack;
		// otherwise it steps back one item, e.g. from 3 to 2.
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					Log.i("v", "viewpager_count"
							+ (newsviewpager.getCurrentItem() - 1));
					if (newsviewpager.getCurrentItem() == 0) {
						getFragmentManager().popBackStack();
					} else {
						newsviewpager.setCurrentItem(newsviewpager
								.getCurrentItem() - 1);
					}
				} catch (Exception e) {
				}
			}
		});

		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// onPageSelected requests more items on the last page.
					newsviewpager.setCurrentItem(newsviewpager.getCurrentItem() + 1);
					Log.i("", "viewpager_position:--" + newsviewpager.getCurrentItem()+"::"+ StoredObjects.teenmaarvideo_list.size());
					
				} catch (Exception e) {
				}
			}
		});
		
		// Swipes and both arrow buttons end up here, so they all take the same reporting and
		// loading path.
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				Log.i("", "viewpager_position:--<><><>" + newsviewpager.getCurrentItem()+"::"+ StoredObjects.teenmaarvideo_list.size());
				
				try
				{
					// A position outside the list makes get throw; the exception is caught and
					// logged so the load check below still runs.
					SideMenu.addanalyticsdata(StoredObjects.teenmaarvideo_list.get(position).feed_Titel);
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
	
	/**LAZY LOADING
	 * Desc: loads the next page of videos when the last item is shown.*/
	public void getnewsloading() {
		// Loads only when the current item is the list's last index, e.g. item 9 of ten videos. An
		// empty list gives -1, which no item index matches, so nothing is requested.
		if(StoredObjects.teenmaarvideo_list.size()-1 == newsviewpager.getCurrentItem()){
			// This uses the video home's page counter, which HoemPageVideoView resets on each view,
			// and raises it only when a request starts; a failed request lowers it again.
			if(InterNetChecker.isNetworkAvailable(getActivity())){
				HoemPageVideoView.startpage ++;
				new GetTeluguFeedData().execute();
			}else{
				Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The adapter is given the shared list itself, so changes made to that list show up once
	 * notifyDataSetChanged is called.
	 */
	private void ViewPagerAdapter()
	{
		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.teenmaarvideo_list,"videoview_teen");
		newsviewpager.setAdapter(myViewPagerAdapter);
		newsviewpager.setCurrentItem(0);
	}
	
	/**THREAD:
	 * Desc: fetches the next page of the video feed and refreshes the pager.*/
	public class GetTeluguFeedData extends AsyncTask<String, String, String> {

		/**
		 * A request that ends in one of the caught exceptions returns this empty string, which
		 * then fails JSON parsing in onPostExecute.
		 */
		String strResult = "";

		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				// Sends a fixed language and category plus the page number already raised by
				// getnewsloading.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("lng", "others"));
				nameValuePairs.add(new BasicNameValuePair("cat", "fenlezo-news-2"));
				nameValuePairs.add(new BasicNameValuePair("pg_num", HoemPageVideoView.startpage+""));
				Log.i("", "senginglink:-" + nameValuePairs +":::"+ StoredUrls.innerfeed_url);

				strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url,nameValuePairs);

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
			if (result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}

			try {
				// A null result is parsed as "", so null, empty or non-JSON replies throw into the
				// catch below, as does a reply missing status or result.
				JSONObject jsonObject = new JSONObject((result == null) ? "": result);
				// Only a status of "200", in any letter case, updates the list and the adapter.
				if (jsonObject.getString("status").equalsIgnoreCase("200")) {
					String result_ = jsonObject.getString("result");
					JsonParsing.getVideosJsonData__teenmaar(result_);
					myViewPagerAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				// Undoes the increment from getnewsloading so the same page is asked for again,
				// e.g. startpage raised from 2 to 3, the request fails, and it returns to 2.
				HoemPageVideoView.startpage--;
				e.printStackTrace();
			}
		}
	}

}
