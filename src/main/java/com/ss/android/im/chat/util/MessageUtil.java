/*
 * Converts IM SDK ChatMessage records into the chat screen's ChatMsg models, and builds outgoing
 * or local ChatMessage objects. Conversion first fills a missing message object from the stored
 * JSON content through updateMessageObj. It then branches on message type (7 text, 1 system, 2
 * image, 11 custom JSON) and on whether the sender is the current user. The outgoing builders
 * share wrapperMessage for sender fields, and several copy the index of the conversation's latest
 * stored message. linkifyWebUrl lays HttpURLSpan links over emoji-rendered text.
 */
package com.ss.android.im.chat.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Patterns;
import android.widget.TextView;

import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.auth.IAuthService;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.message.TextMessage;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.util.ClientMsgIdUtil;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.emoji.util.EmojiSpanUtils;
import com.ss.android.im.IMDepend;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.model.CustomChatMsg;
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
import com.ss.android.im.model.NewDongtaiObj;
import com.ss.android.im.richcontent.ImageMessageObj;
import com.ss.android.im.richcontent.upload.DependencyInjection;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.chat.sdk.storage.ConversationStore;
import com.ss.android.zhenzhen.task.TaskHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageUtil {

	/**
	 * Type value for custom JSON messages; createNewDongtaiMessage sets the same value as the
	 * literal 11.
	 */
	public static final int MsgType_Custom = 11;

	private static final String TAG = MessageUtil.class.getSimpleName();
	public static Gson gson = new GsonBuilder().setVersion(2).create();

	/**
	 * Returns null for a null message or when a type-1 message's content is not valid JSON. Type
	 * 11 never returns null, because failures fall back to an unknown-type notice. Unrecognised
	 * types map to empty unknown placeholders on the sender's side.
	 */
	@Nullable
	public static ChatMsg convertToChatMsg(ChatMessage m) {
		if (m == null) {
			return null;
		}
		updateMessageObj(m);
		// isLeft is true when isSelf holds, so true selects the Mine* models.
		boolean isLeft = isSelf(m);
		ChatMsg chatMsg;
		if (m.getMsgType() == 7) {
			int contentStringId = 0;
			// Status becomes a display code: 0 or 1 gives 1, 3 gives 2, 2 gives 3, and any other
			// status keeps 0. For example, status 3 yields a MineChatMsg with code 2.
			if(isLeft) {
				if (m.getStatus() == 0 || m.getStatus() == 1) {
					contentStringId = 1;
				} else if (m.getStatus() == 3) {
					contentStringId = 2;
				} else if (m.getStatus() == 2) {
					contentStringId = 3;
				}
				String content = m.getMessageObj() instanceof TextMessage ? ((TextMessage) m.getMessageObj()).text : null;
				chatMsg = new MineChatMsg(m.getClientMsgId(), m.getCreateTime(), content, contentStringId);
			} else {
				String content = m.getMessageObj() instanceof TextMessage ? ((TextMessage) m.getMessageObj()).text : null;
				chatMsg = new FriendChatMsg(m.getClientMsgId(), m.getCreateTime(), content);
			}

		} else if (m.getMsgType() == 1) {
			String content = m.getContent();
			int jsonType = 0;
			try {
				JSONObject jo = new JSONObject(content);
				// zz_type picks the system model; a missing key reads as 0 and falls through to
				// the plain text notice.
				jsonType = jo.optInt("zz_type", 0);
				long uid;
				// A local notice (getOneSystemMessage) has no recipient: it is credited to uid 0.
				String oppId = m.getOppositeId() == null ? "0" : m.getOppositeId();
				// Ids starting with "g" are looked up in the conversation map and credited to that
				// conversation's creator; any other id must parse as a long.
				if (oppId.startsWith("g")) {
					Conversation conversation = IMDepend.inst().getMessageHelper().getConversationMap().get(oppId);
					uid = conversation.getCreator();
				} else {
					uid = Long.valueOf(oppId);
				}
				if (jsonType == 1) {
					chatMsg = new SysChatMsgImpression(m.getClientMsgId(), m.getCreateTime(), uid, content);
				} else if (jsonType == 3) {
					chatMsg = new SysChatMsgHadLiftMsg(m.getClientMsgId(), m.getCreateTime(), uid, content, oppId);
				} else if (jsonType == 2) {
					chatMsg = new SysChatMsgLiftMsg(m.getClientMsgId(), m.getCreateTime(), uid, content);
				} else {
					String text = new JSONObject(content).optString("text", "");
					chatMsg = new SysChatMsg(m.getClientMsgId(), m.getCreateTime(), text);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				chatMsg = null;
			}
			if (chatMsg == null) {
				chatMsg = null;
			}

		} else if (m.getMsgType() == 2) {
			if (isLeft) {
				int contentStringId = 0;
				if (m.getStatus() == 0 || m.getStatus() == 1) {
					contentStringId = 1;
				} else if (m.getStatus() == 3) {
					contentStringId = 2;
				} else if (m.getStatus() == 2) {
					contentStringId = 3;
				}

				// The image models parse the message themselves; they receive the same status
				// codes as the text branch.
				chatMsg = MineImageChatMsg.parse(m, m.getClientMsgId(), m.getCreateTime(), contentStringId);

			} else {
				chatMsg = FriendImageChatMsg.parse(m, m.getClientMsgId(), m.getCreateTime());
			}
		}else if (m.getMsgType() == MsgType_Custom) {
			String content = m.getContent();
			// When ext is non-empty it is passed to the models in place of content, so the ext
			// copy written by updateNewDongtaiMessage takes precedence.
			String ext = m.getExt();
			try {
				JSONObject jo = new JSONObject(content);
				int jsonType = jo.optInt("zz_type", 0);
				String textToShow = jo.optString("text", "");
				String oppId = m.getOppositeId();
				long uid;
				if (oppId.startsWith("g")) {
					Conversation conversation = IMDepend.inst().getMessageHelper().getConversationMap().get(oppId);
					uid = conversation.getCreator();
				} else {
					uid = Long.valueOf(oppId);
				}
				switch (jsonType) {
					case 4:
						chatMsg = new SysChatMsgMatch(m.getClientMsgId(), m.getCreateTime(), uid, !TextUtils.isEmpty(ext)?ext:content,textToShow);
						break;
					case 5:
						// Unlike the other cases, the task-raise model receives the sender uid
						// rather than the conversation-derived uid.
						chatMsg = new SysChatMsgTaskRaise(m.getClientMsgId(), m.getCreateTime(), m.getFromUser(), !TextUtils.isEmpty(ext)?ext:content,textToShow);
						// An unsupported task raise is dropped here and replaced below by the
						// unknown-type notice.
						if(!((SysChatMsgTaskRaise) chatMsg).isSupport()){
							chatMsg = null;
						}
						break;
					case 6:
						chatMsg = new SysChatMsgTaskFinish(m.getClientMsgId(), m.getCreateTime(), uid, !TextUtils.isEmpty(ext)?ext:content, textToShow);
						// Building a task-finish model also starts loading its task by id, as a
						// side effect of conversion.
						TaskHolder.loadTask(((SysChatMsgTaskFinish)chatMsg).mData.task_id);
						break;
					case 7:
						chatMsg = new SysChatMsgNewDongTai(m.getClientMsgId(),m.getCreateTime(),uid,!TextUtils.isEmpty(ext)?ext:content,textToShow);
						break;
					default:
						chatMsg = new SysChatMsg(m.getClientMsgId(), m.getCreateTime(),
								AppContextHolder.getAppContext().getString(R.string.message_type_unknown));
						break;
				}

				if (chatMsg != null && chatMsg instanceof CustomChatMsg) {
					((CustomChatMsg) chatMsg).setChatMessage(m);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				chatMsg = null;
			}
			// Covers both a JSON error and a dropped task raise, so this branch always yields a
			// model.
			if (chatMsg == null) {
				chatMsg = new SysChatMsg(m.getClientMsgId(), m.getCreateTime(),
						AppContextHolder.getAppContext().getString(R.string.message_type_unknown));
			}
		}else {
			if (isLeft) {
				chatMsg = new UnknownMineChatMsg(m.getClientMsgId(), m.getCreateTime(), "", 3);
			} else {
				chatMsg = new UnknownFriendChatMsg(m.getClientMsgId(), m.getCreateTime(), "");
			}
		}

		return chatMsg;
	}
	

	/**
	 * Null entries and messages that convert to null are skipped, so the result can be shorter
	 * than the input; the list itself must not be null.
	 */
	@NonNull
	public static List<ChatMsg> convertToChatMsgs(List<ChatMessage> messages) {
		List<ChatMsg> chatMsgs = new ArrayList<>();
		for (ChatMessage m : messages) {
			if (m == null) {
				continue;
			}
			ChatMsg chatMsg = convertToChatMsg(m);
			if (chatMsg != null) {
				chatMsgs.add(chatMsg);
			}
		}

		return chatMsgs;
	}

	public static ChatMessage createNewDongtaiMessage(String toUser) {
		// Returns null when the store has no latest message for toUser, because the new message
		// copies that message's index.
		if(ConversationStore.getInstance().getLatestMessage(toUser) == null){
			return null;
		}
		long type = Long.parseLong(toUser);
		ChatMessage message = new ChatMessage();
		wrapperMessage(message, toUser);
		message.setMsgType(11);
		NewDongtaiObj obj = new NewDongtaiObj(type);
		message.setContent(obj.toExtStringInDB());
		message.setIndex(ConversationStore.getInstance().getLatestMessage(toUser).getIndex());
		message.setMessageObj(obj);
		return message;
	}

	@NonNull
	public static ChatMessage createPersonTextChatMessage(String toUser, @Nullable TextMessage textMessage) {
		ChatMessage message = new ChatMessage();
		wrapperMessage(message, toUser);
		message.setMsgType(7);
		// With a null textMessage, messageObj stays null, which leaves updateMessageObj to rebuild
		// it from non-empty content later.
		message.setContent(textMessage == null ? new TextMessage().toContent() : textMessage.toContent());
		message.setMessageObj(textMessage);

		return message;
	}

	public static ChatMessage getHelloMessage(String oppositeId) {
		return getOnePersistentSystemMessage(oppositeId, AppContextHolder.getAppContext().getResources().getString(R.string.hello_message_content));
	}

	/**
	 * With sort_by_index the largest server id wins, otherwise the largest client id; ties keep
	 * the earlier element. For ids 5, 9, 9 the second element is returned.
	 */
	public static ChatMessage getLastMsgFromList(List<ChatMessage> list, boolean sort_by_index) {
		if (list == null || list.size() == 0) {
			return null;
		}

		ChatMessage lastMsg = list.get(0);
		for (int i = 1; i < list.size(); i++) {
			ChatMessage item = list.get(i);
			if (sort_by_index) {
				if (lastMsg.getSvrMsgId() < item.getSvrMsgId()) {
					lastMsg = item;
				}
			} else if (lastMsg.getClientMsgId() < item.getClientMsgId()) {
				lastMsg = item;
			}
		}
		return lastMsg;
	}

	public static ChatMessage getOneForbiddenMessage() {
		return getOneSystemMessage(AppContextHolder.getAppContext().getResources().getString(R.string.hint_you_are_blocked));
	}

	public static ChatMessage getOneNotFriendMessage() {
		return getOneSystemMessage(AppContextHolder.getAppContext().getResources().getString(R.string.hint_not_friend));
	}

	/**
	 * Unlike getOneSystemMessage, this fills device id, sender, recipient and status 2, tying the
	 * notice to one conversation; without an IM client both ids stay 0.
	 */
	private static ChatMessage getOnePersistentSystemMessage(String opponentId, String hello) {
		long deviceId = 0;
		long selfUid = 0;
		if (DependLocator.getService(IIMClient.class) != null) {
			deviceId = IMClient.getService(IAuthService.class).getDeviceId();
			selfUid = IMClient.getService(IAuthService.class).getUid();
		}
		ChatMessage message = new ChatMessage();
		message.setDeviceId(deviceId);
		message.setClientMsgId(ClientMsgIdUtil.generate());
		message.setOriginCID(message.getClientMsgId());
		message.setFromUser(selfUid);
		message.setToUser(opponentId);
		TextMessage textMessage = new TextMessage();
		textMessage.text = hello;
		message.setContent(textMessage.toContent());
		message.setMsgType(1);
		message.setStatus(2);
		message.setCreateTime(System.currentTimeMillis());

		return message;
	}

	/**
	 * Only id, type 1, text content and creation time are set, so the message has no sender or
	 * recipient of its own.
	 */
	public static ChatMessage getOneSystemMessage(String text) {
		ChatMessage message = new ChatMessage();
		message.setClientMsgId(ClientMsgIdUtil.generate());
		message.setMsgType(1);
		TextMessage textMessage = new TextMessage();
		textMessage.text = text;
		message.setContent(textMessage.toContent());
		message.setCreateTime(System.currentTimeMillis());

		return message;
	}

	/**
	 * A sender of 0 counts as the current user, which covers messages built without an IM client.
	 * Otherwise the sender must match the IM auth uid or the account user id. With no IM client
	 * the answer is false.
	 */
	public static boolean isSelf(ChatMessage message) {
		if (message.getFromUser() == 0) {
			return true;
		}
		IIMClient imClient = DependLocator.getService(IIMClient.class);
		return imClient != null && (message.getFromUser() == imClient.getService(IAuthService.class).getUid() ||
				message.getFromUser() == AccountManager2.getInstance().getUserId());
	}

	public static boolean isSystemMsg(ChatMessage m) {
		return m != null ? m.getMsgType() == 1 : false;
	}

	public static void linkifyWebUrl(final TextView textView, final String content) {
		if (StringUtils.isEmpty(content)) {
			textView.setText(content);
			return;
		}
		final Context context = textView.getContext();
		// Emoji spans are applied first; the URL spans below go on the same string at offsets
		// found in the raw content.
		SpannableString spannableString = EmojiSpanUtils.applyEmojiSpans(context, content, textView.getTextSize(), true);

		ArrayList<LinkSpec> links = new ArrayList<>();
		Pattern p = Patterns.WEB_URL;
		Linkify.MatchFilter matchFilter = Linkify.sUrlMatchFilter;

		final Matcher m = p.matcher(content);
		int textLength = content.length();
		// end of the previous match; matches must not overlap it
		int endBound = 0;

		while (m.find()) {
			int start = m.start();
			int end = m.end();

			// Scanning stops at the first match that overlaps the previous one or has invalid
			// bounds, so URLs after it are not linked.
			if (start < endBound || start >= end || end > textLength) {
				break;
			}

			if (matchFilter.acceptMatch(content, start, end)) {
				String url = m.group(0);
				if (TTUtils.isHttpUrl(url)) {
					int newEnd = end;
					// A "/" right after the match joins the span only when the whole content
					// contains no "?"; the stored url keeps the matched text without it.
					if (newEnd < textLength && content.charAt(newEnd) == '/'
							&& !content.contains("?")) {
						end += 1;
					}

					LinkSpec tmp = new LinkSpec();
					tmp.url = url;
					tmp.start = start;
					tmp.end = end;
					links.add(tmp);
					endBound = end;
					continue;
				}
			}
			// Rejected or non-HTTP matches still advance the bound, so later matches cannot
			// overlap them.
			endBound = end;
		}

		for (LinkSpec linkSpec : links) {
			spannableString.setSpan(new HttpURLSpan(linkSpec.url), linkSpec.start, linkSpec.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		textView.setText(spannableString);
	}

	/**
	 * Expects the store to hold a latest message for opponentId, whose index is read directly and
	 * copied.
	 */
	public static ChatMessage preCreateImageChatMessage(String opponentId, ImageMessageObj imageMessageObj) {
		ChatMessage message = new ChatMessage();
		wrapperMessage(message, opponentId);
		message.setMsgType(2);
		message.setContent(imageMessageObj.toExtStringInDB());
		message.setIndex(ConversationStore.getInstance().getLatestMessage(opponentId).getIndex());
		message.setMessageObj(imageMessageObj);

		return message;
	}

	/**
	 * message里还是content类型，要转换成MessageObj类型
	 */
	public static void updateMessageObj(@NonNull ChatMessage message) {
		// Skips messages with no content or with an object already set, so repeated calls never
		// overwrite an object set by a builder.
		if (TextUtils.isEmpty(message.getContent()) || message.getMessageObj() != null) {
			return;
		}

		Gson gson = MessageUtil.gson;
		if (message.getMsgType() == 7) {
			TextMessage textMessage;
			try {
				textMessage = gson.fromJson(message.getContent(), TextMessage.class);
			} catch (Throwable t) {
				Log.w(TAG, t);
				// Unparsable text content becomes a TextMessage with null text instead of leaving
				// the object unset.
				textMessage = new TextMessage();
				textMessage.text = null;
			}
			message.setMessageObj(textMessage);
		} else if (message.getMsgType() == 2) {
			// The empty image object is the fallback kept if parsing throws, and finally stores
			// whichever object results. Types other than 7 and 2 are left untouched.
			ImageMessageObj obj = ImageMessageObj.create("");
			try {
				obj = gson.fromJson(message.getContent(), ImageMessageObj.class);
			} catch (Throwable t) {
				Log.w(TAG, t);
			} finally {
				message.setMessageObj(obj);
			}
		}
	}

	/**
	 * Reuses the message's NewDongtaiObj when present and writes the same serialized form into
	 * both content and ext. It then pushes the change through the IM SDK manager; convertToChatMsg
	 * prefers ext for custom messages.
	 */
	public static void updateNewDongtaiMessage(ChatMessage message, DongtaiBean dongtai_bean, boolean deleted) {
		Object obj = message.getMessageObj();
		NewDongtaiObj dongtaiObj;
		if (obj instanceof NewDongtaiObj) {
			dongtaiObj = (NewDongtaiObj) obj;
		} else {
			dongtaiObj = new NewDongtaiObj();
		}

		dongtaiObj.dongtai_bean = dongtai_bean;
		dongtaiObj.deleted = deleted;

		message.setContent(dongtaiObj.toExtStringInDB());
		message.setExt(dongtaiObj.toExtStringInDB());
		message.setMessageObj(dongtaiObj);
		DependencyInjection.getInstance().provideIMSdkManager().updateMsg(message);
	}

	/**
	 * Fills sender fields for an outgoing message. Without an IM client the device id and sender
	 * stay 0, which isSelf treats as the current user. The origin client id mirrors the newly
	 * generated client id.
	 */
	private static void wrapperMessage(ChatMessage message, String toUser) {
		long deviceId = 0;
		long selfUid = 0;
		if (DependLocator.getService(IIMClient.class) != null) {
			deviceId = IMClient.getService(IAuthService.class).getDeviceId();
			selfUid = IMClient.getService(IAuthService.class).getUid();
		}
		message.setDeviceId(deviceId);
		message.setClientMsgId(ClientMsgIdUtil.generate());
		message.setOriginCID(message.getClientMsgId());
		message.setFromUser(selfUid);
		message.setToUser(toUser);
		message.setCreateTime(System.currentTimeMillis());
	}

}
