/*
 * Computes per-cell offsets for a RecyclerView laid out by a GridLayoutManager, so that columns
 * keep equal widths while inner gaps and outer edges take the sizes given in dp. Horizontal
 * offsets come from the column alone. Vertical offsets come from whether the cell is in the first
 * or the last row. Sizes are stored in dp and multiplied by the screen density on every call.
 */
package com.dormetia.xiaojingling.newsi.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing in dp: the same gap between all cells and the same padding at the grid's edges,
 * so every column gets the same width.
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {
    private final float mGapH;
    private final float mGapV;
    private final float mEdgeH;
    private final float mEdgeV;

    public GridSectionAverageGapItemDecoration(float gapHDp, float gapVDp, float edgeHDp, float edgeVDp) {
        mGapH = gapHDp;
        mGapV = gapVDp;
        mEdgeH = edgeHDp;
        mEdgeV = edgeVDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        float gap = mGapH * density;
        float edge = mEdgeH * density;
        // Each cell gives up perItem pixels in total (left plus right), so every column shrinks by
        // the same amount. With 3 columns, a 10 px gap and a 16 px edge: perItem = (32 + 20) / 3 ≈
        // 17.33.
        float perItem = (2 * edge + (spanCount - 1) * gap) / spanCount;
        // Continuing the example, left is 16, 8.67 and 1.33 for columns 0, 1 and 2, so right is
        // 1.33, 8.67 and 16. Neighbouring cells then add up to the 10 px gap (1.33 + 8.67). The
        // column comes from the position, so this holds only while each item takes one span.
        float left = edge + column * (gap - perItem);
        outRect.left = Math.round(left);
        outRect.right = Math.round(perItem - left);
        boolean firstRow = position < spanCount;
        // The last row holds count % spanCount items, or a full row when that remainder is 0. With
        // 7 items in 3 columns, positions 6 and up count as the last row. With 6 items, positions
        // 3 and up do.
        boolean lastRow = position >= count - (count % spanCount == 0 ? spanCount : count % spanCount);
        // Only the first row gets the outer edge on top. Every later row gets the vertical gap
        // above it, so no bottom offset is needed except on the last row.
        outRect.top = Math.round((firstRow ? mEdgeV : mGapV) * density);
        outRect.bottom = lastRow ? Math.round(mEdgeV * density) : 0;
    }
}
