/*
 * Reserves gap space around each item in getItemOffsets and fills that space with one color in
 * onDraw. All settings come from a Builder whose createLinear or createGrid chooses between two
 * offset rules. A linear list puts the gap before and after items along the orientation and
 * optionally on the sides; a grid splits the column gap between neighbors and adds it above every
 * row but the first. The first headCount items can be left undecorated.
 */
package com.evtevex.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Colored gaps around RecyclerView items: between the rows (or columns) of a linear list, or
 * between the cells of a grid. Orientation 1 is vertical, 0 horizontal.
 */
public class RvItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final Builder b;
    private final boolean mGrid;
    private final int mWidth;

    private RvItemDecoration(Builder builder, boolean grid) {
        b = builder;
        mGrid = grid;
        // Dp to whole pixels, rounded: 1 dp at density 2.75 gives 3.25 + 0.5, so 3 pixels.
        mWidth = (int) (builder.widthDp * builder.context.getResources().getDisplayMetrics().density + 0.5f);
        mPaint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect out, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // An item without an adapter position gets no gap.
        int p = parent.getChildAdapterPosition(view);
        int n = state.getItemCount();
        out.set(0, 0, 0, 0);
        if (p == RecyclerView.NO_POSITION || (p < b.headCount && !b.showHead)) return;
        int w = mWidth;
        if (mGrid) {
            // q counts cells from the first decorated item, so rows and columns begin after the
            // headers when they are left out.
            int span = Math.max(1, b.spanCount), q = p - (b.showHead ? 0 : b.headCount), col = q % span;
            // Each cell gives up the same total width: with w 9 and 3 columns the left/right pairs
            // are 0/6, 3/3 and 6/0, so every gap between columns is 9 pixels.
            out.left = col * w / span;
            out.right = w - (col + 1) * w / span;
            // Only rows after the first get a top gap, so there is none above the grid.
            out.top = q >= span ? w : 0;
            return;
        }
        int start = b.showHead ? 0 : b.headCount;
        int before = p == start && b.showFirst ? w : 0;
        // Every item but the last has a trailing gap, n being the item count from state.
        int after = p < n - 1 || b.showLast ? w : 0;
        int side1 = b.showLeft ? w : 0, side2 = b.showRight ? w : 0;
        // Vertical lists put the gaps above and below and the sides left and right; horizontal
        // lists swap the two.
        if (b.orientation == 1) out.set(side1, before, side2, after);
        else out.set(before, side1, after, side2);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm == null) return;
        Rect r = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            // Bounds including margins and offsets; the four strips between them and the view's
            // own edges are the offset area.
            lm.getDecoratedBoundsWithMargins(v, r);
            int l = v.getLeft(), t = v.getTop();
            int rt = l + v.getWidth(), bt = t + v.getHeight();
            c.drawRect(r.left, r.top, r.right, t, mPaint);
            c.drawRect(r.left, bt, r.right, r.bottom, mPaint);
            c.drawRect(r.left, t, l, bt, mPaint);
            c.drawRect(rt, t, r.right, bt, mPaint);
        }
    }

    public static class Builder {
        private final Context context;
        private int color;
        private float widthDp = 1;
        private int orientation = 1;
        /**
         * Headers are decorated unless showHeadDecoration(false) is set.
         */
        private boolean showFirst, showLast, showLeft, showRight, showHead = true;
        private int spanCount = 1, headCount;

        public Builder(Context context) {
            this.context = context;
        }

        /** Gap color, a color resource id. */
        public Builder bgColor(int colorRes) {
            // Resolved at once through the builder's context.
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder widthDp(float dp) {
            widthDp = dp;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder showFirstDivider(boolean show) {
            showFirst = show;
            return this;
        }

        public Builder showLastDiveder(boolean show) {
            showLast = show;
            return this;
        }

        public Builder showLeft(boolean show) {
            showLeft = show;
            return this;
        }

        public Builder showRight(boolean show) {
            showRight = show;
            return this;
        }

        /** Whether the first headCount items (headers) get gaps too. */
        public Builder showHeadDecoration(boolean show) {
            showHead = show;
            return this;
        }

        public Builder headCount(int count) {
            headCount = count;
            return this;
        }

        public Builder spanCount(int count) {
            spanCount = count;
            return this;
        }

        public RvItemDecoration createLinear() {
            return new RvItemDecoration(this, false);
        }

        public RvItemDecoration createGrid() {
            return new RvItemDecoration(this, true);
        }
    }
}
