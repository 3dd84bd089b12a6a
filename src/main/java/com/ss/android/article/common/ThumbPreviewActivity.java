/*
 * Full-screen pager that previews a list of images. Each page shows an optional small thumbnail
 * and a progress bar while the large image loads through a Drawee controller. launch and
 * launchList put the image list and start index into the intent. onCreate reads them back,
 * finishes at once if there are no images, and wires up the pager, the action view and the
 * swipe-back layout. The adapter keeps the current page's holder, which canScroll uses. Time spent
 * resumed is summed across pause and resume and returned as "stay_time" by finishWithStayTime.
 */
package com.ss.android.article.common;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.article.base.R;
import com.ss.android.article.base.feature.detail2.event.ThumbPreviewStatusEvent;
import com.ss.android.article.base.ui.SwipeBackLayout;
import com.ss.android.common.app.BaseActivity;
import com.ss.android.common.util.StatusBarImmersion;
import com.ss.android.image.AsyncImageView;
import com.ss.android.image.DraweeImageViewTouch;
import com.ss.android.image.FrescoUtils;
import com.ss.android.image.Image;
import com.ss.android.image.ImageLoader;
import com.ss.android.image.drawee.controller.ControllerBuilder;
import com.ss.android.image.drawee.controller.DraweeControllers;
import com.ss.android.messagebus.EventBus;
import com.ss.android.newmedia.activity.BaseSwipeActivity;
import com.ss.android.ui.util.InflateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThumbPreviewActivity extends BaseActivity {

	public static void launch(Context context, Image resItem) {
		// A null image starts nothing; otherwise it is opened as a one-item list at index 0.
		if (resItem != null) {
			ArrayList<Image> resItems = new ArrayList<Image>();
			resItems.add(resItem);
			launchList(context, resItems, 0);
		}
	}

	public static void launchList(Context context, List<Image> resItems,
			int selectedIndex) {
		Intent intent = new Intent(context, ThumbPreviewActivity.class);
		Bundle bundle = new Bundle();
		// The list must be serializable, which the ArrayList built by launch is. Only the large
		// images and the index are set here, so onCreate finds no small images and a thumbnail
		// size of 0.
		bundle.putSerializable("large_images", (Serializable) resItems);
		bundle.putInt("selected_index", selectedIndex);
		intent.putExtras(bundle);
		
		context.startActivity(intent);
		// Swipe activities use their own transition method, other activities use the standard one,
		// and non-activity contexts get the default transition.
		if (context instanceof BaseSwipeActivity) {
			((BaseSwipeActivity) context).superOverridePendingTransition(
					R.anim.preview_launch_enter, R.anim.preview_launch_exit);
		} else if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.preview_launch_enter,
					R.anim.preview_launch_exit);
		}
	}

	boolean transparent = true;
	ImageLoader imageLoader;
	List<Image> smallImages;
	List<Image> largeImages;
	int thumbWidth;
	int thumbHeight;

	TextView counterView;
	TextView actionView;
	RelativeLayout contentLayout;
	ViewPager viewPager;
	/**
	 * Holds a per-position enabled state for the action view; get returns false for any position
	 * never set, so the action view starts disabled there.
	 */
	SparseBooleanArray enabledFlags;
	int selectedIndex;
	int screenWidth;
	int screenHeight;
	private SwipeBackLayout swipeBackLayout;
	private ImagePagerAdapter pagerAdapter;
	private final float maxZoom = 10;
	
	/**
	 * 0 means no visit is being timed, which keeps accumulateStayTime from counting twice.
	 */
	private long viewStartTime = 0;
	private long totalStayTime = 0;
	private boolean firstResume = true;

	/**
	 * Adds the time since the last resume and then clears the start time. For example, resumed at
	 * 1000 and paused at 4000 adds 3000 ms, and a second call before the next resume adds nothing.
	 */
	final void accumulateStayTime() {
		if (viewStartTime > 0) {
			totalStayTime += System.currentTimeMillis() - viewStartTime;
			viewStartTime = 0;
		}
	}

	/**
	 * Runs four 200 ms animations together: view alpha, pager translation and an int animator that
	 * feeds AlphaUpdateListener. AnimationEndListener is attached only when hide is true.
	 */
	final void animateControls(int translationY, int startAlphaValue,
			int endAlphaValue, boolean hide) {
		actionView.animate().setDuration(200).alpha(endAlphaValue);
		counterView.animate().setDuration(200).alpha(endAlphaValue);
		viewPager.animate().setDuration(200).translationY(translationY);
		ValueAnimator alphaAnimator = ValueAnimator.ofInt(startAlphaValue,
				endAlphaValue);
		alphaAnimator.setDuration(200).addUpdateListener(
				new AlphaUpdateListener(this));
		if (hide) {
			alphaAnimator.addListener(new AnimationEndListener(this));
		}
		alphaAnimator.start();
	}

	/**
	 * The current visit is counted only if accumulateStayTime has already run, for example in
	 * onPause.
	 */
	final void finishWithStayTime() {
		Intent data = new Intent();
		data.putExtra("stay_time", totalStayTime);
		setResult(RESULT_OK, data);
		finish();
	}
	
	/**
	 * Returns true when there is no current holder yet. Codes 3 and 2 return true only when the
	 * image is loaded and cannot scroll any further by -1 or 1 respectively. Code 0 requires a
	 * loaded image and a pager that cannot move back. Any other code returns false.
	 */
	public boolean canScroll(int direction, float distance) {
		boolean ret = true;
		ImageViewHolder holder = pagerAdapter.getCurrentHolder();

		if (holder != null) {
			switch (direction) {
			case 3:
				ret = holder.imageView.isImageReady()
						&& !holder.imageView
								.canScroll(-1);
				break;
			case 2:
				ret = holder.imageView.isImageReady()
						&& !holder.imageView
								.canScroll(1);
				break;
			case 0:
				ret = holder.imageView.isImageReady()
						&& (viewPager == null || !ViewCompat
								.canScrollHorizontally(viewPager, -1));
				break;
			default:
				ret = false;
				break;
			}
		}

		return ret;
	}

	@Override
	public void finish() {
		super.finish();
		// Replaces the exit animation of the finishing activity with the preview animation.
		overridePendingTransition(0, R.anim.preview_finish_exit);
	}

	@Override
	protected StatusBarImmersion.ImmersionBuilder getImmersedStatusBarConfig() {
		return new StatusBarImmersion.ImmersionBuilder().setStatusBarColor(
				R.color.thumb_preview_status_bar);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thumb_preview_activity);
		imageLoader = new ImageLoader(this);
		swipeBackLayout = (SwipeBackLayout) findViewById(R.id.swipe_back_layout);
		swipeBackLayout.setEnabled(true);

		contentLayout = (RelativeLayout) this
				.findViewById(R.id.content_layout);
		enabledFlags = new SparseBooleanArray();
		counterView = (TextView) findViewById(R.id.counter_text);
		actionView = (TextView) findViewById(R.id.action_text);
		// The screen size taken here feeds the fit-mode choice made in applyFitMode.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				largeImages = (List<Image>) bundle
						.getSerializable("large_images");
				smallImages = (List<Image>) bundle
						.getSerializable("small_images");
				thumbWidth = bundle.getInt("thumb_width");
				thumbHeight = bundle.getInt("thumb_height");
				selectedIndex = intent.getIntExtra("selected_index", 0);
				// A missing or empty image list ends the activity without building the pager.
				if (!com.bytedance.common.utility.collection.CollectionUtils
						.isEmpty(largeImages)) {
					viewPager = (ViewPager) findViewById(R.id.view_pager);
					pagerAdapter = new ImagePagerAdapter();
					pagerAdapter.registerDataSetObserver(dataObserver);
					viewPager.setAdapter(pagerAdapter);
					viewPager.setOnPageChangeListener(pageChangeListener);
					viewPager.setCurrentItem(selectedIndex);
					// Sets the counter and action state for the first page. The position check
					// inside updatePage passes because selectedIndex is the value just used.
					updatePage(selectedIndex);

					actionView
							.setOnClickListener(clickListener);

					if (transparent) {
						swipeBackLayout.setTransparencyEnabled(true);
					}
					swipeBackLayout
							.setSwipeBackDelegate(new SwipeListener(this));
				} else {
					finish();
				}
				// Skips the finish below; it runs only when the intent or its extras are absent.
				return;
			}
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is null when onCreate finished early, so there is no observer to remove.
		if (pagerAdapter != null) {
			pagerAdapter.unregisterDataSetObserver(dataObserver);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		accumulateStayTime();
		// Status 1 is posted only when pausing without finishing. onResume posts 0 on every resume
		// after the first.
		if (!isFinishing()) {
			EventBus.post(new ThumbPreviewStatusEvent(1));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		viewStartTime = System.currentTimeMillis();
		if (firstResume) {
			firstResume = false;
		} else {
			EventBus.post(new ThumbPreviewStatusEvent(0));
		}
	}

	private View.OnClickListener clickListener = new ActionClickListener(this);

	public class ImagePagerAdapter extends PagerAdapter {

		final ThumbPreviewActivity activity = ThumbPreviewActivity.this;
		private int currentPosition;
		private ImageViewHolder currentHolder;

		public ImagePagerAdapter() {
			// Starting at -1 makes the first setPrimaryItem call always record a holder.
			currentPosition = -1;
		}

		/**
		 * 根据文件源数据宽高,设定取决于宽或高的缩放模式 进行不同的缩放操作
		 * 若图片高宽比与屏幕高宽比之比>2,则进行取决于长图宽度的缩放
		 * 否则按照取决于屏幕适应方式进行缩放
		 * 
		 * @param holder
		 *            图片view
		 * @param item
		 *            图片数据
		 */
		private void applyFitMode(ImageViewHolder holder, Image item) {
			float ratio;

			if (item.width == 0) {
				ratio = 0;
			} else {
				ratio = (float) item.height / (float) item.width;
			}

			float screenRatio;

			if (screenWidth == 0) {
				screenRatio = 0;
			} else {
				screenRatio = (float) screenHeight / (float) screenWidth;
			}

			if (screenRatio == 0) {
				holder.imageView.setFitToScreen(true);
			} else {
				// An image of 1000x4000 has ratio 4; on a 1080x1920 screen (ratio 1.78) the scale
				// is 2.25, so the image fits to width. An image of 1000x1500 gives 0.84 and fits
				// to the screen, and a zero width gives ratio 0 and also fits to the screen.
				float scale = ratio / screenRatio;

				if (scale > 2) {
					holder.imageView.setFitToWidth(true);
				} else {
					holder.imageView.setFitToScreen(true);
				}
			}
		}

		ImageViewHolder getCurrentHolder() {
			// Returns null until the pager has set a primary item.
			return currentHolder == null ? null : currentHolder;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only the view is removed; the holder is dropped and a new one is inflated if the
			// page comes back.
			container.removeView(((ImageViewHolder) object).rootView);
		}

		@Override
		public int getCount() {
			// largeImages is non-null here because the adapter is created only for a non-empty
			// list.
			return largeImages.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View layout = InflateUtils.inflate(container,
					R.layout.thumb_preview_item);
			ImageViewHolder holder = new ImageViewHolder(layout);

			Image largeItem = largeImages.get(position);
			Image smallItem = null;

			// The small list may be shorter than the large one or absent; pages beyond it get no
			// thumbnail.
			if (smallImages != null && position < smallImages.size()) {
				smallItem = smallImages.get(position);
			}

			applyFitMode(holder, largeItem);

			// 对于宽或者高大于2048的源文件,关闭硬件加速,使用软件绘制层
			if (largeItem.width > 2048 || largeItem.height > 2048) {
				holder.imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			} else {
				holder.imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}

			// The layout's thumbnail size is overridden only when both extras are positive.
			if (thumbWidth > 0 && thumbHeight > 0) {
				ViewGroup.LayoutParams params = holder.thumbView
						.getLayoutParams();
				params.width = thumbWidth;
				params.height = thumbHeight;
			}

			if (smallItem != null) {
				holder.thumbView.setImage(smallItem);
				holder.thumbView.setVisibility(View.VISIBLE);
			} else {
				holder.thumbView.setVisibility(View.INVISIBLE);
			}

			holder.imageView.setVisibility(View.INVISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);
			ControllerBuilder builder = (ControllerBuilder) ((ControllerBuilder) DraweeControllers
					.newControllerBuilder().setAutoPlayAnimations(true))
					.setImageRequest(FrescoUtils.createImageRequest(largeItem));

			if (holder.imageView.getController() != null) {
				builder.setOldController(holder.imageView.getController());
			}

			holder.imageView.setHierarchy(new ThumbImageLoadListener(this,holder,position));

			holder.imageView.setController(builder.build());

			// The holder, not its view, is the page key; isViewFromObject matches it through
			// rootView.
			container.addView(holder.rootView);
			return holder;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((ImageViewHolder) object).rootView;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			// The holder is replaced only when the position changes, so repeated calls for the
			// same page keep the first holder.
			if (currentPosition != position
					&& (object instanceof ImageViewHolder)) {
				currentPosition = position;
				currentHolder = ((ImageViewHolder) object);
			}
		}
	}

	class ImageViewHolder {

		final ThumbPreviewActivity activity = ThumbPreviewActivity.this;
		View rootView;
		DraweeImageViewTouch imageView;
		AsyncImageView thumbView;
		ProgressBar progressBar;
		/**
		 * The same listener handles taps on both the page background and the image.
		 */
		View.OnClickListener clickListener = new CloseClickListener(this);

		ImageViewHolder(View rootView) {
			this.rootView = rootView;
			imageView = (DraweeImageViewTouch) rootView
					.findViewById(R.id.image_view);
			thumbView = (AsyncImageView) rootView
					.findViewById(R.id.thumb_image);
			progressBar = (ProgressBar) rootView
					.findViewById(R.id.progress_bar);
			bindListeners();
		}

		private void bindListeners() {
			rootView.setOnClickListener(clickListener);
			imageView.setMyOnClickListener(clickListener);
		}
	}

	void updatePage(int position) {
		// Does nothing unless position equals selectedIndex, so callers must set selectedIndex
		// first. The counter is 1-based: position 0 of 5 shows "1/5".
		if (this.selectedIndex == position) {
			counterView.setText(String.format("%d/%d", position + 1,
					largeImages.size()));

			// The action view keeps the page position as its tag, and its enabled state follows
			// enabledFlags for that page.
			actionView.setTag(position);
			actionView.setEnabled(enabledFlags.get(position));
		}
	}

	/**
	 * These listeners are created when the activity object is constructed, before onCreate
	 * attaches them.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	
	private DataSetObserver dataObserver = new ThumbDataObserver(this);
}
