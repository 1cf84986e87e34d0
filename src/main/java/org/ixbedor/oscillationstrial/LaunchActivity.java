/*
 * Builds the start screen: a grid of eleven buttons whose labels and target classes come from a
 * string array resource, and a ViewFlipper whose second panel previews an item with a screenshot
 * and a caption. Buttons 0 and 10 start their activity directly and pass the button text through
 * the static infoMenuSelection. Any other button flips to the preview panel, and Back flips it
 * back. Other activities read their input from the static fields, so onCreate must run before
 * startQuiz, which needs pkgName.
 */
package org.ixbedor.oscillationstrial;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class LaunchActivity extends Activity implements View.OnClickListener{
	/**
	 * Static so other activities can read these directly; BrowserActivity and HelpAboutActivity
	 * clear infoMenuSelection after reading it.
	 */
	public static String selAppAssetFolder, infoMenuSelection, pkgName;
	String[] appClassArray;
	ArrayList<String> appNameArrayList;
	GridView gridView;
	TextView tv, tvCap;
	ImageView iv;
	ViewFlipper flipper;
	boolean flag;
	int linkStart, linkEnd;
	private ArrayList<Button> btnAL = new ArrayList<Button>();
	/**
	 * pics pairs by index with the first nine apps entries; the tenth apps entry has no picture.
	 */
	String[] pics = {"ph", "pd", "sp", "sm", "fdo","lf", "dp", "tbo", "co"};
	String[] apps = {"Phase", "Phase\nDifference", "Simple\nPendulum", "Spring Mass\nOscillations", "Forced,Damped\nOscillations", 
			               "Lissajous\nFigures", "Double\nPendulum", "Two Body\nOscillations","Coupled\nOscillations", "Help"};

	@Override  
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.launchbtngrp);
		flipper = (ViewFlipper)findViewById(R.id.viewFlipper);

		int i;
		Button btn;
		for(i = 0;i < 11;i++) {
				btn = new Button(this);
				btn.setBackgroundResource(R.drawable.round_rect);
				btn.setOnClickListener(this);
				// The id equals the list index, 0 to 10.
				btn.setId(i);
				btnAL.add(btn); 
		}
		
		gridView = (GridView) findViewById(R.id.gv01);

		gridView.setAdapter(new ButtonAdapter(this, btnAL));

     // Swallow move events so the grid does not scroll
     gridView.setOnTouchListener(new View.OnTouchListener() {    	 
         @Override
         public boolean onTouch(View v, MotionEvent event) {
           return (event.getAction() == MotionEvent.ACTION_MOVE);
         }
     });
		tv = (TextView)findViewById(R.id.tv01);
		tvCap = (TextView)findViewById(R.id.tv02);
		String previewText = "This is a preview of a collection of  10 animations. Only the first animation is availble in this free version. Please click HERE to know the details of the app on google play store.";
		// The offsets are counted in the raw string, while the span set in onClick goes on the
		// text Html.fromHtml produced; that span covers linkStart through linkEnd, four
		// characters.
		linkStart = previewText.indexOf("HERE")-1;
		linkEnd = linkStart + 3;
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		tv.setText(Html.fromHtml(previewText), TextView.BufferType.SPANNABLE);
		iv = (ImageView)findViewById(R.id.iv01);

		String[] appNameClass = getResources().getStringArray(R.array.oscillationsnameclass);
		pkgName = getClass().getPackage().getName();
		int N = appNameClass.length;
		appClassArray = new String[N];
		String[] str;
		appNameArrayList = new ArrayList<String>(N);
		// Each entry must hold a '#': the part before it is the label and the part after it the
		// class name, so name#QuizActivity is stored as pkg/pkg.QuizActivity, the flattened form
		// that ComponentName.unflattenFromString accepts. Entries past the eleventh still get a
		// target but no button.
		for(i = 0;i < N;i++) {
			str = appNameClass[i].split("#");
			appNameArrayList.add(str[0]);
      if(i < btnAL.size())
					btnAL.get(i).setText(str[0]);
			appClassArray[i] = pkgName+"/"+pkgName+"."+str[1];
		}
	}

	@Override public void onBackPressed() {
		// Child 1 is the preview panel; Back leaves it instead of closing the screen.
		if(flipper.getDisplayedChild() == 1) 			
			chngPnl(0);      		
		else	finish();      		
	}

	public void chngPnl(final int num){
		// Posting through runOnUiThread lets callers on any thread switch panels; on the main
		// thread the switch runs at once.
		this.runOnUiThread(new Runnable() {
	// Put here the code you want to run in the main thread, 
	// which will update the GUI.
	  public void run() {
			// change the panel here to show the one you want based on condition
			flipper.setDisplayedChild(num);
	  }
	 });
  }

	public static void startQuiz (Context context, String assetFolder) {
		// QuizActivity's onCreate reads this value to find its asset folder.
		selAppAssetFolder = assetFolder;
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent (ComponentName.unflattenFromString(pkgName+"/"+pkgName+".QuizActivity"));
		context.startActivity(intent);
	}

	void setImage(final String str) {
		final String s = "ss/"+str;
		InputStream is = null;
		try {
	    is = getResources().getAssets().open(s+".png");
    } catch (IOException e) {
    	Toast.makeText(this, "Image not found\t", Toast.LENGTH_SHORT).show();
    }
    Bitmap bmp = BitmapFactory.decodeStream(is);     
    try { if (is != null) is.close(); } catch (IOException e) {}
		iv.setImageBitmap(bmp); 
  }

	@Override
  public void onClick(View v) {
	  String str = (String) ((Button)v).getText(); 
		int idx = 0;
	  // The index comes from identity against btnAL, not from the view id; a view not in the list
	  // leaves idx at 0.
	  for (int i = 0; i < btnAL.size(); i++) if(v == btnAL.get(i)) idx = i;
		if(idx == 0 || idx == 10) {
		  infoMenuSelection = str;
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setComponent(ComponentName.unflattenFromString(appClassArray[idx]));
			intent.addCategory(Intent.CATEGORY_LAUNCHER);

			startActivity(intent);
		} else { 
		  int num = 0;
	    // Matched by label text; a label not found in apps falls back to entry 0, so pics[0] is
	    // shown.
	    for(int j = 0; j < apps.length; j++) if(str.equals(apps[j])) num = j;
      setImage(pics[num]);
			Spannable mySpannable = (Spannable) tv.getText();
      ClickableSpan myClickableSpan = new ClickableSpan() {
      	@Override
        public void onClick(View widget) {
          startActivity(new Intent(android.content.Intent.ACTION_VIEW, 
                        Uri.parse("market://details?id=org.example.oscillations")));    		  		  		   		
        }
      };
      // linkEnd + 1 because the end index is exclusive; each preview click adds another span over
      // the same range.
      mySpannable.setSpan(myClickableSpan, linkStart, linkEnd+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      tvCap.setText(Html.fromHtml("Screen shot of <font color = blue><big>"+apps[num]+"</big></font> animation"));
			chngPnl(1);
	  }
	}
}
