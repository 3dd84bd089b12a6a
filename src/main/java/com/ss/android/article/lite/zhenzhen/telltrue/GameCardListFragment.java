/*
 * Shows a two-column staggered grid of game cards in a fragment whose layout comes from getLayout.
 * When the view is created, it builds a local list of 40 game beans and hands it to a
 * GameCardAdapter. Once the view exists, it adds the status bar height to the root's top padding.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.article.lite.zhenzhen.data.GameBean;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏卡片列表
 */
public class GameCardListFragment extends BaseFragment {
  @BindView(R.id.k4) RecyclerView mRecyclerView;
  @BindView(R.id.ky) StatusLayout mStatusLayout;
  @BindView(R.id.root_view) FrameLayout mRootView;
  private List<GameBean> games;

  @Override protected int getLayout() {
    return R.layout.f0;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // loadGames uses mRecyclerView, so it must run after super.onCreateView has inflated and bound
    // the views.
    loadGames();
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adjustRootPadding(view);
  }

  private void loadGames() {
    StaggeredGridLayoutManager layoutManager =
        new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(layoutManager);
    games = new ArrayList<>();
    // The entries have fixed names, test0 through test39, and none are fetched.
    for (int i = 0; i < 40; i++) {
      GameBean bean = new GameBean();
      bean.name = "test" + i;
      games.add(bean);
    }
    GameCardAdapter adapter = new GameCardAdapter(games);
    mRecyclerView.setAdapter(adapter);
  }

  // 在 KitKat 及以上为状态栏留出顶部空间
  private void adjustRootPadding(View view) {
    // The status bar height is added to the existing padding, so a top padding of 10 with a 60 px
    // status bar becomes 70, while below KitKat it stays 10. Running this twice on the same view
    // would add the height twice.
    mRootView.setPadding(mRootView.getPaddingLeft(), mRootView.getPaddingTop() + ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ? UIUtils.getStatusBarHeight(view.getContext()) : 0),
        mRootView.getPaddingRight(), mRootView.getPaddingBottom());
  }

}
