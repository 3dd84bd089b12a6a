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

    default IMediaChooserConfig setSelectLimit(int maxCount, int maxSize) {
        return setSize(maxCount, maxSize);
    }

    default IMediaChooserConfig setChooserMode(int mediaType) {
        return setMediaType(mediaType);
    }

    default IMediaChooserConfig setSelectType(int mediaType) {
        return setMediaType(mediaType);
    }

    default IMediaChooserConfig setEventName(String eventName) {
        return setHint(eventName);
    }

    default IMediaChooserConfig setExtJson(String extJson) {
        return setCaption(extJson);
    }

    /** Where the preview was opened from (passed as the quality, as the builder reads it). */
    default IMediaChooserConfig setPreviewType(int from) {
        return setQuality(from);
    }

    /** Whether the preview may drop images; the preview screen decides this itself. */
    default IMediaChooserConfig setEditable(boolean editable) {
        return this;
    }

    default IMediaChooserConfig setImages(List<String> images) {
        return setSelectedList(images);
    }

    default IMediaChooserConfig setSelectedImages(ArrayList<String> images) {
        return setSelected(images);
    }

    /** An extra for the chooser screen; a builder without an intent ignores it. */
    default IMediaChooserConfig withParam(String key, int value) {
        return this;
    }

    default IMediaChooserConfig withType(String eventName) {
        return setHint(eventName);
    }

    default IMediaChooserConfig withExtJson(String extJson) {
        return setCaption(extJson);
    }

    default void start(int reqCode) {
        startForResult(reqCode);
    }

    /** The image the preview opens at (passed as the min count, as the builder reads it). */
    default IMediaChooserConfig setStartIndex(int index) {
        return setMinCount(index);
    }
}
