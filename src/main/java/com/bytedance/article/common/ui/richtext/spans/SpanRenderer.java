/*
 * Applies each item of a RichContent to a Spannable as spans, driven by reflection. Every
 * RichContent field that carries SpanAnnotation and holds a List has its items passed one by one
 * to an instance of the annotation's applier class. Applier instances are built with their
 * no-argument constructor and kept per item class for later calls. Callers get the renderer
 * through getInstance, which defers to a SpanRendererFactory.
 */
package com.bytedance.article.common.ui.richtext.spans;

import android.text.Spannable;
import android.text.TextUtils;

import com.bytedance.article.base.singleton.Singleton;
import com.bytedance.article.common.ui.richtext.model.RichContent;
import com.bytedance.article.common.ui.richtext.model.SpanAnnotation;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class SpanRenderer {
    private static Singleton<SpanRenderer> factory = new SpanRendererFactory();
    // one applier instance is cached per item class
    private HashMap<Class<?>,SpanApplier> appliers = new HashMap<Class<?>, SpanApplier>();

    SpanRenderer() { }

    public static SpanRenderer getInstance() {
        return factory.get();
    }

    public void render(Spannable content, RichContent richContent) {
        if (TextUtils.isEmpty(content) || richContent == null) {
            return;
        }
        Field[] fields = RichContent.class.getDeclaredFields();
        for (Field field: fields) {
            SpanAnnotation spanAnnotation = field.getAnnotation(SpanAnnotation.class);
            if (spanAnnotation != null) {
                Class<?> applierClass = spanAnnotation.applier();
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                if (List.class.isAssignableFrom(field.getType())) {
                    try {
                        List list = (List) field.get(richContent);

                        if (list == null) {
                            continue;
                        }

                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            Object obj = list.get(i);
                            // Applier classes that do not implement SpanApplier are skipped
                            // without notice.
                            if (SpanApplier.class.isAssignableFrom(applierClass)) {
                                // The cache key is the item's class, so the first applier created
                                // for a class serves all its later items.
                                SpanApplier applier = appliers.get(obj.getClass());
                                if (applier == null) {
                                    applier = (SpanApplier) applierClass.newInstance();
                                    appliers.put(obj.getClass(), applier);
                                }
                                applier.apply(content, obj);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
