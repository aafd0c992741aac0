/*
 * Drives the maintenance order screen, MainNewSiveTainActivity, for seeded order 502. The tests
 * record steps and end the work, check the cases that refuse the end, cancel services one at a
 * time, and start a planned order early. They read the step list, dialogs and toasts from the
 * screen, and check the fake backend's store, where the order's status moves from 1 to 2 on
 * completion. Helpers from MaintenanceTestCase open the order and record its standard steps.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.finish.WorkFinishActivity;
import com.belvivia.bba.mvp.view.intensivetain.MainNewSiveTainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import backend.Store;

/** Job 13: the maintenance order, its steps, completing and cancelling it. */
public class MaintenanceOrderTest extends MaintenanceTestCase {

    @Test
    public void recordedStepsThenEndingTheWorkCompletesTheOrder() throws Exception {
        MainNewSiveTainActivity order = openFromHome("机油机滤更换、空调滤芯更换、发动机舱清洗");
        assertShows(order, R.id.tv_title, "机油机滤更换-空调滤芯更换-发动机舱清洗（沪B67890）");
        assertShows(order, R.id.tv_name, "李娜/张伟");
        // 李娜's share of the order; 张伟 records the air filter, and has done so
        assertEquals(Arrays.asList("1|机油机滤更换|标准工序|未记录", "2|发动机舱清洗|自定义工序|未记录"), steps(order));
        // The store entry is added before the end is tapped, because the end is refused while
        // another worker's step is still unrecorded, as the refusal test shows.
        Store.WorkStep hers = new Store.WorkStep();
        hers.workBaseId = 502;
        hers.serviceBaseSn = "S002";
        backend.store.workSteps.add(hers);

        recordStandardStep(order, "机油机滤更换", 3);
        tap(order, R.id.btn_complete);
        // the custom step may stay unrecorded, once the worker confirms so
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Only the custom step is named, because the standard step was recorded just before.
        assertEquals("确认不对【发动机舱清洗】的施工过程做记录", text(confirm.findViewById(R.id.tv_context)));
        confirm.findViewById(R.id.tv_publish).performClick();

        Intent finish = started(order);
        assertEquals(WorkFinishActivity.class.getName(), finish.getComponent().getClassName());
        // The finish screen receives the order id under the workBaseId extra.
        assertEquals(502, finish.getIntExtra("workBaseId", 0));
        assertEquals(2, backend.store.workOrder(502).status);
    }

    /**
     * Ending before the standard step is recorded lists that step in a dialog, and no completion
     * request is sent.
     */
    @Test
    public void unrecordedStandardStepIsListedAndBlocksTheEnd() {
        MainNewSiveTainActivity order = openOrder(502);
        tap(order, R.id.btn_complete);

        Dialog missing = ShadowDialog.getLatestDialog();
        assertTrue(missing.isShowing());
        assertTrue(text(missing.findViewById(R.id.ll_tip)).startsWith("以下标准工序还未记录"));
        RecyclerView names = missing.findViewById(R.id.rlv_list);
        // A short settle lets the dialog's list lay out its single row.
        settle(100);
        assertEquals(1, names.getChildCount());
        assertEquals("1. 机油机滤更换", text(names.getChildAt(0)));
        assertFalse(backend.calls.contains("GET /api/mechanic/completeWorkBase"));
    }

    /**
     * Here no step for the other worker is in the store. After the custom step is confirmed, the
     * screen closes with the waiting toast, starts nothing, and the order stays at status 1.
     */
    @Test
    public void endRefusedWhileAnotherWorkerHasNotRecordedTheirs() throws Exception {
        MainNewSiveTainActivity order = openOrder(502);
        recordStandardStep(order, "机油机滤更换", 3);
        tap(order, R.id.btn_complete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_publish).performClick();

        waitFor("the refusal", order::isFinishing);
        assertEquals("请等待施工单另一指定施工人员完成施工即可结束该施工单~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals(1, backend.store.workOrder(502).status);
    }

    /**
     * An EventBus subscriber catches the string event the screen posts for the home list.
     * Cancelling the first service updates the title and the step list, cancelling the second
     * keeps the screen open, and cancelling the last closes it and removes the order from the
     * store.
     */
    @Test
    public void cancellingAServiceDropsItAndCancellingTheLastClosesTheOrder() {
        MainNewSiveTainActivity order = openOrder(502);
        HomeList home = new HomeList();
        EventBus.getDefault().register(home);
        cancelService(order, "发动机舱清洗");
        EventBus.getDefault().unregister(home);
        assertEquals("the home list reloads", Arrays.asList("UPDATE_CANCEL_ORDER"), home.heard);
        waitFor("the title without it", () -> "机油机滤更换-空调滤芯更换".equals(text(order.findViewById(R.id.tv_title))));
        assertEquals(Arrays.asList("机油机滤更换", "空调滤芯更换"), backend.store.workOrder(502).services.stream()
                .filter(s -> !s.canceled).map(s -> s.name).collect(Collectors.toList()));
        waitFor("the steps without it", () -> steps(order).equals(Arrays.asList("1|机油机滤更换|标准工序|未记录")));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_affirm).performClick(); // the notice that it is cancelled

        cancelService(order, "空调滤芯更换");
        // One service is still left, so the screen stays open.
        assertFalse(order.isFinishing());
        cancelService(order, "机油机滤更换");
        waitFor("the order closed", order::isFinishing);
        assertNull(backend.store.workOrder(502));
    }

    @Test
    public void orderPlannedLaterStartsNowUnlessTheWorkerHasAnEarlierOpenOrder() {
        // tomorrow's order, and before it the worker's inspection of that day, not done yet
        Store.WorkOrder oil = backend.store.workOrder(502), inspection = backend.store.workOrder(501);
        // Both orders are put on the same day, with the oil order starting 30 after the
        // inspection, so the still-open inspection is ahead of it.
        oil.day = inspection.day = 1;
        oil.status = 0;
        oil.started = null;
        oil.planStart = inspection.planStart + 30;
        oil.planComplete = oil.planStart + 120;
        MainNewSiveTainActivity order = openPlannedOrder(502);
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("系统发现当前工位在该时间之前还有其它施工单，因此无法提前到现在开始，请您先查看该施工单～",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_step)));
        ShadowDialog.getLatestDialog().dismiss();

        // Once the inspection is marked done, the button offers to start now, and tapping it sets
        // status 1 and loads the steps.
        inspection.status = 2;
        order.finish();
        order = openPlannedOrder(502);
        assertEquals("提前到现在开始", text(order.findViewById(R.id.btn_complete)));
        tap(order, R.id.btn_complete);
        // A separate local copy, because the lambda below cannot capture the reassigned order
        // variable.
        MainNewSiveTainActivity started = order;
        waitFor("the steps", () -> !steps(started).isEmpty());
        assertEquals(1, oil.status);
        assertEquals(Arrays.asList("1|机油机滤更换|标准工序|未记录", "2|发动机舱清洗|自定义工序|未记录"), steps(order));
    }

    @Test
    public void orderWithoutTheWorkerShowsHerNameAndKeepsHerOut() {
        // Clearing the staff list takes the signed-in worker off the order. The screen still shows
        // her name but loads no steps.
        backend.store.workOrder(502).staffIds.clear();
        MainNewSiveTainActivity order = launchOrder(502);
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您不在当前施工单，无法参与", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_step)));
        assertEquals("李娜", text(order.findViewById(R.id.tv_name)));
        assertTrue(steps(order).isEmpty());
    }

    /** A new order's screen, once the server has said whether it can start now. */
    private MainNewSiveTainActivity openPlannedOrder(int id) {
        // The call log is cleared first, so the wait below can only be satisfied by this screen's
        // request and not by one from an earlier open.
        backend.calls.clear();
        MainNewSiveTainActivity order = launchOrder(id);
        waitFor("the check", () -> backend.calls.contains("GET /api/mechanic/validAdvancePossibility"));
        // The settle lets the response be handled and any dialog it brings appear.
        settle(200);
        return order;
    }

    /** What the home list hears of the order screens. */
    public static class HomeList {
        /**
         * Events in the order they arrived; the test compares the whole list.
         */
        final List<String> heard = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(String action) {
            heard.add(action);
        }
    }

    /** 取消工单 in the order's menu, then the service of that name, confirmed. */
    private static void cancelService(MainNewSiveTainActivity order, String name) {
        tap(order, R.id.iv_cancel);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_cancel).performClick();
        // Waits until the dialog's list has laid out rows, since the rows are found among its
        // child views by their text.
        waitFor("the services", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rl_view) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rl_view)).getChildCount() > 0);
        Dialog services = ShadowDialog.getLatestDialog();
        RecyclerView rows = services.findViewById(R.id.rl_view);
        // Every row whose text equals the name is clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (text(row).equals(name)) {
                row.performClick();
            }
        }
        // Confirming sends the cancel. The wait ends once another dialog has replaced this one, or
        // the screen has closed after its last service.
        services.findViewById(R.id.btn_affirm).performClick();
        waitFor("the cancel answered", () -> ShadowDialog.getLatestDialog() != services || order.isFinishing());
    }
}
