/*
 * Paged list of ZZNoticeBean items built on LoadMoreListActivity. This class supplies the bound
 * ListView, a NoticeListAdapter and a page request that passes the cursor and pull type straight
 * to getZZNotice. initViews adds the back-button listener.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.LoadMoreListActivity;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZZNoticeBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.quanquan.R;

public class NoticeListActivity extends LoadMoreListActivity<ZZNoticeBean, NoticeListAdapter.ViewHolder>{

    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.listview)
    ListView mListView;

    @Override
    protected ListView getListView() {
        // Only valid after the view binding has filled mListView; before that it returns null.
        return mListView;
    }

    @Override
    protected Call<ZhenzhenResponse<LoadMoreList<ZZNoticeBean>>> requestPage(long cursor, int pullType) {
        // Builds the call without enqueuing it.
        return ZhenZhenAPiService.getZhenzhenApi().getZZNotice(cursor, pullType);
    }

    @Override
    protected ViewHolderAdapter<ZZNoticeBean, NoticeListAdapter.ViewHolder> createAdapter() {
        return new NoticeListAdapter(this);
    }

    @Override
    protected LoadMoreCallback<ZZNoticeBean> createCallback() {
        return null;
    }

    @Override
    protected void initViews() {
        // The back button must be bound before initViews runs, or this line throws.
        mBtnBack.setOnClickListener(new FinishClickListener2(this));
    }

    @Override
    protected int getLayout() {
        return R.layout.b2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean shouldBackToMain() {
        return true;
    }
}
