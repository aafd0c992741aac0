/*
 * A bottom-sheet dialog holding a titled wheel of strings, with cancel and confirm buttons.
 * onCreate inflates the layout and binds the views, after which changeData fills the title and the
 * wheel. Confirm dismisses the dialog and passes the selected string to the registered callback.
 */
package com.belvivia.bba.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.belvivia.bba.R;
import com.belvivia.bba.utils.ScreenUtils;
import com.zyyoona7.wheel.WheelView;

import java.util.List;

public class HomeSelectDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_affirm;
    private WheelView<String> wv_view;
    IOnClickCar iOnClick;
    private View rootView;

    public HomeSelectDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public HomeSelectDialog(@NonNull Context context, int themeResId, Context mContext) {
        super(context, themeResId);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates with mContext, so the views take that context's resources and theme rather than
        // the dialog's.
        rootView = View.inflate(mContext, R.layout.home_number_picker, null);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);

        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initView() {

        tv_title = findViewById(R.id.tv_title);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_affirm = findViewById(R.id.tv_affirm);
        wv_view = findViewById(R.id.wv_view);
        tv_cancel.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);

        // Loads the font from assets on each onCreate; the wheel also gets a sound resource, plays
        // it with effects on, and uses half volume.
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/din_text_type.ttf");
        wv_view.setTypeface(typeFace);
        wv_view.setSoundEffectResource(R.raw.button_choose);
        wv_view.setSoundEffect(true);
        wv_view.setPlayVolume(0.5f);

    }

    /**
     * Needs the views bound by onCreate, so call it after show; the list replaces the wheel's
     * items.
     */
    public void changeData(String title, List<String> data) {
        tv_title.setText(title);
        wv_view.setData(data);

    }

    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 设置dialog窗体属性 比如dialog在屏幕中的位置
     */
    public void setDialogWindowAttr(int mHeight) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置显示居底部
        lp.gravity = Gravity.BOTTOM;
        // 设置横向全屏
        lp.width = ScreenUtils.getScreenWidth(mContext);
        // 设置高度
        lp.height = mHeight;
        // The height is in pixels and the width spans the full screen, both written back onto the
        // window's present attributes.
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_affirm:
                // Dismissing first does not clear the wheel, so its selection can still be read
                // for the callback.
                dismiss();
                if (null != iOnClick) {
                    iOnClick.iOnClickSelect(wv_view.getSelectedItemData());
                }
                break;

            case R.id.tv_cancel:
                dismiss();
                break;


        }
    }

    public void setiOnClick(IOnClickCar iOnClick) {
        this.iOnClick = iOnClick;
    }

    public interface IOnClickCar {

        void iOnClickSelect(String value);
    }

}
