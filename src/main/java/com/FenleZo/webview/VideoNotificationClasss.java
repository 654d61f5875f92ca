/*
 * Fills the message and image from the intent extras "message" and "image_link". A tap on the
 * image stores the "Video_link" extra in StoredObjects.video_id_play and starts
 * Youtube_newActivity, which loads it unless livetv_id is raised.
 */
package com.FenleZo.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.FenleZo.R;
import com.FenleZo.categoryfragments.Youtube_newActivity;
import com.FenleZo.storedobject.StoredObjects;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Opened by a video push notification: shows its image and message; a tap plays its video.
 */
public class VideoNotificationClasss extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_notification);
		final Intent intent = getIntent();
		ImageView notify_image = (ImageView) findViewById(R.id.notify_image);
		TextView notify_message = (TextView) findViewById(R.id.notify_message);
		notify_message.setText(intent.getStringExtra("message"));
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Inits the shared loader only if no other screen has already done so.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		}
		imageLoader.displayImage(intent.getStringExtra("image_link"), notify_image);
		notify_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The extra is read at tap time from the captured intent; note the capital V in
				// "Video_link", unlike the other keys.
				StoredObjects.video_id_play = intent.getStringExtra("Video_link");
				startActivity(new Intent(VideoNotificationClasss.this, Youtube_newActivity.class));
			}
		});
	}
}
