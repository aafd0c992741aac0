/*
 * Tests the conversation recording list reached from the Mine tab. One test records a clip and
 * writes its bytes where the recorder keeps the file. It then links the clip to one of today's
 * receptions and sees Mine show one recording to synchronise. Resuming the main screen uploads the
 * file and links it on the server, which clears that count. The other test checks that each row
 * shows text fetched from its text URL, and deletes one recording through the confirm dialog.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.app.Constent;
import com.belvivia.bba.mvp.view.record.RecordActivity;
import com.belvivia.bba.mvp.view.record.RecordListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.Store;

/** Job 24: conversation recordings — listed with their text, recorded, linked to a reception, synchronised. */
public class RecordingsTest extends MineTestCase {

    /**
     * Waits until the list has an attached child at the position. getChildAt counts only attached
     * views, so positions are on-screen rows, not adapter positions.
     */
    private static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    @Test
    public void aRecordingLinkedToTodaysReceptionIsSynchronisedFromMine() throws Exception {
        View mine = openMine();
        RecordListActivity list = openFromMine(R.id.ll_record, RecordListActivity.class);
        tap(list, R.id.tv_add);
        ShadowActivity.IntentForResult start = shadowOf(list).getNextStartedActivityForResult();
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, start.intent).setup().get();

        // The microphone permission is granted before the record tap, so recording starts without
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(record, R.id.iv_record);
        waitFor("the recorder", () -> text(record.getWindow().getDecorView(), R.id.tv_state).equals("录音中，点击结束"));
        // Starting to record adds a sound to the store, the last one, whose key names the
        // recorder's file.
        Store.Sound made = backend.store.sounds.get(backend.store.sounds.size() - 1);
        // what the microphone recorded, where the recorder writes it
        byte[] sound = {0, 0, 0, 32, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '};
        // The file is written before the stop tap, so the upload sends bytes the test can compare
        // at the end.
        File file = new File(Constent.RECORD_PATH + made.soundKey + ".mp3");
        Files.write(file.toPath(), sound);
        tap(record, R.id.iv_record);

        RecyclerView receptions = record.findViewById(R.id.rlv_receive);
        // The date filter's choices come from the durations request. The second row is this week
        // and the first row, today, is picked.
        waitFor("the durations", () -> backend.calls.contains("GET /api/sound/showDuration"));
        settle(200);
        tap(record, R.id.tv_date);
        RecyclerView durations = ShadowDialog.getLatestDialog().findViewById(R.id.rlv_area);
        assertEquals("本周", rowText(durations, 1, R.id.tv_date));
        row(durations, 0).performClick();
        assertEquals("今天", text(record.getWindow().getDecorView(), R.id.tv_date));
        // Picking today reloads the receptions, and today has three. The first one, 401, is chosen
        // before linking.
        waitFor("today's receptions", () -> receptions.getChildCount() == 3);
        assertEquals("沪A12345", rowText(receptions, 0, R.id.tv_car_num));
        row(receptions, 0).performClick();
        tap(record, R.id.btn_relate);
        // Linking only keeps the recording for a later upload and finishes the screen, so Mine
        // still counts it as pending.
        waitFor("the recording kept for the upload", record::isFinishing);

        // on Mine, not yet synchronised
        waitFor("the count to synchronise", () -> text(mine, R.id.tv_record_content).equals("1个待同步"));
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.v_mine_point).getVisibility());
        // The list gets the record screen's result with no data, which makes it reload and show
        // the new recording on top.
        shadowOf(list).receiveResult(start.intent, Activity.RESULT_OK, null);
        RecyclerView rows = list.findViewById(R.id.rlv_record);
        waitFor("the new recording listed", () -> rows.getChildCount() == 3);
        assertEquals("待同步", rowText(rows, 0, R.id.tv_state));
        list.finish();

        // back on Mine: the file is uploaded and the recording linked
        main.pause().resume();
        waitFor("the synchronisation", () -> "同步成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("nothing left to synchronise", () -> text(mine, R.id.tv_record_content).isEmpty());
        assertEquals(View.GONE, main.get().findViewById(R.id.v_mine_point).getVisibility());
        assertEquals("会话录音 · 3", text(mine, R.id.tv_record));
        // The sound is now linked to reception 401, and its uploaded resource holds exactly the
        // bytes written earlier.
        assertEquals(401, made.receiveBaseId);
        assertArrayEquals(sound, backend.store.fileById(made.resourceId).bytes);
    }

    @Test
    public void listsTheRecordingsWithTheirTextAndDeletesOne() {
        openMine();
        RecordListActivity list = openFromMine(R.id.ll_record, RecordListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rlv_record);
        // the latest first; its text is the file at its text url
        waitFor("the text downloaded", () -> rowText(rows, 0, R.id.tv_content).equals("本次保养更换机油和机滤，下次保养五千公里后。"));
        assertEquals("车主反映刹车有异响，建议检查刹车片。", rowText(rows, 1, R.id.tv_content));
        // A synchronised recording shows an empty state, unlike the pending label of a new one.
        assertEquals("", rowText(rows, 0, R.id.tv_state));

        row(rows, 0).findViewById(R.id.iv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, one row is left and the store keeps one sound, without id 2,
        // through the delete request.
        waitFor("the row removed", () -> rows.getChildCount() == 1);
        assertEquals("车主反映刹车有异响，建议检查刹车片。", rowText(rows, 0, R.id.tv_content));
        assertEquals(1, backend.store.sounds.size());
        assertFalse(backend.store.sounds.stream().anyMatch(s -> s.id == 2));
        assertTrue(backend.calls.contains("POST /api/sound/delSound"));
    }
}
