/*
 * Shows the likes and comments of one feed item through a DiggTextView and a ZZCommentView, hiding
 * itself when there are neither. setDate stores the item, flags anonymous likes by item type and
 * passes the item to both children. It also gives both children one shared DiggVisibilityListener
 * built on this view. setLoadMoreMode forwards to the comment view.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.lite.R;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;

public class CommentDiggView extends LinearLayout {
  @BindView(R.id.arh)
  LinearLayout mRoot;
  @BindView(R.id.a9i)
  DiggTextView mDiggTv;
  @BindView(R.id.k7)
  ZZCommentView mZzComment;

  private Context context;
  private LayoutInflater inflater;
  DongtaiBean dongtaiBean;
  private boolean loadMoreMode;

  public CommentDiggView(Context context) {
    this(context, null);
  }

  public CommentDiggView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommentDiggView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  /**
   * Same attribute handling as CommentDiggShareView: styleable ZZCommentView index 0, default false. The
   * result is passed to the comment view once it is bound.
   */
  private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZZCommentView);
    loadMoreMode = typedArray.getBoolean(0, false);
    typedArray.recycle();
    // mZzComment is null until this bind, so the bind must come before the next line.
    ButterKnife.bind(View.inflate(this.context, com.ss.android.quanquan.R.layout.jg, this));
    mZzComment.setLoadMoreMode(loadMoreMode);
  }

  public void setDate(final DongtaiBean dongtaiBean) {
    this.dongtaiBean = dongtaiBean;
    // Runs before setDiggDate, so the flag is already set on the bean that DiggTextView receives;
    // the flag is recomputed on every call.
    dongtaiBean.digg_data.isAnonymous = dongtaiBean.dongtai_type == 2008 ||dongtaiBean.dongtai_type == 2007;
    mDiggTv.setDiggDate(dongtaiBean);
    mZzComment.setComments(dongtaiBean);

    DiggVisibilityListener listener = new DiggVisibilityListener(this);
    mDiggTv.setListener(listener);
    mZzComment.setListener(listener);
    // digg_data.all and comment_data.comments must be non-null. The view is visible when either
    // has an entry; for example, zero likes and one comment still shows it.
    if (this.dongtaiBean.digg_data.all.size() > 0 || this.dongtaiBean.comment_data.comments.size() > 0) {
      setVisibility(VISIBLE);
    } else {
      setVisibility(GONE);
    }
  }

  public void setLoadMoreMode(boolean loadMoreMode) {
    this.loadMoreMode = loadMoreMode;
    mZzComment.setLoadMoreMode(this.loadMoreMode);
  }

  public interface Callback {
    void onUpdate();
  }
}
