/*
 * Opens one of two web pages in the browser, chosen by the label another activity left in
 * LaunchActivity.infoMenuSelection; the activity closes itself at once and shows nothing of its
 * own.
 */
package org.ixbedor.oscillationstrial;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class BrowserActivity extends Activity {

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();

        String url = "";
        if (LaunchActivity.infoMenuSelection.equals("Web Page")) 
	            url = "sitename.example/Android.html";
        else if   (LaunchActivity.infoMenuSelection.equals("You Tube Page")) 
	            url = "youtube.com/user/ExampleUser";
        
        // Cleared after reading, so a stale label cannot choose the page on a later launch.
        LaunchActivity.infoMenuSelection = ""; 

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www."+url));
        startActivity(browserIntent);
	}	
}
