/*
 * Draws the EditText's hint itself, right-aligned against the right padding and centred
 * vertically, instead of letting the platform draw it. The constructor keeps the hint and clears
 * the real one. onDraw then paints the kept text only while the field is empty, with a paint sized
 * like the field's text and coloured from the hint color list.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.belvivia.bba.R;

public class FixedCursorEditText extends AppCompatEditText {

    /**
     * 保存hint绘制前的hint
     */
    private CharSequence mHint;
    /**
     * 绘制hint的paint
     */
    private Paint mHintPaint;
    /**
     * 当前hint的textcolor
     */
    private int mCurHintTextColor;

    public FixedCursorEditText(Context context) {
        this(context, null);
    }

    public FixedCursorEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public FixedCursorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // 1. 保存Hint，然后将HintText置为空
        mHint = getHint();
        // Clearing the real hint stops the platform drawing a second copy; mHint is captured only
        // here, so a later setHint call is drawn by the platform instead.
        setHint("");

        // 2. 初始化画笔，画笔的大小和类型应与本身的一致
        mHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mHintPaint.setTextSize(getTextSize());
        // RIGHT alignment makes the x passed to drawText the hint's right edge.
        mHintPaint.setTextAlign(Paint.Align.RIGHT);
    }




    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (TextUtils.isEmpty(mHint) || !TextUtils.isEmpty(getText())) {
            // 如果Hint为空或者EditText内容不为空则不绘制
            return;
        }
        // 1. 保存当前画布
        canvas.save();
        // 2. 绘制Hint，左上起点(width - paddingRight, height / 2)，hint起点在右方,
        ColorStateList tintCsl = getHintTextColors();
        if (tintCsl != null) {
            // Picks the hint color for the present drawable state, such as focused or disabled, or
            // 0 when no state matches.
            int curTintColor = tintCsl.getColorForState(getDrawableState(), 0);
            // 2.2. 如果当前hint的颜色和hint的编辑框的hintTextColor一致则不设置，否则设置一下防止两个不一致
            if (curTintColor != mCurHintTextColor) {
                mCurHintTextColor = curTintColor;
                mHintPaint.setColor(mCurHintTextColor);
            }
        }
        // 2.3. 计算hint文字绘制的基線，使hint文字居中
        Paint.FontMetricsInt fontMetricsInt = mHintPaint.getFontMetricsInt();
        // Centres the text box: with height 100, top -30 and bottom 8, (100 - 8 - 30) / 2 = 31,
        // and subtracting top gives baseline 61, leaving 31 px above and below.
        int baseline = (getHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2
                - fontMetricsInt.top;
        // Adding getScrollX keeps the hint at the visible right edge when the content is scrolled.
        canvas.drawText(mHint, 0, mHint.length(), getWidth() - getPaddingRight()
                + getScrollX(),
                baseline, mHintPaint);
        // 3. 绘制完成后，恢复画布
        canvas.restore();
    }
}
