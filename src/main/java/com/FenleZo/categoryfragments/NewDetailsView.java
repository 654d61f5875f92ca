/*
 * Shows the shared TeluguFeedArraylist as swipeable detail pages, opened at the position passed in
 * as page_position, with left and right buttons that step the pager. Each page change records the
 * item title through SideMenu.addanalyticsdata. On the last loaded item it also fetches the next
 * page through GetTeluguFeedData, which parses into the same list and refreshes the pager adapter.
 * Paging reuses InnerFeedPage's static startpage and the category at StoredObjects.listcount, so
 * this screen and the list it came from advance the same page count.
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
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NewDetailsView extends Fragment {

	/**
	 * Static, so the pager can be reached without a reference to this fragment; it is replaced
	 * each time the view is created.
	 */
	public static ViewPager newsviewpager;
	ListView latestnewslist;
	ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
	MyViewPagerAdapter myViewPagerAdapter;
ImageView newsdetails_left_btn,newsdetails_right_btn;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.newsdetails, container, false);
		StoredObjects.class_hintname = "newsview";
		initialization(rootView);
		ViewPagerAdapter();
		Bundle b = getArguments();
		Log.i("hos_id", "hos_id:--" + b);
		if (b != null) {
			// The page listener is attached in initialization before the adapter is set, so moving
			// to a non-zero pos fires onPageSelected. Opening on the last loaded item therefore
			// starts a next-page fetch straight away.
			int pos = b.getInt("page_position", 0);
			try {
				newsviewpager.setCurrentItem(pos);
			} catch (Exception e) {
			}
		}
		return rootView;
	}

	private void initialization(View root) {
		newsviewpager = (ViewPager) root.findViewById(R.id.newsviewpager);
		latestnewslist = (ListView) root.findViewById(R.id.latestnewslist);
		newsdetails_left_btn = (ImageView) root.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn = (ImageView) root.findViewById(R.id.newsdetails_right_btn);
		
		// The side list gets ten placeholder entries titled "news title". Clearing first keeps the
		// count at ten when the view is rebuilt.
		newslist.clear();
		for (int i = 0; i < 10; i++) {
			Dumpdata dump = new Dumpdata();
			dump.newsheading = "news title";
			newslist.add(dump);
		}
		latestnewslist.setAdapter(new CustomListAdapter(getActivity(), newslist, "latestnewsheadings"));

		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					Log.i("v", "viewpager_count"+ (newsviewpager.getCurrentItem() - 1));
					// On the first page the left button leaves the screen by popping the back
					// stack, which returns to the InnerFeedPage list; on any other page it steps
					// back one page.
					if(newsviewpager.getCurrentItem()==0){
						getFragmentManager().popBackStack();
					}
					else{
						newsviewpager.setCurrentItem(newsviewpager.getCurrentItem() - 1);
					}
				} catch (Exception e) {
				}
			}
		});
		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// onPageSelected makes a next-page request if the pager now sits on the last
					// loaded item.
					newsviewpager.setCurrentItem(newsviewpager.getCurrentItem() + 1);
					Log.i("", "viewpager_position:--" + newsviewpager.getCurrentItem() + "::" + StoredObjects.TeluguFeedArraylist.size());
				} catch (Exception e) {
				}
			}
		});

		// Fires for button presses and swipes alike, so both end in getnewsloading. The analytics
		// title is looked up by the selected index; an out-of-range index is only logged, and the
		// load check still runs.
		newsviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				
				Log.i("", "viewpager_position:--<><><>" + newsviewpager.getCurrentItem() + "::" + StoredObjects.TeluguFeedArraylist.size());
				try {
					SideMenu.addanalyticsdata(StoredObjects.TeluguFeedArraylist.get(arg0).feed_Titel);
				} catch (Exception e) {
					Log.i("", "viewpager_position:--<>2<ERRR>2<>" + e);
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

	public void getnewsloading() {
	
		// More data is fetched only on the last item, e.g. ten loaded items trigger it at index 9.
		// The shared InnerFeedPage.startpage goes up when the fetch starts, and back down if it
		// fails, so the list screen continues from the same page count.
		if ((StoredObjects.TeluguFeedArraylist.size()-1) == newsviewpager.getCurrentItem()) {
			if (InterNetChecker.isNetworkAvailable(getActivity())) {
				InnerFeedPage.startpage++;
				new GetTeluguFeedData().execute();
			} else {
				Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void ViewPagerAdapter() {
		// The adapter is given the shared TeluguFeedArraylist that GetTeluguFeedData parses into,
		// and it is notified after each parse.
		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(),	StoredObjects.TeluguFeedArraylist, "feedview");
		newsviewpager.setAdapter(myViewPagerAdapter);
		newsviewpager.setCurrentItem(0);
	}

	/**
	 * Unlike InnerFeedPage's version, this one re-derives the category parts when it runs and has
	 * no gallery or video branches. A two-part link sends cat=news with the language mapped; other
	 * links send cat_lng and the URL-encoded cat_imagelink, or cat=news for index 1.
	 */
	public class GetTeluguFeedData extends AsyncTask<String, String, String> {
		String strResult = "";
		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				String categoryLink = StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_imagelink;
				String[] categoryParts = categoryLink.split("%@");
				Log.i("","Orin"+categoryLink+"<>"+categoryParts.length);
				if (categoryParts.length > 1) {
					Log.i("","Orin"+categoryParts[1]+"<>");
					if(categoryParts[1].equals("telugu")){
						nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));
					}
					if(categoryParts[1].equals("english")){
						nameValuePairs.add(new BasicNameValuePair("lng", "eng"));
					}
					nameValuePairs.add(new BasicNameValuePair("cat", "news"));
				} else {
					nameValuePairs.add(new BasicNameValuePair("lng", StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_lng));
	
					String utf_string=	URLEncoder.encode(StoredObjects.Categoriesarray.get(
							StoredObjects.listcount).cat_imagelink, "UTF-8");
					if (StoredObjects.listcount==1) {
						nameValuePairs.add(new BasicNameValuePair("cat", "news"));
					}else{
						nameValuePairs.add(new BasicNameValuePair("cat", utf_string));
						
					}	
				}

				// Reads the counter already raised by getnewsloading, e.g. 2 when the list screen
				// had loaded only page 1.
				nameValuePairs.add(new BasicNameValuePair("pg_num", "" + InnerFeedPage.startpage));
				Log.i("", "senginglink:-" + nameValuePairs + ":::" + StoredUrls.innerfeed_url);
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
			if (result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			// Any exception while parsing rolls InnerFeedPage.startpage back by one, so the next
			// attempt from the last page asks for the same page; this includes the empty result
			// left by a caught network error. A non-200 status keeps the raised count.
			try {
				JSONObject response = new JSONObject(result == null ? "" : result);
				if (response.getString("status").equalsIgnoreCase("200")) {
					String result_ = response.getString("result");
					JsonParsing.getFeedJsonData_TeluguFeedArraylist_gallery(result_);
					myViewPagerAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
				InnerFeedPage.startpage--;
			}
		}
	}
}
