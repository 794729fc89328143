/*
 * Checks the photo index and bitmap loading under Robolectric with native graphics, so decoded
 * pixels are real. It covers several things: the grid's thumbnails against the same assets decoded
 * directly, and a tap opening the viewer at that position. It also covers the loader's cache and
 * its handling of a missing file, a race between the loader's worker and new requests, and the
 * decoder's subsampling.
 */
package com.ixlerel.dev728180.app1022109;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexTest {
    /**
     * Asset folder holding the gallery's images, both the thumbnail and the full-size files.
     */
    private static final String GALLERY = "Photogallery_1605542277_0775cddb04/gallery_0/";

    @Test
    public void gridShowsEachCellsOwnDecodedThumbnail() throws Exception {
        Photogallery_1605542277_0775cddb04 index =
                Robolectric.buildActivity(Photogallery_1605542277_0775cddb04.class).setup().get();
        RecyclerView grid = (RecyclerView) index.findViewById(R.id.recycler);
        String[] files = index.getResources().getStringArray(R.array.Photogallery_1605542277_0775cddb04_photo_index_files);
        // Every photo must already have a bound cell, so the grid shows all of them without
        // scrolling.
        assertEquals(files.length, grid.getChildCount());
        // Thumbnails arrive from a background thread, so the looper is run until every cell has a
        // drawable.
        Loads.awaitThumbnails(grid);
        for (int i = 0; i < files.length; i++) {
            Bitmap expected = BitmapFactory.decodeStream(index.getAssets().open(GALLERY + files[i]));
            Bitmap shown = ((BitmapDrawable) thumbnailOf(grid, i).getDrawable()).getBitmap();
            assertEquals(expected.getWidth(), shown.getWidth());
            assertEquals(expected.getHeight(), shown.getHeight());
            // Comparing size and the centre pixel stands in for a full comparison, catching a cell
            // that shows a different image there.
            int x = expected.getWidth() / 2;
            int y = expected.getHeight() / 2;
            assertEquals(expected.getPixel(x, y), shown.getPixel(x, y));
        }
    }

    @Test
    public void tapOnAThumbnailOpensTheViewerAtThatPhoto() {
        Photogallery_1605542277_0775cddb04 index =
                Robolectric.buildActivity(Photogallery_1605542277_0775cddb04.class).setup().get();
        RecyclerView grid = (RecyclerView) index.findViewById(R.id.recycler);
        grid.getChildAt(2).performClick();
        // The shadow records the started intent instead of launching the viewer, so its target and
        // extra can be inspected.
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(Photogallery_1605542277_0775cddb04_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void loaderAnswersACachedPathAtOnceAndSkipsAMissingAsset() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AsyncBitmapLoader loader = AsyncBitmapLoader.create(context);
        final List<String> loaded = new ArrayList<>();
        AsyncBitmapLoader.LoadCallback missing = drawable -> loaded.add("missing");
        AsyncBitmapLoader.LoadCallback red = drawable -> loaded.add("red");
        // Neither path is cached yet, so both calls return null and queue their work.
        assertNull(loader.load(GALLERY + "missing.png", missing));
        assertNull(loader.load(GALLERY + "red_square_thumb.png", red));
        // Requests run in order, so once the second has answered the first has been dealt with.
        Loads.await(() -> !loaded.isEmpty());
        // The missing asset never calls back, so only "red" is recorded.
        assertEquals(1, loaded.size());
        assertEquals("red", loaded.get(0));
        // The path is now cached: the drawable comes back directly and the callback is not called,
        // so the list stays at one entry.
        assertNotNull(loader.load(GALLERY + "red_square_thumb.png", drawable -> loaded.add("again")));
        assertEquals(1, loaded.size());
    }

    @Test
    public void loaderServesARequestMadeJustAsItsThreadRunsOutOfWork() {
        // Each callback asks for the next photo at once, while the worker may be finding its queue
        // empty; the main looper is run without pause so the two meet.
        Context context = RuntimeEnvironment.getApplication();
        final String[] files = {"red_square_thumb.png", "green_circle_thumb.png", "blue_triangle_thumb.png",
                "red_square.png", "green_circle.png", "blue_triangle.png"};
        // Thirty fresh loaders repeat the race, since a single run may not hit the moment the
        // worker finds its queue empty.
        for (int n = 0; n < 30; n++) {
            final AsyncBitmapLoader loader = AsyncBitmapLoader.create(context);
            final int[] done = {0};
            final AsyncBitmapLoader.LoadCallback[] next = new AsyncBitmapLoader.LoadCallback[1];
            next[0] = drawable -> {
                if (++done[0] < files.length) {
                    loader.load(GALLERY + files[done[0]], next[0]);
                }
            };
            loader.load(GALLERY + files[0], next[0]);
            // Each round gets two seconds; a lost request leaves done short of 6 and fails the
            // assertion below instead of hanging.
            long deadline = System.currentTimeMillis() + 2000;
            while (done[0] < files.length && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(files.length, done[0]);
        }
    }

    @Test
    public void decoderSubsamplesALargeImageWithinTheLimits() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int limit = 100 * 100 * 4;
        // The heap limit is 40000 bytes and the memory limit 400000, so the smaller wins. The
        // 320x240 image needs 307200 bytes at full size, 76800 at half and 19200 at a quarter, so
        // it comes out 80x60.
        Bitmap bitmap = BitmapDecoder.decodeStream(context.getAssets().open(GALLERY + "red_square.png"), limit, limit * 10);
        assertTrue(bitmap.getByteCount() <= limit);
        assertEquals(80, bitmap.getWidth());
        assertEquals(60, bitmap.getHeight());
        // Limits of 0 switch subsampling off, so the same asset decodes 320 wide and over the
        // limit.
        Bitmap full = BitmapDecoder.decodeStream(context.getAssets().open(GALLERY + "red_square.png"), 0, 0);
        assertEquals(320, full.getWidth());
        assertFalse(full.getByteCount() <= limit);
    }

    private static ImageView thumbnailOf(RecyclerView grid, int position) {
        return (ImageView) grid.getChildAt(position).findViewById(R.id.thumbnail);
    }
}
