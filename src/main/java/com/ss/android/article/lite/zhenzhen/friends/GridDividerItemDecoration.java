/*
 * Draws equal-width color dividers around the cells of a RecyclerView laid out by a
 * StaggeredGridLayoutManager. getItemOffsets reserves the gaps: each item gets right and bottom
 * space, and first-column and first-row items also get left and top space, so neighboring cells
 * share a single gap. onDrawOver then paints the color drawable into those gaps on top of the
 * children. Both methods need the layout manager and item layout params to be the staggered-grid
 * types they are cast to.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration
{
	/**
	 * divider
	 */
	private ColorDrawable mColorDrawable;
	private int mDividerSize;

	/**
	 * divider size
	 * divider drawable use color drawable : like ColorDrawable(Color.GRAY)
	 *
	 * @param dividerSize divider size
	 * @param divider divider drawable
	 */
	public GridDividerItemDecoration(int dividerSize, ColorDrawable divider)
	{
		this.mDividerSize = dividerSize;
		this.mColorDrawable = divider;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		super.getItemOffsets(outRect, view, parent, state);

		StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
		StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

		int spancount = gridLayoutManager.getSpanCount();
		int spanIndex = layoutParams.getSpanIndex();
		int position = parent.getChildAdapterPosition(view);

		// Only span 0 gets a left inset, because every other column already has the right inset of
		// the column beside it.
		if (spanIndex == 0) {
			outRect.left = mDividerSize;
		}

		// Example: with 3 spans, positions 0, 1 and 2 get a top inset. Position 3 and later rely
		// on the bottom inset of the item above.
		if (position < spancount) {
			outRect.top = mDividerSize;
		}

		outRect.right = mDividerSize;
		outRect.bottom = mDividerSize;
	}

	// draw divider
	@Override
	public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state)
	{
		if (parent.getChildCount() == 0) return;

		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams();
			int spanIndex = layoutParams.getSpanIndex();

			// Top and bottom include the vertical margins, so the side strips cover the whole cell
			// slot and not just the child's own bounds.
			int top = child.getTop() - layoutParams.topMargin;

			int bottom = child.getBottom() + layoutParams.bottomMargin;

			int left = child.getLeft();

			int right = child.getRight();

			if (spanIndex == 0) {
				// The left strip lies just outside the left margin and reaches mDividerSize below
				// the bottom, so it meets the bottom strip at the corner.
				mColorDrawable.setBounds(left - layoutParams.leftMargin - mDividerSize, top, left - layoutParams.leftMargin, bottom + mDividerSize);
				mColorDrawable.draw(canvas);
			}

			// Every child gets a right strip, which also serves as the left edge of the next
			// column.
			mColorDrawable.setBounds(right + layoutParams.rightMargin, top, right + layoutParams.rightMargin + mDividerSize,
				bottom + mDividerSize);
			mColorDrawable.draw(canvas);

			//You have to draw bottom
			mColorDrawable.setBounds(left, bottom, right, bottom + mDividerSize);
			mColorDrawable.draw(canvas);
		}
	}
}
