package com.ss.android.article.common.model.ugc;

import java.util.List;

/**
 * The media (pictures, videos) attached to a post, by their paths.
 */
public interface IAttachmentList {

    List<Attachment> getAllAttachments();

    int size();

    int indexOf(String path);

    Attachment remove(String path);

    void clear();
}
