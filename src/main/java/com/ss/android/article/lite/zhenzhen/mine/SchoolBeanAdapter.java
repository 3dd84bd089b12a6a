/*
 * Lists SchoolBean items through the ViewHolderAdapter base, which holds items and asks this class
 * for a layout, a holder and the binding of each position. Holders come from buildHolder, and
 * binding casts back to that type before fillHolder writes name, location and count. An optional
 * keyword highlights matches in the school name.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.lite.zhenzhen.base.ViewHolder;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.util.SpanUtils;
import com.ss.android.quanquan.R;

public class SchoolBeanAdapter extends ViewHolderAdapter {


    private String keyword;

    public SchoolBeanAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayout() {
        return R.layout.iv;
    }

    public SchoolHintViewHolder buildHolder(View view) {
        return new SchoolHintViewHolder(view);
    }

    @Override
    public void bindViewHolder(int i, ViewHolder viewHolder) {
        // The cast holds because createViewHolder here returns holders made by buildHolder, which
        // are SchoolHintViewHolder instances.
        bindSchoolHint(i, (SchoolHintViewHolder) viewHolder);
    }

    public void bindSchoolHint(int i, SchoolHintViewHolder holder) {
        final SchoolBean bindBean = (SchoolBean) items.get(i);
        fillHolder(holder, bindBean);
    }

    public void fillHolder(SchoolHintViewHolder holder, SchoolBean school) {
        holder.titleTv.setText(school.school_name);
        // Highlighting runs after setText so it acts on the new name; a null or empty keyword
        // skips it.
        if (!TextUtils.isEmpty(keyword)) {
            SpanUtils.highlightText(holder.titleTv, keyword);
        }

        // Empty parts are dropped: city A with location B gives "A B", an empty city gives "B",
        // and both empty leave the text blank.
        String location = (TextUtils.isEmpty(school.city_name) ? "" : school.city_name + " ") + (TextUtils.isEmpty(school.location) ? "" : school.location );
        holder.locationTv.setText(location);
        String count = school.count + "";
        holder.userCountTv.setText(count);
    }

    /**
     * A new keyword only shows on rows bound after this call.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return buildHolder(view);
    }

    public class SchoolHintViewHolder extends ViewHolder {
        @BindView(R.id.a9d)
        public TextView titleTv;
        @BindView(R.id.abk)
        public TextView locationTv;
        @BindView(R.id.abl)
        public TextView userCountTv;

        public SchoolHintViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
