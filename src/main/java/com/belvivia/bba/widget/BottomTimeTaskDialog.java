/*
 * Shows a bottom-sheet picker for a task's date and time: a calendar for the day, plus two wheels,
 * one for the hour (00–23) and one for minutes in ten-minute steps (00–50). Calendar selection and
 * wheel changes each rebuild inputDate as a "yyyy-MM-dd HH:mm:00" string. The confirm button
 * checks that string against the time recorded when the view was built, then passes it to the
 * IOnClickTime callback. Callers set the callback, dateIsSelect and setTimeDate before the first
 * show, because onCreate reads those values once. A header row toggles the calendar between month
 * and week layouts with paired height animations.
 */
package com.belvivia.bba.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.belvivia.bba.R;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.TimeUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthViewPager;
import com.haibin.calendarview.WeekViewPager;
import com.zyyoona7.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BottomTimeTaskDialog extends BottomSheetDialog implements View.OnClickListener
        , CalendarView.OnMonthChangeListener
        , CalendarView.OnCalendarSelectListener, WheelView.OnItemSelectedListener<String> {
    private Activity mContext;
    IOnClickTime iOnClickTime;
    /**
     * Only while this stays empty does initView fill in the default wheel positions, today and
     * inputDate; a non-empty value skips that whole block.
     */
    private String selectTime = "";
    /**
     * Read once in initView to decide whether tv_btn is shown, so it must be set before the dialog
     * is first shown.
     */
    private boolean isSelect;
    private TextView tv_date;
    /**
     * Date prefix in "yyyy-MM-dd " form with a trailing space, set by onCalendarSelect; while it
     * is empty, onItemSelected falls back to the calendar's current day.
     */
    private String isTime;
    /**
     * Moment the view was built, formatted "yyyy-MM-dd HH:mm:ss", used as the reference point when
     * the confirm button is pressed.
     */
    private String today;
    private String carTime;
    /**
     * Created on the first confirm that is more than 90 days out, and reused after that.
     */
    private PointDialog backDialog;

    public BottomTimeTaskDialog(@NonNull Activity mContext) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
    }

    public void dateIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }


    public void setTimeDate(String selectTime) {
        this.selectTime = selectTime;
    }

    private TextView tv_cancel, tv_affirm, tv_btn;
    private CalendarView cv_view;
    private MonthViewPager mMonthView;
    private WeekViewPager mWeekPager;
    private RelativeLayout rl_show;
    private ImageView iv_icon;
    private WheelView<String> wv_hour;
    private WheelView<String> wv_second;
    private List<String> hours = new ArrayList<>();
    private List<String> seconds = new ArrayList<>();
    /**
     * Index into seconds for the default minute slot, chosen from the current minute in initView.
     */
    private int newTime;


    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_time_bottom_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initView() {
        tv_cancel = getView(R.id.tv_cancel);
        tv_affirm = getView(R.id.tv_affirm);
        tv_date = getView(R.id.tv_date);
        cv_view = getView(R.id.cv_view);
        iv_left = getView(R.id.iv_left);
        iv_right = getView(R.id.iv_right);
        rl_show = getView(R.id.rl_show);
        iv_icon = getView(R.id.iv_icon);
        rl_top = getView(R.id.rl_top);
        wv_hour = getView(R.id.wv_hour);
        wv_second = getView(R.id.wv_second);
        tv_btn = getView(R.id.tv_btn);
        tv_cancel.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        rl_show.setOnClickListener(this);
        tv_btn.setOnClickListener(this);
        //小时
        for (int i = 0; i < 24; i++) {
            // Zero-pads single digits so each entry has two characters, e.g. 7 becomes "07" and 15
            // stays "15".
            hours.add(i < 10 ? "0" + i : i + "");
        }
        // These are minute values in ten-minute steps; inputDate places them in the minutes field.
        seconds.add("00");
        seconds.add("10");
        seconds.add("20");
        seconds.add("30");
        seconds.add("40");
        seconds.add("50");

        // Both wheels load the same font from the app's assets folder.
        wv_hour.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/din_text_type.ttf"));
        wv_second.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/din_text_type.ttf"));
        wv_hour.setData(hours);
        wv_second.setData(seconds);
        if (TextUtils.isEmpty(selectTime)) {
            Calendar caleder = Calendar.getInstance();
            int times = caleder.get(Calendar.MINUTE);
            int hour = caleder.get(Calendar.HOUR_OF_DAY);
            if (hour == 24) {
                wv_hour.setSelectedItemPosition(0);
            } else {
                wv_hour.setSelectedItemPosition(hour);
            }
            // Rounds the current minute up to the next ten-minute slot. At minute 37 the index is
            // 4, so "40" is selected. At minute 55 the index is 0 ("00") and the hour wheel moves
            // one hour ahead.
            if (times >= 0 && times < 10) {
                newTime = 1;
            } else if (10 <= times && times < 20) {
                newTime = 2;
            } else if (20 <= times && times < 30) {
                newTime = 3;
            } else if (30 <= times && times < 40) {
                newTime = 4;
            } else if (40 <= times && times < 50) {
                newTime = 5;
            } else if (50 <= times && times < 60) {
                newTime = 0;
                wv_hour.setSelectedItemPosition(hour + 1);
            }
            wv_second.setSelectedItemPosition(newTime);
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Captured once here, so the confirm check compares inputDate with this value rather
            // than with the time of the click.
            today = sdf.format(date);
            tv_date.setText(cv_view.getCurYear() + "年" + cv_view.getCurMonth() + "月");
            // Builds the default from the calendar's current day and the two wheel selections;
            // e.g. month 3 and day 9 become "03" and "09", followed by " HH:mm:00".
            inputDate = cv_view.getCurYear() + "-" + (cv_view.getCurMonth() < 10 ? "0" + cv_view.getCurMonth() : cv_view.getCurMonth())
                    + "-" + (cv_view.getCurDay() < 10 ? "0" + cv_view.getCurDay() : cv_view.getCurDay()) + " " +
                    wv_hour.getSelectedItemData() + ":" + wv_second.getSelectedItemData() + ":00";
        }
        // From here on, each wheel change rebuilds inputDate through onItemSelected.
        wv_hour.setOnItemSelectedListener(this);
        wv_second.setOnItemSelectedListener(this);
        mMonthView = cv_view.getMonthViewPager();
        mWeekPager = cv_view.getWeekViewPager();
        cv_view.setOnMonthChangeListener(this);
        cv_view.setOnCalendarSelectListener(this);
        // Posted so it runs after layout, when the month pager's height can serve as the
        // full-month end height; the simulated click on rl_show then runs the month/week toggle
        // once at startup.
        cv_view.post(() -> {
            weekBarHeight = ScreenUtils.dipToPx(30, mContext);
            weekHeight = ScreenUtils.dipToPx(40, mContext);
            initMonthWeekAnim(mMonthView.getLayoutParams().height);
            rl_show.performClick();
        });
        // tv_btn is visible only when dateIsSelect(true) was called before creation.
        if (isSelect) {
            tv_btn.setVisibility(View.VISIBLE);
        } else {
            tv_btn.setVisibility(View.GONE);
        }
    }

    /**
     * monthAnim expands to the month layout and weekAnim collapses to the week layout; both are
     * built in initMonthWeekAnim and started from the rl_show click.
     */
    private ValueAnimator monthAnim;
    private ValueAnimator weekAnim;
    private int weekHeight;
    /**
     * Target heights in pixels: weekBarHeight (30dp) is rl_top's full height, weekHeight (40dp) is
     * the collapsed pager height.
     */
    private int weekBarHeight;
    private ImageView iv_left, iv_right;
    private RelativeLayout rl_top;

    /**
     * 初始化月-周动画
     *
     * @param endHeight CalendarView默认高度
     */
    private void initMonthWeekAnim(int endHeight) {
        // Grows the month pager from the week height to endHeight over 300 ms.
        monthAnim = ValueAnimator.ofFloat(weekHeight, endHeight);
        monthAnim.setDuration(300);
        monthAnim.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = mMonthView.getLayoutParams();
            float fraction = (Float) animation.getAnimatedValue();
            params.height = (int) (fraction);
            mMonthView.setLayoutParams(params);
            //计算比例
            int fromData = weekHeight;
            int toData = endHeight;
            float currentData = fraction;
            // Progress from 0 to 100 through the height range. E.g. with weekHeight 120 and
            // endHeight 600, a value of 360 gives 50, so rl_top is set to half of weekBarHeight.
            float percent = (currentData - fromData) * 100 / (toData - fromData);
            float fraction2 = percent * 0.01f;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
            float top = (weekBarHeight * fraction2);
            layoutParams.height = (int) top;
            rl_top.setLayoutParams(layoutParams);
        });

        monthAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once the month pager is expanded, it stays shown and the week pager is hidden.
                isHideShowWeek(false);
            }
        });

        // Reverse run: the animated height goes from endHeight down to weekHeight and is applied
        // to the week pager.
        weekAnim = ValueAnimator.ofFloat(endHeight, weekHeight);
        weekAnim.setDuration(300);
        weekAnim.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = mWeekPager.getLayoutParams();
            float fraction = (Float) animation.getAnimatedValue();
            params.height = (int) (fraction);
            mWeekPager.setLayoutParams(params);
            //计算比例
            int fromData = weekHeight;
            int toData = endHeight;
            float currentData = fraction;
            // Measures progress from the top of the range. At endHeight the percent is 0 and
            // rl_top keeps its full weekBarHeight; at weekHeight the percent is 100 and rl_top
            // shrinks to 0.
            float percent = (toData - currentData) * 100 / (toData - fromData);
            float fraction2 = percent * 0.01f;


            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
            float top = weekBarHeight * (1 - fraction2);
            layoutParams.height = (int) top;
            rl_top.setLayoutParams(layoutParams);
        });

        weekAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After collapsing, only the week pager stays visible.
                isHideShowWeek(true);
            }
        });
    }

    /**
     * 多余的布局肯定要隐藏啊
     */
    private void isHideShowWeek(boolean isShowWeek) {
        mWeekPager.setVisibility(isShowWeek ? View.VISIBLE : View.GONE);
        mMonthView.setVisibility(isShowWeek ? View.GONE : View.VISIBLE);
    }

    /**
     * Generic lookup, so callers get the view already cast to the type they assign it to.
     */
    public <T extends View> T getView(int resLayoutId) {
        return findViewById(resLayoutId);
    }

    @Override
    public void show() {
        super.show();
        // The Material bottom sheet container exists only after super.show(). It is resized here
        // to fill its parent and forced into the expanded state instead of the default peek
        // height.
        FrameLayout bottomSheet = (FrameLayout) BottomTimeTaskDialog.this.findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
        BottomSheetBehavior layout = BottomSheetBehavior.from(bottomSheet);
        layout.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * 设置底部弹出
     *
     * @param heightFit 弹出高度
     */
    public void setDialogWindowAttr(int heightFit) {
        // Anchors the window to the bottom, sets its width to the full screen width and sets its
        // height to heightFit pixels.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtils.getScreenWidth(mContext);
        lp.height = heightFit;
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Reports an empty string to the callback instead of a date, then closes.
            case R.id.tv_btn:
                if (iOnClickTime != null) {
                    iOnClickTime.iOnClickTimeTask("");
                }
                dismiss();
                break;
            case R.id.tv_affirm:
                // The log labels this result as a difference in days; values above 90 need an
                // extra confirmation below.
                int day = TimeUtils.countTime(inputDate, today);
                boolean time = TimeUtils.getNewTimeCompareSize(today, inputDate);
                Log.e("TAG", "-----tody------:" + today + "-----------inputDate:---" + inputDate
                        + "-----相差：" + day + "天");
                // When the compare check returns false, a toast is shown and the dialog stays
                // open.
                if (!time) {
                    ToastUtils.showMessage(mContext.getString(R.string.no_today_tips));//只能选今天或者未来的日期
                    return;
                }
                if (day > 90) {
                    if (backDialog == null) {
                        backDialog = new PointDialog(mContext, "", mContext.getString(R.string.dialog_reminder_time),
                                mContext.getString(R.string.back), mContext.getString(R.string.no_push_required));
                    }
                    backDialog.show();
                    // The listener is set again on each show. The affirm button delivers inputDate
                    // and closes this dialog; cancel leaves this dialog open for another choice.
                    backDialog.setiBtnClick(new PointDialog.IBtnClick() {
                        @Override
                        public void iBtnAffirmClick() {
                            if (iOnClickTime != null) {
                                iOnClickTime.iOnClickTimeTask(inputDate);
                            }
                            dismiss();
                        }

                        @Override
                        public void iBtnCancelClick() {
                        }
                    });
                    return;
                }
                if (iOnClickTime != null) {
                    iOnClickTime.iOnClickTimeTask(inputDate);
                }
                dismiss();
                break;
            case R.id.iv_left:
                if (cv_view != null) {
                    cv_view.scrollToPre();
                }
                break;
            case R.id.iv_right:
                if (cv_view != null) {
                    cv_view.scrollToNext();
                }
                break;
            case R.id.rl_show:
                // If the month layout is hidden, it is made visible first so the expanding
                // animation can be seen, and the arrow icon is rotated. Otherwise the week
                // animation collapses the calendar.
                if (mMonthView.getVisibility() != View.VISIBLE) {
                    mWeekPager.setVisibility(View.GONE);
                    mMonthView.setVisibility(View.VISIBLE);
                    monthAnim.start();
                    iv_icon.setRotation(-180);
                    return;
                }
                weekAnim.start();
                iv_icon.setRotation(0);
                break;
        }
    }

    public void setiOnClickTime(IOnClickTime iOnClickTime) {
        this.iOnClickTime = iOnClickTime;
    }

    /**
     * Receives the chosen "yyyy-MM-dd HH:mm:00" string, or an empty string from tv_btn.
     */
    public interface IOnClickTime {
        void iOnClickTimeTask(String times);
    }

    @Override
    public void onItemSelected(WheelView<String> wheelView, String o, int i) {
        // Uses the date from the last calendar selection if there is one; isTime already ends with
        // a space, so only the time is appended.
        if (!TextUtils.isEmpty(isTime)) {
            inputDate = isTime + wv_hour.getSelectedItemData() + ":" + wv_second.getSelectedItemData() + ":00";
        } else {
            inputDate = cv_view.getCurYear() + "-" + (cv_view.getCurMonth() < 10 ? "0" + cv_view.getCurMonth() : cv_view.getCurMonth())
                    + "-" + (cv_view.getCurDay() < 10 ? "0" + cv_view.getCurDay() : cv_view.getCurDay()) + " " +
                    wv_hour.getSelectedItemData() + ":" + wv_second.getSelectedItemData() + ":00";
        }
        Log.e("TAG", "这个时间：" + inputDate);
    }

    private String inputDate;

    @Override
    public void onMonthChange(int year, int month) {
        // Keeps the header label in step with the month the calendar has scrolled to.
        tv_date.setText(year + "年" + month + "月");
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Keeps the selected day as a prefix for later wheel changes, then rebuilds inputDate with
        // the current wheel values.
        isTime = calendar.getYear() + "-" + (calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth())
                + "-" + (calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay()) + " ";
        inputDate = calendar.getYear() + "-" + (calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth())
                + "-" + (calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay()) + " " +
                wv_hour.getSelectedItemData() + ":" + wv_second.getSelectedItemData() + ":00";
        Log.e("TAG", "选择的日期：" + inputDate);
    }
}
