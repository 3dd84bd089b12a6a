package com.ss.android.article.common.module;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for a media chooser launch. Each setter returns the config so calls can chain, and
 * startForResult ends the chain.
 */
public interface IMediaChooserConfig {
    IMediaChooserConfig setSelected(ArrayList<String> selected);
    IMediaChooserConfig setSelectedList(List<String> selected);
    IMediaChooserConfig setHint(String hint);
    IMediaChooserConfig setMultiple(boolean multiple);
    IMediaChooserConfig setMaxCount(int maxChooseCount);
    IMediaChooserConfig setSize(int size, int maxSize);
    IMediaChooserConfig setCaption (String caption);
    IMediaChooserConfig setCompress (boolean compress);
    IMediaChooserConfig setMinCount(int minChooseCount);
    IMediaChooserConfig setQuality(int quality);

    void startForResult(int reqCode);

    /** Max count and max size in one call, as setSize does. */
    default IMediaChooserConfig withCounts(int maxCount, int maxSize) {
        return setSize(maxCount, maxSize);
    }

    default IMediaChooserConfig setMaxCount(int maxCount, int maxSize) {
        return setSize(maxCount, maxSize);
    }

    /**
     * What the chooser shows (1 images, 2 videos, 3 both). A builder that cannot narrow the type
     * keeps showing what its own config says.
     */
    default IMediaChooserConfig setMediaType(int mediaType) {
        return this;
    }

    default IMediaChooserConfig withType(int mediaType) {
        return setMediaType(mediaType);
    }

    /** Media type (1 images, 2 videos, 3 both) and selection mode; the mode is the builder's own. */
    default IMediaChooserConfig withMode(int mediaType, int mode) {
        return setMediaType(mediaType);
    }

    default IMediaChooserConfig withMaxCount(int maxCount) {
        return setMaxCount(maxCount);
    }

    /** Whether videos may be chosen too. */
    default IMediaChooserConfig withVideo(boolean video) {
        return video ? setMediaType(3) : this;
    }

    default void forResult(int reqCode) {
        startForResult(reqCode);
    }
}
