/*
 * Drives a circle group screen. The presenter loads group info and pages of posts. It pins or
 * shields the group on and off, joins or exits it, deletes posts, adds and removes thumbs, and
 * counts unread messages. The view supplies the group id and receives each outcome through a
 * success callback or requestFail.
 */
package com.belvivia.bba.mvp.contract.carfirend;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.carfriend.PostNewBean;
import com.belvivia.bba.bean.group.GroupInfoBean;

public interface GroupContract {
    interface View extends IBaseView {
        void getCircleGroup(GroupInfoBean data);
        int getCircleGroupId();
        void iTopOrNoSuccess();
        void exitGroupSuccess();
        void addGroupSuccess();
        void getGroupPostSuccess(PostNewBean data);
        /**
         * The unread count arrives as a plain int rather than a bean.
         */
        void requestNotReadSuccess(int data);
        void requestFail();
        void delPostSuccess();
    }
    interface Presenter {
        void getCircleGroup();
        void delCarCircle(int id);
        /**
         * Pinning takes the circle id as an argument, whereas getCircleGroup, exitGroup and
         * addGroup take none and rely on the view's getCircleGroupId.
         */
        void topGroupOn(int circleId);
        void topGroupOff(int circleId);
        void exitGroup();
        void addGroup();
        void getGroupPost(int index);
        void saveThumbs(int id);
        void delThumbs(int id);
        void getCountNotRead();
        void shieldGroupOn(int index);
        void shieldGroupOff(int index);
    }
}
