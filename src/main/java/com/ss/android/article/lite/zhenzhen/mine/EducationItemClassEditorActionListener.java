/*
 * Passes keyboard editor actions from the education item's class field to the item view's
 * onInputClass handler. Its boolean result is returned as the consumed flag.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

class EducationItemClassEditorActionListener implements TextView.OnEditorActionListener {
    final EducationItemView_ViewBinding binding;
    final EducationItemView itemView;

    EducationItemClassEditorActionListener(EducationItemView_ViewBinding binding, EducationItemView itemView) {
        this.binding = binding;
        this.itemView = itemView;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // castParam verifies that the view is an EditText and throws, naming both methods, if it
        // is not.
        return itemView.onInputClass(Utils.castParam(view, "onEditorAction", 0, "onInputClass", 0, EditText.class), actionId, event);
    }
}
