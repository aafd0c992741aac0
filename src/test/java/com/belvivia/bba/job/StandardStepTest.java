/*
 * Records a standard step on order 502, with one photo on each of its three template cards. It
 * then checks the records the backend stored and what the step screen shows when it is opened
 * again. photoCells waits for the three cards and scrolls to each one in turn, because a
 * RecyclerView binds holders only for rows near the screen. It returns the child count of each
 * card's photo grid. The second test resubmits with one extra photo, and the overwrite has to be
 * confirmed before the same three records are replaced.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.intensivetain.MainNewSiveTainActivity;
import com.belvivia.bba.mvp.view.processnew.container.ProcessShowNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/** Job 14: a standard step, recorded with a photo on each card of its templates. */
public class StandardStepTest extends MaintenanceTestCase {

    @Test
    public void photoOnEachCardSubmittedIsUploadedSavedAndShownAgain() throws Exception {
        MainNewSiveTainActivity order = openOrder(502);
        recordStandardStep(order, "机油机滤更换", 3);
        assertEquals(3, backend.store.workSteps.size());
        for (Store.WorkStep saved : backend.store.workSteps) {
            assertEquals("S001", saved.serviceBaseSn);
            // There is one record per card, and each holds exactly one resource.
            assertEquals(1, saved.resourceIds.size());
        }

        // the phone's draft of the step shows it again; without a draft (another phone) the server's record does
        ProcessShowNewActivity again = openStep(order, "机油机滤更换", ProcessShowNewActivity.class).get();
        // Each card shows two cells: its photo and the add-photo camera cell.
        assertEquals("a photo and the camera on each card", Arrays.asList(2, 2, 2), photoCells(again));
        assertEquals("再次提交", ((TextView) again.findViewById(R.id.btn_submit)).getText().toString());
        tap(again, R.id.iv_back);
        backOnOrder(again);
        // Deleting every draft in the external Sive folder makes the next opening rebuild the
        // cards from the server's record. Each delete has to succeed.
        for (File draft : new File(Environment.getExternalStorageDirectory(), "Sive").listFiles()) {
            assertTrue(draft.delete());
        }
        assertEquals(Arrays.asList(2, 2, 2), photoCells(openStep(order, "机油机滤更换", ProcessShowNewActivity.class).get()));
    }

    /** The cells of each card's photo grid, once the cards are in. */
    private static List<Integer> photoCells(ProcessShowNewActivity step) {
        RecyclerView cards = step.findViewById(R.id.rlv_work);
        waitFor("the cards", () -> cards.getAdapter().getItemCount() == 3);
        List<Integer> cells = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            cards.scrollToPosition(i);
            // The short settle lets the scroll lay out the holder before it is looked up by
            // position.
            settle(50);
            cells.add(((RecyclerView) cards.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rlv_photo)).getChildCount());
        }
        return cells;
    }

    @Test
    public void stepStoredBeforeIsOverwrittenOnlyOnceConfirmed() throws Exception {
        MainNewSiveTainActivity order = openOrder(502);
        recordStandardStep(order, "机油机滤更换", 3);

        ProcessShowNewActivity again = openStep(order, "机油机滤更换", ProcessShowNewActivity.class).get();
        photoCells(again);
        photoOnCard(again, R.id.rlv_work, 0);
        tap(again, R.id.btn_submit);
        waitFor("the overwrite prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("该步骤已提交过，再次提交将覆盖原有记录", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        // The step screen has to stay open while the prompt waits for an answer.
        assertFalse(again.isFinishing());
        prompt.findViewById(R.id.btn_affirm).performClick();
        waitFor("the step screen to close", again::isFinishing);

        backOnOrder(again);
        // Three photos plus the one added on card 0 give 4 resource ids across the records. The
        // record count staying at 3 shows the step was overwritten rather than added.
        waitFor("the step saved again", ticking(() -> backend.store.workSteps.stream().mapToInt(s -> s.resourceIds.size()).sum() == 4));
        assertEquals(3, backend.store.workSteps.size());
    }
}
