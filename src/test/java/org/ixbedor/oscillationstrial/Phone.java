package org.ixbedor.oscillationstrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;

import java.io.IOException;

import org.robolectric.Robolectric;

/**
 * Test helper: Robolectric plays the phone, starting activities as the app asks for them.
 */
public final class Phone {
	/** Starts LaunchActivity as the launcher does. */
	public static LaunchActivity launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("org.ixbedor.oscillationstrial", LaunchActivity.class.getName());
		return Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
	}

	/** Presses button of a newly launched grid and starts what it asks for, of class cls. */
	public static <T extends Activity> T fromLauncher(int button, Class<T> cls) {
		LaunchActivity launcher = launch();
		((GridView) launcher.findViewById(R.id.gv01)).getAdapter().getView(button, null, null).performClick();
		return follow(launcher, cls);
	}

	/** Opens a page from button of the launcher, then what the page's control asks for. */
	public static <T extends Activity> T fromPage(int button, Class<? extends Activity> page, String control, Class<T> cls) {
		Activity pageActivity = fromLauncher(button, page);
		((Button) page(pageActivity, control)).performClick();
		return follow(pageActivity, cls);
	}

	/** Checks that from asked for an activity of class cls last, and starts it. */
	public static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * The object that the activity's page script reaches under name. The WebView lets the script
	 * call its performClick only when that is marked for script access.
	 */
	public static Object page(Activity activity, String name) {
		Object control = shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface(name);
		try {
			assertTrue(control.getClass().getMethod("performClick").isAnnotationPresent(JavascriptInterface.class));
		} catch (NoSuchMethodException e) {
			throw new AssertionError(e);
		}
		return control;
	}

	/** The page that the activity's WebView loaded last. */
	public static String loaded(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	public static String asset(Activity activity, String path) throws IOException {
		return QuizActivity.convertStreamToString(activity.getAssets().open(path));
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
