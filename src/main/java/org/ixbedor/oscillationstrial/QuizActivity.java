/*
 * Runs a multiple-choice quiz whose questions are images and whose answer key is a comma-separated
 * text file, both in the asset folder named by LaunchActivity.selAppAssetFolder. Holding the next
 * or previous button steps a question counter on a timer, and releasing it loads that question
 * through markSelection. In quiz mode each radio choice is stored per question, with "Z" meaning
 * unanswered. In review mode (qrFlg) the radio group is hidden and feedback compares each stored
 * response with the key; selfDestruct switches modes and Back returns from review to quiz.
 */
package org.ixbedor.oscillationstrial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class QuizActivity extends Activity implements View.OnClickListener, View.OnTouchListener  {
	/**
	 * answers and responses each have NQ entries, indexed by selected, the zero-based question
	 * shown.
	 */
	String[] answers, responses, res;
	RadioGroup rg01; 
	RadioButton rb01, rb02, rb03, rb04;
	Button btn01, btn02, btn03, btn04;
	TextView tv01, tv02, tv03;
	ImageView iv;
	int NQ, selected = 0;
	/**
	 * uFlg and dFlg give the direction the timer is stepping; qrFlg is true in review mode.
	 */
	boolean qrFlg, uFlg = true, dFlg, qcFlg;
  private long delay = 300; 		// delay in milliseconds
  /**
   * The stepping runnable and the touch handler share this handler, so removeCallbacks can cancel
   * a pending step.
   */
  final Handler handler = new Handler();
	Runnable runnable;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quizlayout);
		iv = (ImageView) findViewById(R.id.iv);
		tv01 = (TextView) findViewById(R.id.tv01);
		tv03 = (TextView) findViewById(R.id.tv03);
		tv03.setOnClickListener(this);
		
		tv02 = (TextView) findViewById(R.id.tv02);

		String result = "";
		try {
	      InputStream is = getResources().getAssets().open(LaunchActivity.selAppAssetFolder + "/answers.txt");
	      result = convertStreamToString(is);
    } catch (IOException e) {
    	Toast.makeText(this, "answers.txt file not found\t", Toast.LENGTH_SHORT).show();
    }
		// Text from "Large" onward is dropped, but only when that marker is not at position 0; a
		// key of "A,C,B" gives three answers and NQ of 3.
		int pos = result.indexOf("Large");
		if(pos > 0) result = result.substring(0,pos);
		answers = result.split(",");
		NQ = answers.length;
		responses = new String[NQ];
		for(int i=0; i<NQ; i++) responses [i] = "Z"; 
		btn01 = (Button) findViewById(R.id.btn01);
		btn02 = (Button) findViewById(R.id.btn02);
		btn03 = (Button) findViewById(R.id.btn03);
		btn04 = (Button) findViewById(R.id.btn04);
		btn04.setOnClickListener(this);
		btn01.setOnTouchListener(this);
		btn02.setOnTouchListener(this);
		btn01.setEnabled(false);
		rg01 = (RadioGroup)findViewById(R.id.rg01);
		rb01 = (RadioButton) findViewById(R.id.rb01);
		rb02 = (RadioButton) findViewById(R.id.rb02);
		rb03 = (RadioButton) findViewById(R.id.rb03);
		rb04 = (RadioButton) findViewById(R.id.rb04);
		markSelection();
		runnable = new Runnable() {   
	  @Override 
	  public void run() { 
	  	// Each run moves one question and reposts itself after delay ms while its direction flag
	  	// holds and the end is not reached. With NQ of 10, holding next from question 1 steps at
	  	// 0, 300 ... 2400 ms and stops at question 10 after about 2.4 s.
	  	if(uFlg &&  selected<NQ-1) {
	  		 selected ++;
	  		 dFlg=false;
	  		 handler.postDelayed(this, delay);
	  	} else if (dFlg && selected > 0) {
	  		uFlg = false;
	  		selected--;
	  		handler.postDelayed(this, delay);
	  	}
	  	// The counter shows two digits: selected 4 shows 05, and selected 9 shows 10.
	  	String str = ""+(selected+1);
	  	if (selected < 9) str = "0"+(selected+1);
  		tv02.setText(str);
	  }   
	 };
	}
	
	public void onBackPressed() {
		if (qrFlg)  {
			// Leaving review keeps the current question and enables the navigation buttons to suit
			// it.
			btn01.setEnabled(selected > 0); btn02.setEnabled(selected < NQ-1);
			rg01.setVisibility(View.VISIBLE);		
			tv03.setVisibility(View.GONE);
			qrFlg = false;	
			revealResponse();
			btn03.setText("Review");
			btn04.setVisibility(View.GONE);
		} else finish();
	}
	
	@Override public boolean onTouch(View view, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
    	iv.setAlpha((float) 0.5);
    	tv01.setAlpha((float) 0.5);
  		tv03.setAlpha((float) 0.5);
  		// Only the previous and next buttons have this listener, so a press sets exactly one
  		// direction.
  		uFlg = view == btn02;
  		dFlg = view == btn01;
    	// A press within the delay of the last release must not start a second stepping chain.
    	handler.removeCallbacks(runnable);
    	handler.post(runnable);
    } else if (event.getAction() == MotionEvent.ACTION_UP) {    
    	uFlg = false; dFlg = false;
   			iv.setAlpha((float) 1);
   			tv01.setAlpha((float) 1);
   			tv03.setAlpha((float) 1);
      	    // The image and text are loaded once on release rather than at every step.
      	    markSelection();
  	  	btn01.setEnabled(selected > 0);
  	  	btn02.setEnabled(selected < NQ-1);
    }
    // Returning false lets the button still handle the touch itself.
    return false;

  }

	public void markSelection () {
		// The image name is the two-digit question number: selected 0 gives folder/01.png, and
		// selected 11 gives folder/12.png.
		String str = "/"+(selected+1);
		if(selected < 9) str = "/0"+(selected+1);
		tv01.setText("Question  "+(selected+1)+" of "+NQ);
		iv.setBackgroundColor(Color.WHITE);
		InputStream is = null;
		try 
		{
	    is = getResources().getAssets().open(LaunchActivity.selAppAssetFolder+str+".png");
    }
    catch (IOException e) {Toast.makeText(this, "Image not found\t", Toast.LENGTH_SHORT).show();}
    Bitmap bmp = BitmapFactory.decodeStream(is);     
    try { if (is != null) is.close(); } catch (IOException e) {}
		iv.setImageBitmap(bmp); 
		animate();
		if(qrFlg) {
			String res = responses[selected];
			tv03.setText("Your response was "+res);
			String feedback;
			if(res.equals("Z")) 
				feedback = ("<font color=black>This question was not attempted.</font>");
			else if(res.equals(answers[selected])) 
				feedback = ("<font color=blue> Your response "+res+" is correct.");
			else 
				feedback = ("<font color=red> Your response "+res+" is incorrect.</font>");
			tv03.setText(Html.fromHtml(feedback)); 
			// In review, btn04 is white when the question is wrong or unanswered, which is when
			// tapping it shows the correct answer, and light gray when the response is correct.
			if(res.equals("Z") || !res.equals(answers[selected])) 
		  	btn04.setTextColor(Color.WHITE);
			else btn04.setTextColor(Color.LTGRAY);
		} else
			revealResponse();
		
	}

	public static String convertStreamToString(InputStream is) throws IOException {
    Writer writer = new StringWriter();

    // Decodes as UTF-8 and copies in 2048-character chunks; the finally block closes the stream
    // even if reading fails.
    char[] buffer = new char[2048];
    try {
        Reader reader = new BufferedReader(
                new InputStreamReader(is, "UTF-8"));
        int n;
        while ((n = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, n);
        }
    } finally {
        is.close();
    }
    return writer.toString();
	}

	private void animate() {
    // Fades the image in from transparent over one second, and fill-after keeps it opaque when the
    // fade ends.
    AlphaAnimation aa = new AlphaAnimation(0,1);
    aa.setFillAfter(true);
    aa.setDuration(1000);
    iv.startAnimation(aa);  
	}

	@Override
  public void onClick(View v) {
	  String ans = null;
	  // A radio click stores its letter as the response to the current question, replacing any
	  // earlier one.
	  if(v == rb01) {
			ans = "A"; responses[selected] = ans;
		} else if (v == rb02) {
			ans = "B"; responses[selected] = ans;
		} else if(v == rb03) {
			ans = "C"; responses[selected] = ans;
		} else if (v == rb04) {
			ans = "D"; responses[selected] = ans;
		} else if((v == btn04 || v == tv03) && qrFlg) {
			// Clicks on btn04 or tv03 count only in review; for a correct response nothing
			// changes.
			if(responses[selected].equals(answers[selected])) 
				return; // Just terminate;
			else if (responses[selected].equals("Z"))  {
				tv03.setText(Html.fromHtml("Correct response is " + answers[selected] +
					". <font color=red> (No response)")); 
			  btn04.setTextColor(Color.LTGRAY);
			} else {
				tv03.setText(Html.fromHtml("Correct response  is " + answers[selected] +
					". <font color=red> (Your response was "+ responses[selected] +")"));
				btn04.setTextColor(Color.WHITE);
      	tv03.setTextColor(Color.BLACK);
			}		
		} 		
  }

	public void revealResponse() {
		String res = responses[selected];
		if(res.equals("A"))
			rb01.setChecked(true);
		else if (res.equals("B"))
			rb02.setChecked(true);
		else if (res.equals("C"))
			rb03.setChecked(true);
		else if (res.equals("D"))
			rb04.setChecked(true);
		else if (res.equals("Z"))
			rg01.clearCheck();
	}

	public void selfDestruct (View view) {
		CharSequence str;
	  // Only btn03 switches mode, and it restarts at question 1: its label "Review" enters review
	  // and any other label returns to quiz; any other view just reloads the current question.
	  if(view == btn03) {
	  	selected = 0;
			tv02.setText("01");
		  str = btn03.getText();
			if(str.equals("Review")) {
				tv03.setVisibility(View.VISIBLE);
				rg01.setVisibility(View.GONE);
				qrFlg = true;
				btn03.setText("Quiz");
				btn01.setEnabled(false);
				btn02.setEnabled(true);
				btn04.setVisibility(View.VISIBLE);
			}	else {
				btn01.setEnabled(false); btn02.setEnabled(true);
				rg01.setVisibility(View.VISIBLE);		
				tv03.setVisibility(View.GONE);
				qrFlg = false;	
				btn03.setText("Review");
				btn04.setVisibility(View.GONE);
			}
		} 
		markSelection();
	}

}
