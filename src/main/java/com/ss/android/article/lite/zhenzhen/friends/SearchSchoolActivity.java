/*
 * Searches schools by name as the user types. onCreate builds a SchoolBeanAdapter over the shared
 * schools list, seeds both its highlight keyword and the search field with the name from the
 * intent, and wires item clicks. Each non-blank edit then requests up to SEARCH_LIMIT matches
 * through SearchSchoolCallback. Clearing the field empties the list.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.mine.SchoolBeanAdapter;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class SearchSchoolActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.mg)
    EditText mEdtSearch;
    @BindView(R.id.listview)
    ListView mListView;

    SchoolBeanAdapter adapter;

    List<SchoolBean> schools = new ArrayList<>();

    private String schoolName;

    /**
     * Most schools asked for per request; the offset sent with it is always 0, so only the first
     * page is requested.
     */
    private static final int SEARCH_LIMIT = 30;
    private SchoolHeaderView headerView;

    @Override
    protected boolean shouldBackToMain() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.b7;
    }

    @OnTextChanged
    void afterEmailInput(Editable editable) {
        if (TextUtils.getTrimmedLength(editable) == 0) {
            schools.clear();
            // The keyword follows the blank text so rows stop highlighting the previous query.
            adapter.setKeyword(editable.toString());
            adapter.notifyDataSetChanged();
            mListView.removeHeaderView(headerView);
        } else {
            searchSchools(editable.toString());
        }
    }

    @OnClick
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the extra is absent; the value goes unchanged to setKeyword and setText.
        schoolName = getIntent().getStringExtra("key_school_name");

        adapter = new SchoolBeanAdapter(this);
        adapter.setKeyword(schoolName);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new SearchSchoolItemClickListener(this));
        adapter.setItems(schools);
        // Setting the text notifies the watcher the binding registered for afterEmailInput, so a
        // non-blank name starts a search at once. The adapter is already set up by then.
        mEdtSearch.setText(schoolName);
        initHeaderView();
    }


    private void initHeaderView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = new SchoolHeaderView(this);
    }


    private void searchSchools(String schoolName) {
        // Requests the first SEARCH_LIMIT matches at offset 0 and tells the callback which query
        // it answers.
        ZhenZhenAPiService.getZhenzhenApi().searchSchool(schoolName, SEARCH_LIMIT, 0)
                .enqueue(new SearchSchoolCallback(this, schoolName));
    }

}
