/*
 * Hosts the media chooser screen. It reads a config and two flags from the launch intent and shows
 * a ViewPager with a local tab, plus an online image-library tab when show_east_ic is set.
 * onCreate looks up the views, then readIntentExtras, initViews and setupTabs must run in that
 * order. The inner TabPagerAdapter reads the shared tabs list directly. Results from other screens
 * reach the fragments through dispatchIntent and dispatchOnlineIntent. Slide and fade animations
 * move animatedView, and every finish clears the shared AttachmentStore.
 */
package com.ss.android.mediachooser;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.article.base.feature.ugc.TabFragmentPair;
import com.ss.android.article.base.ui.DragableRelativeLayout;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.article.common.view.PagerSlidingTabStrip;
import com.ss.android.common.app.BaseFragmentPagerAdapter;
import com.ss.android.common.ui.view.SSViewPager;
import com.ss.android.mediachooser.attachment.AttachmentStore;
import com.ss.android.mediachooser.imagechooser.ImageChooserFragment;
import com.ss.android.newmedia.activity.BaseSwipeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaChooserActivity extends BaseSwipeActivity implements ViewPager.OnPageChangeListener, MediaChooserHost{

	public TextView subtitleView;
	public TextView titleView;
	private ImageView closeButton;
	private SSViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private MediaChooserActivity.TabPagerAdapter pagerAdapter;
	private List<TabFragmentPair> tabs;
	MediaChooserFragment localFragment;
	ImageChooserFragment onlineFragment;
	private MediaChooserConfig config;
	/**
	 * When true, the online tab, the tab strip and the shadow are shown; otherwise only the local
	 * tab exists.
	 */
	private boolean showEastIc = false;
	/**
	 * Picks the starting page in setupTabs: page 0 when true, page 1 when false.
	 */
	private boolean hasRecommendImage = false;
	DragableRelativeLayout dragLayout;
	public String placeholder = "";
	View contentView;
	View animatedView;
	/**
	 * While true, animateOut builds its animation but does not start it.
	 */
	boolean animating = false;
	private View shadowView;
	/**
	 * Count of one, so a single countDown releases every thread waiting on it.
	 */
	public CountDownLatch readyLatch = new CountDownLatch(1);

	/**
	 * The tab's id and title are both the given text. The fragment gets the launch intent's extras
	 * as its arguments, the same bundle the local fragment gets.
	 */
	private TabFragmentPair createOnlineTab(String text) {
		PagerSlidingTabStrip.Tab tab1 = new PagerSlidingTabStrip.Tab(text, text);

		this.onlineFragment = new ImageChooserFragment();
		Intent intent = this.getIntent();
		if (intent != null) {
			this.onlineFragment.setArguments(intent.getExtras());
		}

		return new TabFragmentPair(tab1, this.onlineFragment);
	}

	private TabFragmentPair createLocalTab(String text) {
		PagerSlidingTabStrip.Tab tab1 = new PagerSlidingTabStrip.Tab(text, text);

		this.localFragment = new MediaChooserFragment();

		Intent intent = this.getIntent();
		if (intent != null) {
			this.localFragment.setArguments(intent.getExtras());
		}

		return new TabFragmentPair(tab1, this.localFragment);
	}

	/**
	 * A missing intent or extras bundle finishes the activity, leaving config null and both flags
	 * false. Absent boolean keys also read as false.
	 */
	private void readIntentExtras() {
		Intent intent = this.getIntent();
		if (intent == null) {
			this.finish();
			return;
		}

		Bundle extras = intent.getExtras();

		if (extras == null) {
			this.finish();
			return;
		}

		this.config = (MediaChooserConfig)extras.getParcelable("media_chooser_config");
		this.showEastIc = extras.getBoolean("show_east_ic");
		this.hasRecommendImage = extras.getBoolean("has_recommend_image");
	}

	/**
	 * The tabs list is created here before the adapter is attached, because
	 * TabPagerAdapter.getCount calls tabs.size() without a null check. With showEastIc false, the
	 * close button is hidden together with the tab strip and the shadow.
	 */
	private void initViews() {
		closeButton.setImageDrawable(android.support.graphics.drawable.VectorDrawableCompat.create(MediaChooserActivity.this.getResources(), MediaChooserResources.IconDrawables.close, null));
		closeButton.setOnClickListener(new BackClickListener(this));

		if (this.tabs == null)
			this.tabs = new ArrayList();

		if (this.showEastIc) {
			this.tabStrip.setVisibility(View.VISIBLE);
			this.shadowView.setVisibility(View.VISIBLE);
		} else {
			this.tabStrip.setVisibility(View.GONE);
			this.closeButton.setVisibility(View.GONE);
			this.shadowView.setVisibility(View.GONE);
		}
		this.pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager());

		this.viewPager.setAdapter(this.pagerAdapter);
		this.tabStrip.setViewPager(this.viewPager);
		this.tabStrip.setOnPageChangeListener(this);
		this.dragLayout.setOnDragListener(new ChooserDragListener(this));
	}

	/**
	 * Rebuilds the list from scratch and then notifies both the pager adapter and the strip. With
	 * showEastIc true, the online tab is at 0 and the local tab at 1; otherwise the local tab
	 * alone is at 0. For example, showEastIc true and hasRecommendImage false selects page 1, the
	 * local tab.
	 */
	private void setupTabs() {
		if (this.tabs == null)
			this.tabs = new ArrayList();

		this.tabs.clear();

		if (this.showEastIc) {
			this.tabs.add(this.createOnlineTab("免费图库"));
		}

		this.tabs.add(this.createLocalTab("本地"));

		this.viewPager.getAdapter().notifyDataSetChanged();
		this.tabStrip.notifyDataSetChanged();

		if (this.hasRecommendImage) {
			this.viewPager.setCurrentItem(0);
		} else {
			this.viewPager.setCurrentItem(1);
		}
	}

	/**
	 * Returns an empty object when there is no intent or gd_ext_json is empty. It returns the
	 * parsed object when the text is valid JSON, and null when parsing fails, so callers must
	 * handle null.
	 */
	@Override
	public JSONObject getGdExtJson() {
		JSONObject jsonObject = null;

		Intent intent = this.getIntent();
		if (intent == null) {
			jsonObject = new JSONObject();
		} else {
			String gdJson = intent.getStringExtra("gd_ext_json");
			try {
				if (StringUtils.isEmpty(gdJson)) {
					jsonObject = new JSONObject();
				} else {
					jsonObject = new JSONObject(gdJson);
				}
			} catch (JSONException ex) {
				jsonObject = null;
			}
		}

		return jsonObject;
	}

	/**
	 * Hands a returned intent to the local fragment to restore its selection; it does nothing
	 * before setupTabs has created that fragment.
	 */
	public void dispatchIntent(Intent intent) {
		if (this.localFragment != null) {
			this.localFragment.restoreSelectionFromIntent(intent);
		}
	}

	/**
	 * With keyboard true, animatedView slides up from one screen height to 0 while a 0-to-1 value
	 * drives DragAlphaUpdater. With keyboard false, only the value animator runs. Both cases run
	 * linearly over 300 ms.
	 */
	public void animateSlide(boolean keyboard, boolean fromFullScreen) {
		ObjectAnimator trans = null;
		if (keyboard) {
			trans = ObjectAnimator.ofFloat(this.animatedView, "translationY",
					DimensionUtils.getScreenHeight(this), 0);
		}
		ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
		alphaAnimator.addUpdateListener(new DragAlphaUpdater(this, keyboard, fromFullScreen));

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(300);
		if (keyboard) {
			animatorSet.playTogether(trans, alphaAnimator);
		} else {
			animatorSet.play(alphaAnimator);
		}
		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.addListener(new ShowAnimatorListener(this, keyboard));
		animatorSet.start();
	}

	/**
	 * The reverse of animateSlide: the view slides down to screen height while the value runs from
	 * 1 to 0, over 300 ms. ExitAnimatorListener is attached. Nothing starts while animating is
	 * true.
	 */
	public void animateOut() {
		ObjectAnimator trans = ObjectAnimator.ofFloat(this.animatedView, "translationY",
				0, DimensionUtils.getScreenHeight(this));
		ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1f, 0f);
		alphaAnimator.addUpdateListener(new BackgroundAlphaUpdater(this));

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(300);
		animatorSet.playTogether(trans, alphaAnimator);
		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.addListener(new ExitAnimatorListener(this));
		if (!this.animating) {
			animatorSet.start();
		}
	}

	public void dispatchOnlineIntent(Intent intent) {
		if (this.onlineFragment != null) {
			this.onlineFragment.handleResult(intent);
		}
	}

	public void finishWithAnimation() {
		this.mActivityAnimType = 1;
		this.finish();
	}

	/**
	 * Each way of finishing, including finishWithAnimation, goes through here and empties the
	 * AttachmentStore singleton after the base finish.
	 */
	@Override
	public void finish() {
		super.finish();
		AttachmentStore.getInstance().clear();
	}

	/**
	 * Back is handled entirely by the local fragment; super.onBackPressed is never called.
	 * setupTabs always creates localFragment, so it is set once onCreate has run.
	 */
	@Override
	public void onBackPressed() {
		this.localFragment.closeAlbumOrFinish();
	}

	/**
	 * Views are looked up before initViews, which dereferences them. setupTabs relies on the
	 * adapter that initViews attached to the pager. contentView is the drag layout and is later
	 * used to post delayed work. The ChooserLoadRunnable post runs on the UI thread after onCreate
	 * returns. The soft keyboard stays hidden and does not resize the window.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.mActivityAnimType = 1;
		super.onCreate(savedInstanceState);
		setContentView(MediaChooserResources.LayoutIds.mediaChooserActivity);
		this.readIntentExtras();
		this.tabStrip = (PagerSlidingTabStrip)this.findViewById(MediaChooserResources.IdRes.tabStrip);
		this.viewPager = (SSViewPager)this.findViewById(MediaChooserResources.IdRes.viewPager);
		this.animatedView = this.findViewById(MediaChooserResources.IdRes.animatedView);
		this.closeButton = (ImageView)this.findViewById(MediaChooserResources.IdRes.close);
		this.shadowView = this.findViewById(MediaChooserResources.IdRes.shadow);
		this.titleView = (TextView)this.findViewById(MediaChooserResources.IdRes.titleText);
		this.subtitleView = (TextView)this.findViewById(MediaChooserResources.IdRes.subtitleText);
		this.dragLayout = (DragableRelativeLayout)this.findViewById(MediaChooserResources.IdRes.dragLayout);
		this.contentView = this.dragLayout;

		this.initViews();
		this.setupTabs();
		this.animatedView.post(new ChooserLoadRunnable(this));
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
	}

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		return super.onCreateView(parent, name, context, attrs);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * On every page change, each existing fragment clears its selection or confirm state and
	 * redraws its grid. Page 0 with an online fragment shows the shadow. Page 1 with a local
	 * fragment sets the shadow from showEastIc and posts AccountSyncRunnable 300 ms later. For
	 * example, swiping from the online tab to the local tab (position 1) shows the shadow and
	 * schedules the runnable.
	 */
	@Override
	public void onPageSelected(int position) {

		if (this.onlineFragment != null) {
			this.onlineFragment.updateSelectionState(false);
			this.onlineFragment.refreshGrid();
			if (position == 0) {
				this.shadowView.setVisibility(View.VISIBLE);
			}
		}

		if (this.localFragment != null) {
			this.localFragment.updateConfirmState(false);
			this.localFragment.refreshMediaGrid();
			if (position == 1) {
				if (this.showEastIc) {
					this.shadowView.setVisibility(View.VISIBLE);
				} else {
					this.shadowView.setVisibility(View.GONE);
				}
				contentView.postDelayed(new AccountSyncRunnable(this), 300);
			}
		}
	}

	/**
	 * Reads the activity's tabs field on each call, so changes show only after
	 * notifyDataSetChanged. getItem and getCount do no null or range checks, while the getTab
	 * lookups return null on a miss.
	 */
	class TabPagerAdapter extends BaseFragmentPagerAdapter implements PagerSlidingTabStrip.Tab.Provider {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return tabs.get(position).getFragment();
		}


		@Override
		public int getCount() {
			return tabs.size();
		}

		@Override
		public PagerSlidingTabStrip.Tab getTab(int position) {
			if (tabs == null || tabs.isEmpty()) {
				return null;
			}

			if (position < 0 || position >= tabs.size()) {
				return null;
			}

			return tabs.get(position).getTab();
		}

		@Override
		public PagerSlidingTabStrip.Tab getTab(String tabId) {
			if (tabs == null || TextUtils.isEmpty(tabId)) {
				return null;
			}

			for(TabFragmentPair item:tabs){
				if(item == null || item.getTab() == null) {
					continue;
				}
				if(tabId.equals(item.getTab().getId())) {
					return item.getTab();
				}
			}
			return null;
		}

		/**
		 * Yields an empty string for an out-of-range position or a tab without an id, never null.
		 */
		@Override
		public String getTabIdByPosition(int position) {
			PagerSlidingTabStrip.Tab tab = getTab(position);
			if(tab==null){
				return "";
			}
			return tab.getId() == null ? "" : tab.getId();
		}

		/**
		 * Linear search that skips null entries and tabs. It returns -1 for a null list, an empty
		 * id or no match. With two tabs, the local tab's id gives 1.
		 */
		@Override
		public int getTabPositionById(String tabId) {
			if(tabs==null || TextUtils.isEmpty(tabId)){
          return -1;
			}
           for(int i  =0 ; i < tabs.size() ; i++){
				TabFragmentPair item = tabs.get(i);
				if(item== null || item.getTab() ==null) {
					continue;
				}
				if(tabId.equals(item.getTab().getId())){
					return i;
				}
			}
			return  -1;
		}
	}
}
