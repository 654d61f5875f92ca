// Stand-in for the push service's receiving side: the push server is not rebuilt. A message
// reaches the app when a caller hands a RemoteMessage to onMessageReceived, as the real
// service would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

	public void onMessageReceived(RemoteMessage remoteMessage) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
