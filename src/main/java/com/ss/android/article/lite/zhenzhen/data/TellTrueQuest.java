/*
 * Serializable page of anonymous questions: a list plus a separately stored total_count.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 匿名问题
 */

public class TellTrueQuest implements Serializable {


    /**
     * total_count : 5
     * questions : [{"id":1,"title":"asfasdf","desc":"asfsaf"}]
     */
    private static final long serialVersionUID = 174924082958823430L;
    /**
     * Kept apart from the list, so it need not equal questions.size().
     */
    public int total_count;
    @SerializedName(value = "questions")
    public List<Question> questions;
}
