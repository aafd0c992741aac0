/*
 * Runs a timed work-order screen. Header data from the presenter fills the title and staff views,
 * and showServiceTime then picks a phase (not started, running or overtime). That phase sets the
 * countdown ring, the colours and the status the complete button acts on. saveTechnicsTempletList
 * rebuilds per-step state from SharedPreferences flags and JSON files in the Sive folder, and
 * starts Qiniu uploads for chosen files that have no server id. It then posts a runnable that
 * polls until the upload counters meet and submits each marked step. Upload callbacks write ids
 * into allMap, whose slots must stay aligned with allList's positions.
 */
package com.belvivia.bba.mvp.view.intensivetain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.AloneImageAndRecordBean;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.carfriend.QiniuBean;
import com.belvivia.bba.bean.maintain.AdvanceTimeBean;
import com.belvivia.bba.bean.maintain.CancelWorkBean;
import com.belvivia.bba.bean.maintain.WorkBaseHeaderBean;
import com.belvivia.bba.bean.processsive.ProcessSiveTempLetBean;
import com.belvivia.bba.bean.processsive.ProcessSnBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mvp.contract.intentsive.IntentSiveContract;
import com.belvivia.bba.mvp.presenter.intentsivetain.IntentSivePrestener;
import com.belvivia.bba.mvp.view.customrecord.CustomRecordActivity;
import com.belvivia.bba.mvp.view.finish.WorkFinishActivity;
import com.belvivia.bba.mvp.view.intensivetain.adapter.SiveTainAdapter;
import com.belvivia.bba.mvp.view.intensivetain.adapter.UnFinishStepAdapter;
import com.belvivia.bba.mvp.view.maintain.adapter.TainCancelAdapter;
import com.belvivia.bba.mvp.view.processnew.container.ProcessShowNewActivity;
import com.belvivia.bba.utils.BaseDialogUtil;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.SoundPlayUtils;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.TimeUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.CancelNoticeDialog;
import com.belvivia.bba.widget.CancelPopUpWindow;
import com.belvivia.bba.widget.MarqueeText;
import com.belvivia.bba.widget.TainNewTimeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * @function 标准工时主页
 */

public class MainNewSiveTainActivity extends BaseActivity<IntentSivePrestener> implements IntentSiveContract.View, CancelPopUpWindow.IOpenCameraClick,
SiveTainAdapter.IOnItemClick , TainCancelAdapter.IOnClick{

    @BindView(R.id.img_one)
    ImageView img_one;
    @BindView(R.id.img_two)
    ImageView img_two ;
    @BindView(R.id.rlv_main_tain)
    RecyclerView rlv_main_tain;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.btn_complete)
    Button btn_complete;
    @BindView(R.id.tv_time)
    TextView tv_time;
    //标题
    @BindView(R.id.tv_title)
    MarqueeText tv_title;
    /**
     * Ring view driven by a 0–100 value; changeAngle and changeOneAngle receive the elapsed share
     * of the planned duration.
     */
    @BindView(R.id.tv_view)
    TainNewTimeView tv_view;
    //头像
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.v_bg)
    View v_bg;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.rl_info)
    RelativeLayout rl_info;

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;

    /**
     * Start and end are kept as "yyyy-MM-dd HH:mm:ss" strings and parsed again whenever the phase
     * or the countdown is worked out; type is passed on to the finish screen.
     */
    private String startTime,completeTime,carNum,type;
    private CancelPopUpWindow cancelPopUpWindow;
    /**
     * Service SNs from the header, passed to completeWork; they are left as before when the header
     * brings none.
     */
    private String[] snArr ;
    private SiveTainAdapter siveTainAdapter;
    /**
     * dialogUtil holds the cancel-reason dialog, dailogSubmit the unfinished-steps and confirm
     * dialog, dislogForbid the single-message notice dialog.
     */
    private BaseDialogUtil dialogUtil,dailogSubmit,dislogForbid;
    /**
     * Steps from the latest saveTechnicsTempletList; position i here is the same step as slot i of
     * allMap and as the values held in pathList.
     */
    private List<ProcessSiveTempLetBean> allList ;
    private List<ProcessSnBean.ProcedureTempletEntityListBean> mList ;
    private List<String> titleList ;
    private List<WorkBaseHeaderBean.StaffBaseEntityListBean> staffList ;
    private String allTitle;

    /**
     * Planned length in ms (end minus start), the divisor for every ring percentage.
     */
    private long allTime ;
    /**
     * Milliseconds counted by timer ticks; the ring is redrawn and the count reset once it reaches
     * 30000, so about every 30 ticks.
     */
    private int timeIndex;
    private CountDownTimer timer;
    private boolean isOverTime;//是否超时

    private GlideUtils glideUtils ;
    private int carOwnerUserId ;
    /**
     * One map per step, keyed by the question position within that step, holding the files picked
     * for it; steps not in the submit state keep an empty map here.
     */
    private List<HashMap<Integer,List<AloneImageAndRecordBean>>> allMap ;
    private String imgPath ;
    /**
     * allNum counts files that uploads must still account for (lowered on each failure),
     * alreadyNum counts files uploaded with an id returned, num counts non-empty question entries
     * of the step being read.
     */
    private int allNum ,num ,alreadyNum ;
    private HashSet<Integer> pathList = new HashSet<>();//需要上传图片的下表集合
    /** Files whose upload has started and not yet ended. */
    private final HashSet<String> uploading = new HashSet<>();
    /**
     * -1 matches no case so the button does nothing; 0 means a standard step is unanswered, 1
     * ready to finish, 2 may start early, 3 early start refused.
     */
    private int status ;//完成按钮的点击状态


    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        // Until header or step data arrive the complete button has no action.
        status = -1;
        initRecycle();
        glideUtils = new GlideUtils();
        dailogSubmit = new BaseDialogUtil(this, R.layout.publish_process_temp);
        dislogForbid = new BaseDialogUtil(this, R.layout.publish_forbid_temp);
        type = getIntent().getStringExtra("type");
        // Folder holding each step's JSON record and chosen-file list, named from the work id,
        // "Sive" and the step name.
        imgPath = Environment.getExternalStorageDirectory()+"/"+"Sive";
        // Status bar icons go dark only when the bar is fully collapsed, i.e. |offset| divided by
        // the total scroll range equals 1; partial scrolls pass false.
        app_bar.addOnOffsetChangedListener(((appBarLayout, verticalOffset) -> {
            StatusBarUtil.darkMode(MainNewSiveTainActivity.this, (float) Math.abs(verticalOffset) /MainNewSiveTainActivity.this.app_bar.getTotalScrollRange()==1);
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_new_sive_tain;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The early-start check is asked for again each time the screen comes to the front.
        if (mPresenter != null) {
            mPresenter.requestAdavance();
        }
    }

    @Override
    public void getWorkBaseHeaderInfo(WorkBaseHeaderBean bean) {
        //获取工单头部信息
        carNum = bean.getCarNum();
        startTime = bean.getStartTime();
        completeTime = bean.getCompleteTime();
        carOwnerUserId = bean.getCarOwnerUserId();
        List<String> serviceBaseSnList = bean.getServiceBaseSnList();
        // A null or empty SN list keeps the previous snArr, which is still null on the first load.
        if (serviceBaseSnList != null && serviceBaseSnList.size() > 0) {
            //获取施工SN
            snArr = new String[serviceBaseSnList.size()];
            snArr = serviceBaseSnList.toArray(snArr);
        }
        //获取施工项目数据集合名称
        titleList = bean.getServiceBaseNameList();
        allTitle = "";
        if (titleList != null && titleList.size() > 0) {
            for (int i = 0; i < titleList.size(); i++) {
                if (StringUtils.isEmpty(titleList.get(i))) {
                    titleList.remove(i);
                }
            }
            // Names are joined with "-", e.g. ["A","B","C"] gives "A-B-C", and the title below
            // reads "A-B-C（car number）".
            for (int j = 0; j < titleList.size(); j++) {
                if (j == 0) {
                    allTitle += titleList.get(j);
                }else {
                    allTitle += "-"+titleList.get(j);
                }
            }
        }

        tv_title.setText(allTitle+"（"+carNum+"）");

        //获取员工基本信息
        staffList = bean.getStaffBaseEntityList() ;
        // More than one staff member shows the first two avatars side by side with "name1/name2";
        // exactly one shows the single avatar; none means the user is not on the order, so the
        // default head and the name stored in preferences are shown.
        if (staffList != null && staffList.size() > 0) {
            //双人精检
            if (staffList.size() > 1) {
                iv_icon.setVisibility(View.GONE);
                img_one.setVisibility(View.VISIBLE);
                img_two.setVisibility(View.VISIBLE);
                // An empty portrait falls back to the default head instead of loading a URL.
                if (!StringUtils.isEmpty(staffList.get(0).getPortrait())) {
                    glideUtils.getInstance().LoadContextRectCircleBitmap(this , StringUtils.getImageUrl(staffList.get(0).getPortrait()),
                            img_one, Color.parseColor("#FFFFFF"), 2, R.mipmap.iv_normal_header);
                }else { //头像为空时显示默认头像
                    img_one.setImageResource(R.mipmap.iv_head_default);
                }

                if (!StringUtils.isEmpty(staffList.get(1).getPortrait())) {
                    glideUtils.getInstance().LoadContextRectCircleBitmap(this , StringUtils.getImageUrl(staffList.get(1).getPortrait()),
                            img_two, Color.parseColor("#FFFFFF"), 2, R.mipmap.iv_normal_header);
                }else { //头像为空时显示默认头像
                    img_two.setImageResource(R.mipmap.iv_head_default);
                }

                tv_name.setText(staffList.get(0).getName()+"/"+staffList.get(1).getName());
            }else { //独立施工
                iv_icon.setVisibility(View.VISIBLE);
                img_one.setVisibility(View.GONE);
                img_two.setVisibility(View.GONE);
                tv_name.setText(staffList.get(0).getName());
                glideUtils.getInstance().LoadContextRectCircleBitmap(this , StringUtils.getImageUrl(staffList.get(0).getPortrait()),
                        iv_icon, Color.parseColor("#FFFFFF"), 2, R.mipmap.iv_normal_header);
            }
        }else { //当前施工人不在工单当中
            iv_icon.setVisibility(View.VISIBLE);
            iv_icon.setImageResource(R.mipmap.iv_head_default);
            String userName = (String) SharedPreferencesHelper.getInstance().getData("name","");
            tv_name.setText(userName);
        }
        // Must run after startTime and completeTime are set above, since it parses them.
        showServiceTime();
    }

    /**
     * 显示施工时间
     */
    private void showServiceTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Now is formatted and parsed back with the same pattern, so it is cut to whole seconds
        // like the two server times.
        String nowDate = format.format(new Date(System.currentTimeMillis()));

        try {
            long startLongTime = TimeUtils.stringToLong(startTime, "yyyy-MM-dd HH:mm:ss");//开始时间
            long stopLongTime = TimeUtils.stringToLong(completeTime, "yyyy-MM-dd HH:mm:ss");//结束时间
            long nowLongTime = TimeUtils.stringToLong(nowDate, "yyyy-MM-dd HH:mm:ss");//当前时间

            allTime = stopLongTime - startLongTime;
            //计算当前时间到结束时间剩余的时间
            long beforCompleteTime = stopLongTime - nowLongTime ;

            // Before the start the full planned length is shown as a fixed time and status becomes
            // 2; inside the window the ring and live countdown start; past the end the ring is
            // full and the header red.
            if ((nowLongTime - startLongTime) < 0) {//还没有到开始时间
                isOverTime = false;
                countComeTime(allTime);
                changeToobarColor(0);
                status = 2;
            }else if (beforCompleteTime > 0) {//没有超时

                // Remaining share in percent, e.g. start 10:00, end 11:00, now 10:45:
                // 900000*100/3600000 = 25, so the ring shows 75.
                int completeFen = (int) (beforCompleteTime * 100 / allTime);
                tv_view.changeAngle(100 - completeFen);

                countTime(nowDate, completeTime);
                changeToobarColor(1);
                isOverTime = false;
            }else {//超时
                isOverTime = true;
                tv_view.changeAngle(100);
                tv_time.setText("已超时");
                tv_time.setText("00:00:00");
                changeToobarColor(2);
                tv_view.changeAngleColor("#70FFFFFF");
            }
        } catch (ParseException e) {
            // A parse failure is only printed; phase, status and timer stay as they were.
            e.printStackTrace();
        }
    }

    /**
     * 还没有到开始时间
     *
     * @param mss
     */
    private void countComeTime(long mss) {
        if (isFinishing()) {
            return;
        }

        // Splits ms into hours, minutes and seconds, each padded to two digits, e.g. 5400000 gives
        // "01:30:00"; hours of 100 or more print in full.
        long hours = mss / (1000 * 60 * 60);
        long minutes = (mss - hours * (1000 * 60 * 60)) / (1000 * 60);
        long second = (mss - hours * (1000 * 60 * 60) - minutes * 1000 * 60) / 1000;

        tv_time.setText((hours >= 10 ? hours : "0" + hours) + ":" + (minutes >= 10 ? minutes : "0" + minutes) + ":" + (second>=10?second:"0"+second));
    }
    /**
     * 计算时间差
     *
     * @param nowTime     当前时间
     * @param delayedTime 结束时间
     */
    private void countTime(String nowTime, String delayedTime) throws ParseException {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //计算当前时间到结束时间剩余的时间
        long nowLong = TimeUtils.stringToLong(nowTime, "yyyy-MM-dd HH:mm:ss");//当前时间
        long stopLong = TimeUtils.stringToLong(delayedTime, "yyyy-MM-dd HH:mm:ss");//结束时间
        // Time left in ms; a negative value shows the overtime text with no timer, otherwise a
        // countdown of exactly that length starts, e.g. 09:00 to 10:00 gives 3600000.
        long foreLong = stopLong - nowLong;

        if (foreLong < 0) {
            tv_time.setText("已超时");
        } else {
            countDownTime(foreLong);
        }
    }


    /**
     * 倒计时
     *
     * @param ms
     */
    private void countDownTime(long ms) {

        // Cancelling the old timer keeps a single countdown writing to the views.
        if (timer != null) {
            timer.cancel();
        }

        // Ticks once a second until ms runs out, then calls onFinish.
        timer = new CountDownTimer(ms, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeIndex = timeIndex + 1000 ;
                long hours = millisUntilFinished / (1000 * 60 * 60);
                long minutes = (millisUntilFinished - hours * (1000 * 60 * 60)) / (1000 * 60);
                long second = (millisUntilFinished - hours * (1000 * 60 * 60) - minutes * 1000 * 60) / 1000;

                if (tv_time != null) {
                    tv_time.setText((hours >= 10 ? hours : "0" + hours) + ":" + (minutes >= 10 ? minutes : "0" + minutes) + ":" + (second>=10?second:"0"+second));
                }

                // Sound 7 plays in the tick whose remaining time lies in 300000–300999 ms (shown
                // 00:05:00), sound 6 in 60000–60999 ms (00:01:00).
                if (minutes == 5 && hours == 0 && second == 0) {
                    SoundPlayUtils.play(7);
                } else if (minutes == 1 && hours == 0 && second == 0) {
                    SoundPlayUtils.play(6);
                }
                // Every 30000 counted ms the ring moves to the elapsed share, e.g. 1800000 left of
                // 3600000 gives 100 - 50 = 50.
                if (timeIndex >= 30000) {
                    int completeFen = (int) (millisUntilFinished * 100 / allTime);
                    if (tv_view != null) {
                        tv_view.changeOneAngle(100 - completeFen);
                    }
                    timeIndex = 0;
                }
            }

            @Override
            public void onFinish() {
                // onFinish can fire while the screen is closing; the guard skips the view changes
                // then.
                if (isFinishing()) {
                    return;
                }
                // Switches the header to overtime red and pins the shown time at zero.
                tv_start_time.setVisibility(View.VISIBLE);
                tv_start_time.setText("已超时");
                tv_time.setText("00:00:00");
                v_bg.setBackgroundColor(Color.parseColor("#F64458"));
                toobar.setBackgroundColor(Color.parseColor("#F64458"));
                rl_info.setBackgroundColor(Color.parseColor("#F64458"));
            }
        };
        timer.start();

    }

    @Override
    protected IntentSivePrestener createPresenter() {
        return new IntentSivePrestener();
    }

    /**
     * 初始化列表
     */
    private void initRecycle() {
        rlv_main_tain.setLayoutManager(new LinearLayoutManager(this));
        siveTainAdapter = new SiveTainAdapter(this);
        rlv_main_tain.setAdapter(siveTainAdapter);
        // Taps on a step come back to iOnItemClickListener.
        siveTainAdapter.setIOnClickItem(this);
    }

    @OnClick({R.id.iv_back , R.id.iv_cancel , R.id.btn_complete})
    public void onMainNewViewClick (View view) {
        switch (view.getId()) {
            case R.id.iv_back ://返回
                finish();
                break;
            case R.id.iv_cancel ://取消工单
                // The popup is built once and reused; its click listener is set again on each
                // show.
                if (cancelPopUpWindow == null) {
                    cancelPopUpWindow = new CancelPopUpWindow(this);
                }
                cancelPopUpWindow.showPopupWindow(iv_cancel);
                cancelPopUpWindow.setiOnItemCameraClick(this);
                break;

            case R.id.btn_complete ://完成施工按钮
                // These lists collect step names for the dialogs and are rebuilt on every click.
                List<String> nameList = new ArrayList<>();
                nameList.clear();
                List<String> carNames = new ArrayList<>();
                carNames.clear();
                List<String> standar = new ArrayList<>();
                standar.clear();

                Log.e("SSSS","点击按钮的装填："+status);
                //判断是否提交过
                switch (status) {
                    // Lists every standard step not yet answered in the unfinished dialog; if
                    // there is none, a notice is shown instead.
                    case 0: //未提交
                        if (!StringUtils.isListEmpty(allList)) {
                            for (int i = 0 ; i < allList.size() ; i++) {
                                if (allList.get(i).isStandardOrNot() && !allList.get(i).isAnswered()) {
                                    standar.add(allList.get(i).getName());
                                }
                            }
                        }

                        if (standar.size() > 0) {//标准工序未提交
                            dailogSubmit.show();
                            dailogSubmit.getView(R.id.ll_tip).setVisibility(View.VISIBLE);
                            dailogSubmit.getView(R.id.rl_tip).setVisibility(View.GONE);

                            RecyclerView list = (RecyclerView) dailogSubmit.getView(R.id.rlv_list);
                            list.setLayoutManager(new LinearLayoutManager(this));
                            UnFinishStepAdapter adapter = new UnFinishStepAdapter(this, standar);
                            list.setAdapter(adapter);
                            dailogSubmit.getView(R.id.tv_know).setOnClickListener((view1)-> {
                                dailogSubmit.dismiss();
                            });
                        }else {
                            showDialogNotice("施工报告，请在完成后再发布！");
                        }
                        break;
                    // Custom steps left unanswered need confirmation through the publish button
                    // before completeWork runs; with none, completeWork is called at once with the
                    // header's SNs. Loading is shown first and hidden in navigateCompleteWork.
                    case 1: //已提交
                        if (!StringUtils.isListEmpty(allList)) {
                            for (int i = 0 ; i < allList.size() ; i++) {
                                if (!allList.get(i).isStandardOrNot() && !allList.get(i).isAnswered()) {
                                    nameList.add(allList.get(i).getName());
                                }
                            }
                        }

                        if (nameList.size() > 0) { //自定义工序未提交
                            dailogSubmit.show();
                            dailogSubmit.getView(R.id.ll_tip).setVisibility(View.GONE);
                            dailogSubmit.getView(R.id.rl_tip).setVisibility(View.VISIBLE);
                            dailogSubmit.setText(R.id.tv_context, "确认不对【" + StringUtils.getCarStyleList(nameList) + "】的施工过程做记录");
                            dailogSubmit.getView(R.id.tv_publish).setOnClickListener((view1) -> {
                                showLoading("");
                                if (mPresenter != null) {
                                    mPresenter.completeWork(snArr);
                                }
                            });
                            dailogSubmit.getView(R.id.tv_cancel).setOnClickListener((view1) -> {
                                dailogSubmit.dismiss();
                            });
                        }else {//直接完成
                            showLoading("");
                            if (mPresenter != null) {
                                mPresenter.completeWork(snArr);
                            }
                        }
                        break;
                    // Asks the presenter to start this work id now; the result arrives through
                    // updateAfterWork or switchWorkDef.
                    case 2: //提前开始
                        if (mPresenter != null) {
                            mPresenter.updateAdavancService(providerWorkBaseId());
                        }
                        break;
                    // Status 3 only repeats the refusal notice.
                    case 3: //无法提前开始
                        showAdvanceNoWork();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void iOnClick() {
        //取消工单
        if (mPresenter != null) {
            mPresenter.getCancelWork();
        }

    }

    @Override
    public void iOnItemClickListener(ProcessSiveTempLetBean bean) {
        Intent intent ;
        // Standard steps open the process screen, custom steps the custom-record screen; both get
        // the step bean and the work id.
        if (bean.isStandardOrNot()) {
            intent = new Intent(this, ProcessShowNewActivity.class);
        }else {
            intent = new Intent(this, CustomRecordActivity.class);
        }
        intent.putExtra("workBean",bean);
        intent.putExtra("workBaseId", providerWorkBaseId());
        startActivity(intent);
        if (Build.VERSION.SDK_INT >= 5) {
            //在startActivity(intent)后添加
            overridePendingTransition(R.anim.activity_enter, 0);
        }
    }

    @Override
    public int providerWorkBaseId() {
        // Work order id from the "id" extra, 0 if absent; it prefixes the step file names and the
        // per-step change-flag keys.
        return getIntent().getIntExtra("id" , 0);
    }

    @Override
    public void saveTechnicsTempletList(List<ProcessSiveTempLetBean> list) {
        allList = list;
        // Counters and pathList restart on each reload so counts from an earlier list do not carry
        // over into the runnable.
        allNum = 0 ;
        alreadyNum = 0;
        allMap = new ArrayList<>();
        List<Integer> picAll = new ArrayList<>();
        List<Boolean> asList = new ArrayList<>();
        pathList.clear();
        int standardAll = 0 ;
        for (int i = 0 ; i < list.size() ; i++) {
            // A placeholder map per step keeps allMap's index equal to the step's position even
            // when nothing is loaded for it.
            allMap.add(new HashMap<Integer, List<AloneImageAndRecordBean>>());
            //计算标准工序是不是都提交了
            if (list.get(i).isStandardOrNot()) {
                if (list.get(i).isAnswered()) {
                    asList.add(list.get(i).isAnswered());
                }
                standardAll++;
            }

            //当前是否提交
            boolean isSubmit = (boolean) SharedPreferencesHelper.getInstance().getData(list.get(i).getName()+"isSubmit", false);

            //根据工序获取上传图片过程的本地选中图片
            String allPath = FileUtils.readFromSdCard(imgPath,providerWorkBaseId()+"Sive"+list.get(i).getName()+"_image");
            HashMap<Integer, List<AloneImageAndRecordBean>> map = new HashMap<>();
            if (!StringUtils.isEmpty(allPath)) {
                map = new Gson().fromJson(allPath,
                        new TypeToken<HashMap<Integer, List<AloneImageAndRecordBean>>>() {
                        }.getType());
            }
            num = 0 ;
            Log.e("SSSS","是否进入提交状态："+list.get(i).isAnswered()+"::"+isSubmit+"::"+(i));
            // The block runs whenever the step's isSubmit flag is set; that flag is cleared in
            // submitStepSuccess.
            if ((list.get(i).isAnswered() && isSubmit) || isSubmit){
                // Change flag keyed by work id plus step name; when set, it marks the step for
                // resubmission even if no file needs uploading.
                boolean hasChange = (boolean) SharedPreferencesHelper.getInstance().getData(providerWorkBaseId() +list.get(i).getName(),false);
                if (hasChange) {
                    pathList.add(i);
                }
                Log.e("SSSS","是否图片无修改 题目有修改："+hasChange+"::"+(i));
                // Replaces the placeholder at i so the loaded map sits at the step's own index for
                // the upload callbacks and the runnable.
                allMap.remove(i);
                allMap.add(i,map);
                for (Integer index : map.keySet()) {
                    List<AloneImageAndRecordBean> listNew = map.get(index);
                    if (!StringUtils.isListEmpty(listNew)) {
                        num++;
                        //循环遍历是否有上传过的图片
                        for (int k = 0; k < listNew.size(); k++) {
                            String path = listNew.get(k).getPath();
                            // An id of 0 means the file has no server record yet. It counts toward
                            // allNum, marks the step, and asks for an upload token with the path,
                            // question key, step index and name, the same values upImageQiNiu
                            // receives.
                            if (listNew.get(k).getId() == 0) {
                                allNum++;
                                pathList.add(i);
                                if (mPresenter != null) {
                                    // Preview only: paths containing bba.vip are turned into full
                                    // image URLs, others load as local paths.
                                    Glide.with(this).load(path.contains("bba.vip")?StringUtils.getImageUrl(path):path).into(iv_photo);
                                    mPresenter.requestQiNiuToken(path, index , i, list.get(i).getName());
                                }
                            }
                        }
                    }
                }
            }
            // Steps not in the submit state only count their non-empty question entries for the
            // badge; their files are not uploaded.
            if (!isSubmit) {
                num = 0 ;
                for (Integer index : map.keySet()) {
                    if (!StringUtils.isListEmpty(map.get(index))) {
                        num++ ;
                    }
                }
            }
            // picAll holds one count per step, in list order, for the adapter.
            picAll.add(num);
        }

        if (asList.size() == standardAll) {
            btn_complete.setEnabled(true);
            btn_complete.setText("结束施工并发布报告");
            btn_complete.setTextColor(Color.parseColor("#0077ff"));
            btn_complete.setBackgroundResource(R.drawable.main_tain_submit_bg);
            status = 1;
        }else {
            status = 0 ;
        }


        if (siveTainAdapter != null) {
            siveTainAdapter.ChangeAloneTitle(list,picAll);
        }
        // With uploads pending the progress overlay shows, red when overtime and blue otherwise;
        // with only changed steps the runnable still runs without the overlay, so their records
        // get sent.
        if (allNum > 0 || pathList.size() > 0) {
            if (allNum > 0) {
                ll_photo.setVisibility(View.VISIBLE);
                if (isOverTime) {
                    v_bg.setBackgroundColor(Color.parseColor("#F64458"));
                }else {
                    v_bg.setBackgroundColor(Color.parseColor("#0077ff"));
                }
                v_bg.setVisibility(View.VISIBLE);
            }
            mHandler.post(runnable);
        }else {
            v_bg.setVisibility(View.GONE);
            ll_photo.setVisibility(View.GONE);
        }
    }

    /**
     * Created on the main thread during field setup, so the runnable runs on the main looper
     * alongside the views it touches.
     */
    private Handler mHandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Polls every 200 ms, refreshing "(uploaded/total)", until the upload counters meet.
            tv_photo.setText("多个照片和视频正在上传，请稍等\n("+alreadyNum+"/"+allNum+")...");
            if (alreadyNum > allNum) {
                v_bg.setVisibility(View.GONE);
                ll_photo.setVisibility(View.GONE);
            }
            // The counters meet once every upload has either succeeded (alreadyNum up) or failed
            // (allNum down), e.g. 3 files, 2 uploaded and 1 failed gives 2/2.
            if (allNum == alreadyNum || (allNum == 0 && pathList.size() > 0)) {
                mHandler.removeCallbacks(runnable);
                for (Iterator iterator = pathList.iterator(); iterator.hasNext();) {
                    int index = (int) iterator.next();
                    if (index < allMap.size()) {
                        // Each marked step's saved record is read. Each question j gets the step's
                        // SN, its standard flag and the ids of the files stored under key j, then
                        // the list is sent with the step index.
                        HashMap<Integer, List<AloneImageAndRecordBean>> hashMap = allMap.get(index);
                        mList = new ArrayList<>();
                        String filePath = FileUtils.readFromSdCard(imgPath,providerWorkBaseId()+"Sive"+allList.get(index).getName());
                        if (!StringUtils.isEmpty(filePath)) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<ProcessSnBean.ProcedureTempletEntityListBean>>() {
                            }.getType();
                            mList = gson.fromJson(filePath, type);
                            for (int j = 0 ; j < mList.size() ; j++) {
                                mList.get(j).setServiceBaseSn(allList.get(index).getSn());
                                mList.get(j).setStandardOrNot(allList.get(index).getStandardOrNot());
                                List<AloneImageAndRecordBean> aloneImageAndRecordBeans = hashMap.get(j);
                                List<Integer> arrList = new ArrayList<>();
                                if (aloneImageAndRecordBeans != null) {
                                    for (AloneImageAndRecordBean pathNew : aloneImageAndRecordBeans) {
                                        arrList.add(pathNew.getId());
                                    }
                                }
                                mList.get(j).setResourceIdList(arrList);
                            }

                        }
                        // A missing or empty record sends an empty list for the step.
                        if (StringUtils.isListEmpty(mList)) {
                            mList = new ArrayList<>();
                        }

                        if (mPresenter != null) {
                            mPresenter.submitProceStepList(mList, index);
                        }
                    }
                }
            }else {
                // Not done yet, so the runnable schedules itself again.
                mHandler.postDelayed(this,200);
            }
        }
    };


    @Override
    public void upImageQiNiu(String imagePath, ImageToken imageToken , String imageName, int key,int index,String name) {

        // Custom variables sent with the upload, with x: prefix, giving visibility, description,
        // original name, action, device and the file's modified time.
        Map<String, String> params = new HashMap<>();
        params.put("x:boolPublic", "true");//是否公开
        params.put("x:description", "标准工序");
        params.put("x:originName",""+imageName);
        params.put("x:action", "CAR_INFO");
        params.put("x:platform", "Android"+" "+Build.BRAND+" "+Build.MODEL);
        // The MIME string is picked by whether the name contains mp4.
        String mediaType = "";
        if (imageName.contains("mp4")) {
            mediaType += MediaType.parse("mp4") ;
        }else {
            mediaType += MediaType.parse("image/jpeg");
        }
        File file = new File(imagePath);
        params.put("x:createTime", ""+FileUtils.getFileLastModifiedTime(file));
        // A reload of the steps asks again for a file that is still uploading, or that has its id
        // by now: it is sent once, and its one callback counts it.
        List<AloneImageAndRecordBean> sent = allMap.get(index).get(key);
        for (int i = 0; sent != null && i < sent.size(); i++) {
            if (imagePath.equals(sent.get(i).getPath()) && sent.get(i).getId() != 0) {
                return;
            }
        }
        if (!uploading.add(imagePath)) {
            return;
        }
        NetWorkHttp.getImageClient().put(file, imageToken.getKey(), imageToken.getToken(), (key1, info, response) ->{
            // Removed before the result is handled, so a later reload can send the file again if
            // it still has no id.
            uploading.remove(imagePath);
            if (info.isOK()) {
                // On success the returned id goes into every entry with this path under the
                // question key, and the whole step map is written back to the step's _image file.
                QiniuBean qiniuBean = new Gson().fromJson(response.toString(),QiniuBean.class);
                if (qiniuBean != null) {
                    List<AloneImageAndRecordBean> hashPath = allMap.get(index).get(key);
                    if (null == hashPath) {
                        hashPath = new ArrayList<>();
                    }
                    for (int i = 0 ; i < hashPath.size() ; i++) {
                        if (imagePath.equals(hashPath.get(i).getPath())) {
                            hashPath.get(i).setId(qiniuBean.getData().getId());
                        }
                    }
                    allMap.get(index).put(key,hashPath);
                    FileUtils.writeServiceSDcard(imgPath, allMap.get(index).toString(), providerWorkBaseId()+"Sive"+name+"_image");
                    // alreadyNum rises on success and allNum falls on failure, so the runnable's
                    // equality is still reached.
                    alreadyNum ++;
                }else {
                    allNum--;
                }
            } else {
                allNum--;
                Log.i("qiniu", "Upload Fail");
            }
            Log.i("qiniu", key1 + ",\r\n " + info + ",\r\n " + response);
        }, new UploadOptions(params, mediaType, false, null, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        }));
    }

    @Override
    public void submitStepFail(String msg) {
        ToastUtils.showMessage(""+msg);
        ll_photo.setVisibility(View.GONE);
        v_bg.setVisibility(View.GONE);
        // Status goes back to -1 so the complete button does nothing until the next reload sets
        // it.
        status = -1;
    }

    @Override
    public void submitStepSuccess(int position) {
        hideLoading();
        ll_photo.setVisibility(View.GONE);
        v_bg.setVisibility(View.GONE);
        // Clearing both flags for this step means the next saveTechnicsTempletList neither
        // re-uploads its files nor resubmits it; a reload is asked for once per successful step.
        SharedPreferencesHelper.getInstance().saveData(allList.get(position).getName()+"isSubmit", false);
        SharedPreferencesHelper.getInstance().saveData(providerWorkBaseId()+allList.get(position).getName(),false);
        if (mPresenter != null) {
            mPresenter.requestTainMain();
        }

    }



    @Override
    public void requestCancelWorkSuccess(List<CancelWorkBean> list) {
        // The cancel dialog is built fresh each time; adapter selections arrive in
        // iCancelOnClickListener, which needs dialogUtil set here.
        dialogUtil = BaseDialogUtil.showDialog(MainNewSiveTainActivity.this, R.layout.tain_cancel_service);
        RecyclerView view = (RecyclerView) dialogUtil.getView(R.id.rl_view);
        dialogUtil.getView(R.id.btn_cancel).setOnClickListener((cancelView) -> {
            if (dialogUtil != null) {
                dialogUtil.dismiss();
            }
        });
        view.setLayoutManager(new LinearLayoutManager(this));
        TainCancelAdapter adapter = new TainCancelAdapter(this, list);
        view.setAdapter(adapter);
        adapter.setiOnClick(this);
    }

    @Override
    public void changeServiceName(String cancelService ,int position ) {
        //刷新工单
        EventBus.getDefault().post("UPDATE_CANCEL_ORDER");

        // The cancelled name is removed from titleList and the rest joined with "-" into the new
        // title.
        for (int i = 0 ; i < titleList.size() ; i++) {
            if (cancelService.equals(titleList.get(i))) {
                titleList.remove(i);
            }
        }

        String newName = null;
        for (int j = 0 ; j < titleList.size() ; j++) {
            if (!cancelService.equals(titleList.get(j))) {
                if (j == 0) {
                    newName = titleList.get(j);
                }else {
                    newName += "-"+titleList.get(j);
                }
            }
        }

        tv_title.setText(""+newName);

        CancelNoticeDialog cancelNoticeDialog = new CancelNoticeDialog(this);
        cancelNoticeDialog.show();
        if (mPresenter != null) {
            mPresenter.requestTainMain();
        }
    }

    @Override
    public void finishCurrent() {
        // Cached step files under Sive are deleted, list screens told to refresh, then the screen
        // closes.
        FileUtils.deleteSiveFiles(this,"Sive");
        EventBus.getDefault().post("UPDATE_CANCEL_ORDER");
        finish();
    }

    @Override
    public void updateAfterWork(boolean isReposition, AdvanceTimeBean advanceTimeBean) {
        EventBus.getDefault().post("UPDATE_START_ORDER");
        String startTime = "0" ;
        String completeTime = "0" ;
        // Greys the button without a message. The countdown then runs from the bean's start to its
        // end, the full planned length, e.g. 09:00 to 10:00 gives 3600000 ms. With no bean both
        // strings stay "0", and any ParseException is only printed.
        switchWorkDef(isReposition,"");
        if (advanceTimeBean != null) {
            startTime = advanceTimeBean.getStartTime();
            completeTime = advanceTimeBean.getCompleteTime();
        }
        try {
            countTime(startTime,completeTime);
        }catch (ParseException e) {
            e.printStackTrace();
        }
        tv_start_time.setVisibility(View.INVISIBLE);
        // Status -1 and blue header mark the running phase; the step list is then reloaded.
        status = -1;
        rl_info.setBackgroundColor(Color.parseColor("#0077ff"));
        toobar.setBackgroundColor(Color.parseColor("#0077ff"));
        EventBus.getDefault().post("UPDATE_CANCEL_ORDER");
        if (mPresenter != null) {
            mPresenter.requestTainMain();
        }
    }

    @Override
    public void switchWorkDef(boolean isReposition, String msg) {
        btn_complete.setText("结束施工并发布报告");
        btn_complete.setTextColor(Color.parseColor("#50ffffff"));
        btn_complete.setBackgroundColor(Color.parseColor("#70ffffff"));
        btn_complete.setBackgroundResource(R.drawable.shape_forbid_submit);
        // With isReposition the given message is shown; otherwise a fixed single-person message
        // appears, but only when a message came. showFaild gets the message either way.
        if(isReposition){
            if(msg != null && !"".equals(msg)) {
                ToastUtils.showMessage("" + msg);
            }
        }else{
            if(msg != null && !"".equals(msg)) {
                ToastUtils.showMessage("该工位只有你本人，无法进行双人精检");
            }
        }
        showFaild(""+msg);
    }

    @Override
    public void navigateCompleteWork(boolean isTrue) {
        hideLoading();
        EventBus.getDefault().post("UPDATE_FINISH_ORDER");
        // true clears the cache and opens the finish screen with type, work id, joined title and
        // owner id; false means the other assigned worker must finish, so a toast shows and the
        // screen closes.
        if (isTrue) {
            FileUtils.deleteSiveFiles(this,"Sive");
            Intent intent = new Intent(this, WorkFinishActivity.class);
            intent.putExtra("workType",type);
            intent.putExtra("workBaseId",providerWorkBaseId());
            intent.putExtra("name",allTitle);
            intent.putExtra("userId",carOwnerUserId);
            startActivity(intent);
        }else {
            ToastUtils.showMessage("请等待施工单另一指定施工人员完成施工即可结束该施工单~");
            finish();
        }
    }

    @Override
    public void cancelButton() {
        showDialogNotice("您不在当前施工单，无法参与");
    }

    protected void showDialogNotice(String text) {
        // dislogForbid is created in initView; calls that come earlier do nothing.
        if (dislogForbid == null) {
            return;
        }
        dislogForbid.show();
        dislogForbid.setText(R.id.tv_step, text);
        dislogForbid.getView(R.id.tv_know).setOnClickListener((view)-> {
            dislogForbid.dismiss();
        });
    }

    @Override
    public void showAdvanceWork() {
        // Status 2 makes the next button press ask to start early.
        status = 2;
        btn_complete.setTextColor(Color.parseColor("#0077ff"));
        btn_complete.setBackgroundResource(R.drawable.main_tain_submit_bg);
    }

    @Override
    public void showAdvanceNoWork() {
        status = 3;
        showDialogNotice("系统发现当前工位在该时间之前还有其它施工单，因此无法提前到现在开始，请您先查看该施工单～");
    }

    @Override
    public void showNotWatch() {
        // Grey header for the not-watch state.
        toobar.setBackgroundColor(Color.parseColor("#787878"));
        rl_info.setBackgroundColor(Color.parseColor("#787878"));
    }


    @Override
    public void iCancelOnClickListener(long serviceBaseId, boolean isCheck, String serviceSnDttail, int serviceSize) {
        // Each selection replaces the confirm button's listener, so confirming uses the latest
        // selection's values.
        dialogUtil.getView(R.id.btn_affirm).setOnClickListener((view) -> {
            if (dialogUtil != null) {
                dialogUtil.dismiss();
            }
            if (mPresenter != null) {
                mPresenter.affirmCancelWork(serviceBaseId, isCheck, serviceSnDttail, serviceSize);
            }
        });
    }

    /**
     * 改变工具栏颜色
     */
    private void changeToobarColor(int position) {

        // 0 is before start (early-start button, planned start, grey), 1 running (blue), 2
        // overtime (red); other values change nothing.
        switch (position) {
            case 0: //提前开始
                btn_complete.setVisibility(View.VISIBLE);
                btn_complete.setText("提前到现在开始");
                tv_start_time.setText("(" + StringUtils.getSplit(startTime) + " 开始)");
                btn_complete.setBackgroundResource(R.drawable.main_tain_submit_bg);
                btn_complete.setTextColor(Color.parseColor("#50000000"));
                rl_info.setBackgroundColor(Color.parseColor("#999999"));
                toobar.setBackgroundColor(Color.parseColor("#999999"));
                break;
            case 1: //施工中
                tv_start_time.setText("");
                rl_info.setBackgroundColor(Color.parseColor("#0077ff"));
                toobar.setBackgroundColor(Color.parseColor("#0077ff"));
                break;
            case 2: //已超时
                tv_start_time.setText("已超时");
                rl_info.setBackgroundColor(Color.parseColor("#F64458"));
                toobar.setBackgroundColor(Color.parseColor("#F64458"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and removing the pending runnable keeps either from touching views
        // after destroy.
        if (timer != null) {
            timer.cancel();
        }
        if (dialogUtil != null) {
            dialogUtil.dismiss();
        }
        if (dislogForbid != null) {
            dislogForbid.dismiss();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }
}
