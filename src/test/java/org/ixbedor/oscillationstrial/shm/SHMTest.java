/*
 * Exercises the SHM section: the five script controls on its HTML page, and the four animated
 * screens and the quiz that they start. The animation checks start a screen's loop and sleep in
 * real time so that its frame advances. They then stop it or leave the screen and confirm that the
 * frame no longer moves, and they run drawing on an off-screen bitmap canvas. The narrated graph
 * screen runs against a registered 5-second media file, its trigger frames, its popup menu
 * markers, and pausing when the screen is left.
 */
package org.ixbedor.oscillationstrial.shm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

import org.ixbedor.oscillationstrial.Phone;
import org.ixbedor.oscillationstrial.QuizActivity;
import org.ixbedor.oscillationstrial.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SHMTest {
	static <T extends android.app.Activity> T open(String control, Class<T> cls) {
		return Phone.fromPage(0, SHMHTMLActivity.class, control, cls);
	}

	/**
	 * Sends a down at the start point and one move straight to the end, with no up, so each drag
	 * is a single large jump.
	 */
	static void drag(android.view.View view, float x0, float y0, float x1, float y1) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
	}

	/** Presses back on a running screen, lets the phone destroy it, and checks that its frame rests. */
	static void leave(Activity activity, IntSupplier frame) throws Exception {
		// Back must ask for the SHM page; after destroy, the frame is read 100 ms later and again
		// 300 ms after that, and the two readings must match.
		activity.onBackPressed();
		Phone.follow(activity, SHMHTMLActivity.class);
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(activity);
		// The first sleep lets a step already in flight finish before the reference frame is
		// taken.
		Thread.sleep(100);
		int last = frame.getAsInt();
		Thread.sleep(300);
		assertEquals(last, frame.getAsInt());
	}

	@Test
	public void pageReachesEveryScreenAndTheQuiz() throws Exception {
		// controls and screens are parallel arrays: the i-th control must start the i-th class.
		String[] controls = {"app01", "app02", "app03", "vo", "quiz"};
		Class<?>[] screens = {SHMActivity.class, PistonDiscActivity.class, SHMGraphActivity.class,
				SHMGraphVOActivity.class, QuizActivity.class};
		SHMHTMLActivity page = Phone.fromLauncher(0, SHMHTMLActivity.class);
		assertEquals("file:///android_asset/SHM.html", Phone.loaded(page));
		String html = Phone.asset(page, "SHM.html");
		for (int i = 0; i < controls.length; i++) {
			assertTrue(html.contains(controls[i] + ".performClick()"));
			((Button) Phone.page(page, controls[i])).performClick();
			assertEquals(screens[i].getName(), org.robolectric.Shadows.shadowOf(page)
					.getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void phasorRunsStopsAndFollowsItsControls() throws Exception {
		SHMActivity activity = open("app01", SHMActivity.class);
		SHM shm = activity.shm;
		activity.btnSS.performClick();
		assertEquals("Stop", activity.btnSS.getText().toString());
		// The frame advances without the test thread's help, so only a real sleep lets it move
		// past 0.
		Thread.sleep(300);
		assertTrue(shm.frame > 0);
		activity.btnSS.performClick();
		assertFalse(shm.running);

		// A user move of the frame bar sets the frame directly.
		activity.onProgressChanged(activity.sbFrame, 30, true);
		assertEquals(30, shm.frame);
		// Frequency progress 0 resets frame to 0 and makes the cycle 660 frames long; the frame
		// bar's max follows ef.
		activity.sbFrequency.setProgress(0);
		assertEquals(0, shm.frame);
		assertEquals(660, shm.ef);
		assertEquals(660, activity.sbFrame.getMax());

		((CheckBox) activity.findViewById(R.id.cb01)).setChecked(false);
		// Unchecking cb01 turns off only the x projection.
		assertFalse(shm.xproj);
		assertTrue(shm.yproj);
		shm.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));

		// Restarting before leaving keeps the destroy check meaningful, since a loop that was
		// already stopped would pass it anyway.
		activity.btnSS.performClick();
		leave(activity, () -> shm.frame);
	}

	@Test
	public void dragHoldsTheEllipseWithinItsBounds() {
		SHM shm = open("app01", SHMActivity.class).shm;
		// Rmax must be positive once laid out, or the clamp checks below would prove nothing.
		assertTrue(shm.Rmax > 0);
		// A 5000-pixel drag up and right pushes both Ax and Ay to the Rmax ceiling; the opposite
		// drag pins them, and Vx, at 0.
		drag(shm, 100, 100, 100 + 5000, 100 - 5000);
		assertEquals(shm.Rmax, shm.Ax, 0);
		assertEquals(shm.Rmax, shm.Ay, 0);
		drag(shm, 100, 100, 100 - 5000, 100 + 5000);
		assertEquals(0, shm.Ax, 0);
		assertEquals(0, shm.Ay, 0);
		assertEquals(0, shm.Vx, 0);
	}

	@Test
	public void pistonRunsAndItsSpeedBarSetsTheTurn() throws Exception {
		PistonDiscActivity activity = open("app02", PistonDiscActivity.class);
		PistonDisc disc = activity.pistonDisc;
		// The piston cycle starts at 125 frames, and speed progress 4 shortens it to 50.
		assertEquals(125, disc.ef);
		activity.btnSS.performClick();
		Thread.sleep(300);
		assertTrue(disc.frame > 0);
		// A user move of the frame bar stops a running animation and sets the label back to Start.
		activity.onProgressChanged(activity.sbFrame, 20, true);
		assertFalse(disc.running);
		assertEquals("Start", activity.btnSS.getText().toString());
		activity.sbFrequency.setProgress(4);
		assertEquals(0, disc.frame);
		assertEquals(50, disc.ef);
		assertEquals(50, activity.sbFrame.getMax());
		disc.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));

		activity.btnSS.performClick();
		leave(activity, () -> disc.frame);
	}

	@Test
	public void connectingRodKeepsItsLength() {
		PistonDisc disc = open("app02", PistonDiscActivity.class).pistonDisc;
		List<float[]> rods = new ArrayList<>();
		// Steps frame by 7 from 0 while below ef: with ef 125 that draws frames 0, 7, … 119, which
		// is 18 frames and equals ef / 7 + 1.
		for (disc.frame = 0; disc.frame < disc.ef; disc.frame += 7)
			disc.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
				@Override
				public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
					// The rod runs from the crank pin to the piston rod's pin on the axis.
					if (paint == disc.paintLG && y1 == disc.yc && x1 < x0) rods.add(new float[] {x1 - x0, y1 - y0});
				}
			});
		assertEquals(disc.ef / 7 + 1, rods.size());
		// Each rod must be 150 pixels long, within 1.5, at every crank angle sampled.
		for (float[] rod : rods) assertEquals(150, Math.hypot(rod[0], rod[1]), 1.5);
	}

	@Test
	public void graphModesRestartTheTraceWhichWrapsIntoRepeat() throws Exception {
		SHMGraphActivity activity = open("app03", SHMGraphActivity.class);
		SHMGraph graph = activity.shmGraph;
		// Choosing rb02 sets frequencyFactor to 0.2 and starts the trace at once.
		activity.findViewById(R.id.rb02).performClick();
		assertEquals(0.2, graph.frequencyFactor, 0);
		assertTrue(graph.running);
		assertEquals("Stop", activity.btnSS.getText().toString());
		// With frame one short of the end, the running trace passes frameCount, sets repeat and
		// wraps back below frameCount instead of stopping.
		graph.frame = graph.frameCount - 1;
		Thread.sleep(300);
		assertTrue(graph.repeat);
		assertTrue(graph.frame < graph.frameCount);
		activity.btnSS.performClick();
		assertFalse(graph.running);
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
		// Draws every frame index in range once on one canvas.
		for (graph.frame = 0; graph.frame < graph.frameCount; graph.frame++) graph.draw(canvas);

		// Choosing rb01 sets the factor to 0.1 and clears repeat.
		activity.findViewById(R.id.rb01).performClick();
		assertEquals(0.1, graph.frequencyFactor, 0);
		assertFalse(graph.repeat);
		leave(activity, () -> graph.frame);
	}

	static SHMGraphVOActivity narration() {
		// Registers the narration resource with the media player shadow as a 5000 ms file so the
		// player can load it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://org.ixbedor.oscillationstrial/"
				+ R.raw.shmgraph), new ShadowMediaPlayer.MediaInfo(5000, 0));
		return open("vo", SHMGraphVOActivity.class);
	}

	@Test
	public void narrationPlaysPausesAndJumpsToAMarker() throws Exception {
		SHMGraphVOActivity activity = narration();
		// Duration shows minutes and seconds, each padded to two digits, with a trailing space.
		assertEquals("00 : 05 ", ((TextView) activity.findViewById(R.id.duration)).getText().toString());
		// The marker button stays disabled until play starts.
		assertFalse(activity.btnChoice.isEnabled());
		activity.btnPP.performClick();
		assertTrue(activity.mediaPlayer.isPlaying());
		assertTrue(activity.btnChoice.isEnabled());
		Thread.sleep(300);
		assertEquals(1, activity.idx);
		assertTrue(activity.frame > 0);

		// Menu item 1 jumps to its marker, which flips to child 1 and relabels the button
		// Equation.
		activity.onMenuItemClick(activity.popupMenu.getMenu().getItem(1));
		Thread.sleep(300);
		// Idling runs the view changes posted to the main looper before they are read.
		Phone.idle();
		assertEquals(1, activity.flipper.getDisplayedChild());
		assertEquals("Equation", activity.btnChoice.getText().toString());
		// After the jump a manual tick shows 00 : 04, with no trailing space, unlike the duration
		// text.
		activity.chrono.getOnChronometerTickListener().onChronometerTick(activity.chrono);
		assertEquals("00 : 04", activity.chrono.getText().toString());

		activity.btnPP.performClick();
		assertFalse(activity.mediaPlayer.isPlaying());
		// Pausing must freeze frame, which is sampled 300 ms apart.
		int frame = activity.frame;
		Thread.sleep(300);
		assertEquals(frame, activity.frame);
		activity.onBackPressed();
		Phone.follow(activity, SHMHTMLActivity.class);
	}

	@Test
	public void triggersRunInOrderAndAMenuChoiceFindsItsTrigger() throws Exception {
		SHMGraphVOActivity activity = narration();
		// findTrigger maps menu item 1 to trigger 2 and item 0 to trigger 0.
		assertEquals(2, activity.findTrigger(1));
		assertEquals(0, activity.findTrigger(0));
		activity.btnPP.performClick();
		Thread.sleep(300);
		assertFalse(activity.shmGraph.running);
		// The graph is idle until trigger 1; setting frame one short of trigFrm[1] lets the next
		// step cross it, which starts the graph and moves idx to 2.
		activity.frame = activity.trigFrm[1] - 1;
		Thread.sleep(300);
		assertTrue(activity.shmGraph.running);
		assertEquals(2, activity.idx);
		// Crossing trigFrm[2] stops the graph and flips to child 1, while idx stays at 2.
		activity.frame = activity.trigFrm[2] - 1;
		Thread.sleep(300);
		Phone.idle();
		assertFalse(activity.shmGraph.running);
		assertEquals(1, activity.flipper.getDisplayedChild());
		assertEquals(2, activity.idx);

		// Menu item 0 returns the flipper to child 0 and the button label to Graph.
		activity.onMenuItemClick(activity.popupMenu.getMenu().getItem(0));
		Thread.sleep(300);
		Phone.idle();
		assertEquals(0, activity.flipper.getDisplayedChild());
		assertEquals("Graph", activity.btnChoice.getText().toString());
	}

	@Test
	public void leavingTheScreenPausesTheNarrationAndPlayGoesOnWithItsTriggers() throws Exception {
		SHMGraphVOActivity activity = narration();
		Instrumentation phone = ShadowInstrumentation.getInstrumentation();
		activity.btnPP.performClick();
		Thread.sleep(300);
		assertEquals(1, activity.idx);
		// Pausing the activity must freeze frame and uncheck the play toggle.
		phone.callActivityOnPause(activity);
		Thread.sleep(100);
		int frame = activity.frame;
		Thread.sleep(300);
		assertEquals(frame, activity.frame);
		assertFalse(activity.btnPP.isChecked());

		// After resume a fresh press plays again, and crossing trigFrm[1] still starts the graph
		// and moves idx to 2.
		phone.callActivityOnResume(activity);
		activity.btnPP.performClick();
		assertTrue(activity.mediaPlayer.isPlaying());
		activity.frame = activity.trigFrm[1] - 1;
		Thread.sleep(300);
		assertTrue(activity.shmGraph.running);
		assertEquals(2, activity.idx);
	}
}
