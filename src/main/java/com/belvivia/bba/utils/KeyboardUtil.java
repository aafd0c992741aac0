/*
 * Builds two Keyboard layouts from one template and a character string each, shows one at a time
 * in the given KeyboardView, and turns each key press into an edit of the EditText at its cursor.
 * isLetter records which board is shown and changes only through changeKeyboard, which the key
 * handler calls to move between boards. showKeyboard, hideKeyboard and hideSoftInputMethod let the
 * caller put this keyboard in place of the system one.
 */
package com.belvivia.bba.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belvivia.bba.R;

import java.util.List;

/**
 * Drives a KeyboardView as a number-plate keyboard for one EditText. The province board
 * (京, 沪, 粤 ...) is for the first character; after it, the board of digits and plate letters
 * (no I or O) follows by itself, and deleting back to an empty field returns to the provinces.
 * Each board also has a key to switch to the other board and a delete key.
 */
public class KeyboardUtil {

    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String NUMBERS_LETTERS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";

    private final Activity activity;
    private final KeyboardView keyboardView;
    private final EditText editText;
    private final Keyboard provinceBoard;
    private final Keyboard letterBoard;
    /**
     * False while the province board is shown, true for the digits and letters board; it starts
     * false to match the board set in the constructor.
     */
    private boolean isLetter;

    public KeyboardUtil(Activity activity, KeyboardView keyboardView, EditText editText) {
        this.activity = activity;
        this.keyboardView = keyboardView;
        this.editText = editText;
        provinceBoard = buildBoard(activity, PROVINCES, "ABC");
        letterBoard = buildBoard(activity, NUMBERS_LETTERS, "省份");
        keyboardView.setKeyboard(provinceBoard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(actionListener);
    }

    /**
     * A board of one key per character, ten a row, ending in the switch key (labelled
     * switchLabel) and the delete key.
     */
    private static Keyboard buildBoard(Context context, String characters, String switchLabel) {
        // Two spaces are appended so the template makes two extra keys at the end, which become
        // the switch and delete keys; 10 is the number of columns, so the 31 provinces give 33
        // keys in four rows.
        Keyboard board = new Keyboard(context, R.xml.keyboard_plate_template, characters + "  ", 10, 0);
        List<Keyboard.Key> keys = board.getKeys();
        Keyboard.Key switchKey = keys.get(keys.size() - 2);
        switchKey.codes = new int[]{Keyboard.KEYCODE_MODE_CHANGE};
        switchKey.label = switchLabel;
        Keyboard.Key deleteKey = keys.get(keys.size() - 1);
        deleteKey.codes = new int[]{Keyboard.KEYCODE_DELETE};
        deleteKey.label = "删除";
        // repeatable makes a held delete key keep sending delete, removing several characters.
        deleteKey.repeatable = true;
        return board;
    }

    private final KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // A negative selection start is clamped to 0, so the edit then happens at the front of
            // the field.
            int start = Math.max(editText.getSelectionStart(), 0);
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // Delete removes the one character before the cursor and does nothing at the start
                // of the field; only the cursor position counts, so a selected range is not
                // removed as a whole.
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
                // Once the field is empty the next character is a province, so the province board
                // comes back; this also happens when delete is pressed on an already empty field.
                if (editable.length() == 0) {
                    changeKeyboard(false);
                }
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                changeKeyboard(!isLetter);
            } else {
                // Each key's code is the character it was built from, so the cast gives that
                // character back. After a province is typed the board moves to digits and letters;
                // while that board shows, typing keeps it.
                editable.insert(start, String.valueOf((char) primaryCode));
                if (!isLetter) {
                    changeKeyboard(true);
                }
            }
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    /**
     * Shows the board of digits and letters when letter is true, the province board otherwise.
     */
    public void changeKeyboard(boolean letter) {
        isLetter = letter;
        keyboardView.setKeyboard(letter ? letterBoard : provinceBoard);
    }

    /**
     * Goes back to the province board.
     */
    public void showCountryBoard() {
        changeKeyboard(false);
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    /**
     * Keeps the system soft keyboard away from the field (and closes it if open), so that only
     * this keyboard types into it.
     */
    public void hideSoftInputMethod() {
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
