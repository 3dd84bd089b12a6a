/*
 * Runs one round of questions in a RecyclerView. onCreate records the start time, sets the adapter
 * over the questions list and requests the question list for the campaign id from the intent.
 * showQuestions numbers the round and appends a result page as the last entry. Card actions come
 * back through TellTrueListener: a skip scrolls to the next card, a submitted vote is stored on
 * the result page, and the action callback loads a new round. A search result arrives in
 * onActivityResult and uses searchVoteId, which SearchClickListener sets before opening the
 * search.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.Candidate;
import com.ss.android.article.lite.zhenzhen.data.Question;
import com.ss.android.article.lite.zhenzhen.data.ReplaceCandidateEvent;
import com.ss.android.article.lite.zhenzhen.data.SearchCandidate;
import com.ss.android.article.lite.zhenzhen.data.VoteSubmitBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.messagebus.EventBus;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tell-true round: one card per question, then the result page. Voting, shuffling and
 * searching happen on the cards; this screen loads the round, moves past a card on request, keeps
 * the last vote's result for the result page and starts the next round from it.
 */
public class TellTureActivity extends BaseActivity implements TellTrueListener, StayTimeContext {
    public static final String KEY_CAMPAIGN_ID = "campaign_id";
    /**
     * Request code that onActivityResult requires before reading a search result.
     */
    static final int REQUEST_SEARCH = 1001;

    RecyclerView mRvQuestions;

    QuestionAdapter adapter;
    final List<Question> questions = new ArrayList<>();
    /**
     * Vote id of the question whose search is open. SearchClickListener sets it, and
     * onActivityResult reads it when the result arrives.
     */
    long searchVoteId;
    /**
     * elapsedRealtime at onCreate; the base for getStayTime.
     */
    private long shownAt;

    @Override
    protected int getLayout() {
        return R.layout.activity_tell_true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shownAt = SystemClock.elapsedRealtime();
        adapter = new QuestionAdapter(this);
        adapter.setListener(this);
        adapter.setQuestions(questions);
        mRvQuestions.setLayoutManager(new LinearLayoutManager(this));
        mRvQuestions.setAdapter(adapter);
        loadQuestions();
    }

    final void loadQuestions() {
        // Without the extra, the campaign id is 0.
        ZhenZhenAPiService.getZhenzhenApi().getQuestionList(getIntent().getIntExtra(KEY_CAMPAIGN_ID, 0))
                .enqueue(new QuestionListCallback(this));
    }

    /**
     * Numbers the questions of a round and closes it with the result page.
     */
    final void showQuestions(List<Question> round) {
        questions.clear();
        int index = 0;
        for (Question question : round) {
            // Only TYPE_QUESTION entries are counted. In a round of four with three questions,
            // those three get textIndex 1, 2 and 3.
            if (question.type == Question.TYPE_QUESTION) {
                question.textIndex = ++index;
            }
        }
        // A second pass is needed because the total is known only after the first. In the example,
        // all four entries get totalIndex 3.
        for (Question question : round) {
            question.totalIndex = index;
        }
        questions.addAll(round);
        // The result page always goes last, and onVoteSubmitted relies on that position.
        Question resultPage = new Question();
        resultPage.type = Question.TYPE_LOCK_PAGE;
        questions.add(resultPage);
        adapter.setQuestions(questions);
        mRvQuestions.scrollToPosition(0);
    }

    public void onClick() {
        finish();
    }

    @Override
    public long getStayTime() {
        // elapsedRealtime keeps counting and ignores wall-clock changes: 90000 now minus 30000 at
        // creation gives 60000 ms.
        return SystemClock.elapsedRealtime() - shownAt;
    }

    @Override
    public void onCandidateSelected(Candidate candidate) {
    }

    @Override
    public void onVoteSubmitted(VoteSubmitBean voteSubmitBean) {
        // Relies on showQuestions having run, so that the last entry is the result page.
        Question resultPage = questions.get(questions.size() - 1);
        // The submitted bean is kept only when it carries a finish page; otherwise the result
        // page's earlier bean is replaced by null.
        resultPage.mVoteSubmitBean = voteSubmitBean.finish_page == null ? null : voteSubmitBean;
        adapter.notifyItemChanged(questions.size() - 1);
    }

    @Override
    public void onViewHolderAction(RecyclerView.ViewHolder viewHolder) {
        // getAdapterPosition is -1 when the holder has no position, which makes next 0, so the
        // check skips it. From position 2 of five entries it scrolls to 3; from the last entry
        // nothing happens.
        int next = viewHolder.getAdapterPosition() + 1;
        if (next > 0 && next < questions.size()) {
            mRvQuestions.smoothScrollToPosition(next);
        }
    }

    @Override
    public void onActionTriggered() {
        loadQuestions();
    }

    /**
     * A person found by search replaces the first candidate of the question it was searched for;
     * the choice is also sent ahead of the vote.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SEARCH || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The search screen returns its pick under "result".
        SearchCandidate result = (SearchCandidate) data.getSerializableExtra("result");
        if (result == null) {
            return;
        }
        // Copies the fields a candidate card needs from the search result.
        Candidate candidate = new Candidate();
        candidate.uid = result.uid;
        candidate.name = result.name;
        candidate.avatar_url = result.avatar;
        candidate.sex = result.sex;
        // The chosen person is sent to the server with the vote id of the searched question; the
        // reply goes to PresubmitCallback.
        ZhenZhenAPiService.getZhenzhenApi().searchresubmit(result.uid, searchVoteId)
                .enqueue(new PresubmitCallback());
        // Cards learn of the replacement through the event bus, keyed by the same vote id.
        EventBus.post(new ReplaceCandidateEvent(true, candidate, searchVoteId));
    }
}
