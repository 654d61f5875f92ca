/*
 * Holds process-wide state as static fields: Dumpdata lists that screens fill and read, settings
 * labels and icons, the active screen's hint name, and ids for live TV and video playback. Because
 * the fields are static, changing one list changes it for every reader, and the values last only
 * as long as the process. savedata and getsaveddata keep string values across restarts in one
 * private SharedPreferences file.
 */
package com.FenleZo.storedobject;

import android.content.Context;
import android.content.SharedPreferences;

import com.FenleZo.R;

import java.util.ArrayList;

public class StoredObjects {
	public static int listcount=0;
public static String class_hintname ="";
public static String homepage_hintname ="";
public static String homepage_type="0";
public static String homepage_more_link="";
public static ArrayList<Dumpdata> Categoriesarray = new ArrayList<Dumpdata>();

public static ArrayList<Dumpdata> addetails_array = new ArrayList<Dumpdata>();

public static ArrayList<Dumpdata> Settingsarray = new ArrayList<Dumpdata>();
public static ArrayList<Dumpdata> TeluguFeedArraylist = new ArrayList<Dumpdata>();
public static ArrayList<Dumpdata> HomeFeedArraylist = new ArrayList<Dumpdata>();

public static ArrayList<Dumpdata> latestnews_list = new ArrayList<Dumpdata>();
public static ArrayList<Dumpdata> mainnews_list = new ArrayList<Dumpdata>();
public static ArrayList<Dumpdata> cinemanews_list = new ArrayList<Dumpdata>();
public static ArrayList<Dumpdata> gallery_list = new ArrayList<Dumpdata>();
public static ArrayList<Dumpdata> gallery_list_inner = new ArrayList<Dumpdata>();
public static ArrayList<Dumpdata> video_list = new ArrayList<Dumpdata>();
public static ArrayList<Dumpdata> teenmaarvideo_list = new ArrayList<Dumpdata>();
public static ArrayList<Dumpdata> video_list_main = new ArrayList<Dumpdata>();
public static ArrayList<Dumpdata> sidemenu_list = new ArrayList<Dumpdata>();
public static ArrayList<Dumpdata> sidemenu_Video_list = new ArrayList<Dumpdata>();
/**
 * Unlike the other fields this one is not static, so each StoredObjects object has its own list.
 */
ArrayList<Dumpdata> HomeNews_array = new ArrayList<Dumpdata>();


//Settings
public static String[] settings_names_array = {"Vibration","Sound","Notifications(On/Off)","Terms of Use","Privacy Policy","Share This App","Rate This App On AppStore"};
/**
 * One icon per entry of settings_names_array; both arrays hold seven items, and index i of one
 * pairs with index i of the other.
 */
public static int[] settings_icons = {R.drawable.ic_launcher,R.drawable.ic_launcher,
	R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher,
	R.drawable.ic_launcher,R.drawable.ic_launcher};

public static String privacypolicy_link="http://broadcast-site.example/privacy-policy";

public static int livetv_id=0;
public static String livetype="";
public static String livetype_link="";
public static String video_id_play ="";
public static String inner_video_id="";
public static void savedata(Context context, String name, String val) {
	// The same "MyPref" file name must be used in both methods or reads miss the writes.
	SharedPreferences pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = pref.edit();
	editor.putString(name, val);
	// commit writes synchronously on the calling thread and returns whether the write succeeded.
	editor.commit();
}
public static String getsaveddata(Context context, String name) {
	SharedPreferences sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE); 
	// Returns null when nothing was saved under name, so callers must check before using the
	// value.
	return sharedPreferences.getString(name, null);
}
public static String finalid = "";

}
