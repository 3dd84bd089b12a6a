package com.ss.android.article.common.exposed.mediachooser;

/**
 * Keys of the extras a media chooser launch carries.
 */
public class Config {
    /** Where the gallery was opened from. */
    public static final String GALLERY_FROM_KEY = "gallery_from";
}
