/*
 * Butter Knife binding for the mine tab fragment. The constructor looks up each required view in
 * the inflated layout and stores the seven annotated views into the fragment's fields. It also
 * attaches ten click listeners and one text watcher on the host field, each built with this
 * binding and the fragment. unbind may run only once; it clears the fragment's view fields and
 * detaches every listener, so this object no longer holds the old view tree or the fragment.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

public class ZhenZhenMineActivityFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null between construction and unbind. unbind nulls it first and uses that as its
	 * already-unbound marker.
	 */
	private ZhenZhenMineActivityFragment target;
	/**
	 * Each view reference is kept only so that unbind can detach the listener set on it.
	 */
	private View gotoImView;
	private View friendProfileView;
	private View chatUserView;
	private View sendPostView;
	private View phoneVerifyView;
	private View anonymousChatView;
	private View eventVerifyView;
	private View eventVerifyCaseView;
	private View userInfoGuideView;
	private View microProgramView;
	private View hostView;
	private TextWatcher hostTextWatcher;

	@UiThread
	public ZhenZhenMineActivityFragment_ViewBinding(ZhenZhenMineActivityFragment target,
			View source) {
		this.target = target;

		// findRequiredViewAsType throws an IllegalStateException naming the field when the id is
		// missing or the view has another type, so a layout that lacks one of these views fails at
		// bind time.
		target.mTitleBarBg = Utils.findRequiredViewAsType(source, R.id.a5e, "field 'mTitleBarBg'", FrameLayout.class);
		target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.l3, "field 'mBackBtn'", ImageView.class);
		target.mScrollView = Utils.findRequiredViewAsType(source, com.ss.android.im.R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
		target.mReleaseInfo = Utils.findRequiredViewAsType(source, R.id.oz, "field 'mReleaseInfo'", TextView.class);
		target.mCopyright = Utils.findRequiredViewAsType(source, R.id.a7a, "field 'mCopyright'", TextView.class);
		// Bound as a plain View because the fragment only changes its visibility.
		target.mDebugLayout = Utils.findRequiredView(source, R.id.a6y, "field 'mDebugLayout'");
		target.mToolkitEt = Utils.findRequiredViewAsType(source, R.id.a79, "field 'mToolkitEt'", EditText.class);
		// The quoted description is used only in the error message when the view is missing.
		gotoImView = Utils.findRequiredView(source, R.id.a74, "method 'gotoIM'");
		gotoImView.setOnClickListener(new GotoImClickAction(this, target));
		friendProfileView = Utils.findRequiredView(source, R.id.a72, "method 'gotoFriendProfile'");
		friendProfileView.setOnClickListener(new FriendProfileClickAction(this, target));
		chatUserView = Utils.findRequiredView(source, R.id.a75, "method 'chatWithLinwei'");
		chatUserView.setOnClickListener(new DirectChatClickAction(this, target));
		sendPostView = Utils.findRequiredView(source, R.id.a70, "method 'sendPost'");
		sendPostView.setOnClickListener(new SendPostClickAction(this, target));
		phoneVerifyView = Utils.findRequiredView(source, R.id.a71, "method 'phoneVerify'");
		phoneVerifyView.setOnClickListener(new PhoneVerifyClickAction(this, target));
		anonymousChatView = Utils.findRequiredView(source, R.id.a76, "method 'annonymousChat'");
		anonymousChatView.setOnClickListener(new AnonymousChatClickAction(this, target));
		eventVerifyView = Utils.findRequiredView(source, R.id.a78, "method 'eventVerify'");
		eventVerifyView.setOnClickListener(new VerifyClickListener(this, target));
		eventVerifyCaseView = Utils.findRequiredView(source, R.id.a7_, "method 'eventVerifyCase'");
		eventVerifyCaseView.setOnClickListener(new VerifyCaseClickListener(this, target));
		userInfoGuideView = Utils.findRequiredView(source, R.id.a73, "method 'gotoUserInfoGuidePage'");
		userInfoGuideView.setOnClickListener(new UserInfoGuideClickListener(this, target));
		microProgramView = Utils.findRequiredView(source, R.id.a6z, "method 'gotoMicroProgramPage'");
		microProgramView.setOnClickListener(new MicroProgramClickAction(this, target));
		// The host view is found as a plain View and cast to TextView to add the watcher, so the
		// layout must give this id to a TextView or a subclass of it.
		hostView = Utils.findRequiredView(source, com.ss.android.im.R.id.host, "method 'onHostInput'");
		hostTextWatcher = new HostTextWatcher(this, target);
		((TextView)hostView).addTextChangedListener(hostTextWatcher);
	}

	@Override
	@CallSuper
	public void unbind() {
		ZhenZhenMineActivityFragment target = this.target;
		// A second unbind throws here because the first one nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fragment's view fields lets the old views be collected even if the fragment
		// instance stays alive.
		target.mTitleBarBg = null;
		target.mBackBtn = null;
		target.mScrollView = null;
		target.mReleaseInfo = null;
		target.mCopyright = null;
		target.mDebugLayout = null;
		target.mToolkitEt = null;

		// Each listener is removed before its view reference is dropped, since the listener
		// objects hold this binding and the fragment.
		gotoImView.setOnClickListener(null);
		gotoImView = null;
		friendProfileView.setOnClickListener(null);
		friendProfileView = null;
		chatUserView.setOnClickListener(null);
		chatUserView = null;
		sendPostView.setOnClickListener(null);
		sendPostView = null;
		phoneVerifyView.setOnClickListener(null);
		phoneVerifyView = null;
		anonymousChatView.setOnClickListener(null);
		anonymousChatView = null;
		eventVerifyView.setOnClickListener(null);
		eventVerifyView = null;
		eventVerifyCaseView.setOnClickListener(null);
		eventVerifyCaseView = null;
		userInfoGuideView.setOnClickListener(null);
		userInfoGuideView = null;
		microProgramView.setOnClickListener(null);
		microProgramView = null;
		((TextView)hostView).removeTextChangedListener(hostTextWatcher);
		// The watcher is cleared only after removeTextChangedListener, which needs the same
		// instance that was added.
		hostTextWatcher = null;
		hostView = null;
	}
}
