/*
 * Click handler for the profile row that logs an edit_profile event on the owner first. It opens
 * AccountEditActivity only when ensureLogin returns false, and the event is logged either way.
 */
package com.ss.android.mine;

import android.content.Intent;
import android.view.View;

import com.ss.android.article.base.feature.user.account.view.AccountEditActivity;

class EditProfileClickListener implements View.OnClickListener {
    final BaseSettingActivity owner;

    EditProfileClickListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.logMoreTabEvent("edit_profile");
        // A logged-out user is sent to login instead of the edit screen.
        if (!owner.ensureLogin()) {
            owner.startActivity(new Intent(owner, AccountEditActivity.class));
        }
    }
}
