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

    List<AloneNewBean.ItemQuestionListBean> aloneNewBeans;

    private MediaPlayer mediaPlayer;

    private boolean isSubmit;

    private int quesSystemId;

    private String[] technicIds;

    private RecyclerView rlv_data;

    private TextView tv_add;

    private CameraNewAdapter cameraNewAdapter;

    private List<String> contents;

    private List<AloneNewBean.ItemQuestionListBean> submitList;


    HashMap<Integer, List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean>> aloneServiceList;

    private HashMap<Integer, List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean>> serviceAlreadyList;

    HashMap<Integer, AloneCarBean> cameraAllList;

    private List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> selectCategory;

    private List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> addTouchList;


    HashMap<Integer, HashMap<Integer, AloneSliderBean>> threeList;

    HashMap<Integer, HashMap<Integer, AloneSliderBean>> fourList;

    HashMap<Integer, HashMap<Integer, AloneSliderBean>> fiveList;

    HashMap<Integer, HashMap<Integer, AloneSliderBean>> sixList;

    HashMap<Integer, HashMap<Integer, AloneSliderBean>> oneList;


    HashMap<Integer, HashMap<Integer, AloneSliderBean>> twoList;

    HashMap<Integer, HashMap<Integer, AloneSliderBean>> one_List;

    HashMap<Integer, HashMap<Integer, AloneSliderBean>> two_List;

    HashMap<Integer, HashMap<Integer, AloneSliderBean>> percentList;


    List<AloneSpinnerView> spinnerList;

    List<AloneSpinnerView> yearList;

    private List<Boolean> isRecordList;

    private List<AloneHideBean> hideBeans;

    private HashMap<Integer, ServiceNumBean> serviceNums;

    private List<ServiceCategory> categoryList;

    HashMap<Integer, List<AloneServiceListBean>> sliderMap;

    private HashMap<Integer, HashMap<Integer, AloneChoiceBean>> choice_List;

    private Gson gson;

    List<Boolean> allShowList = new ArrayList<>();

    private int isAllSubmit = 0;

    private int tyre_index = 0;

    static int allRecordNum;
    static int alreadyRecordNum;

    List<List<Boolean>> isSave;

    List<View> tyreViews;

    NumberPickerPopWindow numberPickerPopWindow;

    List<View> yearViews;

    HashMap<String, String> snResetMap;

    private HashMap<String, String> snAddRestMap;


    private HashMap<Integer, AloneAlreadyFinishBean> finishBeanHashMap;

    int tyreNum;

    private int evaluaNum = 0;

    private int evaluaAlreadyNum = 0;

    List<List<String>> contentList = new ArrayList<>();

    private List<AloneImageAndRecordBean> imageList;

    private int titleIndex = 0;

    private SpeechRecognizer mIat;

    private HashMap<Integer, AloneServiceBean> serviceBeanHashMap;

    private List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean> aloneBeans;

    private HashMap<Integer, Integer> indexMap;

    private String imageContent;

    private String filePath;

    ImageNoticeDialog imageNoticeDialog;

    private String evaluaFile;

    static int alreadyNum;

    static int allNum;

    private int evaluaId = 0;

    private EditInputBean inputBean;

    Map<Integer, RecordAllBean> recordMap;

    // Submits once every pending evaluation has finished, otherwise checks again a second later
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The two counters are reset to 0 just before this runnable is first posted. With no
            // pending evaluations they are equal at once, and submission runs on the first pass.
            if (evaluaNum == evaluaAlreadyNum) {
                // A soundId of 0 means no recording is attached to the input, so the id from the
                // latest evaluation is sent instead.
                int soundId = inputBean.getSoundId() == 0 ? evaluaId : inputBean.getSoundId();
                if (mPresenter != null) {
                    mPresenter.submitAloneData(aloneNewBeans, technicIds, soundId);
                }
                if (imageNoticeDialog != null) {
                    imageNoticeDialog.dismiss();
                }
            } else {
                // The check repeats every second on the main-thread handler until the counters
                // match. Nothing else stops it, so if the counts never match, submission never
                // happens and the loading dialog stays up.
                handler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Created on the thread that builds the activity, so the runnable always runs on the UI thread
     * and may touch views and dialogs directly.
     */
    Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        // Registration happens here because the base class asks for the layout id during creation.
        // It runs once each time the activity is created and never runs again before the layout
        // inflates.
        EventBus.getDefault().register(this);
        return R.layout.alone_container_fragment;
    }

    @Override
    protected void initView() {
        // 沉浸式
        StatusBarUtil.darkMode(this);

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
        iv_light.setTag("off");

        // Base directory for files saved per work order. The slider image content read below comes
        // from this directory.
        filePath = Environment.getExternalStorageDirectory() + "/Alone/";

        isSubmit = getIntent().getBooleanExtra("isSubmit", false);

        // A form that was already submitted never shows the first-use tip and uses the "submit
        // again" label. A new form shows the tip until the user dismisses it once.
        if (isSubmit) {
            rl_pop.setVisibility(View.GONE);
            btn_submit.setText("" + getString(R.string.alone_again_submit));
        } else {
            // The stored flag is set to true only by the cancel icon on the tip, so dismissing the
            // tip hides it for all later new forms.
            if ((Boolean) SharedPreferencesHelper.getInstance().getData("isShowAlone", false)) {
                rl_pop.setVisibility(View.GONE);
            } else {
                rl_pop.setVisibility(View.VISIBLE);
            }
            btn_submit.setText("" + getString(R.string.alone_first_submit));
        }

        // Service categories are requested before the presenter starts. The result arrives through
        // getServiceCategory.
        if (mPresenter != null) {
            mPresenter.getServiceCategory();
        }

        tv_title.setText("" + getIntent().getStringExtra("title"));


        mediaPlayer = new MediaPlayer();

        // May be null if the caller passed no "technicIds" extra. The value is passed unchanged to
        // submitAloneData.
        technicIds = getIntent().getStringArrayExtra("technicIds");
        quesSystemId = getIntent().getIntExtra("systemTagId", 0);

        // The file name joins the work base id, the literal "Alone", the toSystem extra and
        // "_slider_image". For example, id 12 and toSystem "A" give "12AloneA_slider_image". If
        // the "toSystem" extra is missing, the name contains "null".
        imageContent = FileUtils.readFromSdCard(filePath, "" +
                providerWorkBaseId() +
                "Alone" +
                providerToSystem() +
                "_slider_image");

        if (mPresenter != null) {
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
                // Leaving always goes through this dialog. Confirming saves a local draft first
                // and then closes, while the other choice closes without saving.
                PointDialog pointDialog3 = new PointDialog(AloneActivity.this, "", "" + getString(R.string.is_keep_data), "" + getString(R.string.no_keep), "" + getString(R.string.keep));
                pointDialog3.show();
                pointDialog3.setiBtnClick(new PointDialog.IBtnClick() {
                    @Override
                    public void iBtnAffirmClick() {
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
                pointDialog2.setiBtnClick(new PointDialog.IBtnClick() {
                    @Override
                    public void iBtnAffirmClick() {
                        if (mPresenter != null) {
                            // The counters and contentList are cleared before the polling runnable
                            // is posted. This keeps counts left over from an earlier attempt from
                            // satisfying or blocking the completion check.
                            evaluaNum = 0;
                            evaluaAlreadyNum = 0;
                            rl_pop.setVisibility(View.GONE);
                            contentList.clear();
                            imageNoticeDialog = new ImageNoticeDialog(AloneActivity.this, "" + getString(R.string.loading), R.drawable.loading);
                            imageNoticeDialog.show();
                            // post rather than a direct call, so the loading dialog is shown
                            // before the first completion check runs.
                            handler.post(runnable);
                        }
                    }


                    @Override
                    public void iBtnCancelClick() {
                    }
                });
                break;
            case R.id.iv_cancel:
                SharedPreferencesHelper.getInstance().saveData("isShowAlone", true);
                rl_pop.setVisibility(View.GONE);
                break;
            case R.id.btn_keep:
                // Saving with false, unlike the back path, does not close the screen.
                keepAlone(false);
                break;

        }
    }

    @Override
    public int providerProcedureTempletId() {
        // Each provider reads the launching intent on every call. Missing int extras default to 0,
        // and missing string extras return null.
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
        // The empty-string prefix turns a null content into the text "null". Only a missing
        // inputBean yields an empty string.
        return inputBean != null ? "" + inputBean.getContent() : "";
    }

    @Override
    public void getServiceCategory(List<ServiceCategory> categoryList) {
        // The old list is cleared before the field is replaced with the caller's list. That list
        // object is kept and used from then on.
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
        // Passing 0 as the enter animation means only the exit animation plays for this screen.
        overridePendingTransition(0, R.anim.activity_exit);
    }

}
