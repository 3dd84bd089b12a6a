/*
 * Text view showing who liked a post. setDiggDate takes the like data from a DongtaiBean and hides
 * the view when there are no likes. For anonymous likes it shows a fixed count line; otherwise it
 * calls updateText with a folded or unfolded mode. The folded string lists friends plus, when more
 * people liked than friends are listed, a clickable total, and the unfolded string lists every
 * liker. Both builders refill userNames and clickSpans in parallel, and linkifyTexts reads those
 * lists to make each entry clickable.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.DiggBean;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.ContextUtils;
import com.ss.android.article.lite.zhenzhen.util.SpanUtils;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class DiggTextView extends AppCompatTextView {
    private List<String> userNames = new ArrayList<>();
    private List<ClickableSpan> clickSpans = new ArrayList<>();
    EventInfoProvider userHelper;
    DiggBean diggData;

    CommentDiggView.Callback listener;

    public DiggTextView(Context context) {
        this(context, null);
    }

    public DiggTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiggTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Index 0 selects the folded text and any other value the unfolded one. The string must be
     * built before linkifyTexts runs, because building refills the lists it reads.
     */
    final void updateText(int index) {
        String str = index == 0 ? getFoldString() : getUnfoldString();
        setVisibility(View.VISIBLE);
        setText(str);
        SpanUtils.linkifyTexts(this, userNames, clickSpans);
    }

    private String getFoldString() {
        userNames.clear();
        clickSpans.clear();
        StringBuilder stringBuilder = new StringBuilder();

        // With no data, no friends list or an empty all list, the text is empty, but updateText
        // still makes the view visible.
        if (diggData == null || diggData.friends == null || diggData.all.size() == 0) {
            return "";
        } else {
            for (DiggBean.UserBean userBean : diggData.friends) {
                stringBuilder.append(userBean.name);
                userNames.add(userBean.name);
                clickSpans.add(new DiggUserClickListener(this, userBean));
                // A full-width comma follows each name, and the trailing one is removed below.
                stringBuilder.append("，");
            }

            // Guards the case of an empty friends list, where nothing was appended.
            if(stringBuilder.length() >= 1) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }

            // With friends A and B and digg_count 5 the text is "A，B等5位Biu友赞过"; with no friends
            // and a count of 3 it is "3位Biu友赞过". The total becomes one more clickable entry.
            if(diggData.digg_count > diggData.friends.size()) {
                if(diggData.friends.size() > 0){
                    stringBuilder.append("等");
                }
                stringBuilder.append(diggData.digg_count);
                stringBuilder.append("位Biu友");
                userNames.add(diggData.digg_count + "位Biu友");
                clickSpans.add(new DiggFullLikeClickListener(this));
            }
            stringBuilder.append("赞过");
        }

        return stringBuilder.toString();
    }

    /**
     * Lists every liker from all and ignores digg_count; each name gets a
     * DiggUserNameClickListener rather than the folded view's DiggUserClickListener.
     */
    private String getUnfoldString() {
        if(diggData == null) {
            return "";
        }

        userNames.clear();
        clickSpans.clear();
        StringBuilder stringBuilder = new StringBuilder();
        for (DiggBean.UserBean userBean : diggData.all) {
            stringBuilder.append(userBean.name);
            userNames.add(userBean.name);
            clickSpans.add(new DiggUserNameClickListener(this, userBean));
            stringBuilder.append("，");
        }

        if(stringBuilder.length() >= 1) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        stringBuilder.append("赞过");

        return stringBuilder.toString();
    }

    public void setDiggDate(DongtaiBean dongtaiBean) {
        // digg_data must be non-null, because digg_count is read from it right after userHelper is
        // looked up by dongtai_id.
        diggData = dongtaiBean.digg_data;
        userHelper = ContextUtils.getImpressionFromContext(getContext(), dongtaiBean.dongtai_id);

        // A zero or negative count hides the view and leaves the name and span lists as they were.
        if (diggData.digg_count <= 0) {
            setVisibility(View.GONE);
            return;
        }

        if (!diggData.isAnonymous) {
            // hasUnfold selects the full list (mode 1) over the folded summary (mode 0).
            if (!diggData.hasUnfold) {
                updateText(0);
            } else {
                updateText(1);
            }
        } else {
            setVisibility(View.VISIBLE);
            // Anonymous likes are shown in plain colored text with no clickable spans; for
            // example, a count of 4 reads "4位匿名Biu友赞过".
            setTextColor(getContext().getResources().getColor(R.color.xp));
            setText(String.format("%d位匿名Biu友赞过", Integer.valueOf(diggData.digg_count)));
        }
    }

    public void setListener(CommentDiggView.Callback listener) {
        this.listener = listener;
    }
}
