/*
 * Draws a drawable as a divider under each RecyclerView item except the adapter's last one.
 * getItemOffsets reserves the drawable's intrinsic height below each of those items, and onDraw
 * paints the divider from the left padding plus a dp margin to the right padding edge. Both
 * methods use the same last-position test, so an item gets a divider only where space was
 * reserved.
 */
package com.dormetia.xiaojingling.newsi.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @desc：底部item分割线
 */
public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration  {

    private Drawable mDivider;
    //分割线左侧的边距（px）
    private int mMarginPx;

    public CustomDividerItemDecoration(Context context, @DrawableRes int drawableId, int marginDp) {
        mDivider = context.getResources().getDrawable(drawableId);//获取分割线
        // Converted once using the screen density. For example, 16 dp at density 2.0 gives 32 px.
        mMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft() + mMarginPx;
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // With no adapter the count is 0, so the last index is -1. A child whose adapter position
        // is unknown (-1) is then skipped rather than given a divider.
        final int adapterItemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(child);
            //最后一个条目不绘制分割线
            if (adapterPosition != adapterItemCount - 1) {
                //获取该控件的参数
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starts below the child's bottom edge plus its bottom margin, and spans the
                // drawable's intrinsic height.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDivider.getIntrinsicHeight();
                //设置分割线的“画笔”高度
                mDivider.setBounds(left, top, right, bottom);// 范围
                //绘制
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //给每一个item预留出来一个分割线的高度。
        int adapterPosition = parent.getChildAdapterPosition(view);
        final int adapterItemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        // The last item gets no bottom space. With 5 items, position 4 gets 0 and positions 0 to 3
        // get the divider height.
        if (adapterPosition == adapterItemCount - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        }
    }

}
