/*
 * Settings screen that sends taps on its rows to phone binding, feedback, impression contribution,
 * the user agreement page, update checks and a logout confirmation dialog, and logs a tracking
 * event for most of them. The activity is also the update callback. UpdateHelper is created in
 * onCreate, and both onResume and onUpdateStatusChanged recompute the "new" badge from
 * UpdateManager. A block of release info with account, device, city and version details is filled
 * in once per activity: either at creation on a debug channel, or after five quick taps on the
 * tv_setting row. releaseInfoShown, clickCount and lastClickTime keep that state between taps.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.account.AccountConfig;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.update.UpdateHelper;
import com.ss.android.article.base.ui.TagView;
import com.ss.android.article.base.utils.DebugUtils;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.friends.InviteView;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.R;
import com.ss.android.newmedia.activity.browser.BrowserActivity;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.newmedia.im.IMDepend2;
import com.ss.android.update.UpdateManager;

import org.json.JSONObject;

public class ZZSettingActivty extends BaseActivity implements UpdateHelper.Callback {

    /**
     * Created in onCreate; checkUpdate dereferences it, so update clicks rely on onCreate having
     * run first.
     */
    UpdateHelper updateHelper;

    @BindView(R.id.btn_back)
    ImageView mBtnBack;

    @BindView(com.ss.android.quanquan.R.id.tv_bind_phone)
    TextView mTvBindPhone;

    @BindView(com.ss.android.quanquan.R.id.tv_ugc_tag)
    TextView mTvUgcTag;

    @BindView(com.ss.android.quanquan.R.id.tv_feedback)
    TextView mTvFeedback;

    @BindView(com.ss.android.quanquan.R.id.iv_update_tag)
    TagView mUpdateTag;

    @BindView(com.ss.android.quanquan.R.id.tv_note)
    TextView mTvNote;

    @BindView(com.ss.android.quanquan.R.id.tv_update)
    TextView mTvUpdate;

    @BindView(R.id.divider1)
    View mDivider1;

    @BindView(com.ss.android.quanquan.R.id.tv_inviate_desc)
    TextView mTvInviteDes;

    @BindView(com.ss.android.quanquan.R.id.iv_inviate_friend)
    InviteView mInviteFriendView;

    @BindView(com.ss.android.quanquan.R.id.tv_logout)
    TextView mTvLogout;

    @BindView(com.ss.android.quanquan.R.id.tv_update_version)
    TextView mTvVersion;

    @BindView(com.ss.android.quanquan.R.id.tv_setting)
    TextView mTvSetting;

    @BindView(com.ss.android.quanquan.R.id.tv_release_info)
    TextView mReleaseInfo;

    /**
     * Taken once when the activity object is built; buildDebugInfo still checks it for null before
     * use.
     */
    AppContext app = AppContext.getInstance();

    /**
     * Becomes true once the release info has been written; after that, taps on tv_setting outside
     * a debug channel do nothing.
     */
    boolean releaseInfoShown = false;

    @OnClick({R.id.btn_back, com.ss.android.quanquan.R.id.tv_bind_phone, com.ss.android.quanquan.R.id.tv_ugc_tag,
            com.ss.android.quanquan.R.id.tv_feedback, com.ss.android.quanquan.R.id.tv_note,
            com.ss.android.quanquan.R.id.tv_update, com.ss.android.quanquan.R.id.tv_logout})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; the cases match the ids listed in @OnClick, and an
        // unmatched id falls through with no action.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case com.ss.android.quanquan.R.id.tv_bind_phone:
                EventTracker.trackEvent("click_bind_phone", (JSONObject) null);
                // If the mobile platform already reports a login, only a toast is shown; otherwise
                // the phone-verification login flow opens.
                if(AccountManager2.getInstance().getMobilePlatform().mLogin){
                    ToastUtils.showToast(this,"你已经绑定手机号");
                }else {
                    AppNavigator.getInstance().openPhoneVerifyLogin(this);
                }
                break;
            case com.ss.android.quanquan.R.id.tv_ugc_tag:
                EventTracker.trackEvent("click_offer_impression", (JSONObject) null);
                AppNavigator.getInstance().openContributeImpression(this);
                break;
            case com.ss.android.quanquan.R.id.tv_feedback:
                EventTracker.trackEvent("click_feedback", (JSONObject) null);
                AppNavigator.getInstance().openFeedback(this);
                break;
            case com.ss.android.quanquan.R.id.tv_note:
                // Opens the user agreement in BrowserActivity, passing the page title and the
                // use_swipe flag as extras.
                Intent intent = new Intent(this, BrowserActivity.class);
                intent.setData(Uri.parse("http://m.agreement.example/biu/user_agreement"));
                intent.putExtra("use_swipe", true);
                intent.putExtra("title", getString(R.string.user_agreement_title));
                startActivity(intent);
                break;
            case com.ss.android.quanquan.R.id.tv_update:
                checkUpdate();
                break;
            case com.ss.android.quanquan.R.id.tv_logout:
                // No logout happens here; this only asks for confirmation, and the positive
                // button's listener receives this activity. The cancel button gets a null
                // listener.
                AlertDialogs.DialogBuilder dialogBuilder = AccountConfig.getInstance().createDialogBuilder(this);
                dialogBuilder.setMessage(R.string.ss_logout_long_tip);
                dialogBuilder.setTitle(R.string.ss_logout_confirm);
                dialogBuilder.setPositiveButton(R.string.ss_logout_confirm1, new ZZSettingDialogClickListener(this));
                dialogBuilder.setNegativeButton(R.string.cancel, null);
                dialogBuilder.create().show();
                EventTracker.trackEvent("click_login_out", (JSONObject) null);

                break;
        }
    }


    /**
     * Required by UpdateHelper.Callback; nothing is done when a check finishes, because the badge
     * is refreshed through onUpdateStatusChanged and onResume.
     */
    @Override
    public void onUpdateCheckDone() {
    }

    /**
     * Number of consecutive quick taps on tv_setting; it resets to 1 after a gap of 1000 ms or
     * more.
     */
    private int clickCount = 0;

    /**
     * Time of the previous tap in milliseconds; 0 means no tap yet, so the first tap counts
     * without a time check.
     */
    private long lastClickTime = 0;

    @OnClick(com.ss.android.quanquan.R.id.tv_setting)
    public void onClickSetting(){

        // On a debug channel the info is already shown from onCreate, so the tap opens the
        // invite-friends page instead.
        if(DebugUtils.isDebugChannel(this)){
            AppNavigator.getInstance().openInviteFriends(this, "setting");
        } else if(!releaseInfoShown){
            // five taps, each within a second of the last, reveal the debug info
            long now = System.currentTimeMillis();
            // Example: taps at t, t+300, t+700, t+1100 and t+1500 ms give counts 1 to 5 and reveal
            // the info on the fifth; a pause of 1000 ms or more before any tap drops the count
            // back to 1.
            if(now - lastClickTime < 1000  || lastClickTime == 0){
                clickCount ++;
            } else {
                clickCount = 1;
            }
            if(clickCount >= 5){
                String releaseInfo = buildDebugInfo();
                mReleaseInfo.setText(releaseInfo);
                releaseInfoShown = true;
            }

            // Updated on every tap, so the 1000 ms window is measured from the previous tap, not
            // from the first.
            lastClickTime = now;
        }


    }


    @Override
    public void onUpdateStatusChanged() {
        // As the UpdateHelper.Callback hook, this keeps the badge in step with the update state
        // without waiting for onResume.
        refreshUpdateTag();

    }

    /**
     * Builds the multi-line debug text: the app's release info, followed by one "key: value" line
     * each for uid, device_id, user_city, current_city, manifest_version and api_version. Returns
     * null when app or its release info is null, and callers pass that result straight to setText.
     */
    String buildDebugInfo(){
        if(app != null && app.getReleaseInfo() != null){
            String releaseInfo = app.getReleaseInfo();
            releaseInfo += "\nuid" + ": " + AccountManager2.getInstance().getUserId();
            releaseInfo += "\ndevice_id" + ": " + AppLog.getDeviceId();
            releaseInfo += "\n" + "user_city" + ": " + app.getUserCity();
            releaseInfo += "\n" + "current_city" + ": " + app.getCurrentCity();
            releaseInfo += "\n" + "manifest_version" + ": " + app.getAppInfo().getManifestVersion();
            releaseInfo += "\n" + "api_version" + ": " + app.getAppInfo().getVersionCode();
            return releaseInfo;
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is passed for all three arguments, one of them being its role as the
        // UpdateHelper.Callback.
        updateHelper = new UpdateHelper(this, this, this);

        // mTvVersion is used right after super.onCreate, so views must already be bound by then;
        // an empty version name is shown as 1.0.
        String versionName = app.getAppInfo().getVersionName();
        if (StringUtils.isEmpty(versionName)) {
            versionName = "1.0";
        }
        mTvVersion.setText(versionName);

        // Debug channels see the release info at once, and releaseInfoShown keeps onClickSetting
        // from rebuilding it.
        if(DebugUtils.isDebugChannel(this)){
            String releaseInfo = buildDebugInfo();
            mReleaseInfo.setText(releaseInfo);
            releaseInfoShown = true;
        }

    }

    void checkUpdate() {
        updateHelper.checkUpdate();
    }


    private void refreshUpdateTag() {
        // Skips view updates once the activity is destroyed, since this also runs from the update
        // callback.
        if (isDestroyed()) {
            return;
        }

        UpdateManager updateManager = UpdateManager.getInstance();
        // A null UpdateManager instance counts as no update; in that case the badge is hidden with
        // GONE, so it takes no layout space.
        if (updateManager != null && updateManager.hasUpdate()) {
            mUpdateTag.setDrawText("new");
            mUpdateTag.setVisibility(View.VISIBLE);
        } else {
            mUpdateTag.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        refreshUpdateTag();
    }

    @Override
    protected int getLayout() {
        return com.ss.android.quanquan.R.layout.activity_zz_setting;
    }

    /**
     * With no network, this shows an error toast and returns without logging out. Otherwise it
     * records the events, calls UserInfoManager.logout(), and then notifies the IM module only
     * when both the IM dependency and the IM client service resolve to non-null.
     */
    protected void logout(){
        if (!NetworkInfoUtils.isNetworkAvailable(this)) {
            DimensionUtils.showToastWithIcon(this, R.drawable.close_popup_textpage, R.string.ss_error_no_connections);
            return;
        }

        EventLogger.onEvent(this, "xiangping", null);
        EventTracker.trackEvent("click_login_out", (JSONObject) null);

        UserInfoManager.getInstance().logout();

        IMDepend2 imDepend = DependLocator.getOrLoad(IMDepend2.class);
        IIMClient client = DependLocator.getService(IIMClient.class);

        if (imDepend != null && client != null) {
            imDepend.imLogoutNotify();
        }
    }
}
