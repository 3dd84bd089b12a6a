/*
 * Retries loading the full-size image for a tapped preview page, passing the activity's image
 * loader a hex digest of the URL together with the URL itself.
 */
package com.ss.android.article.common;

import android.view.View;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.image.Image;

class ThumbClickListener implements View.OnClickListener {
    final ThumbPreviewActivity activity;

    ThumbClickListener(ThumbPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.largeImages == null ||
                activity.largeImages.size() <= 0) {
            return;
        }

        // The tag is the page index; local images and those with an empty URL are ignored.
        int index = ((Integer) v.getTag()).intValue();
        Image image = activity.largeImages.get(index);
        if (image == null || image.isLocal()) {
            return;
        }
        String url = image.url;
        if (!StringUtils.isEmpty(url)) {
            String newUrl = DigestUtils.hexDigest(url);
            activity.imageLoader.loadImage(activity, newUrl, url);
        }
    }
}
