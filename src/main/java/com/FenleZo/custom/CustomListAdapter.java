/*
 * Binds a list of Dumpdata records to rows, and both the row layout and the fields it shows depend
 * on a formtype string set at construction. getCount returns the size of the shared datalist for
 * five known formtypes. getView inflates the matching layout for a new row, keeps its child views
 * in a ViewHolder stored as the row's tag, and fills them from the record at that position. The
 * settings form also picks a toggle image from the record's btn_on_off value and the row position.
 */
package com.FenleZo.custom;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.FenleZo.R;
import com.FenleZo.storedobject.Dumpdata;

import java.util.ArrayList;

/**
 * Adapter whose row layout depends on formtype. Counts and rows read datalist, the list passed to
 * this instance's constructor.
 */
public class CustomListAdapter extends BaseAdapter {
	Context mContext;
	/**
	 * Copy of the list taken in the constructor; later additions or removals in the caller's list
	 * are not seen here, unlike datalist.
	 */
	private ArrayList<Dumpdata> arraylist;
	/**
	 * The caller's list itself, so later changes to that list show up here.
	 */
	public ArrayList<Dumpdata> datalist = null;
	/**
	 * Compared case-insensitively with fixed names and never changed, so every recycled row of one
	 * adapter comes from the same layout.
	 */
	String formtype;
	LayoutInflater inflater;
	/**
	 * datalist must be non-null because addAll reads it here, and formtype must be non-null
	 * because getCount and getView call equalsIgnoreCase on it.
	 */
	public CustomListAdapter(Context ctx, ArrayList<Dumpdata> datalist,
			String formtype) {
		mContext = ctx;
		this.datalist = datalist;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<Dumpdata>();
		this.arraylist.addAll(datalist);
		this.formtype = formtype;
	}

	public class ViewHolder {
		TextView bullets_txt, filmtext, content,
				gridtext, home_mainnews_grid_text;
		ImageView bulletimg, flmimg, image, gridimg, home_mainnews_grid_image,
				settings_icon,settings_on_off;
	}

	/**
	 * Any formtype other than the five listed gives zero, so the list shows no rows.
	 */
	@Override
	public int getCount() {
		int count = 0;
		if (formtype.equalsIgnoreCase("latestnews")) {
			count = datalist.size();
		} else if (formtype.equalsIgnoreCase("filmnews")) {
			count = datalist.size();
		} else if (formtype.equalsIgnoreCase("mainnews")) {
			count = datalist.size();
		} else if (formtype.equalsIgnoreCase("latestnewsheadings")) {
			count = datalist.size();
		} else if (formtype.equalsIgnoreCase("settings")) {
			count = datalist.size();
		} 
		return count;
	}

	@Override
	public Object getItem(int position) {
		return datalist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The formtype tests are separate ifs, but each compares the whole string, so at most one
	 * branch runs. An unmatched formtype returns the incoming view unchanged.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Only the filmnews branch writes into this holder, and only when it inflates a new row;
		// the other branches replace it first.
		ViewHolder holder = new ViewHolder();
		if (formtype.equalsIgnoreCase("latestnewsheadings")) {
			 holder = new ViewHolder();
			// A null view means no row is free for reuse, so the layout is inflated and its
			// children looked up once; otherwise the holder saved in the tag is reused.
			if (view == null) {
				view = inflater.inflate(R.layout.bulletslistitems, null);
				// Locate the views in the row layout
				holder.bullets_txt = (TextView) view
						.findViewById(R.id.bullets_txt);
				holder.bulletimg = (ImageView) view
						.findViewById(R.id.bulletimg);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Set the results into TextViews
			holder.bullets_txt
					.setText(datalist.get(position).newsheading);
		} if (formtype.equalsIgnoreCase("latestnews")) {
			 holder = new ViewHolder();
			if (view == null) {
				view = inflater.inflate(R.layout.bulletslistitems, null);
				// Locate the views in the row layout
				holder.bullets_txt = (TextView) view
						.findViewById(R.id.bullets_txt);
				holder.bulletimg = (ImageView) view
						.findViewById(R.id.bulletimg);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Set the results into TextViews
			holder.bullets_txt
					.setText(datalist.get(position).bulletstxt);
		} if (formtype.equalsIgnoreCase("filmnews")) {
			
			if (view == null) {
				view = inflater.inflate(R.layout.listitemtwo, null);
				// Locate the views in the row layout
				holder.filmtext = (TextView) view
						.findViewById(R.id.filmtext);
				holder.flmimg = (ImageView) view
						.findViewById(R.id.flmimg);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Set the results into TextViews
			holder.filmtext
					.setText(datalist.get(position).title);
		} if (formtype.equalsIgnoreCase("mainnews")) {
			
			if (view == null) {
				 holder = new ViewHolder();
				view = inflater.inflate(R.layout.imagelistitems, null);
				// Locate the views in the row layout
				holder.home_mainnews_grid_text = (TextView) view
						.findViewById(R.id.home_mainnews_grid_text);
				holder.home_mainnews_grid_image = (ImageView) view
						.findViewById(R.id.home_mainnews_grid_image);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
		} if(formtype.equalsIgnoreCase("settings")){
			if (view == null) {
				 holder = new ViewHolder();
				view = inflater.inflate(R.layout.settings_listrow, null);
				// Locate the views in settings_listrow.xml
				holder.settings_icon = (ImageView) view
						.findViewById(R.id.settings_icon);
				holder.settings_on_off = (ImageView)view.findViewById(R.id.settings_on_off);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Runtime exceptions raised while binding are caught and dropped, so the row comes
			// back with whatever was set before the failure.
			try {
				try {
					if(position == 0 || position == 1 || position == 2){
						holder.settings_on_off.setVisibility(View.VISIBLE);
					}else{
						holder.settings_on_off.setVisibility(View.INVISIBLE);
					}
					
					Log.i("", "data_on_off:--"+position+":::"+datalist.get(position).settings_name);
					// The check ignores case: position 1 with "ON" gets menu_bars, position 2 with
					// "on" gets m_signout, and any other value gets ic_launcher. A null btn_on_off
					// throws here, so the icon below is not set.
					if(datalist.get(position).btn_on_off.equalsIgnoreCase("on")){
						if(position == 0 || position == 1){
							holder.settings_on_off.setImageResource(R.drawable.menu_bars);
						}else{
							
							holder.settings_on_off.setImageResource(R.drawable.m_signout);
						}
					}else{
						holder.settings_on_off.setImageResource(R.drawable.ic_launcher);
					}
					 holder.settings_icon.setImageResource(datalist.get(position).settings_icon);
		    
				} catch (NullPointerException npe) {
				} catch (IllegalStateException e) {
				}
			} catch (IllegalArgumentException e) {
			} catch (android.os.NetworkOnMainThreadException e) {
			} catch (RuntimeException err) {
			}
		}
		return view;
	}

}
