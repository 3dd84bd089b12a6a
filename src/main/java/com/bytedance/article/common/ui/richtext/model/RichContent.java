/*
 * Holds the images and links of one rich text. Each list's SpanAnnotation names the applier class
 * SpanRenderer uses for its items. Links start as an empty list and images start as null.
 */
package com.bytedance.article.common.ui.richtext.model;

import com.bytedance.article.common.ui.richtext.spans.ImageSpanApplier;
import com.bytedance.article.common.ui.richtext.spans.LinkSpanApplier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RichContent implements Serializable {
    @SpanAnnotation(applier = ImageSpanApplier.class)
    public List<Image> images;
    @SpanAnnotation(applier = LinkSpanApplier.class)
    public List<Link> links = new ArrayList<Link>();
}
