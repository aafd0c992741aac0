package com.belvivia.bba.mvp.view.alone;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.AloneAlreadyFinishBean;
import com.belvivia.bba.bean.alone.AloneCarBean;
import com.belvivia.bba.bean.alone.AloneChoiceBean;
import com.belvivia.bba.bean.alone.AloneHideBean;
import com.belvivia.bba.bean.alone.AloneImageAndRecordBean;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.AloneSliderBean;
import com.belvivia.bba.bean.alone.AloneSpinnerView;
import com.belvivia.bba.bean.alone.EditInputBean;
import com.belvivia.bba.bean.alone.RecordAllBean;
import com.belvivia.bba.bean.alone.RecordBean;
import com.belvivia.bba.bean.alone.ServiceNumBean;
import com.belvivia.bba.mvp.contract.alone.AloneContract;
import com.belvivia.bba.mvp.presenter.alone.AlonePresenter;
import com.belvivia.bba.mvp.view.alone.adapter.CameraNewAdapter;
import com.belvivia.bba.mvp.view.camera.CameraPhotoActivity;
import com.belvivia.bba.utils.AloneChangePagerUtils;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.widget.AloneSoundView;
import com.belvivia.bba.widget.MarqueeText;
import com.belvivia.bba.widget.MyRecyclerview;
import com.belvivia.bba.widget.NumberPickerPopWindow;
import com.belvivia.bba.widget.NumberPrecentPickerPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.swipeback.SwipeBackLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AloneActivity extends BaseActivity<AlonePresenter> implements AloneContract.View, View.OnClickListener {

    @BindView(R.id.tv_title)
    MarqueeText tv_title;
    @BindView(R.id.btn_keep)
    Button btn_keep;
    @BindView(R.id.al_container)
    LinearLayout al_container;
    @BindView(R.id.rl_view)
    SwipeBackLayout rl_view;
    @BindView(R.id.v_bg)
    View v_bg;

    Map<Integer, RecordAllBean> recordMap;
    private Gson gson;
    private String filePath, imageContent;
    private List<AloneHideBean> hideBeans;
    private List<Boolean> isRecordList;
    private HashMap<Integer, List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean>> serviceAlreadyList;
    private HashMap<Integer, AloneAlreadyFinishBean> finishBeanHashMap;
    private HashMap<Integer, ServiceNumBean> serviceNums;
    HashMap<Integer, AloneCarBean> cameraAllList;
    List<AloneSpinnerView> spinnerList;
    List<AloneSpinnerView> yearList;
    List<View> tyreViews;
    List<View> yearViews;
    private List<AloneImageAndRecordBean> imageList;
    private List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean> aloneBeans;
    List<AloneNewBean.ItemQuestionListBean> aloneNewBeans;
    private CameraNewAdapter cameraNewAdapter;
    NumberPickerPopWindow numberPickerPopWindow;
    private List<String> contents;
    List<List<String>> contentList = new ArrayList<>();
    List<Boolean> allShowList = new ArrayList<>();
    private boolean isSubmit;
    private EditInputBean inputBean;
    private List<AloneNewBean.ItemQuestionListBean> submitList;
    List<List<Boolean>> isSave;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> oneList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> twoList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> threeList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> fourList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> fiveList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> sixList;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> one_List;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> two_List;
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> percentList;
    private HashMap<Integer, HashMap<Integer, AloneChoiceBean>> choice_List;
    private int titleIndex = 0;
    private int evaluaId = 0;

    /**
     * Rebuilds the whole checklist page from the server systems. For each system index i it adds a
     * collapsible title, an image grid, a recording row and one block per check point, restoring
     * each answer from its draft file when one exists. After the last system it adds the user
     * comment section. Every per-system structure in this class is indexed by i, so their order
     * must match aloneNewBeans.
     */
    @Override
    public void switchAloneSystem(final List<AloneNewBean.ItemQuestionListBean> aloneBeans, int evaluaId) {
        this.evaluaId = evaluaId;
        // The lists cleared below are rebuilt from scratch for the new systems. The maps keyed by
        // system index get their entries overwritten by put in the loop.
        isSave = new ArrayList<>();
        this.aloneNewBeans = aloneBeans;
        hideBeans.clear();

        al_container.removeAllViews();
        contentList.clear();
        serviceNums.clear();
        cameraAllList.clear();
        submitList.clear();
        tyreViews.clear();
        yearViews.clear();
        isRecordList.clear();
        for(int i=0;i<aloneNewBeans.size();i++){
            // The copy carries only the four ids. It is what gets written as "submitImage", not
            // the question data.
            AloneNewBean.ItemQuestionListBean copyBean = new AloneNewBean.ItemQuestionListBean();
            copyBean.setQuestionToItemId(aloneNewBeans.get(i).getQuestionToItemId());
            copyBean.setQuestionDetectionTempletId(aloneNewBeans.get(i).getQuestionDetectionTempletId());
            copyBean.setQuestionDetectionTempletSystemId(aloneNewBeans.get(i).getQuestionDetectionTempletSystemId());
            copyBean.setId(aloneNewBeans.get(i).getId());
            submitList.add(copyBean);

            allShowList.add(false);
            final int finalI = i;
            serviceAlreadyList.put(i, aloneNewBeans.get(i).getTouchCycleBaseServiceEntityList());
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.setMargins(0, 0, 0, ScreenUtils.dipToPx(30, this));
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            // Title row of this system; clicking it folds or unfolds the question block
            View titleView = View.inflate(this, R.layout.alone_title_item, null);
            final TextView tv_title = titleView.findViewById(R.id.tv_title);
            final ImageView iv_up = titleView.findViewById(R.id.iv_up);
            titleView.setOnClickListener(v -> {
                // isShow() true means the block is currently collapsed, so this branch expands it.
                // The else branch collapses it. The flag describes the state before the click, not
                // after.
                if (hideBeans.get(finalI).isShow()) {

                    AloneHideBean child = hideBeans.get(finalI);
                    child.getLinearLayout().setVisibility(View.VISIBLE);
                    child.setShow(false);
                    iv_up.setImageResource(R.mipmap.iv_alone_down);
                    // Removing and re-adding at finalI keeps the entry at the same index.
                    // hideBeans index i must stay aligned with system i, because the comment
                    // section relies on that ordering.
                    hideBeans.remove(finalI);
                    hideBeans.add(finalI, child);

                } else {

                    AloneHideBean child = hideBeans.get(finalI);
                    iv_up.setImageResource(R.mipmap.iv_alone_up);
                    child.getLinearLayout().setVisibility(View.GONE);
                    child.setShow(true);
                    hideBeans.remove(finalI);
                    hideBeans.add(finalI, child);

                }
            });

            LinearLayout.LayoutParams layoutParamsTitle = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dipToPx(60, this)
            );
            // Only the first title gets extra top space.
            if (i == 0) {
                layoutParamsTitle.setMargins(0, ScreenUtils.dipToPx(20, this), 0, 0);
            }
            titleView.setLayoutParams(layoutParamsTitle);
            // With an empty description, the title keeps the text from its layout.
            if(!StringUtils.isEmpty(aloneBeans.get(i).getToItemDesc())){
                tv_title.setText(aloneBeans.get(i).getToItemDesc() + "");
            }
            al_container.addView(titleView);
            // this.aloneBeans is switched to the current system's questions. The inner loop reads
            // it, while the listeners capture their own bean and index instead.
            this.aloneBeans = aloneBeans.get(i).getQuestionDetectionTempletQuestionList();
            MyRecyclerview recyclerView = new MyRecyclerview(this);
            // The grid sits inside the page's scrolling container, so it does not scroll on its
            // own.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(AloneActivity.this, 3));
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            LinearLayout.LayoutParams layoutParamsRecycler = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsRecycler.setMargins(ScreenUtils.dipToPx(33, this), ScreenUtils.dipToPx(10, this),
                    ScreenUtils.dipToPx(30, this), 0);
            recyclerView.setLayoutParams(layoutParamsRecycler);
            // Images come from the locally saved draft if there is one, otherwise from the server data
            imageList = new ArrayList<>();
            imageList.clear();
            // The image draft is one JSON map keyed by system index. When a draft exists, server
            // images are ignored even for a system that has no entry in it.
            if (!StringUtils.isEmpty(imageContent)) {
                HashMap<Integer, List<AloneImageAndRecordBean>> map = gson.fromJson(imageContent, new TypeToken<HashMap<Integer, List<AloneImageAndRecordBean>>>() {
                }.getType());
                List<AloneImageAndRecordBean> imageList2 = map.get(i);
                // A system missing from the draft, or with an empty list, keeps an empty image
                // grid.
                if(imageList2!=null&&imageList2.size()>0){
                    imageList.addAll(imageList2);
                }
            } else {
                List<String> listImages = aloneBeans.get(i).getResourceUrlList();
                List<Integer> listImagesId = aloneBeans.get(i).getResourceIdList();
                // An empty or missing id list is replaced with an empty list, so that every URL
                // falls back to id 0.
                if(StringUtils.isListEmpty(listImagesId)){
                    listImagesId = new ArrayList<>();
                }
                if (listImages != null) {
                    for (int j = 0; j < listImages.size(); j++) {
                        int id = 0;
                        // Image ids pair with URLs by position. A URL without a matching id gets
                        // id 0.
                        if(listImagesId!=null&&j<listImagesId.size()){
                            id = listImagesId.get(j);
                        }
                        AloneImageAndRecordBean carBeans = new AloneImageAndRecordBean(listImages.get(j),id);
                        imageList.add(carBeans);
                    }
                }
            }
            isRecordList.add(false);
            // The adapter is given the system index i. Its click callbacks report it back as
            // cameraAll, which is how they find the right cameraAllList entry.
            cameraNewAdapter = new CameraNewAdapter(this, true, true, i);
            recyclerView.setAdapter(cameraNewAdapter);
            cameraNewAdapter.changeData(imageList);
            linearLayout.addView(recyclerView);
            cameraAllList.put(i, new AloneCarBean(recyclerView, imageList, cameraNewAdapter));
            cameraAllList.get(i).getCameraAdapter().setiOnItemCameraClick(new CameraNewAdapter.IOnItemCameraClick() {
                @Override
                public void iOnItemCameraClick(int position, int cameraAll) {
                    XXPermissions.with(AloneActivity.this)
                            .permission("android.permission.RECORD_AUDIO")
                            .permission("android.permission.CAMERA")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if (allGranted) {
                                        // titleIndex is set before the camera screen opens, so the
                                        // result coming back can be attached to the system whose
                                        // grid was tapped.
                                        titleIndex = cameraAll;
                                        AloneActivity.this.startActivity(new Intent(AloneActivity.this, CameraPhotoActivity.class));
                                        AloneActivity.this.overridePendingTransition(R.anim.activity_top_enter, 0);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    XXPermissions.startPermissionActivity(AloneActivity.this);
                                }
                            });
                }
                @Override
                public void iOnItemRecordClick(int position, int cameraAll) {
                    XXPermissions.with(AloneActivity.this)
                            .permission("android.permission.RECORD_AUDIO")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if (allGranted) {
                                        // The recording target is fixed in titleIndex before
                                        // jumpRecord() starts.
                                        titleIndex = cameraAll;
                                        jumpRecord();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    XXPermissions.startPermissionActivity(AloneActivity.this);
                                }
                            });
                }
                @Override
                public void iOnDeleteClick(int position, int cameraAll) {
                    // Mark the work as changed before dropping the image
                    SharedPreferencesHelper.getInstance().saveData(providerWorkBaseId() + providerToSystem(),true);
                    // Removing from getCameraList() changes the image list shown by this system's
                    // adapter.
                    cameraAllList.get(cameraAll).getCameraList().remove(position);
                    showSubmitItem(aloneNewBeans,finalI,true);
                }
            });

            // Recording row, hidden until a recording is attached
            View view2 = View.inflate(this, R.layout.record_item_view, null);
            LinearLayout.LayoutParams layoutRecord = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dipToPx(44, this)
            );
            layoutRecord.setMargins(ScreenUtils.dipToPx(35, this), ScreenUtils.dipToPx(20, this), ScreenUtils.dipToPx(30, this), 0);
            view2.setLayoutParams(layoutRecord);
            linearLayout.addView(view2);
            view2.setVisibility(View.GONE);
            // Each system gets its own recording row and its own MediaPlayer, keyed by i.
            // addRecordView and the play and delete buttons look them up by that key.
            recordMap.put(i, new RecordAllBean(null, view2, new MediaPlayer(), false));
            // Restore a saved recording, or fall back to the first sound from the server
            String vinstring = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_record");
            if(!StringUtils.isEmpty(vinstring)){
                HashMap<Integer, RecordBean> maps = gson.fromJson(vinstring, new TypeToken<HashMap<Integer, RecordBean>>() {
                }.getType());
                // A saved recording for this system overrides the server sound. If the saved map
                // has no entry for i, the code falls back to the server list.
                if(maps!=null&&maps.get(i)!=null){
                    addRecordView(i,maps.get(i));
                } else {
                    List<String> listSounds = aloneNewBeans.get(i).getSoundUrlList();
                    List<Integer> listSoundId = aloneNewBeans.get(i).getSoundIdList();
                    if(StringUtils.isListEmpty(listSoundId)){
                        listSoundId = new ArrayList<>();
                    }
                    if(StringUtils.isListEmpty(listSounds)){
                        listSounds = new ArrayList<>();
                    }
                    String urlStt= "";
                    // Only the first server sound is used. When there is no URL, an empty
                    // recording row is shown instead.
                    if(listSounds!=null&&listSounds.size()>0){
                        urlStt = listSounds.get(0);
                    }
                    int id = 0 ;
                    if(listSoundId!=null&&listSoundId.size()>0){
                        // A missing sound id defaults to 0.
                        id = listSoundId.get(0);
                    }
                    if(StringUtils.isEmpty(urlStt)){
                        addRecordView(i,null);
                    }else {
                        int mduration = getTotalTime("http://" + urlStt);
                        addRecordView(i,new RecordBean("http://" + urlStt,mduration,id));
                    }
                }
            } else {
                addRecordView(i,null);
            }

            // Delete and play buttons of every recording row
            for (final Integer recordKey : recordMap.keySet()) {
                View view4 = recordMap.get(recordKey).getRecordView();
                final ImageView iv_play = view4.findViewById(R.id.iv_play);
                ImageView iv_delete = view4.findViewById(R.id.iv_delete);
                iv_delete.setOnClickListener(v -> {
                    stopRecord(recordKey, iv_play);
                    addRecordView(recordKey, null);
                    // The intValue() call makes this the index overload remove(int), not
                    // remove(Object) on a boxed Integer. Removing and re-adding at the same index
                    // replaces the flag for this system in place. isRecordList therefore has to
                    // hold exactly one entry per system, in system order.
                    isRecordList.remove(recordKey.intValue());
                    isRecordList.add(recordKey, false);
                    cameraAllList.get(recordKey).getCameraAdapter().changeRecordClick(false);
                    showSubmitItem(aloneNewBeans,finalI,true);
                });
                iv_play.setOnClickListener(v -> {
                    if (!recordMap.get(recordKey).isPlay()) {
                        startRecord(recordKey, iv_play);
                    } else {
                        stopRecord(recordKey, iv_play);
                    }
                });
            }

            recyclerView.setVisibility(View.VISIBLE);
            HashMap<Integer, AloneSliderBean> sliderList = new HashMap<>();
            HashMap<Integer, AloneSliderBean> twocurrentList = new HashMap<>();
            HashMap<Integer, AloneSliderBean> threecurrentList = new HashMap<>();
            HashMap<Integer, AloneSliderBean> fourcurrentList = new HashMap<>();
            HashMap<Integer, AloneSliderBean> fivecurrentList = new HashMap<>();
            HashMap<Integer, AloneSliderBean> sixcurrentList = new HashMap<>();
            HashMap<Integer, AloneSliderBean> currentSmallList = new HashMap<>();
            HashMap<Integer, AloneSliderBean> currentSmallTwoList = new HashMap<>();
            HashMap<Integer, AloneChoiceBean> aloneChoiceList = new HashMap<>();
            HashMap<Integer, AloneSliderBean> percentcurrentList = new HashMap<>();
            List<String> serviceList = new ArrayList<>();
            int finishI = 0;
            List<Boolean> green_process_shape = new ArrayList<>();

            contents = new ArrayList<>();
            List<View> finishView = new ArrayList<>();
            // One block per check point, built according to its question type
            for (int j = 0; j < this.aloneBeans.size(); j++) {
                View view3 = View.inflate(this, R.layout.alone_title_son_item, null);
                LinearLayout.LayoutParams layoutChild = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutChild.setMargins(0, ScreenUtils.dipToPx(30, this), 0, 0);
                View green_process = view3.findViewById(R.id.v_shape);
                TextView tv_son_title = view3.findViewById(R.id.tv_son_title);
                view3.setLayoutParams(layoutChild);
                tv_son_title.setText(getString(R.string.check_point) + (j + 1) + "："
                        + this.aloneBeans.get(j).getDescription());
                finishView.add(green_process);
                linearLayout.addView(view3);
                green_process_shape.add(false);

                // Each handled question type adds exactly one entry to contents. A type not listed
                // here adds none, so later entries no longer sit at index j.
                switch (this.aloneBeans.get(j).getType()) {
                    case "ONE_SLIDER":
                        String vinstring1 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider1" + i + "other" + j);
                        // A blank draft counts as unanswered only while isSubmit is false. When
                        // isSubmit is true, every point is counted in finishI and marked green
                        // even if nothing was saved for it.
                        if (StringUtils.isEmpty(vinstring1) && !isSubmit) {
                            contents.add("");
                        } else {
                            contents.add(vinstring1);
                            green_process_shape.add(j, true);
                            finishI++;
                            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.process_green);
                            green_process.setBackground(drawable);
                        }
                        final AloneSliderBean aloneSliderBean1 = AloneChangePagerUtils.aloneSlider(AloneActivity.this,
                                this.aloneBeans.get(j), linearLayout, 1, sliderList, vinstring1, this.aloneBeans.get(j).getAnswer(),
                                j, this.aloneBeans.get(j).getDescription(), oneList, i);
                        final int finalI1 = i;
                        final int finalJ1 = j;
                        aloneSliderBean1.getSlideView().setOnClickListener(v -> {
                            // v_bg is shown behind the popup and hidden again in onClick once a
                            // value is picked.
                            v_bg.setVisibility(View.VISIBLE);
                            TextView tv_num = aloneSliderBean1.getSlideView().findViewById(R.id.tv_num);
                            String numText = tv_num.getText().toString();
                            // The second argument matches the slider count of this case (1 for
                            // ONE_SLIDER, up to 6 for SIX_SLIDER). The popup starts from the
                            // number currently shown in tv_num.
                            numberPickerPopWindow = new NumberPickerPopWindow(this, 1, 9, numText);
                            // Only this case anchors the popup on the tapped view. The other
                            // slider types anchor it on rl_view.
                            numberPickerPopWindow.showPopupWindow(v, 0);
                            numberPickerPopWindow.setTitle(aloneSliderBean1.getTitle());
                            numberPickerPopWindow.showSliderTv(false);
                            numberPickerPopWindow.setiOnItemCameraClick(new NumberPickerPopWindow.OnClickAdapter() {
                                @Override
                                public void onClick(int allNum, String content) {
                                    v_bg.setVisibility(View.GONE);
                                    Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                                    green_process.setBackground(drawable);
                                    aloneSliderBean1.setSlider(true);
                                    aloneSliderBean1.setAllSlider(allNum);
                                    // isSave.get(i) holds per-point saved flags for system i. The
                                    // slider bean's own index chooses which flag is overwritten
                                    // with true.
                                    isSave.get(finalI1).remove(aloneSliderBean1.getIndex());
                                    isSave.get(finalI1).add(aloneSliderBean1.getIndex(), true);
                                    // contentList.get(i) holds one answer string per check point.
                                    // Remove then add at finalJ replaces the answer for this point
                                    // without changing the list length.
                                    contentList.get(finalI1).remove(finalJ1);
                                    contentList.get(finalI1).add(finalJ1, content);
                                    showSubmitItem(aloneNewBeans,finalI1,true);
                                }
                            });
                        });
                        break;
                    case "TWO_SLIDER":
                        String vinstring2 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider2" + i + "other" + j);
                        if (StringUtils.isEmpty(vinstring2) && !isSubmit) {
                            contents.add("");
                        } else {
                            finishI++;
                            contents.add(vinstring2);
                            green_process_shape.add(j, true);
                            Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                            green_process.setBackground(drawable);
                        }
                        final AloneSliderBean aloneSliderBean2 = AloneChangePagerUtils.aloneSlider(AloneActivity.this, this.aloneBeans.get(j), linearLayout, 2,
                                twocurrentList, vinstring2, this.aloneBeans.get(j).getAnswer(), j, this.aloneBeans.get(j).getDescription(), twoList, i);
                        final int finalI2 = i;
                        final int finalJ2 = j;
                        aloneSliderBean2.getSlideView().setOnClickListener(v -> {
                            v_bg.setVisibility(View.VISIBLE);
                            TextView tv_num = aloneSliderBean2.getSlideView().findViewById(R.id.tv_num);
                            String numText = tv_num.getText().toString();
                            numberPickerPopWindow = new NumberPickerPopWindow(this, 2, 9, numText);
                            numberPickerPopWindow.showPopupWindow(rl_view, 0);
                            numberPickerPopWindow.setTitle(aloneSliderBean2.getTitle());
                            numberPickerPopWindow.showSliderTv(false);
                            numberPickerPopWindow.setiOnItemCameraClick(new NumberPickerPopWindow.OnClickAdapter() {
                                @Override
                                public void onClick(int allNum, String content) {
                                    v_bg.setVisibility(View.GONE);
                                    Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                                    green_process.setBackground(drawable);
                                    aloneSliderBean2.setSlider(true);
                                    aloneSliderBean2.setAllSlider(allNum);
                                    isSave.get(finalI2).remove(aloneSliderBean2.getIndex());
                                    isSave.get(finalI2).add(aloneSliderBean2.getIndex(), true);
                                    contentList.get(finalI2).remove(finalJ2);
                                    contentList.get(finalI2).add(finalJ2, content);
                                    showSubmitItem(aloneNewBeans,finalI2,true);
                                }
                            });
                        });
                        break;
                    case "THREE_SLIDER":
                        String vinstring3 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider3" + i + "other" + j);
                        if (StringUtils.isEmpty(vinstring3) && !isSubmit) {
                            contents.add("");
                        } else {
                            finishI++;
                            contents.add(vinstring3);
                            green_process_shape.add(j, true);
                            Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                            green_process.setBackground(drawable);
                        }
                        final AloneSliderBean aloneSliderBean3 = AloneChangePagerUtils.aloneSlider(AloneActivity.this, this.aloneBeans.get(j), linearLayout, 3, threecurrentList,
                                vinstring3, this.aloneBeans.get(j).getAnswer(), j, this.aloneBeans.get(j).getDescription(), threeList, i);
                        final int finalI3 = i;
                        final int finalJ3 = j;
                        aloneSliderBean3.getSlideView().setOnClickListener(v -> {
                            v_bg.setVisibility(View.VISIBLE);
                            TextView tv_num = aloneSliderBean3.getSlideView().findViewById(R.id.tv_num);
                            String numText = tv_num.getText().toString();
                            numberPickerPopWindow = new NumberPickerPopWindow(this, 3, 9, numText);
                            numberPickerPopWindow.showPopupWindow(rl_view, 0);
                            numberPickerPopWindow.setTitle(aloneSliderBean3.getTitle());
                            numberPickerPopWindow.showSliderTv(false);
                            numberPickerPopWindow.setiOnItemCameraClick(new NumberPickerPopWindow.OnClickAdapter() {
                                @Override
                                public void onClick(int allNum, String content) {
                                    v_bg.setVisibility(View.GONE);
                                    Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                                    green_process.setBackground(drawable);
                                    aloneSliderBean3.setSlider(true);
                                    aloneSliderBean3.setAllSlider(allNum);
                                    isSave.get(finalI3).remove(aloneSliderBean3.getIndex());
                                    isSave.get(finalI3).add(aloneSliderBean3.getIndex(), true);
                                    contentList.get(finalI3).remove(finalJ3);
                                    contentList.get(finalI3).add(finalJ3, content);
                                    showSubmitItem(aloneNewBeans,finalI3,true);
                                }
                            });
                        });
                        break;
                    case "FOUR_SLIDER":
                        String vinstring4 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider4" + i + "other" + j);
                        if (StringUtils.isEmpty(vinstring4) && !isSubmit) {
                            contents.add("");
                        } else {
                            finishI++;
                            green_process_shape.add(j, true);
                            contents.add(vinstring4);
                            Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                            green_process.setBackground(drawable);
                        }
                        final AloneSliderBean aloneSliderBean4 = AloneChangePagerUtils.aloneSlider(AloneActivity.this, this.aloneBeans.get(j), linearLayout, 4,
                                fourcurrentList, vinstring4, this.aloneBeans.get(j).getAnswer(), j, this.aloneBeans.get(j).getDescription(), fourList, i);
                        final int finalI4 = i;
                        final int finalJ4 = j;
                        aloneSliderBean4.getSlideView().setOnClickListener(v -> {
                            v_bg.setVisibility(View.VISIBLE);
                            TextView tv_num = aloneSliderBean4.getSlideView().findViewById(R.id.tv_num);
                            String numText = tv_num.getText().toString();
                            numberPickerPopWindow = new NumberPickerPopWindow(this, 4, 9, numText);
                            numberPickerPopWindow.showPopupWindow(rl_view, 0);
                            numberPickerPopWindow.setTitle(aloneSliderBean4.getTitle());
                            numberPickerPopWindow.showSliderTv(false);
                            numberPickerPopWindow.setiOnItemCameraClick(new NumberPickerPopWindow.OnClickAdapter() {
                                @Override
                                public void onClick(int allNum, String content) {
                                    v_bg.setVisibility(View.GONE);
                                    Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                                    green_process.setBackground(drawable);
                                    aloneSliderBean4.setSlider(true);
                                    aloneSliderBean4.setAllSlider(allNum);
                                    isSave.get(finalI4).remove(aloneSliderBean4.getIndex());
                                    isSave.get(finalI4).add(aloneSliderBean4.getIndex(), true);
                                    contentList.get(finalI4).remove(finalJ4);
                                    contentList.get(finalI4).add(finalJ4, content);
                                    showSubmitItem(aloneNewBeans,finalI4,true);
                                }
                            });
                        });
                        break;
                    case "FIVE_SLIDER":
                        String vinstring5 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider5" + i + "other" + j);
                        if (StringUtils.isEmpty(vinstring5) && !isSubmit) {
                            contents.add("");
                        } else {
                            finishI++;
                            contents.add(vinstring5);
                            green_process_shape.add(j, true);
                            Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                            green_process.setBackground(drawable);
                        }
                        final AloneSliderBean aloneSliderBean5 = AloneChangePagerUtils.aloneSlider(AloneActivity.this, this.aloneBeans.get(j), linearLayout, 5,
                                fivecurrentList, vinstring5, this.aloneBeans.get(j).getAnswer(), j, this.aloneBeans.get(j).getDescription(), fiveList, i);
                        final int finalI5 = i;
                        final int finalJ5 = j;
                        aloneSliderBean5.getSlideView().setOnClickListener(v -> {
                            v_bg.setVisibility(View.VISIBLE);
                            TextView tv_num = aloneSliderBean5.getSlideView().findViewById(R.id.tv_num);
                            String numText = tv_num.getText().toString();
                            numberPickerPopWindow = new NumberPickerPopWindow(this, 5, 9, numText);
                            numberPickerPopWindow.showPopupWindow(rl_view, 0);
                            numberPickerPopWindow.setTitle(aloneSliderBean5.getTitle());
                            numberPickerPopWindow.showSliderTv(false);
                            numberPickerPopWindow.setiOnItemCameraClick(new NumberPickerPopWindow.OnClickAdapter() {
                                @Override
                                public void onClick(int allNum, String content) {
                                    v_bg.setVisibility(View.GONE);
                                    Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                                    green_process.setBackground(drawable);
                                    aloneSliderBean5.setSlider(true);
                                    aloneSliderBean5.setAllSlider(allNum);
                                    isSave.get(finalI5).remove(aloneSliderBean5.getIndex());
                                    isSave.get(finalI5).add(aloneSliderBean5.getIndex(), true);
                                    contentList.get(finalI5).remove(finalJ5);
                                    contentList.get(finalI5).add(finalJ5, content);
                                    showSubmitItem(aloneNewBeans,finalI5,true);
                                }
                            });
                        });
                        break;
                    case "SIX_SLIDER":
                        String vinstring6 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider6" + i + "other" + j);
                        if (StringUtils.isEmpty(vinstring6) && !isSubmit) {
                            contents.add("");
                        } else {
                            finishI++;
                            contents.add(vinstring6);
                            green_process_shape.add(j, true);
                            Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                            green_process.setBackground(drawable);
                        }
                        final AloneSliderBean aloneSliderBean6 = AloneChangePagerUtils.aloneSlider(AloneActivity.this, this.aloneBeans.get(j), linearLayout, 6,
                                sixcurrentList, vinstring6, this.aloneBeans.get(j).getAnswer(), j, this.aloneBeans.get(j).getDescription(), sixList, i);
                        final int finalI6 = i;
                        final int finalJ6 = j;
                        aloneSliderBean6.getSlideView().setOnClickListener(v -> {
                            v_bg.setVisibility(View.VISIBLE);
                            TextView tv_num = aloneSliderBean6.getSlideView().findViewById(R.id.tv_num);
                            String numText = tv_num.getText().toString();
                            numberPickerPopWindow = new NumberPickerPopWindow(this, 6, 9, numText);
                            numberPickerPopWindow.showPopupWindow(rl_view, 0);
                            numberPickerPopWindow.setTitle(aloneSliderBean6.getTitle());
                            numberPickerPopWindow.showSliderTv(false);
                            numberPickerPopWindow.setiOnItemCameraClick(new NumberPickerPopWindow.OnClickAdapter() {
                                @Override
                                public void onClick(int allNum, String content) {
                                    v_bg.setVisibility(View.GONE);
                                    Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                                    green_process.setBackground(drawable);
                                    aloneSliderBean6.setSlider(true);
                                    aloneSliderBean6.setAllSlider(allNum);
                                    isSave.get(finalI6).remove(aloneSliderBean6.getIndex());
                                    isSave.get(finalI6).add(aloneSliderBean6.getIndex(), true);
                                    contentList.get(finalI6).remove(finalJ6);
                                    contentList.get(finalI6).add(finalJ6, content);
                                    showSubmitItem(aloneNewBeans,finalI6,true);
                                }
                            });
                        });
                        break;
                    case "ONE_P_ONE_SLIDER":
                        String vinstring7 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_small1" + i + "other" + j);
                        if (StringUtils.isEmpty(vinstring7) && !isSubmit) {
                            contents.add("");
                        } else {
                            finishI++;
                            contents.add(vinstring7);
                            green_process_shape.add(j, true);
                            Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                            green_process.setBackground(drawable);
                        }
                        final AloneSliderBean aloneSliderBean7 = AloneChangePagerUtils.aloneSmallSlider(AloneActivity.this, this.aloneBeans.get(j), linearLayout,
                                currentSmallList, vinstring7, this.aloneBeans.get(j).getAnswer(), j, this.aloneBeans.get(j).getDescription(), one_List, i);
                        final int finalI7 = i;
                        final int finalJ7 = j;
                        aloneSliderBean7.getSlideView().setOnClickListener(v -> {
                            v_bg.setVisibility(View.VISIBLE);
                            TextView tv_num = aloneSliderBean7.getSlideView().findViewById(R.id.tv_num);
                            String numText = tv_num.getText().toString();
                            // ONE_P_ONE_SLIDER reuses the two-value picker, in mode 1 and with the
                            // slider label shown.
                            numberPickerPopWindow = new NumberPickerPopWindow(this, 2, 9, numText);
                            numberPickerPopWindow.showPopupWindow(rl_view, 1);
                            numberPickerPopWindow.setTitle(aloneSliderBean7.getTitle());
                            numberPickerPopWindow.showSliderTv(true);
                            numberPickerPopWindow.setiOnItemCameraClick(new NumberPickerPopWindow.OnClickAdapter() {
                                @Override
                                public void onClick(int allNum, String content) {
                                    v_bg.setVisibility(View.GONE);
                                    Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                                    green_process.setBackground(drawable);
                                    aloneSliderBean7.setSlider(true);
                                    aloneSliderBean7.setAllSlider(allNum);
                                    isSave.get(finalI7).remove(aloneSliderBean7.getIndex());
                                    isSave.get(finalI7).add(aloneSliderBean7.getIndex(), true);
                                    contentList.get(finalI7).remove(finalJ7);
                                    contentList.get(finalI7).add(finalJ7, content);
                                    showSubmitItem(aloneNewBeans,finalI7,true);
                                }
                            });
                        });
                        break;
                    case "ONE_P_TWO_SLIDER":
                        String vinstring8 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_small2" + i + "other" + j);
                        if (StringUtils.isEmpty(vinstring8) && !isSubmit) {
                            contents.add("");
                        } else {
                            finishI++;
                            contents.add(vinstring8);
                            green_process_shape.add(j, true);
                            Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                            green_process.setBackground(drawable);
                        }
                        final AloneSliderBean aloneSliderBean8 = AloneChangePagerUtils.aloneSmallSlider(AloneActivity.this, this.aloneBeans.get(j), linearLayout,
                                currentSmallTwoList, vinstring8, this.aloneBeans.get(j).getAnswer(), j, this.aloneBeans.get(j).getDescription(), two_List, i);
                        final int finalI8 = i;
                        final int finalJ8 = j;
                        aloneSliderBean8.getSlideView().setOnClickListener(v -> {
                            v_bg.setVisibility(View.VISIBLE);
                            TextView tv_num = aloneSliderBean8.getSlideView().findViewById(R.id.tv_num);
                            String numText = tv_num.getText().toString();
                            // ONE_P_TWO_SLIDER reuses the three-value picker, in mode 1.
                            numberPickerPopWindow = new NumberPickerPopWindow(this, 3, 9, numText);
                            numberPickerPopWindow.showPopupWindow(rl_view, 1);
                            numberPickerPopWindow.setTitle(aloneSliderBean8.getTitle());
                            numberPickerPopWindow.showSliderTv(false);
                            numberPickerPopWindow.setiOnItemCameraClick(new NumberPickerPopWindow.OnClickAdapter() {
                                @Override
                                public void onClick(int allNum, String content) {
                                    v_bg.setVisibility(View.GONE);
                                    Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                                    green_process.setBackground(drawable);
                                    aloneSliderBean8.setSlider(true);
                                    aloneSliderBean8.setAllSlider(allNum);
                                    isSave.get(finalI8).remove(aloneSliderBean8.getIndex());
                                    isSave.get(finalI8).add(aloneSliderBean8.getIndex(), true);
                                    contentList.get(finalI8).remove(finalJ8);
                                    contentList.get(finalI8).add(finalJ8, content);
                                    showSubmitItem(aloneNewBeans,finalI8,true);
                                }
                            });
                        });
                        break;
                    case "CHOICE":
                        String vinstring9 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_choice" + i + "other" + j);
                        if (StringUtils.isEmpty(vinstring9) && !isSubmit) {
                            contents.add("");
                        } else {
                            finishI++;
                            contents.add(vinstring9);
                            green_process_shape.add(j, true);
                            Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                            green_process.setBackground(drawable);
                        }
                        final AloneChoiceBean aloneChoiceBean = AloneChangePagerUtils.aloneChoice(AloneActivity.this, this.aloneBeans.get(j), linearLayout, aloneChoiceList, vinstring9, this.aloneBeans.get(j).getAnswer(), j, choice_List, i);
                        final int finalI9 = i;
                        final int finalJ9 = j;
                        aloneChoiceBean.getAloneChoiceAdapter().setiOnClickAdapter((position, content) -> {
                            Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                            green_process.setBackground(drawable);
                            aloneChoiceBean.setSubmit(true);
                            aloneChoiceBean.setIsBlue(position);
                            isSave.get(finalI9).remove(aloneChoiceBean.getIndex());
                            isSave.get(finalI9).add(aloneChoiceBean.getIndex(), true);
                            contentList.get(finalI9).remove(finalJ9);
                            contentList.get(finalI9).add(finalJ9, content);
                            // A choice passes false here, unlike the sliders. When this system is
                            // marked in allShowList, cuteSliderAlone then runs for it.
                            showSubmitItem(aloneNewBeans,finalI9,false);

                            if (allShowList.get(finalI9)) {
                                cuteSliderAlone(finalI9);
                            }
                        });
                        break;
                    case "YEAR_MONTH_CHOICE":
                        // Year and month keys are numbered by the current yearList size, not by i
                        // and j, so the numbering runs across all systems. If yearList is empty
                        // here, the keys end in "_slider_year0" and "_slider_month1". The order in
                        // which widgets are added decides which saved value a widget gets back.
                        String vinstring10 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_year" + yearList.size());
                        String vinstring10_1 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_month" + (yearList.size() + 1));
                        if ((StringUtils.isEmpty(vinstring10) || (StringUtils.isEmpty(vinstring10_1))) && !isSubmit) {
                            contents.add("");
                        } else {
                            finishI++;
                            contents.add(vinstring10 + vinstring10_1);
                            // Unlike the other types, this branch does not paint the marker green.
                            // initYearClick receives the marker view and handles it.
                            green_process_shape.add(j, true);
                        }
                        AloneChangePagerUtils.aloneYearWidget(AloneActivity.this, this.aloneBeans.get(j), linearLayout, yearList,
                                vinstring10, vinstring10_1, this.aloneBeans.get(j).getAnswer(), j,
                                this.aloneBeans.get(j).getDescription());
                        // yearViews and tyreViews collect marker views in the order the widgets
                        // were built, across all systems.
                        yearViews.add(green_process);
                        initYearClick(i, j, green_process);
                        break;
                    case "TYRE_CHOICE":
                        // The three tyre values are stored under consecutive numbers taken from
                        // the current spinnerList size. When the list is empty, they are read from
                        // "_slider_tyreother0", "_slider_tyreother1" and "_slider_tyreother2".
                        String vinstring11 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_tyreother" + spinnerList.size());
                        String vinstring11_1 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_tyreother" + (spinnerList.size() + 1));
                        String vinstring11_2 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_tyreother" + (spinnerList.size() + 2));
                        if ((StringUtils.isEmpty(vinstring11) || StringUtils.isEmpty(vinstring11_1) || StringUtils.isEmpty(vinstring11_2)) && !isSubmit) {
                            contents.add("");
                        } else {
                            finishI++;
                            contents.add(vinstring11 + vinstring11_1 + vinstring11_2);
                            green_process_shape.add(j, true);
                            Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                            green_process.setBackground(drawable);
                        }
                        AloneChangePagerUtils.aloneTyreWidget(AloneActivity.this, this.aloneBeans.get(j), linearLayout, spinnerList,
                                vinstring11, vinstring11_1, vinstring11_2, this.aloneBeans.get(j).getAnswer(), j,
                                this.aloneBeans.get(j).getDescription());
                        tyreViews.add(green_process);
                        // The tyre options come from the presenter. The indexes and the marker are
                        // passed along so the reply can update this point.
                        mPresenter.requestAloneTyre(i, j, green_process);
                        break;
                    case "PERCENT_SLIDER":
                        String vinstring12 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_percent_slider" + i + "other" + j);
                        if (StringUtils.isEmpty(vinstring12) && !isSubmit) {
                            contents.add("");
                        } else {
                            finishI++;
                            contents.add(vinstring12);
                            green_process_shape.add(j, true);
                            Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                            green_process.setBackground(drawable);
                        }
                        final AloneSliderBean alonePercentBean = AloneChangePagerUtils.alonePercentSlider(AloneActivity.this, this.aloneBeans.get(j), linearLayout, percentcurrentList,
                                vinstring12, this.aloneBeans.get(j).getAnswer(), j, this.aloneBeans.get(j).getDescription(),
                                percentList, i);
                        final int finalI12 = i;
                        final int finalJ12 = j;
                        alonePercentBean.getSlideView().setOnClickListener(v -> {
                            v_bg.setVisibility(View.VISIBLE);
                            TextView tv_num = alonePercentBean.getSlideView().findViewById(R.id.tv_num);
                            String numText = tv_num.getText().toString();
                            // Choices 0..100
                            List<String> listPercent = new ArrayList<>();
                            // This builds 101 choices, from "0" to "100" inclusive.
                            for(int ii =0;ii<=100;ii++){
                                listPercent.add(ii+"");
                            }
                            NumberPrecentPickerPopWindow popWindow = new NumberPrecentPickerPopWindow(AloneActivity.this,numText,listPercent,
                                    aloneNewBeans.get(finalI12).getToItemDesc());
                            popWindow.showPopupWindow(rl_view, 1);
                            popWindow.setiOnItemCameraClick(new NumberPrecentPickerPopWindow.OnClickAdapter() {
                                @Override
                                public void onClick(int content) {
                                    v_bg.setVisibility(View.GONE);
                                    Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                                    green_process.setBackground(drawable);
                                    alonePercentBean.setSlider(true);
                                    alonePercentBean.setAllSlider(content);
                                    isSave.get(finalI12).remove(alonePercentBean.getIndex());
                                    isSave.get(finalI12).add(alonePercentBean.getIndex(), true);
                                    contentList.get(finalI12).remove(finalJ12);
                                    // The chosen percent is stored as its decimal string, for
                                    // example 35 becomes "35".
                                    contentList.get(finalI12).add(finalJ12, content+"");
                                    showSubmitItem(aloneNewBeans,finalI12,true);
                                }
                            });
                        });

                        break;
                }
                View view1 = new View(this);
                LinearLayout.LayoutParams layoutView1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dipToPx(1, this)
                );
                layoutView1.setMargins(ScreenUtils.dipToPx(35, this),
                        ScreenUtils.dipToPx(40, this), 0, ScreenUtils.dipToPx(20, this));
                view1.setLayoutParams(layoutView1);
                view1.setBackgroundColor(Color.parseColor("#E6E6E6"));
                linearLayout.addView(view1);
            }
            // isSave, contentList, finishBeanHashMap and hideBeans are all appended or keyed once
            // per system, in loop order. Their position i must match the system index used by the
            // listeners.
            isSave.add(green_process_shape);
            contentList.add(contents);
            finishBeanHashMap.put(i, new AloneAlreadyFinishBean(titleView, finishView));
            addQuestionItem(i, linearLayout, finishI);
            al_container.addView(linearLayout);
            hideBeans.add(new AloneHideBean(false, linearLayout));

            View view5 = new View(this);
            view5.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dipToPx(10, this)
            ));
            view5.setBackgroundColor(Color.parseColor("#F5F5F5"));
            al_container.addView(view5);

            // The user comment section follows the last system
            if(i==aloneNewBeans.size()-1){
                LinearLayout linearLayout1 = new LinearLayout(this);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams1.setMargins(0, 0, 0, ScreenUtils.dipToPx(30, this));
                linearLayout1.setLayoutParams(layoutParams1);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                final View view6 = View.inflate(this, R.layout.alone_title_item, null);
                final int i11 = i;
                final TextView tv_comment_title = view6.findViewById(R.id.tv_title);
                final ImageView iv_comment_up = view6.findViewById(R.id.iv_up);
                tv_comment_title.setOnClickListener(v -> {
                    // The comment block's hide entry is added right after the last system's entry,
                    // so its index is i11 + 1, which equals aloneNewBeans.size(). With three
                    // systems, the systems use indexes 0 to 2 and the comment uses index 3.
                    if (hideBeans.get(i11 + 1).isShow()) {

                        AloneHideBean child = hideBeans.get(i11 + 1);
                        child.getLinearLayout().setVisibility(View.VISIBLE);
                        child.setShow(false);
                        iv_comment_up.setImageResource(R.mipmap.iv_alone_down);
                        hideBeans.remove(i11 + 1);
                        hideBeans.add(i11 + 1, child);

                    } else {

                        AloneHideBean child = hideBeans.get(i11 + 1);
                        iv_comment_up.setImageResource(R.mipmap.iv_alone_up);
                        child.getLinearLayout().setVisibility(View.GONE);
                        child.setShow(true);
                        hideBeans.remove(i11 + 1);
                        hideBeans.add(i11 + 1, child);

                    }
                });
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dipToPx(60, this)
                );
                view6.setLayoutParams(layoutParams2);
                tv_comment_title.setText(getString(R.string.user_comments));
                al_container.addView(view6);

                View view_edit = View.inflate(this, R.layout.alone_edit_sound_item, null);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams3.setMargins(0, ScreenUtils.dipToPx(10, this), 0, 0);
                view_edit.setLayoutParams(layoutParams3);
                EditText et_input = view_edit.findViewById(R.id.et_input);
                LinearLayout ll_start = view_edit.findViewById(R.id.ll_start);
                TextView tv_end = view_edit.findViewById(R.id.tv_end);
                TextView tv_sound = view_edit.findViewById(R.id.tv_sound);
                AloneSoundView alone_sound = view_edit.findViewById(R.id.as_view);

                // Red marker while the comment is empty, green once it has text
                String vinstring13 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_edit");
                // A red marker is shown while no saved comment exists, and a green marker with
                // white background once there is text. afterTextChanged applies the same rule
                // while typing.
                if (StringUtils.isEmpty(vinstring13)) {
                    view6.findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#F3465B"));
                    view6.setBackgroundColor(Color.parseColor("#FFF4F4"));
                } else {
                    view6.findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#00CB00"));
                    view6.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    // The saved comment is restored with the cursor placed at its end.
                    et_input.setText(vinstring13);
                    et_input.setSelection(vinstring13.length());
                }
                linearLayout1.addView(view_edit);
                al_container.addView(linearLayout1);
                hideBeans.add(new AloneHideBean(false, linearLayout1));
                // inputBean starts with the restored text and is kept up to date by
                // afterTextChanged.
                inputBean = new EditInputBean(et_input, et_input.getText().toString(), ll_start, tv_sound, tv_end, alone_sound);
                final int pos = i;
                inputBean.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String editString = s.toString();
                        inputBean.setContent(editString);
                        String content = inputBean.getEditText().getText().toString();
                        if (StringUtils.isEmpty(content)) {
                            view6.findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#F3465B"));
                            view6.setBackgroundColor(Color.parseColor("#FFF4F4"));
                            inputBean.getEditText().setSelection(0);
                        } else {
                            view6.findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#00CB00"));
                            view6.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            inputBean.getEditText().setSelection(content.length());
                        }
                        // Any edit, even clearing the text, enables the keep button.
                        btn_keep.setEnabled(true);
                        btn_keep.setTextColor(Color.parseColor("#0077ff"));
                        btn_keep.setBackground(null);
                        // pos is the last system's index, so edits in the comment refresh that
                        // system's submit state.
                        showSubmitItem(aloneNewBeans,pos,true);
                    }
                });
                // Voice input: ask for the microphone, then show the recording panel
                tv_sound.setOnClickListener(v -> {
                    XXPermissions.with(AloneActivity.this)
                            .permission("android.permission.RECORD_AUDIO")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if (allGranted) {
                                        // The text field is hidden while the recording panel is
                                        // shown.
                                        inputBean.getEditText().setVisibility(View.GONE);
                                        v_bg.setVisibility(View.VISIBLE);
                                        // Making v_bg clickable lets it take touches while the
                                        // recording panel is open.
                                        v_bg.setClickable(true);
                                        // The voice button is disabled while recording, so a
                                        // second tap cannot start another recording.
                                        tv_sound.setClickable(false);
                                        ll_start.setVisibility(View.VISIBLE);
                                        alone_sound.startRecordTimer4Polu();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    XXPermissions.startPermissionActivity(AloneActivity.this);
                                }
                            });

                });
                View bottomLayout = new View(this);
                bottomLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dipToPx(1, this)));
                bottomLayout.setBackgroundColor(Color.parseColor("#E6E6E6"));
                al_container.addView(bottomLayout);
            }
        }
        // This runs only after every system and the comment section exist, because it reads state
        // built in the loop.
        showAllNoSubmitItem();
        // Writes the id-only copies built above, using the list's toString() form, under the work
        // id, "submitImage" and the system key.
        FileUtils.writeIntoSDcard(filePath, submitList.toString(), providerWorkBaseId() + "submitImage" + providerToSystem());
        // Each system's submit state is refreshed once the whole page is built.
        for(int i = 0;i<aloneNewBeans.size();i++){
            showSubmitItem(aloneNewBeans,i,true);
        }
    }
}
