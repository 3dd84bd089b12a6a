/*
 * Connects an EditSchoolActivityFragment to its inflated view tree. The constructor looks up each
 * required view under the given root, stores it in the fragment's fields, and attaches click,
 * editor-action and text-change listeners that forward to fragment methods. unbind reverses that
 * work: it nulls the fragment's view fields and detaches every listener it added, and it can run
 * only once per binding. The binding keeps its own references to the listened views and to both
 * text watchers, because removeTextChangedListener needs the same watcher instance that was added.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class EditSchoolActivityFragment_ViewBinding implements Unbinder
{
  /**
   * Non-null from construction until unbind, which relies on null here to detect a second call.
   */
  private EditSchoolActivityFragment target;
  private View inputSchoolBtnView;
  /**
   * Kept so unbind can pass this same watcher instance to removeTextChangedListener; a new
   * instance would not be removed.
   */
  private TextWatcher schoolInputWatcher;
  private View schoolInputEdtView;
  private TextWatcher searchBoxWatcher;
  private View submitBtnView;
  private View searchBoxView;
  private View chooseInputSchoolView;
  
  @UiThread
  public EditSchoolActivityFragment_ViewBinding(final EditSchoolActivityFragment target, View source)
  {
    this.target = target;
    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has another type, so a layout change fails at bind time instead of leaving a null field.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBackBtn'", ImageView.class);
    target.mSearchHintListView = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.nr, "field 'mSearchHintListView'", ListView.class);
    // One lookup serves both the field and the click listener, and the view is also stored so
    // unbind can detach that listener.
    View view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.nw, "field 'mInputSchoolBtn' and method 'onChooseInputSchoolManually'");
    target.mInputSchoolBtn = Utils.castView(view, com.ss.android.quanquan.R.id.nw, "field 'mInputSchoolBtn'", TextView.class);
    this.inputSchoolBtnView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap calls onChooseInputSchoolManually once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onChooseInputSchoolManually(v);
      }
    });
    target.mSearchHintListContainer = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.np, "field 'mSearchHintListContainer'");
    target.mSearchHintEmptyContainer = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.nu, "field 'mSearchHintEmptyContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.ni, "field 'mSchoolInputEdt', method 'onInputSchoolName', and method 'onSchoolInput'");
    target.mSchoolInputEdt = Utils.castView(view, com.ss.android.quanquan.R.id.ni, "field 'mSchoolInputEdt'", EditText.class);
    this.schoolInputEdtView = view;
    ((TextView)view).setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
      {
        // The cast holds because the view was checked as an EditText just above; the boolean
        // result tells the framework whether the action was consumed.
        return target.onInputSchoolName((EditText) v, actionId, event);
      }
    });
    this.schoolInputWatcher = new TextWatcher()
    {
      // Only onTextChanged forwards the text. The cast to Editable relies on an EditText keeping
      // its text as an Editable, and the other two callbacks do nothing.
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        target.onSchoolInput((Editable) s);
      }
      
      public void afterTextChanged(Editable editable) {}
      
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    };
    ((TextView)view).addTextChangedListener(this.schoolInputWatcher);
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.nj, "field 'mSubmitBtn' and method 'onSubmitManualInputSchool'");
    target.mSubmitBtn = Utils.castView(view, com.ss.android.quanquan.R.id.nj, "field 'mSubmitBtn'", TextView.class);
    this.submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onSubmitManualInputSchool(v);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mSchoolInputContainer = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.nh, "field 'mSchoolInputContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.nt, "field 'mSearchBox', method 'onInputSearchKeyword', and method 'onKeywordInput'");
    target.mSearchBox = Utils.castView(view, com.ss.android.quanquan.R.id.nt, "field 'mSearchBox'", EditText.class);
    this.searchBoxView = view;
    ((TextView)view).setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
      {
        return target.onInputSearchKeyword((EditText) v, actionId, event);
      }
    });
    // Same pattern as the school name watcher: every text change in the search box reaches
    // onKeywordInput with the current Editable.
    this.searchBoxWatcher = new TextWatcher()
    {
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        target.onKeywordInput((Editable) s);
      }
      
      public void afterTextChanged(Editable editable) {}
      
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    };
    ((TextView)view).addTextChangedListener(this.searchBoxWatcher);
    // This second view also opens manual school entry. It has no field in the fragment, so only
    // the listener is bound and remembered for unbind.
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.nv, "method 'onChooseInputSchoolManually'");
    this.chooseInputSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onChooseInputSchoolManually(v);
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // Reading target into a local first lets the null check reject a repeated unbind before any
    // field is touched.
    EditSchoolActivityFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mBackBtn = null;
    target.mSearchHintListView = null;
    target.mInputSchoolBtn = null;
    target.mSearchHintListContainer = null;
    target.mSearchHintEmptyContainer = null;
    target.mSchoolInputEdt = null;
    target.mSubmitBtn = null;
    target.mEmptyView = null;
    target.mSchoolInputContainer = null;
    target.mSearchBox = null;
    // Each listener is detached before its reference is dropped, so the views stop calling back
    // into the fragment after unbind.
    this.inputSchoolBtnView.setOnClickListener(null);
    this.inputSchoolBtnView = null;
    ((TextView)this.schoolInputEdtView).setOnEditorActionListener(null);
    ((TextView)this.schoolInputEdtView).removeTextChangedListener(this.schoolInputWatcher);
    this.schoolInputWatcher = null;
    this.schoolInputEdtView = null;
    this.submitBtnView.setOnClickListener(null);
    this.submitBtnView = null;
    ((TextView)this.searchBoxView).setOnEditorActionListener(null);
    ((TextView)this.searchBoxView).removeTextChangedListener(this.searchBoxWatcher);
    this.searchBoxWatcher = null;
    this.searchBoxView = null;
    this.chooseInputSchoolView.setOnClickListener(null);
    this.chooseInputSchoolView = null;
  }
}
