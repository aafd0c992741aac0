package com.belvivia.bba.mvp.view.alone;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.AloneAlreadyFinishBean;
import com.belvivia.bba.bean.alone.AloneChoiceBean;
import com.belvivia.bba.bean.alone.AloneHideBean;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.AloneSliderBean;
import com.belvivia.bba.bean.alone.AloneSpinnerView;
import com.belvivia.bba.mvp.contract.alone.AloneContract;
import com.belvivia.bba.mvp.presenter.alone.AlonePresenter;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AloneActivity extends BaseActivity<AlonePresenter> implements AloneContract.View, View.OnClickListener {


    private boolean isSubmit = false;

    private String filePath;

    HashMap<Integer, HashMap<Integer, AloneSliderBean>> one_List;//独立挡
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> two_List;//独立挡

    List<List<Boolean>> isSave;

    HashMap<Integer, HashMap<Integer, AloneSliderBean>> oneList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> twoList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> threeList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> fourList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> fiveList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> sixList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> percentList;

    List<AloneNewBean.ItemQuestionListBean> aloneNewBeans;
    private List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean> aloneBeans;
    private HashMap<Integer, Integer> indexMap;
    private HashMap<Integer, HashMap<Integer, AloneChoiceBean>> choice_List;
    private String evaluaFile;
    List<AloneSpinnerView> yearList;
    private HashMap<Integer, AloneAlreadyFinishBean> finishBeanHashMap;

    @Override
    public void submitAlone(List<AloneNewBean.ItemQuestionListBean> aloneNewBeans) {
        this.aloneNewBeans = aloneNewBeans;
        // Saves the current answers before anything is read back, so the file reads below see this
        // submission's values.
        keepAlone(true);
        // Tyre keys are numbered across all groups, not by group and item, so this counter must
        // restart at 0 on every submit and the loops must visit items in the same order they were
        // saved in.
        tyre_index = 0;
        for (int i = 0; i < aloneNewBeans.size(); i++) {
            aloneBeans = aloneNewBeans.get(i).getQuestionDetectionTempletQuestionList();//小项集合
            for (int j = 0; j < aloneBeans.size(); j++) {
                String year = "";
                String month = "";
                switch (aloneBeans.get(j).getType()) {//判断加载布局类型
                    case "YEAR_MONTH_CHOICE"://选择年和月
                        for (int k = 0; k < yearList.size(); k++) {
                            if (yearList.get(k).getIndex() == j) {
                                if (k % 2 == 0) {
                                    // Entries at even positions in yearList hold the year and odd
                                    // ones the month, so two entries share one item index j.
                                    year = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_year" + k);
                                } else {
                                    month = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_month" + k);
                                }
                            }
                        }
                        Log.e("SSSS", "赋值年月：" + year + "::" + month);
                        // Cleared first so an item whose year or month was never stored is sent
                        // with empty options rather than a stale value.
                        aloneBeans.get(j).setOptions("");
                        if (!StringUtils.isEmpty(year) && !StringUtils.isEmpty(month)) {
                            if (!"年份".equals(year) && !"月份".equals(month)) {
                                // Pads single-digit months, for example year 2020 and month 3 give
                                // "2020-03", while month 11 gives "2020-11". A month that is not a
                                // number throws here.
                                if (Integer.parseInt(month) < 10) {
                                    aloneBeans.get(j).setOptions(year + "-0" + month);
                                } else {
                                    aloneBeans.get(j).setOptions(year + "-" + month);
                                }
                            } else {
                                // Returning stops the whole submit, so beans filled so far keep
                                // their new values but the presenter is not called and the
                                // runnable is not posted.
                                ToastUtils.showMessage("未选择年份和月份!");
                                return;
                            }
                        }
                        break;
                    case "ONE_SLIDER":
                        // Each slider answer is stored under a file named from the work base id,
                        // the system, the slider kind, the group index i and the item index j.
                        String string1 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider1" + i + "other" + j);
                        if (string1 == null || "".equals(string1)) {
                            // Before isSubmit is set, a missing answer aborts the submit. Once it
                            // is set, the item is sent with whatever options it already held.
                            if (!isSubmit) {
                                ToastUtils.showMessage(getString(R.string.answer_all_after_submit));
                                return;
                            }
                        } else {
                            aloneBeans.get(j).setOptions(string1);
                        }

                        // The map must hold an entry for every group i and item j of this type, or
                        // this throws. Values 0 to 2 are sent as the same digit, 3 means not
                        // chosen and is sent as null, and any other value leaves the previous mark
                        // unchanged.
                        if (oneList.get(i).get(j).isBlue() == 0) {
                            aloneBeans.get(j).setNormalOrNot("0");
                        } else if (oneList.get(i).get(j).isBlue() == 1) {
                            aloneBeans.get(j).setNormalOrNot("1");
                        } else if (oneList.get(i).get(j).isBlue() == 2) {
                            aloneBeans.get(j).setNormalOrNot("2");
                        } else if (oneList.get(i).get(j).isBlue() == 3) {//未选择
                            aloneBeans.get(j).setNormalOrNot(null);
                        }
                        break;
                    case "TWO_SLIDER":
                        String string2 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider2" + i + "other" + j);
                        if (string2 == null || "".equals(string2)) {
                            if (!isSubmit) {
                                ToastUtils.showMessage(getString(R.string.answer_all_after_submit));
                                return;
                            }
                        } else {
                            aloneBeans.get(j).setOptions(string2);
                        }

                        if (twoList.get(i).get(j).isBlue() == 0) {
                            aloneBeans.get(j).setNormalOrNot("0");
                        } else if (twoList.get(i).get(j).isBlue() == 1) {
                            aloneBeans.get(j).setNormalOrNot("1");
                        } else if (twoList.get(i).get(j).isBlue() == 2) {
                            aloneBeans.get(j).setNormalOrNot("2");
                        } else if (twoList.get(i).get(j).isBlue() == 3) {
                            aloneBeans.get(j).setNormalOrNot(null);
                        }

                        break;
                    case "THREE_SLIDER":
                        String string3 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider3" + i + "other" + j);
                        if (string3 == null || "".equals(string3)) {
                            if (!isSubmit) {
                                ToastUtils.showMessage(getString(R.string.answer_all_after_submit));

                                return;
                            }
                        } else {
                            aloneBeans.get(j).setOptions(string3);
                        }

                        if (threeList.get(i).get(j).isBlue() == 0) {
                            aloneBeans.get(j).setNormalOrNot("0");
                        } else if (threeList.get(i).get(j).isBlue() == 1) {
                            aloneBeans.get(j).setNormalOrNot("1");
                        } else if (threeList.get(i).get(j).isBlue() == 2) {
                            aloneBeans.get(j).setNormalOrNot("2");
                        } else if (threeList.get(i).get(j).isBlue() == 3) {
                            aloneBeans.get(j).setNormalOrNot(null);
                        }

                        break;
                    case "FOUR_SLIDER":
                        String string4 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider4" + i + "other" + j);
                        if (string4 == null || "".equals(string4)) {
                            if (!isSubmit) {
                                ToastUtils.showMessage(getString(R.string.answer_all_after_submit));
                                return;
                            }
                        } else {
                            aloneBeans.get(j).setOptions(string4);
                        }

                        if (fourList.get(i).get(j).isBlue() == 0) {
                            aloneBeans.get(j).setNormalOrNot("0");
                        } else if (fourList.get(i).get(j).isBlue() == 1) {
                            aloneBeans.get(j).setNormalOrNot("1");
                        } else if (fourList.get(i).get(j).isBlue() == 2) {
                            aloneBeans.get(j).setNormalOrNot("2");
                        } else if (fourList.get(i).get(j).isBlue() == 3) {
                            aloneBeans.get(j).setNormalOrNot(null);
                        }
                        break;
                    case "FIVE_SLIDER":
                        String string5 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider5" + i + "other" + j);
                        if (string5 == null || "".equals(string5)) {
                            if (!isSubmit) {
                                ToastUtils.showMessage(getString(R.string.answer_all_after_submit));
                                return;
                            }
                        } else {
                            aloneBeans.get(j).setOptions(string5);
                        }

                        if (fiveList.get(i).get(j).isBlue() == 0) {
                            aloneBeans.get(j).setNormalOrNot("0");
                        } else if (fiveList.get(i).get(j).isBlue() == 1) {
                            aloneBeans.get(j).setNormalOrNot("1");
                        } else if (fiveList.get(i).get(j).isBlue() == 2) {
                            aloneBeans.get(j).setNormalOrNot("2");
                        } else if (fiveList.get(i).get(j).isBlue() == 3) {
                            aloneBeans.get(j).setNormalOrNot(null);
                        }
                        break;
                    case "SIX_SLIDER":
                        String string6 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider6" + i + "other" + j);
                        // Unlike the other sliders, a missing answer here always aborts, whatever
                        // isSubmit is.
                        if (string6 == null || "".equals(string6)) {
                            ToastUtils.showMessage(getString(R.string.answer_all_after_submit));
                            return;
                        } else {
                            aloneBeans.get(j).setOptions(string6);
                        }

                        if (sixList.get(i).get(j).isBlue() == 0) {
                            aloneBeans.get(j).setNormalOrNot("0");
                        } else if (sixList.get(i).get(j).isBlue() == 1) {
                            aloneBeans.get(j).setNormalOrNot("1");
                        } else if (sixList.get(i).get(j).isBlue() == 2) {
                            aloneBeans.get(j).setNormalOrNot("2");
                        } else if (sixList.get(i).get(j).isBlue() == 3) {
                            aloneBeans.get(j).setNormalOrNot(null);
                        }
                        break;
                    case "ONE_P_ONE_SLIDER":
                        String string7 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_small1" + i + "other" + j);
                        if (string7 == null || "".equals(string7)) {
                            if (!isSubmit) {
                                ToastUtils.showMessage(getString(R.string.answer_all_after_submit));
                                return;
                            }
                        } else {
                            aloneBeans.get(j).setOptions(string7);
                        }
                        if (one_List.get(i).get(j).isBlue() == 0) {
                            aloneBeans.get(j).setNormalOrNot("0");
                        } else if (one_List.get(i).get(j).isBlue() == 1) {
                            aloneBeans.get(j).setNormalOrNot("1");
                        } else if (one_List.get(i).get(j).isBlue() == 2) {
                            aloneBeans.get(j).setNormalOrNot("2");
                        } else if (one_List.get(i).get(j).isBlue() == 3) {
                            aloneBeans.get(j).setNormalOrNot(null);
                        }
                        break;
                    case "ONE_P_TWO_SLIDER":
                        String string8 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_small2" + i + "other" + j);
                        if (string8 == null || "".equals(string8)) {
                            if (!isSubmit) {
                                ToastUtils.showMessage(getString(R.string.answer_all_after_submit));
                                return;
                            }
                        } else {
                            aloneBeans.get(j).setOptions(string8);
                        }
                        if (two_List.get(i).get(j).isBlue() == 0) {
                            aloneBeans.get(j).setNormalOrNot("0");
                        } else if (two_List.get(i).get(j).isBlue() == 1) {
                            aloneBeans.get(j).setNormalOrNot("1");
                        } else if (two_List.get(i).get(j).isBlue() == 2) {
                            aloneBeans.get(j).setNormalOrNot("2");
                        } else if (two_List.get(i).get(j).isBlue() == 3) {
                            aloneBeans.get(j).setNormalOrNot(null);
                        }
                        break;
                    case "CHOICE":
                        String string9 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_choice" + i + "other" + j);
                        if (string9 == null || "".equals(string9)) {
                            if (!isSubmit) {
                                ToastUtils.showMessage(getString(R.string.answer_all_after_submit));
                                return;
                            }
                        } else {
                            aloneBeans.get(j).setOptions(string9);
                        }
                        // Choice beans read their mark through getIsBlue rather than isBlue.
                        if (choice_List.get(i).get(j).getIsBlue() == 0) {
                            aloneBeans.get(j).setNormalOrNot("0");
                        } else if (choice_List.get(i).get(j).getIsBlue() == 1) {
                            aloneBeans.get(j).setNormalOrNot("1");
                        } else if (choice_List.get(i).get(j).getIsBlue() == 2) {
                            aloneBeans.get(j).setNormalOrNot("2");
                        } else if (choice_List.get(i).get(j).getIsBlue() == 3) {//未选择
                            // An unchosen item is cleared to null only before isSubmit is set,
                            // otherwise it keeps its earlier mark.
                            if (!isSubmit) {
                                aloneBeans.get(j).setNormalOrNot(null);
                            }
                        }
                        break;
                    case "TYRE_CHOICE":
                        // Three consecutive files make one tyre answer: width, flatness ratio and
                        // diameter.
                        String string10 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_tyreother" + (tyre_index));
                        String string11 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_tyreother" + (tyre_index + 1));
                        String string12 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_tyreother" + (tyre_index + 2));
                        // Advances by three whether or not the values are present, so later tyre
                        // items stay aligned with their files.
                        tyre_index = tyre_index + 3;
                        // If any part is missing the item is skipped silently and keeps its
                        // earlier options.
                        if (string10 == null || string11 == null || string12 == null || "".equals(string10) || "".equals(string11) || "".equals(string12)) {
                        } else {
                            // A part still equal to its placeholder label means that field was not
                            // picked, which aborts the submit.
                            if (getString(R.string.tyre_width).equals(string10) || getString(R.string.flat_than).equals(string11) || getString(R.string.diameter).equals(string12)) {
                                ToastUtils.showMessage(getString(R.string.no_select_tyre));
                                return;
                            }
                            // Joined with dashes in the order width, ratio, diameter.
                            aloneBeans.get(j).setOptions(string10 + "-" + string11 + "-" + string12);
                        }
                        break;
                    case "PERCENT_SLIDER":
                        String string13 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_percent_slider" + i + "other" + j);
                        if (string13 == null || "".equals(string13)) {
                            if (!isSubmit) {
                                ToastUtils.showMessage(getString(R.string.answer_all_after_submit));
                                return;
                            }
                        } else {
                            aloneBeans.get(j).setOptions(string13);
                        }

                        if (percentList.get(i).get(j).isBlue() == 0) {
                            aloneBeans.get(j).setNormalOrNot("0");
                        } else if (percentList.get(i).get(j).isBlue() == 1) {
                            aloneBeans.get(j).setNormalOrNot("1");
                        } else if (percentList.get(i).get(j).isBlue() == 2) {
                            aloneBeans.get(j).setNormalOrNot("2");
                        } else if (percentList.get(i).get(j).isBlue() == 3) {
                            aloneBeans.get(j).setNormalOrNot(null);
                        }
                        break;
                    default:
                        // Unknown types are sent as option "0" with no normal mark.
                        aloneBeans.get(j).setOptions("0");
                        aloneBeans.get(j).setNormalOrNot(null);
                        break;
                }
            }
        }
        // The evaluation file is uploaded only when evaluaNum is exactly 1, and only if the
        // presenter is still attached.
        if (evaluaNum == 1) {
            if (mPresenter != null) {
                mPresenter.requestQiNiuToken(evaluaFile);
            }
        }
        // Posted only when no check above returned early, one second after the loops finish.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void showSuccessDialog() {
        // Writes a marker file named from the work base id and system with the suffix "submit",
        // recording that this record was submitted.
        FileUtils.writeTxtToFile("提交成功", filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "submit");
        back();
    }

    /**
     * Offset into the sequential tyre files, reset on each submit.
     */
    private int tyre_index = 0;
    private int evaluaNum = 0;
    Handler handler = new Handler();


    private List<AloneHideBean> hideBeans;//隐藏的底标

    /**
     * Counts the saved items in each group, turns their markers green and records in indexMap how
     * many items are done in each group that still has unsaved items.
     */
    public void showAllNoSubmitItem() {//未提交的小项

        List<Integer> aloneList = new ArrayList<>();//各固定大项中已完成的数量
        for (int i = 0; i < aloneNewBeans.size(); i++) {
            int num = 0;//大项中已经完成的数量
            List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean> questionList = aloneNewBeans.get(i).getQuestionDetectionTempletQuestionList();//底标小项
            // isSave must have one list per group, each at least as long as that group's question
            // list, or the get below throws.
            List<Boolean> isSaveBase = isSave.get(i);
            for (int i1 = 0; i1 < questionList.size(); i1++) {
                if (isSaveBase.get(i1)) {//已经提交到服务器的小项,底标颜色变绿
                    num++;
                    // finishBeanHashMap must hold group i with a marker view for every item index,
                    // or this throws.
                    finishBeanHashMap.get(i).getShapeView().get(i1).setBackground(ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green));
                    // Removing and re-adding at the same index overwrites the flag with true and
                    // keeps the list length and order unchanged.
                    isSaveBase.remove(i1);
                    isSaveBase.add(i1, true);
                }
            }
            aloneList.add(num);
        }
        List<Integer> list = new ArrayList<>();//有小项未提交的固定大项
        for (int i = 0; i < aloneList.size(); i++) {
            // Groups where every item is saved get no indexMap entry, so any older entry for such
            // a group is left as it was.
            if (aloneList.get(i) != aloneNewBeans.get(i).getQuestionDetectionTempletQuestionList().size()) {
                // The key is the group index and the value is how many of its items are saved, for
                // example 3 of 5.
                indexMap.put(i, aloneList.get(i));
                list.add(i);
            }

        }

        // Every key in finishBeanHashMap must also be a valid index into hideBeans.
        for (Iterator<Integer> iterator = finishBeanHashMap.keySet().iterator(); iterator.hasNext(); ) {
            Integer integer = iterator.next();
            AloneAlreadyFinishBean dian = finishBeanHashMap.get(integer);
            hideBeans.get(integer).isShow();
        }

    }
}
