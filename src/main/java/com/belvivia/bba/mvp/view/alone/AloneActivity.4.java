package com.belvivia.bba.mvp.view.alone;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.AloneCarBean;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.AloneServiceBean;
import com.belvivia.bba.bean.alone.AloneServiceListBean;
import com.belvivia.bba.bean.alone.RecordAllBean;
import com.belvivia.bba.bean.alone.RecordBean;
import com.belvivia.bba.bean.alone.ServiceNumBean;
import com.belvivia.bba.mvp.contract.alone.AloneContract;
import com.belvivia.bba.mvp.presenter.alone.AlonePresenter;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.StringUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single-inspection screen. Each question group is addressed by its position. That position keys
 * contentList, aloneNewBeans, sliderMap, aloneServiceList, serviceNums, serviceBeanHashMap,
 * recordMap, cameraAllList and isRecordList, so all of them must stay aligned by group.
 */
public class AloneActivity extends BaseActivity<AlonePresenter> implements View.OnClickListener, AloneContract.View {

    List<List<String>> contentList = new ArrayList<>();
    List<AloneNewBean.ItemQuestionListBean> aloneNewBeans;
    /**
     * Remaining miles per service. The key is providerWorkBaseId() plus serviceSn, so every group
     * that recommends the same service reads and writes one shared entry.
     */
    HashMap<String, String> snResetMap;
    /**
     * Recommended services per group, in the same order as that group's entries in sliderMap.
     * Index m in one list is assumed to be index m in the other.
     */
    HashMap<Integer, List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean>> aloneServiceList;
    HashMap<Integer, AloneCarBean> cameraAllList;
    /**
     * 选择的记录视图
     */
    Map<Integer, RecordAllBean> recordMap;
    /**
     * 保存可手滑项
     */
    HashMap<Integer, List<AloneServiceListBean>> sliderMap;

    /**
     * Miles already deducted by one group for one service. The key is providerWorkBaseId() +
     * providerToSystem() + group index + serviceSn, so each group's deduction can be added back
     * and recomputed on its own.
     */
    private HashMap<String, String> snAddRestMap;
    private MediaPlayer mediaPlayer;
    /**
     * 是否有录音的
     */
    private List<Boolean> isRecordList;
    private HashMap<Integer, ServiceNumBean> serviceNums;
    private HashMap<Integer, AloneServiceBean> serviceBeanHashMap;

    /**
     * 根据滑块进行类型来扣减x的百分比和x的公里数
     * @param i
     */
    final void cuteSliderAlone(int i) {//传入相关类型
        List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean> questionDetectionTempletQuestionLists = aloneNewBeans.get(i).getQuestionDetectionTempletQuestionList();//传进来的type滑块
        double percent = 0;//现在提建议的X%
        double cuteKm = 0;//需要扣减的公里数,比如1.0
        // Loops over the answers of the group. Each answer index j must also exist in the group's
        // question list.
        for (int j = 0; j < contentList.get(i).size(); j++) {
            List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean.QuestionCarMilesDeductionBean> questionCarMilesDeductionEntityList = questionDetectionTempletQuestionLists.get(j).getQuestionCarMilesDeductionEntityList();
            //各种扣减情况滑块
            //每一个手滑按钮都需要进行判断的
            if (questionCarMilesDeductionEntityList != null && questionCarMilesDeductionEntityList.size() > 0) {
                for (int k = 0; k < questionCarMilesDeductionEntityList.size(); k++) {
                    String content = contentList.get(i).get(j);
                    //答案为空时取题目中的答案
                    if (StringUtils.isEmpty(content)) {
                        // With no answer entered, the question's preset answer is matched instead.
                        // If that is also empty, the rule is skipped.
                        content = questionDetectionTempletQuestionLists.get(j).getAnswer();
                    }
                    String type = questionDetectionTempletQuestionLists.get(j).getType();
                    //--每个手滑按钮进行遍历k次 ,有的话添加的数量就是1次
                    if (!StringUtils.isEmpty(content) && questionDetectionTempletQuestionLists.get(j).getQuestionBaseId().equals(questionCarMilesDeductionEntityList.get(k).getQuestionBaseId())) {
                        //手滑按钮的值与设置的距离进行比较  点击数值单选
                        switch (type) {
                            case "TWO_SLIDER":
                            case "ONE_SLIDER":
                            case "THREE_SLIDER":
                            case "FOUR_SLIDER":
                            case "FIVE_SLIDER":
                            case "SIX_SLIDER":
                            case "ONE_P_ONE_SLIDER":
                            case "ONE_P_TWO_SLIDER":
                            case "PERCENT_SLIDER":
                                // The option description is read as an inclusive range "low~high".
                                // Both ends and the answer must parse as numbers, or parseDouble
                                // throws NumberFormatException.
                                String[] km = questionCarMilesDeductionEntityList.get(k).getOptionDescription().split("~");
                                //--当前题目所对应的答案在设置的区间内--
                                if (Double.parseDouble(content) >= Double.parseDouble(km[0]) && Double.parseDouble(content) <= Double.parseDouble(km[1])) {//--判断在不在Q的区间
                                    String deductionType = questionCarMilesDeductionEntityList.get(k).getDeductionType();//现在百分比扣公里还是扣百分比
                                    if ("DEDUCTION_CONSTANT".equals(deductionType)) {
                                        if (questionCarMilesDeductionEntityList.get(k).getDeductionPercent() != null) {
                                            cuteKm = cuteKm + questionCarMilesDeductionEntityList.get(k).getDeductionPercent();//现在提建议的X公里
                                        }
                                    } else if ("DEDUCTION_PERCENT".equals(deductionType)) {
                                        if (questionCarMilesDeductionEntityList.get(k).getDeductionPercent() != null) {
                                            percent = percent + questionCarMilesDeductionEntityList.get(k).getDeductionPercent();//现在提建议的X%
                                        }
                                    }
                                }
                                break;
                            case "CHOICE":
                                // 当前答案包含单选的答案进行匹配
                                if (content.contains(questionCarMilesDeductionEntityList.get(k).getOptionDescription())&&
                                        content.contains(questionCarMilesDeductionEntityList.get(k).getOptionSingle())) {
                                    String deductionType = questionCarMilesDeductionEntityList.get(k).getDeductionType();//现在百分比扣公里还是扣百分比
                                    if ("DEDUCTION_CONSTANT".equals(deductionType)) {
                                        if (questionCarMilesDeductionEntityList.get(k).getDeductionPercent() != null) {
                                            cuteKm = cuteKm + questionCarMilesDeductionEntityList.get(k).getDeductionPercent();//现在提建议的X公里
                                        }
                                    }
                                    else if ("DEDUCTION_PERCENT".equals(deductionType)){
                                        if (questionCarMilesDeductionEntityList.get(k).getDeductionPercent() != null) {
                                            percent = percent + questionCarMilesDeductionEntityList.get(k).getDeductionPercent();//现在提建议的X%
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
        List<AloneServiceListBean> aloneServiceListBeans = sliderMap.get(i);
        if (aloneServiceListBeans != null) {
            for (int m = 0; m < aloneServiceListBeans.size(); m++) {
                List<TextView> textViews = aloneServiceListBeans.get(m).getTv_km();
                int maxKm = aloneServiceListBeans.get(m).getMaxKm();
                Double value = 0.0;
                if (aloneServiceList.get(i) != null && m < aloneServiceList.get(i).size()) {
                    value = aloneServiceList.get(i).get(m).getRecommandSafeMilesKm();
                }
                if (textViews != null && aloneServiceListBeans.get(m).getServiceItemBeans() != null && value != null) {
                    double p = cuteKm;//X公里
                    // The constant deduction is turned into a fraction of maxKm and added to the
                    // percent deduction, then clamped to 0..1. Example: cuteKm 1000, maxKm 10000
                    // and percent 0.1 give 0.2, so subMiles is 2000.
                    double maxPercent = p / maxKm + percent;
                    if (maxPercent < 0) {
                        maxPercent = 0;
                    } else if (maxPercent > 1) {
                        maxPercent = 1;
                    }
                    // The cast drops any fractional miles.
                    int subMiles = (int) (maxPercent * maxKm);//其他剩余公里
                    int miles = 0;
                    String lastKm = "";
                    String value2 = "";
                    if (m < aloneServiceListBeans.size() && aloneServiceListBeans.get(m).getServiceItemBeans() != null && aloneServiceListBeans.get(m).getServiceItemBeans().size() > 0) {
                         // Reads the shared remaining miles for this service and this group's
                         // earlier deduction. If there is no entry, remaining defaults to maxKm
                         // and the earlier deduction defaults to 0.
                         lastKm = snResetMap.get(providerWorkBaseId() + aloneServiceListBeans.get(m).getServiceItemBeans().get(0).getServiceSn());
                         value2 = snAddRestMap.get(providerWorkBaseId() + providerToSystem() + i + aloneServiceListBeans.get(m).getServiceItemBeans().get(0).getServiceSn());

                    }
                    if (StringUtils.isEmpty(value2)) {
                        value2 = "0";
                    }
                    if (StringUtils.isEmpty(lastKm)) {
                        lastKm = maxKm + "";
                    }
                    if (!StringUtils.isEmpty(lastKm) && !StringUtils.isEmpty(value2)) {
                        // The group's earlier deduction is added back before the new one is taken,
                        // so calling this again after an answer changes does not deduct twice.
                        // Example: maxKm 10000 with an earlier deduction of 2000 leaves lastKm
                        // 8000. A new subMiles of 3000 gives 8000 - 3000 + 2000 = 7000.
                        miles = (int) (Double.parseDouble(lastKm) - subMiles + Double.parseDouble(value2));
                    }
                    // Stored before clamping, so the saved remaining value can be negative while
                    // the label shows 0.
                    snResetMap.put(providerWorkBaseId() + aloneServiceListBeans.get(m).getServiceItemBeans().get(0).getServiceSn(), miles + "");
                    // Saves this group's current deduction. The next call adds it back from this
                    // key.
                    snAddRestMap.put(providerWorkBaseId() + providerToSystem() + i + aloneServiceListBeans.get(m).getServiceItemBeans().get(0).getServiceSn(), subMiles + "");
                    aloneServiceListBeans.get(m).getServiceItemBeans();
                    if (miles < 0) {
                        miles = 0;
                    }
                    for (TextView t : textViews) {
                        if (t == null) {
                            continue;
                        }
                        t.setText(miles + getString(R.string.miles_text));
                    }
                    //如果id一样则解决重复扣减不可选
                    //值变化了要跟随扣减联动,塞相关位置
                    String value1 = snResetMap.get(providerWorkBaseId() + aloneServiceListBeans.get(m).getServiceItemBeans().get(0).getServiceSn());
                    String value3 = snAddRestMap.get(providerWorkBaseId() + providerToSystem() + i + aloneServiceListBeans.get(m).getServiceItemBeans().get(0).getServiceSn());
                    String serviceSn = aloneServiceListBeans.get(m).getServiceItemBeans().get(0).getServiceSn();
                    // Pushes the new remaining value to every group that shows the same serviceSn.
                    // Their labels and restSafeMilesKm then match this group.
                    for (Integer integer : sliderMap.keySet()) {
                        List<AloneServiceListBean> aloneBeans = sliderMap.get(integer);
                        if (aloneBeans != null) {
                            for (int j = 0; j < aloneBeans.size(); j++) {
                                List<TextView> tv_km = aloneBeans.get(j).getTv_km();
                                if (tv_km != null) {
                                    List<AloneServiceListBean.ServiceItemBean> serviceItemBeans = aloneBeans.get(j).getServiceItemBeans();
                                    if (serviceItemBeans.get(0).getServiceSn().equals(serviceSn)) {
                                        for (; m < serviceItemBeans.size(); m++) {
                                            snResetMap.put(serviceItemBeans.get(0).getServiceSn(), value1);
                                            snAddRestMap.put(providerWorkBaseId() + providerToSystem() + i + serviceItemBeans.get(0).getServiceSn(), value3);
                                        }
                                        for (TextView t : tv_km) {
                                            if (t == null) {
                                                continue;
                                            }
                                            t.setText(miles + getString(R.string.miles_text));
                                        }
                                        if (aloneServiceList.get(integer) != null && j < aloneServiceList.get(integer).size()) {
                                            aloneServiceList.get(integer).get(j).setRestSafeMilesKm((double) miles);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Keeps the bean for the service in this group in step with the label shown.
                    if (aloneServiceList.get(i) != null && m < aloneServiceList.get(i).size()) {
                        aloneServiceList.get(i).get(m).setRestSafeMilesKm((double) miles);
                    }
                }
            }
        }
    }

    /**
     * 根据题目答案刷新推荐服务区域的显示
     *
     * @param pos
     * @param visibility
     */
    private void showAddService(int pos, boolean visibility) {
        if (serviceBeanHashMap.get(pos) == null) {
            return;
        }
        View inflate = serviceBeanHashMap.get(pos).getNoServiceView();
        LinearLayout lLlAdd = inflate.findViewById(R.id.ll_add);
        inflate.findViewById(R.id.v_line);
        TextView tvService = inflate.findViewById(R.id.tv_service);
        ImageView tvDelete = inflate.findViewById(R.id.tv_delete);
        Button addBtn = serviceBeanHashMap.get(pos).getAddBtn();
        View v_one = inflate.findViewById(R.id.v_one);
        View v_two = inflate.findViewById(R.id.v_two);
        TextView tv_km = inflate.findViewById(R.id.tv_km);
        LinearLayout llAddView = serviceBeanHashMap.get(pos).getAddView();
        LinearLayout llService = serviceBeanHashMap.get(pos).getServiceView();
        List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean> questionListBeans = aloneNewBeans.get(pos).getQuestionDetectionTempletQuestionList();
        List<String> strings = contentList.get(pos);
        int num = 0;
        // Counts answers that fall inside the normal value. A slider needs a "low~high" range with
        // the answer between the ends. A choice needs the answer text to contain the normal value.
        for (int i = 0; i < questionListBeans.size(); i++) {
            String normalValue = questionListBeans.get(i).getNormalValue();
            String content = strings.get(i);
            String type = questionListBeans.get(i).getType();
            switch (type) {
                case "TWO_SLIDER":
                case "ONE_SLIDER":
                case "THREE_SLIDER":
                case "FOUR_SLIDER":
                case "FIVE_SLIDER":
                case "SIX_SLIDER":
                case "ONE_P_ONE_SLIDER":
                case "ONE_P_TWO_SLIDER":
                case "PERCENT_SLIDER":
                    if (!StringUtils.isEmpty(normalValue) && normalValue.contains("~")) {
                        if (!StringUtils.isEmpty(content)) {
                            String[] split = normalValue.split("~");
                            if (Double.parseDouble(content) >= Double.parseDouble(split[0]) && Double.parseDouble(content) <= Double.parseDouble(split[1])) {
                                num++;
                            }
                        }
                    }
                    break;
                case "CHOICE":
                    if (!StringUtils.isEmpty(content) && !StringUtils.isEmpty(normalValue) && content.contains(normalValue)) {
                        num++;
                    }
                    break;
            }
        }
        if (visibility) {
            // No recommendation is needed only when every question of the group is normal.
            if (num == questionListBeans.size()) {
                tvDelete.setVisibility(View.GONE);
                tvService.setText("" + getString(R.string.no_recommend));
                lLlAdd.setBackground(ContextCompat.getDrawable(this, R.drawable.tain_detail_header));
                lLlAdd.setOnClickListener(null);
                llService.setVisibility(View.GONE);
                llAddView.setVisibility(View.GONE);
                inflate.setVisibility(View.VISIBLE);
                addBtn.setVisibility(View.GONE);
                v_one.setVisibility(View.INVISIBLE);
                v_two.setVisibility(View.INVISIBLE);
                tv_km.setText("-");
            } else {
                List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> touchCycleBaseServiceEntityList = aloneNewBeans.get(pos).getTouchCycleBaseServiceEntityList();
                int lastNum = 0;
                if (touchCycleBaseServiceEntityList != null && touchCycleBaseServiceEntityList.size() > 0) {
                    lastNum = touchCycleBaseServiceEntityList.size();
                }
                // The size is copied into an effectively final local so the click lambdas can
                // capture it.
                int finalLastNum = lastNum;
                lLlAdd.setOnClickListener(view -> iOnClickServiceItem(true, finalLastNum, pos));
                addBtn.setOnClickListener(view -> iOnClickServiceItem(true, finalLastNum, pos));
                // The service list is shown when the template has services or services have
                // already been added by hand.
                if (touchCycleBaseServiceEntityList != null && (touchCycleBaseServiceEntityList.size() != 0 || llAddView.getChildCount() != 0)) {
                    inflate.setVisibility(View.GONE);
                    llService.setVisibility(View.VISIBLE);
                    addBtn.setVisibility(View.VISIBLE);
                    llAddView.setVisibility(View.VISIBLE);
                    v_one.setVisibility(View.VISIBLE);
                    v_two.setVisibility(View.VISIBLE);

                    //移除不可以推荐,正常选中项,小标加1处理选择服务和微调值
                    for (int i = 0; i < llAddView.getChildCount(); i++) {
                        ViewGroup childAt = (ViewGroup) llAddView.getChildAt(i);
                        TextView tv_service_index = childAt.getChildAt(0).findViewById(R.id.tv_service_index);
                        ImageView tv_delete = childAt.getChildAt(0).findViewById(R.id.tv_delete);
                        TextView tv_km1 = childAt.getChildAt(0).findViewById(R.id.tv_km);
                        // Numbers added services after the template ones. Example: with smallIndex
                        // 2, the first added child reads 3.
                        tv_service_index.setText(getString(R.string.recommend_service)+(serviceNums.get(pos).getSmallIndex() + i + 1) + "：");

                        int finalI = i;
                        tv_delete.setOnClickListener(view -> {
                            if (sliderMap.get(pos) != null && serviceNums.get(pos) != null) {
                                aloneNewBeans.get(pos).getTouchCycleBaseServiceEntityList().size();
                                // Added child finalI matches the slider entry at bigIndex +
                                // finalI. The template services come first in the list.
                                String serviceSn = sliderMap.get(pos).get(serviceNums.get(pos).getBigIndex() + finalI).getServiceItemBeans().get(0).getServiceSn();
                                String value1 = snResetMap.get(providerWorkBaseId() + serviceSn);//剩余量
                                String value2 = snAddRestMap.get(providerWorkBaseId() + providerToSystem() + pos + serviceSn);//记录微调值
                                if (StringUtils.isEmpty(value2)) {
                                    value2 = "0";
                                }
                                if (StringUtils.isEmpty(value1)) {
                                    value1 = "0";
                                }
                                double sub = 0;
                                //判断当前删除项是否和最大里程一致,如果一致则可以直接删除,然后问题扣减后的余量需要
                                if ((int) (sliderMap.get(pos).get(serviceNums.get(pos).getBigIndex() + finalI).getMaxKm() - Double.parseDouble(value2)) == Double.parseDouble(value1)) {
                                    snResetMap.remove(providerWorkBaseId() + serviceSn);
                                    snAddRestMap.remove(providerWorkBaseId() + providerToSystem() + pos + serviceSn);
                                    FileUtils.deleteAloneFiles(AloneActivity.this, providerWorkBaseId() + serviceSn);
                                    FileUtils.deleteAloneFiles(AloneActivity.this, providerWorkBaseId() + providerToSystem() + pos + serviceSn);
                                    sub = 0;
                                } else {
                                    sub = Double.parseDouble(value1);//i+1重剩余的公里数
                                    sub = sub + Double.parseDouble(value2);
                                    snResetMap.put(providerWorkBaseId() + serviceSn, sub + "");//i+1别的项设置剩余里程
                                    snAddRestMap.remove(providerWorkBaseId() + providerToSystem() + pos + serviceSn);//删除i+1那一项保存的配置
                                }
                                // Removed from sliderMap before the loop below, so the deleted
                                // entry no longer gets the restored value.
                                sliderMap.get(pos).remove(serviceNums.get(pos).getBigIndex() + finalI);
                                for (Integer integer : sliderMap.keySet()) {
                                    List<AloneServiceListBean> sliderListBean = sliderMap.get(integer);
                                    for (int j = 0; j < sliderListBean.size(); j++) {
                                        List<TextView> tv_km = sliderListBean.get(j).getTv_km();
                                        if (tv_km != null) {
                                            List<AloneServiceListBean.ServiceItemBean> serviceItemBeans = sliderListBean.get(j).getServiceItemBeans();
                                            // Views are updated only when miles were given back
                                            // (sub > 0). When the entry was dropped, the views
                                            // stay as they are.
                                            if (sub > 0 && serviceItemBeans != null && sliderListBean.size() > 0) {
                                                if (serviceSn.equals(serviceItemBeans.get(0).getServiceSn())) {
                                                    for (TextView t : tv_km) {
                                                        t.setText((sub) + getString(R.string.miles_text));
                                                    }
                                                    if (j < aloneServiceList.get(integer).size()) {
                                                        aloneServiceList.get(integer).get(j).setRestSafeMilesKm((sub));//recommandSafeMilesKm赋予剩余即可
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                llAddView.removeView(childAt);
                                if (serviceNums.get(pos).getBigIndex() + finalI < aloneServiceList.get(pos).size()) {
                                    aloneServiceList.get(pos).remove(serviceNums.get(pos).getBigIndex() + finalI);
                                }
                                //移除不可以推荐增加服务，#删除最后一个时，需要判断存不存在不选择的服务，如果最后一个没有选择服务，应该显示成默认样式！
                                showAddService(pos, true);
                                showSubmitItem(aloneNewBeans, pos, true);

                            }
                        });

                    }
                } else {
                    tvDelete.setVisibility(View.GONE);
                    lLlAdd.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_idea_unselect_item));
                    tvService.setText(""+getString(R.string.no_recommend_to_select));
                    llService.setVisibility(View.GONE);
                    v_one.setVisibility(View.INVISIBLE);
                    v_two.setVisibility(View.INVISIBLE);
                    tv_km.setText("-");
                    inflate.setVisibility(View.VISIBLE);
                    addBtn.setVisibility(View.VISIBLE);
                    llAddView.setVisibility(View.GONE);
                }
            }
        } else {
            tvDelete.setVisibility(View.GONE);
            tvService.setText(getString(R.string.no_recommend_answer));
            lLlAdd.setBackground(ContextCompat.getDrawable(this, R.drawable.tain_detail_header));
            lLlAdd.setOnClickListener(null);
            llService.setVisibility(View.GONE);
            llAddView.setVisibility(View.GONE);
            inflate.setVisibility(View.VISIBLE);
            addBtn.setVisibility(View.GONE);
            v_one.setVisibility(View.INVISIBLE);
            v_two.setVisibility(View.INVISIBLE);
            tv_km.setText("-");
        }
    }

    /**
     * 添加录音片段
     *
     * @param pos
     * @param recordBeans
     */
    private void addRecordView(int pos, RecordBean recordBeans) {
        if (recordMap.get(pos) == null) {
            return;
        }
        View addVoiceBinding = recordMap.get(pos).getRecordView();
        if (recordBeans != null && !StringUtils.isEmpty(recordBeans.getRecordPath())) {
            TextView tvTime = addVoiceBinding.findViewById(R.id.tv_time);
            int time = recordBeans.getTime();
            // Shows seconds with two digits. Example: 7 shows as 00:07 and 12 shows as 00:12.
            if (time >= 10) {
                tvTime.setText("00:" + time);
            } else {
                tvTime.setText("00:0" + time);
            }
            addVoiceBinding.setVisibility(View.VISIBLE);
            // Removing and then inserting at pos replaces the flag without changing the list size
            // or the positions of other groups.
            isRecordList.remove(pos);
            isRecordList.add(pos, true);
            if (cameraAllList.get(pos) != null && cameraAllList.get(pos).getCameraAdapter() != null) {
                cameraAllList.get(pos).getCameraAdapter().changeRecordClick(true);
            }
            recordMap.get(pos).setRecordBeans(recordBeans);
        } else {
            addVoiceBinding.setVisibility(View.GONE);
            recordMap.get(pos).setRecordBeans(null);
        }
    }

    /**
     * 获得录音文件的总时长(秒)
     *
     * @param path
     * @return
     */
    protected int getTotalTime(String path) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        int duration = 0;
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
            if (duration != 0) {
                duration = duration / 1000;
                mediaPlayer.release();
                return duration;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns 0 when the duration is 0 or the file cannot be opened.
        return 0;
    }

    /**
     * 停止播放录音
     *
     * @param lastIndex
     * @param iv_play
     */
    private void stopRecord(int lastIndex, ImageView iv_play) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            iv_play.setImageResource(R.mipmap.iv_play);
            recordMap.get(lastIndex).setPlay(false);
        }
    }


}
