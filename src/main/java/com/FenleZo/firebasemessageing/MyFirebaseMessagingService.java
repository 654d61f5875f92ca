/*
 * Receives Firebase Cloud Messaging data messages and turns their "message" field into one of
 * three kinds of system notification. onMessageReceived splits the field on "%@" and picks a
 * builder by the number of parts. One part gives a plain notification that opens Splashscreen. Two
 * parts give a web-link notification that opens WebViewActivity with the link. Three or more give
 * a video notification that opens VideoNotificationClasss with the image link, video link and
 * text. Settings read through StoredObjects under "notify", "vib" and "sound" decide whether a
 * notification is posted and whether it vibrates or plays the default sound.
 */
package com.FenleZo.firebasemessageing;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.FenleZo.R;
import com.FenleZo.Splashscreen;
import com.FenleZo.storedobject.StoredObjects;
import com.FenleZo.webview.VideoNotificationClasss;
import com.FenleZo.webview.WebViewActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
	private static final String TAG = "MyFirebaseMsgService";

	/**
	 * Runs once for each incoming data message; a message with no "message" key, or with a null
	 * value under it, posts nothing.
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// Payload format of the "message" data field: text%@link[%@video_link]
		String re_message;
		if (remoteMessage.getData().containsKey("message")) {
			re_message = remoteMessage.getData().get("message"); //here pass message string from server with key message, it's get notification message.
		}else{
			re_message=null;
		}
		if (re_message == null) {
			return;
		}
		// String.split drops trailing empty parts, so "Hi%@A%@B" gives three parts while "Hi%@"
		// gives one and is handled as a plain message.
		String[] received_message= re_message.split("%@");
		String Message= received_message[0]; // message to display in notification bar.
		// A plain message without a link opens the app.
		if(received_message.length==1){
			// The plain path checks the "notify" setting here because sendNotification does not
			// check it; the two link builders check it themselves just before posting.
			if (StoredObjects.getsaveddata(this, "notify").equalsIgnoreCase("on")) {
				sendNotification(Message);
			}
			return;
		}
		String link_url= received_message[1]; // web view link, or image link for video notifications.
		// Exactly two parts means a web link; three or more take the video path, and any parts
		// after the third are ignored.
		if(received_message.length==2){
			generateNotification_weblink(this,Message,link_url);
		}else{
			String video_url= received_message[2]; // video link.
			generateNotification_video(this,Message,link_url,video_url);
		}
	}

	/**
	 * Create and show a simple notification containing the received FCM
	 * message.
	 *
	 * @param messageBody
	 *            FCM message body received.
	 */
	private void sendNotification(String messageBody) {
		Intent intent = new Intent(this, Splashscreen.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_ONE_SHOT means this pending intent can be sent only once.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /*
																		 * Request
																		 * code
																		 */,
				intent, PendingIntent.FLAG_ONE_SHOT);

		Uri defaultSoundUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
				this).setSmallIcon(R.drawable.v6appicon)
				.setContentTitle(getResources().getString(R.string.app_name))
				.setContentText(messageBody).setAutoCancel(true)
				.setSound(defaultSoundUri).setContentIntent(pendingIntent);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// The fixed ID 0 makes each plain notification replace the previous plain one instead of
		// stacking.
		notificationManager.notify(0 /*
									 * ID of notification
									 */, notificationBuilder.build());
	}

	// for web view links
	public void generateNotification_weblink(Context context, String notificationContent, String uri) {
		// Builds a big-text notification whose tap opens WebViewActivity with the link in the
		// "uri" extra, then posts it only when "notify" is "on".
		int icon = R.drawable.v6appicon; // icon from resources
		try {
			long when = System.currentTimeMillis(); // notification time

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(icon, notificationContent, when);
			String title = context.getString(R.string.app_name_alert); // message title
			Intent notificationIntent = new Intent(context, WebViewActivity.class);
			notificationIntent.putExtra("uri", uri);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

			// A random request code keeps each pending intent distinct, so FLAG_UPDATE_CURRENT
			// does not overwrite the "uri" extra of a notification already on screen.
			PendingIntent intent = PendingIntent.getActivity(context, new Random().nextInt(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			// nextInt(8999) yields 0 to 8998, so IDs run from 1000 to 9998 and separate link
			// notifications usually stack; a repeated ID replaces the earlier notification.
			int m = new Random().nextInt(8999) + 1000;

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					context);
			notification = mBuilder
					.setSmallIcon(icon)
					.setTicker(title)
					.setWhen(0)
					.setAutoCancel(true)
					.setContentTitle(title)
					.setStyle(
							new NotificationCompat.BigTextStyle()
									.bigText(notificationContent))
					.setContentIntent(intent)
					.setSound(
							RingtoneManager
									.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.v6appicon))
					.setContentText(notificationContent).build();

			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			// The vibrate and sound defaults are ORed onto the built notification, in addition to
			// the sound already set on the builder.
			if (StoredObjects.getsaveddata(context, "vib").equalsIgnoreCase("on")) {
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}
			if (StoredObjects.getsaveddata(context, "sound").equalsIgnoreCase("on")) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}
			if (StoredObjects.getsaveddata(context, "notify").equalsIgnoreCase("on")) {
				notificationManager.notify(m, notification);
			}
		} catch (NullPointerException n) {
		} catch (IndexOutOfBoundsException in) {
		} catch (IllegalArgumentException i) {
		} catch (IllegalStateException il) {
		}
	}// notification handler
	
	//for video links 
	public void generateNotification_video(Context context, String notificationContent, String imagelink,String videolink) {
		// Follows the same steps as the web-link builder, but the tap opens
		// VideoNotificationClasss with the image link, video link and text as extras, and the
		// large icon is v6appicon_vi.
		int icon = R.drawable.v6appicon; // icon from resources
		// A NullPointerException, IndexOutOfBoundsException, IllegalArgumentException or
		// IllegalStateException raised in this block ends the method with nothing posted and
		// nothing logged.
		try {
			long when = System.currentTimeMillis(); // notification time

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(icon, notificationContent, when);
			String title = context.getString(R.string.app_name_alert); // message title
			Intent notificationIntent = new Intent(context, VideoNotificationClasss.class);
			notificationIntent.putExtra("image_link", imagelink);
			notificationIntent.putExtra("Video_link", videolink);
			notificationIntent.putExtra("message", notificationContent);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			
			// Uses a random request code for the same reason as the web-link builder: each
			// notification keeps its own extras.
			PendingIntent intent = PendingIntent.getActivity(context, new Random().nextInt(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			int m = new Random().nextInt(8999) + 1000;

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					context);
			notification = mBuilder
					.setSmallIcon(icon)
					.setTicker(title)
					.setWhen(0)
					.setAutoCancel(true)
					.setContentTitle(title)
					.setStyle(
							new NotificationCompat.BigTextStyle()
									.bigText(notificationContent))
					.setContentIntent(intent)
					.setSound(
							RingtoneManager
									.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.v6appicon_vi))
					.setContentText(notificationContent).build();

			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			if (StoredObjects.getsaveddata(context, "vib").equalsIgnoreCase("on")) {
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}
			if (StoredObjects.getsaveddata(context, "sound").equalsIgnoreCase("on")) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}
			if (StoredObjects.getsaveddata(context, "notify").equalsIgnoreCase("on")) {
				notificationManager.notify(m, notification);
			}
		} catch (NullPointerException n) {
		} catch (IndexOutOfBoundsException in) {
		} catch (IllegalArgumentException i) {
		} catch (IllegalStateException il) {
		}
	}// notification handler
}
