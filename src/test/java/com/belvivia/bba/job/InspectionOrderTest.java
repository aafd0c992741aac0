/*
 * Covers the inspection work order screen as a whole. The tests start order 510 from its home row,
 * submit both items and complete the order, cancel one of its services, and check the two cases
 * where the screen refuses entry. They drive MainNewTainActivity through the InspectionTestCase
 * helpers and read both the screen and the fake backend's store. In the store, the order's status
 * goes to 1 on start and 2 on completion.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.alone.AloneActivity;
import com.belvivia.bba.mvp.view.finish.WorkFinishActivity;
import com.belvivia.bba.mvp.view.maintain.MainNewTainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import backend.Store;
import org.robolectric.android.controller.ActivityController;

/** Job 11: the inspection work order. */
public class InspectionOrderTest extends InspectionTestCase {

    /**
     * Opens the order from its home row and starts it with the header button. The store then shows
     * status 1, and the screen's timer has moved off zero.
     */
    @Test
    public void startAnswerEveryItemAndComplete() {
        ActivityController<MainNewTainActivity> controller = order(fromHome("轮胎检测、全车检测"));
        MainNewTainActivity order = controller.get();
        waitFor("the header", () -> order.findViewById(R.id.btn_before).isShown());
        assertEquals("轮胎检测-全车检测（沪A12345）", text(order.findViewById(R.id.tv_title), R.id.tv_title));
        assertEquals("李娜", text(order.findViewById(R.id.tv_name), R.id.tv_name));
        tap(order, R.id.btn_before);
        waitFor("the items", () -> items(order).getAdapter().getItemCount() == 2);
        Store.WorkOrder started = backend.store.workOrder(510);
        assertEquals(1, started.status);
        assertEquals(60, started.planComplete - started.planStart);
        assertFalse("00:00:00".equals(text(order.findViewById(R.id.tv_time), R.id.tv_time)));
        assertEquals("轮胎|未检测", item(order, 0));
        assertEquals("外观与灯光|未检测", item(order, 1));

        AloneActivity form = openItem(controller, 0);
        answerTyre(form);
        submit(form);
        controller.restart().resume();
        // The check endpoint has been fetched twice, on the first load and again after the
        // restart, which shows the screen has reloaded the submitted state.
        waitFor("the item submitted", () -> backend.calls.stream().filter("GET /api/mechanic/check"::equals).count() == 2);
        settle(300);
        assertEquals("轮胎|已提交", item(order, 0));
        // Complete stays disabled while any item is still unsubmitted.
        assertFalse(order.findViewById(R.id.btn_submit).isEnabled());

        form = openItem(controller, 1);
        answerLights(form);
        submit(form);
        controller.restart().resume();
        waitFor("every item submitted", () -> order.findViewById(R.id.btn_submit).isEnabled());
        assertEquals("外观与灯光|已提交", item(order, 1));
        tap(order, R.id.btn_submit);
        // Completing opens the finish screen and sets the order's status to 2.
        assertEquals(WorkFinishActivity.class.getName(), started(order).getComponent().getClassName());
        assertEquals(2, backend.store.workOrder(510).status);
    }

    /**
     * Signs in first so the home list has loaded and its loads can be counted. Cancelling the
     * second service closes the order screen and reloads the home list, whose row then lists only
     * the remaining service.
     */
    @Test
    public void cancellingAServiceRemovesItOnTheServer() {
        signIn();
        settle(300);
        long homeLoads = homeLoads();
        MainNewTainActivity order = openOrder(510).get();
        waitFor("the header", () -> order.findViewById(R.id.btn_before).isShown());
        tap(order, R.id.iv_cancel);
        // The cancel entry lives in a popup menu, not in the activity's own layout.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancel).performClick();
        waitFor("the services", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView services = ShadowDialog.getLatestDialog().findViewById(R.id.rl_view);
        assertEquals(2, services.getAdapter().getItemCount());
        // The dialog's list is not laid out, so one holder is created and bound at position 1 to
        // reach the second service.
        RecyclerView.ViewHolder row = services.getAdapter().createViewHolder(services, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) services.getAdapter()).bindViewHolder(row, 1);
        assertEquals("全车检测", text(row.itemView, R.id.tv_name));
        row.itemView.performClick();
        confirm();
        waitFor("the order to close", order::isFinishing);
        waitFor("the home list to reload", () -> homeLoads() > homeLoads);
        waitFor("the home row without it", () -> rows(main.findViewById(R.id.rv_main)).stream().anyMatch(r -> r.startsWith("未开始|轮胎检测|陈明")));
        Store.WorkOrder left = backend.store.workOrder(510);
        // Only the service that was not cancelled remains on the order in the store.
        assertEquals(List.of("D002"), left.services.stream().filter(s -> !s.canceled).map(s -> s.sn).collect(Collectors.toList()));
    }

    /**
     * Order 501 is behind an open order, so the screen shows a notice instead of the start button.
     * Dismissing the notice closes the screen and leaves the status at 0.
     */
    @Test
    public void anOrderBehindAnOpenOneCannotStartEarly() {
        MainNewTainActivity order = openOrder(501).get();
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_title), R.id.tv_title).contains("无法提前到现在开始"));
        assertFalse(order.findViewById(R.id.btn_before).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_content).performClick();
        assertTrue(order.isFinishing());
        assertEquals(0, backend.store.workOrder(501).status);
    }

    /**
     * Order 504 is being worked by someone else, so a notice is shown and no items are loaded.
     */
    @Test
    public void anotherWorkersOrderIsNotEntered() {
        MainNewTainActivity order = openOrder(504).get();
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("张伟正在施工，暂不能进入", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_title), R.id.tv_title));
        assertEquals(0, items(order).getAdapter().getItemCount());
    }

    /**
     * Counts the calls to the home list endpoint so far; the cancel test compares the count before
     * and after.
     */
    private long homeLoads() {
        return backend.calls.stream().filter("GET /api/mechanic/receive/listWorkBaseAndAppointmentClue"::equals).count();
    }
}
