/*
 * All three constructors run init, which inflates R.layout.k6 into this view and binds the four
 * entries. The owner then calls setEnterFrom, and every later click reads that value.
 */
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

import com.ss.android.article.lite.zhenzhen.util.ShareHelper;
import com.ss.android.quanquan.R;

/**
 * Row of four share targets. Each click shares the app through ShareHelper with a channel code and
 * enterFrom.
 */
public class InviteView extends LinearLayout {

    private Context context;
    private LayoutInflater inflater;

    private String enterFrom;

    @BindView(R.id.share_wechat)
    LinearLayout mShareWechat;
    @BindView(R.id.aey)
    LinearLayout mShareMoments;
    @BindView(R.id.share_qq)
    LinearLayout mShareQq;
    @BindView(R.id.af0)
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
        // With this view as root, inflate returns this, so the bind fills this view's own fields.
        ButterKnife.bind(view);

    }

    @OnClick
    public void onClick(View view) {
        // An id not listed does nothing. For example, a tap on the aey entry sends code 1, and a
        // tap on share_qq sends code 3.
        switch (view.getId()) {
            case com.ss.android.im.R.id.share_wechat:
                ShareHelper.shareAppToFriend(getContext(), 2, enterFrom);

                break;
            case R.id.aey:
                ShareHelper.shareAppToFriend(getContext(), 1, enterFrom);
                break;
            case com.ss.android.im.R.id.share_qq:
                ShareHelper.shareAppToFriend(getContext(), 3, enterFrom);
                break;
            case R.id.af0:
                ShareHelper.shareAppToFriend(getContext(), 4, enterFrom);
                break;
        }
    }


    /**
     * Until this is called, enterFrom is null, and clicks pass null to ShareHelper.
     */
    public void setEnterFrom(String enterFrom) {
        // enterFrom is read at click time, so a later call changes what the following shares send.
        this.enterFrom = enterFrom;

    }
}
