/*
 * A dialog centred in its window, not closed by touches outside it, that shows an optional message
 * and an optional image resource, styled by pointDialog. Layout, window and views are all set up
 * in onCreate, so the content and image must be given to the constructor before the dialog is
 * first shown.
 */
package com.belvivia.bba.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvivia.bba.R;

public class ImageNoticeDialog extends Dialog {

    private TextView tv_content;
    private TextView tv_record;
    private Activity mRootActivity = null;
    private Point mScreenPoint = new Point();
    private boolean isImage;
    private boolean isRecord;

    public ImageNoticeDialog(Activity mActivity) {
        super(mActivity, R.style.pointDialog);
        this.mRootActivity = mActivity;
    }

    private String content;
    private int imageRes;

    /**
     * A notice with a message and a picture above it, e.g. the loading picture while a form is
     * sent.
     */
    public ImageNoticeDialog(Activity mActivity, String content, int imageRes) {
        this(mActivity);
        this.content = content;
        this.imageRes = imageRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, so the dialog can still appear with whatever
        // was set before the failure.
        try {
            // An empty BitmapDrawable draws nothing, replacing the theme's window background so
            // only the layout's own background shows.
            getWindow().setBackgroundDrawable(new BitmapDrawable());
            setContentView(R.layout.image_notice_dialog);
            initDialogWindow();
            initView();
            setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initView() {
        tv_content = findViewById(R.id.tv_content);
        tv_record = findViewById(R.id.tv_record);
        if (content != null) {
            tv_content.setText(content);
        }
        // 0 is the default when the one-argument constructor is used and means no image is set;
        // likewise a null content leaves the layout's own text.
        if (imageRes != 0) {
            ((ImageView) findViewById(R.id.iv_image)).setImageResource(imageRes);
        }
    }

    private void initDialogWindow() {
        Window dialogWindow = getWindow();
        try {
            dialogWindow.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Display display = mRootActivity.getWindowManager().getDefaultDisplay();
        try {
            display.getSize(mScreenPoint);
        } catch (NoSuchMethodError e) {
            mScreenPoint.x = display.getWidth();
            mScreenPoint.y = display.getHeight();
        }
    }


    public void showImageNum(int len, int number) {
    }

    public void showRecordNum(int len, int number) {

    }

}
