/*
 * Starting the service (AlarmReceiver does so) reads the "notify" setting. When it is off, the
 * service stops at once. When it is on, GetFlashNewsData posts the language and the last recorded
 * date from a background thread, then reads the reply on the main thread. The dataBase and
 * language fields are set in doInBackground and read again in onPostExecute, so the date is
 * recorded under the same language key that was queried. generateNotification is static and takes
 * any Context.
 */
package com.FenleZo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.FenleZo.database.DataBase;
import com.FenleZo.httppost.HttpPostClass;
import com.FenleZo.progressbar.JsonParsing;
import com.FenleZo.storedobject.StoredObjects;
import com.FenleZo.storedobject.StoredUrls;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the backend for flash news of the saved language newer than the last date recorded for
 * it. While the app is not in the foreground, the newest item is posted as a notification that
 * opens Splashscreen and its date recorded. The service then stops itself.
 */
public class MsgPushService extends Service {
	/**
	 * Bound clients receive MyBinder, whose getService hands back this running instance.
	 */
	private final IBinder mBinder = new MyBinder();
	DataBase dataBase;
	String language;

	public class MyBinder extends Binder {
		public MsgPushService getService() {
			return MsgPushService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The literal is the receiver of equalsIgnoreCase, so a missing (null) setting counts as
		// off instead of throwing.
		if ("on".equalsIgnoreCase(StoredObjects.getsaveddata(MsgPushService.this, "notify"))) {
			new GetFlashNewsData().execute();
		} else {
			stopSelf();
		}
		// If the process dies before stopSelf, the system does not recreate the service; it runs
		// again only when it is started again.
		return START_NOT_STICKY;
	}

	public class GetFlashNewsData extends AsyncTask<String, String, String> {
		/**
		 * Starts as "", so any caught failure in doInBackground hands "" to onPostExecute, where
		 * new JSONObject("") throws into the catch and nothing is posted.
		 */
		String strResult = "";

		@Override
		protected String doInBackground(String... params) {
			try {
				dataBase = new DataBase(MsgPushService.this);
				dataBase.open();
				// The same "language" setting yields "eng" here but "english" in Splashscreen's
				// request, so the two endpoints receive different words for English.
				language = StoredObjects.getsaveddata(MsgPushService.this, "language").equalsIgnoreCase("on") ? "telugu" : "eng";
				String last_date = "";
				Cursor cursor = dataBase.getLastDataDetails(language);
				// Only the last row's last_date is sent; with no rows an empty last_date goes in
				// the request.
				if (cursor.moveToLast()) {
					last_date = cursor.getString(cursor.getColumnIndex("last_date"));
				}
				cursor.close();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				nameValuePairs.add(new BasicNameValuePair("lng", language));
				nameValuePairs.add(new BasicNameValuePair("last_date", last_date));
				strResult = HttpPostClass.PostMethod(StoredUrls.pingloop, nameValuePairs);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return strResult;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray news = jsonObject.getJSONArray("result");
				// The newest item comes first; its raw date is what the next request compares with.
				if (jsonObject.getString("status").equalsIgnoreCase("200") && news.length() > 0
						&& !"1".equals(StoredObjects.getsaveddata(MsgPushService.this, "notify_type"))) {
					generateNotification(MsgPushService.this, JsonParsing.stripHtml(news.getJSONObject(0).getString("Titel")));
					// Recorded only after the notification is built, so the next run asks only for
					// news newer than the item just shown.
					dataBase.insertLastData(news.getJSONObject(0).getString("Date"), language);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			stopSelf();
		}
	}

	/**
	 * Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and notify id 1 makes each
	 * new notification replace the previous one rather than stacking.
	 */
	public static void generateNotification(Context context, String notificationContent) {
		Intent notificationIntent = new Intent(context, Splashscreen.class);
		// If Splashscreen is already in the task, the activities above it are cleared and that
		// instance is reused instead of a second one being stacked.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.v6appicon)
				.setTicker(notificationContent).setAutoCancel(true).setContentTitle(context.getString(R.string.app_name_alert))
				.setContentText(notificationContent).setContentIntent(intent).build();
		// Each flag is ORed into defaults on its own, so vibration and sound can be on together;
		// with both off the builder's defaults stay as built.
		if (StoredObjects.getsaveddata(context, "vib").equalsIgnoreCase("on")) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		if (StoredObjects.getsaveddata(context, "sound").equalsIgnoreCase("on")) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
	}
}
