/*
 * Stand-in for the ad network: no ad network is built into this project. It places one plain
 * placeholder banner, a solid bar with the word "Ad", into the screen's ad layout when the screen
 * shows ads, and leaves the layout empty and hidden otherwise.
 */
package com.ixlerel.dev728180.app1022109;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdHelper {

    private AdHelper() {
    }

    public static void loadBanner(Activity activity, LinearLayout layout) {
        setupBanner(activity, layout, AdSettings.Placement.CONTENT);
    }

    public static void setupBanner(Activity activity, LinearLayout layout, AdSettings.Placement placement) {
        if (layout == null) {
            return;
        }
        layout.removeAllViews();
        if (!(activity instanceof AndromoActivity) || !((AndromoActivity) activity).shouldShowAds()) {
            layout.setVisibility(View.GONE);
            return;
        }
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        banner.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
        layout.addView(banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setVisibility(View.VISIBLE);
    }
}
