package com.ss.android.mediachooser.image;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list of images that the preview shows when the list is too long to travel in an Intent
 * ("images_in_delegate").
 */
public class PreviewImageStore {
    private static final PreviewImageStore INSTANCE = new PreviewImageStore();
    private final List<String> images = new ArrayList<>();

    public static PreviewImageStore getInstance() {
        return INSTANCE;
    }

    public synchronized void setImages(List<String> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
    }

    public synchronized List<String> getImages() {
        return new ArrayList<>(images);
    }
}
