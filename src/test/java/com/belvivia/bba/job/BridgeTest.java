/*
 * Robolectric tests for the "member" bridge of GroundPushActivity pages. Each test obtains the
 * bridge object with member(page) and calls its methods directly with the strings a page would
 * pass, often JSON, then checks the intent the page started or the page's own state. page, member,
 * started, signIn, waitFor, text and settle come from HomeTestCase. One test starts from the home
 * list so that the page is opened with the exact intent the app built.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.main.CarOwnerDaoBean;
import com.belvivia.bba.bean.task.ServiceCreateTask;
import com.belvivia.bba.mvp.view.groundpush.GroundPushActivity;
import com.belvivia.bba.mvp.view.im.IMMessageActivity;
import com.belvivia.bba.mvp.view.intensivetain.MainNewSiveTainActivity;
import com.belvivia.bba.mvp.view.maintain.MainNewTainActivity;
import com.belvivia.bba.mvp.view.task.CreateTaskActivity;
import com.belvivia.bba.mvp.view.visit.VisitActivity;
import com.belvivia.bba.widget.AndroidJAInteface;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Job 10: web pages open from the app's lists and call the app through the "member" bridge. */
public class BridgeTest extends HomeTestCase {

    @Test
    public void aHomeRowOpensItsPageWhoseWorkOrderLinkOpensTheOrder() {
        signIn();
        RecyclerView list = main.findViewById(R.id.rv_main);
        // A one-element array lets the lambda hand the found row out.
        View[] row = new View[1];
        waitFor("the row of 沪A12345", () -> {
            // Only rows attached to the list are scanned; if several match, the last one wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i)).contains("沪A12345")) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.rl_one).performClick();
        // The started intent is taken from the home screen's queue and reused below, so the page
        // gets exactly the path the row produced.
        Intent reception = shadowOf(main).getNextStartedActivity();
        assertEquals("receive/receive-detail.html?id=401", reception.getStringExtra("path"));

        GroundPushActivity page = Robolectric.buildActivity(GroundPushActivity.class, reception).setup().get();
        // The id arrives as the string "501" and must reach the order as the int 501; DETECTION
        // routes to MainNewTainActivity.
        member(page).jumpToWorkBase("{\"id\":\"501\",\"serviceCategoryName\":\"DETECTION\"}");
        Intent order = started(page);
        assertEquals(MainNewTainActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(501, order.getIntExtra("id", 0));
    }

    @Test
    public void workOrderLinksByCategoryAndWithoutAnId() {
        GroundPushActivity page = page("construction/list.html");
        // MAINTAIN routes to MainNewSiveTainActivity instead.
        member(page).jumpToWorkBase("{\"id\":\"502\",\"serviceCategoryName\":\"MAINTAIN\"}");
        Intent order = started(page);
        assertEquals(MainNewSiveTainActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(502, order.getIntExtra("id", 0));

        // An empty object has no id: the page shows a toast and starts nothing.
        member(page).jumpToWorkBase("{}");
        assertEquals("工单不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void pageLinksOpenTheAppsScreens() {
        GroundPushActivity page = page("crm/customer/customer-detail.html?carOwnerUserId=201");
        AndroidJAInteface member = member(page);

        member.viewTask("{\"taskId\":7}");
        Intent task = started(page);
        assertEquals(CreateTaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(7, task.getIntExtra("id", 0));
        // viewTask opens the task read-only, signalled by isShow true.
        assertTrue(task.getBooleanExtra("isShow", false));

        // The owner fields come back as a ServiceCreateTask under userBean.
        member.creatNext("{\"carOwnerUserId\":\"201\",\"carOwnerName\":\"陈明\",\"carNum\":\"沪A12345\"}");
        ServiceCreateTask owner = (ServiceCreateTask) started(page).getSerializableExtra("userBean");
        assertEquals("沪A12345", owner.getCarNum());

        member.jumpToMessage("owner_201", "陈明");
        Intent chat = started(page);
        assertEquals(IMMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("owner_201", ((ChatInfo) chat.getSerializableExtra("CHAT_INFO")).getId());

        // Drawing over other apps is allowed before markAfterAsk, whose carListId "201" becomes
        // the visit owner's carOwnerUserId 201.
        ShadowSettings.setCanDrawOverlays(true);
        member.markAfterAsk("{\"carListId\":\"201\",\"mobile\":\"13900000201\"}");
        Intent visit = started(page);
        assertEquals(VisitActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals(201, ((CarOwnerDaoBean) visit.getSerializableExtra("visit")).getCarOwnerUserId());

        // Storage and audio permissions are granted before dialling.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        // The number becomes a tel: URI on an ACTION_DIAL intent.
        member.telToTheNum("13900000201");
        Intent dial = started(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000201", dial.getDataString());

        // A full URL opens another GroundPushActivity with the URL under webUrl.
        member.pushReport("https://h5.app.example/mechanic/report/report-index.html?workBaseId=503");
        Intent report = started(page);
        assertEquals(GroundPushActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("https://h5.app.example/mechanic/report/report-index.html?workBaseId=503", report.getStringExtra("webUrl"));
    }

    @Test
    public void aWebLinkThatNoAppOnTheDeviceOpensLeavesThePageOpen() {
        GroundPushActivity page = page("self/income.html");
        // With checkActivities on, Robolectric's startActivity throws when nothing resolves the
        // intent, which is how a link no app handles is simulated.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        member(page).toAndroidUrl("https://h5.app.example/mechanic/help.html");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    public void closingLinksCloseThePage() {
        GroundPushActivity back = page("crm/customer/customer-detail.html?carOwnerUserId=201");
        // The value "0" closes the page instead of opening a report.
        member(back).pushReport("0");
        settle(100);
        assertTrue(back.isFinishing());

        GroundPushActivity handed = page("crm/vehicle/vehicle-detail.html?carId=301");
        // With "true" the page shows the hand-over toast and finishes.
        member(handed).goToCarVpFragment("true");
        settle(100);
        assertEquals("移交跟进成功", ShadowToast.getTextOfLatestToast());
        assertTrue(handed.isFinishing());

        GroundPushActivity popped = page("self/income.html");
        member(popped).popToMainPage();
        assertTrue(popped.isFinishing());
    }
}
