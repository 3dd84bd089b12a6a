/*
 * Handles taps on the post's image grid through the debounced item-click base. A tap on an
 * existing image logs post_photo_preview and opens the editable image preview, starting at that
 * image. A tap on any other cell logs click_add_image and opens the media chooser for the slots
 * still free. Both routes use the IMediaChooserLauncher proxy and return their results to the
 * fragment, with request codes 1 and 3.
 */
package com.ss.android.publish.send;

import android.view.View;
import android.widget.AdapterView;

import com.ss.android.article.base.feature.ugc.EventLogBuilder;
import com.ss.android.article.common.module.IMediaChooserLauncher;
import com.ss.android.common.event.EventLogger;
import com.ss.android.newmedia.depend.DependLocator;

import java.util.List;

class ImageItemClickListener extends DebouncedItemClickListener {

    final PublishPostFragment fragment;

    ImageItemClickListener(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same adapter position is passed as the preview's start index into getImages(), so
        // image cells and list indexes line up.
        if (fragment.imageAdapter.isImagePosition(position)) {
            EventLogger.logEvent(fragment.getActivity(), fragment.eventName, "post_photo_preview", 0L, 0L,
                    fragment.buildLogExtra(fragment.gdExtJson));
            DependLocator.getOrCreateProxy(IMediaChooserLauncher.class).from(fragment, "//mediachooser/imagepreview").setPreviewType(3).setEditable(
                    true).setImages((List) fragment.imageAdapter.getImages()).setSelectedImages(
                    fragment.imageAdapter.getImages()).setStartIndex(position).setMaxCount(
                    9, 1).setEventName(fragment.eventName).setExtJson(
                    fragment.gdExtJson).startForResult(1);
        } else {
            EventLogBuilder.create("click_add_image").send();
            // The chooser limit is 9 minus the images already attached; for example, with 4 images
            // it allows 5 more.
            DependLocator.getOrCreateProxy(IMediaChooserLauncher.class).from(fragment, "//mediachooser/chooser").setMaxCount(
                    9 - fragment.imageAdapter.getImages().size(),
                    1).setEventName(fragment.eventName).setSelectType(3).setExtJson(
                    fragment.gdExtJson).startForResult(3);
        }
    }
}
