/*
 * Shows a full-height bottom sheet for picking an appointment date on a calendar and a time slot
 * from a two-column grid whose slots come from a server request for that date. Calendar callbacks
 * update `inputDate`, reset the chosen slot in `carTime`, swap in a fresh `TimeAdapter` and
 * refetch slots; tapping a slot enables the confirm button. On confirm, the date and slot are
 * written into the `AppointClueBean` given through `setAppointClue` and handed to the
 * `IOnClickTime` listener. `setAppointClue` must be called before confirming, or the dialog only
 * shows a toast.
 */
package com.belvivia.bba.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.main.AppointClueBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.view.groundpush.adapter.ServiceCarInfoAdapter;
import com.belvivia.bba.mvp.view.groundpush.adapter.TimeAdapter;
import com.belvivia.bba.mvp.view.groundpush.bean.GetDateTimeBean;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.TimeUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthViewPager;
import com.haibin.calendarview.WeekViewPager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BottomTimeAppointDialog extends BottomSheetDialog implements
        View.OnClickListener ,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnWeekChangeListener {

    //周视图切换后的回调，第一个参数为周视图上所显示的7个Calendar的集合
    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
       // Only logs the seven days of the new week; no dialog state changes here.
       for(Calendar item : weekCalendars){
           Log.e("SSSS","周视图切换："+item.getDay());

       }

    }

    //月视图切换后的回调
    @Override
    public void onMonthChange(int year, int month) {
        // The month is shown as received, without zero-padding; for example, month 3 shows as
        // "3月".
        tv_date.setText(year + "年" + month + "月");

    }
    //日期选中后的回调
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        Log.e("SSSS","选择的日期："+(calendar.getDay()<10?"0":"")+calendar.getDay()+"日：："+calendar.getDay());
        // Pads month and day to two digits, so month 3 and day 7 give "-03-07". The result is the
        // yyyy-MM-dd form that `getDate` sends and that confirm parses.
        inputDate=calendar.getYear()+"-"+(calendar.getMonth()<10?("0"+calendar.getMonth()):calendar.getMonth())+"-"
                +(calendar.getDay()<10?("0"+calendar.getDay()):calendar.getDay());
        // A new date invalidates the slot picked for the old one, so confirm stays grey and
        // disabled until a slot of this date is tapped.
        carTime="";
        btn_sure.setBackgroundColor(Color.parseColor("#f5f5f5"));
        btn_sure.setEnabled(false);

        int i = TimeUtils.countOtherTime(inputDate, today);
        Log.e("SSSS","日期变化："+inputDate+"::"+today+"：：："+i);
        // A fresh adapter drops the previous date's slots at once, so the click listener has to be
        // registered on it again below.
        timeAdapter = new TimeAdapter(mContext);
        rlv_time.setAdapter(timeAdapter);
        getDate(inputDate);
        timeAdapter.setiOnClickGroup(time -> {
            Log.e("SSSS","选择了时间范围："+inputDate+" "+time);
            btn_sure.setEnabled(true);
            btn_sure.setBackgroundColor(Color.parseColor("#0077ff"));
            carTime=time;
        });
    }
    //日历选择超出范围
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }
    /**
     * Receives the filled bean on confirm; may stay null, in which case confirm does nothing
     * visible after filling the bean.
     */
    IOnClickTime iOnClickTime;

    /**
     * Last slot list returned by the server, replaced on each response.
     */
    private List<GetDateTimeBean > searchNumBean = new ArrayList<>();
    private TextView tv_cancel,tv_date;
    private RelativeLayout rl_top,rl_show;
    private Button btn_sure,btn_back;
    private Context mContext;
    private ImageView iv_icon,iv_left,iv_right;
    /**
     * `carTime` holds the tapped slot text and is emptied on each date change. `inputDate` holds
     * the selected day as yyyy-MM-dd.
     */
    private String carTime,inputDate;
    private TimeAdapter timeAdapter;
    private ServiceCarInfoAdapter carInfoAdapter;
    private RecyclerView rlv_time;
    private AppointClueBean  bean;
    private CalendarView cv_view;
    /**
     * Current day in the "yyyy年MM月dd日" pattern; only passed to `TimeUtils.countOtherTime`, whose
     * result is logged.
     */
    private String today;

    /**
     * `context` with `theme` builds the dialog. `parmContext` is kept separately for layout
     * managers, adapters and screen width.
     */
    public BottomTimeAppointDialog(@NonNull Context context, int theme,Context parmContext) {
        super(context, theme);
        mContext = parmContext;
    }

    public BottomTimeAppointDialog(@NonNull Context parmContext) {
        super(parmContext, R.style.dialog);
        mContext = parmContext;
    }

    /**
     * Views exist only after this runs, which happens before the first show, so `show()` and
     * `onClick` depend on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_time_bottom_dialog);
        this.setCanceledOnTouchOutside(true);
        initView();
    }
    private String selectTime;
    private void initView() {
        tv_cancel = getView(R.id.tv_cancel);
        btn_sure = getView(R.id.btn_sure);
        rlv_time=getView(R.id.rlv_time);
        tv_date=getView(R.id.tv_date);
        cv_view= getView(R.id.cv_view);
        iv_left=getView(R.id.iv_left);
        iv_right=getView(R.id.iv_right);
        btn_back=getView(R.id.btn_back);
        rl_show=getView(R.id.rl_show);
        iv_icon=getView(R.id.iv_icon);
        rl_top=getView(R.id.rl_top);

        // Replaced by the grid manager set further down, so slots end up two per row.
        rlv_time.setLayoutManager(new LinearLayoutManager(mContext));
        tv_cancel.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        rl_show.setOnClickListener(this);

        // `today` and `reTime2` come from the device clock, while `inputDate` comes from the
        // calendar's current day.
        Date currentDate = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
        today = df.format(currentDate);

        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
        String reTime2 = df2.format(currentDate);
        tv_date.setText(cv_view.getCurYear()+"年"+cv_view.getCurMonth()+"月");
        inputDate=cv_view.getCurYear()+"-"+(cv_view.getCurMonth()<10?("0"+cv_view.getCurMonth()):cv_view.getCurMonth())+"-"
                +(cv_view.getCurDay()<10?("0"+cv_view.getCurDay()):cv_view.getCurDay());
        // Listeners are attached only after `inputDate` has its initial value, since a selection
        // callback overwrites it.
        cv_view.setOnMonthChangeListener(this);
        cv_view.setOnCalendarSelectListener(this);
        cv_view.setOnWeekChangeListener(this);



        rlv_time.setLayoutManager(new GridLayoutManager(mContext,2));
        timeAdapter = new TimeAdapter(mContext);
        rlv_time.setAdapter(timeAdapter);
        // Loads today's slots right away, so the grid is filled before the user picks a date.
        getDate(reTime2);
        timeAdapter.setiOnClickGroup(time -> {
            Log.e("SSSS","选择了时间范围："+inputDate+" "+time);
            btn_sure.setEnabled(true);
            btn_sure.setBackgroundColor(Color.parseColor("#0077ff"));
            carTime=time;
        });
    }
    //按id查找视图，返回类型由调用处推断
    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    /**
     * Runs asynchronously. When the response arrives, it goes into whatever adapter `timeAdapter`
     * points to at that moment, replacing its slot list.
     */
    private void getDate(String inputDate) {
        NetWorkHttp.getApi()
                .getAppointTimeRange2(inputDate)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe((new HttpCallBack<List<GetDateTimeBean>>() {
                    @Override
                    protected void onDone(List<GetDateTimeBean> response) {
                        searchNumBean = response;
                        timeAdapter.setChangeGroup(searchNumBean);
                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                }));
    }
    /**
     * 显示dialog
     **/
    @Override
    public void show() {
        // The bottom sheet container only exists after `super.show()`, so the resizing below must
        // come after it.
        super.show();
        //在show()方法后面添加如以下代码，即可实现dialog弹出后全屏。
        FrameLayout bottomSheet = (FrameLayout)
                findViewById(com.google.android.material.R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = -1;
        //layoutParams.height-1指的是MATCH_PARENT，占满屏幕
        //若不添加以上代码，dialog的高度是自适应的。
        bottomSheet.setLayoutParams(layoutParams);
        BottomSheetBehavior skb = BottomSheetBehavior.from(bottomSheet);
        // Opens fully expanded instead of at the peek height.
        skb.setState(BottomSheetBehavior. STATE_EXPANDED);
        // Reset on every show, so a reused dialog starts with confirm disabled even if a slot was
        // picked before.
        btn_sure.setBackgroundColor(Color.parseColor("#f5f5f5"));
        btn_sure.setEnabled(false);
    }


    //设置dialog显示控制
    public void setDialogWindowAttr(int height) {
        // Pins the window to the bottom at full screen width with the caller's height.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();    //获取对话框当前的参数值
        //设置dialog在屏幕底部
        lp.gravity = Gravity.BOTTOM;
        //设置dialog宽度
        lp.width = ScreenUtils.getScreenWidth(mContext);
        //设置dialog高度
        lp.height = height;
        dialogWindow.setAttributes(lp);
    }
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Cancel and back both just close the dialog without notifying the listener.
            case R.id.tv_cancel:
            case R.id.btn_back:
                dismiss();
                break;
            case R.id.iv_left:
                // Pages the calendar back or forward one view; each change reaches `onMonthChange`
                // or `onWeekChange`.
                if(cv_view!=null){
                    cv_view.scrollToPre();
                }
                break;
            case R.id.iv_right:
                if(cv_view!=null){
                    cv_view.scrollToNext();
                }
                break;
            case R.id.btn_sure:
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // `Date.toString()` always uses the English "EEE MMM dd HH:mm:ss zzz yyyy" form,
                // so it is parsed back with `Locale.US` and then reformatted to yyyy-MM-dd. If
                // parsing fails, `selectTime` keeps its previous value, which is null before any
                // successful confirm.
                try {
                    String time = sdf.parse(inputDate).toString();


                    SimpleDateFormat formatter = new SimpleDateFormat ("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
                    Date date = formatter.parse(time);
                    Log.e("SSSS","获取当前选中日期："+date.toString());
                    //还原样式
                    SimpleDateFormat endFormatter = new SimpleDateFormat ("yyyy-MM-dd");

                    selectTime = endFormatter.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.e("SSSS","转换时间报错："+e.toString());
                }
                if(StringUtils.isEmpty(carTime)){
                    ToastUtils.showMessage("未选择任何时间段~");
                    return;
                }
                // The slot text must contain an em dash with text on both sides, or `split[1]`
                // throws. For example, "09:00 — 10:00" gives start "09:00" and stop "10:00",
                // stored as "09:00-10:00".
                String[] split = carTime.split("—");
                String startTime=""+split[0].trim();//开始
                String stopTime=""+split[1].trim();//结束
                // Without a bean from `setAppointClue` there is nothing to fill, so confirm stops
                // with a toast.
                if(this.bean==null){
                    ToastUtils.showMessage("车辆数据不完全，无法预约到店~");
                    return;
                }
                this.bean.setAspirationDate(selectTime);
                this.bean.setAspirationTimeStr(startTime+"-"+stopTime);
                // The dialog is not dismissed here; closing it is left to the listener or the
                // user.
                if(iOnClickTime!=null){
                    iOnClickTime.iOnClickTimeAppoint(this.bean);
                }
                break;
            default:
                break;
        }
    }

    public void setiOnClickTime(IOnClickTime iOnClickTime) {
        this.iOnClickTime = iOnClickTime;
    }
    public interface IOnClickTime {
        void iOnClickTimeAppoint(AppointClueBean value);
    }
    private ValueAnimator weekAnim;
    private ValueAnimator monthAnim;
    private WeekViewPager mWeekPager;
    private MonthViewPager mMonthView;
    private int weekBarHeight;
    private int weekHeight;
    /**
     * Must be called before confirm; the bean is changed in place and returned through
     * `IOnClickTime`.
     */
    public void setAppointClue(AppointClueBean appointClue) {
        this.bean = appointClue;
    }

}
