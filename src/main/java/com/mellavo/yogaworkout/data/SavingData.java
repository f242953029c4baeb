package com.mellavo.yogaworkout.data;

/**
 * Holds the workout and rest times in seconds for the app's run. The settings screens write
 * them and the workout reads them.
 */
public class SavingData {

	private static int workoutTime = 30;
	private static int restTime = 10;

	public static int getWorkoutTime()
	{
		return workoutTime;
	}

	public static void setWorkoutTime(int time)
	{
		workoutTime = time;
	}

	public static int getRestTime()
	{
		return restTime;
	}

	public static void setRestTime(int time)
	{
		restTime = time;
	}
}
