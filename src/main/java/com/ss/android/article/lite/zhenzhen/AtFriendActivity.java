/*
 * A screen for picking a friend to mention. It loads the friend list from the API, shows it
 * alphabetically with sticky letter headers and a letter side bar, and filters it as the search
 * text changes. The text watcher calls onSearchTextChanged with the full text, the keyword, the
 * index where the keyword starts, and whether text was deleted or committed. When text is typed,
 * the result stored in resultCache for the shorter prefix is narrowed instead of scanning every
 * friend again. When text is deleted, stored results are reused, and a six-entry SearchCache keeps
 * results for earlier search strings.
 */
package com.ss.android.article.lite.zhenzhen;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.friends.MyFriendAdapter;
import com.ss.android.article.lite.zhenzhen.friends.StickyHeaderDecoration;
import com.ss.android.article.lite.zhenzhen.friends.WaveSideBar;
import com.ss.android.article.lite.zhenzhen.util.FriendListUtils;
import com.tt.appbrand.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AtFriendActivity extends BaseActivity {
   MyFriendAdapter adapter;
   /**
    * The full friend list. It is the unfiltered source for empty text, and the fallback when no
    * prefix result is stored.
    */
   List<FriendListUtils.FriendItem> allFriends;
   @BindView(com.ss.android.quanquan.R.id.kd)
   WaveSideBar mBarMyFriend;
   @BindView(com.ss.android.quanquan.R.id.kb)
   EditText mEditAtSearch;
   @BindView(com.ss.android.quanquan.R.id.kc)
   RecyclerView mRvMyFriend;
   @BindView(com.ss.android.quanquan.R.id.ka)
   TextView mTvAtCancel;
   Map<String, List<FriendListUtils.FriendItem>> friendsByLetter;
   private AtFriendActivity.SearchCache cache;
   private StickyHeaderDecoration itemDecoration;
   private RecyclerView.LayoutManager layoutManager;
   /**
    * Results keyed by search text. A filter for a longer text looks up the result for its prefix
    * here.
    */
   private Map<String, List<FriendListUtils.FriendItem>> resultCache;
   /**
    * The current search string; on a committed deletion, its result moves into the small cache.
    */
   private String lastSearch;

   /**
    * Section headers are 26dp tall with 15sp text drawn 4dp down. Listeners for row taps, side-bar
    * letters, cancel and text changes are all attached here.
    */
   private void initViews() {
      this.adapter = new MyFriendAdapter(this);
      this.adapter.setOnUserClickListener(new FriendSelectListener(this));
      this.itemDecoration = new FriendSectionTitleProvider(this);
      this.itemDecoration.setHeaderHeight((int) DimensionUtils.dip2Px(this, 26.0F));
      this.itemDecoration.setTextColor(this.getResources().getColor(R.color.white));
      this.itemDecoration.setBackgroundColor(this.getResources().getColor(com.ss.android.quanquan.R.color.xq));
      this.itemDecoration.setTextSize((int) DimensionUtils.sp2Px(this, 15.0F));
      this.itemDecoration.setTextTopOffset((int) DimensionUtils.dip2Px(this, 4.0F));
      this.layoutManager = new LinearLayoutManager(this);
      this.mRvMyFriend.addItemDecoration(this.itemDecoration);
      this.mRvMyFriend.setLayoutManager(this.layoutManager);
      this.mRvMyFriend.setAdapter(this.adapter);
      this.mBarMyFriend.setOnSelectIndexItemListener(new LetterSideBarListener(this));
      this.mTvAtCancel.setOnClickListener(new AtFriendCancelClickListener(this));
      this.mEditAtSearch.addTextChangedListener(new AtFriendTextWatcher(this));
   }

   /**
    * Handles deleted text. On commit, it moves the previous search's result from resultCache into
    * the small cache (unless that key is already cached or the new text is empty) and records text
    * as the current search. It then shows every friend for empty text, a stored result if this
    * text was seen, or a fresh filter over allFriends.
    */
   private void applySearch(String text, int position, boolean commit) {
      if (commit) {
         // Move the previous result from the working map into the small cache.
         List<FriendListUtils.FriendItem> previous = this.resultCache.remove(this.lastSearch);
         if (previous != null && !this.cache.contains(this.lastSearch) && !"".equals(text)) {
            this.cache.put(this.lastSearch, previous);
         }

         this.lastSearch = text;
      }

      if (text.length() == 0) {
         this.adapter.setFriends(this.allFriends);
      } else if (this.resultCache.containsKey(text)) {
         this.adapter.setFriends(this.resultCache.get(text));
      } else {
         // With position zero there is no base lookup in resultCache, so filtering starts from
         // allFriends.
         this.adapter.setFriends(this.filterFriends(text, text, 0));
      }

   }

   /**
    * Handles typed text. It reuses a SearchCache hit or narrows the prefix result, then stores the
    * result under the full text so the next keystroke can narrow it further.
    */
   private void filterAndShow(String text, String keyword, int position) {
      this.lastSearch = text;
      List<FriendListUtils.FriendItem> result;
      if (this.cache.contains(text)) {
         result = this.cache.get(text);
      } else {
         result = this.filterFriends(text, keyword, position);
      }

      this.resultCache.put(text, result);
      this.adapter.setFriends(result);
   }

   final void onSearchTextChanged(String text, String keyword, int position, boolean deleted, boolean commit) {
      // A deletion goes through the cache-restoring path; any other change filters forward.
      if (deleted) {
         this.applySearch(text, position, commit);
      } else {
         this.filterAndShow(text, keyword, position);
      }

   }

   // Narrows the result of the previous prefix; a single non-Chinese letter matches the pinyin initial.
   private List<FriendListUtils.FriendItem> filterFriends(String text, String keyword, int position) {
      List<FriendListUtils.FriendItem> source;
      // Example: text "ab" with position 1 starts from resultCache["a"]. If that prefix was never
      // stored, the code falls back to scanning allFriends.
      if (position > 0) {
         source = this.resultCache.get(text.substring(0, position));
      } else {
         source = this.allFriends;
      }

      if (source == null) {
         source = this.allFriends;
      }

      // The initial capacity is a third of the source size; the list grows if more friends match.
      List<FriendListUtils.FriendItem> result = new ArrayList<>(source.size() / 3);
      for (FriendListUtils.FriendItem item : source) {
         String name = item.getFriend().name;
         boolean matches;
         // Names shorter than the full search text never match.
         if (name.length() >= text.length()) {
            // A single non-Chinese keyword character is compared, case-insensitively, with the
            // first pinyin letter of the name's character at position. For example, keyword "w"
            // matches when that character's pinyin starts with W. Any other keyword must appear as
            // a substring of the name.
            if (!Pinyin.isChinese(keyword.charAt(0)) && keyword.length() == 1) {
               matches = Pinyin.toPinyin(name.charAt(position)).substring(0, 1).toUpperCase()
                     .equals(Pinyin.toPinyin(keyword, " ").substring(0, 1).toUpperCase());
            } else {
               matches = name.contains(keyword);
            }
         } else {
            matches = false;
         }

         if (matches) {
            result.add(item);
         }
      }
      return result;
   }

   /**
    * Shows the loading dialog, then requests the friend list asynchronously; the callback is given
    * this activity.
    */
   private void loadFriends() {
      this.showLoadingDialog();
      ZhenZhenAPiService.getZhenzhenApi().getFriendsList().enqueue(new FriendsLoadCallback(this));
   }

   @Override
   protected int getLayout() {
      return com.ss.android.quanquan.R.layout.aa;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The caches are created before initViews, so the listeners attached there find them
      // non-null.
      this.cache = new AtFriendActivity.SearchCache();
      this.resultCache = new HashMap<>();
      this.initViews();
      this.loadFriends();
   }

   // Keeps at most six search results, dropping the oldest key first.
   private static class SearchCache {
      /**
       * Counts entries up to six; after that, every put evicts one key.
       */
      private int size = 0;
      private Map<String, List<FriendListUtils.FriendItem>> entries = new HashMap<>(6);
      /**
       * The newest key sits at the head (push) and the oldest at the tail (pollLast).
       */
      private Deque<String> recentKeys = new ArrayDeque<>(6);

      public SearchCache() {
      }

      /**
       * Example: with six keys stored, the seventh put drops the key stored first, then adds the
       * new one.
       */
      public void put(String key, List<FriendListUtils.FriendItem> items) {
         if (this.size < 6) {
            ++this.size;
         } else {
            String oldest = this.recentKeys.pollLast();
            if (oldest != null) {
               this.entries.remove(oldest);
            }
         }

         this.entries.put(key, items);
         this.recentKeys.push(key);
      }

      public boolean contains(String key) {
         return this.entries.containsKey(key);
      }

      public List<FriendListUtils.FriendItem> get(String key) {
         return this.entries.get(key);
      }
   }
}
