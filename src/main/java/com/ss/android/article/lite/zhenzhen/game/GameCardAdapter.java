/*
 * Renders game cards in a RecyclerView from a list it shares with its owner. Holders are inflated
 * from R.layout.k8 and bound by ButterKnife. Each bind fills the title, content, optional
 * description and two images from the card at that position, and gives the card's root a
 * GameCardClickListener for that card. The list is kept by reference, so GameCardListFragment
 * refreshes cards by changing that list in place and notifying.
 */
package com.ss.android.article.lite.zhenzhen.game;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.GameInfoBean;
import com.ss.android.quanquan.R;

import java.util.List;

public class GameCardAdapter extends RecyclerView.Adapter<GameCardAdapter.ViewHolder> {

    private List<GameInfoBean.GameCardBean> items;

    public GameCardAdapter(List<GameInfoBean.GameCardBean> items) {
        this.items = items;
    }

    @Override
    public GameCardAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public GameCardAdapter.ViewHolder createHolder(ViewGroup viewGroup, int i) {
        // The parent is passed for layout params but the view is not attached, since RecyclerView
        // adds the view itself.
        View view =
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.k8, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameCardAdapter.ViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    public void bindHolder(GameCardAdapter.ViewHolder viewHolder, int i) {
        GameInfoBean.GameCardBean gameCardBean = items.get(i);
        viewHolder.mTvTitle.setText(gameCardBean.title);
        viewHolder.mTvCotent.setText(gameCardBean.content);
        // Holders are recycled, so both branches set visibility. Without the VISIBLE call, a card
        // with a description could stay hidden after this holder showed a card without one.
        if (TextUtils.isEmpty(gameCardBean.desc)) {
            viewHolder.mTvDesc.setVisibility(View.GONE);
        } else {
            viewHolder.mTvDesc.setText(gameCardBean.desc);
            viewHolder.mTvDesc.setVisibility(View.VISIBLE);
        }
        viewHolder.mImgView.setUrl(gameCardBean.img_url);
        viewHolder.mImgLogo.setUrl(gameCardBean.logol_url);
        // A new listener per bind ties the click to the card shown now, not to the card this
        // holder showed before.
        viewHolder.mRoot.setOnClickListener(new GameCardClickListener(this, gameCardBean));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.k_)
        ConstraintLayout mRoot;
        @BindView(R.id.af1)
        NightModeAsyncImageView mImgView;
        @BindView(R.id.af2)
        TextView mTvDesc;
        @BindView(com.ss.android.im.R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.af3)
        NightModeAsyncImageView mImgLogo;
        @BindView(R.id.af4)
        TextView mTvCotent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
