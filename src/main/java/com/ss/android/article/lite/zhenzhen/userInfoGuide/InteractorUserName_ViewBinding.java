/*
 * ButterKnife Unbinder for InteractorUserName. The constructor fills the target's view fields from
 * the inflated layout and wires the name field's editor action and the next button's click to the
 * target's handlers. unbind clears the fields, detaches those two listeners, and throws if called
 * a second time.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class InteractorUserName_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the binding as cleared.
   */
  private InteractorUserName target;

  private View viewAnswerEditText;

  private View viewNextBtn;

  @UiThread
  public InteractorUserName_ViewBinding(final InteractorUserName target, View source) {
    this.target = target;

    View view;
    target.mGuideLine1 = Utils.findRequiredView(source, R.id.text1, "field 'mGuideLine1'");
    // Each required lookup throws IllegalStateException naming the field if its id is not in the
    // layout.
    target.mGuideLine2 = Utils.findRequiredView(source, com.tt.appbrand.R.id.text2, "field 'mGuideLine2'");
    target.mGuideLine3 = Utils.findRequiredView(source, R.id.text3, "field 'mGuideLine3'");
    target.mUserNameHint = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_l, "field 'mUserNameHint'");
    target.mUserNameAnswer = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a_3, "field 'mUserNameAnswer'", TextView.class);
    // The name field gets only an editor action listener and no text watcher, so unbind has just
    // that one listener to remove from it.
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.a_m, "field 'mAnswerEditText' and method 'onInputUserName'");
    target.mAnswerEditText = Utils.castView(view, com.ss.android.quanquan.R.id.a_m, "field 'mAnswerEditText'", EditText.class);
    viewAnswerEditText = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onInputUserName((EditText) v, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.quanquan.R.id.ua, "field 'mNextBtn' and method 'onClickNext'");
    target.mNextBtn = view;
    viewNextBtn = view;
    // Clicks pass through ButterKnife's debouncing listener before they reach onClickNext.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext(v);
      }
    });
    target.mInputContainer = Utils.findRequiredView(source, R.id.input_layout, "field 'mInputContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractorUserName target = this.target;
    // Fails fast on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideLine1 = null;
    target.mGuideLine2 = null;
    target.mGuideLine3 = null;
    target.mUserNameHint = null;
    target.mUserNameAnswer = null;
    target.mAnswerEditText = null;
    target.mNextBtn = null;
    target.mInputContainer = null;

    ((TextView) viewAnswerEditText).setOnEditorActionListener(null);
    viewAnswerEditText = null;
    // Both listeners are removed because each one captures target.
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
  }
}
