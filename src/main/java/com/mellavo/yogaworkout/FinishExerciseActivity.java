/*
 * Ends a session by showing a fixed congratulation and recording today's date in the database
 * during onCreate. A banner ad is fetched in onStart, shown by the listener once fetched, and
 * destroyed in onStop. Back presses are ignored, and goToMenu returns to the main menu.
 */
package com.mellavo.yogaworkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.mellavo.yogaworkout.database.DBAdapter;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FinishExerciseActivity extends Activity {

    private  static final String FINISH_MESSAGE = "Congratulations you are done with today's workout.";
    private TextView textViewFinishMessage;
    private DBAdapter db;

	private RelativeLayout mBanner;
    private FlurryAdBanner mFlurryAdBanner =null;
    private String mAdSpaceName = "FinishBannerAdYogaWorkout"; 

    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		
		setContentView(R.layout.activity_finish_exercise);

		//FLURRY START
		mBanner = (RelativeLayout) findViewById(R.id.bannerAdFinish);
		mFlurryAdBanner = new FlurryAdBanner(this, mBanner, mAdSpaceName);
		mFlurryAdBanner.setListener(bannerAdListener);
		//FLURRY END
		textViewFinishMessage = (TextView) findViewById(R.id.textViewFinishMessage);
		textViewFinishMessage.setText(FINISH_MESSAGE);
		
		db = new DBAdapter(this);
		
		// Locale.US gives a ten-character year-month-day string with ASCII digits, whatever the
		// device locale.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Calendar cal = Calendar.getInstance();
        System.out.println(df.format(cal.getTime()));
        String date = df.format(cal.getTime());
        insertDate(date);
		
	}
	
	public void goToMenu(View view)
	{		
		Intent intent = new Intent(this, MainActivity.class);
		// If a main menu instance is already in the task, CLEAR_TOP closes every activity above
		// it, this one included, instead of stacking a new menu.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		
	}
	/**
	 * The empty body swallows the back key, so back does not close this screen.
	 */
	@Override 
	public void onBackPressed()
	{

	}
  
	/*
	 * Copies one stream into another and closes both
	 */
	public void CopyDB(InputStream inputStream,
            OutputStream outputStream) throws IOException {
        //---copy 1K bytes at a time---
        byte[] buffer = new byte[1024];
        int length;
        // Each pass copies at most 1024 bytes, and the loop stops once read returns 0 or -1.
        while ((length = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, length);
        }
        inputStream.close();
        outputStream.close();
    }
	
	/*
	 * Inserts the given date into the calendar database
	 */
	public void insertDate(String date)
	{
		// The connection is opened and closed around the single insert, so nothing stays open
		// between calls.
		db.open();
		db.insertDate(date);
		db.close();
	}
	
//FLURRY START
    FlurryAdBannerListener bannerAdListener = new FlurryAdBannerListener()
    {

		@Override
		public void onAppExit(FlurryAdBanner arg0) {
			
		}

		@Override
		public void onClicked(FlurryAdBanner arg0) {
			
		}

		@Override
		public void onCloseFullscreen(FlurryAdBanner arg0) {
			
		}

		@Override
		public void onError(FlurryAdBanner arg0, FlurryAdErrorType arg1, int arg2) {
			// On an error the banner is torn down rather than fetched again.
			mFlurryAdBanner.destroy();
			
		}

		@Override
		public void onFetched(FlurryAdBanner arg0) {
			// The ad is shown only after the fetch started in onStart completes.
			mFlurryAdBanner.displayAd();
			
		}

		@Override
		public void onRendered(FlurryAdBanner arg0) {
			
		}

		@Override
		public void onShowFullscreen(FlurryAdBanner arg0) {
			
		}

		@Override
		public void onVideoCompleted(FlurryAdBanner arg0) {
			
		}
    };
	
	@Override
	public void onStart()
    {
        super.onStart();
        
        // The session started here is ended in onStop. A new fetch happens each time the screen
        // becomes visible.
        FlurryAgent.onStartSession(this);
        mFlurryAdBanner.fetchAd();
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        FlurryAgent.onEndSession(this);
        mFlurryAdBanner.destroy();			
	}
	//FLURRY END
    
}
