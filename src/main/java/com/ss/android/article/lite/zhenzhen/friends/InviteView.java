package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.article.lite.zhenzhen.util.ShareUtils;
import com.ss.android.quanquan.R;

/**
 * Row of four share targets. Each click shares the app through ShareUtils with a channel code and
 * enterFrom.
 */
public class InviteView extends LinearLayout {

    private Context context;
    private LayoutInflater inflater;

    private String enterFrom;

    @BindView
    LinearLayout mShareWechat;
    @BindView
    LinearLayout mShareMoments;
    @BindView
    LinearLayout mShareQq;
    @BindView
    LinearLayout mShareQzone;

    public InviteView(Context context) {
        super(context);
        init(context);
    }

    public InviteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InviteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        View view = View.inflate(this.context, R.layout.k6, this);
        ButterKnife.bind(view);

    }

    @OnClick
    public void onClick(View view) {
        // The ids come from both com.ss.android.im.R and the local R. A click on any other id is
        // ignored.
        switch (view.getId()) {
            case com.ss.android.im.R.id.share_wechat:
                ShareUtils.shareAppToFriend(getContext(), 2, enterFrom);

                break;
            case R.id.share_moments:
                ShareUtils.shareAppToFriend(getContext(), 1, enterFrom);
                break;
            case com.ss.android.im.R.id.share_qq:
                ShareUtils.shareAppToFriend(getContext(), 3, enterFrom);
                break;
            case R.id.share_qzone:
                ShareUtils.shareAppToFriend(getContext(), 4, enterFrom);
                break;
        }
    }


    /**
     * Until this is called, enterFrom is null, and clicks pass null to ShareUtils.
     */
    public void setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;

    }
}
