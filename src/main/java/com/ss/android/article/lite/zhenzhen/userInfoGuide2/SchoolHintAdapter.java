/*
 * Adds a user-count rule to the shared school hint rows. After the base adapter fills a row, the
 * count text and two further views in it are hidden when the school's count is zero or less, and
 * shown otherwise.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.content.Context;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.mine.SchoolBeanAdapter;
import com.ss.android.quanquan.R;

class SchoolHintAdapter extends SchoolBeanAdapter {
    final UserInfoGuideStep2Activity activity;

    SchoolHintAdapter(UserInfoGuideStep2Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override // com.ss.android.article.lite.zhenzhen.mine.SchoolBeanAdapter
    public int getItemLayout() {
        return R.layout.ix;
    }

    @Override
    public void fillHolder(SchoolBeanAdapter.SchoolHintViewHolder schoolHolder, SchoolBean schoolBean) {
        // The base fill runs first, so the visibility set here has the final word for the row.
        super.fillHolder(schoolHolder, schoolBean);
        if (schoolBean.count <= 0) {
            schoolHolder.userCountTv.setVisibility(View.GONE);
            schoolHolder.itemView.findViewById(R.id.abo).setVisibility(View.GONE);
            schoolHolder.itemView.findViewById(R.id.abp).setVisibility(View.GONE);
            return;
        }
        // All three views are set in both branches so that a reused holder cannot carry over the
        // previous school's state.
        schoolHolder.userCountTv.setVisibility(View.VISIBLE);
        schoolHolder.itemView.findViewById(R.id.abo).setVisibility(View.VISIBLE);
        schoolHolder.itemView.findViewById(R.id.abp).setVisibility(View.VISIBLE);
    }
}
