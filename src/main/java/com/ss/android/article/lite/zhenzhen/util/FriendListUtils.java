/*
 * Sorts friends into letter sections for a side-bar list. Each name is transliterated to
 * upper-case Latin text, its first character picks the section, and items inside a section are
 * ordered by that text. flattenGroups then lays the sections out in LETTERS order.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import com.ss.android.article.lite.zhenzhen.data.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Groups friends under the first letter of their name's pinyin (A-Z, anything else under "#"),
 * in the order of the side bar's letters.
 */
public class FriendListUtils {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Same array object as LETTERS, so a write through either name shows in both.
     */
    public static final String[] letters = LETTERS;

    /**
     * Built lazily and shared. pinyin is synchronized because all callers use this one instance.
     */
    private static Transliterator toLatin;

    private static synchronized String pinyin(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        try {
            if (toLatin == null) {
                // Han-Latin turns Han characters into Latin syllables, and Latin-ASCII then strips
                // accents, so é becomes E.
                toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return toLatin.transliterate(name).toUpperCase(Locale.US);
        } catch (RuntimeException e) {
            // no transliteration data on this system: group by the name's own first letter
            return name.toUpperCase(Locale.US);
        }
    }

    /**
     * Each user gives one item, so duplicate users give duplicate items. Example: the names
     * "émile", "" and "3cats" become "EMILE", "" and "3CATS", filed under E, # and #.
     */
    public static Map<String, List<FriendItem>> groupFriends(List<User> users) {
        // A HashMap has no key order; section order comes only from flattenGroups.
        Map<String, List<FriendItem>> groups = new HashMap<>();
        for (User user : users) {
            FriendItem item = new FriendItem(user, pinyin(user.name));
            List<FriendItem> group = groups.get(item.sectionName);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(item.sectionName, group);
            }
            group.add(item);
        }
        for (List<FriendItem> group : groups.values()) {
            Collections.sort(group, new Comparator<FriendItem>() {
                @Override
                public int compare(FriendItem a, FriendItem b) {
                    // Plain String order by UTF-16 code: "AN" sorts before "B", and a space sorts
                    // before any letter.
                    return a.pinyin.compareTo(b.pinyin);
                }
            });
        }
        return groups;
    }

    public static Map<String, List<FriendItem>> groupByLetter(List<User> users) {
        return groupFriends(users);
    }

    /**
     * One list of all groups, in LETTERS order.
     */
    public static List<FriendItem> flattenGroups(Map<String, List<FriendItem>> groups) {
        List<FriendItem> result = new ArrayList<>();
        // Sections are visited in LETTERS order; keys outside LETTERS would be skipped, but
        // FriendItem only makes A-Z or #.
        for (String letter : LETTERS) {
            List<FriendItem> group = groups.get(letter);
            if (group != null) {
                result.addAll(group);
            }
        }
        return result;
    }

    public static class FriendItem {
        private final User user;
        private final String pinyin;
        private final String sectionName;

        FriendItem(User user, String pinyin) {
            this.user = user;
            this.pinyin = pinyin;
            // An empty pinyin, from a null or empty name, goes to #.
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            // Only A to Z get their own section, so a digit, punctuation or an untransliterated
            // character falls under #.
            this.sectionName = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
        }

        public User getUser() {
            return user;
        }

        public User getFriend() {
            return user;
        }

        public String getSectionName() {
            return sectionName;
        }
    }
}
