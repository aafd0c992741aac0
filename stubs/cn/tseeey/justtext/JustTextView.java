// Stand-in for the JustTextView library (cn.tseeey.justtext): a TextView that justifies its text, spreading
// the characters of every full line (all but a paragraph's last) across the width.
package cn.tseeey.justtext;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class JustTextView extends TextView {

    public JustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Shortened (ellipsized) text is drawn as a TextView does.
        if (layout == null || getEllipsize() != null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = layout.getText();
        float width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int top = getExtendedPaddingTop();
        int boxHeight = getHeight() - top - getExtendedPaddingBottom();
        int vertical = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        int offset = 0;
        if (layout.getHeight() < boxHeight && vertical == Gravity.BOTTOM) {
            offset = boxHeight - layout.getHeight();
        } else if (layout.getHeight() < boxHeight && vertical == Gravity.CENTER_VERTICAL) {
            offset = (boxHeight - layout.getHeight()) / 2;
        }
        canvas.save();
        canvas.clipRect(getCompoundPaddingLeft(), top, getWidth() - getCompoundPaddingRight(), top + boxHeight);
        canvas.translate(getCompoundPaddingLeft(), top + offset);
        for (int line = 0; line < layout.getLineCount(); line++) {
            int start = layout.getLineStart(line);
            int end = layout.getLineEnd(line);
            String lineText = text.subSequence(start, end).toString();
            float baseline = layout.getLineBaseline(line);
            boolean lastOfParagraph = line == layout.getLineCount() - 1 || lineText.endsWith("\n");
            int length = lineText.length();
            while (length > 0 && Character.isWhitespace(lineText.charAt(length - 1))) {
                length--;
            }
            String shown = lineText.substring(0, length);
            int count = shown.codePointCount(0, shown.length());
            if (lastOfParagraph || count < 2) {
                canvas.drawText(shown, layout.getLineLeft(line), baseline, paint);
                continue;
            }
            float gap = (width - paint.measureText(shown)) / (count - 1);
            float x = 0;
            for (int i = 0; i < shown.length(); ) {
                int codePoint = shown.codePointAt(i);
                String c = new String(Character.toChars(codePoint));
                canvas.drawText(c, x, baseline, paint);
                x += paint.measureText(c) + gap;
                i += Character.charCount(codePoint);
            }
        }
        canvas.restore();
    }
}
