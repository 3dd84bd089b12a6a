/*
 * A small tag view showing a circle board's icon and name. The constructor inflates the layout
 * into this view and binds the two fields. setData fills them from a CircleBoard and makes the
 * icon clickable through PlateTagClickListener.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.CircleBoard;

public class HeadTagView extends FrameLayout {
    Context hostContext;
    @BindView(com.ss.android.quanquan.R.id.a8x)
    TextView mTvName;
    @BindView(com.ss.android.quanquan.R.id.img)
    NightModeAsyncImageView mImg;

    CircleBoard board;

    /**
     * board must be non-null. Only the icon gets a click listener; the name is display only.
     */
    public void setData(final CircleBoard board) {
        this.board = board;
        mImg.setUrl(this.board.icon);
        mImg.setOnClickListener(new PlateTagClickListener(this, board));

        mTvName.setText(this.board.name);
    }

    protected HeadTagView(Context context) {
        super(context);
        hostContext = context;
        ButterKnife.bind(this, inflate(context, com.ss.android.quanquan.R.layout.k7, this));
    }
}
