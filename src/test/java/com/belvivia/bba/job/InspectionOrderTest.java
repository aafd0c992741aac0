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

import backend.Store;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 11: the inspection work order. */
public class InspectionOrderTest extends InspectionTestCase {

    @Test
    public void startAnswerEveryItemAndComplete() {
        ActivityController<MainNewTainActivity> controller = openOrder(510);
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
        waitFor("the item submitted", () -> backend.calls.stream().filter("GET /api/mechanic/check"::equals).count() == 2);
        settle(300);
        assertEquals("轮胎|已提交", item(order, 0));
        assertFalse(order.findViewById(R.id.btn_submit).isEnabled());

        form = openItem(controller, 1);
        answerLights(form);
        submit(form);
        controller.restart().resume();
        waitFor("every item submitted", () -> order.findViewById(R.id.btn_submit).isEnabled());
        assertEquals("外观与灯光|已提交", item(order, 1));
        tap(order, R.id.btn_submit);
        assertEquals(WorkFinishActivity.class.getName(), started(order).getComponent().getClassName());
        assertEquals(2, backend.store.workOrder(510).status);
    }
}
