/*
 * Walks through visiting a car owner, entering the visit screen from the CRM user list or from a
 * phone-number lookup. A visit is recorded as a phone call, connected or not, or as a WeChat
 * contact with a picture, and the test checks the visit the backend stores. openVisit checks that
 * the started intent targets the visit screen, builds it, and waits for the yearly connected-call
 * count. That count is how each test proves the count did or did not go up. Connected and WeChat
 * visits are followed by an offer to create a to-do, which carries the owner into the task screen.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.task.ServiceCreateTask;
import com.belvivia.bba.mvp.view.dialog.DialogStyleActivity;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.mvp.view.task.CreateTaskActivity;
import com.belvivia.bba.mvp.view.visit.VisitActivity;
import com.belvivia.bba.mvp.view.visit.tel.VIsitPhoneActivity;
import com.google.android.material.tabs.TabLayout;
import com.yhao.floatwindow.FloatWindow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;

import backend.Store;

/** Job 19: visiting a car owner by phone or WeChat, then the offer of a to-do for them. */
public class VisitTest extends CrmTestCase {

    @Before
    public void mayDrawOverlays() {
        // Overlay drawing is allowed before each test, because one test minimises the visit screen
        // into a floating window.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private VisitActivity openVisit(Intent intent, int connected) {
        assertEquals(VisitActivity.class.getName(), intent.getComponent().getClassName());
        VisitActivity visit = Robolectric.buildActivity(VisitActivity.class, intent).setup().get();
        TextView amount = visit.findViewById(R.id.tv_mobile_num);
        // The label has to match exactly, two spaces included. After one connected call it reads
        // the prefix followed by 1.
        waitFor("the connected count", () -> ("年内已接通次数  " + connected).contentEquals(amount.getText()));
        return visit;
    }

    /** The visit stored last, after the seeded contact history. */
    private Store.Visit lastVisit() {
        // The newest visit is the last one in the list.
        return backend.store.visits.get(backend.store.visits.size() - 1);
    }

    /** CRM → 用户 → swipe an owner's row → 拜访: the screen it opens. */
    private Intent visitFromCrm(String owner) {
        MainActivity main = openCrm();
        ((TabLayout) crm(main).getView().findViewById(R.id.tb_bar)).getTabAt(1).select();
        row(list(main, 1), owner).findViewById(R.id.rl_visit).performClick();
        // The row's visit entry is clicked directly, and the intent it starts is handed on to
        // openVisit.
        return started(main);
    }

    /** A phone visit, connected, the owner coming within a week to have the car serviced. */
    private static void answerAConnectedCallComingWithinAWeek(VisitActivity visit) {
        tap(visit, R.id.tv_meth_phone);
        tap(visit, R.id.cm_three); // 已接通
        tap(visit, R.id.cb_two);
        GridView intentions = visit.findViewById(R.id.gv_idea);
        intentions.performItemClick(intentions.getChildAt(0), 0, 0); // 一周内
        type(visit, R.id.et_input, "下周来做保养");
    }

    @Test
    public void aConnectedPhoneVisitIsStoredCountedAndOffersATodo() {
        Intent opened = visitFromCrm("刘芳");
        VisitActivity visit = openVisit(opened, 0);

        tap(visit, R.id.tv_call_help); // 问题小助手
        Dialog assistant = ShadowDialog.getLatestDialog();
        // The helper dialog loads three phrases, and the second one starts with its
        // maintenance-reminder title followed by a bar.
        waitFor("the phrases", () -> rows(assistant.findViewById(R.id.little_views_rl)).size() == 3);
        assertTrue(rows(assistant.findViewById(R.id.little_views_rl)).get(1).startsWith("保养提醒|"));
        assistant.dismiss();

        answerAConnectedCallComingWithinAWeek(visit);
        tap(visit, R.id.tv_btn);

        // Submitting a connected visit starts the offer screen at once, and the visit is already
        // stored by then.
        Intent offer = started(visit);
        assertEquals(DialogStyleActivity.class.getName(), offer.getComponent().getClassName());
        Store.Visit saved = lastVisit();
        assertEquals(202, saved.carOwnerUserId);
        assertEquals("MOBILE", saved.visitType);
        assertEquals("CONNECT", saved.visitStatus);
        // The first intention cell is stored as ONE_WEEK.
        assertEquals("ONE_WEEK", saved.arriveAspiration);
        assertEquals("下周来做保养", saved.content);

        DialogStyleActivity dialog = Robolectric.buildActivity(DialogStyleActivity.class, offer).setup().get();
        tap(dialog, R.id.tv_affirm); // 去创建
        Intent create = started(dialog);
        assertEquals(CreateTaskActivity.class.getName(), create.getComponent().getClassName());
        // The owner travels to the task screen as a serializable extra under userBean, with the id
        // held as a string.
        ServiceCreateTask owner = (ServiceCreateTask) create.getSerializableExtra("userBean");
        assertEquals("202", owner.getCarOwnerUserId());
        CreateTaskActivity task = Robolectric.buildActivity(CreateTaskActivity.class, create).setup().get();
        assertEquals("刘芳 (沪B67890)", ((TextView) task.findViewById(R.id.tv_user)).getText().toString());

        // Reopening the same visit now shows one connected call, so the saved visit was counted.
        openVisit(opened, 1);
    }

    @Test
    public void aVisitMinimisedAndReopenedKeepsItsIntention() {
        VisitActivity visit = openVisit(visitFromCrm("刘芳"), 0);
        answerAConnectedCallComingWithinAWeek(visit);
        // Minimising the screen and tapping the floating window starts the visit screen again. The
        // new screen must still hold the chosen intention and text for the submit below.
        tap(visit, R.id.tv_small);
        FloatWindow.get().getView().performClick();

        VisitActivity reopened = openVisit(started(visit), 0);
        tap(reopened, R.id.tv_btn);
        waitFor("the visit stored", () -> "下周来做保养".equals(lastVisit().content));
        assertEquals("ONE_WEEK", lastVisit().arriveAspiration);
    }

    @Test
    public void aCallNotConnectedIsStoredWithItsStatusAndNotCounted() {
        VIsitPhoneActivity lookup = Robolectric.buildActivity(VIsitPhoneActivity.class).setup().get();
        type(lookup, R.id.phone_visit_edt, "13900000209");
        // An unknown number shows the not-found hint. A known number enables the button and shows
        // the owner's name.
        waitFor("no owner found", () -> lookup.findViewById(R.id.visit_ts_tv).isShown());
        type(lookup, R.id.phone_visit_edt, "13900000203");
        waitFor("the owner found", () -> lookup.findViewById(R.id.btn_login).isEnabled());
        assertEquals("赵磊", ((TextView) lookup.findViewById(R.id.visit_name_tv)).getText().toString());
        tap(lookup, R.id.btn_login);
        VisitActivity visit = openVisit(started(lookup), 0);

        tap(visit, R.id.tv_meth_phone);
        tap(visit, R.id.cm_one); // 未接通
        tap(visit, R.id.tv_btn);
        // This only takes the screen started after submitting; it is not checked.
        started(visit);

        Store.Visit saved = lastVisit();
        assertEquals(203, saved.carOwnerUserId);
        // A call that was not connected is stored with the status BUSY.
        assertEquals("BUSY", saved.visitStatus);
        // A fresh visit screen for the same owner, built from the same visit extra, still shows
        // zero, so the missed call was not counted.
        openVisit(new Intent(visit, VisitActivity.class).putExtra("visit", visit.getIntent().getSerializableExtra("visit")), 0);
    }

    @Test
    public void aWeChatVisitIsStoredWithItsPicture() throws Exception {
        // The storage permission is granted so that the picture picker can be opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VisitActivity visit = openVisit(visitFromCrm("赵磊"), 0);
        tap(visit, R.id.tv_meth_wx);
        settle(100);
        GridView pictures = visit.findViewById(R.id.gv_pic);
        pictures.getChildAt(0).findViewById(R.id.iv_image).performClick(); // add a picture
        ShadowActivity.IntentForResult album = shadowOf(visit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        // Robolectric also queues the picker among the plain started activities. Taking it here
        // leaves the offer screen as the next one started below.
        shadowOf(visit).getNextStartedActivity();
        // the gallery's row of a picture this test made
        ContentValues picture = new ContentValues();
        picture.put(MediaStore.MediaColumns.DISPLAY_NAME, "chat.jpg");
        picture.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
        // Inserting a row into the media store gives a content uri. Its DATA column names a file
        // path, and that file is then created and filled so the app can read the picture back.
        Uri uri = visit.getContentResolver().insert(MediaStore.Files.getContentUri("external"), picture);
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 7, 8, 9};
        try (Cursor cursor = visit.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
        }
        // The uri is handed back as the picker's result, as if a picture had been picked.
        shadowOf(visit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(uri));

        GridView intentions = visit.findViewById(R.id.gv_idea);
        intentions.performItemClick(intentions.getChildAt(1), 1, 1); // 一个月内
        type(visit, R.id.et_input, "发了保养套餐的图片");
        tap(visit, R.id.tv_btn);

        assertEquals(DialogStyleActivity.class.getName(), started(visit).getComponent().getClassName());
        Store.Visit saved = lastVisit();
        assertEquals("WECHAT", saved.visitType);
        assertEquals(203, saved.carOwnerUserId);
        assertEquals("ONE_MONTH", saved.arriveAspiration);
        assertEquals(1, saved.wechatResourceIdList.size());
        // The file the backend stored must hold exactly the bytes written above, so the picture
        // was uploaded unchanged.
        assertArrayEquals(bytes, backend.store.fileById(saved.wechatResourceIdList.get(0)).bytes);
    }
}
