package com.ss.android.article.lite.zhenzhen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * The type User name view px.
 */
public class UserNameViewPx extends UserNameView {
	
	/**
	 * Instantiates a new User name view px.
	 *
	 * @param context the context
	 */
	public UserNameViewPx(Context context) {
		super(context);
	}
	
	/**
	 * Instantiates a new User name view px.
	 *
	 * @param context the context
	 * @param attrs   the attrs
	 */
	public UserNameViewPx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Instantiates a new User name view px.
	 *
	 * @param context      the context
	 * @param attrs        the attrs
	 * @param defStyleAttr the def style attr
	 */
	public UserNameViewPx(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draws the text a second time over the normal TextView rendering, starting at x 0.
		// ascent() is negative, so with ascent -20 and descent 5 the baseline sits at y 25.
		canvas.drawText(getText().toString(), 0, -getPaint().ascent() + getPaint().descent(),
				getPaint());
	}
}
