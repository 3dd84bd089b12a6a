/*
 * Shows the friends tab: a list whose header is a recommended-friends view, whose rows come from
 * an invite adapter, and which has an optional contacts-upload footer. The adapter is built and
 * the recommend request sent in onCreate; the header, footer, observers and event-bus subscription
 * are set up in onViewCreated and released in onDestroyView. Tab visibility from
 * setUserVisibleHint, together with onPause and onResume, drives the enter and stay-time tracking
 * events. It also refetches the recommend list once at least ten minutes have passed since the
 * time stored in prefs. Contacts upload shows a loading dialog, which is dismissed when the
 * QueryContactEvent result arrives on the bus.
 */
package com.ss.android.article.lite.zhenzhen;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.ss.android.account.avatar.ContactsHelper;
import com.ss.android.account.bus.event.QueryContactEvent;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.data.CountNumberBean;
import com.ss.android.article.lite.zhenzhen.data.UpdateNumberEvent;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.friends.InviteFriendsAdapter;
import com.ss.android.article.lite.zhenzhen.friends.RecommendFriendViewHolder;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.auth.IAuthObserver;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.event.EventTracker;
import com.ss.android.im.IMDepend;
import com.ss.android.im.helper.IConversationListener;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.newmedia.transition.PrefsEditorProvider;
import com.ss.android.quanquan.R;

import java.util.List;

public class FriendsListFragment extends BaseFragment {
    /**
     * Names both the prefs file and the boolean key that records a successful contacts upload; the
     * stored recommend time is also read from this prefs file.
     */
    private static final String PREFS_KEY = "has_upload_contacts";

    @BindView(R.id.a50)
    View mFullscreenMask;

    @BindView(R.id.a51)
    View mStatusBarMask;
    @BindView(R.id.m_)
    ListView mListView;

    InviteFriendsAdapter inviteAdapter;
    private Context context;
    /**
     * Start of the current visible stretch in epoch milliseconds; reportStayTime subtracts it from
     * now.
     */
    private long enterTabTime = 0;
    /**
     * Last visibility hint seen; it starts false, so an initial hint of false is ignored by
     * setUserVisibleHint.
     */
    private boolean isUserVisible;
    /**
     * Makes the first visibility check skip the refresh, because onCreate has already requested
     * the list.
     */
    private boolean isFirstRecommendCheck = true;
    DialogUtils.ZZLoadingDialog loadingDialog;
    RecommendFriendViewHolder recommendViewHolder;
    private View recommendHeaderView;
    private View contactsFooterView;

    int scrollOffset;
    int statusBarHeight;

    final void setRecommendVisible(Boolean visible) {
        if (recommendViewHolder != null) {
            recommendViewHolder.updateChatLabel(visible);
        }
    }

    /**
     * 第一次调用时只标记非第一次并返回 false,
     * 之后距上次刷新满 10 分钟才返回 true
     *
     * @param reallyTime     当前时间
     * @param recommendTime  上一次刷新推荐列表的时间
     * @return 是否需要刷新
     */
    private boolean shouldRefreshRecommend(long reallyTime, long recommendTime) {
        // Only the first call returns false, whatever the times are.
        if (isFirstRecommendCheck) {
            isFirstRecommendCheck = false;
            return false;
        }
        // Example: a diff of 9 min 59 s gives 0 days, 0 hours and 9 minutes, so the result is
        // false. A diff of 1 h 5 min gives hours 1, so it is true. A stored time of -1, meaning
        // none was saved, gives a huge diff and so true.
        long diff = reallyTime - recommendTime;
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = diff / (1000 * 60 * 60) - (days * 24);
        long minutes = diff / (1000 * 60) - (days * 24 * 60) - (hours * 60);
        return (days != 0 || hours != 0 || minutes >= 10);
    }

    private void initInviteAdapter() {
        context = getContext();

        inviteAdapter = new InviteFriendsAdapter(context, "添加", "已添加");
        loadRecommendList();
    }

    private void loadRecommendList() {
        // The result is handled asynchronously by FriendsRecommendCallback, which holds this
        // fragment.
        ZhenZhenAPiService.getZhenzhenApi().getRecommendList().enqueue(new FriendsRecommendCallback(this));
    }

    final void updateRecommendView() {

        // The callback can arrive after the view is gone, so the header is touched only while the
        // view is valid.
        if (!isViewValid()) return;
        if (recommendViewHolder != null) {
            recommendViewHolder.refreshMessageBadge();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.gb;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInviteAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the subscription and auth observer that onViewCreated registered, so each view
        // lifetime has one matching pair.
        EventBus.unregister(this);
        IMClient.unRegisterObserver(IAuthObserver.class, authObserver);
    }

    private void reportStayTime() {
        // Measures from enterTabTime, which reportEnterTab or onResume set.
        long stayTime = System.currentTimeMillis() - enterTabTime;
        EventTracker.onEvent("stay_tab",
                new JsonBuilder()
                        .put("tab_name",
                                "friend_list")
                        .put("stay_time", stayTime)
                        .build());
    }

    private void reportEnterTab() {
        enterTabTime = System.currentTimeMillis();
        EventTracker.onEvent("enter_tab",
                new JsonBuilder()
                        .put("tab_name",
                                "friend_list")
                        .build());
    }

    public void onPause() {
        super.onPause();
        // Closes the stay period when the app leaves the foreground while this tab is visible;
        // onResume restarts the clock, so time in the background is not counted.
        if (isUserVisible) {
            reportStayTime();
        }
        // The conversation listener is registered only between onResume and onPause; the helper
        // may be null, so each call checks for it.
        if (IMDepend.inst().getMessageHelper() != null)
            IMDepend.inst().getMessageHelper().unRegistConversationListener(conversationListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUserVisible) {
            // Restarts timing without sending another enter_tab event.
            enterTabTime = System.currentTimeMillis();
        }
        updateRecommendView();
        if (IMDepend.inst().getMessageHelper() != null)
            IMDepend.inst().getMessageHelper().registConversationListener(conversationListener);
    }

    public void scrollToTop() {
        EventTracker.onEvent("click_tab_to_top",
                new JsonBuilder().put("category_name",
                        "friend").build());
        if (mListView != null) {
            // 先快速滑动到第五个, 再滑动到第一个
            if (mListView.getFirstVisiblePosition() > 6) {
                mListView.smoothScrollToPosition(5);
            }
            mListView.smoothScrollToPosition(0);
        }
    }

    @Subscriber
    public void onStartInputEvent(QueryContactEvent event) {
        // On failure the footer stays and the flag is not written, so the user can try again.
        if (!event.success) {
            if (Logger.debug()) {
                Toast.makeText(getContext(), "通讯录上传失败\nTODO: 是否重试? @Haoran", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Persisting the flag stops onViewCreated from adding the footer in later views.
            PrefsEditorProvider.get(getContext(), PREFS_KEY).putBoolean(PREFS_KEY, true);
            mListView.removeFooterView(contactsFooterView);
        }
        // Closes the dialog that uploadContacts showed, whether the upload succeeded or failed.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Subscriber
    public void onUpdateNumberEvent(UpdateNumberEvent event) {
        // Applies the new counts to the badges in the header view built in onViewCreated.
        if (event != null && event.mCountNumberBean != null) {
            CountNumberBean bean = event.mCountNumberBean;
            recommendViewHolder.updateFriendBadges(recommendHeaderView, bean);
        }
    }

    public void uploadContacts() {
        // The dialog is created lazily once and reused for each later upload.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getActivity());
            loadingDialog.setOnCancelListener(new FriendsCancelListener(this));
        }
        loadingDialog.show();

        // From Android M onward contact access needs a runtime grant, so the upload goes through
        // FriendsPermissionCallback; older versions upload directly.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            PermissionManager.inst().requestPermissions(getActivity(), new String[]{
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS},
                    new FriendsPermissionCallback(this));
        } else {
            ContactsHelper.uploadContacts(getContext(), false);
        }
    }

    @Override
    protected boolean showSelfPermissionDialog() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribes the @Subscriber methods, which handle the upload result, badge counts and
        // connection events.
        EventBus.register(this);

        // add recommendViewHolder
        recommendViewHolder = new RecommendFriendViewHolder();
        recommendHeaderView = recommendViewHolder.createView(0, null, mListView);
        recommendViewHolder.bindRecommendClicks(recommendHeaderView, null);
        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView after an adapter is set.
        mListView.addHeaderView(recommendHeaderView);

        // From Lollipop onward the list sits under the status bar, so its top padding grows by the
        // bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // fit status bar
            mListView.setPadding(mListView.getPaddingLeft(),
                    mListView.getPaddingTop() + DimensionUtils.getStatusBarHeight(getContext()),
                    mListView.getPaddingRight(),
                    mListView.getPaddingBottom());
        }

        IMClient.registerObserver(IAuthObserver.class, authObserver);

        // add footer view
        if (!PrefsEditorProvider.get(getContext(), PREFS_KEY).getBoolean(PREFS_KEY, false)) {
            contactsFooterView = LayoutInflater.from(getContext()).inflate(R.layout.jv, mListView, false);
            contactsFooterView.findViewById(R.id.u6).setOnClickListener(new FriendsRefreshClickListener(this));
            mListView.addFooterView(contactsFooterView);
        }

        // reset scroll offset and measure status bar
        scrollOffset = 0;
        // Below KitKat the mask gets height 0.
        statusBarHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? DimensionUtils.getStatusBarHeight(getActivity()) : 0;

        // set height for status bar
        ViewGroup.LayoutParams layoutParams = mStatusBarMask.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mStatusBarMask.setLayoutParams(layoutParams);

        // track list scrolling
        mListView.setOnScrollListener(new FriendsScrollListener(this));

        mListView.setAdapter(inviteAdapter);
        mListView.setOnItemClickListener(new RecommendItemClickListener(this));
    }

    /**
     * Field initialisers run at construction, so this observer exists before onViewCreated
     * registers it.
     */
    private IAuthObserver authObserver = new FriendsAuthObserver(this);

    @Subscriber
    public void onWsConnectionJsonEvent(com.ss.android.newmedia.ws.event.WsConnectionJsonEvent event) {
        // Passing null hands the label update a null Boolean rather than true or false.
        setRecommendVisible(null);
    }

    private IConversationListener conversationListener = new FriendsConversationListener(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Returns early when the hint has not changed, so enter and stay events fire once per
        // transition; the badge refresh runs before the stored flag changes.
        if (isUserVisible != isVisibleToUser) {
            updateRecommendView();
        } else {
            return;
        }
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // 进到朋友页开始计时
            reportEnterTab();
            // If no time is stored, -1 is read, and shouldRefreshRecommend then sees a very large
            // gap.
            long recommendTime = PrefsHelper.getInstance().getPrefs(PREFS_KEY).getLong("recommend_friemd_time", -1);
            if (shouldRefreshRecommend(System.currentTimeMillis(), recommendTime)) {
                loadRecommendList();
            }
        } else {
            // 离开朋友页停止计时
            reportStayTime();
        }
    }
}
