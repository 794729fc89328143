/*
 * Checks sharing from both screens: the viewer's Share menu item, its photo's context menu, and
 * the grid's context menu on a cell. Each path must start a chooser wrapping ACTION_SEND. The
 * stream URI, read through the content resolver, must yield the same bytes as the asset file.
 */
package com.ixlerel.dev728180.app1022109;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final String GALLERY = "Photogallery_1605542277_0775cddb04/gallery_0/";

    @Test
    public void viewerSharesTheCurrentPhotoThroughFileProvider() throws Exception {
        Photogallery_1605542277_0775cddb04_Content viewer = openViewer(0);
        shadowOf(viewer).clickMenuItem(R.id.share);
        assertSharedBytes(viewer, GALLERY + "red_square.png");

        viewer = openViewer(2);
        // instantiateItem gives the fragment for page 2; the photo in its view is the one
        // registered for the context menu.
        View photo = ((PhotoViewerFragment) viewer.adapter.instantiateItem(viewer.pager, 2)).getView()
                .findViewById(R.id.photo);
        viewer.onContextItemSelected(shareItem(viewer, photo));
        assertSharedBytes(viewer, GALLERY + "blue_triangle.png");
    }

    @Test
    public void gridSharesTheLongPressedPhotoFromAssets() throws Exception {
        Photogallery_1605542277_0775cddb04 index =
                Robolectric.buildActivity(Photogallery_1605542277_0775cddb04.class).setup().get();
        RecyclerView grid = (RecyclerView) index.findViewById(R.id.recycler);
        for (int position : new int[] {1, 2}) {
            index.onContextItemSelected(shareItem(index, grid.getChildAt(position)));
            assertSharedBytes(index, GALLERY + (position == 1 ? "green_circle.png" : "blue_triangle.png"));
        }
    }

    private static Photogallery_1605542277_0775cddb04_Content openViewer(int position) {
        Intent intent = new Intent().putExtra("index_position", position);
        return Robolectric.buildActivity(Photogallery_1605542277_0775cddb04_Content.class, intent).setup().get();
    }

    private static MenuItem shareItem(Activity activity, View view) {
        // A real menu builder lets the view's own context-menu handling fill in the items, as a
        // long press would.
        ContextMenu menu = new ContextMenuBuilder(activity);
        view.createContextMenu(menu);
        return findShare(menu);
    }

    private static MenuItem findShare(ContextMenu menu) {
        for (int i = 0; i < menu.size(); i++) {
            // The Share item is recognised by its group id 3, not by its title.
            if (menu.getItem(i).getGroupId() == 3) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no Share item");
    }

    private static void assertSharedBytes(Activity activity, String assetPath) throws IOException {
        // getNextStartedActivity takes the intent off the recorded list, so each call sees the
        // next share.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Comparing bytes rather than URIs shows that the provider serves the very file the URI
        // names.
        assertArrayEquals(read(activity.getAssets().open(assetPath)),
                read(activity.getContentResolver().openInputStream(stream)));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads to the end of the stream and then closes the stream itself.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
