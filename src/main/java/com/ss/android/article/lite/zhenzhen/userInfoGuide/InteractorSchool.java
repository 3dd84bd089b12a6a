/*
 * Drives the school step of the user info guide. Each change to the search box cancels any pending
 * request and starts a new school search, whose reply goes to SchoolSearchCallback together with
 * the keyword. Picking a result, tapping the graduated button or submitting a hand-typed name all
 * lead to submitSchool. submitSchool writes the choice into the first entry of the shared UserInfo
 * school list, swaps the input widgets for the answer text with animations, and then posts
 * SchoolLayoutRunnable once that time has passed. Views must be bound by createView before init,
 * animateEnter or any handler runs, since all of them touch the bound fields.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.ViewHolder;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoUtils;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InteractorSchool extends InfoGuideInteractor {
    /**
     * Shared with the adapter by reference in setupList. onKeywordInput clears it in place and
     * then calls notifyDataSetChanged so the list view redraws.
     */
    List<SchoolBean> schoolList = new ArrayList<>();
    ViewHolderAdapter<SchoolBean, SchoolViewHolder> adapter;
    /**
     * The single in-flight search, kept so that a newer keyword or an emptied box can cancel it
     * before a stale reply arrives.
     */
    private Call<ZhenzhenResponse<Items<SchoolBean>>> searchCall;
    /**
     * Replaced with a new dialog on every manual submit rather than reused.
     */
    DialogUtils.ZZLoadingDialog loadingDialog;
    /**
     * Latch that lets submitSchool run once per instance. It is set and never cleared in this
     * class, so any later pick, tap or manual submit returns early.
     */
    private boolean schoolSubmitted = false;

    @BindView(R.id.text1)
    View mGuideLine1;

    @BindView(R.id.a_q)
    View mAlreadyGraduatedBtn;

    @BindView(R.id.a_3)
    TextView mUserNameAnwser;

    @BindView(R.id.input_layout)
    View mInputContainer;

    @BindView(R.id.np)
    View mSearchHintListContainer;

    @BindView(R.id.nr)
    ListView mSearchHintListView;

    @BindView(R.id.nw)
    TextView mInputSchoolBtn;//手动填写学校按钮

    @BindView(R.id.nu)
    RelativeLayout mSearchHintEmptyContainer;

    @BindView(R.id.ni)
    EditText mSchoolInputEdt;

    @BindView(R.id.nj)
    TextView mSubmitBtn;//提交手填学校按钮

    @BindView(R.id.empty_view)
    TextView mEmptyView;

    @BindView(R.id.nh)
    RelativeLayout mSchoolInputContainer;

    @BindView(R.id.nt)
    EditText mSearchBox;

    public InteractorSchool(Context context) {
        super(context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Binding right after inflation fills the @BindView fields from this layout; attachToRoot
        // is false, so the caller adds the view itself.
        View v = inflater.inflate(R.layout.ib, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * 学校相关视图初始化
     */

    @Override
    protected void init() {
        super.init();
        // Attaches the adapter and the item click listener once, at init time.
        setupList();
    }

    @Override
    public boolean shouldShow(UserInfo info) {
        // The step shows when the list is null or empty, or when the first entry has school_id 0
        // and UserInfoUtils.isGraduated says no. For example, school_id 0 with graduated true
        // skips the step, and school_id 5 skips it either way.
        return info.getSchool_list() == null
                || info.getSchool_list().size() == 0
                || (info.getSchool_list().get(0).getSchool_id() == 0
                && !UserInfoUtils.isGraduated(info.getSchool_list().get(0)));
    }

    @OnClick(R.id.a_q)
    void onGraduated(View view) {
        // Id 0, an empty name and type 0 mark the graduated choice; the empty name makes
        // submitSchool show the fixed graduated text.
        submitSchool(0, "", 0);
    }

    public void submitSchool(long schoolId, String schoolName, int schoolType) {
        // Stops a second submit, for example a list pick followed by a graduated tap before the
        // buttons have faded.
        if (schoolSubmitted) {
            return;
        }
        schoolSubmitted = true;
        EventTracker.onEvent("submit_school_name", (JSONObject) null);
        // Creates the list and a first entry when they are missing, so the writes below can always
        // target index 0.
        if (getMvpView().getUserInfo().getSchool_list() == null) {
            getMvpView().getUserInfo().setSchool_list(new ArrayList<>());
        }
        if (getMvpView().getUserInfo().getSchool_list().size() == 0) {
            getMvpView().getUserInfo().getSchool_list().add(new SchoolnfoBean());
        }
        getMvpView().getUserInfo().getSchool_list().get(0).setSchool_id(schoolId);
        getMvpView().getUserInfo().getSchool_list().get(0).setSchool(schoolName);
        getMvpView().getUserInfo().setSchoolType(schoolType);
        // An empty name means the graduated path, so the fixed answer text is shown instead of a
        // blank.
        mUserNameAnwser.setText(TextUtils.isEmpty(schoolName) ? "我已经毕业啦" : schoolName);
        int delay = 0;
        // The hint list fades only if it is visible; alpha 0 means it was never revealed or is
        // already hidden.
        if (mSearchHintListContainer.getAlpha() > 0) {
            ViewAnimations.fadeOut(mSearchHintListContainer, delay);
        }
        ViewAnimations.fadeSlideIn(mUserNameAnwser, delay);
        ViewAnimations.fadeOut(mAlreadyGraduatedBtn, delay);
        // The manual input panel fades only if the user opened it, which is checked by both alpha
        // and visibility.
        if (mSchoolInputContainer.getAlpha() > 0 && mSchoolInputContainer.getVisibility() == View.VISIBLE) {
            ViewAnimations.fadeOut(mSchoolInputContainer, 1);
        }
        // Disabled as well as faded, so the graduated button cannot fire while it is invisible.
        mAlreadyGraduatedBtn.setEnabled(false);
        // The delay starts at 0, so the layout runnable is posted after quickDuration +
        // slideDuration, once the answer text has slid in.
        delay += ViewAnimations.quickDuration + ViewAnimations.slideDuration;
        rootView.postDelayed(new SchoolLayoutRunnable(this), delay);
    }

    private void setSearchHintVisible(boolean visible) {
        // Shows the hint container whenever a non-blank keyword is searched, and hides it when the
        // box is blanked.
        mSearchHintEmptyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setupList() {
        // The adapter holds schoolList itself, so changes made in place appear after
        // notifyDataSetChanged.
        adapter = new SchoolAdapter(this, rootView.getContext());
        adapter.setItems(schoolList);
        mSearchHintListView.setOnItemClickListener(new SchoolItemClickListener(this));
        mSearchHintListView.setAdapter(adapter);
    }

    @Override
    public int animateEnter(int containerHeight, int delay) {
        // Starts the whole step one container height below its place; slideBackUp then brings it
        // back after the given delay.
        rootView.setTranslationY(containerHeight);
        ViewAnimations.fadeSlideIn(mGuideLine1, 100);
        ViewAnimations.slideBackUp(rootView, delay, 600);
        ViewAnimations.fadeSlideIn(mAlreadyGraduatedBtn, 600);
        // Offsets the hint list by the gap between the full container height and containerHeight.
        // For example, 1200 and 400 start it 800 px lower; it then slides to 0 and fades in from
        // alpha 0 after a 600 ms start delay.
        mSearchHintListContainer.setTranslationY(getMvpView().getContainer().getHeight() - containerHeight);
        mSearchHintListContainer.setAlpha(0F);
        mSearchHintListContainer.animate().translationY(0).alpha(1).
                setDuration(ViewAnimations.scrollDuration).setStartDelay(600).setInterpolator(new AccelerateDecelerateInterpolator()).
                setListener(new SchoolAnimatorListener(this)).start();
        // Reports 600, matching the start delay used for the graduated button and the hint list.
        return 600;
    }

    private void searchSchool2(final String school) {
        // Cancelling before reassigning keeps at most one search in flight, so a slow reply for an
        // older keyword cannot reach its callback.
        if (searchCall != null) searchCall.cancel();
        searchCall = ZhenZhenAPiService.getZhenzhenApi().searchSchool(school, 30, 0);
        searchCall.enqueue(new SchoolSearchCallback(this, school));
    }


    @OnEditorAction(R.id.nt)
    boolean onInputSearchKeyword(EditText v, int actionId, KeyEvent event) {
        // The search key reruns the same path as a text change. Returning false lets the editor
        // carry on with its default handling of the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onKeywordInput(v.getText());
        }
        return false;
    }

    @OnTextChanged(R.id.nt)
    void onKeywordInput(Editable text) {
        // Whitespace-only input counts as empty. Results are cleared, the empty view and hint
        // container are hidden, and any pending search is cancelled so a late reply cannot refill
        // the list.
        if (TextUtils.getTrimmedLength(text) == 0) {
            schoolList.clear();
            mEmptyView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            setSearchHintVisible(false);
            if (searchCall != null) searchCall.cancel();
        } else {
            // Every non-blank change starts a new search, and the untrimmed text is what gets
            // sent.
            searchSchool2(text.toString());
            setSearchHintVisible(true);
        }
    }

    @OnClick({R.id.nw, R.id.nv})
    void onChooseInputSchoolManually(View view) {
        // Switches from search to manual entry: the search box fades out, and the manual panel is
        // made visible before it fades in.
        ViewAnimations.fadeOut(mSearchBox, 0);
        mSchoolInputContainer.setVisibility(View.VISIBLE);
        // Reruns the text handler on whatever manual text already exists, so the submit button's
        // state and the search match earlier typing.
        onSchoolInput(mSchoolInputEdt.getText());
        ViewAnimations.fadeIn(mSchoolInputContainer, 1);
        // Posted, so focus is handled on a later pass of the main loop, after these view changes.
        mSchoolInputEdt.post(new SchoolFocusRunnable(this));
    }

    @OnEditorAction(R.id.ni)
    boolean onInputSchoolName(EditText v, int actionId, KeyEvent event) {
        // The done key acts like tapping submit, and that path checks the button's enabled state
        // itself.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmitManualInputSchool(mSubmitBtn);
        }
        return false;
    }

    @OnTextChanged(R.id.ni)
    void onSchoolInput(Editable text) {
        // Submit is enabled for any non-zero length, spaces included, and the same text also feeds
        // the school search.
        mSubmitBtn.setEnabled(text.length() > 0);
        onKeywordInput(text);
    }

    @OnClick(R.id.nj)
    void onSubmitManualInputSchool(View v) {
        // Blocks empty input and repeat taps, because the button is disabled before the request
        // goes out.
        if (mSubmitBtn.isEnabled()) {
            final String school = mSchoolInputEdt.getText().toString();
            mSubmitBtn.setEnabled(false);
            loadingDialog = DialogUtils.createLoadingDialog(getContext());
            loadingDialog.setOnCancelListener(new SchoolCancelListener(this));
            loadingDialog.show();
            // The hand-typed name is sent untrimmed, and SchoolSubmitCallback gets the same
            // string.
            ZhenZhenAPiService.getZhenzhenApi().addSchool(school)
                    .enqueue(new SchoolSubmitCallback(this, school));
        }
    }

    /**
     * Holds the three text views of one result row, looked up once when the row view is created.
     */
    public class SchoolViewHolder extends ViewHolder {
        TextView titleView, subtitleView, detailView;

        public SchoolViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.a9d);
            subtitleView = (TextView) view.findViewById(R.id.abk);
            detailView = (TextView) view.findViewById(R.id.abl);
        }
    }

}
