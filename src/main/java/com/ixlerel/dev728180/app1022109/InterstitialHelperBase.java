/*
 * Declares what an interstitial helper reports and does: its type, loading, readiness for an
 * activity, and whether it is enabled or shown after an action. getName defaults to "none".
 */
package com.ixlerel.dev728180.app1022109;

import android.app.Activity;

/**
 * Base of the interstitial ad helpers.
 */
public abstract class InterstitialHelperBase {

    protected abstract int getType();

    public String getName() {
        return "none";
    }

    protected abstract void load();

    protected abstract boolean isLoaded();

    protected abstract boolean isReady(Activity activity);

    protected abstract boolean shouldShowAfterAction();

    protected abstract boolean isEnabled();
}
