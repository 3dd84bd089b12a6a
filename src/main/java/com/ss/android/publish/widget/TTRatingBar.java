/*
 * Star rating image view that draws its own stars. It builds one row of empty stars and one row of
 * filled stars as bitmaps sized to the view. It then combines the left part of the filled row with
 * the right part of the empty row to show the rating. The rating scale is the maxRating attribute
 * divided by scaleFactor 0.5, so it counts half stars. updateDisplay draws on layout, on size
 * change, in setCurrentRating and in setStarMargin, while touch moves redraw through drawClipped.
 * Listeners are told of changes from both touch and setCurrentRating.
 */
package com.ss.android.publish.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ss.android.publish.PublishResources;
import com.ss.android.publish.R;

import java.util.Locale;

public class TTRatingBar extends ImageView {

	/**
	 * Receives the rating on the internal 0..maxRating scale, not in stars; with the default scale
	 * of 10, a value of 7 means three and a half stars.
	 */
	public interface OnRatingBarChangeListener {
		/**
		 * @param ratingBar
		 *            星级bar
		 * @param rating
		 *            评分
		 */
		void onRatingChanged(TTRatingBar ratingBar, float rating);
	}

	// 默认星星个数
	private final int defaultStarCount = 5;

	private OnRatingBarChangeListener listener;
	private float currentRating; // 评分
	private float maxRating; // 若满分是5星,此处maxRating为5/0.5=10,即把5平分成10份
	/**
	 * Set only by the attribute constructor.
	 */
	private float scaleFactor; // 缩放因子
	private int filledResId;
	private int emptyResId;
	private int starCount; // 星星的个数
	private int starMargin; // 星星之间的间隙

	/**
	 * Full-width rows built lazily by createStarBitmap and kept until onSizeChanged discards them.
	 */
	private Bitmap emptyBitmap;
	private Bitmap filledBitmap;

	/**
	 * Reused across redraws: updateDisplay wipes it pixel by pixel, and drawClipped clears it with
	 * drawColor.
	 */
	private Bitmap compositeBitmap; // 合成的后的位图
	private boolean touchEnabled; // 是否支持Touch

	/**
	 * This constructor reads no attributes, so maxRating, starCount and scaleFactor stay 0;
	 * updateDisplay then returns early and turns touch off.
	 */
	public TTRatingBar(Context context) {
		super(context);
	}

	public TTRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, PublishResources.styleable.TTRatingBar);

		this.filledResId = a.getResourceId(
				PublishResources.styleable.TTRatingBar_starFilled,
				R.mipmap.ic_launcher);
		this.emptyResId = a
				.getResourceId(
						PublishResources.styleable.TTRatingBar_starEmpty,
						R.mipmap.ic_launcher);
		this.starCount = a.getInt(PublishResources.styleable.TTRatingBar_starCount,
				defaultStarCount);
		this.starMargin = a
				.getDimensionPixelSize(
						PublishResources.styleable.TTRatingBar_starMargin, 0);
		this.currentRating = a.getFloat(
				PublishResources.styleable.TTRatingBar_rating, 0);
		this.touchEnabled = a.getBoolean(
				PublishResources.styleable.TTRatingBar_touchEnabled, true);
		// Must be set before maxRating, which divides by it; for example, a maxRating attribute of
		// 5 becomes 10.
		scaleFactor = 0.5f;
		this.maxRating = a.getFloat(
				PublishResources.styleable.TTRatingBar_maxRating, defaultStarCount
			) / scaleFactor;

		a.recycle();
	}

	/**
	 * 缩放位图
	 * 
	 * @param bitmap
	 *            位图
	 * @param newWidth
	 *            需要的宽度
	 * @return 返回缩放后的位图
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth) {

		int oldWidth = bitmap.getWidth();
		int oldHeight = bitmap.getHeight();
		// One factor is used for both axes, which keeps the aspect ratio; for example, a 100x80
		// bitmap scaled to width 50 uses 0.5 and gives 50x40.
		float scale = (float) newWidth / oldWidth;

		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale); // 缩放比例

		return Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix,
				true);
	}

	/**
	 * 
	 * 裁剪合成图像
	 * 
	 * @param rect
	 *            裁剪位置
	 */
	private void drawClipped(int rect) {
		// rect is the pixel column where filled turns into empty. Nothing is drawn at or beyond
		// either edge, which is why dispatchTouchEvent keeps its value within 1..width-1.
		if (rect <= 0) // 不移动
		{
			return;
		}
		if (rect >= getWidth()) // 完成选择
		{
			return;
		}

		// 创建与父控件一样大小的透明的位图
		if (compositeBitmap == null) {
			compositeBitmap = Bitmap.createBitmap(getWidth(), getHeight()
					- (getPaddingBottom() + getPaddingTop()),
					Bitmap.Config.ARGB_8888);
		}

		// 以合成图像为画布
		Canvas canvas = new Canvas(compositeBitmap);
		// The canvas wraps the reused bitmap, so it is cleared first to stop earlier pixels
		// showing through the transparent parts of the new slices.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		// The filled row supplies columns 0..rect-1 and the empty row supplies the rest, so
		// together they span the composite's width.
		Bitmap filledTempBitmap = Bitmap.createBitmap(filledBitmap, 0, 0, rect,
				compositeBitmap.getHeight());
		Bitmap emptyTempBitmap = Bitmap.createBitmap(emptyBitmap, rect, 0,
				compositeBitmap.getWidth() - rect,
				compositeBitmap.getHeight());

		// 重绘画布,进行位图拼接
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawBitmap(filledTempBitmap, 0, 0, paint);
		canvas.drawBitmap(emptyTempBitmap, rect, 0, paint);

		setImageBitmap(compositeBitmap); // 显示合成图像
	}

	/**
	 * Draws starCount copies of one star resource into a row bitmap. Once laid out, each star is
	 * (width - starCount*starMargin)/starCount wide; for example, width 500 with 5 stars and
	 * margin 10 gives 90 px. Before layout the star keeps its own width.
	 */
	protected Bitmap createStarBitmap(int resId) {
		Bitmap originalStarBitmap = BitmapFactory.decodeResource(getResources(),
				resId);
		// 缩放图片
		int dWidth;
		if(getWidth() == 0)
			dWidth = originalStarBitmap.getWidth();
		else
			dWidth = (getWidth() - starCount * starMargin) / starCount;
		Bitmap scaledStarBitmap = scaleBitmap(originalStarBitmap,dWidth);
		int newHeight = getHeight()
				- (getPaddingBottom() + getPaddingTop());
		if (newHeight <= 0) {
			newHeight = originalStarBitmap.getHeight();
		}
		int newWidth = getWidth();
		if(getWidth() == 0)
			newWidth = originalStarBitmap.getWidth()*starCount + starMargin*starCount;
		Bitmap starBitmap = Bitmap.createBitmap(newWidth, newHeight,
												originalStarBitmap.getConfig());

		Canvas canvas = new Canvas(starBitmap);
		float left = 0;
		Paint paint = new Paint();
		for (int i = 0; i < starCount; i++) {
			// Each star is shifted by half a margin, leaving half a margin at both ends and a full
			// one between stars; with 90 px stars and margin 10 the lefts are 5, 105, 205, 305 and
			// 405, and the last star ends at 495.
			left = dWidth * i + 
				starMargin * (i+0.5f);
			canvas.drawBitmap(scaledStarBitmap, left,
					(newHeight - scaledStarBitmap.getHeight()) / 2, paint);
		}

		return starBitmap;
	}

	/**
	 * Clamps the rating into 0..maxRating, turns it into a fraction of the row width, and pastes
	 * the filled slice before the empty one. For example, width 500 and rating 7 of 10 give ratio
	 * 0.7: columns 0..349 filled and 350..499 empty.
	 */
	public void updateDisplay(float rating) {
		// A maxRating of 0 would make the division below meaningless, so touch is turned off and
		// the image is left unchanged.
		if (this.maxRating == 0) {
			touchEnabled = false;
			return;
		}
		// 评分大于maxRating
		if (rating > this.maxRating) {
			rating = this.maxRating;
		}
		if (rating < 0) {
			rating = 0;
		}

		float drawRatio = rating / this.maxRating;

		if (this.emptyBitmap == null) {
			this.emptyBitmap = createStarBitmap(emptyResId);
		}
		if (this.filledBitmap == null) {
			this.filledBitmap = createStarBitmap(filledResId);
		}
		if (this.emptyBitmap == null || this.filledBitmap == null) {
			touchEnabled = false;
			return;
		}

		// 通过缩放的bitmap创建组合的bitmap
		Bitmap bigBitmap;
		int width = 0;
		int height = getHeight()
				- (getPaddingBottom() + getPaddingTop());
		if(getWidth() == 0)
			width = this.emptyBitmap.getWidth();
		else
			width = getWidth();
		if (height <= 0) {
			height = this.emptyBitmap.getHeight();
		}
		if (this.compositeBitmap == null) {
			this.compositeBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
		} else {
			// The composite keeps the size it had when first created until onSizeChanged drops it.
			setBitmapTransparent(this.compositeBitmap);
		}

		bigBitmap = this.compositeBitmap;

		Canvas canvas = new Canvas(bigBitmap);

		Bitmap filledTempBitmap = null;
		// filledWidth and offset truncate the same product, so the two slices meet with no gap or
		// overlap.
		int filledWidth = (int) (this.filledBitmap.getWidth() * drawRatio);
		// createBitmap rejects a width of 0, so the filled slice is skipped at rating 0 and the
		// empty slice is skipped at full rating.
		if (filledWidth > 0) {
			filledTempBitmap = Bitmap.createBitmap(this.filledBitmap, 0, 0,
					filledWidth, this.filledBitmap.getHeight());
		}

		Bitmap emptyTempBitmap = null;
		int offset = (int) (this.emptyBitmap.getWidth() * drawRatio);
		int emptyWidth = this.emptyBitmap.getWidth() - offset;
		if (emptyWidth > 0) {
			emptyTempBitmap = Bitmap.createBitmap(this.emptyBitmap, offset, 0,
					emptyWidth, this.emptyBitmap.getHeight());
		}

		// 重绘画布,进行位图拼接
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (filledTempBitmap != null) {
			canvas.drawBitmap(filledTempBitmap, 0, 0, paint);
		}

		if (emptyTempBitmap != null) {
			int baseWidth = (int)(this.emptyBitmap.getWidth() * drawRatio);
			canvas.drawBitmap(emptyTempBitmap, baseWidth, 0, paint);
		}

		setImageBitmap(bigBitmap);
	}

	/**
	 * While touch is enabled and the view has a width, every event is consumed so super never sees
	 * it. Only ACTION_MOVE changes the rating, so a tap without movement changes nothing.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (this.touchEnabled && getWidth() != 0) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Converts x into rating units, rounded to one decimal; Locale.US keeps a dot
				// separator so Float.valueOf can parse it. For example, width 500 and maxRating 10
				// give 50 px per unit, so x=173 becomes 3.46, then "3.5".
				float ratio = Float.valueOf(String.format(Locale.US, "%.1f", event.getX()
						/ (this.getWidth() / this.maxRating)));
				if (ratio < 0) {
					ratio = 0;
				}
				// The cast then truncates, so touch only yields whole units: 3.5 becomes 3, which
				// is one and a half stars at the default scale.
				currentRating = (int) (ratio > this.maxRating ? this.maxRating
						: ratio);
				// Fires on every move event, even when the value has not changed.
				if (this.listener != null) {
					this.listener.onRatingChanged(this, currentRating);
				}

				float setX;
				setX = currentRating * (this.getWidth() / this.maxRating);
				// Keeps the split inside 1..width-1, because drawClipped ignores values at the
				// edges; at full rating the last column stays empty.
				if (setX >= this.getWidth()) {
					// 防止越界
					setX = this.getWidth() - 1;
				} else if (setX <= 0) {
					setX = 1;
				}

				drawClipped((int) setX);

				break;
			}
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	public float getCurrentRating() {
		return this.currentRating;
	}

	public int getStarMargin() {
		return this.starMargin;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Runs on every layout pass, reusing the cached rows.
		updateDisplay(this.currentRating);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Nulling the caches before drawing makes the rows and the composite rebuild at the new
		// size.
		this.filledBitmap = null;
		this.emptyBitmap = null;
		this.compositeBitmap = null;

		updateDisplay(this.currentRating);

		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Sets every pixel to 0, fully transparent, one call per pixel.
	 */
	protected void setBitmapTransparent(Bitmap bitmap) {
		if (bitmap != null) {
			for (int w = 0; w < bitmap.getWidth(); ++w) {
				for (int h = 0; h < bitmap.getHeight(); ++h) {
					bitmap.setPixel(w, h, 0);
				}
			}
		}
	}

	/**
	 * The value is stored unclamped, so getCurrentRating can return something outside 0..maxRating
	 * even though the drawing is clamped; the listener fires even when nothing changed.
	 */
	public void setCurrentRating(float rating) {
		this.currentRating = rating;

		updateDisplay(this.currentRating);
		if (this.listener != null) {
			this.listener.onRatingChanged(this, this.currentRating);
		}
	}

	public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * The cached rows are not rebuilt here, so a new margin only appears after the next size
	 * change rebuilds them.
	 */
	public void setStarMargin(int starMargin) {
		this.starMargin = starMargin;
		updateDisplay(this.currentRating);
	}

	/**
	 * updateDisplay can set this back to false on its next run when maxRating is 0 or a row could
	 * not be built.
	 */
	public void setTouchEnable(boolean enabled) {
		this.touchEnabled = enabled;
	}

}
