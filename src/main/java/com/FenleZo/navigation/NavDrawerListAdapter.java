/*
 * The adapter keeps a reference to the caller's list, so a row's title and image come from that
 * list at the time the row is drawn. The ImageLoader is a process-wide singleton: the first caller
 * to init it sets its configuration, and later init calls are skipped. The options show the app
 * icon while loading, when the URI is empty and when loading fails. They also cache images in
 * memory and on disk.
 */
package com.FenleZo.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.FenleZo.R;
import com.FenleZo.storedobject.StoredUrls;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * The side menu's rows: each category's name, and its image loaded from
 * StoredUrls.CategoryImagepath.
 */
public class NavDrawerListAdapter extends BaseAdapter {
	Context context;
	ArrayList<NavDrawerItem> navDrawerItems;
	ImageLoader imageLoader;
	DisplayImageOptions options;

	public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
		this.options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.v6appicon)
				.showImageForEmptyUri(R.drawable.v6appicon).showImageOnFail(R.drawable.v6appicon)
				.cacheInMemory(true).cacheOnDisk(true).build();
		this.imageLoader = ImageLoader.getInstance();
		// Other screens use the same loader, so init runs only if nobody has configured it yet.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reused rows have their title and image rebound on every call, so no stale content
		// survives recycling.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
		}
		ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
		TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
		txtTitle.setText(navDrawerItems.get(position).title);
		// The URL is the shared prefix plus the item's image file name.
		imageLoader.displayImage(StoredUrls.CategoryImagepath + navDrawerItems.get(position).icon, imgIcon, options);
		return convertView;
	}
}
