/*
 * Lets the user pick the workout length per pose in seconds, from 1 to 99. The field starts at the
 * saved value, and the plus and minus buttons step it by one inside those bounds. Saving stores
 * the number and closes the screen, while cancel closes it unchanged.
 */
package com.mellavo.yogaworkout;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.mellavo.yogaworkout.data.InputFilterMinMax;
import com.mellavo.yogaworkout.data.SavingData;

public class ChangeWorkoutTimeActivity extends Activity implements View.OnClickListener {
	//define NumPicker buttons
	private ImageButton btnPlus, btnMinus;
	private EditText editTextNumber;
	private int timeEnd = 99;
	/**
	 * A lower bound of 1 keeps every pose at least one second long.
	 */
	private int timeStart = 1;
	/**
	 * onCreate replaces this with the saved workout time.
	 */
	private int currentTime = 30;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.workout_time);
		
		btnPlus = (ImageButton) findViewById(R.id.buttonPlus);
		btnMinus = (ImageButton) findViewById(R.id.buttonMinus);
		editTextNumber = (EditText) findViewById(R.id.editTextNumber);
		editTextNumber.setFilters(new InputFilter[] { new InputFilterMinMax(Integer.toString(timeStart), Integer.toString(timeEnd))});
		currentTime = SavingData.getWorkoutTime();
		editTextNumber.setText(String.valueOf(currentTime));

        btnPlus.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
    
		}

		@Override
		public void onClick(View v)
		{
			String input = String.valueOf(editTextNumber.getText());
			// an emptied field falls back to the lowest value
			if(input.equals("")) {
				editTextNumber.setText(String.valueOf(timeStart));
				return;
			}
			int editTextTime = Integer.parseInt(input);
			//checks input
			if (v == btnPlus && editTextTime < timeEnd)
			{
				// This step runs only below 99, so plus at 99 leaves 99. Minus at 1 does nothing
				// either.
				editTextTime++;
				editTextNumber.setText(String.valueOf(editTextTime));
			}
			if (v == btnMinus && editTextTime > timeStart)
			{
				editTextTime--;
				editTextNumber.setText(String.valueOf(editTextTime));
			}
		}
			
		public void saveWorkoutTime(View view)
		{
			String input = String.valueOf(editTextNumber.getText());

			// An empty field becomes 1 and the screen stays open, so the user must tap save again
			// to store it.
			if(input.equals("")) {
				editTextNumber.setText(String.valueOf(timeStart));
			}
			else {
				int editTextTime  = Integer.parseInt(input);		
				SavingData.setWorkoutTime(editTextTime);
				finish();
			}	
		}
			
			public void cancelWorkoutTime(View view)
			{
				finish();
			}
		}
