/*
 * Shows one pose in detail from the extras it was started with: a name, a drawable resource id and
 * a number. The number picks the description text by resource name, and that text is rendered as
 * HTML in a scrollable view.
 */
package com.mellavo.yogaworkout;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

public class ChosenExerciseActivity extends Activity {
  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.chosen_exercise);
            
            changeUI();
    }
    private void changeUI()
    {
        String exerciseName =  getIntent().getExtras().getString("keyExerciseName");
        int exerciseImage = getIntent().getExtras().getInt("keyExerciseImage");
        int exerciseNumber = getIntent().getExtras().getInt("keyExerciseNumber");
        
        TextView text = (TextView) findViewById(R.id.textViewExerciseName);
        text.setText(exerciseName);
        
        ImageView image = (ImageView) findViewById(R.id.imageViewExercise);
        
        image.setImageResource(exerciseImage);
      
        TextView details = (TextView) findViewById(R.id.textViewDetails);
        
        // The string is found by name, so number 3 gives "pose3". Its text is parsed as HTML so
        // the markup shows as formatting.
        String mStringName = "pose"+exerciseNumber;
        int resID = getResources().getIdentifier(mStringName, "string", getPackageName());
        details.setText(Html.fromHtml(getString(resID)));
        // Without a movement method, text longer than the view would be cut off instead of
        // scrolling.
        details.setMovementMethod(new ScrollingMovementMethod());
        
        
    }
    
}
