/*
 * Binds a SearchFriendsActivity's views from a source view and connects two of them to handlers.
 * The back button gets a click listener for onClick, and the search field gets a text watcher for
 * afterEmailInput. The other text and layout views are only looked up and stored. unbind clears
 * the six fields, detaches both listeners and drops its own references, and a second call throws.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class SearchFriendsActivity_ViewBinding implements Unbinder {
  private SearchFriendsActivity target;

  private View backView;

  private View searchView;

  /**
   * The exact watcher added in the constructor is kept because removeTextChangedListener needs
   * that same instance.
   */
  private TextWatcher searchTextWatcher;

  @UiThread
  public SearchFriendsActivity_ViewBinding(final SearchFriendsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new SearchFriendsClickListener(this, target));
    // The search field is both a field and the watcher's source, so one lookup feeds the cast and
    // the listener registration.
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.mg,
        "field 'mEdtSearch' and method 'afterEmailInput'");
    target.mEdtSearch = Utils.castView(view, com.ss.android.quanquan.R.id.mg, "field 'mEdtSearch'",
        EditText.class);
    searchView = view;
    searchTextWatcher = new SearchTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mTvSchoolTitle = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.mj, "field 'mTvSchoolTitle'",
        TextView.class);
    target.mTvFindSchoolFriend = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.mi,
        "field 'mTvFindSchoolFriend'", TextView.class);
    target.mLlFindSchoolFriend = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.mh,
        "field 'mLlFindSchoolFriend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBtnBack = null;
    target.mEdtSearch = null;
    target.mListView = null;
    target.mTvSchoolTitle = null;
    target.mTvFindSchoolFriend = null;
    target.mLlFindSchoolFriend = null;

    backView.setOnClickListener(null);
    backView = null;
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
  }
}
