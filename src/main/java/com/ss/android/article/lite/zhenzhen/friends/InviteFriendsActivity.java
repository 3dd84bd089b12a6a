/*
 * Screen that lists contacts to invite, with a share row as the list header and a back button.
 * onCreate reads the enter_from extra, builds the adapter, adds the header, sets the adapter and
 * wires the back button. It then requests the contact list, and InviteRecommendCallback receives
 * the reply along with this activity.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsActivity extends BaseActivity{
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.listview)
    ListView mListView;

    List<RecommendBean> recommendList =new ArrayList<>();

    private String enterFrom = "";

    InviteFriendsAdapter adapter;

    private void initHeaderView() {
        View inviteHeaderView = LayoutInflater.from(this).inflate(R.layout.k5, mListView, false);
        InviteView friendsShareMoments = (InviteView) inviteHeaderView.findViewById(R.id.oy);
        friendsShareMoments.setEnterFrom(enterFrom);
        mListView.addHeaderView(inviteHeaderView);
    }

    private void loadContacts() {

        ZhenZhenAPiService.getZhenzhenApi().getContactList()
                .enqueue(new InviteRecommendCallback(this));
    }


    @Override
    protected int getLayout() {
        return R.layout.aq;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent=getIntent();
        // Replaces the empty default, so enterFrom is null when the intent has no such extra.
        enterFrom = intent.getStringExtra("enter_from");


        adapter=new InviteFriendsAdapter(this,"添加","已添加");

        // Needs enterFrom already read, because the header's InviteView copies it. It also runs
        // before setAdapter, which older ListView versions require when adding headers.
        initHeaderView();

        mListView.setAdapter(adapter);
        mBtnBack.setOnClickListener(new InviteCloseClickListener(this));

        // Last step, so the callback finds the adapter and header already in place.
        loadContacts();
    }

    @Override
    protected boolean shouldBackToMain() {
        return true;
    }
}
