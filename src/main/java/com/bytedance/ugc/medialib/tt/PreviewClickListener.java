/*
 * Click handler that calls the fragment's openFullPreview, which finishes a hosting
 * VideoPreviewActivity with RESULT_CANCELED.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

class PreviewClickListener implements View.OnClickListener
{
    final VideoPreviewFragment2 owner;

    PreviewClickListener(VideoPreviewFragment2 fragment)
    {
        owner = fragment;
    }

    @Override
    public void onClick(View v)
    {
        owner.openFullPreview();
    }
}
