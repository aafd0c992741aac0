/*
 * Sends the visit screen's requests: saving a visit record through the phone or the WeChat
 * endpoint, fetching an upload token for a picture, fetching a count for a car owner, and loading
 * the assistant list. Each request runs through the shared request composer and the view's
 * lifecycle binding and forwards its result to a matching view method. Every error callback is
 * empty.
 */
package com.belvivia.bba.mvp.presenter.visit;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.little.LittleAssistantBean;
import com.belvivia.bba.bean.main.CarOwnerDaoBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.visit.VisitContract;

import java.util.List;

public class VisitPresenter extends BasePresenter<VisitContract.View> implements VisitContract.Prestener {


    @Override
    public void submitCarOwnerVisit(CarOwnerDaoBean carOwnerDaoBean) {
        // Phone and WeChat visits share the bean type and the success callback and differ only in
        // the endpoint, so the view cannot tell from the callback which one was saved.
        NetWorkHttp.getApi().saveCommunicationForMobile(carOwnerDaoBean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(Object data) {
                        mView.submitCarOwnerSuccess();
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void submitCarOwnerVisitWx(CarOwnerDaoBean carOwnerDaoBean) {
        NetWorkHttp.getApi().saveCommunicationForWechat(carOwnerDaoBean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(Object data) {
                        mView.submitCarOwnerSuccess();
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void requestQiNiuToken(String filePath, int position) {
        // The file name is the text after the last '/': "/sdcard/DCIM/a.jpg" splits into "",
        // "sdcard", "DCIM", "a.jpg", giving "a.jpg". A path with no '/' is used whole, and because
        // split drops trailing empty strings, "dir/x/" gives "x".
        String[] patterns = filePath.split("/");
        String fileName = patterns[patterns.length - 1];
        // Only the derived file name varies between token requests; the first argument is a fixed
        // literal.
        NetWorkHttp.getApi().obtainQiNiuToken("service-pic",fileName)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ImageToken>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(ImageToken data) {
                        // filePath, fileName and position are captured from the call and echoed
                        // back with the token, so the view can tie each token to the file and
                        // position it asked for.
                        mView.upImageQiNiu(filePath,data,fileName,position);
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void requestMobileNum(int carUserId) {
        // Here and in getLittleAssistantData the lifecycle binding is composed before the shared
        // composer, the reverse of the order in the two submit methods and requestQiNiuToken.
        NetWorkHttp.getApi().getMobileAmount(carUserId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Integer>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(Integer data) {
                        // The Integer is passed to the view as received, without unboxing here.
                        mView.getMobileNum(data);
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }

    @Override
    public void getLittleAssistantData() {
        NetWorkHttp.getApi().getLittleAssistantData()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<LittleAssistantBean>>() {

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(List<LittleAssistantBean> data) {
                        mView.getLittleAssistantDataView(data);
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
    }
}
