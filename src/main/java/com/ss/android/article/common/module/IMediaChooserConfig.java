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
}
