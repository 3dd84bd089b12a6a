/*
 * Shows recommended friends in a list. onCreate attaches an AddFriendsAdapter and an item-click
 * listener to the bound ListView, then starts an asynchronous request whose
 * RecommendFriendsListCallback receives the result. The back button only finishes the activity.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendFriendsActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;

    AddFriendsAdapter adapter;

    List<RecommendBean> recommendList = new ArrayList<>();

    @Override
    protected boolean shouldBackToMain() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.b4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is in place before loadRecommendList enqueues the request, so the callback
        // finds it whenever the response arrives.
        adapter = new AddFriendsAdapter(this);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new RecommendFriendItemClickListener(this));

        loadRecommendList();
    }

    private void loadRecommendList() {
        // enqueue returns immediately, and the callback, holding this activity, handles the
        // response later.
        ZhenZhenAPiService.getZhenzhenApi().getRecommendList().enqueue(new RecommendFriendsListCallback(this));
    }


    @OnClick
    public void onClick() {
        // The binding routes btn_back clicks here; closing the screen is the whole back action.
        finish();
    }

}
