/*
 * Keeps a UserNameView's text in step with alias changes, reading the UserAlias from the changed
 * ObservableField and setting its name only when it belongs to the view's current user and differs
 * from the shown text.
 */
package com.ss.android.article.lite.zhenzhen.widget;

import android.text.TextUtils;

import com.bytedance.common.databinding.ObservableField;
import com.bytedance.common.databinding.PropertyObserver;
import com.ss.android.alias.AliasStore;

class UserNameObserver implements PropertyObserver {
	final UserNameView view;
	
	UserNameObserver(UserNameView view) {
		this.view = view;
	}
	
	@Override public void onPropertyChanged(Object obj, int fieldId) {
		if (obj == null)
			return;
		
		AliasStore.UserAlias info =
				(AliasStore.UserAlias) ((ObservableField) obj).get();
		if (info == null)
			return;
		
		if (view.userId == info.userId &&
				!TextUtils.equals(view.getText().toString(), info.name)) {
			view.setText(info.name);
		}
	}
	
}
