/*
 * Wraps text by measuring it with the view's own Paint against the width inside the padding,
 * adding explicit line breaks; the result is only returned, not set on the view.
 */
package com.belvivia.bba.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Text layout helpers.
 */
public class TextviewUtils {

    /**
     * Breaks the view's text into lines that fit its width. A line that starts with indent (such
     * as "[优化] ") goes on under the end of the indent when it wraps, so each item reads as a
     * hanging paragraph. Gives "" when the view has no width yet.
     */
    public static String autoSplitText(TextView textView, String indent) {
        String rawText = textView.getText().toString();
        Paint paint = textView.getPaint();
        float width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            return "";
        }
        // Pad is the longest run of spaces no wider than the indent: a 40 px indent with 9 px
        // spaces gives four (36 px), as five would reach 45.
        String pad = "";
        float indentWidth = paint.measureText(indent);
        while (paint.measureText(pad + " ") <= indentWidth) {
            pad += " ";
        }
        StringBuilder out = new StringBuilder();
        String[] lines = rawText.replace("\r", "").split("\n");
        for (int l = 0; l < lines.length; l++) {
            String line = lines[l];
            String prefix = line.startsWith(indent) ? pad : "";
            String rest = line;
            boolean first = true;
            while (true) {
                String head = first ? "" : prefix;
                if (paint.measureText(head + rest) <= width) {
                    out.append(head).append(rest);
                    break;
                }
                // Starting at one character means each pass takes at least one, so a character
                // wider than the line cannot stall the loop.
                int end = 1;
                while (end < rest.length() && paint.measureText(head + rest.substring(0, end + 1)) <= width) {
                    end++;
                }
                out.append(head).append(rest, 0, end).append("\n");
                rest = rest.substring(end);
                first = false;
            }
            // No break after the last line, so the output has as many source lines as the input
            // once "\r" is dropped.
            if (l < lines.length - 1) {
                out.append("\n");
            }
        }
        return out.toString();
    }
}
