/*
 * Lets a user edit a list of procedure steps, each with a name and a list of attached images, and
 * then save or submit them. On start it reads workBean from the intent and asks the presenter for
 * record templates and procedure templates. setNewRecAdapter then fills totalBean and imgMap,
 * preferring files written earlier under imgPath over the server list. imgMap is keyed by each
 * step's position in totalBean, so the two must be changed together. currentIndex holds the step
 * that the adapter's callbacks last targeted, so pictures arriving later through onActivityResult
 * or an EventBus CameraBean land on that step. The submit button stays enabled only while no key
 * in imgMap holds an empty image list, and saveDate writes both files and closes the screen.
 */
package com.belvivia.bba.mvp.view.customrecord;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.AloneImageAndRecordBean;
import com.belvivia.bba.bean.custrecord.RecordTempBean;
import com.belvivia.bba.bean.processsive.ProcessSiveTempLetBean;
import com.belvivia.bba.bean.processsive.ProcessSnBean;
import com.belvivia.bba.mvp.contract.process.CustRecordContract;
import com.belvivia.bba.mvp.presenter.custrecord.CustRecordPrestener;
import com.belvivia.bba.mvp.view.camera.CameraPhotoActivity;
import com.belvivia.bba.mvp.view.camera.bean.CameraBean;
import com.belvivia.bba.mvp.view.customrecord.adapter.CustomRecordAdapter;
import com.belvivia.bba.mvp.view.customrecord.dialog.CustSiveDialog;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.MarqueeText;
import com.belvivia.bba.widget.PointDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view through CustRecordContract.View and as the adapter's click callback
 * through IOnClickTake, so both feed the same totalBean and imgMap.
 */
public class CustomRecordActivity extends BaseActivity<CustRecordPrestener> implements CustRecordContract.View,
        CustomRecordAdapter.IOnClickTake {

    @BindView(R.id.rlv_list)
    RecyclerView rlv_list;
    //当前接口请求的对象
    private ProcessSiveTempLetBean workBean;
    @BindView(R.id.btn_keep)
    Button btn_keep;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    // 录音模版列表
    List<RecordTempBean> recordTempBeanList = new ArrayList<>();
    //保存路径
    private String imgPath;
    /**
     * Value at key i is the image list of totalBean's step i; an empty list marks a step with no
     * images and disables submit.
     */
    private HashMap<Integer, List<AloneImageAndRecordBean>> imgMap = new HashMap<>();
    /**
     * Set by the adapter callbacks before any asynchronous result is applied; iONClickAddItem sets
     * it to -1.
     */
    private int currentIndex;
    @BindView(R.id.tv_title)
    MarqueeText tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    Intent intent = null;
    List<ProcessSnBean.ProcedureTempletEntityListBean> totalBean = new ArrayList<>();
    private CustomRecordAdapter customRecordAdapter;
    /**
     * Taken from workBean and sent to the presenter when submit is pressed.
     */
    private String technicSn;

    @Override
    protected int getLayoutId() {
        // iOnClickTakePicture opens the camera screen with startActivity, not for a result, so
        // this registration is what lets onGetPictureOrVideo receive CameraBean events; it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.activity_custom_record;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        // With the swipe gesture off, leaving goes through the back key or iv_back, both of which
        // show the save dialog.
        swipeBackLayout.setEnableGesture(false);
        initRecycle();
        // Runs after initRecycle because setNewRecAdapter reads its files from imgPath, which
        // initRecycle sets.
        requestAll();
    }


    /**
     * Returns after a toast if the intent has no workBean, and then no presenter request is sent.
     * provideAnswer, provideTitle and provideStandOrNot all dereference workBean, so they require
     * it to be set here.
     */
    private void requestAll() {
        workBean = (ProcessSiveTempLetBean) getIntent().getSerializableExtra("workBean");
        if (workBean == null) {
            ToastUtils.showMessage("当前题目无数据！");
            return;
        }
        tv_title.setText(workBean.getName());
        List<String> techanicsSnList = workBean.getTechanicsSnList();
        // A null list becomes empty, so obtainProcedureTemplist receives a zero-length array.
        if (techanicsSnList == null) {
            techanicsSnList = new ArrayList<>();
        }
        technicSn = workBean.getSn();
        // The submit label is chosen by whether the work was already answered.
        if (provideAnswer()) {
            btn_submit.setText("重新上传");
        } else {
            btn_submit.setText("上传");
        }
        if (mPresenter != null) {
            mPresenter.requestProceTempList();
            // The results come back through requestTempListSuccess and setNewRecAdapter.
            mPresenter.obtainProcedureTemplist(techanicsSnList.toArray(new String[techanicsSnList.size()]));
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected CustRecordPrestener createPresenter() {
        return new CustRecordPrestener();
    }

    private void initRecycle() {
        // Both save files live in this directory under external storage.
        imgPath = Environment.getExternalStorageDirectory() + "/Sive";
        rlv_list.setLayoutManager(new LinearLayoutManager(this));
        customRecordAdapter = new CustomRecordAdapter(this);
        rlv_list.setAdapter(customRecordAdapter);
        customRecordAdapter.setiOnClickTake(this);
    }

    /**
     * Keep stores isSubmit false under the title plus "isSubmit", then saves and closes. Submit
     * asks the presenter to validate technicSn, and the answer arrives in validProceStepSuccess.
     * Back shows a dialog where affirm saves and cancel closes without saving.
     */
    @OnClick({R.id.btn_keep, R.id.btn_submit, R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_keep:
                SharedPreferencesHelper.getInstance().saveData(provideTitle() + "isSubmit", false);
                saveDate();
                break;
            case R.id.btn_submit://点击提交
                if (mPresenter != null) {
                    mPresenter.validProceStepSuccess(technicSn);
                }
                break;
            case R.id.iv_back:
                if (backDialog == null) {
                    backDialog = new PointDialog(this, "", getString(R.string.is_save_work),
                            getString(R.string.no_keep), getString(R.string.alone_keep));
                }
                backDialog.show();
                // The dialog is built once, and its listener is set again on every click.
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

    /**
     * On true, the work is marked submitted and saved at once. On false, a confirm dialog must be
     * affirmed first, and its cancel leaves everything unchanged. An empty totalBean gets one
     * blank step first, so the saved files hold at least one step. isSubmit is stored before
     * saveDate, which closes the screen.
     */
    @Override
    public void validProceStepSuccess(boolean isSubmit) {
        if (isSubmit) {
            SharedPreferencesHelper.getInstance().saveData(provideTitle() + "isSubmit", true);
            if (StringUtils.isListEmpty(totalBean)) {
                totalBean = new ArrayList<>();
                addProcessItem();
                imgMap.put(0, new ArrayList<>());
            }
            saveDate();
        } else {
            if (noticeDialog == null) {
                noticeDialog = new PointDialog(this, "", getString(R.string.double_work_is_cover),
                        getString(R.string.cancel_info), getString(R.string.affirm_cover));
            }
            noticeDialog.show();
            noticeDialog.setiBtnClick(new PointDialog.IBtnClick() {
                @Override
                public void iBtnAffirmClick() {
                    SharedPreferencesHelper.getInstance().saveData(provideTitle() + "isSubmit", true);
                    if (StringUtils.isListEmpty(totalBean)) {
                        totalBean = new ArrayList<>();
                        addProcessItem();
                        imgMap.put(0, new ArrayList<>());
                    }
                    saveDate();
                }

                @Override
                public void iBtnCancelClick() {

                }
            });
        }
    }

    @Override
    public void requestTempListSuccess(List<RecordTempBean> response) {
        if (response != null && response.size() > 0) {
            recordTempBeanList.clear();
            recordTempBeanList.addAll(response);
        }
    }


    @Override
    public void setNewRecAdapter(List<ProcessSnBean> proceBeanList) {
        if (proceBeanList == null) {
            proceBeanList = new ArrayList<>();
        }
        // Cleared so that a repeated call does not append to steps from an earlier call; the Gson
        // branch replaces the list entirely.
        totalBean.clear();
        String result = FileUtils.readFromSdCard(imgPath, providerId() + "Sive" + provideTitle());
        if (!StringUtils.isEmpty(result)) {
            totalBean = new Gson().fromJson(result, new TypeToken<List<ProcessSnBean.ProcedureTempletEntityListBean>>() {
            }.getType());
        } else {
            if (proceBeanList.size() == 0) {
                addProcessItem();
            } else {
                for (ProcessSnBean bean : proceBeanList) {
                    if (!StringUtils.isListEmpty(bean.getProcedureTempletEntityList())) {
                        totalBean.addAll(bean.getProcedureTempletEntityList());
                    }
                }
            }
        }
        String resultImg = FileUtils.readFromSdCard(imgPath, providerId() + "Sive" + provideTitle() + "_image");
        Log.e("SSSS", "获取title:" + provideTitle());
        imgMap.clear();
        if (!StringUtils.isEmpty(resultImg)) {
            imgMap = new Gson().fromJson(resultImg, new TypeToken<HashMap<Integer, List<AloneImageAndRecordBean>>>() {
            }.getType());
        } else {
            // Keys 0 to size-1 match step positions. A step without tuples gets an empty list,
            // which keeps submit disabled.
            for (int i = 0; i < totalBean.size(); i++) {
                List<ProcessSnBean.ProcedureTempletEntityListBean.MimeTupleListBean> mimeTupleList = totalBean.get(i).getMimeTupleList();
                if (!StringUtils.isListEmpty(mimeTupleList)) {//如果存在图片
                    List<AloneImageAndRecordBean> imgLists = new ArrayList<>();
                    for (int j = 0; j < mimeTupleList.size(); j++) {
                        // Each tuple's value becomes the image path and its key the second
                        // constructor argument.
                        imgLists.add(new AloneImageAndRecordBean(
                                mimeTupleList.get(j).getValue(), mimeTupleList.get(j).getKey()));
                    }
                    imgMap.put(i, imgLists);
                } else {
                    imgMap.put(i, new ArrayList<>());
                }
            }
        }
        if (customRecordAdapter != null) {
            customRecordAdapter.changeDate(totalBean, imgMap);
        }
        showSubmitButton();
    }

    /**
     * Submit is disabled when any key's list is empty per StringUtils.isListEmpty; an empty map
     * leaves it enabled. Example: {0:[a], 1:[]} disables it, and {0:[a], 1:[b]} enables it. The
     * first color is used when disabled, the second when enabled.
     */
    private void showSubmitButton() {
        if (imgMap == null) {
            imgMap = new HashMap<>();
        }
        boolean isNull = false;
        for (int key : imgMap.keySet()) {
            if (StringUtils.isListEmpty(imgMap.get(key))) {
                isNull = true;
                break;
            }
        }
        btn_submit.setEnabled(!isNull);
        btn_submit.setBackgroundColor(Color.parseColor(
                isNull ? "#C2CAD2" : "#0077FF"));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results change nothing and do not set the changed flag.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The same changed flag that iOnClickRemovePicture sets, keyed by providerId() plus the
        // title.
        SharedPreferencesHelper.getInstance().saveData(providerId() + provideTitle(), true);
        switch (requestCode) {
            case 160:
                // Each URI picked through Matisse is resolved to a file path and appended to the
                // step at currentIndex; a missing list is created.
                for (Uri uri : Matisse.obtainResult(data)) {
                    String realPathFromURI = FileUtils.getRealPathFromURI(this, uri);
                    List<AloneImageAndRecordBean> strings = imgMap.get(currentIndex);
                    if (strings == null) {
                        strings = new ArrayList<>();
                    }
                    strings.add(new AloneImageAndRecordBean(realPathFromURI, 0));
                    imgMap.put(currentIndex, strings);
                }
                customRecordAdapter.changeAloneImage(imgMap);
                showSubmitButton();
                break;
            case 161://相机回调的图片路径
                if (data != null) {
                    // The path is read from the "path" extra; a null data intent is ignored.
                    String videoPath = data.getStringExtra("path");
                    List<AloneImageAndRecordBean> strings = imgMap.get(currentIndex);
                    if (strings == null) {
                        strings = new ArrayList<>();
                    }
                    strings.add(new AloneImageAndRecordBean(videoPath, 0));
                    imgMap.put(currentIndex, strings);
                    customRecordAdapter.changeAloneImage(imgMap);
                    showSubmitButton();
                }
                break;
        }
    }

    /**
     * These contract accessors each read from workBean or the intent, so they need requestAll to
     * have found workBean.
     */
    @Override
    public boolean provideAnswer() {
        return workBean.isAnswered();
    }

    @Override
    public int providerId() {
        // Defaults to 0 when the extra is missing, and that 0 then prefixes the file names.
        return getIntent().getIntExtra("workBaseId", 0);
    }

    @Override
    public String provideTitle() {
        return workBean.getName();
    }

    @Override
    public boolean provideStandOrNot() {
        return workBean.isStandardOrNot();
    }

    private PointDialog noticeDialog;
    private PointDialog backDialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to iv_back so it shows the same save dialog. Returning true
        // consumes the key so the activity is not finished directly.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.e("SSSS", "点击");
            iv_back.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Writes the image map to the "_image" file and the steps to the plain file, both named
     * providerId() + "Sive" + title. Null fields are replaced with empty ones before writing. It
     * always ends with finish, so every caller closes the screen.
     */
    private void saveDate() {
        if (imgMap == null) {
            imgMap = new HashMap<>();
        }
        FileUtils.writeServiceSDcard(imgPath, imgMap.toString(),
                providerId() + "Sive" + provideTitle() + "_image");
        if (totalBean == null) {
            totalBean = new ArrayList<>();
        }
        FileUtils.writeServiceSDcard(imgPath, totalBean.toString(),
                providerId() + "Sive" + provideTitle());
        finish();
        overridePendingTransition(0, R.anim.activity_exit);
    }

    @Override
    public void iOnClickTakePicture(int position) {
        // Stored before the permission request, so the CameraBean that arrives later is added to
        // this step.
        currentIndex = position;
        XXPermissions.with(this).permission(Permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // The camera opens only when every requested permission is granted; any
                        // denial sends the user to the permission settings screen through
                        // XXPermissions.
                        if (allGranted) {
                            Intent cameraActivity = new Intent(CustomRecordActivity.this, CameraPhotoActivity.class);
                            startActivity(cameraActivity);
                            overridePendingTransition(R.anim.activity_top_enter, 0);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        XXPermissions.startPermissionActivity(CustomRecordActivity.this);
                    }
                });
    }

    @Override
    public void iOnClickRemovePicture(int currentIndex, int imgIndex) {
        this.currentIndex = currentIndex;
        List<AloneImageAndRecordBean> list = imgMap.get(currentIndex);
        // An imgIndex beyond the list is ignored, but the changed flag is still set and the view
        // refreshed.
        if (list != null && imgIndex < list.size()) {
            list.remove(imgIndex);
        }
        imgMap.put(currentIndex, list);
        //标记内容已改动
        SharedPreferencesHelper.getInstance().saveData(providerId() + provideTitle(), true);
        if (customRecordAdapter != null) {
            customRecordAdapter.changeAloneImage(imgMap);
        }
        showSubmitButton();
    }

    private CustSiveDialog custSiveDialog;

    @Override
    public void iOnClickShowDialog(int position) {
        this.currentIndex = position;
        // A new dialog is built on each call from the current template list. The chosen text
        // renames the step at currentIndex as read when the text is clicked, and only that row is
        // refreshed.
        custSiveDialog = new CustSiveDialog(this, recordTempBeanList);
        custSiveDialog.show();
        custSiveDialog.setiOnCLickTextListener(new CustSiveDialog.IOnCLickTextListener() {
            @Override
            public void iOnClickText(String content) {
                totalBean.get(currentIndex).setName(content);
                customRecordAdapter.changeDate(totalBean, currentIndex);
            }
        });
    }

    @Override
    public void iOnClickRemoveItem(int currentIndex, List<ProcessSnBean.ProcedureTempletEntityListBean> totalBean) {
        this.currentIndex = currentIndex;
        this.totalBean = totalBean;
        Log.e("SSSS", "删除之后的数字长度：" + this.totalBean.size());
        //标记内容已改动
        SharedPreferencesHelper.getInstance().saveData(providerId() + provideTitle(), true);
        // The map entry of the removed step is dropped only when currentIndex is below the map's
        // size.
        if (currentIndex < imgMap.size()) {
            imgMap.remove(currentIndex);
        }
        HashMap<Integer, List<AloneImageAndRecordBean>> newCache = new HashMap<>();
        // Later keys shift down by one so keys match positions again. For example, keys {0,1,2,3}
        // with step 1 removed become {0,1,2}: 1 is dropped, 2 moves to 1 and 3 moves to 2. Moved
        // entries go through newCache and iterator.remove, because putting into imgMap while
        // iterating it would throw ConcurrentModificationException.
        Iterator<Map.Entry<Integer, List<AloneImageAndRecordBean>>> iterator = imgMap.entrySet().iterator();
        while (iterator.hasNext()) {
            //被删项之后的下标前移一位
            int next = iterator.next().getKey();
            if (next > currentIndex) {
                List<AloneImageAndRecordBean> aloneImageAndRecordBeans = imgMap.get(next);
                newCache.put(next - 1, aloneImageAndRecordBeans);
                iterator.remove();
            }
        }
        imgMap.putAll(newCache);
        if (customRecordAdapter != null) {
            customRecordAdapter.changeAloneImage(imgMap);
        }
        showSubmitButton();
    }

    @Override
    public void iOnClickEdiTextWatch(int currentIndex, String name) {
        // An index past the list end is ignored. Only the model changes and the adapter is not
        // refreshed.
        if (currentIndex < totalBean.size()) {
            this.currentIndex = currentIndex;
            totalBean.get(currentIndex).setName(name);
        }
    }

    /**
     * The activity holds the adapter's reordered list and map from here on, so later changes go to
     * those instances.
     */
    @Override
    public void iOnClickSwapPosition(List<ProcessSnBean.ProcedureTempletEntityListBean> totalBean,
                                     HashMap<Integer, List<AloneImageAndRecordBean>> allImgMap) {
        this.totalBean = totalBean;
        this.imgMap = allImgMap;
    }

    @Override
    public void iONClickAddItem() {
        // -1 means no step is targeted until another callback sets currentIndex.
        currentIndex = -1;
        addProcessItem();
        if (customRecordAdapter != null) {
            customRecordAdapter.changeDate(totalBean, imgMap);
        }
    }

    /**
     * A new step copies standardOrNot from workBean, needs a photo, and takes its position as sn.
     * For example, with two steps the new one gets sn "2" at index 2. Its empty image list at the
     * same index disables submit until an image is added.
     */
    private void addProcessItem() {
        ProcessSnBean.ProcedureTempletEntityListBean bean = new ProcessSnBean.ProcedureTempletEntityListBean();
        boolean b = provideStandOrNot();
        bean.setStandardOrNot(b);
        bean.setNeedPhoto(true);
        bean.setSn(totalBean.size() + "");
        totalBean.add(bean);
        if (imgMap == null) {
            imgMap = new HashMap<>();
        }
        imgMap.put((totalBean.size() - 1), new ArrayList<>());
        showSubmitButton();
    }

    /**
     * Delivered on the main thread. It handles results like onActivityResult but takes paths from
     * the event: a list of paths for 160 and one path for 161.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPictureOrVideo(CameraBean bean) {
        if (bean == null) {
            return;
        }
        // Set before the switch, so any non-null event marks the content changed, even one whose
        // data is null or whose code is unknown.
        SharedPreferencesHelper.getInstance().saveData(providerId() + provideTitle(), true);
        switch (bean.resultCode) {
            case 160:
                if (bean.cameraData == null) {
                    return;
                }
                for (String item : (List<String>) bean.cameraData) {
                    List<AloneImageAndRecordBean> strings = imgMap.get(currentIndex);
                    if (strings == null) {
                        strings = new ArrayList<>();
                    }
                    strings.add(new AloneImageAndRecordBean(item, 0));
                    imgMap.put(currentIndex, strings);
                }
                customRecordAdapter.changeAloneImage(imgMap);
                showSubmitButton();
                break;
            case 161://相机回调的图片路径
                if (bean.cameraData != null) {
                    String videoPath = (String) bean.cameraData;
                    List<AloneImageAndRecordBean> strings = imgMap.get(currentIndex);
                    if (strings == null) {
                        strings = new ArrayList<>();
                    }
                    strings.add(new AloneImageAndRecordBean(videoPath, 0));
                    imgMap.put(currentIndex, strings);
                    customRecordAdapter.changeAloneImage(imgMap);
                    showSubmitButton();
                }
                break;
        }
    }
}
