/*
 * Binds a list of Dumpdata records to list or grid rows, choosing the layout and fields from a
 * formtype string set at construction, and loads remote images through the Universal Image Loader
 * singleton. getView inflates the matching layout for a new row, keeps its child views in a
 * ViewHolder stored as the tag, and fills them from the record at that position. All image loads
 * share one set of display options and one listener, which fades an image in only the first time
 * its URI finishes loading. The static sectionHeader set decides which positions report the
 * separator view type.
 */
package com.FenleZo.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.FenleZo.R;
import com.FenleZo.storedobject.Dumpdata;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

public class Customadapter extends BaseAdapter {
	public static final int TYPE_ITEM = 0;
	/**
	 * Holds the holder of the row being bound; every branch of getView reassigns it before use, so
	 * it carries nothing from one call to the next.
	 */
	ViewHolder holder;
	Activity activity;
	ArrayList<Dumpdata> datalist;
	String formtype;
	public static final int TYPE_SEPARATOR = 1;
	/**
	 * Static, so its positions are shared by every instance of this adapter.
	 */
	public static TreeSet<Integer> sectionHeader = new TreeSet<Integer>();
	DisplayImageOptions options;
	protected ImageLoader imageLoader ;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private HashMap<Integer, String> editTextList = new HashMap<Integer, String>();
	private String[] arrTemp;

	/**
	 * d and formtype must be non-null because getCount and getView use them without checks. A null
	 * activity skips only the loader setup; getView still passes activity to LayoutInflater.from
	 * to inflate rows.
	 */
	public Customadapter(Activity a, ArrayList<Dumpdata> d, String formtype) {
		activity = a;
		datalist = d;
		this.formtype = formtype;

		// The app icon shows while an image loads, when its URI is empty and when loading fails.
		// Images are cached in memory and on disk, EXIF orientation is applied, and a corner
		// radius of 0 leaves the corners square.
		this.options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.v6appicon) // resource
        .showImageForEmptyUri(R.drawable.v6appicon) // resource
        .showImageOnFail(R.drawable.v6appicon) // resource
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .displayer(new RoundedBitmapDisplayer(0)) 
        .build();
		
		this.imageLoader = ImageLoader.getInstance();
		if(a != null){
		this.imageLoader.init(ImageLoaderConfiguration.createDefault((a)));
		}

	}

	/**
	 * Each of the nine listed formtypes gives datalist.size(); any other gives zero, so no rows
	 * are shown.
	 */
	@Override
	public int getCount() {
		int count = 0;
		if (formtype.equalsIgnoreCase("feed")) {
			count = datalist.size();
		} else if (formtype.equalsIgnoreCase("feednew")) {
			count = datalist.size();
		} else if (formtype.equalsIgnoreCase("settings")) {
			count = datalist.size();
		} else if (formtype.equalsIgnoreCase("mainnews")) {
			count = datalist.size();
		} else if (formtype.equalsIgnoreCase("mainnews_")) {
			count = datalist.size();
		} else if (formtype.equalsIgnoreCase("latestnews")) {
			count = datalist.size();
		} else if (formtype.equalsIgnoreCase("gallery")) {
			count = datalist.size();
		} else if (formtype.equalsIgnoreCase("gallery_list")) {
			count = datalist.size();
		} else if (formtype.equalsIgnoreCase("gallery_list_thumb")) {
			count = datalist.size();
		}
		return count;
	}

	/**
	 * Returns null for every position, so records must be read from datalist and not through this
	 * adapter.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Positions in sectionHeader report TYPE_SEPARATOR and all others TYPE_ITEM, the two types
	 * declared by getViewTypeCount; getView itself picks the layout from formtype alone.
	 */
	@Override
	public int getItemViewType(int position) {
		return sectionHeader.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	/**
	 * At most one branch runs, because each test compares the whole formtype string. In a branch,
	 * a null convertView leads to a new inflated layout and holder, and a reused row supplies its
	 * holder through getTag. An unmatched formtype returns convertView as passed in.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (formtype.equalsIgnoreCase("feed")) {
			
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.listitemtwo, null);
				holder.content = (TextView) convertView
						.findViewById(R.id.filmtext);
				holder.image = (ImageView) convertView.findViewById(R.id.flmimg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				
				
				holder.content.setText(datalist.get(position).title);
				// getInstance is static, so this reaches the same singleton set up in the
				// constructor. The load runs asynchronously with the shared options and listener.
				imageLoader.getInstance()
				.displayImage(datalist.get(position).image, holder.image, options,
						animateFirstListener);
				
			} catch (NullPointerException e) {
			} catch (IllegalStateException f) {
			} catch (IllegalArgumentException e) {
			}  catch (RuntimeException err) {
			}
		}
		if (formtype.equalsIgnoreCase("feednew")) {
			
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.listitemtwo, null);
				holder.content = (TextView) convertView
						.findViewById(R.id.filmtext);
				holder.image = (ImageView) convertView.findViewById(R.id.flmimg);
				holder.filmtext_date = (TextView) convertView
						.findViewById(R.id.filmtext_date);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			try {
				holder.content.setText(datalist.get(position).feed_Titel);
				// Each 'T' becomes a space, so a date and time joined by T read as two words. A
				// null feed_Date throws here and is swallowed, which skips the date and the image.
				String feed_date = datalist.get(position).feed_Date.replace("T", " ");
				
		holder.filmtext_date.setText(feed_date);
				
				
				imageLoader.getInstance()
				.displayImage(datalist.get(position).feed_Image_link, holder.image, options,
						animateFirstListener);
			} catch (NullPointerException e) {
			} catch (IllegalStateException f) {
			} catch (IllegalArgumentException e) {
			}  catch (RuntimeException err) {
			}
		}
		if (formtype.equalsIgnoreCase("settings")) {
			
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.settings_listrow, null);
				//Locate the views in settings_listrow.xml
				holder.settings_icon = (ImageView) convertView
						.findViewById(R.id.settings_icon);
				holder.settings_on_off = (ImageView)convertView.findViewById(R.id.settings_on_off);
				holder.text_newtitle = (TextView) convertView.findViewById(R.id.text_newtitle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			//Set the results into TextViews

			holder.text_newtitle.setText(datalist.get(position).settings_name);
			// The title above and this icon are set outside the try blocks, so an exception from
			// either leaves getView.
			holder.settings_icon.setImageResource(datalist.get(position).settings_icon);
			try {
				
					try {
						if(position == 0 || position == 1 || position == 2){
							holder.settings_on_off.setVisibility(View.VISIBLE);
						}else{
							holder.settings_on_off.setVisibility(View.INVISIBLE);
						}
						
						Log.i("", "data_on_off:--"+position+":::"+datalist.get(position).btn_on_off);
						// The toggle shows only on positions 0 to 2. There "on", in any case,
						// gives switch_on and anything else switch_off. Later rows still get
						// telugu_btn or english_btn, but the image stays INVISIBLE. For example,
						// position 4 with "off" gets english_btn, hidden.
						if(datalist.get(position).btn_on_off.equalsIgnoreCase("on")){
							if(position == 0 || position == 1 || position == 2){
								holder.settings_on_off.setImageResource(R.drawable.switch_on);
							}else{
								holder.settings_on_off.setImageResource(R.drawable.telugu_btn);
							}
						}else{
							if(position == 0 || position == 1 || position == 2){
								holder.settings_on_off.setImageResource(R.drawable.switch_off);
							}else{
								holder.settings_on_off.setImageResource(R.drawable.english_btn);
							}	
							
						}
			    
					} catch (NullPointerException npe) {
					} catch (IllegalStateException e) {
					} catch (IllegalArgumentException e) {
					}
			} catch (android.os.NetworkOnMainThreadException e) {
			} catch (RuntimeException err) {
			}
		}
		// mainnews and mainnews_ bind the same way: feed_Titel becomes the grid text and
		// feed_Image_link is loaded into the grid image. Any exception is logged and the row is
		// still returned.
		if (formtype.equalsIgnoreCase("mainnews")) {
			
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.imagelistitems, null);
				//Locate the views in imagelistitems.xml
				holder.home_mainnews_grid_text = (TextView) convertView
						.findViewById(R.id.home_mainnews_grid_text);
				holder.home_mainnews_grid_image = (ImageView)convertView.findViewById(R.id.home_mainnews_grid_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			//Set the results into TextViews
			try{
				holder.home_mainnews_grid_text.setText(datalist.get(position).feed_Titel);
				imageLoader.getInstance()
				.displayImage(datalist.get(position).feed_Image_link, holder.home_mainnews_grid_image, options,
						animateFirstListener);
				}
				catch(Exception e){
					Log.i("", "mainnews_exception:--"+e);
				}
		}
		if(formtype.equalsIgnoreCase("mainnews_")){
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.imagelistitems, null);
				//Locate the views in imagelistitems.xml
				holder.home_mainnews_grid_text = (TextView) convertView
						.findViewById(R.id.home_mainnews_grid_text);
				holder.home_mainnews_grid_image = (ImageView)convertView.findViewById(R.id.home_mainnews_grid_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try{
				holder.home_mainnews_grid_text.setText(datalist.get(position).feed_Titel);
				imageLoader.getInstance()
				.displayImage(datalist.get(position).feed_Image_link, holder.home_mainnews_grid_image, options,
						animateFirstListener);
				}catch(Exception e){
					Log.i("", "mainnews_exception:--"+e);
				}
		}
		// Only the title view is found and set, and a failure while setting it is dropped.
		if(formtype.equalsIgnoreCase("latestnews")){
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.latestnews_listrow, null);
				//Locate the views in latestnews_listrow.xml
				holder.latestnews_title_text = (TextView) convertView
						.findViewById(R.id.latestnews_title_text);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			//Set the results into TextViews
				try{
					holder.latestnews_title_text.setText(datalist.get(position).feed_Titel);
				}catch(Exception e){
				}
		}if(formtype.equalsIgnoreCase("gallery")){
			
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.gallery_grid_listrow,null);
				holder.gallery_image_view = (ImageView) convertView
						.findViewById(R.id.gallery_image_view);
				convertView.setTag(holder);
				
			} else {
				holder = (ViewHolder) convertView.getTag();
				
			}
			
			try{
				imageLoader.getInstance()
				.displayImage(datalist.get(position).gallery_image, holder.gallery_image_view, options,
						animateFirstListener);
				
				}catch(Exception e){
				}
			
		}
			// Album rows reuse the listitemtwo layout, show gallery_Titel and hide the date view
			// with GONE so it takes no space.
			if(formtype.equalsIgnoreCase("gallery_list")){
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = LayoutInflater.from(activity).inflate(
							R.layout.listitemtwo, null);
					holder.content = (TextView) convertView
							.findViewById(R.id.filmtext);
					holder.image = (ImageView) convertView.findViewById(R.id.flmimg);
					holder.filmtext_date = (TextView) convertView
							.findViewById(R.id.filmtext_date);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// An empty gallery_Image_gallery list throws IndexOutOfBoundsException, a
				// RuntimeException caught below, so the title is set but no image load starts.
				try {
					
					
					holder.content.setText(datalist.get(position).gallery_Titel);
					holder.filmtext_date.setVisibility(View.GONE);
					// Each album row shows its album's first image.
					imageLoader.getInstance()
					.displayImage(datalist.get(position).gallery_Image_gallery.get(0).gallery_image, holder.image, options,
							animateFirstListener);
					
				} catch (NullPointerException e) {
				} catch (IllegalStateException f) {
				} catch (IllegalArgumentException e) {
				}  catch (RuntimeException err) {
				}
				}
				 // Same layout as gallery_list, but each record is a single picture, so its own
				 // gallery_image is loaded.
				 if(formtype.equalsIgnoreCase("gallery_list_thumb")){
					if (convertView == null) {
						holder = new ViewHolder();
						convertView = LayoutInflater.from(activity).inflate(
								R.layout.listitemtwo, null);
						holder.content = (TextView) convertView
								.findViewById(R.id.filmtext);
						holder.image = (ImageView) convertView.findViewById(R.id.flmimg);
						holder.filmtext_date = (TextView) convertView
								.findViewById(R.id.filmtext_date);
						convertView.setTag(holder);
					} else {
						holder = (ViewHolder) convertView.getTag();
					}
					try {
						
						
						holder.content.setText(datalist.get(position).gallery_Titel);
						holder.filmtext_date.setVisibility(View.GONE);
						imageLoader.getInstance()
						.displayImage(datalist.get(position).gallery_image, holder.image, options,
								animateFirstListener);
						
					} catch (NullPointerException e) {
					} catch (IllegalStateException f) {
					} catch (IllegalArgumentException e) {
					}  catch (RuntimeException err) {
					}
					}
		return convertView;
	}
	
/**
 * One holder type serves every form; each form fills only the views its layout has and leaves the
 * rest null.
 */
public static class ViewHolder {
		
		
		ImageView image;
		ImageView home_mainnews_grid_image;
		TextView home_mainnews_grid_text;
		TextView text_newtitle,filmtext_date;
		ImageView settings_icon;
		ImageView settings_on_off;
		TextView content;
		TextView  latestnews_title_text;
		ImageView gallery_image_view;
	}
/**
 * Fades an image in over 500 ms the first time its URI loads with a bitmap, then records the URI
 * so later loads of it, from any adapter, show without the fade.
 */
public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

	/**
	 * Static and wrapped by Collections.synchronizedList, so all listeners share one list and each
	 * access is synchronized; this class only adds to it, and contains scans it entry by entry.
	 */
	static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(imageUri);
			}
		}
	}
}
}
