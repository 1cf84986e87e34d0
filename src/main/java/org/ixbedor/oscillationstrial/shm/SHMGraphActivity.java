/*
 * Runs the graph view on a timer and lets the user scrub it with a seek bar, choose one of two
 * frequencies, and start or stop it. A background Timer task advances shmGraph.frame every delay
 * milliseconds while running is set. It mirrors the frame into the seek bar on the UI thread and
 * wraps it to 0 with repeat set. User actions write the same view fields directly.
 */
package org.ixbedor.oscillationstrial.shm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;

import org.ixbedor.oscillationstrial.R;

public class SHMGraphActivity extends Activity implements
		SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    // Identifiers
    int modeButton1Id, modeButton2Id, btnSSId;

    Button btnSS;
	
	   SHMGraph shmGraph;
	  
	   SeekBar sbFrame; // Seek bar for frame

	   Timer timer;
	   
	   @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        setContentView(R.layout.shmgraphlayout);
	        
	        shmGraph = (SHMGraph) findViewById(R.id.app);
	        sbFrame = (SeekBar)findViewById(R.id.sbFrame);
			sbFrame.setOnSeekBarChangeListener(this);  // Setting handler

		    btnSSId = R.id.btnSS;
		    btnSS = (Button) findViewById(btnSSId);
	           
	        sbFrame.setMax(shmGraph.frameCount - 1); // adjusting to the last valid frame
	            
	        modeButton1Id = R.id.rb01;
	        modeButton2Id = R.id.rb02;
		    
		    findViewById(modeButton1Id).setOnClickListener(this);
		    findViewById(modeButton2Id).setOnClickListener(this);

			timer = new Timer();
			// This task runs off the UI thread, so the view is redrawn only through postInvalidate
			// and the seek bar is updated only through runOnUiThread.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (shmGraph.running) { 
						shmGraph.frame++;
						chngSeekBarVal();
						
						if(shmGraph.frame >= shmGraph.frameCount){
							shmGraph.repeat = true;
							shmGraph.frame = 0;
						}
					}	
					shmGraph.postInvalidate(); 				
				}
			}, 0, shmGraph.delay);
	    }

	@Override
		protected void onDestroy(){
			super.onDestroy();
			// Cancelling the timer stops the task from writing to the view after the screen is
			// gone.
			timer.cancel();
		}

	@Override
		public void onBackPressed(){
			// Closes this screen and returns to SHMHTMLActivity in the same package.
			finish();
			Intent shmIntent = new Intent(Intent.ACTION_MAIN);
			shmIntent.setComponent(new ComponentName(SHMGraphActivity.this, getClass().getPackage().getName()+"."+"SHMHTMLActivity"));
			shmIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			startActivity(shmIntent);
		}

	   public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
           // Only user drags stop the animation and jump to the chosen frame. Updates made by
           // chngSeekBarVal arrive with fromUser false and are ignored.
           if (fromUser) {
               if(sb==sbFrame){
                   shmGraph.running = false;
            	   shmGraph.frame = progress;
				  btnSS.setTextColor(Color.WHITE);
				  btnSS.setText("Start");
               } 
           }
	   }
	   
	    // this function handles the seekbar value updation
	    public void chngSeekBarVal(){
		   runOnUiThread(new Runnable(){
			   public void run(){	   
				   sbFrame.setProgress(shmGraph.frame); 
			   }
		   });
	   }
	    
	    public void onClick(View v) {
	        int idx = v.getId();
	       
	        if(idx==modeButton1Id) shmGraph.frequencyFactor = 0.1;
	        else if(idx==modeButton2Id) shmGraph.frequencyFactor = 0.2;
            
            // Either mode button restarts from frame 0 with a fresh first pass and recomputes the
            // points for the new factor.
            shmGraph.frame = 0;
            shmGraph.repeat = false;
            
			btnSS.setText("Stop");
			shmGraph.running = true;

			shmGraph.calc();
	    }
	      
	    public void selfDestruct(View v){
	        if (v == btnSS) {
	            // Toggles on the button's current label, so the label and running must stay in
	            // step.
	            if(btnSS.getText().equals("Start")){
	              	btnSS.setText("Stop");
	                  shmGraph.running = true;
	            }else{
	              	btnSS.setText("Start");
	                  shmGraph.running = false;
	            }
	        }
	       
	    }
	   
	    public void onStartTrackingTouch(SeekBar seekBar) {
	    }
			    
	    public void onStopTrackingTouch(SeekBar seekBar) {
	    }

}
