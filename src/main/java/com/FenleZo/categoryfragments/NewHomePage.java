package com.FenleZo.categoryfragments;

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
import com.FenleZo.custom.Customadapter;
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

public class NewHomePage extends Fragment {
	
	ListView  listview_bullets,listview_imgtext,home_fenlezo_listview;
	TextView home_more_text,home_mainnews_text, home_latestnews_text;
	Button home_movies_text,home_fenlezo_text;
	
	Customadapter adapter;
	
	LinearLayout latestnews_layout,mainnews_layout,cinema_layout,fenlezo_layout;
	
	GridView gridvwlist;
	/**
	 * Shared by every instance and sent as "pg_num" by each home request; changing it elsewhere
	 * changes which page the home screen loads next time.
	 */
	public static int startpage = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//here view inflating to the homescreen layout 
		View rootView = inflater.inflate(R.layout.homescreen, container, false);
		
		// initializing
		initialization(rootView);
		
		// Loading is chained: GetLatestNewsData starts GetCinemaNewsData on success, which starts
		// GetTeenmarData. A failure at any step stops the rest, so later sections stay hidden.
		if (InterNetChecker.isNetworkAvailable(getActivity())) {
			new GetLatestNewsData().execute();
		} else {
			Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
		}
		return rootView;
	}

	private void initialization(View rootView) {
		
		
		//After Getting data From Url, records will display on the viewes
		listview_bullets=(ListView)rootView.findViewById(R.id.listview_bullets);
		
		//After Getting data From Url, records will display on the viewes
		listview_imgtext=(ListView)rootView.findViewById(R.id.listview_imgtext);
		
		//GridView that holds the Main News data
		gridvwlist=(GridView) rootView.findViewById(R.id.gridvwlist);
		
		//Getting ui id for Main News Textview
		home_mainnews_text=(TextView)rootView.findViewById(R.id.home_mainnews_text);
		
		//Getting ui id for Latest News Textview
		home_latestnews_text=(TextView)rootView.findViewById(R.id.home_latestnews_text);
		
		//Getting ui id for More News Textview
		home_more_text=(TextView)rootView.findViewById(R.id.home_more_text);
		
		//Getting ui id for Cinema Button
		home_movies_text=(Button)rootView.findViewById(R.id.home_movies_text);
		
		//Layout for Latest News Category
		latestnews_layout=(LinearLayout) rootView.findViewById(R.id.latestnews_layout);
		
		//Layout for MainNews News Category
		mainnews_layout=(LinearLayout) rootView.findViewById(R.id.mainnews_layout);
		
		//Layout for Cinema News Category
		cinema_layout=(LinearLayout) rootView.findViewById(R.id.cinema_layout);
		
		//Layout for Fenlezo Category
		fenlezo_layout=(LinearLayout) rootView.findViewById(R.id.fenlezo_layout);
		
		//Fenlezo Button
		home_fenlezo_text=(Button)rootView.findViewById(R.id.home_fenlezo_text);
		
		//List which holds Fenlezo Videos
		home_fenlezo_listview=(ListView) rootView.findViewById(R.id.home_fenlezo_listview);
		
		//Here we are intializing Latest News Layout as GONE
		latestnews_layout.setVisibility(View.GONE);
		
		//Here we are intializing MainNews Layout as GONE
		mainnews_layout.setVisibility(View.GONE);
		
		//Here we are intializing Cinema News Layout as GONE
		cinema_layout.setVisibility(View.GONE);
		
		//Here we are intializing MainNews Textview as GONE
		home_mainnews_text.setVisibility(View.GONE);

		//Here we are intializing Fenlezo Layout as GONE
		fenlezo_layout.setVisibility(View.GONE);
		
		//Get Saved language using "getsaveddata" method
		String selectedlanguage = StoredObjects.getsaveddata(getActivity(), "language");
        
		//Here Checking the Selected language is equal to "on" then telugu will display
        if (selectedlanguage.equalsIgnoreCase("on")) {
        	
        	//Here we are setting Telugu text for Mainnews
        	home_mainnews_text.setText(getResources().getString(R.string.mainnews_telugu));
            
            //Here we are setting Telugu text for Latest News
        	home_latestnews_text.setText(getResources().getString(R.string.latestnews_telugu));
            
        	//Here we are setting Telugu text for More News
        	home_more_text.setText(getResources().getString(R.string.morenews_telugu));
        	
        	//Here we are setting Telugu text for Cinema News
            home_movies_text.setText(getResources().getString(R.string.cenima_telugu));
            
        }
        //Otherwise English will display
        else{
        	//Here we are setting English text for Mainnews
        	home_mainnews_text.setText(getResources().getString(R.string.mainnews_english));
            
        	//Here we are setting English text for Latest News
            home_latestnews_text.setText(getResources().getString(R.string.latestnews_english));
            
            //Here we are setting English text for More News
            home_more_text.setText(getResources().getString(R.string.morenews_english));
            
            //Here we are setting English text for Cinema News
            home_movies_text.setText(getResources().getString(R.string.cenima_english));
        }
		
	
		//get the Gridvw Selected Items from GridView
		
		gridvwlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Both the grid and the bullet list are filled from StoredObjects.latestnews_list,
				// so the same position indexes the same item in both.
				fragmentcallingmethod(position,new News_DataView());
			}
		});
		
		
		//get the ListvwBullets Selected Items from ListView
		
		listview_bullets.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
				fragmentcallingmethod(position,new News_DataView());
			}
		});
		
		//get the ListVwImgtext Selected Items from ListView
		
		listview_imgtext.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// This list shows StoredObjects.TeluguFeedArraylist, the cinema feed, so the
				// position refers to that list.
				fragmentcallingmethod(position,new NewDetailsView());
			}
		});
		
		//open the Fenlezo videos at the clicked position of fenlezo_listview
		
		home_fenlezo_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
				// The position indexes StoredObjects.teenmaarvideo_list, which is filled by
				// GetTeenmarData.
				fragmentcallingmethod(position,new FenlezoVideoViewPager());
			}
		});
		
	   //Onclick for More News
		home_more_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//Here setting "listcount" value of StoredObjects to 1 before opening the innerfeed
				StoredObjects.listcount=1;
				// listcount is reset first so the inner feed starts from its first page; position
				// 0 is passed because no item was clicked.
				fragmentcallingmethod(0,new InnerFeedPage());	
			}
		});
		
	}
	

	
	/**
	 * Replaces the content of frame_container with cls and puts the transaction on the back stack,
	 * so Back returns to this home page. The clicked position travels as the "page_position"
	 * argument.
	 */
	public void fragmentcallingmethod(int position,Fragment cls) {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		// The returned fragment is discarded; this lookup has no effect on the transaction.
		fm.findFragmentByTag("fragment_test");
		// replace the Fragment Layout as Id to the new fragmnet.
		fragmentTransaction.replace(R.id.frame_container, cls);
		fragmentTransaction.addToBackStack("my_fragment");
		Bundle bundle = new Bundle();
		// Set a Value in Bundle
		bundle.putInt("page_position", position);
		// Arguments are set before commit, while cls is not yet attached; setArguments is only
		// allowed before the fragment is added.
		cls.setArguments(bundle);
		// Commit the transaction
		fragmentTransaction.commit();
	}
	
	
	/**
	 * Fetches the featured feed for the saved language. On status "200" it stores the items in
	 * StoredObjects.latestnews_list, shows the main and latest sections, then starts
	 * GetCinemaNewsData.
	 */
	public class GetLatestNewsData extends AsyncTask<String, String, String>{

	    String strResult ="";
	    // Kept for the background read, as the screen may be left by then.
	    Context context = getActivity();

		   @Override
	        protected void onPreExecute()
	        {
	            ProgressBar_class.Progressbarshow(getActivity());
	        }
		@Override
		protected String doInBackground(String... params) {
			try {
				//Get Saved language using "getsaveddata" method
				String selectedlanguage = StoredObjects.getsaveddata(context, "language");
		        
				//Creating an object for List of pair value
		    	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);				
				
		    	  
		    	 //Here Checking the Selected language is equal to "on" then telugu will display
		    	 if (selectedlanguage.equalsIgnoreCase("on")) {
		         
		    		//send the key as "lng" values as "telugu"
		    		 nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));
			         
			         //send the key as "cat" values as "featured"
		    		 nameValuePairs.add(new BasicNameValuePair("cat", "featured"));
			     }
		    	 //Otherwise English will display
				 else{
					//send the key as "lng" values as "eng"
					  nameValuePairs.add(new BasicNameValuePair("lng", "eng"));
			         //send the key as "cat" values as "featured-news-2"
			         nameValuePairs.add(new BasicNameValuePair("cat", "featured-news-2"));
				}
		    	  
		    	  //send the key as "pg_num" values as the start page
			      nameValuePairs.add(new BasicNameValuePair("pg_num", ""+NewHomePage.startpage));
		          
			    //Here we are calling Method "PostMethod" from "HttpPostClass.java" for response and pass Url and NameValue Pair values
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
			// Any of the caught exceptions leaves strResult at its initial "", which later fails
			// JSON parsing in onPostExecute rather than reaching the UI.
			return strResult;
		}
		@Override
		protected void onPostExecute(String result) {
			// The progress bar is only cancelled when a result exists; when the request returns
			// null it stays shown, because the next task in the chain is never started either.
			if(result!=null){
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			// A screen that has been left shows nothing and starts no further load.
			if (getActivity() == null) {
				return;
			}
			try {
				
				String json="";   
                if(result==null){
                	json = "";
				}else{
					json=result;
				}
	     		   
                // A null result becomes "", and new JSONObject("") throws; the catch below
                // swallows it, so on failure nothing becomes visible and no further task is
                // started.
                JSONObject jobj = new JSONObject(json);
	     		   String status=jobj.getString("status");
	     		  // Status is compared as text, so a response with status "200" in either numeric
	     		  // or string form passes, as long as getString can read it.
	     		  if(status.equalsIgnoreCase("200")){
	     		   
	     		   String result_data=jobj.getString("result");
	     		    StoredObjects.latestnews_list= JsonParsing.getFeedJsonData(result_data);
	     		   
	     		   // Both adapters share one list and differ only in their mode string, "mainnews"
	     		   // or "latestnews".
	     		   gridvwlist.setAdapter(new Customadapter(getActivity(),StoredObjects.latestnews_list,"mainnews"));
	     		   listview_bullets.setAdapter(new Customadapter(getActivity(), StoredObjects.latestnews_list, "latestnews"));
	     		   
	     		   //After Getting records data from url below layouts will display
	     		   latestnews_layout.setVisibility(View.VISIBLE);
	     		   mainnews_layout.setVisibility(View.VISIBLE);
	     		   //After Getting records data from url textview will display
	     		   home_mainnews_text.setVisibility(View.VISIBLE);
	     		   
	     		   //calling Async Task to Get data from Url and Display to Listview--Here fetching Cinema Data
	     		   
	     		   new GetCinemaNewsData().execute();
	     		   
	     		   }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}  
	}
	
	
	/**
	 * Fetches the cinema category for the saved language. It is started only after the latest news
	 * succeeds, and on success it starts GetTeenmarData.
	 */
	public  class GetCinemaNewsData extends AsyncTask<String, String, String>{

	    String strResult ="";
	    // Kept for the background read, as the screen may be left by then.
	    Context context = getActivity();

		   @Override
	        protected void onPreExecute()
	        {
	            ProgressBar_class.Progressbarshow(getActivity());
	        }
		@Override
		protected String doInBackground(String... value) {
			try {
				  //Get Saved language using "getsaveddata" method
				  String selectedlanguage = StoredObjects.getsaveddata(context, "language");
		    	  
		    	  //Creating an object for List of pair value
		    	   List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		    	   
		    	  //Here Checking the Selected language is equal to "on" then telugu will display
		    	   if (selectedlanguage.equalsIgnoreCase("on")) {
		    		String contact="";
					// The Telugu category name is URL-encoded here before it is added as a pair;
					// if PostMethod encodes the pairs again, the server receives it encoded twice.
					contact = URLEncoder.encode("సినిమా/వార్తలు", "UTF-8");
					
		    		//send the key as "lng" values as "telugu"
		    		 nameValuePairs.add(new BasicNameValuePair("lng", "telugu"));
			         
			         //send the key as "cat" values as the encoded Telugu category
		    		 nameValuePairs.add(new BasicNameValuePair("cat",contact));
			     }
		    	  //Otherwise English will display
				 else{
					//send the key as "lng" values as "eng"
					  nameValuePairs.add(new BasicNameValuePair("lng", "eng"));
			         //send the key as "cat" values as "cinema-2"
			         nameValuePairs.add(new BasicNameValuePair("cat", "cinema-2"));
				}
		    	  
		    	  //send the key as "pg_num" values as the start page
			    	nameValuePairs.add(new BasicNameValuePair("pg_num",""+NewHomePage.startpage));

		    	  
		    	  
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
		@Override
		protected void onPostExecute(String result) {
			if(result!=null){
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			// A screen that has been left shows nothing and starts no further load.
			if (getActivity() == null) {
				return;
			}
		 
			try  { 
			    String json="";   
			    if(result==null){
				json = "";
				}else{
					json=result;
				}
		     	  JSONObject jobj = new JSONObject(json);
		     	  String status=jobj.getString("status");
		     	  if(status.equalsIgnoreCase("200")){
	     	  String result_data=jobj.getString("result");
	     	  // The cinema items are kept in TeluguFeedArraylist, not in cinemanews_list, so
	     	  // anything reading cinemanews_list does not see them.
	     	  StoredObjects.TeluguFeedArraylist = JsonParsing.getFeedJsonData(result_data);

		                       
	     	  //After Getting records data from url Cinema layout will come up
	     	  cinema_layout.setVisibility(View.VISIBLE);
	     	  
	     	  //Set the Data to listview with the help of Adapter
	     	  adapter=new Customadapter(getActivity(),StoredObjects.TeluguFeedArraylist,"feednew");
	     	  listview_imgtext.setAdapter(adapter);
	     	  adapter.notifyDataSetChanged();
	     	  
	    	  //calling Async Task to Get data from Url and Display to ListView--Here fetching Fenlezo Data
			new GetTeenmarData().execute();
		  
			}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}  
	}
	
	

	/**
	 * This task is not started anywhere in this class. It posts to homepage_url and reads the
	 * "News" key instead of "result".
	 */
	public class GetTeluguFeedData extends AsyncTask<String, String, String>{

    String strResult ="";
    // Kept for the background read, as the screen may be left by then.
    Context context = getActivity();

	   @Override
        protected void onPreExecute()
        {
            ProgressBar_class.Progressbarshow(getActivity());
        }
	@Override
	protected String doInBackground(String... params) {
		try {
			  String selectedlanguage = StoredObjects.getsaveddata(context, "language");
	    	   List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);	
	    	   if (selectedlanguage.equalsIgnoreCase("on")) {
		     
		    	   nameValuePairs.add(new BasicNameValuePair("lng", "telugu")); 
		     }
			 else{
				  // Both branches send "telugu", so the saved language does not change this
				  // request.
				  nameValuePairs.add(new BasicNameValuePair("lng", "telugu")); 
			}
	    	  strResult = HttpPostClass.PostMethod(StoredUrls.homepage_url,nameValuePairs);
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
		if(result!=null){
			ProgressBar_class.Progressbarcancel(getActivity());
		}
		// A screen that has been left shows nothing and starts no further load.
		if (getActivity() == null) {
			return;
		}
	 
		try{ 
		  String json="";   
		  if(result==null){
			json = "";
			}else{
				json=result;
			}
     	  JSONObject jobj = new JSONObject(json);
     	  String status=jobj.getString("status");
     	  if(status.equalsIgnoreCase("200")){
     	  String home_feed=jobj.getString("News");
		     StoredObjects.HomeFeedArraylist = JsonParsing.getHomeFeedJsonData(home_feed);

		                       	  
		        // This adapter is given cinemanews_list, while GetCinemaNewsData stores its data
		        // in TeluguFeedArraylist.
		        adapter=new Customadapter(getActivity(),StoredObjects.cinemanews_list,"feednew");
		                       listview_imgtext.setAdapter(adapter);
		                       
		                       gridvwlist.setAdapter(new Customadapter(getActivity(),StoredObjects.HomeFeedArraylist,"mainnews"));
		                       
		                       listview_bullets.setAdapter(new Customadapter(getActivity(), StoredObjects.latestnews_list, "latestnews"));
		        
		        adapter.notifyDataSetChanged();
  
	  
	}
	}
	catch(Exception e){
		e.printStackTrace();
	}
}  
}
	
	/**
	 * Fetches Fenlezo videos. It is the last step of the chain and is started only after the
	 * cinema task succeeds.
	 */
	public  class GetTeenmarData extends AsyncTask<String, String, String>{

	    String strResult ="";
	    // Kept for the background read, as the screen may be left by then.
	    Context context = getActivity();

		   @Override
	        protected void onPreExecute()
	        {
	            ProgressBar_class.Progressbarshow(getActivity());
	        }
		@Override
		protected String doInBackground(String... value) {
			try {
				  // The returned value is not used; the request below is the same for every
				  // language.
				  StoredObjects.getsaveddata(context, "language");
		    	  
		    	  List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);	
		    	  
		    	  //Fenlezo data is requested the same way for every language
		    	  nameValuePairs.add(new BasicNameValuePair("cat", "fenlezo-news-2"));
		    	  // "others" is sent as the language for every saved setting.
		    	  nameValuePairs.add(new BasicNameValuePair("lng", "others"));
		    	  
		    	  nameValuePairs.add(new BasicNameValuePair("pg_num",""+NewHomePage.startpage));

		    	  
		    	  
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
		@Override
		protected void onPostExecute(String result) {
			if(result!=null){
				ProgressBar_class.Progressbarcancel(getActivity());
			}
			// A screen that has been left shows nothing and starts no further load.
			if (getActivity() == null) {
				return;
			}
		 
			try  { 
			    String json="";   
			    if(result==null){
				json = "";
				}else{
					json=result;
				}
		     	  JSONObject jobj = new JSONObject(json);
		     	  String status=jobj.getString("status");
		     	  if(status.equalsIgnoreCase("200")){
	     	  String result_data=jobj.getString("result");
	     	 // Video items use a separate parser from the news feeds; the result replaces
	     	 // StoredObjects.teenmaarvideo_list, which the click handler indexes.
	     	 StoredObjects.teenmaarvideo_list = JsonParsing.getVideosJsonData__hometeenmaar(result_data);	
		                      //After Getting records data from url Fenlezo layout will come up
     	  fenlezo_layout.setVisibility(View.VISIBLE);
		                      
	     	  //Set the Data to ListView with the help of Adapter
	     	  adapter=new Customadapter(getActivity(),StoredObjects.teenmaarvideo_list,"feednew");
	     	  home_fenlezo_listview.setAdapter(adapter);
	     	  adapter.notifyDataSetChanged();
		                     
		                       
			}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}  
	}
}
