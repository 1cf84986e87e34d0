/*
 * Hosts the crank view and drives it: a Timer thread ticks every delay ms, advancing the view's
 * frame while running, wrapping it at ef and asking for a redraw. The frame seek bar follows the
 * frame through the UI thread and, when dragged, pauses and sets it. The frequency seek bar picks
 * the crank step and frame range, and the Start/Stop button toggles running.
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

public class PistonDiscActivity extends Activity implements SeekBar.OnSeekBarChangeListener {

	PistonDisc pistonDisc; int btnSSId; Button btnSS; SeekBar sbFrame, sbFrequency; Timer timer;
    public void onCreate(Bundle savedInstanceState)
	{ super.onCreate(savedInstanceState);
      setContentView(R.layout.pistondisclayout);
      pistonDisc=(PistonDisc) findViewById(R.id.app);
	  sbFrame=(SeekBar)findViewById (R.id.sbFrame);
	  sbFrame.setOnSeekBarChangeListener(this);
	  sbFrequency=(SeekBar)findViewById (R.id.sb01);
	  sbFrequency.setOnSeekBarChangeListener(this);
	  // Setting progress to 1 fires the listener at once with vsb=2, giving k=0.1 and ef=125;
	  // sbFrame must be found before this, as that branch sets its max.
	  sbFrequency.setMax(4); sbFrequency.setProgress(1);
      btnSSId=R.id.btnSS;
      btnSS=(Button) findViewById(btnSSId);
      
      sbFrame.setMax(pistonDisc.ef);
      
	  timer = new Timer();
	  timer.schedule(new TimerTask(){
	  		@Override
			public void run()
		  { if (pistonDisc.running) 
	        { pistonDisc.frame++;
	          chngSeekBarVal();
	          if (pistonDisc.frame>=pistonDisc.ef) pistonDisc.frame=0;
	        }
	        pistonDisc.postInvalidate();
	      }
	    }, 0, pistonDisc.delay);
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
	  { pistonDisc.running=false;
	    pistonDisc.frame=progress;
		btnSS.setTextColor(Color.WHITE);
		btnSS.setText("Start");
	  }
	  else if (seekBar==sbFrequency)
	  { vsb=progress+1;
	    pistonDisc.frame=0;
	    // vsb runs 1 to 5, so k runs 0.05 to 0.25 rad per frame; vsb=5 gives avd=14.325 and ef=50.
	    pistonDisc.k=.05*vsb;
	    pistonDisc.avd=pistonDisc.k*57.3;
	    pistonDisc.ef=(int)(720/pistonDisc.avd);
	    sbFrame.setMax(pistonDisc.ef);
	    pistonDisc.postInvalidate();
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
        { sbFrame.setProgress(pistonDisc.frame);
		}
	  });
    }
	/**
	 * Toggles running from the button's label, which doubles as the state: Start means stopped.
	 */
	public void selfDestruct(View view)
	{ if (view==btnSS)
	  { if (btnSS.getText().equals("Start"))
		{ btnSS.setText("Stop");
		  pistonDisc.running=true;
		}
		else
		{ btnSS.setText("Start");
		  pistonDisc.running=false;
		}
	  }
	}
}
