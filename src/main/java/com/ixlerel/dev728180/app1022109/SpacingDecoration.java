/*
 * Converts the spacing from dp to pixels once, halves it, and gives every item that same inset on
 * all four sides. Neighbouring cells therefore sit a full spacing apart, and the grid's outer edge
 * gets half.
 */
package com.ixlerel.dev728180.app1022109;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Spaces the grid's cells evenly: half the spacing on each side of every cell.
 */
final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    SpacingDecoration(Context context, float dp) {
        // Example: 8 dp at density 2 gives 16 px, so each side gets 8 px; with an odd pixel count
        // the cast drops the remainder.
        halfSpacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
