package com.belvivia.bba.mvp.view.alone;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.AloneServiceBean;
import com.belvivia.bba.bean.alone.AloneServiceListBean;
import com.belvivia.bba.mvp.contract.alone.AloneContract;
import com.belvivia.bba.mvp.presenter.alone.AlonePresenter;
import com.belvivia.bba.mvp.view.alone.adapter.AloneServiceItemAdapter;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.NumberPrecentPickerPopWindow;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AloneActivity extends BaseActivity<AlonePresenter> implements AloneContract.View, View.OnClickListener {


    @BindView(R.id.v_bg)
    View v_bg;
    private TextView tv_add;/*添加服务*/
    private List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> addTouchList;
    private RecyclerView rlv_data;
    private List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> selectCategory;/*选择的服务*/

    HashMap<Integer, List<AloneServiceListBean>> sliderMap;

    List<AloneNewBean.ItemQuestionListBean> aloneNewBeans;

    private HashMap<Integer, AloneServiceBean> serviceBeanHashMap;
    private HashMap<String, String> snAddRestMap;
    HashMap<String, String> snResetMap;
    List<List<String>> contentList = new ArrayList<>();


    HashMap<Integer, List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean>> aloneServiceList;
    private String filePath;
    private String[] technicIds;

    public void addServiceItem(AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean data, int index, int aloneIndex, List<AloneServiceListBean.ServiceItemBean> serviceItemBeanLists) {
        // Only the first base service of the chosen entry is used. An empty service list throws
        // here.
        String serviceBeanSn = data.getServiceBaseEntityList().get(0).getSn();
        {//追加过不可再追加
            List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> touchCycleBaseServiceEntityListBeans = aloneNewBeans.get(index).getTouchCycleBaseServiceEntityList();
            for (int i = 0; i < touchCycleBaseServiceEntityListBeans.size(); i++) {
                List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean.ServiceBaseEntityListBean> serviceBaseEntityListBeans = touchCycleBaseServiceEntityListBeans.get(i).getServiceBaseEntityList();
                for (int j = 0; j < serviceBaseEntityListBeans.size(); j++) {
                    if (serviceBeanSn.equals(serviceBaseEntityListBeans.get(j).getSn())) {
                        ToastUtils.showMessage(getString(R.string.service_multi_notice));
                        return;
                    }
                }
            }
        }
        {
            // The same sn also cannot be added twice among the items already added to this
            // question.
            for (AloneServiceListBean.ServiceItemBean model : serviceItemBeanLists) {
                if (serviceBeanSn.equals(model.getServiceSn())) {
                    ToastUtils.showMessage(getString(R.string.service_multi_notice));
                    return;
                }
            }

        }


        //添加新的view
        View view = View.inflate(this, R.layout.alone_service_item, null);
        LinearLayout.LayoutParams itemkLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        itemkLayoutParams.rightMargin = ScreenUtils.dipToPx(33, this);
        itemkLayoutParams.topMargin = ScreenUtils.dipToPx(20, this);
        view.setLayoutParams(itemkLayoutParams);
        TextView tv_service_index = view.findViewById(R.id.tv_service_index);
        LinearLayout ll_item = view.findViewById(R.id.ll_add);
        TextView tv_service = view.findViewById(R.id.tv_service);
        ImageView tv_delete = view.findViewById(R.id.tv_delete);
        TextView tv_km = view.findViewById(R.id.tv_km);//剩余里程数
        tv_service.setTextColor(Color.parseColor("#0077ff"));
        int size;
        // The new item's number counts the slots already added for this question. This assumes
        // sliderMap keys run from 0 with no gaps, so size() can act as a bound.
        if (index < sliderMap.size()) {
            size = sliderMap.get(index).size();
        } else {
            size = 0;
        }

        AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean.ServiceBaseEntityListBean data1 = data.getServiceBaseEntityList().get(0);
        AloneServiceListBean.ServiceItemBean model = new AloneServiceListBean.ServiceItemBean();
        model.setLl_add1(ll_item);
        model.setServiceSn(data1.getSn());
        model.setTv_service1(tv_service);
        model.setIndex(size);
        List<AloneServiceListBean> listTemp = sliderMap.get(index);
        if (listTemp == null) {
            listTemp = new ArrayList<>();
        }
        AloneServiceListBean bean = new AloneServiceListBean();
        serviceItemBeanLists.add(model);
        bean.setServiceItemBeans(serviceItemBeanLists);
        tv_delete.setVisibility(View.VISIBLE);
        ll_item.setBackground(ContextCompat.getDrawable(this, R.drawable.select_bg_blue));
        tv_service_index.setText(getString(R.string.recommend_service) + (size + 1) + "：");
        tv_service.setText(data1.getName() + "（" + data1.getSn() + "）");

        // Every question index reaching this point must have an entry in serviceBeanHashMap that
        // holds its add container.
        LinearLayout ll_add = serviceBeanHashMap.get(index).getAddView();

        LinearLayout child = new LinearLayout(this);
        child.setOrientation(LinearLayout.VERTICAL);
        child.addView(view);

        // Mileage is tracked only for services that carry a recommended safe mileage. Other
        // services show "-" and cannot be clicked.
        if (data.getRecommandSafeMilesKm() != null) {
            tv_km.setTextColor(Color.parseColor("#0077ff"));
            List<TextView> tvList = new ArrayList<>();
            tvList.add(tv_km);
            bean.setTv_km(tvList);

            double milesServiceDuc = 0;//更换服务项里程数
            double moneyDis = 0;//恒定扣减金额

            //扣减服务项计算
            List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean> quesLists = aloneNewBeans.get(index).getQuestionDetectionTempletQuestionList();
            // Answers in contentList line up by position with the question list, and an empty
            // answer falls back to the stored answer.
            for (int i = 0; i < contentList.get(index).size(); i++) {
                List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean.QuestionCarMilesDeductionBean> deductionBeanList = quesLists.get(i).getQuestionCarMilesDeductionEntityList();
                if (deductionBeanList != null && deductionBeanList.size() > 0) {
                    for (int j = 0; j < deductionBeanList.size(); j++) {
                        String content = contentList.get(index).get(i);
                        if (StringUtils.isEmpty(content)) {
                            content = quesLists.get(i).getAnswer();
                        }
                        String type = quesLists.get(i).getType();
                        if (!StringUtils.isEmpty(content) && quesLists.get(i).getQuestionBaseId().equals(deductionBeanList.get(j).getQuestionBaseId())) {
                            boolean dismile = false;
                            switch (type) {
                                case "ONE_SLIDER":
                                case "TWO_SLIDER":
                                case "THREE_SLIDER":
                                case "FOUR_SLIDER":
                                case "FIVE_SLIDER":
                                case "SIX_SLIDER":
                                case "ONE_P_ONE_SLIDER":
                                case "ONE_P_TWO_SLIDER":
                                case "PERCENT_SLIDER":
                                    //滑块
                                    String[] percent = deductionBeanList.get(j).getOptionDescription().split("~");
                                    if (Double.parseDouble(content) >= Double.parseDouble(percent[0]) && Double.parseDouble(content) <= Double.parseDouble(percent[1])) {
                                        dismile = true;
                                    }
                                    break;
                                case "CHOICE":
                                    //单选
                                    if (content.contains(deductionBeanList.get(j).getOptionDescription())
                                            && content.contains(deductionBeanList.get(j).getOptionSingle())) {
                                        dismile = true;
                                    }
                                    break;
                            }
                            if (dismile) {
                                String dismatype = deductionBeanList.get(j).getDeductionType();
                                // Constant deductions add a fixed amount, while percent deductions
                                // add a fraction that is later multiplied by the recommended
                                // mileage. A null amount is ignored.
                                if ("DEDUCTION_CONSTANT".equals(dismatype)) {
                                    if (deductionBeanList.get(j).getDeductionPercent() != null) {
                                        moneyDis += deductionBeanList.get(j).getDeductionPercent();
                                    }
                                } else if ("DEDUCTION_PERCENT".equals(dismatype)) {
                                    if (deductionBeanList.get(j).getDeductionPercent() != null) {
                                        milesServiceDuc += deductionBeanList.get(j).getDeductionPercent();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Mileage remaining after deductions: the percent deductions are summed and multiplied
            // by the recommended mileage, then the constant deductions are added. Example:
            // recommended 5000 km, percent deductions 0.1 and 0.2, constant 300 gives 5000 * 0.3 +
            // 300 = 1800 km deducted.
            double totleMiles = data.getRecommandSafeMilesKm() * milesServiceDuc + moneyDis;
            String mileSync = snResetMap.get(providerWorkBaseId() + data1.getSn());
            String mileAdd = snAddRestMap.get(providerWorkBaseId() + providerToSystem() + index + data1.getSn());
            double totle;
            // The starting mileage comes from the first non-empty source in this order: the
            // in-memory synced value for this work base and service sn, then the value stored on
            // the SD card, then the recommended mileage. The value previously recorded for this
            // slot is added back only when one of the stored values is used.
            if (!StringUtils.isEmpty(mileSync)) {
                if (!StringUtils.isEmpty(mileAdd)) {
                    totle = Double.parseDouble(mileSync) - totleMiles + Double.parseDouble(mileAdd);
                } else {
                    totle = Double.parseDouble(mileSync) - totleMiles;
                }
            } else {
                String mile = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + data1.getSn());
                if (!StringUtils.isEmpty(mile)) {
                    if (!StringUtils.isEmpty(mileAdd)) {
                        totle = Double.parseDouble(mile) - totleMiles + Double.parseDouble(mileAdd);
                    } else {
                        totle = Double.parseDouble(mile) - totleMiles;
                    }

                } else {
                    totle = data.getRecommandSafeMilesKm() - totleMiles;
                }
            }

            // The synced value is stored before being clamped at zero, so a negative remainder is
            // kept for later edits while the label shows 0.
            snResetMap.put(providerWorkBaseId() + data1.getSn(), "" + totle);//需要进行同步
            //添加服务项记录当前总金额
            snAddRestMap.put(providerWorkBaseId() + providerToSystem() + index + data1.getSn(), totleMiles + "");
            if (totle < 0) totle = 0;
            String totalText = tv_service.getText().toString();
            // The label shows the whole-kilometre value. The picker handler cuts the last two
            // characters off this text, so this suffix must stay two characters long.
            tv_km.setText((int) totle + getString(R.string.miles_text));
            //循环处理相同服务项
            Iterator iterator = sliderMap.keySet().iterator();
            while (iterator.hasNext()) {
                Integer key = (Integer) iterator.next();
                List<AloneServiceListBean> valueList = sliderMap.get(key);
                if (valueList != null) {
                    for (int i = 0; i < valueList.size(); i++) {
                        List<TextView> valueBean = valueList.get(i).getTv_km();
                        if (valueBean != null) {
                            List<AloneServiceListBean.ServiceItemBean> temp = valueList.get(i).getServiceItemBeans();
                            if (totle > 0 && temp != null && temp.size() > 0) {
                                if (data.getServiceBaseEntityList().size() > 0 && temp.get(0).getServiceSn().equals(data.getServiceBaseEntityList().get(0).getSn())) {

                                    for (TextView tv : valueBean) {

                                        tv.setText(totle + getString(R.string.miles_text));
                                    }
                                    if (aloneServiceList.get(key) != null) {
                                        if (i < aloneServiceList.get(key).size()) {
                                            aloneServiceList.get(key).get(i).setRestSafeMilesKm(totle);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
            //dialog调节里程数
            tv_km.setOnClickListener(view1 -> {
                v_bg.setVisibility(View.VISIBLE);

                double totle1 = data.getRecommandSafeMilesKm();
                // The current value is read back from the label by dropping the two-character
                // mileage suffix. A label with any other suffix makes this parse wrong.
                String mile = tv_km.getText().toString().substring(0, tv_km.getText().length() - 2);
                List<String> dataTemp = new ArrayList<>();
                // Picker choices go in steps of 100 up to the recommended mileage, and the last
                // entry is the exact recommended value. Example: 1250 gives 0, 100, …, 1100, 1250.
                int all = (int) (totle1 / 100);
                for (int i = 0; i <= all; i++) {
                    if (i == all) {
                        dataTemp.add((int) totle1 + "");
                    } else {
                        dataTemp.add((100 * i) + "");
                    }
                }
                NumberPrecentPickerPopWindow window = new NumberPrecentPickerPopWindow(this, mile, dataTemp, getString(R.string.after_safe_miles));
                window.showPopupWindow(view1, 1);
                window.setiOnItemCameraClick(new NumberPrecentPickerPopWindow.IOnItemCameraClick() {
                    @Override
                    public void onItemCameraClick(String mile1, String per) {
                        // The remaining mileage is the non-percent rest value for this sn minus
                        // the chosen value. Selecting a value that has no stored entry for this sn
                        // would throw when the value is unboxed.
                        double mis = noPrecentRestMiles.get(data1.getSn()) - Double.parseDouble(mile1);
                        tv_km.setText((int) mis + getString(R.string.miles_text));

                        snResetMap.put(providerWorkBaseId() + data1.getSn(), mis + "");//需要进行同步
                        //添加服务项记录当前总金额
                        snAddRestMap.put(providerWorkBaseId() + providerToSystem() + index + data1.getSn(), Double.parseDouble(mile1) - totle1 + "");
                        //改变所有相同服务项金额
                        Iterator iterator1 = sliderMap.keySet().iterator();
                        while (iterator1.hasNext()) {
                            Integer key = (Integer) iterator1.next();
                            List<AloneServiceListBean> valueList = sliderMap.get(key);
                            if (valueList != null) {
                                for (int i = 0; i < valueList.size(); i++) {
                                    AloneServiceListBean alone = valueList.get(i);
                                    List<TextView> tvKmList = alone.getTv_km();
                                    if (tvKmList != null) {
                                        List<AloneServiceListBean.ServiceItemBean> oldV = valueList.get(i).getServiceItemBeans();
                                        if (mis > 0 && oldV != null && oldV.size() > 0) {
                                            if (data.getServiceBaseEntityList().size() > 0 && oldV.get(0).getServiceSn().equals(data.getServiceBaseEntityList().get(0).getSn())) {

                                                for (TextView tv : tvKmList) {

                                                    tv.setText(mis + getString(R.string.miles_text));
                                                }
                                                if (aloneServiceList.get(key) != null) {
                                                    if (i < aloneServiceList.get(key).size()) {
                                                        aloneServiceList.get(key).get(i).setRestSafeMilesKm(mis);
                                                    }

                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                });
            });
            bean.setMaxKm((int) data.getRecommandSafeMilesKm().doubleValue());
            data.setRestSafeMilesKm(totle);
        } else {
            bean.setTv_km(null);
            bean.setMaxKm(0);
            tv_km.setText("-");
            tv_km.setOnClickListener(null);
        }


        ll_add.addView(child);
        listTemp.add(bean);
        sliderMap.put(index, listTemp);
        // The service list gets the new entry only when this index already has a list, and it is
        // never created here.
        if (aloneServiceList.get(index) != null) {
            aloneServiceList.get(index).add(data);
        }
        showAddService(index, true);

        tv_delete.setOnClickListener(v -> {
            double oldKm = 0;
            String oldAdd = snResetMap.get(providerWorkBaseId() + serviceBeanSn);
            String addRestText = snAddRestMap.get(providerWorkBaseId() + providerToSystem() + index + serviceBeanSn);
            // Restoring is needed only when both the synced value and the slot's own adjustment
            // record exist.
            if (!StringUtils.isEmpty(addRestText) && !StringUtils.isEmpty(oldAdd)) {//有服务项变动
                //点击删除时检查之前是否拖动滑快，有则恢复，没有直接删除记录
                if (sliderMap.get(index) != null) {
                    // This compares the maximum mileage minus the recorded adjustment against the
                    // synced value to tell whether the slider was moved after adding. If it was
                    // moved, the synced value is restored. If not, both records and their files
                    // are dropped.
                    double oldSyn = sliderMap.get(index).get(size).getMaxKm() - Double.parseDouble(addRestText);

                    if ((int) oldSyn != Double.parseDouble(oldAdd)) {//拖动滑块
                        oldKm = Double.parseDouble(oldAdd) + Double.parseDouble(addRestText);

                        ///添加回原始记录
                        snResetMap.put(providerWorkBaseId() + serviceBeanSn, oldKm + "");
                        snAddRestMap.remove(providerWorkBaseId() + providerToSystem() + index + serviceBeanSn);
                    } else {
                        snResetMap.remove(providerWorkBaseId() + serviceBeanSn);
                        snAddRestMap.remove(providerWorkBaseId() + providerToSystem() + index + serviceBeanSn);
                        FileUtils.deleteAloneFiles(this, providerWorkBaseId() + serviceBeanSn);
                        FileUtils.deleteAloneFiles(this, providerWorkBaseId() + providerToSystem() + index + serviceBeanSn);
                    }
                }

            }
            if (sliderMap.get(index) != null) {
                // The entry is removed by the position captured when the slot was added. Removing
                // earlier slots shifts later entries, so the positions captured by those later
                // slots no longer match their entries.
                sliderMap.get(index).remove(size);
            }

            Iterator iterator1 = sliderMap.keySet().iterator();
            while (iterator1.hasNext()) {
                Integer key = (Integer) iterator1.next();
                List<AloneServiceListBean> valueList = sliderMap.get(key);
                if (valueList != null) {
                    for (int i = 0; i < valueList.size(); i++) {
                        List<TextView> valueBean = valueList.get(i).getTv_km();
                        if (valueBean != null) {
                            List<AloneServiceListBean.ServiceItemBean> temp = valueList.get(i).getServiceItemBeans();
                            // Other slots are updated only when a restored mileage above zero
                            // exists. A plain delete leaves their labels unchanged.
                            if (oldKm > 0 && temp != null && temp.size() > 0) {
                                if (serviceBeanSn.equals(temp.get(0).getServiceSn())) {

                                    for (TextView tv : valueBean) {

                                        tv.setText(oldKm + getString(R.string.miles_text));
                                    }
                                    if (aloneServiceList.get(key) != null) {
                                        if (i < aloneServiceList.get(key).size()) {
                                            aloneServiceList.get(key).get(i).setRestSafeMilesKm(oldKm);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }


            ll_add.removeView(child);
            if (aloneServiceList.get(index) != null) {
                // The service list entry is removed by aloneIndex, which the caller supplies, and
                // not by the slot position used for sliderMap.
                aloneServiceList.get(index).remove(aloneIndex);
            }

            showAddService(index, true);
            showSubmitItem(aloneNewBeans, index, true);
        });
    }

    @Override
    public void showServiceCategory(List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> bean) {
        //全部服务项列表
        selectCategory = new ArrayList<>();
        // Each source entry is copied into a new model that keeps only the last base service of
        // its list.
        addTouchList.clear();
        for (int i = 0; i < bean.size(); i++) {
            List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean.ServiceBaseEntityListBean> temp = bean.get(i).getServiceBaseEntityList();
            AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean model = new AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean();
            for (int j = 0; j < temp.size(); j++) {
                List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean.ServiceBaseEntityListBean> listBean = new ArrayList<>();
                listBean.add(temp.get(j));
                model.setServiceBaseEntityList(listBean);
            }
            model.setCycleBaseId(bean.get(i).getCycleBaseId());
            model.setQuestionToItemId(bean.get(i).getQuestionToItemId());
            model.setRecommandSafeMilesKm(bean.get(i).getRecommandSafeMilesKm());
            model.setRestSafeMilesKm(bean.get(i).getRestSafeMilesKm());
            addTouchList.add(model);
        }

        AloneServiceItemAdapter adapter = new AloneServiceItemAdapter(addTouchList, this);
        rlv_data.setAdapter(adapter);
        // The add button changes its background to show whether any service is currently selected.
        adapter.setiOnClickService(selectCategory -> {
            this.selectCategory = selectCategory;
            //停用后需要重新设定变色
            if (selectCategory == null || selectCategory.size() == 0) {
                tv_add.setBackground(ContextCompat.getDrawable(this, R.drawable.alone_affirm_btn));

            } else {
                tv_add.setBackground(ContextCompat.getDrawable(this, R.drawable.alone_btn_select));
            }
        });
    }

    @Override
    public HashMap<Integer, List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean>> providerTouchCycleList() {
        for (int i = 0; i < aloneNewBeans.size(); i++) {
            List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean> lists = aloneNewBeans.get(i).getQuestionDetectionTempletQuestionList();
            List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> bean = aloneNewBeans.get(i).getTouchCycleBaseServiceEntityList();
            List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> resultDataList = aloneServiceList.get(i);
            // An empty answer falls back to the stored answer, which is also written back as the
            // question's options so the submitted data carries it.
            List<String> contents = contentList.get(i);
            int j = 0;
            for (int k = 0; k < lists.size(); k++) {
                String normalValue = lists.get(k).getNormalValue();
                String options = contents.get(k);
                switch (lists.get(k).getType()) {
                    case "ONE_SLIDER":
                    case "TWO_SLIDER":
                    case "THREE_SLIDER":
                    case "FOUR_SLIDER":
                    case "FIVE_SLIDER":
                    case "SIX_SLIDER":
                    case "ONE_P_ONE_SLIDER":
                    case "ONE_P_TWO_SLIDER":
                    case "PERCENT_SLIDER":
                        if (StringUtils.isEmpty(options)) {
                            options = lists.get(k).getAnswer();
                            lists.get(k).setOptions(options);
                        }
                        if (!StringUtils.isEmpty(normalValue) && normalValue.contains("~")) {
                            String[] normal = normalValue.split("~");
                            // A slider answer counts as normal when it lies within the inclusive
                            // "low~high" normal range. Normal values without "~" are never
                            // counted.
                            if (Double.parseDouble(options) >= Double.parseDouble(normal[0])
                                    && Double.parseDouble(options) <= Double.parseDouble(normal[1])) {
                                j++;
                            }
                        }

                        break;

                    case "CHOICE":
                        if (StringUtils.isEmpty(options)) {
                            if (k < lists.size()) {
                                options = lists.get(k).getAnswer();
                            }
                            lists.get(k).setOptions(options);
                        }
                        if (!StringUtils.isEmpty(normalValue) && options.contains(normalValue)) {
                            j++;
                        }

                        break;

                }
            }
            // When every answer is normal, added services whose question-to-item id matches one of
            // the question's own services are removed from the result. Removing while k moves
            // forward skips the entry that shifts into the removed position.
            if (j == lists.size()) {//保养都正常，判断是否有进行保养项，有则默认去掉相同服务项
                if (bean != null && bean.size() > 0) {
                    for (int k = 0; k < resultDataList.size(); k++) {
                        for (int l = 0; l < bean.size(); l++) {
                            if (resultDataList.get(k).getQuestionToItemId() != null) {
                                if (aloneServiceList.get(i) != null && resultDataList.get(k).getQuestionToItemId().equals(bean.get(l).getQuestionToItemId())) {
                                    if (k < aloneServiceList.get(i).size()) {
                                        aloneServiceList.get(i).remove(k);
                                    }

                                }
                            }

                        }
                    }

                }
            }
        }
        return aloneServiceList;
    }

    @Override
    public String[] providerTechnic() {
        return technicIds;
    }

}
