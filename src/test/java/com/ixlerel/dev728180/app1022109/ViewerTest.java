/*
 * Checks that the viewer opens at the index_position extra, or at 0 without it, and shows that
 * page's photo, title and caption. It also checks that the captions menu item hides every caption,
 * that they stay hidden after the activity is recreated, and that Up finishes the screen.
 */
package com.ixlerel.dev728180.app1022109;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest {

    @Test
    public void opensAtTheGivenPhotoWithItsTitleAndCaption() throws Exception {
        Photogallery_1605542277_0775cddb04_Content viewer = open(new Intent().putExtra("index_position", 1)).get();
        assertEquals(1, viewer.pager.getCurrentItem());
        final View page = pageView(viewer, 1);
        // The photo loads in the background, so the looper is run until the image view has a
        // drawable.
        Loads.await(() -> ((ImageView) page.findViewById(R.id.photo)).getDrawable() != null);
        Bitmap photo = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.photo)).getDrawable()).getBitmap();
        // The width and the centre pixel identify the loaded bitmap as the expected photo.
        assertEquals(320, photo.getWidth());
        assertEquals(0xFF388E3C, photo.getPixel(160, 120));
        assertEquals("Green circle", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A green circle on white.", ((TextView) page.findViewById(R.id.caption)).getText().toString());

        // With no extra, the viewer opens at the first photo.
        viewer = open(new Intent()).get();
        assertEquals(0, viewer.pager.getCurrentItem());
        assertEquals("Red square", ((TextView) pageView(viewer, 0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void captionsItemHidesCaptionsAndARecreationKeepsThemHidden() {
        ActivityController<Photogallery_1605542277_0775cddb04_Content> controller = open(new Intent());
        Photogallery_1605542277_0775cddb04_Content viewer = controller.get();
        assertEquals(View.VISIBLE, caption(viewer, 0).getVisibility());
        shadowOf(viewer).clickMenuItem(R.id.captions);
        assertEquals(View.INVISIBLE, caption(viewer, 0).getVisibility());
        // Page 1 is checked as well, so the change is shown to reach pages beside the current one.
        assertEquals(View.INVISIBLE, caption(viewer, 1).getVisibility());

        // recreate rebuilds the activity and its fragments, so the pages must read the hidden
        // state back from their arguments.
        viewer = controller.recreate().get();
        assertEquals(View.INVISIBLE, caption(viewer, 0).getVisibility());
        assertEquals("A red square on white.", caption(viewer, 0).getText().toString());
    }

    @Test
    public void upLeavesTheViewer() {
        Photogallery_1605542277_0775cddb04_Content viewer = open(new Intent()).get();
        // Clicking android.R.id.home goes through onOptionsItemSelected, which finishes the
        // screen.
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }

    private static ActivityController<Photogallery_1605542277_0775cddb04_Content> open(Intent intent) {
        return Robolectric.buildActivity(Photogallery_1605542277_0775cddb04_Content.class, intent).setup();
    }

    private static View pageView(Photogallery_1605542277_0775cddb04_Content viewer, int position) {
        return ((PhotoViewerFragment) viewer.adapter.instantiateItem(viewer.pager, position)).getView();
    }

    private static TextView caption(Photogallery_1605542277_0775cddb04_Content viewer, int position) {
        return (TextView) pageView(viewer, position).findViewById(R.id.caption);
    }
}
