/*
 * Tests the media of an inspection item form: an album photo and a recorded voice note, each
 * checked to arrive in the backend store with the submitted answer, and the tags the tag search
 * screen and the new camera screen offer for system tag 22. The form tests start order 510 through
 * startedTyreForm and open item 0. grid and tapGridCell reach the form's first RecyclerView, whose
 * last two cells are the camera and the recorder, and tapping one starts an intent that the test
 * then builds or answers by hand.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.app.Constent;
import com.belvivia.bba.mvp.view.alone.AloneActivity;
import com.belvivia.bba.mvp.view.camera.CameraNewActivity;
import com.belvivia.bba.mvp.view.camera.CameraPhotoActivity;
import com.belvivia.bba.mvp.view.maintain.MainNewTainActivity;
import com.belvivia.bba.mvp.view.phototag.SearchTagActivity;
import com.belvivia.bba.mvp.view.record.RecordActivity;
import com.belvivia.bba.widget.PictureNewTagLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Store;

/** Job 16: photos of an inspection item from the album, and the tags of the item's system. */
public class PhotoTagTest extends InspectionTestCase {

    /** The grid of photos of the form's first part, with the camera and recorder cells last. */
    private static RecyclerView grid(AloneActivity form) {
        // The first RecyclerView in the order all yields is taken as the first part's grid.
        for (View view : all(form.findViewById(R.id.al_container), 0)) {
            if (view instanceof RecyclerView) {
                return (RecyclerView) view;
            }
        }
        throw new AssertionError("no grid");
    }

    /** Taps a cell of the grid: the camera (last but one) or the recorder (last). */
    private static void tapGridCell(AloneActivity form, int fromEnd) {
        RecyclerView grid = grid(form);
        // Builds a holder of view type 1, which must be the layout carrying iv_image, and binds it
        // fromEnd places from the end: with 3 cells, fromEnd 2 binds position 1 and fromEnd 1
        // binds position 2.
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, 1);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) grid.getAdapter()).bindViewHolder(cell, grid.getAdapter().getItemCount() - fromEnd);
        cell.itemView.findViewById(R.id.iv_image).performClick();
    }

    /** The form's camera cell of its first part: opens the camera screen. */
    private static CameraPhotoActivity openCamera(AloneActivity form) {
        tapGridCell(form, 2);
        Intent next = started(form);
        // The tap must have started the camera photo screen, which is then built from that same
        // intent so it sees its extras.
        assertEquals(CameraPhotoActivity.class.getName(), next.getComponent().getClassName());
        CameraPhotoActivity camera = Robolectric.buildActivity(CameraPhotoActivity.class, next).setup().get();
        settle(100);
        return camera;
    }

    private AloneActivity startedTyreForm(ActivityController<MainNewTainActivity> controller) {
        // Starts the inspection from the order header and waits for two items before opening item
        // 0, the item answerTyre fills.
        MainNewTainActivity order = controller.get();
        waitFor("the header", () -> order.findViewById(R.id.btn_before).isShown());
        tap(order, R.id.btn_before);
        waitFor("the items", () -> items(order).getAdapter().getItemCount() == 2);
        return openItem(controller, 0);
    }

    @Test
    public void albumPhotoGoesWithTheSubmittedItem() throws Exception {
        // Picks an album photo through the camera cell, which grows the grid to three cells, then
        // submits. The order screen is restarted and at once paused and stopped, and the store is
        // polled until part 2201 has a resource id.
        MaintenanceTestCase.allowCameraAndAlbum();
        ActivityController<MainNewTainActivity> controller = openOrder(510);
        AloneActivity form = startedTyreForm(controller);
        tapGridCell(form, 2);
        File photo = new File(MaintenanceTestCase.pickPhoto(form));
        assertEquals(3, grid(form).getAdapter().getItemCount());

        answerTyre(form);
        submit(form);
        // the order screen loads, uploads and saves on, though the user leaves it at once
        controller.restart().resume().pause().stop();
        waitFor("the photo on the server", () -> {
            // Each poll first advances time by 50, and the answer may not exist yet, hence the
            // null check before resourceIds is read.
            later(50);
            Store.InspectionAnswer answer = backend.store.inspectionAnswers.isEmpty() ? null : backend.store.inspectionAnswers.get(0);
            return answer != null && !answer.resourceIds.get(2201).isEmpty();
        });
        Store.StoredFile stored = backend.store.fileById(backend.store.inspectionAnswers.get(0).resourceIds.get(2201).get(0));
        // The stored file must hold exactly as many bytes as the picked photo.
        assertEquals(photo.length(), stored.bytes.length);
    }

    @Test
    public void tagScreenOffersTheItemsTags() {
        // The camera's add-tag button must open the tag screen with tagId 22. Of the three tags
        // offered, position 1 reads 鼓包, and tapping it closes the tag screen and places 鼓包 on the
        // camera's tag layer.
        AloneActivity form = startedTyreForm(openOrder(510));
        CameraPhotoActivity camera = openCamera(form);
        tap(camera, R.id.rl_add_tag);
        Intent next = started(camera);
        // getIntExtra falls back to 0, so a missing tagId fails this check rather than throwing.
        assertEquals(22, next.getIntExtra("tagId", 0));
        SearchTagActivity tags = Robolectric.buildActivity(SearchTagActivity.class, next).setup().get();
        RecyclerView offered = tags.findViewById(R.id.rlv_add);
        waitFor("the item's tags", () -> offered.getAdapter().getItemCount() == 3);
        // The holder is created with type 0 but bound to position 1, the second offered tag.
        RecyclerView.ViewHolder tag = offered.getAdapter().createViewHolder(offered, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) offered.getAdapter()).bindViewHolder(tag, 1);
        assertEquals("鼓包", text(tag.itemView, R.id.tv_context));
        tag.itemView.performClick();
        assertTrue(tags.isFinishing());
        PictureNewTagLayout layer = camera.findViewById(R.id.pl_tag);
        assertTrue(layer.getTagLocation().containsKey("鼓包"));
    }

    @Test
    public void cameraScreenOffersTheSystemsTagsToPlaceOnThePhoto() {
        // Started directly with systemTagId 22, the camera screen lists three chips; tapping the
        // one at position 1 adds 鼓包 to the tag layer once the main looper has run.
        CameraNewActivity camera = Robolectric.buildActivity(CameraNewActivity.class, new Intent().putExtra("systemTagId", 22)).setup().get();
        RecyclerView chips = camera.findViewById(R.id.rlv_item);
        waitFor("the system's tags", () -> chips.getAdapter() != null && chips.getAdapter().getItemCount() == 3);
        RecyclerView.ViewHolder chip = chips.getAdapter().createViewHolder(chips, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) chips.getAdapter()).bindViewHolder(chip, 1);
        assertEquals("鼓包", text(chip.itemView, R.id.tv_context));
        chip.itemView.performClick();
        idle();
        PictureNewTagLayout layer = camera.findViewById(R.id.pl_tag);
        assertTrue(layer.getTagLocation().containsKey("鼓包"));
    }

    @Test
    public void voiceNoteGoesWithTheSubmittedItem() throws IOException {
        // Records a voice note through the recorder cell, returns the result to the form, then
        // submits and polls the store until part 2201 has a sound id whose file holds 2048 bytes.
        ActivityController<MainNewTainActivity> controller = openOrder(510);
        AloneActivity form = startedTyreForm(controller);
        tapGridCell(form, 1);
        Intent recorder = started(form);
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, recorder).setup().get();
        tap(record, R.id.iv_record);
        // the device's recorder writes the file
        File note = new File(Constent.RECORD_PATH + recorder.getStringExtra("fileName"));
        try (FileOutputStream out = new FileOutputStream(note)) {
            out.write(new byte[2048]);
        }
        // 3000 of clock time passes between the two record taps, which the form shows as 00:03.
        later(3000);
        tap(record, R.id.iv_record);
        assertTrue(record.isFinishing());
        // Robolectric only records started activities, so the recorder's result intent is handed
        // to the form by hand.
        shadowOf(form).receiveResult(recorder, Activity.RESULT_OK, shadowOf(record).getResultIntent());
        TextView length = (TextView) all(form.findViewById(R.id.al_container), R.id.tv_time).get(0);
        assertTrue(length.isShown());
        assertEquals("00:03", length.getText().toString());

        answerTyre(form);
        submit(form);
        controller.restart().resume();
        waitFor("the note on the server", () -> {
            later(50);
            Store.InspectionAnswer answer = backend.store.inspectionAnswers.isEmpty() ? null : backend.store.inspectionAnswers.get(0);
            return answer != null && !answer.soundIds.get(2201).isEmpty();
        });
        assertEquals(2048, backend.store.fileById(backend.store.inspectionAnswers.get(0).soundIds.get(2201).get(0)).bytes.length);
    }
}
