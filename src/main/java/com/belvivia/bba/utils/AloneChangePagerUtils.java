/*
 * Builds answer widgets for one page of questions: integer, percentage and decimal value displays,
 * a single-choice list, a year/month pair and a three-part tyre size. Each widget is inflated,
 * filled from a stored answer and appended to the LinearLayout passed as one. The value displays
 * rate the answer against the question's normal and urgent ranges through the showColor methods,
 * then turn blue for the normal range, red for any other result and grey when there is no answer.
 * The choice list gets its flag from showChoiceColor. These beans go into a per-page map keyed by
 * question index, which is stored under the page number. The year and tyre widgets instead append
 * AloneSpinnerView entries to a caller's list.
 */
package com.belvivia.bba.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.alone.AloneChoiceBean;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.AloneSliderBean;
import com.belvivia.bba.bean.alone.AloneSpinnerView;
import com.belvivia.bba.mvp.view.alone.adapter.AloneChoiceAdapter;
import com.belvivia.bba.widget.MyListView;

import java.util.HashMap;
import java.util.List;

/**
 * Holds only static helpers, and every builder casts the container view it is given to
 * LinearLayout before calling addView, so that container must be a LinearLayout.
 */
public class AloneChangePagerUtils {

    private static String[] sliderArr = {"0", "00", "000", "0000", "00000", "000000"};

    /**
     * 整数滑动块
     */
    public static AloneSliderBean aloneSlider(Context mContext,
                                              AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean data,
                                              View one, int aloneInt,
                                              HashMap<Integer, AloneSliderBean> aloneSliderMap
            , String beMap, String lostMap, int indexQuestion, String labelStr,
                                              HashMap<Integer, HashMap<Integer, AloneSliderBean>> indexAloneSliderMap,
                                              int pagerNum) {
        // A fresh number_new_picker layout is inflated on every call with no parent, so the view
        // is attached only by the addView at the end.
        View sliderView = View.inflate(mContext, R.layout.number_new_picker, null);
        TextView tvNum = sliderView.findViewById(R.id.tv_num);
        TextView tvStatus = sliderView.findViewById(R.id.tv_status);
        View vLine = sliderView.findViewById(R.id.v_line);
        RelativeLayout.LayoutParams layourParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // These RelativeLayout params are set on the view before it is added to the LinearLayout
        // container; the 22 and 33 offsets pass through ScreenUtils.dipToPx before they become
        // margins.
        layourParams.topMargin = ScreenUtils.dipToPx(22, mContext);
        layourParams.leftMargin = ScreenUtils.dipToPx(33, mContext);
        sliderView.setLayoutParams(layourParams);
        // Both values are range strings such as "10~20", or a single number, and either may be
        // null or empty; the showColor methods handle each combination.
        String standardValue = data.getNormalValue();
        String warnValue = data.getUrgentValue();
        AloneSliderBean sliderBean = null;
        int colorFlag = 0;
        // beMap wins over lostMap: lostMap is shown and rated only when beMap is null or empty.
        if (beMap != null && !"".equals(beMap)) {
            // showColorInt returns 1 for the normal range, 2 for the urgent range and 0 for
            // neither; see that method for the null and empty cases.
            colorFlag = showColorInt(standardValue, warnValue, beMap);
            tvNum.setText(beMap);
            tvStatus.setVisibility(View.VISIBLE);
            // Flags 0 and 2 share the red error styling, so only a normal-range value is shown
            // blue with the normal notice.
            if (colorFlag == 0 || colorFlag == 2) {
                tvStatus.setText("" + mContext.getString(R.string.error_notice));
                tvStatus.setTextColor(Color.parseColor("#F64458"));
                tvNum.setTextColor(Color.parseColor("#F64458"));
                vLine.setBackgroundColor(Color.parseColor("#F64458"));
            } else {
                tvStatus.setTextColor(Color.parseColor("#0077ff"));
                tvNum.setTextColor(Color.parseColor("#0077ff"));
                vLine.setBackgroundColor(Color.parseColor("#0077ff"));
                tvStatus.setText("" + mContext.getString(R.string.normal_notice));
            }
        } else if (lostMap != null && !"".equals(lostMap)) {
            // lostMap goes through the same rating and styling as beMap in the branch above.
            colorFlag = showColorInt(standardValue, warnValue, lostMap);
            tvNum.setText(lostMap);
            tvStatus.setVisibility(View.VISIBLE);
            if (colorFlag == 0 || colorFlag == 2) {
                tvStatus.setTextColor(Color.parseColor("#F64458"));
                tvNum.setTextColor(Color.parseColor("#F64458"));
                vLine.setBackgroundColor(Color.parseColor("#F64458"));
                tvStatus.setText("" + mContext.getString(R.string.error_notice));
            } else {
                tvStatus.setText("" + mContext.getString(R.string.normal_notice));
                tvStatus.setTextColor(Color.parseColor("#0077ff"));
                tvNum.setTextColor(Color.parseColor("#0077ff"));
                vLine.setBackgroundColor(Color.parseColor("#0077ff"));
            }
        } else {
            // With no stored value, the display shows a grey 0, hides the status text and records
            // flag 3, a value that none of the showColor methods returns.
            tvNum.setText("0");
            tvStatus.setText("");
            colorFlag = 3;
            tvStatus.setVisibility(View.GONE);
            tvNum.setTextColor(Color.parseColor("#C2CAD2"));
            vLine.setBackgroundColor(Color.parseColor("#C2CAD2"));
        }
        // The bean is built after the branches, so every path, including the empty one, yields a
        // bean carrying the final flag.
        sliderBean = new AloneSliderBean(sliderView, data.getNormalValue(), data.getUrgentValue(), false, colorFlag,
                false, indexQuestion, labelStr);
        // A later call with the same indexQuestion replaces the earlier bean in this map.
        aloneSliderMap.put(indexQuestion, sliderBean);
        // The outer map holds this same inner map object, so beans added on later calls for this
        // page are visible through it too.
        indexAloneSliderMap.put(pagerNum, aloneSliderMap);
        ((LinearLayout) one).addView(sliderView);
        return sliderBean;

    }

    /**
     * 解析百分比
     */
    public static AloneSliderBean alonePercentSlider(Context mContext, AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean data,
                                                     View one, HashMap<Integer, AloneSliderBean> aloneSliderMap

            , String beMap, String lostMap, int indexQuestion, String labelStr,
                                                     HashMap<Integer, HashMap<Integer, AloneSliderBean>> indexAloneSliderMap,
                                                     int pagerNum) {
        // This uses the same layout, margins and styling as aloneSlider; only the rating goes
        // through showColorDouble, which drops the answer's last character, as in "85%".
        View sliderView = View.inflate(mContext, R.layout.number_new_picker, null);
        TextView tvNum = sliderView.findViewById(R.id.tv_num);
        TextView tvStatus = sliderView.findViewById(R.id.tv_status);
        View vLine = sliderView.findViewById(R.id.v_line);
        RelativeLayout.LayoutParams layourParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layourParams.topMargin = ScreenUtils.dipToPx(22, mContext);
        layourParams.leftMargin = ScreenUtils.dipToPx(33, mContext);
        sliderView.setLayoutParams(layourParams);
        String standardValue = data.getNormalValue();
        String warnValue = data.getUrgentValue();
        int colorFlag = 0;
        AloneSliderBean sliderBean = null;
        // Each branch builds and stores its own bean before styling, so sliderBean is set on every
        // path.
        if (!StringUtils.isEmpty(beMap)) {
            // Example: beMap "85%" with normal "60~100" is cut to 85, falls inside 60 to 100,
            // rates as 1 and is shown blue.
            colorFlag = showColorDouble(standardValue, warnValue, beMap);
            sliderBean = new AloneSliderBean(sliderView, data.getNormalValue(), data.getUrgentValue(), false, colorFlag,
                    false, indexQuestion, labelStr);
            aloneSliderMap.put(indexQuestion, sliderBean);
            indexAloneSliderMap.put(pagerNum, aloneSliderMap);
            tvNum.setText(beMap);
            tvStatus.setVisibility(View.VISIBLE);
            if (colorFlag == 0 || colorFlag == 2) {
                tvStatus.setText("" + mContext.getString(R.string.error_notice));
                tvStatus.setTextColor(Color.parseColor("#F64458"));
                tvNum.setTextColor(Color.parseColor("#F64458"));
                vLine.setBackgroundColor(Color.parseColor("#F64458"));
            } else {
                tvStatus.setText("" + mContext.getString(R.string.normal_notice));
                tvStatus.setTextColor(Color.parseColor("#0077ff"));
                tvNum.setTextColor(Color.parseColor("#0077ff"));
                vLine.setBackgroundColor(Color.parseColor("#0077ff"));
            }
        } else if (lostMap != null && !"".equals(lostMap)) {
            // This is the beMap branch repeated for lostMap, including storing its own bean under
            // indexQuestion and pagerNum.
            colorFlag = showColorDouble(standardValue, warnValue, lostMap);
            sliderBean = new AloneSliderBean(sliderView, data.getNormalValue(), data.getUrgentValue(), false, colorFlag,
                    false, indexQuestion, labelStr);
            aloneSliderMap.put(indexQuestion, sliderBean);
            indexAloneSliderMap.put(pagerNum, aloneSliderMap);
            tvNum.setText(lostMap);
            tvStatus.setVisibility(View.VISIBLE);
            if (colorFlag == 0 || colorFlag == 2) {
                tvStatus.setText("" + mContext.getString(R.string.error_notice));
                tvStatus.setTextColor(Color.parseColor("#F64458"));
                tvNum.setTextColor(Color.parseColor("#F64458"));
                vLine.setBackgroundColor(Color.parseColor("#F64458"));
            } else {
                tvStatus.setText("" + mContext.getString(R.string.normal_notice));
                tvStatus.setTextColor(Color.parseColor("#0077ff"));
                tvNum.setTextColor(Color.parseColor("#0077ff"));
                vLine.setBackgroundColor(Color.parseColor("#0077ff"));
            }
        } else {
            // In the empty case the display gets a grey 0, a hidden status and flag 3, and the
            // bean is stored the same way as in the other branches.
            colorFlag = 3;
            tvNum.setText("0");
            tvNum.setTextColor(Color.parseColor("#C2CAD2"));
            vLine.setBackgroundColor(Color.parseColor("#C2CAD2"));
            tvStatus.setVisibility(View.GONE);
            tvStatus.setText("");
            sliderBean = new AloneSliderBean(sliderView, data.getNormalValue(), data.getUrgentValue(), false, colorFlag,
                    false, indexQuestion, labelStr);
            aloneSliderMap.put(indexQuestion, sliderBean);
            indexAloneSliderMap.put(pagerNum, aloneSliderMap);
        }
        // Logs both inputs and the resulting flag at error level under the tag SSSS.
        Log.e("SSSS", "百分比：" + beMap + "::" + lostMap + "::" + colorFlag);
        ((LinearLayout) one).addView(sliderView);
        return sliderBean;
    }

    /**
     * 小数点滑动条
     */
    public static AloneSliderBean aloneSmallSlider(Context mContext, AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean data,
                                                   View one, HashMap<Integer, AloneSliderBean> aloneSliderMap
            , String beMap, String lostMap, int indexQuestion, String labelStr,
                                                   HashMap<Integer, HashMap<Integer, AloneSliderBean>> indexAloneSliderMap,
                                                   int pagerNum
    ) {
        // The flow matches aloneSlider, but the value is rated by showColorSmall, which compares
        // decimals without truncating them, and the placeholder is "0.0".
        View sliderView = View.inflate(mContext, R.layout.number_new_picker, null);
        TextView tvNum = sliderView.findViewById(R.id.tv_num);
        TextView tvStatus = sliderView.findViewById(R.id.tv_status);
        View vLine = sliderView.findViewById(R.id.v_line);
        String standardValue = data.getNormalValue();
        String warnValue = data.getUrgentValue();
        int colorFlag = 0;
        // beMap takes priority, and lostMap is used only when beMap is null or empty.
        if (beMap != null && !"".equals(beMap)) {
            colorFlag = showColorSmall(standardValue, warnValue, beMap);
            tvNum.setText(beMap);
            tvStatus.setVisibility(View.VISIBLE);
            if (colorFlag == 0 || colorFlag == 2) {
                tvStatus.setText("" + mContext.getString(R.string.error_notice));
                tvStatus.setTextColor(Color.parseColor("#F64458"));
                tvNum.setTextColor(Color.parseColor("#F64458"));
                vLine.setBackgroundColor(Color.parseColor("#F64458"));
            } else {
                tvStatus.setText("" + mContext.getString(R.string.normal_notice));
                tvStatus.setTextColor(Color.parseColor("#0077ff"));
                tvNum.setTextColor(Color.parseColor("#0077ff"));
                vLine.setBackgroundColor(Color.parseColor("#0077ff"));
            }
        } else if (lostMap != null && !"".equals(lostMap)) {
            colorFlag = showColorSmall(standardValue, warnValue, lostMap);
            tvNum.setText(lostMap);
            tvStatus.setVisibility(View.VISIBLE);
            if (colorFlag == 0 || colorFlag == 2) {
                tvStatus.setText("" + mContext.getString(R.string.error_notice));
                tvStatus.setTextColor(Color.parseColor("#F64458"));
                tvNum.setTextColor(Color.parseColor("#F64458"));
                vLine.setBackgroundColor(Color.parseColor("#F64458"));
            } else {
                tvStatus.setText("" + mContext.getString(R.string.normal_notice));
                tvStatus.setTextColor(Color.parseColor("#0077ff"));
                tvNum.setTextColor(Color.parseColor("#0077ff"));
                vLine.setBackgroundColor(Color.parseColor("#0077ff"));
            }
        } else {
            colorFlag = 3;
            // The grey placeholder has one decimal place to match this decimal display.
            tvNum.setText("0.0");
            tvNum.setTextColor(Color.parseColor("#C2CAD2"));
            vLine.setBackgroundColor(Color.parseColor("#C2CAD2"));
            tvStatus.setVisibility(View.GONE);
            tvStatus.setText("");
            tvStatus.setText("");
        }
        // One bean is built after the branches and stored under indexQuestion, and the inner map
        // is put under pagerNum as in the other sliders.
        AloneSliderBean sliderBean = new AloneSliderBean(sliderView, data.getNormalValue(), data.getUrgentValue(), false,
                colorFlag, false, indexQuestion, labelStr);
        aloneSliderMap.put(indexQuestion, sliderBean);
        indexAloneSliderMap.put(pagerNum, aloneSliderMap);
        ((LinearLayout) one).addView(sliderView);

        // Unlike in the other two sliders, these params are LinearLayout ones and are set after
        // addView; setting params on an attached view requests a new layout pass.
        LinearLayout.LayoutParams layourParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layourParams.topMargin = ScreenUtils.dipToPx(22, mContext);
        layourParams.leftMargin = ScreenUtils.dipToPx(33, mContext);
        sliderView.setLayoutParams(layourParams);
        return sliderBean;
    }

    /**
     * 单选选项
     */
    public static AloneChoiceBean aloneChoice(Context mContext, AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean data,
                                              View one,
                                              HashMap<Integer, AloneChoiceBean> aloneChoiceMap,
                                              String beMap, String lostMap,
                                              int indexQuestion,
                                              HashMap<Integer, HashMap<Integer, AloneChoiceBean>> indexAloneChoiceMap,
                                              int pagerNum) {
        View one1 = View.inflate(mContext, R.layout.number_picker_notice, null);
        LinearLayout linContainer = one1.findViewById(R.id.al_tv_container);
        linContainer.removeAllViews();
        // The options are shown in a new MyListView, and that list is what gets appended to one,
        // with 33dp side margins and a 10dp top margin.
        MyListView listView = new MyListView(mContext);
        listView.setDivider(null); //无分割线
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); //声明一个LinearLayout.LayoutParams， LinearLayout.LayoutParams.MATCH_PARENT:你要添加的控件的宽datas一定跟父控件一样宽。 LinearLayout.LayoutParams.WRAP_CONTENT：高datas控件有多高就多高。
        layoutParams.leftMargin = ScreenUtils.dipToPx(33, mContext);
        layoutParams.rightMargin = ScreenUtils.dipToPx(33, mContext);
        layoutParams.topMargin = ScreenUtils.dipToPx(10, mContext);
        listView.setLayoutParams(layoutParams);
        AloneChoiceAdapter aloneChoiceAdapter;
        // The adapter receives the stored answer to mark, preferring beMap, then lostMap, and an
        // empty string when neither is set, along with the normal and urgent values.
        if (beMap != null && !"".equals(beMap)) {
            aloneChoiceAdapter = new AloneChoiceAdapter(data.getOptionsList(), mContext,
                    beMap, data.getNormalValue(), data.getUrgentValue());
        } else if (lostMap != null && !"".equals(lostMap)) {
            aloneChoiceAdapter = new AloneChoiceAdapter(data.getOptionsList(), mContext,
                    lostMap, data.getNormalValue(), data.getUrgentValue());
        } else {
            aloneChoiceAdapter = new AloneChoiceAdapter(data.getOptionsList(), mContext,
                    "", data.getNormalValue(), data.getUrgentValue());
        }
        listView.setAdapter(aloneChoiceAdapter);
        // The bean starts with the value 3; when both stored values are empty per
        // StringUtils.isEmpty, showChoiceColor is skipped and nothing changes it.
        AloneChoiceBean aloneChoiceBean = new AloneChoiceBean(listView, aloneChoiceAdapter, false, 3, indexQuestion);
        // The priority matches the adapter's: beMap is rated first, and lostMap only when beMap is
        // empty.
        if (!StringUtils.isEmpty(beMap)) {
            aloneChoiceBean = showChoiceColor(beMap, data.getNormalValue(), data.getUrgentValue(), aloneChoiceBean);
        } else if (!StringUtils.isEmpty(lostMap)) {
            aloneChoiceBean = showChoiceColor(lostMap, data.getNormalValue(), data.getUrgentValue(), aloneChoiceBean);
        }
        // Stored like the slider beans: by question index in the page's map, which is then put
        // under pagerNum.
        aloneChoiceMap.put(indexQuestion, aloneChoiceBean);
        indexAloneChoiceMap.put(pagerNum, aloneChoiceMap);
        ((LinearLayout) one).addView(listView);
        return aloneChoiceBean;
    }

    /**
     * 年份
     */
    public static void aloneYearWidget(Context mContext, AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean data,
                                       View one, List<AloneSpinnerView> spinnerViewList, String beMapVehicleProductionYear,
                                       String lostMapVehicleProductionYear,
                                       String entiyNewFacility, int indexQuestion, String label) {
        // Inflates year_picker_notice, whose first field shows a year and second field a month,
        // each blue when it has a value and grey with a placeholder otherwise.
        View sliderView = View.inflate(mContext, R.layout.year_picker_notice, null);
        TextView tvOne = sliderView.findViewById(R.id.tv_one);
        TextView tvTwo = sliderView.findViewById(R.id.tv_two);
        View vOne = sliderView.findViewById(R.id.v_one);
        View vTwo = sliderView.findViewById(R.id.v_two);
        LinearLayout.LayoutParams layourParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layourParams.topMargin = ScreenUtils.dipToPx(22, mContext);
        layourParams.leftMargin = ScreenUtils.dipToPx(33, mContext);
        sliderView.setLayoutParams(layourParams);
        // The loop runs twice, with case 0 filling the year field and the default case filling the
        // month field; each pass adds an AloneSpinnerView for the same inflated view, so one call
        // adds two entries to spinnerViewList.
        for (int i = 0; i < 2; i++) {
            switch (i) {
                case 0:
                    // A stored year is shown as given in blue; otherwise the year part of
                    // entiyNewFacility is used.
                    if (!StringUtils.isEmpty(beMapVehicleProductionYear)) {
                        tvOne.setText(beMapVehicleProductionYear);
                        tvOne.setTextColor(Color.parseColor("#0077ff"));
                        vOne.setBackgroundColor(Color.parseColor("#0077ff"));
                    } else if (!StringUtils.isEmpty(entiyNewFacility)) {
                        // entiyNewFacility is split on "-" with the year first; for "2019-03" the
                        // year shows 2019 and the month pass shows 3, because Integer.parseInt
                        // drops the leading zero, while a part that is not a whole number makes
                        // parseInt throw NumberFormatException.
                        String modelNew = entiyNewFacility.split("-")[0];
                        tvOne.setText(("" + Integer.parseInt(modelNew)));
                        tvOne.setTextColor(Color.parseColor("#0077ff"));
                        vOne.setBackgroundColor(Color.parseColor("#0077ff"));
                    } else {
                        // With nothing to show, the field keeps the grey placeholder text 年份.
                        tvOne.setText("年份");
                        tvOne.setTextColor(Color.parseColor("#C2CAD2"));
                        vOne.setBackgroundColor(Color.parseColor("#C2CAD2"));
                    }
                    break;
                default:
                    // The month field uses lostMapVehicleProductionYear first and falls back to
                    // the second part of entiyNewFacility.
                    if (!StringUtils.isEmpty(lostMapVehicleProductionYear)) {
                        tvTwo.setText(lostMapVehicleProductionYear);
                        tvTwo.setTextColor(Color.parseColor("#0077ff"));
                        vTwo.setBackgroundColor(Color.parseColor("#0077ff"));
                    } else if (!StringUtils.isEmpty(entiyNewFacility)) {
                        // The string must contain a "-", since without one index 1 does not exist
                        // and an ArrayIndexOutOfBoundsException is thrown.
                        String modelNew = entiyNewFacility.split("-")[1];
                        tvTwo.setText(("" + Integer.parseInt(modelNew)));
                        tvTwo.setTextColor(Color.parseColor("#0077ff"));
                        vTwo.setBackgroundColor(Color.parseColor("#0077ff"));
                    } else {
                        tvTwo.setText("月份");
                        tvTwo.setTextColor(Color.parseColor("#C2CAD2"));
                        vTwo.setBackgroundColor(Color.parseColor("#C2CAD2"));
                    }
                    break;
            }
            spinnerViewList.add(new AloneSpinnerView(sliderView, false, indexQuestion, label));
        }
        ((LinearLayout) one).addView(sliderView);
    }

    /**
     * Inflates tyre_picker_notice with width, section and diameter fields; each field takes its
     * own stored value first, otherwise one part of lostMapOilMassData split on "-", and shows a
     * placeholder string when both are missing.
     */
    public static void aloneTyreWidget(Context mContext, AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean data,
                                       View one, List<AloneSpinnerView> spinnerViewList,
                                       String beMapFTWidthItem, String beMapSectionItem, String beMapDiameterItem,
                                       String lostMapOilMassData, int indexQuestion, String label) {
        View sliderView = View.inflate(mContext, R.layout.tyre_picker_notice, null);
        TextView tvOne = sliderView.findViewById(R.id.tv_one);
        TextView tvTwo = sliderView.findViewById(R.id.tv_two);
        TextView tvThree = sliderView.findViewById(R.id.tv_three);
        View vOne = sliderView.findViewById(R.id.v_one);
        View vTwo = sliderView.findViewById(R.id.v_two);
        View vThree = sliderView.findViewById(R.id.v_three);
        LinearLayout.LayoutParams layourParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layourParams.topMargin = ScreenUtils.dipToPx(22, mContext);
        layourParams.leftMargin = ScreenUtils.dipToPx(33, mContext);
        sliderView.setLayoutParams(layourParams);
        // There are three passes, one per field, in the order width (j == 0), diameter (j == 1)
        // and section (j == 2); each pass adds an AloneSpinnerView for the same view, so a call
        // adds three entries to spinnerViewList.
        for (int j = 0; j < 3; j++) {
            if (j == 0) {
                if (beMapFTWidthItem != null && !"".equals(beMapFTWidthItem)) {
                    tvOne.setText("" + beMapFTWidthItem);
                } else if (lostMapOilMassData != null && !"".equals(lostMapOilMassData)) {
                    // With lostMapOilMassData "205-55-16" the fields show 205, 55 and 16, since
                    // index 0 goes to tvOne, index 1 to tvTwo and index 2 to tvThree; fewer than
                    // three parts makes the missing index throw ArrayIndexOutOfBoundsException.
                    String modelNew = lostMapOilMassData.split("-")[0];
                    tvOne.setText("" + modelNew);
                } else {
                    tvOne.setText("" + mContext.getString(R.string.tyre_width));
                }
            } else if (j == 2) {
                if (beMapSectionItem != null && !"".equals(beMapSectionItem)) {
                    tvTwo.setText("" + beMapSectionItem);
                } else if (lostMapOilMassData != null && !"".equals(lostMapOilMassData)) {
                    String modelNew = lostMapOilMassData.split("-")[1];
                    tvTwo.setText("" + modelNew);
                } else {
                    tvTwo.setText("" + mContext.getString(R.string.flat_than));
                }
            } else {
                // j == 1 fills the third field, tvThree, with the diameter.
                if (beMapDiameterItem != null && !"".equals(beMapDiameterItem)) {
                    tvThree.setText("" + beMapDiameterItem);
                } else if (lostMapOilMassData != null && !"".equals(lostMapOilMassData)) {
                    String modelNew = lostMapOilMassData.split("-")[2];
                    tvThree.setText("" + modelNew);
                } else {
                    tvThree.setText("" + mContext.getString(R.string.diameter));
                }
            }
            spinnerViewList.add(new AloneSpinnerView(sliderView, false, indexQuestion, label));
        }
        // Colors are chosen only after all texts are set, by comparing each text with its
        // placeholder string: a match means grey and anything else blue, so a stored value equal
        // to the placeholder text also shows grey.
        String tyreWidth = tvOne.getText().toString();
        String flatThan = tvTwo.getText().toString();
        String diameter = tvThree.getText().toString();
        if (mContext.getString(R.string.tyre_width).equals(tyreWidth)) {
            tvOne.setTextColor(Color.parseColor("#C2CAD2"));
            vOne.setBackgroundColor(Color.parseColor("#C2CAD2"));
        } else {
            tvOne.setTextColor(Color.parseColor("#0077ff"));
            vOne.setBackgroundColor(Color.parseColor("#0077ff"));
        }
        if (mContext.getString(R.string.flat_than).equals(flatThan)) {
            tvTwo.setTextColor(Color.parseColor("#C2CAD2"));
            vTwo.setBackgroundColor(Color.parseColor("#C2CAD2"));
        } else {
            tvTwo.setTextColor(Color.parseColor("#0077ff"));
            vTwo.setBackgroundColor(Color.parseColor("#0077ff"));
        }
        if (mContext.getString(R.string.diameter).equals(diameter)) {
            tvThree.setTextColor(Color.parseColor("#C2CAD2"));
            vThree.setBackgroundColor(Color.parseColor("#C2CAD2"));
        } else {
            tvThree.setTextColor(Color.parseColor("#0077ff"));
            vThree.setBackgroundColor(Color.parseColor("#0077ff"));
        }
        ((LinearLayout) one).addView(sliderView);
    }

    /**
     * Rates a percentage string against "min~max" ranges and returns 1 for normal, 2 for urgent
     * and 0 for neither; the starting 1 is returned when no range check runs.
     */
    public static int showColorDouble(String standardValue, String warnValue, String beMap) {
        int colorFlag = 1;
        // Drops the last character, so "85%" becomes "85", and what remains must be a whole number
        // for Integer.parseInt.
        beMap = beMap.substring(0, beMap.length() - 1);
        double be = 0;
        if (!StringUtils.isEmpty(beMap))
            be = be + Integer.parseInt(beMap);
        // Values above 100 are capped at 100 before the range checks, so "120%" is rated as 100.
        if (be >= Double.parseDouble("100")) {
            be = Double.parseDouble("100");
        }
        // When both ranges are present the normal range is tried first, so a value inside both
        // ranges rates as 1.
        if (!StringUtils.isEmpty(standardValue) && !StringUtils.isEmpty(warnValue)) {
            // Only the first and last parts of each split serve as bounds, both inclusive; "5"
            // alone gives the range 5 to 5.
            String[] standardValueArr = standardValue.split("~");
            String[] warnValueArr = warnValue.split("~");
            if (be >= Double.parseDouble(standardValueArr[0]) &&
                    be <= Double.parseDouble(standardValueArr[standardValueArr.length - 1])) {
                colorFlag = 1;
            } else if (be >= Double.parseDouble(warnValueArr[0]) &&
                    be <= Double.parseDouble(warnValueArr[warnValueArr.length - 1])) {
                colorFlag = 2;
            } else {
                colorFlag = 0;
            }
        } else if ((standardValue != null && !"".equals(standardValue) && warnValue == null) || "".equals(warnValue)) {
            if (standardValue != null && !"".equals(standardValue)) {
                String[] standardValueArr = standardValue.split("~");
                if (be >= Double.parseDouble(standardValueArr[0]) &&
                        be <= Double.parseDouble(standardValueArr[standardValueArr.length - 1])) {
                    colorFlag = 1;
                } else {
                    colorFlag = 0;
                }
            }
        } else if ((standardValue == null || "".equals(standardValue) && warnValue != null) && !"".equals(warnValue)) {
            if (warnValue != null && !"".equals(warnValue)) {
                String[] warnValueArr = warnValue.split("~");
                if (be >= Double.parseDouble(warnValueArr[0]) &&
                        be <= Double.parseDouble(warnValueArr[warnValueArr.length - 1])) {
                    colorFlag = 2;
                } else {
                    colorFlag = 0;
                }
            }
        }
        return colorFlag;
    }

    /**
     * The rules match showColorDouble, but beMap is used as given, and the value and each bound
     * are truncated to int before comparing, so 7.9 against "3~7" becomes 7 and rates as normal.
     */
    public static int showColorInt(String standardValue, String warnValue, String beMap) {
        int colorFlag = 1;
        if (!StringUtils.isEmpty(standardValue) && !StringUtils.isEmpty(warnValue)) {
            String[] standardValueArr = standardValue.split("~");
            String[] warnValueArr = warnValue.split("~");
            // beMap is parsed only inside a branch that compares, so a call in which every branch
            // is skipped returns 1 without parsing it.
            double be = Double.parseDouble(beMap);
            if ((int) be >= (int) Double.parseDouble(standardValueArr[0])
                    && (int) be <= (int) Double.parseDouble(standardValueArr[standardValueArr.length - 1])) {
                colorFlag = 1;
            } else if ((int) be >= (int) Double.parseDouble(warnValueArr[0])
                    && (int) be <= (int) Double.parseDouble(warnValueArr[warnValueArr.length - 1])) {
                colorFlag = 2;
            } else {
                colorFlag = 0;
            }
        } else if ((standardValue != null && !"".equals(standardValue) && warnValue == null) || "".equals(warnValue)) {
            if (standardValue != null && !"".equals(standardValue)) {
                String[] standardValueArr = standardValue.split("~");
                double be = Double.parseDouble(beMap);
                if ((int) be >= (int) Double.parseDouble(standardValueArr[0])
                        && (int) be <= (int) Double.parseDouble(standardValueArr[standardValueArr.length - 1])) {
                    colorFlag = 1;
                } else {
                    colorFlag = 0;
                }
            }
        } else if ((standardValue == null || "".equals(standardValue) && warnValue != null) && !"".equals(warnValue)) {
            if (warnValue != null && !"".equals(warnValue)) {
                String[] warnValueArr = warnValue.split("~");
                double be = Double.parseDouble(beMap);
                if ((int) be >= (int) Double.parseDouble(warnValueArr[0])
                        && (int) be <= (int) Double.parseDouble(warnValueArr[warnValueArr.length - 1])) {
                    colorFlag = 2;
                } else {
                    colorFlag = 0;
                }
            }
        }
        return colorFlag;
    }

    /**
     * Compares the decimal value with the bounds exactly, without truncation; unlike the other
     * two, it parses beMap before any range check, so a non-numeric beMap throws even when no
     * range is set.
     */
    public static int showColorSmall(String standardValue, String warnValue, String beMap) {
        int colorFlag = 1;
        double be = Double.parseDouble(beMap);
        // Both ranges are set here and normal is checked first, so 5.5 with normal "5~6" and
        // urgent "0~10" rates as 1.
        if (standardValue != null && !"".equals(standardValue) && warnValue != null && !"".equals(warnValue)) {
            String[] standardValueArr = standardValue.split("~");
            String[] warnValueArr = warnValue.split("~");
            if (be >= Double.parseDouble(standardValueArr[0]) &&
                    be <= Double.parseDouble(standardValueArr[standardValueArr.length - 1])) {
                colorFlag = 1;
            } else if (be >= Double.parseDouble(warnValueArr[0]) &&
                    be <= Double.parseDouble(warnValueArr[warnValueArr.length - 1])) {
                colorFlag = 2;
            } else {
                colorFlag = 0;
            }
        } else if (standardValue != null && !"".equals(standardValue) && (warnValue == null || "".equals(warnValue))) {
            // Reached only when standardValue is set and warnValue is null or empty.
            String[] standardValueArr = standardValue.split("~");
            if (be >= Double.parseDouble(standardValueArr[0]) &&
                    be <= Double.parseDouble(standardValueArr[standardValueArr.length - 1])) {
                colorFlag = 1;
            } else {
                colorFlag = 0;
            }
        } else if ((standardValue == null || "".equals(standardValue)) && warnValue != null && !"".equals(warnValue)) {
            String[] warnValueArr = warnValue.split("~");
            if (be >= Double.parseDouble(warnValueArr[0]) &&
                    be <= Double.parseDouble(warnValueArr[warnValueArr.length - 1])) {
                colorFlag = 2;
            } else {
                colorFlag = 0;
            }
        }
        return colorFlag;
    }

    /**
     * 选项颜色
     */
    private static AloneChoiceBean showChoiceColor(String beMap, String normal, String wran, AloneChoiceBean bean) {
        // Rates a choice answer by substring: it counts as normal if it contains the normal value
        // and as urgent if it contains the urgent one, normal tested first; the flag is written
        // with setIsBlue and the same bean is returned. Example: "A,B" with normal "B" and urgent
        // "C" gives 1.
        if (normal != null && !"".equals(normal) && wran != null && !"".equals(wran)) {
            if (beMap.contains(normal)) {
                bean.setIsBlue(1);
            } else if (beMap.contains(wran)) {
                bean.setIsBlue(2);
            } else {
                bean.setIsBlue(0);
            }
        } else if (wran != null && !"".equals(wran) && (normal == null || "".equals(normal))) {
            // With only an urgent value set, the flag is 2 when the answer contains it and 0
            // otherwise.
            if (beMap.contains(wran)) {
                bean.setIsBlue(2);
            } else {
                bean.setIsBlue(0);
            }
        } else if (normal != null && !"".equals(normal) && (wran == null || "".equals(wran))) {
            // With only a normal value set, the flag is 1 when the answer contains it and 0
            // otherwise.
            if (beMap.contains(normal)) {
                bean.setIsBlue(1);
            } else {
                bean.setIsBlue(0);
            }
        } else
            bean.setIsBlue(0);
        // With neither value set the flag is 0, unlike showColorSmall, which returns 1 in that
        // case.
        return bean;
    }
}
