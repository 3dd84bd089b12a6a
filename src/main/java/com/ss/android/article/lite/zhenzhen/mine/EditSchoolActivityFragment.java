/*
 * Lets the user find a school by keyword or type a name by hand, then saves the choice. Each text
 * change in the search box runs searchSchools, while clearing the box empties the list instead.
 * Manual entry hides the search box; typing there toggles the submit button and runs the same
 * search. Submitting sends the name with addSchool behind a loading dialog. saveSchool either
 * fills the host's schoolInfo and returns it as the "edu_stage" result, or updates UserInfoManager
 * when none was given.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class EditSchoolActivityFragment extends BaseFragment {

    @BindView(R.id.btn_back)
    ImageView mBackBtn;
    @BindView(R.id.code)
    EditText mSearchBox;
    @BindView(R.id.nr)
    ListView mSearchHintListView;
    @BindView(R.id.np)
    View mSearchHintListContainer;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    @BindView(R.id.y2)
    RelativeLayout mSchoolInputContainer;
    @BindView(R.id.ir)
    EditText mSchoolInputEdt;
    @BindView(R.id.iw)
    TextView mSubmitBtn;
    @BindView(R.id.iv)
    TextView mInputSchoolBtn;
    @BindView(R.id.y4)
    RelativeLayout mSearchHintEmptyContainer;

    /**
     * The pending search request; it is replaced on each search and cancelled when the keyword is
     * cleared.
     */
    private Call<ZhenzhenResponse<Items<SchoolBean>>> searchCall;

    /**
     * Null unless the host passed an "edu_stage" extra; it decides which branch saveSchool takes.
     */
    private SchoolnfoBean schoolInfo = null;
    List<SchoolBean> schools = new ArrayList<>();

    ViewHolderAdapter<SchoolBean, SchoolBeanAdapter.SchoolHintViewHolder> adapter;

    DialogUtils.ZZLoadingDialog loadingDialog;

    private void setupSearchList() {
        adapter = new SchoolBeanAdapter(getContext());
        adapter.setItems(schools);
        mSearchHintListView.setOnItemClickListener(new SchoolItemClickListener(this));
        mSearchHintListView.setAdapter(adapter);
    }

    /**
     * Cancelling the previous call first leaves at most one search request pending.
     */
    private void searchSchools(String word) {
        if (searchCall != null) {
            searchCall.cancel();
        }
        searchCall = ZhenZhenAPiService.getZhenzhenApi().searchSchool(word, 30, 0);
        searchCall.enqueue(new SchoolSearchRequestCallback(this, word));
    }

    private void setEmptyVisible(boolean visible) {
        mSearchHintEmptyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * With schoolInfo, only the bean changes, and it is returned under "edu_stage" with RESULT_OK.
     * Without it, the shared user info is updated, its listeners are notified, it is uploaded, and
     * no result is set. The activity finishes either way.
     */
    public void saveSchool(long schoolId, String school_name, int college_count) {
        if (schoolInfo != null) {
            schoolInfo.setSchool(school_name);
            schoolInfo.setSchool_id(schoolId);
        } else {
            UserInfoManager.getInstance().getUserInfo().setSchool_id(schoolId);
            UserInfoManager.getInstance().getUserInfo().setSchool(school_name);
            UserInfoManager.getInstance().notifyListeners();
            UserInfoManager.getInstance().uploadUserInfo();
        }
        if (schoolInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("edu_stage", schoolInfo);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        getActivity().finish();
    }

    public void setSchoolInfo(SchoolnfoBean schoolInfo) {
        this.schoolInfo = schoolInfo;
    }

    @Override
    protected int getLayout() {
        return R.layout.g9;
    }

    @OnClick(R.id.iv)
    void onChooseInputSchoolManually(View view) {
        mSearchBox.setVisibility(View.GONE);
        mSchoolInputContainer.setVisibility(View.VISIBLE);
        // post runs the keyboard request on a later main-thread pass, after the visibility change
        // above has been applied.
        mSchoolInputEdt.post(new ShowKeyboardRunnable(this));
        onSchoolInput(mSchoolInputEdt.getText());
    }

    @OnEditorAction(R.id.ir)
    boolean onInputSchoolName(EditText v, int actionId, KeyEvent event) {
        // Done on the keyboard acts like tapping submit, including its enabled check; returning
        // false keeps the EditText's default editor action handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmitManualInputSchool(mSubmitBtn);
        }
        return false;
    }

    @OnEditorAction(R.id.code)
    boolean onInputSearchKeyword(EditText v, int actionId, KeyEvent event) {
        // The search key re-issues the search for the current text, even when it has not changed
        // since the last text-change event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onKeywordInput(v.getText());
        }
        return false;
    }

    @OnTextChanged(R.id.code)
    void onKeywordInput(Editable str) {
        // Whitespace-only input counts as empty: the list is cleared, both empty views are hidden
        // and any pending search is cancelled.
        if (TextUtils.getTrimmedLength(str) == 0) {
            schools.clear();
            mEmptyView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            setEmptyVisible(false);
            if (searchCall != null) {
                searchCall.cancel();
            }
        } else {
            // Non-empty input is sent untrimmed, so " abc" is searched as " abc".
            searchSchools(str.toString());
            setEmptyVisible(true);
        }
    }

    @OnTextChanged(R.id.ir)
    void onSchoolInput(Editable str) {
        // This uses the raw length, unlike the search, so "  " enables submit while onKeywordInput
        // treats it as empty and clears the list.
        mSubmitBtn.setEnabled(str.length() > 0);
        onKeywordInput(str);
    }

    @OnClick(R.id.iw)
    void onSubmitManualInputSchool(View v) {
        // The enabled flag also serves as a guard: it is cleared here, so a second tap or Done
        // while the request is pending does nothing.
        if (mSubmitBtn.isEnabled()) {
            String schoolName = mSchoolInputEdt.getText().toString();
            mSubmitBtn.setEnabled(false);
            loadingDialog = DialogUtils.createLoadingDialog(getContext());
            loadingDialog.setOnCancelListener(new SchoolDialogCancelListener(this));
            loadingDialog.show();
            ZhenZhenAPiService.getZhenzhenApi().addSchool(schoolName).enqueue(new SchoolSubmitRequestCallback(this, schoolName));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // No search runs when the screen opens; the list stays empty until text is entered.
        mBackBtn.setOnClickListener(new SchoolBackClickListener(this));
        setupSearchList();
    }
}
