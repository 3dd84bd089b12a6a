/*
 * Turns CircleBoard items into list rows showing a banner image, a name and a description. It
 * builds on ViewHolderAdapter, which holds the items list; the overrides here give the row layout,
 * create a holder for each row view and fill a holder for a given position.
 */
package com.ss.android.article.lite.zhenzhen;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.BaseViewHolder;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.quanquan.R;

public class SquareAdapter extends ViewHolderAdapter<CircleBoard, SquareAdapter.ViewHolder> {
    private final Context context2;

    /**
     * Binds its three views in the constructor through ButterKnife, so the fields are set as soon
     * as the holder exists.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(com.ss.android.im.R.id.img)
        NightModeAsyncImageView mImg;
        @BindView(R.id.acx)
        TextView mTvSubTile;
        @BindView(R.id.kt)
        TextView mTvTile;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public SquareAdapter(Context context) {
        super(context);
        this.context2 = context;
    }

    @Override
    public int getItemLayout() {
        return R.layout.jb;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(int position, ViewHolder holder) {
        // Reads the item at this position from the inherited items list. The title shows the board
        // name and the subtitle its description.
        CircleBoard item = this.items.get(position);
        holder.mImg.setUrl(item.banner_url);
        holder.mTvTile.setText(item.name);
        holder.mTvSubTile.setText(item.desc);
    }
}
