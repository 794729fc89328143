/*
 * Holds an image view and the asset it was asked to show. When the loader calls back, the view's
 * tag is compared with that asset, so a recycled view keeps the newer image it was rebound to.
 */
package com.ixlerel.dev728180.app1022109;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Shows a loaded thumbnail, unless its view has been rebound to another asset meanwhile.
 */
final class ImageLoadRequest implements AsyncBitmapLoader.LoadCallback {
    private final ImageView imageView;
    private final String assetName;

    ImageLoadRequest(ImageView imageView, String assetName) {
        this.imageView = imageView;
        this.assetName = assetName;
    }

    @Override
    public void onLoaded(BitmapDrawable bitmap) {
        // Whoever binds the view must set its tag to the asset name; a view with a null tag never
        // matches.
        if (assetName.equals(imageView.getTag())) {
            imageView.setImageDrawable(bitmap);
        }
    }
}
