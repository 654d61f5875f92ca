/*
 * Shows a settings list whose first three rows switch vibration, sound and language flags, saved
 * under the keys "vib", "sound" and "language", and whose later rows open a web page dialog, a
 * share intent or the store listing. Each switch saves the new value and then rebuilds the shared
 * StoredObjects.Settingsarray from saved data so the list shows it. Switching language also starts
 * a background post of the chosen language to the categories URL when
 * InterNetChecker.isNetworkAvailable is true, and the reply refills the side menu's drawer list. A
 * test button posts a local notification whose vibrate and sound defaults follow the saved flags.
 */
package com.FenleZo.settings;

import android.app.Dialog;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.FenleZo.R;
import com.FenleZo.SideMenu;
import com.FenleZo.Splashscreen;
import com.FenleZo.custom.Customadapter;
import com.FenleZo.httppost.HttpPostClass;
import com.FenleZo.navigation.NavDrawerItem;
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
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Settings extends Fragment{
	ListView settings_listview;
	Customadapter customadapter;
	Button testnotification_btn;
	WebView wv;
	Dialog dialog;
	public ProgressBar progress;
	/**
	 * Each counter is 1 while its flag is on and 0 while it is off, so one tap moves it to 2 (turn
	 * off) or to 1 (turn on).
	 */
	int vib_count=0,soundcount=0,language_count=0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.settings, container, false);
			initialisation(rootView);
		return rootView;
	}
	public void initialisation(View rootView)
	{
		settings_listview=(ListView)rootView.findViewById(R.id.settings_listview);
		testnotification_btn=(Button)rootView.findViewById(R.id.testnotification_btn);
		// The adapter is given StoredObjects.Settingsarray, which updatelistdatamethod clears and
		// refills before each notifyDataSetChanged call.
		customadapter=new Customadapter(getActivity(), StoredObjects.Settingsarray, "settings");
		updatelistdatamethod();
		// Each counter starts from the saved state, so the first tap switches it.
		vib_count=StoredObjects.getsaveddata(getActivity(), "vib").equalsIgnoreCase("on") ? 1 : 0;
		soundcount=StoredObjects.getsaveddata(getActivity(), "sound").equalsIgnoreCase("on") ? 1 : 0;
		language_count=StoredObjects.getsaveddata(getActivity(), "language").equalsIgnoreCase("on") ? 1 : 0;
		settings_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions follow the order of StoredObjects.settings_names_array: 0 to 2 are the
				// switches and 3 to 6 are actions; each position matches exactly one of the
				// separate checks below.
				if(position==0)
				{
					// Each toggle flips a counter held only in this fragment: an odd tap (count 1)
					// stores "on", the next stores "off" and resets to 0.
					vib_count=vib_count+1;
					if(vib_count==1)
					{
						StoredObjects.savedata(getActivity(), "vib", "on");
					}else
					{
						vib_count=0;
						StoredObjects.savedata(getActivity(), "vib", "off");	
					}
					updatelistdatamethod();
				}
				if(position==1)
				{
					soundcount=soundcount+1;
					if(soundcount==1)
					{
						StoredObjects.savedata(getActivity(), "sound", "on");
					}else
					{
						soundcount=0;
						StoredObjects.savedata(getActivity(), "sound", "off");	
					}
					updatelistdatamethod();
				}
				if(position==2)
				{
					language_count=language_count+1;
					if(language_count==1)
					{
						StoredObjects.savedata(getActivity(), "language", "on");
					}else
					{
						language_count=0;
						StoredObjects.savedata(getActivity(), "language", "off");	
					}
					// The language flag is saved before the task starts because doInBackground
					// reads it back from saved data to pick the p_type it sends.
					if(InterNetChecker.isNetworkAvailable(getActivity()))
					{	
					new GetCategoriesData().execute();
					}
					// The row is refreshed whether or not the categories request was started.
					updatelistdatamethod();
				}
				if(position==3)
				{
					// Rows 3 and 4 open the given link in a full-screen dialog titled with the
					// first argument.
					TermsAndconditionsMethod("Terms Of Use", StoredObjects.privacypolicy_link);
				}if(position==4)
				{
					TermsAndconditionsMethod("Privacy Policy", StoredObjects.privacypolicy_link);
				} if(position==5)
				{
					Sharetheapp(getActivity());
				}if(position==6)
				{
					RateTheappAppstore(getActivity());
				}
			}
		});
		
		testnotification_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The notification's vibrate and sound follow whatever is saved at the moment of
				// the tap.
				generateNotification_test(getActivity(), "v6 news");
				
			}
		});
	}
	
	//this method is used to update the List data.................
	public void updatelistdatamethod()
	{
		// Clearing first keeps one entry per name however often this runs, since the list is
		// shared and otherwise would grow on each toggle.
		StoredObjects.Settingsarray.clear();
		for(int i=0;i<StoredObjects.settings_names_array.length;i++)
		{
			Dumpdata dumpdata=new Dumpdata();
			dumpdata.settings_name=StoredObjects.settings_names_array[i];
			// Rows 0 to 2 show the saved "on"/"off" value read back from storage, not the
			// fragment's counters.
			if(i==0)
			{
				dumpdata.btn_on_off=StoredObjects.getsaveddata(getActivity(), "vib");
			}
			if(i==1)
			{
				dumpdata.btn_on_off=StoredObjects.getsaveddata(getActivity(), "sound");
			}
			if(i==2)
			{
				dumpdata.btn_on_off=StoredObjects.getsaveddata(getActivity(), "language");
			}
			// Rows 3 to 6 carry no flag, so each gets the same fixed marker value.
			if(i==3)
			{
				dumpdata.btn_on_off="1234";
			}
			if(i==4)
			{
				dumpdata.btn_on_off="1234";
			}
			if(i==5)
			{
				dumpdata.btn_on_off="1234";
			}
			if(i==6)
			{
				dumpdata.btn_on_off="1234";
			}
			
			StoredObjects.Settingsarray.add(dumpdata);
		}
		// The same adapter is re-attached on each refresh before telling it the data changed.
		settings_listview.setAdapter(customadapter);
		customadapter.notifyDataSetChanged();
	}
	
	//*******************Get categories data*****************************************
	public class GetCategoriesData extends AsyncTask<String, String, String>
	{
		// Kept for the background read, as the screen may be left by then.
		Context context = getActivity();
		/**
		 * Stays empty if any caught exception occurs, so onPostExecute then gets "" and its JSON
		 * parse fails into the catch that only logs.
		 */
		String strResult="";
		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(getActivity());
		}
		@Override
		protected String doInBackground(String... params) {
			try {
				String selected_language=StoredObjects.getsaveddata(context, "language");
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				 // A saved "on" (any case) sends "telugu"; "off" or any other value sends
				 // "english".
				 if(selected_language.equalsIgnoreCase("on"))
				    {    	
				    	nameValuePairs.add(new BasicNameValuePair("p_type","telugu"));  
				    }else
					{	
						nameValuePairs.add(new BasicNameValuePair("p_type","english"));
					}
				strResult = HttpPostClass.PostMethod(StoredUrls.get_categories_url, nameValuePairs);
			}catch (URISyntaxException e) {
			e. printStackTrace(); }
				catch(SocketTimeoutException e){
					e. printStackTrace();
				}catch(ConnectTimeoutException e){
					e. printStackTrace();
				}catch (UnsupportedEncodingException e) {
					e. printStackTrace();
				}
			return strResult;  
		}

 protected void onPostExecute(String result) {
 	if(result!=null)
 	{
 		ProgressBar_class.Progressbarcancel(getActivity());
 	}
 	try {
		JSONObject jsonObject=new JSONObject(result);
		String	statuscode=jsonObject.getString("status");
		  // The status is read as a string and compared with "200", so a numeric 200 in the reply
		  // also matches.
		  if(statuscode.equalsIgnoreCase("200"))
			{
				String res=jsonObject.getString("results");
				String video_links=jsonObject.getString("video_links");
				// video_links is read as text and parsed again as its own object to get the live
				// type and link.
				JSONObject jsonObject1=new JSONObject(video_links);
			    String videotype=jsonObject1.getString("video_type");
				String videotype_link=jsonObject1.getString("video_link");
				// The live video link and type are kept in StoredObjects for other screens to
				// read.
				StoredObjects.livetype_link=videotype_link;
			    StoredObjects.livetype=videotype;
				// The drawer loop below reads StoredObjects.Categoriesarray after this parse.
				JsonParsing.getCategoriesJsonData(res);
				
				// A missing key here or above throws JSONException, leaving any earlier steps
				// already applied and the drawer untouched.
				String ad_details=jsonObject.getString("ad_details");
				JsonParsing.getAdDetailsJsonData(ad_details);
				   // Drawer items are rebuilt from scratch, one per category name and image, then
				   // the adapter is re-attached and notified.
				   SideMenu.navDrawerItems.clear();
		    	   for(int i=0;i<StoredObjects.Categoriesarray.size();i++)
		    	   {
		    		   SideMenu.navDrawerItems.add(new NavDrawerItem(StoredObjects.Categoriesarray.get(i).cat_name,StoredObjects.Categoriesarray.get(i).cat_image));
		    	   }
		    	   SideMenu.mDrawerList.setAdapter(SideMenu.adapter);
		    	   SideMenu.adapter.notifyDataSetChanged();
		    	   
			    }
				else
				{
					// Only a reply that parses but has a status other than "200" shows this toast.
					Toast.makeText(getActivity(), "Unable to get data....", Toast.LENGTH_SHORT).show();
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
 }
	}
	// Method for rate the app on play store
		public void RateTheappAppstore(Context context)
		{
			  // The market scheme opens the store app directly; the catch falls back to the web
			  // listing when no app handles it.
			  Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
			  Intent goToMarket =  new Intent(Intent.ACTION_VIEW, uri);
			  // NO_HISTORY keeps the store screen out of the back stack, and MULTIPLE_TASK with
			  // NEW_DOCUMENT opens it as a separate task.
			  int i = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
			  goToMarket.addFlags(i);
			  try {
			       startActivity(goToMarket);
			   } catch (ActivityNotFoundException e) {
			       startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
			   }
				
		}

	// Method for share the  app
		public void Sharetheapp(Context context)
		{
				Intent sendIntent = new Intent();
				   	sendIntent.setAction(Intent.ACTION_SEND);
				    // Appending the package name makes the link point at this app's own listing.
				    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id="+context.getPackageName());
				    sendIntent.setType("text/plain");
				    startActivity(sendIntent); 
		}
		
		public void TermsAndconditionsMethod(String type_class,String weblink)
		{
			dialog=new Dialog(getActivity());
			dialog.getWindow();
			// Android requires window features to be requested before setContentView, so this
			// order must stay.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.termsandconditions);
			// Width and height fill the screen, overriding the default dialog size.
			dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			TextView terms_Cancel=(TextView)dialog.findViewById(R.id.terms_cancel_btn);
			ImageView terms_close_btn=(ImageView)dialog.findViewById(R.id.terms_close_btn);
			TextView terms_title_text=(TextView)dialog.findViewById(R.id.terms_title_text);
			terms_title_text.setText(type_class);
			// The bar is kept in a field because MyWebViewClient shows and hides it; it starts
			// hidden until a page starts loading.
			progress = (ProgressBar) dialog.findViewById(R.id.progress_privacy);
			progress.setVisibility(View.GONE); 
			wv=(WebView)dialog.findViewById(R.id.web_privacy);
			// Without this client, links clicked inside the page would leave the dialog for an
			// outside browser.
			wv.setWebViewClient(new MyWebViewClient());
			wv.getSettings().setJavaScriptEnabled(true);
			wv.loadUrl(weblink); 
			terms_Cancel.setOnClickListener(new  View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both buttons dismiss the dialog held in the field, which each call of this
					// method replaces with a new one.
					dialog.dismiss();
				}
			});
			terms_close_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			
		}
		 private class MyWebViewClient extends WebViewClient {
		        @Override
		        public boolean shouldOverrideUrlLoading(WebView view, String url) {
		            // Returning true marks the link as handled after loading it in the same view,
		            // so navigation stays in the dialog.
		            view.loadUrl(url);
		            return true;
		        }
		        public void onPageFinished(WebView view, String url) {
					// Progress only jumps between 0 at start and 100 at finish; no intermediate
					// values are set.
					progress.setVisibility(View.GONE);
					progress.setProgress(100); 
					super.onPageFinished(view, url);
				}
				public void onPageStarted(WebView view, String url, Bitmap favicon)
				{
					progress.setVisibility(View.VISIBLE);
					progress.setProgress(0); 
					super.onPageStarted(view, url, favicon);
				}
		    }
	 private static void generateNotification_test(Context context, String message) {
	        int icon = R.drawable.v6appicon;
	        try {
	        long when = System.currentTimeMillis();
	        NotificationManager notificationManager = (NotificationManager) context  .getSystemService(Context.NOTIFICATION_SERVICE);
	        Notification notification = new Notification(icon, message, when);
	        String title = context.getString(R.string.app_name);
	        final String receivedmessage=message;
	        Log.i("message:-", "receivedmessage:-"+receivedmessage);
	        // SINGLE_TOP with CLEAR_TOP reuses an existing Splashscreen at the top of its task
	        // instead of stacking another.
	        Intent notificationIntent = new Intent(context, Splashscreen.class);
	        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP  | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        PendingIntent intent = null;
	        // A random request code per call keeps each PendingIntent distinct, so an earlier
	        // notification's intent is not reused.
	        intent = PendingIntent.getActivity(context, new Random().nextInt(),
	                notificationIntent, 0);
	        notification.contentIntent = intent;
	        notification.extras.putString(Notification.EXTRA_TITLE, title);
	        
	        // Auto cancel removes the notification once it is tapped.
	        notification.flags |= Notification.FLAG_AUTO_CANCEL; 
	        // Vibrate and sound are added to the defaults only when their saved flag reads "on",
	        // in any case.
	        if(StoredObjects.getsaveddata(context, "vib").equalsIgnoreCase("on"))
	        {
	          notification.defaults |= Notification.DEFAULT_VIBRATE;   
	        }if(StoredObjects.getsaveddata(context, "sound").equalsIgnoreCase("on"))
	        {
	        	 notification.defaults |= Notification.DEFAULT_SOUND;
	        }
	        // nextInt(8999) gives 0 to 8998, so ids run from 1000 to 9998; a repeated id replaces
	        // the earlier notification.
	        int application_no= new Random().nextInt(8999) + 1000;
	        notificationManager.notify(application_no, notification); 
	        }catch (NullPointerException ex) {
	        } catch (IndexOutOfBoundsException ex) {
	        } catch (IllegalArgumentException ex) {
	        } catch (IllegalStateException ex) {
	        }
	    }
}
