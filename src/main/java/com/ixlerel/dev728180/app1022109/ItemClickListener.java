/*
 * Callback that receives the position of the photo that was tapped.
 */
package com.ixlerel.dev728180.app1022109;

/**
 * Told when a photo of the grid is tapped.
 */
public interface ItemClickListener {
    void onPhotoClick(int position);
}
