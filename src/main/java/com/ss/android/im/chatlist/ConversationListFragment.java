/*
 * Shows the user's chat conversations as a list kept in step with the IM layer. An initial
 * snapshot and the conversation callbacks fill mConversationMap with every known conversation, and
 * mSortedConverationMap with those that are not deleted and have a last message, ordered newest
 * first. mHandler's refresh message copies the sorted values into mConversationList, the same list
 * object the ConversationList view was initialised with, then updates the status layout, the empty
 * callback and the host's unread count. setUpView must run after initView because it uses the
 * views initView looks up.
 */
package com.ss.android.im.chatlist;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.base.statusview.RetryButtonListener;
import com.ss.android.article.lite.zhenzhen.base.statusview.Status;
import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.article.lite.zhenzhen.util.ImLoginHelper;
import com.ss.android.account.model.UserModel;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.auth.IAuthObserver;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.im.IMManager;
import com.ss.android.common.callback.BooleanCallback;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.im.IMDepend;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.R;
import com.ss.android.im.chat.activity.AnonymousChatActivity;
import com.ss.android.im.chat.activity.ChatActivity;
import com.ss.android.im.helper.IConversationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ConversationListFragment extends BaseFragment {
	/**
	 * Of the three message codes, only MSG_REFRESH is sent or handled in this class.
	 */
	private final static int MSG_CONNECT = 0;
	private final static int MSG_DISCONNECT = 1;
	private final static int MSG_REFRESH = 2;
	protected boolean hidden;
	/**
	 * This list is handed to conversationListView.init, so it is cleared and refilled in place
	 * rather than replaced; a new list object would not be seen by the view.
	 */
	protected List<Conversation> mConversationList = new ArrayList<Conversation>();
	protected ConversationList conversationListView;
	protected boolean isConflict;
	protected InputMethodManager inputMethodManager;
	/**
	 * The default tap handler. Type 1 opens the real-name chat and reports whether the friend has
	 * new activity as 1 or 0, type 2 opens the anonymous chat keyed by the conversation id, and
	 * any other type does nothing.
	 */
	EaseConversationListItemClickListener listItemClickListener = new EaseConversationListItemClickListener() {
		@Override
		public void onListItemClicked(Conversation conversation, boolean hasNewDongtai) {
			switch (conversation.getConversationType()) {
			case 1:
				EventTracker.onEvent("click_chat_with_friend",
						new JsonBuilder().put("friend_uid", conversation.getConversationId()).put("chat_type", "real_name")
								.put("enter_from", "chat_list").put("with_new_dongtai", Integer.valueOf(hasNewDongtai ? 1 : 0)).create());
				ChatActivity.startActivity(getContext(), conversation.getConversationId(), hasNewDongtai);
				break;
			case 2: {
				Intent intent = new Intent(getContext(), AnonymousChatActivity.class);
				intent.putExtra("uid", conversation.getConversationId());
				EventTracker.onEvent("click_chat_with_friend",
						new JsonBuilder().put("friend_uid", conversation.getConversationId()).put("chat_type", "anonymity").create());
				getContext().startActivity(intent);
				break;
			}
			default:
				break;
			}
		}
	};
	private boolean mHasHeader;
	/**
	 * has_header is read back in onCreate with a default of false, so a fragment built without
	 * this factory gets no header padding.
	 */
	public static ConversationListFragment newInstance(boolean hasHeader) {
		ConversationListFragment fragment = new ConversationListFragment();
		Bundle args = new Bundle();
		args.putBoolean("has_header", hasHeader);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 按照最后一条聊天记录时间排序
	 */
	private void sortConversationByLastChatTime(List<Pair<Long, Conversation>> conversationList) {
		// Sorts by the Long in each pair, largest first, e.g. times 5, 9, 7 come out as 9, 7, 5;
		// equal values compare as 0 and keep their order, since Collections.sort is stable.
		Collections.sort(conversationList, new Comparator<Pair<Long, Conversation>>() {
			@Override
			public int compare(final Pair<Long, Conversation> con1, final Pair<Long, Conversation> con2) {
				if (con1.first.equals(con2.first)) {
					return 0;
				}
				return con2.first > con1.first ? 1 : -1;
			}
		});
	}

	/**
	 * 加载状态视图
	 */
	StatusLayout mLoadingView;
	ViewGroup mRootView;

	/**
	 * 会话列表空页面监听
	 */
	public BooleanCallback mOnChatListEmptyListener;

	/**
	 * 返回会话最后消息时间（没有最后消息时为创建时间），单位毫秒
	 */
	final long getConversationLastTime(String conversationId) {
		// Returns 0 for a null id.
		long createTime = 0;
		if (conversationId != null) {
			if (mConversationMap.get(conversationId) != null
					&& mConversationMap.get(conversationId).getLastMessage() != null) {
				createTime = mConversationMap.get(conversationId).getLastMessage().getCreateTime();
			} else {
				createTime = mConversationMap.get(conversationId).getCreateTime();
			}
			// 以秒为单位的时间转换为毫秒
			if (createTime > 0 && createTime < 32503651200L) {
				createTime *= 1000;
			}
		}
		return createTime;
	}

	/**
	 * Holds every known conversation, including deleted ones and ones without a last message, and
	 * is the lookup source for the sorted map's comparator.
	 */
	protected Map<String, Conversation> mConversationMap = new HashMap<>();
	/**
	 * Keys are conversation ids, but the TreeMap orders them by state read from mConversationMap:
	 * flagged-top ids first, then the newest last-message time, then the id string. Because ids
	 * only tie when they are equal, two conversations with the same time are still kept as
	 * separate entries.
	 */
	Map<String, Conversation> mSortedConverationMap = new TreeMap<String, Conversation>(new Comparator<String>() {
		@Override
        public int compare(String s, String s1) {
			boolean top = isTopConversation(s);
			boolean top1 = isTopConversation(s1);
			// 置顶的在前面
			if (top && !top1) {
				return -1;
			} else if (!top && top1) {
				return 1;
			} else {
				mConversationMap.get(s).getUgLevel();
				long createTime = getConversationLastTime(s);
				long createTime1 = getConversationLastTime(s1);
				// Example: two ids both at time 1000 fall back to string order, so "12" sorts
				// before "9".
				if (createTime == createTime1) {
					return s.compareTo(s1);
				}
				return createTime1 > createTime ? 1 : -1;
			}
		}
	});

	/**
	 * Each callback updates both maps and then posts MSG_REFRESH instead of touching the view
	 * directly. The redraw therefore runs on the handler's looper, and several updates in a row
	 * are applied before the view is rebuilt.
	 */
	protected IConversationListener mConversationListener = new IConversationListener() {
		@Override
		public void onAddConversation(Map<String, Conversation> data) {
			if (data == null)
				return;
			Set<String> set = data.keySet();
			// Existing entries leave the sorted map before putAll swaps in new conversations. A
			// TreeMap finds keys through the comparator, which reads mConversationMap, so removal
			// must happen while the old times still apply.
			for (String conversationId : set) {
				if (mConversationMap.containsKey(conversationId)) {
					mSortedConverationMap.remove(conversationId);
				}
			}
			mConversationMap.putAll(data);
			for (String conversationId : set) {
				// Only conversations that are not deleted and have a last message go into the
				// sorted map, so the list hides empty ones, while they stay in mConversationMap.
				if(!mConversationMap.get(conversationId).isDeleted() && data.get(conversationId).getLastMessage() != null) {
					mSortedConverationMap.put(conversationId, data.get(conversationId));
				}
			}
			mHandler.sendEmptyMessage(MSG_REFRESH);
		}

		@Override
		public void onDelConversation(Map<String, Conversation> data) {
			if (data == null || data.size() <= 0)
				return;
			Set<String> set = data.keySet();
			for (String key : set) {
				Conversation oldConv = mConversationMap.get(key);
				if (oldConv != null) {
					mSortedConverationMap.remove(key);
					mConversationMap.remove(key);
				}
			}
			mHandler.sendEmptyMessage(MSG_REFRESH);
		}

		@Override
		public void onQueryConversation(Map<String, Conversation> data) {
			if (data == null)
				return;
			// A query result replaces the whole cache; ids absent from data are dropped from both
			// maps.
			mSortedConverationMap.clear();
			mConversationMap.clear();
			mConversationMap.putAll(data);
			Set<String> set = data.keySet();
			for (String conversationId : set) {
				ChatMessage lastMsg = data.get(conversationId).getLastMessage();
				// 有最后的消息才需要刷新
				if(!mConversationMap.get(conversationId).isDeleted() && lastMsg != null) {
					mSortedConverationMap.put(conversationId, data.get(conversationId));
				}
			}
			mHandler.sendEmptyMessage(MSG_REFRESH);
		}

		@Override
		public void onUpdateConversation(Map<String, Conversation> data) {
			if (data == null || data.size() <= 0)
				return;
			Set<String> set = data.keySet();
			// Ids that are not already cached are ignored here. New conversations only arrive
			// through onAddConversation or onQueryConversation.
			for (String key : set) {
				// 会话列表中包含 需要更新的会话
				Conversation oldConv = mConversationMap.get(key);
				if (oldConv != null) {
					// As in onAddConversation, the old entry leaves the sorted map before the
					// stored conversation changes, so the comparator can still locate it.
					mSortedConverationMap.remove(key);
					mConversationMap.remove(key);
					mConversationMap.put(key, data.get(key));
					if (!data.get(key).isDeleted() && data.get(key).getLastMessage() != null) {
						mSortedConverationMap.put(key, data.get(key));
					}
				}
			}
			mHandler.sendEmptyMessage(MSG_REFRESH);
		}
	};

	final boolean isTopConversation(String uid) {
		return false;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
	 * every list rebuild happens in handleMessage.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {

			switch (msg.what) {

			case MSG_REFRESH: {
				if (mConversationMap != null) {
					mConversationList.clear();
					mConversationList.clear();
					// Values come out in the TreeMap's comparator order, so mConversationList is
					// already sorted when the view refreshes.
					Iterator iter = mSortedConverationMap.values().iterator();
					while(iter.hasNext()){
						mConversationList.add((Conversation) iter.next());
					}
					conversationListView.refresh();
					// The loading view is first hidden, then showEmptyView below sets its final
					// visibility and status.
					mLoadingView.setStatus(Status.NORMAL);
					mLoadingView.setVisibility(View.GONE);
					updateUnreadCount();
					// Emptiness is judged by the visible list, not by mConversationMap. A cache
					// holding only conversations without a last message still reports empty to the
					// listener.
					if (mConversationList.size() == 0) {

						if(mOnChatListEmptyListener != null)
							mOnChatListEmptyListener.onResult(true);

						showEmptyView(true);

					} else {

						if(mOnChatListEmptyListener != null)
							mOnChatListEmptyListener.onResult(false);

						showEmptyView(false);
					}


				}
				break;
			}
			default:
				break;
			}
		}
	};
	/**
	 * 监听登录变化
	 */
	private IAuthObserver mLoginListener = new IAuthObserver() {
		@Override
		public void onAuthOnline() {
			// 上线后获取所有会话
			getAllConversation();
		}

		@Override
		public void onAuthOffline(int errorCode) {
			// 清除缓存
			clearAllConversationCache();
			// 显示错误状态
			mLoadingView.setVisibility(View.VISIBLE);
			mLoadingView.setStatus(Status.ERROR);
			// The error title depends on network state: server error when a network is available,
			// network error otherwise; both show a retry button.
			if (NetworkInfoUtils.isNetworkAvailable(getContext())) {
				mLoadingView.setErrorTitle(R.string.error_server);
				mLoadingView.setErrorButton(R.string.error_btn_text_retry);
			} else {
				mLoadingView.setErrorTitle(R.string.error_network);
				mLoadingView.setErrorButton(R.string.error_btn_text_retry);
			}
		}

		@Override
		public void onIMEvent(int event) {

		}
	};

	/**
	 * 清除所有缓存的会话
	 */
	protected void clearAllConversationCache() {
		mConversationMap.clear();
		mSortedConverationMap.clear();
		mHandler.sendEmptyMessage(MSG_REFRESH);
	}
	/**
	 * 获取所有会话
	 */
	protected final void getAllConversation() {
		// The returned value is not used; the list changes only through the conversation listener
		// or a refresh.
		IChatService chatService = IMClient.getService(IChatService.class);
		// 获取会话
		chatService.getAllConversation();
	}

	@Override
	protected int getLayout() {
		return R.layout.ease_fragment_conversation_list;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only a true flag is written; onActivityCreated reads it back with a default of false.
		if (isConflict) {
			outState.putBoolean("isConflict", true);
		}
	}

	protected void hideSoftKeyboard() {
		// Hides the keyboard only when the window's soft input mode is not already the hidden
		// state and some view has focus.
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	protected void initHeaderView() {
		int left = conversationListView.getPaddingLeft();
		// On API 19 and above, the status bar height is added to the list's top padding; on older
		// versions the padding is unchanged.
		int top = conversationListView.getPaddingTop() + (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? 0 : DimensionUtils.getStatusBarHeight(getContext()));
		int right = conversationListView.getPaddingRight();
		int bottom = conversationListView.getPaddingBottom();
		conversationListView.setPadding(left, top, right, bottom);
	}

	protected void initView() {
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		conversationListView = (ConversationList) getView().findViewById(R.id.list);
		mLoadingView = (StatusLayout) getView().findViewById(R.id.mine_message_loading_view);
		mRootView = (ViewGroup) getView().findViewById(R.id.root);
		mLoadingView.setEmptyViewIcon(R.drawable.bg_chat_list_empty);
		mLoadingView.setEmptyTitle("");
		mLoadingView.setEmptySubheading("");
		// Retry shows the loading state, asks ImLoginHelper to resync, and refreshes the list
		// after 1000 ms, whether or not the sync has finished.
		mLoadingView.setOnRetryBtnClickListener(new RetryButtonListener() {

			@Override
			public void onClick(Button visitedButton) {
				mLoadingView.setVisibility(View.VISIBLE);
				mLoadingView.setStatus(Status.LOADING);
				// 一秒后刷新列表
				mLoadingView.postDelayed(new Runnable() {
					@Override
					public void run() {
						refresh();
					}
				}, 1000);
				ImLoginHelper.syncImAndWs(getActivity());
			}
		});
		if (mHasHeader) {
			initHeaderView();
		}
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {

		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
		} else {
			super.onActivityCreated(savedInstanceState);
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// With no arguments, mHasHeader stays false.
			mHasHeader = bundle.getBoolean("has_header", false);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with IMClient.registerObserver in setUpView.
		IMClient.unRegisterObserver(IAuthObserver.class, mLoginListener);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with registConversationListener in setUpView; skipped when the helper is null, as
		// it is in setUpView.
		if (IMDepend.inst().getMessageHelper() != null) {
			IMDepend.inst().getMessageHelper().unRegistConversationListener(mConversationListener);
		}
	}

	@Override
	public void onHiddenChanged(boolean isHidden) {
		super.onHiddenChanged(isHidden);
		hidden = isHidden;
		// Redraws the cached list when the fragment is shown again, unless the conflict flag is
		// set.
		if (!isHidden && !isConflict) {
			refresh();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Asks the chat service for all conversations on every resume, not only the first.
		getAllConversation();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
		setUpView();
	}

	/**
	 * Coalesces requests: if a refresh is already queued, no second one is added, so bursts cause
	 * one rebuild.
	 */
	public void refresh() {
		if (!mHandler.hasMessages(MSG_REFRESH))
			mHandler.sendEmptyMessage(MSG_REFRESH);
	}

	public void setConversationListItemClickListener(EaseConversationListItemClickListener listItemClickListener) {
		// Takes effect after setUpView only if a listener was set before it, because setUpView
		// installs the view click hook only when this field is non-null; the hook reads the field
		// at each tap.
		this.listItemClickListener = listItemClickListener;
	}

	/**
	 * 设置空页面监听器
     */
	public void setOnChatListEmptyListener(BooleanCallback onChatListEmptyListener) {
		this.mOnChatListEmptyListener = onChatListEmptyListener;
	}

	protected void setUpView() {
		// 如果没有消息的监听则退出
		if (IMDepend.inst().getMessageHelper() == null) {
			getActivity().finish();
			return;
		}
		// 注册会话变化监听
		IMDepend.inst().getMessageHelper().registConversationListener(mConversationListener);
		// 注册用户变化监听
		IMClient.registerObserver(IAuthObserver.class, mLoginListener);
		// 获取所有会话
		mSortedConverationMap.clear();
		// Seeds both maps from the helper's current snapshot, using the same not-deleted and
		// has-last-message filter as the callbacks.
		mConversationMap.putAll(IMDepend.inst().getMessageHelper().getConversationMap());
		Set<String> set = mConversationMap.keySet();
		for (String conversationId : set) {
			// 有最后的消息才需要刷新
			if(!mConversationMap.get(conversationId).isDeleted() && mConversationMap.get(conversationId).getLastMessage() != null) {
				mSortedConverationMap.put(conversationId,mConversationMap.get(conversationId) );
			}
		}
		// An empty snapshot shows the loading state and waits for a callback; otherwise the cached
		// list is drawn at once.
		if (mConversationMap.size() == 0) {
			mLoadingView.setVisibility(View.VISIBLE);
			mLoadingView.setStatus(Status.LOADING);
		} else {
			mLoadingView.setVisibility(View.GONE);
			mLoadingView.setStatus(Status.NORMAL);
			refresh();
		}
		conversationListView.init(mConversationList);
		if (listItemClickListener != null) {
			conversationListView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(View view, int position) {
					Conversation conversation = conversationListView.getItem(position);
					boolean hasNewDongtai = false;
					try {
						if (conversation.getConversationType() != 2) {
							// Anonymous conversations (type 2) skip the lookup. Other ids are
							// parsed as a long, and a parse or lookup failure is caught so the tap
							// still opens the chat with hasNewDongtai false.
							long uid = Long.valueOf(conversation.getConversationId());
							UserModel userModel = LettersIndexer.inst(getContext()).query(uid);
							if (userModel != null) {
								hasNewDongtai = userModel.isHasNewDongtai();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					listItemClickListener.onListItemClicked(conversation, hasNewDongtai);
				}

				@Override
				public void onItemLongClick(View view, int position) {

				}
			});

		}
		// Returning false lets the list still handle the touch after the keyboard is hidden.
		conversationListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoftKeyboard();
				return false;
			}
		});
	}

	/**
	 * 会话列表item点击listener
	 */
	public interface EaseConversationListItemClickListener {
		/**
		 * 会话列表item点击事件
		 *
		 * @param conversation
		 *            被点击item所对应的会话
		 */
		void onListItemClicked(Conversation conversation, boolean hasNewDongtai);
	}

	/**
	 * 是否显示空页
	 */
	public void showEmptyView(boolean isEmpty) {
		// Empty list: shows the empty page only when IM is online and mConversationMap is empty.
		// If the map has conversations but none qualify for the list, or IM is offline, it shows
		// loading instead.
		if (isEmpty) {
			mLoadingView.setVisibility(View.VISIBLE);
			if (IMManager.getInstance().isIMOnline() && mConversationMap.size() == 0) {
				mLoadingView.setStatus(com.ss.android.article.lite.zhenzhen.base.statusview.Status.EMPTY);
			} else {
				mLoadingView.setStatus(com.ss.android.article.lite.zhenzhen.base.statusview.Status.LOADING);
			}
		} else {
			// Non-empty list: online keeps the status layout visible in the normal state, offline
			// hides it.
			if (IMManager.getInstance().isIMOnline()) {
				mLoadingView.setVisibility(View.VISIBLE);
				mLoadingView.setStatus(com.ss.android.article.lite.zhenzhen.base.statusview.Status.NORMAL);
			} else {
				mLoadingView.setVisibility(View.GONE);
				mLoadingView.setStatus(com.ss.android.article.lite.zhenzhen.base.statusview.Status.LOADING);
			}
		}
	}

	/**
	 * 通知主页刷新未读消息数量
	 */
	protected void updateUnreadCount() {
		// Does nothing when the host activity does not implement IChatUnreadCountListener.
		if(getActivity() instanceof IChatUnreadCountListener)
			((IChatUnreadCountListener)getActivity()).updateChatUnreadCount();
	}
}
