/*
 * Adapts a list of Dumpdata records to list rows in one of two modes chosen by the formtype
 * string, "feed" or "settings", matched ignoring case; any other mode reports zero rows. The
 * constructor builds one set of image display options and initializes the singleton Universal
 * Image Loader. getView reuses recycled rows through a ViewHolder stored as each row view's tag.
 * Feed images load asynchronously, and AnimateFirstDisplayListener fades a URI in only the first
 * time it finishes loading in the process. Row view types come from the static sectionHeader set,
 * which every adapter instance shares.
 */
package com.FenleZo.storedobject;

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
	Activity activity;
	ViewHolder holder;
	protected ImageLoader imageLoader;
	String formtype;
	private String[] arrTemp;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Static, so positions added here mark separators for every Customadapter instance at once;
	 * getItemViewType reads it.
	 */
	public  static TreeSet<Integer> sectionHeader = new TreeSet<Integer>();
	public static final int TYPE_ITEM = 0;
	public static final int TYPE_SEPARATOR = 1;
	DisplayImageOptions options;
	ArrayList<Dumpdata> datalist;
	private HashMap<Integer, String> editTextList = new HashMap<Integer, String>();
   public Customadapter(Activity activity,ArrayList<Dumpdata> serviceTypesArray,String formtype)
	{
		this.activity = activity;
		this.datalist = serviceTypesArray;
		this.formtype=formtype;
		
		// Loading, empty URI and failure all show the launcher icon; images are cached in memory
		// and on disk and EXIF orientation is applied, and a corner radius of 0 gives square
		// corners.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.build();

		// ImageLoader is a process-wide singleton; init is skipped when activity is null because
		// the default configuration is built from a Context.
		imageLoader = ImageLoader.getInstance();
		if (activity != null) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
		}
	}
   
   

	@Override
	public int getCount() {
		// Both known modes report the full list size, while any other mode string yields 0, so the
		// list shows nothing; formtype must be non-null or this throws.
		if(formtype.equalsIgnoreCase("feed"))
		{
			return datalist.size();
		}else if(formtype.equalsIgnoreCase("settings"))
		{
			return datalist.size();
		}else
		{
			return 0;
		}
		
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public int getItemViewType(int position) {

		// For example, if sectionHeader holds {0, 5}, positions 0 and 5 report TYPE_SEPARATOR (1)
		// and every other position TYPE_ITEM (0).
		return sectionHeader.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover both type constants, because ListView recycles views per type and each type
		// value must be below this count.
		return 2;
	}

	@SuppressLint("NewApi")

	@Override
	public View getView(final int position,  View convertView, ViewGroup parent) {
		// "feed" rows show a title and an image, "settings" rows a name and a switch.
		if(formtype.equalsIgnoreCase("feed"))
		{
			// A row is inflated only when no recycled view is offered; the holder caches the child
			// views so findViewById runs once per row view.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.listitemtwo,null);
				holder.content = (TextView) convertView.findViewById(R.id.filmtext);
				holder.image = (ImageView) convertView.findViewById(R.id.flmimg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.content.setText(datalist.get(position).title);
			imageLoader.displayImage(datalist.get(position).image, holder.image, options, animateFirstListener);
		}
		if(formtype.equalsIgnoreCase("settings"))
		{
			
			if (convertView == null) {
				holder = new ViewHolder();
				
				convertView = LayoutInflater.from(activity).inflate(R.layout.settings_listrow,null);
				holder.settings_icon = (ImageView) convertView.findViewById(R.id.settings_icon);
				holder.settings_on_off = (ImageView) convertView.findViewById(R.id.settings_on_off);
				holder.text_newtitle = (TextView) convertView.findViewById(R.id.text_newtitle);
				
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			
			holder.text_newtitle.setText(datalist.get(position).settings_name);
			// Only positions 0 to 2 show the toggle image; later rows set it INVISIBLE, which
			// keeps its space in the row layout.
			if(position==0 ||position==1 || position==2)	
			{
				holder.settings_on_off.setVisibility(View.VISIBLE);
			}else
			{
				holder.settings_on_off.setVisibility(View.INVISIBLE);
			}
			Log.i("","data_on_off:--"+position+":::"+datalist.get(position).btn_on_off);
			// btn_on_off must be set on every settings row. When it is "on", positions 0 and 1 get
			// menu_bars and any other position gets m_signout; e.g. position 2 with "ON" shows
			// m_signout, and any other value shows the launcher icon.
			if(datalist.get(position).btn_on_off.equalsIgnoreCase("on"))
			{
				if(position==0 ||position==1)
				{
				holder.settings_on_off.setImageResource(R.drawable.menu_bars);
				}else
				{
					holder.settings_on_off.setImageResource(R.drawable.m_signout);
				}
			}else
			{
				holder.settings_on_off.setImageResource(R.drawable.ic_launcher);
			}
			// settings_icon is a drawable resource id, so it is set directly rather than through
			// the image loader.
			holder.settings_icon.setImageResource(datalist.get(position).settings_icon);
		}
		
		

		return convertView;
	}
	public static class ViewHolder {
		TextView content,text_newtitle;
		ImageView image,settings_icon,settings_on_off;
		
	}
	
	/**
	 * displayedImages is a static synchronized list, so the record of shown URIs lasts across
	 * adapters; a URI that loads again later appears without the fade.
	 */
	public static class AnimateFirstDisplayListener extends
	SimpleImageLoadingListener {

static final List<String> displayedImages = Collections
	.synchronizedList(new LinkedList<String>());

@Override
public void onLoadingComplete(String imageUri, View view,
	Bitmap loadedImage) {
// A null bitmap skips the animation and leaves the URI unrecorded, so a later successful load
// still fades in.
if (loadedImage != null) {
	ImageView imageView = (ImageView) view;
	boolean firstDisplay = !displayedImages.contains(imageUri);
	if (firstDisplay) {
		// The fade runs for 500 milliseconds.
		FadeInBitmapDisplayer.animate(imageView, 500);
		displayedImages.add(imageUri);
	}
}
}
}

}
