package com.FenleZo.categoryfragments;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.FenleZo.R;
import com.FenleZo.storedobject.StoredObjects;

/**
 * Plays the live stream at StoredObjects.livetype_link inside the app's frame.
 */
public class LivetvIP extends Fragment {
	VideoView livetv_videoview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.livetv, container, false);
		// Not a pager or home screen, so Back pops this screen off the back stack.
		StoredObjects.class_hintname = "LivetvIP";
		livetv_videoview = (VideoView) rootView.findViewById(R.id.livetv_videoview);
		livetv_videoview.setMediaController(new MediaController(getActivity()));
		// The link is read at each view creation, so this plays whatever the last categories load
		// stored.
		livetv_videoview.setVideoURI(Uri.parse(StoredObjects.livetype_link));
		// Playback starts at once, without waiting for a tap on the controller.
		livetv_videoview.start();
		return rootView;
	}
}
