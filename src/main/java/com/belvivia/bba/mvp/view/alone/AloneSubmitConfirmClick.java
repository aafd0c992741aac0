/*
 * Handles the confirm and cancel buttons of the dialog that starts the AloneActivity submission.
 * On confirm it recounts how many images and record entries exist into AloneActivity's static
 * counters. It then opens an ImageNoticeDialog that shows done/total for both and asks the
 * presenter to start. Cancel does nothing.
 */
package com.belvivia.bba.mvp.view.alone;

import android.content.DialogInterface;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.alone.adapter.CameraNewAdapter;
import com.belvivia.bba.utils.ImageNoticeDialog;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.PointDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps only the activity reference. The counters are static fields of AloneActivity, so every
 * instance shares them.
 */
class AloneSubmitConfirmClick implements PointDialog.IBtnClick {
    final AloneActivity aloneActivity;

    AloneSubmitConfirmClick(AloneActivity activity) {
        this.aloneActivity = activity;
    }

    @Override
    public void iBtnAffirmClick() {
        // Both counters are reset before recounting, so a repeated confirm starts again from zero
        // instead of adding to old totals.
        AloneActivity.allNum = 0;
        AloneActivity.alreadyNum = 0;
        // Each cameraAllList entry adds the size of its adapter's image list. For example, entries
        // with 3 and 2 images give allNum 5.
        Iterator cameraKeys = this.aloneActivity.cameraAllList.keySet().iterator();
        while(cameraKeys.hasNext()) {
            Object key = cameraKeys.next();
            CameraNewAdapter cameraAdapter = this.aloneActivity.cameraAllList.get(key).getCameraAdapter();
            List<String> cameraList = new ArrayList<>();
            // An entry without a camera adapter contributes an empty list, which means zero
            // images, rather than failing.
            if(cameraAdapter != null) {
                cameraList = this.aloneActivity.cameraAllList.get(key).getCameraAdapter().getCameraList();
            }

            AloneActivity.allNum += cameraList.size();
        }

        AloneActivity.allRecordNum = 0;
        AloneActivity.alreadyRecordNum = 0;
        // Each qualifying record entry counts as one, however many beans its list holds.
        Iterator recordKeys = this.aloneActivity.recordMap.keySet().iterator();
        while(true) {
            if(!recordKeys.hasNext()) {
                break;
            }

            Object key = recordKeys.next();
            // Only record entries that are non-null and have a non-null bean list are counted.
            // alreadyRecordNum stays 0 here.
            if(this.aloneActivity.recordMap.get(key) == null || this.aloneActivity.recordMap.get(key)
                    .getRecordBeans() == null) {
                continue;
            }

            ++AloneActivity.allRecordNum;
        }

        // A new dialog is created on every confirm and stored on the activity, replacing any
        // earlier reference.
        this.aloneActivity.imageNoticeDialog = new ImageNoticeDialog(this.aloneActivity);
        this.aloneActivity.imageNoticeDialog.show();
        // Shows the starting progress, alreadyNum out of allNum, which is 0 of 5 in the example
        // above.
        this.aloneActivity.imageNoticeDialog.showImageNum(AloneActivity.alreadyNum, AloneActivity.allNum);
        this.aloneActivity.imageNoticeDialog.showRecordNum(AloneActivity.alreadyRecordNum, AloneActivity.allRecordNum);
        // Dismissing the dialog removes the pending runnable from handler, so progress updates
        // stop once the dialog is gone.
        this.aloneActivity.imageNoticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if(AloneSubmitConfirmClick.this.aloneActivity.handler != null) {
                    AloneSubmitConfirmClick.this.aloneActivity.handler.removeCallbacks(AloneSubmitConfirmClick.this.aloneActivity.runnable);
                }
            }
        });
        // Called only after the dialog is showing and its dismiss listener is attached.
        this.aloneActivity.getAlonePresenter().providerAloneBean();
        ToastUtils.showMessage(this.aloneActivity.getString(R.string.submit_notice));
    }

    /**
     * Cancelling changes nothing, so the counters keep their previous values.
     */
    @Override
    public void iBtnCancelClick() {
    }
}
