package com.FenleZo.categoryfragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.FenleZo.R;
import com.FenleZo.custom.Customadapter;
import com.FenleZo.httppost.HttpPostClass;
import com.FenleZo.progressbar.InterNetChecker;
import com.FenleZo.progressbar.JsonParsing;
import com.FenleZo.progressbar.ProgressBar_class;
import com.FenleZo.storedobject.StoredObjects;
import com.FenleZo.storedobject.StoredUrls;
import com.FenleZo.view.XListView;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Pull-to-load list of gallery feed items; each loaded page is appended into the shared
 * StoredObjects.TeluguFeedArraylist and shown through one Customadapter.
 */
public class PhotoGallery extends Fragment implements XListView.IXListViewListener {
	XListView newsfeed_listview;
	/**
	 * Static and shared by all instances of this fragment; it is reset to 1 each time the view
	 * is created, as the list is.
	 */
	public static int startpage=1;
	Customadapter adapter;
	public Handler mHandler;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.innerpages_view, container, false);

		// The feed list is static and shared, so it is emptied before the first request or rows
		// from an earlier visit would stay at the top.
		StoredObjects.TeluguFeedArraylist.clear();
		startpage=1;
		initialization(rootView);
		dataloadmethod();
	
		return rootView;
	}

	public void dataloadmethod()
	{
		// With no network nothing is fetched and the progress bar is never shown, so there is
		// nothing to cancel.
		if(InterNetChecker.isNetworkAvailable(getActivity()))
		{
			new GetTeluguFeedData().execute();	
			
		}else
			Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();

	}
	
	private void initialization(View rootView) {
		// Defining the VIews here
		newsfeed_listview=(XListView) rootView.findViewById(R.id.newsfeed_listview);
		newsfeed_listview.setPullLoadEnable(true);
		newsfeed_listview.setXListViewListener(this);
		mHandler = new Handler();
	
		newsfeed_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				
				fragmentcallingmethod(position,new NewDetailsView());
			
			}
		});
	}
	
	public void  fragmentcallingmethod(int position,Fragment fragment)
	{
		FragmentManager fm = getFragmentManager();
		FragmentTransaction fragmentTransaction = fm
				.beginTransaction();
		// The lookup result is discarded; the transaction does not depend on it.
		fm.findFragmentByTag("fragment_test");
		// Adding the Data to the Bundle object
		fragmentTransaction.replace(R.id.frame_container, fragment);
		// Pushing onto the back stack lets the back button and the detail screens' popBackStack
		// return to this list.
		fragmentTransaction.addToBackStack("my_fragment");
		Bundle bundle = new Bundle();
		bundle.putInt("page_position", position);
		// Arguments are attached before commit so the new fragment can read "page_position" in its
		// onCreateView.
		fragment.setArguments(bundle);
		fragmentTransaction.commit();
	}

	public class GetTeluguFeedData extends AsyncTask<String, String, String> {
		String strResult = "";

		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());

		}

		@Override
		protected String doInBackground(String... params) {
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						2);
				// This value is read but not sent; the lookup still throws if listcount is outside
				// Categoriesarray.
				String cat_imagelink = StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_imagelink;
				nameValuePairs.add(new BasicNameValuePair("lng", "others"));
				nameValuePairs.add(new BasicNameValuePair("cat",
						"gallery"));
				nameValuePairs
						.add(new BasicNameValuePair("pg_num", ""+startpage));
				Log.i("", "senginglink:-" + nameValuePairs + ":::"
						+ StoredUrls.innerfeed_url);
				strResult = HttpPostClass.PostMethod(
						StoredUrls.innerfeed_url, nameValuePairs);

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
			// The progress bar is only cancelled for a non-null result.
			if (result != null) {
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			try {
				// A null result becomes an empty string, which makes the JSONObject constructor
				// throw; the catch below then skips the update quietly.
				JSONObject jsonObject = new JSONObject((result == null) ? ""
						: result);
				String status = jsonObject.getString("status");
				// Status is compared as text, so both "200" and a numeric 200 in the JSON pass.
				if (status.equalsIgnoreCase("200")) {
					String result_ = jsonObject.getString("result");
					JsonParsing.getFeedJsonData_TeluguFeedArraylist_gallery(result_);
					// The first page binds an adapter over the whole shared list, which
					// getFeedJsonData_TeluguFeedArraylist_gallery appends to; later pages only
					// notify it, so the list keeps its scroll position.
					if (newsfeed_listview.getAdapter() == null) {
						adapter = new Customadapter(getActivity(),
								StoredObjects.TeluguFeedArraylist, "feednew");
						newsfeed_listview.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				startpage--;

			}
		}
	}
	private void onLoad() {
		newsfeed_listview.stopRefresh();
		newsfeed_listview.stopLoadMore();
		newsfeed_listview.setRefreshTime("刚刚");
	}
	@Override
	public void onRefresh() {

	
	}
	@Override
	public void onDestroyView() {
		// A load-more still waiting must not run once the view is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page is advanced before the request is queued (not offline; a failed request
				// moves it back); the fetch then runs on its own, so the notify and setSelection
				// below act on the list as it was before the new page.
				if(InterNetChecker.isNetworkAvailable(getActivity()))
					startpage++;	
				     dataloadmethod();
				// the adapter only exists once a page has loaded
				if (adapter != null)
					adapter.notifyDataSetChanged();
				try {
					// Scrolls to ten rows above the end; a list shorter than ten gives a negative
					// index, and any failure is ignored.
					newsfeed_listview.setSelection(StoredObjects.TeluguFeedArraylist.size() - 10);
				} catch (Exception e) {
					
				}

				// Always ends the header and footer animations, even when no request was sent for
				// lack of network.
				onLoad();
			}
		}, 2000);
	
	}
}
