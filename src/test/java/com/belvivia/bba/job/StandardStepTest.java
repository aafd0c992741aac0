package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.intensivetain.MainNewSiveTainActivity;
import com.belvivia.bba.mvp.view.processnew.container.ProcessShowNewActivity;

import org.junit.Test;

import backend.Store;

/** Job 14: a standard step, recorded with a photo on each card of its templates. */
public class StandardStepTest extends MaintenanceTestCase {

    @Test
    public void photoOnEachCardSubmittedIsUploadedAndSaved() throws Exception {
        allowCameraAndAlbum();
        MainNewSiveTainActivity order = openOrder(509);
        ProcessShowNewActivity step = openStep(order, "空调滤芯更换", ProcessShowNewActivity.class).get();
        waitFor("the cards", () -> ((RecyclerView) step.findViewById(R.id.rlv_work)).getChildCount() == 2);
        photoOnCard(step, R.id.rlv_work, 0);
        photoOnCard(step, R.id.rlv_work, 1);
        tap(step, R.id.btn_submit);
        waitFor("the step screen to close", step::isFinishing);

        backOnOrder(step);
        waitFor("the step recorded", ticking(() -> steps(order).get(0).equals("1|空调滤芯更换|标准工序|2组图片|已记录")));
        assertEquals(2, backend.store.workSteps.size());
        for (Store.WorkStep saved : backend.store.workSteps) {
            assertEquals("S002", saved.serviceBaseSn);
            assertEquals(1, saved.resourceIds.size());
        }

        ProcessShowNewActivity again = openStep(order, "空调滤芯更换", ProcessShowNewActivity.class).get();
        RecyclerView cards = again.findViewById(R.id.rlv_work);
        waitFor("the cards", () -> cards.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals("a photo and the camera", 2, ((RecyclerView) cards.getChildAt(i).findViewById(R.id.rlv_photo)).getChildCount());
        }
        assertEquals("再次提交", ((TextView) again.findViewById(R.id.btn_submit)).getText().toString());
    }
}
