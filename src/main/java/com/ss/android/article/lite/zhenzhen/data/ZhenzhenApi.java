/*
 * Declares the app's backend HTTP endpoints as a bytedance retrofit2 interface, where each method
 * pairs a relative path with its annotated parameters and the Retrofit client supplies the
 * implementation. GET methods put their arguments in the query string, while methods marked
 * FormUrlEncoded and POST send them as form fields in the request body. Every method returns a
 * Call whose body is parsed into a ZhenzhenResponse, except one that uses ZhenzhenArrayResponse.
 * Paged lists take a cursor and refresh_type pair and come back as LoadMoreList. Several paths
 * appear more than once, either as overloads with extra parameters or as separate methods that
 * build identical requests.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

import java.util.Map;

/**
 * Declaring a method here sends nothing. A request goes out only when the returned Call is run, so
 * a new endpoint needs only a method carrying its path and annotated parameters.
 */
public interface ZhenzhenApi {
    /**
     * Sends no uid, while getProfileInfo and getProfileDetailInfo reach the same homepage path
     * with a uid query. With no uid, the server alone decides whose page comes back.
     */
    @GET("/zhenzhen/user/homepage/")
    Call<ZhenzhenResponse<UserInfo>> getUserInfo();

    /**
     * getProfileInfo(42) and getProfileDetailInfo(42) both send GET
     * /zhenzhen/user/homepage/?uid=42 and parse into UserInfo, so the two requests are identical
     * on the wire.
     */
    @GET("/zhenzhen/user/homepage/")
    Call<ZhenzhenResponse<UserInfo>> getProfileInfo(@Query("uid") long uid);

    /**
     * Returns a single DongtaiBean rather than a LoadMoreList, so no cursor or refresh_type is
     * sent. The uid alone picks whose latest item is fetched.
     */
    @GET("/zhenzhen/dongtai/latest/")
    Call<ZhenzhenResponse<DongtaiBean>> getLatestDongtai(@Query("uid") long uid);

    /**
     * The visitor data arrives as one VistorBean object inside data rather than as a paged list,
     * and only the uid is sent.
     */
    @GET("/zhenzhen/user/visit/")
    Call<ZhenzhenResponse<VistorBean>> getVistorList(@Query("uid") long uid);

    /**
     * The only endpoint parsed as ZhenzhenArrayResponse, so data must be a JSON array and lands in
     * UserInfoSimple[]. Every requested user travels in the one users string, which the caller has
     * to assemble.
     */
    @GET("/zhenzhen/user/user_info/")
    Call<ZhenzhenArrayResponse<UserInfoSimple>> getUserInfoSimple(@Query("users") String users);
    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("/zhenzhen/dongtai/comment_list/")
    Call<ZhenzhenResponse<ZZComments>> getMoreComment(@Field("dongtai_id") long dongtaiId);

    /**
     * Unlike the GET list endpoints, this paged call sends dongtai_id, cursor and refresh_type as
     * form fields in a POST body. It yields pages of CommentsBean, whereas getMoreComment above
     * returns a whole ZZComments and takes no cursor.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/dongtai/comment_page/")
    Call<ZhenzhenResponse<LoadMoreList<ZZComments.CommentsBean>>> getMorePageComments(@Field("dongtai_id")long dongtaiId, @Field("cursor") long cursor, @Field("refresh_type") int refresh_type
    );
    /**
     * 删除动态
     */
    @GET("/zhenzhen/action/delete/")
    Call<ZhenzhenResponse<Void>> deletePop(@Query("pop_id") long popId);

    /**
     * 不喜欢动态
     */
    @GET("/zhenzhen/action/dislike/")
    Call<ZhenzhenResponse<Void>> dislikePop(@Query("pop_id") long popId);

    /**
     * 获取头部计数
     */
    @GET("/zhenzhen/dongtai/count/")
    Call<ZhenzhenResponse<HeadCount>> getHeaderCount();

    /**
     * Parses into HeadCount, the same model as getHeaderCount, even though the path differs, so
     * any change to HeadCount affects both responses.
     */
    @GET("/zhenzhen/discovery/trend/")
    Call<ZhenzhenResponse<HeadCount>> getDiscoveryHeader();

    /**
     * 获取广场版块列表
     */
    @GET("/zhenzhen/square/board_list/")
    Call<ZhenzhenResponse<Items<CircleBoard>>> getBoardList();

    /**
     * 搜索投票候选人
     */
    @GET("/zhenzhen/user/search_vote_user/")
    Call<ZhenzhenResponse<Items<SearchCandidate>>> searchVoteUsers(@Query("keyword") String keyword);
    /**
     * 我收集的印象
     */
    @GET("/zhenzhen/dongtai/list/")
    Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> getMyImpressionList(@Query("cursor") long cursor,
                                                                   @Query("refresh_type") int refreshType);

    /**
     * 获取问题列表
     */
    @GET("/zhenzhen/vote/list/v2/")
    Call<ZhenzhenResponse<TellTrueQuest>> getQuestionList(@Query("campaign_id") int campaignId);

    /**
     * 发现页列表
     */
    @GET("/zhenzhen/discovery/list/v5/")
    Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> getDiscoveryList(@Query("cursor") long cursor,
                                                               @Query("refresh_type") int refreshType);

    /**
     * Overload of getDiscoveryList on the same path with one more query key, chosen by Java from
     * the argument count. For example, getDiscoveryList(0, 1, 7) sends
     * cursor=0&refresh_type=1&board_id=7, while the two-argument form sends no board_id at all.
     */
    @GET("/zhenzhen/discovery/list/v5/")
    Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> getDiscoveryList(@Query("cursor") long cursor,
                                                                      @Query("refresh_type") int refreshType, @Query("board_id") long boardId);

    /**
     * 好友动态列表
     */
    @GET("/zhenzhen/feed/list/v5/")
    Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> getFriendImpressionList(@Query("cursor") long cursor,
                                                                      @Query("refresh_type") int refreshType);

    /**
     * Adds board_ids as a single long, so each call can carry only one value for that key. The
     * two-argument overload above leaves the key out entirely.
     */
    @GET("/zhenzhen/feed/list/v5/")
    Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> getFriendImpressionList(@Query("cursor") long cursor,
                                                                             @Query("refresh_type") int refreshType, @Query("board_ids") long boardIds);

    /**
     * 搜索同校用户
     */
    @GET("/zhenzhen/user/search_school_user/")
    Call<ZhenzhenResponse<SearchSchoolUserBean>> searchSchoolUsers(@Query("keyword") String keyword, @Query("school_id") long school_id);
    /**
     * 获取用户动态列表
     */
    @GET("/zhenzhen/dongtai/list/v6/")
    Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> getUeserDongtai(@Query("cursor") long cursor,
                                                                     @Query("refresh_type") int refreshType, @Query("profile_uid") long profile_uid);

    /**
     * 获取用户信息
     */
    @GET("/zhenzhen/user/homepage/")
    Call<ZhenzhenResponse<UserInfo>> getProfileDetailInfo(@Query("uid") long uid);
    /**
     * 获取动态详情
     */
    @GET("/zhenzhen/dongtai/detail/")
    Call<ZhenzhenResponse<DongtaiBean>> getDongtaiDetail(@Query("dongtai_id") long dongtaiId);

    /**
     * Fetches one vote by vote_id and parses the result into ImpressionDetailBean.
     */
    @GET("/zhenzhen/vote/detail/")
    Call<ZhenzhenResponse<ImpressionDetailBean>> getImpressionDetail(@Query("vote_id") long vote_id);

    /**
     * The Java parameter uid is sent under the query key to_uid, next to the usual cursor and
     * refresh_type paging pair. Renaming the Java parameter changes nothing on the wire, but
     * editing the Query value does.
     */
    @GET("/zhenzhen/vote/both_history/")
    Call<ZhenzhenResponse<LoadMoreList<ImpressionHistory>>> getImpressionHistory(@Query("to_uid") long uid,
                                                                                @Query("cursor") long cursor,
                                                                                @Query("refresh_type") int refreshType);

    /**
     * 获取用户建议信息
     */
    @GET("/zhenzhen/user/suggest_info/")
    Call<ZhenzhenResponse<SuggestionInfo>> getUserSuggestionInfo();

    /**
     * 获取大学列表
     */
    @GET("/zhenzhen/school/list/")
    Call<ZhenzhenResponse<Items<SchoolBean>>> getSchoolList();

    /**
     * 添加大学信息
     */
    @FormUrlEncoded
    @POST("/zhenzhen/user/school/add/")
    Call<ZhenzhenResponse<AddSchoolResult>> addSchoolInfo(@FieldMap Map<String, Object> params);

    /**
     * 修改大学信息
     */
    @FormUrlEncoded
    @POST("/zhenzhen/user/school/update/")
    Call<ZhenzhenResponse<Void>> modifySchoolInfo(@FieldMap Map<String, Object> params);

    /**
     * 更新个人信息
     */
    @FormUrlEncoded
    @POST("/zhenzhen/user/profile_submit/")
    Call<ZhenzhenResponse<String>> modifyUserInfo(@FieldMap Map<String, Object> params);

    /**
     * 加好友
     */
    @FormUrlEncoded
    @POST("/zhenzhen/friend/request/")
    Call<ZhenzhenResponse<String>> addFriend(@Field("uid") long uid);

    /**
     * 提交投票
     */
    @FormUrlEncoded
    @POST("/zhenzhen/vote/submit/")
    Call<ZhenzhenResponse<VoteSubmitBean>> submitQuestion(@Field("winner_uid") String winnerUid,
                                         @Field("vote_id") String voteId,
                                         @Field("shuffle_count") String shuffleCount,
                                         @Field("source") int source,
                                         @Field("is_finish") int isFinish);

    /**
     * 提交文本任务
     */
    @FormUrlEncoded
    @POST("/zhenzhen/task/submit/")
    Call<ZhenzhenResponse<Task>> submitTextTask(@Field("task_id") long taskId, @Field("txt") String txt, @Field("sync") int sync);

    /**
     * 提交图片任务
     */
    @FormUrlEncoded
    @POST("/zhenzhen/task/submit/")
    Call<ZhenzhenResponse<Task>> submitImageTask(@Field("task_id") long taskId, @Field("img_uri") String imgUri, @Field("sync") int sync);

    /**
     * 屏蔽某人
     */
    @GET("/zhenzhen/user/block_create/")
    Call<ZhenzhenResponse<Void>> blockFriend(@Query("user_id") long user_id, @Query("block_user_id") long block_user_id);

    /**
     * 取消屏蔽某人
     */
    @GET("/zhenzhen/user/block_cancel/")
    Call<ZhenzhenResponse<Void>> cancelBlockFriend(@Query("user_id") long user_id, @Query("block_user_id") long block_user_id);

    /**
     * 搜索用户
     */
    @GET("/zhenzhen/user/search/")
    Call<ZhenzhenResponse<Items<RecommendBean>>> searchUsers(@Query("keyword") String keyword);


    /**
     * 获取通知列表
     */
    @GET("/zhenzhen/notice/list/v2/")
    Call<ZhenzhenResponse<LoadMoreList<ZZNoticeBean>>> getZZNotice(@Query("cursor") long cursor,
                                                                  @Query("refresh_type") int refreshType);

    /**
     * 提交学校
     */
    @FormUrlEncoded
    @POST("/zhenzhen/school/submit/")
    Call<ZhenzhenResponse<Void>> addSchool(@Field("name") String name);

    /**获取用户好友列表*/
    @GET("/zhenzhen/friend/list/v2/")
    Call<ZhenzhenResponse<Items<User>>> getFriendsList();

    /**获取用户好友列表*/
    @GET("/zhenzhen/friend/list/v2/")
    Call<ZhenzhenResponse<Items<User>>> getFriendsList(@Query("uid") long user_id);

    /**
     * 处理好友请求
     */
    @FormUrlEncoded
    @POST("/zhenzhen/friend/request_handle/v2/")
    Call<ZhenzhenResponse<HandleBean>> handleFriendReuqest(@Field("request_id") long request_id, @Field("type") int type);

    /**
     * 处理好友请求
     */
    @FormUrlEncoded
    @POST("/zhenzhen/friend/request_handle/v2/")
    Call<ZhenzhenResponse<HandleBean>> handleUserFriendReuqest(@Field("from_uid") long from_uid, @Field("type") int type);

    /**
     * 发送点赞
     */
    @FormUrlEncoded
    @POST("/zhenzhen/dongtai/digg/")
    Call<ZhenzhenResponse<String>> sendDigg(@Field("pop_id") long pop_id, @Field("action") String action);

    /**
     * 获取红点详情
     */
    @GET("/zhenzhen/badge/detail/")
    Call<ZhenzhenResponse<CountNumberBean>> getbadgeDetail();

    /**发布评论*/
    @FormUrlEncoded
    @POST("/zhenzhen/dongtai/post_comment/")
    Call<ZhenzhenResponse<CommendIdBean>> sendComment(@Field("dongtai_id") long dongtai_id, @Field("text") String text ,
                                                     @Field("to_comment_id") long to_comment_id, @Field("to_user_id") long to_user_id,
                                                     @Field("content_rich_span") String content_rich_span, @Field("is_anonymous") int isAnonymous);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("/zhenzhen/dongtai/delete_comment/")
    Call<ZhenzhenResponse<CommendIdBean>> deleteComment(@Field("comment_id") long comment_id, @Field("uid") long uid);

    /**
     * 删除好友
     */
    @FormUrlEncoded
    @POST("/zhenzhen/friend/delete/")
    Call<ZhenzhenResponse<String>> deleteFriend(@Field("uid") long uid);
    /**
     * 给好友备注
     */
    @FormUrlEncoded
    @POST("/zhenzhen/friend/alias/")
    Call<ZhenzhenResponse<Void>> setAliasName(@Field("uid") long uid, @Field("alias_name") String alias_name);

    /**
     * 搜索学校
     */
    @GET("/zhenzhen/school/search/")
    Call<ZhenzhenResponse<Items<SchoolBean>>> searchSchool(@Query("prefix") String prefix,
                                                          @Query("limit") int limit, @Query("offset") int offset);
    /**
     * 搜索系科
     */
    @GET("/zhenzhen/school/colleges/")
    Call<ZhenzhenResponse<Items<DepartmentBean>>> searchDepartment(@Query("school_id") long school_id);
    /**
     * 获取游戏列表
     */
    @GET("/zhenzhen/home/module/")
    Call<ZhenzhenResponse<GameInfoBean>> getGameInfo();

    /**
     * Sits beside getGameInfo but reads /home/components/ instead of /home/module/, and parses
     * into ComponentBean rather than GameInfoBean.
     */
    @GET("/zhenzhen/home/components/")
    Call<ZhenzhenResponse<ComponentBean>> getComponents();

    /**
     * 获取同学录列表
     */
    @GET("/zhenzhen/user/search_school_user/")
    Call<ZhenzhenResponse<FriendsTabBean>> getSchoolUsers(@Query("school_id") long schoolId,
                                                          @Query("clear_badge") long clear_badge,
                                                          @Query("college_id") long college_id,
                                                          @Query("enroll_year") int enroll_year,
                                                          @Query("sex") int sex,
                                                          @Query("offset") int offset,
                                                          @Query("limit") int limit);

    /**获取推荐好友列表*/
    @GET("/zhenzhen/friend/recommend_list/")
    Call<ZhenzhenResponse<Items<RecommendBean>>> getRecommendList();

    /**
     * 邀请好友
     */
    @FormUrlEncoded
    @POST("/zhenzhen/friend/contact_invite/")
    Call<ZhenzhenResponse<String>> inviteCantact(@Field("uid") long uid);

    /**获取通讯录联系人列表*/
    @GET("/zhenzhen/friend/contact_invite_list/")
    Call<ZhenzhenResponse<Items<RecommendBean>>> getContactList();

    /**
     * 平台邀请好友
     */
    @GET("/zhenzhen/friend/platform_invite/")
    Call<ZhenzhenResponse<String>> platformInvite();

    /**
     * 检查名称
     */
    @GET("/zhenzhen/user/check_name/")
    Call<ZhenzhenResponse<Void>> checkName(@Query("name") String name);

    /**
     * 获取好友申请列表
     */
    @GET("/zhenzhen/friend/request_list/v2/")
    Call<ZhenzhenResponse<LoadMoreList<CursorBean>>> getFriendsRequest(@Query("cursor") long cursor,
                                                                      @Query("refresh_type") int refreshType);

    /**发布印象*/
    @FormUrlEncoded
    @POST("/zhenzhen/yinxiang/submit/")
    Call<ZhenzhenResponse<Void>> contributeImpression(@Field("emoji_id") long emoji_id, @Field("yinxiang_text") String yinxiang_text);

    /**获取表情列表*/
    @GET("/zhenzhen/yinxiang/emoji_list/")
    Call<ZhenzhenResponse<Items<EmojiItem>>> getEmojiList();

    /**
     * 发布印象
     */
    @FormUrlEncoded
    @POST("/zhenzhen/yinxiang/submit/")
    Call<ZhenzhenResponse<Void>> contributeImpression(@Field("yinxiang_url") String imageUrl,
                                                     @Field("yinxiang_text") String yinxiang_text);

    /**获取收到的印象列表*/
    @GET("/zhenzhen/user/yinxiang_list/")
    Call<ZhenzhenResponse<Items<UserInfo.YinxiangsBean>>> getGatheredImpressionList();

    /**获取指定用户收到的印象列表*/
    @GET("/zhenzhen/user/yinxiang_list/")
    Call<ZhenzhenResponse<Items<UserInfo.YinxiangsBean>>> getGatheredImpressionList(@Query("uid") long uid);
    /**更改可见状态*/
    @FormUrlEncoded
    @POST("/zhenzhen/dongtai/visible/")
    Call<ZhenzhenResponse<String>> editPrivacy(@Field("dongtai_id") long dongtai_id, @Field("visible_status") int visible_status);

    /**
     * Sends vote_id and token as form fields and returns a ChatSessionItem. confirmUnlockAnonymous
     * sends the very same two fields to talk_confirm, so only the path tells the two steps apart.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/vote/talk_request/")
    Call<ZhenzhenResponse<ChatSessionItem>> sendUnlockAnonymous(@Field("vote_id") long vote_id, @Field("token") String token);

    /**
     * Has the same fields and response type as sendUnlockAnonymous, and the token string is sent
     * exactly as the caller passes it.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/vote/talk_confirm/")
    Call<ZhenzhenResponse<ChatSessionItem>> confirmUnlockAnonymous(@Field("vote_id") long vote_id, @Field("token") String token);

    /**
     * Needs only vote_id and no token, yet returns the same ChatSessionItem model as the two
     * unlock calls above.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/vote/talk_start/")
    Call<ZhenzhenResponse<ChatSessionItem>> getAnonymousChat(@Field("vote_id") long vote_id);

    /**
     * Sends winner_uid and vote_id as longs, while submitQuestion sends the same keys as Strings.
     * Both are form-encoded, so 12 and "12" reach the server as the same text.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/vote/presubmit/")
    Call<ZhenzhenResponse<String>> searchresubmit(@Field("winner_uid") long winner_uid, @Field("vote_id") long vote_id);

    /**
     * 发送 @ 提及
     */
    @FormUrlEncoded
    @POST("/zhenzhen/dongtai/mention/")
    Call<ZhenzhenResponse<Void>> postAtMention(@Field("dongtai_id") long dongtai_id, @Field("comment_id") long comment_id, @Field("to_uid") long to_user_id);

    /**
     * Reads a task by id with GET. createTask below and both submit task calls parse into the same
     * Task model.
     */
    @GET("/zhenzhen/task/detail/")
    Call<ZhenzhenResponse<Task>> getTaskDetail(@Query("task_id") long taskId);

    /**
     * Both uids go as form fields in a POST body, and the created Task comes back in data.
     */
    @FormUrlEncoded
    @POST("/zhenzhen/task/create/")
    Call<ZhenzhenResponse<Task>> createTask(@Field("from_uid") long from_uid, @Field("to_uid") long to_uid);
}
