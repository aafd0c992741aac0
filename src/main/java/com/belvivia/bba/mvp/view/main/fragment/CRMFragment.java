/*
 * Hosts a two-page customer-management screen, a vehicle list on page 0 and a user list on page 1,
 * with one shared toolbar of filter, sort and layout controls. Each toolbar click checks
 * currentIndex and forwards the choice to the matching CrmVpFragment page, keeping per-page sort
 * and layout flags so the toolbar can be redrawn whenever the tab changes. The vehicle filter runs
 * through a bottom dialog: the presenter is asked for brands, styles, mileage and age ranges, and
 * each presenter callback passes its list to the dialog with the selection stored here. The pages
 * report counts back through IOnCrmVpDataInter, which relabel the tabs and animate a banner
 * showing how many items are new or selected.
 */
package com.belvivia.bba.mvp.view.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseFragment;
import com.belvivia.bba.bean.main.CarBrandBean;
import com.belvivia.bba.bean.main.MapCarBrandBean;
import com.belvivia.bba.mvp.contract.main.CrmContract;
import com.belvivia.bba.mvp.presenter.main.CrmPresenter;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.mvp.view.search.HomeSearchActivity;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ViewPagerScroller;
import com.belvivia.bba.widget.BottomCrmDialog;
import com.belvivia.bba.widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @desc  :   CRM主页
 * </pre>
 */
public class CRMFragment extends BaseFragment<CrmPresenter> implements CrmContract.View, TabLayout.BaseOnTabSelectedListener, CrmVpFragment.IOnCrmVpDataInter {

    @BindView(R.id.tb_bar)
    TabLayout tb_bar;
    @BindView(R.id.vp_view)
    CustomViewPager vp_view;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.rl_screening)
    RelativeLayout rl_screening;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_talk_time)
    TextView tv_talk_time;
    @BindView(R.id.tv_store_time)
    TextView tv_store_time;
    @BindView(R.id.iv_change)
    ImageView iv_change;
    @BindView(R.id.v_screening)
    View v_screening;
    @BindView(R.id.tv_find)
    TextView tv_find;
    @BindView(R.id.tv_new)
    TextView tv_new;

    /**
     * One page fragment per tab, indexed like tabs: 0 is vehicles and 1 is users. Every toolbar
     * action addresses a page by that fixed index.
     */
    private List<CrmVpFragment> vpFragments = new ArrayList<>();
    private String[] tabs; //tab title
    /**
     * Last total reported for each page by showUserItemSum. showSearchNum subtracts it from a
     * fresh total to work out how many items were added.
     */
    private int[] tabsNum = new int[2];
    private boolean isStarUser;//显示重点客户
    private boolean isUserCommunicateTime;//沟通时间排序
    private boolean isUserStoreTime;//入库时间排序：降序/升序
    private boolean isCarStoreTime;//入库时间排序：降序/升序
    /**
     * True when the user page's most recent sort came from communicate time, false when it came
     * from store time. setSelectTab uses it to pick which store-time styling to restore.
     */
    private boolean isUserCommunicateTimeState = false;
    private boolean isUserBigItem;
    private boolean isCarBigItem;
    private BottomCrmDialog bottomCrmDialog;
    /**
     * Brand name picked in the filter dialog, shown on tv_brand for the vehicle tab only while
     * isCarBrandStyle is also true.
     */
    private String isCarBrand = "";
    private int brandID=0,modeID=0;
    private String modeName="";
    /**
     * Mileage and age selections returned by the dialog, kept so the next dialog gets them again
     * with the presenter's range lists.
     */
    private List<String> carMileRangeList = new ArrayList<>();
    private List<String> carAgeRangeList = new ArrayList<>();
    private boolean isCarBrandStyle = false;
    private boolean isSelectScreen = false;
    /**
     * Most recent banner animators from showSearchNum. Each call replaces both fields, so
     * onDestroy can cancel only the latest pair.
     */
    private ObjectAnimator showSet,hideSet;

    public static CRMFragment newInstance() {
        CRMFragment fragment = new CRMFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crm;
    }

    @Override
    protected void initView(View view) {
        // Both preference keys are reset to empty strings each time the view is built.
        initVp();
        SharedPreferencesHelper.getInstance().saveData("orderBy","");
        SharedPreferencesHelper.getInstance().saveData("MAINTAINLIST","");
    }

    /**
     * 初始化viewpager
     */
    private boolean isBind;
    /**
     * Builds the two pages and binds them to the tab bar. setSelectTab must run at the end to set
     * currentIndex and the toolbar, because the listener is added after the first tab is already
     * selected.
     */
    private void initVp() {
        // Starts with the "all brands" text, but isCarBrandStyle is false, so setSelectTab still
        // shows the default label until a filter is applied.
        isCarBrand = getString(R.string.all_brand);
        // Page switches animate over 600 ms through the custom scroller, and swiping is turned off
        // with setScanScroll(false), leaving tab taps to change pages.
        ViewPagerScroller scroller = new ViewPagerScroller(getActivity());
        scroller.setScrollDuration(600);
        scroller.initViewPagerScroll(vp_view);
        vp_view.setScanScroll(false);
        tabs = new String[2];
        tabs[1] = getString(R.string.user_title);
        tabs[0] = getString(R.string.car_title);
        tabsNum[0] = 0;tabsNum[1] = 1;
        for (int i = 0; i < tabs.length; i++) {
            tb_bar.addTab(tb_bar.newTab().setText(tabs[i]));
            // The page index passed here is the same index used later by vpFragments.get(0) and
            // get(1), so the order of the loop must match tabs.
            vpFragments.add(CrmVpFragment.newIntstance(i, false));
            vpFragments.get(i).setiOnSelectHome(this);
        }
        vp_view.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return vpFragments.get(position);
            }

            @Override
            public int getCount() {
                return vpFragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from the tabs array, so changeTabContent's edits to that array stay
                // the same as what the adapter reports.
                return tabs[position];
            }
        });

        // setupWithViewPager rebuilds the tabs from getPageTitle and replaces the ones added in
        // the loop. The false flag stops them from being rebuilt again when the adapter changes.
        tb_bar.setupWithViewPager(vp_view, false);
        tb_bar.addOnTabSelectedListener(this);
        setSelectTab(tb_bar.getTabAt(0));
        isBind = true;
    }

    /** 更新tab标题中的数量 */
    public void changeTabContent(int i,int total) {
        // Count callbacks can arrive before initVp has built tabs and attached the pager, so they
        // are dropped until then.
        if (!isBind) {
            return;
        }
        // Appends the count to the base title. For example, user page total 12 becomes the user
        // title + "·12". The text still contains the user title, which setSelectTab relies on to
        // tell the tabs apart.
        tabs[i] = getString(i == 0 ? R.string.car_title:R.string.user_title) + "·" + total;
        tb_bar.getTabAt(i).setText(tabs[i]);
    }

    @OnClick({R.id.tv_search,R.id.tv_brand,R.id.tv_talk_time,R.id.tv_store_time,R.id.iv_change,R.id.tv_find})
    public void OnViewClick(View view){
        switch (view.getId()){
            case R.id.tv_search:
                // Only on Lollipop and later is the current tab index sent as "type" and tv_search
                // used as the shared element named "search". Older versions start the search
                // screen with no extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = new Intent(getActivity(), HomeSearchActivity.class);
                    intent.putExtra("type", currentIndex);
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), tv_search, "search").toBundle());
                } else {
                    startActivity(new Intent(getActivity(), HomeSearchActivity.class));
                }
                break;
            case R.id.tv_brand://品牌
                Log.e("SSSS","点击星标："+currentIndex+"::"+isStarUser);
                // The star filter exists only for the user page. Color and flag flip together so
                // setSelectTab can restore the same look after a tab switch.
                if(currentIndex==1){//用户
                    if (isStarUser) {//取消星标
                        tv_brand.setTextColor(Color.parseColor("#333333"));
                        vpFragments.get(1).changeStar(false);
                        isStarUser = false;
                    } else {//只看星标
                        tv_brand.setTextColor(Color.parseColor("#0077ff"));
                        vpFragments.get(1).changeStar(true);
                        isStarUser = true;
                    }
                }else {
                    getBottomCrmDialog();//显示筛选
                }
                break;
            case R.id.tv_talk_time://沟通时间
                isUserCommunicateTimeState = true;
                if(currentIndex==1){//用户
                    tv_talk_time.setTextColor(Color.parseColor("#0077ff"));
                    tv_store_time.setTextColor(Color.parseColor("#333333"));
                    setDrawableRight(tv_store_time,R.mipmap.crm_down);
                    // The flag starts false, so the first click sends code 4 with the up arrow and
                    // sets it true, and the next click sends 3 with the down arrow.
                    if (isUserCommunicateTime) {//倒序
                        setDrawableRight(tv_talk_time,R.mipmap.crm_time_down);
                        vpFragments.get(1).changeUserStoreDate(3);
                        isUserCommunicateTime = false;
                    } else {//升序
                        setDrawableRight(tv_talk_time,R.mipmap.crm_time_up);
                        vpFragments.get(1).changeUserStoreDate(4);
                        isUserCommunicateTime = true;
                    }
                }
                break;
            case R.id.tv_store_time://入库时间
                // Store-time sort keeps separate flags per page. On users the first click sends 1
                // (up arrow) and the next sends 2 (down arrow); the vehicle branch does the same
                // with isCarStoreTime on page 0.
                if(currentIndex==1){//用户
                    // Clearing this makes a later tab switch redraw store time as the active sort.
                    // The talk-time arrow is reset here as well.
                    isUserCommunicateTimeState = false;
                    tv_store_time.setTextColor(Color.parseColor("#0077ff"));
                    tv_talk_time.setTextColor(Color.parseColor("#333333"));
                    setDrawableRight(tv_talk_time,R.mipmap.crm_down);
                    if (isUserStoreTime) {//倒序
                        setDrawableRight(tv_store_time,R.mipmap.crm_time_down);
                        vpFragments.get(1).changeUserStoreDate(2);
                        isUserStoreTime = false;
                    } else {//升序
                        setDrawableRight(tv_store_time,R.mipmap.crm_time_up);
                        vpFragments.get(1).changeUserStoreDate(1);
                        isUserStoreTime = true;
                    }
                }else {
                    if(isCarStoreTime){//倒序
                        setDrawableRight(tv_store_time,R.mipmap.crm_time_down);
                        vpFragments.get(0).changeUserStoreDate(2);
                        isCarStoreTime = false;
                    }else {//升序
                        setDrawableRight(tv_store_time,R.mipmap.crm_time_up);
                        vpFragments.get(0).changeUserStoreDate(1);
                        isCarStoreTime = true;
                    }
                }
                break;
            case R.id.iv_change://切换列表样式
                if(currentIndex==1){//用户
                    // The page gets the flag's value before the flip, and the icon shows the
                    // layout a second click would switch to. From false, the page gets false, the
                    // icon becomes crm_small_item and the flag becomes true.
                    if(isUserBigItem){//显示大样式
                        iv_change.setImageResource(R.mipmap.crm_big_item);
                        vpFragments.get(1).userAdapterStyle(isUserBigItem);
                    }else {//显示小样式
                        iv_change.setImageResource(R.mipmap.crm_small_item);
                        vpFragments.get(1).userAdapterStyle(isUserBigItem);
                    }
                    isUserBigItem = !isUserBigItem;
                }else {
                    if(isCarBigItem){//显示大样式
                        iv_change.setImageResource(R.mipmap.crm_big_item);
                        vpFragments.get(0).carAdapterStyle(isCarBigItem);
                    }else {//显示小样式
                        iv_change.setImageResource(R.mipmap.crm_small_item);
                        vpFragments.get(0).carAdapterStyle(isCarBigItem);
                    }
                    isCarBigItem = !isCarBigItem;
                }
                break;
            case R.id.tv_find:
                getBottomCrmDialog();//显示筛选
                break;
        }
    }

    @Override
    protected CrmPresenter createPresenter() {
        return new CrmPresenter();
    }

    /**
     * 设置右侧drawable
     */
    private void setDrawableRight(TextView view, int res){
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // minimum width and height first. The other three sides are set to null, which removes any
        // left, top or bottom drawable.
        Drawable drawableLeft = getResources().getDrawable(res);
        //setBounds() 的四个参数为 left, top, right, bottom
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawableLeft, null); //设置右图标
    }

    @Override
    public void getAllBrand(final List<MapCarBrandBean> mapCarBrandBeans) {
       // These four callbacks answer the requests sent from getBottomCrmDialog. Each is dropped if
       // no dialog has been created yet, and each passes the stored selection on with the new
       // list.
       if (bottomCrmDialog!=null){
           bottomCrmDialog.changeData(mapCarBrandBeans,tv_brand.getText().toString());
       }
    }

    @Override
    public void getShowCarStyle(final List<MapCarBrandBean> mapCarBrandBeans) {
        if (bottomCrmDialog!=null){
           bottomCrmDialog.getShowCarStyleData(mapCarBrandBeans,modeName);
        }
    }

    @Override
    public void getshowCarMileRange(List<CarBrandBean> carMileRange) {
        if (bottomCrmDialog!=null){
            bottomCrmDialog.getshowCarMileRange(carMileRange,carMileRangeList);
        }
    }

    @Override
    public void getShowCarAgeRange(List<CarBrandBean> carAgeRange) {
        if (bottomCrmDialog!=null){
            bottomCrmDialog.getShowCarAgeRange(carAgeRange,carAgeRangeList);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setSelectTab(tab);
    }

    private int currentIndex = 1;
    /**
     * Applies the selected style to the tab, sets currentIndex from the tab text, then redraws the
     * shared toolbar from that page's stored flags so the controls match the page shown.
     */
    private void setSelectTab(TabLayout.Tab tab){
        // A tab gets its custom layout the first time it is styled. Both this method and
        // onTabUnselected create it, so either may run first.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_text_layout);
        }
        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
        textView.setTextAppearance(getActivity(), R.style.TabLayoutTextSelected);
        // A tab counts as the user tab if its text contains the user title, count suffix included.
        // Any other tab is treated as vehicles.
        if(tab.getText().toString().contains(getString(R.string.user_title))){//用户
            currentIndex = 1;
        }else {
            currentIndex = 0;
        }
        if(currentIndex==1){//用户
            tv_brand.setText(getString(R.string.star_user));
            tv_brand.setCompoundDrawables(null,null,null,null);
            tv_talk_time.setVisibility(View.VISIBLE);
            rl_screening.setVisibility(View.INVISIBLE);
            if(isUserCommunicateTimeState){//沟通时间被选中
                setDrawableRight(tv_store_time,R.mipmap.crm_down);
                tv_store_time.setTextColor(Color.parseColor("#333333"));
            }else {//入库时间被选中
                tv_store_time.setTextColor(Color.parseColor("#0077ff"));
                if(isUserStoreTime){//升序
                    setDrawableRight(tv_store_time,R.mipmap.crm_time_up);
                }else {
                    setDrawableRight(tv_store_time,R.mipmap.crm_time_down);
                }
            }
            if(isStarUser){
                tv_brand.setTextColor(Color.parseColor("#0077ff"));
            }else {
                tv_brand.setTextColor(Color.parseColor("#333333"));
            }
            if(isUserBigItem){
                iv_change.setImageResource(R.mipmap.crm_small_item);
            }else {
                iv_change.setImageResource(R.mipmap.crm_big_item);
            }
        }else {
            // Vehicle tab: talk time is hidden and the screening area shown. Store time is always
            // drawn as the active sort here, since it is the only vehicle sort.
            tv_brand.setText(isCarBrand);
            tv_talk_time.setVisibility(View.INVISIBLE);
            tv_store_time.setTextColor(Color.parseColor("#0077ff"));
            rl_screening.setVisibility(View.VISIBLE);
            if (isCarBrandStyle && !TextUtils.isEmpty(isCarBrand)){
                setDrawableRight(tv_brand,R.mipmap.crm_blue_down);
                tv_brand.setTextColor(Color.parseColor("#0077ff"));
            }else {
                // With no active brand or style filter, or no brand chosen, the label is forced
                // back to "all brands".
                tv_brand.setText(getString(R.string.all_brand));
                setDrawableRight(tv_brand,R.mipmap.crm_down);
                tv_brand.setTextColor(Color.parseColor("#333333"));
            }
            if(isCarStoreTime){
                setDrawableRight(tv_store_time,R.mipmap.crm_time_up);
            }else {
                setDrawableRight(tv_store_time,R.mipmap.crm_time_down);
            }
            if(isCarBigItem){
                iv_change.setImageResource(R.mipmap.crm_small_item);
            }else {
                iv_change.setImageResource(R.mipmap.crm_big_item);
            }
        }
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_text_layout);
        }
        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
        // Only the text style changes on unselect. The toolbar is redrawn by the onTabSelected
        // call that follows.
        textView.setTextAppearance(getActivity(), R.style.TabLayoutTextUnSelected);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onDestroy() {
        // Stops any running banner animation before teardown, whose end listeners would otherwise
        // touch tv_new and getActivity after destruction.
        if (showSet!=null){
            showSet.cancel();
        }
        if (hideSet!=null){
            hideSet.cancel();
        }
        if (bottomCrmDialog != null && bottomCrmDialog.isShowing()){
            bottomCrmDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 筛选
     */
    private void getBottomCrmDialog(){
        bottomCrmDialog = new BottomCrmDialog(getActivity());
        if (bottomCrmDialog != null && bottomCrmDialog.isShowing()){
            return;
        }
        bottomCrmDialog.show();
        bottomCrmDialog.setDialogWindowAttr(-1);
        bottomCrmDialog.setiOnSelectHome(new BottomCrmDialog.IOnSelectHome() {
            @Override
            public void iOnSelectHome(int type, int brandId, String brandName, int modeId, String modeName, List<String> carMileRange, List<String> carAgeRange) {
                // Stores the chosen values before updating the label, so a later tab switch and
                // the next dialog start from this selection. An empty brand name resets the label
                // to "all brands" in grey with the plain arrow.
                isCarBrand = TextUtils.isEmpty(brandName) ? "" : brandName;
                brandID = brandId;
                CRMFragment.this.modeName = TextUtils.isEmpty(modeName) ? "" : modeName;
                carMileRangeList = carMileRange;
                carAgeRangeList = carAgeRange;
                tv_brand.setText(!StringUtils.isEmpty(brandName) ? brandName : getString(R.string.all_brand));
                tv_brand.setTextColor(Color.parseColor(!StringUtils.isEmpty(brandName) ? "#0077ff" : "#333333"));
                setDrawableRight(tv_brand, !StringUtils.isEmpty(brandName) ? R.mipmap.crm_blue_down : R.mipmap.crm_down);
                // A positive type marks the filter active. That flag also decides whether
                // setSelectTab keeps the brand label or resets it.
                if (type > 0) {
                    isCarBrandStyle = true;
                    v_screening.setVisibility(View.VISIBLE);
                    tv_find.setTextColor(Color.parseColor("#0077ff"));
                    setDrawableRight(tv_find, R.mipmap.crm_find_down);
                }else {
                    isCarBrandStyle = false;
                    v_screening.setVisibility(View.INVISIBLE);
                    tv_find.setTextColor(Color.parseColor("#333333"));
                    setDrawableRight(tv_find, R.mipmap.crm_find_up);
                }
                isSelectScreen = true;
                // The filter is sent to the vehicle page with the stored brand id, the mode id
                // from the callback and the stored range lists.
                vpFragments.get(0).changeCarNameStyle(CRMFragment.this.brandID, modeId, CRMFragment.this.carMileRangeList, CRMFragment.this.carAgeRangeList, isSelectScreen);
            }

            @Override
            public void iOnSelectReset() {//重置
                // Reset only clears the active flag. The stored brand and ranges remain until the
                // next selection, but setSelectTab shows "all brands" from now on.
                isCarBrandStyle = false;
            }

            @Override
            public void showmodelAdapter(int position, String brandId) {
                if (mPresenter != null) {
                    // Styles are requested by the list position the dialog reports. The brandId
                    // string is not used.
                    mPresenter.showCarStyle(position);
                }
            }
        });
        if (mPresenter != null) {
            mPresenter.showCarBrand();
        }
        if (mPresenter != null) {
            // Initial style request uses the last brandID from a filter selection, which is 0
            // before any selection.
            mPresenter.showCarStyle(brandID);
        }
        if (mPresenter != null) {
            mPresenter.showCarMileRange();
        }
        if (mPresenter != null) {
            mPresenter.showCarAgeRange();
        }
    }

    @Override
    public void showUserItemSum(int position,int total) {
        // Stores the total before relabelling. showSearchNum's "added" figure is worked out
        // against this value.
        tabsNum[position] = total;
        changeTabContent(position, total);
    }

    @Override
    public void showSearchNum(int position,int num,int sum) {
        if(position==0){//车辆数量高亮显示
            // When MainActivity's dot value is 0 and sum is positive, the banner shows the gain
            // over the last stored total. For example, sum 45 with tabsNum[0] 40 shows 5 added.
            // Otherwise it shows num as a selection count, or the "none selected" text when num is
            // 0.
            if (((MainActivity)getActivity()).getVCarPoint()==0&&sum>0){
                tv_new.setText(String.format(getString(R.string.crm_add_car), sum - tabsNum[0]));
            }else {
                tv_new.setText(num==0?getString(R.string.home_no_select_work):String.format(getString(R.string.home_select_work),num));
            }
            ((MainActivity)getActivity()).changeVCarPointHide();
        }else {//用户数量高亮显示
            if (((MainActivity)getActivity()).getVCarPoint1()==0&&sum>0){
                tv_new.setText(String.format(getString(R.string.crm_add_user), sum - tabsNum[1]));
                ((MainActivity)getActivity()).changeVCarPointHide1();
            }else {
                tv_new.setText(num==0?getString(R.string.home_no_select_work):String.format(getString(R.string.home_select_work),num));
                ((MainActivity)getActivity()).changeVCarPointHide1();
            }
        }
        //渐显下移动画
        PropertyValuesHolder alpha1 = PropertyValuesHolder.ofFloat("alpha", 0, 1f);
        // Slides from the current offset to 0. After the hide animation ends, that offset is -30
        // dp, so each later banner drops in from above.
        PropertyValuesHolder translateX = PropertyValuesHolder.ofFloat("translationY", tv_new.getTranslationY(),0);
        showSet = ObjectAnimator.ofPropertyValuesHolder(tv_new, alpha1, translateX);
        // Show waits 500 ms, then runs 500 ms. Hide starts from showSet's end listener, waits
        // another 500 ms and fades over 300 ms, so one banner cycle lasts about 1.8 s.
        showSet.setStartDelay(500);
        showSet.setDuration(500);

        PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("alpha", 1f, 0);
        hideSet = ObjectAnimator.ofPropertyValuesHolder(tv_new, alpha2);
        hideSet.setStartDelay(500);
        hideSet.setDuration(300);

        hideSet.addListener(new AnimatorListenerAdapter() {//隐藏View
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding, then moving the view up, sets the starting point for the next show
                // animation. The view is made visible again in showSet's onAnimationStart.
                tv_new.setVisibility(View.INVISIBLE);
                tv_new.setTranslationY(-ScreenUtils.dipToPx(30,getActivity()));
            }
        });

        showSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideSet.start();//开始第二个动画，透明
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tv_new.setVisibility(View.VISIBLE);
            }
        });
        showSet.start();
    }

    @Override
    public void showHomeSearchNum(int position,int sum) {

    }
}
