/*
 * Serves as the app's menu. It fills a list with the names of the poses from
 * ExerciseStartActivity.loadExercises, and each of four button handlers starts its own screen.
 * Tapping a pose opens its page and passes the pose's name, drawable resource id and number as
 * intent extras.
 */
package com.mellavo.yogaworkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mellavo.yogaworkout.data.Exercise;

/**
 * The menu: the workout, the two time settings, the other apps and a page for each pose.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * One array backs both the list's names and onItemClick, so a list position indexes straight
	 * into it; it is loaded once for each activity instance.
	 */
	private Exercise[] exercises = ExerciseStartActivity.loadExercises();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Names are copied in array order, which keeps adapter position i matched to exercises[i].
		String[] names = new String[exercises.length];
		for(int i = 0; i < exercises.length; i++)
			names[i] = exercises[i].getExerciseName();

		ListView lv = (ListView) findViewById(R.id.listViewExercises);
		lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		lv.setOnItemClickListener(this);
	}

	public void startWorkout(View view)
	{
		startActivity(new Intent(this, ExerciseStartActivity.class));
	}

	public void changeWorkoutTime(View view)
	{
		startActivity(new Intent(this, ChangeWorkoutTimeActivity.class));
	}

	public void changeRestTime(View view)
	{
		startActivity(new Intent(this, ChangeRestTimeActivity.class));
	}

	public void showApps(View view)
	{
		startActivity(new Intent(this, AppsActivity.class));
	}

	/**
	 * Opens the page of the tapped pose.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Exercise exercise = exercises[position];
		Intent intent = new Intent(this, ChosenExerciseActivity.class);
		intent.putExtra("keyExerciseName", exercise.getExerciseName());
		// The image is sent as a resource id, found by the drawable's name in this package;
		// getIdentifier gives 0 when no drawable has that name.
		intent.putExtra("keyExerciseImage", getResources().getIdentifier(exercise.getExerciseImagePath(), "drawable", getPackageName()));
		intent.putExtra("keyExerciseNumber", exercise.getExerciseNumber());
		startActivity(intent);
	}
}
