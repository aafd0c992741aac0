/*
 * Runs a vehicle check form screen: once the presenter hands over the question items,
 * switchAloneSystem builds one foldable block per item with a photo grid, a voice-record row, one
 * widget per check point chosen by its type string, and a recommended-service area whose
 * remaining-miles figures are recomputed from the answers by cuteSliderAlone and addServiceItem.
 * Answers and progress live in parallel structures keyed by item position (contentList, isSave,
 * the slider maps, sliderMap, aloneServiceList), and showSubmitItem rereads them to turn markers
 * green and to enable submitting. keepAlone writes every value to files under filePath whose names
 * start with the work id and toSystem, and the next build reads those same names back. Submitting
 * runs keepAlone first; submitAlone then reads the files into each question's options and normal
 * flag, and a polled runnable passes the data to the presenter once any dictated comment has
 * finished uploading.
 */
package com.belvivia.bba.mvp.view.alone;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.AloneAlreadyFinishBean;
import com.belvivia.bba.bean.alone.AloneCarBean;
import com.belvivia.bba.bean.alone.AloneChoiceBean;
import com.belvivia.bba.bean.alone.AloneHideBean;
import com.belvivia.bba.bean.alone.AloneImageAndRecordBean;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.AloneServiceBean;
import com.belvivia.bba.bean.alone.AloneServiceListBean;
import com.belvivia.bba.bean.alone.AloneSliderBean;
import com.belvivia.bba.bean.alone.AloneSpinnerView;
import com.belvivia.bba.bean.alone.EditInputBean;
import com.belvivia.bba.bean.alone.RecordAllBean;
import com.belvivia.bba.bean.alone.ServiceCategory;
import com.belvivia.bba.bean.alone.ServiceNumBean;
import com.belvivia.bba.mvp.contract.alone.AloneContract;
import com.belvivia.bba.mvp.presenter.alone.AlonePresenter;
import com.belvivia.bba.mvp.view.alone.adapter.CameraNewAdapter;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.ImageNoticeDialog;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.MarqueeText;
import com.belvivia.bba.widget.NumberPickerPopWindow;
import com.belvivia.bba.widget.PointDialog;
import com.google.gson.Gson;
import com.gw.swipeback.SwipeBackLayout;
import com.iflytek.cloud.SpeechRecognizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import com.belvivia.bba.bean.alone.RecordBean;
import com.belvivia.bba.mvp.view.camera.CameraPhotoActivity;
import com.belvivia.bba.utils.AloneChangePagerUtils;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.widget.AloneSoundView;
import com.belvivia.bba.widget.MyRecyclerview;
import com.belvivia.bba.widget.NumberPrecentPickerPopWindow;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import com.belvivia.bba.bean.alone.SpeechBean;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import java.util.Calendar;
import java.io.IOException;
import com.belvivia.bba.bean.alone.AloneTyreBean;
import com.belvivia.bba.mvp.view.record.RecordActivity;
import java.util.Iterator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.belvivia.bba.mvp.view.alone.adapter.AloneServiceSetAdapter;
import com.belvivia.bba.widget.BottomAloneDialog;
import com.belvivia.bba.mvp.view.alone.adapter.AloneServiceItemAdapter;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.carfriend.QiniuBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mvp.view.camera.bean.CameraBean;
import com.qiniu.android.storage.UploadOptions;
import java.io.File;
import okhttp3.MediaType;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that fills in a multi-part form of sliders, choices, tyre and year spinners, photos and
 * voice records, and writes every entry to files under filePath so the form can be reloaded.
 */
// 单独检测
public class AloneActivity extends BaseActivity<AlonePresenter> implements AloneContract.View, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    MarqueeText tv_title;

    @BindView(R.id.al_container)
    LinearLayout al_container;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.btn_keep)
    Button btn_keep;

    @BindView(R.id.rl_pop)
    RelativeLayout rl_pop;

    @BindView(R.id.iv_light)
    ImageView iv_light;

    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;

    @BindView(R.id.sl_content)
    ScrollView sl_content;

    @BindView(R.id.v_bg)
    View v_bg;

    @BindView(R.id.rl_view)
    SwipeBackLayout rl_view;

    /**
     * Question items delivered to switchAloneSystem and replaced again in submitAlone. A position
     * in this list is the item index p or i that keys contentList, isSave, cameraAllList,
     * recordMap, sliderMap, aloneServiceList and the other per-item maps, so these must be rebuilt
     * together whenever the list changes.
     */
    List<AloneNewBean.ItemQuestionListBean> aloneNewBeans;

    /**
     * The single player used for every record row. startRecord stops and resets it before loading
     * another row, so only one recording plays at a time; the per-row player stored in each
     * RecordAllBean is never used for playback here.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Read from the intent extra "isSubmit". When true the intro popup stays hidden, the submit
     * label changes, every check point counts as done even with no saved value, and submitAlone
     * passes over empty answers for every type except SIX_SLIDER.
     */
    private boolean isSubmit = false;

    /**
     * Intent extra "systemTagId" (0 when absent), passed on as "tagId" when the camera screen
     * opens.
     */
    private int quesSystemId;

    /**
     * Intent string array handed to the presenter on submit and returned by providerTechnic; it is
     * null when the intent has no such extra.
     */
    private String[] technicIds;

    /**
     * List inside the service dialog; assigned each time iOnClickServiceItem opens the dialog and
     * filled by showServiceCategory, so that callback has to arrive while a dialog is open.
     */
    private RecyclerView rlv_data;

    /**
     * Add button of the currently open service dialog; showServiceCategory recolours it when the
     * selection becomes empty or non-empty.
     */
    private TextView tv_add;/*添加服务*/

    /**
     * Holds the adapter of the block built last; each block's own adapter is kept in cameraAllList
     * under its item index, and that is the one the photo callbacks use.
     */
    private CameraNewAdapter cameraNewAdapter;

    /**
     * Answers of the block being built; after the question loop it is appended to contentList, so
     * one list per item, one string per question, with "" for an unanswered question.
     */
    private List<String> contents;

    /**
     * Per-item copies that keep only the four id fields; after the build the list is written as
     * text to a file named work id + "submitImage" + toSystem.
     */
    private List<AloneNewBean.ItemQuestionListBean> submitList;


    /**
     * 服务
     */
    HashMap<Integer, List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean>> aloneServiceList;

    private HashMap<Integer, List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean>> serviceAlreadyList;

    /**
     * Photo groups keyed by item index; keepAlone stores each group's camera list under the same
     * key.
     */
    // 存储数据
    HashMap<Integer, AloneCarBean> cameraAllList;

    // 存放选择的服务分类
    private List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> selectCategory;/*选择的服务*/

    /**
     * Services shown in the add-service dialog; showServiceCategory clears and refills it each
     * time a category's services arrive.
     */
    private List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> addTouchList;


    /**
     * Item index to (question index to slider bean) for THREE_SLIDER widgets, filled by
     * AloneChangePagerUtils.aloneSlider. keepAlone saves the shown number of each selected bean
     * and submitAlone reads each bean's isBlue value; the other numbered maps below work the same
     * way for their slider kinds.
     */
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> threeList;

    HashMap<Integer, HashMap<Integer, AloneSliderBean>> fourList;

    HashMap<Integer, HashMap<Integer, AloneSliderBean>> fiveList;

    HashMap<Integer, HashMap<Integer, AloneSliderBean>> sixList;

    HashMap<Integer, HashMap<Integer, AloneSliderBean>> oneList;


    HashMap<Integer, HashMap<Integer, AloneSliderBean>> twoList;

    /**
     * Same layout as the maps above, for ONE_P_ONE_SLIDER widgets built by aloneSmallSlider and
     * saved under the "_slider_small1" file tag.
     */
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> one_List;//独立挡

    HashMap<Integer, HashMap<Integer, AloneSliderBean>> two_List;//独立挡

    /**
     * Same layout, for PERCENT_SLIDER widgets saved under the "_percent_slider" file tag.
     */
    HashMap<Integer, HashMap<Integer, AloneSliderBean>> percentList;


    /**
     * Tyre spinner entries of all items in build order, three per TYRE_CHOICE question; position
     * modulo 3 picks width (0), flat ratio (1) or diameter (2), and the position itself names the
     * saved file "_slider_tyreother" + position.
     */
    List<AloneSpinnerView> spinnerList;

    /**
     * Year and month entries of all items in build order, two per YEAR_MONTH_CHOICE question: even
     * positions hold the year, odd positions the month, and the position names the saved
     * "_slider_year" or "_slider_month" file.
     */
    List<AloneSpinnerView> yearList;

    /**
     * 是否有录音的
     */
    // 通过list 控制录音界面的录音是否显示
    private List<Boolean> isRecordList;

    /**
     * One entry per item block, plus one for the comment section added after the last item; isShow
     * true means the block is collapsed, and the title click handlers flip it.
     */
    private List<AloneHideBean> hideBeans;//隐藏的底标

    /**
     * Per item, built in addQuestionItem from the number of recommended service groups and the
     * number of services inside them; showAddService uses it to number added services after the
     * recommended ones and to locate their sliderMap entry.
     */
    private HashMap<Integer, ServiceNumBean> serviceNums;

    // 服务分类
    private List<ServiceCategory> categoryList;

    /**
     * 保存可手滑项
     */
    HashMap<Integer, List<AloneServiceListBean>> sliderMap;

    /**
     * Item index to (question index to choice bean) for CHOICE widgets; keepAlone saves each
     * adapter's checked text and submitAlone reads each bean's isBlue value.
     */
    private HashMap<Integer, HashMap<Integer, AloneChoiceBean>> choice_List;

    /**
     * Shared parser for the saved JSON files, for speech results and for upload responses.
     */
    private Gson gson;

    /**
     * sure
     */
    List<Boolean> allShowList = new ArrayList<>();

    // 已保存的检测项数量
    private int isAllSubmit = 0;

    /**
     * Position of the next tyre file during submitAlone; reset to 0 there and advanced by 3 for
     * each TYRE_CHOICE question so it walks the same positions spinnerList had.
     */
    private int tyre_index = 0;

    static int allRecordNum;
    static int alreadyRecordNum;

    /**
     * isedit
     */
    // 保存 存储类里面保存的数据
    List<List<Boolean>> isSave;

    /**
     * Marker views of TYRE_CHOICE questions in build order.
     */
    List<View> tyreViews;

    /**
     * Slider picker opened last; every slider tap replaces it with a new window.
     */
    NumberPickerPopWindow numberPickerPopWindow;

    /**
     * Marker views of YEAR_MONTH_CHOICE questions in build order.
     */
    List<View> yearViews;

    /**
     * Remaining miles per service, keyed by work id + service sn and stored as text, so one value
     * is shared by every item that holds the same service. keepAlone writes each entry to a file
     * named by its key and addQuestionItem reads them back.
     */
    HashMap<String, String> snResetMap;

    /**
     * Miles deducted from a service within one item, keyed by work id + toSystem + item index +
     * sn. Adding this back to the shared remaining value undoes the item's deduction before a new
     * one is applied, which cuteSliderAlone and the delete handlers rely on.
     */
    private HashMap<String, String> snAddRestMap;


    /**
     * Per item: its title view, one marker view per question, and (added by addQuestionItem) the
     * markers of its service rows; showSubmitItem paints these green.
     */
    private HashMap<Integer, AloneAlreadyFinishBean> finishBeanHashMap;

    /**
     * tyre
     */
    int tyreNum;

    /**
     * Stays 0 when no dictation happened; the submit poll waits until it equals evaluaAlreadyNum,
     * and a failed upload decrements it so the wait can still end.
     */
    private int evaluaNum = 0;//开始说话后置为1

    //上传完成的数量
    private int evaluaAlreadyNum = 0;

    /**
     * Per item, one answer string per question, in question order. Choice clicks and the picker
     * handlers overwrite an entry; cuteSliderAlone, addServiceItem, showAddService and
     * providerTouchCycleList read it and fall back to the question's default answer when an entry
     * is empty.
     */
    List<List<String>> contentList = new ArrayList<>();

    /**
     * Photos of the block being built; a new list is created for each item and registered in
     * cameraAllList.
     */
    private List<AloneImageAndRecordBean> imageList;

    /**
     * Item index whose camera or record button was tapped last; photo events and the recording
     * result are both applied to this item.
     */
    private int titleIndex = 0;

    /**
     * Recognizer created by startSoundEdit; onDestroy stops and cancels it when it exists.
     */
    private SpeechRecognizer mIat;

    /**
     * Per item, the views of its service area as created by addQuestionItem; showAddService
     * returns early for an item with no entry.
     */
    private HashMap<Integer, AloneServiceBean> serviceBeanHashMap;

    /**
     * Question list of the item currently being processed. The build sets it per item before its
     * question loop, and addQuestionItem compares its size with the answered count, so it must
     * still point at that item's questions when addQuestionItem runs.
     */
    private List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean> aloneBeans;

    /**
     * Filled by showAllNoSubmitItem: item index to the count of its questions already saved, only
     * for items with unsaved questions.
     */
    private HashMap<Integer, Integer> indexMap;

    /**
     * Saved photo JSON read once in initView; when it is non-empty every block takes its photos
     * from it instead of from the server urls.
     */
    private String imageContent;

    /**
     * Root folder of every draft file: external storage plus "/Alone/".
     */
    private String filePath;

    /**
     * Dismissed by the submit poll once data has been handed to the presenter, when it is set.
     */
    ImageNoticeDialog imageNoticeDialog;

    /**
     * Created per dictation with a millisecond timestamp in the name; getQiNiuToken uploads this
     * file.
     */
    private String evaluaFile;//语音音频保存路径

    static int alreadyNum;

    static int allNum;

    /**
     * Sound id delivered with the question items; submit sends it when the comment has no newly
     * uploaded sound id.
     */
    private int evaluaId = 0;

    /**
     * State of the comment section; created only when the last item's block is built, so it is
     * null before the first build and providerContent returns "" then.
     */
    private EditInputBean inputBean;

    /**
     * 选择的记录视图
     */
    /**
     * Voice records keyed by position; at most one entry should have isPlay true at a time, which
     * startRecord keeps.
     */
    // 通过集合控制录音的播放展示
    Map<Integer, RecordAllBean> recordMap;

    // Remaining miles per service sn as addServiceItem computed them, before any pick on the
    // mileage picker.
    private HashMap<String, Double> noPrecentRestMiles = new HashMap<>();

    /**
     * Refreshes the saved and submit state of system p after one of its pickers changed a value.
     */
    private void recordCar(int p, int t) {
        // Passing true skips the delayed recheck of later items that showSubmitItem runs only
        // after a choice click.
        showSubmitItem(aloneNewBeans, p, true);
    }

    AlonePresenter getAlonePresenter() {
        // Lets other classes of the package reach the same presenter that the calls here
        // null-check before use.
        return mPresenter;
    }

    // Submits once every pending evaluation has finished, otherwise checks again a second later
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // evaluaNum is 0 with no dictation or 1 once speech began; a successful upload raises
            // evaluaAlreadyNum to 1 and a failed one lowers evaluaNum to 0, so both paths end the
            // wait. Example: speech began and the upload is still running, 1 against 0, so the
            // check repeats a second later.
            if (evaluaNum == evaluaAlreadyNum) {
                // An id stored by the upload callback wins; a 0 there means no new upload
                // succeeded, so the id that came with the question items is sent instead.
                int soundId = inputBean.getSoundId() == 0 ? evaluaId : inputBean.getSoundId();
                if (mPresenter != null) {
                    mPresenter.submitAloneData(aloneNewBeans, technicIds, soundId);
                }
                if (imageNoticeDialog != null) {
                    imageNoticeDialog.dismiss();
                }
            } else {
                // Reposts itself until the counts match; onDestroy removes it, which ends the
                // polling if the screen closes first.
                handler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Created on the main thread with the activity, so both the submit poll and its reposts run on
     * the UI thread.
     */
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        // Registration for camera events happens whenever this method runs; onDestroy unregisters,
        // and without it onGetPictureOrVideo would never receive photos.
        EventBus.getDefault().register(this);
        return R.layout.alone_container_fragment;
    }

    @Override
    protected void initView() {
        // 沉浸式
        StatusBarUtil.darkMode(this);

        // Every collection is created before any listener or presenter callback can write into it.
        gson = new Gson();
        aloneServiceList = new HashMap<>();
        serviceAlreadyList = new HashMap<>();

        oneList = new HashMap<>();
        allShowList = new ArrayList<>();
        twoList = new HashMap<>();
        threeList = new HashMap<>();
        fourList = new HashMap<>();
        fiveList = new HashMap<>();
        sixList = new HashMap<>();
        one_List = new HashMap<>();
        two_List = new HashMap<>();
        choice_List = new HashMap<>();
        cameraAllList = new HashMap<>();

        addTouchList = new ArrayList<>();
        serviceBeanHashMap = new HashMap<>();
        categoryList = new ArrayList<>();

        sliderMap = new HashMap<>();
        spinnerList = new ArrayList<>();
        yearList = new ArrayList<>();
        percentList = new HashMap<>();
        aloneBeans = new ArrayList<>();
        indexMap = new HashMap<>();
        recordMap = new HashMap<>();
        finishBeanHashMap = new HashMap<>();
        isRecordList = new ArrayList<>();
        hideBeans = new ArrayList<>();
        serviceNums = new HashMap<>();
        submitList = new ArrayList<>();
        tyreViews = new ArrayList<>();
        yearViews = new ArrayList<>();
        snResetMap = new HashMap<>();
        snAddRestMap = new HashMap<>();


        iv_back.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_keep.setOnClickListener(this);
        // The light icon starts tagged "off".
        iv_light.setTag("off");

        // All draft files of this screen sit in this one folder, with names that start with the
        // work id and toSystem so different works and systems do not overwrite each other.
        filePath = Environment.getExternalStorageDirectory() + "/Alone/";

        isSubmit = getIntent().getBooleanExtra("isSubmit", false);

        // A submitted form never shows the intro popup; a fresh form shows it until iv_cancel
        // stores the "isShowAlone" preference.
        if (isSubmit) {
            rl_pop.setVisibility(View.GONE);
            btn_submit.setText("" + getString(R.string.alone_again_submit));
        } else {
            if ((Boolean) SharedPreferencesHelper.getInstance().getData("isShowAlone", false)) {
                rl_pop.setVisibility(View.GONE);
            } else {
                rl_pop.setVisibility(View.VISIBLE);
            }
            btn_submit.setText("" + getString(R.string.alone_first_submit));
        }

        // Categories are fetched early because iOnClickServiceItem reads the first category to
        // load the dialog's initial list.
        if (mPresenter != null) {
            mPresenter.getServiceCategory();
        }

        tv_title.setText("" + getIntent().getStringExtra("title"));


        mediaPlayer = new MediaPlayer();

        technicIds = getIntent().getStringArrayExtra("technicIds");
        quesSystemId = getIntent().getIntExtra("systemTagId", 0);

        // Same name keepAlone uses for its photo map, so photos saved by an earlier keep are
        // restored here.
        imageContent = FileUtils.readFromSdCard(filePath, "" +
                providerWorkBaseId() +
                "Alone" +
                providerToSystem() +
                "_slider_image");

        if (mPresenter != null) {
            // Called after every collection exists, because switchAloneSystem and the other view
            // callbacks write into them.
            mPresenter.start();
        }
    }

    @Override
    protected AlonePresenter createPresenter() {
        return new AlonePresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Leaving asks whether to keep the draft; both answers close the screen.
                PointDialog pointDialog3 = new PointDialog(AloneActivity.this, "", "" + getString(R.string.is_keep_data), "" + getString(R.string.no_keep), "" + getString(R.string.keep));
                pointDialog3.show();
                pointDialog3.setiBtnClick(new PointDialog.IBtnClick() {
                    @Override
                    public void iBtnAffirmClick() {
                        // Passing true makes keepAlone skip its own toast and back(), so this
                        // handler shows the toast and closes once.
                        AloneActivity.this.keepAlone(true);
                        ToastUtils.showMessage("" + getString(R.string.keep_success));
                        back();

                    }

                    @Override
                    public void iBtnCancelClick() {
                        back();
                    }
                });
                break;
            case R.id.btn_submit:
                PointDialog pointDialog2 = new PointDialog(this, "", "" + getString(R.string.is_submit_data), "" + getString(R.string.cancel_info), "" + getString(R.string.affirm_info));
                pointDialog2.show();
                pointDialog2.setiBtnClick(new AloneSubmitConfirmClick(this));
                break;
            case R.id.iv_cancel:
                // Stored in preferences so initView hides the intro popup on every later open of
                // an unsubmitted form.
                SharedPreferencesHelper.getInstance().saveData("isShowAlone", true);
                rl_pop.setVisibility(View.GONE);
                break;
            case R.id.btn_keep:
                // Passing false makes keepAlone show the success toast and close the screen
                // itself.
                keepAlone(false);
                break;

        }
    }

    @Override
    public int providerProcedureTempletId() {
        // Intent extras with fallbacks: ints default to 0 and strings to null, and a null toSystem
        // would become the text "null" in every file name built from it.
        return getIntent().getIntExtra("providerId", 0);
    }

    @Override
    public int prviderCarId() {
        return getIntent().getIntExtra("carId", 0);
    }

    @Override
    public String providerTechnicTempletId() {
        return getIntent().getStringExtra("technicId");
    }

    @Override
    public String providerContent() {
        // Returns "" until the comment section exists.
        return inputBean != null ? "" + inputBean.getContent() : "";
    }

    @Override
    public void getServiceCategory(List<ServiceCategory> categoryList) {
        // The old list is cleared before the field switches to the presenter's list, so later
        // dialogs use the new categories.
        this.categoryList.clear();
        this.categoryList = categoryList;
    }

    @Override
    public String providerToSystem() {
        return getIntent().getStringExtra("toSystem");
    }

    @Override
    public int providerWorkBaseId() {
        return getIntent().getIntExtra("workBaseId", 0);
    }

    @Override
    public void back() {
        finish();
        // Exit animation applied after finishing; finish() here also sets an empty transition.
        overridePendingTransition(0, R.anim.activity_exit);
    }

    @Override
    public void switchAloneSystem(final List<AloneNewBean.ItemQuestionListBean> aloneBeans, int evaluaId) {
        // Kept for the submit poll, which sends it when no new sound was uploaded.
        this.evaluaId = evaluaId;
        // Rebuilt from scratch; one list per item is appended after that item's question loop, so
        // isSave.get(i) exists only once block i is built.
        isSave = new ArrayList<>();
        this.aloneNewBeans = aloneBeans;
        hideBeans.clear();

        // Clears earlier views and per-item state so a repeated call rebuilds the form instead of
        // appending to it.
        al_container.removeAllViews();
        contentList.clear();
        serviceNums.clear();
        cameraAllList.clear();
        submitList.clear();
        tyreViews.clear();
        yearViews.clear();
        isRecordList.clear();
        for(int i=0;i<aloneNewBeans.size();i++){
            // The copy keeps only the four ids; the list is written as text after the loop.
            AloneNewBean.ItemQuestionListBean copyBean = new AloneNewBean.ItemQuestionListBean();
            copyBean.setQuestionToItemId(aloneNewBeans.get(i).getQuestionToItemId());
            copyBean.setQuestionDetectionTempletId(aloneNewBeans.get(i).getQuestionDetectionTempletId());
            copyBean.setQuestionDetectionTempletSystemId(aloneNewBeans.get(i).getQuestionDetectionTempletSystemId());
            copyBean.setId(aloneNewBeans.get(i).getId());
            submitList.add(copyBean);

            // One false per item; showSubmitItem sets the entry to true once every question of
            // that item is saved.
            allShowList.add(false);
            final int finalI = i;
            serviceAlreadyList.put(i, aloneNewBeans.get(i).getTouchCycleBaseServiceEntityList());
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // 30 dp bottom margin separates item blocks.
            layoutParams.setMargins(0, 0, 0, ScreenUtils.dipToPx(30, this));
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            // Title row of this system; clicking it folds or unfolds the question block
            View titleView = View.inflate(this, R.layout.alone_title_item, null);
            final TextView tv_title = titleView.findViewById(R.id.tv_title);
            final ImageView iv_up = titleView.findViewById(R.id.iv_up);
            titleView.setOnClickListener(v -> {
                // isShow true means collapsed, so this branch expands the block and points the
                // arrow down; the remove and add pair puts the same object back at the same
                // position.
                if (hideBeans.get(finalI).isShow()) {

                    AloneHideBean child = hideBeans.get(finalI);
                    child.getLinearLayout().setVisibility(View.VISIBLE);
                    child.setShow(false);
                    iv_up.setImageResource(R.mipmap.iv_alone_down);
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
            // Only the first title gets a 20 dp top margin.
            if (i == 0) {
                layoutParamsTitle.setMargins(0, ScreenUtils.dipToPx(20, this), 0, 0);
            }
            titleView.setLayoutParams(layoutParamsTitle);
            if(!StringUtils.isEmpty(aloneBeans.get(i).getToItemDesc())){
                tv_title.setText(aloneBeans.get(i).getToItemDesc() + "");
            }
            al_container.addView(titleView);
            // Set before the question loop because the loop and addQuestionItem both read this
            // item's questions through the field.
            this.aloneBeans = aloneBeans.get(i).getQuestionDetectionTempletQuestionList();
            // Nested scrolling is off so the outer ScrollView scrolls the whole form; the grid has
            // three columns.
            MyRecyclerview recyclerView = new MyRecyclerview(this);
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
            if (!StringUtils.isEmpty(imageContent)) {
                // The saved JSON maps item index to photo list; an item missing from the map gets
                // an empty grid even when the server sent images for it.
                HashMap<Integer, List<AloneImageAndRecordBean>> map = gson.fromJson(imageContent, new TypeToken<HashMap<Integer, List<AloneImageAndRecordBean>>>() {
                }.getType());
                List<AloneImageAndRecordBean> imageList2 = map.get(i);
                if(imageList2!=null&&imageList2.size()>0){
                    imageList.addAll(imageList2);
                }
            } else {
                // Each url is paired with the id at the same position, and missing ids become 0.
                // Example: three urls with ids [5, 7] give ids 5, 7 and 0.
                List<String> listImages = aloneBeans.get(i).getResourceUrlList();
                List<Integer> listImagesId = aloneBeans.get(i).getResourceIdList();
                if(StringUtils.isListEmpty(listImagesId)){
                    listImagesId = new ArrayList<>();
                }
                if (listImages != null) {
                    for (int j = 0; j < listImages.size(); j++) {
                        int id = 0;
                        if(listImagesId!=null&&j<listImagesId.size()){
                            id = listImagesId.get(j);
                        }
                        AloneImageAndRecordBean carBeans = new AloneImageAndRecordBean(listImages.get(j),id);
                        imageList.add(carBeans);
                    }
                }
            }
            // One flag per item, false until addRecordView attaches a recording.
            isRecordList.add(false);
            // Each block gets its own adapter, stored with its grid and photo list in
            // cameraAllList under i.
            cameraNewAdapter = new CameraNewAdapter(this, true, true, i);
            recyclerView.setAdapter(cameraNewAdapter);
            cameraNewAdapter.changeData(imageList);
            linearLayout.addView(recyclerView);
            // Entry i is what keepAlone saves and what the photo event and delete handlers update.
            cameraAllList.put(i, new AloneCarBean(recyclerView, imageList, cameraNewAdapter));
            cameraAllList.get(i).getCameraAdapter().setiOnItemCameraClick(new CameraNewAdapter.IOnItemCameraClick() {
                @Override
                public void iOnItemCameraClick(int position, int cameraAll) {
                    // Both permissions must be granted; titleIndex remembers the item, and the
                    // photos come back later as CameraBean events handled in onGetPictureOrVideo,
                    // which adds them to that item.
                    XXPermissions.with(AloneActivity.this)
                            .permission("android.permission.RECORD_AUDIO")
                            .permission("android.permission.CAMERA")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if (allGranted) {
                                        titleIndex = cameraAll;
                                        AloneActivity.this.startActivity(new Intent(AloneActivity.this, CameraPhotoActivity.class).putExtra("tagId", quesSystemId));
                                        AloneActivity.this.overridePendingTransition(R.anim.activity_top_enter, 0);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    // A denial opens the app's permission settings page.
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
                                        titleIndex = cameraAll;
                                        // The recording returns through onActivityResult, which
                                        // attaches it to titleIndex.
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
                    // position is the photo's position in this item's list, as the adapter reports
                    // it.
                    cameraAllList.get(cameraAll).getCameraList().remove(position);
                    // finalI rather than cameraAll is used for the refresh; both hold this block's
                    // index.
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
            // One row per item with no recording and not playing; the key matches the item index.
            recordMap.put(i, new RecordAllBean(null, view2, new MediaPlayer(), false));
            // Restore a saved recording, or fall back to the first sound from the server
            String vinstring = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_record");
            // The saved map is reread and parsed for every item; an item missing from it falls
            // back to the server's first sound url and id.
            if(!StringUtils.isEmpty(vinstring)){
                HashMap<Integer, RecordBean> maps = gson.fromJson(vinstring, new TypeToken<HashMap<Integer, RecordBean>>() {
                }.getType());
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
                    // Only the first server sound is used.
                    if(listSounds!=null&&listSounds.size()>0){
                        urlStt = listSounds.get(0);
                    }
                    int id = 0 ;
                    if(listSoundId!=null&&listSoundId.size()>0){
                        id = listSoundId.get(0);
                    }
                    if(StringUtils.isEmpty(urlStt)){
                        addRecordView(i,null);
                    }else {
                        // The row shows at once; the sound's length is read off the UI thread and
                        // shown once known, unless the row holds another recording by then.
                        RecordBean serverSound = new RecordBean("http://" + urlStt, 0, id);
                        addRecordView(i, serverSound);
                        new Thread(() -> {
                            // prepare() on a network url blocks until the source loads, which is
                            // why the length is read on this thread.
                            int mduration = getTotalTime(serverSound.getRecordPath());
                            runOnUiThread(() -> {
                                serverSound.setTime(mduration);
                                if (recordMap.get(finalI) != null && recordMap.get(finalI).getRecordBeans() == serverSound) {
                                    addRecordView(finalI, serverSound);
                                }
                            });
                        }).start();
                    }
                }
            } else {
                // No saved record file at all hides the row for every item, ignoring server
                // sounds.
                addRecordView(i,null);
            }

            // Delete and play buttons of every recording row
            for (final Integer recordKey : recordMap.keySet()) {
                View view4 = recordMap.get(recordKey).getRecordView();
                final ImageView iv_play = view4.findViewById(R.id.iv_play);
                ImageView iv_delete = view4.findViewById(R.id.iv_delete);
                iv_delete.setOnClickListener(v -> {
                    // Playback stops first so the shared player does not keep playing a recording
                    // whose row disappears.
                    stopRecord(recordKey, iv_play);
                    addRecordView(recordKey, null);
                    // Removing by position and inserting at the same position replaces the flag
                    // with false.
                    isRecordList.remove(recordKey.intValue());
                    isRecordList.add(recordKey, false);
                    // Lets the grid offer the record button again.
                    cameraAllList.get(recordKey).getCameraAdapter().changeRecordClick(false);
                    showSubmitItem(aloneNewBeans,recordKey,true);
                });
                iv_play.setOnClickListener(v -> {
                    // isPlay decides whether the tap starts or stops this row's recording.
                    if (!recordMap.get(recordKey).isPlay()) {
                        startRecord(recordKey, iv_play);
                    } else {
                        stopRecord(recordKey, iv_play);
                    }
                });
            }

            recyclerView.setVisibility(View.VISIBLE);
            // Fresh per-block maps passed to AloneChangePagerUtils along with the activity-wide
            // maps keyed by item i.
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
            // Counts questions with a saved answer (or all questions on a submitted form);
            // addQuestionItem compares it with the question count.
            int finishI = 0;
            // Per-question saved flags of this item; it becomes isSave.get(i) after the loop.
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
                // The label numbers check points from 1.
                tv_son_title.setText(getString(R.string.check_point) + (j + 1) + "："
                        + this.aloneBeans.get(j).getDescription());
                // Marker views in question order; stored in finishBeanHashMap for showSubmitItem.
                finishView.add(green_process);
                linearLayout.addView(view3);
                green_process_shape.add(false);

                switch (this.aloneBeans.get(j).getType()) {
                    case "ONE_SLIDER":
                        // File name example: work id 12, toSystem "A", item 0, question 3 give
                        // "12AloneA_slider10other3", the same name keepAlone writes, so a kept
                        // value is restored here.
                        String vinstring1 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider1" + i + "other" + j);
                        // Submitted forms count every question as done even without a saved value.
                        if (StringUtils.isEmpty(vinstring1) && !isSubmit) {
                            contents.add("");
                        } else {
                            contents.add(vinstring1);
                            green_process_shape.add(j, true);
                            finishI++;
                            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.process_green);
                            green_process.setBackground(drawable);
                        }
                        // Builds the slider with kind 1, the saved value and the default answer,
                        // and registers it in sliderList and in oneList under item i.
                        final AloneSliderBean aloneSliderBean1 = AloneChangePagerUtils.aloneSlider(AloneActivity.this,
                                this.aloneBeans.get(j), linearLayout, 1, sliderList, vinstring1, this.aloneBeans.get(j).getAnswer(),
                                j, this.aloneBeans.get(j).getDescription(), oneList, i);
                        final int finalI1 = i;
                        final int finalJ1 = j;
                        // The picker starts at the number shown on the slider; the chosen value
                        // goes to AloneOneListNumberClick along with the marker view, the bean and
                        // both indices.
                        aloneSliderBean1.getSlideView().setOnClickListener(v -> {
                            v_bg.setVisibility(View.VISIBLE);
                            TextView tv_num = aloneSliderBean1.getSlideView().findViewById(R.id.tv_num);
                            String numText = tv_num.getText().toString();
                            numberPickerPopWindow = new NumberPickerPopWindow(this, 1, 9, numText);
                            // This kind anchors the popup on the tapped view; the other slider
                            // kinds anchor it on rl_view.
                            numberPickerPopWindow.showPopupWindow(v, 0);
                            numberPickerPopWindow.setTitle(aloneSliderBean1.getTitle());
                            numberPickerPopWindow.showSliderTv(false);
                            numberPickerPopWindow.setiOnItemCameraClick(new AloneOneListNumberClick(this, green_process, aloneSliderBean1, finalJ1, finalI1));
                        });
                        break;
                    case "TWO_SLIDER":
                        // Same flow as ONE_SLIDER, with kind 2, file tag "_slider2", picker first
                        // argument 2 and AloneTwoListNumberClick.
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
                            numberPickerPopWindow.setiOnItemCameraClick(new AloneTwoListNumberClick(this, green_process, aloneSliderBean2, finalJ2, finalI2));
                        });
                        break;
                    case "THREE_SLIDER":
                        // Same flow with kind 3 and file tag "_slider3".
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
                            numberPickerPopWindow.setiOnItemCameraClick(new AloneThreeListNumberClick(this, green_process, aloneSliderBean3, finalJ3, finalI3));
                        });
                        break;
                    case "FOUR_SLIDER":
                        // Same flow with kind 4 and file tag "_slider4".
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
                            numberPickerPopWindow.setiOnItemCameraClick(new AloneFourListNumberClick(this, green_process, aloneSliderBean4, finalJ4, finalI4));
                        });
                        break;
                    case "FIVE_SLIDER":
                        // Same flow with kind 5 and file tag "_slider5".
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
                            numberPickerPopWindow.setiOnItemCameraClick(new AloneFiveListNumberClick(this, green_process, aloneSliderBean5, finalJ5, finalI5));
                        });
                        break;
                    case "SIX_SLIDER":
                        // Same flow with kind 6 and file tag "_slider6".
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
                            numberPickerPopWindow.setiOnItemCameraClick(new AloneSixListNumberClick(this, green_process, aloneSliderBean6, finalJ6, finalI6));
                        });
                        break;
                    case "ONE_P_ONE_SLIDER":
                        // Small sliders are built by aloneSmallSlider, saved under
                        // "_slider_small1", and their picker shows the slider text and opens in
                        // mode 1.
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
                            numberPickerPopWindow = new NumberPickerPopWindow(this, 2, 9, numText);
                            numberPickerPopWindow.showPopupWindow(rl_view, 1);
                            numberPickerPopWindow.setTitle(aloneSliderBean7.getTitle());
                            numberPickerPopWindow.showSliderTv(true);
                            numberPickerPopWindow.setiOnItemCameraClick(new AloneOneListSmallNumberClick(this, green_process, aloneSliderBean7, finalJ7, finalI7));
                        });
                        break;
                    case "ONE_P_TWO_SLIDER":
                        // Same as ONE_P_ONE_SLIDER with file tag "_slider_small2" and picker first
                        // argument 3.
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
                            numberPickerPopWindow = new NumberPickerPopWindow(this, 3, 9, numText);
                            numberPickerPopWindow.showPopupWindow(rl_view, 1);
                            numberPickerPopWindow.setTitle(aloneSliderBean8.getTitle());
                            numberPickerPopWindow.showSliderTv(true);
                            numberPickerPopWindow.setiOnItemCameraClick(new AloneTwoListSmallNumberClick(this, green_process, aloneSliderBean8, finalJ8, finalI8));
                        });
                        break;
                    case "CHOICE":
                        // Choice answers are saved as the adapter's checked text under
                        // "_slider_choice".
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
                        // A click marks this question answered: green marker, bean flagged with
                        // the clicked position, saved flag set at the bean's index and the answer
                        // text stored at j.
                        aloneChoiceBean.getAloneChoiceAdapter().setiOnClickAdapter((position, content) -> {
                            Drawable drawable = ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green);
                            green_process.setBackground(drawable);
                            aloneChoiceBean.setSubmit(true);
                            aloneChoiceBean.setIsBlue(position);
                            // Removing and inserting at the same position replaces the flag with
                            // true.
                            isSave.get(finalI9).remove(aloneChoiceBean.getIndex());
                            isSave.get(finalI9).add(aloneChoiceBean.getIndex(), true);
                            contentList.get(finalI9).remove(finalJ9);
                            contentList.get(finalI9).add(finalJ9, content);
                            // false here lets showSubmitItem run its delayed check of the items
                            // that follow.
                            showSubmitItem(aloneNewBeans,finalI9,false);

                            // Only once every question of the item is saved does a changed answer
                            // rerun the mileage deduction.
                            if (allShowList.get(finalI9)) {
                                cuteSliderAlone(finalI9);
                            }
                        });
                        break;
                    case "YEAR_MONTH_CHOICE":
                        // File positions come from yearList's size before the widget adds its two
                        // entries, matching keepAlone's loop. Example: for the second date
                        // question the size is 2, so the files are "_slider_year2" and
                        // "_slider_month3".
                        String vinstring10 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_year" + yearList.size());
                        String vinstring10_1 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_month" + (yearList.size() + 1));
                        // Both parts are needed for the question to count as answered.
                        if ((StringUtils.isEmpty(vinstring10) || (StringUtils.isEmpty(vinstring10_1))) && !isSubmit) {
                            contents.add("");
                        } else {
                            finishI++;
                            // The stored answer is the year text followed directly by the month
                            // text.
                            contents.add(vinstring10 + vinstring10_1);
                            green_process_shape.add(j, true);
                        }
                        AloneChangePagerUtils.aloneYearWidget(AloneActivity.this, this.aloneBeans.get(j), linearLayout, yearList,
                                vinstring10, vinstring10_1, this.aloneBeans.get(j).getAnswer(), j,
                                this.aloneBeans.get(j).getDescription());
                        yearViews.add(green_process);
                        // initYearClick binds every entry currently in yearList, including those
                        // of earlier questions.
                        initYearClick(i, j, green_process);
                        break;
                    case "TYRE_CHOICE":
                        // Three consecutive file positions hold width, ratio and diameter,
                        // starting at spinnerList's size before the widget adds its three entries.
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
                        // Picker bindings come later through showAloneTyre, the view callback that
                        // binds every tyre entry.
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
                            for(int ii =0;ii<=100;ii++){
                                listPercent.add(ii+"");
                            }
                            // The picker is titled with the item's description and starts at the
                            // shown number.
                            NumberPrecentPickerPopWindow popWindow = new NumberPrecentPickerPopWindow(AloneActivity.this,numText,listPercent,
                                    aloneNewBeans.get(finalI12).getToItemDesc());
                            popWindow.showPopupWindow(rl_view, 1);
                            popWindow.setiOnItemCameraClick(new AlonePercentNumberClick(this, popWindow, green_process, alonePercentBean, finalJ12, finalI12));
                        });

                        break;
                }
                // Thin grey divider after each check point.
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
            // Appended in item order, so position i in isSave and contentList matches item i.
            isSave.add(green_process_shape);
            contentList.add(contents);
            // Stored before addQuestionItem, which attaches the service markers to this entry.
            finishBeanHashMap.put(i, new AloneAlreadyFinishBean(titleView, finishView));
            addQuestionItem(i, linearLayout, finishI);
            al_container.addView(linearLayout);
            // The block's hide entry lands at position i because one entry is added per item in
            // order.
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
                // The comment section's hide entry is added after the last item's, so it sits at
                // position i11 + 1.
                final int i11 = i;
                final TextView tv_comment_title = view6.findViewById(R.id.tv_title);
                final ImageView iv_comment_up = view6.findViewById(R.id.iv_up);
                tv_comment_title.setOnClickListener(v -> {
                    // Same fold logic as the item titles, but on the comment title text.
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
                if (StringUtils.isEmpty(vinstring13)) {
                    view6.findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#F3465B"));
                    view6.setBackgroundColor(Color.parseColor("#FFF4F4"));
                } else {
                    view6.findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#00CB00"));
                    view6.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    // The cursor goes to the end of restored text.
                    et_input.setText(vinstring13);
                    et_input.setSelection(vinstring13.length());
                }
                linearLayout1.addView(view_edit);
                al_container.addView(linearLayout1);
                hideBeans.add(new AloneHideBean(false, linearLayout1));
                // Built from the restored text so providerContent and keepAlone see it even if the
                // user never edits.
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
                        // Every edit stores the text, recolours the section (red marker while
                        // empty), re-enables the keep button and refreshes submit state for the
                        // last item.
                        String editString = s.toString();
                        inputBean.setContent(editString);
                        String content = inputBean.getEditText().getText().toString();
                        if (StringUtils.isEmpty(content)) {
                            view6.findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#F3465B"));
                            view6.setBackgroundColor(Color.parseColor("#FFF4F4"));
                            // The cursor follows the end of the text, or the start when empty.
                            inputBean.getEditText().setSelection(0);
                        } else {
                            view6.findViewById(R.id.v_line).setBackgroundColor(Color.parseColor("#00CB00"));
                            view6.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            inputBean.getEditText().setSelection(content.length());
                        }
                        btn_keep.setEnabled(true);
                        btn_keep.setTextColor(Color.parseColor("#0077ff"));
                        btn_keep.setBackground(null);
                        showSubmitItem(aloneNewBeans,pos,true);
                    }
                });
                // Voice input: ask for the microphone, then show the recording panel
                tv_sound.setOnClickListener(v -> XXPermissions.with(AloneActivity.this)
                        .permission("android.permission.RECORD_AUDIO")
                        .request(new AloneSoundPermissionCallback(AloneActivity.this, tv_sound, ll_start, alone_sound)));
                // A 1 dp grey line closes the form.
                View bottomLayout = new View(this);
                bottomLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dipToPx(1, this)));
                bottomLayout.setBackgroundColor(Color.parseColor("#E6E6E6"));
                al_container.addView(bottomLayout);
            }
        }
        // Paints the markers of questions already saved before the per-item refresh.
        showAllNoSubmitItem();
        // The id-only copies are written as text to the "submitImage" file once the build is done.
        FileUtils.writeIntoSDcard(filePath, submitList.toString(), providerWorkBaseId() + "submitImage" + providerToSystem());
        // Refreshes each item once so complete items show their service area and the submit button
        // reflects saved state.
        for(int i = 0;i<aloneNewBeans.size();i++){
            showSubmitItem(aloneNewBeans,i,true);
        }
    }

    /**
     * Sets click handlers on the date pickers in yearList. Even positions pick a year and odd
     * positions pick a month; a picker's own index gives the question it answers within item p.
     */
    private void initYearClick(int p,int t,View v){
        // Years from the current year minus 30 to the current year, 31 entries; with current year
        // Y the list runs Y-30 to Y.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> downList = new ArrayList<>();
        int s = year - 30;
        for (int i=0;i<=30;i++){
            downList.add(s + i + "");
        }
        // Months "1" to "12".
        List<String> upList = new ArrayList<>();
        int a = 0;
        while (a < 12){
            a++;
            upList.add(a + "");
        }

        // Each pass binds all entries present so far, using this call's p and t.
        for (int i=0;i<yearList.size();i++){
            View view = yearList.get(i).getSpinnerView();
            final int s1 = i;
            // Even positions are year pickers, odd positions month pickers.
            if (i % 2 ==0){
                view.findViewById(R.id.tv_one).setOnClickListener(view1 -> {
                    v_bg.setVisibility(View.VISIBLE);
                    String s2 = ((TextView)view.findViewById(R.id.tv_one)).getText().toString();
                    NumberPrecentPickerPopWindow pickerPopWindow = new NumberPrecentPickerPopWindow(this,s2,
                            downList,"年份");
                    pickerPopWindow.showPopupWindow(rl_view,1);
                    // Type 0 closes without changes; type 1 applies the picker's current row.
                    pickerPopWindow.setiOnItemCameraClick(type -> {
                        switch (type){
                            case 0:
                                v_bg.setVisibility(View.GONE);
                                break;
                            case 1:
                                // The entry's index is the question position, so the year goes
                                // into that question of item p.
                                aloneNewBeans.get(p).getQuestionDetectionTempletQuestionList().get(yearList.get(s1).getIndex()).setYear(downList.get(pickerPopWindow.getCurrent()));
                                ((TextView)view.findViewById(R.id.tv_one)).setText(downList.get(pickerPopWindow.getCurrent()));
                                // The whole item list is saved as JSON to a file named work id +
                                // "Alone" + (t - 1).
                                FileUtils.writeToSdCard(gson.toJson(aloneNewBeans),filePath,providerWorkBaseId() +
                                        "Alone" + (t-1));
                                String key1 = providerWorkBaseId() + providerToSystem() + p + s1 + "";
                                // Writes an empty string to the file named work id + toSystem + p
                                // + s1.
                                FileUtils.writeToSdCard("",filePath,key1);
                                recordCar(p,t);
                                new AloneYearPickerClick(this, pickerPopWindow, view, s1, p, yearList.get(s1).getIndex()).iOpenAffirmListener(downList.get(pickerPopWindow.getCurrent()));

                                v_bg.setVisibility(View.GONE);
                                break;
                        }
                    });
                });
            }else {
                view.findViewById(R.id.tv_two).setOnClickListener(view12 -> {
                    v_bg.setVisibility(View.VISIBLE);
                    String s2 = ((TextView)view.findViewById(R.id.tv_two)).getText().toString();
                    NumberPrecentPickerPopWindow pickerPopWindow = new NumberPrecentPickerPopWindow(this,
                            s2,upList,getString(R.string.diameter));
                    pickerPopWindow.showPopupWindow(rl_view,1);
                    pickerPopWindow.setiOnItemCameraClick(type -> {
                        switch (type){
                            case 0:
                                v_bg.setVisibility(View.GONE);
                                break;
                            case 1:
                                // Same flow as the year branch, writing the month.
                                aloneNewBeans.get(p).getQuestionDetectionTempletQuestionList().get(yearList.get(s1).getIndex()).setMonth(upList.get(pickerPopWindow.getCurrent()));
                                FileUtils.writeToSdCard(gson.toJson(aloneNewBeans),
                                        filePath, providerWorkBaseId() + "Alone" +
                                                (t - 1));
                                ((TextView)view.findViewById(R.id.tv_two)).setText(upList.get(pickerPopWindow.getCurrent()));
                                String key1 = providerWorkBaseId() + providerToSystem() + p + s1 + "";
                                FileUtils.writeToSdCard("",filePath,key1);
                                recordCar(p,t);
                                new AloneMonthPickerClick(this, pickerPopWindow, view, s1, p, yearList.get(s1).getIndex()).iOpenAffirmListener(upList.get(pickerPopWindow.getCurrent()));

                                v_bg.setVisibility(View.GONE);
                                break;
                        }
                    });
                });
            }
        }
    }

    public void aloneBack(){
        // Reuses the back button so leaving goes through the keep prompt.
        iv_back.performClick();
    }

    /**
     * 语音听写输入
     */
    final void startSoundEdit(){
        // A new timestamped file per dictation, so each recording gets its own audio file.
        evaluaFile = Environment.getExternalStorageDirectory() + "/" +
                System.currentTimeMillis() + "evalua.wav";//文件路径
        // The init callback only logs its code.
        mIat = SpeechRecognizer.createRecognizer(AloneActivity.this, i -> Log.e
                ("SSSS","这应该是初始化："+i));
        mIat.setParameter("cloud_grammar",
                null);
        // 设置参数
        mIat.setParameter("subject",null);
        // Results come back as JSON, cloud engine, Mandarin; the two vad values are silence
        // timeouts in milliseconds, and the audio is also saved as wav to evaluaFile.
        mIat.setParameter("result_type","json");
        mIat.setParameter("engine_type",
                "cloud");
        mIat.setParameter("language","zh_cn");
        mIat.setParameter("accent",
                "mandarin");
        mIat.setParameter("vad_bos","10000");
        mIat.setParameter("vad_eos","10000");
        mIat.setParameter("asr_ptt","1");
        mIat.setParameter("audio_format","wav");
        // 设置音频保存路径
        mIat.setParameter("asr_audio_path", evaluaFile);
        mIat.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {

            }

            @Override
            public void onBeginOfSpeech() {
                // Marks an upload as pending; submitAlone requests a token only when this is 1.
                evaluaNum = 1;
                Log.e("SSSS","开始听写");

            }

            @Override
            public void onEndOfSpeech() {
                Log.e("SSSS","结束听写");
                // The end of speech swaps the panels back and stops the animation.
                inputBean.getLl_start().setVisibility(View.GONE);
                inputBean.getTv_start().setVisibility(View.VISIBLE);
                inputBean.getAs_view().stopAnim();

            }
            @Override
            public void onResult(RecognizerResult results, boolean b) {
                Log.e("SSSS","获取语音听写的内容："+results.getResultString());
                // Each ws entry contributes its first candidate word and the words are appended to
                // the existing comment. Example: entries with words "A" and "B" add "AB".
                SpeechBean votes = gson.fromJson(results.getResultString(),
                        SpeechBean.class);
                List<SpeechBean.WsBean> listComent = votes.getWs();
                String calue = "";
                for(SpeechBean.WsBean v:listComent){
                    calue = calue + v.getCw().get(0).getW();
                }
                inputBean.setContent(inputBean.getContent() + calue);
                // setText triggers afterTextChanged, which stores the same text again and
                // refreshes the form.
                inputBean.getEditText().setText(inputBean.getContent());
            }

            @Override
            public void onError(SpeechError speechError) {
                Log.e("SSSS","获取语音听写报错："+speechError.getErrorDescription());
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });
        // The stop button ends listening early; results still arrive through onResult.
        inputBean.getTv_end().setOnClickListener(view -> {
            inputBean.getTv_start().setVisibility(View.VISIBLE);
            inputBean.getLl_start().setVisibility(View.GONE);
            if (null == mIat) {
                ToastUtils.showMessage("语音初始化出错！");
                return;
            }
            mIat.stopListening();
            // Posted so the scroll runs after the panels change size.
            new Handler().post(() -> sl_content.fullScroll(ScrollView.FOCUS_DOWN));
        });
    }


    /**
     * Builds item p's service area under ll_view: the recommended services with remaining miles, a
     * container for added services and the add button. It then restores services that keepAlone
     * saved beyond the recommended count, and shows the full area only when t, the number of
     * answered questions, equals the question count.
     */
    private void addQuestionItem(int p, LinearLayout ll_view, int t) {
        List<View> shapeList = new ArrayList<>();
        // Same name keepAlone writes aloneServiceList's entry for item p to.
        String addBean = FileUtils.readFromSdCard(filePath,providerWorkBaseId() +
                "Alone" + providerToSystem() + "Service" + p );
        List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> sBean =
                gson.fromJson(addBean,new TypeToken<List<AloneNewBean.ItemQuestionListBean
                        .TouchCycleBaseServiceEntityListBean>>(){}.getType());

        //加载服务
        View ll_add = View.inflate(this,R.layout.alone_service_item,null);
        LinearLayout ll_add_1 = ll_add.findViewById(R.id.ll_add);
        View v_line = ll_add.findViewById(R.id.v_line);
        TextView restService = ll_add.findViewById(R.id.tv_service);
        // The header's marker is first; one marker per recommended service follows.
        shapeList.add(ll_add.findViewById(R.id.v_add_shape));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.rightMargin = ScreenUtils.dipToPx(33,this);
        ll_add.setLayoutParams(params3);
        ll_view.addView(ll_add);

        List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> aloneServiceBeans
                = aloneNewBeans.get(p).getTouchCycleBaseServiceEntityList();
        LinearLayout ll_service = new LinearLayout(this);
        ll_service.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        ll_service.setOrientation(LinearLayout.VERTICAL);

        List<AloneServiceListBean> aslb = new ArrayList<>();
        List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean>
                questionListBeans = aloneNewBeans.get(p).
                getQuestionDetectionTempletQuestionList();

        if (aloneServiceBeans != null && aloneServiceBeans.size() > 0){
            int serviceN = 0;
            for (int s=0;s<aloneServiceBeans.size();s++){
                List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean.ServiceBaseEntityListBean>
                        sBeanList = aloneServiceBeans.get(s).getServiceBaseEntityList();
                AloneServiceListBean sb = new AloneServiceListBean();
                List<AloneServiceListBean.ServiceItemBean> sibList = new ArrayList<>();
                // Running count of services over all recommended groups, stored in serviceNums.
                serviceN = serviceN + sBeanList.size();
                List<TextView> tvList = new ArrayList<>();
                for (int f=0;f<sBeanList.size();f++){
                    //初始化服务里程
                    snResetMap.put(providerWorkBaseId() + sBeanList.get(f).getSn(),
                            FileUtils.readFromSdCard(filePath,providerWorkBaseId() + sBeanList.get(f).getSn()));
                    // The per-item deduction key for this service; the shared remaining value uses
                    // the key without toSystem and p.
                    String key = providerWorkBaseId() + providerToSystem() + p + sBeanList.get(f).getSn();
                    snAddRestMap.put(key, FileUtils.readFromSdCard(filePath,key));
                    AloneServiceListBean.ServiceItemBean sib = new AloneServiceListBean.ServiceItemBean();
                    View vs = View.inflate(this,R.layout.alone_service_item,null);
                    LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    params4.rightMargin = ScreenUtils.dipToPx(33,this);
                    vs.setLayoutParams(params4);
                    TextView tv_service_index = vs.findViewById(R.id.tv_service_index);
                    LinearLayout ll_add_list = vs.findViewById(R.id.ll_add);
                    TextView tv_service = vs.findViewById(R.id.tv_service);
                    ImageView tv_delete = vs.findViewById(R.id.tv_delete);
                    TextView tv_km = vs.findViewById(R.id.tv_km);
                    View v_add_shape = vs.findViewById(R.id.v_add_shape);
                    tv_service.setTextColor(Color.parseColor("#0077ff"));
                    shapeList.add(v_add_shape);
                    // Recommended services cannot be deleted.
                    tv_delete.setVisibility(View.GONE);
                    sib.setIndex(f);
                    sib.setLl_add1(ll_add_list);
                    sib.setTv_service1(tv_service);
                    sib.setServiceSn(sBeanList.get(f).getSn());
                    sibList.add(sib);
                    ll_add_list.setBackground(ContextCompat.getDrawable(this,R.drawable.select_bg_blue));
                    tv_service_index.setText(getString(R.string.recommend_service) + (f + 1) + "：");
                    tv_service.setText(sBeanList.get(f).getName() + "（" + sBeanList.get(f).getSn() + "）");

                    ll_service.addView(vs);

                    sb.setServiceItemBeans(sibList);
                    // A group with a negative cycle id or no recommended miles gets no miles:
                    // maxKm 0, a null slot in tvList and "-" as text.
                    if (aloneServiceBeans.get(s).getCycleBaseId() < 0 ||
                            aloneServiceBeans.get(s).getRecommandSafeMilesKm() == null){
                        sb.setMaxKm(0);
                        tvList.add(null);
                        tv_km.setText("-");
                    }else {
                        tv_km.setTextColor(Color.parseColor("#0077ff"));
                        double restKm;
                        // The remaining value is read from the file of the group's first service
                        // for every service in the group; without one it starts at the recommended
                        // miles, which is also recorded for this service's sn.
                        String firstRestKm = FileUtils.readFromSdCard(filePath,providerWorkBaseId() + sBeanList.get(0).getSn());
                        if (!StringUtils.isEmpty(firstRestKm)) {
                            restKm = Double.parseDouble(firstRestKm);
                        }else {
                            restKm = aloneServiceBeans.get(s).getRecommandSafeMilesKm();
                            snResetMap.put(providerWorkBaseId() + sBeanList.get(f).getSn(),restKm + "");

                        }
                        // Negative remaining miles show as 0.
                        if (restKm < 0){
                            restKm = 0;
                        }
                        aloneServiceBeans.get(s).setRestSafeMilesKm(restKm);
                        double recommendBtf = aloneServiceBeans.get(s).getRecommandSafeMilesKm();
                        tvList.add(tv_km);
                        // maxKm is the recommended miles cut to an int; cuteSliderAlone divides by
                        // it.
                        sb.setMaxKm((int) recommendBtf);
                        tv_km.setText((int)restKm + getString(R.string.miles_text));

                        final int sIndex = s;
                        final int fIndex = f;
                        // Picker rows are the multiples of 100 below the recommended miles plus
                        // the exact value last. Example: recommended 1250 gives 0, 100, ... 1100,
                        // 1250.
                        tv_km.setOnClickListener(view -> {
                            v_bg.setVisibility(View.VISIBLE);
                            double recommendKm = aloneServiceBeans.get(sIndex).getRecommandSafeMilesKm();
                            String restKmS = tv_km.getText().toString();
                            // Drops the last two characters, the unit suffix added from
                            // miles_text.
                            restKmS = restKmS.substring(0,restKmS.length() - 2);
                            List<String> kmList = new ArrayList<>();
                            int kS = (int) (recommendKm / 100);
                            for (int k=0;k<=kS;k++){
                                if (k == kS) {
                                    kmList.add(((int)recommendKm) + "");
                                }else {
                                    kmList.add(k * 100 + "");
                                }

                            }
                            NumberPrecentPickerPopWindow window = new NumberPrecentPickerPopWindow(this,restKmS,kmList,getString(R.string.after_safe_miles));
                            window.showPopupWindow(view,1);
                            window.setiOnItemCameraClick(new AloneRecommendedMilesPickerClick(this, window, tv_km, sBeanList, fIndex, aloneServiceBeans, sIndex, p));
                        });
                    }
                }
                sb.setTv_km(tvList);
                aslb.add(sb);
            }

            // Records group and service counts; items with no recommendations get zeros.
            serviceNums.put(p,new ServiceNumBean(aloneServiceBeans.size(),serviceN));
        }else {
            serviceNums.put(p,new ServiceNumBean(0,0));
        }

        AloneAlreadyFinishBean finishBean = finishBeanHashMap.get(p);
        if (finishBean != null){
            // The service markers are green-painted together with the question markers.
            finishBean.setServiceShapeView(shapeList);
        }
        finishBeanHashMap.put(p,finishBean);

        // This list is what keepAlone saves, what addServiceItem appends to and what
        // providerTouchCycleList trims.
        aloneServiceList.put(p,aloneServiceBeans);

        //增加的服务
        ll_view.addView(ll_service);


        //加载滑动条
        LinearLayout ll_sliders = new LinearLayout(this);
        ll_sliders.setOrientation(LinearLayout.VERTICAL);
        // One entry per recommended group; addServiceItem appends entries for added services.
        sliderMap.put(p,aslb);

        ll_view.addView(ll_sliders);

        //加载新增服务按钮
        Button tv_add_service = new Button(this);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ScreenUtils.dipToPx(185,this),ScreenUtils.dipToPx(45,this));
        params1.leftMargin = ScreenUtils.dipToPx(31,this);
        params1.topMargin = ScreenUtils.dipToPx(30,this);
        tv_add_service.setLayoutParams(params1);
        tv_add_service.setBackground(ContextCompat.getDrawable(this,R.drawable.add_btn_bg));
        tv_add_service.setText("+ " + getString(R.string.add_service_notice));
        tv_add_service.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        tv_add_service.setTextColor(Color.parseColor("#0077ff"));
        // Hidden at first; showAddService decides when it appears.
        tv_add_service.setVisibility(View.GONE);
        ll_view.addView(tv_add_service);
        AloneServiceBean aloneServiceBean = new AloneServiceBean(ll_add,tv_add_service,ll_sliders,ll_service);
        serviceBeanHashMap.put(p,aloneServiceBean);

        if (sBean != null && sBean.size() > 0){
            AloneServiceListBean aloneServiceListBean = new AloneServiceListBean();


            if (aloneServiceBeans != null){
                // Saved services are restored from position size() onward, so the saved list must
                // begin with the recommended groups.
                for (int s=aloneServiceBeans.size();s<sBean.size();s++){
                    String sn = sBean.get(s).getServiceBaseEntityList().get(0).getSn();
                    // Their stored miles are reloaded before addServiceItem reads the maps.
                    snResetMap.put(providerWorkBaseId() + sn, FileUtils.readFromSdCard(filePath,providerWorkBaseId() + sn));
                    snAddRestMap.put(providerWorkBaseId() + providerToSystem() + p + sn,
                            FileUtils.readFromSdCard(filePath,providerWorkBaseId() + providerToSystem() + p + sn));
                    addServiceItem(sBean.get(s),p,s,new ArrayList<>());
                }
            }
        }else {
            ll_service.setVisibility(View.GONE);
        }
        // aloneBeans still holds this item's questions here, so all answered shows the full
        // service area and anything less shows the answer-first placeholder.
        if (t == aloneBeans.size()){
            showAddService(p,true);
        }else {
            showAddService(p,false);
        }
    }

    /**
     * 根据滑块进行类型来扣减x的百分比和x的公里数
     * @param i
     */
    final void cuteSliderAlone(int i) {//传入相关类型
        // Sums the deductions of item i: each rule whose question base id matches a question and
        // whose range or option matches its answer adds its value to cuteKm (DEDUCTION_CONSTANT)
        // or percent (DEDUCTION_PERCENT). It then turns the sum into miles off each service
        // group's maxKm and updates the shared maps and every row showing that service.
        List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean> questionDetectionTempletQuestionLists = aloneNewBeans.get(i).getQuestionDetectionTempletQuestionList();//传进来的type滑块
        double percent = 0;//现在提建议的X%
        double cuteKm = 0;//需要扣减的公里数,比如1.0
        for (int j = 0; j < contentList.get(i).size(); j++) {
            List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean.QuestionCarMilesDeductionBean> questionCarMilesDeductionEntityList = questionDetectionTempletQuestionLists.get(j).getQuestionCarMilesDeductionEntityList();
            //各种扣减情况滑块
            //每一个手滑按钮都需要进行判断的
            if (questionCarMilesDeductionEntityList != null && questionCarMilesDeductionEntityList.size() > 0) {
                for (int k = 0; k < questionCarMilesDeductionEntityList.size(); k++) {
                    // An unanswered question uses its default answer.
                    String content = contentList.get(i).get(j);
                    //答案为空时取题目中的答案
                    if (StringUtils.isEmpty(content)) {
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
                                // The range "a~b" is inclusive. Example: rule "3~5" with answer
                                // "4" matches, and "6" does not.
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
                    // Fraction of maxKm to deduct, clamped to 0..1. Example: maxKm 5000, cuteKm
                    // 500, percent 0.1 give 0.1 + 0.1 = 0.2, so subMiles is 1000. With maxKm 0 the
                    // division yields NaN or infinity and subMiles ends at 0.
                    double maxPercent = p / maxKm + percent;
                    if (maxPercent < 0) {
                        maxPercent = 0;
                    } else if (maxPercent > 1) {
                        maxPercent = 1;
                    }
                    int subMiles = (int) (maxPercent * maxKm);//其他剩余公里
                    int miles = 0;
                    String lastKm = "";
                    String value2 = "";
                    if (m < aloneServiceListBeans.size() && aloneServiceListBeans.get(m).getServiceItemBeans() != null && aloneServiceListBeans.get(m).getServiceItemBeans().size() > 0) {
                         // Shared remaining miles and this item's previous deduction for the
                         // group's first service.
                         lastKm = snResetMap.get(providerWorkBaseId() + aloneServiceListBeans.get(m).getServiceItemBeans().get(0).getServiceSn());
                         value2 = snAddRestMap.get(providerWorkBaseId() + providerToSystem() + i + aloneServiceListBeans.get(m).getServiceItemBeans().get(0).getServiceSn());

                    }
                    if (StringUtils.isEmpty(value2)) {
                        value2 = "0";
                    }
                    // Without a stored remaining value the group starts at maxKm.
                    if (StringUtils.isEmpty(lastKm)) {
                        lastKm = maxKm + "";
                    }
                    if (!StringUtils.isEmpty(lastKm) && !StringUtils.isEmpty(value2)) {
                        // The old deduction is added back before the new one is applied. Example:
                        // remaining 4000, previous 600, new 1000 give 4000 - 1000 + 600 = 3600.
                        miles = (int) (Double.parseDouble(lastKm) - subMiles + Double.parseDouble(value2));
                    }
                    // The unclamped remaining value and the new deduction are stored, so the next
                    // run undoes exactly this deduction.
                    snResetMap.put(providerWorkBaseId() + aloneServiceListBeans.get(m).getServiceItemBeans().get(0).getServiceSn(), miles + "");
                    snAddRestMap.put(providerWorkBaseId() + providerToSystem() + i + aloneServiceListBeans.get(m).getServiceItemBeans().get(0).getServiceSn(), subMiles + "");
                    aloneServiceListBeans.get(m).getServiceItemBeans();
                    // Only the text and the saved rest value use the clamped number.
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
                    // Every other item holding a group whose first service has this sn shows the
                    // same remaining miles.
                    for (Integer integer : sliderMap.keySet()) {
                        List<AloneServiceListBean> aloneBeans = sliderMap.get(integer);
                        if (aloneBeans != null) {
                            for (int j = 0; j < aloneBeans.size(); j++) {
                                List<TextView> tv_km = aloneBeans.get(j).getTv_km();
                                if (tv_km != null) {
                                    List<AloneServiceListBean.ServiceItemBean> serviceItemBeans = aloneBeans.get(j).getServiceItemBeans();
                                    if (serviceItemBeans.get(0).getServiceSn().equals(serviceSn)) {
                                        for (int n = 0; n < serviceItemBeans.size(); n++) {
                                            snResetMap.put(providerWorkBaseId() + serviceItemBeans.get(0).getServiceSn(), value1);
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
                    if (aloneServiceList.get(i) != null && m < aloneServiceList.get(i).size()) {
                        // The item's own service entry receives the clamped remaining miles.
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
        // Nothing happens for an item whose service area was never built.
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
        // num counts questions whose answer lies inside the normal range "a~b" or whose choice
        // text contains the normal value.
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
        // false gives the answer-first placeholder with no add button.
        if (visibility) {
            // All answers normal means no recommendation is needed; the header stops responding to
            // clicks.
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
                int finalLastNum = lastNum;
                // Header and add button open the service dialog; the recommended count numbers the
                // new service in the dialog title.
                lLlAdd.setOnClickListener(view -> iOnClickServiceItem(true, finalLastNum, pos));
                addBtn.setOnClickListener(view -> iOnClickServiceItem(true, finalLastNum, pos));
                // Services exist, either recommended or already added, so the list is shown.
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
                        // Added rows are numbered after the recommended ones.
                        tv_service_index.setText(getString(R.string.recommend_service)+(serviceNums.get(pos).getSmallIndex() + i + 1) + "：");

                        int finalI = i;
                        tv_delete.setOnClickListener(view -> {
                            if (sliderMap.get(pos) != null && serviceNums.get(pos) != null) {
                                aloneNewBeans.get(pos).getTouchCycleBaseServiceEntityList().size();
                                // The added row's slider entry sits after the recommended groups,
                                // at bigIndex plus its row position.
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
                                // The entry is removed before the sweep so the deleted row is not
                                // updated.
                                sliderMap.get(pos).remove(serviceNums.get(pos).getBigIndex() + finalI);
                                for (Integer integer : sliderMap.keySet()) {
                                    List<AloneServiceListBean> sliderListBean = sliderMap.get(integer);
                                    for (int j = 0; j < sliderListBean.size(); j++) {
                                        List<TextView> tvKmList = sliderListBean.get(j).getTv_km();
                                        if (tvKmList != null) {
                                            List<AloneServiceListBean.ServiceItemBean> serviceItemBeans = sliderListBean.get(j).getServiceItemBeans();
                                            // Other rows with the same sn show the restored value
                                            // only when sub is positive.
                                            if (sub > 0 && serviceItemBeans != null && sliderListBean.size() > 0) {
                                                if (serviceSn.equals(serviceItemBeans.get(0).getServiceSn())) {
                                                    for (TextView t : tvKmList) {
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
                                // The service entry is removed only when that position exists.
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
                    // No services at all: the header invites choosing one and the add button stays
                    // visible.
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
        // Positions without a row are ignored.
        if (recordMap.get(pos) == null) {
            return;
        }
        View addVoiceBinding = recordMap.get(pos).getRecordView();
        if (recordBeans != null && !StringUtils.isEmpty(recordBeans.getRecordPath())) {
            TextView tvTime = addVoiceBinding.findViewById(R.id.tv_time);
            int time = recordBeans.getTime();
            // Seconds are shown with two digits: 7 gives "00:07" and 42 gives "00:42".
            if (time >= 10) {
                tvTime.setText("00:" + time);
            } else {
                tvTime.setText("00:0" + time);
            }
            addVoiceBinding.setVisibility(View.VISIBLE);
            // Marks the item as having a recording and tells the grid.
            isRecordList.remove(pos);
            isRecordList.add(pos, true);
            if (cameraAllList.get(pos) != null && cameraAllList.get(pos).getCameraAdapter() != null) {
                cameraAllList.get(pos).getCameraAdapter().changeRecordClick(true);
            }
            // The async length check compares against this exact reference.
            recordMap.get(pos).setRecordBeans(recordBeans);
        } else {
            // A null bean or empty path hides the row; isRecordList and the grid flag are left as
            // they were, and the delete handlers reset them.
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
        // A temporary player reads the length; milliseconds become whole seconds, truncated, so
        // 4900 ms gives 4. An IOException or zero length returns 0.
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
        return 0;
    }

    /**
     * 停止播放录音
     *
     * @param lastIndex
     * @param iv_play
     */
    private void stopRecord(int lastIndex, ImageView iv_play) {
        // Acts only while the shared player is playing; otherwise isPlay stays as it was.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            iv_play.setImageResource(R.mipmap.iv_play);
            recordMap.get(lastIndex).setPlay(false);
        }
    }

    private void startRecord(int position, ImageView iv_play) {
        // Stops any current playback and resets the icon and flag of every other row before
        // loading this one.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        for (Integer ketInt : recordMap.keySet()) {
            if (ketInt != position) {
                ((ImageView) recordMap.get(ketInt).getRecordView().findViewById(R.id.iv_play)).setImageResource(R.mipmap.iv_play);
                if (recordMap.get(ketInt).isPlay()) {
                    recordMap.get(ketInt).setPlay(false);
                }
            }
        }
        try {
            // reset() lets the shared player load a new source after an earlier one; prepare()
            // loads synchronously.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(recordMap.get(position).getRecordBeans().getRecordPath());
            mediaPlayer.prepare();
            // On completion the row's flag and icon return to the idle state.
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

    private void jumpRecord() {
        // A timestamped name keeps each recording distinct; the request code matches the check in
        // onActivityResult.
        String fileName = "recode" + System.currentTimeMillis() + ".mp3";
        Intent in = new Intent(this, RecordActivity.class);
        in.putExtra("fileName", fileName);
        startActivityForResult(in, 0xa5);
    }


    /**
     * Classifies a slider value against the blue range first and the red range end, both "a~b"
     * inclusive using the first and last parts. Values above 100 count as 100 and an index missing
     * from list returns 0 without changes. With both ranges it returns 1 inside first, else 2
     * inside end, else 0; with first empty it returns 1; with only first it returns 1 or 0.
     * Example: first "0~3", end "7~9", value 8 gives 2. Every change also marks the bean selected.
     */
    final int showcolour(String first, String end, int index, double value, HashMap<Integer, AloneSliderBean> list) {
        if (value >= 100) {
            value = Double.parseDouble("100");
        }
        if (list.get(index) == null) {
            return 0;
        }
        //返回值：1--蓝色  2--红色   0--文字默认颜色
        int a = 1;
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
        // Same classification as showcolour for the small sliders, without the 100 cap or the
        // missing-index check: only end set gives 2 inside it, else 0; both empty gives 1; only
        // first gives 1 inside it, else 0; both set tests first, then end.
        int a = 0;
        if (StringUtils.isEmpty(first) || StringUtils.isEmpty(end)) { //只存在一个值
            if (!StringUtils.isEmpty(end) && StringUtils.isEmpty(first)) {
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
            } else if (StringUtils.isEmpty(first)) {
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
        // Splits the tyre options into width (twoString), diameter (oneString) and ratio
        // (fourString) lists, skipping empty values.
        List<String> fourString = new ArrayList<>();
        List<String> twoString = new ArrayList<>();
        List<String> oneString = new ArrayList<>();
        for (int i = 0; i < systemBeans.size(); i++) {
            String onesString = systemBeans.get(i).getTyreWidth();
            String towString = systemBeans.get(i).getDiameter();
            String fourStrings = systemBeans.get(i).getFlatRatio();
            if (!StringUtils.isEmpty(onesString)) {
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
        // Binds every spinner entry by its position modulo 3: 0 opens widths on tv_one, 1 ratios
        // on tv_two and 2 diameters on tv_three.
        for (int j = 0; j < spinnerList.size(); j++) {
            View spinnerView = spinnerList.get(j).getSpinnerView();
            final int finalJ = j;
            int Num = j % 3;
            if (Num == 0) {
                spinnerView.findViewById(R.id.tv_one).setOnClickListener(v -> {
                    v_bg.setVisibility(View.VISIBLE);
                    String s = ((TextView) spinnerView.findViewById(R.id.tv_one)).getText().toString();
                    NumberPrecentPickerPopWindow mPopUpView = new NumberPrecentPickerPopWindow(this,
                            s, twoString, "" + getString(R.string.tyre_width));
                    mPopUpView.showPopupWindow(rl_view, 1);
                    mPopUpView.setiOnItemCameraClick(new AloneTyreWidthPickerClick(this, mPopUpView, spinnerView, size, finalJ, spinnerList.get(finalJ).getIndex()));
                });
            } else if (Num == 1) {
                spinnerView.findViewById(R.id.tv_two).setOnClickListener(v -> {
                    v_bg.setVisibility(View.VISIBLE);
                    String s = ((TextView) spinnerView.findViewById(R.id.tv_two)).getText().toString();
                    NumberPrecentPickerPopWindow mPopUpView = new NumberPrecentPickerPopWindow(this,
                            s, fourString, getString(R.string.flat_than));
                    mPopUpView.showPopupWindow(rl_view, 1);
                    mPopUpView.setiOnItemCameraClick(new AloneTyreRatioPickerClick(this, mPopUpView, spinnerView, size, finalJ, spinnerList.get(finalJ).getIndex()));
                });
            } else if (Num == 2) {
                spinnerView.findViewById(R.id.tv_three).setOnClickListener(v -> {
                    v_bg.setVisibility(View.VISIBLE);
                    String s = ((TextView) spinnerView.findViewById(R.id.tv_three)).getText().toString();
                    NumberPrecentPickerPopWindow mPopUpView = new NumberPrecentPickerPopWindow(this,
                            s, oneString, getString(R.string.diameter));
                    mPopUpView.showPopupWindow(rl_view, 1);
                    mPopUpView.setiOnItemCameraClick(new AloneTyreDiameterPickerClick(this, mPopUpView, spinnerView, size, finalJ, spinnerList.get(finalJ).getIndex()));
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
                    String tvValue = ((TextView) list.get(j).getSlideView().findViewById(R.id.tv_num)).getText().toString();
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
                for (Integer j : list.keySet()) {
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
            int Num = i % 3;
            String str;
            if (Num == 0) {
                str = ((TextView) spinnerList.get(i).getSpinnerView().findViewById(R.id.tv_one)).getText().toString();
            } else if (Num == 1) {
                str = ((TextView) spinnerList.get(i).getSpinnerView().findViewById(R.id.tv_two)).getText().toString();
            } else {
                str = ((TextView) spinnerList.get(i).getSpinnerView().findViewById(R.id.tv_three)).getText().toString();
            }
            FileUtils.writeTxtToFile("" + str, filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_tyreother" + i);
        }
        //保存拍照数据
        HashMap<Integer, List<AloneImageAndRecordBean>> allCamera = new HashMap<>();
        for (Integer it : cameraAllList.keySet()) {
            List<AloneImageAndRecordBean> list = cameraAllList.get(it).getCameraList();
            allCamera.put(it, list);
        }
        FileUtils.writeServiceSDcard(filePath, allCamera.toString(), providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_image");
        //存录音list
        HashMap<Integer, RecordBean> listBeans = new HashMap<>();
        for (Integer startOther : recordMap.keySet()) {
            RecordBean recordBean = recordMap.get(startOther).getRecordBeans();
            if (recordBean != null) {
                listBeans.put(startOther, recordBean);
            } else {
                listBeans.put(startOther, new RecordBean("", 0, 0));
            }
        }
        FileUtils.writeIntoSDcard(filePath, listBeans.toString(), providerWorkBaseId() + "Alone" + providerToSystem() + "_record");
        // Each item's service list, restored by addQuestionItem.
        for (Integer idBack : aloneServiceList.keySet()) {
            List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> entityListBeans = aloneServiceList.get(idBack);
            FileUtils.writeServiceSDcard(filePath, entityListBeans.toString(), providerWorkBaseId() + "Alone" + providerToSystem() + "Service" + idBack);
        }
        if (inputBean != null) {
            FileUtils.writeTxtToFile("" + inputBean.getContent(), filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_edit");
        }

        // A non-empty marker that switchClickItem reads to tell a kept draft apart.
        FileUtils.writeTxtToFile("保存成功", filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "keep");
        //保存各条目的保存状态
        if (!StringUtils.isListEmpty(isSave)) {
            for (int i = 0; i < isSave.size(); i++) {
                for (int j = 0; j < isSave.get(i).size(); j++) {
                    FileUtils.writeTxtToFile("" + isSave.get(i).get(j), filePath, providerWorkBaseId() + "SAVE" + providerToSystem() + j + "other" + i);
                }
            }
        }

        // true leaves the toast and closing to the caller.
        if (!flag) {
            ToastUtils.showMessage(getString(R.string.keep_success));
            back();
        }
    }

    @Override
    public void submitAlone(List<AloneNewBean.ItemQuestionListBean> aloneNewBeans) {
        // Everything is saved first, because the answers below are read back from the files
        // keepAlone just wrote.
        this.aloneNewBeans = aloneNewBeans;
        keepAlone(true);
        // Tyre files are read in build order, so their position starts at 0.
        tyre_index = 0;
        for (int i = 0; i < aloneNewBeans.size(); i++) {
            // Reuses the field for each item's questions.
            aloneBeans = aloneNewBeans.get(i).getQuestionDetectionTempletQuestionList();//小项集合
            for (int j = 0; j < aloneBeans.size(); j++) {
                String year = "";
                String month = "";
                switch (aloneBeans.get(j).getType()) {//判断加载布局类型
                    case "YEAR_MONTH_CHOICE"://选择年和月
                        for (int k = 0; k < yearList.size(); k++) {
                            if (yearList.get(k).getIndex() == j) {
                                if (k % 2 == 0) {
                                    year = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_year" + k);
                                } else {
                                    month = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_month" + k);
                                }
                            }
                        }
                        Log.e("SSSS", "赋值年月：" + year + "::" + month);
                        // Options are cleared, then set to year-month with a zero-padded month
                        // when both are present: year Y with month 3 gives "Y-03". Values still
                        // equal to the literals compared below abort the submit with a toast.
                        aloneBeans.get(j).setOptions("");
                        if (!StringUtils.isEmpty(year) && !StringUtils.isEmpty(month)) {
                            if (!"年份".equals(year) && !"月份".equals(month)) {
                                if (Integer.parseInt(month) < 10) {
                                    aloneBeans.get(j).setOptions(year + "-0" + month);
                                } else {
                                    aloneBeans.get(j).setOptions(year + "-" + month);
                                }
                            } else {
                                ToastUtils.showMessage("未选择年份和月份!");
                                return;
                            }
                        }
                        break;
                    case "ONE_SLIDER":
                        // An empty saved value aborts the submit for a fresh form; otherwise the
                        // value becomes options. isBlue 0, 1 and 2 become normalOrNot "0", "1" and
                        // "2", and 3 becomes null.
                        String string1 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider1" + i + "other" + j);
                        if (string1 == null || "".equals(string1)) {
                            if (!isSubmit) {
                                ToastUtils.showMessage(getString(R.string.answer_all_after_submit));
                                return;
                            }
                        } else {
                            aloneBeans.get(j).setOptions(string1);
                        }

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
                        // This type aborts on an empty value whether or not the form was submitted
                        // before.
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
                        if (choice_List.get(i).get(j).getIsBlue() == 0) {
                            aloneBeans.get(j).setNormalOrNot("0");
                        } else if (choice_List.get(i).get(j).getIsBlue() == 1) {
                            aloneBeans.get(j).setNormalOrNot("1");
                        } else if (choice_List.get(i).get(j).getIsBlue() == 2) {
                            aloneBeans.get(j).setNormalOrNot("2");
                        } else if (choice_List.get(i).get(j).getIsBlue() == 3) {//未选择
                            if (!isSubmit) {
                                aloneBeans.get(j).setNormalOrNot(null);
                            }
                        }
                        break;
                    case "TYRE_CHOICE":
                        // Three consecutive files from the running position hold width, ratio and
                        // diameter; if any is empty, options stay unchanged.
                        String string10 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_tyreother" + (tyre_index));
                        String string11 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_tyreother" + (tyre_index + 1));
                        String string12 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "_slider_tyreother" + (tyre_index + 2));
                        tyre_index = tyre_index + 3;
                        if (string10 == null || string11 == null || string12 == null || "".equals(string10) || "".equals(string11) || "".equals(string12)) {
                        } else {
                            // A part still equal to its picker title aborts with a toast.
                            if (getString(R.string.tyre_width).equals(string10) || getString(R.string.flat_than).equals(string11) || getString(R.string.diameter).equals(string12)) {
                                ToastUtils.showMessage(getString(R.string.no_select_tyre));
                                return;
                            }
                            // Options become "width-ratio-diameter".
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
                        // Unknown types are sent with options "0" and no normal flag.
                        aloneBeans.get(j).setOptions("0");
                        aloneBeans.get(j).setNormalOrNot(null);
                        break;
                }
            }
        }
        // An upload is requested only when dictation began; the token arrives in getQiNiuToken.
        if (evaluaNum == 1) {
            if (mPresenter != null) {
                mPresenter.requestQiNiuToken(evaluaFile);
            }
        }
        // The poll sends the data once the upload count matches.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void showSuccessDialog() {
        // A non-empty submit marker that switchClickItem reads on the next open, then the screen
        // closes.
        FileUtils.writeTxtToFile("提交成功", filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "submit");
        back();
    }

    /**
     * Paints the marker of every saved question green and records in indexMap each item that still
     * has unsaved questions, with its count of saved ones.
     */
    public void showAllNoSubmitItem() {//未提交的小项

        List<Integer> aloneList = new ArrayList<>();//各固定大项中已完成的数量
        for (int i = 0; i < aloneNewBeans.size(); i++) {
            int num = 0;//大项中已经完成的数量
            List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean> questionList = aloneNewBeans.get(i).getQuestionDetectionTempletQuestionList();//底标小项
            List<Boolean> isSaveBase = isSave.get(i);
            for (int i1 = 0; i1 < questionList.size(); i1++) {
                if (isSaveBase.get(i1)) {//已经提交到服务器的小项,底标颜色变绿
                    num++;
                    finishBeanHashMap.get(i).getShapeView().get(i1).setBackground(ContextCompat.getDrawable(AloneActivity.this, R.drawable.process_green));
                    // Removing and inserting at the same position keeps the flag true.
                    isSaveBase.remove(i1);
                    isSaveBase.add(i1, true);
                }
            }
            aloneList.add(num);
        }
        List<Integer> list = new ArrayList<>();//有小项未提交的固定大项
        for (int i = 0; i < aloneList.size(); i++) {
            if (aloneList.get(i) != aloneNewBeans.get(i).getQuestionDetectionTempletQuestionList().size()) {
                indexMap.put(i, aloneList.get(i));
                list.add(i);
            }

        }

        for (Iterator<Integer> iterator = finishBeanHashMap.keySet().iterator(); iterator.hasNext(); ) {
            Integer integer = iterator.next();
            AloneAlreadyFinishBean dian = finishBeanHashMap.get(integer);
            hideBeans.get(integer).isShow();
        }

    }

    /**
     * 保存以及提交的时候刷新界面 第几个检查项
     */
    public void showSubmitItem(List<AloneNewBean.ItemQuestionListBean> aloneNewBeans, int index, boolean isChange) {
        // Both counters restart, so each call recounts from isSave alone.
        isAllSubmit = 0;
        int isAllItemSubmitResult = 0;
        // 检测项总数量
        int isCheckAll = 0;
        // index 代表第几个检查项展示第几个
        for (int k = 0; k < aloneNewBeans.size(); k++) {
            List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean> questionDetectionTempletQuestionList = aloneNewBeans.get(k).getQuestionDetectionTempletQuestionList();
            List<Boolean> booleans = isSave.get(k);
            for (int j = 0; j < questionDetectionTempletQuestionList.size(); j++) {
                isCheckAll++;
                if (booleans.get(j)) {
                    if (k == index) {
                        isAllItemSubmitResult++;
                    }
                    finishBeanHashMap.get(k).getShapeView().get(j).setBackground(ContextCompat.getDrawable(this, R.drawable.process_green));
                    booleans.remove(j);
                    booleans.add(j, true);
                }
            }
        }
        // 如果所有检查项都检查了，那么就显示全部检查项界面
        if (index != -1 && isAllItemSubmitResult == aloneNewBeans.get(index).getQuestionDetectionTempletQuestionList().size()) {
            allShowList.remove(index);
            allShowList.add(index, true);
            showAddService(index, true);
            AloneAlreadyFinishBean aloneAlreadyFinishBean = finishBeanHashMap.get(index);
            View titleView = aloneAlreadyFinishBean.getTitleView();
            titleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            View viewById = titleView.findViewById(R.id.v_line);
            viewById.setBackgroundColor(Color.parseColor("#00CB00"));
            // After a choice click, it waits 500 ms and looks at the items after index; if none
            // has the pink title background, showAllNoSubmitItem runs again.
            if (!isChange) {
                new Handler().postDelayed(() -> {
                    boolean isNeedShow = false;
                    // 判断是否需要显示全部检测项，如果还有一条边框显示红色就不显示全部边框
                    for (int k = 1; k < aloneNewBeans.size(); k++) {
                        if (index + k > aloneNewBeans.size() - 1) {
                            break;
                        }
                        AloneAlreadyFinishBean aloneAlreadyFinishBean1 = finishBeanHashMap.get(index + k);
                        View titleView1 = aloneAlreadyFinishBean1.getTitleView();
                        int color = ((ColorDrawable) titleView1.getBackground()).getColor();
                        if (color == Color.parseColor("#FFF4F4")) {
                            isNeedShow = true;
                            break;
                        }
                    }
                    if (!isNeedShow) {
                        showAllNoSubmitItem();
                    }
                }, 500);
            }
            // Question markers and non-null service markers of the completed item all turn green.
            List<View> shapeView = aloneAlreadyFinishBean.getShapeView();
            List<View> serviceShapeView = aloneAlreadyFinishBean.getServiceShapeView();
            for (int v = 0; v < shapeView.size(); v++) {
                shapeView.get(v).setBackground(ContextCompat.getDrawable(this, R.drawable.process_green));
            }
            for (int v = 0; v < serviceShapeView.size(); v++) {
                if (serviceShapeView.get(v) != null) {
                    serviceShapeView.get(v).setBackground(ContextCompat.getDrawable(this, R.drawable.process_green));
                }
            }
        }

        // Counts saved questions over all items.
        for (int k = 0; k < isSave.size(); k++) {
            for (int j = 0; j < isSave.get(k).size(); j++) {
                if (isSave.get(k).get(j)) {
                    isAllSubmit++;
                }
            }
        }
        // Any change enables the keep button.
        btn_keep.setEnabled(true);
        btn_keep.setTextColor(Color.parseColor("#0077ff"));
        btn_keep.setBackground(null);
        // Submit is enabled only when every question of every item is saved. Example: two items
        // with 3 and 4 questions and 6 saved keep it disabled.
        if (isAllSubmit == isCheckAll) {
            btn_submit.setEnabled(true);
            btn_submit.setBackground(ContextCompat.getDrawable(this, R.drawable.alone_btn_select));
            if (!isSubmit) {
                btn_submit.setText(getString(R.string.alone_first_submit));
            } else {
                btn_submit.setText(getString(R.string.alone_again_submit));
            }
        } else {
            btn_submit.setEnabled(false);
            btn_submit.setBackground(ContextCompat.getDrawable(this, R.drawable.alone_btn_normal));
        }
    }

    @Override
    public void showNotClickItem() {
        // Greys out and disables both buttons.
        btn_keep.setTextColor(ContextCompat.getColor(this, R.color.btn_text_color));
        btn_keep.setBackground(ContextCompat.getDrawable(this, R.drawable.alone_btn_normal));
        btn_submit.setBackground(ContextCompat.getDrawable(this, R.drawable.alone_btn_normal));
        btn_submit.setEnabled(false);
        btn_keep.setEnabled(false);
    }

    @Override
    public int providerBtnStatus() {
        Intent intent = getIntent();
        // Intent extra "point", 0 when absent.
        return intent.getIntExtra("point", 0);
    }

    @Override
    public void switchClickItem() {
        // Both buttons are disabled unless a draft was kept and not yet submitted: no markers, or
        // a submit marker, both disable.
        String readFromSdCard1 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "submit");
        String readFromSdCard2 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "keep");
        if (readFromSdCard1 == null || "".equals(readFromSdCard1)) {
            if (readFromSdCard2 == null || "".equals(readFromSdCard2)) {
                showNotClickItem();
            }
        } else {
            showNotClickItem();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and only the recording request code is handled.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0xa5) {
            // The returned recording is attached to the item whose record button was tapped.
            RecordBean recordBean = (RecordBean) data.getSerializableExtra("record_right");
            addRecordView(titleIndex, recordBean);
            for (Integer integer : recordMap.keySet()) {
                // Runs once for each row that has a recording; every run refreshes the same item.
                if (recordMap.get(integer).getRecordBeans() != null) {
                    showSubmitItem(aloneNewBeans, titleIndex, true);
                }
                // Rebinds delete and play on every row so each uses the current record map.
                View recordView = recordMap.get(integer).getRecordView();
                ImageView iv_play = recordView.findViewById(R.id.iv_play);
                ImageView iv_delete = recordView.findViewById(R.id.iv_delete);
                iv_delete.setOnClickListener(v -> {
                    stopRecord(integer, iv_play);
                    isRecordList.remove(integer.intValue());
                    isRecordList.add(integer, false);
                    // This uses the key of the row whose delete button was clicked.
                    cameraAllList.get(integer).getCameraAdapter().changeRecordClick(false);
                    addRecordView(integer, null);
                    showSubmitItem(aloneNewBeans, integer, true);
                });
                iv_play.setOnClickListener(v -> {
                    if (!recordMap.get(integer).isPlay()) {
                        startRecord(integer, iv_play);
                    } else {
                        stopRecord(integer, iv_play);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops photo events from reaching a closing screen; the poll is
        // removed before the handler reference is dropped.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        // The shared player is stopped and released when it is playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        hideLoading();
        if (handler != null) {
            handler = null;
        }
        if (mIat != null) {
            // A listening recognizer is stopped and cancelled so no result reaches the destroyed
            // screen.
            mIat.stopListening();
            mIat.cancel();
        }
        super.onDestroy();
    }

    /**
     * Opens the bottom dialog for adding services to item service. index is the label number shown
     * in the title (index + 1) and the slot passed to addServiceItem.
     */
    public void iOnClickServiceItem(boolean isChange, int index, int service) {
        BottomAloneDialog dialog = new BottomAloneDialog(this);
        dialog.show();
        int dipToPx = ScreenUtils.dipToPx(100, this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        // The dialog's height is the screen height minus 100 dp.
        screenHeight -= dipToPx;
        dialog.setDialogWindowAttr(screenHeight);
        TextView tv_name = (TextView) dialog.getView(R.id.tv_name);
        TextView tv_brand = (TextView) dialog.getView(R.id.tv_brand);
        TextView tv_back = (TextView) dialog.getView(R.id.tv_back);
        tv_add = (TextView) dialog.getView(R.id.tv_add);
        RecyclerView rlv_set = (RecyclerView) dialog.getView(R.id.rlv_set);
        rlv_data = (RecyclerView) dialog.getView(R.id.rlv_data);
        rlv_data.setLayoutManager(new LinearLayoutManager(AloneActivity.this) {

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        rlv_set.setLayoutManager(new GridLayoutManager(AloneActivity.this, 4));
        // Category grid with four columns; a category click asks the presenter for its services,
        // which arrive in showServiceCategory.
        AloneServiceSetAdapter aloneServiceSetAdapter = new AloneServiceSetAdapter(categoryList, AloneActivity.this);
        rlv_set.setAdapter(aloneServiceSetAdapter);
        tv_name.setText(aloneNewBeans.get(service).getToItemDesc() + " - " + getString(R.string.recommend_service) + (index + 1));
        tv_brand.setText(aloneNewBeans.get(service).getCarBrandName() + "-" + aloneNewBeans.get(service).getCarStyleName() + "-" + aloneNewBeans.get(service).getCarEngineModel() + "-" + aloneNewBeans.get(service).getCarGearBoxModel() + "-" + aloneNewBeans.get(service).getCarChassisModel() + getString(R.string.service_project_suffix));
        dialog.show();
        aloneServiceSetAdapter.setiOnClick(value -> {
            if (mPresenter != null) {
                mPresenter.getServiceByCategory(value);
            }
        });
        tv_back.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tv_add.setOnClickListener(v1 -> {
            // At least one service must be selected before adding.
            if (selectCategory == null || selectCategory.size() == 0) {
                ToastUtils.showMessage(getString(R.string.please_select_service));
            } else {
                dialog.dismiss();
                for (int i = 0; i < selectCategory.size(); i++) {
                    // Each selection gets a fresh list, so the duplicate check there compares only
                    // against the item's existing services.
                    addServiceItem(selectCategory.get(i), service, index, new ArrayList<>());
                }
                showSubmitItem(aloneNewBeans, service, true);
            }
        });
        // Loads the first category's services when the dialog opens.
        if (mPresenter != null) {
            mPresenter.getServiceByCategory(categoryList.get(0).getValue());
        }
    }

    /**
     * Adds a row for the first service of data to item index. It rejects a service whose sn the
     * item or the given list already has, computes the miles deduction from the item's answers,
     * stores the remaining miles in the shared maps and other rows with the same sn, and registers
     * the row in sliderMap and aloneServiceList with a delete handler that undoes this.
     */
    public void addServiceItem(AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean data, int index, int aloneIndex, List<AloneServiceListBean.ServiceItemBean> serviceItemBeanLists) {
        // Only the first service entry of data is used.
        String serviceBeanSn = data.getServiceBaseEntityList().get(0).getSn();
        {//追加过不可再追加
            List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> touchCycleBaseServiceEntityListBeans = aloneNewBeans.get(index).getTouchCycleBaseServiceEntityList();
            // Any service of the item with the same sn rejects the add with a toast.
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
        // The position is the entry count for this item, used as the model index and label number;
        // index < sliderMap.size() works as a presence test because keys are filled from 0 upward.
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

        LinearLayout ll_add = serviceBeanHashMap.get(index).getAddView();

        LinearLayout child = new LinearLayout(this);
        child.setOrientation(LinearLayout.VERTICAL);
        child.addView(view);

        // Miles are tracked only when recommended miles exist; otherwise the row shows "-".
        if (data.getRecommandSafeMilesKm() != null) {
            tv_km.setTextColor(Color.parseColor("#0077ff"));
            List<TextView> tvList = new ArrayList<>();
            tvList.add(tv_km);
            bean.setTv_km(tvList);

            double milesServiceDuc = 0;//更换服务项里程数
            double moneyDis = 0;//恒定扣减金额

            //扣减服务项计算
            List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean> quesLists = aloneNewBeans.get(index).getQuestionDetectionTempletQuestionList();
            // The rule matching mirrors cuteSliderAlone; here DEDUCTION_CONSTANT adds to moneyDis
            // and DEDUCTION_PERCENT to milesServiceDuc.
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

            // Deduction in miles. Example: recommended 5000, percent sum 0.1 and constant 200 give
            // 700.
            double totleMiles = data.getRecommandSafeMilesKm() * milesServiceDuc + moneyDis;
            String mileSync = snResetMap.get(providerWorkBaseId() + data1.getSn());
            String mileAdd = snAddRestMap.get(providerWorkBaseId() + providerToSystem() + index + data1.getSn());
            double totle;
            // The base is the shared remaining value, else the saved file, else the recommended
            // miles; the new deduction is subtracted and the item's previous deduction added back.
            // Example: base 5000, no previous deduction, 700 deducted give 4300.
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

            // The unclamped value is stored for later sync; the row shows it clamped and cut to an
            // int.
            snResetMap.put(providerWorkBaseId() + data1.getSn(), "" + totle);//需要进行同步
            //添加服务项记录当前总金额
            snAddRestMap.put(providerWorkBaseId() + providerToSystem() + index + data1.getSn(), totleMiles + "");
            noPrecentRestMiles.put(data1.getSn(), totle);
            if (totle < 0) totle = 0;
            String totalText = tv_service.getText().toString();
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

                // Picker rows are built as in addQuestionItem: multiples of 100 below the
                // recommended miles, then the exact value.
                double totle1 = data.getRecommandSafeMilesKm();
                String mile = tv_km.getText().toString().substring(0, tv_km.getText().length() - 2);
                List<String> dataTemp = new ArrayList<>();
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
                // The chosen value goes to AloneMilesPickerClick along with the sn, data, item
                // index and position.
                window.setiOnItemCameraClick(new AloneMilesPickerClick(this, window, tv_km, data1.getSn(), data, index, size));
            });
            // maxKm is the recommended miles cut to an int.
            bean.setMaxKm((int) data.getRecommandSafeMilesKm().doubleValue());
            data.setRestSafeMilesKm(totle);
        } else {
            bean.setTv_km(null);
            // No recommended miles: no mileage tracking and no picker.
            bean.setMaxKm(0);
            tv_km.setText("-");
            tv_km.setOnClickListener(null);
        }


        // The row is attached and registered before showAddService recounts the item's services.
        ll_add.addView(child);
        listTemp.add(bean);
        sliderMap.put(index, listTemp);
        if (aloneServiceList.get(index) != null) {
            aloneServiceList.get(index).add(data);
        }
        showAddService(index, true);

        // When both maps hold values, oldSyn is maxKm minus the deduction. If that differs from
        // the remaining value, the picker changed it and remaining plus deduction is restored;
        // otherwise the maps and files are dropped. Example: maxKm 5000, deduction 700, remaining
        // 4300 are equal, so dropped; remaining 3000 gives oldKm 3700.
        tv_delete.setOnClickListener(v -> {
            double oldKm = 0;
            String oldAdd = snResetMap.get(providerWorkBaseId() + serviceBeanSn);
            String addRestText = snAddRestMap.get(providerWorkBaseId() + providerToSystem() + index + serviceBeanSn);
            if (!StringUtils.isEmpty(addRestText) && !StringUtils.isEmpty(oldAdd)) {//有服务项变动
                //点击删除时检查之前是否拖动滑快，有则恢复，没有直接删除记录
                if (sliderMap.get(index) != null) {
                    double oldSyn = bean.getMaxKm() - Double.parseDouble(addRestText);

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
                // The entry removed is the bean added for this slot.
                sliderMap.get(index).remove(bean);
            }

            // Rows of any item with the same sn show the restored value only when it is positive.
            Iterator iterator1 = sliderMap.keySet().iterator();
            while (iterator1.hasNext()) {
                Integer key = (Integer) iterator1.next();
                List<AloneServiceListBean> valueList = sliderMap.get(key);
                if (valueList != null) {
                    for (int i = 0; i < valueList.size(); i++) {
                        List<TextView> valueBean = valueList.get(i).getTv_km();
                        if (valueBean != null) {
                            List<AloneServiceListBean.ServiceItemBean> temp = valueList.get(i).getServiceItemBeans();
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


            // The row is removed before showAddService recounts the container's children.
            ll_add.removeView(child);
            if (aloneServiceList.get(index) != null) {
                // The service list entry removed is the one added for this slot.
                aloneServiceList.get(index).remove(data);
            }

            showAddService(index, true);
            // Refreshes markers and the submit button after the removal.
            showSubmitItem(aloneNewBeans, index, true);
        });
    }

    /**
     * Rebuilds the dialog list from the presenter's services: each incoming group becomes one
     * entry whose service list holds only the group's last service, with the group's ids and miles
     * copied.
     */
    @Override
    public void showServiceCategory(List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> bean) {
        //全部服务项列表
        selectCategory = new ArrayList<>();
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
        // Fills the list of the dialog that is currently open.
        rlv_data.setAdapter(adapter);
        // The selection callback stores the selection and recolours the add button by whether
        // anything is selected.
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
        // For each item it counts answers inside the normal range or containing the normal value,
        // writing the default answer into options for unanswered sliders and choices.
        for (int i = 0; i < aloneNewBeans.size(); i++) {
            List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean> lists = aloneNewBeans.get(i).getQuestionDetectionTempletQuestionList();
            List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> bean = aloneNewBeans.get(i).getTouchCycleBaseServiceEntityList();
            List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> resultDataList = aloneServiceList.get(i);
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
                        // An unanswered question takes its default answer, which is also written
                        // to options before submit.
                        if (StringUtils.isEmpty(options)) {
                            options = lists.get(k).getAnswer();
                            lists.get(k).setOptions(options);
                        }
                        if (!StringUtils.isEmpty(normalValue) && normalValue.contains("~")) {
                            String[] normal = normalValue.split("~");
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
            // the question's own services are removed from the result. After a removal, k steps
            // back so the entry that shifts into the removed position is checked too.
            if (j == lists.size()) {//保养都正常，判断是否有进行保养项，有则默认去掉相同服务项
                if (bean != null && bean.size() > 0) {
                    for (int k = 0; k < resultDataList.size(); k++) {
                        for (int l = 0; l < bean.size(); l++) {
                            if (resultDataList.get(k).getQuestionToItemId() != null) {
                                if (aloneServiceList.get(i) != null && resultDataList.get(k).getQuestionToItemId().equals(bean.get(l).getQuestionToItemId())) {
                                    if (k < aloneServiceList.get(i).size()) {
                                        aloneServiceList.get(i).remove(k);
                                        k--;
                                        break;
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

    //七牛录音文件
    @Override
    public void getQiNiuToken(ImageToken imageToken) {
        // Uploads the dictated audio with the key and token from the presenter and custom x:
        // parameters. On success the returned id goes into inputBean and the done count rises; on
        // failure evaluaNum drops, so the submit poll stops waiting either way.
        String mimeType = "wav";
        Map<String, String> params = new HashMap<String, String>();
        params.put("x:boolPublic", "true");
        params.put("x:originName", "精检图片");
        params.put("x:originName", "imageName");
        params.put("x:action", "CAR_INFO");
        params.put("x:platform", "Android " + android.os.Build.BRAND + " " + android.os.Build.MODEL);
        //控制文件格式
        mimeType = "" + MediaType.parse(mimeType);
        File file = new File(evaluaFile);
        // The file's last-modified time is sent as a parameter.
        params.put("x:createTime", "" + FileUtils.getFileLastModifiedTime(file));
        NetWorkHttp.getImageClient().put(file, imageToken.getKey(), imageToken.getToken(), (key, info, res) -> {
            if (info.isOK()) {
                QiniuBean qiniuBean = gson.fromJson(res.toString(), QiniuBean.class);
                if (qiniuBean != null) {
                    // This id replaces evaluaId when the submit poll sends data.
                    int id = qiniuBean.getData().getId();
                    inputBean.setSoundId(id);
                    evaluaAlreadyNum++;
                    Log.e("SSSS", "上传成功：" + id);
                } else {
                    evaluaNum--;
                    Log.e("SSSS", "上传失败：");
                }
            } else {
                evaluaNum--;
                Log.i("qiniu", "Upload Fail");
            }
            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
        }, new UploadOptions(params, mimeType, false, null, () -> false));
    }

    @Override
    public void finish() {
        // Finishing without a transition animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    //拍照相关接口
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPictureOrVideo(CameraBean bean) {
        // Runs on the main thread; each photo event also stores a preference flag marking this
        // work as changed.
        if (bean == null) return;
        SharedPreferencesHelper.getInstance().saveData(providerWorkBaseId() + providerToSystem(), true);
        switch (bean.resultCode) {
            case 0xa0://多张图片返回
                // Multi-photo results carry a list of paths; each is added to the item the camera
                // was opened for, and the form refreshes after each photo.
                if (bean.cameraData == null) return;
                for (String cameraData : (List<String>) bean.cameraData) {
                    cameraAllList.get(titleIndex).getCameraList().add(new AloneImageAndRecordBean(cameraData, 0));
                    cameraAllList.get(titleIndex).getCameraAdapter().addData(new AloneImageAndRecordBean(cameraData, 0));
                    showSubmitItem(aloneNewBeans, titleIndex, true);
                }
                break;
            case 0xa1://单张图片返回
                if (bean.cameraData != null) {
                    String cameraData = (String) bean.cameraData;
                    // Single-photo results carry one path; an empty path is ignored.
                    if (cameraData == null || "".equals(cameraData)) return;
                    cameraAllList.get(titleIndex).getCameraList().add(new AloneImageAndRecordBean(cameraData, 0));
                    cameraAllList.get(titleIndex).getCameraAdapter().addData(new AloneImageAndRecordBean(cameraData, 0));
                    showSubmitItem(aloneNewBeans, titleIndex, true);
                }
                break;
        }
    }

}
