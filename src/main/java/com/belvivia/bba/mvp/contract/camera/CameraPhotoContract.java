/*
 * Lists local media for a picker. The view provides its Activity and LoaderManager. It receives
 * media items through showMediaList and folders through showFolderList.
 */
package com.belvivia.bba.mvp.contract.camera;

import android.app.Activity;

import androidx.loader.app.LoaderManager;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.mvp.view.camera.bean.Folder;
import com.belvivia.bba.mvp.view.camera.bean.ImageVideoBean;

import java.util.List;

public interface CameraPhotoContract {
    interface View extends IBaseView {
        /**
         * An androidx LoaderManager ties each loader to the lifecycle of its owning activity or
         * fragment.
         */
        LoaderManager getSupportManager();
        Activity getViewContext();
        void showMediaList(List<ImageVideoBean> listImageVideo);
        void showFolderList(List<Folder> listFolder);
    }


    interface Presenter {
        void loadMediaList();
    }
}
