/*
 * Shows the game screen: a two-column staggered grid of game cards with an optional banner as a
 * header. onCreateView sets up the list and starts one asynchronous load. GameInfoCallback then
 * calls updateCards and showBanner with the server's data. The cards list is shared with
 * GameCardAdapter, which is wrapped in a HeaderFooterAdapter so the banner can sit above the
 * cards.
 */
package com.ss.android.article.lite.zhenzhen.game;

import android.content.Context;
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

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.article.lite.zhenzhen.data.GameInfoBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.impression.HeaderFooterAdapter;
import com.ss.android.quanquan.R;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class GameCardListFragment extends BaseFragment {
    @BindView(R.id.lf)
    RecyclerView mRecyclerView;
    @BindView(R.id.mc)
    StatusLayout mStatusLayout;
    @BindView(com.ss.android.im.R.id.root_view)
    FrameLayout mRootView;

    /**
     * Read directly by GameCardAdapter, so change its contents in place rather than assigning a
     * new list, or the adapter keeps showing the old one.
     */
    private List<GameInfoBean.GameCardBean> cards = new ArrayList<>();

    private HeaderFooterAdapter adapter;
    private Banner banner;
    private View headerView;

    @Override
    protected int getLayout() {
        return R.layout.gf;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Runs after super.onCreateView because it uses mRecyclerView. It also runs before the
        // load starts, so adapter is already set when the reply arrives.
        setupRecyclerView();
        // 获取数据
        loadGameInfo();

        return v;
    }

    private void loadGameInfo() {
        ZhenZhenAPiService.getZhenzhenApi()
                .getGameInfo()
                .enqueue(new GameInfoCallback(GameCardListFragment.this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        applyStatusBarPadding(view);
    }

    private void applyStatusBarPadding(View view) {
        int top = 0;
        // The status bar height is added to the existing top padding only from KitKat on. For
        // example, a top padding of 8 px with a 24 px status bar becomes 32 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            top = DimensionUtils.getStatusBarHeight(view.getContext());
        }
        mRootView.setPadding(mRootView.getPaddingLeft(),
                mRootView.getPaddingTop() + top,
                mRootView.getPaddingRight(), mRootView.getPaddingBottom());
    }

    private void setupRecyclerView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        GameCardAdapter gameCardAdapter = new GameCardAdapter(cards);
        adapter = new HeaderFooterAdapter(gameCardAdapter);
        mRecyclerView.setAdapter(adapter);
    }

    void showBanner(List<GameInfoBean.GameBannerBean> list) {
        // A null list adds no header. Otherwise a fresh header view is inflated, using the
        // RecyclerView as parent for its layout params only.
        if (list != null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                headerView = inflater.inflate(R.layout.jy, mRecyclerView, false);
                banner = (Banner) headerView.findViewById(R.id.vw);
                banner.setImageLoader(new MyImageLoader());
                // The banner is given its loader and the list before its header is handed to the
                // adapter.
                banner.a(list);
                banner.a();

                adapter.setHeaderView(headerView);
            }
        }
    }

    final void updateCards(List<GameInfoBean.GameCardBean> list) {
        // A null list keeps the cards already shown.
        if (list != null) {
            cards.clear();
            cards.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
