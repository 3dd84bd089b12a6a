/*
 * Shows the detail screen of one vote. It takes the vote id from the intent, either directly or
 * from the open_url of a passed DongtaiBean, picks a random color style for its views and requests
 * the detail from the API. Chat uses the loaded detail field and does nothing until it is set;
 * share passes it on as it stands. Foreground time is summed between onResume and onPause and
 * reported as stay_page on destroy, but only once detail has loaded. The window is kept full
 * screen and re-hidden whenever it regains focus.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.Logger;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.ImpressionDetailBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.telltrue.TellTrueResourceHelper;
import com.ss.android.article.lite.zhenzhen.telltrue.TellTrueView;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.ImLoginHelper;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

import java.util.Random;

public class ImpressionDetailActivity extends BaseActivity {

    /**
     * 0 means no vote_id extra was given; parseIntent sets -1 when the id in open_url cannot be
     * parsed.
     */
    private long voteId;//赞赞帖子ID
    private long resumeTime = 0L;
    /**
     * Milliseconds spent in the foreground, summed over resume and pause pairs.
     */
    private long stayTime = 0L;

    private DongtaiBean dongtaiBean;
    private String categoryName;

    @BindView(R.id.k_)
    View mRoot;
    @OnClick({com.ss.android.im.R.id.btn_back, R.id.m4})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.ss.android.im.R.id.btn_back:
                finish();
                break;
            // The click_chat event needs dongtaiBean, which is only present when the screen was
            // opened with a bean; openChat runs either way.
            case R.id.m4://聊天
                if (dongtaiBean != null){
                    EventTracker.onEvent("click_chat", new DongtaiEventParams(dongtaiBean)
                            .getEventParams()
                            .put("position", "detail")
                            .build());
                }
                openChat();
                break;
        }
    }
    @BindView(com.ss.android.im.R.id.btn_back)
    ImageView mBtnBack;
    @BindView(com.ss.android.im.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.l7)
    TextView mTvTime;
    @BindView(R.id.m0)
    TellTrueView mTellTrue;
    @BindView(R.id.m1)
    TextView mTvFromName;
    @BindView(R.id.m3)
    ImageView mImgChatIcon;
    @BindView(R.id.m4)
    TextView mTvChat;
    @BindView(R.id.m2)
    LinearLayout mLlChat;
    ImpressionDetailBean detail;
    private int style;
    String toUserName = "";

    private void parseIntent() {
        Intent intent = getIntent();
        voteId = intent.getLongExtra("vote_id", 0);

        // The bean path runs only when the vote_id extra is absent. For example, an open_url
        // ending in ?vote_id=42 gives voteId 42.
        if (voteId == 0) {
            dongtaiBean = (DongtaiBean) intent.getSerializableExtra("key_donttai");
            categoryName = intent.getStringExtra("key_category_name");
            if (dongtaiBean != null) {
                Uri open_uri = Uri.parse(dongtaiBean.open_url);
                try {
                    // Long.valueOf throws on a missing or non-numeric parameter, and any such
                    // exception becomes -1.
                    voteId = Long.valueOf(open_uri.getQueryParameter("vote_id"));
                } catch (Exception e) {
                    voteId = -1L;
                }
                toUserName = dongtaiBean.dongtai_data.to_user.name;
                if (voteId == -1) {
                    Logger.d("ImpressionDetailActivity", "vote_id can not be null");
                    // finish() only schedules closing; the rest of onCreate still runs after
                    // parseIntent returns.
                    finish();
                }
            }
        }
    }

    final void reportGoDetail() {
        if (dongtaiBean != null) {
            JsonBuilder jsonBuilder = new DongtaiEventParams(dongtaiBean)
                    .getEventParams();
            jsonBuilder.put("category_name", categoryName);
            EventTracker.onEvent("go_detail",jsonBuilder.build());

        }

    }

    /**
     * Reads detail, so it may only be called once detail is set, as openChat checks first.
     */
    final boolean isMine() {
        return AccountManager2.getInstance().getUserId() == detail.winner_uid;
    }

    private void openChat(){
        if (detail != null){
            JsonBuilder jsonBuilder = new JsonBuilder();
            EventTracker.onEvent("creat_chat_window", jsonBuilder.put("impression_to", isMine() ? "mine" : "friend")
                    .put("vote_id", voteId)
                    .put("yinxiang_id", detail.yinxiang.yinxiang_id)
                    .put("chat_type", "anonymity").build());

            // Routes like the feed row's openChat, but from detail and this activity's own voteId:
            // talk_status 2 opens the group for vote_uid, an empty talk_id opens the anonymous
            // vote chat, and otherwise that anonymous group chat opens.
            if (detail.talk_status == 2L) {
                AppNavigator.getInstance().openGroup(this, detail.vote_uid);
            } else if (TextUtils.isEmpty(detail.talk_id)) {
                AppNavigator.getInstance().openAnonyVoteChat(this, voteId);
            } else {
                AppNavigator.getInstance().openAnonyGroupChat(this, detail.talk_id);
            }
        }
    }

    @OnClick({
            com.ss.android.im.R.id.share_wechat,
            R.id.aey,
            com.ss.android.im.R.id.share_qq,
            R.id.af0,})
    public void onClickShare(View view) {
        // Maps the clicked view to share type 1 to 4; the default of 0 is not reached from the
        // four bound ids. style is passed as well, so the share gets the color level picked in
        // onCreate.
        int shareType = 0;
        switch (view.getId()) {
            case R.id.aey:
                shareType = 1;
                break;
            case com.ss.android.im.R.id.share_wechat:
                shareType = 2;
                break;
            case com.ss.android.im.R.id.share_qq:
                shareType = 3;
                break;
            case R.id.af0:
                shareType = 4;
                break;
            default:
                break;
        }
        AppNavigator.getInstance().shareImpressionWithPermission(this, detail, style, shareType);
    }

    @Override
    protected int getLayout() {
        return R.layout.ap;
    }

    /**
     * IMMERSIVE keeps the bars hidden until the user swipes them in. The LAYOUT flags lay content
     * out as if the bars were absent, so it does not jump when they appear.
     */
    private void hideSystemUi() {
        //隐藏虚拟按键，并且全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //hide navigation bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected int getStatusBarStyle() {
        return 1;
    }

    @Override
    protected boolean shouldBackToMain() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are read right after super.onCreate, so they must be bound by the time
        // it returns.
        hideSystemUi();
        super.onCreate(savedInstanceState);
        parseIntent();
        ImLoginHelper.syncImAndWs(this);
        stayTime = 0L;
        // nextInt(maxLevel) returns 0 to maxLevel-1, so style ranges from 1 to maxLevel; with
        // maxLevel 5, a draw of 4 gives style 5.
        style = new Random().nextInt(TellTrueResourceHelper.maxLevel) + 1;
        Logger.d("ImpressionDetailActivity", "style = " + style);
        mTellTrue.setColorType(style);
        mImgChatIcon.setColorFilter(TellTrueResourceHelper.getLevelColorByState(style, true));
        mTvChat.setTextColor(getResources().getColor(TellTrueResourceHelper.getLevelColorByState(style, true)));

        //填充自定义
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.bj).mutate();
        drawable.setColorFilter(ContextCompat.getColor(this.getApplicationContext(), TellTrueResourceHelper.getLevelColorByState(style, true)), PorterDuff.Mode.SRC_IN);
        mImgChatIcon.setColorFilter(ContextCompat.getColor(this.getApplicationContext(), TellTrueResourceHelper.getLevelColorByState(style, true)));
        mTvChat.setTextColor(ContextCompat.getColor(this.getApplicationContext(), TellTrueResourceHelper.getLevelColorByState(style, true)));

        // The root background also follows style, so the icon, text, TellTrueView and background
        // all share one level.
        mRoot.setBackgroundResource(TellTrueResourceHelper.getLevelIconRes(style));
        // enqueue returns at once and the response arrives later through the callback, so detail
        // is still null when onCreate ends.
        ZhenZhenAPiService.getZhenzhenApi().getImpressionDetail(voteId)
                .enqueue(new ImpressionDetailLoadCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stay_page is only reported once detail has loaded. stayTime already includes the last
        // foreground interval because onPause runs before onDestroy.
        if (detail != null){
            JsonBuilder jsonBuilder = new DongtaiEventParams(dongtaiBean)
                    .getEventParams();
            jsonBuilder.put("category_name", categoryName)
            .put("stay_time", stayTime);
            EventTracker.onEvent("stay_page", jsonBuilder.build());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Adds the interval since the matching onResume; for example, resume at 1000 ms and pause
        // at 4000 ms adds 3000.
        stayTime += (System.currentTimeMillis() - resumeTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system clears the hide flags when the bars are shown, so they are reapplied whenever
        // focus returns.
        hideSystemUi();
    }
}
