package com.belvivia.bba.mvp.view.alone;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.AloneCarBean;
import com.belvivia.bba.bean.alone.AloneChoiceBean;
import com.belvivia.bba.bean.alone.AloneImageAndRecordBean;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.AloneSliderBean;
import com.belvivia.bba.bean.alone.AloneSpinnerView;
import com.belvivia.bba.bean.alone.AloneTyreBean;
import com.belvivia.bba.bean.alone.EditInputBean;
import com.belvivia.bba.bean.alone.RecordAllBean;
import com.belvivia.bba.bean.alone.RecordBean;
import com.belvivia.bba.mvp.contract.alone.AloneContract;
import com.belvivia.bba.mvp.presenter.alone.AlonePresenter;
import com.belvivia.bba.mvp.view.record.RecordActivity;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.NumberPrecentPickerPopWindow;
import com.gw.swipeback.SwipeBackLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen that fills in a multi-part form of sliders, choices, tyre and year spinners, photos and
 * voice records, and writes every entry to files under filePath so the form can be reloaded.
 */
public class AloneActivity extends BaseActivity<AlonePresenter> implements AloneContract.View, View.OnClickListener {

    @BindView(R.id.rl_view)
    SwipeBackLayout rl_view;
    /**
     * 服务
     */
    HashMap<Integer, List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean>> aloneServiceList;
    /**
     * Photo groups keyed by item index; keepAlone stores each group's camera list under the same
     * key.
     */
    HashMap<Integer, AloneCarBean> cameraAllList;
    /**
     * Key-to-value pairs written to file as they stand on every keepAlone call, before any other
     * entry.
     */
    HashMap<String, String> snResetMap;
    private String filePath;
    /**
     * Each slider map is keyed first by item index and then by slider index within that item; both
     * numbers go into the file key "_sliderN" + i + "other" + j, so changing the key scheme breaks
     * reloading of saved values.
     */
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> oneList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> twoList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> threeList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> fourList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> fiveList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> sixList;
    /**
     * Maps for the 0-5 sliders, whose colour is computed by showSmallColour rather than
     * showcolour.
     */
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> one_List;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> two_List;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> percentList;
    private HashMap<Integer, HashMap<Integer, AloneChoiceBean>> choice_List;
    /**
     * isedit
     */
    List<List<Boolean>> isSave;
    /**
     * tyre
     */
    int tyreNum;
    /**
     * sure
     */
    List<Boolean> allShowList = new ArrayList<>();
    /**
     * Tyre spinners come in groups of three: index % 3 picks width (tv_one), flat ratio (tv_two)
     * or diameter (tv_three), so the list length is expected to be a multiple of three.
     */
    List<AloneSpinnerView> spinnerList;
    /**
     * Year and month spinners alternate: even indices hold a year in tv_one, odd indices a month
     * in tv_two.
     */
    List<AloneSpinnerView> yearList;
    private HashMap<String, String> snAddRestMap;
    /**
     * Voice records keyed by position; at most one entry should have isPlay true at a time, which
     * startRecord keeps.
     */
    Map<Integer, RecordAllBean> recordMap;
    private MediaPlayer mediaPlayer;
    @BindView(R.id.v_bg)
    View v_bg;
    private EditInputBean inputBean;

    /**
     * Plays the record at position and resets every other row's icon and play flag first, so only
     * one row ever shows the pause icon. mediaPlayer must already exist, since reset() is called
     * on it without a null check.
     */
    private void startRecord(int position, ImageView iv_play) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // Keys are Integer and position is int, so != unboxes and compares values, not references.
        for (Integer ketInt : recordMap.keySet()) {
            if (ketInt != position) {
                ((ImageView) recordMap.get(ketInt).getRecordView().findViewById(R.id.iv_play)).setImageResource(R.mipmap.iv_play);
                if (recordMap.get(ketInt).isPlay()) {
                    recordMap.get(ketInt).setPlay(false);
                }
            }
        }
        try {
            // reset() must come before setDataSource, because a player that was prepared or
            // stopped rejects a new source.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(recordMap.get(position).getRecordBeans().getRecordPath());
            mediaPlayer.prepare();
            // The completion listener captures this position and iv_play, so the icon returns to
            // "play" only for the row that started playback.
            mediaPlayer.setOnCompletionListener(mp -> {
                recordMap.get(position).setPlay(false);
                iv_play.setImageResource(R.mipmap.iv_play);
            });
            mediaPlayer.start();
            iv_play.setImageResource(R.mipmap.iv_pause);
            recordMap.get(position).setPlay(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the recorder with a file name made unique by the current time in milliseconds; the
     * result comes back to onActivityResult with request code 0xa5.
     */
    private void jumpRecord() {
        String fileName = "recode" + System.currentTimeMillis() + ".mp3";
        Intent in = new Intent(this, RecordActivity.class);
        in.putExtra("fileName", fileName);
        startActivityForResult(in, 0xa5);
    }


    /**
     * Marks the slider at index as selected and sets its colour from the two "min~max" ranges: 1
     * (blue) when value lies in first, 2 (red) when it lies in end, 0 otherwise. The return value
     * matches the colour set. Example: first "0~30", end "31~100", value 45 gives 2.
     */
    final int showcolour(String first, String end, int index, double value, HashMap<Integer, AloneSliderBean> list) {
        // Values above 100 are clamped to 100 before being compared with the ranges.
        if (value >= 100) {
            value = Double.parseDouble("100");
        }
        // An index with no slider returns 0 and changes nothing.
        if (list.get(index) == null) {
            return 0;
        }
        //返回值：1--蓝色  2--红色   0--文字默认颜色
        int a = 1;
        // When at most one range is present, the inner test that both are non-empty can never be
        // true, so control goes to the branch that checks first only.
        if (StringUtils.isEmpty(first) || StringUtils.isEmpty(end)) { //只存在一个值
            if (!StringUtils.isEmpty(first) && !StringUtils.isEmpty(end)) {
                if (StringUtils.isEmpty(first) && StringUtils.isEmpty(end)) {
                    if (end == null || "".equals(end)) {
                        list.get(index).setSelect(true);
                        list.get(index).setBlue(1);
                    } else {
                        String[] keyFour = end.split("~");
                        if (value >= Double.parseDouble(keyFour[0])
                                && value <= Double.parseDouble(keyFour[keyFour.length - 1])) {
                            list.get(index).setSelect(true);
                            list.get(index).setBlue(2);
                            a = 2;
                        } else {
                            list.get(index).setSelect(true);
                            list.get(index).setBlue(0);
                            a = 0;
                        }
                    }
                } else {
                    list.get(index).setSelect(true);
                    list.get(index).setBlue(1);
                }
            } else if (first == null || "".equals(first)) {
                list.get(index).setSelect(true);
                list.get(index).setBlue(1);
            } else {
                // Only the first and last parts of the split range are used, so "10~20" and
                // "10~15~20" give the same bounds. A part that is not a number makes parseDouble
                // throw.
                String[] keyOne = first.split("~");
                if (value >= Double.parseDouble(keyOne[0])
                        && value <= Double.parseDouble(keyOne[keyOne.length - 1])) {
                    list.get(index).setSelect(true);
                    list.get(index).setBlue(1);
                } else {
                    list.get(index).setSelect(true);
                    list.get(index).setBlue(0);
                    a = 0;
                }
            }
        } else { //，蓝色和红色值不为空
            // With both ranges present, first is checked before end, so a value inside both counts
            // as blue.
            String[] keyOne = first.split("~");
            String[] keyFour = end.split("~");
            if (value >= Double.parseDouble(keyOne[0])
                    && value <= Double.parseDouble(keyOne[keyOne.length - 1])) {
                list.get(index).setSelect(true);
                list.get(index).setBlue(1);
            } else if (value >= Double.parseDouble(keyFour[0])
                    && value <= Double.parseDouble(keyFour[keyFour.length - 1])) {
                list.get(index).setSelect(true);
                list.get(index).setBlue(2);
                a = 2;
            } else {
                list.get(index).setSelect(true);
                list.get(index).setBlue(0);
                a = 0;
            }
        }
        return a;
    }

    /**
     * 0-5写值
     */
    final int showSmallColour(String first, String end, int index, double value, HashMap<Integer, AloneSliderBean> list) {
        int a = 0;
        if (StringUtils.isEmpty(first) || StringUtils.isEmpty(end)) { //只存在一个值
            if (!StringUtils.isEmpty(end) && !StringUtils.isEmpty(first)) {
                String[] keyFour = end.split("~");
                if (value >= Double.parseDouble(keyFour[0])
                        && value <= Double.parseDouble(keyFour[keyFour.length - 1])) {
                    list.get(index).setSelect(true);
                    list.get(index).setBlue(2);
                    a = 2;
                } else {
                    list.get(index).setSelect(true);
                    list.get(index).setBlue(0);
                }
            } else if (StringUtils.isEmpty(first) && !StringUtils.isEmpty(end)) {
                list.get(index).setSelect(true);
                list.get(index).setBlue(1);
                a = 1;
            } else {
                String[] keyOne = first.split("~");
                if (value >= Double.parseDouble(keyOne[0])
                        && value <= Double.parseDouble(keyOne[keyOne.length - 1])) {
                    list.get(index).setSelect(true);
                    list.get(index).setBlue(1);
                    a = 1;
                } else {
                    list.get(index).setSelect(true);
                    list.get(index).setBlue(0);
                }
            }
        } else { //，蓝色和红色值不为空
            String[] keyOne = first.split("~");
            String[] keyFour = end.split("~");
            if (value >= Double.parseDouble(keyOne[0]) && value <= Double.parseDouble(keyOne[keyOne.length - 1])) {
                list.get(index).setSelect(true);
                list.get(index).setBlue(1);
                a = 1;
            } else if (value >= Double.parseDouble(keyFour[0]) && value <= Double.parseDouble(keyFour[keyFour.length - 1])) {
                list.get(index).setSelect(true);
                list.get(index).setBlue(2);
                a = 2;
            } else {
                list.get(index).setSelect(true);
                list.get(index).setBlue(0);
            }
        }
        return a;
    }

    @Override
    public void showAloneTyre(List<AloneTyreBean> systemBeans, int size, int index, View view) {
        List<String> fourString = new ArrayList<>();
        List<String> twoString = new ArrayList<>();
        List<String> oneString = new ArrayList<>();
        for (int i = 0; i < systemBeans.size(); i++) {
            String onesString = systemBeans.get(i).getTyreWidth();
            String towString = systemBeans.get(i).getDiameter();
            String fourStrings = systemBeans.get(i).getFlatRatio();
            if (!StringUtils.isEmpty(onesString)) {
                // Width values go into twoString and diameter values into oneString; the popups
                // below read them under those names.
                twoString.add(onesString);
            }
            if (!StringUtils.isEmpty(towString)) {
                oneString.add(towString);
            }
            if (!StringUtils.isEmpty(fourStrings)) {
                fourString.add(fourStrings);
            }
        }
        tyreNum = 0;
        for (int j = 0; j < spinnerList.size(); j++) {
            View spinnerView = spinnerList.get(j).getSpinnerView();
            int Num = j % 3;
            if (Num == 0) {
                spinnerView.findViewById(R.id.tv_one).setOnClickListener(v -> {
                    // v_bg dims the screen while the picker is open and is hidden again once a
                    // value is picked.
                    v_bg.setVisibility(View.VISIBLE);
                    String s = ((TextView) spinnerView.findViewById(R.id.tv_one)).getText().toString();
                    NumberPrecentPickerPopWindow mPopUpView = new NumberPrecentPickerPopWindow(this,
                            s, twoString, "" + getString(R.string.tyre_width));
                    mPopUpView.showPopupWindow(rl_view, 1);
                    mPopUpView.setiOnItemCameraClick(new NumberPrecentPickerPopWindow.IOnItemCameraClick() {
                        @Override
                        public void onGoodsItemDelClick(int val, String unit) {
                            ((TextView) spinnerView.findViewById(R.id.tv_one)).setText(val + "");
                            v_bg.setVisibility(View.GONE);
                            mPopUpView.dismissPopupWindow();
                        }
                    });
                });
            } else if (Num == 1) {
                spinnerView.findViewById(R.id.tv_two).setOnClickListener(v -> {
                    v_bg.setVisibility(View.VISIBLE);
                    String s = ((TextView) spinnerView.findViewById(R.id.tv_two)).getText().toString();
                    NumberPrecentPickerPopWindow mPopUpView = new NumberPrecentPickerPopWindow(this,
                            s, fourString, getString(R.string.flat_than));
                    mPopUpView.showPopupWindow(rl_view, 1);
                    mPopUpView.setiOnItemCameraClick(new NumberPrecentPickerPopWindow.IOnItemCameraClick() {
                        @Override
                        public void onGoodsItemDelClick(int val, String unit) {
                            ((TextView) spinnerView.findViewById(R.id.tv_two)).setText(val + "");
                            v_bg.setVisibility(View.GONE);
                            mPopUpView.dismissPopupWindow();
                        }
                    });
                });
            } else if (Num == 2) {
                spinnerView.findViewById(R.id.tv_three).setOnClickListener(v -> {
                    v_bg.setVisibility(View.VISIBLE);
                    String s = ((TextView) spinnerView.findViewById(R.id.tv_three)).getText().toString();
                    NumberPrecentPickerPopWindow mPopUpView = new NumberPrecentPickerPopWindow(this,
                            s, oneString, getString(R.string.diameter));
                    mPopUpView.showPopupWindow(rl_view, 1);
                    mPopUpView.setiOnItemCameraClick(new NumberPrecentPickerPopWindow.IOnItemCameraClick() {
                        @Override
                        public void onGoodsItemDelClick(int val, String unit) {
                            ((TextView) spinnerView.findViewById(R.id.tv_three)).setText(val + "");
                            v_bg.setVisibility(View.GONE);
                            mPopUpView.dismissPopupWindow();
                        }
                    });
                });
            }

        }


    }

    @Override
    public void keepAlone(boolean flag) {
        //保存重置值
        for (String key : snResetMap.keySet()) {
            FileUtils.writeTxtToFile(snResetMap.get(key), filePath, key);
        }
        for (String key : snAddRestMap.keySet()) {
            FileUtils.writeTxtToFile(snAddRestMap.get(key), filePath, key);
        }
        //保存确认数据
        for (int i = 0; i < allShowList.size(); i++) {
            if (allShowList.get(i)) {
                FileUtils.writeTxtToFile("true", filePath, providerWorkBaseId() + providerToSystem() + i);
            }
        }
        //保存滑动条1
        for (Integer i : oneList.keySet()) {
            HashMap<Integer, AloneSliderBean> list = oneList.get(i);
            if (list != null) {
                for (Integer j : list.keySet()) {
                    // Slider values are read from the text shown in tv_num, not from the bean, so
                    // what gets saved is what the user sees.
                    String tvValue = ((TextView) list.get(j).getSlideView().findViewById(R.id.tv_num)).getText().toString();
                    // Only sliders marked selected are saved; showcolour and showSmallColour set
                    // this mark whenever they run.
                    if (list.get(j).isSelect()) {
                        FileUtils.writeTxtToFile(tvValue, filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider1" + i + "other" + j);
                    }

                }
            }
        }
        //保存滑动条2
        for (Integer i : twoList.keySet()) {
            HashMap<Integer, AloneSliderBean> list = twoList.get(i);
            if (list != null) {
                for (Integer j : list.keySet()) {
                    String tvValue = ((TextView) list.get(j).getSlideView().findViewById(R.id.tv_num)).getText().toString();
                    if (list.get(j).isSelect()) {
                        FileUtils.writeTxtToFile(tvValue, filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider2" + i + "other" + j);
                    }

                }
            }
        }
        //保存滑动条3
        for (Integer i : threeList.keySet()) {
            HashMap<Integer, AloneSliderBean> list = threeList.get(i);
            if (list != null) {
                for (Integer j : list.keySet()) {
                    String tvValue = ((TextView) list.get(j).getSlideView().findViewById(R.id.tv_num)).getText().toString();
                    if (list.get(j).isSelect()) {
                        FileUtils.writeTxtToFile(tvValue, filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider3" + i + "other" + j);
                    }

                }
            }
        }
        //保存滑动条4
        for (Integer i : fourList.keySet()) {
            HashMap<Integer, AloneSliderBean> list = fourList.get(i);
            if (list != null) {
                for (Integer j : list.keySet()) {
                    String tvValue = ((TextView) list.get(j).getSlideView().findViewById(R.id.tv_num)).getText().toString();
                    if (list.get(j).isSelect()) {
                        FileUtils.writeTxtToFile(tvValue, filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider4" + i + "other" + j);
                    }
                }
            }
        }
        //保存滑动条5
        for (Integer i : fiveList.keySet()) {
            HashMap<Integer, AloneSliderBean> list = fiveList.get(i);
            if (list != null) {
                for (Integer j : list.keySet()) {
                    String tvValue = ((TextView) list.get(j).getSlideView().findViewById(R.id.tv_num)).getText().toString();
                    if (list.get(j).isSelect()) {
                        FileUtils.writeTxtToFile(tvValue, filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider5" + i + "other" + j);
                    }
                }
            }
        }
        //保存滑动条6
        for (Integer i : sixList.keySet()) {
            HashMap<Integer, AloneSliderBean> list = sixList.get(i);
            if (list != null) {
                for (Integer j : list.keySet()) {
                    String tvValue = ((TextView) list.get(j).getSlideView().findViewById(R.id.tv_num)).getText().toString();
                    if (list.get(j).isSelect()) {
                        FileUtils.writeTxtToFile(tvValue, filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider6" + i + "other" + j);
                    }
                }
            }
        }
        //保存0-5滑动条1
        for (Integer i : one_List.keySet()) {
            HashMap<Integer, AloneSliderBean> list = one_List.get(i);
            if (list != null) {
                for (Integer j : list.keySet()) {
                    String tvValue = ((TextView) list.get(j).getSlideView().findViewById(R.id.tv_num)).getText().toString();
                    if (list.get(j).isSelect()) {
                        FileUtils.writeTxtToFile(tvValue, filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_small1" + i + "other" + j);
                    }
                }
            }
        }
        //保存0-5滑动条2
        for (Integer i : two_List.keySet()) {
            HashMap<Integer, AloneSliderBean> list = two_List.get(i);
            if (list != null) {
                // This map is walked by counting from 0 up to size() rather than over its keys, so
                // its keys must run 0..size-1; any gap makes list.get(j) return null.
                for (int j = 0; j < list.size(); j++) {
                    String tvValue = ((TextView) list.get(j).getSlideView().findViewById(R.id.tv_num)).getText().toString();
                    if (list.get(j).isSelect()) {
                        FileUtils.writeTxtToFile("" + tvValue, filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_small2" + i + "other" + j);
                    }
                }
            }
        }
        //保存百分比滑动条
        for (Integer i : percentList.keySet()) {
            HashMap<Integer, AloneSliderBean> list = percentList.get(i);
            if (list != null) {
                for (Integer j : list.keySet()) {
                    String tvValue = ((TextView) list.get(j).getSlideView().findViewById(R.id.tv_num)).getText().toString();
                    if (list.get(j).isSelect()) {
                        FileUtils.writeTxtToFile("" + tvValue, filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_percent_slider" + i + "other" + j);
                    }

                }
            }
        }
        //choice值
        for (Integer i : choice_List.keySet()) {
            HashMap<Integer, AloneChoiceBean> lists = choice_List.get(i);
            if (lists != null) {
                for (Integer j : lists.keySet()) {
                    String tvValue = lists.get(j).getAloneChoiceAdapter().getCheckData();
                    // A choice with no checked data is skipped, so any earlier saved value stays
                    // in the file.
                    if (tvValue != null && !"".equals(tvValue)) {
                        FileUtils.writeTxtToFile("" + tvValue, filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_choice" + i + "other" + j);
                    }
                }
            }
        }
        //保存年月
        for (int i = 0; i < yearList.size(); i++) {
            if (i % 2 == 0) {
                String textValue = ((TextView) yearList.get(i).getSpinnerView().findViewById(R.id.tv_one)).getText().toString();
                FileUtils.writeTxtToFile("" + textValue, filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_year" + i);
            } else {
                String textValue = ((TextView) yearList.get(i).getSpinnerView().findViewById(R.id.tv_two)).getText().toString();
                FileUtils.writeTxtToFile("" + textValue, filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_month" + i);
            }

        }
        //保存轮胎信息
        for (int i = 0; i < spinnerList.size(); i++) {
            // Same three-way split as showAloneTyre, so saved tyre entry i matches spinner i.
            int Num = i % 3;
            String str;
            if (Num == 0) {
                str = ((TextView) spinnerList.get(i).getSpinnerView().findViewById(R.id.tv_one)).getText().toString();
            } else if (Num == 1) {
                str = ((TextView) spinnerList.get(i).getSpinnerView().findViewById(R.id.tv_two)).getText().toString();
            } else {
                str = ((TextView) spinnerList.get(i).getSpinnerView().findViewById(R.id.tv_three)).getText().toString();
            }
            // Tyre fields are always written, even when empty, unlike sliders and choices.
            FileUtils.writeTxtToFile("" + str, filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_tyreother" + i);
        }
        //保存拍照数据
        HashMap<Integer, List<AloneImageAndRecordBean>> allCamera = new HashMap<>();
        for (Integer it : cameraAllList.keySet()) {
            List<AloneImageAndRecordBean> list = cameraAllList.get(it).getCameraList();
            allCamera.put(it, list);
        }
        // Photos and records are stored as the toString() of their maps, so reading them back
        // depends on the bean toString formats.
        FileUtils.writeServiceSDcard(filePath, allCamera.toString(), providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_image");
        //存录音list
        HashMap<Integer, RecordBean> listBeans = new HashMap<>();
        for (Integer startOther : recordMap.keySet()) {
            RecordBean recordBean = recordMap.get(startOther).getRecordBeans();
            if (recordBean != null) {
                listBeans.put(startOther, recordBean);
            } else {
                // Rows without a recording get a placeholder RecordBean, so every record key is
                // written.
                listBeans.put(startOther, new RecordBean("", 0, 0));
            }
        }
        FileUtils.writeIntoSDcard(filePath, listBeans.toString(), providerWorkBaseId() + "Alone" + providerToSystem() + "_record");
        for (Integer idBack : aloneServiceList.keySet()) {
            List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> entityListBeans = aloneServiceList.get(idBack);
            // Each service list is written under its own key, ending in "Service" plus the item
            // id.
            FileUtils.writeServiceSDcard(filePath, entityListBeans.toString(), providerWorkBaseId() + "Alone" + providerToSystem() + "Service" + idBack);
        }
        if (inputBean != null) {
            FileUtils.writeTxtToFile("" + inputBean.getContent(), filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_edit");
        }

        // The "keep" entry marks that this form has been saved at least once.
        FileUtils.writeTxtToFile("保存成功", filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "keep");
        //保存各条目的保存状态
        if (!StringUtils.isListEmpty(isSave)) {
            for (int i = 0; i < isSave.size(); i++) {
                for (int j = 0; j < isSave.get(i).size(); j++) {
                    // Note that the key puts the inner index j before the outer index i: "SAVE" +
                    // system + j + "other" + i.
                    FileUtils.writeTxtToFile("" + isSave.get(i).get(j), filePath, providerWorkBaseId() + "SAVE" + providerToSystem() + j + "other" + i);
                }
            }
        }

        // When flag is true the save runs without a toast and the screen stays open.
        if (!flag) {
            ToastUtils.showMessage(getString(R.string.keep_success));
            back();
        }
    }

}
