/*
 * Reads the layout mode from the default shared preferences, falling back to 1, the grid, when the
 * key was never stored.
 */
package com.ixlerel.dev728180.app1022109;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The photo index's stored layout mode: 1 a grid, 0 a single-column list.
 */
final class GridSettings {
    static final String LAYOUT_MODE = "layout_mode";

    private GridSettings() {
    }

    static int getLayoutMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(LAYOUT_MODE, 1);
    }
}
