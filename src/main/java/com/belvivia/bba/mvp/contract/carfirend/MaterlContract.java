/*
 * Shows a circle post's detail. requestPostDeatil takes an index and a from string. Likes are
 * saved or cancelled by an applyType string and id, and thumbs are added or removed by post id and
 * circle id. saveLikeSuccess reports a post id with its new like status.
 */
package com.belvivia.bba.mvp.contract.carfirend;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.carfriend.MateriPostBean;

public interface MaterlContract {

    interface View extends IBaseView{
        void getCirclePostSuccess(MateriPostBean data);
        void delPostSuccess();
        void saveLikeSuccess(int postId, boolean likeStatus);
    }
    interface Presenter{

        void requestPostDeatil(int index, String from);

        void cancelLikeStatus(String applyType, int myId);

        void delCarCircle(int postId);

        void saveLikeStatus(String applyType, int myId);

        void saveThumbs(int postId, int circleId);

        void delThumbs(int postId, int circleId);
    }

}
