/*
 * Displays the visitors of one user. onCreate reads the user's name and a parcelable visitor list
 * from the launching Intent, then builds a vertical list whose adapter receives that list and
 * whose sticky header decoration is sized from density-independent values. readIntentExtras must
 * run before initViews, because initViews reads both fields that it sets.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.VistorBean;
import com.ss.android.article.lite.zhenzhen.friends.StickyHeaderDecoration;
import com.tt.appbrand.R;

import java.util.ArrayList;

public class VisitorsActivity extends BaseActivity {
    @BindView(com.ss.android.im.R.id.btn_back)
    ImageView mBtnBack;
    @BindView(com.ss.android.im.R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.ss.android.im.R.id.listview)
    RecyclerView mListview;
    VisitorAdapter adapter;
    private ArrayList<VistorBean.User>visitors;
    private RecyclerView.LayoutManager layoutManager;
    private StickyHeaderDecoration itemDecoration;
    private String userName;

    /**
     * Dereferences the bound view fields, so they must already be set by the time super.onCreate
     * returns.
     */
    private void initViews(){
        mTvTitle.setText(userName + "的访客");
        mBtnBack.setOnClickListener(new VisitorsCloseClickListener(this));
        adapter = new VisitorAdapter(this);
        adapter.setListener(new VisitorsItemActionListener(this));
        mListview.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        mListview.setLayoutManager(layoutManager);
        adapter.setUsers(visitors);
        itemDecoration = new VisitorsTitleProvider(this);
        // Sizes are converted to pixels and then truncated by the int cast. On a screen with
        // density 2.0, for example, 40dp gives an 80-pixel header and the 4dp text offset gives 8
        // pixels.
        itemDecoration.setHeaderHeight((int)DimensionUtils.dpToPx(this, 40.0f));
        itemDecoration.setBackgroundColor(getResources().getColor(R.color.white));
        itemDecoration.setTextColor(getResources().getColor(com.ss.android.quanquan.R.color.xq));
        itemDecoration.setTextSize((int)DimensionUtils.spToPx(this, 15.0f));
        itemDecoration.setTextTopOffset((int)DimensionUtils.dpToPx(this, 4.0f));
        mListview.addItemDecoration(itemDecoration);
    }
    @Override
    protected int getStatusBarStyle() {
        return 1;
    }

    private void readIntentExtras(){
        final Intent intent = getIntent();
        // When the Intent is null the fields stay null, and when an extra is absent its getter
        // returns null.
        if (intent != null){
            userName = intent.getStringExtra("user_name");
            visitors = intent.getParcelableArrayListExtra("user_list");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initViews();
    }

    @Override
    protected int getLayout() {
        return com.ss.android.quanquan.R.layout.bh;
    }
}
