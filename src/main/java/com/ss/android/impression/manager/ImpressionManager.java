package com.ss.android.impression.manager;

import com.ss.android.model.CellRef;
import com.ss.android.model.ImpressionModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide collector of list impressions. Lists hand over the impressions they packed
 * (registerItems), or register a provider that is asked for them when they are collected; the
 * extra listener adds app fields to each reported item.
 */
public class ImpressionManager {
    private static ImpressionManager instance;

    private final List<ImpressionModel> items = new ArrayList<>();
    private final List<ImpressionProvider> providers = new ArrayList<>();
    private ExtraListener extraListener;

    public static synchronized ImpressionManager getInstance() {
        if (instance == null) {
            instance = new ImpressionManager();
        }
        return instance;
    }

    public void setExtraListener(ExtraListener listener) {
        this.extraListener = listener;
    }

    public synchronized void registerItems(List<? extends ImpressionModel> models) {
        if (models != null) {
            items.addAll(models);
        }
    }

    public synchronized void registerProvider(ImpressionProvider provider) {
        if (provider != null && !providers.contains(provider)) {
            providers.add(provider);
        }
    }

    public synchronized void unregisterProvider(ImpressionProvider provider) {
        providers.remove(provider);
    }

    public interface ImpressionProvider {
        List<ImpressionModel> getModels(long groupId, boolean isHeader);
    }

    public interface ExtraListener {
        void beforeFillItem(JSONObject item, CellRef cellRef);

        void putParam(JSONObject data, String key, Object value);

        void afterFillItem(JSONObject item, CellRef cellRef);
    }
}
