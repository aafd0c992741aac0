/*
 * Input filter that blocks an insertion made of exactly one space.
 */
package com.belvivia.bba.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (" ".contentEquals(source)) { //不能输入空格
            return "";
        }
        // Null accepts the insertion unchanged, so a longer pasted text that contains spaces still
        // passes.
        return null;
    }
}
