package com.ss.android.article.common.model;

/**
 * The event tag and label a share panel logs with instead of its own; a null part keeps the panel's.
 */
public class ShareLabel {
    private final String eventTag;
    private final String eventLabel;

    public ShareLabel(String eventTag, String eventLabel) {
        this.eventTag = eventTag;
        this.eventLabel = eventLabel;
    }

    public String getEventTag(String defaultTag) {
        return eventTag != null ? eventTag : defaultTag;
    }

    public String getEventLabel(String defaultLabel) {
        return eventLabel != null ? eventLabel : defaultLabel;
    }
}
