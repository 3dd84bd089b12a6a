/*
 * Binds a SearchSchoolActivity's back button, search field and list from a source view. The back
 * button gets a click listener for onClick and the search field a text watcher for
 * afterEmailInput, each built with this binding and the activity. unbind nulls the three fields
 * and removes both listeners through the stored views and watcher. It throws if the bindings were
 * already cleared.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class SearchSchoolActivity_ViewBinding implements Unbinder {
  private SearchSchoolActivity target;

  private View backView;

  private View searchView;

  /**
   * Stored so unbind removes the same watcher instance it added.
   */
  private TextWatcher searchTextWatcher;

  @UiThread
  public SearchSchoolActivity_ViewBinding(final SearchSchoolActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new SearchSchoolClickListener(this, target));
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.mg,
        "field 'mEdtSearch' and method 'afterEmailInput'");
    target.mEdtSearch = Utils.castView(view, com.ss.android.quanquan.R.id.mg, "field 'mEdtSearch'",
        EditText.class);
    searchView = view;
    // Both the watcher and the click listener hold this binding and the activity, so they must be
    // detached in unbind to release them.
    searchTextWatcher = new SearchSchoolTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSchoolActivity target = this.target;
    // A null target marks an unbind that has already run.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBtnBack = null;
    target.mEdtSearch = null;
    target.mListView = null;

    backView.setOnClickListener(null);
    backView = null;
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
  }
}
