/*
 * Lists the images of one gallery as a grid of thumbnails, with four share buttons, a back link
 * and a bottom banner ad. The gallery is picked by the "page_position" argument as an index into
 * StoredObjects.gallery_list. initialization copies that gallery's images into the shared
 * StoredObjects.gallery_list_inner list, which the pager screens read. Tapping a thumbnail opens
 * PhotoGalleryViewpager with both the tapped index and the gallery index as arguments.
 */
package com.FenleZo.categoryfragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.FenleZo.R;
import com.FenleZo.custom.Customadapter;
import com.FenleZo.custom.MyViewPagerAdapter;
import com.FenleZo.storedobject.StoredObjects;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class PhotoGalleryThumbnail extends Fragment {
	GridView photogallery_thumbnail_list;
	ImageView viewpager_whatsapp, viewpager_facebook, viewpager_twitter,
			viewpager_googlepus;
	LinearLayout gallery_ad_lay;
	Customadapter adapter;
	int pos;
	TextView newsdetails_left_btn___;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.gallerythumbnail, container,
				false);
		Bundle bundle = getArguments();
		Log.i("hos_id", "hos_id:--" + bundle);
		if (bundle != null) {
			// Without arguments pos stays 0, so the first gallery in gallery_list is shown.
			pos = bundle.getInt("page_position", 0);
			Log.i("hos_id", "hos_id:--"
					+ StoredObjects.gallery_list.get(pos).gallery_Image_gallery
							.size());
		}
		// Must run after pos is read, since every gallery lookup in initialization uses it.
		initialization(rootView);

		return rootView;

	}

	private void initialization(View rootView) {
		photogallery_thumbnail_list = (GridView) rootView
				.findViewById(R.id.photogallery_thumbnail_list);
		viewpager_whatsapp = (ImageView) rootView
				.findViewById(R.id.viewpager_whatsapp);
		viewpager_facebook = (ImageView) rootView
				.findViewById(R.id.viewpager_facebook);
		viewpager_googlepus = (ImageView) rootView
				.findViewById(R.id.viewpager_googlepus);
		viewpager_twitter = (ImageView) rootView
				.findViewById(R.id.viewpager_twitter);
		gallery_ad_lay = (LinearLayout) rootView
				.findViewById(R.id.gallery_ad_lay);
		
		newsdetails_left_btn___ = (TextView) rootView
				.findViewById(R.id.newsdetails_left_btn___);
		adapter = new Customadapter(getActivity(),
				StoredObjects.gallery_list.get(pos).gallery_Image_gallery,
				"gallery_list_thumb");
		
		// Cleared before copying, so the shared list holds only this gallery's images, in grid
		// order; the grid position passed on a tap therefore points at the same image in
		// gallery_list_inner.
		StoredObjects.gallery_list_inner.clear();
		for(int i=0;i<StoredObjects.gallery_list.get(pos).gallery_Image_gallery.size();i++)
		{
			StoredObjects.gallery_list_inner.add(StoredObjects.gallery_list.get(pos).gallery_Image_gallery.get(i));	
		}
		photogallery_thumbnail_list.setAdapter(adapter);
		photogallery_thumbnail_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						// fragmentcallingmethod adds pos next to the tapped position, so the next
						// screen can look up the gallery's title and link as well as the image.
						fragmentcallingmethod(position,new PhotoGalleryViewpager());

					}
				});
		callingbottom_ad();
		
		// Each button gets the gallery's title and main link with its own type string; what a tap
		// does is decided inside Buttonclickmethod.
		MyViewPagerAdapter.Buttonclickmethod(viewpager_whatsapp, "whats",
				StoredObjects.gallery_list.get(pos).gallery_Titel,
				StoredObjects.gallery_list.get(pos).gallery_Mainlink,
				getActivity());
		MyViewPagerAdapter.Buttonclickmethod(viewpager_facebook, "fb",
				StoredObjects.gallery_list.get(pos).gallery_Titel,
				StoredObjects.gallery_list.get(pos).gallery_Mainlink,
				getActivity());
		MyViewPagerAdapter.Buttonclickmethod(viewpager_googlepus, "google",
				StoredObjects.gallery_list.get(pos).gallery_Titel,
				StoredObjects.gallery_list.get(pos).gallery_Mainlink,
				getActivity());
		MyViewPagerAdapter.Buttonclickmethod(viewpager_twitter, "twitter",
				StoredObjects.gallery_list.get(pos).gallery_Titel,
				StoredObjects.gallery_list.get(pos).gallery_Mainlink,
				getActivity());
		newsdetails_left_btn___
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().getFragmentManager().popBackStack();
				
			}
		});
		
	}
	
	/**
	 * Puts a fresh banner into gallery_ad_lay, using the first entry of
	 * StoredObjects.addetails_array for the unit id. Every exception is caught, and only the inner
	 * general case is logged, so the screen still opens when the ad cannot be built.
	 */
	public void callingbottom_ad() {
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			try {

				// Emptying the container first keeps repeated calls from stacking several banners.
				gallery_ad_lay.removeAllViews();
				
				AdView adView = new AdView(getActivity());
				gallery_ad_lay.addView(adView);
				// Unit id and size have to be set before loadAd, which the AdView requires.
				adView.setAdUnitId(StoredObjects.addetails_array
						.get(0).g_bottom_ad_code);
				adView.setAdSize(AdSize.BANNER);
				adView.loadAd(adRequest);
			} catch (IllegalStateException e) {

			} catch (IllegalArgumentException e) {

			} catch (Exception e) {
				Log.i("Ad_exception", "Ad_exception:--" + e);

			}
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * Replaces the content of frame_container with the given fragment and records the transaction
	 * on the back stack, so Back returns to this grid. The bundle carries "page_position" (tapped
	 * image) and "page_position_before" (gallery index); it is attached before commit, while the
	 * fragment is not yet added.
	 */
	public void  fragmentcallingmethod(int position,Fragment fragment)
	{
		FragmentManager fm = getFragmentManager();
		FragmentTransaction fragmentTransaction = fm
				.beginTransaction();
		fm.findFragmentByTag("fragment_test");
		// Adding the Data to the Bundle object
		fragmentTransaction.replace(R.id.frame_container, fragment);
		fragmentTransaction.addToBackStack("my_fragment");
		Bundle bundle = new Bundle();
		bundle.putInt("page_position", position);
		bundle.putInt("page_position_before", pos);
		fragment.setArguments(bundle);
		fragmentTransaction.commit();
	}
}
