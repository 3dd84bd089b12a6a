// Stands in for TinyPinyin's Pinyin (com.github.promeg:tinypinyin, which no registry reachable here
// serves), which the app calls for the pinyin of Chinese names; it uses the platform's ICU
// transliteration.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.Locale;

public final class Pinyin {
    private static Transliterator toLatin;

    private Pinyin() {
    }

    public static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /** The upper-case pinyin of a Chinese character, e.g. "LI"; any other character as it is. */
    public static synchronized String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        if (toLatin == null) {
            toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return toLatin.transliterate(String.valueOf(c)).toUpperCase(Locale.US);
    }

    /** Each character of str through toPinyin(char), joined by separator. */
    public static String toPinyin(String str, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(toPinyin(str.charAt(i)));
        }
        return sb.toString();
    }
}
