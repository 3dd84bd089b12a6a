/*
 * Presenter for one impression tab. It combines three child presenters, for user selection, the
 * paged list and publishing, added as interactors in that order, and forwards list, video and
 * publish calls to them. setTabActive, onPause and onResume together time how long the tab is
 * shown, log enter and stay events, and pause or resume the playback controller. onActivityResult
 * handles a friend picked for a mention and a privacy change on an item, and it updates the loaded
 * list in place. Attaching the view also registers for EventBus messages, so a comment edit event
 * releases feed video.
 */
package com.ss.android.article.lite.zhenzhen.impression.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.frameworks.base.mvp.BasePresenter;
import com.bytedance.frameworks.base.mvp.MvpView;
import com.ss.android.article.lite.zhenzhen.data.CommentEditEvent;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.impression.HeaderFooterAdapter;
import com.ss.android.article.lite.zhenzhen.impression.adapter.VideoPlaybackController;
import com.ss.android.article.lite.zhenzhen.impression.list.view.ImpressionTabView;
import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.common.event.EventTracker;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;

import java.util.List;

public abstract class ImpressionTab extends BasePresenter implements ImpressionTabMvpView<ImpressionTabView> {
    private DongtaiListPresenter listPresenter;
    private ImpressionPublishPresenter publishPresenter;
    private ImpressionUserPresenter userPresenter;
    /**
     * Enter and stay times are logged, and offscreen checks run, only while this is true.
     */
    private boolean tabActive = false;
    /**
     * Wall-clock milliseconds of the last enter or resume; recordStayTime subtracts it from the
     * current time.
     */
    private long enterTime = 0;

    public ImpressionTab(Context context, long userId) {
        super(context);

        userPresenter = new ImpressionUserPresenter(context);
        addInteractor(userPresenter);
        // createListPresenter is abstract and is called from this constructor. Subclass overrides
        // must therefore use their arguments rather than subclass fields, which are not yet
        // assigned.
        listPresenter = createListPresenter(context, userId);
        addInteractor(listPresenter);
        publishPresenter = new ImpressionPublishPresenter(context);
        addInteractor(publishPresenter);
    }

    private void recordStayTime() {
        long duration = System.currentTimeMillis() - enterTime;
        EventTracker.onEvent("stay_tab", new JsonBuilder().put("tab_name", getTabName()).put("stay_time", Long.valueOf(duration)).build());
    }

    private void recordEnterTime() {
        enterTime = System.currentTimeMillis();
        EventTracker.onEvent("enter_tab", new JsonBuilder().put("tab_name", getTabName()).build());
    }

    abstract DongtaiListPresenter createListPresenter(Context context, long userId);

    abstract String getTabName();

    public void onPageSelected(int position) {
    }

    public void onUserSelected(User user) {
        userPresenter.onUserSelected(user);
    }

    public void attachTabView(final ImpressionTabView view) {
        super.attachView(view);
        EventBus.register(this);
    }

    public void syncVideoPosition(boolean reDock) {
        listPresenter.syncVideoPosition(reDock);
    }

    @Override
    public void attachView(MvpView mvpView) {
        attachTabView((ImpressionTabView) mvpView);
    }

    public void onTabStart() {
    }

    public void pauseOrReleaseVideo(boolean pause) {
        listPresenter.pauseOrReleaseVideo(pause);
    }

    public HeaderFooterAdapter getAdapterWrapper() {
        return listPresenter.getWrapperAdapter();
    }

    /**
     * Acts only on a change, so repeated calls with the same value do not log twice. Example:
     * false to true stamps enterTime and resumes playback, and true to false logs the stay time
     * since then and pauses.
     */
    public void setTabActive(boolean active) {
        if (tabActive != active) {
            tabActive = active;
            if (tabActive) {
                recordEnterTime();
                getPlayController().resume();
            } else {
                recordStayTime();
                getPlayController().pause();
            }
        }
    }

    public void refreshList() {
        listPresenter.refresh();
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.unregister(this);
    }

    public List<DongtaiBean> getDongtaiList() {
        return listPresenter.getDongtaiList();
    }

    public void loadMore() {
        listPresenter.loadMore();
    }

    public VideoPlaybackController getPlayController() {
        return listPresenter.getPlayController();
    }

    /**
     * Does nothing while the tab is inactive.
     */
    public void checkVideoOffscreen() {
        if (tabActive) {
            listPresenter.stopVideoIfOffscreen();
        }
    }

    public View getPublishView() {
        return publishPresenter.getPublishView();
    }

    public String getAdapterName() {
        return listPresenter.getAdapterName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1234 with result 1235 carries the chosen user under "user_result_key". The
        // choice is logged as a mention success and passed to the user presenter. Other result
        // codes for 1234 are ignored.
        switch (requestCode) {
            case 1234: {
                if (null != data) {
                    User user = (User) data.getSerializableExtra("user_result_key");
                    if (resultCode == 1235) {
                        JsonBuilder builder = new JsonBuilder();
                        builder.put("at_position", "click_character").put("at_mode", "click_charater").put("choose_type", "click_friend");
                        EventTracker.onEvent("at_success", builder.build());

                        onUserSelected(user);
                    }
                }
                break;
            }
        }


        // For request 10 with RESULT_OK, the new privacy value (default 0) is sent for the item
        // id. Every loaded bean with that id gets the same value, so the list reflects the change
        // without reloading.
        if (resultCode == Activity.RESULT_OK && requestCode == 10 && null != data) {
            int privacy = data.getIntExtra("privacy", 0);
            long dongtai_id = data.getLongExtra("dongtai", 0);
            ZhenzhenFriendApi.editPrivacy2(dongtai_id, privacy);
            if (getDongtaiList() != null) {
                for (DongtaiBean dongtaiBean : getDongtaiList()) {
                    if (dongtaiBean.dongtai_id == dongtai_id) {
                        dongtaiBean.privacy_status = privacy;
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscriber
    public void onCommentEditEvent(CommentEditEvent commentEditEvent) {
        pauseOrReleaseVideo(false);
    }

    @Override
    public void onCreate(Bundle savedInstance, Bundle persistentState) {
        super.onCreate(savedInstance, persistentState);

        // Always logs the automatic refresh under category "impression", whatever the subclass tab
        // name is.
        EventTracker.onEvent("category_refresh", new JsonBuilder().put("category_name", "impression").put("refresh_type", "auto").build());
        publishPresenter.initPublishView();
        publishPresenter.registerUploadCallback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listPresenter.getPlayController().registerGroup();
        publishPresenter.releasePublishView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the tab is showing, pause the feed video and close the current stay period.
        // onResume starts a new period by restamping enterTime, without logging another enter
        // event.
        if (tabActive) {
            listPresenter.pauseOrReleaseVideo(true);
            recordStayTime();
        }
        // The play controller is paused whether or not the tab is active.
        listPresenter.getPlayController().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tabActive) {
            enterTime = System.currentTimeMillis();
        }
        listPresenter.getPlayController().resume();
    }
}
