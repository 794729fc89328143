/*
 * Gives every screen the same start-up. onCreate applies the manifest theme before the framework
 * builds anything. initializeLayout, which subclasses call themselves, then asks them for the
 * layout, title, Up-button flag and ad choice, in that order. The abstract hooks carry all the
 * per-screen choices, and no fields are stored here. Up in the action bar finishes the screen
 * instead of navigating to a parent.
 */
package com.ixlerel.dev728180.app1022109;

import android.app.ActionBar;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: takes the theme, lays out the screen, sets its title and Up button,
 * and shows ads when the screen asks for them.
 */
public abstract class AndromoActivity extends FragmentActivity {

    /**
     * Reads the app's stored boolean preferences.
     */
    public static class PrefsHelper {

        /**
         * Returns the stored boolean preference, or false when it was never set.
         */
        public boolean getBoolean(Context context, String key) {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
        }
    }

    protected abstract boolean isHomeEnabled();

    public abstract String[] getActivityClasses();

    protected abstract String getPageName();

    protected abstract String getActivityTitle();

    protected abstract boolean shouldShowAds();

    protected abstract void setLayout();

    /**
     * The style the screen takes before it builds its views: the theme its manifest entry gives,
     * or 0 when there is none.
     */
    protected int resolveThemeStyle() {
        try {
            return getPackageManager().getActivityInfo(getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Called when the screen shows ads; subclasses place their banner after calling it.
     */
    public void showAds() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate, because anything inflated afterwards
        // would already use the old theme.
        int style = resolveThemeStyle();
        // A result of 0 means there is no manifest theme or the lookup failed, so the default
        // theme stays.
        if (style != 0) {
            setTheme(style);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters: the layout must exist before showAds can place a banner in it.
     */
    protected void initializeLayout() {
        setLayout();
        setTitle(getActivityTitle());
        ActionBar actionBar = getActionBar();
        // getActionBar returns null for themes without an action bar, and then the Up flag is
        // skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isHomeEnabled());
        }
        if (shouldShowAds()) {
            showAds();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen and returns to whichever screen started it, rather than building
        // an intent for a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
