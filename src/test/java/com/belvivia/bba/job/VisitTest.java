package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

import backend.Store;

/** Job 19: visiting a car owner by phone, then the offer of a to-do for them. */
public class VisitTest extends CrmTestCase {

    @Before
    public void mayDrawOverlays() {
        ShadowSettings.setCanDrawOverlays(true);
    }

    private VisitActivity openVisit(Intent intent, int connected) {
        assertEquals(VisitActivity.class.getName(), intent.getComponent().getClassName());
        VisitActivity visit = Robolectric.buildActivity(VisitActivity.class, intent).setup().get();
        TextView amount = visit.findViewById(R.id.tv_mobile_num);
        waitFor("the connected count", () -> ("年内已接通次数  " + connected).contentEquals(amount.getText()));
        return visit;
    }

    @Test
    public void aConnectedPhoneVisitIsStoredCountedAndOffersATodo() {
        MainActivity main = openCrm();
        ((TabLayout) crm(main).getView().findViewById(R.id.tb_bar)).getTabAt(1).select();
        row(list(main, 1), "刘芳").findViewById(R.id.rl_visit).performClick(); // swipe → 拜访
        Intent opened = started(main);
        VisitActivity visit = openVisit(opened, 0);

        tap(visit, R.id.tv_meth_phone);
        tap(visit, R.id.cm_three); // 已接通
        tap(visit, R.id.cb_two);
        GridView intentions = visit.findViewById(R.id.gv_idea);
        intentions.performItemClick(intentions.getChildAt(0), 0, 0); // 一周内
        type(visit, R.id.et_input, "下周来做保养");
        tap(visit, R.id.tv_btn);

        Intent offer = started(visit);
        assertEquals(DialogStyleActivity.class.getName(), offer.getComponent().getClassName());
        Store.Visit saved = backend.store.visits.get(0);
        assertEquals(202, saved.carOwnerUserId);
        assertEquals("MOBILE", saved.visitType);
        assertEquals("CONNECT", saved.visitStatus);
        assertEquals("ONE_WEEK", saved.arriveAspiration);
        assertEquals("下周来做保养", saved.content);

        DialogStyleActivity dialog = Robolectric.buildActivity(DialogStyleActivity.class, offer).setup().get();
        tap(dialog, R.id.tv_affirm); // 去创建
        Intent create = started(dialog);
        assertEquals(CreateTaskActivity.class.getName(), create.getComponent().getClassName());
        ServiceCreateTask owner = (ServiceCreateTask) create.getSerializableExtra("userBean");
        assertEquals("202", owner.getCarOwnerUserId());
        CreateTaskActivity task = Robolectric.buildActivity(CreateTaskActivity.class, create).setup().get();
        assertEquals("刘芳 (沪B67890)", ((TextView) task.findViewById(R.id.tv_user)).getText().toString());

        openVisit(opened, 1);
    }

    @Test
    public void aCallNotConnectedIsStoredWithItsStatusAndNotCounted() {
        VIsitPhoneActivity lookup = Robolectric.buildActivity(VIsitPhoneActivity.class).setup().get();
        type(lookup, R.id.phone_visit_edt, "13900000209");
        waitFor("no owner found", () -> lookup.findViewById(R.id.visit_ts_tv).isShown());
        type(lookup, R.id.phone_visit_edt, "13900000201");
        waitFor("the owner found", () -> lookup.findViewById(R.id.btn_login).isEnabled());
        assertEquals("陈明", ((TextView) lookup.findViewById(R.id.visit_name_tv)).getText().toString());
        tap(lookup, R.id.btn_login);
        VisitActivity visit = openVisit(started(lookup), 0);

        tap(visit, R.id.tv_meth_phone);
        tap(visit, R.id.cm_one); // 未接通
        tap(visit, R.id.tv_btn);
        started(visit);

        Store.Visit saved = backend.store.visits.get(0);
        assertEquals(201, saved.carOwnerUserId);
        assertEquals("BUSY", saved.visitStatus);
        openVisit(new Intent(visit, VisitActivity.class).putExtra("visit", visit.getIntent().getSerializableExtra("visit")), 0);
    }
}
