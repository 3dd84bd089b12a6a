/*
 * Lists circle boards for the user to choose from. onCreate connects the list view to a
 * SquareAdapter over boardList, then queues an asynchronous board request whose callback gets this
 * activity. A tap on a row goes to BoardItemClickListener, which also holds the activity.
 */
package com.ss.android.article.lite.zhenzhen;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class SquareChooseActivity extends BaseActivity {
    SquareAdapter adapter;
    /**
     * Empty until the board request is handled; it is the list handed to the adapter.
     */
    List<CircleBoard> boardList = new ArrayList();
    @BindView(com.ss.android.im.R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.ml)
    ListView mListView;
    @BindView(R.id.mk)
    TextView mTvSetting;

    private void loadBoards() {
        ZhenZhenAPiService.getZhenzhenApi().getBoardList().enqueue(new CircleBoardCallback(this));
    }

    private void initListView() {
        this.adapter = new SquareAdapter(this);
        this.mListView.setAdapter(this.adapter);
        // The adapter is given the still-empty list, so the screen shows no rows until boards
        // arrive.
        this.adapter.setItems(this.boardList);
        this.mListView.setOnItemClickListener(new BoardItemClickListener(this));
    }

    @Override
    protected int getLayout() {
        return R.layout.b8;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and adapter are set up before the request is queued, so they exist whenever the
        // callback runs.
        initListView();
        loadBoards();
    }
}
