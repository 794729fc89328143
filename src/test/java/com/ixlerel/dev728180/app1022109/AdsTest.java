/*
 * Builds each of the two screens with preferences empty and checks that the ad area is hidden and
 * empty. It then stores the boolean "none" as true and checks that each screen now shows exactly
 * one visible banner reading "Ad".
 */
package com.ixlerel.dev728180.app1022109;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void eachScreenShowsOnePlaceholderBannerOnlyWhenNoneIsSet() {
        for (Class<? extends Activity> screen : screens()) {
            LinearLayout ads = adLayout(screen);
            assertEquals(0, ads.getChildCount());
            assertEquals(View.GONE, ads.getVisibility());
        }
        // commit writes synchronously, so the screens built next read the new value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("none", true).commit();
        for (Class<? extends Activity> screen : screens()) {
            LinearLayout ads = adLayout(screen);
            assertEquals(1, ads.getChildCount());
            assertEquals(View.VISIBLE, ads.getVisibility());
            assertEquals("Ad", ((TextView) ads.getChildAt(0)).getText().toString());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity>[] screens() {
        return new Class[] {Photogallery_1605542277_0775cddb04.class, Photogallery_1605542277_0775cddb04_Content.class};
    }

    private static LinearLayout adLayout(Class<? extends Activity> screen) {
        // setup runs the activity through create and resume, so the layout and any banner are in
        // place when the ad area is looked up.
        return (LinearLayout) Robolectric.buildActivity(screen).setup().get().findViewById(R.id.contentAdLayout);
    }
}
