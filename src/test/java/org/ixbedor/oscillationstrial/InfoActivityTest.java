/*
 * Walks the Help page, opened from launcher grid button 10, to the screens that its four script
 * controls start. Each case checks the page asset that was loaded, the intent that was started,
 * and that LaunchActivity.infoMenuSelection was cleared.
 */
package org.ixbedor.oscillationstrial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
	/**
	 * Opens Help from grid position 10, clicks the named script control, and starts the activity
	 * of class cls that the control asked for.
	 */
	static <T extends android.app.Activity> T fromHelp(String control, Class<T> cls) {
		return Phone.fromPage(10, InfoActivity.class, control, cls);
	}

	@Test
	public void helpPageReachesItsFourControls() throws Exception {
		InfoActivity help = Phone.fromLauncher(10, InfoActivity.class);
		assertEquals("file:///android_asset/Help.html", Phone.loaded(help));
		String html = Phone.asset(help, "Help.html");
		// The page must call each control by its interface name, so a renamed interface fails here
		// before any click is tried.
		for (String control : new String[] {"ytp", "wp", "am", "mail"})
			assertTrue(html.contains(control + ".performClick()"));
	}

	@Test
	public void browserOpensTheWebAndYouTubePagesAndClearsTheChoice() {
		String[][] pages = {{"ytp", "http://www.youtube.com/user/ExampleUser"},
				{"wp", "http://www.sitename.example/Android.html"}};
		for (String[] page : pages) {
			BrowserActivity browser = fromHelp(page[0], BrowserActivity.class);
			// The browser screen only hands off: it finishes at once and leaves a VIEW intent
			// carrying the link.
			assertTrue(browser.isFinishing());
			assertEquals("", LaunchActivity.infoMenuSelection);
			Intent view = shadowOf(browser).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(page[1], view.getDataString());
		}
	}

	@Test
	public void aboutShowsMyPageAndClearsTheChoice() throws Exception {
		// The about control loads a second asset page into the same kind of WebView rather than
		// leaving the app.
		HelpAboutActivity about = fromHelp("am", HelpAboutActivity.class);
		assertEquals("file:///android_asset/Me.html", Phone.loaded(about));
		assertEquals("", LaunchActivity.infoMenuSelection);
		assertTrue(Phone.asset(about, "Me.html").contains("About"));
	}

	@Test
	public void mailHandsSubjectAndMessageToTheMailApp() {
		SendEmailActivity mail = fromHelp("mail", SendEmailActivity.class);
		EditText subject = (EditText) mail.findViewById(R.id.et01);
		subject.setText("Phasors");
		((EditText) mail.findViewById(R.id.et02)).setText("Thank you.");
		((ViewGroup) subject.getParent()).getChildAt(2).performClick();
		Intent chooser = shadowOf(mail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The real send intent travels inside the chooser as its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] {"author@sitename.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Phasors", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Thank you.", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
