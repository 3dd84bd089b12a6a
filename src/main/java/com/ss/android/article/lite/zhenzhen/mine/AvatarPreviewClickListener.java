/*
 * Shows the profile avatar full-screen: wraps the header's current avatar URL in a new Image and
 * hands it to ThumbPreviewActivity.launch with the header view's context.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.article.common.ThumbPreviewActivity;
import com.ss.android.image.Image;

class AvatarPreviewClickListener implements View.OnClickListener {

    final UserProfileHeaderView view;

    AvatarPreviewClickListener(UserProfileHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Image image = new Image();
        image.url = this.view.userInfo.getAvatar_url();
        ThumbPreviewActivity.launch(view.getContext(), image);
    }
}
