/*
 * Pairs a presenter interface for downloading, loading and deleting recordings with a view
 * interface that receives the downloaded file path and its position, the loaded list, and the
 * deletion result.
 */
package com.belvivia.bba.mvp.contract.record;

import com.belvivia.bba.base.IBaseView;
import com.belvivia.bba.mvp.view.record.bean.RecordKeyBean;

import java.util.List;

public interface RecordListContract {

    interface Presenter {

        //下载音频
        void downSoundFile(String soundUrl,int position);

        //加载音频
        void loadAudioList();

        //删除音频
        void delSound(int soundId, String audioName);
    }

    interface View extends IBaseView {

        //下载结果
        void getSoundFile(String filePath, int position);

        //展示加载的音频数组
        void showAudioList(List<RecordKeyBean> recordKeyBeans);

        void delSoundSuccess(String audioName);

    }
}
