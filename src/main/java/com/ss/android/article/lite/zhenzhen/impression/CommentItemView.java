/*
 * Text view that renders one comment as "author: text" or "author 回复 target: text", then overlays
 * clickable spans on names and links. setComment stores the bean and calls bindText. bindText
 * calls getCommentString, which rebuilds the name lists, click listeners and link ranges and
 * computes textOffset, then passes them to SpanUtils. The lists are cleared at the start of each
 * rebuild, so they describe only the current comment.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ss.android.article.lite.zhenzhen.data.ZZComments.CommentsBean;
import com.ss.android.article.lite.zhenzhen.util.SpanUtils;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class CommentItemView extends AppCompatTextView {
    /**
     * clickSpans holds one listener per entry here, in the same order, followed by one listener
     * per kept link in links.
     */
    private List<String> userNames = new ArrayList<>();
    private List<ClickableSpan> clickSpans = new ArrayList<>();
    /**
     * Anonymous author or target names get no click listener of their own.
     */
    private List<String> anonymousNames =  new ArrayList<>();
    private List<SpanUtils.SpanText> links = new ArrayList<>();

    CommentsBean comment;
    Context context;
    private ForegroundColorSpan highlightSpan = null;
    // length of the "name: " prefix that precedes the comment text
    private int textOffset = 0;

    public CommentItemView(Context context) {
        this(context, null);
    }

    public CommentItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initHighlight();
    }

    private void initHighlight() {
        highlightSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.xp));
    }

    private void bindText() {
        if(comment == null || comment.user_info == null) {
            return;
        }

        String str = getCommentString();
        setText(str);
        CharSequence textNew;
        // Click-only spans are used when the author is not anonymous and there is either no reply
        // target or a non-anonymous one. If either party is anonymous, the color-and-click variant
        // receives anonymousNames instead of userNames.
        if(comment.user_info.isAnonymous == 0
                && (comment.to_user_info == null || TextUtils.isEmpty(comment.to_user_info.name) || comment.to_user_info.isAnonymous == 0)) {
            textNew = SpanUtils.applyClickSpans(this, userNames, clickSpans, links, textOffset);
        } else {
            textNew = SpanUtils.applyColorAndClickSpans(this, R.color.xp, anonymousNames, clickSpans, links, textOffset);
        }
        setText(textNew, TextView.BufferType.SPANNABLE);
    }

    private String getCommentString() {
        if(comment == null || comment.user_info == null) {
            return "";
        }

        userNames.clear();
        clickSpans.clear();
        anonymousNames.clear();
        links.clear();
        // textOffset is recomputed from zero so it matches the string built below.
        textOffset = 0;

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        if(comment.user_info.isAnonymous == 0) {
            userNames.add(comment.user_info.name);
            clickSpans.add(new CommentUserClickListener(this));
        } else {
            anonymousNames.add(comment.user_info.name);
        }
        stringBuilder.append(comment.user_info.name);
        textOffset += comment.user_info.name.length();

        if(comment.to_user_info != null && !TextUtils.isEmpty(comment.to_user_info.name)) {
            if(comment.to_user_info.isAnonymous == 0) {
                userNames.add(comment.to_user_info.name);
                clickSpans.add(new CommentReplyUserClickListener(this));
            } else {
                anonymousNames.add(comment.to_user_info.name);
            }
            stringBuilder.append(" 回复 ");
            stringBuilder.append(comment.to_user_info.name);
            // The 4 counts the " 回复 " separator, two spaces around two characters. For author
            // "Amy" and target "Bo": 3 + 4 + 2 = 9, and adding ": " below gives 11, the index
            // where comment.text starts.
            textOffset += 4 + comment.to_user_info.name.length();
        }

        if(comment.links != null) {
            for (CommentsBean.Links.LinksBean linksBean : comment.links.getLinks()) {
                // Link start and length are relative to comment.text, not to the assembled string.
                // A link whose range would run past the end of the text is dropped together with
                // its listener, which keeps links and the trailing link listeners aligned.
                if(linksBean.getStart() + linksBean.getLength() <= comment.text.length()) {
                    links.add(new SpanUtils.SpanText(linksBean.getStart(), comment.text.substring(linksBean.getStart(), linksBean.getStart() + linksBean.getLength())));
                    clickSpans.add(new CommentLinkClickListener(this, linksBean));
                }
            }
        }

        stringBuilder.append(": ");
        // After this addition, textOffset equals the length of the whole name prefix.
        textOffset += 2;
        stringBuilder.append(comment.text);

        return stringBuilder.toString();
    }

    /**
     * Rebinds at once; a null comment or one without user_info returns early and leaves the
     * previous text on screen.
     */
    public void setComment(CommentsBean comment) {
        this.comment = comment;
        bindText();
    }
}
