/*
 * Holds one vote question read from JSON: vote_type into type, a two-dimensional candidate list,
 * vote_id and the impression. type starts at 1, the value of TYPE_QUESTION, and keeps it when the
 * JSON omits vote_type. totalIndex, textIndex and mVoteSubmitBean carry Expose with serialize and
 * deserialize off. Gson honours that only when it is built to require Expose, and in that mode it
 * also skips every field without the annotation.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 问题内容
 */
public class Question implements Serializable {

    private static final long serialVersionUID = 3323520173291695960L;

    public static final int TYPE_LOCK_PAGE = -1;
    public static final int TYPE_QUESTION = 1;
    public static final int TYPE_UPLOAD_CONTACTS_BOOK = 2;
    public static final int TYPE_INVITE_FRIENDS = 3;

    @SerializedName("vote_type")
    public int type = 1;

    @SerializedName("candidates")
    public List<List<Candidate>> candidates; // 二维

    @SerializedName("vote_id")
    public long voteId;

    @Expose(serialize = false, deserialize = false)
    public int totalIndex;

    @Expose(serialize = false, deserialize = false)
    public int textIndex;

    @SerializedName("yinxiang") // vote yin xiang
    public YinxiangBean yinXiang;

    @Expose(serialize = false, deserialize = false)
    public VoteSubmitBean mVoteSubmitBean; // 本地上传数据

}
