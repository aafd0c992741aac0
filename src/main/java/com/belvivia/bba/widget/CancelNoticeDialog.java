/*
 * Shows a centred notice dialog, 80% of the screen width, whose confirm text just dismisses it.
 * onCreate sets the window background, loads the layout, then sizes the window and wires the
 * button; the wiring must follow setContentView so findViewById can find the view.
 */
package com.belvivia.bba.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvivia.bba.R;

public class CancelNoticeDialog extends Dialog {
    private TextView tv_affirm;
    private Point mScreenPoint = new Point();
    private Activity mRootActivity = null;

    public CancelNoticeDialog(Activity activity) {
        super(activity, R.style.pointDialog);
        mRootActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty BitmapDrawable draws nothing, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setContentView(R.layout.cancel_notice_dialog);
        initDialogWindow();
        initView();
    }

    void initView() {
        tv_affirm = findViewById(R.id.tv_affirm);
        tv_affirm.setOnClickListener(view -> dismiss());
    }

    private void initDialogWindow() {
        final Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = mRootActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        try {
            d.getSize(mScreenPoint);
        } catch (NoSuchMethodError ignore) { // Older device
            mScreenPoint.x = d.getWidth();
            mScreenPoint.y = d.getHeight();
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 1080 px wide screen gives an 864 px wide dialog.
        lp.width = (int) (mScreenPoint.x * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

}
