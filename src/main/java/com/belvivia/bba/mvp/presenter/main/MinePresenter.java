/*
 * Presenter for the profile screen: it loads staff details, uploads a local file to Qiniu, and
 * links record keys to a receive record. The upload is two steps. requestQiNiuToken asks the
 * backend for a key and token for the file's name, then getQiNiuToken puts the file under those
 * credentials. The caller's index, imageKey and receiveBaseId travel through both steps so the
 * view can match progress and results to its item.
 */
package com.belvivia.bba.mvp.presenter.main;

import android.util.Log;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.carfriend.QiniuBean;
import com.belvivia.bba.bean.main.StaffBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.main.MineContract;
import com.belvivia.bba.mvp.view.record.bean.RecordKeyBean;
import com.google.gson.Gson;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {


    @Override
    public void requestStaffInfo() {
        // Unlike the other requests, lifecycle binding is applied before the scheduler transformer
        // here.
        NetWorkHttp.getApi().obtainStaffInfoBean()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<StaffBean>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }

                    @Override
                    protected void onDone(StaffBean data) {

                        // A null staff bean produces no callback.
                        if (data != null) {

                            mView.getStaffInfo(data);
                        }
                    }
                });
    }

    @Override
    public void requestQiNiuToken(String path, int index, String imageKey, int receiveBaseId) {
        Log.e("SSSS", "上传地址：" + path);

        // The file name is the text after the last '/', so "/a/b/c.wav" gives "c.wav", and a path
        // with no '/' is used whole.
        String[] strings = path.split("/");
        String name = strings[strings.length - 1];

        NetWorkHttp.getApi().obtainQiNiuToken("service-pic", name).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife()).subscribe(new HttpCallBack<ImageToken>() {
            @Override
            protected String LoadingMessage() {
                return null;
            }

            @Override
            protected void showError(String error) {

            }

            @Override
            protected void onDone(ImageToken data) {

                // The original path and tracking values go on to the upload step unchanged.
                getQiNiuToken(data, path, index, imageKey, receiveBaseId);
            }
        });
    }

    @Override
    public void relateReceiveBase(int receiveBaseId, List<RecordKeyBean> list) {
        NetWorkHttp.getApi().relevanceReceiveBase(receiveBaseId, list).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife()).subscribe(new HttpCallBack<Object>() {
            @Override
            protected String LoadingMessage() {
                return null;
            }

            @Override
            protected void showError(String error) {

            }

            @Override
            protected void onDone(Object data) {

                // The view gets back the same receiveBaseId it linked, with no server data.
                mView.relateSuccess(receiveBaseId);
            }
        });

    }

    /**
     * Uploads the file to Qiniu with the fetched key and token, and reports the resulting id to
     * the view by index.
     */
    private void getQiNiuToken(ImageToken data, String path, int index, String imageKey, int receiveBaseId) {
        HashMap<String, String> params = new HashMap<>();
        // Keys prefixed "x:" are Qiniu custom variables; the caller's imageKey is sent as the
        // original name.
        params.put("x:boolPublic", "true");
        // 可以调用 put 方法传入自定义的变量
        params.put("x:originName", imageKey);
        params.put("x:action", "mechanic_record");
        String mime = "" + MediaType.parse("wav");
        // The third argument turns off CRC checking, and the cancellation signal always returns
        // false, so the upload is never cancelled from here.
        UploadOptions options = new UploadOptions(params, mime, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // percent为0.0 - 1.0之间的一个浮点数，代表上传进度
                Log.e("SSSS", "七牛上传进度：" + percent);

                // Progress is reported as a whole percentage, truncated; 0.456 becomes 45.
                mView.getUploadPrograss((int) (percent * 100));
            }
        }, () -> {

            return false;
        });

        File file = new File(path);
        NetWorkHttp.getImageClient().put(file, data.getKey(), data.getToken(), (key, info, response) -> {

            // A failed upload and an unparsable reply both report id 0, so the view must treat 0
            // as failure for that index.
            if (info.isOK()) {
                QiniuBean qiniuBean = new Gson().fromJson(response.toString(), QiniuBean.class);
                if (qiniuBean != null) {
                    int qiniuId = qiniuBean.getData().getId();
                    mView.uploadQiniuSuccess(qiniuId, index, receiveBaseId);
                    Log.e("SSSS", "上传成功：" + qiniuId);
                } else {
                    mView.uploadQiniuSuccess(0, index, receiveBaseId);
                    Log.e("SSSS", "上传失败：");
                }

            } else {
                mView.uploadQiniuSuccess(0, index, receiveBaseId);
            }
            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
        }, options);

    }
}
