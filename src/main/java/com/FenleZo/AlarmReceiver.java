package com.FenleZo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the alarm SideMenu schedules; it starts the flash-news check.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Each alarm starts the service anew, and the service stops itself after one check.
		context.startService(new Intent(context, MsgPushService.class));
	}
}
