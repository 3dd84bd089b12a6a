/*
 * Turns one DongtaiBean into the analytics parameters that feed events carry. getEventParams asks
 * each getter in turn and adds a key only when its value is meaningful, which means a positive id
 * or a non-empty string. is_friend and is_anonymity are always written. Most getters walk the
 * bean, its dongtai_data and the user objects, and fall back to -1 or an empty string when a link
 * is null.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.text.TextUtils;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.ErrorCodeUtils;

public class DongtaiEventParams implements EventInfoProvider {

    /**
     * Source of every value below; it is only read after construction.
     */
    private DongtaiBean dongtai;

    public DongtaiEventParams(DongtaiBean dongtai) {
        this.dongtai = dongtai;
    }

    @Override
    public String getEventName() {
        // This is empty here, so category_name is written only by a subclass that overrides this
        // method.
        return "";
    }

    @Override
    public JsonBuilder getEventParams() {
        // Example: a bean with dongtai_id 42, no dongtai_data and is_friend 0 yields dongtai_id
        // 42, is_friend 0 and an is_anonymity flag. Every -1 fallback is dropped by the > 0 tests,
        // and the empty type label is dropped by the isEmpty test.
        JsonBuilder builder = new JsonBuilder();
        if (!TextUtils.isEmpty(getEventName())) {
            builder.put("category_name", getEventName());
        }
        if (getYinxiangId() > 0) {
            builder.put("yinxiang_id", getYinxiangId());
        }
        if (!TextUtils.isEmpty(getImpressionTo())) {
            builder.put("impression_to", getImpressionTo());
        }

        builder.put("is_friend", getIsFriend());

        if (getDongtaiId() > 0) {
            builder.put("dongtai_id", getDongtaiId());
        }
        if (getFriendUid() > 0) {
            builder.put("friend_uid", getFriendUid());
        }
        if (getSchoolId() > 0) {
            builder.put("school_id", getSchoolId());
        }
        if (getVoterUid() > 0) {
            builder.put("voter_uid", getVoterUid());
        }
        if (!TextUtils.isEmpty(getDongtaiType())) {
            builder.put("dongtai_type", getDongtaiType());
        }
        if (getTaskId() > 0) {
            builder.put("task_id", getTaskId());
        }
        builder.put("is_anonymity", getIsAnonymity());
        return builder;
    }

    public long getYinxiangId() {
        if (dongtai != null && dongtai.dongtai_data != null && dongtai.dongtai_data.yinxiang != null) {
            return dongtai.dongtai_data.yinxiang.yinxiang_id;
        }
        return -1;
    }

    public String getImpressionTo() {
        if (dongtai != null && dongtai.dongtai_data != null && dongtai.dongtai_data.yinxiang != null) {
        }
        return "";
    }

    /**
     * Maps dongtai_type to a label, and splits 2002 by its image list. A 2002 item with three
     * images gives "image", and one with a null or empty list gives "text". Any other type, or a
     * missing dongtai_data, gives "", and the key is then omitted.
     */
    public String getDongtaiType() {

        if (dongtai != null && dongtai.dongtai_data != null) {

            if (dongtai.dongtai_type == 2002) {
                if (dongtai.dongtai_data.image_list != null && dongtai.dongtai_data.image_list.size() != 0) {
                    return "image";
                } else {
                    return "text";
                }

            } else if (dongtai.dongtai_type == 2001) {
                return "impression";
            } else if (dongtai.dongtai_type == 2003) {
                return "video";
            } else if (dongtai.dongtai_type == 2009) {
                return "task";
            }
        }
        return "";
    }

    /**
     * Unlike the other getters, this one reads the bean directly, so getEventParams needs a
     * non-null dongtai.
     */
    public int getIsFriend() {
        return dongtai.is_friend;
    }

    public long getDongtaiId() {
        return dongtai == null ? -1 : dongtai.dongtai_id;
    }

    /**
     * Prefers to_user over user, so when both are set friend_uid describes the receiving user.
     */
    public long getFriendUid() {
        long id = -1;
        if (dongtai != null && dongtai.dongtai_data != null) {
            DongtaiBean.DongtaiDataBean.UserBean user = null;
            if (dongtai.dongtai_data.to_user != null) {
                user = dongtai.dongtai_data.to_user;
            } else {
                user = dongtai.dongtai_data.user;
            }
            if (user != null) {
                id = user.uid;
            }
        }
        return id;
    }

    /**
     * Uses the same to_user-then-user choice as getFriendUid, so school_id always belongs to the
     * same user as friend_uid.
     */
    public long getSchoolId() {
        long id = -1;
        if (dongtai != null && dongtai.dongtai_data != null) {
            DongtaiBean.DongtaiDataBean.UserBean user = null;
            if (dongtai.dongtai_data.to_user != null) {
                user = dongtai.dongtai_data.to_user;
            } else {
                user = dongtai.dongtai_data.user;
            }
            if (user != null) {
                id = user.school_id;
            }
        }
        return id;
    }

    /**
     * Always reads user and never to_user, so when to_user is set voter_uid and friend_uid name
     * different people.
     */
    public long getVoterUid() {
        if (dongtai != null && dongtai.dongtai_data != null && dongtai.dongtai_data.user != null) {
            return dongtai.dongtai_data.user.uid;
        }
        return -1;
    }

    /**
     * Returns 1 for account-error-code types and 0 otherwise; a null bean gives -1.
     */
    public int getIsAnonymity() {
        if (dongtai == null) {
            return -1;
        }
        return ErrorCodeUtils.isAccountErrorCode(dongtai.dongtai_type) ? 1 : 0;
    }

    /**
     * The raw task_id is returned, and getEventParams adds it only when it is positive.
     */
    public long getTaskId() {
        if (dongtai != null && dongtai.dongtai_data != null) {
            return dongtai.dongtai_data.task_id;
        }
        return -1;
    }
}
