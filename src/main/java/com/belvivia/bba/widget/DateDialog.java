/*
 * Builds a dialog listing dates in a RecyclerView and places it near an anchor view.
 * showOtherDialog must run first, since it creates the dialog and adapter that changeArea later
 * fills and shows. Picking an item dismisses the dialog and passes the chosen HomeColorBean to the
 * IOnClickSelect listener.
 */
package com.belvivia.bba.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.main.HomeColorBean;
import com.belvivia.bba.mvp.view.record.adapter.DateAdapter;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;

import java.util.List;

/**
 * 日期选择弹窗
 */
public class DateDialog {
    private View view;
    private DateAdapter dateAdapter;
    IOnClickSelect iOnClickSelect;
    private MaxHeightRecyclerView rlv_area;
    private Dialog dialog;


    /**
     * Each call builds a new dialog and adapter, replacing those held in the fields, and does not
     * show the dialog.
     */
    public void showOtherDialog(Context mContext, View view) {
        this.dialog = new Dialog(mContext, R.style.pointDialog);
        this.view = View.inflate(mContext, R.layout.date_item, null);
        dialog.setContentView(this.view);
        rlv_area = this.view.findViewById(R.id.rlv_area);
        rlv_area.setLayoutManager(new LinearLayoutManager(mContext));
        dateAdapter = new DateAdapter(mContext);
        rlv_area.setAdapter(dateAdapter);
        dateAdapter.setiOnClickSelect(value -> {
            //分区
            if (dialog != null)
                dialog.dismiss();
            if (iOnClickSelect != null)
                iOnClickSelect.iOnSelectDate(value);
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        // In this lambda view is the anchor parameter, not the inflated layout; posting waits
        // until the anchor is laid out, so its position and height are set.
        view.post(() -> {
            //获取dialog的属性
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.x = ScreenUtils.dipToPx(15,mContext);// 距离左边的距离
            // The anchor's top within its parent plus half its height, e.g. top 200 px and height
            // 80 px give 240 px from the window top.
            wl.y = (int) (view.getY() + view.getHeight() / 2);// 距离顶部的距离
            //设置窗口的属性
            window.setAttributes(wl);
        });



    }

    public void setiOnClickSelect(IOnClickSelect iOnClickSelect) {
        this.iOnClickSelect = iOnClickSelect;
    }

    public void changeArea(List<HomeColorBean> list) {
        // A null or empty list, or a call before showOtherDialog, leaves the data unchanged and
        // the dialog hidden.
        if (!StringUtils.isListEmpty(list) && dateAdapter != null) {
            dateAdapter.changeData(list);
            if (dialog != null)
                dialog.show();
        }
    }

    /**
     * Single callback receiving the date item picked in the list.
     */
    public interface IOnClickSelect {
        void iOnSelectDate(HomeColorBean value);
    }
}
