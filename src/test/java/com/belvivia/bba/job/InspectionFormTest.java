/*
 * Drives the inspection form of one order item against the in-process backend. Each test starts
 * the order through startedOrder, opens an item form, picks or types answers, then keeps a draft
 * or submits, and checks either the answer the backend stored or what the form shows after the
 * order screen is restarted. Checks read inspectionAnswers.get(0) as the answer submitted in that
 * test. Deleting the external Alone directory removes the drafts, so a reopened form can only be
 * filled from the server's answers. The helpers at the end find a service's rows by the name they
 * show inside the form's container.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.alone.AloneActivity;
import com.belvivia.bba.mvp.view.maintain.MainNewTainActivity;
import com.belvivia.bba.utils.FileUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

/** Job 12: the inspection form of one item. */
public class InspectionFormTest extends InspectionTestCase {

    /**
     * Opens order 510, taps the header's start button once it is shown, and waits until the item
     * list holds two items, since the tests open items 0 and 1. The controller is returned rather
     * than the activity so tests can restart and resume the order screen.
     */
    private ActivityController<MainNewTainActivity> startedOrder() {
        ActivityController<MainNewTainActivity> controller = openOrder(510);
        MainNewTainActivity order = controller.get();
        waitFor("the header", () -> order.findViewById(R.id.btn_before).isShown());
        tap(order, R.id.btn_before);
        waitFor("the items", () -> items(order).getAdapter().getItemCount() == 2);
        return controller;
    }

    @Test
    public void picksReachTheServerAndComeBackOnReopening() {
        // Submits answerTyre's picks, then wipes the drafts and restarts the order so the reopened
        // form is rebuilt from the server: the stored "2019-05" comes back split into "2019" and
        // "5", and "225-45-17" into "225", "45" and "17".
        ActivityController<MainNewTainActivity> order = startedOrder();
        AloneActivity form = openItem(order, 0);
        answerTyre(form);
        assertEquals("5", text(check(form, "花纹深度(mm)"), R.id.tv_num));
        assertEquals("2.45", text(check(form, "胎压(bar)"), R.id.tv_num));
        submit(form);

        Store.InspectionAnswer answer = backend.store.inspectionAnswers.get(0);
        // Options are keyed by question id, and the picked date and size are sent as single
        // dash-joined strings.
        assertEquals(Map.of(220101, "5", 220102, "2.45", 220103, "2019-05", 220104, "225-45-17"), answer.options);
        // With the tread depth at 5 the normal flag is "1"; the service test below expects "2" for
        // the same key after an abnormal pick.
        assertEquals("1", answer.normalOrNot.get(220101));

        // another device: no drafts, the form comes from the server
        FileUtils.deleteDir(Environment.getExternalStorageDirectory() + "/Alone");
        // Makes sure no draft is left, so the values checked after reopening can only have come
        // from the server.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Alone").exists());
        order.restart().resume();
        // The restarted order has reloaded once its submit button is enabled or the first item's
        // row text ends with 已提交.
        waitFor("the item submitted", () -> order.get().findViewById(R.id.btn_submit).isEnabled() || item(order.get(), 0).endsWith("已提交"));
        form = openItem(order, 0);
        assertEquals("5", text(check(form, "花纹深度(mm)"), R.id.tv_num));
        assertEquals("2.45", text(check(form, "胎压(bar)"), R.id.tv_num));
        assertEquals("2019", text(check(form, "生产日期"), R.id.tv_one));
        assertEquals("5", text(check(form, "生产日期"), R.id.tv_two));
        assertEquals("225", text(check(form, "轮胎规格"), R.id.tv_one));
        assertEquals("45", text(check(form, "轮胎规格"), R.id.tv_two));
        assertEquals("17", text(check(form, "轮胎规格"), R.id.tv_three));
    }

    @Test
    public void valueOutsideTheNormalRangeShowsAbnormal() {
        // Picking the digits 0 and 1 marks the tread depth abnormal in red; picking 0 and 4
        // afterwards turns the same row back to normal in blue, so status and colour follow the
        // latest pick.
        AloneActivity form = openItem(startedOrder(), 0);
        pick(check(form, "花纹深度(mm)"), "0", "1");
        assertEquals("（异常）", text(check(form, "花纹深度(mm)"), R.id.tv_status));
        assertEquals(Color.parseColor("#F64458"), textColor(check(form, "花纹深度(mm)"), R.id.tv_num));
        pick(check(form, "花纹深度(mm)"), "0", "4");
        assertEquals("（正常）", text(check(form, "花纹深度(mm)"), R.id.tv_status));
        assertEquals(Color.parseColor("#0077ff"), textColor(check(form, "花纹深度(mm)"), R.id.tv_num));
    }

    @Test
    public void savedDraftIsReopened() {
        // Keeping closes the form without sending anything; after the order restarts, the form
        // shows the draft's 7 and 2020 again.
        ActivityController<MainNewTainActivity> order = startedOrder();
        AloneActivity form = openItem(order, 0);
        pick(check(form, "花纹深度(mm)"), "0", "7");
        pick(check(form, "生产日期").findViewById(R.id.tv_one), "2020");
        tap(form, R.id.btn_keep);
        assertTrue(form.isFinishing());
        assertTrue(backend.store.inspectionAnswers.isEmpty());

        order.restart().resume();
        // Gives the restarted order time to reload before the item is opened again.
        settle(300);
        form = openItem(order, 0);
        assertEquals("7", text(check(form, "花纹深度(mm)"), R.id.tv_num));
        assertEquals("2020", text(check(form, "生产日期"), R.id.tv_one));
        // The second "|"-separated text of the item's row still reads 未检测, so a kept draft does
        // not count as checked.
        assertEquals("未检测", item(order.get(), 0).split("\\|")[1]);
    }

    @Test
    public void serviceAddedForAnAbnormalItemGoesWithTheAnswersAndThePickedMileage() {
        // An abnormal tread depth makes the item offer an add-service button. The first of the two
        // offered services is added, its mileage changed from the default 10000 to 8000, and the
        // choice must survive a kept draft and reach the server with the answer flagged "2".
        ActivityController<MainNewTainActivity> order = startedOrder();
        AloneActivity form = openItem(order, 0);
        answerTyre(form);
        pick(check(form, "花纹深度(mm)"), "0", "1");
        Button add = null;
        // The whole container is walked, so add ends up holding the last button whose label ends
        // with 追加服务, and stays null when there is none.
        for (View view : all(form.findViewById(R.id.al_container), 0)) {
            if (view instanceof Button && ((Button) view).getText().toString().endsWith("追加服务")) {
                add = (Button) view;
            }
        }
        assertTrue(add.isShown());
        add.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView services = dialog.findViewById(R.id.rlv_data);
        waitFor("the services", () -> services.getAdapter() != null && services.getAdapter().getItemCount() == 2);
        // A holder for position 0 is created and bound by hand and clicked to select the first
        // service before tv_add confirms the choice.
        RecyclerView.ViewHolder row = services.getAdapter().createViewHolder(services, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) services.getAdapter()).bindViewHolder(row, 0);
        row.itemView.performClick();
        dialog.findViewById(R.id.tv_add).performClick();
        idle();
        assertEquals(List.of("10000公里"), mileages(form, "机油机滤更换（S001）"));
        pick(mileage(form, "机油机滤更换（S001）"), "8000");
        assertEquals(List.of("8000公里"), mileages(form, "机油机滤更换（S001）"));
        assertEquals(View.GONE, form.findViewById(R.id.v_bg).getVisibility());

        tap(form, R.id.btn_keep);
        order.restart().resume();
        settle(300);
        form = openItem(order, 0);
        assertEquals(List.of("8000公里"), mileages(form, "机油机滤更换（S001）"));
        submit(form);
        Store.InspectionAnswer answer = backend.store.inspectionAnswers.get(0);
        assertEquals("2", answer.normalOrNot.get(220101));
        // Services are stored per part id; exactly one was added under 2201, carrying sn S001 and
        // the picked 8000 as restSafeMilesKm.
        Store.ServiceCycle added = answer.services.get(2201).get(0);
        assertEquals(1, answer.services.get(2201).size());
        assertEquals("S001", added.serviceBaseEntityList.get(0).sn);
        assertEquals(8000.0, added.restSafeMilesKm, 0);
    }

    @Test
    public void submittingAFormThatFailedToLoadSendsNothing() {
        String form = "/api/mechanic/getProcedureQuestionListByProcedureTempletIdAndToSystem2";
        // The route replaces the backend's handler, so each call to the question-list path throws
        // Refused with 网络异常.
        backend.route("POST", form, call -> {
            throw new Backend.Refused("网络异常");
        });
        AloneActivity activity = startItem(startedOrder(), 0);
        // Waits for the refused request itself, then settles, so the submit tap comes after the
        // failure has been handled.
        waitFor("the refused form", () -> backend.calls.contains("POST " + form));
        settle(300);
        tap(activity, R.id.btn_submit);
        confirm();
        settle(300);
        // Submitting and confirming a form whose questions never loaded must send no save request.
        assertFalse(backend.calls.contains("POST /api/mechanic/saveWorkProcedureQuestionList"));
    }

    @Test
    public void aSubmitTheServerRefusesIsShownAndTheFormStays() {
        // Each save request is refused with 工单已结束; the form must show that message as a toast and
        // stay open.
        backend.route("POST", "/api/mechanic/saveWorkProcedureQuestionList", call -> {
            throw new Backend.Refused("工单已结束");
        });
        AloneActivity form = openItem(startedOrder(), 0);
        answerTyre(form);
        tap(form, R.id.btn_submit);
        confirm();
        later(1000);
        waitFor("the refusal", () -> "工单已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void recommendedServicesMileageIsPickedOnEveryRowKeptAndSubmitted() {
        ActivityController<MainNewTainActivity> order = startedOrder();
        // On the second item, 前大灯 and 雾灯 each add a row of the same recommended service with a
        // 30000 default. Picking 3000 on the first row changes both rows, and after a kept draft
        // and a submit, parts 2101 and 2102 each store cycle 84 with 3000.
        AloneActivity form = openItem(order, 1);
        String bulbs = "灯泡更换（S004）";
        choose(form, "前大灯", "昏暗");
        pick(check(form, "电瓶健康度(%)"), "8", "0");
        assertEquals(List.of("30000公里"), mileages(form, bulbs));
        choose(form, "雾灯", "不亮");
        assertEquals(List.of("30000公里", "30000公里"), mileages(form, bulbs));

        pick(mileage(form, bulbs), "3000");
        assertEquals(List.of("3000公里", "3000公里"), mileages(form, bulbs));
        assertEquals(View.GONE, form.findViewById(R.id.v_bg).getVisibility());
        // The second choice must add a row, not raise the duplicate-service warning.
        assertFalse("该服务已添加，不能重复添加".equals(ShadowToast.getTextOfLatestToast()));

        tap(form, R.id.btn_keep);
        order.restart().resume();
        settle(300);
        form = openItem(order, 1);
        assertEquals(List.of("3000公里", "3000公里"), mileages(form, bulbs));
        submit(form);
        Store.InspectionAnswer answer = backend.store.inspectionAnswers.get(0);
        for (int part : List.of(2101, 2102)) {
            Store.ServiceCycle cycle = answer.services.get(part).get(0);
            assertEquals(84, cycle.cycleBaseId);
            assertEquals(3000.0, cycle.restSafeMilesKm, 0);
        }
    }

    /** The remaining mileage of each shown row of a service, as the form shows them. */
    private static List<String> mileages(AloneActivity form, String service) {
        // Returns the tv_km texts in the order the container yields the rows, or an empty list
        // when the service is not shown.
        List<String> out = new ArrayList<>();
        for (View row : rows(form, service)) {
            out.add(text(row, R.id.tv_km));
        }
        return out;
    }

    /** The mileage of the first shown row of a service, which opens its picker. */
    private static View mileage(AloneActivity form, String service) {
        // Throws IndexOutOfBoundsException when no shown row carries the service name.
        return rows(form, service).get(0).findViewById(R.id.tv_km);
    }

    private static List<View> rows(AloneActivity form, String service) {
        // Keeps only shown tv_service views whose text equals the service exactly, and takes each
        // one's direct parent as its row, so tv_service must sit directly in the row layout.
        List<View> out = new ArrayList<>();
        for (View name : all(form.findViewById(R.id.al_container), R.id.tv_service)) {
            if (name.isShown() && ((TextView) name).getText().toString().equals(service)) {
                out.add((View) name.getParent());
            }
        }
        return out;
    }
}
