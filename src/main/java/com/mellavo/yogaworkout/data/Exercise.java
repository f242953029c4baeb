package com.mellavo.yogaworkout.data;

/**
 * One pose: its number (which names its pose string), its name and its drawable's name.
 */
public class Exercise {

	private int exerciseNumber;
	private String exerciseName;
	private String exerciseImagePath;

	public Exercise(int number, String name, String imagePath)
	{
		this.exerciseNumber = number;
		this.exerciseName = name;
		this.exerciseImagePath = imagePath;
	}

	public int getExerciseNumber()
	{
		return exerciseNumber;
	}

	public String getExerciseName()
	{
		return exerciseName;
	}

	public String getExerciseImagePath()
	{
		return exerciseImagePath;
	}
}
