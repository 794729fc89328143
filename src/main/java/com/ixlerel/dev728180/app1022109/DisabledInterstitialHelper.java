/*
 * An interstitial helper that is switched off. It reports the INACTIVE type, its load() does
 * nothing, and it answers false when asked whether it is loaded, ready, enabled or should show
 * after an action.
 */
package com.ixlerel.dev728180.app1022109;

import android.app.Activity;

public final class DisabledInterstitialHelper extends InterstitialHelperBase {

	private final static int TYPE = InterstitialTypes.INACTIVE;
	
	@Override
	protected final int getType() { return TYPE; }
	
	@Override
	protected final void load() { }
	
	@Override
	protected final boolean isLoaded() { return false; }
	
	@Override
	protected final boolean isReady(Activity activity) {
		return false;
	}
	
	@Override protected final boolean shouldShowAfterAction() { return false; }
	
	@Override protected final boolean isEnabled() { return false; }

}
