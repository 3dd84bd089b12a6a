/*
 * Shows a feed item's text with clickable links and a control that reveals it when it runs past
 * seven lines. setContent sets the plain text, then, if richSpanJson holds JSON, parses it with
 * Gson into Links and builds one LinkSpan per link. It passes the spans and links to
 * SpanUtils.linkifyLinks, measures the text at screen width to decide whether to clamp it, and
 * keeps the content for getContent.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.DimensionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ss.android.article.base.utils.TextLineUtils;
import com.ss.android.article.lite.zhenzhen.data.Links;
import com.ss.android.article.lite.zhenzhen.util.ContextUtils;
import com.ss.android.article.lite.zhenzhen.util.SpanUtils;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZZFeedContentView extends LinearLayout {

    @BindView(R.id.ae4)
    TextView mTvContent;
    @BindView(R.id.ae5)
    TextView mTvExpand;

    /**
     * Kept from the constructor and used for the screen width and the impression lookup.
     */
    Context context;

    private LayoutInflater inflater;
    EventInfoProvider richSpanHelper;
    private String content;

    public ZZFeedContentView(Context context) {
        this(context, null);
    }

    public ZZFeedContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZZFeedContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        View root = inflate(this.context, R.layout.jp, this);
        ButterKnife.bind(root);
    }

    /**
     * True when the value parses as either a JSON object or a JSON array. Both parsers are tried
     * and the results are only used as flags, so "[1]" and "{}" both pass while "abc" fails.
     */
    private boolean isJsonString(String value) {
        boolean isJsonObj = true;
        boolean isJsonArr = true;
        try {
            JSONObject jsonStr = new JSONObject(value);
        } catch (JSONException e) {
            isJsonObj = false;
        }

        try {
            JSONArray jsonArr = new JSONArray(value);
        } catch (JSONException e) {
            isJsonArr = false;
        }

        return isJsonObj || isJsonArr;
    }

    public void setContent(String content,long fid,String richSpanJson) {
        this.content = content;

        List<ClickableSpan> spanChildList = null;
        List<Links.LinksBean> linksBeanList = null;
        // The helper is looked up again on every call, keyed by the item id passed in.
        richSpanHelper = ContextUtils.getImpressionFromContext(context,fid);
        mTvContent.setText(content);

        // Plain or non-JSON rich-span text leaves both lists null, so linkifyLinks gets only the
        // content.
        if (!TextUtils.isEmpty(richSpanJson) && isJsonString(richSpanJson)) {
            Links richSpan;
            try {
                // JSON that does not fit the Links shape makes fromJson throw. That is caught and
                // leaves richSpan null instead of failing the bind.
                richSpan = new Gson().fromJson(richSpanJson, Links.class);
            } catch (JsonSyntaxException e) {
                richSpan = null;
            }
            // Once the JSON check passes, the span list exists even when parsing failed, in which
            // case it is simply empty.
            spanChildList = new ArrayList<>();
            if (richSpan != null && richSpan.getLinks() != null) {
                for (Links.LinksBean linksBean : richSpan.getLinks()) {
                    LinkSpan recommendTopicSpan = new LinkSpan(this, linksBean);
                    spanChildList.add(recommendTopicSpan);
                }
            }
            // The links list is null when parsing failed. Otherwise it is the same list the spans
            // were built from, so the two lists line up by index.
            linksBeanList = richSpan == null ? null : richSpan.getLinks();
        }

        SpanUtils.linkifyLinks(mTvContent, spanChildList, linksBeanList, content);

        // The width is measured as the screen width minus the text view's horizontal padding.
        int dongtaiContentWidth = DimensionUtils.getScreenWidth(context) - mTvContent.getPaddingLeft() -
                mTvContent.getPaddingRight();

        int lines = TextLineUtils.getLineCount(this.content, mTvContent, dongtaiContentWidth);
        mTvExpand.setOnClickListener(new ExpandContentClickListener(this));
        // Only text longer than 7 lines is clamped to 7 and shows the expand control. For example,
        // 9 lines are cut to 7, while 7 lines stay full.
        if (lines > 7) {
            mTvExpand.setVisibility(VISIBLE);
            mTvContent.setMaxLines(7);
        } else {
            mTvExpand.setVisibility(GONE);
        }
    }

    public String getContent() {
        return content;
    }
}
