/*
 * Runs a guide step that asks for the department within the first school in the user's profile.
 * init builds the list adapter over the departments list and enqueues a department search for that
 * school's id, handing the response to DepartmentLoadCallback. Row clicks go to
 * DepartmentItemClickListener, and the skip button calls onSkip. submitCollege writes the chosen
 * id and name into the first school entry, swaps the list for the answer text and posts
 * DepartmentScrollRunnable once the animations have had time to finish. The submitted flag lets
 * that submission run only once per instance.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.ViewHolder;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.DepartmentBean;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InteractorDepartment extends InfoGuideInteractor {
    @BindView(com.ss.android.im.R.id.text1)
    View mGuideLine1;
    @BindView(com.ss.android.quanquan.R.id.a_a)
    View mAlreadyGraduatedBtn;
    @BindView(com.ss.android.quanquan.R.id.a_3)
    TextView mUserNameAnwser;
    @BindView(com.ss.android.quanquan.R.id.o_)
    View mSearchHintListContainer;
    @BindView(com.ss.android.quanquan.R.id.oa)
    ListView mSearchHintListView;
    @BindView(com.ss.android.im.R.id.empty_view)
    TextView mEmptyView;

    ViewHolderAdapter<DepartmentBean, DepartmentViewHolder> adapter;

    private Call<ZhenzhenResponse<Items<DepartmentBean>>> searchCall;

    /**
     * Set on the first submitCollege call and never cleared here, so repeated taps cannot fire a
     * second event or post a second scroll runnable.
     */
    private boolean submitted = false;

    /**
     * Handed to the adapter by setItems in setupList, so the adapter and this field start out with
     * the same list.
     */
    List<DepartmentBean> departments = new ArrayList<>();

    public InteractorDepartment(Context context) {
        super(context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.i5, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * createView must run before this, because setupList uses rootView and the bound list view.
     * The list is wired to its adapter before the search is enqueued.
     */
    @Override
    protected void init() {
        super.init();
        setupList();
        searchDepartments();
    }

    /**
     * Returns true only when the first school has a nonzero id and a positive edu stage other than
     * 1, 2 or 4. For example, stage 5 with id 9 shows the step, stage 4 skips it, and a null or
     * empty school list returns false.
     */
    @Override
    public boolean shouldShow(UserInfo user) {
        if (user.getSchool_list() != null && user.getSchool_list().size() != 0) {
            SchoolnfoBean info = user.getSchool_list().get(0);

            if (info.getSchool_id() != 0 && info.getEdu_stage() > 0 && info
                    .getEdu_stage() != 4 && info
                            .getEdu_stage() != 2 && info
                                    .getEdu_stage() != 1) {
                return true;
            }
        }

        return false;
    }

    private void searchDepartments() {
        // Only one search is held at a time. Any earlier call goes through cancel() before the field is
        // overwritten.
        if (searchCall != null) {
            searchCall.cancel();
        }
        // Reads the first school without a null or size check, so it relies on the same non-empty
        // list that shouldShow requires.
        long collegeId = getMvpView().getUserInfo().getSchool_list().get(0).getSchool_id();
        searchCall = ZhenZhenAPiService.getZhenzhenApi()
                .searchDepartment(collegeId);
        searchCall.enqueue(new DepartmentLoadCallback(InteractorDepartment.this));
    }

    private void setupList() {
        adapter = new DepartmentListAdapter(this, rootView.getContext());
        adapter.setItems(departments);

        mSearchHintListView.setOnItemClickListener(new DepartmentItemClickListener(this));
        mSearchHintListView.setAdapter(adapter);
    }

    /**
     * Clears the college on the first school, even after a submission, and then calls
     * submitCollege with the same 0 and empty values. That call does nothing if submitted is
     * already set.
     */
    @OnClick(com.ss.android.quanquan.R.id.a_a)
    void onSkip(View view) {
        if (getMvpView().getUserInfo().getSchool_list() != null
                && getMvpView().getUserInfo().getSchool_list().size() > 0) {
            getMvpView().getUserInfo().getSchool_list().get(0).setCollege_id(0);
            getMvpView().getUserInfo().getSchool_list().get(0).setCollege("");
        }
        submitCollege(0, "");
    }

    public void submitCollege(long id, String name) {
        if (submitted) {
            return;
        }
        submitted = true;
        EventTracker.onEvent("submit_college", (JSONObject) null);
        if (getMvpView().getUserInfo().getSchool_list() != null
                && getMvpView().getUserInfo().getSchool_list().size() > 0) {
            getMvpView().getUserInfo().getSchool_list().get(0).setCollege_id(id);
            getMvpView().getUserInfo().getSchool_list().get(0).setCollege(name);
        }

        // A null or empty name shows an empty answer rather than the text "null".
        mUserNameAnwser.setText(TextUtils.isEmpty(name) ? "" : name);
        // The container is only faded when it is visible. If animateEnter never raised its alpha
        // above 0, there is nothing to fade.
        if (mSearchHintListContainer.getAlpha() > 0) {
            ViewAnimations.fadeOut(mSearchHintListContainer, 0);
        }
        ViewAnimations.fadeSlideIn(mUserNameAnwser, 0);
        ViewAnimations.fadeOut(mAlreadyGraduatedBtn, 0);
        mAlreadyGraduatedBtn.setEnabled(false);

        // Waits for the answer slide-in plus the quick fade before the next step scrolls in.
        int delay = ViewAnimations.slideDuration + ViewAnimations.quickDuration + 0;

        rootView.postDelayed(new DepartmentScrollRunnable(this), delay);
    }

    /**
     * Places the root at initialTranslation, fades in the guide line at 100 ms, and starts the
     * slide back up and the skip button at 600 ms. The list container starts lower by the
     * container height minus initialTranslation and rises to 0 from 600 ms. The returned 600 is
     * the time at which the slide starts.
     */
    @Override
    public int animateEnter(int initialTranslation, int finalTranslation) {
        rootView.setTranslationY(initialTranslation);
        ViewAnimations.fadeSlideIn(mGuideLine1, 100);
        ViewAnimations.slideBackUp(rootView, finalTranslation, 600);
        ViewAnimations.fadeSlideIn(mAlreadyGraduatedBtn, 600);

        mSearchHintListContainer.setTranslationY(getMvpView().getContainer().getHeight() -
                initialTranslation);
        mSearchHintListContainer.setAlpha(0);
        mSearchHintListContainer.animate().translationY(0).alpha(1).setDuration(
                ViewAnimations.scrollDuration).setStartDelay(600).setInterpolator(
                        new AccelerateDecelerateInterpolator()).start();

        return 600;
    }

    /**
     * Holds the name text view of one list row, looked up once when the holder is created.
     */
    public static class DepartmentViewHolder extends ViewHolder {
        TextView nameView;

        public DepartmentViewHolder(View root) {
            super(root);
            nameView = (TextView) root.findViewById(R.id.a9d);
        }
    }
}
