/*
 * Turns navigation requests from across the app into explicit Intents for its screens and starts
 * them. Arguments travel as extras under fixed string keys, which each receiving activity has to
 * read under the same names. Callers get the one instance from getInstance, apart from two static
 * methods that start an editor from a Fragment for a result. Most methods build the Intent and
 * start it at once. openCameraPublish (also reached through openCirclePublish) and
 * shareImpressionWithPermission (also reached through shareImpression) first request runtime
 * permissions and carry on in a callback. The share path renders an impression card off-screen
 * into a saved bitmap, then hands it to a chooser dialog or straight to one platform.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.ttnet.config.NetworkConfig;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.ui.BaseActionDialog;
import com.ss.android.article.base.utils.ViewUtils;
import com.ss.android.article.lite.activity.SplashActivity;
import com.ss.android.article.lite.zhenzhen.AtFriendActivity;
import com.ss.android.article.lite.zhenzhen.SquareChooseActivity;
import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.circle.CircleActivity;
import com.ss.android.article.lite.zhenzhen.data.Candidate;
import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.ImpressionDetailBean;
import com.ss.android.article.lite.zhenzhen.data.Question;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.friends.ContactActivity;
import com.ss.android.article.lite.zhenzhen.friends.InviteFriendsActivity;
import com.ss.android.article.lite.zhenzhen.friends.MyFriendActivity;
import com.ss.android.article.lite.zhenzhen.friends.NewFriendsActivity;
import com.ss.android.article.lite.zhenzhen.friends.RecommendFriendsActivity;
import com.ss.android.article.lite.zhenzhen.friends.SearchFriendsActivity;
import com.ss.android.article.lite.zhenzhen.friends.SearchSchoolActivity;
import com.ss.android.article.lite.zhenzhen.impression.FeedDetailActivity;
import com.ss.android.article.lite.zhenzhen.impression.ImpressionDetailActivity;
import com.ss.android.article.lite.zhenzhen.impression.NoticeListActivity;
import com.ss.android.article.lite.zhenzhen.login2.AccountLoginActivity;
import com.ss.android.article.lite.zhenzhen.mine.ContributeImpressionActivity;
import com.ss.android.article.lite.zhenzhen.mine.EditDepartmentActivity;
import com.ss.android.article.lite.zhenzhen.mine.EditSchoolActivity;
import com.ss.android.article.lite.zhenzhen.mine.EducationListActivity;
import com.ss.android.article.lite.zhenzhen.mine.GatheredImpressionActivity;
import com.ss.android.article.lite.zhenzhen.mine.MyProfileActivity;
import com.ss.android.article.lite.zhenzhen.mine.ProfileFriendListActivity;
import com.ss.android.article.lite.zhenzhen.mine.VisitorsActivity;
import com.ss.android.article.lite.zhenzhen.mine.ZZSettingActivty;
import com.ss.android.article.lite.zhenzhen.mine.ZZUserProfileActivity;
import com.ss.android.article.lite.zhenzhen.mine.ZhenZhenMineActivity;
import com.ss.android.article.lite.zhenzhen.telltrue.SearchCandidateActivity;
import com.ss.android.article.lite.zhenzhen.telltrue.TellTrueResourceHelper;
import com.ss.android.article.lite.zhenzhen.telltrue.TellTrueView;
import com.ss.android.article.lite.zhenzhen.telltrue.TellTureGuideActivity;
import com.ss.android.article.lite.zhenzhen.userInfoGuide2.UserInfoGuideChooseSchoolActivity;
import com.ss.android.article.lite.zhenzhen.userInfoGuide2.UserInfoGuideStep1Activity;
import com.ss.android.article.lite.zhenzhen.video.ZZVideoPreviewActivity;
import com.ss.android.common.app.permission.PermissionCallback;
import com.ss.android.common.app.permission.PermissionManager;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.Singleton;
import com.ss.android.im.chat.activity.AnonymousChatActivity;
import com.ss.android.im.chat.activity.ChatActivity;
import com.ss.android.im.chatlist.ConversationListActivity;
import com.ss.android.newmedia.activity.BaseSwipeActivity;
import com.ss.android.newmedia.feedback.FeedbackActivity;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.publish.send.TTSendPostActivity;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class AppNavigator implements ProfileNavigator {

    /**
     * Holds the single navigator that getInstance returns. The class keeps no other fields, so its
     * methods depend only on their arguments and on global singletons.
     */
    private static Singleton<AppNavigator> instanceHolder = new ShareHelperHolder();

    public static AppNavigator getInstance() {
        return instanceHolder.get();
    }

    /**
     * Static, so a caller that has only a Fragment can use it. The result comes back to that
     * fragment's onActivityResult under requestCode. The education entry travels under edu_stage,
     * the same key startEditDepartment uses.
     */
    public static void startEditSchool(Fragment fragment, SchoolnfoBean schoolnfoBean, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), EditSchoolActivity.class);
        intent.putExtra("edu_stage", schoolnfoBean);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Works like startEditSchool but opens the department editor. The calling fragment can tell
     * the two results apart only by the requestCode it passed.
     */
    public static void startEditDepartment(Fragment fragment, SchoolnfoBean schoolnfoBean, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), EditDepartmentActivity.class);
        intent.putExtra("edu_stage", schoolnfoBean);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * All three permissions are requested together. If any is denied, nothing opens and a toast
     * names the refused one. The callback can fire after the request finishes, so it uses the
     * captured activity at that time.
     */
    public void openCameraPublish(final Activity context, String category, final CircleBoard circleBoard) {
        // The callback object gets this navigator, the activity and the board. This method returns
        // before the user answers the permission prompt.
        PermissionManager.getInstance().requestPermissions(context, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}, new CircleBoardPermissionCallback(this, context, circleBoard));
    }

    /**
     * Makes the same permission request as openCameraPublish, passing a null board.
     */
    public void openCirclePublish(Activity context, String category) {
        openCameraPublish(context, category, (CircleBoard) null);
    }

    /**
     * The list is sent as a parcelable array extra, so every element must be Parcelable, which the
     * wildcard type enforces at compile time.
     */
    public void openVisitors(Context context, String userName, ArrayList<? extends Parcelable> visitors) {
        Intent intent = new Intent(context, VisitorsActivity.class);
        intent.putExtra("user_name", userName);
        intent.putParcelableArrayListExtra("user_list", visitors);
        context.startActivity(intent);
    }

    /**
     * The four publish methods differ only in two ways: choose_img and publish_type (false with
     * text, or true with image), and whether a circle_board extra is added. The third argument is
     * always sent as the position extra.
     */
    public void publishTextPost(Activity context, String category, String fromTide) {
        Intent intent = new Intent(context, TTSendPostActivity.class);
        intent.putExtra("choose_img", false);
        intent.putExtra("category_name", category);
        intent.putExtra("publish_type", "text");
        intent.putExtra("position", fromTide);
        context.startActivity(intent);
    }

    public void publishTextPost(Activity context, String category, String from, CircleBoard circleBoard) {
        Intent intent = new Intent(context, TTSendPostActivity.class);
        intent.putExtra("choose_img", false);
        intent.putExtra("category_name", category);
        intent.putExtra("publish_type", "text");
        intent.putExtra("position", from);
        intent.putExtra("circle_board", circleBoard);
        context.startActivity(intent);
    }

    public void publishImagePost(Activity context, String category, String from) {
        Intent intent = new Intent(context, TTSendPostActivity.class);
        intent.putExtra("choose_img", true);
        intent.putExtra("category_name", category);
        intent.putExtra("publish_type", "image");
        intent.putExtra("position", from);
        context.startActivity(intent);
    }

    public void publishImagePost(Activity context, String category, String from, CircleBoard circleBoard) {
        Intent intent = new Intent(context, TTSendPostActivity.class);
        intent.putExtra("choose_img", true);
        intent.putExtra("category_name", category);
        intent.putExtra("publish_type", "image");
        intent.putExtra("position", from);
        intent.putExtra("circle_board", circleBoard);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TASK and FLAG_ACTIVITY_NEW_TASK together wipe the current task so the
     * splash screen becomes its only activity. CLEAR_TASK has no effect without NEW_TASK.
     */
    public void openSplash(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the same profile screen as openMyProfile but also sets the attr extra; openMyProfile
     * sends no extras at all.
     */
    public void openProfileWithAttr(Context context, int userAttr) {
        Intent intent = new Intent(context, MyProfileActivity.class);
        intent.putExtra("attr", userAttr);
        context.startActivity(intent);
    }

    /**
     * This ProfileNavigator method opens the feed detail screen and sends the id under
     * key_dongtai_id.
     */
    @Override
    public void openUserProfile(Context context, long userId) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra("key_dongtai_id", userId);
        context.startActivity(intent);
    }

    /**
     * Opens the friend search limited to one school by id and name. openSearchFriends opens the
     * same screen with neither school extra.
     */
    public void openSchoolFriendSearch(Context context, long schoolId, String schoolName) {
        Intent intent = new Intent(context, SearchFriendsActivity.class);
        intent.putExtra("key_school_id", schoolId);
        intent.putExtra("key_school_name", schoolName);
        context.startActivity(intent);
    }

    /**
     * The board goes into a Bundle through putSerializable under data, which requires CircleBoard
     * to be Serializable. putExtras then copies the bundle's entries into the intent.
     */
    public void openCircle(Context context, CircleBoard circleBoard) {
        Intent intent = new Intent(context, CircleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", circleBoard);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openImpressionDetail(Context context, DongtaiBean dongtaiBean, String categoryName) {
        Intent intent = new Intent(context, ImpressionDetailActivity.class);
        intent.putExtra("key_donttai", dongtaiBean);
        intent.putExtra("key_category_name", categoryName);
        context.startActivity(intent);
    }

    /**
     * Uses the fixed request code 1001, so the calling activity's onActivityResult must check for
     * 1001 to receive this screen's result.
     */
    public void openSearchCandidate(Activity activity, long voteId) {
        Intent intent = new Intent(activity, SearchCandidateActivity.class);
        intent.putExtra("key_vote_id", voteId);
        activity.startActivityForResult(intent, 1001);
    }

    public void openInviteFriends(Context context, String fromTide) {
        Intent intent = new Intent(context, InviteFriendsActivity.class);
        intent.putExtra("enter_from", fromTide);
        context.startActivity(intent);
    }

    /**
     * The anonymous name goes under history_group_id, next to the other user's id.
     * openAnonyVoteChat and openAnonyGroupChat open the same chat screen, sending vote_id or
     * group_id instead.
     */
    public void openAnonyChat(Context context, String otherAnonyName, long otherUserId) {
        Intent intent = new Intent(context, AnonymousChatActivity.class);
        intent.putExtra("history_group_id", otherAnonyName);
        intent.putExtra("user_id", otherUserId);
        context.startActivity(intent);
    }

    /**
     * Passes -1 as specialShareType, which makes showShareDialog show the platform chooser rather
     * than share directly.
     */
    public void shareImpression(Activity activity, ImpressionDetailBean dataBean, int needBlur) {
        shareImpressionWithPermission(activity, dataBean, needBlur, -1);
    }

    /**
     * From Android M on, storage access is a runtime permission, so it is requested first and the
     * card is built only inside onPermissionsGranted. Older versions grant it at install time and
     * go straight to showShareDialog.
     */
    public void shareImpressionWithPermission(final Activity activity, final ImpressionDetailBean dataBean, final int needBlur, final int specialShareType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionManager.getInstance().requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new PermissionCallback() {
                @Override
                public void onPermissionsGranted(String[] permissions) {
                    AppNavigator.this.showShareDialog(activity, dataBean, needBlur, specialShareType);
                }

                // A denial ends the flow silently: nothing is rendered, shown or shared.
                @Override
                public void onPermissionsDenied(String[] permissions) {
                }
            });
        } else {
            showShareDialog(activity, dataBean, needBlur, specialShareType);
        }
    }

    // Renders the impression card off-screen and shares it, via a platform chooser when no share type is given.
    void showShareDialog(Activity activity, ImpressionDetailBean dataBean, int needBlur, int specialShareType) {
        // Inflated with a null root and never attached to a window. It serves only as the source
        // of the shared image.
        View shareView = LayoutInflater.from(activity).inflate(R.layout.pn, null, false);
        TextView title = (TextView) shareView.findViewById(R.id.m1);
        TellTrueView tellTrueView = (TellTrueView) shareView.findViewById(R.id.m0);
        title.setText(String.format("来自神秘的%s同学", dataBean.getSexDesc()));
        TextView nameTv = (TextView) shareView.findViewById(R.id.aw8);
        String shareName = "";
        // Keeps the name of the candidate whose uid equals winner_uid. If several match, the last
        // one wins; if none matches, shareName stays empty and the label shows only the suffix.
        // Example: uids 5, 9 and 12 with winner 9 give the name of uid 9.
        for (Candidate item : dataBean.candidates) {
            shareName = item.uid == dataBean.winner_uid ? item.name : shareName;
        }
        nameTv.setText(shareName + "收到一条印象");
        // needBlur picks the level icon here and also the colour type of the tell-true view below.
        shareView.findViewById(R.id.k_).setBackgroundResource(TellTrueResourceHelper.getLevelIconRes(needBlur));
        // A throwaway Question with voteId -1 lets the existing TellTrueView draw this impression.
        // Its candidate list is wrapped as the only entry of the outer list.
        Question question = new Question();
        question.voteId = -1;
        question.yinXiang = dataBean.yinxiang;
        ArrayList<List<Candidate>> candidates = new ArrayList<>();
        candidates.add(dataBean.candidates);
        question.candidates = candidates;
        tellTrueView.setColorType(needBlur);
        tellTrueView.setQuestion(question, 2);
        tellTrueView.setWinnerId(dataBean.winner_uid);
        // The card is rendered and saved before any share path runs. The saved result is what both
        // the chooser and the direct share send.
        String imageData = ShareImageUtils.saveBitmap(ShareImageUtils.createBitmap(shareView));
        // The same builder becomes the tracking payload and is given to the platform listener. The
        // last impression_to value is mine when winner_uid equals the signed-in user id, and
        // friend otherwise.
        JsonBuilder jsb = new JsonBuilder().put("winner_uid", Long.valueOf(dataBean.winner_uid)).put("impression_id", Long.valueOf(dataBean.yinxiang.yinxiang_id)).put("impression_to", "detail").put("impression_to", dataBean.winner_uid == AccountManager2.getInstance().getUserId() ? "mine" : "friend");
        // A negative share type shows the chooser and logs rt_share_to_platform. Any other value
        // shares straight to that platform, with no dialog and no event.
        if (specialShareType < 0) {
            BaseActionDialog shareDialog = new BaseActionDialog(activity, new SharePlatformListener(this, jsb, imageData), 0, "", BaseActionDialog.DisplayMode.ZZ_SHARE, null);
            EventTracker.onEvent("rt_share_to_platform", jsb.build());
            shareDialog.show();
            return;
        }
        // The card was inflated from the activity passed in, so its view context leads back to
        // that activity.
        ShareHelper.shareToPlatform(ViewUtils.getActivity(shareView), specialShareType, imageData);
    }

    public void openConversationList(Context context) {
        context.startActivity(new Intent(context, ConversationListActivity.class));
    }

    public void openGatheredImpression(Context context, long userId, String name) {
        Intent intent = new Intent(context, GatheredImpressionActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    public void openAnonyVoteChat(Activity activity, long voteId) {
        Intent intent = new Intent(activity, AnonymousChatActivity.class);
        intent.putExtra("vote_id", voteId);
        activity.startActivity(intent);
    }

    public void openTellTrueGuide(Context context, ArrayList<String> guideImages) {
        Intent intent = new Intent(context, TellTureGuideActivity.class);
        intent.putStringArrayListExtra(TellTureGuideActivity.URL_KEY, guideImages);
        context.startActivity(intent);
    }

    /**
     * The four openSchoolChooserInput methods differ only in the input_type extra, 0 to 3. Each
     * one sends activity_trans_type 3.
     */
    public void openSchoolChooserInput0(Context context) {
        Intent intent = new Intent(context, UserInfoGuideChooseSchoolActivity.class);
        intent.putExtra("activity_trans_type", 3);
        intent.putExtra("input_type", 0);
        context.startActivity(intent);
    }

    public void openSchoolChooserInput1(Context context) {
        Intent intent = new Intent(context, UserInfoGuideChooseSchoolActivity.class);
        intent.putExtra("activity_trans_type", 3);
        intent.putExtra("input_type", 1);
        context.startActivity(intent);
    }

    public void openSchoolChooserInput2(Context context) {
        Intent intent = new Intent(context, UserInfoGuideChooseSchoolActivity.class);
        intent.putExtra("activity_trans_type", 3);
        intent.putExtra("input_type", 2);
        context.startActivity(intent);
    }

    public void openSchoolChooserInput3(Context context) {
        Intent intent = new Intent(context, UserInfoGuideChooseSchoolActivity.class);
        intent.putExtra("activity_trans_type", 3);
        intent.putExtra("input_type", 3);
        context.startActivity(intent);
    }

    /**
     * The Intent is built from the host activity, but it is started through the fragment so the
     * result reaches the fragment's onActivityResult. The fragment must be attached for
     * getActivity to return its activity.
     */
    @Override
    public void openChatForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), AtFriendActivity.class), requestCode);
    }

    @Override
    public void openFollowForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), SquareChooseActivity.class), requestCode);
    }

    public void openVideoPreview(Context context, DongtaiBean videoEntity) {
        Intent intent = new Intent(context, ZZVideoPreviewActivity.class);
        intent.putExtra("key_dongtai", videoEntity);
        intent.putExtra("delay_override_activity_trans", true);
        context.startActivity(intent);
        // The transition is set right after startActivity, as Android requires for it to apply to
        // this launch. A BaseSwipeActivity gets it through superOverridePendingTransition and a
        // plain Activity directly. Any other Context keeps the default animation.
        if (context instanceof BaseSwipeActivity) {
            ((BaseSwipeActivity) context).superOverridePendingTransition(com.ss.android.im.R.anim.thumb_fade_in, com.ss.android.im.R.anim.thumb_fade_out_fake);
        } else if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(com.ss.android.im.R.anim.thumb_fade_in, com.ss.android.im.R.anim.thumb_fade_out_fake);
        }
    }

    public void openNoticeList(Context context) {
        context.startActivity(new Intent(context, NoticeListActivity.class));
    }

    public void openRecommendFriends(Context context) {
        context.startActivity(new Intent(context, RecommendFriendsActivity.class));
    }

    public void openMainActivity(Context context) {
        context.startActivity(new Intent(context, ZhenzhenMainActivity2.class));
    }

    public void openUserInfoGuide(Context context) {
        context.startActivity(new Intent(context, UserInfoGuideStep1Activity.class));
    }

    public void openZhenZhenMine(Context context) {
        context.startActivity(new Intent(context, ZhenZhenMineActivity.class));
    }

    public void openMyProfile(Context context) {
        context.startActivity(new Intent(context, MyProfileActivity.class));
    }

    /**
     * The extra key is the target class's own constant, so sender and receiver share one name.
     */
    public void openProfileFriendList(Context context, long uid) {
        Intent intent = new Intent(context, ProfileFriendListActivity.class);
        intent.putExtra(ProfileFriendListActivity.extraUid, uid);
        context.startActivity(intent);
    }

    public void openContributeImpression(Context context) {
        context.startActivity(new Intent(context, ContributeImpressionActivity.class));
    }

    public void openFeedback(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        // The feedback app key is read from the app settings on every call, so a changed setting
        // applies the next time the screen opens.
        intent.putExtra("key_appkey", AppContext.getInstance().getAppSettings().getFeedbackAppKey());
        context.startActivity(intent);
    }

    public void openSettings(Context context) {
        context.startActivity(new Intent(context, ZZSettingActivty.class));
    }

    public void openEducationList(Context context) {
        context.startActivity(new Intent(context, EducationListActivity.class));
    }

    public void openAppList(Context context) {
        // The page address is first passed through NetworkConfig.filterUrl and then
        // percent-encoded with Uri.encode. The encoding keeps its own colon, slash and question
        // mark characters inside the url parameter of the sslocal webview schema that
        // ApkInstallUtils opens.
        ApkInstallUtils.openSchema(context,
                "sslocal://webview?url=" + Uri.encode(NetworkConfig.getInstance(context).filterUrl("http://203.0.113.44:8080/applist.html")));
    }

    public void openMyFriends(Context context) {
        context.startActivity(new Intent(context, MyFriendActivity.class));
    }

    public void openContacts(Context context) {
        context.startActivity(new Intent(context, ContactActivity.class));
    }

    public void openNewFriends(Context context) {
        context.startActivity(new Intent(context, NewFriendsActivity.class));
    }

    public void openSearchFriends(Context context) {
        context.startActivity(new Intent(context, SearchFriendsActivity.class));
    }

    public void openSearchSchool(Context context, String name) {
        Intent intent = new Intent(context, SearchSchoolActivity.class);
        intent.putExtra("key_school_name", name);
        context.startActivity(intent);
    }

    public void openAccountLogin(Context context) {
        context.startActivity(new Intent(context, AccountLoginActivity.class));
    }

    @Override
    public void openGroup(Context context, long groupId) {
        Intent intent = new Intent(context, ChatActivity.class);
        // The numeric id is sent as a String under uid. The click_chat_with_friend event is logged
        // only after the launch, with the same id as friend_uid.
        intent.putExtra("uid", String.valueOf(groupId));
        context.startActivity(intent);
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("friend_uid", Long.valueOf(groupId));
        EventTracker.onEvent("click_chat_with_friend", jsonBuilder.build());
    }

    @Override
    public void openGroupWithName(Context context, long uid, String name) {
        Intent intent = new Intent(context, ZZUserProfileActivity.class);
        intent.putExtra("user_id", uid);
        context.startActivity(intent);
    }

    public void openAnonyGroupChat(Context context, String gid) {
        Intent intent = new Intent(context, AnonymousChatActivity.class);
        intent.putExtra("group_id", gid);
        context.startActivity(intent);
    }

    public void openPhoneVerifyLogin(Context context) {
        // Named in full because the login2 AccountLoginActivity is already imported under the same
        // simple name; openAccountLogin opens that other one.
        context.startActivity(new Intent(context,
                com.ss.android.article.lite.zhenzhen.phoneVerify.AccountLoginActivity.class));
    }
}
