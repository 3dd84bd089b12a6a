package com.ss.android.account.avatar.block;

import android.content.Context;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.BaseUser;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

/**
 * Blocks or unblocks a user on the server. Once the server accepts, the user's block state is kept
 * in the "block_list" prefs under the uid, where the chat menu reads it.
 */
public class BlockManager {
    private static BlockManager sInstance;

    private BlockManager() {
    }

    public static synchronized BlockManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BlockManager();
        }
        return sInstance;
    }

    /** source names where the block came from (e.g. "private_letter"); the server is not told it. */
    public void blockUser(final BaseUser user, final boolean block, String source) {
        long myUid = AccountManager2.getInstance().getUserId();
        (block ? ZhenZhenAPiService.getZhenzhenApi().blockFriend(myUid, user.mUserId)
                : ZhenZhenAPiService.getZhenzhenApi().cancelBlockFriend(myUid, user.mUserId))
                .enqueue(new SingleResponseHandler<Void>() {
                    @Override
                    public void onSuccess(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
                        user.setIsBlocking(block);
                        if (block) {
                            PrefsHelper.getInstance().getPrefs("block_list").edit()
                                    .putBoolean(String.valueOf(user.mUserId), true).apply();
                        } else {
                            PrefsHelper.getInstance().getPrefs("block_list").edit()
                                    .remove(String.valueOf(user.mUserId)).apply();
                        }
                    }

                    @Override
                    public void onApiError(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> response) {
                    }

                    @Override
                    public void onNetworkError(Call<ZhenzhenResponse<Void>> call, Throwable t, String msg) {
                    }
                });
    }
}
