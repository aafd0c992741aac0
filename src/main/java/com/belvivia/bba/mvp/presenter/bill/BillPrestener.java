/*
 * Loads the user's bill from the server and hands the parsed UserBillBean to the view through
 * getBillSuccess. The request is tied to the view's lifecycle through bindToLife.
 */
package com.belvivia.bba.mvp.presenter.bill;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.bill.BillContract;
import com.belvivia.bba.mvp.view.bill.bean.UserBillBean;

public class BillPrestener extends BasePresenter<BillContract.View> implements BillContract.Presenter {


    @Override
    public void requestBill() {
        NetWorkHttp.getApi().getMechicPoternInfo()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<UserBillBean>() {
                    @Override
                    protected void onDone(UserBillBean data) {
                        // The bean goes to the view exactly as received, with no checks or changes
                        // in between.
                        mView.getBillSuccess(data);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    // This callback does nothing with the error, so a failed request ends without
                    // any view callback.
                    @Override
                    protected void showError(String e) {

                    }
                });
    }
}
