/*
 * Adapts TextWatcher to a single abstract callback: the before and on-change hooks do nothing, and
 * only the after-change hook passes the full text on.
 */
package com.belvivia.bba.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that hands the whole text to textInputAfter after each change.
 */
public abstract class EdittextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable becomes an empty string, so textInputAfter never receives null.
        textInputAfter(s == null ? "" : s.toString());
    }

    /**
     * Called with the text as it stands after a change.
     */
    protected abstract void textInputAfter(String string);
}
