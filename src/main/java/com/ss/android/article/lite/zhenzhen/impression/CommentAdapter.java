/*
 * Lists the comments of an item, each row showing one comment with long-press-aware link handling.
 * Tapping or long-pressing a row dispatches to reply and long-click listeners that hold this
 * adapter and the comment. The adapter supplies the row layout id and the holder factory to its
 * ViewHolderAdapter base, and binds each position from items.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.ZZComments;
import com.ss.android.article.lite.zhenzhen.friends.TextStyle;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends ViewHolderAdapter<ZZComments.CommentsBean, CommentAdapter.ViewHolder> {
    long sourceId;

    List<TextStyle> friendList = new ArrayList<>();

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayout() {
        return R.layout.hq;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(final int position, final ViewHolder holder) {
        final ZZComments.CommentsBean comment = items.get(position);
        // Links are parsed from contentRichSpan with Gson on every bind, overwriting any earlier
        // value. A null or empty span gives null links and skips the adjustment below.
        comment.links = new Gson().fromJson(comment.contentRichSpan, ZZComments.CommentsBean.Links.class);
        if (comment.links != null && comment.links.getLinks() != null && comment.links.getLinks().size() > 0) {
            // a link spanning the whole text gets a trailing space so the text stays tappable outside the link
            if (comment.links.getLinks().get(0).getLength() == comment.text.length()) {
                comment.text=comment.text+" ";
                comment.contentRichSpan=comment.contentRichSpan+" ";
            }
        }
        holder.mTvComment.setComment(comment);
        holder.mTvComment.setMovementMethod(LongPressLinkMovementMethod.getInstance());

        holder.mRoot.setOnClickListener(new ReplyClickListener(this, comment));
        // Both listeners are replaced on each bind, so a reused row always acts on its current
        // comment.
        holder.mRoot.setOnLongClickListener(new CommentLongClickListener(this, holder, comment));
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public class ViewHolder extends com.ss.android.article.lite.zhenzhen.base.ViewHolder {
        @BindView(R.id.a9o)
        CommentItemView mTvComment;
        @BindView(R.id.k_)
        View mRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
