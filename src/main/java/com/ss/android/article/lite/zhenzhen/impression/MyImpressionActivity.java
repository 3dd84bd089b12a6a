/*
 * Screen listing the user's own impressions, each a DongtaiBean, in a ListView backed by
 * MyImpressionAdapter. onCreate hands the adapter the same dataList object and wires back, scroll,
 * item-click and retry listeners that each get this activity. It then calls refresh for the first
 * page. refresh and loadMore enqueue page requests whose callbacks also receive the activity, and
 * loadMore reads cursor and hasMore to decide whether and where to continue.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.base.statusview.Status;
import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class MyImpressionActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.md)
    View mEmptyView;
    @BindView(R.id.mc)
    StatusLayout mStatusLayout;

    MyImpressionAdapter adapter;
    List<DongtaiBean> dataList = new ArrayList<>();
    long cursor;
    /**
     * Starts at 0, so loadMore does nothing until hasMore is set to a nonzero value.
     */
    int hasMore;

    /**
     * The annotation names no id; the view binding attaches this handler to the view with id a0s.
     */
    @OnClick
    void goInviteFriends(View view){
        AppNavigator.getInstance().openInviteFriends(view.getContext(), "mine_impression");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views are used right after super.onCreate, so BaseActivity's onCreate must already
        // have set the layout and bound the fields.
        adapter = new MyImpressionAdapter(this);
        mListView.setAdapter(adapter);
        adapter.setItems(dataList);

        mBtnBack.setOnClickListener(new MyImpressionCloseListener(this));
        mListView.setOnScrollListener(new MyImpressionScrollListener(this));
        mListView.setOnItemClickListener(new MyImpressionItemClickListener(this));

        mStatusLayout.setOnRetryBtnClickListener(new MyImpressionErrorButtonListener(this));
        refresh();
    }

    @Override
    protected boolean shouldBackToMain() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayout() {
        return R.layout.ax;
    }

    final void refresh() {
        // Always restarts from cursor 0 with type 1, while loadMore sends the stored cursor with
        // type 2.
        mStatusLayout.setStatus(Status.LOADING);
        ZhenZhenAPiService.getZhenzhenApi().getMyImpressionList(0L, 1).enqueue(new MyImpressionLoadCallback(this));
    }

    final void loadMore(){
        if (hasMore == 0) {
            return;
        }
        ZhenZhenAPiService.getZhenzhenApi().getMyImpressionList(cursor, 2).enqueue(new MyImpressionMoreCallback(this));
    }

    @Override
    protected int getStatusBarStyle() {
        return 0;
    }
}
