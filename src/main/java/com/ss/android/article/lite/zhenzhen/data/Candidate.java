/*
 * Serializable candidate record with a user id, name, avatar URL, sex and vote count; Gson's
 * SerializedName maps vote_count onto votes.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Candidate implements Serializable {
    private static final long serialVersionUID = 46676997603952887L;

    public static final int SEX_UNKNOW = 0;
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;

    @SerializedName("uid")
    public long uid;

    @SerializedName("name")
    public String name;

    public String avatar_url;

    /**
     * Boxed, so it can hold null; the SEX_ constants define 0, 1 and 2.
     */
    public Integer sex;

    @SerializedName("vote_count")
    public long votes;



}
