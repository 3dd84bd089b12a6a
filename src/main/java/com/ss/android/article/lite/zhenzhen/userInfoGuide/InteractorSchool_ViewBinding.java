/*
 * Implements ButterKnife's Unbinder for InteractorSchool. The constructor looks up each bound view
 * in the inflated layout, stores it in the target's fields, and wires clicks, editor actions and
 * text changes to the target's handler methods; unbind reverses all of this. Views that carry
 * listeners are also kept in private fields, so unbind can detach exactly those listeners later.
 * Both methods are UI-thread calls, and unbind may run only once per binding.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class InteractorSchool_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  private InteractorSchool target;

  /**
   * Kept for each view that received a listener, so unbind can remove it without looking the view
   * up again.
   */
  private View viewAlreadyGraduatedBtn;

  private View viewInputSchoolBtn;

  private View viewSchoolInputEdt;

  /**
   * The watcher object is stored because removeTextChangedListener needs the same instance that
   * was added.
   */
  private TextWatcher viewSchoolInputEdtTextWatcher;

  private View viewSubmitBtn;

  private View viewSearchBox;

  private TextWatcher viewSearchBoxTextWatcher;

  private View viewManualInput;

  @UiThread
  public InteractorSchool_ViewBinding(final InteractorSchool target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field if the id is absent, so a
    // layout missing any bound id fails here, at bind time.
    target.mGuideLine1 = Utils.findRequiredView(source, R.id.text1, "field 'mGuideLine1'");
    // This view is both a field and a click target, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_q, "field 'mAlreadyGraduatedBtn' and method 'onGraduated'");
    target.mAlreadyGraduatedBtn = view;
    viewAlreadyGraduatedBtn = view;
    // ButterKnife's debouncing listener ignores further clicks on debounced views until a posted
    // reset runs, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGraduated(v);
      }
    });
    target.mUserNameAnwser = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a_3, "field 'mUserNameAnwser'", TextView.class);
    target.mInputContainer = Utils.findRequiredView(source, R.id.input_layout, "field 'mInputContainer'");
    target.mSearchHintListContainer = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.np, "field 'mSearchHintListContainer'");
    target.mSearchHintListView = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.nr, "field 'mSearchHintListView'", ListView.class);
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.nw, "field 'mInputSchoolBtn' and method 'onChooseInputSchoolManually'");
    // castView checks the type and throws, naming the field, if the view is not a TextView.
    target.mInputSchoolBtn = Utils.castView(view, com.ss.android.quanquan.R.id.nw, "field 'mInputSchoolBtn'", TextView.class);
    viewInputSchoolBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseInputSchoolManually(v);
      }
    });
    target.mSearchHintEmptyContainer = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.nu, "field 'mSearchHintEmptyContainer'", RelativeLayout.class);
    // One EditText serves three roles: a field, an editor action handler and a text watcher.
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.ni, "field 'mSchoolInputEdt', method 'onInputSchoolName', and method 'onSchoolInput'");
    target.mSchoolInputEdt = Utils.castView(view, com.ss.android.quanquan.R.id.ni, "field 'mSchoolInputEdt'", EditText.class);
    viewSchoolInputEdt = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The listener sits only on the EditText found above, so the cast to EditText holds.
        return target.onInputSchoolName((EditText) v, actionId, event);
      }
    });
    viewSchoolInputEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards; the before and after hooks do nothing. The cast holds
        // because an EditText keeps its text as an Editable.
        target.onSchoolInput((Editable) s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewSchoolInputEdtTextWatcher);
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.nj, "field 'mSubmitBtn' and method 'onSubmitManualInputSchool'");
    target.mSubmitBtn = Utils.castView(view, com.ss.android.quanquan.R.id.nj, "field 'mSubmitBtn'", TextView.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitManualInputSchool(v);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mSchoolInputContainer = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.nh, "field 'mSchoolInputContainer'", RelativeLayout.class);
    // The search box is wired the same way as the manual input: editor actions go to
    // onInputSearchKeyword, and each change goes to onKeywordInput.
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.nt, "field 'mSearchBox', method 'onInputSearchKeyword', and method 'onKeywordInput'");
    target.mSearchBox = Utils.castView(view, com.ss.android.quanquan.R.id.nt, "field 'mSearchBox'", EditText.class);
    viewSearchBox = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onInputSearchKeyword((EditText) v, actionId, event);
      }
    });
    viewSearchBoxTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every keystroke, so each edit reaches onKeywordInput and may start a request.
        target.onKeywordInput((Editable) s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewSearchBoxTextWatcher);
    // A second id that shares the manual-entry handler. It backs no field and only gets a
    // listener, so only the view reference is kept.
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.nv, "method 'onChooseInputSchoolManually'");
    viewManualInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseInputSchoolManually(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractorSchool target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the target keeps no view references after its layout is gone.
    target.mGuideLine1 = null;
    target.mAlreadyGraduatedBtn = null;
    target.mUserNameAnwser = null;
    target.mInputContainer = null;
    target.mSearchHintListContainer = null;
    target.mSearchHintListView = null;
    target.mInputSchoolBtn = null;
    target.mSearchHintEmptyContainer = null;
    target.mSchoolInputEdt = null;
    target.mSubmitBtn = null;
    target.mEmptyView = null;
    target.mSchoolInputContainer = null;
    target.mSearchBox = null;

    // Listeners are also removed from the views, since each one captures target and would
    // otherwise keep it reachable from the view tree.
    viewAlreadyGraduatedBtn.setOnClickListener(null);
    viewAlreadyGraduatedBtn = null;
    viewInputSchoolBtn.setOnClickListener(null);
    viewInputSchoolBtn = null;
    ((TextView) viewSchoolInputEdt).setOnEditorActionListener(null);
    ((TextView) viewSchoolInputEdt).removeTextChangedListener(viewSchoolInputEdtTextWatcher);
    // The watcher reference is dropped only after it has been removed from the view.
    viewSchoolInputEdtTextWatcher = null;
    viewSchoolInputEdt = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    ((TextView) viewSearchBox).setOnEditorActionListener(null);
    ((TextView) viewSearchBox).removeTextChangedListener(viewSearchBoxTextWatcher);
    viewSearchBoxTextWatcher = null;
    viewSearchBox = null;
    viewManualInput.setOnClickListener(null);
    viewManualInput = null;
  }
}
