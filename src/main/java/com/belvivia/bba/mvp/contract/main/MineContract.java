/*
 * The Presenter requests return void, so staff info, upload progress, upload results and relate
 * results come back only through View callbacks. uploadQiniuSuccess carries an int index and an
 * int position, matching the index and position passed to requestQiNiuToken. This lets a caller
 * pair a finished upload with the request that started it.
 */
package com.belvivia.bba.mvp.contract.main;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.main.StaffBean;
import com.belvivia.bba.mvp.view.record.bean.RecordKeyBean;

import java.util.List;

public interface MineContract {

    interface Presenter {

        void requestStaffInfo();

        /**
         * 七牛token
         *
         * @param imgPath
         */
        void requestQiNiuToken(String imgPath, int index, String imgUrl, int position);

        /**
         * 添加表单
         *
         * @param mWorkBaseId
         * @param linkMan
         */
        void relateReceiveBase(int mWorkBaseId, List<RecordKeyBean> linkMan);
    }

    interface View extends IBaseView {
        void getStaffInfo(StaffBean staffBean);

        /**
         * 七牛成功
         * 也可以理解为提交成功
         *
         * @param index
         * @param imgId
         */
        void uploadQiniuSuccess(int index, int imgId, int position);

        /**
         * Receives progress as an int, and this interface fixes no range for it.
         */
        void getUploadPrograss(int progress);

        /**
         * 关联成功
         */
        void relateSuccess(int linkManId);
    }
}
