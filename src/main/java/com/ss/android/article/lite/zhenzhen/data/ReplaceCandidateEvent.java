/*
 * Reports the outcome of replacing a candidate. The first constructor sets only success and
 * errorReason, leaving candidate null and voteId 0. The second sets success, candidate and voteId,
 * leaving errorReason 0.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;

public class ReplaceCandidateEvent implements Serializable {

    private static final long serialVersionUID = 3361575585134837576L;

    public boolean success;
    public Candidate candidate;
    public long voteId;
    public int errorReason;
    public ReplaceCandidateEvent(boolean success, int errorReason) {
        this.success = success;
        this.errorReason = errorReason;
    }

    public ReplaceCandidateEvent(boolean success, Candidate candidate, long voteId) {
        this.success = success;
        this.candidate = candidate;
        this.voteId = voteId;
    }
}
