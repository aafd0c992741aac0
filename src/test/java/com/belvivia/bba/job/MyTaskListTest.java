/*
 * Tests the task list screen against the backend's to-do store: completing and undoing a to-do,
 * finishing every open one, deleting one through its swipe button, and changing the sort order
 * from a bottom dialog. Each test opens the list, acts on a row found by the to-do's content, then
 * waits for the store and the shown rows to agree.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.task.MyTaskActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Store;

/** Job 21: my task list — open and finished to-dos, complete and undo, delete, sort. */
public class MyTaskListTest extends CrmTestCase {

    /**
     * The texts of the list's laid-out rows, in display order.
     */
    private static List<String> shown(MyTaskActivity tasks) {
        return rows(tasks.findViewById(R.id.rlv_task));
    }

    @Test
    public void completingMovesAToDoToTheFinishedAndUndoMovesItBack() {
        MyTaskActivity tasks = openMyTasks();
        RecyclerView list = tasks.findViewById(R.id.rlv_task);
        Store.ToDo todo = backend.store.todos.get(2);
        assertEquals("待办事项·2", ((TextView) tasks.findViewById(R.id.tv_title)).getText().toString());
        // On opening, the seeded to-do at index 2 is first among the open ones, and the title
        // counts two open to-dos.
        assertTrue(shown(tasks).get(0).contains(todo.content));

        row(list, todo.content).findViewById(R.id.iv_select).performClick();
        // After it is completed, row 1 is the 查看已完成 header, so the finished to-do must come below
        // the header.
        waitFor("the to-do finished", () -> todo.completed && shown(tasks).get(1).contains("查看已完成"));
        assertEquals("待办事项·1", ((TextView) tasks.findViewById(R.id.tv_title)).getText().toString());
        // Index greater than 1 places the finished to-do under the header at index 1, not among
        // the open rows above it.
        assertTrue(shown(tasks).indexOf(shown(tasks).stream().filter(r -> r.contains(todo.content)).findFirst().get()) > 1);

        // The same select button on a finished row returns the to-do to the open list.
        row(list, todo.content).findViewById(R.id.iv_select).performClick(); // undo
        waitFor("the to-do open again", () -> !todo.completed && shown(tasks).get(0).contains(todo.content));
    }

    @Test
    public void finishingEveryOpenToDoLeavesTheTitleWithoutACount() {
        MyTaskActivity tasks = openMyTasks();
        RecyclerView list = tasks.findViewById(R.id.rlv_task);
        for (Store.ToDo todo : new Store.ToDo[]{backend.store.todos.get(0), backend.store.todos.get(2)}) {
            row(list, todo.content).findViewById(R.id.iv_select).performClick();
            // Waits for each completion before tapping the next row, so the second tap finds the
            // updated list.
            waitFor("the to-do finished", () -> todo.completed && !shown(tasks).get(0).contains(todo.content));
        }
        settle(300);
        // With no open to-do left, the title drops its "·N" count, not showing "·0".
        assertEquals("待办事项", ((TextView) tasks.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void deletingRemovesAToDoFromTheServer() {
        MyTaskActivity tasks = openMyTasks();
        Store.ToDo todo = backend.store.todos.get(0);
        // The row's tv_right is the button under the swipe; clicking it calls the delete without a
        // swipe gesture.
        row(tasks.findViewById(R.id.rlv_task), todo.content).findViewById(R.id.tv_right).performClick(); // swipe → 删除
        waitFor("the to-do deleted", () -> !backend.store.todos.contains(todo));
        settle(300);
        // All row texts are joined, so the check fails if the content shows anywhere in the list.
        assertFalse(String.join("", shown(tasks)).contains(todo.content));
    }

    @Test
    public void sortsByReminderTime() {
        MyTaskActivity tasks = openMyTasks();
        Store.ToDo overdue = backend.store.todos.get(0);
        Store.ToDo later = backend.store.todos.get(2);
        // By default the to-do at index 2 comes before the one at index 0.
        assertTrue("newest first", shown(tasks).get(0).contains(later.content));

        tap(tasks, R.id.iv_bottom);
        Dialog sort = ShadowDialog.getLatestDialog();
        // In the sort dialog, tx_date_tv picks the order by reminder time, which moves the overdue
        // to-do to the top.
        sort.findViewById(R.id.tx_date_tv).performClick(); // by reminder time
        waitFor("the soonest reminder first", () -> shown(tasks).get(0).contains(overdue.content)
                && shown(tasks).get(1).contains(later.content));
    }
}
