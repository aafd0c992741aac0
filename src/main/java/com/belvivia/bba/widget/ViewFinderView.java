/*
 * Draws a scanning overlay that dims the screen outside a 280×80dp box, places a frame bitmap and
 * a prompt line above it, and sweeps a gradient bar left to right across it. The layout is
 * computed once in the constructor from the screen size rather than the view size. onDraw ends by
 * requesting another draw, so it redraws and advances the bar continuously while the view is
 * shown.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.belvivia.bba.R;
import com.belvivia.bba.utils.ScreenUtils;

public class ViewFinderView extends View {
    private Context mContext;
    private Paint area, tPaint, line;
    private int centerTop, centerLeft;
    private Rect center;

    private int screenHeight, screenWidth;
    private int textTop;
    private String textStr;

    private int lineX = 0;

    private static final float SCAN_SPEED = 0.01f;
    private static final int SPEED = 5;
    private boolean isDown = true;
    private boolean isBig = true;

    private float startScan = 1f;

    private Bitmap scan_line;

    private Matrix matrix;

    public ViewFinderView(Context context) {
        this(context, null);
    }

    public ViewFinderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewFinderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        textStr = mContext.getString(R.string.recognize_car_number);
        area = new Paint(Paint.ANTI_ALIAS_FLAG);
        area.setStyle(Paint.Style.FILL);
        area.setColor(Color.parseColor("#000000"));
        area.setAlpha(100);
        tPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tPaint.setColor(Color.WHITE);
        tPaint.setTextSize(ScreenUtils.dipToPx(18, mContext));
        // Screen size must be read before getCenterRect, which uses it and also sets centerLeft,
        // centerTop and textTop as side effects.
        screenHeight = ScreenUtils.getScreenHeight(mContext);
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        center = getCenterRect(mContext, 80, 280);
        line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.FILL);
        startX = center.left;
        startY = center.top;
        endX = center.right;
        endY = center.top;

        scan_line = BitmapFactory.decodeResource(getResources(), R.mipmap.home_camera_line);

        matrix = new Matrix();

    }

    public void changeText(String text) {
        textStr = text;
        invalidate();
    }

    private Rect getCenterRect(Context context, int heightDP, int widthDP) {
        int height = ScreenUtils.dipToPx(heightDP, context);
        int width = ScreenUtils.dipToPx(widthDP, context);
        Rect rect = new Rect();

        centerLeft = (screenWidth - width) / 2;
        // The box sits one box height above vertical centre; for example, a 1920px screen with a
        // 240px box gives (1920 - 240) / 2 - 240 = 600.
        centerTop = (screenHeight - height) / 2 - height;
        // The prompt baseline sits 55dp above the top of the box.
        textTop = centerTop - ScreenUtils.dipToPx(55, context);

        rect.set(centerLeft, centerTop, centerLeft + width, centerTop + height);
        return rect;
    }

    private int startX;
    private int startY;
    private int endX;
    private int endY;

    @Override
    protected void onDraw(Canvas canvas) {
        // The four shade rectangles below cover the screen around the box, each stopping one pixel
        // short of it so its edges stay unshaded.
        super.onDraw(canvas);
        //绘制顶部阴影
        canvas.drawRect(0, 0, screenWidth, center.top - 1, area);
        //绘制底部阴影
        canvas.drawRect(0, center.bottom + 1, screenWidth, screenHeight, area);
        //绘制左边阴影
        canvas.drawRect(0, center.top - 1, center.left - 1, center.bottom + 1, area);
        //绘制右边阴影
        canvas.drawRect(center.right + 1, center.top - 1, screenWidth, center.bottom + 1, area);

        // The frame bitmap's top-left corner is placed 7dp left of and 10dp above the box corner.
        matrix.setTranslate(centerLeft - ScreenUtils.dipToPx(7, mContext), centerTop - ScreenUtils.dipToPx(10, mContext));
        canvas.drawBitmap(scan_line, matrix, tPaint);

        Rect rect = new Rect();
        tPaint.getTextBounds(textStr, 0, textStr.length(), rect);
        int textWidth = rect.width();
        // An x of (screenWidth - textWidth) / 2 centres the prompt across the screen.
        canvas.drawText(textStr, (screenWidth - textWidth) / 2, textTop, tPaint);
        // The bar grows 5px per frame and restarts at 5px once it would reach the box's right
        // edge; for example, an 840px box restarts after 168 frames.
        lineX += SPEED;
        if (center.left + lineX >= center.right) {
            lineX = SPEED;
        }
        // A fresh gradient spans the current bar on each frame, and with stops at 0.5 and 1 the
        // left half keeps the first colour while the right half blends into the second at the
        // leading edge.
        LinearGradient linearGradient1 = new LinearGradient(center.left, center.top, center.left + lineX, center.top, new int[]{Color.parseColor("#10ffffff"), Color.parseColor("#8086FFE1")}, new float[]{0.5f, 1f}, Shader.TileMode.MIRROR);
        line.setShader(linearGradient1);
        canvas.drawRect(center.left, center.top, center.left + lineX, center.bottom, line);
        // Requesting another draw from inside onDraw keeps the sweep running without any timer.
        postInvalidate();
    }
}
