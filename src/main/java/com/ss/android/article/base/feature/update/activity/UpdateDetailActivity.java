package com.ss.android.article.base.feature.update.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.R;
import com.ss.android.article.base.feature.update.model.Comment;
import com.ss.android.article.base.feature.update.model.Detail;
import com.ss.android.article.base.feature.update.model.Page;
import com.ss.android.article.base.feature.update.model.UpdateItem;
import com.ss.android.article.base.feature.update.model.UpdateItemPage;
import com.ss.android.newmedia.activity.BaseActivity;

/**
 * The screen of one update (a post and the comments on it), opened with its id ("id"; an update
 * shown from a feed item also carries "item_id"). Its {@link DetailController} loads the update
 * and its comments and handles the taps on them; when the load fails, a tap on the message tries
 * again, and a tap on the title reloads. Its comment box opens the comment editor on the update,
 * and a posted comment reloads the page.
 */
public class UpdateDetailActivity extends BaseActivity implements CommentDialog.SubmitListener {
    static final String DETAIL_URL = AccountManager2.API_HOST + "/2/data/update_detail/";

    /** The update shown (its id). */
    long groupInfo;
    long itemId;
    DetailController controller;

    /** Opens the detail of update id; page, when given, is its first page, shown until the load. */
    public static void startDetail(Activity activity, long id, Page<Detail> page, boolean forceRefresh,
            boolean showComments) {
        if (activity == null || id <= 0) {
            return;
        }
        Intent intent = new Intent(activity, UpdateDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("force_refresh", forceRefresh);
        activity.startActivity(intent);
    }

    /** Opens the detail of the update itemId, from a row of a list (page type pageType). */
    public static void open(Activity activity, long itemId, long commentId, boolean showComments,
            UpdateItemPage<UpdateItem> page, int pageType, int position, boolean forceRefresh) {
        startDetail(activity, itemId, null, forceRefresh, showComments);
    }

    @Override
    protected int getLayout() {
        return R.layout.update_detail_activity;
    }

    @Override
    protected void init() {
        super.init();
        groupInfo = getIntent().getLongExtra("id", 0L);
        itemId = getIntent().getLongExtra("item_id", 0L);
        controller = new DetailController(this, groupInfo, itemId);
        controller.forceRefresh = getIntent().getBooleanExtra("force_refresh", true);
        if (mTitleView != null) {
            mTitleView.setText(R.string.update_detail_title);
            mTitleView.setOnClickListener(new RefreshClickListener(controller));
        }
        findViewById(R.id.update_detail_state).setOnClickListener(new DetailClickListener(this));
        findViewById(R.id.update_detail_write).setOnClickListener(new ReplyClickListener(controller));
        controller.loadData(true);
    }

    /** A tap on the failure message: loads the update again while it is not shown. */
    void reload(long id) {
        if (id == groupInfo && findViewById(R.id.update_detail_content).getVisibility() != View.VISIBLE) {
            controller.loadData(true);
        }
    }

    @Override
    public void onSubmitted(Comment comment) {
        controller.refresh();
    }
}
