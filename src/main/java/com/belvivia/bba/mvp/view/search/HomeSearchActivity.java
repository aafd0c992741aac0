/*
 * Search screen with two modes chosen by the "type" intent extra: 1 searches users and any other
 * value searches cars. initView reads the mode, sets up the suggestion and history chip lists,
 * attaches a CrmVpFragment that shows results, asks the presenter for suggestions and focuses the
 * input. Every search path (the keyboard search action, a suggestion tap, a history tap) runs
 * searchData, which stores the term in a five-item history per mobile number and swaps the
 * suggestion panel for the result layout; the keyword then goes to the fragment. Sort, layout and
 * filter headers flip per-mode flags and forward the choice to the fragment, while the car filter
 * dialog is filled through presenter callbacks. Clearing the text brings the suggestion panel
 * back.
 */
package com.belvivia.bba.mvp.view.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.main.CarBrandBean;
import com.belvivia.bba.bean.main.MapCarBrandBean;
import com.belvivia.bba.bean.search.SaveSearchBean;
import com.belvivia.bba.bean.search.SearchCarBean;
import com.belvivia.bba.mvp.contract.search.HomeSearchContract;
import com.belvivia.bba.mvp.presenter.search.HomeSearchPresenter;
import com.belvivia.bba.mvp.view.main.fragment.CrmVpFragment;
import com.belvivia.bba.mvp.view.search.adapter.HomeSearchAdapter;
import com.belvivia.bba.utils.DaoSessionUtils;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.BottomCrmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/*
 * 首页搜索
 * */
public class HomeSearchActivity extends BaseActivity<HomeSearchPresenter> implements HomeSearchContract.View, TextWatcher,
        HomeSearchAdapter.ItemClickListener, TextView.OnEditorActionListener, HomeSearchAdapter.IOnSaveClick,
        CrmVpFragment.IOnCrmVpDataInter {


    @BindView(R.id.iv_change)
    ImageView iv_change;
    @BindView(R.id.tv_new)
    TextView tv_new;
    @BindView(R.id.tv_store_time)
    TextView tv_store_time;
    @BindView(R.id.tv_talk_time)
    TextView tv_talk_time;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_find)
    TextView tv_find;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.sl_search)
    ScrollView sl_search;
    @BindView(R.id.rlv_save)
    RecyclerView rlv_save;
    @BindView(R.id.rlv_car)
    RecyclerView rlv_car;
    @BindView(R.id.iv_clean)
    ImageView iv_clean;
    @BindView(R.id.cl_layout)
    CoordinatorLayout cl_layout;
    @BindView(R.id.rl_screening)
    RelativeLayout rl_screening;
    @BindView(R.id.v_screening)
    View v_screening;


    /**
     * carAdapter shows the presenter's suggestions (user nicknames in user mode, plain strings in
     * car mode); saveAdapter shows this account's search history.
     */
    private HomeSearchAdapter carAdapter;
    private HomeSearchAdapter saveAdapter;

    /**
     * Kept as fields so onDestroy can cancel them; showHomeSearchNum rebuilds both on every call,
     * so they always refer to the latest pair.
     */
    private ObjectAnimator showSet;
    private ObjectAnimator hideSet;
    //用户信息
    private List<SearchCarBean> allUserList;

    /**
     * Per-mode header state read by showViewType and flipped in onViewClcik: big or small list
     * items, store-time sort direction, communicate-time sort direction and the star-user filter.
     */
    private boolean isUserBigItem;
    private boolean isUserStoreTime;
    private boolean isUserCommunicateTime;
    private boolean isCarBigItem;
    private boolean isCarStoreTime = false;
    private boolean isStarUser = false;

    private BottomCrmDialog bottomCrmDialog;
    /**
     * Last car filter chosen in the dialog; brandID starts at 0 and is what showCarStyle loads
     * when the dialog opens, while modeName and the two range lists are handed back to the dialog
     * so it can preselect them.
     */
    private int brandID = 0;
    private String modeName = "";
    /**
     * Brand label for car mode: the all-brands string after initRecycler, then the chosen brand
     * name, or "" when none was chosen.
     */
    private String isCarBrand;
    private List<String> carMileRangeList = new ArrayList<>();
    private List<String> carAgeRangeList = new ArrayList<>();
    /**
     * Account key for the history record, read from preferences in initRecycler before searchSave
     * needs it.
     */
    private String mobile;
    /**
     * True when communicate time is the active user sort, false when store time is; showViewType
     * uses it to decide which header is highlighted.
     */
    private boolean isUserCommunicateTimeState = false;
    //是否选中车型
    private boolean isCarBrandStyle = false;
    private String keyContent;
    /**
     * 1 selects user mode; any other value, including the default 0 when the extra is missing,
     * selects car mode.
     */
    private int type;

    private CrmVpFragment vpFragment;
    private Pattern pattern = Pattern.compile(".*[a-z]+.*");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }


    /**
     * Order matters: initRecycler sets isCarBrand and the history key before showViewType and
     * searchSave read them, and addFragment creates vpFragment before any search can reach it.
     */
    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        type = getIntent().getIntExtra("type", 0);
        initRecycler();
        addFragment();
        Log.e("SSSS", "当前页面：" + type);
        if (type == 1) {
            if (mPresenter != null) {
                mPresenter.requestServiceUser();
            }
        } else {
            if (mPresenter != null) {
                mPresenter.requestServiceCar();
            }
        }
        // Draws the header controls for the mode from the flag fields, which at this point still
        // hold their initial values.
        showViewType(type);
        edt_search.addTextChangedListener(this);
        edt_search.setOnEditorActionListener(this);
        // Registers the callback that makes the shared element fully opaque before its snapshot is
        // taken on exit.
        setExitSharedElementCallback(new TransitionCallBack());
        etGetFouce();

    }

    /**
     * In user mode tv_brand becomes a star-user toggle with no arrow, the communicate-time header
     * is shown and the filter area is hidden; in car mode tv_brand shows the brand label and the
     * filter area is shown.
     */
    private void showViewType(int type) {
        if (type == 1) {
            tv_brand.setText(getString(R.string.star_user));
            tv_brand.setCompoundDrawables(null, null, null, null);
            tv_talk_time.setVisibility(View.VISIBLE);
            rl_screening.setVisibility(View.INVISIBLE);
            tv_find.setVisibility(View.INVISIBLE);

            // Only one user sort is highlighted: while communicate time is active, store time is
            // grey with a plain down arrow; otherwise it is blue with an arrow for its direction.
            if (isUserCommunicateTimeState) {
                setDrawableRight(tv_store_time, R.mipmap.crm_down);
                tv_store_time.setTextColor(Color.parseColor("#333333"));

            } else {
                tv_store_time.setTextColor(Color.parseColor("#0077ff"));
                if (isUserStoreTime) {
                    setDrawableRight(tv_store_time, R.mipmap.crm_time_up);
                } else {
                    setDrawableRight(tv_store_time, R.mipmap.crm_time_down);
                }
            }

            if (isStarUser) {
                tv_brand.setTextColor(Color.parseColor("#0077ff"));
            } else {
                tv_brand.setTextColor(Color.parseColor("#333333"));
            }

            if (isUserBigItem) {
                iv_change.setImageResource(R.mipmap.crm_small_item);
            } else {
                iv_change.setImageResource(R.mipmap.crm_big_item);
            }
        } else {
            tv_brand.setText(isCarBrand);
            tv_talk_time.setVisibility(View.INVISIBLE);
            rl_screening.setVisibility(View.VISIBLE);
            tv_store_time.setTextColor(Color.parseColor("#0077ff"));
            tv_find.setVisibility(View.VISIBLE);
            // isCarBrandStyle is set when the last dialog selection had styleSum > 0, which turns
            // the brand label blue.
            if (isCarBrandStyle) {
                setDrawableRight(tv_brand, R.mipmap.crm_blue_down);
                tv_brand.setTextColor(Color.parseColor("#0077ff"));
            } else {
                setDrawableRight(tv_brand, R.mipmap.crm_down);
                tv_brand.setTextColor(Color.parseColor("#333333"));
            }

            if (isCarStoreTime) {
                setDrawableRight(tv_store_time, R.mipmap.crm_time_up);
            } else {
                setDrawableRight(tv_store_time, R.mipmap.crm_time_down);
            }

            if (isCarBigItem) {
                iv_change.setImageResource(R.mipmap.crm_small_item);
            } else {
                iv_change.setImageResource(R.mipmap.crm_big_item);
            }
        }
    }


    /**
     * The fragment gets the mode and true, reports back to this activity, and goes into fl_view;
     * every later search and sort call is forwarded to it.
     */
    private void addFragment() {
        vpFragment = CrmVpFragment.newIntstance(type, true);
        vpFragment.setiOnSelectHome(this);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_view, vpFragment).commit();
    }

    /**
     * 初始化各种List
     */
    private void initRecycler() {
        // Must be set before showViewType, which copies it into tv_brand in car mode.
        isCarBrand = getString(R.string.all_brand);

        // Each RecyclerView gets its own layout manager because one manager can be attached to
        // only one RecyclerView; both wrap chips horizontally, at most four per row.
        ChipsLayoutManager chipsLayoutManager1 = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setMaxViewsInRow(4)
                .build();

        ChipsLayoutManager chipsLayoutManager2 = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setMaxViewsInRow(4)
                .build();
        rlv_save.setLayoutManager(chipsLayoutManager1);
        rlv_car.setLayoutManager(chipsLayoutManager2);
        //用户标签
        carAdapter = new HomeSearchAdapter(this);
        rlv_car.setAdapter(carAdapter);
        // Suggestion chips report through itemClick and history chips through iOnSaveClick, so the
        // two lists search differently.
        carAdapter.setItemClickListener(this);
        saveAdapter = new HomeSearchAdapter(this);
        rlv_save.setAdapter(saveAdapter);
        saveAdapter.setiOnSaveClick(this);
        mobile = (String) SharedPreferencesHelper.getInstance().getData("mobile", "");
        searchSave();

    }

    /**
     * Hides the history title and list when there is no record for this mobile or its list is null
     * or empty, otherwise shows them and refills the chips; it runs at startup and whenever the
     * input is cleared, so terms added by searchData appear then.
     */
    private void searchSave() {
        SaveSearchBean saveSearchBean = DaoSessionUtils.getInstance().selectSaveBean(mobile);
        if (saveSearchBean == null) {
            tv_save.setVisibility(View.GONE);
            rlv_save.setVisibility(View.GONE);
        } else {
            List<String> mList = saveSearchBean.getMList();
            if (StringUtils.isListEmpty(mList)) {
                tv_save.setVisibility(View.GONE);
                rlv_save.setVisibility(View.GONE);
            } else {
                tv_save.setVisibility(View.VISIBLE);
                rlv_save.setVisibility(View.VISIBLE);
                if (saveAdapter != null) {
                    saveAdapter.changeSearch(mList);
                }
            }
        }
    }


    /**
     * Exit shared-element callback that resets the element's alpha to 1 before the framework
     * captures its snapshot, so a faded view still transitions as fully visible.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public class TransitionCallBack extends SharedElementCallback {
        @Override
        public Parcelable onCaptureSharedElementSnapshot(View sharedElement,
                                                         Matrix viewToGlobalMatrix, RectF screenBounds) {
            sharedElement.setAlpha(1.0f);
            return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
        }
    }


    /**
     * The full bean list is kept in allUserList so itemClick can map a tapped nickname back to a
     * mobile; the chips show nickname + "", which turns a null nickname into the text "null". The
     * title is formatted with the count, e.g. 3 users gives the user string with 3.
     */
    @Override
    public void getServiceUserList(List<SearchCarBean> beans) {
        if (beans == null || beans.size() == 0) {
            tv_car.setVisibility(View.GONE);
            rlv_car.setVisibility(View.GONE);
        } else {
            allUserList = beans;
            List<String> list = new ArrayList<>();
            for (SearchCarBean searchCarBean : beans) {
                list.add(searchCarBean.getNickname() + "");
            }
            tv_car.setText(String.format(getString(R.string.crm_work_user), list.size()));
            if (carAdapter != null) {
                carAdapter.changeSearch(list);
            }
        }

    }

    /**
     * Car suggestions are shown exactly as received, with their count in the title; a null or
     * empty list hides the title and chips.
     */
    @Override
    public void getSericeCarList(List<String> beans) {
        if (beans == null || beans.size() == 0) {
            tv_car.setVisibility(View.GONE);
            rlv_car.setVisibility(View.GONE);
        } else {
            tv_car.setText(String.format(getString(R.string.crm_work_car), beans.size()));
            if (carAdapter != null) {
                carAdapter.changeSearch(beans);
            }
        }

    }

    /**
     * The dialog gets the brands plus the current tv_brand text so it can mark the selected brand;
     * results that arrive while no dialog has been created are dropped.
     */
    @Override
    public void getAllBrand(List<MapCarBrandBean> list) {
        if (bottomCrmDialog != null) {
            bottomCrmDialog.changeData(list, tv_brand.getText().toString());
        }
    }

    @Override
    public void getShowCarStyle(List<MapCarBrandBean> list) {
        if (bottomCrmDialog != null) {
            // The model name from the last selection is passed along so the dialog can preselect
            // it.
            bottomCrmDialog.getShowCarStyleData(list, modeName);
        }
    }

    @Override
    public void getshowCarMileRange(List<CarBrandBean> list) {
        if (bottomCrmDialog != null) {
            // Mileage and age ranges are also returned with the previously chosen values for
            // preselection.
            bottomCrmDialog.getshowCarMileRange(list, carMileRangeList);
        }
    }

    @Override
    public void getShowCarAgeRange(List<CarBrandBean> list) {
        if (bottomCrmDialog != null) {
            bottomCrmDialog.getShowCarAgeRange(list, carAgeRangeList);
        }
    }

    /**
     * A tapped suggestion is upper-cased before it is shown, stored and searched. In user mode,
     * the nickname is matched as it was tapped.
     */
    @Override
    public void itemClick(String content) {
        // The original text is kept because the nickname comparison below is case-sensitive, so
        // "anna" would not match after becoming "ANNA".
        String tapped = content;
        content = content.toUpperCase();
        // setText fires afterTextChanged, which shows the clear button and schedules the focus
        // again.
        edt_search.setText("" + content);
        if (!StringUtils.isEmpty(content)) {
            edt_search.setSelection(content.length());
        }
        searchData(content);
        // In user mode the fragment is given the mobile of each user whose nickname equals the
        // tap; if several users share it, changeKeyWord runs once for each and the last one
        // applies.
        if (type == 1) {
            for (SearchCarBean searchCarBean : allUserList) {
                if (tapped.equals(searchCarBean.getNickname())) {
                    vpFragment.changeKeyWord(searchCarBean.getMobile());
                }
            }
        } else {
            vpFragment.changeKeyWord(content);
        }
    }


    /**
     * Waits 1000 ms, then focuses the input and opens the soft keyboard; the null check covers a
     * view that is no longer bound by then.
     */
    protected void etGetFouce() {
        new Handler().postDelayed(() -> {
            if (edt_search == null) {
                return;
            }
            edt_search.setFocusable(true);
            edt_search.setFocusableInTouchMode(true);
            edt_search.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) edt_search.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(edt_search, 0);
        }, 1000);
    }


    /**
     * Only the search action starts a search, and true is returned for every action so the
     * keyboard's default handling never runs. Typed text is searched as entered, not upper-cased;
     * empty input only shows a toast.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyContent = edt_search.getText().toString();
            if (StringUtils.isEmpty(keyContent)) {
                ToastUtils.showMessage(getString(R.string.input_content) + "~");
            } else {
                searchData(keyContent);
                vpFragment.changeKeyWord(keyContent);
            }
        }
        return true;
    }


    /**
     * Swaps the suggestion panel for the result layout, then adds the term to this mobile's
     * history record, creating the record if none exists.
     */
    private void searchData(String search) {
        sl_search.setVisibility(View.GONE);
        cl_layout.setVisibility(View.VISIBLE);
        SaveSearchBean mSaveSearchBean = DaoSessionUtils.getInstance().selectSaveBean(mobile + "");
        List<String> mList;
        boolean isHaveName = false;
        boolean isNew = false;
        if (mSaveSearchBean == null) {
            mSaveSearchBean = new SaveSearchBean();
            mSaveSearchBean.setUserName(mobile);
            isNew = true;
        }
        mList = mSaveSearchBean.getMList();
        // A missing or empty stored list becomes a fresh list, so the loop below always has
        // something to iterate.
        if (StringUtils.isListEmpty(mList)) {
            mList = new ArrayList<>();
        }

        // Exact, case-sensitive match: a typed "abc" and a tapped "ABC" are stored as two entries,
        // and a term already present is neither added again nor moved.
        for (String str : mList) {
            if (search.equals(str)) {
                isHaveName = true;
            }
        }
        // The copy is what gets saved, so the list read from the record is never modified in
        // place.
        List<String> list = new ArrayList<>(mList);
        if (!isHaveName) {
            // Caps the history at five by dropping the oldest entry: [a,b,c,d,e] plus "f" becomes
            // [b,c,d,e,f].
            if (list.size() >= 5) {
                list.remove(0);
            }
            list.add(search);
        }

        mSaveSearchBean.setMList(list);
        // A record created above is inserted; one that was read from storage is updated.
        if (isNew) {
            DaoSessionUtils.getInstance().insertSave(mSaveSearchBean);
        } else {
            DaoSessionUtils.getInstance().updateSaveBean(mSaveSearchBean);
        }
    }


    /*
     * 点击历史搜索，直接搜索
     */
    @Override
    public void iOnSaveClick(String saveCar) {
        // History taps are upper-cased like suggestion taps, so an entry already stored in upper
        // case is found by searchData and not added again.
        saveCar = saveCar.toUpperCase();
        edt_search.setText("" + saveCar);
        if (!StringUtils.isEmpty(saveCar)) {
            edt_search.setSelection(saveCar.length());
        }
        searchData(saveCar);
        vpFragment.changeKeyWord(saveCar);
    }


    /**
     * Shows a banner with the selected count, or the no-selection text when chooseNum is 0. It
     * fades in and slides from its current offset to 0 over 500 ms after a 500 ms delay, then
     * fades out over 300 ms after another 500 ms, about 1.8 s in all.
     */
    @Override
    public void showHomeSearchNum(int allSum, int chooseNum) {
        // Skips the animation once the activity is finishing, so no animator is started on a
        // closing screen.
        if (isFinishing()) {
            return;
        }
        tv_new.setText(chooseNum != 0 ? String.format(getString(R.string.home_select_work), chooseNum) : getString(R.string.home_no_select_work));
        PropertyValuesHolder showAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder showY = PropertyValuesHolder.ofFloat("translationY", tv_new.getTranslationY(), 0f);
        showSet = ObjectAnimator.ofPropertyValuesHolder(tv_new, showAlpha, showY).setDuration(500);
        showSet.setStartDelay(500);
        PropertyValuesHolder hideAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        hideSet = ObjectAnimator.ofPropertyValuesHolder(tv_new, hideAlpha).setDuration(300);
        hideSet.setStartDelay(500);
        hideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv_new.setVisibility(View.INVISIBLE);
                // Parks the banner 30 dp above its place while invisible, so the next show slides
                // it down from there.
                tv_new.setTranslationY(-ScreenUtils.dipToPx(30, HomeSearchActivity.this));
            }
        });
        showSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tv_new.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The hide animation is chained from the end of the show animation rather than
                // started separately.
                hideSet.start();
            }
        });
        showSet.start();
    }


    @Override
    public void showUserItemSum(int oneSum, int allSum) {

    }

    @Override
    public void showSearchNum(int item, int plannum, int sum) {

    }


    @Override
    protected HomeSearchPresenter createPresenter() {
        return new HomeSearchPresenter();
    }


    /**
     * All header and toolbar taps land here; each branch checks the mode because the same views
     * drive user and car settings.
     */
    @OnClick({R.id.tv_store_time, R.id.tv_cancel, R.id.iv_clean, R.id.iv_change, R.id.tv_brand, R.id.tv_talk_time, R.id.tv_find})
    public void onViewClcik(View view) {
        switch (view.getId()) {
            case R.id.iv_change:
                if (type == 1) {
                    // The fragment is given the flag's value before it flips, and the icon shows
                    // the opposite layout: with isUserBigItem false the icon becomes the
                    // small-item one, userAdapterStyle(false) is called, then the flag becomes
                    // true.
                    if (isUserBigItem) {
                        iv_change.setImageResource(R.mipmap.crm_big_item);
                        vpFragment.userAdapterStyle(isUserBigItem);//大条目
                    } else {
                        iv_change.setImageResource(R.mipmap.crm_small_item);
                        vpFragment.userAdapterStyle(isUserBigItem);
                    }
                    isUserBigItem = !isUserBigItem;
                } else {
                    if (isCarBigItem) {
                        iv_change.setImageResource(R.mipmap.crm_big_item);
                        vpFragment.carAdapterStyle(isCarBigItem);
                    } else {
                        iv_change.setImageResource(R.mipmap.crm_small_item);
                        vpFragment.carAdapterStyle(isCarBigItem);
                    }
                    isCarBigItem = !isCarBigItem;
                }

                break;
            case R.id.iv_clean:
                edt_search.setText("");
                break;
            case R.id.tv_cancel:
                // finishAfterTransition runs the shared-element exit animation and only exists
                // from Lollipop on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            case R.id.tv_store_time:
                // Sort codes sent to the fragment: store time sends 1 when its flag was false and
                // 2 when it was true, so the first tap sends 1 with the up icon and the second
                // sends 2 with the down icon. Communicate time uses 4 then 3.
                if (type == 1) {
                    // Choosing store time resets the communicate-time header to grey with a plain
                    // arrow, since only one user sort is highlighted.
                    isUserCommunicateTimeState = false;
                    tv_store_time.setTextColor(Color.parseColor("#0077ff"));
                    tv_talk_time.setTextColor(Color.parseColor("#333333"));
                    setDrawableRight(tv_talk_time, R.mipmap.crm_down);
                    if (isUserStoreTime) {
                        setDrawableRight(tv_store_time, R.mipmap.crm_time_down);
                        vpFragment.changeUserStoreDate(2);
                    } else {
                        setDrawableRight(tv_store_time, R.mipmap.crm_time_up);
                        vpFragment.changeUserStoreDate(1);
                    }
                    isUserStoreTime = !isUserStoreTime;
                } else {
                    if (isCarStoreTime) {
                        setDrawableRight(tv_store_time, R.mipmap.crm_time_down);
                        vpFragment.changeUserStoreDate(2);
                    } else {
                        setDrawableRight(tv_store_time, R.mipmap.crm_time_up);
                        vpFragment.changeUserStoreDate(1);
                    }
                    isCarStoreTime = !isCarStoreTime;
                }
                break;
            case R.id.tv_talk_time:
                isUserCommunicateTimeState = true;
                if (type == 1) {
                    tv_talk_time.setTextColor(Color.parseColor("#0077ff"));
                    tv_store_time.setTextColor(Color.parseColor("#333333"));
                    setDrawableRight(tv_store_time, R.mipmap.crm_down);

                    // Communicate time alternates like store time but starts at code 4 with the up
                    // icon while its flag is false.
                    if (isUserCommunicateTime) {
                        setDrawableRight(tv_talk_time, R.mipmap.crm_time_down);
                        vpFragment.changeUserStoreDate(3);
                    } else {
                        setDrawableRight(tv_talk_time, R.mipmap.crm_time_up);
                        vpFragment.changeUserStoreDate(4);

                    }
                    isUserCommunicateTime = !isUserCommunicateTime;
                }
                break;
            case R.id.tv_brand:
                //通过type进行判断
                if (type == 1) {
                    // In user mode tv_brand toggles the star-user filter and its colour instead of
                    // opening the car filter dialog.
                    if (isStarUser) {
                        tv_brand.setTextColor(Color.parseColor("#333333"));
                        vpFragment.changeStar(false);
                        isStarUser = false;
                    } else {
                        tv_brand.setTextColor(Color.parseColor("#0077ff"));
                        vpFragment.changeStar(true);
                        isStarUser = true;
                    }
                } else {
                    getBottomCrmDialog();
                }
                break;
            // The filter button opens the same dialog as the car-mode brand label.
            case R.id.tv_find:
                getBottomCrmDialog();
                break;
            default:
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Clearing the text hides the clear button, brings back the suggestion panel and reloads the
     * history, so new terms show up; each change, empty or not, schedules another delayed focus.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isEmpty(s.toString())) {
            iv_clean.setVisibility(View.GONE);
            cl_layout.setVisibility(View.GONE);
            sl_search.setVisibility(View.VISIBLE);
            searchSave();
        } else {
            iv_clean.setVisibility(View.VISIBLE);
        }
        etGetFouce();
    }

    /**
     * setCompoundDrawables draws only within the drawable's bounds, so bounds are set to its
     * minimum size first; the left, top and bottom slots are cleared.
     */
    private void setDrawableRight(TextView textview, int drawable) {
        Drawable nav_up = getResources().getDrawable(drawable);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        textview.setCompoundDrawables(null, null, nav_up, null);
    }


    /**
     * Builds and shows the filter dialog, registers the selection callbacks, then asks the
     * presenter for brands, the models of the current brandID, mileage ranges and age ranges; each
     * result comes back through getAllBrand, getShowCarStyle, getshowCarMileRange or
     * getShowCarAgeRange, which fill this dialog.
     */
    private void getBottomCrmDialog() {
        bottomCrmDialog = new BottomCrmDialog(HomeSearchActivity.this);
        if (bottomCrmDialog != null && bottomCrmDialog.isShowing()) {
            return;
        }

        bottomCrmDialog.show();
        bottomCrmDialog.setDialogWindowAttr(-1);
        bottomCrmDialog.setiOnSelectHome(new BottomCrmDialog.IOnSelectHome() {
            @Override
            public void iOnSelectHome(int styleSum, int brandID, String brandName, int modelID, String modelName, List<String> carMileRange, List<String> carAgeRange) {
                // A missing brand name is stored as "" but shown as the all-brands string in grey
                // with a grey arrow; a chosen brand is shown in blue with a blue arrow.
                isCarBrand = TextUtils.isEmpty(brandName) ? "" : brandName;
                HomeSearchActivity.this.brandID = brandID;
                HomeSearchActivity.this.modeName = TextUtils.isEmpty(modelName) ? "" : modelName;
                carMileRangeList = carMileRange;
                carAgeRangeList = carAgeRange;
                tv_brand.setText(!StringUtils.isEmpty(brandName) ? brandName : getString(R.string.all_brand));
                tv_brand.setTextColor(Color.parseColor(!StringUtils.isEmpty(brandName) ? "#0077ff" : "#333333"));
                setDrawableRight(tv_brand, !StringUtils.isEmpty(brandName) ? R.mipmap.crm_blue_down : R.mipmap.crm_down);

                // styleSum > 0 marks the filter active: it shows the v_screening marker, turns the
                // filter button blue and sets the flag that showViewType reads.
                if (styleSum > 0) {
                    isCarBrandStyle = true;
                    v_screening.setVisibility(View.VISIBLE);
                    tv_find.setTextColor(Color.parseColor("#0077ff"));
                    setDrawableRight(tv_find, R.mipmap.crm_find_down);
                } else {
                    isCarBrandStyle = false;
                    v_screening.setVisibility(View.INVISIBLE);
                    tv_find.setTextColor(Color.parseColor("#333333"));
                    setDrawableRight(tv_find, R.mipmap.crm_find_up);
                }
                // The fragment gets the brand, model and ranges; modelID is passed on here but not
                // kept in this activity.
                vpFragment.changeCarNameStyle(HomeSearchActivity.this.brandID, modelID, carMileRangeList, carAgeRangeList, true);

            }

            @Override
            public void iOnSelectReset() {
                // Reset only clears the active-filter flag; the label, marker and saved selection
                // stay as they are until the next selection.
                isCarBrandStyle = false;
            }

            @Override
            public void showmodelAdapter(int position, String name) {
                if (mPresenter != null) {
                    mPresenter.showCarStyle(position);
                }
            }
        });
        if (mPresenter != null) {
            mPresenter.showCarBrand();
        }
        if (mPresenter != null) {
            mPresenter.showCarStyle(brandID);
        }
        if (mPresenter != null) {
            mPresenter.showCarMileRange();
        }
        if (mPresenter != null) {
            mPresenter.showCarAgeRange();
        }
    }


    //销毁的时候关闭动画
    @Override
    protected void onDestroy() {
        // Cancelling a running show animation fires its end listener, which starts the hide
        // animation, so hideSet is cancelled second to stop that too.
        if (showSet != null) {
            showSet.cancel();
        }
        if (hideSet != null) {
            hideSet.cancel();
        }
        super.onDestroy();
    }

    //关闭
    public void setHomeSearchFinish() {
        // Closes the screen directly, without the shared-element exit that the cancel button uses.
        finish();
    }
}
