/*
 * Comment input bar that stays hidden until a CommentEditEvent arrives on the message bus, then
 * shows itself, re-enables the send control and posts a delayed hint update to the edit text.
 * Construction inflates the layout into this view, binds the annotated children, and wires
 * listener objects that each receive this view. It also wraps the edit text in a MentionEditor
 * that inserts user mentions. The view registers on the bus at construction and again on attach,
 * and unregisters on detach. Incoming events are filtered by category and by whether the hosting
 * BaseActivity is active.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.lite.zhenzhen.CommentFeaturesView;
import com.ss.android.article.lite.zhenzhen.data.CommentEditEvent;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.util.MentionEditor;
import com.ss.android.common.app.BaseActivity;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.quanquan.R;

public class CommentInputView extends RelativeLayout {
    @BindView(R.id.ady)
    CommentFeaturesView mCommentFeaturesView;
    @BindView(R.id.adt)
    KeyPreImeEditText mEdComment;
    @BindView(R.id.adr)
    View mRlCommentEdit;
    @BindView(R.id.space)
    EditBlankView mSpace;
    @BindView(R.id.adw)
    View mTvSend;
    @BindView(R.id.adv)
    TextView mTvTextSend;
    private String category;
    Context context;
    CommentEditEvent editEvent;
    MentionEditor atUserHelper;

    /**
     * Reset to false in onCommentEditEvent, alongside re-enabling mTvSend, each time the bar is
     * opened.
     */
    boolean sendPending;
    private LayoutInflater inflater;

    public CommentInputView(Context context) {
        this(context, null);
    }

    public CommentInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        EventBus.register(this);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Inflating with this as the root adds the layout as children, and binding the returned
        // view fills the @BindView fields; setupListeners and the MentionEditor use those fields,
        // so both must run after this line.
        ButterKnife.bind(View.inflate(this.context, R.layout.jl, this));
        setupListeners();
        atUserHelper = new MentionEditor(mEdComment);
    }

    /**
     * The result depends only on the top and left edges of the locally visible rect: it is true
     * when that rect starts at the view's own top-left corner, and the bottom and right edges are
     * not checked.
     */
    final boolean isViewFullyVisible(View v) {
        Rect r = new Rect();
        v.getLocalVisibleRect(r);
        if (r.top == 0 && r.left == 0) {
            return true;
        }
        return false;
    }

    private void setupListeners() {
        // The bar starts hidden; only onCommentEditEvent makes it visible.
        setVisibility(View.GONE);
        this.mCommentFeaturesView.setTopContentView(this.mSpace);
        this.mCommentFeaturesView.setFocusView(this.mEdComment);
        // Each listener object is given this view so it can act on its fields and children.
        this.mCommentFeaturesView.setOnAnonymousListener(new AnonymousToggleListener(this));
        this.mTvSend.setOnClickListener(new SendCommentClickListener(this));
        this.mEdComment.setOnEditorActionListener(new EditorSendActionListener(this));
        this.mEdComment.setBackListener(new CommentInputDismissListener(this));
        this.mEdComment.setOnClickListener(new CommentInputClickListener(this));
        this.mEdComment.addTextChangedListener(new CommentInputTextWatcher(this));
        this.mSpace.setListener(new CommentInputTouchListener(this));
    }

    public void resetFeatures() {
        this.mCommentFeaturesView.collapseEmojiBoard();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach, because onDetachedFromWindow unregisters.
        EventBus.register(this);
    }

    @Subscriber
    public void onCommentEditEvent(final CommentEditEvent event) {
        if (context == null) {
            return;
        }
        // An event with an empty category reaches every input view, while a named one reaches only
        // the view whose category matches. For example, event category "a" and this.category null
        // gives equals false, so the event is ignored.
        if (!TextUtils.isEmpty(event.categoryName) && !event.categoryName.equals(this.category)) {
            return;
        }
        // Hosts that are not a BaseActivity skip this check; an inactive BaseActivity drops the
        // event.
        if (com.ss.android.article.base.utils.ActivityUtils.getActivity(context) instanceof BaseActivity) {
            if (!((BaseActivity) com.ss.android.article.base.utils.ActivityUtils.getActivity(context)).isActive()) {
                return;
            }
        }
        setVisibility(View.VISIBLE);
        this.mTvSend.setEnabled(true);
        this.sendPending = false;
        // The hint update runs 200 ms later, posted on the edit text, and receives this event.
        this.mEdComment.postDelayed(new CommentHintUpdater(this, event), 200L);
        // The anonymous option is shown only for dongtai_type 2007 or 2008 and hidden for any
        // other type.
        this.mCommentFeaturesView.setAnonymousVisible(event.dongtai_type == 2007L || event.dongtai_type == 2008L);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    /**
     * Inserts a mention of the given user into mEdComment through the MentionEditor built in
     * initView.
     */
    public void setAtUser(User ui) {
        atUserHelper.insertMention(ui);
    }

    /**
     * While category is null, only events with an empty categoryName pass the filter in
     * onCommentEditEvent.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    public void setOnAtClickListener(CommentFeaturesView.OnAtClickListener atClickListener) {
        this.mCommentFeaturesView.setOnAtClickListener(atClickListener);
    }
}
