// Stand-in for TUIKit's TitleBarLayout (com.tencent.qcloud.tim.uikit.component): a title row
// built in code: a left icon, the title text, a right icon.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final ImageView leftIcon;
    private final TextView middleTitle;
    private final ImageView rightIcon;

    /**
     * Only this Context constructor exists, so in this stub the bar can be made only in code, as
     * ChatLayout does; inflating it from layout XML needs a (Context, AttributeSet) constructor.
     */
    public TitleBarLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int size = dp(48);
        int pad = dp(12);

        leftIcon = new ImageView(context);
        leftIcon.setPadding(pad, pad, pad, pad);
        leftIcon.setVisibility(INVISIBLE);
        addView(leftIcon, new LayoutParams(size, size));

        middleTitle = new TextView(context);
        middleTitle.setGravity(Gravity.CENTER);
        middleTitle.setSingleLine(true);
        middleTitle.setTextColor(Color.parseColor("#333333"));
        middleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        middleTitle.setTypeface(Typeface.DEFAULT_BOLD);
        addView(middleTitle, new LayoutParams(0, size, 1));

        rightIcon = new ImageView(context);
        rightIcon.setPadding(pad, pad, pad, pad);
        rightIcon.setVisibility(INVISIBLE);
        addView(rightIcon, new LayoutParams(size, size));
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    public void setTitle(String title) {
        middleTitle.setText(title);
    }

    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(VISIBLE);
    }

    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(VISIBLE);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }
}
