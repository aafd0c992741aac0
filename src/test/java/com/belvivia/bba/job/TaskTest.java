package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.dialog.DialogActivity;
import com.belvivia.bba.mvp.view.task.CreateTaskActivity;
import com.belvivia.bba.mvp.view.task.MyTaskActivity;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;

import backend.Store;

/** Job 20: create, view and edit a to-do, from Mine → 待办事项. */
public class TaskTest extends CrmTestCase {

    /** The reminder sheet of the task screen, opened. */
    private static Dialog openReminder(CreateTaskActivity task) {
        tap(task, R.id.ll_one);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The pause lets the sheet lay out, so the week view already has a width when tapDay
        // measures it.
        settle(300);
        return sheet;
    }

    /** Taps a day of the sheet's calendar, in the week it shows (Sunday first). */
    private static void tapDay(Dialog sheet, LocalDate day) {
        CalendarView calendar = sheet.findViewById(R.id.cv_view);
        // The row runs from Sunday to Saturday, so a Sunday other than today belongs to the next
        // week. For example, if today is Saturday, tomorrow's Sunday needs the right arrow first.
        if (day.getDayOfWeek() == DayOfWeek.SUNDAY && !day.equals(LocalDate.now())) {
            sheet.findViewById(R.id.iv_right).performClick(); // the next week
        }
        View week = calendar.getWeekViewPager();
        assertTrue("the week is shown", week.isShown() && week.getWidth() > 0);
        // x is the centre of the day's column out of seven. getValue runs from Monday 1 to Sunday
        // 7, and % 7 turns Sunday into column 0. On a 700-pixel row, Wednesday (3) lands at 350
        // and Sunday at 50.
        float x = (day.getDayOfWeek().getValue() % 7 + 0.5f) * week.getWidth() / 7f;
        float y = week.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make up the tap on that day.
        week.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aToDoForTomorrowWithAnOwnerAndAPriorityIsSavedAndListed() {
        MyTaskActivity tasks = openMyTasks();
        tap(tasks, R.id.iv_add);
        CreateTaskActivity task = Robolectric.buildActivity(CreateTaskActivity.class, started(tasks)).setup().get();
        type(task, R.id.et_input, "提醒刘芳来做保养");

        Dialog reminder = openReminder(task);
        tapDay(reminder, LocalDate.now().plusDays(1));
        reminder.findViewById(R.id.tv_affirm).performClick();

        tap(task, R.id.tv_show);
        tap(task, R.id.ll_two);
        Dialog owners = ShadowDialog.getLatestDialog();
        RecyclerView list = owners.findViewById(R.id.rlv_user);
        // The owner picker must list four followed owners before one is chosen by name.
        waitFor("the followed owners", () -> rows(list).size() == 4);
        row(list, "刘芳").performClick();
        owners.findViewById(R.id.btn_create).performClick();

        tap(task, R.id.ll_three);
        Dialog level = ShadowDialog.getLatestDialog();
        // The second option of the priority sheet is stored as LEVEL_MI.
        level.findViewById(R.id.tv_two).performClick();
        level.findViewById(R.id.tv_affirm).performClick();
        tap(task, R.id.btn_create);

        // After the save there are four to-dos, and the new one sits at index 3, after the three
        // that were already there.
        waitFor("the to-do saved", () -> backend.store.todos.size() == 4);
        Store.ToDo saved = backend.store.todos.get(3);
        assertEquals("提醒刘芳来做保养", saved.content);
        // Only the date part of the stored reminder time, its first ten characters, is compared.
        assertEquals(LocalDate.now().plusDays(1).toString(), saved.remindTime.substring(0, 10));
        // 202 is the id the backend holds for the owner picked by name.
        assertEquals(202, saved.carOwnerUserId);
        assertEquals("LEVEL_MI", saved.priorityLevel);
        assertEquals(user.userId, saved.userId);
        waitFor("the task screen closed", task::isFinishing);
        RecyclerView rows = tasks.findViewById(R.id.rlv_task);
        waitFor("the to-do listed", () -> String.join("", rows(rows)).contains("提醒刘芳来做保养"));
        // The list row must show the owner followed by the plate in full-width brackets.
        assertTrue(row(rows, "提醒刘芳来做保养").toString(), String.join("", rows(rows)).contains("刘芳（沪B67890）"));
    }

    @Test
    public void aPastReminderIsRefused() {
        MyTaskActivity tasks = openMyTasks();
        tap(tasks, R.id.iv_add);
        CreateTaskActivity task = Robolectric.buildActivity(CreateTaskActivity.class, started(tasks)).setup().get();
        Dialog reminder = openReminder(task);
        reminder.findViewById(R.id.iv_left).performClick(); // a week back
        reminder.findViewById(R.id.tv_affirm).performClick();
        assertEquals("只能选择今天或以后的时间", ShadowToast.getTextOfLatestToast());
        // Confirming a past day raises the toast and leaves the sheet open.
        assertTrue(reminder.isShowing());
    }

    @Test
    public void editingAToDoChangesTheStoredText() {
        MyTaskActivity tasks = openMyTasks();
        Store.ToDo done = backend.store.todos.get(1);
        // The to-do at index 1 is looked up in the list only after the finished filter is switched
        // on.
        row(tasks.findViewById(R.id.rlv_task), "已完成").findViewById(R.id.tv_finish).performClick(); // show the finished
        row(tasks.findViewById(R.id.rlv_task), done.content).findViewById(R.id.rl_main).performClick();
        CreateTaskActivity task = Robolectric.buildActivity(CreateTaskActivity.class, started(tasks)).setup().get();
        TextView content = task.findViewById(R.id.et_input);
        waitFor("the stored to-do", () -> done.content.contentEquals(content.getText()));
        assertEquals("刘芳 (沪B67890)", ((TextView) task.findViewById(R.id.tv_user)).getText().toString());

        type(task, R.id.et_input, "给刘芳报续保价格和保养套餐");
        tap(task, R.id.btn_create);
        // The edit changes the content field of the same stored object in place.
        waitFor("the text stored", () -> "给刘芳报续保价格和保养套餐".equals(done.content));
    }

    @Test
    public void anOverdueToDoOpensAsAReminderThatMarksItRead() {
        MyTaskActivity tasks = openMyTasks();
        Store.ToDo overdue = backend.store.todos.get(0);
        row(tasks.findViewById(R.id.rlv_task), overdue.content).findViewById(R.id.rl_main).performClick();
        Intent reminder = started(tasks);
        assertEquals(DialogActivity.class.getName(), reminder.getComponent().getClassName());
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, reminder).setup().get();
        assertEquals(overdue.content, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The overdue to-do starts out unread. Confirming the reminder marks it read, and only
        // then does the task screen open.
        assertFalse(overdue.read);

        tap(dialog, R.id.tv_affirm);
        Intent view = started(dialog);
        assertTrue(overdue.read);
        CreateTaskActivity task = Robolectric.buildActivity(CreateTaskActivity.class, view).setup().get();
        TextView content = task.findViewById(R.id.et_input);
        waitFor("the to-do shown", () -> overdue.content.contentEquals(content.getText()));
        // Opened from the reminder, the task screen is read-only: the text field is disabled and
        // the save button is hidden.
        assertFalse(content.isEnabled());
        assertFalse(task.findViewById(R.id.btn_create).isShown());
    }
}
