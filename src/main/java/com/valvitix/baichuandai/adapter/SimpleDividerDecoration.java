/*
 * Item decoration that reserves space under each row in getItemOffsets and paints a coloured bar
 * into that space in onDraw, the last row included.
 */
package com.valvitix.baichuandai.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given height (px) and colour under each row, inset left and right (px).
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private int left;
    private int right;
    private Paint paint = new Paint();

    public SimpleDividerDecoration(int dividerHeight, String color, int left, int right) {
        this.dividerHeight = dividerHeight;
        this.left = left;
        this.right = right;
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot read.
        paint.setColor(Color.parseColor(color));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Example: width 1080, no padding, left 0 and right 10 give a bar from x 0 to 1070,
            // running from the row bottom down by dividerHeight.
            c.drawRect(parent.getPaddingLeft() + left, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight() - right, child.getBottom() + dividerHeight, paint);
        }
    }
}
