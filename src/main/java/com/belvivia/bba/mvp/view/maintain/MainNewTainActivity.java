/*
 * Drives the service screen for one work order. It shows staff avatars, service titles and a
 * countdown to the scheduled completion, lists the inspection items, and re-uploads locally saved
 * photos and recordings that have no server id yet. The presenter feeds data in through the
 * contract callbacks: header info, the item list, upload tokens, and completion and cancel
 * results. onResume asks it to reload the items each time the screen returns. getAlone rebuilds
 * per-item media maps from files on external storage, requests a token for each file with id 0,
 * and starts a runnable that polls the upload counters every 50 ms. Once uploads end, the runnable
 * writes the new ids into each queued item's saved answers and hands them to the presenter.
 */
package com.belvivia.bba.mvp.view.maintain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.AloneImageAndRecordBean;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.AloneTitleBean;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.alone.RecordBean;
import com.belvivia.bba.bean.carfriend.QiniuBean;
import com.belvivia.bba.bean.maintain.AdvanceTimeBean;
import com.belvivia.bba.bean.maintain.CancelWorkBean;
import com.belvivia.bba.bean.maintain.WorkBaseHeaderBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mvp.contract.maintain.MainNewTainContract;
import com.belvivia.bba.mvp.presenter.maintain.MainNewTainPresenter;
import com.belvivia.bba.mvp.view.finish.WorkFinishActivity;
import com.belvivia.bba.mvp.view.groundpush.GroundPushActivity;
import com.belvivia.bba.mvp.view.maintain.adapter.AloneAdapter;
import com.belvivia.bba.mvp.view.maintain.adapter.TainCancelAdapter;
import com.belvivia.bba.utils.BaseDialogUtil;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.SoundPlayUtils;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.TimeUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.CancelPopUpWindow;
import com.belvivia.bba.widget.MarqueeText;
import com.belvivia.bba.widget.NoticeDialog;
import com.belvivia.bba.widget.TainNewTimeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The presenter is created by createPresenter and reached through mPresenter; views are bound from
 * the layout named in getLayoutId.
 */
public class MainNewTainActivity extends BaseActivity<MainNewTainPresenter> implements MainNewTainContract.View, CancelPopUpWindow.IOpenCameraClick, TainCancelAdapter.IOnClick {
    @BindView(R.id.tv_view)
    TainNewTimeView tv_view;
    @BindView(R.id.tv_title)
    MarqueeText tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rlv_main_tain)
    RecyclerView rlv_main_tain;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_show)
    Button btn_show;
    @BindView(R.id.btn_before)
    Button btn_before;
    @BindView(R.id.v_bg)
    View v_bg;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.ll_header)
    FrameLayout ll_header;
    @BindView(R.id.tb_bar)
    Toolbar tb_bar;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    /**
     * Countdown to completeTime. Any running instance is cancelled before countDownTime replaces
     * it, and onDestroy cancels it too.
     */
    private CountDownTimer timer;
    private String startTime,completeTime;
    private CancelPopUpWindow cancelPopUpWindow;
    /**
     * Technician ids supplied with the item list; element 0 is used as the main technician when
     * the order is finished.
     */
    private String[] snList;
    private BaseDialogUtil dialogUtil;
    /**
     * Package-visible so AlonePermissionCallback can read it, together with carId and position.
     */
    String carNum;
    private String carOwnerName,staffName;
    int carId;
    List<AloneTitleBean> aloneTitleBeans;
    private AloneAdapter aloneAdapter;
    /**
     * Length of the scheduled window in ms (completeTime minus startTime); it is the denominator
     * of every ring percentage.
     */
    private long allTime;
    private NoticeDialog noticeDialog;
    /**
     * One map per item, keyed by question index, holding that question's photos and videos; an id
     * of 0 marks a file with no server id yet.
     */
    private List<HashMap<Integer,List<AloneImageAndRecordBean>>> allMap;
    /**
     * Recording maps read by item index in the runnable and the upload callback; a RecordBean with
     * id 0 has not been uploaded.
     */
    private List<HashMap<Integer,RecordBean>> allRecordMap;
    /**
     * Index of the item last opened, set by AlonePermissionCallback and set back to -1 when the
     * poller finishes.
     */
    int position;
    private String imageContent,filePath;
    /**
     * allNum counts files sent for upload, minus failures; alreadyNum counts successes. Both
     * restart at 0 in getAlone and savePictureSuccess.
     */
    private int allNum=0,alreadyNum=0;
    /**
     * Indexes of items whose saved answers need their ids rewritten: items flagged in shared
     * preferences, or items that have a file with id 0.
     */
    private HashSet<Integer> pathList = new HashSet<>();
    /** Files whose upload has started and not yet ended. */
    private final HashSet<String> uploading = new HashSet<>();
    private int status;
    private List<String> titleList;
    private List<WorkBaseHeaderBean.StaffBaseEntityListBean> staffList;
    /**
     * Milliseconds collected since the ring was last redrawn by the countdown.
     */
    private int timeIndex;
    /**
     * Poller started by getAlone. Each run refreshes the "done/total" label, then either
     * reschedules itself or, once uploads have ended, copies the ids into each queued item's
     * answers.
     */
    Runnable runnable=new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            tv_photo.setText(getString(R.string.multi_img_upload)+"\n(" +alreadyNum + "/" + allNum + ")...");
            // Keeps polling while there are fewer successes than counted uploads. A failure lowers
            // allNum, so the loop still ends: for 3 files with one failing, allNum becomes 2, and
            // after two successes alreadyNum is 2 and polling stops.
            if(alreadyNum<allNum&&(allNum!=0||pathList.size()<=0)){ //判断alreadyNum是不是结束
                handler.postDelayed(this,50);
            }else {
                handler.removeCallbacks(this);
                //上传结束后保存各项的资源id
                Iterator iterator = pathList.iterator();
                while(iterator.hasNext()){
                    int fileNum= (int)iterator.next();
                    // Reads the item's saved answers, a JSON list of questions, from filePath. An
                    // index outside the item list gives an empty string, and that item is skipped.
                    String    simple = fileNum<aloneTitleBeans.size() ? FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "submitImage" + aloneTitleBeans.get(fileNum).getQuestionToSystemId()) : "";
                    if(!StringUtils.isEmpty(simple)&&fileNum<allMap.size()){
                        List<AloneNewBean.ItemQuestionListBean> simpleBean = new Gson().fromJson(simple,new TypeToken<List<AloneNewBean.ItemQuestionListBean>>(){}.getType());
                        HashMap<Integer, List<AloneImageAndRecordBean>> integerListHashMap = allMap.get(fileNum);
                        HashMap<Integer, RecordBean> integerRecordBeanHashMap = allRecordMap.get(fileNum);
                        // Each question's four id and URL lists are cleared first, so resource and
                        // sound ids come only from the in-memory maps and the URL lists are saved
                        // empty.
                        for (int j = 0; j < simpleBean.size(); j++) {
                            simpleBean.get(j).setResourceIdList(new ArrayList<>());
                            simpleBean.get(j).setResourceUrlList(new ArrayList<>());
                            simpleBean.get(j).setSoundUrlList(new ArrayList<>());
                            simpleBean.get(j).setSoundIdList(new ArrayList<>());
                            // The map key is the question's position in the saved list, and ids
                            // are copied in the order the files are stored.
                            List<AloneImageAndRecordBean> beans = integerListHashMap.get(j);
                            if(beans!=null&&beans.size()>0){
                                List<Integer>resources=new ArrayList<>();
                                for (int k = 0; k < beans.size(); k++) {
                                    resources.add(beans.get(k).getId());
                                }
                                simpleBean.get(j).setResourceIdList(resources);
                            }
                            RecordBean recordBean = integerRecordBeanHashMap.get(j);
                            if(recordBean!=null){
                                List<Integer>resources=new ArrayList<>();
                                // A recording whose id is still 0 leaves an empty sound id list
                                // for that question.
                                if(recordBean!=null&&recordBean.getId()!=0){
                                    resources.add(recordBean.getId());
                                }
                                simpleBean.get(j).setSoundIdList(resources);
                            }
                        }
                        if (mPresenter!=null){
                            mPresenter.saveWorkPicture(simpleBean,providerWorkBaseId());
                        }
                        // Clears the item's pending flag, so a later load queues the item again
                        // only if it still has files with id 0.
                        SharedPreferencesHelper.getInstance().saveData(providerWorkBaseId()+aloneTitleBeans.get(fileNum).getQuestionToSystemId(),false);
                    }
                    position=-1;
                }
            }
        }
    };
    /**
     * Built while the activity is being constructed, so the poller is posted to the main thread
     * and may touch views.
     */
    Handler handler = new Handler();
    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        rlv_main_tain.setLayoutManager(new LinearLayoutManager(this));
        // Folder that holds the per-item draft files read by getAlone, the poller and the upload
        // callback.
        filePath= Environment.getExternalStorageDirectory()+"/Alone/";
        aloneAdapter = new AloneAdapter(this,providerWorkBaseId());
        rlv_main_tain.setAdapter(aloneAdapter);
        MainNewTainActivity activity = this;
        // The collapsed ratio equals 1 only when the bar has scrolled its full range, and only
        // then is the status bar switched to the other mode.
        app_bar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> StatusBarUtil.darkMode(activity,Math.abs(verticalOffset) / (float)activity.app_bar.getTotalScrollRange() ==1));
    }

    @Override
    public void getWorkBaseHeaderInfo(WorkBaseHeaderBean workBaseHeaderBean) {
        startTime=workBaseHeaderBean.getStartTime();
        completeTime=workBaseHeaderBean.getCompleteTime();
        carNum= workBaseHeaderBean.getCarNum();
        carId=workBaseHeaderBean.getCarId();
        carOwnerName=workBaseHeaderBean.getCarOwnerName();
        staffList = workBaseHeaderBean.getStaffBaseEntityList();
        // Cleared first so that a repeated header callback does not stack a second set of avatars.
        ll_header.removeAllViews();
        if(staffList!=null&& staffList.size()>0){
            for (int i = 0; i < staffList.size(); i++) {
                ImageView imageView = new ImageView(this);
                new GlideUtils().getInstance().LoadContextRectCircleBitmap(this,
                        StringUtils.getImageUrl(staffList.get(i).getPortrait()),
                        imageView,ContextCompat.getColor(this,R.color.white),
                        ScreenUtils.dipToPx(2,this));
                ll_header.addView(imageView);
                // 设置布局参数
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                FrameLayout.LayoutParams p2 = (FrameLayout.LayoutParams) layoutParams;
                // One staff member gets a single 55 dp avatar at the bottom centre. With several,
                // each avatar is 45 dp and raised 10 dp; the first is shifted by a left margin and
                // the rest by a right margin, so they overlap in the FrameLayout.
                if(i==0){
                    if(staffList.size()==1){
                        staffName= staffList.get(i).getName();
                        p2.width= ScreenUtils.dipToPx(55,this);
                        p2.height= ScreenUtils.dipToPx(55,this);
                        p2.gravity= Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
                    }else {
                        // The label is the first name plus "/" followed by the later names; two
                        // staff named A and B give "A/B".
                        staffName= staffList.get(i).getName()+"/";
                        p2.width= ScreenUtils.dipToPx(45,this);
                        p2.height= ScreenUtils.dipToPx(45,this);
                        p2.gravity= Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
                        p2.leftMargin= ScreenUtils.dipToPx(15,this);
                        p2.bottomMargin= ScreenUtils.dipToPx(10,this);
                    }
                }else {
                    staffName=staffName+ staffList.get(i).getName();
                    p2.width= ScreenUtils.dipToPx(45,this);
                    p2.height= ScreenUtils.dipToPx(45,this);
                    p2.gravity= Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
                    p2.rightMargin= ScreenUtils.dipToPx(15,this);
                    p2.bottomMargin= ScreenUtils.dipToPx(10,this);
                }
                imageView.setLayoutParams(p2);
            }
        }else {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.mipmap.car_owner_header);
            ll_header.addView(imageView);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width= ScreenUtils.dipToPx(55,this);
            layoutParams.height= ScreenUtils.dipToPx(55,this);
            layoutParams.gravity= Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
            imageView.setLayoutParams(layoutParams);
            // With no staff, the label falls back to the unallocated string; showExitPager later
            // builds its message from staffName.
            staffName= getString(R.string.no_unallocat);
        }
        tv_name.setText(staffName);
        titleList = workBaseHeaderBean.getServiceBaseNameList();
        String title="";
        if(titleList!=null&&titleList.size()>0){
            for (int i = 0; i < titleList.size(); i++) {
                // Blank titles are removed in place, and i-- rechecks the element that shifts into
                // the freed slot. This edits the list held by the header bean.
                if(StringUtils.isEmpty(titleList.get(i))){
                    titleList.remove(i);
                    i--;
                }
            }
            // Joins the titles with "-"; for example, ["Oil","Tyres"] gives "Oil-Tyres", and the
            // car number is then added in full-width brackets.
            for (int i = 0; i < titleList.size(); i++) {
                if(i==0){
                    title=titleList.get(i);
                }else {
                    title=title+"-"+titleList.get(i);
                }
            }
        }
        tv_title.setText(title+"（"+carNum+"）");
        showServiceTime();
    }
    @Override
    protected void onResume() {
        // Reloads the items every time the screen becomes visible, so returning from an item's
        // screen refreshes the submit state and, through getAlone, restarts any pending uploads.
        super.onResume();
        if(mPresenter!=null){
            mPresenter.getAllCheck();
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void showServiceTime() {
        SimpleDateFormat sDateFormat = new    SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = sDateFormat.format(new Date(System.currentTimeMillis()));
        try {
            long start = TimeUtils.stringToLong(startTime,"yyyy-MM-dd HH:mm:ss");
            long end = TimeUtils.stringToLong(completeTime,"yyyy-MM-dd HH:mm:ss");
            long now= TimeUtils.stringToLong(nowTime,"yyyy-MM-dd HH:mm:ss");
            allTime=end-start;
            long l = end - now;
            long l1 = now - start;
            if(l1<0){
                countComeTime(allTime);
            }else {
                if(l>0){
                    // allTime is positive here because start <= now < end. For a 60-minute window
                    // with 15 minutes left, bai is 25 and the ring is set to 75.
                    int bai = (int) (100*l/allTime);
                    tv_view.changeAngle(100-bai);
                    v_bg.setBackgroundColor(Color.parseColor("#0077ff"));
                    tb_bar.setBackgroundColor(Color.parseColor("#0077ff"));
                    rl_bg.setBackgroundColor(Color.parseColor("#0077ff"));
                    countTime(l);
                }else {
                    tv_view.changeAngle(100);
                    tv_notice.setVisibility(View.VISIBLE);
                    tv_notice.setText(getString(R.string.has_timeout));
                    tv_time.setText("00:00:00");
                    v_bg.setBackgroundColor(Color.parseColor("#F64458"));
                    tb_bar.setBackgroundColor(Color.parseColor("#F64458"));
                    rl_bg.setBackgroundColor(Color.parseColor("#F64458"));

                }
            }
        } catch (ParseException e) {
            // All three parses run before any view changes, so a date that fails to parse leaves
            // the timer area as it was.
            e.printStackTrace();
        }
    }
    @SuppressLint("SimpleDateFormat")
    private void showStartServiceTime() {
        SimpleDateFormat sDateFormat = new    SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = sDateFormat.format(new Date(System.currentTimeMillis()));
        try {
            long start = TimeUtils.stringToLong(startTime,"yyyy-MM-dd HH:mm:ss");
            long end = TimeUtils.stringToLong(completeTime,"yyyy-MM-dd HH:mm:ss");
            long now= TimeUtils.stringToLong(nowTime,"yyyy-MM-dd HH:mm:ss");
            allTime=end-start;
            long l = end - now;
            if(l>0){
                int bai = (int) (100*l/allTime);
                tv_view.changeAngle(100-bai);
                v_bg.setBackgroundColor(Color.parseColor("#0077ff"));
                tb_bar.setBackgroundColor(Color.parseColor("#0077ff"));
                rl_bg.setBackgroundColor(Color.parseColor("#0077ff"));
                countTime(l);
            }else {
                tv_view.changeAngle(100);
                tv_notice.setVisibility(View.VISIBLE);
                tv_notice.setText(getString(R.string.has_timeout));
                tv_time.setText("00:00:00");
                v_bg.setBackgroundColor(Color.parseColor("#F64458"));
                tb_bar.setBackgroundColor(Color.parseColor("#F64458"));
                rl_bg.setBackgroundColor(Color.parseColor("#F64458"));

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both callers pass only positive values, so in practice this always goes on to start the
     * countdown.
     */
    private void countTime(long l) {
        if(l<0){
            tv_notice.setVisibility(View.VISIBLE);
            tv_notice.setText(getString(R.string.has_timeout));
            tv_time.setText("00:00:00");
            v_bg.setBackgroundColor(Color.parseColor("#F64458"));
            tb_bar.setBackgroundColor(Color.parseColor("#F64458"));
            rl_bg.setBackgroundColor(Color.parseColor("#F64458"));
        }else {
           countDownTime(l);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_submit, R.id.btn_show, R.id.iv_cancel,R.id.btn_before,R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel://取消
                if(cancelPopUpWindow == null){
                    cancelPopUpWindow=new CancelPopUpWindow(this);
                }
                cancelPopUpWindow.showPopupWindow(iv_cancel);
                cancelPopUpWindow.setiOnItemCameraClick(this);
                break;
            case R.id.btn_submit://完成
                // Loading is shown first. It is hidden at once if uploads are still pending;
                // otherwise navigateCompleteWork hides it.
                viewProxy.showLoading("");
                if(alreadyNum!=allNum){
                    viewProxy.hideLoading();
                    ToastUtils.showMessage(getString(R.string.img_no_upload));
                    return;
                }
                if (mPresenter!=null){
                    mPresenter.completeWork();
                }
                break;
            case R.id.btn_show://预览
                Intent preview = new Intent(this,GroundPushActivity.class);
                preview.putExtra("isDark", true);
                // Opens the web report in preview mode for this order and car in the dark-styled
                // web screen.
                preview.putExtra("path", "report/report-index.html?workBaseId="+providerWorkBaseId()+"&carNum="+carNum+"&type=preview");
                startActivity(preview);
                break;
            case R.id.btn_before://开始服务
                if(mPresenter!=null){
                    // The presenter's reply arrives in updateAfterWork, which switches the screen
                    // from "start" to "submit/preview".
                    mPresenter.updateAdavancService();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Cancels any running timer first, so two countdowns never write to the clock at the same
     * time.
     */
    private void countDownTime(long l){
        if(timer!=null){
            timer.cancel();
        }
        timer = new CountDownTimer(l, 1000) {
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks and the finish that arrive after finish() are ignored, so views of a
                // closing screen are not updated.
                if (isFinishing()){return;}
                //30秒更新一次
                timeIndex+=1000;
                long hour=millisUntilFinished/3600000;
                long temp=millisUntilFinished-hour*3600000;
                long minute=temp/60000;
                // For example, 3,725,000 ms gives hour 1, temp 125,000, minute 2 and second 5,
                // which displays as "01:02:05".
                long second=(temp-minute*1000*60)/1000;

                tv_time.setText((hour>=10?hour:"0"+hour)+ ":"+(minute>=10?minute:"0"+minute)+":"+(second>=10?second:"0"+second));
                // Plays sound 7 when the clock reads 00:05:00 and sound 6 when it reads 00:01:00.
                // Any tick whose remaining time falls within that whole second matches.
                if(minute==5&&hour==0&&second==0){
                    SoundPlayUtils.play(7);
                }else if(minute==1&&hour==0&&second==0){
                    SoundPlayUtils.play(6);
                }
                if(timeIndex>=30*1000){
                    // Uses the same share as showServiceTime, based on the tick's remaining time.
                    int bai = (int) (100*millisUntilFinished/allTime);
                    tv_view.changeOneAngle(100-bai);
                    timeIndex = 0;
                }
            }

            @Override
            public void onFinish() {
                if (isFinishing()){return;}
                tv_notice.setVisibility(View.VISIBLE);
                tv_notice.setText(getString(R.string.has_timeout));
                tv_time.setText("00:00:00");
                v_bg.setBackgroundColor(Color.parseColor("#F64458"));
                tb_bar.setBackgroundColor(Color.parseColor("#F64458"));
                rl_bg.setBackgroundColor(Color.parseColor("#F64458"));
            }
        };
        timer.start();
    }

    @SuppressLint("SetTextI18n")
    private void countComeTime(long l) {
        long hour=l/3600000;
        long temp=l-hour*3600000;
        long minute=temp/60000;
        long second=(temp-minute*1000*60)/1000;
        tv_time.setText((hour>=10?hour:"0"+hour)+ ":"+(minute>=10?minute:"0"+minute)+":"+(second>=10?second:"0"+second));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_new_tain;
    }

    @Override
    protected MainNewTainPresenter createPresenter() {
        return new MainNewTainPresenter();
    }

    @Override
    protected void onDestroy() {
        // Stops the upload poller and the countdown so that neither keeps running against
        // destroyed views.
        super.onDestroy();
        if(handler!=null){
            handler.removeCallbacks(runnable);
        }
        if(timer!=null){
            timer.cancel();
        }
    }


    @Override
    public void getAlone(List<AloneTitleBean> aloneTitleBeans, String[] strings) {
        snList=strings;
        this.aloneTitleBeans = aloneTitleBeans;
        aloneAdapter.ChangeAloneTitle(aloneTitleBeans);
        MainNewTainActivity activity = this;
        // Each tap requests storage permission; AlonePermissionCallback opens the item only on a
        // full grant.
        aloneAdapter.setIOnClickItem((position,  title,  toSystem, point) -> XXPermissions.with(activity)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new AlonePermissionCallback(activity,position,title,aloneTitleBeans,toSystem,strings,point)));
        allMap=new ArrayList<>();
        allNum=0;
        alreadyNum=0;
        allRecordMap=new ArrayList<>();
        int size=0;
        for (int i = 0; i < aloneTitleBeans.size(); i++) {
            // An empty map is added for every item before any are filled, so allMap.get(i) belongs
            // to item i.
            allMap.add(new HashMap<>());
            allRecordMap.add(new HashMap<>());
            boolean ifSubmit = aloneTitleBeans.get(i).isIfSubmit();
            if(ifSubmit){
               //记录本地文件
                FileUtils.writeTxtToFile("提交成功", Environment.getExternalStorageDirectory()+ "/Alone/", providerWorkBaseId()+"Alone"+ aloneTitleBeans.get(i).getQuestionToSystemId()+"submit");
                size++;
            }
            // This check runs on every pass, so the last pass decides the outcome: with 4 items of
            // which 3 are submitted, size ends at 3 and the button stays disabled. An empty list
            // leaves the button unchanged.
            if(size==aloneTitleBeans.size()){
                btn_submit.setEnabled(true);
                btn_submit.setTextColor(Color.parseColor("#0077FF"));
                btn_submit.setBackground(ContextCompat.getDrawable(this,R.drawable.main_tain_submit_bg));
            }else {
                btn_submit.setEnabled(false);
                btn_submit.setTextColor(Color.parseColor("#50FFFFFF"));
                btn_submit.setBackground(ContextCompat.getDrawable(this,R.drawable.main_tain_no_submit_bg));
            }

           // 上传本地数据
            if(ifSubmit){
                // An item flagged true in preferences is queued for saving even when it has no
                // files left to send.
                boolean data1 = (boolean) SharedPreferencesHelper.getInstance().getData(providerWorkBaseId() + aloneTitleBeans.get(i).getQuestionToSystemId(), false);
                if(data1){
                    pathList.add(i);
                }
                imageContent = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + aloneTitleBeans.get(i).getQuestionToSystemId() + "_slider_image");
                if(!StringUtils.isEmpty(imageContent)){
                    HashMap<Integer, List<AloneImageAndRecordBean>> integerListHashMap = new Gson().fromJson(imageContent, new TypeToken<HashMap<Integer, List<AloneImageAndRecordBean>>>() {
                    }.getType());
                    // Replaces the empty placeholder at index i with the decoded map, keeping
                    // allMap in step with the items.
                    allMap.remove(i);
                    allMap.add(i,integerListHashMap);
                    for(Integer key : integerListHashMap.keySet()){ //遍历
                        List<AloneImageAndRecordBean> aloneImageAndRecordBeans = integerListHashMap.get(key);

                        for (int j = 0; j < aloneImageAndRecordBeans.size(); j++) {
                            String path = aloneImageAndRecordBeans.get(j).getPath();
                                // Only files without a server id are counted and sent; each one is
                                // also shown as a preview in iv_photo.
                                if(aloneImageAndRecordBeans.get(j).getId()==0){
                                    allNum++;
                                    pathList.add(i);
                                    if (mPresenter!=null){
                                        Glide.with(MainNewTainActivity.this).load(aloneImageAndRecordBeans.get(j).getPath()).into(iv_photo);
                                        mPresenter.requestQiNiuToken(aloneImageAndRecordBeans.get(j).getPath(),key,i);
                                    }
                                }
                        }

                    }
                }
                String recordContent = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + aloneTitleBeans.get(i).getQuestionToSystemId() + "_record");
                if(!StringUtils.isEmpty(recordContent)){
                    HashMap<Integer, RecordBean> integerRecordBeanHashMap = new Gson().fromJson(recordContent, new TypeToken<HashMap<Integer, RecordBean>>() {
                    }.getType());
                    allRecordMap.remove(i);
                    allRecordMap.add(i,integerRecordBeanHashMap);
                    for(Integer key : integerRecordBeanHashMap.keySet()){ //遍历
                        RecordBean recordBean = integerRecordBeanHashMap.get(key);
                        // A recording is sent only if it has no id and has a file path.
                        if (recordBean!=null&&recordBean.getId()==0&&!StringUtils.isEmpty(recordBean.getRecordPath())){
                            allNum++;
                            pathList.add(i);
                            mPresenter.requestQiNiuToken(recordBean.getRecordPath(),key,i);
                        }
                    }
                }else {
                    allRecordMap.add(new HashMap<Integer,RecordBean>());
                }
            }
        }
        // When nothing needs sending and no item is queued, the overlay is hidden and the poller
        // does not start. Items queued only by the preference flag still run the poller, which
        // saves their answers straight away.
        if(allNum<=0&&pathList.size()<=0){
            v_bg.setVisibility(View.GONE);
            ll_photo.setVisibility(View.GONE);
        }else {
            if(allNum>0){
                ll_photo.setVisibility(View.VISIBLE);
                v_bg.setVisibility(View.VISIBLE);
                tv_photo.setText(getString(R.string.multi_img_upload)+"\n(" + alreadyNum + "/" + allNum  + ")...");
            }
            handler.post(runnable);
        }
    }

    @Override
    public int providerWorkBaseId() {
        return getIntent().getIntExtra("id",0);
    }

    @Override
    public void navigateTain(String s) {
        finish();
    }

    /** Whether the items' drafts hold the resource id of the file at path. */
    private boolean hasId(String content, String path, int integer, int i) {
        // content containing "mp3" marks a recording, which is looked up by question key alone;
        // photos and videos must also match by path.
        if(content.contains("mp3")){
            RecordBean recordBean = allRecordMap.get(i).get(integer);
            return recordBean != null && recordBean.getId() != 0;
        }
        List<AloneImageAndRecordBean> beans = allMap.get(i).get(integer);
        for (int j = 0; beans != null && j < beans.size(); j++) {
            if(path.equals(beans.get(j).getPath()) && beans.get(j).getId() != 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public void getQiNiuToken(ImageToken key, String content, String path, int integer, int i) {
        HashMap<String, String> params = new HashMap<>();
        params.put("x:boolPublic","true");
        params.put("x:originName","精检图片");
        params.put("x:originName","imageName");
        params.put("x:action","CAR_INFO");
        params.put("x:platform", "Android "+ Build.BRAND+" "+Build.MODEL);
        String mime;
        // The MIME type is chosen by substring: "mp4", then "mp3", and otherwise JPEG.
        if(content.contains("mp4")){
            mime = "" + MediaType.parse("mp4");
        }else if(content.contains("mp3")){
            mime = "" + MediaType.parse("mp3");
        }else {
            mime = "" + MediaType.parse("image/jpeg");
        }
        File f = new File(path);
        // The file's last-modified time is sent as its creation time.
        long lastModifiedTime = FileUtils.getFileLastModifiedTime(f);
        params.put("x:createTime", "" + lastModifiedTime);
        MainNewTainActivity activity = this;
        // A reload of the items asks again for a file that is still uploading, or that has its id
        // by now: it is sent once, and its one callback counts it.
        if(hasId(content, path, integer, i) || !uploading.add(path)){
            return;
        }
        NetWorkHttp.getImageClient().put(f , key.getKey(), key.getToken(), (String key1, ResponseInfo info, JSONObject response) -> {
            activity.uploading.remove(path);
            // On a failed upload or an empty parsed reply, allNum is lowered instead of raising
            // alreadyNum, so the poller can still finish. The file keeps id 0 and is sent again on
            // the next load.
            if(info.isOK()){
                QiniuBean qiniuBean = new Gson().fromJson(response.toString(), QiniuBean.class);
                if(qiniuBean!=null){
                    if(content.contains("mp3")){
                        if(activity.allRecordMap!=null&&activity.allRecordMap.get(i)!=null&&activity.allRecordMap.get(i).get(integer)!=null){
                            RecordBean recordBean = activity.allRecordMap.get(i).get(integer);
                            // The id is stored on the recording, and the item's whole record map
                            // is written back to its "_record" draft.
                            recordBean.setId(qiniuBean.getData().getId());
                            activity.allRecordMap.get(i).put(integer,recordBean);
                            FileUtils.writeServiceSDcard(activity.filePath, activity.allRecordMap.get(i).toString(), activity.providerWorkBaseId() +"Alone"+ activity.aloneTitleBeans.get(i).getQuestionToSystemId() + "_record");
                        }
                    }else {
                        List<AloneImageAndRecordBean> aloneImageAndRecordBeans = activity.allMap.get(i).get(integer);
                        for (int j = 0; j < aloneImageAndRecordBeans.size(); j++) {
                            // Every entry with this path receives the id, and the item's photo map
                            // is then rewritten to its "_slider_image" draft.
                            if(path.equals(aloneImageAndRecordBeans.get(j).getPath())){
                                aloneImageAndRecordBeans.get(j).setId(qiniuBean.getData().getId());
                            }
                        }
                        activity.allMap.get(i).put(integer,aloneImageAndRecordBeans);
                        FileUtils.writeServiceSDcard(activity.filePath, activity.allMap.get(i).toString(), activity.providerWorkBaseId() +"Alone"+ activity.aloneTitleBeans.get(i).getQuestionToSystemId() + "_slider_image");
                        // Keeps imageContent equal to the draft that was just written.
                        activity.imageContent = FileUtils.readFromSdCard(activity.filePath, activity.providerWorkBaseId() +"Alone"+ activity.aloneTitleBeans.get(i).getQuestionToSystemId() + "_slider_image");
                    }
                    // Counted only after the id has been stored, so the poller does not save
                    // answers before the id exists.
                    activity.alreadyNum++;
                }else {
                    activity.allNum--;
                }
            }else {
                activity.allNum--;
                Log.i("qiniu", "Upload Fail");
            }
            Log.i("qiniu", key1 + ",\r\n " + info + ",\r\n " + response);
        }, new UploadOptions(params, mime, false, /*进度监测*/null,/*取消*/new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        }));
    }

    @Override
    public String[] providerTechnicList() {
        return snList;
    }

    @Override
    public void navigateCompleteWork() {
        EventBus.getDefault().post("UPDATE_FINISH_ORDER");
        viewProxy.hideLoading();
        FileUtils.deleteFiles(this, providerWorkBaseId()+"Alone");
        FileUtils.deleteFiles(this, providerWorkBaseId()+"submitImage");
        FileUtils.deleteFiles(this, providerWorkBaseId()+"SAVE");
        FileUtils.deleteFiles(this, "evalua");
        FileUtils.deleteFiles(this, "recode");

        FileUtils.deleteDir(Environment.getExternalStorageDirectory() + "/mechanic_photo");
        FileUtils.deleteDir(Environment.getExternalStorageDirectory() + "/mechanic_video");
        SharedPreferencesHelper.getInstance().saveData("isShowAlone",false);
        Intent finish = new Intent(this, WorkFinishActivity.class);
        finish.putExtra("type",1);
        finish.putExtra("workBaseId",providerWorkBaseId());
        finish.putExtra("carNum",carNum);
        finish.putExtra("carId",carId);
        // Uses the first technician id, so snList must be non-empty by this point.
        finish.putExtra("technic",providerTechnicList()[0]);
        finish.putExtra("userName",carOwnerName);
        startActivity(finish);
    }

    @Override
    public void getCancelWorkList(List<CancelWorkBean> maintainBases) {

        dialogUtil = BaseDialogUtil.showDialog(this, R.layout.tain_cancel_service);
        RecyclerView view = (RecyclerView) dialogUtil.getView(R.id.rl_view);
        MainNewTainActivity activity = this;
        dialogUtil.getView(R.id.btn_cancel).setOnClickListener(v->{
            if (activity.dialogUtil != null)
                activity.dialogUtil.dismiss();
        });
        view.setLayoutManager(new LinearLayoutManager(this));
        TainCancelAdapter adapter = new TainCancelAdapter(this,maintainBases);
        view.setAdapter(adapter);
        adapter.setiOnClick(this);
    }

    @Override
    public void finishCurrent() {
        // Tells other screens that the order was cancelled before closing.
        EventBus.getDefault().post("UPDATE_CANCEL_ORDER");
        finish();
    } @Override
    public void savePictureSuccess() {
        // Called after the presenter saves the answers; the counters are cleared and the upload
        // overlay is hidden.
        allNum=0;
        alreadyNum=0;
        ll_photo.setVisibility(View.GONE);
        v_bg.setVisibility(View.GONE);
    }

    @Override
    public void showExitPager() {
        if(noticeDialog==null){
            String  message;
            if(!StringUtils.isEmpty(staffName)){
                message=getString(R.string.no_into);
                // An unassigned order gets the generic notice; otherwise the staff names are
                // placed before the "not entered" text.
                if("暂未分配".equals(staffName)){
                    message=getString(R.string.main_people_notice);
                }else {
                    message=staffName+ message;
                }
            }else {
                message=getString(R.string.main_people_notice);
            }
            noticeDialog = new NoticeDialog(this,message, getString(R.string.already_know));
        }
        noticeDialog.show();
        MainNewTainActivity activity = this;
        // Confirming the dialog closes the screen.
        noticeDialog.getBtn_content().setOnClickListener(v->{
            activity.finish();
        });
    }

    @Override
    public void showAdvanceWork() {
        tv_notice.setVisibility(View.VISIBLE);
        v_bg.setBackgroundColor(Color.parseColor("#999999"));
        tb_bar.setBackgroundColor(Color.parseColor("#999999"));
        rl_bg.setBackgroundColor(Color.parseColor("#999999"));
        SimpleDateFormat ssss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        try {
            String time = sdf.format(ssss.parse(startTime));
            tv_notice.setText("("+time+getString(R.string.start)+")");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        btn_show.setVisibility(View.GONE);
        btn_submit.setVisibility(View.GONE);
        btn_before.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPointDialog(String s) {
        // Creates a new dialog each time, replacing noticeDialog; its confirm button closes the
        // screen.
        noticeDialog = new NoticeDialog(this,s, getString(R.string.already_know));
        noticeDialog.show();
        MainNewTainActivity activity = this;
        noticeDialog.getView(R.id.btn_content).setOnClickListener(v->{
            activity.finish();
        });
    }

    @Override
    public void updateAfterWork(AdvanceTimeBean bean) {
        // After the start is moved forward, it broadcasts the start event, shows the working
        // buttons, and restarts the clock from the new times the server returned.
        EventBus.getDefault().post("UPDATE_START_ORDER");
        btn_before.setVisibility(View.GONE);
        btn_submit.setVisibility(View.VISIBLE);
        btn_show.setVisibility(View.VISIBLE);
        tv_notice.setVisibility(View.GONE);
        status=1;
        v_bg.setBackgroundColor(Color.parseColor("#0077ff"));
        tb_bar.setBackgroundColor(Color.parseColor("#0077ff"));
        rl_bg.setBackgroundColor(Color.parseColor("#0077ff"));
        startTime=bean.getStartTime();
        completeTime=bean.getCompleteTime();
        showStartServiceTime();
    }

    @Override
    public void iOnClick() {
        if(mPresenter!=null){
            mPresenter.getCancelWork();
        }
    }

    @Override
    public void iCancelOnClickListener(long l, boolean isIf, String s, int point) {
        MainNewTainActivity activity = this;
        dialogUtil.getView(R.id.btn_affirm).setOnClickListener(view->{
            if (activity.dialogUtil != null)
                activity.dialogUtil.dismiss();
            if(mPresenter!=null){
                activity.mPresenter.affirmCancelWork(l,isIf,s);
            }
        });
    }
}
