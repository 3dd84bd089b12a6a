/*
 * Static entry points for friend and pop actions on the server API. Each method builds a call
 * through ZhenZhenAPiService and enqueues it with a matching handler, so results arrive
 * asynchronously. Add friend and delete friend report back through FriendActionCallback. Block and
 * unblock update the local block list. The delete-pop, dislike-pop, privacy and friend-request
 * handlers do nothing with the result, and the invite sends a second request whose success posts
 * an event.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.ss.android.account.AccountManager2;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;

public class ZhenzhenFriendApi {

  public static void addFriend4(long uid) {
    // A null callback means the result is dropped, since AddFriendHandler checks for null.
    addFriendWithCallback(uid, null);
  }

  public static void editPrivacy2(long uid, int privacyType) {
    ZhenZhenAPiService.getZhenzhenApi().editPrivacy(uid, privacyType).enqueue(new EditPrivacyHandler());
  }

  public static void addFriendWithCallback(long uid, FriendActionCallback callback) {
    ZhenZhenAPiService.getZhenzhenApi().addFriend(uid).enqueue(new AddFriendHandler(callback));
  }

  public static void handleFriendRequest(long uid, boolean agree) {
    // Accepting maps to operation 1, refusing to 2.
    int operation = agree ? 1 : 2;
    ZhenZhenAPiService.getZhenzhenApi().handleUserFriendReuqest(uid, operation)
        .enqueue(new HandleFriendRequestHandler());
  }

  public static void deletePop2(long popId) {
    ZhenZhenAPiService.getZhenzhenApi().deletePop(popId).enqueue(new DeletePopHandler());
  }

  public static void deleteFriendWithCallback(long uid, FriendActionCallback callback) {
    ZhenZhenAPiService.getZhenzhenApi().deleteFriend(uid).enqueue(new DeleteFriendHandler(callback));
  }

  public static void dislikePop2(long popId) {
    ZhenZhenAPiService.getZhenzhenApi().dislikePop(popId).enqueue(new DislikePopHandler());
  }

  /**
   * Sends two independent requests. The platform invite does not wait for the contact invite, and
   * its handler posts ToggleState on its own success.
   */
  public static void inviteContacts(long popId) {
    ZhenZhenAPiService.getZhenzhenApi().inviteCantact(popId).enqueue(new InviteContactHandler());
    ZhenZhenAPiService.getZhenzhenApi().platformInvite().enqueue(new PlatformInviteHandler());
  }

  public static void blockFriend2(long uid) {
    // The signed-in account's id is sent along with uid, and the handler keeps uid so it can mark
    // that user in block_list on success.
    ZhenZhenAPiService.getZhenzhenApi()
        .blockFriend(AccountManager2.getInstance().getUserId(), uid)
        .enqueue(new BlockFriendHandler(uid));
  }

  public static void cancelBlockFriend2(long uid) {
    // Mirrors blockFriend2; on success CancelBlockFriendHandler removes uid from block_list.
    ZhenZhenAPiService.getZhenzhenApi()
        .cancelBlockFriend(AccountManager2.getInstance().getUserId(), uid)
        .enqueue(new CancelBlockFriendHandler(uid));
  }

  /**
   * Receives the result of add friend or delete friend: onSuccess for a successful response,
   * onFailure for an API or network error.
   */
  public interface FriendActionCallback {
    void onSuccess();

    void onFailure();
  }


}
