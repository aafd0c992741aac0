package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.customrecord.CustomRecordActivity;
import com.belvivia.bba.mvp.view.intensivetain.MainNewSiveTainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Store;

/** Job 15: a custom step, its sub-steps named by the worker, a photo each. */
public class CustomStepTest extends MaintenanceTestCase {

    @Test
    public void subStepNamedFromTheCommonNamesWithAPhotoIsUploadedAndSaved() throws Exception {
        allowCameraAndAlbum();
        MainNewSiveTainActivity order = openOrder(502);
        CustomRecordActivity step = openStep(order, "发动机舱清洗", CustomRecordActivity.class).get();
        RecyclerView subSteps = step.findViewById(R.id.rlv_list);
        waitFor("a blank sub-step and the add row", () -> subSteps.getChildCount() == 2);

        subSteps.getChildAt(0).findViewById(R.id.tv_most).performClick();
        Dialog names = ShadowDialog.getLatestDialog();
        RecyclerView common = names.findViewById(R.id.rlv_list);
        settle(100);
        assertEquals(Arrays.asList("清洗前检查", "清洗作业", "完工检查"), Arrays.asList(
                text(common.getChildAt(0)), text(common.getChildAt(1)), text(common.getChildAt(2))));
        common.getChildAt(1).performClick();
        names.findViewById(R.id.bt_sure).performClick();
        settle(100);
        assertEquals("清洗作业", text(subSteps.getChildAt(0).findViewById(R.id.tv_name)));

        photoOnCard(step, R.id.rlv_list, 0);
        tap(step, R.id.btn_submit);
        waitFor("the step screen to close", step::isFinishing);

        backOnOrder(step);
        waitFor("the step recorded", ticking(() -> steps(order).get(1).equals("2|发动机舱清洗|自定义工序|1组图片|已记录")));
        Store.WorkStep saved = backend.store.workSteps.get(0);
        assertEquals(Arrays.asList("C001", "清洗作业", 1), Arrays.asList(saved.serviceBaseSn, saved.name, saved.resourceIds.size()));
    }
}
