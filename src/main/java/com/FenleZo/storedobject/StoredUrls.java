/*
 * Keeps server endpoints and share-link state in static strings. Most endpoints append a script
 * name to newbase, and several end in "?" so callers can add query parameters. Because newbase is
 * declared before the fields that read it, those URLs are built once at class load, and a later
 * change to newbase does not update them.
 */
package com.FenleZo.storedobject;

public class StoredUrls {
public static String CategoriesUrl = "http://m.paper-site.example/july/app/get_categories_1.php";
public static String EnglishFeedUrl = "http://m.paper-site.example/july/app/get_english_feeds.php?";
public static String Reg_id;
public static String TeluguFeedUrl = "http://m.paper-site.example/july/app/get_telugu_feeds.php?";
public static String GetDataUrl = "http://m.paper-site.example/july/app/get_data.php?";

public static String newbase = "http://m.broadcast-site.example/fenlezo/app/";

public static String CategoryImagepath ="http://m.broadcast-site.example/fenlezo/categories/";

public static String Splashimage_path ="http://m.broadcast-site.example/fenlezo/upload/";
public static String get_categories_url = newbase+"get_categories.php?";
public static String address = "https://www.googleapis.com/urlshortener/v1/url?key=YOUR_API_KEY";
public static String innerfeed_url = newbase+"innerpages_data.php?";
public static String homepage_url = newbase+"homepage.php?";
public static String pingloop = newbase+"get_UpdatedflashnewsByDate.php?";
public static String sharelink;
public static String sharelink_type;
public static String sharelink_title;
public static String sharelink_messages;
public static String weblink_url_type="http://broadcast-site.example/";
 

//**************Register Url************//
public static final String REGISTER_URL = newbase+"register.php?";



}
