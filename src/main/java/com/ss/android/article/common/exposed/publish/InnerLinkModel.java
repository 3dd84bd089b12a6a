/*
 * Serializable data for a link card: a cover image, a schema string, a title and whether the
 * target has video.
 */
package com.ss.android.article.common.exposed.publish;

import java.io.Serializable;

public class InnerLinkModel implements Serializable {

    public ImageUrl cover_image;
    public String schema;
    public String title;
    public boolean has_video;
}
