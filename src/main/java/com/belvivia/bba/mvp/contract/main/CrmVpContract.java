/*
 * Pairs list requests for users and cars with View callbacks that receive a HomeUserBean or a
 * HomeCarBean. Each request takes a UserBodyBean and a flag for showing progress. The mark and
 * like calls also return void and report back through saveHasMarkSuccess, saveMakeTobView and
 * saveCarMakeTobView. Of the two like results, only the customer one carries a boolean back.
 */
package com.belvivia.bba.mvp.contract.main;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.main.HomeCarBean;
import com.belvivia.bba.bean.main.HomeUserBean;
import com.belvivia.bba.bean.main.UserBodyBean;

public interface CrmVpContract {

    interface Presenter {

        /**
         * 请求用户列表
         *
         * @param loadUserBody
         */
        void requestUser(UserBodyBean loadUserBody, boolean isShowProgress);

        /**
         * 请求车辆列表
         *
         * @param loadCarBody
         */
        void requestCar(UserBodyBean loadCarBody, boolean isShowProgress);

        /**
         * 标记已读未读
         *
         * @param customerId
         * @param didRead
         */
        void saveHasMark(int customerId, boolean didRead);

        /**
         * 点赞
         *
         * @param customerId
         * @param didToBView
         * @param position
         */
        void saveMakeTobView(int customerId, boolean didToBView, int position);

        /**
         * 点赞
         */
        void saveCarMakeTobView(int id, boolean didToBView, int position);
    }

    interface View extends IBaseView {

        void getUserList(HomeUserBean listBeanList);

        void getCarList(HomeCarBean carcareCarBeanList);

        void saveHasMarkSuccess(boolean isRead);

        /**
         * Shares its name with the Presenter's saveMakeTobView, but it receives only the boolean
         * and not the customer id or the position.
         */
        void saveMakeTobView(boolean didToBView);
        void saveCarMakeTobView();

    }
}
