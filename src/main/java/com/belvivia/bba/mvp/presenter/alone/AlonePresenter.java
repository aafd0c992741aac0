/*
 * start() loads an AloneNewBean for the view's work base, template and system, caches it, and has
 * the view switch to its question list and sound id. Other methods fetch tyre parameters, service
 * categories, the services of one category and an upload token, each handing its result to one
 * view method. submitAloneData stamps each chosen service with its question's item id, attaches
 * the services to their questions and uploads the list. It is the only method that reports a
 * failure to the view.
 */
package com.belvivia.bba.mvp.presenter.alone;

import android.view.View;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.AloneTyreBean;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.alone.ServiceCategory;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.alone.AloneContract;
import com.belvivia.bba.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 单独评估
 */
public class AlonePresenter extends BasePresenter<AloneContract.View> implements AloneContract.Presenter {

    /**
     * Set only in start()'s success callback and only for a non-null response; it stays null until
     * then and is never cleared afterwards.
     */
    private AloneNewBean aloneBean;

    @Override
    public void start() {
        // The three ids are read from the view when start() runs, so they must already be
        // available then; a null response leaves both the cached bean and the view unchanged.
        NetWorkHttp.getApi().obtainAloneBean(mView.providerWorkBaseId(),mView.providerTechnicTempletId(),mView.providerToSystem())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<AloneNewBean>() {
                    @Override
                    protected void onDone(AloneNewBean aloneNewBean) {
                        if (aloneNewBean != null) {
                            aloneBean = aloneNewBean;
                            mView.switchAloneSystem(aloneNewBean.getItemQuestionList(),aloneNewBean.getEvaluationSoundId());
                            mView.switchClickItem();
                        }
                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }
    //加载轮胎参数
    @Override
    public void requestAloneTyre(final int index, final int smallIndex, final View v_shape) {
        // index, smallIndex and v_shape are not sent to the server; they are captured and handed
        // back unchanged to showAloneTyre along with the tyre list.
        NetWorkHttp.getApi().obtainAllTyreParameter()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<AloneTyreBean>>() {
                    @Override
                    protected void onDone(List<AloneTyreBean> aloneTyreBeans) {
                        mView.showAloneTyre(aloneTyreBeans,index,smallIndex,v_shape);
                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }

    @Override
    public void providerAloneBean() {
        // Depends on aloneBean, so it does nothing if start() has not yet returned data.
        if (aloneBean == null) {
            return;
        }
        mView.submitAlone(aloneBean.getItemQuestionList());
    }

    @Override
    public void completeWork() {

    }

    //获取保养周期分类
    @Override
    public void getServiceCategory() {
        // No parameters are sent; the category list goes to the view's getServiceCategory.
        NetWorkHttp.getApi().showServiceCategory().compose(mView.bindToLife())
        .compose(RxSchedulersHelper.defaultComposeRequest())
        .subscribe(new HttpCallBack<List<ServiceCategory>>() {
            @Override
            protected void onDone(List<ServiceCategory> serviceCategories) {
                mView.getServiceCategory(serviceCategories);
            }

            @Override
            protected void showError(String msg) {

            }

            @Override
            protected String LoadingMessage() {
                return null;
            }
        });
    }
    //根据保养周期种类加载rv
    @Override
    public void getServiceByCategory(String category) {
        // The category string is sent between the view's car id and work-base id, and the returned
        // service entries go to showServiceCategory.
        NetWorkHttp.getApi().getServiceBaseByCategory(mView.prviderCarId(), category, mView.providerWorkBaseId())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean>>() {
                    @Override
                    protected void onDone(List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> touchCycleBaseServiceEntityList) {
                        mView.showServiceCategory(touchCycleBaseServiceEntityList);
                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }
    //用图片地址最后一段作为文件名获取七牛token
    @Override
    public void requestQiNiuToken(String imgUrl) {
        // For "dir/sub/b.jpg" the name is "b.jpg", and a string with no slash is used whole. split
        // drops trailing empty parts, so "x/y/" gives "y".
        String[] split = imgUrl.split("/");
        String imgName = split[split.length - 1];
        NetWorkHttp.getApi().obtainQiNiuToken("service-pic",imgName)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<ImageToken>() {
                    @Override
                    protected void onDone(ImageToken imageToken) {
                        mView.getQiNiuToken(imageToken);
                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }

    @Override
    public void submitAloneData(final List<AloneNewBean.ItemQuestionListBean> questionList, String[] soundUrl,int use) {
        // The work-base id, the content and the map of chosen services are all read from the view
        // at submit time.
        int providerWorkBaseId = mView.providerWorkBaseId();
        String content = mView.providerContent();
        HashMap<Integer, List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean>> touchCycleServices = mView.providerTouchCycleList();
        // Logs aloneBean, or "null" if start() has not set it.
        LogUtils.i(String.valueOf(aloneBean));
        // Each map key is an index into questionList and must be in range, or get throws
        // IndexOutOfBoundsException. Example: key 2 with [s1, s2] and question 2's item id 7 sets
        // 7 on s1 and s2, then makes [s1, s2] question 2's answer.
        for (int qu : touchCycleServices.keySet()){
            Integer questionToItemId = questionList.get(qu).getQuestionToItemId();
            List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> touchCycleBaseServiceEntityListBeans = touchCycleServices.get(qu);
            for (int position = 0; position < touchCycleBaseServiceEntityListBeans.size(); position ++){
                AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean touchCycleBaseServiceEntityListBean = touchCycleBaseServiceEntityListBeans.get(position);
                touchCycleBaseServiceEntityListBean.setQuestionToItemId(questionToItemId);
                // Removing and re-inserting the same element at the same position leaves the
                // list's order and size unchanged, so the loop visits every entry once.
                touchCycleBaseServiceEntityListBeans.remove(position);
                touchCycleBaseServiceEntityListBeans.add(position,touchCycleBaseServiceEntityListBean);
            }
            // The same list instance is put back under the same key, so the map's contents do not
            // change; questionList is updated in place, and the caller's list sees the answers.
            touchCycleServices.put(qu,touchCycleBaseServiceEntityListBeans);
            questionList.get(qu).setTouchCycleBaseServiceEntityListAnswer(touchCycleServices.get(qu));
        }
        // The request carries questionList as updated by the loop, with the given sound URLs,
        // content and use value. Success opens the view's success dialog, and failure passes the
        // message to showFaild.
        NetWorkHttp.getApi().obtainQuestionList(providerWorkBaseId,questionList,soundUrl,content,use)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object num) {
                        mView.showSuccessDialog();
                    }

                    @Override
                    protected void showError(String msg) {
                        mView.showFaild(msg);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }
                });
    }

}
