/*
 * Drives a maintenance work-order screen. Each method reads the work-base id from the view, sends
 * one request through the shared API with the default request transformer and usually the view's
 * lifecycle binding, and hands the result to a view callback. getAllCheck starts the main chain:
 * it shows the header, checkStatus picks either the advance-service check or obtainWorkBase, and a
 * passed validation loads the technics templates, whose serial numbers feed getTechnicCheck.
 * updateAdavancService rejoins the chain by calling obtainWorkBase after the start time is moved.
 * The other methods are separate actions: getting an image upload token, saving evidence pictures,
 * completing the work and cancelling it. Most showError overrides here have empty bodies.
 */
package com.belvivia.bba.mvp.presenter.maintain;

import android.util.Log;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.AloneTitleBean;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.maintain.AdvanceTimeBean;
import com.belvivia.bba.bean.maintain.CancelWorkBean;
import com.belvivia.bba.bean.maintain.WorkBaseHeaderBean;
import com.belvivia.bba.bean.process.WorkBaseTechnicsTempletBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.maintain.MainNewTainContract;

import java.util.List;

public class MainNewTainPresenter extends BasePresenter<MainNewTainContract.View>
        implements MainNewTainContract.Presenter {

    /**
     * Kept as a no-op; the header is requested and shown by getAllCheck instead.
     */
    @Override
    public void getWorkBaseHeader() {

    }

    //请求所有检查项
    @Override
    public void getAllCheck() {
        // What is fetched first is the work-base header, not the check list; the check items only
        // arrive after the status check and validation further down the chain succeed.
        NetWorkHttp.getApi().getWorkBaseHeader(mView.providerWorkBaseId())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<WorkBaseHeaderBean>() {
                    @Override
                    protected void onDone(WorkBaseHeaderBean bean) {
                        // A null header ends the chain here, so neither the view nor checkStatus
                        // is called.
                        if (bean == null) return;
                        mView.getWorkBaseHeaderInfo(bean);
                        checkStatus(bean.getWorkBaseStatus());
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

//    验证当前工位
    private void checkStatus(int status){
        // Only statuses 0 and 1 are handled. Status 0 sends obtainValidAdvance, status 1 goes
        // straight to obtainWorkBase, and any other value ends the chain with no further request.
        switch (status){
            case 0://提前服务
                NetWorkHttp.getApi().obtainValidAdvance(mView.providerWorkBaseId())
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Boolean>() {
                    @Override
                    protected void onDone(Boolean result) {
                        // True lets the view offer advance work. False shows a dialog saying that
                        // another order occupies the station earlier, and nothing further is
                        // requested.
                        if (result){
                            mView.showAdvanceWork();
                        }else {
                            mView.showPointDialog("系统发现当前工位在该时间之前还有其它施工单，因此无法提前到现在开始，请您先查看该施工单～");
                        }
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String message) {

                    }
                });
                break;
            case 1://验证标准服务
                obtainWorkBase();
                break;
        }
    }

//    判断是否验证成功
    public void obtainWorkBase(){
        // Reached from checkStatus for status 1 and again from updateAdavancService once the start
        // time has been moved forward.
        NetWorkHttp.getApi().obtainWorkBaseValidate(mView.providerWorkBaseId())
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Boolean>() {
                    @Override
                    protected void onDone(Boolean result) {
                        // Only a passed validation loads the template list and passes it on to
                        // getTechnicCheck; a failed one tells the view to leave the page.
                        if(result){
                            NetWorkHttp.getApi().obtainWorkBaseTechnicsTempletList(mView.providerWorkBaseId())
                            .compose(RxSchedulersHelper.defaultComposeRequest())
                            .subscribe(new HttpCallBack<List<WorkBaseTechnicsTempletBean>>() {
                                @Override
                                protected void onDone(List<WorkBaseTechnicsTempletBean> list) {
                                    getTechnicCheck(list);
                                }

                                @Override
                                protected String LoadingMessage() {
                                    return null;
                                }

                                @Override
                                protected void showError(String message) {

                                }
                            });
                        }else {
                            mView.showExitPager();
                        }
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

    //请求保养检查项
    public void getTechnicCheck(List<WorkBaseTechnicsTempletBean> list) {
            // Turns each template's serial number into text through string concatenation, so sn 12
            // becomes "12". An empty list gives an empty array, and the request is still sent.
            final String[] snList = new String[list.size()];
            for (int i=0; i<list.size(); i++) {
                snList[i]=list.get(i).getSn()+"";
            }
        // The same snList is handed to the view together with the results in onDone, which is why
        // it is declared final.
        NetWorkHttp.getApi().obtainCheck(mView.providerWorkBaseId(),snList,1)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<AloneTitleBean>>() {
                    @Override
                    protected void onDone(List<AloneTitleBean> list) {
                        if (list!=null){
                            mView.getAlone(list,snList);
                        }
                    }

                    @Override
                    protected void showError(String message) {
                        // Only a non-empty message leads to navigation; a null or "" error is
                        // dropped.
                        if (message!=null&&!"".equals(message)){
                            mView.navigateTain(message);
                        }
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }

    //上传重要证据图片
    @Override
    public void requestQiNiuToken(String path, int tap, int pos) {
        // The file name is the last path segment: "/sdcard/pics/a.jpg" gives "a.jpg", and a path
        // without "/" is used whole.
        String[] imagePath=path.split("/");
        String fileName=imagePath[imagePath.length-1];
        // The token request carries only the bucket string and the file name; tap and pos are just
        // carried through to the view callback with the token and path.
        NetWorkHttp.getApi().obtainQiNiuToken("service-pic",fileName)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<ImageToken>() {
                    @Override
                    protected void onDone(ImageToken token) {
                        mView.getQiNiuToken(token,fileName,path,tap,pos);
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

    //保存重要证据图片
    @Override
    public void saveWorkPicture(List<AloneNewBean.ItemQuestionListBean> list,int type) {
        Log.e("SSSS","查看提交时哪项为空："+list.toString());
        // The list and type are sent as given; the view is told of success without looking at the
        // response body.
        NetWorkHttp.getApi().saveWorkResourceList(list,type)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        mView.savePictureSuccess();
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

    //完成工作
    @Override
    public void completeWork() {
        // The id and technic array are read from the view when the call is made, so they reflect
        // its state at that moment.
        int workBaseId = mView.providerWorkBaseId();
        String[] technicList = mView.providerTechnicList();
        NetWorkHttp.getApi().obtainCompleteWork(workBaseId, technicList)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Boolean>() {
                    @Override
                    protected void onDone(Boolean result) {
                        // The Boolean result is not inspected; any successful response navigates
                        // to the completion step.
                        mView.navigateCompleteWork();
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

    //取消施工
    @Override
    public void getCancelWork() {
        // Fetches the cancel options for this work base and passes the list to the view as
        // returned.
        NetWorkHttp.getApi().obtainListReceive(mView.providerWorkBaseId())
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<CancelWorkBean>>() {
                    @Override
                    protected void onDone(List<CancelWorkBean> list) {
                        mView.getCancelWorkList(list);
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
    public void affirmCancelWork(long cancelId, boolean master, String reason) {
        // On success a message is shown and the current screen is closed. On failure the message
        // goes to showFaild, where "" + turns a null message into the text "null".
        NetWorkHttp.getApi().obtainCancelWork(cancelId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        mView.showSuccess("取消成功!");
                        mView.finishCurrent();
                    }

                    @Override
                    protected void showError(String message) {
                        mView.showFaild(""+message);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }

    @Override
    public void updateAdavancService() {
        // After the start time is updated, the view gets the new time and obtainWorkBase runs the
        // validation again, so a pass continues on to loading the check items.
        NetWorkHttp.getApi().obtainUpdateStartTime(mView.providerWorkBaseId())
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<AdvanceTimeBean>() {
                    @Override
                    protected void onDone(AdvanceTimeBean bean) {
                        mView.updateAfterWork(bean);
                        obtainWorkBase();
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
}
