/*
 * Runs a full-height bottom sheet where the user fills in or edits a car's details: VIN, engine,
 * chassis, gearbox, brand, series, style, color, mileage, production time, the owner's name and
 * gender, and a mobile number. Tapping a property field records which view is waiting
 * (viewClickId) and sends the current values to the host through IOnClickCar. The host answers
 * through changeCarProperties or changeCarColor, which fill the fields and open a HomeSelectDialog
 * list. The picked label comes back through iOnClickSelect, which writes it into the waiting view
 * and clears viewClickId. checkStrEmpty gates the next button after every change, and the next
 * button builds a fresh CarSelectBean for the host.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.main.CarPropertiesBean;
import com.belvivia.bba.bean.main.CarSelectBean;
import com.belvivia.bba.bean.main.HomeColorBean;
import com.belvivia.bba.bean.main.HomeMainCarBean;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, as the listener for both picker dialogs and as the text watcher
 * for the owner-name field, so all of these callbacks share the fields below.
 */
public class BottomHomeCarDialog extends BottomSheetDialog implements View.OnClickListener, HomeSelectDialog.IOnClickCar, HomeTimeSelectDialog.IOnClickCar, TextWatcher {
    /**
     * Car type id taken from host data; 0 means none is known, and then it is left off the bean
     * built by the next button.
     */
    private int carTypeId = 0;
    /**
     * Resource id of the field that opened a picker and is waiting for its result; 0 means nothing
     * is waiting, which stops changeCarProperties from opening a list.
     */
    private int viewClickId = 0;
    /**
     * Id supplied by the host; it is returned in iOnClickDismiss and set as the id of the bean
     * built by the next button.
     */
    private int receiveId;
    private View rootView;
    private CarSelectBean selectBean;
    private HomeSelectDialog selectDialog;
    private HomeTimeSelectDialog timeSelectDialog;
    /**
     * 90% of the screen height, applied to the bottom sheet in show().
     */
    private double dialogHeight;
    private GlideUtils glideUtils;
    private TextView et_car_time, et_chassis, et_engine, et_gear, et_miles, et_car_year, et_car_style_name, et_car_brand, et_color;
    private Button btn_next, btn_back;
    private TextView tv_cancel, tv_clear;
    private ImageView iv_engine, iv_chassis, iv_gear, iv_car_year, iv_style_name, iv_brand, iv_color, iv_miles, iv_car_time;
    /**
     * 83% of the screen height, used as the window height of both picker dialogs.
     */
    private double selectDialogHeight;
    private FixedCursorEditText et_car_name;
    private LinearLayout ll_man, ll_woman;
    private ImageView iv_man, iv_woman;
    /**
     * The selected and unselected gender icons. Selection state is read back by comparing a view's
     * background to check by reference, so these exact instances must be the ones set.
     */
    private Drawable check, no_check;
    private EditText et_car_vin;
    /**
     * Fixed mileage choices built once in initView, in descending order.
     */
    private List<String> milesList;
    /**
     * Color options last given by changeCarColor; the next button uses them to map the shown label
     * to a color value and RGB.
     */
    private List<HomeColorBean> homeColorBeans;

    private FixedCursorEditText et_car_mobile;
    private CarPropertiesBean propertiesBean;
    /**
     * Host callback; every call through it is null-checked, so the dialog works without a host,
     * but then nothing leaves it.
     */
    IOnClickCar iOnClick;
    private List<String> dataList;
    /**
     * format parses full timestamps from host data, and endFormat renders only the year-month part
     * for the time field.
     */
    private SimpleDateFormat format, endFormat;
    private String carNum;

    public void setReceiveId(int receiveId){
        this.receiveId = receiveId;
    }

    public void setiOnClick(IOnClickCar iOnClick){
        this.iOnClick = iOnClick;
    }

    /**
     * Callbacks to the host: the collected result, a request to scan a VIN, a request for property
     * options, a dismissal with receiveId, and a request for color options.
     */
    public interface IOnClickCar{
        void iOnClickCarBtnNext(CarSelectBean selectBean, CarPropertiesBean propertiesBean);
        void iOnClikCameraVin();
        void iOnClickCarProperties(CarSelectBean selectBean, CarPropertiesBean propertiesBean);
        void iOnClickDismiss(int receiveId);
        void iOnClickColor(int carTypeId);
    }


    /**
     * Uses the app's dialog style; the same context serves as both the dialog context and
     * mContext.
     */
    public BottomHomeCarDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;

    }

    /**
     * Lets the caller choose the theme and pass a separate context, used for inflation, resources
     * and system services.
     */
    public BottomHomeCarDialog(@NonNull Context context, int themeResId, Context mContext) {
        super(context, themeResId);
        this.mContext = mContext;
    }

    /**
     * Set by both constructors before onCreate, so initView and later methods can rely on it.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, then set as content, so the widgets can be found only after
        // setContentView.
        rootView = View.inflate(mContext, R.layout.home_car_bottom_dialog,null);
        setContentView(rootView);
        // Both outside touches and back are disabled, so the dialog closes only through cancel or
        // back, which also notify the host.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    /**
     * On each touch-down, hides the soft keyboard when the focused view is an EditText and the
     * touch lands outside it; the event is always passed on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * 隐藏输入
     */
    private void hideKeyboard(IBinder token) {
        // A null token, for example from a view detached from its window, is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 是否需要隐藏键盘（点击位置在输入框之外）
     */

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only EditText focus counts; with no focused view or a non-EditText one this returns
        // false and the keyboard stays.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            // The input's bounds in window coordinates: a field at left 40, top 300, 500 wide and
            // 120 high spans x 40 to 540 and y 300 to 420.
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // True when the touch is outside those bounds. Points exactly on an edge count as
            // outside because the comparisons are strict.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * Binds every widget, sets the sizes, the drawables and the listeners, and builds the fixed
     * mileage list. It must run after setContentView, because getView looks up ids in the content.
     */
    private void initView() {
        glideUtils = new GlideUtils();
        ImageView iv_take = getView(R.id.iv_take);
        et_car_vin = getView(R.id.et_car_vin);
        et_engine = getView(R.id.et_engine);
        et_chassis = getView(R.id.et_chassis);
        et_gear = getView(R.id.et_gear);
        et_car_brand = getView(R.id.et_car_brand);
        et_car_style_name = getView(R.id.et_car_style_name);
        et_car_year = getView(R.id.et_car_year);
        et_color = getView(R.id.et_color);
        et_miles = getView(R.id.et_miles);
        btn_next = getView(R.id.btn_next);
        btn_back = getView(R.id.btn_back);
        tv_cancel = getView(R.id.tv_cancel);
        tv_clear = getView(R.id.tv_clear);
        et_car_time = getView(R.id.et_car_time);
        iv_engine = getView(R.id.iv_engine);
        iv_chassis = getView(R.id.iv_chassis);
        iv_gear = getView(R.id.iv_gear);
        iv_brand = getView(R.id.iv_brand);
        iv_style_name = getView(R.id.iv_style_name);
        iv_car_year = getView(R.id.iv_car_year);
        iv_color = getView(R.id.iv_color);
        iv_miles = getView(R.id.iv_miles);
        iv_car_time = getView(R.id.iv_car_time);
        et_car_name = getView(R.id.et_car_name);
        ll_man = getView(R.id.ll_man);
        ll_woman = getView(R.id.ll_woman);
        iv_man = getView(R.id.iv_man);
        iv_woman = getView(R.id.iv_woman);
        btn_next = getView(R.id.btn_next);
        btn_back = getView(R.id.btn_back);
        tv_clear = getView(R.id.tv_clear);
        tv_cancel = getView(R.id.tv_cancel);
        et_car_mobile = getView(R.id.et_car_mobile);
        // With a 2000 px screen, dialogHeight becomes 1800 and selectDialogHeight 1660, truncated
        // to int wherever they are used.
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        dialogHeight = screenHeight * 0.9;
        selectDialogHeight = screenHeight * 0.83;
        check = ContextCompat.getDrawable(mContext, R.drawable.checked);
        no_check = ContextCompat.getDrawable(mContext, R.drawable.checked_false);
        iv_engine.setOnClickListener(this);
        iv_chassis.setOnClickListener(this);
        iv_gear.setOnClickListener(this);
        iv_brand.setOnClickListener(this);
        iv_style_name.setOnClickListener(this);
        iv_car_year.setOnClickListener(this);
        iv_color.setOnClickListener(this);
        iv_miles.setOnClickListener(this);
        iv_car_time.setOnClickListener(this);
        iv_take.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // The read-only value fields open pickers or host requests on click, while the icons
        // beside them forward to these clicks through performClick.
        et_engine.setOnClickListener(this);
        et_chassis.setOnClickListener(this);
        et_gear.setOnClickListener(this);
        et_car_brand.setOnClickListener(this);
        et_car_style_name.setOnClickListener(this);
        et_car_year.setOnClickListener(this);
        et_color.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        et_car_time.setOnClickListener(this);
        ll_man.setOnClickListener(this);
        ll_woman.setOnClickListener(this);
        et_miles.setOnClickListener(this);
        // Only the owner-name field is watched; other programmatic text changes must call
        // checkStrEmpty themselves.
        et_car_name.addTextChangedListener(this);
        // Working bean reused for property requests; the next button replaces it with a new
        // instance.
        selectBean = new CarSelectBean();
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        endFormat = new SimpleDateFormat("yyyy-MM");

        milesList = new ArrayList<>();
        milesList.clear();
        // i from 1 to 198 gives 199000 down to 2000 in steps of 1000 (for example i = 1 gives
        // 199000 and i = 198 gives 2000).
        for (int i = 1; i < 199; i++){
            milesList.add("" + (200000 - i*1000));
        }

        // Then appends 1000 down to 100 in steps of 100, so the list holds 208 entries, all
        // descending.
        for(int i = 0; i < 10; i++){
            milesList.add("" + (1000 - i*100));
        }
        // Created once here and reused; the time picker, in contrast, is created lazily on its
        // first click.
        selectDialog = new HomeSelectDialog(mContext);
    }

    /**
     * Unchecked cast to the caller's expected type; a wrong type for the id fails with
     * ClassCastException at the call site, and an unknown id gives null.
     */
    public <T extends View> T getView(int id){
        return (T) findViewById(id);
    }

    @Override
    public void show() {
        // The sheet view exists only after super.show(), so sizing must come after it.
        super.show();
        FrameLayout bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        ViewGroup.LayoutParams  layoutParams = bottomSheet.getLayoutParams();
        // Sheet height and peek height both equal dialogHeight, and the state is set to expanded,
        // so the sheet opens fully at 90% of the screen.
        layoutParams.height = (int) dialogHeight;
        bottomSheet.setLayoutParams(layoutParams);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight((int) dialogHeight);
        // Every show resets all fields through the clear handler. Data from changeHomeMainData or
        // setVin must therefore be applied after show(), or it is wiped.
        tv_clear.performClick();
    }
    /**
     * Pins a window to the bottom at full screen width with the given pixel height; call it after
     * show(), once the window's attributes are in use.
     */
    public void setDialogWindowAttr(int height) {
        Window window = getWindow();
        WindowManager.LayoutParams  lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtils.getScreenWidth(mContext);
        lp.height = height;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Back and cancel both notify the host with receiveId before dismissing.
            case R.id.btn_back:
            case R.id.tv_cancel:
                if(iOnClick != null){
                    iOnClick.iOnClickDismiss(receiveId);
                }
                dismiss();
                break;
            // Resets every input and both gender icons, and discards any cached colors, which
            // makes the next button fall back to the default white values.
            case R.id.tv_clear:
                et_car_vin.setText("");
                et_engine.setText("");
                et_chassis.setText("");
                et_gear.setText("");
                et_car_year.setText("");
                et_car_style_name.setText("");
                et_car_brand.setText("");
                et_car_name.setText("");
                iv_man.setBackground(no_check);
                iv_woman.setBackground(no_check);
                // The color is reset to the literal label 白色 rather than emptied, so the color
                // check in checkStrEmpty passes after a clear.
                et_color.setText("白色");
                if(homeColorBeans != null){
                    homeColorBeans.clear();
                }
                et_miles.setText("");
                et_car_mobile.setText("");
                et_car_time.setText("");
                // The clear action hides itself; setVin and the picker callbacks show it again
                // once something is filled in.
                tv_clear.setVisibility(View.GONE);
                break;
            case R.id.iv_take:
                if(iOnClick != null){
                    iOnClick.iOnClikCameraVin();
                }
                break;
            // Each icon forwards to its field's click, so icon and field take the same path below.
            case R.id.iv_engine:
                et_engine.performClick();
                break;
            case R.id.iv_chassis:
                et_chassis.performClick();
                break;
            case R.id.iv_gear:
                et_gear.performClick();
                break;
            case R.id.iv_brand:
                et_car_brand.performClick();
                break;
            case R.id.iv_style_name:
                et_car_style_name.performClick();
                break;
            case R.id.iv_car_year:
                et_car_year.performClick();
                break;
            case R.id.iv_color:
                et_color.performClick();
                break;
            case R.id.iv_miles:
                et_miles.performClick();
                break;
            case R.id.iv_car_time:
                et_car_time.performClick();
                break;

            case R.id.et_engine:
            case R.id.et_chassis:
            case R.id.et_gear:
            case R.id.et_car_brand:
            case R.id.et_car_style_name:
            case R.id.et_car_year:
                // Remembered so that changeCarProperties knows which list to open and
                // iOnClickSelect knows where to write the pick.
                viewClickId = view.getId();

                // The "" + prefix turns the text into a plain String, so the bean always gets a
                // non-null value, empty when the field is blank.
                selectBean.setEngine("" + et_engine.getText().toString());
                selectBean.setGear("" + et_gear.getText().toString());
                selectBean.setChassis("" + et_chassis.getText().toString());
                selectBean.setCarBrand("" + et_car_brand.getText().toString());
                selectBean.setCarStyleName("" + et_car_style_name.getText().toString());
                selectBean.setCarYear("" + et_car_year.getText().toString());
                selectBean.setVin("" + et_car_vin.getText().toString());

                // Only sends a request; the list itself opens later, when changeCarProperties is
                // called while viewClickId is still set.
                if(iOnClick != null){
                    iOnClick.iOnClickCarProperties(selectBean, propertiesBean);
                }
                break;
            case R.id.et_color:
                // Color options come from the host through iOnClickColor and arrive in
                // changeCarColor, which shows the list.
                viewClickId = view.getId();
                if(iOnClick != null){
                    iOnClick.iOnClickColor(carTypeId);
                }
                break;
            case R.id.et_miles:
                // Mileage needs no host round trip; the fixed milesList is shown directly, and the
                // pick returns through iOnClickSelect.
                viewClickId = view.getId();
                if(selectDialog != null){
                    selectDialog.show();
                    // Window size and listener are set after show(), on every open, because the
                    // picker is shared by mileage, color and the property lists.
                    selectDialog.setDialogWindowAttr((int) selectDialogHeight);
                    selectDialog.setiOnClick(this);
                    selectDialog.changeData(mContext.getString(R.string.now_drive_miles) + "",milesList );
                }
                break;
            case R.id.et_car_time:
                // The time picker answers through the two-argument iOnClickSelect and does not
                // touch viewClickId.
                if(timeSelectDialog == null){
                    timeSelectDialog = new HomeTimeSelectDialog(mContext);
                }
                timeSelectDialog.show();
                timeSelectDialog.setDialogWindowAttr((int) selectDialogHeight);
                timeSelectDialog.setiOnClick(this);
                break;
            case R.id.ll_man:
                // Gender is kept only in which icon holds the check drawable; the pair is always
                // set together so at most one is checked.
                iv_man.setBackground(check);
                iv_woman.setBackground(no_check);
                checkStrEmpty();
                break;
            case R.id.ll_woman:
                iv_man.setBackground(no_check);
                iv_woman.setBackground(check);
                checkStrEmpty();
                break;
            case R.id.btn_next:
                // An empty phone is allowed; a non-empty one shorter than 11 characters shows a
                // toast and stops here without building the bean.
                String phone = et_car_mobile.getText().toString();
                if(!StringUtils.isEmpty(phone)){
                    if(phone.length() < 11){
                        ToastUtils.showMessage(mContext.getString(R.string.input_phone_hint) + "！");
                        return;
                    }
                }
                // A fresh bean, so nothing left over from earlier property requests reaches the
                // host.
                selectBean = new CarSelectBean();
                selectBean.setId(receiveId);
                selectBean.setEngine("" + et_engine.getText().toString());
                selectBean.setGear("" + et_gear.getText().toString());
                selectBean.setChassis("" + et_chassis.getText().toString());
                selectBean.setCarBrand("" + et_car_brand.getText().toString());
                selectBean.setCarStyleName("" + et_car_style_name.getText().toString());
                selectBean.setCarYear("" + et_car_year.getText().toString());
                selectBean.setVin("" + et_car_vin.getText().toString());
                selectBean.setCarTime(""+et_car_time.getText().toString());
                selectBean.setCarMiles("" + et_miles.getText().toString());
                selectBean.setFirstName("" + et_car_name.getText().toString());
                // Reference comparison with check. Any other state, including neither icon
                // selected, is recorded as FEMALE with the woman suffix on the owner name.
                if(iv_man.getBackground() == check){
                    selectBean.setCarOwnerName(et_car_name.getText().toString() + mContext.getString(R.string.man_notice));
                    selectBean.setGender("MALE");
                }else {
                    selectBean.setCarOwnerName(et_car_name.getText().toString() + mContext.getString(R.string.woman_notice));
                    selectBean.setGender("FEMALE");
                }
                selectBean.setMobile(et_car_mobile.getText().toString());
                // The shown color label is matched against the cached options. A label that
                // matches none leaves the three color fields unset on the bean.
                String name = et_color.getText().toString();
                if(homeColorBeans != null && !homeColorBeans.isEmpty()){
                    for(HomeColorBean bean : homeColorBeans){
                        if(name.equals(bean.getLabel())){
                            selectBean.setCarColor(bean.getValue());
                            selectBean.setCarColorDesc(name);
                            selectBean.setCarColorRgb(bean.getKwParam().getRgb());
                        }
                    }
                }else {
                    // Without cached options the default white value, description and RGB are
                    // used, whatever label is shown.
                    selectBean.setCarColor("WHITE");
                    selectBean.setCarColorDesc(""+mContext.getString(R.string.white));
                    selectBean.setCarColorRgb("#FFFFFF");
                }

                // 0 means unknown, so the bean keeps its own default in that case.
                if(carTypeId != 0){
                    selectBean.setCarTypeId(carTypeId);
                }
                Log.e("SSSS", "获取内容："+selectBean);
                if(iOnClick != null){
                    iOnClick.iOnClickCarBtnNext(selectBean, propertiesBean);
                }
                break;
        }
    }

    /**
     * Clearing viewClickId stops a later changeCarProperties call from opening a list for a closed
     * dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        viewClickId = 0;
    }

    /**
     * Turns the next button off with the disabled color when any required field is empty or no
     * gender is checked. Otherwise it turns the button on with the enabled color when the mobile
     * is empty or exactly 11 characters long.
     */
    private void checkStrEmpty(){
        if(StringUtils.isEmpty(et_engine.getText().toString()) || StringUtils.isEmpty(et_chassis.getText().toString())
                || StringUtils.isEmpty(et_gear.getText().toString()) || StringUtils.isEmpty(et_car_brand.getText().toString())
                || StringUtils.isEmpty(et_car_style_name.getText().toString()) || StringUtils.isEmpty(et_car_year.getText().toString())
                || StringUtils.isEmpty(et_color.getText().toString()) || StringUtils.isEmpty(et_car_time.getText().toString())
                || StringUtils.isEmpty(et_miles.getText().toString())
                || StringUtils.isEmpty(et_car_name.getText().toString())
                || (iv_man.getBackground() != check && iv_woman.getBackground() != check) ){
            btn_next.setEnabled(false);
            btn_next.setBackgroundColor(Color.parseColor("#D5D5D5"));
        }else {
            if(StringUtils.isEmpty(et_car_mobile.getText().toString())){
                btn_next.setEnabled(true);
                btn_next.setBackgroundColor(Color.parseColor("#0077ff"));
            }else {
                // A non-empty mobile of any other length, for example 10 characters, leaves the
                // button in whatever state it already had.
                if(!StringUtils.isEmpty(et_car_mobile.getText().toString())) {
                    if (et_car_mobile.getText().toString().length() == 11) {
                        btn_next.setEnabled(true);
                        btn_next.setBackgroundColor(Color.parseColor("#0077ff"));
                    }
                }
            }
        }
    }

    /**
     * Result of a list pick. The name goes into the view that opened the list, so viewClickId must
     * still hold a valid id when this runs.
     */
    @Override
    public void iOnClickSelect(String name) {
        ((TextView) getView(viewClickId)).setText(name);
        checkStrEmpty();
        tv_clear.setVisibility(View.VISIBLE);
        // Picks for a vehicle property, and not for color or mileage, are sent back to the host
        // with the updated values, since one choice can change the options of the others.
        if(viewClickId != R.id.et_color && viewClickId != R.id.et_miles){
            selectBean.setEngine("" + et_engine.getText().toString());
            selectBean.setGear("" + et_gear.getText().toString());
            selectBean.setChassis("" + et_chassis.getText().toString());
            selectBean.setCarBrand("" + et_car_brand.getText().toString());
            selectBean.setCarStyleName("" + et_car_style_name.getText().toString());
            selectBean.setCarYear("" + et_car_year.getText().toString());
            selectBean.setVin("" + et_car_vin.getText().toString());
            if(iOnClick != null){
                iOnClick.iOnClickCarProperties(selectBean, propertiesBean);
            }
        }
        // Cleared after the request, so the host's following changeCarProperties call only
        // refreshes the fields and opens no second list.
        viewClickId = 0;
    }

    /**
     * Result of the time picker, stored as start and end joined by a hyphen; the time check in
     * checkStrEmpty only needs it to be non-empty.
     */
    @Override
    public void iOnClickSelect(String start, String end) {
        et_car_time.setText(start +"-" + end);
        checkStrEmpty();
        tv_clear.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Watches the owner-name field only, re-checking the next button on every edit.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        editable.toString();
        checkStrEmpty();
    }

    public void setVin(String vin) {
        // An empty result counts as a failed scan: a toast is shown and the current VIN is kept.
        if(StringUtils.isEmpty(vin)){
            ToastUtils.showMessage("" +mContext.getString(R.string.no_recognize_vin));
            return;
        }
        tv_clear.setVisibility(View.VISIBLE);
        et_car_vin.setText(vin);
        checkStrEmpty();
    }

    /**
     * Applies option data from the host and, while a field is waiting, opens the matching list.
     */
    public void changeCarProperties(CarPropertiesBean propertiesBean) {
        if(propertiesBean == null){
            return;
        }

        // Stored and passed back with later property requests and with the final result.
        this.propertiesBean = propertiesBean;
        CarPropertiesBean.EngineModelBean engineModel = propertiesBean.getEngineModel();
        if(engineModel != null){
            // A field changes only when the host sends a non-empty label; otherwise the user's
            // current text stays.
            if(!StringUtils.isEmpty(engineModel.getLabel())){
                et_engine.setText(engineModel.getLabel());
            }

        }
        CarPropertiesBean.ChassisModelBean chassisModel = propertiesBean.getChassisModel();
        if(chassisModel != null){
            if(!StringUtils.isEmpty(chassisModel.getLabel())){
                et_chassis.setText(chassisModel.getLabel());
            }
        }
        CarPropertiesBean.GearBoxModelBean gearBoxModel = propertiesBean.getGearBoxModel();
        if(gearBoxModel != null){
            if(!StringUtils.isEmpty(gearBoxModel.getLabel())){
                et_gear.setText(gearBoxModel.getLabel());
            }
        }
        CarPropertiesBean.SeriesIdBean seriesId = propertiesBean.getSeriesId();
        if(seriesId != null){
            if(!StringUtils.isEmpty(seriesId.getLabel())){
                et_car_style_name.setText(seriesId.getLabel());
            }

        }
        CarPropertiesBean.StyleIdBean styleId = propertiesBean.getStyleId();
        if(styleId != null){
            if(!StringUtils.isEmpty(styleId.getLabel())){
                et_car_year.setText(styleId.getLabel());
            }
        }
        CarPropertiesBean.BrandIdBean brandId = propertiesBean.getBrandId();
        if(brandId != null){
            if(!StringUtils.isEmpty(brandId.getLabel())){
                et_car_brand.setText(brandId.getLabel());
            }
        }
        CarPropertiesBean.TypeIdBean typeId = propertiesBean.getTypeId();
        // The type value arrives as text. A non-numeric value is logged and ignored, and 0 never
        // replaces a known id.
        if(typeId != null && !StringUtils.isEmpty(typeId.getValue())){
            try {
                int car_id = Integer.parseInt(typeId.getValue());
                if(car_id != 0){
                    carTypeId = car_id;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // A fresh list is created only when a field is waiting; the switch below fills it and
        // hands it to the picker.
        if (viewClickId != 0) {
            if (selectDialog != null) {
                dataList = new ArrayList<>();
                selectDialog.show();
                selectDialog.setDialogWindowAttr((int) selectDialogHeight);
                selectDialog.setiOnClick(this);
            }
        }
        switch (viewClickId){
            case R.id.et_car_brand:
                // Each case lists the option labels of the field that was tapped. A missing option
                // group yields an empty list under the field's title.
                List<CarPropertiesBean.BrandIdBean.EnumObjectListBeanXXXX> enumObjectList1 = brandId != null ? brandId.getEnumObjectList() : null;
                if(enumObjectList1 != null){
                    for(CarPropertiesBean.BrandIdBean.EnumObjectListBeanXXXX bean : enumObjectList1){
                        dataList.add(bean.getLabel());
                    }
                }
                selectDialog.changeData("" +mContext.getString(R.string.brand), dataList);
                break;
            case R.id.et_car_year:
                List<CarPropertiesBean.StyleIdBean.EnumObjectListBeanXXX> enumObjectList2 = styleId != null ? styleId.getEnumObjectList() : null;
                if(enumObjectList2 != null){
                    for(CarPropertiesBean.StyleIdBean.EnumObjectListBeanXXX bean : enumObjectList2){
                        dataList.add(bean.getLabel());
                    }
                }
                selectDialog.changeData("" + mContext.getString(R.string.models), dataList);
                break;
            case R.id.et_chassis:
                List<CarPropertiesBean.ChassisModelBean.EnumObjectListBean> enumObjectList3 = chassisModel != null ? chassisModel.getEnumObjectList() : null;
                if(enumObjectList3 != null){
                    for(CarPropertiesBean.ChassisModelBean.EnumObjectListBean bean : enumObjectList3){
                        dataList.add(bean.getLabel());
                    }
                }
                selectDialog.changeData("" + mContext.getString(R.string.chassis_notice), dataList);
                break;
            case R.id.et_engine:

                List<CarPropertiesBean.EngineModelBean.EnumObjectListBeanX> enumObjectList = engineModel != null ? engineModel.getEnumObjectList() : null;
                if(enumObjectList != null){
                    for(CarPropertiesBean.EngineModelBean.EnumObjectListBeanX bean : enumObjectList){
                        dataList.add(bean.getLabel());
                    }
                }
                selectDialog.changeData("" + mContext.getString(R.string.engine_notice), dataList);
                break;
            case R.id.et_gear:
                List<CarPropertiesBean.GearBoxModelBean.EnumObjectListBeanXX> enumObjectList4 = gearBoxModel != null ? gearBoxModel.getEnumObjectList() : null;
                if(enumObjectList4 != null){
                    for(CarPropertiesBean.GearBoxModelBean.EnumObjectListBeanXX bean : enumObjectList4){
                        dataList.add(bean.getLabel());
                    }
                }
                selectDialog.changeData("" + mContext.getString(R.string.gear_notice), dataList);
                break;
            case R.id.et_car_style_name:
                List<CarPropertiesBean.SeriesIdBean.EnumObjectListBeanXXXXXX> enumObjectList5 = seriesId != null ? seriesId.getEnumObjectList() : null;
                if(enumObjectList5 != null){
                    for(CarPropertiesBean.SeriesIdBean.EnumObjectListBeanXXXXXX bean : enumObjectList5){
                        dataList.add(bean.getLabel());
                    }
                }
                selectDialog.changeData("" +mContext. getString(R.string.cars), dataList);
                break;
        }
    }

    /**
     * Fills every field from a saved car record, with blanks for missing values and the white
     * label for a missing color, then re-checks the next button.
     */
    public void changeHomeMainData(HomeMainCarBean bean) {
        // Taken as given, including 0, unlike changeCarProperties, which never stores 0.
        carTypeId = bean.getCarTypeId();
        String vin = StringUtils.isEmpty(bean.getCarVin()) ? "" : bean.getCarVin();
        et_car_vin.setText(vin);
        String engine = StringUtils.isEmpty(bean.getCarTypeEngineModel()) ? "" :bean.getCarTypeEngineModel();
        et_engine.setText(engine);
        String chassis = StringUtils.isEmpty(bean.getCarTypeChassisModel()) ? "" :bean.getCarTypeChassisModel();
        et_chassis.setText(chassis);
        String gear = StringUtils.isEmpty(bean.getCarTypeGearBoxModel()) ? "" :bean.getCarTypeGearBoxModel();
        et_gear.setText(gear);
        String brand = StringUtils.isEmpty(bean.getCarBrandName()) ? "" :bean.getCarBrandName();
        et_car_brand.setText(brand);
        String series = StringUtils.isEmpty(bean.getCarSeriesName()) ? "" :bean.getCarSeriesName();
        et_car_style_name.setText(series);
        String style = StringUtils.isEmpty(bean.getCarStyleName()) ? "" : bean.getCarStyleName();
        et_car_year.setText(style);
        String color = StringUtils.isEmpty(bean.getCarColorDesc()) ? "" + mContext.getString(R.string.white)  :bean.getCarColorDesc();
        et_color.setText(color);
        // A production timestamp in yyyy-MM-dd HH:mm:ss is reduced to its yyyy-MM part. A value
        // that does not parse is logged and leaves the previous time text in place.
        if(!StringUtils.isEmpty(bean.getCarProductionDate())){
            try {
                String time = endFormat.format(format.parse(bean.getCarProductionDate()));
                et_car_time.setText(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else {
            et_car_time.setText("");
        }

        String miles = StringUtils.isEmpty(bean.getEstimateCurrentMiles()) ? "" : bean.getEstimateCurrentMiles();
        et_miles.setText(miles);
        String name = StringUtils.isEmpty(bean.getFirstName()) ? "" : bean.getFirstName();
        et_car_name.setText(name);
        // Only the exact values FEMALE and MALE select an icon; anything else, including null,
        // leaves both unselected, which keeps the next button off.
        String gender = bean.getGender();
        if("FEMALE".equals(gender)){
            iv_man.setBackground(no_check);
            iv_woman.setBackground(check);
        }else if("MALE".equals(gender)){
            iv_man.setBackground(check);
            iv_woman.setBackground(no_check);
        }else {
            iv_man.setBackground(no_check);
            iv_woman.setBackground(no_check);
        }
        String mobile = StringUtils.isEmpty(bean.getMobile()) ? "" :bean.getMobile();
        et_car_mobile.setText(mobile);
        // Needed because only the name field has a text watcher, and the other fields were set in
        // code.
        checkStrEmpty();
    }

    /**
     * Caches the color options for the next button and shows their labels in the shared picker.
     */
    public void changeCarColor(List<HomeColorBean> homeColorBeans) {
        this.homeColorBeans = homeColorBeans;
        dataList = new ArrayList<>();
        // A null or empty list still offers one choice, the white label, which the next button
        // maps to the default white values.
        if(this.homeColorBeans ==  null || this.homeColorBeans.size() == 0){
            dataList.add(""+mContext.getString(R.string.white));
        }else {
            for(HomeColorBean bean : homeColorBeans){
                dataList.add(bean.getLabel());
            }
        }

        // Opened without waiting on viewClickId, since et_color already set it to its own id when
        // the color was requested.
        selectDialog.show();
        selectDialog.setDialogWindowAttr((int) selectDialogHeight);
        selectDialog.setiOnClick(this);
        selectDialog.changeData( "" + mContext.getString(R.string.colors), dataList);
    }
}
