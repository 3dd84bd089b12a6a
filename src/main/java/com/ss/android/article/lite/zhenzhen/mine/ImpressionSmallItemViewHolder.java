/*
 * Holds the icon, text and extra-info views of a small impression item, bound from the item view
 * when the holder is built. The constructor is protected, so holders can only be created from this
 * package or a subclass.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;

public class ImpressionSmallItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(com.ss.android.quanquan.R.id.a4x)
    NightModeAsyncImageView mImpressionIcon;
    @BindView(com.ss.android.quanquan.R.id.a_1)
    TextView mImpressionText;
    @BindView(com.ss.android.quanquan.R.id.a_2)
    TextView mImpressionExtraInfo;

    protected ImpressionSmallItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
