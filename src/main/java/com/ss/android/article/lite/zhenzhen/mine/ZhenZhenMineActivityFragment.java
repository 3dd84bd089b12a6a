package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.helper.RefreshHelper;
import com.ss.android.article.base.ui.BaseActionDialog;
import com.ss.android.article.base.utils.DebugUtils;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.userInfoGuide2.UserInfoGuideStep1Activity;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.UserInfoCallback;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.event.EventTracker;
import com.ss.android.module.verify_applog.AppLogVerifier;
import com.ss.android.module.verify_applog.AppLogVerifyMenuDialog;
import com.ss.android.newmedia.MediaAppData;
import com.ss.android.quanquan.R;

public class ZhenZhenMineActivityFragment extends BaseFragment implements RefreshHelper.Callback, UserInfoCallback, MediaAppData.SettingsListener {
	@BindView(R.id.a5e)
	FrameLayout mTitleBarBg;
	@BindView(R.id.l3)
	ImageView mBackBtn;
	@BindView(com.ss.android.im.R.id.scroll_view)
	NestedScrollView mScrollView;
	@BindView(R.id.oz)
	TextView mReleaseInfo;
	@BindView(R.id.a7a)
	TextView mCopyright;
	@BindView(R.id.a6y)
	View mDebugLayout;
	@BindView(R.id.a79)
	EditText mToolkitEt;

	/**
	 * Taken from the application singleton when the fragment is constructed. The host override,
	 * the settings listener and the release info all go through it.
	 */
	AppContext appData = AppContext.getInstance();
	/**
	 * Created in onViewCreated with this fragment passed for both of its listener arguments; it is
	 * null before that.
	 */
	RefreshHelper feature;

	/**
	 * This default is kept whenever the app info reports an empty version name.
	 */
	String versionName = "1.0";

	/**
	 * Set to true in onViewCreated when the app runs in debug mode; this class never resets it to
	 * false.
	 */
	boolean debugMode = false;

	/**
	 * Wall-clock start of the current visit, in milliseconds. It is written in onResume and read
	 * by reportStayTime, and stays 0 until the first resume.
	 */
	private long stayStartTime = 0;

	private View.OnClickListener copyrightClickListener = new ReleaseInfoClickListener(this);

	@Override
	protected int getLayout() {
		return R.layout.gq;
	}

	// The host is always stored with port 10304
	@OnTextChanged(com.ss.android.im.R.id.host)
	void onHostInput(CharSequence text) {
		if (!TextUtils.isEmpty(text)) {
			// Stripping the port first keeps the suffix single. For example, typing abc:10304
			// gives abc, which is stored as abc:10304 rather than abc:10304:10304. Because this
			// runs on every text change, partial input is stored as well.
			String host = text.toString().replaceAll(":10304", "");
			appData.setHost(host + ":10304");
		}
	}

	@OnClick(R.id.a72)
	void gotoFriendProfile(View view) {
		// Opens a group by a fixed, hard-coded id with an empty name, not one taken from user
		// data.
		AppNavigator.getInstance().openGroupWithName(getActivity(), 1L, "");
	}

	@OnClick(R.id.a75)
	void chatWithYuchen(View view) {
		// Opens a group by a fixed, hard-coded id.
		AppNavigator.getInstance().openGroup(getActivity(), 76732110595L);
	}

	@OnClick(R.id.a76)
	void annonymousChat(View view) {
	}

	@OnClick(R.id.a70)
	void sendPost(View view) {
		AppNavigator.getInstance().publishTextPost(getActivity(), "mine", "mine");
	}

	@OnClick(R.id.a71)
	void phoneVerify(View view) {
		AppNavigator.getInstance().openPhoneVerifyLogin(getActivity());
	}

	@OnClick(R.id.a6z)
	void gotoMicroProgramPage(View view) {
		AppNavigator.getInstance().openAppList(getContext());
	}

	@OnClick(R.id.a78)
	void eventVerify(View view) {
		String user = mToolkitEt.getText().toString();
		// An empty field shows a toast and stops here, so the verifier is never configured without
		// a user.
		if (TextUtils.isEmpty(user)) {
			Toast.makeText(getActivity(), "请输入有效用户名", Toast.LENGTH_LONG).show();
			return;
		}

		// Configures the verifier with the app id from the app config, an empty string and true.
		// It then stores the user and opens the config dialog; onViewCreated reads the stored user
		// back into mToolkitEt.
		AppLogVerifier.configure(String.valueOf(AppContext.getInstance().getAppConfig().getAid()), "", true);
		AppLogVerifier.setUser((Context) getActivity(), user);
		AppLogVerifier.showConfigDialog(getActivity(), user);
		Toast.makeText(getActivity(), "Applog verify已启动，用户名 " + user, Toast.LENGTH_LONG).show();
	}

	@OnClick(R.id.a7_)
	void eventVerifyCase(View view) {
		AppLogVerifyMenuDialog dialog = new AppLogVerifyMenuDialog(getActivity());
		dialog.show();
	}

	@OnClick(R.id.a73)
	void gotoUserInfoGuidePage(View view) {
		Intent intent = new Intent(getActivity(), UserInfoGuideStep1Activity.class);
		// The extra_debug flag set to true travels with the intent to UserInfoGuideStep1Activity.
		intent.putExtra("extra_debug", true);
		getActivity().startActivity(intent);
	}

	@OnClick(R.id.a74)
	void gotoIM(View view) {
		final BaseActionDialog.DisplayMode mode = BaseActionDialog.DisplayMode.ZZ_SHARE;
		// Opens the action dialog in ZZ_SHARE mode with ShareToastListener bound to this fragment,
		// passing 0, an empty string and null for the remaining arguments.
		final BaseActionDialog dialog = new BaseActionDialog(getActivity(), new ShareToastListener(this), 0, "", mode, null);
		dialog.show();
	}

	@Override
	public void onLoginChanged() {

	}

	private void loadData() {

	}

	private void showUserInfo(UserInfo info) {

	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
		// Visibility is checked again on every resume, so a change to debug mode made elsewhere
		// shows up when the user returns to the tab.
		if (DebugUtils.isDebugMode(getActivity())) {
			mDebugLayout.setVisibility(View.VISIBLE);
		} else {
			mDebugLayout.setVisibility(View.GONE);
		}

		// Stamped last so that the timer starts after the resume work; reportStayTime measures
		// from this value.
		stayStartTime = System.currentTimeMillis();
	}

	@Override
	public void onPause() {
		super.onPause();
		reportStayTime();
	}

	private void reportStayTime() {
		// Example: resumed at 1000 ms and paused at 6500 ms, this reports stay_time 5500 under
		// tab_name mine.
		long stay = System.currentTimeMillis() - stayStartTime;
		EventTracker.sendEvent("stay_tab",
				new JsonBuilder()
						.put("tab_name", "mine")
						.put("stay_time", stay)
						.build());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (appData != null) {
			// Removing both listeners added in onViewCreated keeps user-info and settings
			// callbacks from reaching this fragment after it is destroyed.
			appData.removeSettingsListener(this);
		}
		UserInfoManager.getInstance().removeListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Sent each time the view is created, while stay_tab is sent on each pause.
		reportEnterTab();

		mBackBtn.setOnClickListener(new BackPressClickListener(this));

		// 52 dp converted to pixels for the screen density, roughly 156 px at density 3, and
		// handed to TitleBarAlphaListener as its scroll distance.
		float distance = DimensionUtils.dip2px(getContext(), 52);
		mScrollView.setOnScrollChangeListener(new TitleBarAlphaListener(this, distance));

		// Shows the cached info first, then registers and fetches. Registering before
		// fetchUserInfo lets the fetched result reach onUserInfoLoaded.
		showUserInfo(UserInfoManager.getInstance().getUserInfo());
		UserInfoManager.getInstance().addListener(this);
		UserInfoManager.getInstance().fetchUserInfo(false);

		appData.addSettingsListener(this);
		feature = new RefreshHelper(getActivity(), this, this);

		versionName = appData.getAppInfo().getVersionName();
		// An empty version name falls back to 1.0.
		if (StringUtils.isEmpty(versionName)) {
			versionName = "1.0";
		}

		String releaseInfo = appData.getReleaseInfo();
		// In debug mode the plain release info is replaced by buildDebugInfo. That method returns
		// null when no release info exists, which leaves the text view empty.
		if (DebugUtils.isDebugMode(getActivity().getApplicationContext())) {
			releaseInfo = buildDebugInfo();
			debugMode = true;
		}
		mReleaseInfo.setText(releaseInfo);

		mCopyright.setOnClickListener(copyrightClickListener);

		// Prefills the field with the user stored by eventVerify, or with an empty string when
		// none is stored.
		mToolkitEt.setText(AppLogVerifier.getUser(getActivity()) == null ? "" : AppLogVerifier.getUser(getActivity()));
	}

	// Release info followed by account, device and version details
	String buildDebugInfo() {
		// Stays null, and is returned as null, when appData or its release info is null. Otherwise
		// each detail is appended on its own line, as in release, then uid: 42, then device_id and
		// so on.
		String release = null;
		if (appData != null && appData.getReleaseInfo() != null) {
			release = appData.getReleaseInfo();
			release += "\nuid: " + AccountManager2.getInstance().getUserId();
			release += "\ndevice_id: " + AppLog.getDeviceId();
			release += "\nuser_city: " + appData.getUserCity();
			release += "\ncurrent_city: " + appData.getCurrentCity();
			release += "\nmanifest_version: " + appData.getAppInfo().getManifestVersion();
			release += "\napi_version: " + appData.getAppInfo().getVersionCode();
		}

		return release;
	}

	@Override
	public void onRefreshRequested() {
		loadData();
	}

	@Override
	public void onUserInfoLoaded(UserInfo info) {
		// isViewValid skips updates that arrive after the view is gone.
		if (isViewValid()) {
			showUserInfo(info);
		}
	}

	@Override
	public void onSettingsChanged() {
		// Same guard as onUserInfoLoaded: a settings change after the view is gone does not
		// reload.
		if (isViewValid()) {
			loadData();
		}
	}

	private void reportEnterTab() {
		EventTracker.sendEvent("enter_tab", new JsonBuilder().put("tab_name", "mine").build());
	}
}
