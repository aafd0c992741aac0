/*
 * Bottom-sheet dialog where the user enters a car plate, either on a custom popup keyboard or by
 * picking from a list popup, and the host is asked through IOnClick to look that plate up. The
 * host answers by calling setCarNum to show a loading view and then setCarInfo with the result.
 * setCarInfo sets the shared status, receiveBaseId, carId and carOwnid that later clicks hand back
 * to the host. show() resets the form and expands the sheet to full height. Every view-touching
 * setter needs onCreate to have run first, which happens on the first show(). mContext must be an
 * Activity because initKeyView casts it to one.
 */
package com.belvivia.bba.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.bba.R;
import com.belvivia.bba.bean.ground.CreateWorkBean;
import com.belvivia.bba.bean.ground.UserCarInfoBean;
import com.belvivia.bba.bean.main.ValidCarBean;
import com.belvivia.bba.utils.GlideRoundTransform;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.KeyboardUtil;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.SpaceFilter;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class BottomHomeWorkDialog extends BottomSheetDialog implements
        View.OnClickListener, TextWatcher, TextView.OnEditorActionListener, SelectCarPopuWindow.OnAdapterItemClick {
    /**
     * Used for resources, system services and Glide, and passed to KeyboardUtil as an Activity; a
     * non-Activity context fails with ClassCastException in initKeyView.
     */
    private Context mContext;
    /**
     * Action code handed to iOnClickBtn: 0 when a new work order may be created, 1 for an unknown
     * car that already has a receive id, 2 for a known car with an open order, all as set in
     * setCarInfo.
     */
    private int status = 0;

    private ImageView iv_check, iv_take, iv_header, iv_car;//汽车图片
    private EditText et_car_num;//车辆车牌
    private TextView tv_notice, tv_name, tv_car_num, tv_car_style, tv_vin, tv_style, tv_car_time, tv_miles, tv_cancel,
            tv_car, tv_mobile;
    private RequestOptions myOptions;
    private Button btn_creat;
    private RelativeLayout rl_load, rl_header, rl_car;
    private LinearLayout ll_content, sl_view;
    private View v_bg;
    /**
     * carOwnid and carId come from the last non-null setCarInfo and are passed on header and car
     * clicks; clearData does not reset them.
     */
    private int carOwnid;
    private int carId;
    /**
     * Matches any text containing at least one lowercase ASCII letter; "abc1234" matches,
     * "ABC1234" does not, and a match triggers uppercasing in afterTextChanged.
     */
    private Pattern pattern = Pattern.compile(".*[a-z]+.*");
    /**
     * Zeroed by show, dismiss and every setCarInfo call; set from the car bean or from
     * setReceiveId, and passed to iOnClickBtn.
     */
    private int receiveBaseId;
    private GlideUtils glideUtils;
    /**
     * format parses the full timestamp of the production date; endFormat rewrites it as year and
     * month only.
     */
    private SimpleDateFormat format, endFormat;
    private PopupWindow keyPop;
    private KeyboardView keyView;
    private KeyboardUtil keyboardUtil;
    private Gson gson;
    private String carNum;
    /**
     * Stays null until setBottomHomeCarNum runs; until then list-icon clicks and setCarNums do not
     * touch it.
     */
    private SelectCarPopuWindow carPopuWindow;

    /**
     * Uses the dialog style for the sheet and keeps the same context for resources and the
     * keyboard.
     */
    public BottomHomeWorkDialog(@NonNull Context mContext) {
        super(mContext, R.style.dialog);
        this.mContext = mContext;
    }

    /**
     * The first context builds the dialog with the given theme, while mContext is used separately
     * for resources, services and the Activity cast.
     */
    public BottomHomeWorkDialog(@NonNull Context context, int theme, Context mContext) {
        super(context, theme);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since every findViewById there needs it.
        setContentView(R.layout.home_work_bottom_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        gson = new Gson();
    }

    /**
     * On each ACTION_DOWN, hides the system soft keyboard when the focused view is an EditText and
     * the touch lands outside it; the event is still dispatched normally either way, so children
     * get the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                // v is non-null here because isShouldHideKeyboard returns false for a null view.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 避免输入法面板遮挡
     * 用户点击当前焦点的EditText的时候 不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares the touch point with the view's window rectangle using strict bounds, so the
        // edges count as outside; a field at left 20, top 100, 300 wide and 50 tall keeps the
        // keyboard for a touch at (50,120) and hides it for (50,200).
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * Builds a new list popup on every call, whose dismissal removes the dim background; a plate
     * present in the bean is filled in with the cursor at its end and searched at once, and
     * setText here also runs afterTextChanged.
     */
    public void setBottomHomeCarNum(CreateWorkBean createWorkBean) {
        carPopuWindow = new SelectCarPopuWindow(getContext());
        carPopuWindow.setOnDismissListener(() -> v_bg.setVisibility(View.GONE));
        String carNum = createWorkBean.getCarNum();
        if (!StringUtils.isEmpty(carNum)) {
            et_car_num.setText(carNum);
            et_car_num.setSelection(carNum.length());
            iv_check.setVisibility(View.VISIBLE);
            iv_take.setVisibility(View.GONE);
            if (iOnClick != null) {
                iOnClick.iOnSearchNum(carNum);
            }
        } else {
            iv_check.setVisibility(View.GONE);
            iv_take.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The list icon replaces the camera icon only when the list has entries; the popup is fed only
     * if setBottomHomeCarNum already created it, is told which entry matches the current text and
     * reports picks back to onAdapterClick.
     */
    public void setCarNums(List<UserCarInfoBean> data) {
        if (StringUtils.isListEmpty(data)) {
            iv_check.setVisibility(View.GONE);
            iv_take.setVisibility(View.VISIBLE);
        } else {
            iv_check.setVisibility(View.VISIBLE);
            iv_take.setVisibility(View.GONE);
        }
        if (carPopuWindow != null) {
            carPopuWindow.setData(data);
            String num = et_car_num.getText().toString();
            carPopuWindow.setSelectData(num);
            carPopuWindow.setmOnItemClick(this);
        }
    }

    /**
     * Binds views and listeners. SpaceFilter is applied to the plate field, and images share
     * center-crop options with a 6-unit rounded transform. It must run before initKeyView, which
     * hands et_car_num to KeyboardUtil.
     */
    private void initView() {
        glideUtils = new GlideUtils();
        iv_take = getView(R.id.iv_take);
        et_car_num = getView(R.id.et_car_num);
        rl_load = getView(R.id.rl_load);
        tv_notice = getView(R.id.tv_notice);
        ll_content = getView(R.id.ll_content);
        iv_header = getView(R.id.iv_header);
        btn_creat = getView(R.id.btn_creat);
        tv_name = getView(R.id.tv_name);
        iv_car = getView(R.id.iv_car);
        tv_car_num = getView(R.id.tv_car_num);
        tv_car_style = getView(R.id.tv_car_style);
        tv_vin = getView(R.id.tv_vin);
        tv_style = getView(R.id.tv_style);
        tv_car_time = getView(R.id.tv_car_time);
        tv_miles = getView(R.id.tv_miles);
        tv_cancel = getView(R.id.tv_cancel);
        iv_check = getView(R.id.iv_check);
        rl_header = getView(R.id.rl_header);
        rl_car = getView(R.id.rl_car);
        v_bg = getView(R.id.v_bg);
        tv_car = getView(R.id.tv_car);
        tv_mobile = getView(R.id.tv_mobile);
        sl_view = getView(R.id.sl_view);

        iv_check.setOnClickListener(this);
        iv_take.setOnClickListener(this);
        btn_creat.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        rl_header.setOnClickListener(this);
        rl_car.setOnClickListener(this);
        et_car_num.addTextChangedListener(this);
        et_car_num.setOnClickListener(this);
        et_car_num.setFilters(new InputFilter[]{new SpaceFilter()});
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        endFormat = new SimpleDateFormat("yyyy-MM");
        et_car_num.setOnEditorActionListener(this);
        myOptions = new RequestOptions()
                .centerCrop().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(mContext, 6));
        initKeyView();
    }

    /**
     * Builds a full-width popup 270 dp tall holding the custom keyboard; focusable plus
     * outside-touchable lets a tap outside close it, and closing it hides both the system input
     * method and the custom keyboard.
     */
    private void initKeyView() {
        View view_key = View.inflate(mContext, R.layout.keyboard_pop, null);
        keyView = (KeyboardView) view_key.findViewById(R.id.keyboard_view);
        keyPop = new PopupWindow(view_key, LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dipToPx(270, mContext));
        keyPop.setFocusable(true);
        keyPop.setBackgroundDrawable(null);
        keyPop.setOutsideTouchable(true);
        keyboardUtil = new KeyboardUtil((Activity) mContext, keyView, et_car_num);
        keyboardUtil.hideSoftInputMethod();
        keyPop.setOnDismissListener(() -> {
            if (keyboardUtil != null) {
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.hideKeyboard();
            }
        });
    }

    /**
     * Return type is inferred from the assignment, so a mismatched id fails with
     * ClassCastException at the caller.
     */
    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    @Override
    public void show() {
        super.show();
        clearData();
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();// 获取宽、高参数计
        // Forcing MATCH_PARENT height and a peek height equal to the screen height makes even the
        // collapsed state full screen.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;// 设置高度
        bottomSheet.setLayoutParams(layoutParams);
        //设置全屏
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setPeekHeight(ScreenUtils.getScreenHeight(mContext));//屏幕高度
        et_car_num.setFocusable(true);
        et_car_num.setFocusableInTouchMode(true);
        et_car_num.requestFocus();
        // Clears any receive id set before show, so a value from setReceiveId must be set after
        // showing.
        receiveBaseId = 0;
        keyboardUtil.showCountryBoard();
    }

    /**
     * Looks the views up again by id; clearing the text runs afterTextChanged, which returns early
     * on empty text, so the reset done here is not overwritten.
     */
    private void clearData() {
        EditText et_car_num = getView(R.id.et_car_num);
        et_car_num.setText("");
        TextView tv_notice = getView(R.id.tv_notice);
        tv_notice.setText("");
        LinearLayout ll_content = getView(R.id.ll_content);
        ll_content.setVisibility(View.GONE);
        status = 0;
        btn_creat.setBackgroundColor(Color.parseColor("#D5D5D5"));
        btn_creat.setEnabled(false);
        btn_creat.setText("" + mContext.getString(R.string.affirm_create_work));
        keyboardUtil.showCountryBoard();
    }

    /**
     * 设置dialog窗口属性（宽、高、位置）
     */
    public void setDialogWindowAttr(int height) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtils.getScreenWidth(mContext);
        lp.height = height;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                if (carPopuWindow != null) {
                    // Shows the list under the icon and dims the background; the popup's dismiss
                    // listener hides v_bg again.
                    carPopuWindow.showPopu(iv_check);
                    v_bg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_take:
                // Resets the form before the host opens the camera so a stale result is not shown.
                clearData();
                if (iOnClick != null) {
                    iOnClick.iOnClikCamera();
                }
                break;
            case R.id.btn_creat:
                if (iOnClick != null) {
                    // Sends the current status, plate text and receive id so the host can choose
                    // between creating and viewing an order.
                    iOnClick.iOnClickBtn(status, et_car_num.getText().toString(), receiveBaseId);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.rl_header:
                if (iOnClick != null) {
                    iOnClick.iOnClickHeader(carOwnid);
                }
                break;
            case R.id.rl_car:
                if (iOnClick != null) {
                    iOnClick.iOnClickCar(carId);
                }
                break;
            case R.id.et_car_num:
                // A tap on the plate field toggles the custom keyboard; when reopening, the
                // keyboard layout is chosen by whether the field is empty, and the popup is shown
                // at the bottom of sl_view's window.
                if (keyPop.isShowing()) {
                    keyPop.dismiss();
                } else {
                    String carNum = et_car_num.getText().toString();
                    if (StringUtils.isEmpty(carNum) || carNum.length() < 1) {
                        keyboardUtil.changeKeyboard(false);
                    } else {
                        keyboardUtil.changeKeyboard(true);
                    }
                    keyPop.showAtLocation(sl_view, Gravity.BOTTOM, 0, 0);
                    keyboardUtil.showKeyboard();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Optional listener; every call site null-checks it, so the dialog works without one.
     */
    IOnClick iOnClick;

    public void setiOnClick(IOnClick iOnClick) {
        this.iOnClick = iOnClick;
    }

    public interface IOnClick {
        void iOnClickBtn(int status, String carNum, int receiveId);

        void iOnClickHeader(int carOwnid);

        void iOnClickCar(int carId);

        void iOnClikCamera();

        void iOnSearchNum(String carNum);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Empty text returns at once. Six characters or fewer reset the notice, hide details and
     * disable the button without changing status. Longer text containing lowercase is rewritten in
     * uppercase and returns; that setText re-enters this method with text that no longer matches,
     * which then searches. So "abc1234" becomes "ABC1234" and "ABC1234" is searched once.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        String num = s.toString();
        if (StringUtils.isEmpty(num)) {
            return;
        }
        if (num.length() <= 6) {
            tv_notice.setText("");
            ll_content.setVisibility(View.GONE);
            btn_creat.setBackgroundColor(Color.parseColor("#D5D5D5"));
            btn_creat.setEnabled(false);
        } else {
            String s1 = num.toUpperCase();
            if (pattern.matcher(num).matches()) {
                et_car_num.setText(s1);
                et_car_num.setSelection(s1.length());
                return;
            }
            if (iOnClick != null) {
                iOnClick.iOnSearchNum(num);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String carNum = et_car_num.getText().toString();
            if (iOnClick != null) {
                iOnClick.iOnSearchNum(carNum);
            }
        }
        return true;
    }

    @Override
    public void onAdapterClick(String s) {
        if (!StringUtils.isEmpty(s)) {
            et_car_num.setText(s);
            et_car_num.setSelection(s.length());
        }
        if (iOnClick != null) {
            iOnClick.iOnSearchNum(s);
        }
    }

    public void setReceiveId(int receiveBaseId) {
        this.receiveBaseId = receiveBaseId;
    }

    /**
     * Shows the loading overlay until setCarInfo hides it; carNum must be non-null because its
     * length is read.
     */
    public void setCarNum(String carNum) {
        this.carNum = carNum;
        et_car_num.setText(carNum);
        et_car_num.setSelection(carNum.length());
        rl_load.setVisibility(View.VISIBLE);
    }

    @SuppressLint("StringFormatInvalid")
    public void setCarInfo(ValidCarBean carBean) {
        rl_load.setVisibility(View.GONE);
        receiveBaseId = 0;
        if (carBean == null) {
            status = 0;
            btn_creat.setBackgroundColor(Color.parseColor("#D5D5D5"));
            btn_creat.setEnabled(false);
            btn_creat.setText("" + mContext.getString(R.string.affirm_create_work));
            ToastUtils.showMessage("" + mContext.getString(R.string.no_find_car));
            return;
        }
        carId = carBean.getCarId();
        carOwnid = carBean.getCarOwnerUserId();
        btn_creat.setBackgroundColor(Color.parseColor("#0077ff"));
        btn_creat.setEnabled(true);

        if (!carBean.isExist()) {//车辆系统中不存在就开单
            ll_content.setVisibility(View.GONE);
            receiveBaseId = carBean.getReceiveBaseId();
            if (receiveBaseId == 0) {
                tv_notice.setText("" + mContext.getString(R.string.car_first_go));
                status = 0;
                btn_creat.setText("" + mContext.getString(R.string.affirm_create_work));
            } else {
                tv_notice.setText("" + mContext.getString(R.string.car_first_go_and_no_pay));
                btn_creat.setText("" + mContext.getString(R.string.look_work));
                status = 1;
            }
        } else {//存在
            receiveBaseId = carBean.getReceiveBaseId();
            if (receiveBaseId != 0) {//有进行中的工单
                int times = carBean.getTimes();
                if (times == 0) {
                    tv_notice.setText("" + mContext.getString(R.string.car_first_go_and_no_pay));
                } else {
                    String sTimes = mContext.getString(R.string.car_go_and_no_pay);
                    // times is non-zero here and is inserted into the format string.
                    tv_notice.setText("" + String.format(sTimes, carBean.getTimes()));
                }
                btn_creat.setText("" + mContext.getString(R.string.look_work));
                status = 2;
                ll_content.setVisibility(View.GONE);
            } else {//没有进行中的工单
                int times = carBean.getTimes();
                if (times == 0) {
                    tv_notice.setText("" + mContext.getString(R.string.car_first_go));
                    status = 0;
                } else {
                    status = 0;
                    String sTimes = mContext.getString(R.string.car_go_and_check);
                    tv_notice.setText(String.format(sTimes, carBean.getTimes()));
                }
                btn_creat.setText("" + mContext.getString(R.string.affirm_create_work));
                // Only this branch, a known car without an open order, fills and shows the detail
                // panel; every other branch leaves it hidden.
                setCarBean(carBean);
            }
        }
    }

    /**
     * 绑定从系统中查到的数据
     *
     * @param carBean
     */
    private void setCarBean(ValidCarBean carBean) {
        ll_content.setVisibility(View.VISIBLE);
        String className = StringUtils.isEmpty(carBean.getCarOwnerName()) ? "-" : carBean.getCarOwnerName();
        tv_name.setText(className);
        if ("FEMALE".equals(carBean.getGender())) {
            Glide.with(mContext).load(StringUtils.getImageUrl(carBean.getImgUrl()))
                    .apply(new RequestOptions().apply(myOptions).error(R.drawable.crm_user_bg)
                            .placeholder(R.drawable.crm_user_bg)).into(iv_header);
        } else {
            Glide.with(mContext).load(StringUtils.getImageUrl(carBean.getImgUrl()))
                    .apply(new RequestOptions().apply(myOptions).error(R.drawable.crm_user_bg)
                            .placeholder(R.drawable.crm_user_bg)).into(iv_header);
        }
        String phoneNum = StringUtils.isEmpty(carBean.getMobile()) ? mContext.getString(R.string.no_phone) + "" : carBean.getMobile();
        tv_mobile.setText(phoneNum);
        // Without a car image a one-character label stands in, chosen from car brand ids 1 to 6
        // with a default for any other id; iv_car is not reloaded in this case.
        if (StringUtils.isEmpty(carBean.getCarImgUrl())) {
            tv_car.setVisibility(View.VISIBLE);
            int carBrandId = carBean.getCarBrandId();
            switch (carBrandId) {
                case 1:
                    tv_car.setText("奔");
                    break;
                case 2:
                    tv_car.setText("宝");
                    break;
                case 3:
                    tv_car.setText("奥");
                    break;
                case 4:
                    tv_car.setText("大");
                    break;
                case 5:
                    tv_car.setText("保");
                    break;
                case 6:
                    tv_car.setText("M");
                    break;
                default:
                    tv_car.setText("非");
                    break;
            }
        } else {
            tv_car.setVisibility(View.GONE);
            Glide.with(mContext).load(StringUtils.getImageUrl(carBean.getCarImgUrl()))
                    .apply(new RequestOptions().apply(myOptions).error(R.mipmap.car_img_bg)
                            .placeholder(R.mipmap.car_img_bg)).into(iv_car);
        }

        String carNum = StringUtils.isEmpty(carBean.getCarNum()) ? "-" : carBean.getCarNum();
        tv_car_num.setText(carNum);
        String branName = StringUtils.isEmpty(carBean.getCarBrandName()) ? "-" : carBean.getCarBrandName();
        String carName = StringUtils.isEmpty(carBean.getCarStyleName()) ? "-" : carBean.getCarStyleName();
        String s = branName + "-" + carName;
        tv_car_style.setText(s);
        String vin = StringUtils.isEmpty(carBean.getVin()) ? "-" : carBean.getVin();
        tv_vin.setText(vin);
        String typeName = StringUtils.isEmpty(carBean.getCarTypeName()) ? "-" : carBean.getCarTypeName();
        tv_style.setText(typeName);
        // Rewrites "2019-05-12 08:00:00" as "2019-05"; if parsing fails the stack trace is printed
        // and tv_car_time keeps its previous text.
        if (!StringUtils.isEmpty(carBean.getProductionDate())) {
            try {
                String productionDate = carBean.getProductionDate();
                Date date = format.parse(productionDate);
                productionDate = endFormat.format(date);
                tv_car_time.setText("" + productionDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            tv_car_time.setText("-");
        }
        double perMiles = carBean.getPerMiles();
        // The cast truncates toward zero, so 1234.9 is shown as "1234km".
        tv_miles.setText((int) perMiles + "km");
    }

    @Override
    public void dismiss() {
        // Clearing the receive id on close keeps it from reaching the next session's create click.
        receiveBaseId = 0;
        super.dismiss();
    }

}
