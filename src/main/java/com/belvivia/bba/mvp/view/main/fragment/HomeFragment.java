/*
 * Home screen fragment that lists the work orders for a date picked on a collapsible calendar,
 * with a strip of recent work below the list. Filter toggles, the filter dialog and calendar taps
 * all set fields that requestHomeWork turns into a query map for the presenter. The presenter's
 * answers come back through getHomeListWorkBase, getLastWork, getAllBrand and showDialogNum, and
 * giveInputDate supplies the selected date. Row taps open native or web detail screens, and
 * order-state strings posted on EventBus trigger a reload. The calendar animators are built only
 * after the calendar has been laid out, and then a simulated tap on the toggle sets the calendar's
 * starting state.
 */
package com.belvivia.bba.mvp.view.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseFragment;
import com.belvivia.bba.bean.main.BottomShowBean;
import com.belvivia.bba.bean.main.HomeListWorkBean;
import com.belvivia.bba.bean.main.MapCarBrandBean;
import com.belvivia.bba.mvp.contract.main.HomeContract;
import com.belvivia.bba.mvp.presenter.main.HomePresenter;
import com.belvivia.bba.mvp.view.groundpush.GroundPushActivity;
import com.belvivia.bba.mvp.view.intensivetain.MainNewSiveTainActivity;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.mvp.view.main.adapter.HomeBottomAdapter;
import com.belvivia.bba.mvp.view.main.adapter.HomeNewVpAdapter;
import com.belvivia.bba.mvp.view.maintain.MainNewTainActivity;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.SoundPlayUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.SwipeItemLayout;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.BottomHomeDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthViewPager;
import com.haibin.calendarview.WeekViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for calendar month changes and date selection, implements the presenter's view contract,
 * and receives row clicks from the main list adapter, choices from the bottom filter dialog and
 * refresh requests from the bottom adapter.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements CalendarView.OnMonthChangeListener,HomeContract.View, CalendarView.OnCalendarSelectListener, HomeNewVpAdapter.IOnClickHomeWork, BottomHomeDialog.IOnSelectHome, HomeBottomAdapter.IOnClickRefresh {

    @BindView(R.id.cv_view)
    CalendarView cv_view;
    @BindView(R.id.rv_main)
    RecyclerView rlv_main;
    @BindView(R.id.rlv_bottom)
    RecyclerView rlv_bottom;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.sl_view)
    SwipeRefreshLayout sl_view;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.iv_change)
    ImageView iv_change;
    @BindView(R.id.iv_after)
    ImageView iv_after;
    @BindView(R.id.iv_work)
    ImageView iv_work;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;
    @BindView(R.id.ll_work)
    LinearLayout ll_work;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.tv_new)
    TextView tv_new;
    @BindView(R.id.tv_all_type)
    TextView tv_all_type;
    @BindView(R.id.tv_all_brand)
    TextView tv_all_brand;

    private HomeNewVpAdapter homeNewVpAdapter;
    private HomeBottomAdapter bottomAdapter;
    private MonthViewPager mMonthView;
    private WeekViewPager mWeekPager;
    /**
     * 周周期的高度值
     */
    private int weekHeight;
    /**
     * 包括顶部的距离的高度值
     */
    private int weekBarHeight;
    /**
     * monthAnim grows the month pager from weekHeight to its laid-out height, and weekAnim runs
     * the reverse. Both stay null until initMonthWeekAnim runs in the post from initView, which
     * must happen before the rl_show branch of onViewClick starts either of them.
     */
    private ValueAnimator monthAnim;
    private ValueAnimator weekAnim;
    /**
     * The filter toggles work out their on/off state by comparing an icon's background with check
     * by reference. Both fields must therefore stay the single instances loaded in initView.
     */
    private Drawable check, no_check;


    /**
     * 只看我的
     */
    private boolean onlyMe;
    /**
     * 只看已约
     */
    private boolean onlyApponitment;
    /**
     * 只看在修
     */
    private boolean onlyWorkBase;
    /**
     * 是否显示大条目
     */
    private boolean isHomeBigItem;
    /**
     * 更换日期
     */
    private String inputDate;

    /**
     * Total number of open plus completed orders in the previous response. getHomeListWorkBase
     * subtracts it from the new total to get the count of added orders.
     */
    private int workNum;

    /**
     * Set when the filter dialog applies a choice, so that the next list response shows the
     * filtered total instead of the added count. It is cleared once that banner is shown.
     */
    private boolean isSelectHome;

    /**
     * Reused for every request: it is cleared and refilled each time, and only the filters that
     * are on are added, so a missing key means no filter.
     */
    private Map<String, Object> getMap = new HashMap<>();
    private BottomHomeDialog homeDialog;
    /**
     * Car brand chosen in the dialog. 0 means all brands and is left out of the query.
     */
    private int brandId;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        // Registering here ties the EventBus subscription to the moment the layout id is
        // requested. onDestroy undoes it, and modifyBtn4 receives events only in between.
        EventBus.getDefault().register(this);
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        check = ContextCompat.getDrawable(getActivity(), R.drawable.checked);
        no_check = ContextCompat.getDrawable(getActivity(), R.drawable.checked_false);
        mMonthView = cv_view.getMonthViewPager();
        mWeekPager = cv_view.getWeekViewPager();
        //设置当前日期
        tv_date.setText(cv_view.getCurYear() + getString(R.string.year) + cv_view.getCurMonth() + getString(R.string.month_notice));
        // Builds the zero-padded year-month-day string sent with requests. For example, month 3
        // and day 7 become 03 and 07.
        inputDate = cv_view.getCurYear() + "-" + (cv_view.getCurMonth() < 10 ? "0" + cv_view.getCurMonth() : cv_view.getCurMonth()) + "-" + (cv_view.getCurDay() < 10 ? "0" + cv_view.getCurDay() : cv_view.getCurDay());
        // Posted so that the month pager's layout height is known before the animators are built
        // from it. The bar above the week row is 30 dp and one week row is 40 dp.
        cv_view.post(() -> {
            weekBarHeight = ScreenUtils.dipToPx(30, getActivity());
            weekHeight = ScreenUtils.dipToPx(40, getActivity());
            initMonthWeekAnim(mMonthView.getLayoutParams().height);
            // Simulated tap on the calendar toggle, which goes through the rl_show branch of
            // onViewClick to put the calendar into its starting state.
            rl_show.performClick();
        });

        cv_view.setOnMonthChangeListener(this);
        cv_view.setOnCalendarSelectListener(this);
        //初始化时设置选择状态
        iv_check.setBackground(no_check);
        iv_after.setBackground(no_check);
        iv_work.setBackground(no_check);

        initRecyclver();
        requestHomeWork();
    }

    /**
     * @Description: 得到首页工单
     */
    public void requestHomeWork() {
        //处理刷新的问题
        Handler handler = new Handler();
        // Backstop for the pull-to-refresh spinner: 2 seconds after any request, including
        // requests not started by a swipe, a spinner that is still running is stopped.
        handler.postDelayed(() -> {
            if (sl_view != null && sl_view.isRefreshing()) {
                sl_view.setRefreshing(false);
            }
        }, 2000);
        // Nothing is sent before the presenter exists. When it does, the order list and the bottom
        // recent-work strip are reloaded together.
        if (mPresenter != null) {
            getMap.clear();
            if (onlyMe)
                getMap.put("onlyMe", onlyMe);
            if (onlyApponitment)
                getMap.put("onlyApponitment", onlyApponitment);
            if (onlyWorkBase)
                getMap.put("onlyWorkBase", onlyWorkBase);
            if (brandId != 0)
                getMap.put("carBrandId", brandId);

            mPresenter.requestHomeListWorkBase(getMap);
            mPresenter.requestLastWork();
        }
    }

    //构造周月收缩动画
    private void initMonthWeekAnim(final int orignalHeight) {
        monthAnim = ValueAnimator.ofFloat(weekHeight, orignalHeight);
        monthAnim.setDuration(300);
        // Frames that arrive after the activity is finishing, or after the views were unbound and
        // rl_top is null, are dropped.
        monthAnim.addUpdateListener(animation -> {
            if (getActivity() != null && getActivity().isFinishing()) {
                return;
            }
            if (rl_top == null)
                return;
            ViewGroup.LayoutParams layout = mMonthView.getLayoutParams();
            // The animated value is a boxed Float, so it is unboxed before being truncated to
            // whole pixels.
            layout.height = (int) (float) animation.getAnimatedValue();
            mMonthView.setLayoutParams(layout);
            // Converts the pager height into a fraction from 0 to 1 of the way from week height to
            // month height, and scales the top bar by it. For example, with an original height of
            // 240, a week height of 40, a value of 140 and a 90 px bar: progress 100 over range
            // 200 gives 0.5, so the bar becomes 45 px.
            int range = orignalHeight - weekHeight;
            float progress = (float) animation.getAnimatedValue() - weekHeight;
            float calculateFraction = progress * 100 / range;
            float fraction = calculateFraction * 0.01f;
            ViewGroup.LayoutParams params = rl_top.getLayoutParams();
            params.height = (int) (weekBarHeight * fraction);
            rl_top.setLayoutParams(params);
        });
        monthAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only once the expansion has finished does the fragment show just the month
                // pager.
                isHideShowWeek(false);
            }
        });

        weekAnim = ValueAnimator.ofFloat(orignalHeight, weekHeight);
        weekAnim.setDuration(300);
        // Resizes the week pager while the top bar shrinks by the reverse fraction: full height at
        // the start and zero at the end.
        weekAnim.addUpdateListener(animation -> {
            if (getActivity() != null && getActivity().isFinishing()) {
                return;
            }
            if (rl_top == null)
                return;
            ViewGroup.LayoutParams layout = mWeekPager.getLayoutParams();
            layout.height = (int) (float) animation.getAnimatedValue();
            mWeekPager.setLayoutParams(layout);
            int range = orignalHeight - weekHeight;
            float progress = orignalHeight - (float) animation.getAnimatedValue();
            float calculateFraction = progress * 100 / range;
            float fraction = calculateFraction * 0.01f;
            ViewGroup.LayoutParams params = rl_top.getLayoutParams();
            params.height = (int) (weekBarHeight * (1 - fraction));
            rl_top.setLayoutParams(params);
        });
        weekAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The month pager is hidden and the week pager shown only after the collapse has
                // finished.
                isHideShowWeek(true);
            }
        });
    }

    private void initRecyclver() {
        //刷新颜色
        sl_view.setColorSchemeColors(Color.parseColor("#0077ff"));
        // A swipe goes through refreshHome, so it plays the sound and reloads just like a
        // code-triggered refresh.
        sl_view.setOnRefreshListener(() -> {
            refreshHome();
        });
        // Row size choice saved under HOME_IS_BIG, defaulting to false. The toggle icon is picked
        // from it here and picked again the same way on each tap.
        isHomeBigItem = (boolean) SharedPreferencesHelper.getInstance().getData("HOME_IS_BIG", false);
        iv_change.setImageResource(isHomeBigItem ? R.mipmap.crm_small_item : R.mipmap.crm_big_item);

        rlv_main.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv_main.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));

        homeNewVpAdapter = new HomeNewVpAdapter(getActivity());
        rlv_main.setAdapter(homeNewVpAdapter);
        homeNewVpAdapter.changeBigItem(isHomeBigItem);
        homeNewVpAdapter.setiOnClickHomeWork(this);

        rlv_bottom.setLayoutManager(new LinearLayoutManager(getActivity()));
        bottomAdapter = new HomeBottomAdapter(getActivity());
        rlv_bottom.setAdapter(bottomAdapter);
        // The bottom adapter calls back into iOnClickRefresh.
        bottomAdapter.setiOnClickRefresh(this);
    }

    //下拉刷新
    public void refreshHome() {
        SoundPlayUtils.play(2);
        // The spinner is turned on explicitly so that refreshes started from code also show it.
        // requestHomeWork turns it off after 2 seconds.
        sl_view.setRefreshing(true);
        requestHomeWork();
    }

    @OnClick({R.id.rl_show, R.id.ll_check, R.id.iv_change, R.id.iv_left, R.id.iv_right, R.id.ll_after, R.id.ll_work, R.id.tv_all_type, R.id.tv_all_brand})
    public void onViewClick(View view) {
        // Every tap handled here plays sound 8 first.
        SoundPlayUtils.play(8);
        switch (view.getId()) {
            case R.id.rl_show:
                // A visible month pager means the calendar is expanded, so it collapses to the
                // week row. Otherwise the month pager is made visible before it grows, so the
                // growth can be seen. The arrow's rotation follows the state.
                if (mMonthView.getVisibility() == View.VISIBLE) {
                    weekAnim.start();
                    iv_icon.setRotation(0);
                } else {
                    mWeekPager.setVisibility(View.GONE);
                    mMonthView.setVisibility(View.VISIBLE);
                    monthAnim.start();
                    iv_icon.setRotation(-180);
                }
                break;
            case R.id.ll_check:
                // Each filter toggle flips its icon and its flag together and then reloads. The
                // state is read from the drawable's identity, not from the flag.
                if (iv_check.getBackground() == check) {
                    iv_check.setBackground(no_check);
                    onlyMe = false;
                } else {
                    iv_check.setBackground(check);
                    onlyMe = true;
                }
                requestHomeWork();
                break;
            case R.id.ll_after:
                if (iv_after.getBackground() == check) {
                    iv_after.setBackground(no_check);
                    onlyApponitment = false;
                } else {
                    iv_after.setBackground(check);
                    onlyApponitment = true;
                }
                requestHomeWork();
                break;
            case R.id.ll_work:
                if (iv_work.getBackground() == check) {
                    iv_work.setBackground(no_check);
                    onlyWorkBase = false;
                } else {
                    iv_work.setBackground(check);
                    onlyWorkBase = true;
                }
                requestHomeWork();
                break;
            case R.id.iv_change:
                // The adapter gets the new value before the field flips. The choice is then saved
                // so that initRecyclver restores it next time.
                if (homeNewVpAdapter != null)
                    homeNewVpAdapter.changeBigItem(!isHomeBigItem);
                isHomeBigItem = !isHomeBigItem;
                iv_change.setImageResource(isHomeBigItem ? R.mipmap.crm_small_item : R.mipmap.crm_big_item);
                SharedPreferencesHelper.getInstance().saveData("HOME_IS_BIG", isHomeBigItem);
                break;
            case R.id.iv_left:
                if (cv_view != null)
                    cv_view.scrollToPre();
                break;
            case R.id.iv_right:
                if (cv_view != null)
                    cv_view.scrollToNext();
                break;
            case R.id.tv_all_type:
            case R.id.tv_all_brand:
                // Both filter labels open the same dialog, created afresh on each tap. Brands are
                // requested so that getAllBrand can fill the dialog when they arrive.
                homeDialog = new BottomHomeDialog(getActivity());
                homeDialog.show();
                homeDialog.setDialogWindowAttr(-1);
                homeDialog.setiOnSelectHome(this);
                if (mPresenter != null)
                    mPresenter.requestAllBrand();
                break;
        }
    }

    /**
     * true shows only the week pager, and false shows only the month pager.
     */
    private void isHideShowWeek(boolean b) {
        mWeekPager.setVisibility(b ? View.VISIBLE : View.GONE);
        mMonthView.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onMonthChange(int year, int month) {
        tv_date.setText(year + getString(R.string.year) + month + getString(R.string.month_notice));
    }

    //​天数更改
    @Override
    public String giveInputDate() {
        // Contract method that returns the selected date string. It starts as today from initView
        // and is replaced on each calendar selection.
        return inputDate;
    }

    @Override
    public void getHomeListWorkBase(HomeListWorkBean bean) {
        // Merges appointments into the open list and arrived appointments into the completed list.
        // A null work list is replaced with an empty one so the appointment items can still be
        // added.
        List<HomeListWorkBean.ResultWorkBaseCompleteBean> resultWorkBase = bean.getResultWorkBase();
        if (resultWorkBase == null)
            resultWorkBase = new ArrayList<>();
        resultWorkBase.addAll(bean.getResultAppointmentClue());
        List<HomeListWorkBean.ResultWorkBaseCompleteBean> resultWorkBaseComplete = bean.getResultWorkBaseComplete();
        if (resultWorkBaseComplete == null)
            resultWorkBaseComplete = new ArrayList<>();
        resultWorkBaseComplete.addAll(bean.getResultAppointmentClueArrive());


        // Difference from the previous total. For example, 5 orders before and 8 now gives 3.
        int newWork = (resultWorkBase.size() + resultWorkBaseComplete.size()) - workNum;

        // && binds before ||. The banner shows when MainActivity's getVHomePoint returns 0 and
        // orders were added, or always after a dialog filter. After a filter it shows the filtered
        // total, or the no-orders text when that total is 0; otherwise it shows the added count.
        if (((MainActivity) getActivity()).getVHomePoint() == 0 && newWork > 0 || isSelectHome) {
            tv_new.setText(isSelectHome ? (workNum + newWork == 0 ? getString(R.string.home_no_select_work) : String.format(getString(R.string.home_select_work), newWork + workNum)) : String.format(getString(R.string.home_add_work), newWork));
            isSelectHome = false;
            // The banner slides in after 500 ms and, after another 1 s, fades out over 300 ms. It
            // is then reset to invisible, 30 dp up, ready for the next time.
            tv_new.animate().translationY(0).alpha(1.0f)
                    .setStartDelay(500)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // The views may already be unbound when these delayed callbacks fire,
                            // so each step checks tv_new first.
                            if (tv_new == null)
                                return;
                            tv_new.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (tv_new == null)
                                return;
                            tv_new.animate().alpha(0.0f)
                                    .setStartDelay(1000)
                                    .setDuration(300)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            if (tv_new == null)
                                                return;
                                            tv_new.setVisibility(View.INVISIBLE);
                                            tv_new.setTranslationY(-ScreenUtils.dipToPx(30, getActivity()));
                                        }
                                    }).start();
                        }
                    }).start();
        }

        // Kept for the next response's comparison, after the banner has used the old value.
        workNum = resultWorkBase.size() + resultWorkBaseComplete.size();
        if (homeNewVpAdapter != null) {
            homeNewVpAdapter.changeWorkBase(resultWorkBase, resultWorkBaseComplete);
        }
        ((MainActivity) getActivity()).changeVHomePoint(false);
    }

    @Override
    public void getLastWork(List<BottomShowBean> list) {
        // A non-null list slides the strip into view and fills it, even when the list is empty. A
        // null list hides the strip.
        if (list != null) {
            initWorkBottom();
            if (bottomAdapter != null)
                bottomAdapter.changeBottomList(list);
        }else
            rlv_bottom.setVisibility(View.GONE);
    }

    @Override
    public void getAllBrand(List<MapCarBrandBean> list) {
        // Does nothing unless a filter label has opened the dialog. The current label texts are
        // passed along with the brands.
        if (homeDialog != null)
            homeDialog.changeData(tv_all_type.getText().toString(),list,tv_all_brand.getText().toString());
    }

    @Override
    public void showDialogNum(int num) {
        if (homeDialog != null)
            homeDialog.showHomeNums(num);
    }

    private void initWorkBottom() {
        rlv_bottom.setTranslationX(0);
        // Clears any horizontal offset, then slides the strip up from 100 dp below into place over
        // 500 ms. It becomes visible as the slide starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rlv_bottom, "translationY", ScreenUtils.dipToPx(100, getActivity()), 0);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                rlv_bottom.setVisibility(View.VISIBLE);
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        SoundPlayUtils.play(8);
        // Same zero-padded format as in initView, followed by a reload for the chosen day.
        inputDate = calendar.getYear() + "-" + (calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth()) + "-" + (calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay());
        requestHomeWork();
    }

    @Override
    public void iOnClickWorkGetCar(int id) {
        SoundPlayUtils.play(8);
        // GroundPushActivity opens the web page given by path, here with the order id in the query
        // string.
        Intent intent = new Intent(getActivity(), GroundPushActivity.class);
        intent.putExtra("isDark", true);
        intent.putExtra("path", "receive/receive-detail.html?id=" + id);
        startActivity(intent);
    }

    @Override
    public void iOnClickWork(int id ,String status) {
        SoundPlayUtils.play(8);
        // A DETECTION status opens MainNewTainActivity and any other status opens
        // MainNewSiveTainActivity, both with the order id.
        if ("DETECTION".equals(status)) {
            Intent intent = new Intent(getActivity(), MainNewTainActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }else {
            Intent intent = new Intent(getActivity(), MainNewSiveTainActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }

    }

    @Override
    public void iOnClickWorkFinish(int id , String status,String url,int id2,String workBase) {
        SoundPlayUtils.play(8);
        // A DETECTION order opens a report preview with id as workBaseId and workBase as carNum.
        // Other orders open a detail page with id, url as name and id2 as userId.
        if ("DETECTION".equals(status)) {
            Intent intent = new Intent(getActivity(), GroundPushActivity.class);
            intent.putExtra("isDark", true);
            intent.putExtra("path", "report/report-index.html?workBaseId=" + id + "&carNum=" + workBase  + "&type=preview");
            startActivity(intent);

        }else {
            Intent intent = new Intent(getActivity(), GroundPushActivity.class);
            intent.putExtra("isDark", true);
            intent.putExtra("path", "construction/detail/detail.html?id=" + id  + "&name=" + url  + "&userId=" + id2);

            startActivity(intent);
        }
    }

    @Override
    public void iOnClickAppoint(int id) {
        SoundPlayUtils.play(8);
        Intent intent = new Intent(getActivity(), GroundPushActivity.class);
        intent.putExtra("isDark", true);
        intent.putExtra("path", "appointment/appointment-detail.html?id=" + id);
        startActivity(intent);
    }

    @Override
    public void iOnClickUser(int id) {
        SoundPlayUtils.play(8);
        // An id of 0 means there is no linked customer, so the user_relate_phone message is shown
        // and nothing opens.
        if (id == 0) {
            ToastUtils.showMessage(getString(R.string.user_relate_phone));
            return;
        }
        Intent intent = new Intent(getActivity(), GroundPushActivity.class);
        intent.putExtra("isDark", true);
        intent.putExtra("path", "crm/customer/customer-detail.html?carOwnerUserId="+id);
        startActivity(intent);
    }

    @Override
    public void iOnClickCar(int id) {
        SoundPlayUtils.play(8);
        // Same rule for vehicles: an id of 0 shows the message instead of opening the page.
        if (id == 0) {
            ToastUtils.showMessage(getString(R.string.user_relate_phone));
            return;
        }
        Intent intent = new Intent(getActivity(), GroundPushActivity.class);
        intent.putExtra("isDark", true);
        intent.putExtra("path", "crm/vehicle/vehicle-detail.html?carId="+id);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Removes the subscription made in getLayoutId, stops the bottom adapter's timers, and
        // cancels both calendar animators so their listeners stop resizing views.
        EventBus.getDefault().unregister(this);
        if (bottomAdapter != null)
            bottomAdapter.cancelAllTimers();
        if (weekAnim != null)
            weekAnim.cancel();
        if (monthAnim != null)
            monthAnim.cancel();
        if (tv_new != null &&tv_new.getAnimation() != null)
            tv_new.getAnimation().cancel();
        super.onDestroy();
    }

    /**
     * @param action
     * @Description: 状态更改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyBtn4(String action) {
        // Runs on the main thread for String events. Only the cancel, start and finish order
        // strings reload the list; any other string is ignored.
        switch (action) {
            case "UPDATE_CANCEL_ORDER"://订单取消
            case "UPDATE_START_ORDER"://订单开始
            case "UPDATE_FINISH_ORDER"://订单结束
                requestHomeWork();
                break;
        }
    }


    @Override
    public void iOnSelectHome(int isSelectWork, int brand, String brandOut) {
        // isSelectWork 1 shows only orders in work, 2 shows only appointments, and any other value
        // shows all. onlyMe is left as it is.
        onlyApponitment = isSelectWork == 2;
        onlyWorkBase = isSelectWork == 1;
        brandId = brand;
        // Must be set before the reload so that the response shows the filtered-total banner.
        isSelectHome = true;
        requestHomeWork();

        if (onlyApponitment) {
            tv_all_type.setTextColor(Color.parseColor("#0077ff"));
            tv_all_type.setText(getString(R.string.appoint_work));
            setDrawableRight(tv_all_type, R.mipmap.crm_blue_down);
        } else if (onlyWorkBase) {
            tv_all_type.setTextColor(Color.parseColor("#0077ff"));
            tv_all_type.setText(getString(R.string.job_work));
            setDrawableRight(tv_all_type, R.mipmap.crm_blue_down);
        } else {
            tv_all_type.setTextColor(Color.parseColor("#333333"));
            tv_all_type.setText(getString(R.string.home_all_type));
            setDrawableRight(tv_all_type, R.mipmap.crm_down);
        }

        // An empty brandOut means all brands and gets the default label with grey text and a grey
        // arrow. Otherwise the brand name is shown in blue.
        tv_all_brand.setText(!StringUtils.isEmpty(brandOut) ? brandOut : getString(R.string.all_brand));
        tv_all_brand.setTextColor(Color.parseColor(!StringUtils.isEmpty(brandOut) ? "#0077ff" : "#333333"));
        setDrawableRight(tv_all_brand, !StringUtils.isEmpty(brandOut) ? R.mipmap.crm_blue_down : R.mipmap.crm_down);
    }

    private void setDrawableRight(TextView view, int id) {
        Drawable drawable = getResources().getDrawable(id);
        // Bounds are needed because setCompoundDrawables, unlike its WithIntrinsicBounds variant,
        // draws the drawable at its current bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void iOnSelectReset() {
        // Clears the dialog's filters, reloads and restores the default labels. onlyMe and
        // isSelectHome are not changed.
        onlyApponitment = false;
        onlyWorkBase = false;
        brandId = 0;
        requestHomeWork();

        tv_all_type.setTextColor(Color.parseColor("#333333"));
        tv_all_type.setText(getString(R.string.home_all_type));
        setDrawableRight(tv_all_type, R.mipmap.crm_down);
        tv_all_brand.setText(getString(R.string.all_brand));
        tv_all_brand.setTextColor(Color.parseColor("#333333"));
        setDrawableRight(tv_all_brand, R.mipmap.crm_down);

    }

    @Override
    public void iOnSelectNo(int type, int brand) {
        // Builds a separate map from the dialog's pending choice and sends it with
        // requestHomeListWorkBaseDialog, leaving the fragment's own filters and getMap untouched.
        // type uses the same 1/2 coding as iOnSelectHome.
        if (mPresenter != null) {
            HashMap<String, Object> map = new HashMap<>();
            if (type == 1)
                map.put("onlyWorkBase", true);
            else if (type == 2)
                map.put("onlyApponitment", true);
            if (brand != 0)
                map.put("carBrandId",brand);
            mPresenter.requestHomeListWorkBaseDialog(map);
        }
    }

    @Override
    public void iOnClickRefresh() {
        // Resets the dialog filters, which also reloads the list, and asks again for the bottom
        // strip.
        if (mPresenter != null) {
            iOnSelectReset();
            mPresenter.requestLastWork();
        }
    }
}
