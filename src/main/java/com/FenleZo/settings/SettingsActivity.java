/*
 * Shows a settings list whose first three rows toggle the saved "vib", "sound" and "notify"
 * values, and whose other rows open a web page dialog, share the app or open its store page. Each
 * toggle tap writes to storage through StoredObjects, and then updatelistdatamethod rebuilds the
 * shared StoredObjects.Settingsarray from storage, so the rows show what is saved. A test button
 * posts a notification whose vibration and sound follow the saved toggles. The web dialog and
 * MyWebViewClient share the progress field, which is looked up before any page loads.
 * GetCategoriesData posts a language choice to the categories URL and refills the side menu from
 * the reply.
 */
package com.FenleZo.settings;

import android.app.Activity;
import android.app.Dialog;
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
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

public class SettingsActivity extends Activity {
	ListView settings_listview;
	Customadapter customadapter;
	ImageView action_back_btn;
	Button testnotification_btn;
	Dialog dialog;
public	ProgressBar progress;
	WebView wv;
	/**
	 * Each counter mirrors its row's saved state as 1 for "on" and 0 for anything else, and it is
	 * flipped on each tap.
	 */
	int vib_count=0;
	int soundcount=0;
	int language_count=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		initialisation();
	}

	public void initialisation() {
		settings_listview = (ListView) findViewById(R.id.settings_listview);
		testnotification_btn = (Button) findViewById(R.id.testnotification_btn);
		action_back_btn = (ImageView) findViewById(R.id.action_back_btn);
		// The adapter is built over the static StoredObjects.Settingsarray, which
		// updatelistdatamethod clears and refills in place, so the adapter sees each rebuild
		// without being recreated.
		customadapter = new Customadapter(SettingsActivity.this, StoredObjects.Settingsarray,"settings");
		// The list is filled before the counters are read, but both read the same saved keys, so
		// their order does not matter.
		updatelistdatamethod();
		// Each counter starts from the saved state, so the first tap switches it.
		vib_count = StoredObjects.getsaveddata(SettingsActivity.this, "vib").equalsIgnoreCase("on") ? 1 : 0;
		soundcount = StoredObjects.getsaveddata(SettingsActivity.this, "sound").equalsIgnoreCase("on") ? 1 : 0;
		language_count = StoredObjects.getsaveddata(SettingsActivity.this, "notify").equalsIgnoreCase("on") ? 1 : 0;

		settings_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

				if(position==0){

					// The counter flips between 1 and 0 on each tap: 0 to 1 saves "on", 1 to 2
					// resets to 0 and saves "off".
					vib_count=vib_count+1;
					if(vib_count==1){
						StoredObjects.savedata(SettingsActivity.this,"vib", "on");
					}
					else {
						vib_count=0;
						StoredObjects.savedata(SettingsActivity.this,"vib", "off");
					}
					updatelistdatamethod();
				}
				// Same flip as row 0, applied to the "sound" key; saving first and rebuilding
				// afterwards lets the row show the new value.
				if(position==1){
					soundcount=soundcount+1;
					if(soundcount==1){
						StoredObjects.savedata(SettingsActivity.this,"sound", "on");
					}
					else {
						soundcount=0;
						StoredObjects.savedata(SettingsActivity.this,"sound", "off");
					}
					updatelistdatamethod();
				}

				// Same flip for the "notify" key, driven by language_count.
				if(position==2){

					language_count=language_count+1;
					if(language_count==1){
						StoredObjects.savedata(SettingsActivity.this,"notify", "on");
					}
					else {
						language_count=0;
						StoredObjects.savedata(SettingsActivity.this,"notify", "off");
					}
					updatelistdatamethod();
				}
				// Rows 3 and 4 both open the in-app web dialog, each with its own title.
				if(position==3){
					TermsAndconditionsMethod("Terms Of Use",StoredObjects.privacypolicy_link);
				}
				if(position==4){

					TermsAndconditionsMethod("Privacy Policy",StoredObjects.privacypolicy_link);
				}
				if(position==5){
					Sharetheapp(SettingsActivity.this);

				}
				if(position==6){
					RateTheappAppstore(SettingsActivity.this);
				}
			}
		});

testnotification_btn.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		generateNotification_test(SettingsActivity.this,"v6 news");
	}
});
		action_back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * Rebuilds one Dumpdata per entry of StoredObjects.settings_names_array. Rows 0 to 2 take
	 * their on/off text from the saved keys, and rows 3 to 6 carry a fixed literal instead. If the
	 * names array has more than seven entries, the extra rows keep a btn_on_off value that this
	 * method never sets.
	 */
	public void updatelistdatamethod() {
		// The list is shared and static, so clearing it first stops rows from piling up on every
		// tap.
		StoredObjects.Settingsarray.clear();
		for(int i=0;i<StoredObjects.settings_names_array.length;i++) {
			Dumpdata dumpData=new Dumpdata();
			dumpData.settings_name		=	StoredObjects.settings_names_array[i];
			if (i == 0) {
				dumpData.btn_on_off = StoredObjects.getsaveddata(SettingsActivity.this,"vib");
			}

			if (i == 1) {
				dumpData.btn_on_off = StoredObjects.getsaveddata(SettingsActivity.this,"sound");
			}

			if (i == 2) {
				dumpData.btn_on_off = StoredObjects.getsaveddata(SettingsActivity.this,"notify");
			}
			if (i == 3) {
				dumpData.btn_on_off = "1234";

			}
			if (i == 4) {
				dumpData.btn_on_off = "1234";

			}
			if (i == 5) {
				dumpData.btn_on_off = "1234";

			}
			if (i == 6) {
				dumpData.btn_on_off = "1234";

			}
			StoredObjects.Settingsarray.add(dumpData);
		}
		// The adapter is set again on each call and then notified, so the ListView redraws the
		// refilled rows.
		settings_listview.setAdapter(customadapter);
		customadapter.notifyDataSetChanged();
	
	
	}
	public void RateTheappAppstore(Context context)
	{
	   Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

		// These flags open the store in a separate document and task and keep it out of the
		// history stack.
		goToMarket
		.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT );
		
		try {
		    startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
		    startActivity(new Intent(Intent.ACTION_VIEW, Uri
		            .parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
		}
	}
	/**
	 * Sends plain text holding the store link through ACTION_SEND, letting the system pick a
	 * receiving app.
	 */
	public void Sharetheapp( Context context)
	{
	Intent sendIntent = new Intent();
	sendIntent.setAction(Intent.ACTION_SEND);
	sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + context.getPackageName());
	sendIntent.setType("text/plain");
	startActivity(sendIntent);
	}
	
	/**
	 * Builds a new full-screen dialog on each call and stores it in the dialog field. Both close
	 * listeners dismiss whatever that field holds, which is the most recently opened dialog.
	 */
	public void TermsAndconditionsMethod(String type_class, String weblink) {
		dialog = new Dialog(SettingsActivity.this);
		dialog.getWindow();
		// Android requires window features to be requested before the content view is set, so this
		// call has to stay ahead of setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.termsandconditions);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		TextView terms_Cancel = (TextView) dialog.findViewById(R.id.terms_cancel_btn);
		ImageView terms_close_btn = (ImageView) dialog.findViewById(R.id.terms_close_btn);
		TextView terms_title_text = (TextView) dialog.findViewById(R.id.terms_title_text);
		terms_title_text.setText(type_class);
		// The bar must be assigned before loadUrl, because MyWebViewClient's callbacks use this
		// field as soon as a page starts loading.
		progress = (ProgressBar) dialog.findViewById(R.id.progress_privacy);
		progress.setVisibility(View.GONE);
		wv = (WebView) dialog.findViewById(R.id.web_privacy);

		wv.setWebViewClient(new MyWebViewClient());
		wv.getSettings().setJavaScriptEnabled(true);
		wv.loadUrl(weblink);
		terms_Cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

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

	/**
	 * Posts a single test notification. Tapping it reopens Splashscreen and clears the
	 * notification. If any of the four caught runtime exceptions is thrown, the method ends
	 * silently and nothing is posted.
	 */
	private static void generateNotification_test(Context context,String notificationContent) {
		int icon = R.drawable.v6appicon;
		try {
			long when = System.currentTimeMillis();
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(icon,notificationContent, when);
			notification.extras.putString(Notification.EXTRA_TITLE, context.getString(R.string.app_name));
			Log.i("message:-", "receivedmessage:-"+notificationContent);
			Intent notificationIntent ;
			notificationIntent = new Intent(context, Splashscreen.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// A random request code keeps this PendingIntent from being matched with earlier ones
			// made for the same intent.
			notification.contentIntent = PendingIntent.getActivity(context, new Random().nextInt(), notificationIntent, 0);
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			// Vibration and sound are read from storage at posting time, so a toggle changed
			// moments earlier already applies here.
			if (StoredObjects.getsaveddata(context, "vib").equalsIgnoreCase("on")) {
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}
			if (StoredObjects.getsaveddata(context, "sound").equalsIgnoreCase("on")) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}

			// nextInt(8999) returns 0 to 8998, so the id falls between 1000 and 9998, and a new
			// test usually appears beside earlier ones rather than replacing them.
			int rand=new Random().nextInt(9999 - 1000) + 1000;
			notificationManager.notify(rand, notification);
		}
		catch(NullPointerException | IndexOutOfBoundsException | IllegalArgumentException | IllegalStateException ex) {
		}


	}
	/**
	 * Fetches categories on a background thread while a progress indicator is shown, then rebuilds
	 * the side menu on the UI thread.
	 */
	public class GetCategoriesData extends AsyncTask<String, String, String> {
		String strResult="";
		@Override
		protected void onPreExecute() {
			ProgressBar_class.Progressbarshow(SettingsActivity.this);
		}

		@Override
		protected String doInBackground(String... params) {


			try {
				// A saved "language" value of "on" requests Telugu content, and any other value
				// requests English.
				String selected_language=StoredObjects.getsaveddata(SettingsActivity.this,"language");

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				if(selected_language.equalsIgnoreCase("on")){
					nameValuePairs.add(new BasicNameValuePair("p_type","telugu"));
				}
				else{
					nameValuePairs.add(new BasicNameValuePair("p_type","english"));
				}
				// If one of the four caught exceptions is thrown, strResult keeps its empty
				// starting value, which later fails JSON parsing in onPostExecute.
				strResult=HttpPostClass.PostMethod(StoredUrls.get_categories_url, nameValuePairs);

			}catch (URISyntaxException e){
				e.printStackTrace();
			}catch (SocketTimeoutException e){
				e.printStackTrace();
			}	catch (ConnectTimeoutException e){
				e.printStackTrace();
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}
			return strResult;
		}

		@Override
		protected void onPostExecute(String result) {
			// The indicator is closed only for a non-null result.
			if (result != null) {
			 	ProgressBar_class.Progressbarcancel(SettingsActivity.this);
			}
			try {
				JSONObject jsonObject = new JSONObject(result);
				// The status is compared as the string "200". Any other status shows a toast and
				// leaves the menu unchanged.
				if (jsonObject.getString("status").equalsIgnoreCase("200")){
					String res = jsonObject.getString("results");
					String video_links = jsonObject.getString("video_links");
					JSONObject jsonObject1=new JSONObject(video_links);
					String videotype = jsonObject1.getString("video_type");
					String videotype_link = jsonObject1.getString("video_link");
					// The live video type and link are saved into static StoredObjects fields for
					// use elsewhere.
					StoredObjects.livetype_link=videotype_link;
					StoredObjects.livetype=videotype;
					JsonParsing.getCategoriesJsonData(res);
					String ad_details = jsonObject.getString("ad_details");
					JsonParsing.getAdDetailsJsonData(ad_details);
					// The drawer list is rebuilt from StoredObjects.Categoriesarray, read after
					// the JsonParsing calls, one item per category name and image.
					SideMenu.navDrawerItems.clear();
					for(int i=0;i<StoredObjects.Categoriesarray.size();i++)
					{
						SideMenu.navDrawerItems.add(new NavDrawerItem(StoredObjects.Categoriesarray.get(i).cat_name, StoredObjects.Categoriesarray.get(i).cat_image));
					}
					// The static SideMenu adapter is reattached and notified so the drawer shows
					// the new items.
					SideMenu.mDrawerList.setAdapter(SideMenu.adapter);
					SideMenu.adapter.notifyDataSetChanged();


				}
				else{
					Toast.makeText(SettingsActivity.this, "Unable to get data....",Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Keeps navigation inside the dialog's WebView and drives the shared progress bar: shown at 0
	 * when a page starts, hidden at 100 when it finishes.
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading the URL here keeps links from opening in an outside
			// browser.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progress.setVisibility(View.GONE);
			progress.setProgress(100);
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progress.setVisibility(View.VISIBLE);
			progress.setProgress(0);

			super.onPageStarted(view, url, favicon);
		}
	}

}
