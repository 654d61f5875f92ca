/*
 * Feeds a ViewPager with pages built from a list of Dumpdata items, using one of several layouts
 * picked by a form type string: news details, feed details with video, gallery and ads, video
 * details, and single gallery images. instantiateItem inflates and binds each page, loads its
 * images through Universal Image Loader, and wires share buttons and taps that open fragments or a
 * video activity; destroyItem removes the page again. A share tap stores its data in static
 * StoredUrls fields and runs URLShort, which asks a shortener for a link and then sends plain text
 * to one app's package. The Activity, the current ViewHolder, the zoom matrix and detector, and
 * the StoredObjects lists are static, so the adapter built most recently and the page instantiated
 * most recently decide what later callbacks touch.
 */
package com.FenleZo.custom;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.FenleZo.R;
import com.FenleZo.categoryfragments.InnerFeedPage;
import com.FenleZo.categoryfragments.News_DataView;
import com.FenleZo.categoryfragments.PhotoGalleryInnerView;
import com.FenleZo.categoryfragments.VideoViewClass;
import com.FenleZo.categoryfragments.Youtube_newActivity;
import com.FenleZo.httppost.HttpPostClass;
import com.FenleZo.progressbar.JsonParsing;
import com.FenleZo.progressbar.ProgressBar_class;
import com.FenleZo.progressbar.URLShortener;
import com.FenleZo.storedobject.Dumpdata;
import com.FenleZo.storedobject.StoredObjects;
import com.FenleZo.storedobject.StoredUrls;
import com.FenleZo.viewpagers.HomeVideoLatestVideoViewpager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.theappguruz.imagezoom.ImageViewTouch;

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

public class MyViewPagerAdapter extends PagerAdapter {

	/**
	 * Fetched again from the system service on every instantiateItem call; the branches themselves
	 * inflate through LayoutInflater.from(activity).
	 */
	public LayoutInflater layoutInflater;
	/**
	 * The constructor replaces this with the caller's list itself rather than a copy. Its size is
	 * the page count for the form types getCount knows, and each page reads the item at its own
	 * position.
	 */
	ArrayList<Dumpdata> datalist = new ArrayList<Dumpdata>();
	String formtype;
	protected ImageLoader imageLoader;
	/**
	 * Static, so every adapter instance shares it and the last constructor call sets it. The
	 * static share path (URLShort, sharemethod_two) and fragmentcallingmethod start their
	 * activities and fragments through this Activity.
	 */
	static Activity activity;
	public Bitmap myBitmap;
	ImageName imageId;
	public ImageViewTouch ivLargeImage;
	BitmapFactory.Options options_bt;
	/**
	 * Built once per adapter and passed to every displayImage call, so all pages share the same
	 * placeholder, caching and fade-in behaviour.
	 */
	DisplayImageOptions options;
	/**
	 * Static and replaced each time a photogallery page is instantiated, so it belongs to the
	 * newest such page.
	 */
	public  static ScaleGestureDetector scaleGestureDetector;
	/**
	 * Passed only to the photogallery12345 branch's displayImage call; the other branches use
	 * their own SimpleImageLoadingListener.
	 */
	private ImageLoadingListener animateFirstListener = new Customadapter.AnimateFirstDisplayListener();
	/**
	 * One holder is shared by the class and replaced on every instantiateItem call. Image
	 * callbacks other than newsview's, click handlers and ScaleListener read this field when they run,
	 * not when they were set up, so they act on the views of the page instantiated most recently.
	 */
	public static ViewHolder holder;
	/**
	 * Static matrix that ScaleListener overwrites on each scale event and applies to the shared
	 * holder's gallery image.
	 */
	public static Matrix matrix = new Matrix();
	/**
	 * Holds the views of one inflated page. Each branch fills only the fields its layout has, so
	 * fields such as photogallery_imageview stay null outside the branch that looks them up.
	 */
	public static class ViewHolder {
		TextView news_details_date_text,news_details_title_text,news_details_content_text,inner_latestnews_text,inner_morenews_text;
		ImageView news_details_image,viewpager_facebook,viewpager_whatsapp,viewpager_googlepus,viewpager_twitter,photogallery_imageview,viewpager_galleryimage;
		ListView viewpager_latestnewslist;
		LinearLayout youtube_videoplay,youtube_videoplay_main,gallery_list_lay,mainfeed_view_layout,googlead_layout,newad_layout;
		AdView viepager_addview;
		GridView gallery_listview;
		ProgressBar viewpager_loading;
		WebView youtube_webview,newadd_webview;
	}

	/**
	 * Stores the list, activity and form type, then prepares image options and the image loader.
	 * formtype must not be null, as getCount and instantiateItem call equalsIgnoreCase on it.
	 */
	public MyViewPagerAdapter(Activity act, ArrayList<Dumpdata> teluguFeedArraylist, String formtype) {
		this.datalist = teluguFeedArraylist;
		this.activity = act;
		this.formtype = formtype;

		// Every image shows the v6appicon drawable while loading, on failure and for an empty URI.
		// Files are cached on disk, images are scaled to the exact view size, and RGB_565 uses two
		// bytes per pixel against four for ARGB_8888, halving memory per bitmap. EXIF orientation
		// is honoured and each image fades in over 300 ms.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.v6appicon).showImageOnLoading(R.drawable.v6appicon).showImageOnFail(R.drawable.v6appicon).resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
		imageLoader = ImageLoader.getInstance();
		// The loader is a process-wide singleton, so only the first init takes effect; the library
		// logs a warning and keeps its first configuration on later calls.
		if (this.activity != null) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(this.activity));
		}
	}

	/**
	 * Builds the page for position by running the one branch whose formtype matches, adds it to
	 * the ViewPager container and returns the view as the page key. A form type that matches no
	 * branch leaves itemView null before it is added.
	 */
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		View itemView = null;
		layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// formtype selects the layout and bindings: newsview, feedview, photogallery12345,
		// videoview, videoview_teen or photogallery. The check ignores case. Each branch binds its
		// own subset of holder fields, so a field that one branch does not look up is never set
		// there.
		if (formtype.equalsIgnoreCase("newsview")) {
			// itemView was set to null just above, so this test always passes: each call inflates
			// a fresh layout and creates a new holder, and the getTag path never runs.
			if (itemView == null) {
				holder = new ViewHolder();
				// Inflating with a null parent drops the root's layout_ attributes; the ViewPager
				// gives the view its own layout parameters when it is added.
				itemView = LayoutInflater.from(activity).inflate(R.layout.newsdetailsview, null);
				holder.news_details_content_text = (TextView) itemView.findViewById(R.id.news_details_content_text);
				holder.news_details_title_text = (TextView) itemView.findViewById(R.id.news_details_title_text);
				holder.news_details_date_text = (TextView) itemView.findViewById(R.id.news_details_date_text);
				holder.news_details_image = (ImageView) itemView.findViewById(R.id.news_details_image);
				holder.viewpager_latestnewslist = (ListView) itemView.findViewById(R.id.viewpager_latestnewslist);
				holder.viewpager_whatsapp = (ImageView) itemView.findViewById(R.id.viewpager_whatsapp);
				holder.viewpager_facebook = (ImageView) itemView.findViewById(R.id.viewpager_facebook);
				holder.viewpager_googlepus = (ImageView) itemView.findViewById(R.id.viewpager_googlepus);
				holder.viewpager_twitter = (ImageView) itemView.findViewById(R.id.viewpager_twitter);
				holder.viewpager_loading  = (ProgressBar) itemView.findViewById(R.id.viewpager_loading);
				itemView.setTag(holder);
			}else{
				holder = (ViewHolder) itemView.getTag();
			}
			// Any exception in binding, such as a missing view or an index beyond datalist, is
			// swallowed, leaving the page partly bound but still added.
			try {
				holder.news_details_content_text.setText( datalist.get(position).content);
				holder.news_details_title_text.setText(datalist.get(position).title);
				// The callbacks keep this page's holder, as another page may be instantiated first.
				final ViewHolder pageHolder = holder;
				imageLoader.getInstance().displayImage(datalist.get(position).image,holder.news_details_image, options ,new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
                        // The first page never shows the spinner while its image loads; every
                        // other page shows it until loading completes or fails.
                        if (position == 0) {
							pageHolder.viewpager_loading.setVisibility(View.GONE);
                        } else {
							pageHolder.viewpager_loading.setVisibility(View.VISIBLE);
                        }						
					}
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						pageHolder.viewpager_loading.setVisibility(View.GONE);
					}
			        @Override
			        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			        	pageHolder.viewpager_loading.setVisibility(View.GONE);
			        }
			    });

				// The list under the article always shows StoredObjects.TeluguFeedArraylist, not
				// the entries of this adapter's datalist.
				holder.viewpager_latestnewslist.setAdapter(new Customadapter(activity,StoredObjects.TeluguFeedArraylist,"latestnews"));
				// Title and link are empty here, so a share from this layout sends a message made
				// of two empty lines followed by the fixed trailer line.
				Buttonclickmethod(holder.viewpager_whatsapp, "whats", "", "",activity);
				Buttonclickmethod(holder.viewpager_facebook, "fb", "", "",activity);
				Buttonclickmethod(holder.viewpager_googlepus, "google", "", "",activity);
				Buttonclickmethod(holder.viewpager_twitter, "twitter", "", "",activity);

			} catch (Exception e) {}
		}
		
		if (formtype.equalsIgnoreCase("feedview")) {
			if (itemView == null) {
				holder = new ViewHolder();
				itemView = LayoutInflater.from(activity).inflate(R.layout.newnewsdetailsview, null);
				holder.news_details_content_text = (TextView) itemView.findViewById(R.id.news_details_content_text);
				holder.news_details_title_text = (TextView) itemView.findViewById(R.id.news_details_title_text);
				holder.news_details_date_text = (TextView) itemView.findViewById(R.id.news_details_date_text);
				holder.news_details_image = (ImageView) itemView.findViewById(R.id.news_details_image);
				holder.viewpager_whatsapp = (ImageView) itemView.findViewById(R.id.viewpager_whatsapp);
				holder.viewpager_facebook = (ImageView) itemView.findViewById(R.id.viewpager_facebook);
				holder.viewpager_googlepus = (ImageView) itemView.findViewById(R.id.viewpager_googlepus);
				holder.viewpager_twitter = (ImageView) itemView.findViewById(R.id.viewpager_twitter);
				holder.inner_morenews_text = (TextView) itemView.findViewById(R.id.inner_morenews_text);
				holder.inner_latestnews_text = (TextView) itemView.findViewById(R.id.inner_latestnews_text);
				holder.viewpager_latestnewslist = (ListView) itemView.findViewById(R.id.viewpager_latestnewslist);
				holder.youtube_videoplay = (LinearLayout) itemView.findViewById(R.id.youtube_videoplay);
				holder.youtube_videoplay_main = (LinearLayout) itemView.findViewById(R.id.youtube_videoplay_main);
				holder.youtube_webview = (WebView) itemView.findViewById(R.id.youtube_webview);
				holder.gallery_list_lay = (LinearLayout) itemView.findViewById(R.id.gallery_list_lay);
				holder.gallery_listview = (GridView) itemView.findViewById(R.id.gallery_listview);
				holder.mainfeed_view_layout = (LinearLayout) itemView.findViewById(R.id.mainfeed_view_layout);
				holder.viepager_addview = (AdView) itemView.findViewById(R.id.viepager_addview);
				holder.viewpager_loading = (ProgressBar) itemView.findViewById(R.id.viewpager_loading);
				holder.newadd_webview = (WebView) itemView.findViewById(R.id.newadd_webview);
				holder.newad_layout = (LinearLayout) itemView.findViewById(R.id.newad_layout);
				holder.googlead_layout = (LinearLayout) itemView.findViewById(R.id.googlead_layout);
				// Video and gallery blocks start hidden; later steps make them visible only when
				// the item has a video link or gallery images.
				holder.youtube_videoplay_main.setVisibility(View.GONE);
				holder.gallery_list_lay.setVisibility(View.GONE);

				itemView.setTag(holder);
			}else{
				holder = (ViewHolder) itemView.getTag();
			}
			// One outer catch covers the whole binding and logs the exception; steps after the
			// failing one are skipped.
			try {
				Log.i("", "lastest_size:--1"+ StoredObjects.latestnews_list.size());
				// The saved "language" setting equal to "on", in any case, selects the Telugu
				// headings; any other value selects the English ones.
				if (StoredObjects.getsaveddata(activity, "language").equalsIgnoreCase("on")){
					holder.inner_latestnews_text.setText(activity.getResources().getString(R.string.latestnews_telugu));
					holder.inner_morenews_text.setText(activity.getResources().getString(R.string.morenews_telugu));
				}else{
					holder.inner_latestnews_text.setText(activity.getResources().getString(R.string.latestnews_english));
					holder.inner_morenews_text.setText(activity.getResources().getString(R.string.morenews_english));
				}
				// Ad setup failures are swallowed here so that the article content below still
				// gets bound.
				try {
					callingbottom_ad(activity,holder.googlead_layout,holder.newad_layout,holder.newadd_webview);
				} catch (Exception e) {
				}
				
				Log.i("", "lastest_size:--2"+ StoredObjects.latestnews_list.size());
				// Every "T" in the date string is replaced, not just the first, so a timestamp of
				// the form dateTtime shows as date time.
				String date_replace = datalist.get(position).feed_Date.replace("T", " ");
				holder.news_details_date_text.setText(date_replace);
				// trim() strips leading and trailing whitespace from the body; a null feed_Content
				// throws and ends binding through the outer catch.
				holder.news_details_content_text.setText(datalist.get(position).feed_Content.trim());
				holder.news_details_title_text.setText(datalist.get(position).feed_Titel);
				Log.i("", "lastest_size:--3"+ StoredObjects.latestnews_list.size());
				// In this branch the spinner is set to GONE in every callback, whatever the
				// position, so it is never shown while the image loads.
				imageLoader.getInstance().displayImage(datalist.get(position).feed_Image_link,holder.news_details_image, options ,new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
                        if (position == 0) {
							holder.viewpager_loading.setVisibility(View.GONE);
                        } else {
							holder.viewpager_loading.setVisibility(View.GONE);
                        }						
					}
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						holder.viewpager_loading.setVisibility(View.GONE);
					}
			        @Override
			        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			        	holder.viewpager_loading.setVisibility(View.GONE);
			        }
			    });

				Log.i("", "lastest_size:--4"+ StoredObjects.latestnews_list.size());
				try {
					// An empty gallery hides the grid. Otherwise the shared gallery_list_inner is
					// cleared and refilled with this page's image paths; a tap on the grid
					// refills it with the tapped page's. If gallery_Image_gallery is null, the
					// exception is caught and the grid stays hidden.
					if (datalist.get(position).gallery_Image_gallery.size() == 0) {
						holder.gallery_list_lay.setVisibility(View.GONE);
					}else{
						holder.gallery_list_lay.setVisibility(View.VISIBLE);						
						 Log.i("", "size_innerarray:--"+datalist.get(position).gallery_Image_gallery.size());
						 StoredObjects.gallery_list_inner.clear();
						 for (int er = 0; er < datalist.get(position).gallery_Image_gallery.size(); er++) {
							Log.i("hos_id", "imagepath_link_inner:--"+datalist.get(position).gallery_Image_gallery.get(er).gallery_image);
							Dumpdata post = new Dumpdata();
							post.gallery_image = datalist.get(position).gallery_Image_gallery.get(er).gallery_image;
							StoredObjects.gallery_list_inner.add(post);
						 }
						holder.gallery_listview.setAdapter(new Customadapter(activity,datalist.get(position).gallery_Image_gallery,"gallery"));
					}
				} catch (Exception e) {}

				Log.i("", "lastest_size:--5"+ StoredObjects.latestnews_list.size());
				// Share buttons send the feed title and feed_Main_link; the link is shortened when
				// tapped, not now.
				Buttonclickmethod(holder.viewpager_whatsapp, "whats", datalist.get(position).feed_Titel, datalist.get(position).feed_Main_link,activity);
				Buttonclickmethod(holder.viewpager_facebook, "fb", datalist.get(position).feed_Titel, datalist.get(position).feed_Main_link,activity);
				Buttonclickmethod(holder.viewpager_googlepus, "google", datalist.get(position).feed_Titel, datalist.get(position).feed_Main_link,activity);
				Buttonclickmethod(holder.viewpager_twitter, "twitter", datalist.get(position).feed_Titel, datalist.get(position).feed_Main_link,activity);

				// Only a non-empty feed_Video_link shows the video block; a null link throws and
				// skips the rest of the binding.
				if (datalist.get(position).feed_Video_link.length() > 0) {
					holder.youtube_videoplay_main.setVisibility(View.VISIBLE);
				}else{
					holder.youtube_videoplay_main.setVisibility(View.GONE);
				}

				// The preview WebView gets JavaScript and plugins turned on and a default
				// WebChromeClient before it loads the feed's video link.
				holder.youtube_webview.getSettings().setJavaScriptEnabled(true);
				holder.youtube_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
				holder.youtube_webview.setWebChromeClient(new WebChromeClient() {
				});
				holder.youtube_webview.loadUrl(datalist.get(position).feed_Video_link);

				// The link goes into the static StoredObjects.video_id_play before the video
				// activity starts, because the intent carries no extras.
				holder.youtube_videoplay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						StoredObjects.video_id_play = datalist.get(position).feed_Video_link;
						activity.startActivity(new Intent(activity,Youtube_newActivity.class));
					}
				});
				// The list under the article is bound to the shared StoredObjects.latestnews_list,
				// so every feed page shows the same entries.
				holder.viewpager_latestnewslist.setAdapter(new Customadapter(activity, StoredObjects.latestnews_list,"latestnews"));
				// The tapped row index becomes the page_position argument of a new News_DataView
				// fragment.
				holder.viewpager_latestnewslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0,View arg1, int arg2, long arg3) {
						 Log.i("", "viewpager_latestnewslist:--"+arg2);
						 fragmentcallingmethod(arg2, new News_DataView());
					}
				});
				// The more link sets the static listcount to 1 and opens InnerFeedPage with
				// page_position 0.
				holder.inner_morenews_text.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						StoredObjects.listcount = 1;
						fragmentcallingmethod(0, new InnerFeedPage());
					}
				});
				holder.gallery_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> a, View arg1, int arg2,long arg3) {
						// The tapped grid position is passed as page_position, so
						// PhotoGalleryInnerView gets the index in this page's gallery.
						StoredObjects.gallery_list_inner.clear();
						StoredObjects.gallery_list_inner.addAll(datalist.get(position).gallery_Image_gallery);
						fragmentcallingmethod(arg2, new PhotoGalleryInnerView());
					}
				});
			} catch (Exception e) {
				Log.i("", "lastest_size:--error"+e);
			}
		}

		// This form type has no case in getCount, which returns 0 for it, so the pager asks for no
		// pages of this kind.
		if (formtype.equalsIgnoreCase("photogallery12345")) {
			if (itemView == null) {
				holder = new ViewHolder();
				itemView = LayoutInflater.from(activity).inflate(R.layout.photogalleryview_listrow, null);
				holder.photogallery_imageview = (ImageView) itemView.findViewById(R.id.photogallery_imageview);
				itemView.setTag(holder);
			}else{
				holder = (ViewHolder) itemView.getTag();
			}
			try {
				Log.i("", "imagelink::::"+datalist.get(position).gallery_image);
				// Shows the raw gallery_image of the item through the shared fade-in listener,
				// with no progress spinner.
				imageLoader.getInstance().displayImage(datalist.get(position).gallery_image,holder.photogallery_imageview, options ,animateFirstListener);
			} catch (Exception e) {
			}
		}

		// Video page: binds title, date and thumbnail, ads, the shared video_list as the list
		// below, share buttons using video_Main_link, and a touch-blocking preview of
		// video_Video_link.
		if (formtype.equalsIgnoreCase("videoview")) {
			if (itemView == null) {
				holder = new ViewHolder();
				itemView = LayoutInflater.from(activity).inflate(R.layout.videoviewpager_listrow, null);
				holder.news_details_title_text = (TextView) itemView.findViewById(R.id.news_details_title_text);
				holder.news_details_date_text = (TextView) itemView.findViewById(R.id.news_details_date_text);
				holder.news_details_image = (ImageView) itemView.findViewById(R.id.news_details_image);
				holder.viewpager_whatsapp = (ImageView) itemView.findViewById(R.id.viewpager_whatsapp);
				holder.viewpager_facebook = (ImageView) itemView.findViewById(R.id.viewpager_facebook);
				holder.viewpager_googlepus = (ImageView) itemView.findViewById(R.id.viewpager_googlepus);
				holder.viewpager_twitter = (ImageView) itemView.findViewById(R.id.viewpager_twitter);
				holder.youtube_videoplay_main = (LinearLayout) itemView.findViewById(R.id.youtube_videoplay_main);
				holder.youtube_webview = (WebView) itemView.findViewById(R.id.youtube_webview);
				holder.youtube_videoplay = (LinearLayout) itemView.findViewById(R.id.youtube_videoplay);
				holder.inner_morenews_text = (TextView) itemView.findViewById(R.id.inner_morenews_text);
				holder.inner_latestnews_text = (TextView) itemView.findViewById(R.id.inner_latestnews_text);
				holder.viewpager_latestnewslist = (ListView) itemView.findViewById(R.id.viewpager_latestnewslist);
				holder.viepager_addview = (AdView) itemView.findViewById(R.id.viepager_addview);
				holder.viewpager_loading = (ProgressBar) itemView.findViewById(R.id.viewpager_loading);
				holder.newadd_webview = (WebView) itemView.findViewById(R.id.newadd_webview);
				holder.newad_layout = (LinearLayout) itemView.findViewById(R.id.newad_layout);
				holder.googlead_layout = (LinearLayout) itemView.findViewById(R.id.googlead_layout);
				itemView.setTag(holder);
			}else{
				holder = (ViewHolder) itemView.getTag();
			}
			try {				
				// As in feedview, every "T" in the date becomes a space; a null feed_Date throws
				// and the outer catch logs it.
				String date_replace = datalist.get(position).feed_Date.replace("T", " ");
				holder.news_details_date_text.setText(date_replace);
				holder.news_details_title_text.setText(datalist.get(position).feed_Titel);
				imageLoader.getInstance().displayImage(datalist.get(position).feed_Image_link,holder.news_details_image, options ,new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
                        if (position == 0) {
							holder.viewpager_loading.setVisibility(View.GONE);
                        } else {
							holder.viewpager_loading.setVisibility(View.GONE);
                        }						
					}
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						holder.viewpager_loading.setVisibility(View.GONE);
					}
			        @Override
			        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			        	holder.viewpager_loading.setVisibility(View.GONE);
			        }
			    });

				// Each optional step sits in its own try so that an ad or list failure does not
				// stop the share and video wiring that follows.
				try {
					callingbottom_ad(activity,holder.googlead_layout,holder.newad_layout,holder.newadd_webview);
				} catch (Exception e) {}
				try {
					holder.viewpager_latestnewslist.setAdapter(new Customadapter(activity, StoredObjects.video_list,"latestnews"));
				} catch (Exception e) {}
				// Shares here carry video_Main_link, while the preview and the player use
				// video_Video_link.
				Buttonclickmethod(holder.viewpager_whatsapp, "whats", datalist.get(position).feed_Titel, datalist.get(position).video_Main_link,activity);
				Buttonclickmethod(holder.viewpager_facebook, "fb", datalist.get(position).feed_Titel, datalist.get(position).video_Main_link,activity);
				Buttonclickmethod(holder.viewpager_googlepus, "google", datalist.get(position).feed_Titel, datalist.get(position).video_Main_link,activity);
				Buttonclickmethod(holder.viewpager_twitter, "twitter", datalist.get(position).feed_Titel, datalist.get(position).video_Main_link,activity);

				// The WebView is set up with JavaScript and plugins on and marked not clickable
				// before the preview link loads.
				holder.youtube_webview.getSettings().setJavaScriptEnabled(true);
				holder.youtube_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
				holder.youtube_webview.setWebChromeClient(new WebChromeClient() {
				});
				holder.youtube_webview.loadUrl(datalist.get(position).video_Video_link);
				holder.youtube_webview.setClickable(false);
				// The preview swallows all touches; playback starts from youtube_videoplay
				holder.youtube_webview.setOnTouchListener(new View.OnTouchListener() {

				    @Override
				    public boolean onTouch(View arg0, MotionEvent arg1) {
				        return true;
				    }
				});

				// Stores video_Video_link in the static StoredObjects.video_id_play, then starts
				// the player activity, which gets no extras.
				holder.youtube_videoplay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						StoredObjects.video_id_play = datalist.get(position).video_Video_link;
						Log.i("", "StoredObjects.video_id_play::"+StoredObjects.video_id_play);
						activity.startActivity(new Intent(activity,Youtube_newActivity.class));
					}
				});
				// A tapped row opens HomeVideoLatestVideoViewpager with that row's index as
				// page_position.
				holder.viewpager_latestnewslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0,View arg1, int arg2, long arg3) {
						fragmentcallingmethod(arg2, new HomeVideoLatestVideoViewpager());
					}
				});
				// The more link opens VideoViewClass with page_position 0.
				holder.inner_morenews_text.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						fragmentcallingmethod(0, new VideoViewClass());
					}
				});

			} catch (Exception e) {
				Log.i("", "exception:::--"+e);
			}
			
			
		}
		
		
		// Same layout and bindings as videoview; the only difference is that an image load failure
		// also shows a toast naming the failure type.
		if (formtype.equalsIgnoreCase("videoview_teen")) {
			if (itemView == null) {
				holder = new ViewHolder();
				itemView = LayoutInflater.from(activity).inflate(R.layout.videoviewpager_listrow, null);
				holder.news_details_title_text = (TextView) itemView.findViewById(R.id.news_details_title_text);
				holder.news_details_date_text = (TextView) itemView.findViewById(R.id.news_details_date_text);
				holder.news_details_image = (ImageView) itemView.findViewById(R.id.news_details_image);
				holder.viewpager_whatsapp = (ImageView) itemView.findViewById(R.id.viewpager_whatsapp);
				holder.viewpager_facebook = (ImageView) itemView.findViewById(R.id.viewpager_facebook);
				holder.viewpager_googlepus = (ImageView) itemView.findViewById(R.id.viewpager_googlepus);
				holder.viewpager_twitter = (ImageView) itemView.findViewById(R.id.viewpager_twitter);
				holder.youtube_videoplay_main = (LinearLayout) itemView.findViewById(R.id.youtube_videoplay_main);
				holder.youtube_webview = (WebView) itemView.findViewById(R.id.youtube_webview);
				holder.youtube_videoplay = (LinearLayout) itemView.findViewById(R.id.youtube_videoplay);
				holder.inner_morenews_text = (TextView) itemView.findViewById(R.id.inner_morenews_text);
				holder.inner_latestnews_text = (TextView) itemView.findViewById(R.id.inner_latestnews_text);
				holder.viewpager_latestnewslist = (ListView) itemView.findViewById(R.id.viewpager_latestnewslist);
				holder.viepager_addview = (AdView) itemView.findViewById(R.id.viepager_addview);
				holder.viewpager_loading = (ProgressBar) itemView.findViewById(R.id.viewpager_loading);
				holder.newadd_webview = (WebView) itemView.findViewById(R.id.newadd_webview);
				holder.newad_layout = (LinearLayout) itemView.findViewById(R.id.newad_layout);
				holder.googlead_layout = (LinearLayout) itemView.findViewById(R.id.googlead_layout);
				itemView.setTag(holder);
			}else{
				holder = (ViewHolder) itemView.getTag();
			}
			try {				
				String date_replace = datalist.get(position).feed_Date.replace("T", " ");
				holder.news_details_date_text.setText(date_replace);
				holder.news_details_title_text.setText(datalist.get(position).feed_Titel);
				imageLoader.getInstance().displayImage(datalist.get(position).feed_Image_link,holder.news_details_image, options ,new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
                        if (position == 0) {
							holder.viewpager_loading.setVisibility(View.GONE);
                        } else {
							holder.viewpager_loading.setVisibility(View.GONE);
                        }						
					}
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						// Maps each FailReason type to a short text; a type with no case leaves
						// message null.
						String message = null;
						switch (failReason.getType()) {
						case IO_ERROR:
							message = "Input/Output error";
							break;
						case DECODING_ERROR:
							message = "Image can't be decoded";
							break;
						case NETWORK_DENIED:
							message = "Downloads are denied";
							break;
						case OUT_OF_MEMORY:
							message = "Out Of Memory error";
							break;
						case UNKNOWN:
							message = "Unknown error";
							break;
						default:
							break;
						}

						// The toast uses the image view's context, so it does not depend on the
						// static activity field.
						Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
						holder.viewpager_loading.setVisibility(View.GONE);
					}
			        @Override
			        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			        	holder.viewpager_loading.setVisibility(View.GONE);
			        }
			    });

				try {
					callingbottom_ad(activity,holder.googlead_layout,holder.newad_layout,holder.newadd_webview);
				} catch (Exception e) {}
				try {
					holder.viewpager_latestnewslist.setAdapter(new Customadapter(activity, StoredObjects.video_list,"latestnews"));
				} catch (Exception e) {}
				Buttonclickmethod(holder.viewpager_whatsapp, "whats", datalist.get(position).feed_Titel, datalist.get(position).video_Main_link,activity);
				Buttonclickmethod(holder.viewpager_facebook, "fb", datalist.get(position).feed_Titel, datalist.get(position).video_Main_link,activity);
				Buttonclickmethod(holder.viewpager_googlepus, "google", datalist.get(position).feed_Titel, datalist.get(position).video_Main_link,activity);
				Buttonclickmethod(holder.viewpager_twitter, "twitter", datalist.get(position).feed_Titel, datalist.get(position).video_Main_link,activity);

				holder.youtube_webview.getSettings().setJavaScriptEnabled(true);
				holder.youtube_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
				holder.youtube_webview.setWebChromeClient(new WebChromeClient() {
				});
				holder.youtube_webview.loadUrl(datalist.get(position).video_Video_link);
				holder.youtube_webview.setClickable(false);
				holder.youtube_webview.setOnTouchListener(new View.OnTouchListener() {

				    @Override
				    public boolean onTouch(View arg0, MotionEvent arg1) {
				        return true;
				    }
				});

				holder.youtube_videoplay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						StoredObjects.video_id_play = datalist.get(position).video_Video_link;
						activity.startActivity(new Intent(activity,Youtube_newActivity.class));
					}
				});
				holder.viewpager_latestnewslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0,View arg1, int arg2, long arg3) {
						fragmentcallingmethod(arg2, new HomeVideoLatestVideoViewpager());
					}
				});
				holder.inner_morenews_text.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						fragmentcallingmethod(0, new VideoViewClass());
					}
				});

			} catch (Exception e) {
				Log.i("", "exception:::--"+e);
			}
			
			
		}

		// Single-image gallery page: loads gallery_image into viewpager_galleryimage and creates a
		// pinch-zoom detector for it.
		if (formtype.equalsIgnoreCase("photogallery")) {
			if (itemView == null) {
				holder = new ViewHolder();
				itemView = LayoutInflater.from(activity).inflate(R.layout.photogallery_listrow, null);
				holder.viewpager_galleryimage = (ImageView) itemView.findViewById(R.id.viewpager_galleryimage);
				holder.viewpager_loading = (ProgressBar) itemView.findViewById(R.id.viewpager_loading);
				itemView.setTag(holder);
			}else{
				holder = (ViewHolder) itemView.getTag();
			}
			try {
				Log.i("", "imagelink::::"+datalist.get(position).gallery_image);
				// The spinner is set to GONE in every callback here, so it is never shown while
				// the image loads.
				imageLoader.getInstance().displayImage(datalist.get(position).gallery_image,holder.viewpager_galleryimage, options ,new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
                        if (position == 0) {
							holder.viewpager_loading.setVisibility(View.GONE);
                        } else {
							holder.viewpager_loading.setVisibility(View.GONE);
                        }						
					}
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						holder.viewpager_loading.setVisibility(View.GONE);
					}
			        @Override
			        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			        	holder.viewpager_loading.setVisibility(View.GONE);
			        }
			    });
				
				try {
					 // A new detector replaces the static one on each photogallery page; its
					 // ScaleListener acts on whatever image the shared holder points to when a
					 // gesture arrives.
					 scaleGestureDetector = new ScaleGestureDetector(activity, new ScaleListener());
				} catch (Exception e) {
						Log.i("", "zoomexception:--"+e);
				}
			} catch (Exception e) {
			}
		}

		((ViewPager) container).addView(itemView);
		// The view itself serves as the page key, which is why isViewFromObject compares by
		// identity.
		return itemView;
	}

	/**
	 * Each form type with a matching case returns the list size, and any other form type,
	 * including photogallery12345, gives 0 pages. An empty list also gives 0, so instantiateItem
	 * is never called for it.
	 */
	@Override
	public int getCount() {
		if (formtype.equalsIgnoreCase("newsview")) {
			return datalist.size();
		}
		if (formtype.equalsIgnoreCase("feedview")) {
			return datalist.size();
		}
		if (formtype.equalsIgnoreCase("photogallery")) {
			return datalist.size();
		}
		if (formtype.equalsIgnoreCase("videoview")) {
			return datalist.size();
		}
		
		if (formtype.equalsIgnoreCase("videoview_teen")) {
			return datalist.size();
		}

		return 0;
	}

	/**
	 * instantiateItem returns the inflated view as the key, so a page belongs to a key exactly
	 * when they are the same object.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Removes the page view that instantiateItem added; the holder and static fields are left as
	 * they are.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		((ViewPager) container).removeView(view);
	}


	
	/**
	 * On each tap, copies link, title and type into static StoredUrls fields and starts URLShort,
	 * which reads them back later. A second tap before the first task finishes overwrites the
	 * fields, so both tasks share the newer values.
	 */
	public static void Buttonclickmethod(ImageView viewpager_whatsapp, final String type, final String title, final String link, final Context context) {
		viewpager_whatsapp.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View arg0) {
				  StoredUrls.sharelink = link;
				  StoredUrls.sharelink_title = title;
				  StoredUrls.sharelink_type = type;
				 // A new task is made per tap because an AsyncTask instance can execute only once.
				 new URLShort().execute();
			  }
		  });	
	}

	/**
	 * Shortens StoredUrls.sharelink off the main thread, then on the main thread hands the link to
	 * sharemethod_two with the stored type and title through the static activity.
	 */
	public static class URLShort extends AsyncTask<String, String, JSONObject> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(String... args) {
			// Posts the current share link to StoredUrls.address via URLShortener; the returned
			// JSON is expected to hold the short link under "id".
			return new URLShortener().getJSONFromUrl(StoredUrls.address, StoredUrls.sharelink);
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			// A non-null response carrying "id" shares that link. A null response, or one without
			// "id", shares the original link unchanged.
			try {
				if (json != null) {
					StoredUrls.sharelink = json.getString("id");
					sharemethod_two(StoredUrls.sharelink_type, activity,StoredUrls.sharelink_title,StoredUrls.sharelink);
				}else {
					sharemethod_two(StoredUrls.sharelink_type,activity, StoredUrls.sharelink_title,StoredUrls.sharelink);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// On a JSON error or any other exception, the full message text is also kept in
				// StoredUrls.sharelink_messages before sharing the unshortened link.
				StoredUrls.sharelink_messages = StoredUrls.sharelink_title+ "\n"+ StoredUrls.sharelink + "\nVia V6 News";
				sharemethod_two(StoredUrls.sharelink_type, activity, StoredUrls.sharelink_title,	StoredUrls.sharelink);
			}catch (Exception e) {
				StoredUrls.sharelink_messages = StoredUrls.sharelink_title+ "\n"+ StoredUrls.sharelink + "\nVia V6 News";
				sharemethod_two(StoredUrls.sharelink_type, activity, StoredUrls.sharelink_title,	StoredUrls.sharelink);
			}
		}
	}

	/**
	 * Builds the share text and sends it to the app chosen by type, matched in any case: "whats",
	 * "fb", "google" or "twitter". Any other type sends nothing.
	 */
	public static void sharemethod_two(String type,Activity activity,String title,String ShortUrl_new) {
		Log.i("StoredUrls.sharelink", "StoredUrls.sharelink:mm--"+ type);
		// The message is the title, the link and a fixed trailer, one per line: title "Budget"
		// with link "x" becomes "Budget\nx\n" followed by the trailer.
		String Message = title+"\n"+ ShortUrl_new + "\n"+"Via V6 News";
		if (type.equalsIgnoreCase("whats")) {
			whatsappshare(Message,"com.whatsapp", "Whatsapp", activity);
		}
		if (type.equalsIgnoreCase("fb")) {
			whatsappshare(Message,"com.facebook.katana", "Facebook", activity);
		}
		if (type.equalsIgnoreCase("google")) {
			whatsappshare(Message,"com.google.android.apps.plus","GooglePlus", activity);
		}
		if (type.equalsIgnoreCase("twitter")) {
			whatsappshare(Message,"com.twitter.android","Twitter", activity);
		}
	}
	
	/**
	 * Sends msg as plain text through ACTION_SEND, limited to the one installed package named by
	 * Package.
	 */
	public static void whatsappshare(String msg,String Package, String Apptype, Context context) {
		Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
		whatsappIntent.setType("text/plain");
		// setPackage skips the chooser; if that package is not installed, startActivity throws
		// ActivityNotFoundException.
		whatsappIntent.setPackage(Package);
		whatsappIntent.putExtra(Intent.EXTRA_TEXT, msg);

		try {
			context.startActivity(whatsappIntent);
		} catch (android.content.ActivityNotFoundException ex) {
			// Apptype is only used to build this message when the target app is missing.
			Toast.makeText(context, Apptype + " have not been installed.",Toast.LENGTH_SHORT).show();
		}
	}	

	/**
	 * Replaces the content of frame_container with fragment, passing arg2 as the int argument
	 * "page_position", and adds the change to the back stack so Back returns to the pager.
	 */
	public void fragmentcallingmethod(int arg2, Fragment fragment) {
		FragmentManager fm = activity.getFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		// The result of this lookup is discarded, so it has no effect on the transaction.
		fm.findFragmentByTag("fragment_test");
		fragmentTransaction.replace(R.id.frame_container, fragment);
		fragmentTransaction.addToBackStack("my_fragment");
		Bundle data = new Bundle();
		data.putInt("page_position", arg2); 
		// Arguments are set before commit, since setArguments must run before the fragment is
		// attached.
		fragment.setArguments(data);
		fragmentTransaction.commit();		
	}

	/**
	 * Scales the current holder's gallery image on pinch gestures through the shared static
	 * matrix.
	 */
	public static class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
              // Clamps the gesture's scale factor to the range 0.1 to 5.0: 7.0 becomes 5.0, 0.05
              // becomes 0.1 and 1.2 stays 1.2.
              float mScaleFactor = Math.max(0.1f, Math.min(detector.getScaleFactor(), 5.0f));
              // setScale replaces the whole matrix, so each event sets an absolute scale from this
              // event's factor rather than multiplying onto the previous one.
              matrix.setScale(mScaleFactor, mScaleFactor);
              holder.viewpager_galleryimage.setImageMatrix(matrix);
              return true;
        }
  }
	
	 /**
	  * Decodes a resource through ScalingUtilities, sized toward dstWidth by dstHeight with the
	  * FIT rule, scales it to fit that box and shows it in imageView.
	  */
	 public void fitButtonPressed(ImageView imageView, int dstWidth, int dstHeight) {
		 Bitmap unscaledBitmap = ScalingUtilities.decodeResource(activity.getResources(), 0, dstWidth, dstHeight, ScalingUtilities.ScalingLogic.FIT);
		 Bitmap scaledBitmap = ScalingUtilities.createScaledBitmap(unscaledBitmap, dstWidth, dstHeight,ScalingUtilities.ScalingLogic.FIT);
		 // The intermediate bitmap is recycled only after the scaled copy has been made from it,
		 // freeing its pixel memory.
		 unscaledBitmap.recycle();
		 imageView.setImageBitmap(scaledBitmap);
	 }

	 
		/**
		 * Sets up the two bottom ad slots from the first entry of StoredObjects.addetails_array.
		 * Each slot is shown only when its status equals "active" in any case and is hidden
		 * otherwise. An empty array throws on get(0) and is logged, leaving both layouts as they
		 * were.
		 */
		public  void callingbottom_ad(Context context, LinearLayout googlead_layout, LinearLayout newad_layout, WebView newadd_webview) {
			  try {
				Log.i("", "::::::::::::"+StoredObjects.addetails_array.get(0).g_middle_ad_code);
				try {
					// For an active Google slot, a fresh banner AdView replaces any earlier child
					// of googlead_layout, so rebinding never stacks banners.
					if ((StoredObjects.addetails_array.get(0).g_middle_ad_status.equalsIgnoreCase("active"))) {
						 googlead_layout.setVisibility(View.VISIBLE);
						  AdRequest request = new AdRequest.Builder().build();
						  googlead_layout.removeAllViews();
						  com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(context);
						  googlead_layout.addView(mAdView);
						  // The ad unit id and size are set before loadAd, which needs both. A new
						  // AdView is made on each call because its unit id can be set only once.
						  mAdView.setAdUnitId(StoredObjects.addetails_array.get(0).g_middle_ad_code);
						  mAdView.setAdSize(AdSize.BANNER);
						  mAdView.loadAd(request);
						}else{
							googlead_layout.setVisibility(View.GONE);
						}
					
					// The self-served slot gets full width and the height from self_height, then
					// its WebView loads self_url.
					if ((StoredObjects.addetails_array.get(0).self_ad_status.equalsIgnoreCase("active"))) {
						newad_layout.setVisibility(View.VISIBLE);
						  LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								  LinearLayout.LayoutParams.MATCH_PARENT,Integer.parseInt(StoredObjects.addetails_array.get(0).self_height));
						  newad_layout.setLayoutParams(lp);
						  newadd_webview.loadUrl(StoredObjects.addetails_array.get(0).self_url);
						}else{
							newad_layout.setVisibility(View.GONE);
						}
				}catch(IllegalStateException e){ 
					Log.i("Ad_exception", "Ad_exception:--"+e);
				}catch(IllegalArgumentException e){ 
					Log.i("Ad_exception", "Ad_exception:--"+e);
				}catch(Exception e){ 
					Log.i("Ad_exception", "Ad_exception:--"+e);
				}
			} catch (Exception e) {
				Log.i("Ad_exception", "Ad_exception:--"+e);
			}
		  }

		/**
		 * Fetches the first page of featured videos from innerfeed_url, shows the progress bar
		 * while the request runs, and on a "200" status parses the result and rebinds the shared
		 * holder's list to StoredObjects.video_list.
		 */
		public class GetLatestVideos extends AsyncTask<String, String, String> {
			String strResult = "";
			@Override
			protected void onPreExecute() {
				ProgressBar_class.Progressbarshow(activity);
			}

			@Override
			protected String doInBackground(String... params) {
				// Posts three form fields, cat=featured, lng=others and pg_num=1; the ArrayList
				// grows past its initial capacity of 2 as needed.
				try {
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
							2);
					nameValuePairs.add(new BasicNameValuePair("cat",
							"featured"));
					nameValuePairs.add(new BasicNameValuePair("lng",
							"others"));
					nameValuePairs.add(new BasicNameValuePair("pg_num",
							"1")); 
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
				// The progress bar is only cancelled for a non-null result; a null result leaves
				// it showing.
				if (result != null) {
					ProgressBar_class.Progressbarcancel(activity);
				}

				try {
					// A null or empty result becomes new JSONObject(""), which throws a
					// JSONException that the catch below prints.
					JSONObject jsonObject2 = new JSONObject(result == null ? "" : result);
					String status = jsonObject2.getString("status");
					// Only the string status "200" updates the list; any other status leaves the
					// list as it was.
					if (status.equalsIgnoreCase("200")) {
						String result_ = jsonObject2.getString("result");
						JsonParsing.getVideosJsonData(result_);
						// Binds the shared holder, so the list that changes belongs to whichever
						// page was instantiated last, using the "mainnews" row type.
						holder.viewpager_latestnewslist.setAdapter(new Customadapter(activity, StoredObjects.video_list,"mainnews"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
}
