/*
 * Drives a booking that starts from a web page. The page's bridge asks to book for a car owner, a
 * car is picked in the first bottom dialog, and tomorrow is chosen in the slot dialog. The chosen
 * slot is then either booked and shown in tomorrow's list on the main screen, or refused on the
 * spot.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.groundpush.GroundPushActivity;
import com.belvivia.bba.widget.BottomServiceAppointDialog;
import com.belvivia.bba.widget.BottomTimeAppointDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Job 9: a web page books an owner's car into a free slot of the shop. */
public class AppointTest extends HomeTestCase {

    @Test
    public void bookingTomorrowShowsInTomorrowsList() {
        BottomTimeAppointDialog time = slotsOfTomorrow();
        tapRow(time.findViewById(R.id.rlv_time), "09:00 — 10:00");
        time.findViewById(R.id.btn_sure).performClick();

        waitFor("the booking", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = main.findViewById(R.id.rv_main);
        tapDay(main.findViewById(R.id.cv_view), LocalDate.now().plusDays(1));
        // The expected row is looked for as one exact string among the list's rows, so every field
        // in it must match.
        waitFor("tomorrow's list", () -> rows(list).contains("待到店|服务预约|刘芳|沪B67890 (奔驰-2021款 C260L)|09:00 - 10:00|预约单|查看详情"));
    }

    @Test
    public void aSlotThatCannotBeBookedIsRefused() {
        BottomTimeAppointDialog time = slotsOfTomorrow();
        tapRow(time.findViewById(R.id.rlv_time), "12:00 — 13:00");

        assertEquals("该门店将该时间段设置为不可约，请咨询管理员", ShadowToast.getTextOfLatestToast());
        assertFalse(time.findViewById(R.id.btn_sure).isEnabled());
        assertEquals(4, backend.store.appointmentClues.size());
    }

    /** A page asks to book for 刘芳; her car is picked and tomorrow chosen in the slot dialog. */
    private BottomTimeAppointDialog slotsOfTomorrow() {
        GroundPushActivity page = page("crm/customer/customer-detail.html?carOwnerUserId=202");
        member(page).appointToShop("{\"carOwnerUserId\":\"202\",\"mobile\":\"13900000202\"}");
        BottomServiceAppointDialog cars = shown(BottomServiceAppointDialog.class);
        tapRow(cars.findViewById(R.id.rlv_car), "沪B67890");
        cars.findViewById(R.id.btn_sure).performClick();

        BottomTimeAppointDialog time = shown(BottomTimeAppointDialog.class);
        RecyclerView slots = time.findViewById(R.id.rlv_time);
        // Waits for today's eight slot rows before changing the day, so the change starts from a
        // loaded list.
        waitFor("today's slots", () -> slots.getChildCount() == 8);
        tapDay(time.findViewById(R.id.cv_view), LocalDate.now().plusDays(1));
        // The row count would already be eight from today, so a second getAppointTimeRange2 call
        // is also required to know tomorrow's slots were requested.
        waitFor("tomorrow's slots", () -> backend.calls.stream().filter(c -> c.endsWith("getAppointTimeRange2")).count() == 2
                && slots.getChildCount() == 8);
        return time;
    }

    private static void tapRow(RecyclerView list, String text) {
        // Polls until a row whose text contains the given text is laid out, then clicks the first
        // such row. Because the match is by containment, a short text also matches longer rows.
        waitFor("a row " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i)).contains(text)) {
                    list.getChildAt(i).performClick();
                    return true;
                }
            }
            return false;
        });
        // The short settle lets the click's effects, such as a toast or a request, run before the
        // caller checks them.
        settle(100);
    }
}
