/*
 * Maps each chat message model class to the view holder class and layout that display it, and
 * turns that mapping into RecyclerView view types. getViewType gives a message class's index in
 * the static map, and getViewHolder turns that same index back into its entry, inflates the layout
 * into the parent without attaching it and builds the holder by reflection. The two methods must
 * be used as a pair, since a view type has meaning only as an index into this map.
 */
package com.ss.android.im.chat.vh;

import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.im.R;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.model.FriendChatMsg;
import com.ss.android.im.chat.model.FriendImageChatMsg;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.chat.model.MineImageChatMsg;
import com.ss.android.im.chat.model.SysChatMsg;
import com.ss.android.im.chat.model.SysChatMsgHadLiftMsg;
import com.ss.android.im.chat.model.SysChatMsgImpression;
import com.ss.android.im.chat.model.SysChatMsgLiftMsg;
import com.ss.android.im.chat.model.SysChatMsgMatch;
import com.ss.android.im.chat.model.SysChatMsgNewDongTai;
import com.ss.android.im.chat.model.SysChatMsgTaskFinish;
import com.ss.android.im.chat.model.SysChatMsgTaskRaise;
import com.ss.android.im.chat.model.UnknownFriendChatMsg;
import com.ss.android.im.chat.model.UnknownMineChatMsg;

import java.lang.reflect.Constructor;

public class ChatMsgViewHolderHelper {
    /**
     * Filled once in the static block and not changed afterwards, so indexes stay stable for the
     * life of the process. ArrayMap orders keys by hash code, so the indexes do not follow the
     * order of the put calls.
     */
    private static final ArrayMap<Class<? extends ChatMsg>, Pair> sMap = new ArrayMap<>();

    static {
        sMap.put(SysChatMsg.class, new Pair(SysChatMsgVH.class, R.layout.chat_message_of_system));
        sMap.put(SysChatMsgImpression.class, new Pair(SysChatMsgImpressionVH.class, R.layout.impression_of_system));
        sMap.put(SysChatMsgNewDongTai.class, new Pair(SysChatMsgNewDongTaiVH.class, R.layout.system_dongtai_bean));
        sMap.put(SysChatMsgMatch.class, new Pair(SysChatMsgMatchVH.class, R.layout.system_match_bean));
        sMap.put(SysChatMsgTaskFinish.class, new Pair(SysChatMsgTaskFinishVH.class, R.layout.system_task_finish_bean));
        sMap.put(SysChatMsgTaskRaise.class, new Pair(SysChatMsgTaskRaiseVH.class, R.layout.system_task_bean));
        sMap.put(SysChatMsgLiftMsg.class, new Pair(SysChatMsgLiftReqVH.class, R.layout.lift_question_msg));
        sMap.put(SysChatMsgHadLiftMsg.class, new Pair(SysChatMsgHadLiftVH.class, R.layout.had_lift_question_msg));
        // Sender and receiver text models share one layout per side with their unknown variants;
        // only the holder class differs.
        sMap.put(MineChatMsg.class, new Pair(MineMsgVH.class, R.layout.chat_message_of_sender));
        sMap.put(FriendChatMsg.class, new Pair(FriendChatMsgVH.class, R.layout.chat_message_of_receiver));
        sMap.put(UnknownFriendChatMsg.class, new Pair(UnknownFriendChatMsgVH.class, R.layout.chat_message_of_receiver));
        sMap.put(UnknownMineChatMsg.class, new Pair(UnknownMineChatMsgVH.class, R.layout.chat_message_of_sender));
        sMap.put(MineImageChatMsg.class, new Pair(MineImgMsgVH.class, R.layout.item_mine_image_layout));
        sMap.put(FriendImageChatMsg.class, new Pair(FriendImgMsgVH.class, R.layout.item_friend_image_layout));
    }

    public static ChatMsgVH getViewHolder(ViewGroup parent, int viewType) {
        Pair pair = sMap.valueAt(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(pair.layoutId, parent, false);

        try {
            // Each registered holder class must declare a constructor taking a single View; any
            // reflective failure, including an exception thrown inside that constructor, is
            // printed and rethrown as IllegalStateException.
            Constructor constructor = pair.clazz.getDeclaredConstructor(View.class);
            Object obj = constructor.newInstance(view);
            return (ChatMsgVH) obj;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    public static int getViewType(Class<? extends ChatMsg> chatMsgClass) {
        // Gives a negative value for a class that was never registered; subclasses of a registered
        // model do not match, since lookup is by exact class.
        return sMap.indexOfKey(chatMsgClass);
    }

    private static class Pair {
        Pair(Class<? extends ChatMsgVH> cls, int id) {
            clazz = cls;
            layoutId = id;
        }

        Class<? extends ChatMsgVH> clazz;
        int layoutId;
    }
}
