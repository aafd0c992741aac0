package com.belvivia.bba.mvp.view.phonecontact.util;

import java.text.Collator;
import java.util.Locale;

/**
 * Pinyin initials of Chinese names, for sorting the contact list into letter sections and for
 * searching it by initials (张伟 gives "zw").
 * <p>
 * Works from the JDK only: a Chinese collator sorts characters by their pinyin, so the initial of
 * a character is found by comparing it with the first character of each initial's range. The
 * initials i, u and v begin no syllable and have no range.
 */
public class PinYin {

    /** The first character, in pinyin order, of each initial of INITIALS. */
    private static final String RANGE_STARTS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String INITIALS = "abcdefghjklmnopqrstwxyz";
    /** The last character of the common characters in pinyin order; rarer ones may sort after it. */
    private static final String LAST = "座";

    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    private PinYin() {
    }

    /**
     * Returns the text with each Chinese character replaced by the lower-case initial of its
     * pinyin; every other character (letters, digits, signs) and any Chinese character whose
     * initial cannot be told stays as it is. Null gives an empty string.
     */
    public static String toPinYin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(isChinese(c) ? initialOf(c) : c);
        }
        return sb.toString();
    }

    private static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    private static char initialOf(char c) {
        String s = String.valueOf(c);
        if (COLLATOR.compare(s, LAST) > 0) {
            return c;
        }
        char initial = c;
        for (int i = 0; i < RANGE_STARTS.length(); i++) {
            if (COLLATOR.compare(s, String.valueOf(RANGE_STARTS.charAt(i))) >= 0) {
                initial = INITIALS.charAt(i);
            } else {
                break;
            }
        }
        return initial;
    }
}
