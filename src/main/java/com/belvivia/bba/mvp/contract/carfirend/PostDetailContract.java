/*
 * Handles a single circle post. The presenter loads the post, saves or deletes a comment and adds
 * or removes a thumb. The view is told through getCirclePostSuccess, saveDiscussSuccess,
 * delDiscussSuccess and thumbSuccess.
 */
package com.belvivia.bba.mvp.contract.carfirend;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.carfriend.PostBean;

public interface PostDetailContract {
    interface View extends IBaseView{
        void getCirclePostSuccess(PostBean.ListBean data);
        void saveDiscussSuccess();
        void thumbSuccess();
        void delDiscussSuccess();
    }
    interface Presenter{
        /**
         * saveDiscuss is overloaded. This form adds an address and an extra int id to the post id
         * and content that the two-argument form takes.
         */
        void saveDiscuss(int postId, String content, String address, int id);
        void saveDiscuss(int postId, String content);
        void saveThumbs(int needId);

        void delDiscuss(int needId);

        void delThumbs(int needId);

        void getCirclePostInfo(int needId);
    }
}
