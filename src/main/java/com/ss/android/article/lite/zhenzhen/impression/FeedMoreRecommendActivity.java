/*
 * Lists recommended users in a ListView through an InviteFriendsAdapter labelled "Add" and
 * "Added", and loads that list asynchronously. onCreate creates the adapter, then initListView
 * attaches it along with the back and item click listeners, and then the request is enqueued.
 * RecommendLoadCallback receives the result.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.friends.InviteFriendsAdapter;
import com.ss.android.quanquan.R;

public  class FeedMoreRecommendActivity extends BaseActivity {
    InviteFriendsAdapter adapter;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.m_)
    ListView listView;

    /**
     * 初始化控件
     */
    private void initListView() {
        btnBack.setOnClickListener(new FinishClickListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MoreRecommendItemClickListener(this));
    }

    /**
     * 开启加载任务
     */
    private void loadRecommendList() {
        ZhenZhenAPiService.getZhenzhenApi().getRecommendList().enqueue(new RecommendLoadCallback(this));
    }

    @Override
    protected int getLayout() {
        return R.layout.av;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter has to exist before initListView, which hands it to the list view.
        adapter = new InviteFriendsAdapter(this, "添加", "已添加");
        initListView();
        loadRecommendList();
    }
}
