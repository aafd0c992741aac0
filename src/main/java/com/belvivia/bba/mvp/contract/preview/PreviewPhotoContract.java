/*
 * The Presenter requests an upload token for an image path with an int id, and it changes the head
 * image by id; both are void calls. The View learns the outcomes through upImageQiNiu, which
 * receives the token, and through alterHeadSuccess.
 */
package com.belvivia.bba.mvp.contract.preview;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.bean.alone.ImageToken;

public interface PreviewPhotoContract {

    interface Presenter {
        /**
         * 请求七牛服务
         * @param imgPath
         * @param id
         */
        void requestQiNiuToken(String imgPath,int id);

        /**
         * 请求修改头像
         * @param id
         */
        void alterUserHead(int id);
    }

    interface View extends IBaseView {
        void upImageQiNiu(String path, ImageToken token, String key, int type);

        void alterHeadSuccess();
    }
}
