/*
 * Drives the quiz that the SHM page's quiz control opens. It answers through radio buttons and
 * steps with press-and-hold buttons. It also covers a review mode that grades each question as it
 * is shown, a reveal button that gives the key answer, and back handling that leaves review before
 * leaving the quiz.
 */
package org.ixbedor.oscillationstrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.ixbedor.oscillationstrial.shm.SHMHTMLActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {
	static QuizActivity quiz() {
		return Phone.fromPage(0, SHMHTMLActivity.class, "quiz", QuizActivity.class);
	}

	/** Lets the question fade in, holds a step button down for the given time, then lets it go. */
	static void hold(View button, long millis) {
		// Idling first runs the queued fade-in, so the question is in place before the press.
		Phone.idle();
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// Advancing the main looper's clock while the button is down runs any repeat steps
		// scheduled in that time: a hold of 0 steps once, and 5000 ms reaches an end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	static String feedback(QuizActivity quiz) {
		return quiz.tv03.getText().toString();
	}

	@Test
	public void answerStepReviewAndReveal() {
		QuizActivity quiz = quiz();
		assertEquals("Question  1 of 5", quiz.tv01.getText().toString());
		assertNotNull(((BitmapDrawable) quiz.iv.getDrawable()).getBitmap());
		quiz.rb02.performClick();
		hold(quiz.btn02, 0);
		assertEquals("Question  2 of 5", quiz.tv01.getText().toString());
		// tv02 shows the question number padded to two digits.
		assertEquals("02", quiz.tv02.getText().toString());
		assertNotNull(((BitmapDrawable) quiz.iv.getDrawable()).getBitmap());
		quiz.rb01.performClick();
		// responses is indexed from zero, so question 2 is stored at index 1.
		assertEquals("A", quiz.responses[1]);

		// Review sets btn03's label to Quiz, hides the answer group and shows btn04; stepping in
		// review grades the current question and takes no new answer.
		quiz.btn03.performClick();
		assertEquals("Quiz", quiz.btn03.getText().toString());
		assertEquals(View.GONE, quiz.rg01.getVisibility());
		assertEquals(View.VISIBLE, quiz.btn04.getVisibility());
		assertEquals("Your response B is correct.", feedback(quiz).trim());
		hold(quiz.btn02, 0);
		assertEquals("Your response A is incorrect.", feedback(quiz).trim());
		quiz.btn04.performClick();
		// Reveal states the key answer and the given one; for question 2 the key is D.
		assertEquals("Correct response is D. (Your response was A)", feedback(quiz));
	}

	@Test
	public void answersAreCutAtLargeAndUnansweredIsNotAttempted() {
		QuizActivity quiz = quiz();
		// answers[4] equals a single letter, so each entry holds no extra characters.
		assertEquals(5, quiz.NQ);
		assertEquals("B", quiz.answers[4]);
		quiz.btn03.performClick();
		// With no radio choice made, review and reveal both use wording of their own in place of a
		// letter.
		assertEquals("This question was not attempted.", feedback(quiz));
		quiz.btn04.performClick();
		assertEquals("Correct response is B. (No response)", feedback(quiz));
	}

	@Test
	public void steppingHoldsAtBothEnds() {
		QuizActivity quiz = quiz();
		// At question 0 the back step is disabled; a long forward hold stops at index 4, which is
		// NQ - 1, disables forward, and the mirror hold returns to 0.
		assertFalse(quiz.btn01.isEnabled());
		hold(quiz.btn02, 5000);
		assertEquals(4, quiz.selected);
		assertFalse(quiz.btn02.isEnabled());
		assertTrue(quiz.btn01.isEnabled());
		hold(quiz.btn01, 5000);
		assertEquals(0, quiz.selected);
		assertFalse(quiz.btn01.isEnabled());
		assertTrue(quiz.btn02.isEnabled());
	}

	@Test
	public void backLeavesReviewThenTheQuiz() {
		QuizActivity quiz = quiz();
		quiz.rb03.performClick();
		quiz.btn03.performClick();
		// The first back leaves review and restores the group and the earlier choice; the second
		// back finishes the quiz.
		quiz.onBackPressed();
		assertFalse(quiz.isFinishing());
		assertEquals("Review", quiz.btn03.getText().toString());
		assertEquals(View.VISIBLE, quiz.rg01.getVisibility());
		assertEquals(View.GONE, quiz.tv03.getVisibility());
		assertTrue(quiz.rb03.isChecked());
		quiz.onBackPressed();
		assertTrue(quiz.isFinishing());
	}
}
