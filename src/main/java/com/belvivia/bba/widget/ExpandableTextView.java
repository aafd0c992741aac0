/*
 * Shows a text child clipped to a set number of lines, with a toggle image that animates the
 * container's height between the clipped and the full text height. setText marks the content as
 * changed. The next onMeasure then measures the text without a line cap, decides whether the
 * toggle is needed and records the full text height. While collapsed, it also caps the lines and
 * posts a read of the collapsed height and of the space the other children take. A tap on the
 * toggle flips the state and animates between those stored heights, and the container holds all
 * touches while the animation runs. A fading gradient shader marks text that is clipped.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivia.bba.R;

public class ExpandableTextView extends RelativeLayout {
    private int[] colors;
    private float[] position;
    /**
     * True when the last changed measure found more lines than maxExpandLines, so collapsing must
     * put the fade back; false means the toggle is hidden.
     */
    private boolean hasCollapsed;
    private LinearGradient mLinearGradient;
    ImageView id_expand_textview;
    TextView id_source_textview;
    private Context mContext;
    /**
     * 最大的展开行数
     */
    int maxExpandLines = 0;
    /**
     * 动画持续时间
     */
    int duration = 0;
    /**
     * 当前是否改变了内容
     */
    boolean isChange = false;
    /**
     * 真实的TextView高度
     */
    int realTextViewHeigt = 0;
    /**
     * 当前文本的状态
     */
    boolean isCollapsed = true;

    /**
     * Container height read after a collapsed measure; the collapse animation shrinks to it.
     */
    int collapsedHeight = 0;

    /**
     * Container height minus the text child's height, which is the room the other children and
     * padding take; it is added to the full text height for the expand target and subtracted on
     * each frame to cap the text.
     */
    int lastHeight = 0;

    /**
     * True while an animation runs; onInterceptTouchEvent returns it, so children get no touches
     * mid-animation.
     */
    boolean isAnimate = false;

    OnExpandStateChangeListener listener;

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(boolean isExpanded);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Read by position in the styleable array: index 1 is the collapsed line limit (default 1)
        // and index 0 is the animation length in milliseconds (default 200).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextViewAttr);
        maxExpandLines = typedArray.getInteger(1, 1);
        duration = typedArray.getInteger(0, 200);
        typedArray.recycle();

        colors = new int[]{Color.parseColor("#333333"), Color.parseColor("#10ffffff")};
        // Gradient stops: the first color sits at the left edge and shades to the second just
        // before the gradient's right end.
        position = new float[]{0.0f, 0.99f};

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must supply children with these ids; setText and the changed-measure
        // path use both views directly.
        id_source_textview = findViewById(R.id.tv_title);
        id_expand_textview = findViewById(R.id.iv_show);

        id_expand_textview.setOnClickListener(v -> {
            //状态取反
            isCollapsed = !isCollapsed;

            ExpandCollapseAnimation expandAni = null;
            if (isCollapsed) {
                id_expand_textview.setImageResource(R.mipmap.home_show_icon);
                //收起
                if (hasCollapsed) {
                    Log.e("SSSS", "onFinishInflate:" + getWidth());
                    // The gradient runs over text size times character count, a rough text width:
                    // 14 px text of 20 characters gives 0 to 280 px, and CLAMP holds the end color
                    // past that.
                    mLinearGradient = new LinearGradient(0, 0, id_source_textview.getPaint().getTextSize() * id_source_textview.getText().length(), 0, colors, position, Shader.TileMode.CLAMP);
                    id_source_textview.getPaint().setShader(mLinearGradient);
                    id_source_textview.invalidate();
                } else {
                    id_source_textview.getPaint().setShader(null);
                }
                if (listener != null)
                    listener.onExpandStateChanged(false);
                // Shrinks from the present height to the height stored by the last collapsed
                // measure.
                expandAni = new ExpandCollapseAnimation(getHeight(), collapsedHeight);
            } else {
                // Expanding drops the fade and targets the full text height plus lastHeight.
                id_source_textview.getPaint().setShader(null);

                id_expand_textview.setImageResource(R.mipmap.home_cute_icon);
                if (listener != null)
                    listener.onExpandStateChanged(true);
                //展开
                expandAni = new ExpandCollapseAnimation(getHeight(), realTextViewHeigt + lastHeight);
            }
            // Keeps the last frame's transformation applied after the animation stops.
            expandAni.setFillAfter(true);
            //设置动画过程监听
            expandAni.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimate = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The height survives this clear because applyTransformation wrote it into the
                    // layout params.
                    clearAnimation();
                    isAnimate = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            //清除动画启动动画【保证动画所作状态在动画完成后可以保存下来】
            clearAnimation();
            // Because the start value is read from getHeight, a second tap during an animation
            // restarts from the height reached so far.
            startAnimation(expandAni);
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isAnimate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //或文本内容被改变
        if (getVisibility() != View.GONE && isChange) {
            // Reset first so the re-measures below and later layout passes skip this block until
            // setText runs again.
            isChange = false;

            //不限制文本的行数(获取真实的theatview的行数强制显示所有行数)
            id_source_textview.setMaxLines(Integer.MAX_VALUE);

            // Measuring with no line cap makes getLineCount return the true count at this width.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            //小于折叠长度不进行任何的操作
            if (id_source_textview.getLineCount() <= maxExpandLines) {
                //隐藏用于收起和展开的控件
                id_expand_textview.setVisibility(View.INVISIBLE);
                id_source_textview.getPaint().setShader(null);
                hasCollapsed = false;
                // Returns after the uncapped measure, so the text shows in full and the toggle is
                // invisible but still takes space.
                return;
            }

            hasCollapsed= true;
            //获取真实的textview的高度
            realTextViewHeigt = getRealTextViewHeight(id_source_textview);
            if (isCollapsed) {
                mLinearGradient = new LinearGradient(0, 0, id_source_textview.getPaint().getTextSize() * id_source_textview.getText().length(), 0, colors, position, Shader.TileMode.CLAMP);
                id_source_textview.getPaint().setShader(mLinearGradient);
                id_source_textview.invalidate();
                // Only the collapsed state caps the lines; the expanded state keeps the uncapped
                // count set above.
                id_source_textview.setMaxLines(maxExpandLines);
            } else {
                id_source_textview.getPaint().setShader(null);
            }

            id_expand_textview.setVisibility(View.VISIBLE);

            // Measures again so the measured height reflects the line cap and the now visible
            // toggle.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (isCollapsed) {
                // Posted so both heights are read after layout has sized the views; for example, a
                // 120 px container around a 60 px text gives lastHeight 60.
                id_source_textview.post(() -> {
                    lastHeight = getHeight() - id_source_textview.getHeight();
                    collapsedHeight = getMeasuredHeight();
                });
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }
    }

    private int getRealTextViewHeight(TextView tv) {
        // The top of the line at index lineCount is the bottom of the last line, so three 20 px
        // lines give 60, and the compound padding is added on both sides; this needs the text laid
        // out, which the preceding measure does.
        int textHeight = tv.getLayout().getLineTop(tv.getLineCount())
                + tv.getCompoundPaddingBottom() + tv.getCompoundPaddingTop();
        return textHeight;
    }

    public void setText(String sText) {
        // Resets to collapsed and flags a change so the next measure recomputes the heights and
        // caps the lines.
        isChange = true;
        isCollapsed = true;
        id_expand_textview.setImageResource(R.mipmap.home_show_icon);
        //设置文本内容
        id_source_textview.setText(sText);

    }

    public void setListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    private class ExpandCollapseAnimation extends Animation {
        int startValue = 0;
        int endValue = 0;

        public ExpandCollapseAnimation(int startValue, int endValue) {
            //设置动画持续的时间
            setDuration(duration);
            this.startValue = startValue;
            this.endValue = endValue;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            //根据interpolatedTime的值来设计新的高度
            int newHeight = (int) (startValue + (endValue - startValue) * interpolatedTime);

            // With a start of 100 and an end of 300, interpolated time 0.5 gives 200; the text is
            // capped at that minus lastHeight so the container and the text resize together before
            // the relayout.
            id_source_textview.setMaxHeight(newHeight - lastHeight);
            //更改高度
            getLayoutParams().height = newHeight;

            //要求重新进行布局(我们重新设定高度之后)
            requestLayout();
        }

        //返回真表示高度和宽度进行替换，返回假则表示不改变
        @Override
        public boolean willChangeBounds() {
            return true;
        }


    }
}
