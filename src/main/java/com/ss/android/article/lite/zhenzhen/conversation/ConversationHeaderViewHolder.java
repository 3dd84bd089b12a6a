/*
 * Builds and refreshes the header above the chat list: a banner carousel, a row of entry cards, a
 * divider and a search box. createView inflates and binds the layout, registers with BannerHelper
 * and fills both sections from its chat data. onBannerUpdated refills them until
 * unregisterListener removes the holder. Each section is shown only for a non-empty list.
 */
package com.ss.android.article.lite.zhenzhen.conversation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.lite.zhenzhen.banner.BannerHelper;
import com.ss.android.article.lite.zhenzhen.banner.EntryCardAdapter;
import com.ss.android.article.lite.zhenzhen.data.ComponentBean;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.game.MyImageLoader;
import com.ss.android.common.listener.OnChatListEmptyListener;
import com.ss.android.quanquan.R;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ConversationHeaderViewHolder implements BannerHelper.BannerRefreshListener, OnChatListEmptyListener {
    @BindView(R.id.vw)
    Banner mBanner;

    @BindView(R.id.vy)
    View mDivider;

    @BindView(R.id.vv)
    TextView mTvSearch;

    @BindView(R.id.vx)
    RecyclerView mCardRecyclerView;

    EntryCardAdapter adapter;

    public ConversationHeaderViewHolder() {
    }

    /**
     * A null or empty list from BannerHelper sets the carousel to GONE; any other list gets
     * MyImageLoader and is made VISIBLE.
     */
    private void loadBanners() {
        List<ComponentBean.ChatBean.BannerListBeanX> banners = BannerHelper.getInstance().getChatBanners();
        if (null != banners && banners.size() > 0) {
            mBanner.setImageLoader(new MyImageLoader());
            mBanner.a(banners);
            mBanner.a();
            mBanner.setVisibility(View.VISIBLE);
        } else {
            // 强制隐藏banner
            mBanner.d();
            mBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Needs adapter from createView. A null or empty list hides the cards but leaves the adapter's
     * old items in place.
     */
    private void loadModuleCards() {
        List<ComponentBean.ChatBean.ModuleListBeanX> cards = BannerHelper.getInstance().getChatModules();
        if (null != cards && cards.size() > 0) {
            adapter.setItems(cards);
            adapter.notifyDataSetChanged();
            mCardRecyclerView.setVisibility(View.VISIBLE);
        } else {
            // 强制隐藏卡片
            mCardRecyclerView.setVisibility(View.GONE);
        }
    }

    private void updateDividerVisibility() {
        // The divider stays visible while either section is visible, and goes away only when both
        // are hidden.
        if (mCardRecyclerView.getVisibility() == View.VISIBLE ||
                mBanner.getVisibility() == View.VISIBLE) {
            mDivider.setVisibility(View.VISIBLE);
        } else {
            mDivider.setVisibility(View.GONE);
        }
    }

    public View createView(int type, View convertView, ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dn, parent, false);
        // Binding comes first because the loaders below read the bound fields.
        ButterKnife.bind(this, itemView);

        BannerHelper.getInstance().addListener(this);
        loadBanners();

        // Created before loadModuleCards, which calls setItems on it.
        adapter = new EntryCardAdapter(new ArrayList<>());
        // Each card is a quarter of the screen width: 1080 shifted right by two gives 270.
        adapter.setItemWidth(DimensionUtils.getScreenWidth(parent.getContext()) >> 2);
        mCardRecyclerView.setAdapter(adapter);
        loadModuleCards();

        updateDividerVisibility();

        return itemView;
    }

    @Override
    public void onBannerUpdated() {
        loadBanners();
        loadModuleCards();
    }

    public void initSearch (View view, List<RecommendBean> data) {
        View mEtSearch = view.findViewById(R.id.vv);
        mEtSearch.setOnClickListener(new SearchClickListener(this, mEtSearch));
    }

    @Override
    public boolean setEditMode(boolean editMode) {
        // Passes the edit flag to the card adapter and returns it unchanged; adapter exists only
        // after createView.
        adapter.setBiuFriend(editMode);
        return editMode;
    }

    public void unregisterListener(){
        BannerHelper.getInstance().removeListener(this);
    }
}
