/*
 * Keeps the filter choice in its own fields rather than reading it back from the views: brandId
 * and modelId with their names, and mileList and ageList, whose isSelect flags mark the chosen
 * ranges. The views and adapters are only made in onCreate, which the dialog runs on its first
 * show, so the host must show the sheet before calling the fill methods. Picking a brand clears
 * the model and asks the host for that brand's models, which come back through
 * getShowCarStyleData. Confirm dismisses and reports the fields; reset clears them and tells the
 * host.
 */
package com.belvivia.bba.widget;

import android.content.Context;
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
import com.belvivia.bba.bean.main.CarBrandBean;
import com.belvivia.bba.bean.main.MapCarBrandBean;
import com.belvivia.bba.mvp.view.main.adapter.ShowBrandAdapter;
import com.belvivia.bba.mvp.view.main.adapter.ShowCarmileAdapter;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter sheet of the CRM car list: one brand, one model of that brand, any number of mileage
 * ranges and car-age ranges. The host fills the four lists (changeData, getShowCarStyleData,
 * getshowCarMileRange, getShowCarAgeRange) and gets the choice back on confirm.
 */
public class BottomCrmDialog extends BottomSheetDialog implements View.OnClickListener {
    Context mContext;
    IOnSelectHome iOnSelectHome;
    TextView tv_cancel;
    RecyclerView rl_brand;
    RecyclerView rl_model;
    RecyclerView rl_mile;
    RecyclerView rl_age;
    Button btn_back;
    Button btn_next;

    /**
     * Brand and model share one adapter type, as do mileage and age; all four stay null until
     * onCreate.
     */
    private ShowBrandAdapter brandAdapter;
    private ShowBrandAdapter modelAdapter;
    private ShowCarmileAdapter mileAdapter;
    private ShowCarmileAdapter ageAdapter;

    /**
     * 0 stands for no brand, with brandName then ""; modelId and modelName follow the same rule.
     */
    private int brandId;
    private String brandName = "";
    private int modelId;
    private String modelName = "";
    /**
     * These hold the range lists whose beans carry the select flags; the adapter callbacks and the
     * fill methods replace them, and only entries with isSelect set are sent on confirm.
     */
    private List<CarBrandBean> mileList = new ArrayList<>();
    private List<CarBrandBean> ageList = new ArrayList<>();

    public void setiOnSelectHome(IOnSelectHome iOnSelectHome) {
        this.iOnSelectHome = iOnSelectHome;
    }

    public BottomCrmDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crm_bottom_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        rl_brand = findViewById(R.id.rl_brand);
        rl_model = findViewById(R.id.rl_model);
        rl_mile = findViewById(R.id.rl_mile);
        rl_age = findViewById(R.id.rl_age);
        btn_back = findViewById(R.id.btn_back);
        btn_next = findViewById(R.id.btn_next);

        tv_cancel.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        rl_brand.setLayoutManager(new GridLayoutManager(mContext, 3));
        brandAdapter = new ShowBrandAdapter(mContext);
        rl_brand.setAdapter(brandAdapter);
        brandAdapter.setiOnClickSelect(brand -> {
            // A new brand drops the model of the old one and asks the host for the new models.
            brandId = brand.getId();
            brandName = brand.getName();
            modelId = 0;
            modelName = "";
            modelAdapter.changeReset();
            if (iOnSelectHome != null) {
                iOnSelectHome.showmodelAdapter(brand.getId(), brand.getName());
            }
        });

        rl_model.setLayoutManager(new GridLayoutManager(mContext, 3));
        modelAdapter = new ShowBrandAdapter(mContext);
        rl_model.setAdapter(modelAdapter);
        modelAdapter.setiOnClickSelect(model -> {
            // Picking a model only records it; nothing reaches the host until confirm.
            modelId = model.getId();
            modelName = model.getName();
        });

        rl_mile.setLayoutManager(new GridLayoutManager(mContext, 3));
        mileAdapter = new ShowCarmileAdapter(mContext);
        rl_mile.setAdapter(mileAdapter);
        // The adapter's list replaces the kept one, so confirm reads whatever select flags that
        // list holds; the second argument is not used.
        mileAdapter.setiOnClickSelect((list, ii) -> mileList = list);

        rl_age.setLayoutManager(new GridLayoutManager(mContext, 3));
        ageAdapter = new ShowCarmileAdapter(mContext);
        rl_age.setAdapter(ageAdapter);
        ageAdapter.setiOnClickSelect((list, ii) -> ageList = list);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Reset clears every choice in the sheet; the lists keep showing until confirm sends
            // the empty choice.
            case R.id.btn_back:
                // The range lists are not replaced here; only changeReset is called on their
                // adapters.
                brandId = 0;
                brandName = "";
                modelId = 0;
                modelName = "";
                brandAdapter.changeReset();
                modelAdapter.changeReset();
                mileAdapter.changeReset();
                ageAdapter.changeReset();
                if (iOnSelectHome != null) {
                    iOnSelectHome.iOnSelectReset();
                }
                break;
            case R.id.btn_next:
                // The fields are not cleared on confirm, so a later confirm without changes sends
                // the same choice again.
                dismiss();
                List<String> miles = selectedValues(mileList);
                List<String> ages = selectedValues(ageList);
                // The count of chosen filters: brand, model and each range.
                int type = (brandId != 0 ? 1 : 0) + (modelId != 0 ? 1 : 0) + miles.size() + ages.size();
                if (iOnSelectHome != null) {
                    iOnSelectHome.iOnSelectHome(type, brandId, brandName, modelId, modelName, miles, ages);
                }
                break;
        }
    }

    /**
     * Gives the values of the selected beans in list order, and an empty list for a null list.
     */
    private List<String> selectedValues(List<CarBrandBean> list) {
        List<String> values = new ArrayList<>();
        if (list != null) {
            for (CarBrandBean bean : list) {
                if (bean.isSelect()) {
                    values.add(bean.getValue());
                }
            }
        }
        return values;
    }

    /**
     * Callbacks: iOnSelectHome on confirm with the count of chosen filters and the choice,
     * iOnSelectReset on reset, showmodelAdapter when a brand is picked (its id and name) so the
     * host loads that brand's models.
     */
    public interface IOnSelectHome {
        /**
         * brandId and modeId are 0 and the names "" for a part not chosen; both range lists are
         * never null, though they may be empty.
         */
        void iOnSelectHome(int type, int brandId, String brandName, int modeId, String modeName,
                           List<String> carMileRange, List<String> carAgeRange);

        void iOnSelectReset();

        /**
         * Gets the brand's id as position and its name as brandId.
         */
        void showmodelAdapter(int position, String brandId);
    }

    /**
     * Every show fills the screen and opens fully, as BottomHomeDialog does.
     */
    @Override
    public void show() {
        // super.show runs onCreate on the first call, so the container exists only after it;
        // making the sheet full height with its peek height at the screen height means it never
        // stops half open.
        super.show();
        FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(mContext));
    }

    /**
     * 设置窗口属性
     * @param height 窗口高度
     */
    public void setDialogWindowAttr(int height) {
        // Unlike show, this sizes the dialog window itself rather than the sheet container; the
        // height is in pixels.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtils.getScreenWidth(mContext);
        lp.height = height;
        dialogWindow.setAttributes(lp);
    }

    /**
     * The brands, with the one named brandName marked (the host passes its label, which is the
     * all-brands text when none is chosen, and then nothing is marked).
     */
    public void changeData(List<MapCarBrandBean> brands, String brandName) {
        if (brands == null) {
            return;
        }
        // A null name is treated as "", and the adapter receives "" as well.
        String name = brandName == null ? "" : brandName;
        brandAdapter.changeSelect(name, brands);
        // Each brand whose name matches overwrites the id, so the last match wins; with no match
        // brandId and brandName keep their earlier values.
        for (MapCarBrandBean brand : brands) {
            if (name.equals(brand.getName())) {
                brandId = brand.getId();
                this.brandName = name;
            }
        }
    }

    /**
     * The models of the current brand, with the one named modeName marked.
     */
    public void getShowCarStyleData(List<MapCarBrandBean> models, String modeName) {
        if (models == null) {
            return;
        }
        String name = modeName == null ? "" : modeName;
        modelAdapter.changeSelect(name, models);
        // The model is cleared before matching, and an empty name matches nothing, so a list
        // without the given name leaves no model chosen.
        modelId = 0;
        modelName = "";
        for (MapCarBrandBean model : models) {
            if (!StringUtils.isEmpty(name) && name.equals(model.getName())) {
                modelId = model.getId();
                modelName = name;
            }
        }
    }

    /**
     * The mileage ranges, marking those whose value is among the chosen ones.
     */
    public void getshowCarMileRange(List<CarBrandBean> ranges, List<String> chosen) {
        if (ranges == null) {
            return;
        }
        // The flags are written into the given beans, overwriting earlier ones, and that list
        // becomes mileList, so confirm sends these choices even if the user taps nothing.
        markChosen(ranges, chosen);
        mileList = ranges;
        mileAdapter.changeSelect(ranges);
    }

    /**
     * The car-age ranges, marking those whose value is among the chosen ones.
     */
    public void getShowCarAgeRange(List<CarBrandBean> ranges, List<String> chosen) {
        if (ranges == null) {
            return;
        }
        // As for mileage, the given list's flags decide what confirm sends for car age.
        markChosen(ranges, chosen);
        ageList = ranges;
        ageAdapter.changeSelect(ranges);
    }

    private void markChosen(List<CarBrandBean> ranges, List<String> chosen) {
        for (CarBrandBean bean : ranges) {
            // A bean is selected only when its value equals one in chosen: for values A, B and C
            // with chosen [B], only B is marked, and a null chosen marks none.
            bean.setSelect(chosen != null && chosen.contains(bean.getValue()));
        }
    }
}
