/*
 * Shows a bottom-sheet dialog where the user picks one of two work-status options and a car brand
 * from a three-column grid. Each change is reported at once through IOnSelectHome.iOnSelectNo. The
 * choice is held in workStatus, brandId and brandName, and the shared isReset flag decides what
 * "next" sends back. Views are bound only in onCreate, so changeData and showHomeNums need the
 * dialog to have been created first. show() also forces the sheet to full screen height in the
 * expanded state.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.main.MapCarBrandBean;
import com.belvivia.bba.mvp.view.main.adapter.SelectBrandAdapter;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class BottomHomeDialog extends BottomSheetDialog implements View.OnClickListener,SelectBrandAdapter.IOnClickSelect{
    Context mContext ;
    IOnSelectHome iOnSelectHome ;
    TextView tv_cancel ;

    TextView tv_work ;

    TextView tv_appoint ;

    RecyclerView rl_brand;

    Button btn_back ;

    Button btn_next ;

    private SelectBrandAdapter brandAdapter ;

    /**
     * workStatus is 0 when nothing is chosen, 1 after tv_work and 2 after tv_appoint; brandId is 0
     * until a brand is picked or matched.
     */
    private int workStatus ;
    private int brandId ;
    private String brandName ;
    /**
     * Set only by the back button; every status or grid pick clears it again.
     */
    private boolean isReset ;

    public void setiOnSelectHome(IOnSelectHome iOnSelectHome) {
        this.iOnSelectHome = iOnSelectHome;
    }

    public BottomHomeDialog(@NonNull Context context) {
        // Uses R.style.dialog as the default theme.
        this(context, R.style.dialog);
    }

    public BottomHomeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The context is reused for drawables, strings, the grid layout manager and the screen
        // size lookups.
        this.mContext=context ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_bottom_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_work = findViewById(R.id.tv_work);
        tv_appoint = findViewById(R.id.tv_appoint);
        rl_brand = findViewById(R.id.rl_brand);
        btn_back = findViewById(R.id.btn_back);
        btn_next = findViewById(R.id.btn_next);

        tv_cancel.setOnClickListener(this);
        tv_work.setOnClickListener(this);
        tv_appoint.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        // With three columns, brands fill row by row; the adapter reports taps back through
        // iOnClickSelectBrand.
        rl_brand.setLayoutManager(new GridLayoutManager(mContext, 3));
        brandAdapter = new SelectBrandAdapter(mContext);
        rl_brand.setAdapter(brandAdapter);
        brandAdapter.setiOnClickSelect(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_work:
                // Highlights this option and dims the other, so only one option looks selected.
                // The interim report carries the current brandId, which is 0 if no brand was
                // picked yet.
                tv_work.setBackground(mContext.getDrawable(R.drawable.shape_idea_select_item));
                tv_work.setTextColor(Color.parseColor("#0077ff"));

                tv_appoint.setBackground(mContext.getDrawable(R.drawable.shape_idea_unselect_item));
                tv_appoint.setTextColor(Color.parseColor("#666666"));
                workStatus = 1 ;
                isReset = false ;
                changeBtn(true);
                if(null != iOnSelectHome){
                    iOnSelectHome.iOnSelectNo(workStatus,brandId);
                }
                break;

            case R.id.tv_appoint:
                // Mirror of the work branch, storing 2 instead of 1.
                tv_appoint.setBackground(mContext.getDrawable(R.drawable.shape_idea_select_item));
                tv_appoint.setTextColor(Color.parseColor("#0077ff"));

                tv_work.setBackground(mContext.getDrawable(R.drawable.shape_idea_unselect_item));
                tv_work.setTextColor(Color.parseColor("#666666"));
                workStatus = 2 ;
                isReset = false ;
                changeBtn(true);
                if(null != iOnSelectHome){
                    iOnSelectHome.iOnSelectNo(workStatus,brandId);
                }
                break;

            // "Back" clears the highlight, the adapter selection and the choice, and reports (0, 0).
            case R.id.btn_back:
                // Only btn_back is disabled here; btn_next stays enabled so the user can still
                // confirm and trigger iOnSelectReset.
                btn_back.setEnabled(false);
                btn_back.setTextColor(Color.parseColor("#C7C7C7"));

                tv_work.setBackground(mContext.getDrawable(R.drawable.shape_idea_unselect_item));
                tv_work.setTextColor(Color.parseColor("#666666"));

                tv_appoint.setBackground(mContext.getDrawable(R.drawable.shape_idea_unselect_item));
                tv_appoint.setTextColor(Color.parseColor("#666666"));

                if(null != brandAdapter){
                    brandAdapter.changeReset();
                }
                isReset = true ;
                workStatus = 0 ;
                brandId = 0 ;
                brandName = null ;
                if(null != iOnSelectHome){
                    iOnSelectHome.iOnSelectNo(0,0);
                }
                break;

            // After "back" with no new pick, "next" reports iOnSelectReset; a new pick clears isReset.
            case R.id.btn_next:
                // The dialog is dismissed before the listener runs, so callbacks see it already
                // closing.
                dismiss();
                if(null != iOnSelectHome){
                    if(isReset){
                        iOnSelectHome.iOnSelectReset();
                    }else {
                        iOnSelectHome.iOnSelectHome(workStatus,brandId,brandName);
                    }

                }
                break;
        }
    }

    public interface IOnSelectHome{
        void iOnSelectHome(int workStatus,int brandId,String brandName);

        void iOnSelectNo(int workStatus,int brandId);

        void iOnSelectReset();
    }


    /**
     * 重写show方法，每次弹出时让dialog填满屏幕并展开。
     */
    @Override
    public void show() {
        // On first display super.show() runs onCreate, so btn_next is bound by the time it is used
        // below.
        super.show();
        //每次弹出设置为让dialog填满屏幕
        FrameLayout bottomSheet = (FrameLayout)findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);

        //获取到BottomSheetBehavior，设置为展开状态并把peek高度设为屏幕高度
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(mContext));
        // Resets the label each time, dropping any count that showHomeNums appended earlier.
        btn_next.setText(mContext.getString(R.string.affirm_info));
    }

    /**
     * 设置窗口属性
     * @param height 窗口高度
     */
    public void setDialogWindowAttr(int height) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Full screen width, anchored to the bottom edge by the gravity above.
        lp.width = ScreenUtils.getScreenWidth(mContext);
        lp.height = height;
        dialogWindow.setAttributes(lp);
    }

    /**
     * workStatus must equal the visible text of one option, and performClick then runs onClick as
     * if tapped, which sets the field and calls iOnSelectNo. Both string arguments must be
     * non-null when used, because equals is called on them. A brand matched by name sets brandId
     * and brandName but sends no callback and leaves isReset unchanged. If several brands share
     * the name, the last one wins.
     */
    public void changeData(String workStatus,List<MapCarBrandBean> brands,String brandName) {
        if((workStatus).equals(tv_work.getText().toString())){
            tv_work.performClick();
        }
        if((workStatus).equals(tv_appoint.getText().toString())){
            tv_appoint.performClick();
        }
        if(null != brandAdapter){
            brandAdapter.changeSelect(brandName,brands);
        }
        if(!StringUtils.isListEmpty(brands)){
            for (MapCarBrandBean brand:brands){
                if(brandName.equals(brand.getName())){
                    brandId = brand.getId();
                    this.brandName = brandName ;
                    changeBtn(true);
                }
            }
        }
    }

    /**
     * For example, 12 results append home_data_size formatted with 12, while 0 appends
     * home_no_select in parentheses; both follow the affirm_info text.
     */
    public void showHomeNums(int resultsNum) {
        if(0 != resultsNum){
            btn_next.setText(mContext.getString(R.string.affirm_info) + String.format(mContext.getString(R.string.home_data_size),resultsNum));
        }else {
            btn_next.setText(mContext.getString(R.string.affirm_info) + "(" + mContext.getString(R.string.home_no_select) + ")");
        }
    }

    @Override
    public void iOnClickSelectBrand(MapCarBrandBean brand) {
        // Called by the adapter when a grid item is tapped. The report pairs the new brand with
        // the current workStatus, which is 0 if no status is chosen.
        changeBtn(true);
        isReset = false ;
        brandId = brand.getId();
        brandName = brand.getName() ;
        if(null != iOnSelectHome){
            iOnSelectHome.iOnSelectNo(workStatus,brandId);
        }
    }

    /**
     * True enables both buttons in blue; false greys them. Every call in this class passes true.
     */
    public void changeBtn(boolean b){
        btn_back.setEnabled(b);
        btn_next.setEnabled(b);
        btn_back.setTextColor(Color.parseColor(b ? "#0077ff" : "#C7C7C7"));
        btn_next.setBackgroundColor(Color.parseColor(b ? "#0077ff" : "#D5D5D5"));
    }
}
