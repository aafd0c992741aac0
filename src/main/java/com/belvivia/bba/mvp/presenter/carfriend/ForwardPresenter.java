/*
 * Handles three tasks: it builds and sends a repost of a circle post, gets an upload token for a
 * local image, and asks the server whether the daily posting limit has been reached. Each method
 * reads its input from the view and reports back through a view callback only when the server
 * answers successfully. The error callbacks here do nothing.
 */
package com.belvivia.bba.mvp.presenter.carfriend;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.carfriend.SendBodyBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.carfirend.ForwardContract;

public class ForwardPresenter extends BasePresenter<ForwardContract.View> implements ForwardContract.Presenter {
    @Override
    public void saveRepeatPost() {
        // Copies the view's image id list into an array for the request body. getImageList is
        // called twice, once for the size and once for the contents.
        Integer[] forwardImageList = mView.getImageList().toArray(new Integer[mView.getImageList().size()]);
        int repeatCirclePostId = mView.getRepeatCirclePostId();
        SendBodyBean sendBodyBean = new SendBodyBean();
        sendBodyBean.setLocationAddress(mView.getLocationAddress());
        // A non-empty location array must hold at least two entries. They are joined as
        // "[first,second]"; for example, 30.5 and 114.2 give "[30.5,114.2]". An empty array sends
        // "[]".
        if (mView.getAddressLocation().length > 0) {
            String s = "[" + mView.getAddressLocation()[0] + "," + mView.getAddressLocation()[1] + "]";
            sendBodyBean.setLocation(s);
        } else {
            sendBodyBean.setLocation("[]");
        }
        sendBodyBean.setContent(mView.getOneSelfContent());
        sendBodyBean.setCircleGroupId(mView.getCircleId());
        // Marks the body as a repost. The id of the post being reposted travels separately, as the
        // first argument of saveRepeatPost.
        sendBodyBean.setRepeatOrNot(true);
        sendBodyBean.setResourceIdItem(forwardImageList);
        NetWorkHttp.getApi().saveRepeatPost(repeatCirclePostId, sendBodyBean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        mView.saveRepeatPostSuccess();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String e) {

                    }
                });
    }


    //获取QiNiuToken
    @Override
    public void requestQiNiuToken(String imagePath) {
        // The file key is the last path segment: "/sdcard/DCIM/a.jpg" gives "a.jpg", and a path
        // without "/" is used whole.
        String[] parts =imagePath.split("/");
        String enterprise = "service-pic";
        String fileKey= parts[parts.length - 1];
        NetWorkHttp.getApi().obtainQiNiuToken(enterprise,fileKey)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ImageToken>() {
                    @Override
                    protected void onDone(ImageToken data) {
                        // Passes the path, the token and the key on, so the view uploads under the
                        // same key the token was requested for.
                        mView.upImageQiNiu(imagePath,data,fileKey);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String e) {

                    }
                });
    }

    @Override
    public void validateCirclePost() {
        // Not bound to the view lifecycle, unlike the other two requests in this class.
        NetWorkHttp.getApi().validateCirclePost()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Boolean>() {
                    @Override
                    protected void onDone(Boolean data) {
                            // A true response means the daily posting limit is reached, and the
                            // view shows the over-limit message. False lets the post go ahead
                            // through validatePostSuccess.
                            if (data){
                                mView.showFaild("您当日发帖次数超限，请明天再试");
                            }else {
                                mView.validatePostSuccess();
                            }
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String e) {

                    }
                });
    }
}
