/*
 * Shows the images of one gallery as swipeable pages, read from the shared
 * StoredObjects.gallery_list_inner list, which PhotoGalleryThumbnail fills with the chosen
 * gallery's images. onCreateView reads the starting page from the "page_position" argument and
 * wires the views and buttons in initialization. It then binds a MyViewPagerAdapter over the
 * shared list and jumps to that page. The left arrow steps back one page or, on the first page,
 * pops the back stack; the right arrow steps forward; the text button pops the back stack.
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

public class PhotoGalleryInnerView extends Fragment {
	MyViewPagerAdapter myViewPagerAdapter;
	ViewPager viewpager_photogallery;
	ArrayList<Dumpdata> photo_listarray;
	ImageView  newsdetails_left_btn,newsdetails_right_btn;
	TextView newsdetails_left_btn___;
	int pos;
	ArrayList<Dumpdata> newslist=new ArrayList<Dumpdata>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.photogalleryview, container,
				false);
		photo_listarray=new ArrayList<Dumpdata>();
		photo_listarray.clear();
		initialization(rootView);

		Bundle bundle = getArguments();
		Log.i("hos_id", "hos_id_pos:--" + bundle);
		if (bundle != null) {
			// Without arguments pos stays 0, so the pager opens on the first image.
			pos = bundle.getInt("page_position", 0);
			Log.i("hos_id", "hos_id:--"
					+ StoredObjects.gallery_list_inner.size());
			
		}
		
		// The adapter must be bound before setCurrentItem, because ViewPager clamps the index to
		// the adapter's page count; for example pos 3 in a pager of five pages opens the fourth,
		// and pos 9 opens the last.
		ViewPagerAdapter();
		try {
			viewpager_photogallery.setCurrentItem(pos);
		} catch (Exception e) {
			
		}
	

		return rootView;

	}

	private void initialization(View rootView) {
		viewpager_photogallery = (ViewPager) rootView
				.findViewById(R.id.viewpager_photogallery);
		newsdetails_left_btn___=(TextView)rootView.findViewById(R.id.newsdetails_left_btn___);
		newsdetails_left_btn=(ImageView)rootView.findViewById(R.id.newsdetails_left_btn);
		newsdetails_right_btn=(ImageView)rootView.findViewById(R.id.newsdetails_right_btn);
		newslist.clear();
		for(int i=0;i<10;i++)
		{
			Dumpdata data =new Dumpdata();
			data.newsheading="news title";
			newslist.add(data);
		}
		newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Log.i("v", "viewpager_count"+(viewpager_photogallery
							.getCurrentItem() -1));
					// The first page has nothing before it, so the arrow leaves this screen
					// instead of moving.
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
			
					// On the last page ViewPager clamps the index, so a tap there leaves the
					// current page unchanged.
					viewpager_photogallery.setCurrentItem(viewpager_photogallery
									.getCurrentItem() + 1);

					Log.i("","viewpager_position:--"
							+ viewpager_photogallery
									.getCurrentItem() + "::" + StoredObjects.gallery_list_inner.size());
				} catch (Exception e) {
					
				}
			  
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
                	 // scrollPosition is the newly selected page, used as an index into the same
                	 // shared list the adapter was built over.
                	 Log.i("","viewpager_position<><<:--"
     							+ viewpager_photogallery
     									.getCurrentItem() + "::" + StoredObjects.gallery_list_inner.get(scrollPosition).gallery_image);
                }
        });
		newsdetails_left_btn___
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pops the back stack from any page, unlike the arrow, which does so only on the
				// first page.
				getActivity().getFragmentManager().popBackStack();

			}

		});
}

	private void ViewPagerAdapter() {

		myViewPagerAdapter = new MyViewPagerAdapter(getActivity(),
				StoredObjects.gallery_list_inner, "photogallery");
		viewpager_photogallery.setAdapter(myViewPagerAdapter);
		// Starts at page 0; onCreateView moves to the requested page afterwards.
		viewpager_photogallery.setCurrentItem(0);

	}
}
