/*
 * Shows the update_app_dialog layout as a non-cancellable dialog, centred and sized to 70% of the
 * owning activity's display width.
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

import com.belvivia.bba.R;

public class UpdateAppDialog extends Dialog {

    private Point mScreenPoint = new Point();
    private Activity mRootActivity = null;
    IOnUpdateApp iOnUpdateApp;

    public interface IOnUpdateApp {
        public void iOnUpdateAppListener();
    }

    public UpdateAppDialog(Activity context) {
        super(context, R.style.pointDialog);
        mRootActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the themed window background with a drawable holding no bitmap, so only the
        // layout's own background shows.
        this.getWindow().setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(R.layout.update_app_dialog);
        this.setCancelable(false);
        initDialogWindow();
    }

    /**
     * The cast is unchecked, so the caller's expected type must match the view with this id or a
     * ClassCastException occurs at the assignment.
     */
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    public void setiOnUpdateApp(IOnUpdateApp iOnUpdateApp) {
        this.iOnUpdateApp = iOnUpdateApp;
    }

    private void initDialogWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        Display display = mRootActivity.getWindowManager().getDefaultDisplay();
        try {
            display.getSize(mScreenPoint);
        } catch (NoSuchMethodError ignore) { // Older device
            mScreenPoint.x = display.getWidth();
            mScreenPoint.y = display.getHeight();
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 1080px-wide display gives a 756px-wide dialog; the height keeps the
        // window's existing value.
        params.width = (int) (mScreenPoint.x * 0.7);
        window.setAttributes(params);
    }

}
