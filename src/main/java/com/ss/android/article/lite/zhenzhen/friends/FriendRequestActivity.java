/*
 * Lists incoming friend requests in a ListView, paged through getFriendsRequest. onCreate attaches
 * a FriendsRequestAdapter over the requests list and installs back, scroll and item-click
 * listeners. It then requests the first page with id 0 and second argument 1. loadMore asks for
 * the page after lastId with second argument 2, and only does so when page is non-zero.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.CursorBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.listview)
    ListView mListView;

    FriendsRequestAdapter adapter;
    long lastId;
    int page;
    List<CursorBean> requests = new ArrayList<>();

    private void loadFirstPage() {
        ZhenZhenAPiService.getZhenzhenApi().getFriendsRequest(0L, 1).enqueue(new FriendRequestRefreshCallback(this));
    }

    final void loadMore() {
        // page starts at 0, so no follow-up request goes out until it is changed.
        if (this.page != 0) {
            ZhenZhenAPiService.getZhenzhenApi().getFriendsRequest(lastId, 2).enqueue(new FriendRequestLoadMoreCallback(this));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.an;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new FriendsRequestAdapter(this);
        this.mListView.setAdapter(this.adapter);
        this.adapter.setItems(requests);
        this.mBtnBack.setOnClickListener(new FriendRequestCloseListener(this));
        this.mListView.setOnScrollListener(new FriendRequestScrollListener(this));
        this.mListView.setOnItemClickListener(new FriendRequestItemClickListener(this));
        loadFirstPage();
    }

    @Override
    protected boolean shouldBackToMain() {
        return true;
    }
}
