/*
 * Passes an intent straight to the given activity's startActivity, adding no checks or extras.
 */
package com.ixlerel.dev728180.app1022109;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the screens that the app's activities open.
 */
final class IntentLauncher {

    private IntentLauncher() {
    }

    static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
