/*
 * Shows a small wrap-content popup holding one "add" text. The constructor inflates the layout and
 * makes the popup the click listener of that text. showPopu places the popup on screen. A tap on
 * the text forwards the fixed value 1 to whatever OnAdapterItemClick was registered through
 * setmOnItemClick.
 */
package com.belvivia.bba.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvivia.bba.R;
import com.belvivia.bba.utils.ScreenUtils;

/**
 * 车圈添加
 */
public class AddCarPopuWindow extends PopupWindow  implements View.OnClickListener {
    private View containView;
    private TextView tv_add;
    private OnAdapterItemClick onAdapterItemClick;
    private Context context;
    public AddCarPopuWindow(Activity context) {
        // The layout is inflated with no parent, so its own root sizes combine with the
        // WRAP_CONTENT width and height set below.
        containView = ((LayoutInflater)( context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.popu_car_circlr_add, null);
        tv_add  = containView.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        this.context = context;
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(null);
        this.setOutsideTouchable(true);
        // Focusable lets the open popup take key and touch focus away from the activity beneath
        // it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        this.setContentView(containView);
    }

    public void showPopu(View anchor){
        if (!isShowing()){
            // With TOP|RIGHT gravity the x offset counts from the right edge, so the popup sits
            // 29dp in from the right and 80dp down; the isShowing check makes a second call while
            // it is open do nothing.
            showAtLocation(anchor, Gravity.TOP| Gravity.RIGHT, ScreenUtils.dipToPx(29, context),ScreenUtils.dipToPx(80,context));
        }


    }

    public OnAdapterItemClick getmOnItemClick() {
        return onAdapterItemClick;
    }
//    添加发帖回调
    public void setmOnItemClick(OnAdapterItemClick onItemClick) {
        this.onAdapterItemClick = onItemClick;
    }



    @Override
    public void onClick(View v) {
    if (v.getId() == R.id.tv_add) {
        // The listener is optional; with none registered the tap is simply ignored.
        if (null != onAdapterItemClick) {
            onAdapterItemClick.onAdapterClick(1);
        }
    }
    }

    /**
     * Receives the value the popup reports; this popup only ever passes 1.
     */
    public interface OnAdapterItemClick {
        public void onAdapterClick(int postion);
    }

}
