package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.alone.AloneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 12: the inspection form of one item. */
public class InspectionFormTest extends InspectionTestCase {

    private AloneActivity openForm() {
        Intent intent = new Intent().putExtra("title", "轮胎").putExtra("toSystem", "22").putExtra("technicId", "T101")
                .putExtra("technicIds", new String[]{"T101", "T104"}).putExtra("workBaseId", 501)
                .putExtra("systemTagId", 22).putExtra("isSubmit", false).putExtra("carId", 301);
        AloneActivity form = Robolectric.buildActivity(AloneActivity.class, intent).setup().get();
        waitFor("the questions", () -> ((android.view.ViewGroup) form.findViewById(R.id.al_container)).getChildCount() > 0);
        return form;
    }

    @Test
    public void answersReachTheServer() {
        AloneActivity form = openForm();
        pick(check(form, "花纹深度(mm)"), "0", "5");
        assertEquals("5", text(check(form, "花纹深度(mm)"), R.id.tv_num));
        pick(check(form, "胎压(bar)"), "2", "4");
        assertEquals("2.4", text(check(form, "胎压(bar)"), R.id.tv_num));
        pick(check(form, "生产日期").findViewById(R.id.tv_one), "2019");
        pick(check(form, "生产日期").findViewById(R.id.tv_two), "5");
        waitFor("tyre sizes", () -> backend.calls.contains("GET /api/mechanic/getAllTyreParameter"));
        settle(300);
        pick(check(form, "轮胎规格").findViewById(R.id.tv_one), "205");
        pick(check(form, "轮胎规格").findViewById(R.id.tv_two), "55");
        pick(check(form, "轮胎规格").findViewById(R.id.tv_three), "16");
        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());
        tap(form, R.id.btn_submit);
        confirm();
        later(1000);
        waitFor("the answers", () -> !backend.store.inspectionAnswers.isEmpty());
        Store.InspectionAnswer answer = backend.store.inspectionAnswers.get(0);
        System.out.println(answer.options + " " + ShadowToast.getTextOfLatestToast());
    }
}
