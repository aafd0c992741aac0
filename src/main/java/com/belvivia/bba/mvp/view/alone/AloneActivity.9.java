package com.belvivia.bba.mvp.view.alone;

import android.util.Log;
import android.view.View;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.AloneCarBean;
import com.belvivia.bba.bean.alone.AloneImageAndRecordBean;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.EditInputBean;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.carfriend.QiniuBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mvp.contract.alone.AloneContract;
import com.belvivia.bba.mvp.presenter.alone.AlonePresenter;
import com.belvivia.bba.mvp.view.camera.bean.CameraBean;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AloneActivity extends BaseActivity<AlonePresenter> implements AloneContract.View, View.OnClickListener {

    List<AloneNewBean.ItemQuestionListBean> aloneNewBeans;
    private Gson gson;
    private int evaluaNum = 0;
    //上传完成的数量
    private int evaluaAlreadyNum = 0;
    private EditInputBean inputBean;
    private int titleIndex = 0;
    private String evaluaFile;
    HashMap<Integer, AloneCarBean> cameraAllList;

    //七牛录音文件
    @Override
    public void getQiNiuToken(ImageToken imageToken) {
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
        params.put("x:createTime", "" + FileUtils.getFileLastModifiedTime(file));
        // On success the returned id is stored on inputBean and evaluaAlreadyNum goes up; any
        // failure lowers evaluaNum instead, so the expected total shrinks rather than the upload
        // being retried. The cancel check always returns false, so the upload is never cancelled.
        NetWorkHttp.getImageClient().put(file, imageToken.getKey(), imageToken.getToken(), (key, info, res) -> {
            if (info.isOK()) {
                QiniuBean qiniuBean = gson.fromJson(res.toString(), QiniuBean.class);
                if (qiniuBean != null) {
                    // This assumes the parsed response has non-null data.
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
        super.finish();
        // Passing 0 for both animations closes the screen with no transition.
        overridePendingTransition(0, 0);
    }

    //拍照相关接口
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPictureOrVideo(CameraBean bean) {
        if (bean == null) return;
        // This flag is saved as true for every non-null camera result, including result codes not
        // handled below, under a key made by joining the work base id and the system value.
        SharedPreferencesHelper.getInstance().saveData(providerWorkBaseId() + providerToSystem(), true);
        switch (bean.resultCode) {
            case 0xa0://多张图片返回
                if (bean.cameraData == null) return;
                // For 0xa0, cameraData must be a list of strings, or this cast fails at runtime.
                for (String cameraData : (List<String>) bean.cameraData) {
                    // titleIndex must already be a key in cameraAllList, or get returns null and
                    // this throws. The list and the adapter each get their own bean instance.
                    cameraAllList.get(titleIndex).getCameraList().add(new AloneImageAndRecordBean(cameraData, 0));
                    cameraAllList.get(titleIndex).getCameraAdapter().addData(new AloneImageAndRecordBean(cameraData, 0));
                    // This is called once per image, not once per batch.
                    showSubmitItem(aloneNewBeans, titleIndex, true);
                }
                break;
            case 0xa1://单张图片返回
                if (bean.cameraData != null) {
                    String cameraData = (String) bean.cameraData;
                    // An empty path is ignored and leaves the list unchanged.
                    if (cameraData == null || "".equals(cameraData)) return;
                    cameraAllList.get(titleIndex).getCameraList().add(new AloneImageAndRecordBean(cameraData, 0));
                    cameraAllList.get(titleIndex).getCameraAdapter().addData(new AloneImageAndRecordBean(cameraData, 0));
                    showSubmitItem(aloneNewBeans, titleIndex, true);
                }
                break;
        }
    }


}
