/*
 * Fills each row of an impression-history list from an ImpressionHistory item: the recipient's
 * avatar URL and name, the impression text and a relative creation time. The base
 * ViewHolderAdapter supplies the items list and the context. This class supplies the row layout,
 * builds a ViewHolder from an inflated row and binds item i into it. Four row views this list does
 * not use are hidden once, when the holder is made.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.ImpressionHistory;
import com.ss.android.article.lite.zhenzhen.util.TimeUtils;
import com.ss.android.quanquan.R;

public class ImpressionHistoryAdapter extends ViewHolderAdapter<ImpressionHistory, ImpressionHistoryAdapter.ViewHolder> {

    public ImpressionHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayout() {
        return R.layout.hi;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(int i, ViewHolder holder) {
        // i must be a valid index into items, and item.to_user must be non-null, or the next lines
        // throw.
        ImpressionHistory item = items.get(i);

        holder.mImgAvatar.setUrl(item.to_user.avatar_url);
        holder.mTvName.setText(item.to_user.name);
        holder.mTvTag.setText(item.yingxiang_text);
        holder.mTvTime.setText(TimeUtils.formatRelativeTime(item.create_time));

        // A new listener is set on every bind, replacing the one from the row's previous item.
        holder.mImgAvatar.setOnClickListener(new ImpressionHistoryPlaceholderListener(this));
    }

    public class ViewHolder extends com.ss.android.article.lite.zhenzhen.base.ViewHolder {

        @BindView(R.id.a8v)
        NightModeAsyncImageView mImgAvatar;
        @BindView(R.id.a8x)
        TextView mTvName;
        @BindView(R.id.a7u)
        TextView mTvTag;
        @BindView(R.id.l7)
        TextView mTvTime;
        @BindView(R.id.m1)
        TextView mTvFromName;
        @BindView(R.id.a8y)
        ImageView mImgLike;
        @BindView(R.id.ks)
        ImageView mImgShare;
        @BindView(R.id.a8w)
        ImageView mImgAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            // This must come first, because the fields stay null until ButterKnife.bind fills them
            // and the setVisibility calls below depend on them.
            ButterKnife.bind(this, itemView);

            mImgAdd.setVisibility(View.GONE);
            mImgShare.setVisibility(View.GONE);
            mImgLike.setVisibility(View.GONE);
            mTvFromName.setVisibility(View.GONE);
        }


    }

}
