/*
 * Shows the current category's videos in a grid backed by StoredObjects.video_list, with a heading
 * picked from StoredObjects.homepage_hintname and a footer that loads the next page when tapped.
 * onCreateView clears the shared lists, resets startpage to 1 and requests the first page through
 * dataloadmethod and GetTeluguFeedData. After each successful response the task hands the result
 * to JsonParsing, adds every item past the first four to dummy_array and refreshes both adapters.
 * Tapping a cell opens HomeMainVideoViewpagerClass at that position; that pager reads the same
 * video_list and advances this class's startpage when it reaches the end.
 */
package com.FenleZo.mainpackage;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.FenleZo.R;
import com.FenleZo.custom.Customadapter;
import com.FenleZo.httppost.HttpPostClass;
import com.FenleZo.progressbar.InterNetChecker;
import com.FenleZo.progressbar.JsonParsing;
import com.FenleZo.progressbar.ProgressBar_class;
import com.FenleZo.storedobject.Dumpdata;
import com.FenleZo.storedobject.StoredObjects;
import com.FenleZo.storedobject.StoredUrls;
import com.FenleZo.view.GridViewWithHeaderAndFooter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "InlinedApi" }) 
public class HomePageVideosGridView extends Fragment {  
 		// adpter_one, over StoredObjects.video_list, is the one set on the grid; adapter wraps
 		// dummy_array instead.
 		Customadapter adapter;
 		Customadapter adpter_one; 
	 	// Shared page counter: reset in onCreateView, advanced by the footer tap and by
	 	// HomeMainVideoViewpagerClass, sent as pg_num and moved back on a parse failure.
	 	public static int startpage = 1; 
	 	GridViewWithHeaderAndFooter gridvwlist;
	 	public Handler mHandler; 
	 	String hh;
	 	TextView home_mainnews_text,home_morenews_text;
	 	// Rebuilt after each successful load to hold only the video_list items at index 4 and
	 	// beyond.
	 	ArrayList<Dumpdata> dummy_array = new ArrayList<Dumpdata>();
@SuppressWarnings("deprecation") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	 	View rootView = inflater.inflate(R.layout.homepagevideogrid, container,false); 
	 	StoredObjects.TeluguFeedArraylist.clear(); 
	 	StoredObjects.gallery_list.clear(); 
	 	StoredObjects.video_list.clear(); 
	 	startpage = 1; 
	 	// Any exception in this block, such as from the Categoriesarray lookup, is swallowed; the
	 	// view is still returned, but without initialization or the first request if the failure
	 	// came before them.
	 	try{
	 		hh = StoredObjects.Categoriesarray.get(StoredObjects.listcount).cat_imagelink;
			initialization(rootView);
			// Called only after initialization has created the adapters that onPostExecute
			// refreshes.
			dataloadmethod();   
			}catch (Exception e) { 
		}
		return rootView;
	}

 
	public void dataloadmethod(){
		if (InterNetChecker.isNetworkAvailable(getActivity())) {
			new GetTeluguFeedData().execute();
		} else { 
			Toast.makeText(getActivity(),"No InterNet..",Toast.LENGTH_SHORT).show();
		} 
	}

	private void initialization(View v) {  
		gridvwlist = (GridViewWithHeaderAndFooter) v.findViewById(R.id.gridvwlist);
		home_mainnews_text = (TextView) v.findViewById(R.id.home_mainnews_text);
		home_morenews_text = (TextView) v.findViewById(R.id.home_morenews_text);
		
		// The four checks are case-insensitive and independent; any other category keeps the
		// heading from the layout.
		if(StoredObjects.homepage_hintname.equalsIgnoreCase("bithiri-sathi")){
			home_mainnews_text.setText("Bithiri Sathi");
		}
		if(StoredObjects.homepage_hintname.equalsIgnoreCase("videos")){
			home_mainnews_text.setText("Videos");
		}
		if(StoredObjects.homepage_hintname.equalsIgnoreCase("fenlezo-news-2")){
			home_mainnews_text.setText("Bits");
		}
		if(StoredObjects.homepage_hintname.equalsIgnoreCase("fenlezo-full-episode")){
			home_mainnews_text.setText("Full Episodes");
		}
		
		// This inflated footer works as the load-more control. Each tap increases startpage by one
		// (not offline; a failed request moves it back) and requests that page.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.xlistview_footer, null);
		RelativeLayout xlistview_footer_content = (RelativeLayout) view.findViewById(R.id.xlistview_footer_content);
		gridvwlist.addFooterView(view);
		xlistview_footer_content.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) { 
				 if (InterNetChecker.isNetworkAvailable(getActivity())) {
					 startpage = startpage+1;
				 }
				 // dataloadmethod repeats the network check, so offline the counter stays where it
				 // was and only the toast shows.
				 dataloadmethod();
			}
		});

		mHandler = new Handler();
		adapter = new Customadapter(getActivity(), dummy_array,"feednew");
		
 		adpter_one = new Customadapter(getActivity(), StoredObjects.video_list,"mainnews_");
		// video_list was cleared in onCreateView, so the grid starts empty until the first
		// response is parsed.
		gridvwlist.setAdapter(adpter_one); 
		
		gridvwlist.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,int position, long id) {  
				try {
					// The pager opens on the tapped cell's position; any exception while switching
					// fragments is ignored.
					fragmentcallingmethod(position, new HomeMainVideoViewpagerClass());
				} catch (Exception e) { 
				}
			}
	});
	
	
	}

	
	// Same as fragmentcallingmethod but without arguments, so the new fragment gets no
	// page_position and a pager reading it would start at 0.
	public void fragmentcallingmethod_one(Fragment fragment) { 
		FragmentManager fm = getFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fm.findFragmentByTag("fragment_test");
		fragmentTransaction.replace(R.id.frame_container,fragment);
		fragmentTransaction.addToBackStack("my_fragment");
		fragmentTransaction.commit();
	}
	
	
	// Arguments are set before commit, while the fragment is not yet added, which is when
	// setArguments is allowed; the back stack entry lets Back return to the grid.
	public void fragmentcallingmethod(int pos,Fragment fragment) { 
			FragmentManager fm = getFragmentManager();
			FragmentTransaction fragmentTransaction = fm.beginTransaction();
			fm.findFragmentByTag("fragment_test");
			fragmentTransaction.replace(R.id.frame_container,fragment);
			fragmentTransaction.addToBackStack("my_fragment");
			Bundle bundle = new Bundle();
			bundle.putInt("page_position", pos);
			fragment.setArguments(bundle);
			fragmentTransaction.commit();
	}

	
			/*
			 * FullPage Ad implementation
			 */
			// *********************************************************
			InterstitialAd mInterstitialAd;
			// Each call builds and loads a new interstitial; the listener shows it as soon as
			// loading completes.
			public void callingfullpageadd(){
				mInterstitialAd = new InterstitialAd(getActivity());
				mInterstitialAd.setAdUnitId(getActivity().getString(R.string.interstitial_full_screen));
				AdRequest adRequest = new AdRequest.Builder().build();
				mInterstitialAd.loadAd(adRequest);
		 
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						showInterstitial();
					}
				});
			}
		 
			private void showInterstitial() {
					if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					}
			}
			 
			
			// Same request as the pager's task, using this class's startpage; the progress bar is
			// shown in onPreExecute and closed in onPostExecute.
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
		  		nameValuePairs.add(new BasicNameValuePair("cat",StoredObjects.homepage_hintname));
		  		nameValuePairs.add(new BasicNameValuePair("lng","others"));
		  		// The first load sends 1; after two successful footer taps it sends 3.
		  		nameValuePairs.add(new BasicNameValuePair("pg_num",""+HomePageVideosGridView.startpage));
		  		Log.i("","senginglink:-"+nameValuePairs+":::"+StoredUrls.innerfeed_url); 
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
		  	 	// Left as the empty string when one of the caught exceptions occurs.
		  	 	return strResult;
		  	} 
		  	@SuppressWarnings("deprecation") 
		  	@Override
		  	protected void onPostExecute(String result) {
		  		if(result!=null){ 
		  			ProgressBar_class.Progressbarcancel(getActivity()); 
		  		} 
		  	  	try {
		  	  		try{
		  	  		JSONObject json = null; 
		  	  		// Null becomes an empty string, so parsing throws JSONException, which moves
		  	  		// startpage back.
		  	  		result = result==null ? result="" : result; 
		  	  		json = new JSONObject(result);	 
		  	  		String status = json.getString("status");
		  	  		// A status other than 200 leaves both lists and startpage unchanged.
		  	  		if(status.equalsIgnoreCase("200")){
		  	  			result = json.getString("result");
		  	  			JsonParsing.getVideosJsonData(result);
		  	  			// Cleared before refilling so repeated loads do not add the same items
		  	  			// twice.
		  	  			dummy_array.clear();
						// items after the first four go into the secondary list
						for(int i=0;i<StoredObjects.video_list.size();i++){
									// For 10 items in video_list, indices 4 to 9 are added, giving
									// dummy_array 6 items; with four or fewer items it stays
									// empty.
									if(i > 3){
									dummy_array.add(StoredObjects.video_list.get(i));
									}
							}
						Log.i("","dummy_size:---"+StoredObjects.video_list.size()+"<><><><>"+dummy_array.size());
						adapter.notifyDataSetChanged(); 
						// adpter_one is the adapter the grid displays, so this call is what makes
						// the new page visible.
						adpter_one.notifyDataSetChanged();
		  	  		} 
		  			} catch (JSONException e) {
		  				// Undoes the increment made before the request: a failed page 3 sets the
		  				// counter back to 2, so the next tap asks for 3 again.
		  				startpage--;
					} 
		  		} catch (Exception e) {
		  		
		  		// Other exceptions are only printed and leave startpage at its advanced value.
		  		e.printStackTrace(); 
		  	  			 
		  		}
		  		 
			} 
	}

}
