/*
 * Extends the shared SchoolBeanAdapter for the choose-school search hints with its own row layout.
 * After the base class fills a row, it hides or shows the user count and two related views
 * depending on the school's count.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.content.Context;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.mine.SchoolBeanAdapter;
import com.ss.android.quanquan.R;

class SchoolHintAdapter2 extends SchoolBeanAdapter {

    SchoolHintAdapter2(UserInfoGuideChooseSchoolActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    final UserInfoGuideChooseSchoolActivity activity;

    @Override
    public int getItemLayout(){
        return R.layout.ix;
    }

    @Override
    public void fillHolder(SchoolHintViewHolder holder, SchoolBean data) {
        super.fillHolder(holder, data);
        // A count of zero or below hides all three views, so count 0 hides them and count 5 shows
        // them; the userCountTv text itself is left to super.fillHolder.
        if(data.count <= 0) {
            holder.userCountTv.setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.abo).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.abp).setVisibility(View.GONE);
        } else {
            holder.userCountTv.setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.abo).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.abp).setVisibility(View.VISIBLE);
        }
    }

}
