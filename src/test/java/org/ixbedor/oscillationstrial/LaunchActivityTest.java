/*
 * Checks the launcher screen: its grid adapter holds eleven labelled buttons, its touch listener
 * consumes moves but not taps, and its flipper's child 1 previews an app with a screenshot and a
 * store link. Back returns from a preview to the grid without finishing, and finishes when pressed
 * on the grid.
 */
package org.ixbedor.oscillationstrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
	@Test
	public void gridShowsElevenLabelledButtonsAndBackCloses() {
		LaunchActivity activity = Phone.launch();
		GridView grid = (GridView) activity.findViewById(R.id.gv01);
		ListAdapter adapter = grid.getAdapter();
		assertEquals(11, adapter.getCount());
		assertEquals("SHM", ((Button) adapter.getView(0, null, grid)).getText().toString());
		// Labels keep their newline, as at position 8, so the comparison includes it.
		assertEquals("Two Body\nOscillations", ((Button) adapter.getView(8, null, grid)).getText().toString());
		assertEquals("Help", ((Button) adapter.getView(10, null, grid)).getText().toString());
		assertNotNull(((Button) adapter.getView(5, null, grid)).getBackground());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gridSwallowsMovesButNotTaps() {
		LaunchActivity activity = Phone.launch();
		// Returning true for ACTION_MOVE keeps drags from reaching the grid, while false for
		// ACTION_DOWN lets a tap go through to the button.
		View.OnTouchListener listener = shadowOf(activity.gridView).getOnTouchListener();
		assertTrue(listener.onTouch(activity.gridView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 5, 0)));
		assertFalse(listener.onTouch(activity.gridView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
	}

	@Test
	public void previewShowsScreenshotLinksToStoreAndBackReturnsToGrid() {
		LaunchActivity activity = Phone.launch();
		ViewFlipper flipper = (ViewFlipper) activity.findViewById(R.id.viewFlipper);
		// Position 3 opens a preview, shown as flipper child 1.
		activity.gridView.getAdapter().getView(3, null, null).performClick();
		assertEquals(1, flipper.getDisplayedChild());
		ImageView shot = (ImageView) activity.findViewById(R.id.iv01);
		assertNotNull(((BitmapDrawable) shot.getDrawable()).getBitmap());
		assertEquals("Screen shot of Simple Pendulum animation",
				((TextView) activity.findViewById(R.id.tv02)).getText().toString());

		Spannable preview = (Spannable) ((TextView) activity.findViewById(R.id.tv01)).getText();
		// The first clickable span in the preview text must cover exactly the word HERE; clicking
		// it starts a VIEW intent to the store listing.
		ClickableSpan here = preview.getSpans(0, preview.length(), ClickableSpan.class)[0];
		assertEquals("HERE", preview.subSequence(preview.getSpanStart(here), preview.getSpanEnd(here)).toString());
		here.onClick(activity.tv);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=org.example.oscillations", store.getDataString());

		// Back inside a preview only flips to child 0, unlike back on the grid, which finishes.
		activity.onBackPressed();
		assertEquals(0, flipper.getDisplayedChild());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void eachPreviewButtonShowsItsOwnAnimation() {
		LaunchActivity activity = Phone.launch();
		// Position i previews apps[i - 1]; the caption shows that name with its newline read as a
		// space.
		for (int i = 1; i <= 9; i++) {
			activity.gridView.getAdapter().getView(i, null, null).performClick();
			assertTrue(((TextView) activity.findViewById(R.id.tv02)).getText().toString().contains(activity.apps[i - 1].replace('\n', ' ')));
			assertNotNull(((BitmapDrawable) activity.iv.getDrawable()).getBitmap());
			// Back after each preview restores the grid, so every press starts from the same
			// state.
			activity.onBackPressed();
		}
		assertEquals(0, activity.flipper.getDisplayedChild());
	}
}
