package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belvivia.bba.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import backend.Store;

/** Job 22: the Mine tab shows the signed-in account's profile, income and counters. */
public class MineTest extends MineTestCase {

    @Test
    public void showsTheAccountsProfileAndCountsFromTheRecords() {
        View mine = openMine();
        assertEquals("李娜", text(mine, R.id.tv_name));
        assertEquals("城东汽车服务中心-服务顾问", text(mine, R.id.tv_rank));
        assertEquals("会话录音 · 2", text(mine, R.id.tv_record));
        assertEquals("", text(mine, R.id.tv_record_content));
        Store store = backend.store;
        long clues = store.appointmentClues.stream().filter(c -> c.staffId == 1002 && c.day >= 0 && "UNARRIVE".equals(c.status)).count();
        long unfinished = store.workOrders.stream().filter(w -> w.staffIds.contains(1002) && w.status != 2).count();
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        long toDos = store.todos.stream().filter(t -> t.userId == 1 && !t.completed).count();
        long reminders = store.todos.stream().filter(t -> t.userId == 1 && !t.completed && t.remindTime != null && t.remindTime.compareTo(now) > 0).count();
        assertEquals(clues + "个待到店", text(mine, R.id.tv_appoint_content));
        assertEquals(unfinished + "个未完成", text(mine, R.id.tv_work_content));
        assertEquals("待办事项 · " + toDos, text(mine, R.id.tv_five));
        assertEquals(reminders + "个待提醒", text(mine, R.id.tv_task_content));
        assertEquals(View.GONE, main.get().findViewById(R.id.v_mine_point).getVisibility());
        assertEquals("李娜", pref("name"));
        assertEquals("mechanic_1", pref("timIdentifier"));
        assertEquals(PHONE, pref("mobile"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("¥ 12860.5", text(mine, R.id.tv_money));

        // a to-do due tomorrow and a recording made on another device, not yet linked to a reception
        Store.ToDo toDo = new Store.ToDo();
        toDo.userId = 1;
        toDo.content = "回访车主";
        toDo.remindTime = store.at(1, 600);
        store.todos.add(toDo);
        Store.Sound sound = new Store.Sound();
        sound.id = 9;
        sound.staffBaseId = 1002;
        sound.soundKey = "sound_other";
        sound.startTime = "2020-01-01 08:00:00";
        store.sounds.add(sound);
        ((SmartRefreshLayout) mine.findViewById(R.id.sl_view)).autoRefresh();
        waitFor("the new counters", () -> text(mine, R.id.tv_record).equals("会话录音 · 3"));
        assertEquals("1个待同步", text(mine, R.id.tv_record_content));
        assertEquals("待办事项 · " + (toDos + 1), text(mine, R.id.tv_five));
        assertEquals(reminders + 1 + "个待提醒", text(mine, R.id.tv_task_content));
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.v_mine_point).getVisibility());
    }
}
