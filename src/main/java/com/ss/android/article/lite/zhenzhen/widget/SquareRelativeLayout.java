package com.ss.android.article.lite.zhenzhen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The type Square relative layout.
 */
public class SquareRelativeLayout extends RelativeLayout {
	
	/**
	 * Instantiates a new Square relative layout.
	 *
	 * @param context the context
	 */
	public SquareRelativeLayout(Context context) {
		super(context);
	}
	
	/**
	 * Instantiates a new Square relative layout.
	 *
	 * @param context the context
	 * @param attrs   the attrs
	 */
	public SquareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Instantiates a new Square relative layout.
	 *
	 * @param context  the context
	 * @param attrs    the attrs
	 * @param defStyle the def style
	 */
	public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Measures the layout as a square whose side is the resolved width.
	 *
	 * @param widthMeasureSpec  the width measure spec
	 * @param heightMeasureSpec the height measure spec
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures with a zero suggested minimum so the side length comes from the parent's width
		// spec alone. The height set here is replaced by the call below.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		int childWidthSize = getMeasuredWidth();
		
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
		// Reusing the width spec for the height forces an exact square. For example, a resolved
		// width of 300px lays the children out in 300x300.
		heightMeasureSpec = widthMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
