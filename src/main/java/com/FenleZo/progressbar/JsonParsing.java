/*
 * Turns JSON array text from a server into Dumpdata records, one per array element. Text fields
 * pass through stripHtml to drop markup, and date fields are reshaped by stripHtml_date. Some
 * parsers build and return a fresh list on each call. Others write into static lists on
 * StoredObjects: three of these clear their list first, and the rest only append, so reloading
 * those lists depends on the caller clearing them. Every parse method catches any exception and
 * stops at the failing element while keeping the elements already added, so bad input gives an
 * empty or partial list rather than an error. Nested "Image_gallery" values are parsed separately
 * by getGallery_innerJsonData.
 */
package com.FenleZo.progressbar;

import android.text.Html;
import android.util.Log;

import com.FenleZo.storedobject.Dumpdata;
import com.FenleZo.storedobject.StoredObjects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParsing {


	/**
	 * Reads ten ad fields from each element with getString, which throws when a key is absent; the
	 * catch then ends the loop at that element. For example, a response of three elements whose
	 * second lacks "self_url" leaves a list of one. The method returns the static
	 * StoredObjects.addetails_array itself, so the next call clears and refills the same list a
	 * previous caller is holding.
	 */
	public static ArrayList<Dumpdata> getAdDetailsJsonData(String Response) {
		try {
			// Clearing comes before parsing, so a response that fails at once leaves this list
			// empty instead of holding the previous contents.
			StoredObjects.addetails_array.clear();
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);
				dumpclass.id = jsonObject.getString("id");
				dumpclass.g_middle_ad_status = jsonObject.getString("g_middle_ad_status");
				dumpclass.g_middle_ad_code = jsonObject.getString("g_middle_ad_code");
				dumpclass.g_bottom_ad_status = jsonObject.getString("g_bottom_ad_status");
				dumpclass.g_bottom_ad_code = jsonObject.getString("g_bottom_ad_code");
				dumpclass.self_ad_status = jsonObject.getString("self_ad_status");
				dumpclass.self_height = jsonObject.getString("self_height");
				dumpclass.self_url = jsonObject.getString("self_url");
				dumpclass.full_ad_status = jsonObject.getString("full_ad_status");
				dumpclass.full_ad_code = jsonObject.getString("full_ad_code");

				StoredObjects.addetails_array.add(dumpclass);
			}
		} catch (Exception e) {

		}
		// Also reached after an exception, returning whatever was added before it.
		return StoredObjects.addetails_array;
	}
	/**
	 * Same clear-then-fill pattern as getAdDetailsJsonData, on StoredObjects.Categoriesarray.
	 * Server keys such as "category_id" and "image_link" map onto the cat_ fields, and every value
	 * is stored raw, without stripHtml.
	 */
	public static ArrayList<Dumpdata> getCategoriesJsonData(String Response) {
		try {
			StoredObjects.Categoriesarray.clear();
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);
				dumpclass.cat_id = jsonObject.getString("category_id");
				dumpclass.cat_name = jsonObject.getString("category_name");
				dumpclass.cat_imagelink = jsonObject.getString("image_link");
				dumpclass.cat_image = jsonObject.getString("image");
				dumpclass.cat_type = jsonObject.getString("type");
				dumpclass.cat_lng = jsonObject.getString("lng");
				StoredObjects.Categoriesarray.add(dumpclass);
			}
		} catch (Exception e) {

		}
		return StoredObjects.Categoriesarray;
	}

	/**
	 * Reads lowercase "content", "image" and "title"; content and title go through stripHtml and
	 * image does not. It clears StoredObjects.TeluguFeedArraylist, which the
	 * getFeedJsonData_TeluguFeedArraylist methods only append to, so calling this one discards
	 * what those added.
	 */
	public static ArrayList<Dumpdata> getTeluguFeedJsonData(String Response) {
		try {
			StoredObjects.TeluguFeedArraylist.clear();
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);
				dumpclass.content = stripHtml(jsonObject.getString("content"));
				dumpclass.image = jsonObject.getString("image");
				dumpclass.title = stripHtml(jsonObject.getString("title"));
				StoredObjects.TeluguFeedArraylist.add(dumpclass);
			}
		} catch (Exception e) {

		}
		return StoredObjects.TeluguFeedArraylist;
	}

	/**
	 * Builds a new list on each call, so results from separate calls never share storage. Keys are
	 * capitalised, including "Titel" spelled as the server sends it. Image_link is kept raw while
	 * the other text fields pass through stripHtml, and Date goes through stripHtml_date. The
	 * "Image_gallery" value is read as text and handed to getGallery_innerJsonData. That method
	 * swallows its own errors, so an element with an unparsable gallery is still added with an
	 * empty gallery list.
	 */
	public static ArrayList<Dumpdata> getFeedJsonData(String Response) {
		ArrayList<Dumpdata> arrayList = new ArrayList<Dumpdata>();
		try {

			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Content = stripHtml(jsonObject.getString("Content"));
				dumpclass.feed_Image_link = (jsonObject.getString("Image_link"));
				dumpclass.feed_Main_link = stripHtml(jsonObject.getString("Main_link"));
				dumpclass.feed_Video_link = stripHtml(jsonObject.getString("Video_link"));
				dumpclass.feed_Type = stripHtml(jsonObject.getString("Type"));
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));
				dumpclass.gallery_Image_gallery = getGallery_innerJsonData(jsonObject.getString("Image_gallery"));
				arrayList.add(dumpclass);
			}
		} catch (Exception e) {
			// The log tag is empty; the partial list built so far is still returned below.
			Log.i("", "getFeedJsonData:--" + e);
		}
		return arrayList;
	}
	/**
	 * Same fields and key names as getFeedJsonData, but without the nested gallery, and each
	 * element's video link is logged as it is read.
	 */
	public static ArrayList<Dumpdata> getFeedJsonData_home(String Response) {
		ArrayList<Dumpdata> arrayList = new ArrayList<Dumpdata>();
		try {

			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Content = stripHtml(jsonObject.getString("Content"));
				dumpclass.feed_Image_link = (jsonObject.getString("Image_link"));
				dumpclass.feed_Main_link = stripHtml(jsonObject.getString("Main_link"));
				dumpclass.feed_Video_link = stripHtml(jsonObject.getString("Video_link"));
				Log.i("", "dumpclass.feed_Video_link:--"+dumpclass.feed_Video_link);
				dumpclass.feed_Type = stripHtml(jsonObject.getString("Type"));
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));
				arrayList.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
		return arrayList;
	}
	/**
	 * Video-shaped record. Here Image_link does go through stripHtml, unlike the feed parsers, and
	 * the links land in video_Main_link and video_Video_link rather than the feed_ fields. It
	 * returns a fresh list; getVideosJsonData__home and getVideosJsonData__hometeenmaar parse
	 * exactly the same shape.
	 */
	public static ArrayList<Dumpdata> getVideosJsonData__homevideo(String Response) {
		ArrayList<Dumpdata> arrayList = new ArrayList<Dumpdata>();
		try {
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Image_link = stripHtml(jsonObject.getString("Image_link"));
				dumpclass.video_Main_link = stripHtml(jsonObject.getString("Main_link"));
				dumpclass.video_Video_link = stripHtml(jsonObject.getString("Video_link"));
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));

				arrayList.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
		return arrayList;
	}
	/**
	 * Appends feed records to StoredObjects.latestnews_list without clearing it, so parsing the
	 * same response twice doubles the entries. If an element fails partway through, earlier
	 * elements stay appended.
	 */
	public static void getFeedJsonData_latestnews(String Response) {
		try {
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Content = stripHtml(jsonObject.getString("Content"));
				dumpclass.feed_Image_link = (jsonObject.getString("Image_link"));
				dumpclass.feed_Main_link = stripHtml(jsonObject.getString("Main_link"));
				dumpclass.feed_Video_link = stripHtml(jsonObject.getString("Video_link"));
				dumpclass.feed_Type = stripHtml(jsonObject.getString("Type"));
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));
				StoredObjects.latestnews_list.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
	}
	/**
	 * Same parsing as getFeedJsonData_latestnews, appending to StoredObjects.sidemenu_list with no
	 * clearing.
	 */
	public static void getFeedJsonData_Sidemenu(String Response) {
		try {
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Content = stripHtml(jsonObject.getString("Content"));
				dumpclass.feed_Image_link = (jsonObject.getString("Image_link"));
				dumpclass.feed_Main_link = stripHtml(jsonObject.getString("Main_link"));
				dumpclass.feed_Video_link = stripHtml(jsonObject.getString("Video_link"));
				dumpclass.feed_Type = stripHtml(jsonObject.getString("Type"));
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));
				StoredObjects.sidemenu_list.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
	}
	/**
	 * Appends to StoredObjects.TeluguFeedArraylist without clearing; only getTeluguFeedJsonData
	 * empties that list. Records added here use the feed_ fields, while getTeluguFeedJsonData
	 * fills content, image and title, so one list can hold records filled in both ways.
	 */
	public static void getFeedJsonData_TeluguFeedArraylist(String Response) {
		try {
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Content = stripHtml(jsonObject.getString("Content"));
				dumpclass.feed_Image_link = (jsonObject.getString("Image_link"));
				dumpclass.feed_Main_link = stripHtml(jsonObject.getString("Main_link"));
				dumpclass.feed_Video_link = stripHtml(jsonObject.getString("Video_link"));
				dumpclass.feed_Type = stripHtml(jsonObject.getString("Type"));
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));
				StoredObjects.TeluguFeedArraylist.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
	}

	/**
	 * Appends to StoredObjects.mainnews_list without clearing it.
	 */
	public static void getFeedJsonData_home_main(String Response) {
		try {
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Content = stripHtml(jsonObject.getString("Content"));
				dumpclass.feed_Image_link = (jsonObject.getString("Image_link"));
				dumpclass.feed_Main_link = stripHtml(jsonObject.getString("Main_link"));
				dumpclass.feed_Video_link = stripHtml(jsonObject.getString("Video_link"));
				dumpclass.feed_Type = stripHtml(jsonObject.getString("Type"));
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));
				StoredObjects.mainnews_list.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
	}
	/**
	 * Same as getFeedJsonData_TeluguFeedArraylist plus the nested gallery, appending to the same
	 * TeluguFeedArraylist. Only records added here have gallery_Image_gallery set.
	 */
	public static void getFeedJsonData_TeluguFeedArraylist_gallery(String Response) {
		try {
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Content = stripHtml(jsonObject.getString("Content"));
				dumpclass.feed_Image_link = (jsonObject.getString("Image_link"));
				dumpclass.feed_Main_link = stripHtml(jsonObject.getString("Main_link"));
				dumpclass.feed_Video_link = stripHtml(jsonObject.getString("Video_link"));
				dumpclass.feed_Type = stripHtml(jsonObject.getString("Type"));
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));
				dumpclass.gallery_Image_gallery = getGallery_innerJsonData(jsonObject.getString("Image_gallery"));

				StoredObjects.TeluguFeedArraylist.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
	}

	/**
	 * Gallery records read "Mainlink" with no underscore and store into the gallery_ fields. Each
	 * record's images come from getGallery_innerJsonData, and records are appended to
	 * StoredObjects.gallery_list without clearing.
	 */
	public static void getGalleryJsonData(String Response) {
		try {
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.gallery_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.gallery_Mainlink = stripHtml(jsonObject.getString("Mainlink"));
				dumpclass.gallery_Image_gallery = getGallery_innerJsonData(jsonObject.getString("Image_gallery"));

				StoredObjects.gallery_list.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
	}
	/**
	 * Appends video-shaped records to StoredObjects.video_list without clearing.
	 * getVideosJsonData__latestvideo parses the same way into the same list, so calls to both
	 * accumulate together.
	 */
	public static void getVideosJsonData(String Response) {
		try {
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Image_link = stripHtml(jsonObject.getString("Image_link"));
				dumpclass.video_Main_link = stripHtml(jsonObject.getString("Main_link"));
				dumpclass.video_Video_link = stripHtml(jsonObject.getString("Video_link"));
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));

				StoredObjects.video_list.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
	}
	/**
	 * Returns a fresh list, with parsing identical to getVideosJsonData__homevideo.
	 */
	public static ArrayList<Dumpdata> getVideosJsonData__home(String Response) {
		ArrayList<Dumpdata> arrayList = new ArrayList<Dumpdata>();
		try {
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Image_link = stripHtml(jsonObject.getString("Image_link"));
				dumpclass.video_Main_link = stripHtml(jsonObject.getString("Main_link"));
				dumpclass.video_Video_link = stripHtml(jsonObject.getString("Video_link"));
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));

				arrayList.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
		return arrayList;
	}

	/**
	 * Same video parsing, appending to StoredObjects.sidemenu_Video_list without clearing.
	 */
	public static void getVideosJsonData__video(String Response) {
		try {
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Image_link = stripHtml(jsonObject.getString("Image_link"));
				dumpclass.video_Main_link = stripHtml(jsonObject.getString("Main_link"));
				dumpclass.video_Video_link = stripHtml(jsonObject.getString("Video_link"));
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));

				StoredObjects.sidemenu_Video_list.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
	}
	/**
	 * Body matches getVideosJsonData line for line, including the target StoredObjects.video_list.
	 */
	public static void getVideosJsonData__latestvideo(String Response) {
		try {
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Image_link = stripHtml(jsonObject.getString("Image_link"));
				dumpclass.video_Main_link = stripHtml(jsonObject.getString("Main_link"));
				dumpclass.video_Video_link = stripHtml(jsonObject.getString("Video_link"));
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));

				StoredObjects.video_list.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
	}
	/**
	 * Fills StoredObjects.teenmaarvideo_list, which getVideosJsonData__teenmaar also appends to.
	 */
	public static void getVideosJsonData__teenmaarvideo(String Response) {
		try {
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Image_link = stripHtml(jsonObject.getString("Image_link"));
				dumpclass.video_Main_link = stripHtml(jsonObject.getString("Main_link"));
				dumpclass.video_Video_link = stripHtml(jsonObject.getString("Video_link"));
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));

				StoredObjects.teenmaarvideo_list.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
	}
	/**
	 * Same video parsing, appending to StoredObjects.video_list_main without clearing.
	 */
	public static void getVideosJsonData__mainvideo(String Response) {
		try {
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Image_link = stripHtml(jsonObject.getString("Image_link"));
				dumpclass.video_Main_link = stripHtml(jsonObject.getString("Main_link"));
				dumpclass.video_Video_link = stripHtml(jsonObject.getString("Video_link"));
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));

				StoredObjects.video_list_main.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
	}
	/**
	 * Returns a fresh list; parsing matches getVideosJsonData__homevideo.
	 */
	public static ArrayList<Dumpdata> getVideosJsonData__hometeenmaar(String Response) {
		ArrayList<Dumpdata> arrayList = new ArrayList<Dumpdata>();
		try {
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Image_link = stripHtml(jsonObject.getString("Image_link"));
				dumpclass.video_Main_link = stripHtml(jsonObject.getString("Main_link"));
				dumpclass.video_Video_link = stripHtml(jsonObject.getString("Video_link"));
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));

				arrayList.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
		return arrayList;
	}
	/**
	 * Parsing is identical to getVideosJsonData__teenmaarvideo, so either one can feed that shared
	 * list, and neither clears it.
	 */
	public static void getVideosJsonData__teenmaar(String Response) {
		try {
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Image_link = stripHtml(jsonObject.getString("Image_link"));
				dumpclass.video_Main_link = stripHtml(jsonObject.getString("Main_link"));
				dumpclass.video_Video_link = stripHtml(jsonObject.getString("Video_link"));
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));

				StoredObjects.teenmaarvideo_list.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
	}
	/**
	 * Each element must be an object with an "image" key; each produces a Dumpdata with only
	 * gallery_image set. It never throws to the caller: text that is not a JSON array is caught,
	 * and an empty list is returned. An element missing "image" stops the loop, keeping the images
	 * before it.
	 */
	public static ArrayList<Dumpdata> getGallery_innerJsonData(String Response) {
		ArrayList<Dumpdata> arrayList = new ArrayList<Dumpdata>();
		try {

			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);
				dumpclass.gallery_image = stripHtml(jsonObject.getString("image"));
				arrayList.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
		return arrayList;
	}

	/**
	 * Differs from getFeedJsonData in its keys: lowercase "content" and "image", but capitalised
	 * "Titel" and "Date". The image link is kept raw, and no link, type or gallery fields are set.
	 */
	public static ArrayList<Dumpdata> getHomeFeedJsonData(String Response) {
		ArrayList<Dumpdata> arrayList = new ArrayList<Dumpdata>();
		try {
			JSONArray array = new JSONArray(Response);
			for (int i = 0; i < array.length(); i++) {
				Dumpdata dumpclass = new Dumpdata();
				JSONObject jsonObject = array.getJSONObject(i);

				dumpclass.feed_Titel = stripHtml(jsonObject.getString("Titel"));
				dumpclass.feed_Content = stripHtml(jsonObject.getString("content"));
				dumpclass.feed_Image_link = jsonObject.getString("image");
				dumpclass.feed_Date = stripHtml_date(jsonObject.getString("Date"));
				arrayList.add(dumpclass);
			}
		} catch (Exception e) {
			Log.i("", "getFeedJsonData:--" + e);
		}
		return arrayList;
	}

	/**
	 * Html.fromHtml parses the markup and toString drops the styling while decoding entities, so
	 * "&amp;<b>News</b>" becomes "&News". There is no catch here, so any exception reaches the
	 * calling parser's catch and ends its loop.
	 */
	public static String stripHtml(String html) {
		return Html.fromHtml(html).toString();
	}
	/**
	 * Keeps only the date and the hours and minutes of a timestamp. For example, text
	 * "dT13:45:10", where d is the date part, splits on "T" into d and "13:45:10", then on ":"
	 * into 13, 45 and 10, giving "d 13:45".
	 */
	public static String stripHtml_date(String html) {
		// Preset to the plain stripped text so that the fallback value is ready before any split
		// is tried.
		String returndate=Html.fromHtml(html).toString();
		try {
			// Text with no "T", or with no ":" after it, throws ArrayIndexOutOfBoundsException on
			// this line or the next. The catch then returns the plain stripped text, so a value
			// holding only a date comes back unchanged.
			String[] newdate =  Html.fromHtml(html).toString().split("T");
			String[] modify_date =newdate[1].split(":");
			// Seconds and anything after the second colon are dropped.
			returndate =newdate[0]+" "+modify_date[0]+":"+modify_date[1];
		} catch (Exception eee) {
			returndate =Html.fromHtml(html).toString();
			Log.i("", "returndate::-EEE>" + eee);
		}
		// Logs every result, both converted and fallback values.
		Log.i("", "returndate::-" + returndate);
		return returndate;
	}
}
