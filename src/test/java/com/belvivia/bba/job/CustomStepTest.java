/*
 * Drives order 502's custom step "发动机舱清洗" through its sub-step editor and checks what the fake
 * backend stores. Each test opens the order, opens the step screen through openCustomStep, names
 * and photographs sub-steps, submits, returns to the order and waits until its step row reads as
 * recorded before reading backend.store.workSteps. The order matters: the step screen must finish
 * before backOnOrder, and the store is read only once the order row has changed, so the save has
 * finished.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.customrecord.CustomRecordActivity;
import com.belvivia.bba.mvp.view.intensivetain.MainNewSiveTainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/** Job 15: a custom step, its sub-steps named by the worker, a photo each. */
public class CustomStepTest extends MaintenanceTestCase {

    @Test
    public void subStepNamedFromTheCommonNamesWithAPhotoIsUploadedAndSaved() throws Exception {
        MainNewSiveTainActivity order = openOrder(502);
        CustomRecordActivity step = openCustomStep(order);
        RecyclerView subSteps = step.findViewById(R.id.rlv_list);

        // tv_most on the first sub-step card opens the common-names dialog, which is then taken as
        // the latest dialog shown.
        subSteps.getChildAt(0).findViewById(R.id.tv_most).performClick();
        Dialog names = ShadowDialog.getLatestDialog();
        RecyclerView common = names.findViewById(R.id.rlv_list);
        // Three rows with the third one showing text means the names from the server have been
        // bound, not only the empty rows.
        waitFor("the common names", () -> common.getChildCount() == 3 && !text(common.getChildAt(2)).isEmpty());
        assertEquals(Arrays.asList("清洗前检查", "清洗作业", "完工检查"), Arrays.asList(
                text(common.getChildAt(0)), text(common.getChildAt(1)), text(common.getChildAt(2))));
        // Picks the second name. bt_sure applies it, and settle(100) lets the card rebind before
        // its name is read.
        common.getChildAt(1).performClick();
        names.findViewById(R.id.bt_sure).performClick();
        settle(100);
        assertEquals("清洗作业", text(subSteps.getChildAt(0).findViewById(R.id.tv_name)));

        photoOnCard(step, R.id.rlv_list, 0);
        tap(step, R.id.btn_submit);
        waitFor("the step screen to close", step::isFinishing);

        backOnOrder(step);
        // The order's second step row must report one photo group and the recorded state.
        waitFor("the step recorded", ticking(() -> steps(order).get(1).equals("2|发动机舱清洗|自定义工序|1组图片|已记录")));
        Store.WorkStep saved = backend.store.workSteps.get(0);
        // The single stored work step carries the service base sn C001, the chosen name and
        // exactly one resource id, the photo taken on the card.
        assertEquals(Arrays.asList("C001", "清洗作业", 1), Arrays.asList(saved.serviceBaseSn, saved.name, saved.resourceIds.size()));
    }

    @Test
    public void subStepsAddedRenamedMovedAndDeletedAreStoredAsShownWithTheirPhotos() throws Exception {
        MainNewSiveTainActivity order = openOrder(502);
        CustomRecordActivity step = openCustomStep(order);
        RecyclerView subSteps = step.findViewById(R.id.rlv_list);
        name(subSteps, 0, "遮盖电器");
        String covered = photoOnCard(step, R.id.rlv_list, 0);
        // The add row follows the last card. With one card it is child 1, and after this add it
        // moves to child 2.
        subSteps.getChildAt(1).findViewById(R.id.tv_add).performClick();
        settle(100);
        name(subSteps, 1, "高压冲洗");
        String washed = photoOnCard(step, R.id.rlv_list, 1);
        subSteps.getChildAt(2).findViewById(R.id.tv_add).performClick();
        settle(100);
        // The third sub-step is named and then deleted, so only two may reach the server.
        name(subSteps, 2, "多余");
        subSteps.getChildAt(2).findViewById(R.id.tv_delete).performClick();
        settle(100);
        // iv_right on the second card moves it above the first, so the stored order must be the
        // washed step, then the covered one.
        subSteps.getChildAt(1).findViewById(R.id.iv_right).performClick(); // up
        settle(100);
        assertEquals("高压冲洗", text(subSteps.getChildAt(0).findViewById(R.id.tv_name)));

        tap(step, R.id.btn_submit);
        waitFor("the step screen to close", step::isFinishing);
        backOnOrder(step);
        // "2组图片" confirms that both remaining sub-steps kept a photo after the move and the
        // delete.
        waitFor("the step recorded", ticking(() -> steps(order).get(1).equals("2|发动机舱清洗|自定义工序|2组图片|已记录")));
        List<String> stored = new ArrayList<>();
        for (Store.WorkStep saved : backend.store.workSteps) {
            // Each stored step becomes its name plus the file name of its first resource with
            // everything up to the last "_" removed by the greedy regex, e.g. "x_y_photo.jpg"
            // gives "photo.jpg". This lets the stored key be compared with the local photo's name.
            stored.add(saved.name + " " + new File(backend.store.fileById(saved.resourceIds.get(0)).key).getName().replaceAll(".*_", ""));
        }
        // Matching names to photo files checks that each photo moved with its sub-step, not only
        // that the names were reordered.
        assertEquals(Arrays.asList("高压冲洗 " + new File(washed).getName(), "遮盖电器 " + new File(covered).getName()), stored);
    }

    /** The order's custom step, opened: one blank sub-step. */
    private CustomRecordActivity openCustomStep(MainNewSiveTainActivity order) {
        CustomRecordActivity step = openStep(order, "发动机舱清洗", CustomRecordActivity.class).get();
        RecyclerView subSteps = step.findViewById(R.id.rlv_list);
        // Two children means one blank sub-step card plus the add row.
        waitFor("a blank sub-step and the add row", () -> subSteps.getChildCount() == 2);
        // The common-names request is recorded in backend.calls; settle(200) then gives its
        // response time to be applied before the test taps anything.
        waitFor("the worker's common names", () -> backend.calls.contains("GET /api/mechanic/listProcedureTempletSelf"));
        settle(200);
        return step;
    }

    /** Types a sub-step's name in its field, as the worker does. */
    private static void name(RecyclerView subSteps, int position, String name) {
        // Focus, type, then clear focus, as a worker's edit would, so any handling tied to the
        // field losing focus runs before the next card is touched.
        EditText field = subSteps.getChildAt(position).findViewById(R.id.tv_name);
        field.requestFocus();
        field.setText(name);
        field.clearFocus();
    }
}
