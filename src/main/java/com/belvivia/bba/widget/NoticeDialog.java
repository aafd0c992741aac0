/*
 * Shows a centered dialog with a title text and a button that carries the content and closes it.
 * onCreate clears the window background, sets the layout and sizes the window to 80% of screen
 * width. initView then finds the views and applies the strings kept by the constructor.
 */
package com.belvivia.bba.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belvivia.bba.R;

public class NoticeDialog extends Dialog {
    Point mScreenPoint = new Point();


    private Activity mRootActivity = null;

    private TextView tv_title;
    private Button btn_content;
    private String title;
    private String content;

    public NoticeDialog(Activity activity, String title, String content) {
        super(activity, R.style.pointDialog);
        this.mRootActivity = activity;
        this.title = title;
        this.content = content;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) for String arguments and writes tv_title, not the
     * window title; before onCreate the value is only stored for initView.
     */
    public void setTitle(String title) {
        this.title = title;
        if (tv_title != null)
            tv_title.setText(this.title);
    }

    /**
     * Needs btn_content from initView whenever content is non-null.
     */
    public void setDescription(String content) {
        this.content = content;
        if (content != null) {
            btn_content.setText(content);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) super.findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A BitmapDrawable with no bitmap draws nothing, so only the layout's own background
        // shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setContentView(R.layout.notice_dialog);
        initDialogWindow();
        initView();
    }

    public Button getBtn_content() {
        return btn_content;
    }

    void initView() {
        tv_title = this.getView(R.id.tv_title);
        btn_content = this.getView(R.id.btn_content);
        setTitle(title);
        setDescription(content);
        btn_content.setOnClickListener(v -> dismiss());

    }

    private void initDialogWindow() {
        Window dialogWindow = this.getWindow();
        // 初始化位置
        dialogWindow.setGravity(Gravity.CENTER);
        // 获取屏幕信息
        Display d = mRootActivity.getWindowManager().getDefaultDisplay();
        // getSize is missing on old platforms, where the NoSuchMethodError falls back to the older
        // width and height getters.
        try {
            d.getSize(mScreenPoint);
        } catch (NoSuchMethodError e) {
            mScreenPoint.x = d.getWidth();
            mScreenPoint.y = d.getHeight();
        }

        // 初始化大小
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A 1080-pixel-wide screen gives an 864-pixel-wide dialog; the height is left as it is.
        lp.width = (int) (mScreenPoint.x * 0.8);
        dialogWindow.setAttributes(lp);
    }

}
