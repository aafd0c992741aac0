/*
 * Plays a web page in the ground-push screen that asks, through the page's member bridge, to
 * receive a car. The test then follows the native dialogs that answer. The work dialog checks the
 * plate and shows a visit notice. The car dialog gathers car and owner data, and the affirm dialog
 * confirms before a reception detail page is started. Tests cover a new car saved with its data
 * and owner, a known car, an open order, and a reopened dialog with no plate. Others cover a short
 * phone refused with the reception dropped on cancel, a plate picked from the owner's cars, and a
 * plate and a VIN read from gallery photos. Answers arrive asynchronously, so every step waits on
 * notice text or backend calls, and settle pauses let the views apply them.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.camera.HomeCameraActivity;
import com.belvivia.bba.mvp.view.groundpush.GroundPushActivity;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.widget.BottomHomeCarDialog;
import com.belvivia.bba.widget.BottomHomeWorkDialog;
import com.belvivia.bba.widget.HomeAffirmDialog;
import com.belvivia.bba.widget.HomeSelectDialog;
import com.belvivia.bba.widget.HomeTimeSelectDialog;
import com.zyyoona7.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import backend.Store;

/** Job 8: a web page asks to receive a car; the plate is checked, the reception opened and the car's data saved. */
public class ReceiveCarTest extends HomeTestCase {

    @Test
    public void receivesANewCarWithItsDataAndOwner() {
        GroundPushActivity page = page("receive/receive-list.html");
        // A plate the store does not know gets the first-visit notice, and the create button then
        // opens the car dialog.
        BottomHomeWorkDialog work = plateChecked(page, "沪K00001", "该车辆首次进店");
        work.findViewById(R.id.btn_creat).performClick();

        BottomHomeCarDialog car = carDialog();
        // Each choice waits for its wheel to hold the label, since the lists load after the select
        // dialog shows. They are filled brand, series, year, as a user would.
        choose(car, R.id.et_car_brand, "宝马");
        choose(car, R.id.et_car_style_name, "X3");
        choose(car, R.id.et_car_year, "2021款 xDrive28i");
        choose(car, R.id.et_color, "蓝色");
        choose(car, R.id.et_miles, "30000");
        // The production date comes from a separate year and month wheel dialog, not from a select
        // list.
        car.findViewById(R.id.et_car_time).performClick();
        HomeTimeSelectDialog month = shown(HomeTimeSelectDialog.class);
        pick(month.findViewById(R.id.wv_year), "2021");
        pick(month.findViewById(R.id.wv_month), "06");
        month.findViewById(R.id.tv_affirm).performClick();
        ((TextView) car.findViewById(R.id.et_car_name)).setText("周");
        // Marking the owner male makes the store hold MALE, and the typed surname is saved with a
        // suffix added.
        car.findViewById(R.id.ll_man).performClick();
        ((TextView) car.findViewById(R.id.et_car_mobile)).setText("13900000299");
        car.findViewById(R.id.btn_next).performClick();
        HomeAffirmDialog affirm = shown(HomeAffirmDialog.class);
        // The affirm dialog shows the brand and the chosen year-style joined by a spaced dash.
        assertEquals("宝马 - 2021款 xDrive28i", ((TextView) affirm.findViewById(R.id.tv_style)).getText().toString());
        affirm.findViewById(R.id.tv_affirm).performClick();

        // Affirming starts a page whose path names the new reception, which is the last one in the
        // store's list.
        Intent detail = started(page);
        Store.Reception reception = backend.store.receptions.get(backend.store.receptions.size() - 1);
        assertEquals("receive/receive-detail.html?id=" + reception.id, detail.getStringExtra("path"));
        Store.Car saved = backend.store.car(reception.carId);
        assertEquals("沪K00001", saved.carNum);
        // The style, series and brand ids are the store's ids for the chosen labels. The engine
        // model is never typed in the dialog, so it arrives with the chosen style.
        assertEquals(221, saved.styleId);
        assertEquals(22, saved.seriesId);
        assertEquals(2, saved.brandId);
        // The colour label is stored as an upper-case code, and the year and month wheels are
        // joined as year-month.
        assertEquals("BLUE", saved.color);
        assertEquals(30000, saved.mileage);
        assertEquals("2021-06", saved.productionDate);
        assertEquals("B48B20", saved.engineModel);
        Store.Owner owner = backend.store.owner(saved.ownerId);
        assertEquals("周先生", owner.name);
        assertEquals("MALE", owner.sex);
        assertEquals("13900000299", owner.mobile);

        // Asking again for the same plate now counts a first visit and reports the reception just
        // opened as an unfinished order.
        plateChecked(page, "沪K00001", "该车辆第1次进店，有未完成的工单");
    }

    @Test
    public void aKnownCarShowsItsOwnerAndVisit() {
        GroundPushActivity page = page("receive/receive-list.html");
        BottomHomeWorkDialog work = plateChecked(page, "沪G77889", "该车辆第2次进店");

        assertTrue(work.findViewById(R.id.ll_content).isShown());
        assertEquals("孙丽", ((TextView) work.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("大众-2019款 330TSI", ((TextView) work.findViewById(R.id.tv_car_style)).getText().toString());
        // A known car gets the same button with its confirm-order label, and the owner and style
        // are filled from the store.
        assertEquals("确认开单", ((TextView) work.findViewById(R.id.btn_creat)).getText().toString());
    }

    @Test
    public void anOpenOrderLeadsToItsReception() {
        GroundPushActivity page = page("receive/receive-list.html");
        BottomHomeWorkDialog work = plateChecked(page, "沪A12345", "该车辆第2次进店，有未完成的工单");
        // With an order already open, the create button leads straight to that order's reception,
        // 401. No reception is added, so the store keeps its eight.
        work.findViewById(R.id.btn_creat).performClick();

        assertEquals("receive/receive-detail.html?id=401", started(page).getStringExtra("path"));
        assertEquals(8, backend.store.receptions.size());
    }

    @Test
    public void theDialogOpenedAgainForNoPlateOffersNoOrder() {
        GroundPushActivity page = page("receive/receive-list.html");
        BottomHomeWorkDialog work = plateChecked(page, "沪A12345", "该车辆第2次进店，有未完成的工单");
        // the plate is looked up twice, once as typed and once as given
        waitFor("both answers", () -> Collections.frequency(backend.calls, "POST /api/mechanic/receive/validCarReceive") == 2);
        // Both answers must have arrived before dismissing, or a late one could refill the dialog
        // that is reopened below.
        settle(300);
        work.dismiss();
        // Asking again with an empty plate reopens the work dialog, which has nothing to check, so
        // its create button stays disabled.
        member(page).createWorkTask("{\"carListId\":\"206\",\"carNum\":\"\"}");
        settle(300);

        TextView create = shown(BottomHomeWorkDialog.class).findViewById(R.id.btn_creat);
        assertFalse(create.isEnabled());
        assertEquals("确认开单", create.getText().toString());
    }

    @Test
    public void aShortPhoneIsRefusedAndCancellingDropsTheReception() {
        GroundPushActivity page = page("receive/receive-list.html");
        plateChecked(page, "沪H99001", "该车辆首次进店").findViewById(R.id.btn_creat).performClick();
        BottomHomeCarDialog car = carDialog();
        // Brand and phone are prefilled from the reception that the create tap opened for this
        // plate.
        assertEquals("奔驰", ((TextView) car.findViewById(R.id.et_car_brand)).getText().toString());
        assertEquals("13900000206", ((TextView) car.findViewById(R.id.et_car_mobile)).getText().toString());

        ((TextView) car.findViewById(R.id.et_car_mobile)).setText("1390000020");
        // Ten digits is one short of a phone number, so next shows the toast and no affirm dialog
        // opens.
        car.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof HomeAffirmDialog));

        // Cancelling deletes the reception just created for this plate, and the car data update is
        // never sent.
        car.findViewById(R.id.tv_cancel).performClick();
        waitFor("the reception dropped", () -> backend.store.receptions.stream().noneMatch(r -> r.carNum.equals("沪H99001")));
        assertFalse(backend.calls.contains("POST /api/mechanic/receive/updateReceiveBaseForCar"));
    }

    @Test
    public void aPlatePickedFromTheOwnersCarsIsChecked() {
        GroundPushActivity page = page("receive/receive-list.html");
        // carListId 204 with no plate gives a dialog with the owner's car chooser instead of a
        // plate check.
        member(page).createWorkTask("{\"carListId\":\"204\",\"carNum\":\"\"}");
        BottomHomeWorkDialog work = shown(BottomHomeWorkDialog.class);
        waitFor("the owner's cars", () -> work.findViewById(R.id.iv_check).isShown());
        work.findViewById(R.id.iv_check).performClick();
        // The car list lives in a popup window, found as the application's latest popup.
        RecyclerView cars = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rlv_car);
        waitFor("the car list", () -> cars.getChildCount() == 2);
        // Only the row showing the wanted plate is clicked, and the loop goes on over the rest
        // without clicking them.
        for (int i = 0; i < cars.getChildCount(); i++) {
            if (text(cars.getChildAt(i)).contains("沪G77889")) {
                cars.getChildAt(i).performClick();
            }
        }

        TextView notice = work.findViewById(R.id.tv_notice);
        // Picking a car fills the plate field and runs the same check that a typed plate gets.
        waitFor("the plate check", () -> "该车辆第2次进店".equals(notice.getText().toString()));
        assertEquals("沪G77889", ((TextView) work.findViewById(R.id.et_car_num)).getText().toString());
    }

    @Test
    public void readsThePlateFromAGalleryPhoto() throws Exception {
        GroundPushActivity page = page("receive/receive-list.html");
        member(page).createWorkTask("{\"carListId\":\"204\",\"carNum\":\"\"}");
        BottomHomeWorkDialog work = shown(BottomHomeWorkDialog.class);
        work.findViewById(R.id.iv_take).performClick();
        // Both gallery photos hold the same four bytes, so only the display name tells the plate
        // reading apart. This name yields no plate and the second yields one.
        galleryPhoto(page, "IMG_0001.jpg");
        waitFor("no plate", () -> "未识别到车牌号".equals(ShadowToast.getTextOfLatestToast()));

        work.findViewById(R.id.iv_take).performClick();
        galleryPhoto(page, "car_307.jpg");
        TextView notice = work.findViewById(R.id.tv_notice);
        waitFor("the plate read", () -> "该车辆第2次进店".equals(notice.getText().toString()));
        assertEquals("沪G77889", ((TextView) work.findViewById(R.id.et_car_num)).getText().toString());
    }

    @Test
    public void readsTheVinFromAGalleryPhoto() throws Exception {
        GroundPushActivity page = page("receive/receive-list.html");
        plateChecked(page, "沪K00002", "该车辆首次进店").findViewById(R.id.btn_creat).performClick();
        BottomHomeCarDialog car = carDialog();
        car.findViewById(R.id.iv_take).performClick();
        // The car dialog's camera icon reads a VIN from the picked photo the same way the work
        // dialog reads a plate.
        galleryPhoto(page, "car_308.jpg");

        TextView vin = car.findViewById(R.id.et_car_vin);
        waitFor("the VIN read", () -> "WDDWF4KB2MR000308".equals(vin.getText().toString()));
    }

    /** The camera screen the page opened takes a photo of that name from the album, as a user picks it. */
    private void galleryPhoto(GroundPushActivity page, String name) throws Exception {
        // The camera intent the page started is built into a live activity here, since nothing in
        // the test runs it otherwise.
        Intent camera = started(page);
        HomeCameraActivity shot = Robolectric.buildActivity(HomeCameraActivity.class, camera).setup().get();
        // Tapping the album icon starts the picker, whose intent is kept so its result can be
        // matched.
        tap(shot, R.id.iv_img);
        Intent picker = started(shot);
        // A MediaStore row gives a content URI for the named photo without any real gallery.
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri uri = shot.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // The app's own helper turns the URI into a file path, and the bytes are written there, so
        // the app finds the picture where it will look.
        File photo = new File(FileUtils.getRealPathFromURI(shot, uri));
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The picker answers with the URI. Then whatever result code and data the camera screen
        // set are passed on to the page that started it.
        shadowOf(shot).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(page).receiveResult(camera, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
    }

    /** Asks, as a page does, to receive a car, and waits for the plate check. */
    private BottomHomeWorkDialog plateChecked(GroundPushActivity page, String plate, String notice) {
        // The JSON is what a page passes to createWorkTask. 206 is the list id every plate check
        // in these tests uses.
        member(page).createWorkTask("{\"carListId\":\"206\",\"carNum\":\"" + plate + "\"}");
        BottomHomeWorkDialog work = shown(BottomHomeWorkDialog.class);
        TextView text = work.findViewById(R.id.tv_notice);
        // Waiting for the exact notice both checks the outcome and lets the asynchronous answer
        // arrive.
        waitFor(notice, () -> notice.equals(text.getText().toString()));
        return work;
    }

    /** The car dialog once the reception's data are in it. */
    private BottomHomeCarDialog carDialog() {
        BottomHomeCarDialog car = shown(BottomHomeCarDialog.class);
        // The dialog shows before its reception data load, so the test waits for that request and
        // then lets the answer fill the fields.
        waitFor("the reception", () -> backend.calls.contains("GET /api/mechanic/receive/getReceiveBase"));
        settle(300);
        return car;
    }

    private void choose(BottomHomeCarDialog car, int field, String label) {
        car.findViewById(field).performClick();
        HomeSelectDialog select = shown(HomeSelectDialog.class);
        // The wheel's list loads asynchronously, so the label is waited for before picking.
        waitFor("the choice " + label, () -> ((WheelView<String>) select.findViewById(R.id.wv_view)).getData().contains(label));
        pick(select.findViewById(R.id.wv_view), label);
        select.findViewById(R.id.tv_affirm).performClick();
        // The pause lets the chosen value reach the car dialog and load any list that depends on
        // it.
        settle(300);
    }

    private static void pick(WheelView<String> wheel, String item) {
        // If the item is absent, the message lists the wheel's contents to show what was offered.
        assertTrue(item + " in " + wheel.getData(), wheel.getData().contains(item));
        // Selecting by index sets the wheel as a scroll would, and the affirm button then reads
        // it.
        wheel.setSelectedItemPosition(wheel.getData().indexOf(item));
    }
}
