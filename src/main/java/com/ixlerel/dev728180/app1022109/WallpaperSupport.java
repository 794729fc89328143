/*
 * Bundles two SDK-level checks with a call that opens a chooser for ACTION_SET_WALLPAPER, titled
 * from the set_as_chooser_title string.
 */
package com.ixlerel.dev728180.app1022109;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * What the device offers for setting a wallpaper from a photo.
 */
final class WallpaperSupport {

    private WallpaperSupport() {
    }

    /**
     * Whether "set as" (ACTION_ATTACH_DATA) can set a wallpaper here, which it can from
     * Gingerbread on.
     */
    static boolean isAttachDataSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Whether the system has a wallpaper picker to fall back on, which it has from Eclair on.
     */
    static boolean hasWallpaperPicker() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
    }

    static void openWallpaperPicker(Activity activity) {
        // Wrapping the intent in a chooser lets the user pick among every app that handles the
        // wallpaper action, rather than a default one.
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_as_chooser_title)));
    }
}
