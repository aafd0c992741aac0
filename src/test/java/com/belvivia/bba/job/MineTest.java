/*
 * Checks the Mine tab of the seeded account: the profile, the saved preferences, the income once
 * the clock has advanced, and the counters before and after new records appear on the backend and
 * the tab is pulled to refresh.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belvivia.bba.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.Duration;

import backend.Store;

/** Job 22: the Mine tab shows the signed-in account's profile, income and counters. */
public class MineTest extends MineTestCase {

    @Test
    public void showsTheAccountsProfileAndCountsFromTheRecords() {
        View mine = openMine();
        assertEquals("李娜", text(mine, R.id.tv_name));
        assertEquals("城东汽车服务中心-服务顾问", text(mine, R.id.tv_rank));
        assertEquals("会话录音 · 2", text(mine, R.id.tv_record));
        // With no recording that is waiting to be linked, the line under the recording counter
        // stays empty.
        assertEquals("", text(mine, R.id.tv_record_content));
        assertEquals("3个待到店", text(mine, R.id.tv_appoint_content));
        assertEquals("3个未完成", text(mine, R.id.tv_work_content));
        assertEquals("待办事项 · 2", text(mine, R.id.tv_five));
        assertEquals("1个待提醒", text(mine, R.id.tv_task_content));
        // The red dot on the tab bar stays hidden while the counters are unchanged.
        assertEquals(View.GONE, main.get().findViewById(R.id.v_mine_point).getVisibility());
        assertEquals("李娜", pref("name"));
        assertEquals("mechanic_1", pref("timIdentifier"));
        assertEquals(PHONE, pref("mobile"));
        // The income is shown only after the app's clock moves three seconds forward, which is why
        // it is checked after the other fields.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("¥ 12860.5", text(mine, R.id.tv_money));

        // a to-do due tomorrow and a recording made on another device, not yet linked to a reception
        Store.ToDo toDo = new Store.ToDo();
        // Belongs to the same user id as the seeded records, so the signed-in account's to-do
        // count goes up by one.
        toDo.userId = 1;
        toDo.content = "回访车主";
        toDo.remindTime = backend.store.at(1, 600);
        backend.store.todos.add(toDo);
        Store.Sound sound = new Store.Sound();
        sound.id = 9;
        sound.staffBaseId = 1002;
        sound.soundKey = "sound_other";
        sound.startTime = "2020-01-01 08:00:00";
        backend.store.sounds.add(sound);
        ((SmartRefreshLayout) mine.findViewById(R.id.sl_view)).autoRefresh();
        waitFor("the new counters", () -> text(mine, R.id.tv_record).equals("会话录音 · 3"));
        // The new recording with no reception gives both the higher recording count and the 待同步
        // line.
        assertEquals("1个待同步", text(mine, R.id.tv_record_content));
        assertEquals("待办事项 · 3", text(mine, R.id.tv_five));
        assertEquals("2个待提醒", text(mine, R.id.tv_task_content));
        // Once new records come in on refresh, the dot on the Mine entry of the tab bar shows.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.v_mine_point).getVisibility());
    }
}
