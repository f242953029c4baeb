package com.mellavo.yogaworkout;

import com.mellavo.yogaworkout.data.Exercise;

import java.util.Random;

/**
 * Hands out exercises in a cycle over a fixed array.
 */
public class FitnessExercise {
	
	private Exercise[] exercises;
	/**
	 * Starts at -1, so the first nextExercise returns element 0.
	 */
	private int index = -1;
	private Random random = new Random();
	
	/**
	 * Takes an array of exercises to cycle through
	 * @param exercise Array of Exercises
	 */
	public FitnessExercise(Exercise[] exercise)
	{
		// Keeps the caller's array itself, so randomize reorders that array too.
		this.exercises = exercise;			
	}
	/**
	 * Returns the next exercise in the array
	 * @return Exercise in order
	 */
	public Exercise nextExercise() 
	{
		index++;
				
		// Wraps around, so after the last element the first is returned again.
		if(index == exercises.length)
			index = 0;
			
		return exercises[index];	
	}
	/**
	 * Returns the exercise on a specific position
	 * @param number Position
	 * @return Exercise
	 */
	public Exercise getExercise(int number)
	{
		return exercises[number];
	}
	/**
	 * Returns the number of exercises in the array
	 * @return Number of exercises
	 */
	public int nbrOfExercises()
	{
		return exercises.length;
	}
	/**
	 * Randomizes an array of exercises
	 */
	public void randomize()
	{
		
        // Fisher–Yates shuffle. Each position, from the end, swaps with a random index from 0 to
        // i, itself included, so every order is equally likely.
        for (int i = exercises.length - 1; i > 0; i--) 
        {
            //between 0 and i
            int swapPos = random.nextInt(i + 1);

            //swap two elements
            Exercise exercise = exercises[i];
            exercises[i] = exercises[swapPos];
            exercises[swapPos] = exercise;
        }
    }
	
}
