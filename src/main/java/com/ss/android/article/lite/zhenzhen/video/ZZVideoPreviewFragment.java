/*
 * Shows one video sized to the screen minus the status bar and starts playing it as soon as its
 * view exists. Input arrives through setDongtai or setVideoId before the view is created.
 * onViewCreated calls tryPlay, which checks the network and then calls play, and play lazily
 * builds the controller through getVideoController. The controller's close and fullscreen
 * callbacks come back through CloseForwarder and FullscreenForwarder. Back presses reach the
 * controller first, and only then is the host activity finished.
 */
package com.ss.android.article.lite.zhenzhen.video;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.video.IMediaViewLayout;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.base.feature.video.IVideoControllerContext;
import com.ss.android.article.base.feature.video.IVideoFullscreen;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.impression.DongtaiEventParams;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.R;
import com.ss.android.video.controller.VideoController;

import java.util.EnumSet;

import org.json.JSONObject;

public class ZZVideoPreviewFragment extends BaseFragment implements IVideoControllerContext {


    @BindView(R.id.top_video_holder)
    FrameLayout mTopVideoView;

    protected IVideoController videoController;
    private String videoUrl = "";
    private String videoId = "";
    private int sourceType = 0;
    /**
     * Overwritten by each play call. For a 1080 by 1920 screen with a 63 pixel status bar, this
     * becomes 1080 by 1857.
     */
    private int videoWidth = 1000;
    private int videoHeight = 1000;
    private String extraTag = "";
    /**
     * Holds a reference back to this fragment; getVideoController registers it with the
     * controller.
     */
    private IVideoFullscreen fullscreenListener = new FullscreenForwarder(this);
    private DongtaiBean dongtai;

    private void showToast(int icon, int text) {
        // The toast is skipped once the fragment is finishing.
        if (isFinishing()) {
            return;
        }
        ToastUtils.showToastResWithIcon(getContext(), text, icon);
    }

    /**
     * Assumes dongtai, dongtai_data and video are all non-null; copies the local play URL and
     * video id that play sends.
     */
    public void setDongtai(DongtaiBean dongtai) {
        this.dongtai = dongtai;
        this.videoUrl = dongtai.dongtai_data.video.local_video_play_url;
        this.videoId = dongtai.dongtai_data.video.video_id;
    }

    /**
     * Only the id is set here, so videoUrl stays empty on this path.
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    void tryPlay(String aid) {
        // Without a network connection, only a toast is shown and playback is not retried.
        if (!NetworkInfoUtils.isNetworkAvailable(getContext())) {
            showToast(R.drawable.close_popup_textpage, R.string.network_unavailable);
        } else {
            play(aid);
        }
    }


    void play(String aid) {
        IVideoController videoController = getVideoController();
        // Null while the holder view is unbound, in which case nothing plays.
        if (videoController != null) {
            videoWidth = DimensionUtils.getScreenWidth(getContext());
            videoHeight = DimensionUtils.getScreenHeight(getContext()) - DimensionUtils.getStatusBarHeight(getContext());
            String eventParam = "";
            // Event parameters are built only for dongtai input; the id-only path sends an empty
            // string.
            if (dongtai != null) {
                eventParam = new DongtaiEventParams(dongtai).getEventParams().build().toString();
            }
            videoController.play(videoUrl, "", "", 0, new Article(0, 0, 0), videoId, sourceType, videoWidth, videoHeight,
                    null, 0, "", false, "", eventParam, new JSONObject());
        }
    }

    @Override
    protected int getLayout() {
        return com.ss.android.quanquan.R.layout.gp;
    }

    @Override
    public IVideoController getVideoController() {
        // Created once and cached. Before mTopVideoView is bound, this returns null and caches
        // nothing.
        if (null == videoController && null != mTopVideoView) {
            videoController = new VideoController(getContext(), mTopVideoView, false,
                    EnumSet.of(IMediaViewLayout.CtrlFlag.fixedSize, IMediaViewLayout.CtrlFlag.hideCloseBtn, IMediaViewLayout.CtrlFlag.alwayShowMediaView));
            videoController.setFullScreenListener(fullscreenListener);
            videoController.setOnCloseListener(closeListener);
        }
        return videoController;
    }

    @Override
    public void initVideoView() {
        // Pushes the holder down by the status bar height; assumes its layout params are
        // FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTopVideoView.getLayoutParams();
        params.setMargins(0, DimensionUtils.getStatusBarHeight(getContext()), 0, 0);
        mTopVideoView.setLayoutParams(params);
    }

    @Override
    public boolean isStreamTab() {
        return false;
    }

    final IVideoController.ICloseListener closeListener = new CloseForwarder(this);

    @Override
    public boolean onBackPressed() {
        // If the controller consumes the press, the method returns false and the activity is not
        // finished.
        if (videoController != null && videoController.backPress(getActivity())) {
            return false;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        return super.onBackPressed();
    }

    /**
     * Package-private so that FullscreenForwarder can relay to it; when it is null, fullscreen
     * changes stop there.
     */
    IVideoFullscreen externalFullscreen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Playback starts immediately, so setDongtai or setVideoId must already have run.
        tryPlay("");
    }
}
