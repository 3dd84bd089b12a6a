/*
 * Lists incoming friend requests page by page on top of LoadMoreListActivity. requestPage builds
 * the request for a cursor and page size, and createAdapter and createCallback supply
 * FriendRequestAdapter and NewFriendsLoadCallback. initViews adds a FriendsRequestHeaderView to
 * the list and registers it on EventBus, and onDestroy unregisters it before the base teardown.
 * The back button and item taps go to listener classes that hold this activity.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.LoadMoreListActivity;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.CursorBean;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.messagebus.EventBus;
import com.ss.android.quanquan.R;

public class NewFriendsActivity extends LoadMoreListActivity<CursorBean, FriendRequestAdapter.MyViewHolder> {
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.listview)
    ListView mListView;
    FriendsRequestHeaderView headerView;

    /**
     * No page is requested here; the method only builds the header, attaches it to the list and
     * registers it for bus events.
     */
    private void loadFirstPage() {
        headerView = new FriendsRequestHeaderView(this);
        mListView.addHeaderView(headerView);
        EventBus.register(headerView);
    }

    @Override
    protected ListView getListView() {
        return mListView;
    }

    @Override
    protected Call<ZhenzhenResponse<LoadMoreList<CursorBean>>> requestPage(long cursor, int pageSize) {
        return ZhenZhenAPiService.getZhenzhenApi().getFriendsRequest(cursor, pageSize);
    }

    @Override
    protected ViewHolderAdapter<CursorBean, FriendRequestAdapter.MyViewHolder> createAdapter() {
        return new FriendRequestAdapter(this);
    }

    @Override
    protected LoadMoreListActivity.LoadMoreCallback<CursorBean> createCallback() {
        return new NewFriendsLoadCallback(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.b1;
    }

    @Override
    protected boolean shouldBackToMain() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The header is unregistered before the base teardown runs.
        EventBus.unregister(headerView);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        loadFirstPage();
        mBtnBack.setOnClickListener(new NewFriendsCloseClickListener(this));
        mListView.setOnItemClickListener(new NewFriendsItemClickListener(this));
    }
}
