/*
 * Hosts the circular-motion view and drives it: a Timer thread advances frame every delay ms while
 * running, wraps it at ef and requests a redraw, and the frame seek bar follows through the UI
 * thread. Dragging that seek bar pauses and sets the frame, the frequency seek bar sets ff and the
 * frame range, the two check boxes switch the axis projections and the Start/Stop button toggles
 * running.
 */
package org.ixbedor.oscillationstrial.shm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;

import org.ixbedor.oscillationstrial.R;

public class SHMActivity extends Activity implements SeekBar.OnSeekBarChangeListener, CheckBox.OnCheckedChangeListener {

	int xp, yp, btnSSId; SHM shm; Button btnSS; SeekBar sbFrame, sbFrequency; CheckBox cbX=null, cbY=null; Timer timer;
    public void onCreate(Bundle savedInstanceState)
	{ super.onCreate(savedInstanceState);
      setContentView(R.layout.shmlayout);
      shm=(SHM) findViewById(R.id.app);
	  sbFrame=(SeekBar)findViewById (R.id.sbFrame);
	  sbFrame.setOnSeekBarChangeListener(this);
	  sbFrequency=(SeekBar)findViewById (R.id.sb01);
	  sbFrequency.setOnSeekBarChangeListener(this);
	  // Progress 4 fires the listener at once with ff=5, matching the view's starting ef=132;
	  // sbFrame must already be found, as that branch sets its max.
	  sbFrequency.setMax(4); sbFrequency.setProgress(4);
      xp=R.id.cb01;
      cbX=(CheckBox)findViewById(xp);
      // Checked before the listener is attached, so no callback runs here.
      cbX.setChecked(true);
      cbX.setOnCheckedChangeListener(this);
      yp=R.id.cb02;
      cbY=(CheckBox)findViewById(yp);
      cbY.setChecked(true);
      cbY.setOnCheckedChangeListener(this);
      btnSSId=R.id.btnSS;
      btnSS=(Button) findViewById(btnSSId);
      sbFrame.setMax(shm.ef);
      
    	  timer = new Timer();
		  timer.schedule(new TimerTask(){
	  		@Override
			public void run()
		  { if (shm.running) 
	        { shm.frame++;
	          chngSeekBarVal();
	          if (shm.frame>=shm.ef) shm.frame=0;
	        }
	        shm.postInvalidate();
	      }
	    }, 0, shm.delay);
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Stops the timer thread so it no longer posts redraws after the activity is gone.
    	timer.cancel();
    }
    @Override
    public void onBackPressed() {
    	finish();
        Intent shmIntent = new Intent(Intent.ACTION_MAIN);
        shmIntent.setComponent(new ComponentName(this, getClass().getPackage().getName()+".SHMHTMLActivity"));
        shmIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        startActivity(shmIntent); 
    }
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{ int vsb;
	  if(fromUser && seekBar==sbFrame)
	  { shm.running=false;
	    shm.frame=progress;
		btnSS.setTextColor(Color.WHITE);
		btnSS.setText("Start");
	  }
	  else if (seekBar==sbFrequency)
	  { vsb=progress+1;
	    shm.ff=vsb;
	    // 0.00952381 is 2*(22/7)/660, so freq*ef stays one turn: ff=1 gives ef=660, ff=5 gives
	    // ef=132, and 660 divides evenly for each ff from 1 to 5.
	    shm.freq=.00952381*shm.ff;
	    // The arrow length tracks both amplitude and ff.
	    shm.scaleVelocity();
	    // Restarting at frame 0 keeps frame below the new, possibly smaller, ef.
	    shm.frame=0;  
	    shm.ef=660/shm.ff;
	    sbFrame.setMax(shm.ef);
	    shm.postInvalidate();
	  }
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{ 
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}
	public void chngSeekBarVal()
	{ 
	  runOnUiThread(new Runnable()
	  { public void run()
        { sbFrame.setProgress(shm.frame);
		}
	  });
    }
	@Override
	public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked)
	{ if (buttonView.getId()==xp) shm.xproj=isChecked;
	  else if (buttonView.getId()==yp) shm.yproj=isChecked;
	  shm.postInvalidate();
	}

	/**
	 * Toggles running from the button's label, which holds the state: Start means paused.
	 */
	public void selfDestruct(View view)
	{	if (view==btnSS)
	  { if (btnSS.getText().equals("Start"))
		{ btnSS.setText("Stop");
		  shm.running=true;
		}
		else
		{	btnSS.setText("Start");
		  shm.running=false;
		}
	  }
	}
}
