/*
 * newInstance stores the size flag in the arguments, onCreate reads it back, and onCreateView
 * fills a seven-column grid with the generated emoji list. Every cell's listeners look up
 * mItemClickListener when they fire, so a listener set after the view is built is still used.
 * input and backspace are static helpers the host calls on its own EditText.
 */
package com.belvivia.bba.mvp.view.emojicon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel under a text box: a grid of emoji with a delete key at its end. A tap hands the
 * emoji (or "del" for the delete key) to the listener, a long press on the delete key reports
 * "del" so the host can delete repeatedly, and lifting the finger reports itemTouchUp so it can
 * stop. The host decides what to do with the text; input and backspace do the usual edits.
 */
public class EmojiconsFragment extends Fragment {

    private static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";
    private static final String DELETE = "del";
    /**
     * The list has 80 emoji plus the delete key, 81 cells: eleven full rows of seven and four in
     * the last row.
     */
    private static final int COLUMNS = 7;

    /**
     * May be null; every callback checks it first, so taps then do nothing.
     */
    private iOnItemClickListener mItemClickListener;
    /**
     * Stays false when no arguments were set, which gives the larger size.
     */
    private boolean mUseSystemDefault;

    /**
     * @param useSystemDefault true draws the emoji at the theme's default text size, false at the
     *                         panel's own larger size
     */
    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(USE_SYSTEM_DEFAULT_KEY, useSystemDefault);
        // The framework keeps arguments when it recreates the fragment, so the flag survives.
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Puts the emoji in place of the selected text, or at the cursor.
     */
    public static void input(EditText editText, String emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        // Start can be larger than end after a backwards selection, hence the min and max below.
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        Editable text = editText.getText();
        // A negative start means the text has no cursor, so the emoji goes at the end.
        if (start < 0) {
            text.append(emojicon);
        } else {
            // Example: in "abc" with "b" selected backwards, start 2 and end 1, the range 1 to 2
            // becomes the emoji.
            text.replace(Math.min(start, end), Math.max(start, end), emojicon, 0, emojicon.length());
        }
    }

    /**
     * Deletes as the keyboard's delete key does, so an emoji made of two chars goes at once.
     */
    public static void backspace(EditText editText) {
        // A down and an up event make one full key press; unlike input, a null editText is not
        // checked.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    public void setiOnItemClickListener(iOnItemClickListener iOnItemClickListener) {
        this.mItemClickListener = iOnItemClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built without newInstance.
        if (getArguments() != null) {
            mUseSystemDefault = getArguments().getBoolean(USE_SYSTEM_DEFAULT_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emojicons, container, false);
        RecyclerView rlv_emoji = view.findViewById(R.id.rlv_emoji);
        rlv_emoji.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        rlv_emoji.setAdapter(new EmojiAdapter(emojiList()));
        return view;
    }

    /**
     * The smileys and people faces of Unicode (U+1F600 to U+1F64F), then the delete key.
     */
    private static List<String> emojiList() {
        List<String> list = new ArrayList<>();
        // Each code point above U+FFFF becomes two chars, a surrogate pair, through
        // Character.toChars.
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            list.add(new String(Character.toChars(codePoint)));
        }
        // DELETE is added last, so the delete key is always the final cell.
        list.add(DELETE);
        return list;
    }

    private class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiHolder> {

        private final List<String> emojis;

        EmojiAdapter(List<String> emojis) {
            this.emojis = emojis;
        }

        @NonNull
        @Override
        public EmojiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EmojiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.emojicon_item, parent, false));
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull EmojiHolder holder, int position) {
            String value = emojis.get(position);
            // The delete cell shows a symbol instead of the text "del", but its callbacks still
            // report "del".
            holder.tv_emoji.setText(DELETE.equals(value) ? "\u232B" : value);
            // The size is only set, never reset; since the flag is the same for every cell,
            // recycled holders stay consistent.
            if (!mUseSystemDefault) {
                holder.tv_emoji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            }
            // Listeners are replaced on every bind, so each one reports the value of the cell it
            // is bound to now.
            holder.itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.itemClick(value);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.itemLongClick(value);
                }
                // Returning true consumes the long press, so no click follows when the finger
                // lifts.
                return true;
            });
            holder.itemView.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                // CANCEL is included so the host also hears the end when the gesture is taken
                // away, such as when the grid starts scrolling.
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mItemClickListener != null) {
                    mItemClickListener.itemTouchUp();
                }
                // Not consumed, so taps and long presses still reach the listeners above.
                return false;
            });
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        class EmojiHolder extends RecyclerView.ViewHolder {
            TextView tv_emoji;

            EmojiHolder(@NonNull View itemView) {
                super(itemView);
                tv_emoji = itemView.findViewById(R.id.tv_emoji);
            }
        }
    }

    /**
     * What the host does with the panel's keys; value is an emoji or "del".
     */
    public interface iOnItemClickListener {
        void itemClick(String value);

        void itemLongClick(String value);

        void itemTouchUp();
    }
}
