package com.evtevex.fuzzysearch;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Pinyin keys of a text, for fuzzy search. */
public final class PinyinUtil {

    private static Transliterator sHanLatin;

    private PinyinUtil() {
    }

    /** The full pinyin of the text and the initials of its syllables, lower case (other characters kept). */
    public static List<String> getPinYinList(String text) {
        List<String> keys = new ArrayList<>();
        if (text == null) return keys;
        StringBuilder full = new StringBuilder(), initials = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String s = String.valueOf(text.charAt(i));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN) {
                if (sHanLatin == null) sHanLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
                s = sHanLatin.transliterate(s).trim();
            }
            s = s.toLowerCase(Locale.ROOT);
            full.append(s);
            if (!s.isEmpty()) initials.append(s.charAt(0));
        }
        keys.add(full.toString());
        keys.add(initials.toString());
        return keys;
    }
}
