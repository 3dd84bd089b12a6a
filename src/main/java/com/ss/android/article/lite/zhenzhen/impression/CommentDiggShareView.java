/*
 * Draws the like, comment, share and more buttons under a feed item, with a nested CommentDiggView
 * listing likes and comments. setDate gets the item's event provider from the host and sets the
 * like icon. It gives each button a listener that holds this view and the item, and builds the
 * more menu based on whether the author is the current user. Like and unlike requests go through
 * sendDigg2 to the API, and removeUser drops a user from a like list. The context must implement
 * FeedFragmentHost, since setDate uses host without a check.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.lite.R;
import com.ss.android.article.lite.zhenzhen.data.BottomListItem;
import com.ss.android.article.lite.zhenzhen.data.DiggBean;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class CommentDiggShareView extends LinearLayout {
    @BindView(com.ss.android.quanquan.R.id.a8y)
    ImageView mImgLike;
    @BindView(com.ss.android.quanquan.R.id.adg)
    FrameLayout mViewLike;

    @BindView(com.ss.android.quanquan.R.id.adi)
    ImageView mImgComment;
    @BindView(com.ss.android.quanquan.R.id.adh)
    FrameLayout mViewComment;

    @BindView(com.ss.android.quanquan.R.id.ks)
    ImageView mImgShare;
    @BindView(com.ss.android.quanquan.R.id.adj)
    FrameLayout mViewShare;

    @BindView(com.ss.android.quanquan.R.id.adk)
    ImageView mImgMoreFeed;
    @BindView(com.ss.android.quanquan.R.id.adl)
    CommentDiggView mCommentDiggView;

    Context context;
    ActionListener listener;
    private LayoutInflater inflater;
    private boolean loadMoreMode;
    private FeedFragmentHost host;
    EventInfoProvider tracker;

    public CommentDiggShareView(Context context) {
        this(context, null);
    }

    public CommentDiggShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentDiggShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Like and unlike differ only in the action string they send. The request is queued
     * asynchronously, and its result goes to a SilentStringCallback.
     */
    final void digg(final long id) {
        sendDigg2(id, "digg");
    }

    private void sendDigg2(long id, String action) {
        ZhenZhenAPiService.getZhenzhenApi().sendDigg(id, action)
                .enqueue(new SilentStringCallback(this));
    }

    /**
     * Reads loadMoreMode from the first attribute of styleable ZZCommentView, with false as the default.
     * The TypedArray must be recycled after the read.
     */
    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        if (this.context instanceof FeedFragmentHost) {
            host = (FeedFragmentHost) this.context;
        }
        this.inflater = LayoutInflater.from(this.context);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZZCommentView);
        loadMoreMode = typedArray.getBoolean(0, false);
        typedArray.recycle();
        // Binding must come before the next line, because mCommentDiggView is null until then; the
        // attribute read above only sets the field.
        ButterKnife.bind(View.inflate(this.context, com.ss.android.quanquan.R.layout.jh, this));
        mCommentDiggView.setLoadMoreMode(loadMoreMode);
    }

    /**
     * Removes the first user whose uid equals id and then stops, so any duplicates after it stay;
     * a null list or no match changes nothing. The removal happens after the loop because removing
     * inside a for-each would throw ConcurrentModificationException.
     */
    void removeUser(List<DiggBean.UserBean> all, long id) {
        if (all != null) {
            DiggBean.UserBean target = null;
            for (DiggBean.UserBean userBean : all) {
                if (userBean.uid == id) {
                    target = userBean;
                    break;
                }
            }
            if (target != null) {
                all.remove(target);
            }
        }
    }

    final void undigg(final long id) {
        sendDigg2(id, "undigg");
    }

    public void setDate(final DongtaiBean dongtaiBean) {
        tracker = host.getCommentHelper(dongtaiBean.dongtai_id);
        // to_user takes precedence over user. If both are null, nothing below runs, and the icons
        // and listeners from any earlier item stay in place.
        DongtaiBean.DongtaiDataBean.UserBean user = dongtaiBean.dongtai_data.to_user;
        if (user == null) {
            user = dongtaiBean.dongtai_data.user;
        }
        if (user != null) {
            // Only has_digged equal to 1 selects the liked icon; any other value shows the other
            // icon.
            if (dongtaiBean.has_digged == 1) {
                mImgLike.setImageResource(com.ss.android.quanquan.R.drawable.k7);
            } else {
                mImgLike.setImageResource(com.ss.android.quanquan.R.drawable.k6);
            }
            mViewLike.setOnClickListener(new DiggClickListener(this, dongtaiBean));
            mViewShare.setOnClickListener(new ShareClickListener(this, dongtaiBean));
            mViewComment.setOnClickListener(new CommentClickListener(this, dongtaiBean));

            mCommentDiggView.setDate(dongtaiBean);
            List<BottomListItem> items = new ArrayList<>();
            // getCurrentUser().getUser() must be non-null here. The menu gets two entries when the
            // item belongs to the current user and three for anyone else's item.
            if (user.uid == UserInfoManager.getInstance().getCurrentUser().getUser().uid) {//自己
                items.add(new BottomListItem("修改权限", new PrivacyChangeListener(this, dongtaiBean)));
                items.add(new BottomListItem("删除", new DeleteDongtaiListener(this, dongtaiBean)));
            } else {//他人
                items.add(new BottomListItem("举报内容", new ReportListener(this)));
                items.add(new BottomListItem("屏蔽内容", new ShieldListener(this, dongtaiBean)));
                items.add(new BottomListItem("拉黑对方", new BlockListener(this, dongtaiBean, user)));
            }
            mImgMoreFeed.setOnClickListener(new ShowListDialogListener(this, items));

        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Forwards to mCommentDiggView, overriding the value read from attributes at construction.
     */
    public void setLoadMoreMode(boolean loadMoreMode) {
        this.loadMoreMode = loadMoreMode;
        mCommentDiggView.setLoadMoreMode(this.loadMoreMode);
    }

    interface ActionListener {
        void onAction(DongtaiBean dongtaiBean);
    }
}
