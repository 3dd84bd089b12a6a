/*
 * Shows one feed post, loaded by id, as the only item of a RecyclerView, and hosts the shared
 * video player above that list. onCreate reads the post id from the intent, sets up the video
 * holder, builds the list with ImpressionAdapter over dongtaiList, and then enqueues the detail
 * request through FeedDetailCallback. showDetail replaces the list contents with the loaded post,
 * or closes the screen if there is nothing to show. The public video methods act on the controller
 * that initVideoHolder takes from VideoControllerProxy, and onPause releases playback. A privacy
 * result from another screen is sent to the server and copied into the local beans. When this is
 * the last activity in its task and it closes, onDestroy opens a main or splash screen.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.app.AppData;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.base.feature.video.IVideoControllerContext;
import com.ss.android.article.base.feature.video.IVideoFullscreen;
import com.ss.android.article.common.module.VideoControllerProxy;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.impression.adapter.ImpressionAdapter;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailActivity extends BaseActivity implements IVideoControllerContext {
    /**
     * Inflated at most once: initVideoHolder only inflates the stub when both this field and
     * topVideoHolder are still null, so later calls from initVideoView just look up the holder
     * again.
     */
    ViewStub videoStub;
    @BindView(R.id.lf)
    RecyclerView mRecycleView;
    @BindView(R.id.lg)
    CommentInputView mCommentInputView;
    FrameLayout topVideoHolder;
    protected IVideoController videoController;
    protected IVideoFullscreen fullscreenController;
    protected boolean isStreamVisible;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    private ImpressionAdapter adapter;
    /**
     * Stays 0 when the intent has no "key_dongtai_id" extra, and loadDetail sends it to the API as
     * is.
     */
    private long dongtaiId = 0;
    /**
     * showDetail refills this list in place and then notifies the adapter, which received the same
     * list through setItems.
     */
    private List<DongtaiBean> dongtaiList = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    private void initViews() {
        // The adapter must exist first, because the comment input takes its category from the
        // adapter's page name.
        adapter = new ImpressionAdapter(this);
        mCommentInputView.setCategory(adapter.getPageName());
        layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setOnTouchListener(new HideKeyboardTouchListener(this));
        // The list is still empty here, so the adapter shows nothing until the detail load reaches
        // showDetail.
        adapter.setItems(dongtaiList);
        mRecycleView.setAdapter(adapter);

        mRecycleView.addOnScrollListener(new FeedScrollListener(this));
    }

    @OnClick
    public void onClick() {
        finish();
    }

    /**
     * Acts only on request code 10 with RESULT_OK and non-null data. Missing extras default to 0.
     * It sends the new privacy to the server through editPrivacy2 and then updates the local
     * beans.
     */
    private void handlePrivacyResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 10 && data != null) {
            int privacy = data.getIntExtra("privacy", 0);
            long dongtai = data.getLongExtra("dongtai", 0);
            ZhenzhenFriendApi.editPrivacy2(dongtai, privacy);
            // Every bean with that id is updated, not just the first one.
            for (DongtaiBean bean : dongtaiList) {
                if (bean.dongtai_id == dongtai) {
                    bean.privacy_status = privacy;
                }
            }
        }
    }

    /**
     * When the data or its comment_data is null, this closes the activity and shows an "content is
     * empty!" toast. Otherwise the post becomes the single list item.
     */
    void showDetail(DongtaiBean data) {
        if (data == null || data.comment_data == null) {
            finish();
            ToastUtils.showToastText(getApplicationContext(), "内容为空！");
            return;
        }
        data.comment_data.commentType = 1;
        // Clearing before adding keeps exactly one item, so a repeated load replaces the post
        // instead of appending it.
        dongtaiList.clear();
        dongtaiList.add(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handlePrivacyResult(requestCode, resultCode, data);
    }

    /**
     * Walks the attached children and considers only those whose adapter position lies in
     * [firstPos, lastPos]. It stops at the first VideoAdapterDelegate holder whose tryPlay returns
     * true. Example: children at positions 3, 4 and 5 with a range of 4..5; child 3 is skipped,
     * then 4 is tried, and 5 is tried only if 4 did not start. If firstPos is greater than
     * lastPos, the loop never runs and the result is false.
     */
    private boolean isVideoInRange(int firstPos, int lastPos) {
        boolean ret = false;
        for (int i = 0; firstPos <= lastPos && ret == false && i < mRecycleView.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            int pos = layoutManager.getPosition(child);
            if (pos < firstPos) {
                continue;
            }
            // Breaking here treats positions as rising with the child index, as in a linear
            // top-to-bottom layout.
            if (pos > lastPos) {
                break;
            }
            // The view holder is read from the child's tag; tags of any other type are ignored.
            Object viewHolder = child.getTag();
            if (viewHolder instanceof VideoAdapterDelegate.ViewHolder) {
                ret = ((VideoAdapterDelegate.ViewHolder) viewHolder).tryPlay();
                if (ret)
                    break;
            }
        }
        return ret;
    }

    /**
     * Does nothing without a list or adapter, or when auto-play is off. It first tries to start a
     * video among the completely visible items, then among the partly visible ones. If neither
     * range starts a video, it releases the controller's media when the video is showing, or when
     * it was paused from the list and is not a patch video.
     */
    public void releaseVideoOnScroll(boolean forceRelease) {
        if (mRecycleView == null || adapter == null || !AppContext.getInstance().isAutoPlayEnabled()) {
            return;
        }
        int firstCompleteVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition();
        int endCompleteVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();

        boolean hasVideo = isVideoInRange(firstCompleteVisiblePos, endCompleteVisiblePos);

        // Falls back to partly visible items, because an item taller than the list is never
        // completely visible.
        if (!hasVideo)
            hasVideo = isVideoInRange(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());

        if (!hasVideo) {
            if (getVideoController() != null) {
                IVideoController controller = getVideoController();
                if (controller.isVideoVisible() || (controller.isPauseFromList() && !controller.isPatchVideo())) {
                    controller.releaseMedia();
                }
            }
        }
    }

    /**
     * true pauses and false releases. It is skipped when there is no controller or when the video
     * is in full screen, so full-screen playback is left running.
     */
    public void pauseOrReleaseVideo(boolean pauseOrRelease) {
        IVideoController controller = getVideoController();
        if (controller != null && !controller.isFullScreen()) {
            if (pauseOrRelease) {
                controller.pauseVideo();
            } else {
                controller.releaseMedia();
            }
        }
    }

    /**
     * Syncs only when the app-wide playing video id is non-null and equals the controller's own
     * video id, so a controller showing some other video is not moved.
     */
    public void syncVideoPosition(boolean forceSync) {
        IVideoController videoController = getVideoController();
        if (videoController != null) {
            String videoId = AppContext.getInstance().getPlayingVideoId();
            if (videoId != null && StringUtils.equal(videoId, videoController.getVideoId())) {
                videoController.syncPosition(forceSync);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing false releases the media rather than pausing it when the screen leaves the
        // foreground.
        pauseOrReleaseVideo(false);
    }

    @Override
    public void onBackPressed() {
        IVideoController videoController = getVideoController();
        // The controller handles back first; when it returns true, the activity does not close.
        if (videoController != null && videoController.backPress(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id must be read before loadDetail, which sends it.
        dongtaiId = getIntent().getLongExtra("key_dongtai_id", 0);
        initVideoHolder();
        initViews();
        loadDetail();
    }

    @Override
    protected int getLayout() {
        return R.layout.ak;
    }

    @Override
    public IVideoController getVideoController() {
        return videoController;
    }

    /**
     * Runs initVideoHolder again when the shared controller is missing or belongs to another
     * context, so the player is attached to this activity's holder.
     */
    @Override
    public void initVideoView() {
        if (VideoControllerProxy.getInstance().getController() == null ||
                VideoControllerProxy.getInstance().getController().getContext() != this) {
            initVideoHolder();
        }
    }

    @Override
    public boolean isStreamTab() {
        return true;
    }

    /**
     * 开启加载任务
     */
    private void loadDetail() {
        // Asynchronous; the response is handled by FeedDetailCallback, not here.
        ZhenZhenAPiService.getZhenzhenApi().getDongtaiDetail(dongtaiId).enqueue(new FeedDetailCallback(this));
    }

    /**
     * Inflates the stub at most once, then finds the holder by id and returns early if it is
     * absent, which leaves videoController unchanged. Otherwise it takes the shared controller,
     * attaches its media view into the holder and installs a new full-screen listener. It is
     * called from onCreate and from initVideoView.
     */
    private void initVideoHolder() {
        if (topVideoHolder == null && videoStub == null) {
            videoStub = (ViewStub) findViewById(R.id.kv);
            if (videoStub != null) {
                videoStub.inflate();
            }
        }
        // The holder is looked up whether or not the stub was inflated during this call.
        topVideoHolder = (FrameLayout) findViewById(com.ss.android.im.R.id.top_video_holder);
        if (topVideoHolder == null) {
            return;
        }

        checkTopVideoHolder();
        videoController = VideoControllerProxy.getInstance().getController();
        if (videoController != null) {
            videoController.initMediaView(this, topVideoHolder, true, null);
        }

        // The listener is created on every call, but it is handed to the controller only when one
        // exists.
        fullscreenController = new VideoFullscreenListener(this);

        if (videoController != null) {
            videoController.setFullScreenListener(fullscreenController);
        }
    }

    private void checkTopVideoHolder() {
        if (topVideoHolder == null) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When this was the only activity in its task and is closed, not recreated, a main screen
        // is opened so closing the detail does not leave the app with nothing. Logged-in users go
        // to the main activity; others go to the splash.
        if (isTaskRoot() && isFinishing()) {
            if (AccountManager2.getInstance().isLogin()) {
                Intent mainIntent = AppData
                        .getInstance()
                        .getMainActivityIntent();
                // CLEAR_TASK together with NEW_TASK starts the main activity in a fresh task,
                // replacing whatever the task still held.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
            } else {
                AppNavigator.getInstance().openSplash(this);
            }
        }
    }

}
