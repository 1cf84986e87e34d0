/*
 * Shows a bundled HTML page whose script can reach five ScriptButton objects; these are never
 * placed in the layout. They are exposed to the page's JavaScript as app01, app02, app03, quiz and
 * vo, and each has this activity as its click listener. onClick maps each button to a screen named
 * in apps or to the quiz.
 */
package org.ixbedor.oscillationstrial.shm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import org.ixbedor.oscillationstrial.LaunchActivity;
import org.ixbedor.oscillationstrial.R;
import org.ixbedor.oscillationstrial.ScriptButton;

public class SHMHTMLActivity extends Activity implements View.OnClickListener{
	Button btnApp01, btnApp02, btnApp03, btnQuiz, btnVO;
	WebView webView;
	
	/**
	 * Indexed by changeApp: app01 opens index 0, app02 index 1, app03 index 2 and vo index 3.
	 */
	String[] apps = {"SHMActivity", "PistonDiscActivity", "SHMGraphActivity", "SHMGraphVOActivity"};

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.htmllayout);
        
        btnApp01 = new ScriptButton(this);
        btnApp01.setOnClickListener(this);
        btnApp02 = new ScriptButton(this);
        btnApp02.setOnClickListener(this);
        btnApp03 = new ScriptButton(this);
        btnApp03.setOnClickListener(this);
        btnQuiz = new ScriptButton(this);
        btnQuiz.setOnClickListener(this);
        btnVO = new ScriptButton(this);
        btnVO.setOnClickListener(this);
        
        // Initializing the HTML document
    	webView = (WebView) findViewById(R.id.webView);
    	
    	addJSI();    
	}
	
	public void addJSI() {
		WebSettings ws = webView.getSettings();
    	ws.setJavaScriptEnabled(true);
    	ws.setBuiltInZoomControls(true); //Allows pinch zooms on this WebView
    	// Text is set two points above the default size.
    	ws.setDefaultFontSize(ws.getDefaultFontSize() + 2);
    	
    	//Scroll bars are drawn over the content at the view's edge
    	webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
    	//Scroll bars stay visible instead of fading out
    	webView.setScrollbarFadingEnabled(false);
    	    	
    	// These must be registered before loadUrl for the page's script to see them.
    	webView.addJavascriptInterface(btnApp01, "app01");
    	webView.addJavascriptInterface(btnApp02, "app02");
    	webView.addJavascriptInterface(btnApp03, "app03");
    	webView.addJavascriptInterface(btnQuiz, "quiz");
    	webView.addJavascriptInterface(btnVO, "vo");
    	
    	webView.loadUrl("file:///android_asset/SHM.html");
	}

	/**
	 * Closes this screen and starts the named activity from this package; num 2 gives
	 * ...shm.SHMGraphActivity.
	 */
	public void changeApp(int num){
		finish();
		Intent shmIntent = new Intent(Intent.ACTION_MAIN);
		shmIntent.setComponent(new ComponentName(this, getClass().getPackage().getName()+"."+apps[num]));
		

		shmIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		startActivity(shmIntent); 
	}

	@Override
	public void onClick(View v) {
		
		// Buttons are matched by object identity. The quiz is started through
		// LaunchActivity.startQuiz with the key shm instead of through changeApp.
		if(v.equals(btnApp01))		changeApp(0);
		else if(v.equals(btnApp02))		changeApp(1);
		else if(v.equals(btnApp03))		changeApp(2); 
		else if (v.equals(btnVO))		changeApp(3);
		else if(v.equals(btnQuiz))
			LaunchActivity.startQuiz(this, "shm");

	}	
}
