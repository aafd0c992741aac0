/*
 * Drives a work-order screen. Most requests read the current order id from the view through
 * providerWorkBaseId, call the network API and report the result through view callbacks.
 * requestAdavance is the main path: it loads the order header, shows it, then checkStatus branches
 * on the status code. That branch either checks for advance work or validates the order and, when
 * the order is valid, loads its process templates through requestTainMain. The other methods are
 * separate user actions: fetching upload tokens for step images, saving steps, listing and
 * confirming cancellations, moving the start time and completing the order.
 */
package com.belvivia.bba.mvp.presenter.intentsivetain;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.maintain.AdvanceTimeBean;
import com.belvivia.bba.bean.maintain.CancelWorkBean;
import com.belvivia.bba.bean.maintain.WorkBaseHeaderBean;
import com.belvivia.bba.bean.processsive.ProcessSiveTempLetBean;
import com.belvivia.bba.bean.processsive.ProcessSnBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.intentsive.IntentSiveContract;
import com.belvivia.bba.utils.SoundPlayUtils;
import com.belvivia.bba.utils.ToastUtils;

import java.util.List;

public class IntentSivePrestener extends BasePresenter<IntentSiveContract.View> implements IntentSiveContract.Presenter {
    @Override
    public void requestQiNiuToken(final String pathUrl, final int position, final int j, final String savePath) {
        // The file name is the text after the last slash. For "/storage/a/b.jpg" the split gives
        // ["", "storage", "a", "b.jpg"] and the name is "b.jpg". A trailing slash is ignored
        // because split drops trailing empty strings. A path of only slashes gives an empty array,
        // and indexing it throws.
        final String[] split = pathUrl.split("/");
        final String pathName = split[split.length - 1];
        NetWorkHttp.getApi().obtainQiNiuToken("service-pic",pathName)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ImageToken>() {
                    @Override
                    protected void onDone(ImageToken imageToken) {
                        mView.upImageQiNiu(pathUrl,imageToken,pathName,position,j,savePath);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });

    }

    @Override
    public void submitProceStepList(List<ProcessSnBean.ProcedureTempletEntityListBean> procedureTempletEntityList, final int position) {
        int cacheWorkBaseId = mView.providerWorkBaseId();
        NetWorkHttp.getApi().saveWorkStepList(procedureTempletEntityList,cacheWorkBaseId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object aBoolean) {
                        mView.submitStepSuccess(position);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        mView.submitStepFail(errorMsg);
                    }
                });
    }

    @Override
    public void getCancelWork() {
        int providerWorkBaseId = mView.providerWorkBaseId();
        NetWorkHttp.getApi().obtainListReceive(providerWorkBaseId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<CancelWorkBean>>() {
                    @Override
                    protected void onDone(List<CancelWorkBean> cancelWorkBeans) {
                        mView.requestCancelWorkSuccess(cancelWorkBeans);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }

    @Override
    public void affirmCancelWork(long value, final boolean is, final String name, final int position) {
        NetWorkHttp.getApi().obtainCancelWork(value)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        ToastUtils.showMessage("取消成功");
                        // When is is false, only one service is renamed in place at position. A
                        // null name becomes the text "null" because of the string concatenation.
                        // When is is true, the whole screen is closed instead.
                        if(!is){
                            mView.changeServiceName(""+name,position);
                        }else {
                            mView.finishCurrent();
                        }


                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        ToastUtils.showMessage(""+errorMsg);
                    }
                });
    }

    @Override
    public void updateAdavancService(final int advanceType) {
        int providerWorkBaseId = mView.providerWorkBaseId();

        NetWorkHttp.getApi().obtainUpdateStartTime(providerWorkBaseId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<AdvanceTimeBean>() {
                    @Override
                    protected void onDone(AdvanceTimeBean advanceTimeBean) {
                        mView.updateAfterWork(true,advanceTimeBean);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }

    @Override
    public void completeWork(String[] imagesUrl) {
        int providerWorkBaseId = mView.providerWorkBaseId();
        NetWorkHttp.getApi().obtainCompleteWork(providerWorkBaseId,imagesUrl)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Boolean>() {
                    @Override
                    protected void onDone(Boolean aBoolean) {
                        SoundPlayUtils.play(1);
                        mView.navigateCompleteWork(aBoolean);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        mView.showFaild(""+errorMsg);
                    }
                });
    }

    @Override
    public void requestAdavance() {
        NetWorkHttp.getApi().getWorkBaseHeader(mView.providerWorkBaseId())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<WorkBaseHeaderBean>() {
                    @Override
                    protected void onDone(WorkBaseHeaderBean bean) {
                        // A null header stops the chain, so checkStatus is not called and the view
                        // gets nothing.
                        if(bean==null) return;
                        mView.getWorkBaseHeaderInfo(bean);

                        // The header is shown first, and only then does the status-specific
                        // request start, so the view already has the header when the branch
                        // results arrive.
                        checkStatus(bean.getWorkBaseStatus());
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }

    /**
     * Chooses a follow-up request from the order status code. Codes other than 0 and 1, including
     * 2, make no request.
     */
    private void checkStatus(int code) {
        switch (code){
            case 0:
                NetWorkHttp.getApi().obtainValidAdvance(mView.providerWorkBaseId())
                        .compose(mView.bindToLife())
                        .compose(RxSchedulersHelper.defaultComposeRequest())
                        .subscribe(new HttpCallBack<Boolean>() {
                            @Override
                            protected void onDone(Boolean hasAdvance) {
                                // hasAdvance is unboxed here, so a null Boolean from the server
                                // throws instead of picking either branch.
                                if(hasAdvance){
                                    mView.showAdvanceWork();
                                }else {
                                    mView.showAdvanceNoWork();
                                }
                            }

                            @Override
                            protected String LoadingMessage() {
                                return null;
                            }

                            @Override
                            protected void showError(String errorMsg) {

                            }
                        });
                break;
                //0-为开始，1-进行中，2-完成
            case 1:
                int providerWorkBaseId = mView.providerWorkBaseId();
                NetWorkHttp.getApi().obtainWorkBaseValidate(providerWorkBaseId)
                        .compose(mView.bindToLife())
                        .compose(RxSchedulersHelper.defaultComposeRequest())
                        .subscribe(new HttpCallBack<Boolean>() {
                            @Override
                            protected void onDone(Boolean isValidate) {
                                // A valid order continues to load its process templates. An
                                // invalid one only tells the view to change its button, and no
                                // templates are loaded.
                                if(isValidate){//有效工单
                                    requestTainMain();
                                }else {//无效工单
                                    mView.cancelButton();
                                }
                            }

                            @Override
                            protected String LoadingMessage() {
                                return null;
                            }

                            @Override
                            protected void showError(String errorMsg) {
                                ToastUtils.showMessage(""+errorMsg);
                            }
                        });
                break;
            case 2:
                break;
        }
    }

    @Override
    public void requestTainMain() {
        NetWorkHttp.getApi().requestTempList(mView.providerWorkBaseId())
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<ProcessSiveTempLetBean>>() {
                    @Override
                    protected void onDone(List<ProcessSiveTempLetBean> processSiveTempLetBeans) {
                        mView.saveTechnicsTempletList(processSiveTempLetBeans);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String errorMsg) {

                        // Only this exact server message, meaning no template is linked to the
                        // service variant, switches the view to its not-available state. Any other
                        // error text is ignored.
                        if("操作失败，不存在与服务变体关联的工艺模板!".equals(errorMsg)) {
                            mView.showNotWatch();
                        }


                    }
                });
    }




}
