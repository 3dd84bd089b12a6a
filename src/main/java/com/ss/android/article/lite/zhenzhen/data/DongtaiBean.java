/*
 * Holds one feed entry as a plain data object, with nested types for its content: the task result,
 * video, images, impression, users and recommended users. Fields are public and mostly carry the
 * JSON key names; contentRichSpan is renamed through Gson's SerializedName. The top-level and
 * DongtaiDataBean types are Serializable. RecommendUsersBean and its own UserBean are also
 * Parcelable, writing and reading their fields by hand in one fixed order. Two helpers turn
 * vote_sex into display text.
 */
package com.ss.android.article.lite.zhenzhen.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ss.android.article.common.model.ugc.UgcMarker;

import java.io.Serializable;
import java.util.List;

/**
 * Paging and identity sit at this level (dongtai_id, cursor), while the shown content sits in
 * dongtai_data; is_friend here is a separate field from DongtaiDataBean.is_friend.
 */
public class DongtaiBean implements UgcMarker, Serializable {

    /**
     * A fixed serialVersionUID keeps objects serialized earlier readable after compatible class
     * changes; changing the number makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -8816130773943015730L;
    
    public long dongtai_id;//动态id
    public long cursor;//分页游标
    public int dongtai_type;//: 发布的动态类型。0-空、1-图文、2-视频
    public DongtaiDataBean dongtai_data;//动态内容
    public ZZComments comment_data;// 评论数据
    public DiggBean digg_data;// digg数据
    public Links links;
    public int has_digged;//是否已推。0:没有推过、1:已推
    public int digg_count;//动态推的数量
    public int vote_sex;//对方性别
    public long vote_id;//投票id
    public String noshare_reason;//不可分享的原因
    public String share_url;//分享URL
    public String open_url;//分享动态打开URL
    public int privacy_status;//用户隐私状态。0-不做缓存预览、1-做缓存预览
    public List<CircleBoard> board_list;//	动态可以选择的圈子列表
    public int is_friend;
    /**
     * The implicit no-arg constructor runs this initializer, so an object built by Gson keeps
     * false unless the JSON sets the field.
     */
    public boolean isShouldCircle = false;

    /**
     * Maps vote_sex to a gender label: 1 gives 男, 2 gives 女, and any other value, including 0,
     * gives an empty string, never null.
     */
    public String getSexDesc() {
        String desc = "";
        if (this.vote_sex == 1) {
            desc = "男";
        } else if (this.vote_sex == 2) {
            desc = "女";
        }
        return desc;
    }

    /**
     * Picks a third-person pronoun from vote_sex: 1 gives 他, 2 gives 她, and anything else falls
     * back to the neutral "ta". Unlike getSexDesc, it never returns an empty string.
     */
    public String getheHerDesc() {
        String desc = "ta";
        if (this.vote_sex == 1) {
            desc = "他";
        } else if (this.vote_sex == 2) {
            desc = "她";
        }
        return desc;
    }

    /**
     * Payload of one entry. No field is checked here: the codes in talk_status, task_type and
     * is_friend pass through exactly as received.
     */
    public static class DongtaiDataBean implements Serializable {

        private static final long serialVersionUID = 655754983708924178L;

        public String talk_id;//谈话的id
        public long task_id;//任务ID
        public TaskBean task_result;
        public long talk_status;//可以获取谈话状态（status）的能力: 1-隐藏投票、2-正常投票、3-澄清、4-投票结束.----我:  0-投票质量分低,1-投票管道分低,2-发表动态
        public UserBean to_user;//投票者
        public UserBean user;//我
        public long vote_uid;//投票ID
        public YinxiangBean yinxiang;
        public long create_time;//动态的创建时间
        public String content;//内容,如果dongtai_type是视频，这一项为全局提示语
        /**
         * Gson reads the JSON key content_rich_span into this camel-case field. Without the
         * annotation the key would not match, and the field would stay null.
         */
        @SerializedName("content_rich_span")
        public String contentRichSpan;//富文本内容数组,需要解析的时候再解析
        public String header;//动态显示头部
        public String more;//展开文案（动态显示后面部分）
        public String desc;//WAP页打开的DeepLink
        public int task_type;  // 1:质量评测  2：兴趣评测  3：投票审核  4：群体评测
        public int is_friend;// 1：是我的好友，0：不是我的好友
        public String recommend_desc;
        public List<ImageListBean> image_list;//image list
        public List<RecommendUsersBean> recommend_users;
        public VideoBean video;

        /**
         * The task's result as text plus its own image list, reusing ImageListBean.
         */
        public static class TaskBean implements Serializable {
            public List<ImageListBean> image_list;
            public String text;
        }

        public static class VideoBean implements Serializable {

            private static final long serialVersionUID = -4267652605936306098L;

            public String video_id;//	视频id
            public String video_play_url;//视频url,播放视频用的真实url,http开头
            public String local_video_play_url; // 用于本地播放的url，一般为视频的前256个字节和视频的uri,不包括actionID
            public int duration;//视频的长度，单位是秒
            public int width;    // 视频的width
            public int height;    // 视频的height
            public String poster_url;//视频封面图片url,用glide显示封面的时候，是用imageUrl
        }

        public static class ImageListBean implements Serializable {

            private static final long serialVersionUID = 2222558109537628926L;

            public String url;//图片url
            public String uri;//如果localImages已经存在文件，就用uri存放的路径显示图片
            public int image_type;//如果image_type==1，就是gif,否则不是
            public int width;
            public int height;

        }

        public static class YinxiangBean implements Serializable {
            
            private static final long serialVersionUID = -6855599589068872096L;
            
            public long yinxiang_id;
            public String yinxiang_text;
            public String yinxiang_emoji_url;
        }

        /**
         * Inside DongtaiDataBean, this is the type that to_user and user resolve to. It is
         * distinct from RecommendUsersBean.UserBean below, which adds reason and desc.
         */
        public static class UserBean implements Serializable {

            private static final long serialVersionUID = -1081484183737571924L;

            public long uid;//用户ID
            public String name;//用户名
            public String avatar;//用户头像
            public String school;//学校描述
            public long school_id;
            public int relation_status;//关系状态
        }

        /**
         * Recommended-user entry. It is both Parcelable and Serializable. The public no-arg
         * constructor lets Gson build it.
         */
        public static class RecommendUsersBean implements Parcelable, Serializable {

            /**
             * Resolves to the nested RecommendUsersBean.UserBean, because a member class declared
             * in this type shadows the outer UserBean. That is why writeParcelable(user, flags)
             * below accepts it.
             */
            public UserBean user;
            public String reason;
            /**
             * relation_status : 3
             */

            public int relation_status;
            /**
             * All fields stay at their defaults: user and reason are null, and relation_status is
             * 0.
             */
            public RecommendUsersBean(){

            }

            /**
             * Reads reason, then user, then relation_status, exactly as writeToParcel writes them;
             * reordering either side misaligns every later read. The user is rebuilt with
             * UserBean's class loader so its CREATOR can be found.
             */
            protected RecommendUsersBean(Parcel in) {
                reason = in.readString();
                user = in.readParcelable(UserBean.class.getClassLoader());
                relation_status = in.readInt();
            }

            /**
             * Android's Parcel code looks up this static CREATOR field by name to rebuild single
             * instances and arrays of this type.
             */
            public static final Creator<RecommendUsersBean> CREATOR = new Creator<RecommendUsersBean>() {
                @Override
                public RecommendUsersBean createFromParcel(Parcel in) {
                    return new RecommendUsersBean(in);
                }

                @Override
                public RecommendUsersBean[] newArray(int size) {
                    // Used when a Parcel reads an array; the returned array holds only nulls until
                    // it is filled.
                    return new RecommendUsersBean[size];
                }
            };

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public int getRelation_status() {
                return relation_status;
            }

            public void setRelation_status(int relation_status) {
                this.relation_status = relation_status;
            }

            @Override
            public int describeContents() {
                // Returns 0 because no file descriptors are written into the parcel.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeParcelable also records the class name, so the matching readParcelable can
                // rebuild the right type or return null.
                dest.writeString(reason);
                dest.writeParcelable(user, flags);
                dest.writeInt(relation_status);
            }

            /**
             * Parcelable and Serializable user data for recommendations, separate from
             * DongtaiDataBean.UserBean. It also carries reason and desc.
             */
            public static class UserBean implements Parcelable, Serializable {

                public long uid;
                public String name;
                public String reason;
                public String avatar;
                public int relation_status;
                public String desc;
                public long school_id;

                /**
                 * Gives deserializers and callers an empty user with null strings and zero ids.
                 */
                public UserBean() {}

                /**
                 * Field order is uid, name, reason, avatar, relation_status, desc, school_id,
                 * matching writeToParcel one to one.
                 */
                protected UserBean(Parcel in) {
                    uid = in.readLong();
                    name = in.readString();
                    reason = in.readString();
                    avatar = in.readString();
                    relation_status = in.readInt();
                    desc = in.readString();
                    school_id = in.readLong();
                }

                public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                    @Override
                    public UserBean createFromParcel(Parcel in) {
                        return new UserBean(in);
                    }

                    @Override
                    public UserBean[] newArray(int size) {
                        return new UserBean[size];
                    }
                };

                public long getUid() {
                    return uid;
                }

                public void setUid(long uid) {
                    this.uid = uid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getReason() {
                    return reason;
                }

                public void setReason(String reason) {
                    this.reason = reason;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public int getRelation_status() {
                    return relation_status;
                }

                public void setRelation_status(int relation_status) {
                    this.relation_status = relation_status;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // A new field must be written at the same position here and read at that
                    // position in the Parcel constructor, or every value after it shifts.
                    dest.writeLong(uid);
                    dest.writeString(name);
                    dest.writeString(reason);
                    dest.writeString(avatar);
                    dest.writeInt(relation_status);
                    dest.writeString(desc);
                    dest.writeLong(school_id);
                }
            }

        }
    }
}
