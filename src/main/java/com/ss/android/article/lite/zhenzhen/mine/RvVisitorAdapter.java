/*
 * Shows visitor avatars in a RecyclerView, one inflated row per holder, where each bind loads the
 * avatar URL and attaches a click listener built from this adapter, the holder and the position.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.VistorBean;
import com.ss.android.quanquan.R;

import java.util.List;

class RvVisitorAdapter extends RecyclerView.Adapter<RvVisitorAdapter.ViewHolder> {

    /**
     * Kept by reference, so getItemCount reads the caller's list; changes to it appear once the
     * adapter is notified.
     */
    List<VistorBean.User> visitors;

    public RvVisitorAdapter(List<VistorBean.User> visitors) {

        this.visitors = visitors;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.km, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mImgAvater.setUrl(visitors.get(position).avatar);
        // A new listener replaces the one left by an earlier bind, so a recycled holder reports
        // its current position.
        holder.mImgAvater.setOnClickListener(new VisitorCardClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.afm)
        NightModeAsyncImageView mImgAvater;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
