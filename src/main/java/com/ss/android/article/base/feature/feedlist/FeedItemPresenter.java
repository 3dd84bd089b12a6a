/*
 * Defines the handler that the feed adapter delegates row work to. Presenters are asked in
 * getSortOrder order, and the first one that claims a row with a positive view type, or returns a
 * view from createView, serves it. Each presenter gets the shared FeedPresenterParams through
 * setParams. After that, lifecycle, scrolling, visibility, night-mode and data-change callbacks
 * drive it.
 */
package com.ss.android.article.base.feature.feedlist;

import android.view.View;
import android.view.ViewGroup;

import com.ss.android.common.app.LifecycleListener;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.image.loader.LoadImagePolicy;

public interface FeedItemPresenter extends LifecycleListener {
  /**
   * 能否处理item
   */
  abstract public boolean canHandle(FeedItem item);

  /**
   * 顺序
   */
  abstract public int getSortOrder();

  /**
   * 类型
   */
  abstract public int getViewTypes();

  /**
   * 创建view
   */
  abstract public View createView(int position, View convertView, ViewGroup parent, boolean isFirst, boolean isLast);

  /**
   * When scrolling stops, the adapter passes every visible child to every presenter, so an
   * implementation also receives views that another presenter created.
   */
  abstract public void bindView(View convertView);

  abstract public int getViewType(FeedItem item);

  /**
   * The adapter calls this from its scrap-heap listener, on the presenter tagged on the view as
   * its creator.
   */
  abstract public void recycleView(View convertView);

  abstract public void setVisibleState(boolean isVisible);

  /**
   * 设置监听点击事件
   */
  abstract public void setClickListener(View.OnClickListener listener);

  /**
   * 设置需要用的参数
   */
  void setParams(FeedPresenterParams input);
  abstract public void detachParams(FeedPresenterParams params);

  void setImagePolicy(LoadImagePolicy policy);

  void setActive(boolean active);

  abstract public void onDataChanged();

  abstract public void onScrollingChanged(boolean scrolling);

  abstract public void onNightModeChanged(boolean nightMode);
}
