/*
 * Shows an item's comments under a feed entry in one of two modes. In the default mode it lists
 * the loaded comments with a toggle button showing either the comment count or a collapse label.
 * In load-more mode, set by a styled attribute or by commentType 1, it hides that button, installs
 * a scroll listener and, while attached, runs an AutoLoadTimer; getMoreData requests further pages
 * from min_cursor. setComments must run before onSendCommentEvent, which appends a comment sent
 * for the same item and refreshes the list. The view is registered on the event bus only while
 * attached.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.lite.R;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.SendCommentEvent;
import com.ss.android.article.lite.zhenzhen.data.ZZComments;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class ZZCommentView extends LinearLayout {

    @BindView(com.ss.android.quanquan.R.id.an)
    ListViewForScrollView mList;
    @BindView(com.ss.android.quanquan.R.id.k_)
    LinearLayout root;
    @BindView(com.ss.android.quanquan.R.id.ad8)
    TextView mTvMoreComment;

    /**
     * Local copy of the item's comments. The item's own list is refilled from it in
     * setupLoadMoreList and updateMoreButton.
     */
    List<ZZComments.CommentsBean> comments = new ArrayList<>();
    DongtaiBean dongtaiBean;
    CommentAdapter adapter;
    CountDownTimer loadTimer;
    /**
     * Paging cursor that getMoreData sends. It is taken from the item's min_cursor in
     * setupLoadMoreList.
     */
    long minCursor;
    /**
     * getMoreData sends requests only while this is non-zero, and it starts at 1.
     */
    int page = 1;

    CommentDiggView.Callback listener;

    private LayoutInflater inflater;
    private boolean loadMoreMode = false;

    public ZZCommentView(Context context) {
        this(context, null);
    }

    public ZZCommentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZZCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        inflater = LayoutInflater.from(getContext());

        // Index 0 reads the first attribute of the ZZCommentView styleable, defaulting to false.
        // recycle must come after the read, because the array is returned to the pool.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZZCommentView);
        loadMoreMode = a.getBoolean(0, false);
        a.recycle();

        View root = inflate(getContext(), com.ss.android.quanquan.R.layout.l0, this);
        // Inflating with this view as parent returns this view, so bind fills the @BindView fields
        // of this ZZCommentView.
        ButterKnife.bind(root);

        if (listener != null) {
            listener.onUpdate();
        }
    }

    /**
     * Needs dongtaiBean to be set, which setComments does just before calling it. It copies the
     * local list back into the item and takes min_cursor as the starting cursor for paging.
     */
    private void setupLoadMoreList() {
        mTvMoreComment.setVisibility(GONE);
        dongtaiBean.comment_data.comments.clear();
        dongtaiBean.comment_data.comments.addAll(comments);
        minCursor = dongtaiBean.comment_data.min_cursor;

        mList.setOnScrollListener(new CommentScrollListener(this));
    }

    private void updateMoreButton() {
        // When unfolded, the button shows the collapse label. Otherwise it shows the total count,
        // for example 25 becomes "25条评论".
        if (this.dongtaiBean.comment_data.hasUnfold) {
            mTvMoreComment.setText(String.format("收起评论"));
        } else {
            mTvMoreComment.setText(String.format("%d条评论", this.dongtaiBean.comment_data.comment_count));
            // While folded and holding more than 10 local comments, the item's list is reset to
            // the local copy.
            if (comments.size() > 10) {
                this.dongtaiBean.comment_data.comments.clear();
                this.dongtaiBean.comment_data.comments.addAll(comments);
            }
        }

        // The button appears when more comments exist than are loaded, or when more than 10 are
        // loaded. For example, a count of 15 with 5 loaded shows it, and a count of 3 with 3
        // loaded hides it.
        if (this.dongtaiBean.comment_data.comment_count > this.dongtaiBean.comment_data.comments.size()
                || this.dongtaiBean.comment_data.comments.size() > 10) {
            mTvMoreComment.setVisibility(VISIBLE);
        } else {
            mTvMoreComment.setVisibility(GONE);
        }

        // Padding is 8 dp on three sides, with a quarter of that on top. At density 3 that is 24
        // px, and the top gets 24 >> 2 = 6 px.
        int padding = (int) DimensionUtils.dip2Px(getContext(), 8);
        DimensionUtils.updatePadding(mTvMoreComment, padding, padding >> 2, padding, padding);
        mTvMoreComment.setOnClickListener(new CommentToggleClickListener(this));
    }

    final void getMoreData() {
        // A page of 0 stops all further requests. Otherwise it asks for comments after minCursor,
        // and CommentLoadCallback handles the reply.
        if (page != 0) {
            ZhenZhenAPiService.getZhenzhenApi().getMorePageComments(dongtaiBean.dongtai_id, minCursor, 2)
                    .enqueue(new CommentLoadCallback(this));
        }
    }

    public boolean isLoadMoreMode() {
        return loadMoreMode;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration and unregistration are paired with attach and detach, so a detached view
        // receives no comment events.
        EventBus.register(this);
        if (isLoadMoreMode()) {
            // The timer runs for 600000 ms with a 2000 ms interval, which is up to 300 ticks over
            // ten minutes. It exists only while attached and in load-more mode.
            loadTimer = new AutoLoadTimer(this, 600000L, 2000L);
            loadTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
        // Cancelling and clearing the timer on detach means a later attach starts a fresh one.
        if (loadTimer != null) {
            loadTimer.cancel();
            loadTimer = null;
        }
    }

    @Subscriber
    public void onSendCommentEvent(SendCommentEvent event) {
        // Reads dongtaiBean, so setComments must have run first. Events for other items are
        // ignored.
        if (event.dongtaiId == dongtaiBean.dongtai_id) {
            // The new comment goes into the item's list, which the adapter was given, and the
            // local copy is then rebuilt from it.
            dongtaiBean.comment_data.comments.add(event.mCommentsBean);
            comments.clear();
            comments.addAll(dongtaiBean.comment_data.comments);
            adapter.notifyDataSetChanged();
            // The view may have been hidden while empty, so it is shown again once a comment
            // arrives.
            setVisibility(VISIBLE);

            if (listener != null) {
                listener.onUpdate();
            }
        }
    }

    public void setComments(DongtaiBean dongtaiBean) {
        // Each call builds a new adapter, so comments from a previously bound item cannot remain
        // in the list.
        CommentDismissContext commentDismissContext = new CommentDismissContext(this, getContext());
        adapter = new CommentAdapter(commentDismissContext);
        mList.setAdapter(adapter);

        // Each comment is stamped with the item's type before the adapter receives the list.
        for (ZZComments.CommentsBean bean : dongtaiBean.comment_data.comments) {
            bean.dongtaiType = dongtaiBean.dongtai_type;
        }

        adapter.setItems(dongtaiBean.comment_data.comments);
        mList.setDivider(null);
        this.dongtaiBean = dongtaiBean;

        // commentType 1 switches load-more mode on, but nothing here switches it off. A view
        // reused for another item therefore stays in load-more mode.
        if (this.dongtaiBean.comment_data.commentType == 1) {
            setLoadMoreMode(true);
        }

        comments.clear();
        comments.addAll(dongtaiBean.comment_data.comments);

        // An empty list hides the whole view and skips the source id and the mode setup.
        if (dongtaiBean.comment_data.comments.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            adapter.setSourceId(dongtaiBean.dongtai_id);

            if (loadMoreMode) {
                setupLoadMoreList();
            } else {
                updateMoreButton();
            }
        }
    }

    public void setListener(CommentDiggView.Callback listener) {
        this.listener = listener;
    }

    public void setLoadMoreMode(boolean loadMoreMode) {
        this.loadMoreMode = loadMoreMode;
    }
}
