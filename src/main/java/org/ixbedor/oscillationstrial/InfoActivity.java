/*
 * Hosts the Help.html asset page in a JavaScript-enabled WebView and lets the page's script reach
 * four button objects registered as script interfaces. A click on one of these buttons stores a
 * label in LaunchActivity.infoMenuSelection and the simple class name of the target activity in
 * action. changeApp then starts that activity in this package, and the shared label tells it what
 * to show.
 */
package org.ixbedor.oscillationstrial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

public class InfoActivity extends Activity implements View.OnClickListener {
	/**
	 * These buttons are created in code, not found in the layout, and onClick tells them apart by
	 * equality with the clicked view.
	 */
	Button btnYTP, btnWP, btnAM, btnMail;
	String action;
	
	@Override
   public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     
     setContentView(R.layout.htmllayout);
     btnYTP = new ScriptButton(this);
     btnYTP.setOnClickListener(this);
     
     btnWP = new ScriptButton(this);
     btnWP.setOnClickListener(this);
     
     btnAM = new ScriptButton(this);
     btnAM.setOnClickListener(this);
     
     btnMail = new ScriptButton(this);
     btnMail.setOnClickListener(this);
     // Must run after the four buttons exist, since addJSI registers them with the WebView.
     addJSI();
   }
	
	
	@SuppressLint("SetJavaScriptEnabled")
	public void addJSI() {
     WebView webView = (WebView) findViewById(R.id.webView);

     WebSettings ws = webView.getSettings();
     ws.setJavaScriptEnabled(true);
     ws.setBuiltInZoomControls(true);
     ws.setDefaultFontSize(ws.getDefaultFontSize()+2);
     webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
     webView.setScrollbarFadingEnabled(false);	        
     // The page's script reaches each button under the name given here.
     webView.addJavascriptInterface(btnYTP, "ytp");
     webView.addJavascriptInterface(btnWP, "wp");
     webView.addJavascriptInterface(btnAM, "am");
     webView.addJavascriptInterface(btnMail, "mail");
     webView.loadUrl("file:///android_asset/Help.html");
   }

	public void changeApp(int num) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		// Resolves the class name as package + "." + action, for example
		// org.ixbedor.oscillationstrial.BrowserActivity. onClick must set action before this
		// is called.
		intent.setComponent(new ComponentName(this, getClass().getPackage().getName()+"."+action));
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		startActivity(intent);
	}


	@Override
	public void onClick(View v) {
		
		if (v.equals(btnYTP)) {
			LaunchActivity.infoMenuSelection = "You Tube Page";
			action = "BrowserActivity";
		}			
		else if (v.equals(btnWP)) {
			LaunchActivity.infoMenuSelection = "Web Page";
			action = "BrowserActivity";

			}	
		else if (v.equals(btnAM)) {
			LaunchActivity.infoMenuSelection = "About";
			action = "HelpAboutActivity";
		}
		else if (v.equals(btnMail)) {
			// Mail sets no label, so the started activity sees whatever value the shared field
			// already holds.
			action = "SendEmailActivity";
		}
		changeApp(0);
	}	
}
