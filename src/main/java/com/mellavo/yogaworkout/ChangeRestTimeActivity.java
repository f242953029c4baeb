/*
 * Lets the user pick the rest period in seconds, from 0 to 99. The field starts at the saved
 * value, and the plus and minus buttons step it by one within those bounds. Saving stores the
 * number and closes the screen, while cancel closes it without saving.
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

public class ChangeRestTimeActivity extends Activity implements View.OnClickListener {

    private ImageButton btnPlus, btnMinus;
    /**
     * The input filter and the plus/minus checks share these bounds. A rest of 0 is allowed here,
     * unlike the workout screen's minimum of 1.
     */
    private int timeEnd = 99;
    private int timeStart = 0;
    /**
     * onCreate replaces this with the saved rest time, so the 10 only lasts until then.
     */
    private int currentTime = 10;
    private EditText editTextNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rest_time);

        btnPlus = (ImageButton) findViewById(R.id.buttonPlus);
        btnMinus = (ImageButton) findViewById(R.id.buttonMinus);
        editTextNumber = (EditText) findViewById(R.id.editTextNumber);
        editTextNumber.setFilters(new InputFilter[] { new InputFilterMinMax(Integer.toString(timeStart), Integer.toString(timeEnd))});
        currentTime = SavingData.getRestTime();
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
            // This step runs only below the upper bound, so plus at 99 leaves 99. The minus branch
            // likewise stops at 0.
            editTextTime++;
            editTextNumber.setText(String.valueOf(editTextTime));
        }
        if (v == btnMinus && editTextTime > timeStart)
        {
            editTextTime--;
            editTextNumber.setText(String.valueOf(editTextTime));
        }
    }
    public void saveRestTime(View view)
    {
        String input = String.valueOf(editTextNumber.getText());

        // An empty field is filled with 0 and the screen stays open, so the user must tap save
        // again to store it.
        if(input.equals("")) {
            editTextNumber.setText(String.valueOf(timeStart));
        }
        else {
            int editTextTime  = Integer.parseInt(input);
            SavingData.setRestTime(editTextTime);
            finish();
        }
    }

    public void cancelRestTime(View view)
    {
        finish();
    }
}
