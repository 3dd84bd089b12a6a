/*
 * Shows a paged list of impression history records for the user whose id arrives as the "uid"
 * intent extra. The id defaults to 0 when the extra is absent. onCreate wires up the list, its
 * adapter over historyList, and the click, scroll and retry listeners, then requests the first
 * page and sets the title. Loading goes through asynchronous callbacks that hold this activity.
 * loadMore sends lastCursor and does nothing while hasMore is 0.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ss.android.account.model.UserModel;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.base.statusview.Status;
import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.article.lite.zhenzhen.data.ImpressionHistory;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.im.LettersIndexer;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class ImpressionHistoryActivity extends BaseActivity {

    @BindView(com.ss.android.im.R.id.btn_back)
    ImageView mBtnBack;
    @BindView(com.ss.android.im.R.id.listview)
    ListView mListView;
    @BindView(R.id.md)
    View mEmptyView;
    @BindView(R.id.mc)     StatusLayout      mStatusLayout;
    @BindView(R.id.k_) View root;
    @BindView(R.id.kt) TextView mTvTitle;

    long userId;

    ImpressionHistoryAdapter adapter;


    List<ImpressionHistory> historyList = new ArrayList<>();

    /**
     * Paging state read by loadMore. The first-page request ignores it and always starts from
     * cursor 0.
     */
    long lastCursor;
    int hasMore;

    @Override
    protected boolean shouldBackToMain() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.ay;
    }

    @Override
    protected int getStatusBarStyle() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("uid", 0);
        adapter = new ImpressionHistoryAdapter(this);
        mListView.setAdapter(adapter);
        adapter.setItems(historyList);
        mBtnBack.setOnClickListener(new ImpressionHistoryCloseListener(this));
        root.setBackgroundColor(ContextCompat.getColor(this, com.tt.appbrand.R.color.white));
        mListView.setOnScrollListener(new ImpressionHistoryScrollListener(this));
        mListView.setOnItemClickListener(new ImpressionHistoryItemClickListener(this));
        mStatusLayout.setOnRetryBtnClickListener(new ImpressionHistoryErrorButtonListener(this));
        loadFirstPage();
        updateTitle();

    }

    private void updateTitle() {
        // When LettersIndexer has no entry for userId, the title stays as the layout supplies it.
        UserModel user = LettersIndexer.inst(getApplicationContext()).query(userId);
        if (user != null)
            mTvTitle.setText(String.format("我和%s的印象", user.getUserName()));
    }

    final void loadFirstPage() {
        // Switches the status layout to loading before the request, so the page shows the loading
        // state until the callback responds.
        mStatusLayout.setStatus(Status.LOADING);
        ZhenZhenAPiService.getZhenzhenApi().getImpressionHistory(userId, 0, 1).enqueue(new ImpressionHistoryLoadCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    final void loadMore() {
        // hasMore starts at 0, so no request for more pages is sent until it has been set to a
        // non-zero value.
        if (hasMore != 0) {
            ZhenZhenAPiService.getZhenzhenApi().getImpressionHistory(userId, lastCursor, 2).enqueue(new ImpressionHistoryMoreCallback(this));
        }
    }


}
