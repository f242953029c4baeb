/*
 * Runs a timed yoga session of ten shuffled poses. Each pose gets a rest countdown that previews
 * it, then a workout countdown that shows it, with a sound at the end of each. The rest timer's
 * onFinish calls displayExercise, and the workout timer's onFinish calls done. done either starts
 * the next rest through nextExercise or, after the last pose, opens the finish screen. Two flags
 * record which timer runs, so a pause cancels it and the continue dialog restarts that phase from
 * full length.
 */
package com.mellavo.yogaworkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellavo.yogaworkout.data.Exercise;
import com.mellavo.yogaworkout.data.SavingData;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class ExerciseStartActivity extends Activity
{
	/**
	 * These are static, so every instance of this activity shares the latest timers. Each phase
	 * start replaces them.
	 */
	private static CountDownTimer workoutCountDownTimer = null;
	private static CountDownTimer restCountDownTimer = null;
	
	private String readyText = "Get ready";
	private  int workoutTimeSeconds = 30;
	/**
	 * The first get-ready countdown uses this 3000 ms default. readyScreen then switches it to the
	 * saved rest time in milliseconds.
	 */
	private  long restTime = 3000; 
	private int exerciseNbr;
	private  static final long interval = 500;
	private int workoutProgressBarStatus = 0;
	private int totalProgressBarStatus = 0;
	private boolean timersCancelled = false;
	private AlertDialog continueDialog = null;
	
	private int finishSound = 0;
	private int doneSound = 0;
	private SoundPool sp;
	
	private int maxExercises;
	/**
	 * After onCreate exactly one flag is true. cancelTimers and the continue dialog read them to
	 * choose which timer to stop or restart.
	 */
	private boolean workoutTimerState = false;
	private boolean restTimerState = false;
	
	private TextView txtRestTime, txtNextInfo;
	private TextView txtCounterWorkout, txtExerciseName;
	
	private ProgressBar workoutProgressBar;
	private ProgressBar totalProgressBar;
	private FitnessExercise myExercises;
	private Exercise currentExercise;
	private ImageView imageview;
	private ImageView imageViewNextExercise;
	
	
	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		setContentView(R.layout.exercise_start);
		
		imageview = (ImageView) findViewById(R.id.imageView);
		imageViewNextExercise = (ImageView) findViewById(R.id.imageViewNextExercise);
		txtRestTime = (TextView) findViewById(R.id.textViewCounter);
		txtCounterWorkout = (TextView) findViewById(R.id.txtCounterWorkout);
		txtExerciseName = (TextView) findViewById(R.id.txtExerciseName);
		txtNextInfo = (TextView) findViewById(R.id.txtNextInfo);
		totalProgressBar =(ProgressBar) findViewById(R.id.progressBar);
		workoutProgressBar =(ProgressBar) findViewById(R.id.progressBarWorkout);
		
		workoutTimeSeconds = SavingData.getWorkoutTime();
		
		workoutProgressBar.setMax(workoutTimeSeconds);
		// Ten matches the number of poses loadExercises returns. updateProgress adds one per
		// finished pose.
		totalProgressBar.setMax(10);
		
		loadSounds();
		
		initExercise();
	}
	private void loadSounds()
	{
		// The pool allows up to five streams at once. load returns the sound id later passed to
		// play, and playback only happens when the id is not zero.
		sp = new SoundPool(5,AudioManager.STREAM_MUSIC,0);
		finishSound = sp.load(this, R.raw.finish, 1);
		doneSound = sp.load(this, R.raw.done, 1);
	}
	
	private void initExercise() 
	{
		exerciseNbr=1;
		
		Exercise[] exercises = loadExercises();
		
		myExercises  = new FitnessExercise(exercises);
		// The array is shuffled in place, so every session runs the same ten poses in a new order.
		myExercises.randomize();
	
		maxExercises = myExercises.nbrOfExercises();
		currentExercise = myExercises.nextExercise();
		readyScreen();
	}
	
	/**
	 * Each pose carries a number, a display name and a drawable name. The screens resolve the
	 * drawable name with getIdentifier, so "plank" becomes the drawable of that name.
	 */
	static Exercise[] loadExercises()
	{
		Exercise[] nextExercises = {
			new Exercise(1, "Boat Pose", "boat"),
			new Exercise(2, "Bridge Pose", "bridge"),
			new Exercise(3, "Chair Pose", "chair"),
			new Exercise(4, "Child Pose", "childs"),
			new Exercise(5, "Cobra Pose", "cobra"),
			new Exercise(6, "Cow Pose", "cow"),
			new Exercise(7, "Downward Facing Dog", "downwarddog"),
			new Exercise(8, "Standing Forward Bend", "forwardbend"),
			new Exercise(9, "Plank", "plank"),
			new Exercise(10, "Upward Extended Feet", "upwardextendedfeet")};
		
		return nextExercises;
	}
	/*
	 * Next exercise
	 */
	private void nextExercise()
	{
		
	    // The next pose is fetched before displayRestTime so the rest screen can preview it.
	    // exerciseNbr goes up last.
	    currentExercise = myExercises.nextExercise();
	    updateProgress();
		displayRestTime();
		exerciseNbr++;	
	}
	
	/*
	 * Checks if user has done all the exercises and either moves on or opens the finish screen
	 */
	private void done()
	{
		// With ten poses, exerciseNbr runs from 1 to 10. Workouts one to nine each lead into
		// another rest, and the tenth makes 10 < 10 false. That brings the final progress step, so
		// the bar reads 9 + 1 = 10, and then the finish screen.
		if(exerciseNbr<maxExercises)
			nextExercise();
		else
		{
			updateProgress();
			finishedExerciseActivity();	
		}	
	}
	/*
	 * Displays the exercise screen at the start of workout, includes a timer before the workout starts
	 */
	private void readyScreen()
	{	
		String imageName = currentExercise.getExerciseImagePath();

		imageview.setVisibility(View.GONE);
		txtRestTime.setVisibility(View.VISIBLE);
		imageViewNextExercise.setVisibility(View.VISIBLE);
		txtCounterWorkout.setVisibility(View.GONE);
		workoutProgressBar.setVisibility(View.GONE);
		txtExerciseName.setText(readyText);
		txtNextInfo.setText(currentExercise.getExerciseName());
		
		imageViewNextExercise.setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
		
		initRestTimer();
		// This runs after initRestTimer has started, so the saved rest time and the "Rest time"
		// label apply only to later rest periods.
		restTime=SavingData.getRestTime()*1000;
		readyText="Rest time";
	}
	
	/*
	 * Displays the exercise info until the next exercise starts, includes a timer for the rest period
	 */
	private void displayRestTime()
	{
		String imageName = currentExercise.getExerciseImagePath();

		imageview.setVisibility(View.GONE);
		txtRestTime.setVisibility(View.VISIBLE);
		imageViewNextExercise.setVisibility(View.VISIBLE);
		txtCounterWorkout.setVisibility(View.GONE);
		workoutProgressBar.setVisibility(View.GONE);
		txtExerciseName.setText(readyText);
		txtNextInfo.setText(currentExercise.getExerciseName());
		
		imageViewNextExercise.setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
		
		initRestTimer();
	}
	
	/*
	 * Updates progress on the top progress bar
	 */
	private void updateProgress()
	{
		totalProgressBarStatus++;
		totalProgressBar.setProgress(totalProgressBarStatus);
		
	}
	/**
	 * Initiates the rest timer
	 */
	private void initRestTimer()
	{
		
		// Every call builds a new timer from restTime, so resuming after a pause restarts the rest
		// from its full length.
		restCountDownTimer = new RestCountDownTimer(restTime, interval);	
	
		if(txtRestTime != null )
			txtRestTime.setText(String.valueOf(restTime/1000));
		
		restCountDownTimer.start();
		
		restTimerState = true;
		workoutTimerState = false;
		
	}
    public class RestCountDownTimer extends CountDownTimer
    {
    	public RestCountDownTimer(long startTime, long interval) 
    	{
    		super(startTime, interval);
    	}
		
		@Override
		public void onFinish() {
			if(txtRestTime != null)
			{
				if(finishSound != 0){
					sp.play(finishSound, 1, 1, 0, 0, 1f);
				}
				displayExercise();
			}
		}
		@Override
		public void onTick(long millisUntilFinished) 
		{
			if(txtRestTime != null)
				txtRestTime.setText(""+(millisUntilFinished+1000)/1000);
		}
    }
    
    /*
     * Opens the finish screen and shows an ad
     */
    private void finishedExerciseActivity()
    {
    	// This activity is not finished here, so it stays on the back stack beneath the finish
    	// screen. The ad SDK then shows an ad and loads the next one.
    	Intent intent = new Intent(this, FinishExerciseActivity.class);
    	startActivity(intent);
    	startAppAd.showAd();
	    startAppAd.loadAd();
    }
    /*
     * Displays the current exercise to be done
     */
	private void displayExercise()
	{
		String exerciseName = currentExercise.getExerciseName();
		String imageName = currentExercise.getExerciseImagePath();

		imageview.setVisibility(View.VISIBLE);
		txtRestTime.setVisibility(View.GONE);
		imageViewNextExercise.setVisibility(View.GONE);
		txtCounterWorkout.setVisibility(View.VISIBLE);
		workoutProgressBar.setVisibility(View.VISIBLE);
		txtExerciseName.setText(exerciseName);
		txtNextInfo.setText("Rest time");
		imageview.setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));

		// The bar is reset before the new timer starts, so the previous pose's full bar doesn't
		// linger until the first tick.
		workoutProgressBar.setProgress(0);
		initWorkoutTimer();
	}
    private void initWorkoutTimer()
    {
    	// Seconds become milliseconds for CountDownTimer. With 30 seconds, the timer runs 30000 ms
    	// and the label starts at 30.
    	workoutCountDownTimer = new WorkoutCountDownTimer(workoutTimeSeconds*1000, interval);

    	
    	if(txtCounterWorkout != null )
    		txtCounterWorkout.setText(String.valueOf((workoutTimeSeconds*1000)/1000));

    	workoutCountDownTimer.start();
    	
    	workoutTimerState = true;
		restTimerState = false;
		
    }
    
    public class WorkoutCountDownTimer extends CountDownTimer
    {
			
		public WorkoutCountDownTimer(long startTime, long interval) 
		{
			super(startTime, interval);
		}
		
		@Override
		public void onFinish() 
		{
						
			if(txtCounterWorkout != null)
			{
				if(finishSound != 0){
					sp.play(doneSound, 1, 1, 0, 0, 1f);
				}
				done();	
			}
		}
		@Override
		public void onTick(long millisUntilFinished) 
		{
						
			if(txtCounterWorkout != null) 
			{
				txtCounterWorkout.setText(""+(millisUntilFinished+1000)/1000);
				// This gives the elapsed whole seconds. With 30 seconds and 29400 ms left, the
				// label shows 30 and the bar 30 + 1 - 30 = 1. With 400 ms left, the label shows 1
				// and the bar reaches 30.
				workoutProgressBarStatus = workoutTimeSeconds + 1 - (int)((millisUntilFinished + 1000)/1000);
			   	workoutProgressBar.setProgress(workoutProgressBarStatus);
			}
		}
    }
 
    /*
     * Displays continue message when getting back to workout, example after pausing
     */
	private void continueButton()
	{
		// The dialog can't be cancelled, so the session resumes only through Continue, which
		// starts a new timer for the flagged phase.
		continueDialog = new AlertDialog.Builder(this)
		.setMessage("When you are ready, click Continue.")
		.setCancelable(false)
		.setPositiveButton("Continue", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				if(workoutTimerState)
					initWorkoutTimer();
				
				if(restTimerState)
					initRestTimer();
			}
		})
		.show();
	}
	/*
	 * Cancels timers, for example when anything interrupts the activity
	 */
	private void cancelTimers()
	{
		// Only the timer whose flag is set is cancelled, since that is the phase that was running.
		if(workoutTimerState)
			workoutCountDownTimer.cancel();
		
		if(restTimerState)
			restCountDownTimer.cancel();	
	}	
    
	/*
	 * Displays messages when going back to menu
	 */
	@Override
	public void onBackPressed() { //Adds a dialog to make sure the user wants to exit the activity.
		new AlertDialog.Builder(this)
		.setMessage("Are you sure you want to exit?")
		.setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				// A timer may be null here, for instance the workout timer during the first
				// get-ready countdown. finish then ends the session without opening the finish
				// screen.
				if(workoutCountDownTimer != null)
					workoutCountDownTimer.cancel();
				
				if(restCountDownTimer != null)
					restCountDownTimer.cancel();
				
				finish();
			}
		})
		.setNegativeButton("No", null)						
		.show();		
	}	
	
	/*
	 * Shows continue message when coming back after the timers were cancelled
	 */
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
		// onPause always sets the flag, so every return after a pause waits on the continue
		// dialog, shown once even when paused again before Continue. The first resume after
		// onCreate does not show it.
		if(timersCancelled && (continueDialog == null || !continueDialog.isShowing())) //If timer has been cancelled it shows continue button
		{
			continueButton();
			timersCancelled = false;
		}
	}
	
	/*
	 * Cancels timers when the activity is paused, e.g. the home button is pressed
	 */
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
		cancelTimers();
		// onResume reads this flag and clears it once it has shown the continue dialog.
		timersCancelled = true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the sound pool loaded in onCreate.
		sp.release();
	}
}
