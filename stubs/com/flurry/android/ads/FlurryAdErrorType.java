// Stand-in for Flurry's ad error type, which no registry serves.
package com.flurry.android.ads;

public enum FlurryAdErrorType {
	FETCH
}
