/*
 * An interstitial helper named "appbrain" that stays inactive. It reports the INACTIVE type, and
 * its load() does nothing. It answers false when asked whether it is loaded, ready, enabled or
 * should show after an action.
 */
package com.ixlerel.dev728180.app1022109;

import android.app.Activity;

public final class AppBrainInterstitialHelper extends InterstitialHelperBase {

	private final static String NAME = "appbrain";
	private final static int TYPE = InterstitialTypes.INACTIVE;
	
	@Override
	protected final int getType() { return TYPE; }
	
	@Override
	public final String getName() {
		return NAME;
	}
	
	/**
	 * Empty on purpose: nothing is fetched, which matches isLoaded() always returning false.
	 */
	@Override protected final void load() { }
	
	@Override
	protected final boolean isLoaded() { return false; }
	
	@Override
	protected final boolean isReady(Activity activity) {
		return false;
	}
	
	@Override protected final boolean shouldShowAfterAction() { return false; }
	
	@Override protected final boolean isEnabled() { return false; }

}
