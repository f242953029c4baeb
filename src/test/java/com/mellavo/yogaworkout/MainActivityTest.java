/*
 * Checks under Robolectric that the package's launch intent targets MainActivity. It also checks
 * that each of the four menu buttons starts its own screen, and that tapping a pose sends its
 * name, drawable id and number to the pose page.
 */
package com.mellavo.yogaworkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensMenuWhoseButtonsAndPosesStartTheirScreens() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.mellavo.yogaworkout");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		Activity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		// The arrays pair by index, so button i must start screens[i]; getNextStartedActivity
		// takes one intent per click, so the order matters.
		int[] buttons = { R.id.buttonStart, R.id.buttonWorkoutTime, R.id.buttonRestTime, R.id.buttonApps };
		Class<?>[] screens = { ExerciseStartActivity.class, ChangeWorkoutTimeActivity.class,
				ChangeRestTimeActivity.class, AppsActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}

		ListView poses = menu.findViewById(R.id.listViewExercises);
		// Ten poses are expected. Item 4 is the fifth row and carries number 5, so the pose number
		// is not its list position.
		assertEquals(10, poses.getCount());
		shadowOf(poses).performItemClick(4);
		Intent page = shadowOf(menu).getNextStartedActivity();
		assertEquals(ChosenExerciseActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("Cobra Pose", page.getStringExtra("keyExerciseName"));
		// Matching R.drawable.cobra shows that the name-based getIdentifier lookup resolved to the
		// compiled drawable.
		assertEquals(R.drawable.cobra, page.getIntExtra("keyExerciseImage", 0));
		assertEquals(5, page.getIntExtra("keyExerciseNumber", 0));
	}
}
