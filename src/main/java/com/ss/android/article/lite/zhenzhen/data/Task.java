/*
 * Serializable model of a friend task sent from from_uid to to_uid. It holds text content, a
 * task_type whose named values are TYPE_TEXT and TYPE_IMAGE, and a list of answers. Each
 * AnswersBean pairs one dongtai item with a status (STATUS_UNFINISHED or STATUS_FINISHED) and the
 * answering user as a UserBeanX. All three levels are holders of private fields behind getters and
 * setters, with no checks, defaults or derived values.
 */
package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;
import java.util.List;

/**
 * 好友任务
 */

public class Task implements Serializable{

    /**
     * These are the named values for task_type. setTask_type accepts any int, so other values are
     * stored unchanged.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;

    private long task_id;
    private int task_type;
    /**
     * Stays null until it is set. getAnswers hands back this same list, so changes made through it
     * show up in this task.
     */
    private List<AnswersBean> answers;
    private long from_uid;
    private long to_uid;
    private String content;

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    public String getContent() {
        return content;
    }

    public long getFrom_uid() {
        return from_uid;
    }

    public long getTask_id() {
        return task_id;
    }

    public int getTask_type() {
        return task_type;
    }

    public long getTo_uid() {
        return to_uid;
    }

    public void setAnswers(List<AnswersBean> answers) {
        this.answers = answers;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom_uid(long from_uid) {
        this.from_uid = from_uid;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public void setTo_uid(long to_uid) {
        this.to_uid = to_uid;
    }

    //=================================================answer========================================================

    public static class AnswersBean implements Serializable{

        /**
         * These are the named values for status; nothing in the class restricts status to them.
         */
        public static final int STATUS_UNFINISHED = 0;
        public static final int STATUS_FINISHED = 1;

        /**
         * The reference is stored and returned exactly as given, with no copy and no null check.
         */
        private DongtaiBean.DongtaiDataBean dongtai;
        private int status;
        private AnswersBean.UserBeanX user;

        public DongtaiBean.DongtaiDataBean getDongtai() {
            return dongtai;
        }

        public int getStatus() {
            return status;
        }

        public AnswersBean.UserBeanX getUser() {
            return user;
        }

        public void setDongtai(DongtaiBean.DongtaiDataBean dongtai) {
            this.dongtai = dongtai;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUser(AnswersBean.UserBeanX user) {
            this.user = user;
        }

        //=============================================================user====================================

        public static class UserBeanX implements Serializable{

            /**
             * An int flag rather than a boolean. The class only stores it and gives no meaning to
             * particular values.
             */
            private int is_anonymous;
            private String avatar;
            private String desc;
            private String name;
            private long uid;

            public String getAvatar() {
                return avatar;
            }

            public String getDesc() {
                return desc;
            }

            public int getIs_anonymous() {
                return is_anonymous;
            }

            public String getName() {
                return name;
            }

            public long getUid() {
                return uid;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setIs_anonymous(int is_anonymous) {
                this.is_anonymous = is_anonymous;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }
        }

    }
}
