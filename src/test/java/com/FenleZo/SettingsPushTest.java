/*
 * Checks the settings activity and fragment, push-message handling and the flash-news service
 * under Robolectric. Switches store "on" or "off" under keys through StoredObjects.savedata and
 * getsaveddata, and the push and flash-news paths read those values before posting. Posted
 * notifications are read from the shadow NotificationManager, and the screen each one opens is
 * taken from its content PendingIntent.
 */
package com.FenleZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.FenleZo.categoryfragments.Youtube_newActivity;
import com.FenleZo.database.DataBase;
import com.FenleZo.firebasemessageing.MyFirebaseMessagingService;
import com.FenleZo.settings.SettingsActivity;
import com.FenleZo.storedobject.StoredObjects;
import com.FenleZo.webview.VideoNotificationClasss;
import com.FenleZo.webview.WebViewActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SettingsPushTest {

	/**
	 * Returns every notification posted so far in this test, oldest first as the shadow lists
	 * them.
	 */
	static List<Notification> posted() {
		Application app = RuntimeEnvironment.getApplication();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/**
	 * Returns the intent saved in the notification's contentIntent, which is what a tap on it
	 * would start.
	 */
	static Intent opens(Notification notification) {
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	@Test
	public void settingsRowsSwitchAndSaveAndOpenTheirPages() throws Exception {
		new DataBase(RuntimeEnvironment.getApplication()).open();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		AdapterView<?> rows = (AdapterView<?>) settings.findViewById(R.id.settings_listview);
		assertEquals(7, rows.getAdapter().getCount());
		// Row 1 toggles sound, going off and then on; the third tap leaves it off. Row 0 then
		// turns vibration on.
		rows.performItemClick(null, 1, 0);
		assertEquals("off", StoredObjects.getsaveddata(settings, "sound"));
		rows.performItemClick(null, 1, 0);
		assertEquals("on", StoredObjects.getsaveddata(settings, "sound"));
		rows.performItemClick(null, 1, 0);
		rows.performItemClick(null, 0, 0);
		assertEquals("on", StoredObjects.getsaveddata(settings, "vib"));
		// Row 2 turns notifications off, both in saved data and in that row's btn_on_off entry in
		// Settingsarray.
		rows.performItemClick(null, 2, 0);
		assertEquals("off", StoredObjects.getsaveddata(settings, "notify"));
		assertEquals("off", StoredObjects.Settingsarray.get(2).btn_on_off);

		// Row 4 shows a dialog whose WebView loads the privacy link, and its close button
		// dismisses it.
		rows.performItemClick(null, 4, 0);
		Dialog terms = ShadowDialog.getLatestDialog();
		assertEquals(StoredObjects.privacypolicy_link, shadowOf((WebView) terms.findViewById(R.id.web_privacy)).getLastLoadedUrl());
		terms.findViewById(R.id.terms_close_btn).performClick();
		assertTrue(!terms.isShowing());

		// Row 5 shares a text ending in the store details id, and row 6 opens the market URI for
		// the same id.
		rows.performItemClick(null, 5, 0);
		assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.FenleZo"));
		rows.performItemClick(null, 6, 0);
		assertEquals("market://details?id=com.FenleZo", shadowOf(settings).getNextStartedActivity().getDataString());

		settings.findViewById(R.id.testnotification_btn).performClick();
		Notification test = posted().get(0);
		assertEquals(settings.getString(R.string.app_name), test.extras.getString(Notification.EXTRA_TITLE));
		// With sound left off and vibration on, the defaults field is exactly DEFAULT_VIBRATE.
		assertEquals(Notification.DEFAULT_VIBRATE, test.defaults);
		assertEquals(Splashscreen.class.getName(), opens(test).getComponent().getClassName());
		settings.findViewById(R.id.action_back_btn).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void settingsFragmentSwitchesFromTheSavedStateAndItsTestNotificationOpensTheApp() throws Exception {
		new DataBase(RuntimeEnvironment.getApplication()).open();
		android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		// The fragment sits in a plain activity, and commitNow makes its views findable straight
		// away.
		host.getFragmentManager().beginTransaction().add(android.R.id.content, new com.FenleZo.settings.Settings()).commitNow();
		AdapterView<?> rows = (AdapterView<?>) host.findViewById(R.id.settings_listview);
		rows.performItemClick(null, 1, 0);
		assertEquals("off", StoredObjects.getsaveddata(host, "sound"));
		rows.performItemClick(null, 0, 0);
		assertEquals("on", StoredObjects.getsaveddata(host, "vib"));
		host.findViewById(R.id.testnotification_btn).performClick();
		Notification test = posted().get(0);
		assertEquals(host.getString(R.string.app_name), test.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(Splashscreen.class.getName(), opens(test).getComponent().getClassName());
	}

	@Test
	public void pushMessagesOpenTheirLinkOrVideoUnlessNotificationsAreOff() throws Exception {
		AppHost.start();
		assertTrue(FirebaseMessaging.getInstance().isSubscribed("teenmaarnews"));
		MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
		// The message value is split on "%@": text followed by a link. A two-part message opens
		// WebViewActivity, which loads that link.
		service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "Read this%@http://127.0.0.1/page")));
		Intent web = opens(posted().get(0));
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
		assertEquals("http://127.0.0.1/page", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

		// A three-part message is text, an image address and a video link. Two notifications now
		// exist, and the test picks whichever one opens VideoNotificationClasss rather than rely
		// on their order.
		service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "Watch this%@http://127.0.0.1/i.png%@http://127.0.0.1/v")));
		assertEquals(2, posted().size());
		Intent video = opens(posted().get(0));
		if (!video.getComponent().getClassName().equals(VideoNotificationClasss.class.getName())) {
			video = opens(posted().get(1));
		}
		VideoNotificationClasss screen = Robolectric.buildActivity(VideoNotificationClasss.class, video).setup().get();
		assertEquals("Watch this", ((android.widget.TextView) screen.findViewById(R.id.notify_message)).getText().toString());
		screen.findViewById(R.id.notify_image).performClick();
		assertEquals(Youtube_newActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("http://127.0.0.1/v", StoredObjects.video_id_play);

		// A payload with no "message" key posts nothing, while a plain message posts one that
		// opens Splashscreen, so the total becomes 3.
		service.onMessageReceived(new RemoteMessage(Collections.singletonMap("other", "x")));
		service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "Hello all")));
		assertEquals(3, posted().size());
		assertEquals(1, posted().stream().filter(n -> "Hello all".equals(n.extras.getString(Notification.EXTRA_TEXT))
				&& Splashscreen.class.getName().equals(opens(n).getComponent().getClassName())).count());
		// With notify saved as "off", neither a link message nor a plain one is posted, and the
		// count stays 3.
		StoredObjects.savedata(service, "notify", "off");
		service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "Again%@http://127.0.0.1/page")));
		service.onMessageReceived(new RemoteMessage(Collections.singletonMap("message", "Hello again")));
		assertEquals(3, posted().size());
	}

	@Test
	public void flashNewsIsPostedOnceWhileTheAppIsAwayAndNotWhileItIsShown() throws Exception {
		SideMenu menu = AppHost.start();
		assertEquals(MsgPushService.class.getName(), shadowOf(menu).getNextStartedService().getComponent().getClassName());
		// Pausing and resuming leaves the app shown, so a service run posts nothing.
		menu.onPause();
		menu.onResume();
		Robolectric.buildService(MsgPushService.class).create().startCommand(0, 1);
		AppHost.settle();
		assertEquals(0, posted().size());

		// After onDestroy an alarm is scheduled. Delivering its intent to AlarmReceiver starts
		// MsgPushService, which now posts one flash-news notification that opens Splashscreen.
		menu.onDestroy();
		AlarmManager alarms = (AlarmManager) menu.getSystemService(Context.ALARM_SERVICE);
		Intent fired = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		new AlarmReceiver().onReceive(menu.getApplication(), fired);
		Intent start = shadowOf(menu.getApplication()).getNextStartedService();
		assertEquals(MsgPushService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(MsgPushService.class, start).create().startCommand(0, 2);
		AppHost.settle();
		assertEquals(1, posted().size());
		assertEquals(Splashscreen.class.getName(), opens(posted().get(0)).getComponent().getClassName());
		assertEquals("ఫ్లాష్ న్యూస్ 7", posted().get(0).extras.getString(Notification.EXTRA_TEXT));

		// A further run while the app is still away posts nothing new.
		Robolectric.buildService(MsgPushService.class).create().startCommand(0, 3);
		AppHost.settle();
		assertEquals(1, posted().size());

		// With notify off nothing is posted. With notify on again and language off, the first
		// notification carries the English flash text instead of the earlier one.
		StoredObjects.savedata(menu, "language", "off");
		StoredObjects.savedata(menu, "notify", "off");
		Robolectric.buildService(MsgPushService.class).create().startCommand(0, 4);
		AppHost.settle();
		assertEquals(1, posted().size());
		StoredObjects.savedata(menu, "notify", "on");
		Robolectric.buildService(MsgPushService.class).create().startCommand(0, 5);
		AppHost.settle();
		assertEquals("Flash news 7", posted().get(0).extras.getString(Notification.EXTRA_TEXT));
	}
}
