/*
 * A bottom-sheet dialog with a year wheel and a month wheel for picking a month no later than the
 * current one. initView fills the years from 1990 to the current year and the months as two-digit
 * strings. A listener on the year wheel swaps the month wheel to a shorter list when the current
 * year is chosen. setSelect moves both wheels to a given year and month and sets the title, and
 * confirm dismisses the dialog and sends both selected strings to the callback. The views are
 * bound in onCreate, so setSelect must follow show.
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
import com.belvivia.bba.utils.StringUtils;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeTimeSelectDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_affirm;
    private WheelView<String> wv_year;
    private WheelView<String> wv_month;
    IOnClickCar iOnClick;
    private View rootView;

    public HomeTimeSelectDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public HomeTimeSelectDialog(@NonNull Context context, int themeResId, Context mContext) {
        super(context, themeResId);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(mContext, R.layout.home_time_number_picker, null);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);

        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initView() {

        tv_title = findViewById(R.id.tv_title);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_affirm = findViewById(R.id.tv_affirm);
        wv_year = findViewById(R.id.wv_year);
        wv_month = findViewById(R.id.wv_month);

        tv_cancel.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);


        Calendar time = Calendar.getInstance();
        currentYear = time.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to give 1 to 12.
        currentMonth = time.get(Calendar.MONTH) + 1;
        List<String> yearList = new ArrayList<>();
        // Includes the current year, giving currentYear - 1990 + 1 entries in rising order.
        for (int i = 0; i <= currentYear - 1990; i++) {
            int year = 1990 + i;
            yearList.add("" + year);
        }

        List<String> monthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                // Pads single digits so the month strings read 01 to 12 and match what setSelect
                // builds.
                monthList.add("0" + i);
            } else {
                monthList.add("" + i);
            }
        }


        List<String> monthListByCurrentYear = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Keeps only months up to the current one: with currentMonth 3 the list is 01, 02, 03.
            if (i <= currentMonth) {
                if (i < 10) {
                    monthListByCurrentYear.add("0" + i);
                } else {
                    monthListByCurrentYear.add("" + i);
                }
            }
        }


        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/din_text_type.ttf");
        wv_year.setTypeface(typeFace);
        wv_year.setSoundEffectResource(R.raw.button_choose);
        wv_year.setSoundEffect(true);
        wv_year.setPlayVolume(0.5f);
        wv_year.setData(yearList);
        wv_year.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(WheelView<String> view, String data, int position) {
                // Empty data is ignored; otherwise the month wheel gets the shortened list only
                // for the current year, so a later month cannot be picked.
                if (!StringUtils.isEmpty(data)) {
                    //当前年
                    if (Integer.parseInt(data) == currentYear) {
                        wv_month.setData(monthListByCurrentYear);

                    } else {
                        wv_month.setData(monthList);
                    }
                }
            }
        });


        Typeface typeFace2 = Typeface.createFromAsset(mContext.getAssets(), "fonts/din_text_type.ttf");
        wv_month.setTypeface(typeFace2);
        wv_month.setSoundEffectResource(R.raw.button_choose);
        wv_month.setSoundEffect(true);
        wv_month.setPlayVolume(0.5f);
        // Starts with the full month list, whichever year the year wheel shows first.
        wv_month.setData(monthList);


    }



    /**
     * Set in initView and read by the year listener to choose the month list.
     */
    private int currentYear;
    private int currentMonth;


    public void setSelect(int year, int month, String title) {

        List<String> yearDatas = wv_year.getData();
        int yearIndex = 0;
        for (int i = 0; i < yearDatas.size(); i++) {
            String yearItem = yearDatas.get(i);
            // Linear search; if nothing matches, yearIndex stays 0 and the wheel goes to the first
            // entry, 1990.
            if (yearItem.equals("" + year)) {
                yearIndex = i;
            }
        }
        wv_year.setSelectedItemPosition(yearIndex);


        List<String> monthDatas = wv_month.getData();
        // Pads the month the same way as the lists, so 3 becomes 03 and compares equal.
        String curMonth = (month < 10) ? "0" + month : month + "";
        int monthIndex = 0;
        // Searches whichever month list the wheel holds at that moment; a month missing from it,
        // such as 11 while only 01 to 03 are shown, leaves the index at 0.
        for (int i = 0; i < monthDatas.size(); i++) {
            String monthItem = monthDatas.get(i);
            if (monthItem.equals(curMonth)) {
                monthIndex = i;
            }
        }
        wv_month.setSelectedItemPosition(monthIndex);

        tv_title.setText("" + title);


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
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_affirm:
                dismiss();
                if (null != iOnClick) {
                    // The callback gets the wheels' strings: the year as digits and the month
                    // zero-padded.
                    iOnClick.iOnClickSelect(wv_year.getSelectedItemData(),wv_month.getSelectedItemData());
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

        void iOnClickSelect(String year, String month);
    }

}
