// Stand-in for Flurry's ad banner, which no registry serves: no ad is ever had, so every fetch
// tells the listener that it failed.
package com.flurry.android.ads;

import android.content.Context;
import android.view.ViewGroup;

public class FlurryAdBanner {

	private FlurryAdBannerListener listener;

	public FlurryAdBanner(Context context, ViewGroup adContainer, String adSpaceName)
	{
	}

	public void setListener(FlurryAdBannerListener listener)
	{
		this.listener = listener;
	}

	public void fetchAd()
	{
		if(listener != null)
			listener.onError(this, FlurryAdErrorType.FETCH, 0);
	}

	public void displayAd()
	{
	}

	public void destroy()
	{
	}
}
