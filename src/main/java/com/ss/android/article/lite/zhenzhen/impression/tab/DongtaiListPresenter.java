/*
 * Base presenter for a paged feed of DongtaiBean items shown in an ImpressionListView. onCreate
 * builds the helper, playback controller, PagedList and adapter, and it must run before refresh or
 * loadMore, which read pagedList and wrapperAdapter. Subclasses choose the request, the adapter
 * and the tab name. refresh and loadMore enqueue that request with RefreshCallback or
 * LoadMoreCallback, which write back into pagedList and into dongtaiList, the same list the
 * adapter was given, and then notify the wrapper adapter. The remaining methods use the visible
 * rows and the host's IVideoController to decide whether feed video keeps playing.
 */
package com.ss.android.article.lite.zhenzhen.impression.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.base.feature.video.IVideoControllerContext;
import com.ss.android.article.lite.zhenzhen.tracking.ZhenzhenImpressionHelper;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.impression.VideoAdapterDelegate;
import com.ss.android.article.lite.zhenzhen.impression.HeaderFooterAdapter;
import com.ss.android.article.lite.zhenzhen.impression.adapter.ImpressionAdapter;
import com.ss.android.article.lite.zhenzhen.impression.adapter.PagedList;
import com.ss.android.article.lite.zhenzhen.impression.adapter.VideoPlaybackController;
import com.ss.android.article.lite.zhenzhen.impression.list.view.ImpressionListView;
import com.ss.android.common.event.EventTracker;

import java.util.ArrayList;
import java.util.List;

public abstract class DongtaiListPresenter extends MvpPresenter<ImpressionListView> {
    /**
     * Holds the paging cursor and hasMore state. The callbacks reset it on refresh and append to
     * it on load more.
     */
    PagedList<DongtaiBean> pagedList;
    /**
     * Handed to the adapter in onCreate, so the callbacks change this instance in place with clear
     * and addAll; replacing it would leave the adapter showing the old list.
     */
    List<DongtaiBean> dongtaiList = new ArrayList<DongtaiBean>();
    HeaderFooterAdapter wrapperAdapter;
    private ImpressionAdapter adapter;
    private ZhenzhenImpressionHelper dataSource;
    private VideoPlaybackController playController;
    private boolean hasData = true;

    public DongtaiListPresenter(Context context) {
        super(context);
    }

    // Adds a placeholder item when the list is empty or only holds a single item of type 2004.
    List<DongtaiBean> prepareDisplayList(List<DongtaiBean> rawList) {
        List<DongtaiBean> newDataList = rawList;

        // Example: a null or empty list gets a new one-item list holding a 2005 placeholder. A
        // list of exactly one 2004 item has that item flagged to circle and a 2006 placeholder
        // appended. Any other list is returned as is, with its first item's circle flag cleared.
        // Both placeholder cases also drop the header and tell the view there is no data.
        if (rawList == null || rawList.size() == 0 || (rawList.size() == 1 && rawList.get(0).dongtai_type == 2004)) {
            wrapperAdapter.setHeaderView(null);
            hasData = false;
            getMvpView().setHasData(hasData);
            DongtaiBean placeHolder = new DongtaiBean();
            if (rawList == null || rawList.size() == 0) {
                placeHolder.dongtai_type = 2005;
                newDataList = new ArrayList<>(1);
                newDataList.add(placeHolder);
            } else if (rawList.size() == 1 && rawList.get(0).dongtai_type == 2004) {
                rawList.get(0).isShouldCircle = true;
                placeHolder.dongtai_type = 2006;
                // newDataList is rawList on this branch, so the placeholder is appended to the
                // caller's list itself.
                newDataList.add(placeHolder);
            }
        } else {
            hasData = true;
            // Index 0 exists because this branch only runs for a non-empty list.
            newDataList.get(0).isShouldCircle = false;
            getMvpView().setHasData(hasData);
        }
        return newDataList;
    }

    /**
     * Walks the attached child views in order, skips those before startIndex, stops at the first
     * one past endIndex, and returns true as soon as a video holder in range agrees to play. If
     * startIndex exceeds endIndex the loop never runs and the result is false.
     */
    private boolean hasPlayingVideoInRange(int startIndex, int endIndex) {
        boolean hasPlaying = false;
        LinearLayoutManager layoutManager = getMvpView().getLayoutManager();
        for (int i = 0; startIndex <= endIndex && i < getMvpView().getListChildCount(); i++) {
            View view = layoutManager.getChildAt(i);
            if (view == null) {
                continue;
            }
            int position = layoutManager.getPosition(view);
            if (position < startIndex) {
                continue;
            }
            if (position > endIndex) {
                break;
            }
            Object tag = view.getTag();
            // tryPlay is called for its effect, so the first playable video in range starts and
            // later ones are not tried.
            if (tag instanceof VideoAdapterDelegate.ViewHolder && ((VideoAdapterDelegate.ViewHolder) tag).tryPlay()) {
                hasPlaying = true;
                break;
            }
        }
        return hasPlaying;
    }

    private void initPresenters() {
        dataSource = new ZhenzhenImpressionHelper();
        playController = new VideoPlaybackController(dataSource);

    }

    /**
     * Null when the context does not implement IVideoControllerContext; every caller here checks
     * for that.
     */
    private IVideoController getVideoController() {
        return getContext() instanceof IVideoControllerContext ? ((IVideoControllerContext) getContext()).getVideoController() : null;
    }

    abstract Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> fetchList(long cursor, int count);

    abstract ImpressionAdapter createAdapter(Context context, ZhenzhenImpressionHelper dataSource);

    abstract String getTabName();

    /**
     * Moves the player only when the video the app marks as current is the one this controller
     * holds, so another player's video is left alone.
     */
    public void syncVideoPosition(boolean reDock) {
        IVideoController videoController = getVideoController();
        if (videoController != null) {
            String videoId = AppContext.getInstance().getCurrentVideoId();
            if (videoId != null && StringUtils.equal(videoId, videoController.getVideoId())) {
                videoController.syncPosition(reDock);
            }
        }
    }

    public HeaderFooterAdapter getWrapperAdapter() {
        return wrapperAdapter;
    }

    /**
     * Acts only on a non-fullscreen controller whose category is "feed". pause true keeps the
     * media; false releases it.
     */
    public void pauseOrReleaseVideo(boolean pause) {
        IVideoController videoController = getVideoController();
        if (videoController != null && !videoController.isFullScreen() && !StringUtils.isEmpty(videoController.getCategory())
                && videoController.getCategory().equals("feed")) {
            if (pause) {
                videoController.pauseVideo();
            } else {
                videoController.releaseMedia();
            }
        }
    }

    /**
     * Logs a pull refresh, then requests from cursor 0. RefreshCallback replaces the list with the
     * result.
     */
    public void refresh() {
        EventTracker.onEvent("category_refresh", new JsonBuilder().put("refresh_type", "pull").put("category_name", getTabName()).build());

        fetchList(0, 1).enqueue(new RefreshCallback(this));
    }

    public List<DongtaiBean> getDongtaiList() {
        return dongtaiList;
    }

    /**
     * With no more pages it ends the load-more state at once without sending a request. Otherwise
     * it continues from the stored cursor, and LoadMoreCallback appends the page.
     */
    public void loadMore() {
        if (!pagedList.hasMore()) {
            getMvpView().onLoadMoreComplete(1L);
        } else {
            EventTracker.onEvent("category_refresh", new JsonBuilder().put("refresh_type", "load_more").put("category_name", getTabName()).build());
            fetchList(pagedList.getCursor(), 2).enqueue(new LoadMoreCallback(this));
        }
    }

    public VideoPlaybackController getPlayController() {
        return playController;
    }

    /**
     * Runs only when the adapter exists, list autoplay is enabled and the view is valid. It first
     * looks for a playable video among fully visible rows, then among partly visible ones. If none
     * will play, it releases the media when the player is visible, or when it was paused from the
     * list and is not a patch video.
     */
    public void stopVideoIfOffscreen() {
        if (wrapperAdapter != null && AppContext.getInstance().isListAutoPlayEnabled() && getMvpView() != null && getMvpView().isViewValid()) {
            LinearLayoutManager layoutManager = getMvpView().getLayoutManager();
            boolean hasPlaying = hasPlayingVideoInRange(layoutManager.findFirstCompletelyVisibleItemPosition(),
                    layoutManager.findLastCompletelyVisibleItemPosition());
            if (!hasPlaying) {
                hasPlaying = hasPlayingVideoInRange(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
            }
            if (!hasPlaying && getVideoController() != null) {
                IVideoController videoController = getVideoController();
                if (videoController.isVideoVisible() || (videoController.isPauseFromList() && !videoController.isPatchVideo())) {
                    videoController.releaseMedia();
                }
            }
        }
    }

    /**
     * Empty string until onCreate has created the adapter.
     */
    public String getAdapterName() {
        return adapter == null ? "" : adapter.getPageName();
    }

    @Override
    public void onCreate(Bundle savedInstance, Bundle persistentState) {
        super.onCreate(savedInstance, persistentState);
        // initPresenters must run before createAdapter, which receives the dataSource it creates.
        initPresenters();
        pagedList = new PagedList<>();
        adapter = createAdapter(getContext(), dataSource);
        adapter.setDataList(dongtaiList);
        wrapperAdapter = new HeaderFooterAdapter(adapter);
    }
}
