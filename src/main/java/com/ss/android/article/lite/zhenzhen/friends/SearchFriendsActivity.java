/*
 * Searches for users, optionally within one school. onCreate reads a school id and a school name
 * from the intent; either one being set switches on school mode. School mode shows a title, a
 * tinted hint and a link to other universities; otherwise the link offers the user's own school.
 * Each non-blank edit sends a server search through SearchSchoolUserCallback, and clearing the
 * text empties the results and shows the link again. With a positive id, an empty-keyword search
 * preloads that school's users at once.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.SearchSchoolUserBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.SpanUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendsActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.mg)
    EditText mEdtSearch;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.mj)
    TextView mTvSchoolTitle;
    @BindView(R.id.mi)
    TextView mTvFindSchoolFriend;
    @BindView(R.id.mh)
    LinearLayout mLlFindSchoolFriend;

    SearchUserAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so clearing it and calling
     * notifyDataSetChanged updates what is shown.
     */
    List<SearchSchoolUserBean.UsersBean> users = new ArrayList<>();

    SchoolHeaderView headerView;

    private long schoolId;

    private String schoolName;
    boolean schoolMode;

    @Override
    protected boolean shouldBackToMain() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.b6;
    }

    /**
     * Runs on each text change through the bound watcher. Text of only spaces has trimmed length
     * 0, so it clears the results instead of searching.
     */
    @OnTextChanged
    void afterEmailInput(Editable editable) {
        if (TextUtils.getTrimmedLength(editable) == 0) {
            users.clear();
            adapter.notifyDataSetChanged();
            mListView.removeHeaderView(headerView);
            mLlFindSchoolFriend.setVisibility(View.VISIBLE);
        } else {
            // The untrimmed text is sent as the keyword, and every non-blank change issues its own
            // request.
            searchUsers(editable.toString());
            mLlFindSchoolFriend.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing id extra gives 0, which together with an empty name means school mode stays
        // off.
        schoolId = getIntent().getLongExtra("key_school_id", 0);
        schoolName = getIntent().getStringExtra("key_school_name");
        // Set to "" so the format calls and indexOf below never receive null.
        if (schoolName == null) schoolName = "";
        this.schoolMode = schoolId > 0 || !TextUtils.isEmpty(schoolName);
        if (isSchoolMode()) {
            mTvSchoolTitle.setVisibility(View.VISIBLE);
            mTvSchoolTitle.setText(String.format("%s的Biu友", schoolName));
            String findSchoolFriend = String.format("在%s内找你的同学", schoolName);
            SpannableString spannableString = new SpannableString(findSchoolFriend);
            // The span colours only the name: for the name "ABC" the hint is "在ABC内找你的同学", so
            // start is 1 and end is 4. When only the id set school mode, the name is "" and the
            // span is empty (0 to 0).
            int start = findSchoolFriend.indexOf(schoolName);
            int end = start + schoolName.length();
            spannableString
                    .setSpan(new ForegroundColorSpan(getResources()
                                    .getColor(com.ss.android.im.R.color.zz_high_light_weak_blue)), start,
                             end,
                             Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mEdtSearch.setHint(spannableString);

            mTvFindSchoolFriend.setText("查找其他大学的Biu友");
            mLlFindSchoolFriend.setOnClickListener(new OtherUniversityClickListener(this));
        } else {
            // Outside school mode, the user's own school is written into the link text and
            // highlighted there.
            final String school = UserInfoManager.getInstance().getUserInfo().getSchool();
            String value = String.format("发现%s的Biu友", school);
            mTvFindSchoolFriend.setText(value);
            SpanUtils.highlightText(mTvFindSchoolFriend, school);
            mLlFindSchoolFriend.setOnClickListener(new AutoSearchClickListener(this));
            mTvSchoolTitle.setVisibility(View.GONE);
        }

        adapter = new SearchUserAdapter(this);
        mListView.setAdapter(adapter);

        mListView.setOnTouchListener(new SearchTouchListener(this));

        mListView.setOnItemClickListener(new SearchResultClickListener(this));
        adapter.setItems(users);
        initHeaderView();

        loadSchoolUsers();
    }

    private void loadSchoolUsers() {
        // Only a positive id triggers the preload; a school name alone waits for typing.
        if (schoolId > 0) {
            searchUsers("");
        }
    }

    private void searchUsers(String keyword) {
        // schoolId is passed as is, which is 0 when no id was given. The callback is told which
        // keyword it answers.
        ZhenZhenAPiService.getZhenzhenApi().searchSchoolUsers(keyword, schoolId)
                .enqueue(new SearchSchoolUserCallback(this, keyword));
    }


    private void initHeaderView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = new SchoolHeaderView(this);
    }

    /**
     * Repeats the test stored in schoolMode, but reads the fields on each call.
     */
    final boolean isSchoolMode() {
        return schoolId > 0 || !TextUtils.isEmpty(schoolName);
    }
}
