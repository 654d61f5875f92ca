// Stand-in for the Android device that hosts the app here: it runs the app under Robolectric
// against the stand-in backend, from Splashscreen into SideMenu, and lets the main thread
// settle once the app's background loads have finished. Used by the start and by the tests.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.FenleZo.SideMenu;
import com.FenleZo.Splashscreen;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import backend.StandInBackend;

public class AppHost {
	static final AtomicInteger running = new AtomicInteger();
	static final ExecutorService pool = Executors.newCachedThreadPool();

	/** Runs AsyncTasks on real threads, counting the ones not yet finished. */
	public static void countBackgroundWork() {
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			running.incrementAndGet();
			pool.execute(() -> {
				try {
					task.run();
				} finally {
					running.decrementAndGet();
				}
			});
		});
	}

	/** Runs the main thread until no load is running and nothing is left to do on it. */
	public static void settle() {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				return;
			}
		}
		throw new AssertionError("the app did not settle");
	}

	/** Starts the stand-in backend, then the app from its launcher; returns the splash screen. */
	public static ActivityController<Splashscreen> launch() throws Exception {
		StandInBackend.startForApp();
		countBackgroundWork();
		ActivityController<Splashscreen> splash = Robolectric.buildActivity(Splashscreen.class).setup();
		settle();
		return splash;
	}

	/** Launches the app and follows the splash screen into the side menu with its first screen. */
	public static SideMenu start() throws Exception {
		Intent next = shadowOf(launch().get()).getNextStartedActivity();
		SideMenu menu = Robolectric.buildActivity(SideMenu.class, next).setup().get();
		settle();
		return menu;
	}
}
