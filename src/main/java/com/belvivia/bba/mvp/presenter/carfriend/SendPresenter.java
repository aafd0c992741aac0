/*
 * Creates a circle post. validateCirclePost asks the server whether today's posting limit is
 * reached, requestQiNiuToken gets an upload token for each image, and sendMessage gathers the
 * text, location and image ids from the view into a SendBodyBean and submits it. All data is read
 * from the view's getters at call time, and the presenter keeps nothing between calls.
 */
package com.belvivia.bba.mvp.presenter.carfriend;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.carfriend.SendBodyBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.carfirend.SendContract;

public class SendPresenter extends BasePresenter<SendContract.View> implements SendContract.Presenter {
    @Override
    public void sendMessage() {
        // Copies the view's image id list into an Integer array in list order, because
        // setResourceIdItem takes an array.
        Integer[] imageID = mView.getImageList().toArray(new Integer[mView.getImageList().size()]);
        SendBodyBean sendBodyBean = new SendBodyBean();
        sendBodyBean.setCircleGroupId(mView.getCircleId());
        sendBodyBean.setContent(mView.getContent());
        sendBodyBean.setLocationAddress(mView.getLocationAddress());
        sendBodyBean.setResourceIdItem(imageID);
        // Location is sent as bracketed text. A non-empty array such as 120.1 and 30.2 becomes
        // [120.1,30.2], with only the first two entries used, and an empty array becomes [].
        if (mView.getAddressLocation().length > 0) {
            String addressLocation = "[" + mView.getAddressLocation()[0] + "," + mView.getAddressLocation()[1] + "]";
            sendBodyBean.setLocation(addressLocation);
        } else {
            sendBodyBean.setLocation("[]");
        }
        NetWorkHttp.getApi().saveCirclePost(sendBodyBean)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        mView.sendMessageSuccess();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    /**
     * The object key is the last path segment of imagePath. For /sdcard/DCIM/a.jpg the split gives
     * an empty first entry, then sdcard, DCIM and a.jpg, so the key is a.jpg; a path with no slash
     * is used whole.
     */
    @Override
    public void requestQiNiuToken(String imagePath, int index) {
        String[] str = imagePath.split("/");
        String key = str[str.length - 1];
        NetWorkHttp.getApi().obtainQiNiuToken("service-pic", key)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ImageToken>() {
                    @Override
                    protected void onDone(ImageToken data) {
                        // imagePath, key and index are handed back together with the token so the
                        // view can pair it with the image it was requested for. index is never
                        // sent to the server.
                        mView.upImageQiNiu(imagePath, data, key, index);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    /**
     * The Boolean result true means the limit is reached, and the view gets the fixed daily-limit
     * text through showFaild. false calls validatePostSuccess, and no post is created by this
     * method.
     */
    @Override
    public void validateCirclePost() {
        NetWorkHttp.getApi().validateCirclePost()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Boolean>() {
                    @Override
                    protected void onDone(Boolean data) {
                        //限制发帖
                        if (data) {
                            mView.showFaild("您当日发帖次数超限，请明天再试");
                        } else {
                            //允许发帖
                            mView.validatePostSuccess();
                        }
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });

    }
}
