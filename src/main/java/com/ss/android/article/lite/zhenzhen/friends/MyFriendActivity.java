/*
 * Shows the user's friend list. onCreate builds a RecyclerView with a sticky section-header
 * decoration and a side letter bar, then queues the friend-list request, whose response goes to
 * MyFriendsLoadCallback. showInviteList hides that list and side bar and inflates a ListView from
 * a ViewStub. It fills the ListView through InviteFriendsAdapter and queues a recommendation
 * request for it. The listener and callback classes each receive this activity, which lets them
 * reach its package-level fields and adapters.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.impression.HeaderFooterAdapter;
import com.ss.android.article.lite.zhenzhen.util.FriendListUtils;
import com.ss.android.quanquan.R;

import java.util.List;
import java.util.Map;

public class MyFriendActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.ma)
    TextView mTvMyfirendCount;
    @BindView(R.id.kc)
    RecyclerView mRvMyFriend;
    @BindView(R.id.kd)
    WaveSideBar mWaveSideBar;
    @BindView(R.id.mb)
    ViewStub vsMyFriend;
    @BindView(R.id.k_)
    FrameLayout root;
    MyFriendAdapter friendAdapter;
    HeaderFooterAdapter wrapperAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private StickyHeaderDecoration itemDecoration;
    Map<String, List<FriendListUtils.FriendItem>> groupedFriends;

    /**
     * The loading dialog is shown before the request is queued, and enqueue returns at once,
     * leaving the result to MyFriendsLoadCallback.
     */
    private void loadFriends() {
        this.showLoadingDialog();
        ZhenZhenAPiService.getZhenzhenApi().getFriendsList().enqueue(new MyFriendsLoadCallback(this));
    }

    private void loadRecommendList(InviteFriendsAdapter inviteFriendsAdapter) {
        ZhenZhenAPiService.getZhenzhenApi().getRecommendList().enqueue(new MyFriendsListCallback(this, inviteFriendsAdapter));
    }


    /**
     * Can succeed only once per activity, because ViewStub.inflate throws IllegalStateException
     * after the stub has been replaced. The cast requires the stub's layout to have a ListView at
     * its root.
     */
    final void showInviteList() {
        mRvMyFriend.setVisibility(View.GONE);
        mWaveSideBar.setVisibility(View.GONE);
        ListView listView = (ListView) vsMyFriend.inflate();
        InviteFriendsAdapter inviteFriendsAdapter = new InviteFriendsAdapter(this,"添加","已添加");
        View headView = LayoutInflater.from(this).inflate(R.layout.kf, listView, false);
        // The header is added before setAdapter, which ListView requires on older platform
        // releases.
        listView.addHeaderView(headView);
        listView.setAdapter(inviteFriendsAdapter);
        listView.setOnItemClickListener(new MyFriendItemClickListener(this));
        // The adapter is handed to the request callback so that the recommendation results can be
        // placed in this ListView.
        loadRecommendList(inviteFriendsAdapter);
    }


    private void initViews() {
        friendAdapter = new MyFriendAdapter(this);
        friendAdapter.setOnUserClickListener(new MyFriendUserClickListener(this));

        itemDecoration = new MyFriendSectionProvider(this);
        // Dimensions are converted to pixels for the current screen, so at a density of 2 the 26dp
        // header height becomes 52px and the 4dp text offset becomes 8px.
        itemDecoration.setHeaderHeight((int) DimensionUtils.dipToPx(this, 26));
        itemDecoration.setBackgroundColor(this.getResources().getColor(com.tt.appbrand.R.color.white));
        itemDecoration.setTextColor(this.getResources().getColor(R.color.xq));
        itemDecoration.setTextSize((int) DimensionUtils.spToPx(this, 15));
        itemDecoration.setTextTopOffset((int) DimensionUtils.dipToPx(this, 4));
        layoutManager = new LinearLayoutManager(this);
        // The friend adapter is wrapped in HeaderFooterAdapter, so the RecyclerView sees the
        // wrapper while setFriends calls still go to friendAdapter.
        wrapperAdapter = new HeaderFooterAdapter(friendAdapter);
        mRvMyFriend.addItemDecoration(itemDecoration);
        mRvMyFriend.setAdapter(wrapperAdapter);
        mRvMyFriend.setLayoutManager(layoutManager);
        mWaveSideBar.setOnSelectIndexItemListener(new LetterScrollListener(this));
        mBtnBack.setOnClickListener(new MyFriendCloseClickListener(this));

    }

    @Override
    protected int getLayout() {
        return R.layout.aw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews uses the bound views at once, so they must be set by the time super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        initViews();
        loadFriends();
    }
}
