/*
 * Lists unread messages. getCountNotReadList takes an int type, and the MsgNoReadBean list arrives
 * through requestNotReadListSuccess.
 */
package com.belvivia.bba.mvp.contract.carfirend;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.carfriend.MsgNoReadBean;

import java.util.List;

public interface MsgNotReadContract {
    interface View extends IBaseView{
        void requestNotReadListSuccess(List<MsgNoReadBean> data);
    }
    interface Presenter{
        void getCountNotReadList(int type);
    }
}
