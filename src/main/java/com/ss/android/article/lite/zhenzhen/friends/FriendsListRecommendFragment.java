/*
 * Fragment that shows recommended contacts in a ListView backed by InviteFriendsAdapter.
 * Recommendations are fetched through RecommendListCallback on creation, and again on becoming
 * visible once the stored recommendation time is at least ten minutes old. If the
 * has_upload_contacts flag is unset, a list footer lets the user start a contact upload.
 * requestContactUpload shows a loading dialog, then asks for contact permissions on Android M and
 * later or uploads at once on older versions. The result arrives as a QueryContactEvent over
 * EventBus, which is registered only between onViewCreated and onDestroyView.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.bytedance.common.utility.Logger;
import com.ss.android.account.avatar.ContactsHelper;
import com.ss.android.account.bus.event.QueryContactEvent;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.newmedia.transition.PrefsEditorProvider;
import com.ss.android.quanquan.R;

/**
 * 通讯录 推荐关注UI
 */
public class FriendsListRecommendFragment extends BaseFragment {

    @BindView(R.id.a57)
    LinearLayout mLayout;
    @BindView(com.ss.android.im.R.id.listview)
    ListView mListView;
    @BindView(R.id.a3i)
    ViewStub mVsNoFriend;
    InviteFriendsAdapter mInviteAdapter;

    private boolean mVisibleToUser;
    private Context mContext;
    private View footerView;

    /**
     * True only until the first staleness check, which consumes it.
     */
    private boolean mFirstVisit = true;

    /**
     * The first call always answers false, whatever the times. Later calls answer true when the
     * span reaches ten minutes. For example, 9 min 59 s gives day 0, hour 0 and minutes 9, so the
     * list stays fresh, while exactly 10 minutes is stale. A stored time of -1 makes the span
     * huge, so it is stale. A future timestamp gives a negative span; truncating division keeps it
     * fresh when under an hour behind and stale from an hour on.
     */
    private boolean isRecommendStale(long currentTime, long recommendTime){
        if(mFirstVisit){
            mFirstVisit = false;
            return false;
        }
        long timeSpan = currentTime - recommendTime;

        long day = timeSpan / (24 * 60 * 60 * 1000);
        long hour = (timeSpan / (60 * 60 * 1000)) % 24;
        long minutes = (timeSpan / (60 * 1000)) % (24 * 60) % 60;

        if(day!=0 || hour!=0 || minutes>=10){
            return true;
        }
        return false;
    }

    private void initAdapter(){
        mContext = getContext();
        // The adapter is built before the view exists so that onViewCreated can attach it.
        // loadRecommendList starts the first fetch at once.
        mInviteAdapter  = new InviteFriendsAdapter(mContext,"添加","已添加");
        loadRecommendList();
    }

    private void loadRecommendList(){
        ZhenZhenAPiService.getZhenzhenApi().getRecommendList()
        .enqueue(new RecommendListCallback(this));
    }

    /**
     * Created lazily on the first upload request and reused afterwards. Cancelling it goes to
     * DialogCancelListener.
     */
    DialogUtils.ZZLoadingDialog loadingDialog;

    public void requestContactUpload() {

        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getActivity());
            loadingDialog.setOnCancelListener(new DialogCancelListener(this));
        }
        loadingDialog.show();

        // Runtime permission requests exist only from Android M, and PermissionResultCallback
        // receives the answer. Older versions upload directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            PermissionManager.getInstance().requestPermissions(getActivity(), new String[]{
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS
            }, new PermissionResultCallback(this));
        } else {
            ContactsHelper.uploadContacts(getContext(), false);
        }
    }

    public void showNoFriendView() {
        // A ViewStub can be inflated only once, so a second call here fails.
        mVsNoFriend.inflate();
    }

    @Override
    protected int getLayout() {
        return R.layout.gc;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapter();
    }

    @Subscriber
    public void onStartInputEvent(QueryContactEvent event) {
        if (!event.success) {
            if (Logger.debug()) {
                Toast.makeText(getContext(), "通讯录上传失败\nTODO: 是否重试? " + "@Mingzhe", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Persisting the flag stops onViewCreated from adding the upload footer to later
            // views.
            PrefsEditorProvider.get(getContext(), "has_upload_contacts").putBoolean("has_upload_contacts", true);
            mListView.removeFooterView(footerView);
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.register(this);
        // init list view
        mListView.setAdapter(mInviteAdapter);
        mListView.setFocusable(false);
        mListView.setOnTouchListener(new FriendsRecommendTouchListener(this));
        mListView.setOnItemClickListener(new ListItemClickListener(this));
        // The footer is added only while the flag is unset, matching what onStartInputEvent writes
        // on success.
        boolean hasUploadContacts = PrefsEditorProvider.get(getContext(), "has_upload_contacts")
        .getBoolean("has_upload_contacts", Boolean.valueOf(false));
        if (!hasUploadContacts) {
            footerView = LayoutInflater.from(getContext())
            .inflate(R.layout.jv, mListView, false);
            footerView.findViewById(R.id.u6).setOnClickListener(new ContactUploadClickListener(this));
            mListView.addFooterView(footerView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reacts only to changes. Because the field starts false, an initial hidden call does
        // nothing, and repeated visible calls do not refetch.
        if (mVisibleToUser != isVisibleToUser) {
            mVisibleToUser = isVisibleToUser;
            if (mVisibleToUser) {
                PrefsHelper helper = PrefsHelper.getInstance();
                SharedPreferences prefs = helper.getPrefs("has_upload_contacts");
                // Read from the has_upload_contacts preferences, with -1 when the key is absent.
                long last = prefs.getLong("recommend_friemd_time", -1);
                long now = System.currentTimeMillis();
                if(isRecommendStale(now,last)){
                    loadRecommendList();
                }
            }
        }
    }
}
