/*
 * Top bar of a video player plugin, showing a title and, in full-screen mode, a clock, a battery
 * icon and back, share and more buttons. initView binds the child views and routes button clicks
 * to a TopBarUIListener, while setFullScreen shows or hides the full-screen-only views. Each time
 * the toolbar is shown, a battery broadcast receiver is registered on the application context if
 * none is held, and the icon and clock are refreshed. The receiver writes a shared percentage
 * field that selects the battery drawable, and reset unregisters it and leaves full-screen mode.
 */
package com.tt.appbrand.video.plugin.feature.toolbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.appbrand.R;
import com.tt.appbrand.util.UIUtils;
import com.tt.appbrand.video.common.VideoLog;
import com.tt.appbrandhost.AppbrandContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TopToolbarLayout extends BaseVideoToolbar implements View.OnClickListener {

  /**
   * Callbacks for the three full-screen buttons; when no listener has been set, clicks on them are
   * ignored.
   */
  interface TopBarUIListener {

    void onFullScreenBackClick();

    void onTopMoreClick();

    void onTopShareClick();
  }

  /**
   * Lower bounds of the battery icon buckets used by updateBatteryLevel.
   */
  final int PERCENT_100 = 100;
  final int PERCENT_80 = 80;
  final int PERCENT_60 = 60;
  final int PERCENT_40 = 40;
  final int PERCENT_10 = 10;

  private TopBarUIListener mUIListener;

  private boolean mIsFullScreen = false;
  private TextView mTitleView;
  private ImageView mFullScreenBackBtn;

  private ImageView mFullScreenShareBtn;
  private ImageView mFullScreenMoreBtn;

  private TextView mCurrentTimeView;
  private ImageView mBatteryLevelImg;

  private BatteryReciever mBatteryReceiver;
  /**
   * Last battery percentage computed by the receiver; it starts at 100 so the full icon shows
   * before the first broadcast arrives.
   */
  private int mPercent = 100;

  @Override protected int getLayoutId() {
    return R.layout.appbrand_plugin_top_toolbar;
  }

  @Override protected int getRootId() {
    return R.id.video_top_layout;
  }

  @Override public void initView(Context context, ViewGroup parentView) {
    super.initView(context, parentView);
    // If the root view is null, none of the child fields are bound and no click listeners are
    // attached.
    if (mSelfRootView != null) {
      mFullScreenBackBtn = mSelfRootView.findViewById(R.id.video_fullscreen_back);
      mTitleView = mSelfRootView.findViewById(R.id.video_top_title);

      mFullScreenShareBtn = mSelfRootView.findViewById(R.id.video_fullscreen_right_share);
      mFullScreenMoreBtn = mSelfRootView.findViewById(R.id.video_fullscreen_right_more);

      mCurrentTimeView = mSelfRootView.findViewById(R.id.video_current_time);
      mBatteryLevelImg = mSelfRootView.findViewById(R.id.battery_level);

      UIUtils.setOnTouchBackground(mFullScreenBackBtn);
      UIUtils.setOnTouchBackground(mFullScreenShareBtn);
      UIUtils.setOnTouchBackground(mFullScreenMoreBtn);

      // Consume all touches on the toolbar so they don't reach the views below it.
      mSelfRootView.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          return true;
        }
      });

      mFullScreenShareBtn.setOnClickListener(this);
      mFullScreenMoreBtn.setOnClickListener(this);
      mFullScreenBackBtn.setOnClickListener(this);
    }
  }

  /**
   * Dispatches on the clicked view's id, so only the three buttons registered in initView reach
   * the listener.
   */
  @Override public void onClick(View v) {
    if (v.getId() == R.id.video_fullscreen_right_more) {
      if (mUIListener != null) {
        mUIListener.onTopMoreClick();
      }
    } else if (v.getId() == R.id.video_fullscreen_right_share) {
      if (mUIListener != null) {
        mUIListener.onTopShareClick();
      }
    } else if (v.getId() == R.id.video_fullscreen_back) {
      if (mUIListener != null) {
        mUIListener.onFullScreenBackClick();
      }
    }
  }

  @Override public void reset() {
    super.reset();
    // Any failure while unregistering is swallowed, and the field is cleared so the next
    // showToolBar registers a new receiver.
    if (mBatteryReceiver != null) {
      try {
        AppbrandContext.getInst()
            .getApplicationContext()
            .unregisterReceiver(mBatteryReceiver);
      } catch (Throwable e) {
      }
      mBatteryReceiver = null;
    }
    // Returns the bar to its non-full-screen state, hiding the clock, battery and buttons.
    setFullScreen(false);
  }

  public void setFullScreen(boolean isFullScreen) {
    mIsFullScreen = isFullScreen;
    updateUIStatus();
  }

  public void setUIListener(TopBarUIListener uiListener) {
    mUIListener = uiListener;
  }

  /**
   * The five full-screen-only views always switch together; the title view is never changed here.
   */
  private void updateUIStatus() {
    if (mIsFullScreen) {
      UIUtils.setViewVisibility(mCurrentTimeView, View.VISIBLE);
      UIUtils.setViewVisibility(mBatteryLevelImg, View.VISIBLE);
      UIUtils.setViewVisibility(mFullScreenBackBtn, View.VISIBLE);

      UIUtils.setViewVisibility(mFullScreenShareBtn, View.VISIBLE);
      UIUtils.setViewVisibility(mFullScreenMoreBtn, View.VISIBLE);
    } else {
      UIUtils.setViewVisibility(mCurrentTimeView, View.GONE);
      UIUtils.setViewVisibility(mBatteryLevelImg, View.GONE);
      UIUtils.setViewVisibility(mFullScreenBackBtn, View.GONE);

      UIUtils.setViewVisibility(mFullScreenShareBtn, View.GONE);
      UIUtils.setViewVisibility(mFullScreenMoreBtn, View.GONE);
    }
  }

  @Override public void showToolBar(boolean flag) {
    super.showToolBar(flag);
    // Work happens only when showing; hiding leaves the receiver registered until reset. The clock
    // is set once per show and does not tick.
    if (flag) {
      registerBatteryLevel();
      updateBatteryLevel();
      updateFullScreenTimeView();
    }
  }

  private void registerBatteryLevel() {
    // The null check keeps repeated shows from registering a second receiver.
    // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver soon gets the current level
    // even if it has not changed.
    if (mBatteryReceiver == null) {
      mBatteryReceiver = new BatteryReciever();
      IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
      AppbrandContext.getInst().getApplicationContext().registerReceiver(mBatteryReceiver, filter);
    }
  }

  /**
   * Picks a drawable bucket from mPercent: 100 gives battery_level_100, 85 gives battery_level_90,
   * 45 gives battery_level_50, and 9 gives battery_level_10. A value above 100 matches no branch
   * and leaves the icon unchanged.
   */
  private void updateBatteryLevel() {
    if (mBatteryLevelImg != null) {
      if (mPercent == PERCENT_100) {
        mBatteryLevelImg.setImageResource(R.drawable.battery_level_100);
      } else if (mPercent < PERCENT_100 && mPercent >= PERCENT_80) {
        mBatteryLevelImg.setImageResource(R.drawable.battery_level_90);
      } else if (mPercent < PERCENT_80 && mPercent >= PERCENT_60) {
        mBatteryLevelImg.setImageResource(R.drawable.battery_level_70);
      } else if (mPercent < PERCENT_60 && mPercent >= PERCENT_40) {
        mBatteryLevelImg.setImageResource(R.drawable.battery_level_50);
      } else if (mPercent < PERCENT_40 && mPercent >= PERCENT_10) {
        mBatteryLevelImg.setImageResource(R.drawable.battery_level_30);
      } else if (mPercent < PERCENT_10) {
        mBatteryLevelImg.setImageResource(R.drawable.battery_level_10);
      }
    }
  }

  private void updateFullScreenTimeView() {
    // Formats the current time as 24-hour hours and minutes, for example 14:05.
    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    Date curDate = new Date();
    String str = formatter.format(curDate);
    if (mCurrentTimeView != null) {
      mCurrentTimeView.setText(str);
    }
  }

  /**
   * Inner class, so onReceive writes the outer mPercent field and refreshes the icon directly.
   */
  private class BatteryReciever extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
      // Integer division truncates, for example level 45 with scale 50 gives 90, and level 37 with
      // scale 50 gives 74.
      int percent = intent.getExtras().getInt("level") * 100 / intent.getExtras().getInt("scale");
      mPercent = percent;
      updateBatteryLevel();
      VideoLog.getInstance().writeVideoLog("battery: " + percent, false);
    }
  }
}
