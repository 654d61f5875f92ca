/*
 * Shows the images of one gallery as full pages in a ViewPager, read from the shared
 * StoredObjects.gallery_list_inner list. It takes the argument keys that
 * PhotoGalleryThumbnail.fragmentcallingmethod writes: "page_position", the image to open, and
 * "page_position_before", the gallery's index in StoredObjects.gallery_list. That gallery supplies
 * the title and link handed to the share buttons. After initialization wires the views,
 * ViewPagerAdapter binds the adapter and jumps to the requested image. Arrow buttons step through
 * the pages, leaving the screen from the first one, and the text button pops the back stack.
 */
package com.FenleZo.categoryfragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.FenleZo.R;
import com.FenleZo.custom.MyViewPagerAdapter;
import com.FenleZo.storedobject.Dumpdata;
import com.FenleZo.storedobject.StoredObjects;

import java.util.ArrayList;

public class PhotoGalleryView extends Fragment {
	MyViewPagerAdapter myViewPagerAdapter;
	ViewPager viewpager_photogallery;
	ImageView  newsdetails_left_btn,newsdetails_right_btn,viewpager_whatsapp,viewpager_googlepus,viewpager_facebook,viewpager_twitter;
	int pos,pos_before;
	TextView newsdetails_left_btn___;
	ArrayList<Dumpdata> newslist=new ArrayList<Dumpdata>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.photogalleryview, container,
				false);

		Bundle bundle = getArguments();
		Log.i("hos_id", "hos_id:--" + bundle);
		if (bundle != null) {
			pos = bundle.getInt("page_position", 0);
			// Both default to 0 without arguments, giving the first gallery and its first image.
			pos_before = bundle.getInt("page_position_before", 0);
			Log.i("hos_id", "hos_id:--"
					+ StoredObjects.gallery_list_inner.size());
		}
		// initialization reads pos_before for the share buttons, so the arguments have to be
		// unpacked before it runs.
		initialization(rootView);
		ViewPagerAdapter();

		

		return rootView;

	}

	private void initialization(View rootView) {
		viewpager_photogallery = (ViewPager) rootView
				.findViewById(R.id.viewpager_photogallery);

		viewpager_whatsapp = (ImageView) rootView
				.findViewById(R.id.viewpager_whatsapp);
		viewpager_facebook = (ImageView) rootView
				.findViewById(R.id.viewpager_facebook);
		viewpager_googlepus = (ImageView) rootView
				.findViewById(R.id.viewpager_googlepus);
		viewpager_twitter = (ImageView) rootView
				.findViewById(R.id.viewpager_twitter);
		newsdetails_left_btn=(ImageView)rootView.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn=(ImageView)rootView.findViewById(R.id.newsdetails_right_btn);
		newsdetails_left_btn___=(TextView)rootView.findViewById(R.id.newsdetails_left_btn___);
		newslist.clear();
		for(int i=0;i<10;i++)
		{
			Dumpdata data =new Dumpdata();
			data.newsheading="news title";
			newslist.add(data);
		}
		// The share buttons use the gallery's title and main link, not the current image, so every
		// page shares the same title and link.
		MyViewPagerAdapter.Buttonclickmethod(viewpager_whatsapp, "whats",
				StoredObjects.gallery_list.get(pos_before).gallery_Titel,
				StoredObjects.gallery_list.get(pos_before).gallery_Mainlink,
				getActivity());
		MyViewPagerAdapter.Buttonclickmethod(viewpager_facebook, "fb",
				StoredObjects.gallery_list.get(pos_before).gallery_Titel,
				StoredObjects.gallery_list.get(pos_before).gallery_Mainlink,
				getActivity());
		MyViewPagerAdapter.Buttonclickmethod(viewpager_googlepus, "google",
				StoredObjects.gallery_list.get(pos_before).gallery_Titel,
				StoredObjects.gallery_list.get(pos_before).gallery_Mainlink,
				getActivity());
		MyViewPagerAdapter.Buttonclickmethod(viewpager_twitter, "twitter",
				StoredObjects.gallery_list.get(pos_before).gallery_Titel,
				StoredObjects.gallery_list.get(pos_before).gallery_Mainlink,
				getActivity());
		
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Log.i("v", "viewpager_count"+(viewpager_photogallery
							.getCurrentItem() -1));
					// From the first page the arrow leaves the screen, since there is no earlier
					// page to show.
					if ((viewpager_photogallery
							.getCurrentItem()) == 0) {
						getFragmentManager().popBackStack();
					} else {
						viewpager_photogallery.setCurrentItem(viewpager_photogallery
								.getCurrentItem() - 1);
					}

				} catch (Exception e) {
					
				}
			}
		});
		
		newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
			
					// At the last page ViewPager clamps the index, so the page stays as it is.
					viewpager_photogallery.setCurrentItem(viewpager_photogallery
									.getCurrentItem() + 1);
					Log.i("","viewpager_position:--"
							+ viewpager_photogallery
									.getCurrentItem() + "::" + StoredObjects.gallery_list_inner.size());
				} catch (Exception e) {

				}
			  
			}
		});
		newsdetails_left_btn___
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pops the back stack whatever page is showing.
				getActivity().getFragmentManager().popBackStack();

			}

		});
		
		viewpager_photogallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
                @Override
                public void onPageScrollStateChanged(int scrollPosition)
                {
                }

                @Override
                public void onPageScrolled(int scrollPosition, float positionOffset,
                        int positionOffsetPixels)
                {
                }

                @Override
                public void onPageSelected(int scrollPosition)
                {
                	 Log.i("","viewpager_position:--<><><>"
    							+ viewpager_photogallery
    									.getCurrentItem() + "::" + StoredObjects.gallery_list_inner.size());
                	 // scrollPosition is the selected page, used as an index into the list the
                	 // adapter was built over.
                	 Log.i("","viewpager_position<><<:--"
     							+ viewpager_photogallery
     									.getCurrentItem() + "::" + StoredObjects.gallery_list_inner.get(scrollPosition).gallery_image);
                }
        });


	}

	/**
	 * Binds a new adapter over the shared list, then selects page 0 and moves on to pos. The jump
	 * has to follow setAdapter, since ViewPager ignores setCurrentItem without pages and clamps an
	 * index past the end; for example pos 2 in a pager of four pages shows the third image, and
	 * pos 9 shows the fourth.
	 */
	private void ViewPagerAdapter() {

		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(),
				StoredObjects.gallery_list_inner, "photogallery");
		viewpager_photogallery.setAdapter(myViewPagerAdapter);
		viewpager_photogallery.setCurrentItem(0);
		try {
			viewpager_photogallery.setCurrentItem(pos);
		} catch (Exception e) {
			
		}

	}
}
