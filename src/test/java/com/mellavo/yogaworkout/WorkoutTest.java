/*
 * Runs the workout screens on Robolectric's paused main looper, moving fake time forward with idle
 * so timers fire without real waiting. It covers a full session with short times, pausing and
 * continuing, the exit dialog, the finish screen's stored date and menu intent, the stream copy
 * helper, and FitnessExercise wrapping around.
 */
package com.mellavo.yogaworkout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellavo.yogaworkout.data.Exercise;
import com.mellavo.yogaworkout.data.SavingData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

	@After
	public void restoreTimes() {
		SavingData.setWorkoutTime(30);
		SavingData.setRestTime(10);
	}

	/**
	 * Moves the main looper clock forward by the given milliseconds and runs every message and
	 * delayed post due in that span, so timer ticks happen in test order.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String text(ExerciseStartActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void sessionShowsEachPoseOnceThenOpensFinishScreen() {
		// Ten 2 s poses, their 1 s rests and a countdown from 3 come to about 33 s, inside the 40
		// s that 400 steps of 100 ms allow.
		SavingData.setWorkoutTime(2);
		SavingData.setRestTime(1);
		ExerciseStartActivity activity = Robolectric.buildActivity(ExerciseStartActivity.class).setup().get();
		assertEquals("Get ready", text(activity, R.id.txtExerciseName));
		assertEquals("3", text(activity, R.id.textViewCounter));

		List<String> names = new ArrayList<>();
		for (Exercise exercise : ExerciseStartActivity.loadExercises())
			names.add(exercise.getExerciseName());
		List<String> shown = new ArrayList<>();
		ImageView image = activity.findViewById(R.id.imageView);
		Intent started = null;
		// Each step samples the image's visibility before and after 100 ms. A change from hidden
		// to visible marks a new pose, whose name is recorded; a change from visible to hidden
		// marks a rest, which must name a known pose as the next one. The loop ends once an
		// activity start is seen.
		for (int step = 0; step < 400 && started == null; step++) {
			boolean wasResting = image.getVisibility() != View.VISIBLE;
			idle(100);
			if (wasResting && image.getVisibility() == View.VISIBLE) {
				shown.add(text(activity, R.id.txtExerciseName));
				assertNotNull(image.getDrawable());
			} else if (!wasResting && image.getVisibility() != View.VISIBLE) {
				assertEquals("Rest time", text(activity, R.id.txtExerciseName));
				assertTrue(names.contains(text(activity, R.id.txtNextInfo)));
			}
			started = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(FinishExerciseActivity.class.getName(), started.getComponent().getClassName());
		// Ten recorded entries covering all ten names mean each pose appeared once; the overall
		// bar ends at 10 and the pose bar at its 2 s max.
		assertEquals(10, shown.size());
		assertTrue(shown.containsAll(names));
		assertEquals(10, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
		assertEquals(2, ((ProgressBar) activity.findViewById(R.id.progressBarWorkout)).getProgress());
	}

	@Test
	public void pauseStopsTheTimerAndContinueRestartsItFromFullLength() {
		// After 5.6 s the session is inside a pose, which later steps confirm; while paused, 10 s
		// of fake time must change neither the pose name nor its counter.
		SavingData.setWorkoutTime(5);
		ActivityController<ExerciseStartActivity> controller = Robolectric.buildActivity(ExerciseStartActivity.class).setup();
		ExerciseStartActivity activity = controller.get();
		idle(5600);
		String pose = text(activity, R.id.txtExerciseName);
		String counter = text(activity, R.id.txtCounterWorkout);
		controller.pause();
		idle(10000);
		assertEquals(pose, text(activity, R.id.txtExerciseName));
		assertEquals(counter, text(activity, R.id.txtCounterWorkout));

		// Resuming shows a dialog rather than restarting. After Continue, the pose runs its full 5
		// s again: it is still the same pose at 4.5 s and rest by 5.5 s.
		controller.resume();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("When you are ready, click Continue.", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(4500);
		assertEquals(pose, text(activity, R.id.txtExerciseName));
		idle(1000);
		assertEquals("Rest time", text(activity, R.id.txtExerciseName));

		// Paused again before Continue: one press on each dialog shown still runs a single timer.
		controller.pause().resume().pause().resume();
		// Only dialogs still showing get a press; after 15.1 s more, the overall bar must read
		// exactly 2.
		for (Dialog shown : ShadowDialog.getShownDialogs())
			if (shown.isShowing())
				((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(15100);
		assertEquals(2, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
	}

	@Test
	public void backAsksBeforeExitAndYesStopsTheTimersAndCloses() {
		ExerciseStartActivity activity = Robolectric.buildActivity(ExerciseStartActivity.class).setup().get();
		// No on the exit dialog keeps the activity open. Yes finishes it, and 60 s more of fake
		// time leaves the name at Get ready, so no tick reached the screen after exit.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// idle(0) runs only the messages already queued, such as the dialog's click handling,
		// without moving the clock.
		idle(0);
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(activity.isFinishing());
		idle(60000);
		assertEquals("Get ready", text(activity, R.id.txtExerciseName));
	}

	@Test
	public void finishScreenStoresTodayAndMenuReturnsWithClearTop() {
		// Setup alone must write exactly one row holding today's yyyy-MM-dd date to the dates
		// table. The test reads it through a separate read-only connection opened by file path.
		FinishExerciseActivity activity = Robolectric.buildActivity(FinishExerciseActivity.class).setup().get();
		assertEquals("Congratulations you are done with today's workout.",
				((TextView) activity.findViewById(R.id.textViewFinishMessage)).getText().toString());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("calendar").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor dates = db.rawQuery("select date from dates", null);
		assertTrue(dates.moveToFirst());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), dates.getString(0));
		assertEquals(1, dates.getCount());
		db.close();

		// Back does not finish this screen; only the menu button leaves, and its intent must carry
		// exactly FLAG_ACTIVITY_CLEAR_TOP. That flag returns to a MainActivity already in the task
		// and drops the screens above it.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.buttonMenu).performClick();
		Intent menu = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, menu.getFlags());
	}

	@Test
	public void copyDbCopiesEveryChunkAndClosesBothStreams() throws Exception {
		// 2500 bytes of a repeating pattern mean any chunk that is dropped or copied out of place
		// breaks the array equality; the close overrides only record that each stream was closed.
		byte[] data = new byte[2500];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) i;
		boolean[] closed = new boolean[2];
		ByteArrayInputStream in = new ByteArrayInputStream(data) {
			@Override
			public void close() { closed[0] = true; }
		};
		ByteArrayOutputStream out = new ByteArrayOutputStream() {
			@Override
			public void close() { closed[1] = true; }
		};
		new FinishExerciseActivity().CopyDB(in, out);
		assertArrayEquals(data, out.toByteArray());
		assertTrue(closed[0] && closed[1]);
	}

	@Test
	public void nextExerciseReturnsToTheFirstAfterTheLast() {
		// Three calls over two poses: the third returns the first, so nextExercise wraps from the
		// last back to the start, and assertSame shows it returns the array's own objects.
		Exercise[] two = { new Exercise(1, "Boat Pose", "boat"), new Exercise(2, "Bridge Pose", "bridge") };
		FitnessExercise exercises = new FitnessExercise(two);
		assertSame(two[0], exercises.nextExercise());
		assertSame(two[1], exercises.nextExercise());
		assertSame(two[0], exercises.nextExercise());
	}
}
