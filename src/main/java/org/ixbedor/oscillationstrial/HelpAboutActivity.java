/*
 * Shows a bundled HTML asset page in a WebView with zoom controls and JavaScript off, picking the
 * page from the label left in LaunchActivity.infoMenuSelection: "Help" loads Help.html and "About"
 * loads Me.html.
 */
package org.ixbedor.oscillationstrial;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class HelpAboutActivity extends Activity {

	@Override
   public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     
     setContentView(R.layout.htmllayout);
     WebView webView = (WebView) findViewById(R.id.webView);

     WebSettings ws = webView.getSettings();
     ws.setBuiltInZoomControls(true);
     // Text is drawn two points above the WebView default; for example, a default of 16 becomes
     // 18.
     ws.setDefaultFontSize(ws.getDefaultFontSize()+2);
     webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
     webView.setScrollbarFadingEnabled(false);	        
     ws.setJavaScriptEnabled(false);

     String page = "";
     if (LaunchActivity.infoMenuSelection.equals("Help")) 
           page = "Help";
     else if (LaunchActivity.infoMenuSelection.equals("About")) 
           page = "Me";

     // Cleared after reading, as BrowserActivity also does, so the label applies to this launch
     // only.
     LaunchActivity.infoMenuSelection = ""; 

     webView.loadUrl("file:///android_asset/"+page+".html");
   }
 }
