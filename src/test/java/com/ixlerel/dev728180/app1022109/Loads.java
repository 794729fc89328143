/*
 * Runs the main looper's queued work between short sleeps, so callbacks posted from loader threads
 * get delivered. The condition is checked after each pass, and the wait fails with an
 * AssertionError after ten seconds.
 */
package com.ixlerel.dev728180.app1022109;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.util.function.BooleanSupplier;

/**
 * Lets the background bitmap loads finish: runs the main looper until the condition holds.
 */
final class Loads {

    private Loads() {
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // One pass runs first, so work already queued can satisfy the condition without any sleep.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("loads did not finish");
            }
            // The sleep gives the background thread time to post its result before the next pass.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits until every cell of the grid shows its thumbnail.
     */
    static void awaitThumbnails(final RecyclerView grid) throws InterruptedException {
        await(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                // A cell without a drawable is still waiting for its thumbnail.
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
    }
}
