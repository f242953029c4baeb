/*
 * Drives the workout-time and rest-time screens, the range filter, the pose page and the apps list
 * under Robolectric. It asserts on field text, finishing state and the values left in SavingData.
 */
package com.mellavo.yogaworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.SpannedString;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellavo.yogaworkout.data.InputFilterMinMax;
import com.mellavo.yogaworkout.data.SavingData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * SavingData keeps its times in static fields, so a time saved by one test would carry into
	 * the next; this puts back the defaults, 30 and 10.
	 */
	@After
	public void restoreTimes() {
		SavingData.setWorkoutTime(30);
		SavingData.setRestTime(10);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void workoutTimeStepsWithinItsBoundsAndSaveFeedsTheNextWorkout() {
		Activity screen = Robolectric.buildActivity(ChangeWorkoutTimeActivity.class).setup().get();
		EditText number = screen.findViewById(R.id.editTextNumber);
		// The screen opens with the saved 30, and plus and minus step by one within 1..99: minus
		// at 1 and plus at 99 leave the text as it was.
		assertEquals("30", number.getText().toString());
		click(screen, R.id.buttonPlus);
		assertEquals("31", number.getText().toString());
		number.setText("1");
		click(screen, R.id.buttonMinus);
		assertEquals("1", number.getText().toString());
		number.setText("99");
		click(screen, R.id.buttonPlus);
		assertEquals("99", number.getText().toString());
		// Saving an empty field neither stores a value nor closes the screen; the field is
		// refilled with 1, the lower bound.
		number.setText("");
		click(screen, R.id.buttonSave);
		assertEquals("1", number.getText().toString());
		assertFalse(screen.isFinishing());

		number.setText("45");
		click(screen, R.id.buttonSave);
		assertTrue(screen.isFinishing());
		assertEquals(45, SavingData.getWorkoutTime());
		// A workout built after the save shows 45 as its workout bar's max, so the workout reads
		// SavingData when it starts.
		Activity workout = Robolectric.buildActivity(ExerciseStartActivity.class).setup().get();
		assertEquals(45, ((ProgressBar) workout.findViewById(R.id.progressBarWorkout)).getMax());

		screen = Robolectric.buildActivity(ChangeWorkoutTimeActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.editTextNumber)).setText("12");
		// Cancel closes the screen without storing the typed 12.
		click(screen, R.id.buttonCancel);
		assertTrue(screen.isFinishing());
		assertEquals(45, SavingData.getWorkoutTime());
	}

	@Test
	public void restTimeStepsDownToZeroAndSaveStoresIt() {
		Activity screen = Robolectric.buildActivity(ChangeRestTimeActivity.class).setup().get();
		EditText number = screen.findViewById(R.id.editTextNumber);
		assertEquals("10", number.getText().toString());
		// On the rest screen, plus on an empty field gives 0 and minus at 0 stays at 0, so rest
		// can be zero; one more plus then saves 1.
		number.setText("");
		click(screen, R.id.buttonPlus);
		assertEquals("0", number.getText().toString());
		click(screen, R.id.buttonMinus);
		assertEquals("0", number.getText().toString());
		click(screen, R.id.buttonPlus);
		click(screen, R.id.buttonSave);
		assertTrue(screen.isFinishing());
		assertEquals(1, SavingData.getRestTime());

		screen = Robolectric.buildActivity(ChangeRestTimeActivity.class).setup().get();
		click(screen, R.id.buttonPlus);
		// Plus changes only the field; cancel leaves the saved 1 in place.
		click(screen, R.id.buttonCancel);
		assertTrue(screen.isFinishing());
		assertEquals(1, SavingData.getRestTime());
	}

	@Test
	public void inputFilterPassesOnlyEditsThatLeaveANumberInRangeOrNothing() {
		// Each call passes the text before the edit as dest and the replaced span as dstart..dend.
		// Inserting 5 after 4 gives 45, which is kept (null). After 45 it gives 455, above 99, so
		// it is refused with an empty string. A lone 0 is below 1 and a lone minus does not parse.
		// Deleting all of 45 leaves an empty field, which is allowed, while deleting the 1 of 10
		// leaves 0 and is refused.
		InputFilterMinMax filter = new InputFilterMinMax("1", "99");
		assertNull(filter.filter("5", 0, 1, new SpannedString("4"), 1, 1));
		assertEquals("", filter.filter("5", 0, 1, new SpannedString("45"), 2, 2));
		assertEquals("", filter.filter("0", 0, 1, new SpannedString(""), 0, 0));
		assertEquals("", filter.filter("-", 0, 1, new SpannedString(""), 0, 0));
		assertNull(filter.filter("", 0, 0, new SpannedString("45"), 0, 2));
		assertEquals("", filter.filter("", 0, 0, new SpannedString("10"), 0, 1));
	}

	@Test
	public void posePageShowsNameImageAndItsOwnText() {
		// The page is built from an intent holding the same three extras MainActivity sends. Its
		// details must equal string pose5 rendered through Html.fromHtml, so the number picks the
		// text.
		Intent intent = new Intent().putExtra("keyExerciseName", "Cobra Pose")
				.putExtra("keyExerciseImage", R.drawable.cobra).putExtra("keyExerciseNumber", 5);
		Activity page = Robolectric.buildActivity(ChosenExerciseActivity.class, intent).setup().get();
		assertEquals("Cobra Pose", ((TextView) page.findViewById(R.id.textViewExerciseName)).getText().toString());
		ImageView image = page.findViewById(R.id.imageViewExercise);
		assertEquals(R.drawable.cobra, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(Html.fromHtml(page.getString(R.string.pose5)).toString(),
				((TextView) page.findViewById(R.id.textViewDetails)).getText().toString());
	}

	@Test
	public void appsListShowsSevenRowsThatOpenTheirStorePages() {
		Activity apps = Robolectric.buildActivity(AppsActivity.class).setup().get();
		ListView list = apps.findViewById(R.id.listView);
		assertEquals(7, list.getAdapter().getCount());
		TextView title = list.getChildAt(1).findViewById(R.id.textViewAppTitle);
		assertEquals("7 Minute Workout", title.getText().toString());
		ImageView icon = list.getChildAt(1).findViewById(R.id.imageViewAppIcon);
		assertEquals(R.drawable.mw_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
		list.getChildAt(1).performClick();
		Intent store = shadowOf(apps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.mellavo.sevenminuteworkout", store.getDataString());
	}
}
