/*
 * Lets the Singleton base build the renderer: create returns a new SpanRenderer from
 * createRenderer.
 */
package com.bytedance.article.common.ui.richtext.spans;

import com.bytedance.article.base.singleton.Singleton;

final class SpanRendererFactory extends Singleton {
    protected SpanRenderer createRenderer() {
        return new SpanRenderer();
    }

    @Override
    protected Object create() {
        return createRenderer();
    }
}
