/*
 * Searches for people to vote for as the user types and lists them. Each edit of the search box
 * reaches afterTextChanged, which either empties the candidates list or sends one searchVoteUsers
 * request whose callback is given this activity. The list is shown through CandidateAdapter, and a
 * row tap goes to SearchCandidateItemClickListener. The back button, wired by the view binding,
 * reaches onClick and closes the screen.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.base.ViewHolder;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.SearchCandidate;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a person to vote for by name. Picking a row returns it to the caller under "result".
 */
public class SearchCandidateActivity extends BaseActivity implements TextWatcher {
    /**
     * Assigned by SearchCandidateActivity_ViewBinding. onCreate uses it right after
     * super.onCreate, so it must be bound by then.
     */
    EditText mEdtSearch;
    ListView mListView;

    /**
     * The list handed to the adapter; afterTextChanged empties it when the input is blank.
     */
    final List<SearchCandidate> candidates = new ArrayList<>();
    CandidateAdapter candidateAdapter;

    @Override
    protected int getLayout() {
        return R.layout.b7;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter, its list and the item listener are set up before the text watcher is added,
        // so the first edit already has somewhere to show results.
        candidateAdapter = new CandidateAdapter(this);
        candidateAdapter.setItems(candidates);
        mListView.setAdapter(candidateAdapter);
        mListView.setOnItemClickListener(new SearchCandidateItemClickListener(this));
        mEdtSearch.addTextChangedListener(this);
    }

    /**
     * Target of the back button that SearchCandidateActivity_ViewBinding wires up.
     */
    public void onClick() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Blank input clears the list; anything else searches with the trimmed text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes input of only spaces count as blank: "  " becomes "" and clears the list
        // instead of searching.
        String keyword = s.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            candidates.clear();
            candidateAdapter.notifyDataSetChanged();
            return;
        }
        // Each non-blank edit sends its own request, and the reply goes to SearchCandidateCallback
        // with this activity.
        ZhenZhenAPiService.getZhenzhenApi().searchVoteUsers(keyword).enqueue(new SearchCandidateCallback(this));
    }

    static class CandidateAdapter extends ViewHolderAdapter<SearchCandidate, CandidateAdapter.Holder> {
        CandidateAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayout() {
            return R.layout.j9;
        }

        @Override
        public Holder createViewHolder(View view) {
            return new Holder(view);
        }

        @Override
        public void bindViewHolder(int position, Holder holder) {
            SearchCandidate candidate = items.get(position);
            holder.avatar.setUrl(candidate.avatar);
            holder.name.setText(candidate.name);
            // The grade is appended after a single space only when it is non-empty: school "North"
            // with grade "3" shows "North 3", and with no grade just "North".
            holder.school.setText(TextUtils.isEmpty(candidate.grade) ? candidate.school
                    : candidate.school + " " + candidate.grade);
        }

        static class Holder extends ViewHolder {
            final NightModeAsyncImageView avatar;
            final TextView name;
            final TextView school;

            Holder(View view) {
                super(view);
                avatar = (NightModeAsyncImageView) view.findViewById(R.id.a95);
                name = (TextView) view.findViewById(R.id.a8x);
                school = (TextView) view.findViewById(R.id.acq);
                // Two views of the row layout are hidden for this list.
                view.findViewById(R.id.a5o).setVisibility(View.GONE);
                view.findViewById(R.id.a9p).setVisibility(View.GONE);
            }
        }
    }
}
