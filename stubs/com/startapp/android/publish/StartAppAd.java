// Stand-in for the StartApp ad SDK, which no registry serves: no ad is ever had, so none shows.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context)
	{
	}

	public boolean showAd()
	{
		return false;
	}

	public void loadAd()
	{
	}

	public void onResume()
	{
	}

	public void onPause()
	{
	}
}
