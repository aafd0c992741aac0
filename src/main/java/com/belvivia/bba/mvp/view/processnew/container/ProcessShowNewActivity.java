/*
 * Shows the procedure template items for one work item in a list, collects photos for each item,
 * saves them as text files on external storage and submits through the presenter. initView reads
 * the "workBean" extra and asks the presenter for templates by its technics serial numbers. The
 * presenter answers through setNewRecAdapter, which flattens the entries into totalBean, restores
 * or builds imgMap (list position to images) and hands both to the adapter. Adapter callbacks set
 * currentIndex and open the camera, and the camera result arrives as an EventBus CameraBean that
 * is appended to imgMap at currentIndex. Submit is enabled only while every item has at least one
 * image, and the presenter's validProceStep answer decides whether to save directly or ask to
 * overwrite first.
 */
package com.belvivia.bba.mvp.view.processnew.container;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.AloneImageAndRecordBean;
import com.belvivia.bba.bean.processsive.ProcessSiveTempLetBean;
import com.belvivia.bba.bean.processsive.ProcessSnBean;
import com.belvivia.bba.mvp.contract.ProcessNewContract;
import com.belvivia.bba.mvp.presenter.ProcessNewPrestener;
import com.belvivia.bba.mvp.view.camera.CameraPhotoActivity;
import com.belvivia.bba.mvp.view.camera.bean.CameraBean;
import com.belvivia.bba.mvp.view.processnew.adapter.ProcessShowAdapter;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.utils.Utils;
import com.belvivia.bba.widget.PointDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 单项界面
 */
public class ProcessShowNewActivity extends BaseActivity<ProcessNewPrestener> implements ProcessNewContract.View, ProcessShowAdapter.IOnClickTake {

    /**
     * These view fields, together with the click wiring of btn_keep, btn_submit and iv_back to
     * onViewClick, are set by ProcessShowNewActivity_ViewBinding.
     */
    @BindView(R.id.rlv_work)
    RecyclerView rlv_work;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_keep)
    Button btn_keep;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private ProcessShowAdapter processShowAdapter;
    private PointDialog noticeDialog;
    private String imgPath, technicSn;
    /**
     * isSubmit comes from workBean.isAnswered(); isModify turns true on any image add or remove
     * and decides whether going back asks to save.
     */
    private boolean isSubmit, isModify;//该作业是否已经提交过
    private PointDialog backDialog;
    /**
     * Keys are positions in totalBean. The same map object is passed to the adapter and written to
     * the "_image" file.
     */
    private HashMap<Integer, List<AloneImageAndRecordBean>> imgMap = new HashMap<>();
    /**
     * All template entries of every returned ProcessSnBean, concatenated in order.
     */
    List<ProcessSnBean.ProcedureTempletEntityListBean> totalBean = new ArrayList<>();
    //选择照片的下标
    private int currentIndex = 0;
    /**
     * Null until requestAll reads the intent, so provideTitle, provideAnswer and provideStandOrNot
     * must not run before it.
     */
    private ProcessSiveTempLetBean workBean;

    @Override
    protected int getLayoutId() {
        // Registering here starts the CameraBean subscription as soon as the layout is requested;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        return R.layout.activity_process_show_new;
    }

    @Override
    protected ProcessNewPrestener createPresenter() {
        return new ProcessNewPrestener();
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        swipeBackLayout.setEnableGesture(false);
        initRecyce();
        // This must run before provideTitle and provideAnswer, because both read workBean, which
        // is only assigned here. If the extra is missing, the screen closes before those calls.
        requestAll();
        if (workBean == null) {
            finish();
            return;
        }
        tv_title.setText(provideTitle());
        isSubmit = provideAnswer();//当前页的状态
        btn_submit.setText(getString(isSubmit ? R.string.alone_again_submit : R.string.alone_first_submit));
    }

    private void requestAll() {
        workBean = (ProcessSiveTempLetBean) getIntent().getSerializableExtra("workBean");
        if (workBean == null) {
            ToastUtils.showMessage("当前题目无数据！");
            return;
        }
        List<String> techanicsSnList = workBean.getTechanicsSnList();
        // A missing serial list becomes an empty array, so the presenter is still asked, just with
        // zero serials.
        if (techanicsSnList == null)
            techanicsSnList = new ArrayList<>();
        if (mPresenter != null)
            mPresenter.obtainProcedureTemplist(techanicsSnList.toArray(new String[techanicsSnList.size()]));
    }

    private void initRecyce() {
        imgPath = Environment.getExternalStorageDirectory() + "/Sive";
        rlv_work.setLayoutManager(new LinearLayoutManager(this));
        processShowAdapter = new ProcessShowAdapter(this);
        rlv_work.setAdapter(processShowAdapter);
        processShowAdapter.setiOnClickTake(this);
    }

    /**
     * Requests storage write permission. On grant it writes imgMap under the name providerId +
     * "Sive" + title + "_image", the same name setNewRecAdapter reads, and then closes the screen.
     */
    private void saveDate() {
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissionList, boolean isAll) {
                        if (imgMap == null)
                            imgMap = new HashMap<>();
                        FileUtils.writeServiceSDcard(imgPath, imgMap.toString(), providerId() + "Sive" + provideTitle() + "_image");
                        finish();
                        overridePendingTransition(0, R.anim.activity_exit);
                    }

                    @Override
                    public void onDenied(List<String> permissionList, boolean isNever) {
                        // On denial only the permission settings screen opens; nothing is written
                        // and the activity stays open.
                        XXPermissions.startPermissionActivity(ProcessShowNewActivity.this);
                    }
                });
    }

    @Override
    public void setNewRecAdapter(List<ProcessSnBean> technicDataBeans) {
        if (technicDataBeans == null)
            technicDataBeans = new ArrayList<>();
        totalBean.clear();
        for (ProcessSnBean technicData : technicDataBeans) {
            if (!StringUtils.isListEmpty(technicData.getProcedureTempletEntityList()))
                totalBean.addAll(technicData.getProcedureTempletEntityList());
        }
        String imgMapText = FileUtils.readFromSdCard(imgPath, providerId() + "Sive" + provideTitle() + "_image");
        imgMap.clear();
        if (!StringUtils.isEmpty(imgMapText)) {
            Gson gson = new Gson();
            // Replaces the whole map with the parsed one, so its keys come from the file and are
            // not rebuilt from totalBean.
            imgMap = gson.fromJson(imgMapText, new TypeToken<HashMap<Integer, List<AloneImageAndRecordBean>>>() {
            }.getType());
        } else {
            for (int i = 0; i < totalBean.size(); i++) {
                List<ProcessSnBean.ProcedureTempletEntityListBean.MimeTupleListBean> listBeans = totalBean.get(i).getMimeTupleList();
                if (!StringUtils.isListEmpty(listBeans)) {
                    List<AloneImageAndRecordBean> aloneImageAndRecordBeans = new ArrayList<>();
                    for (int i1 = 0; i1 < listBeans.size(); i1++) {
                        aloneImageAndRecordBeans.add(new AloneImageAndRecordBean(listBeans.get(i1).getValue(), listBeans.get(i1).getKey()));
                    }
                    imgMap.put(i, aloneImageAndRecordBeans);
                } else
                    imgMap.put(i, new ArrayList<>());
            }
        }
        if (processShowAdapter != null)
            processShowAdapter.changeDate(totalBean, imgMap);
        showSubmitButton();
        // The entry list is written under the same name without the "_image" suffix.
        FileUtils.writeServiceSDcard(imgPath, totalBean.toString(), providerId() + "Sive" + provideTitle());
        if (StringUtils.isListEmpty(totalBean))
            return;
        // technicSn stays null when there are no entries, and submit then passes that null to
        // validProceStep.
        technicSn = totalBean.get(0).getTechnicsSn();
    }

    @OnClick({R.id.btn_keep, R.id.btn_submit, R.id.iv_back,})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_keep://保存
                // Saving a draft clears this title's submitted flag before writing.
                SharedPreferencesHelper.getInstance().saveData(provideTitle() + "isSubmit", false);
                saveDate();
                break;
            case R.id.btn_submit://提交
                if (mPresenter != null)
                    mPresenter.validProceStep(technicSn);
                break;
            case R.id.iv_back://返回
                // Nothing changed since opening, so the screen closes without a prompt.
                if (!isModify) {
                    finish();
                    overridePendingTransition(0, R.anim.activity_exit);
                    return;
                }
                if (backDialog == null)
                    backDialog = new PointDialog(this, "", getString(R.string.is_save_work), getString(R.string.no_keep), getString(R.string.alone_keep));
                backDialog.show();
                // The listener is set again on every back press, so the dialog always acts on the
                // current state.
                backDialog.setiBtnClick(new PointDialog.IBtnClick() {
                    @Override
                    public void iBtnAffirmClick() {
                        saveDate();
                    }

                    @Override
                    public void iBtnCancelClick() {
                        finish();
                        overridePendingTransition(0, R.anim.activity_exit);
                    }
                });
                break;
        }
    }

    @Override
    public void validProceStepSuccess(boolean isSubmit) {
        if (isSubmit) {
            SharedPreferencesHelper.getInstance().saveData(provideTitle() + "isSubmit", true);
            if (isModify)
                SharedPreferencesHelper.getInstance().saveData(providerId() + provideTitle(), isModify);
            saveDate();
        } else {
            //确认覆盖弹窗
            if (noticeDialog == null)
                noticeDialog = new PointDialog(ProcessShowNewActivity.this, "", getString(R.string.double_work_is_cover), getString(R.string.cancel_info), getString(R.string.affirm_cover));
            noticeDialog.show();
            noticeDialog.setiBtnClick(new PointDialog.IBtnClick() {
                @Override
                public void iBtnAffirmClick() {
                    SharedPreferencesHelper.getInstance().saveData(provideTitle() + "isSubmit", true);
                    if (isModify)
                        SharedPreferencesHelper.getInstance().saveData(providerId() + provideTitle(), isModify);
                    saveDate();
                }

                @Override
                public void iBtnCancelClick() {

                }
            });
        }
    }

    @Override
    public boolean provideAnswer() {
        // Relies on workBean being set; initView finishes before this when it is null.
        return workBean.isAnswered();
    }

    /**
     * Any key with a null or empty list disables submit; an empty map enables it. For example,
     * {0:[a], 1:[]} disables it.
     */
    private void showSubmitButton() {
        if (imgMap == null)
            imgMap = new HashMap<>();
        boolean hasVoid = false;
        for (int key : imgMap.keySet()) {
            if (StringUtils.isListEmpty(imgMap.get(key))) {
                hasVoid = true;
                break;
            }
        }
        btn_submit.setEnabled(!hasVoid);
        btn_submit.setBackgroundColor(Color.parseColor(hasVoid ? "#C2CAD2" : "#0077FF"));
    }

    @Override
    public int providerId() {
        // Returns 0 when the extra is absent, which then becomes part of the file names.
        return getIntent().getIntExtra("workBaseId", 0);
    }

    @Override
    public String providerTechnic() {
        return getIntent().getStringExtra("sn");
    }

    @Override
    public String provideTitle() {
        return workBean.getName();
    }

    @Override
    public boolean provideStandOrNot() {
        return workBean.isStandardOrNot();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (backDialog != null)
            backDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through iv_back so it gets the same save prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            iv_back.performClick();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void iOnClickTakePicture(int index) {
        // Remembered so the CameraBean event attaches its images to this entry.
        currentIndex = index;
        XXPermissions.with(this)
                // 申请多个权限
                .permission(Permission.Group.STORAGE)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // The camera opens only when every requested permission was granted
                            // and the click is not a fast repeat.
                            if (Utils.isFastClick()) {
                                startActivity(new Intent(ProcessShowNewActivity.this, CameraPhotoActivity.class));
                                overridePendingTransition(R.anim.activity_top_enter, 0);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        XXPermissions.startPermissionActivity(ProcessShowNewActivity.this);
                    }
                });
    }

    @Override
    public void iOnClickRemovePicture(int typeIndex, int imageIndex) {
        currentIndex = typeIndex;
        List<AloneImageAndRecordBean> iteams = imgMap.get(typeIndex);
        // An out-of-range imageIndex leaves the list unchanged, but the screen is still marked
        // modified.
        if (iteams != null && imageIndex < iteams.size())
            iteams.remove(imageIndex);
        imgMap.put(typeIndex, iteams);
        if (processShowAdapter != null)
            processShowAdapter.changeAloneImage(imgMap);
        isModify = true;
        showSubmitButton();
    }

    /**
     * Delivered on the main thread because it updates the adapter and the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPictureOrVideo(CameraBean cameraBean) {
        if (cameraBean == null)
            return;
        isModify = true;
        switch (cameraBean.resultCode) {
            // Code 160 carries a list of paths, each added with 0 as the second value.
            case 160:
                if (cameraBean.cameraData == null)
                    return;
                List<String> paths = (List<String>) cameraBean.cameraData;
                for (String item : paths) {
                    List<AloneImageAndRecordBean> iteams = imgMap.get(currentIndex);
                    // A null or empty list is replaced by a new one, so the first image creates
                    // the key's list.
                    iteams = StringUtils.isListEmpty(iteams) ? new ArrayList<>() : iteams;
                    iteams.add(new AloneImageAndRecordBean(item, 0));
                    imgMap.put(currentIndex, iteams);
                }
                processShowAdapter.changeAloneImage(imgMap);
                showSubmitButton();
                break;
            case 161:
                // Code 161 carries a single path string; a null payload is ignored, but isModify
                // is already set.
                if (cameraBean.cameraData != null) {
                    String path = (String) cameraBean.cameraData;
                    List<AloneImageAndRecordBean> iteams = imgMap.get(currentIndex);
                    iteams = StringUtils.isListEmpty(iteams) ? new ArrayList<>() : iteams;
                    iteams.add(new AloneImageAndRecordBean(path, 0));
                    imgMap.put(currentIndex, iteams);
                    processShowAdapter.changeAloneImage(imgMap);
                    showSubmitButton();
                }
                break;
        }
    }
}
