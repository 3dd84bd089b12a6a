/*
 * Holds the fixed emoji set and the user's send counts. The constructor pairs each name with the
 * drawable at the same index, and every lookup by bracketed text goes through that index.
 * getEmojiList sorts a copy using counts read fresh from preferences. recordUsage scans sent text,
 * raises the counts and writes them back as comma-separated code:count pairs, which readCounts
 * parses.
 */
package com.ss.android.emoji;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.article.base.R;
import com.ss.android.emoji.model.EmojiModel;
import com.ss.android.emoji.util.EmojiPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emojis the app knows: each one's code, its bracketed name as typed in text ("[微笑]") and its
 * drawable. The board lists them with the ones the user sends most first; what is sent is counted
 * (recordUsage) and the counts kept in the emoji preferences as "code:count" pairs.
 */
public class EmojiRepository {

    /**
     * NAMES and DRAWABLES are parallel arrays: entry i of each makes the emoji with code i + 1.
     * DRAWABLES must be at least as long as NAMES, or the constructor throws.
     */
    private static final String[] NAMES = {
            "微笑", "大笑", "难过", "生气", "惊讶", "害羞", "无语", "眨眼", "冷", "呲牙",
            "调皮", "恶心", "睡", "酷", "色", "坏笑", "流泪", "尴尬", "得意", "亲亲"
    };
    private static final int[] DRAWABLES = {
            R.drawable.emoji_face_01, R.drawable.emoji_face_02, R.drawable.emoji_face_03, R.drawable.emoji_face_04,
            R.drawable.emoji_face_05, R.drawable.emoji_face_06, R.drawable.emoji_face_07, R.drawable.emoji_face_08,
            R.drawable.emoji_face_09, R.drawable.emoji_face_10, R.drawable.emoji_face_11, R.drawable.emoji_face_12,
            R.drawable.emoji_face_13, R.drawable.emoji_face_14, R.drawable.emoji_face_15, R.drawable.emoji_face_16,
            R.drawable.emoji_face_17, R.drawable.emoji_face_18, R.drawable.emoji_face_19, R.drawable.emoji_face_20
    };
    /**
     * Matches a bracketed run of ASCII letters, digits and CJK ideographs; a match counts only if
     * it is a known emoji's value.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");

    private static volatile EmojiRepository instance;

    private final List<EmojiModel> emojis = new ArrayList<>();
    private final Map<String, EmojiModel> byValue = new HashMap<>();

    private EmojiRepository() {
        for (int i = 0; i < NAMES.length; i++) {
            EmojiModel model = new EmojiModel(i + 1, "[" + NAMES[i] + "]", DRAWABLES[i]);
            emojis.add(model);
            byValue.put(model.getValue(), model);
        }
    }

    /**
     * The context is not used; the double-checked lock on the volatile field builds the repository
     * once.
     */
    public static EmojiRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (EmojiRepository.class) {
                if (instance == null) {
                    instance = new EmojiRepository();
                }
            }
        }
        return instance;
    }

    /** The drawable of the emoji typed as this bracketed name, 0 if there is none. */
    public int getDrawableId(String value) {
        EmojiModel model = value == null ? null : byValue.get(value);
        return model == null ? 0 : model.getLocalDrawableId();
    }

    public EmojiModel getEmoji(String value) {
        return value == null ? null : byValue.get(value);
    }

    /** Every emoji, the most sent first, the rest in their own order. */
    public List<EmojiModel> getEmojiList() {
        final Map<Integer, Integer> counts = readCounts();
        List<EmojiModel> list = new ArrayList<>(emojis);
        Collections.sort(list, new Comparator<EmojiModel>() {
            @Override
            public int compare(EmojiModel a, EmojiModel b) {
                int ca = counts.containsKey(a.getCode()) ? counts.get(a.getCode()) : 0;
                int cb = counts.containsKey(b.getCode()) ? counts.get(b.getCode()) : 0;
                // The higher count comes first, and ties fall back to code order, including emojis
                // never sent (count 0). E.g. counts {3:5, 7:2} give 3, 7, then 1, 2, 4 and so on.
                return cb != ca ? (cb > ca ? 1 : -1) : a.getCode() - b.getCode();
            }
        });
        return list;
    }

    /** Counts the emojis in text the user sent (about this group and item). */
    public void recordUsage(String content, long groupId, long itemId) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Reading, changing and writing the stored string happen under one lock, so two sends at
        // once don't overwrite each other's increments.
        synchronized (this) {
            Map<Integer, Integer> counts = readCounts();
            boolean changed = false;
            Matcher matcher = CODE_PATTERN.matcher(content);
            while (matcher.find()) {
                EmojiModel model = byValue.get(matcher.group());
                if (model != null) {
                    Integer old = counts.get(model.getCode());
                    // Each occurrence counts, so "[微笑][微笑]" adds 2 to code 1.
                    counts.put(model.getCode(), old == null ? 1 : old + 1);
                    changed = true;
                }
            }
            if (changed) {
                StringBuilder sb = new StringBuilder();
                // The map keeps the stored order and appends newly seen codes, e.g. "3:5,7:2" plus
                // a first send of code 1 becomes "3:5,7:2,1:1".
                for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(e.getKey()).append(':').append(e.getValue());
                }
                EmojiPrefs.setCommonEmoji(sb.toString());
            }
        }
    }

    /** How many times each emoji (by code) was sent. */
    public Map<Integer, Integer> getUsageCounts() {
        return readCounts();
    }

    private Map<Integer, Integer> readCounts() {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        String stored;
        try {
            // A failure reading preferences gives empty counts instead of propagating.
            stored = EmojiPrefs.getCommonEmoji();
        } catch (RuntimeException e) {
            return counts;
        }
        if (TextUtils.isEmpty(stored)) {
            return counts;
        }
        for (String pair : stored.split(",")) {
            int colon = pair.indexOf(':');
            // Pairs with no colon, or with nothing before the colon, are skipped.
            if (colon <= 0) {
                continue;
            }
            try {
                // A later duplicate code overwrites an earlier one.
                counts.put(Integer.parseInt(pair.substring(0, colon).trim()),
                        Integer.parseInt(pair.substring(colon + 1).trim()));
            } catch (NumberFormatException ignored) {
                // a damaged pair is skipped
            }
        }
        return counts;
    }
}
