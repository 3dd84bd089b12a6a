/*
 * Holds the detail of one impression: who voted, the talk, the impression itself, the candidates
 * with the uid of the one guessed right, and the talk's status and time. vote_desc and talk_desc
 * default to empty strings, and three int constants give type codes 0 to 2.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;
import java.util.List;

public class ImpressionDetailBean implements Serializable {

    private static final long serialVersionUID = 2123342221039581375L;

    // 投票信息
    public long vote_uid;  // 投票人id
    public String vote_desc = "";   // 投票人的描述
    public String talk_id; // 谈话的id
    public int vote_sex; // 投票人的性别

    // 印象
    public YinxiangBean yinxiang;

    // 猜对候选人
    public List<Candidate> candidates;

    public long winner_uid;    // 猜对了的用户id

    // 谈话状态
    public long talk_status;
    public long create_time;
    public String talk_desc = "";

    /**
     * 0-errorkey
     * 1-不可解锁本人操作
     * 2-可解锁本人操作
     */
    public static final int TYPE_UNKONW = 0;
    public static final int TYPE_HAD_SEND = 1;
    public static final int TYPE_HAD_UNLOCK = 2;

    /**
     * vote_sex 1 gives 男 and 2 gives 女; any other value returns an empty string.
     */
    public String getSexDesc(){
        String desc = "";
        if(this.vote_sex == 1) {
            desc = "男";
        } else if(this.vote_sex == 2) {
            desc = "女";
        }
        return desc;
    }
}
