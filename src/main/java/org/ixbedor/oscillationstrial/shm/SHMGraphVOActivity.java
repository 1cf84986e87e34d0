/*
 * Plays a narration track while driving the graph view and switching panels at cue times read from
 * string array resources. Stop and trigger times in seconds are converted to frame numbers at
 * 1000/delay frames per second. While flgAnim is set, a Timer task counts frame and calls change
 * when frame reaches trigFrm[idx]. The same task separately advances the graph's own frame while
 * the graph is running. The play/pause button, the section menu and the lifecycle methods keep
 * frame, idx, the audio position and the chronometer text in step.
 */
package org.ixbedor.oscillationstrial.shm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import java.util.Arrays;
import java.util.Formatter;
import java.util.Timer;
import java.util.TimerTask;

import org.ixbedor.oscillationstrial.R;

public class SHMGraphVOActivity extends Activity implements View.OnClickListener,
		PopupMenu.OnMenuItemClickListener {

	ViewFlipper flipper;

	boolean flag;

	Button btnChoice;
	ToggleButton btnPP;

	int frame, idx, dura, totalFrames, framesPerSecond;

	int[] stopFrm, trigFrm;
	double[] stops, triggers;

	Chronometer chrono;
	MediaPlayer mediaPlayer;
	Timer timer;

	int curSel = 0;

	boolean flgAnim = false, flgCurrent;

	SHMGraph shmGraph;
	int delay = 40; // delay for frame animation

	boolean flgStart = true;

	int mpCurPos = 0; // this variable is used to get current position of media
						// player

	PopupMenu popupMenu;
	String[] menuStr;
	Spinner markers;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shmgraphvolayout);

		shmGraph = (SHMGraph) findViewById(R.id.app);

		shmGraph.running = false;

		flipper = (ViewFlipper) findViewById(R.id.viewFlipper);

		mediaPlayer = MediaPlayer.create(this, R.raw.shmgraph); // instance
		// creation

		final TextView duration = (TextView) findViewById(R.id.duration);

		dura = mediaPlayer.getDuration();
		// With delay 40 there are 25 frames a second, so a 95000 ms track gives 2375 frames and is
		// shown as 01 : 35.
		totalFrames = dura / delay; // getting total frames
		framesPerSecond = 1000 / delay;

		int min = dura / 1000 / 60;
		int sec = (dura / 1000) % 60;

		Formatter formatter = new Formatter();

		formatter.format("%02d : %02d ", min, sec);
		duration.setText(formatter.toString());
		formatter.close();

		btnPP = (ToggleButton) findViewById(R.id.btnPP);
		btnPP.setOnClickListener(this);

		btnChoice = (Button) findViewById(R.id.btn01);

		popupMenu = new PopupMenu(this, btnChoice);
		popupMenu.setOnMenuItemClickListener(this);

		menuStr = getResources().getStringArray(R.array.shmgraphvochoices);

		for (String m : menuStr)
			popupMenu.getMenu().add(m);

		btnChoice.setText(menuStr[0]);

		btnChoice.setEnabled(false);
		btnChoice.setOnClickListener(this);

		// Fetching [Marker] Stops...
		String[] SSA = getResources().getStringArray(R.array.shmgraphvostops);
		stops = new double[SSA.length];
		stopFrm = new int[SSA.length];

		// Parsing [Marker] Stops and converting them to frames
		for (int i = 0; i < SSA.length; i++) {
			// A stop at 2.5 s becomes frame 62, because 25*2.5 = 62.5 is truncated.
			stops[i] = Double.parseDouble(SSA[i]); // changing to double

			// converting to the corresponding frame count
			stopFrm[i] = (int) (framesPerSecond * stops[i]);
		}

		// Fetching [Marker] Triggers...

		String[] TSA = getResources()
				.getStringArray(R.array.shmgraphvotriggers);

		triggers = new double[TSA.length];
		trigFrm = new int[TSA.length];

		for (int i = 0; i < TSA.length; i++) {
			triggers[i] = Double.parseDouble(TSA[i]);
			trigFrm[i] = (int) (framesPerSecond * triggers[i]);
		}

		timer = new Timer();

		timer.schedule(new TimerTask() {

			public void run() {
				// This runs off the UI thread, which is why change reaches the views only through
				// chngPnl and changeViewString. frame stops at totalFrames, and idx names the next
				// cue in trigFrm.
				if (flgAnim) {
					if (frame == trigFrm[idx])
						change(idx);

					if (frame < totalFrames)
						frame++;

					if (shmGraph.running) {
						shmGraph.frame++;
						shmGraph.postInvalidate();

						if (shmGraph.frame >= shmGraph.frameCount) {
							shmGraph.repeat = true;
							shmGraph.frame = 0;
						}
					}
				}
			}
		}, 0, delay);

		chrono = (Chronometer) findViewById(R.id.chrono);

		chrono.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// Time is computed from frame rather than the chronometer's own clock, so a menu
				// jump shows the time jumped to. Frame 1500 reads 01 : 00.
				int minutes = frame / framesPerSecond / 60;
				int seconds = (frame / framesPerSecond) % 60;

				Formatter formatter = new Formatter();
				formatter.format("%02d : %02d", minutes, seconds);
				chronometer.setText(formatter.toString());
				formatter.close();

			}
		});

		Formatter formatter2 = new Formatter();
		formatter2.format("%02d : %02d", 0, 0);
		chrono.setText(formatter2.toString());
		formatter2.close();

		chrono.stop();
	}

	public void onBackPressed() {
		finish();
		Intent shmIntent = new Intent(Intent.ACTION_MAIN);
		shmIntent.setComponent(new ComponentName(SHMGraphVOActivity.this,
				getClass().getPackage().getName() + "." + "SHMHTMLActivity"));
		shmIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		startActivity(shmIntent);
	}

	// function to change the view
	public void chngPnl(final int num) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				flipper.setDisplayedChild(num);
			}
		});
	}

	// change function
	public void change(int index) {
		// Cue 0 shows the first panel with the graph reset and stopped. Cue 1 starts the graph
		// from frame 0. Cue 2 shows the second panel and stops the graph. Only cues 0 and 1
		// advance idx, so idx stays at 2 afterwards.
		switch (index) {
		case 0:
			changeViewString(0);

			chngPnl(0);

			// Graph
			shmGraph.frame = 0;
			shmGraph.running = false;
			shmGraph.postInvalidate();

			idx++;

			break;

		case 1:

			// Graph
			shmGraph.frame = 0;
			shmGraph.running = true;

			idx++;
			break;

		case 2:
			changeViewString(1);

			chngPnl(1);

			// Graph
			shmGraph.frame = 0;
			shmGraph.running = false;
			break;

		}
	}

	public void onClick(View v) {
		if (v == btnChoice)
			popupMenu.show();

		else if (v == btnPP) {
			
			// isChecked holds the state after the tap. The first play starts the audio and the
			// count from zero. Later plays resume from the audio position saved on pause and
			// restore the graph's running state kept in flgCurrent.
			if (btnPP.isChecked()) {
				if (flgStart) {
					frame = idx = 0;
					mediaPlayer.seekTo(0);
					mediaPlayer.start();
					chrono.start();

					flgAnim = true;

					btnChoice.setEnabled(true);
					btnChoice.setText(menuStr[0]);

					flgStart = false;
				} else {
					flgAnim = true;
					mediaPlayer.seekTo(mpCurPos); // when next operation
													// continues from same
													// position
					mediaPlayer.start();
					shmGraph.running = flgCurrent;
					chrono.start();
				}
			} else {
				flgAnim = false;
				mpCurPos = mediaPlayer.getCurrentPosition();
				mediaPlayer.pause();
				flgCurrent = shmGraph.running;
				shmGraph.running = false;
				chrono.stop();
			}

		}

	}

	public boolean onMenuItemClick(MenuItem item) {
		String str = item.toString();
		btnChoice.setText(str);

		// The item is matched by its label, so duplicate labels resolve to the first match. Item 0
		// restarts from the beginning. Any other item moves frame to that stop and idx to its
		// trigger, and the audio seeks to delay*frame ms, so frame 62 seeks to 2480 ms.
		int pos = Arrays.asList(menuStr).indexOf(str);
		curSel = pos;

		btnPP.setChecked(true);
		flgAnim = true;

		chrono.start();

		if (pos == 0) {
			idx = frame = 0;
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
		}

		else {
			frame = stopFrm[pos];
			idx = findTrigger(pos);

			mediaPlayer.seekTo(delay * frame);

			if (!mediaPlayer.isPlaying())
				mediaPlayer.start();

		}

		return true;
	}

	/**
	 * Returns the first trigger whose time exactly equals the stop's parsed time, or 0 if none
	 * matches.
	 */
	int findTrigger(int index) {

		int result = 0;
		for (int i = 0; i < triggers.length; i++) {
			if (triggers[i] == stops[index]) {
				result = i;
				break;
			}

		}
		return result;
	}

	public void changeViewString(final int num) {
		runOnUiThread(new Runnable() {
			public void run() {
				btnChoice.setText(menuStr[num]);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The timer is cancelled before the player is released, so the task does not outlive the
		// activity. Because the player is then set to null, a repeat call skips the whole cleanup.
		if (mediaPlayer != null) {
			timer.cancel();

			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();

			mediaPlayer.release();
			mediaPlayer = null;
			timer.purge();
		}
	}

	@Override
	protected void onResume(){
		super.onResume();
		
		// After returning to this screen, animation waits for play, which goes on from the frame and
		// trigger saved on pause.
		flgAnim = false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pauses as the play/pause button does, so frame, graph and chronometer stop with the audio.
		if (btnPP.isChecked()) {
			btnPP.setChecked(false);
			onClick(btnPP);
		}
		mediaPlayer.pause();
	}

}
