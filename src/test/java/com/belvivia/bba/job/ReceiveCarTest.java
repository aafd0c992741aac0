package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.groundpush.GroundPushActivity;
import com.belvivia.bba.widget.BottomHomeCarDialog;
import com.belvivia.bba.widget.BottomHomeWorkDialog;
import com.belvivia.bba.widget.HomeAffirmDialog;
import com.belvivia.bba.widget.HomeSelectDialog;
import com.belvivia.bba.widget.HomeTimeSelectDialog;
import com.zyyoona7.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 8: a web page asks to receive a car; the plate is checked, the reception opened and the car's data saved. */
public class ReceiveCarTest extends HomeTestCase {

    @Test
    public void receivesANewCarWithItsDataAndOwner() {
        GroundPushActivity page = page("receive/receive-list.html");
        BottomHomeWorkDialog work = plateChecked(page, "沪K00001", "该车辆首次进店");
        work.findViewById(R.id.btn_creat).performClick();

        BottomHomeCarDialog car = carDialog();
        choose(car, R.id.et_car_brand, "宝马");
        choose(car, R.id.et_car_style_name, "X3");
        choose(car, R.id.et_car_year, "2021款 xDrive28i");
        choose(car, R.id.et_color, "蓝色");
        choose(car, R.id.et_miles, "30000");
        car.findViewById(R.id.et_car_time).performClick();
        HomeTimeSelectDialog month = shown(HomeTimeSelectDialog.class);
        pick(month.findViewById(R.id.wv_year), "2021");
        pick(month.findViewById(R.id.wv_month), "06");
        month.findViewById(R.id.tv_affirm).performClick();
        ((TextView) car.findViewById(R.id.et_car_name)).setText("周");
        car.findViewById(R.id.ll_man).performClick();
        ((TextView) car.findViewById(R.id.et_car_mobile)).setText("13900000299");
        car.findViewById(R.id.btn_next).performClick();
        HomeAffirmDialog affirm = shown(HomeAffirmDialog.class);
        assertEquals("宝马 - 2021款 xDrive28i", ((TextView) affirm.findViewById(R.id.tv_style)).getText().toString());
        affirm.findViewById(R.id.tv_affirm).performClick();

        Intent detail = started(page);
        Store.Reception reception = backend.store.receptions.get(backend.store.receptions.size() - 1);
        assertEquals("receive/receive-detail.html?id=" + reception.id, detail.getStringExtra("path"));
        Store.Car saved = backend.store.car(reception.carId);
        assertEquals("沪K00001", saved.carNum);
        assertEquals(221, saved.styleId);
        assertEquals(22, saved.seriesId);
        assertEquals(2, saved.brandId);
        assertEquals("BLUE", saved.color);
        assertEquals(30000, saved.mileage);
        assertEquals("2021-06", saved.productionDate);
        assertEquals("B48B20", saved.engineModel);
        Store.Owner owner = backend.store.owner(saved.ownerId);
        assertEquals("周先生", owner.name);
        assertEquals("MALE", owner.sex);
        assertEquals("13900000299", owner.mobile);

        plateChecked(page, "沪K00001", "该车辆第1次进店，有未完成的工单");
    }

    /** Asks, as a page does, to receive a car, and waits for the plate check. */
    private BottomHomeWorkDialog plateChecked(GroundPushActivity page, String plate, String notice) {
        member(page).createWorkTask("{\"carListId\":\"206\",\"carNum\":\"" + plate + "\"}");
        BottomHomeWorkDialog work = shown(BottomHomeWorkDialog.class);
        TextView text = work.findViewById(R.id.tv_notice);
        waitFor(notice, () -> notice.equals(text.getText().toString()));
        return work;
    }

    /** The car dialog once the reception's data are in it. */
    private BottomHomeCarDialog carDialog() {
        BottomHomeCarDialog car = shown(BottomHomeCarDialog.class);
        waitFor("the reception", () -> backend.calls.contains("GET /api/mechanic/receive/getReceiveBase"));
        settle(300);
        return car;
    }

    private void choose(BottomHomeCarDialog car, int field, String label) {
        car.findViewById(field).performClick();
        HomeSelectDialog select = shown(HomeSelectDialog.class);
        waitFor("the choice " + label, () -> ((WheelView<String>) select.findViewById(R.id.wv_view)).getData().contains(label));
        pick(select.findViewById(R.id.wv_view), label);
        select.findViewById(R.id.tv_affirm).performClick();
        settle(300);
    }

    private static void pick(WheelView<String> wheel, String item) {
        assertTrue(item + " in " + wheel.getData(), wheel.getData().contains(item));
        wheel.setSelectedItemPosition(wheel.getData().indexOf(item));
    }

    /** The dialog of that type shown last and still showing. */
    private static <T extends Dialog> T shown(Class<T> type) {
        Dialog[] found = new Dialog[1];
        waitFor("a " + type.getSimpleName(), () -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> type.isInstance(d) && d.isShowing()).reduce((a, b) -> b).orElse(null)) != null);
        return type.cast(found[0]);
    }
}
