/*
 * Shows a swipeable, zoomable gallery of the images in StoredObjects.gallery_list_inner, opening
 * at the page passed as page_position. The four share icons are wired once to the title and main
 * link of the gallery_list entry at page_position_before, so they share that entry rather than the
 * photo on screen. Each page change reports the shown image URL through SideMenu.addanalyticsdata.
 * The inner TouchImageAdapter writes its list, activity and mode into static fields of the
 * fragment and initializes the shared ImageLoader singleton. Because of this, the static fields
 * and the static pager reference hold whatever the most recently built instance set.
 */
package com.FenleZo.categoryfragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.FenleZo.R;
import com.FenleZo.SideMenu;
import com.FenleZo.custom.Customadapter;
import com.FenleZo.custom.ExtendedViewPager;
import com.FenleZo.custom.MyViewPagerAdapter;
import com.FenleZo.custom.TouchImageView;
import com.FenleZo.storedobject.Dumpdata;
import com.FenleZo.storedobject.StoredObjects;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class PhotoGalleryViewpager extends Fragment {
	
	/**
	 * pos is the page to open and pos_before the gallery_list index used for sharing; both stay 0
	 * without arguments.
	 */
	int pos;
	int pos_before;
	ImageView newsdetails_left_btn;
	ImageView newsdetails_right_btn;
	ImageView viewpager_whatsapp;
	ImageView viewpager_facebook;
	ImageView viewpager_googlepus;
	ImageView viewpager_twitter;
	TextView newsdetails_left_btn___;
	TouchImageAdapter myViewPagerAdapter;
	public LayoutInflater layoutInflater;
	static Activity activity;
	static String formtype;
	public static ViewHolder holder;
	DisplayImageOptions options;
	static ImageLoader imageLoader;
	static ArrayList<Dumpdata> datalist = new ArrayList<Dumpdata>();
	static ImageLoadingListener animateFirstListener = new Customadapter.AnimateFirstDisplayListener();
	ArrayList<Dumpdata> newslist = new ArrayList<Dumpdata>();
	/**
	 * Static, so it refers to the pager of the most recently created view of this fragment.
	 */
	public static ExtendedViewPager viewpager_photogallery;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.newphotogallery_viewpager,
				container, false);
		// Records the current screen name in shared state that other code can read.
		StoredObjects.class_hintname="photo_gallery";
		Bundle bundle = getArguments();
		Log.i("hos_id","hos_id:--"+bundle);
		if (bundle != null) {			
			pos=bundle.getInt("page_position",0);			
			pos_before=bundle.getInt("page_position_before",0);
			Log.i("hos_id","hos_id:--"+StoredObjects.gallery_list_inner.size());			
		}
		// Must follow reading the arguments, because initialization indexes gallery_list with
		// pos_before and ViewPagerAdapter selects pos.
		initialization(rootView);
		ViewPagerAdapter();
		return rootView;
	}

	private void initialization(View rootView) {	
		viewpager_photogallery				=	(ExtendedViewPager)rootView.findViewById(R.id.viewpager_photogallery);
		viewpager_whatsapp					=	(ImageView)rootView.findViewById(R.id.viewpager_whatsapp);
		viewpager_facebook					=	(ImageView)rootView.findViewById(R.id.viewpager_facebook);
		viewpager_googlepus					=	(ImageView)rootView.findViewById(R.id.viewpager_googlepus);
		viewpager_twitter					=	(ImageView)rootView.findViewById(R.id.viewpager_twitter);
		newsdetails_left_btn				=	(ImageView)rootView.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn				=	(ImageView)rootView.findViewById(R.id.newsdetails_right_btn);
		newsdetails_left_btn___				=	(TextView)rootView.findViewById(R.id.newsdetails_left_btn___);
		newslist.clear();
		for (int i = 0; i < 10; i++) {
			Dumpdata ad=new Dumpdata();
			ad.newsheading="news title";
			newslist.add(ad);
		}	
		// Each call binds one icon, with a key naming the channel, to the same title and link.
		// pos_before must be a valid index into gallery_list, or view creation throws here.
		MyViewPagerAdapter.Buttonclickmethod(viewpager_whatsapp,"whats", StoredObjects.gallery_list.get(pos_before).gallery_Titel,StoredObjects.gallery_list.get(pos_before).gallery_Mainlink, getActivity());
		MyViewPagerAdapter.Buttonclickmethod(viewpager_facebook,"fb", StoredObjects.gallery_list.get(pos_before).gallery_Titel,StoredObjects.gallery_list.get(pos_before).gallery_Mainlink, getActivity());
		MyViewPagerAdapter.Buttonclickmethod(viewpager_googlepus,"google", StoredObjects.gallery_list.get(pos_before).gallery_Titel,StoredObjects.gallery_list.get(pos_before).gallery_Mainlink, getActivity());
		MyViewPagerAdapter.Buttonclickmethod(viewpager_twitter,"twitter", StoredObjects.gallery_list.get(pos_before).gallery_Titel,StoredObjects.gallery_list.get(pos_before).gallery_Mainlink, getActivity());
		
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Log.i("v","viewpager_count"+(viewpager_photogallery.getCurrentItem() - 1));
				// On the first page the left arrow pops the back stack instead of moving back.
				if(viewpager_photogallery.getCurrentItem()==0){						
					getFragmentManager().popBackStack();
				}else{
				viewpager_photogallery.setCurrentItem(viewpager_photogallery.getCurrentItem()-1);
				}
				} catch (Exception e) {
				}
			}
		});

		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// Only steps forward; this screen loads no further pages, so it stays within
					// the list already held.
					viewpager_photogallery.setCurrentItem(viewpager_photogallery.getCurrentItem()+1);
					Log.i("","viewpager_position:--"+viewpager_photogallery.getCurrentItem()+"::"+StoredObjects.gallery_list_inner.size());
				} catch (Exception e) {
				}
			}
		});

		newsdetails_left_btn___.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					// Leaves the screen whichever page is showing.
					getActivity().getFragmentManager().popBackStack();
			}
		});
		
		viewpager_photogallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {				
				try {
					// arg0 is the newly selected index into the inner list; a failure, such as an
					// out-of-range index, is only logged.
					SideMenu.addanalyticsdata(StoredObjects.gallery_list_inner.get(arg0).gallery_image);
				} catch (Exception e) {
					Log.i("","viewpager_position:--<>2<ERRR>2<>"+e);
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	private void ViewPagerAdapter() {
		myViewPagerAdapter  	=	new TouchImageAdapter(getActivity(),StoredObjects.gallery_list_inner,"photogallery");
		viewpager_photogallery.setAdapter(myViewPagerAdapter);
		// Goes to page 0 first and then to pos, ignoring any exception from the second call.
		viewpager_photogallery.setCurrentItem(0);
		try {
			viewpager_photogallery.setCurrentItem(pos);
		} catch (Exception e) {
		}	
	}	
	/**
	 * Static holder for page views; this class fills only viewpager_galleryimage and
	 * viewpager_loading.
	 */
	public static class ViewHolder{		
		ProgressBar viewpager_loading;
		TextView news_details_title_text,news_details_date_text,news_details_content_text;
		ImageView news_details_image;
		TextView inner_latestnews_text,inner_morenews_text;
		AdView viepager_addview;
		ListView viewpager_latestnewslist;
		LinearLayout mainfeed_view_layout;
		LinearLayout youtube_videoplay;
		LinearLayout youtube_videoplay_main;
		WebView youtube_webview;
		LinearLayout newad_layout;
		LinearLayout googlead_layout;
		WebView newadd_webview;
		LinearLayout gallery_list_lay;
		TouchImageView viewpager_galleryimage;
		ImageView photogallery_imageview;
		GridView gallery_listview;
	}

	class TouchImageAdapter extends PagerAdapter {
		/**
		 * Three fixed drawables that give the page count when the mode is not photogallery.
		 */
		private int[] images={R.drawable.action_logo,R.drawable.ic_launcher,R.drawable.ic_launcher};

		public TouchImageAdapter(Activity photo,ArrayList<Dumpdata> datalist2,String type) {
			// Assigns the fragment's static fields, so all instances share the last list, activity
			// and mode passed in.
			datalist=datalist2;
			activity=photo;
			formtype=type;
			// The app icon shows while loading, for an empty URI and on failure. Images are cached
			// on disk, scaled exactly, decoded as RGB_565 and faded in over 300 ms.
			options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.v6appicon)
					.showImageOnLoading(R.drawable.v6appicon)
					.showImageOnFail(R.drawable.v6appicon).resetViewBeforeLoading(true)
					.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
					.displayer(new FadeInBitmapDisplayer(300)).build();
			imageLoader 		= 	ImageLoader.getInstance();
			// The loader is initialized with a default configuration built from the activity only
			// when an activity was passed.
			if(activity!=null){
				imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
			}
		}
		@Override
		public int getCount() {
			// In photogallery mode the count follows the list; for example, 12 images give 12
			// pages.
			return formtype.equalsIgnoreCase("photogallery")?datalist.size():images.length;
		}

		@Override
		public View instantiateItem(final ViewGroup container, final int position) {	
			layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// convertView is null on every call, so each position inflates a fresh zoom layout and
			// a new holder, stored both as the view tag and in the static holder field.
			View convertView = null;
			if (formtype.equalsIgnoreCase("photogallery")){
				if (convertView == null) {
					holder 							= 	new ViewHolder();
					LayoutInflater inflater 		=	LayoutInflater.from(activity);
					convertView 					= 	inflater.inflate(R.layout.photo_viepwger_zoom, null);
					holder.viewpager_galleryimage	=	(TouchImageView)convertView.findViewById(R.id.viewpager_galleryimage);
					holder.viewpager_loading		=	(ProgressBar)convertView.findViewById(R.id.viewpager_loading);
					convertView.setTag(holder);
				} else {
					holder 							= 	(ViewHolder) convertView.getTag();
				}	
				try {
					Log.i("","imagelink::::"+datalist.get(position).gallery_image);
					// All three callbacks hide the spinner, so it disappears as soon as loading
					// starts, whatever the outcome. An exception while starting the load is
					// ignored and the page stays empty.
					imageLoader.getInstance().displayImage(datalist.get(position).gallery_image, holder.viewpager_galleryimage, options,new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							if(position==0)
								holder.viewpager_loading.setVisibility(View.GONE);
							else
								holder.viewpager_loading.setVisibility(View.GONE);
						}
						@Override
						public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
							holder.viewpager_loading.setVisibility(View.GONE);
						}
						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
							holder.viewpager_loading.setVisibility(View.GONE);
						}
					});
				} catch (Exception e) {
				}
			}
			((ViewPager) container).addView(convertView);
			return convertView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem returned as this page's key once the pager
			// drops it.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are matched by identity, since instantiateItem returns the view itself as the
			// key.
			return view == object;
		}
	}
}
