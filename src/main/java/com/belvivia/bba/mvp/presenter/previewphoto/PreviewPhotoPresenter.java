/*
 * Serves a photo preview screen with two independent actions: getting an upload token for a local
 * image and changing the user's head image. Each action sends one request through the shared API,
 * with the default request transformer and the view's lifecycle binding, and then reports to the
 * view.
 */
package com.belvivia.bba.mvp.presenter.previewphoto;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.preview.PreviewPhotoContract;
import com.belvivia.bba.utils.ToastUtils;

public class PreviewPhotoPresenter extends BasePresenter<PreviewPhotoContract.View> implements PreviewPhotoContract.Presenter {


    @Override
    public void requestQiNiuToken(String path, int pos) {
        // Takes the last path segment as the file name, so "dir/sub/z.png" gives "z.png".
        String[] imagePath=path.split("/");
        String fileName=imagePath[imagePath.length-1];
        NetWorkHttp.getApi().obtainQiNiuToken("service-pic",fileName)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ImageToken>("") {
                    @Override
                    protected void onDone(ImageToken token) {
                        // The path, token, file name and pos go back to the view in a single call;
                        // pos is never sent to the server.
                        mView.upImageQiNiu(path,token,fileName,pos);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void alterUserHead(int mem) {
        // Sends null as the first argument and mem as the second. Success only calls
        // alterHeadSuccess, and failure shows the server message as a toast.
        NetWorkHttp.getApi().obtainAlterHeader(null,mem)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        mView.alterHeadSuccess();
                    }

                    @Override
                    protected void showError(String message) {
                        ToastUtils.showMessage(message);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }
}
