/*
 * Turns a ChatMessage's raw content into a typed message object and a short preview string.
 * updateMessageObj parses the content once, choosing a Gson target class by message type, and for
 * type 11 by the zz_type field inside the JSON. A failed Gson parse leaves a default-constructed
 * object, or for type 7 one that holds the raw text, so the message is not parsed again.
 * getThumbMessage calls updateMessageObj for types 7 and 11 and reads the preview from the
 * resulting object, falling back to the raw content or to string resources.
 */
package com.ss.android.im.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.ss.android.chat.client.message.ImageMessage;
import com.ss.android.chat.client.message.MagicExpressMessage;
import com.ss.android.chat.client.message.TextMessage;
import com.ss.android.chat.client.message.UserCardMessage;
import com.ss.android.chat.client.message.VideoMessage;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.util.GsonUtil;
import com.ss.android.im.R;
import com.ss.android.im.model.MatchObj;
import com.ss.android.im.model.NewDongtaiObj;
import com.ss.android.im.model.TaskFinishObj;
import com.ss.android.im.model.TaskRaiseObj;

import org.json.JSONObject;

public class ChatMessageUtil {
    /**
     * Types 1 and 7 preview as text, type 2 as the image label, type 11 as the text of its typed
     * object, and every other type, including 8, as the unknown label. For example, a type 7
     * message with empty content skips parsing, has no TextMessage, and so returns its empty
     * content.
     */
    public static String getThumbMessage(Context inf, @NonNull ChatMessage message) {
        switch (message.getMsgType()) {
            case 7:
                message.setMsgType(7);
                updateMessageObj(message);
                if (message.getMessageObj() instanceof TextMessage) {
                    return ((TextMessage) message.getMessageObj()).text;
                }
                // falls through: use the raw content
            case 1:
                return message.getContent();
            case 2:
                return inf.getResources().getString(R.string.message_type_image);
            case 11:
                // If none of the four classes below match, for instance because zz_type was
                // missing or unhandled and no object was set, the unknown label is returned.
                updateMessageObj(message);
                if (message.getMessageObj() instanceof NewDongtaiObj) {
                    return ((NewDongtaiObj) message.getMessageObj()).getTextContent();
                }

                if (message.getMessageObj() instanceof MatchObj) {
                    return ((MatchObj) message.getMessageObj()).getTextContent();
                }

                if (message.getMessageObj() instanceof TaskRaiseObj) {
                    return ((TaskRaiseObj) message.getMessageObj()).getTextContent();
                }

                if (message.getMessageObj() instanceof TaskFinishObj){
                    return ((TaskFinishObj) message.getMessageObj()).getTextContent();
                }

                return inf.getResources().getString(R.string.message_type_unknown);
            case 8:
                return inf.getResources().getString(R.string.message_type_unknown);
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                return inf.getResources().getString(R.string.message_type_unknown);
        }
    }

    /**
     * 把String中的Content转换成MessageObj<br>
     */
    public static void updateMessageObj(@NonNull ChatMessage chatMessage) {
        // Empty content leaves the message object unset, so a later call parses again once content
        // is present.
        if (CheckUtil.isEmpty(chatMessage.getContent())) {
            return;
        }

        // An existing object is kept, so repeated calls do not parse again.
        if (chatMessage.getMessageObj() != null) {
            return;
        }


        Gson gson = GsonUtil.gson;

        switch (chatMessage.getMsgType()) {
            case 7:
                TextMessage tfm;
                try {
                    tfm = gson.fromJson(chatMessage.getContent(), TextMessage.class);
                } catch (Throwable ex) {
                    tfm = new TextMessage();
                    tfm.text = chatMessage.getContent();
                }
                chatMessage.setMessageObj(tfm);
                break;

            case 8:
                UserCardMessage ucMessage;
                try {
                    ucMessage = gson.fromJson(chatMessage.getContent(), UserCardMessage.class);
                } catch (Throwable ex) {
                    // Types 8, 2, 4 and 5 fall back to an empty default object on failure, which
                    // also stops later re-parsing.
                    ucMessage = new UserCardMessage();
                }
                chatMessage.setMessageObj(ucMessage);
                break;

            case 2:
                ImageMessage im;
                try {
                    im = gson.fromJson(chatMessage.getContent(), ImageMessage.class);
                } catch (Throwable ex) {
                    im = new ImageMessage();
                }
                chatMessage.setMessageObj(im);
                break;

            case 4:
                VideoMessage vm;
                try {
                    vm = gson.fromJson(chatMessage.getContent(), VideoMessage.class);
                } catch (Throwable ex) {
                    vm = new VideoMessage();
                }
                chatMessage.setMessageObj(vm);
                break;

            case 5:
                MagicExpressMessage mem;
                try {
                    mem = gson.fromJson(chatMessage.getContent(), MagicExpressMessage.class);
                } catch (Throwable ex) {
                    mem = new MagicExpressMessage();
                }
                chatMessage.setMessageObj(mem);
                break;

            case 11:
                String content = chatMessage.getContent();
                try {
                    // The content is read twice: once with JSONObject only to get zz_type, then in
                    // full by Gson for the chosen class.
                    JSONObject json = new JSONObject(content);
                    // optInt gives 0 when zz_type is missing or not convertible to an int, which
                    // falls to the default branch and sets no object.
                    int zz_type = json.optInt("zz_type");
                    switch (zz_type) {
                        case 5:
                            // The default instance is kept if Gson throws, and the finally block
                            // sets whichever object is held, so a parse failure still leaves a
                            // message object in place.
                            TaskRaiseObj taskRaiseObj = new TaskRaiseObj();
                            try {
                                taskRaiseObj = gson.fromJson(chatMessage.getContent(), TaskRaiseObj.class);
                            } catch (Throwable ex) {
                                //ignore it
                                Log.w("ChatMessageUtil", ex);
                            } finally {
                                chatMessage.setMessageObj(taskRaiseObj);
                            }
                            break;
                        case 4:
                            // zz_type values 4, 6 and 7 follow the same pattern with their own
                            // classes.
                            MatchObj matchObj = new MatchObj();
                            try {
                                matchObj = gson.fromJson(chatMessage.getContent(), MatchObj.class);
                            } catch (Throwable ex) {
                                //ignore it
                                Log.w("ChatMessageUtil", ex);
                            } finally {
                                chatMessage.setMessageObj(matchObj);
                            }
                            break;
                        case 6:
                            TaskFinishObj taskFinishObj = new TaskFinishObj();
                            try {
                                taskFinishObj = gson.fromJson(chatMessage.getContent(), TaskFinishObj.class);
                            } catch (Throwable ex) {
                                //ignore it
                                Log.w("ChatMessageUtil", ex);
                            } finally {
                                chatMessage.setMessageObj(taskFinishObj);
                            }
                            break;
                        case 7:
                            NewDongtaiObj newDongtaiObj = new NewDongtaiObj();
                            try {
                                newDongtaiObj = gson.fromJson(chatMessage.getContent(), NewDongtaiObj.class);
                            } catch (Throwable ex) {
                                //ignore it
                                Log.w("ChatMessageUtil", ex);
                            } finally {
                                chatMessage.setMessageObj(newDongtaiObj);
                            }
                            break;
                        // Unknown zz_type values leave the message object null, so later calls
                        // parse again.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

}
