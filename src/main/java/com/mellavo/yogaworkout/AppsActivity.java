/*
 * Shows a fixed list of seven entries in a ListView, each with an icon, a title and a
 * package-style identifier, by passing the array to CustomAdapterApps once in onCreate.
 */
package com.mellavo.yogaworkout;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.mellavo.yogaworkout.data.AppInformation;
import com.mellavo.yogaworkout.data.CustomAdapterApps;

public class AppsActivity extends Activity{

    private ListView lv;
    /**
     * The adapter receives this array in this order. Adding an entry means supplying a drawable
     * id, a display title and an identifier.
     */
    private AppInformation[] appInformation=
    {
            new AppInformation(R.drawable.de_icon, "10 Daily Exercises", "com.mellavo.fitnessapp"),
            new AppInformation(R.drawable.mw_icon, "7 Minute Workout", "com.mellavo.sevenminuteworkout"),
            new AppInformation(R.drawable.dae_icon, "10 Daily Abs Exercises", "com.mellavo.dailyabworkout"),
            new AppInformation(R.drawable.dawc_icon, "30 Day Abs Workout Challenge", "com.mellavo.abworkoutchallenge"),
            new AppInformation(R.drawable.fc_icon, "Fitness Calculator", "com.mellavo.bmrcalculator"),
            new AppInformation(R.drawable.flashlight_icon, "Fast Flashlight", "com.mellavo.flashlight"),
            new AppInformation(R.drawable.sneakman_icon, "Sneakman - Hard Game", "com.mellavo.sneakman.android")
    };

    @Override
            protected void onCreate(Bundle savedInstanceState)
    {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.apps);

        lv=(ListView)findViewById(R.id.listView);
        lv.setAdapter(new CustomAdapterApps(this, appInformation));
    }
}
