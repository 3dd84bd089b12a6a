package com.ss.android.article.common;

/**
 * The action button of the preview: saves the shown image (see ThumbClickListener).
 */
class ActionClickListener extends ThumbClickListener {

    ActionClickListener(ThumbPreviewActivity activity) {
        super(activity);
    }
}
