/*
 * Mutable record with public fields shared by feed, gallery, video, category, ad and settings
 * data, so any one use fills only some fields and the rest stay null, or 0 for settings_icon.
 */
package com.FenleZo.storedobject;

import java.util.ArrayList;

public class Dumpdata {
	public String content,title,image,id;
	public String newsheading;
	/**
	 * Nests a list of the same type for an item's gallery images.
	 */
	public ArrayList<Dumpdata> gallery_Image_gallery;
	public String gallery_Titel;
	public String gallery_Mainlink;
	public String gallery_imagepath;
	public String gallery_image;
	public String cat_imagelink;
	public String self_ad_status;
	public String full_ad_code;
	public String full_ad_status;
	public String self_height;
	public String self_url;
	public String g_bottom_ad_status;
	public String g_bottom_ad_code;
	public String g_middle_ad_code;
	public String g_middle_ad_status;
	public String feed_Titel;
	public String feed_Type;
	public String feed_Image_link;
	public String feed_Main_link;
	public String feed_Content;
	public String gridtxt;
	public String filmtxt;
	public String bulletstxt;
	public String feed_Video_link;
	public String feed_Date;
	public String video_Titel;
	public String video_Main_link;
	public String video_Video_link;
	public String video_Image_link;
	public String video_Date;
	public String cat_name;
	public String cat_lng;
	public String cat_id;
	public String cat_image;
	public String cat_type;
	/**
	 * Customadapter compares this with "on" ignoring case, so settings rows need it set.
	 */
	public String btn_on_off;
	
	//settings
	public int settings_icon;
	/**
	 * Paired with settings_icon, a drawable resource id, to fill a settings row.
	 */
	public String settings_name;
	
}
