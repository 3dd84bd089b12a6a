/*
 * Shows the user's impressions as list rows and lets each row be liked once. bindViewHolder copies
 * an item's emoji URL, text, description, relative time and like count into the holder. It colours
 * the like icon and count by has_digged and attaches like and share listeners. A like tap sends a
 * digg request for the item's dongtai_id, changes the item in memory and redraws the list, and
 * that rebind then treats the row as already liked.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.article.lite.zhenzhen.util.TimeUtils;
import com.ss.android.quanquan.R;

public class MyImpressionAdapter extends ViewHolderAdapter<DongtaiBean, MyImpressionAdapter.ViewHolder> {
    DialogUtils.ZZLoadingDialog loadingDialog;

    public MyImpressionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayout() {
        return R.layout.kc;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(int i, ViewHolder holder) {
        // The item and its dongtai_data.yinxiang chain must be non-null, or the next lines throw.
        final DongtaiBean item = items.get(i);
        holder.mImgEmoji.setUrl(item.dongtai_data.yinxiang.yinxiang_emoji_url);
        holder.mTvTag.setText(item.dongtai_data.yinxiang.yinxiang_text);
        holder.mTvFromName.setText(item.dongtai_data.desc);
        holder.mTvTime.setText(TimeUtils.formatRelativeTime(item.dongtai_data.create_time));

        try {
            holder.mTvVoteNum.setText(String.valueOf(item.digg_count));
        } catch (Exception e){
            e.printStackTrace();
        }
        if (item.has_digged == 1) {
            // Clearing the listener matters when the row view is reused, since a listener left
            // from an earlier unliked item would otherwise still send a digg.
            holder.mImgLike.setOnClickListener(null);
            holder.mImgLike.setColorFilter(ContextCompat.getColor(context, R.color.lc));
            holder.mTvVoteNum.setTextColor(ContextCompat.getColor(context, R.color.lc));
        } else {
            // Colours and listener are set in both branches so that no state from a previous item
            // stays on a reused row.
            holder.mImgLike.setColorFilter(ContextCompat.getColor(context, R.color.le));
            holder.mTvVoteNum.setTextColor(ContextCompat.getColor(context, R.color.le));
            holder.mImgLike.setOnClickListener(new ImpressionLikeClickListener(item, holder));
        }
        holder.mImgShare.setOnClickListener(new ImpressionShareClickListener(this, item, holder));
    }


    /**
     * Inner, not static, so it can reach diggImpression and notifyDataSetChanged on the adapter.
     */
    class ImpressionLikeClickListener implements View.OnClickListener {

        DongtaiBean item;
        ViewHolder holder;

        public ImpressionLikeClickListener(DongtaiBean item, ViewHolder holder) {
            this.item = item;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The request is only enqueued; the lines below update the item without waiting for
            // the reply.
            diggImpression(item.dongtai_id);
            // The shown count rises at once, for example from 4 to 5, and the item is marked as
            // liked.
            item.digg_count += 1;
            item.has_digged = 1;
            // Rebinding now takes the has_digged == 1 branch, which removes this listener, so a
            // second tap on the same row sends nothing.
            notifyDataSetChanged();
        }
    }

    void diggImpression(long impressionId) {
        ZhenZhenAPiService.getZhenzhenApi().sendDigg(impressionId, "digg").enqueue(new EmptyResponseCallback(this));
    }

    public class ViewHolder extends com.ss.android.article.lite.zhenzhen.base.ViewHolder {

        @BindView(R.id.a93)
        NightModeAsyncImageView mImgEmoji;
        @BindView(R.id.a7u)
        TextView mTvTag;
        @BindView(R.id.l7)
        TextView mTvTime;
        @BindView(R.id.m1)
        TextView mTvFromName;
        @BindView(R.id.a8y)
        ImageView mImgLike;
        @BindView(R.id.a8z)
        TextView mTvVoteNum;
        @BindView(R.id.ks)
        ImageView mImgShare;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }

}
