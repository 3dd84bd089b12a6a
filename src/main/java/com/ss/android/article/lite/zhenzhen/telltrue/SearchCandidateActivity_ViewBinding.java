/*
 * Connects SearchCandidateActivity to its layout: the constructor finds the back button and the
 * two fields, and unbind releases them. unbind may run once; a second call throws because target
 * is already null.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

/**
 * Binds SearchCandidateActivity's search box and list and its back button.
 */
public class SearchCandidateActivity_ViewBinding implements Unbinder {
    private SearchCandidateActivity target;
    private View backView;

    @UiThread
    public SearchCandidateActivity_ViewBinding(SearchCandidateActivity target, View source) {
        this.target = target;
        // findRequiredView fails when the id is absent, and the description names the member that
        // needed it.
        backView = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backView.setOnClickListener(new SearchCandidateClickAction(this, target));
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.mg, "field 'mEdtSearch'", EditText.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared through it after this.target is set
        // to null.
        SearchCandidateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEdtSearch = null;
        target.mListView = null;
        // Removing the listener means the button no longer refers to the activity through
        // SearchCandidateClickAction.
        backView.setOnClickListener(null);
        backView = null;
    }
}
