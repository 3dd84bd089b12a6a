/*
 * Runnable that finishes wiring the shooting fragment's controls. When the recorder is ready it
 * hides the beauty and sticker controls. It then sets the fragment as the beauty click handler and
 * links the record button and template selector to the recorder.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;

/**
 * 初始化界面相关控件
 *
 */
class ViewSetupRunnable implements Runnable {

    final VideoShootFragment fragment;

    ViewSetupRunnable(final VideoShootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (null != fragment.recorder && fragment.recorder.isReady()) {
            DimensionUtils.setViewVisibility(fragment.beautyButton, View.GONE);
            DimensionUtils.setViewVisibility(fragment.stickerHintView, View.GONE);
            DimensionUtils.setViewVisibility(fragment.stickerButton, View.GONE);
            DimensionUtils.setViewVisibility(fragment.stickerHintView, View.GONE);


        }

        if (null != fragment.beautyButton) {
            fragment.beautyButton.setOnClickListener(fragment);
        }

        if (null != fragment.recordButton) {
            // The listener gets this runnable and reaches the fragment through its field.
            fragment.recordButton.setListener(new RecorderListener(this));
            fragment.templateSelectView.setRecorder(fragment.recorder);
            // A stored selection of -1 or above is used; anything lower falls back to the sticker
            // id from the arguments, which defaults to -1. For example, a stored -3 with argument
            // 12 selects 12.
            int srcStickerId = fragment.templateSelectView.getLastSelectedId() >= -1 ? fragment.templateSelectView.getLastSelectedId() : fragment.getArguments().getInt("bundle_video_capture_sticker_id",-1);
            fragment.templateSelectView.setSelectTemplate(srcStickerId);
        }
    }

}
