/*
 * Robolectric tests for the day's list on MainActivity and the filters that narrow it. The rows
 * helper turns each list row into its texts joined by "|", which the expected strings here copy.
 * loaded waits until items appear; afterReload takes a snapshot, runs a tap, and waits until the
 * rows differ, so each assertion sees the reloaded list. items counts only rows ending in "查看详情",
 * leaving out the row that folds finished orders.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.widget.BottomHomeDialog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 7: the home calendar lists the day's work orders and booked visits; its filters narrow it. */
public class HomeListTest extends HomeTestCase {

    /**
     * Row texts in on-screen order, joined by "|": status, services, owner, plate and car, time,
     * mechanic, order kind, link.
     */
    private static final String MINE_TO_DO = "未开始|全车检测、轮胎检测|陈明|沪A12345 (宝马-2020款 320Li)|09:00 - 10:00|李娜|接车单|查看详情";
    private static final String VISIT = "待到店|服务预约|孙丽|沪G77889 (大众-2019款 330TSI)|14:00 - 15:00|预约单|查看详情";

    @Test
    public void listsTodaysWorkAndVisits() {
        MainActivity main = signIn();
        List<String> rows = loaded(main);

        assertTrue(rows.toString(), rows.contains(MINE_TO_DO));
        assertTrue(rows.contains(VISIT));
        assertTrue(rows.contains("已完成|轮胎检测|周杰|浙F44556 (宝马-2022款 325Li)|08:12 - 08:55|王强|接车单|查看详情"));
        // Nine item rows; the folding row is not counted.
        assertEquals(9, items(rows));
    }

    @Test
    public void checkBoxesKeepMineAndOnlyVisits() {
        MainActivity main = signIn();
        loaded(main);

        // ll_check leaves 5 items, every 接车单 row among them naming 李娜.
        List<String> mine = afterReload(main, () -> tap(main, R.id.ll_check));
        assertEquals(5, items(mine));
        assertTrue(mine.contains(MINE_TO_DO));
        assertTrue(mine.stream().filter(r -> r.contains("接车单")).allMatch(r -> r.contains("李娜")));

        // A further tap on ll_after leaves just the one visit.
        List<String> myVisits = afterReload(main, () -> tap(main, R.id.ll_after));
        assertEquals(List.of(VISIT), myVisits);
    }

    @Test
    public void brandFilterCountsWhatTheListThenShows() {
        MainActivity main = signIn();
        loaded(main);
        BottomHomeDialog dialog = filterDialog(main);
        pickBrand(dialog, "奔驰");
        Button next = dialog.findViewById(R.id.btn_next);
        waitFor("the count", () -> next.getText().toString().contains("条结果"));
        // The button carries the count before the list reloads, in full-width parentheses; it must
        // match the 3 items shown afterwards.
        assertEquals("确认（3条结果）", next.getText().toString());

        List<String> rows = afterReload(main, next::performClick);
        assertEquals(3, items(rows));
        assertTrue(rows.stream().filter(r -> r.contains("查看详情")).allMatch(r -> r.contains("奔驰")));
        assertEquals("奔驰", ((TextView) main.findViewById(R.id.tv_all_brand)).getText().toString());
    }

    @Test
    public void aBrandPickedAfterResetIsApplied() {
        MainActivity main = signIn();
        loaded(main);
        BottomHomeDialog dialog = filterDialog(main);
        pickBrand(dialog, "宝马");
        // 宝马 is applied first, so the second pick checks that reset drops it.
        afterReload(main, dialog.findViewById(R.id.btn_next)::performClick);

        BottomHomeDialog again = filterDialog(main);
        again.findViewById(R.id.btn_back).performClick();
        pickBrand(again, "大众");
        List<String> rows = afterReload(main, again.findViewById(R.id.btn_next)::performClick);

        // Only 大众 rows remain: 2 items, the visit among them.
        assertEquals(2, items(rows));
        assertTrue(rows.contains(VISIT));
        assertEquals("大众", ((TextView) main.findViewById(R.id.tv_all_brand)).getText().toString());
    }

    @Test
    public void anExpandedTitleShowsTheExpandArrowWhenItsRowIsBoundAgain() {
        MainActivity main = signIn();
        RecyclerView list = main.findViewById(R.id.rv_main);
        int row = loaded(main).indexOf(MINE_TO_DO);
        // bound comes from the shared test base and returns a holder bound to that row.
        RecyclerView.ViewHolder holder = bound(list, row);
        ImageView arrow = holder.itemView.findViewById(R.id.iv_show);
        // Clicking the arrow switches it to home_cute_icon; binding the same holder again must
        // restore home_show_icon.
        arrow.performClick();
        assertEquals(R.mipmap.home_cute_icon, Shadows.shadowOf(arrow.getDrawable()).getCreatedFromResId());
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, row);
        assertEquals(R.mipmap.home_show_icon, Shadows.shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    private List<String> loaded(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_main);
        // Waits for at least one item row, not just any row.
        waitFor("today's list", () -> items(rows(list)) > 0);
        return rows(list);
    }

    /** The home rows once the list the action asks for has come in. */
    private List<String> afterReload(MainActivity main, Runnable action) {
        RecyclerView list = main.findViewById(R.id.rv_main);
        // A snapshot compared by equals; the wait ends only when the rows differ, so an action
        // that changes nothing keeps it waiting.
        List<String> before = rows(list);
        action.run();
        waitFor("the home list", () -> !rows(list).equals(before));
        return rows(list);
    }

    /** Rows that are work orders or visits: all but the row folding the finished ones. */
    private static long items(List<String> rows) {
        // Only rows whose text ends with the link count, which leaves out the folding row.
        return rows.stream().filter(r -> r.endsWith("查看详情")).count();
    }

    private BottomHomeDialog filterDialog(MainActivity main) {
        tap(main, R.id.tv_all_brand);
        BottomHomeDialog dialog = (BottomHomeDialog) ShadowDialog.getLatestDialog();
        RecyclerView brands = dialog.findViewById(R.id.rl_brand);
        // Both the adapter count and the attached children must reach 3, since pickBrand searches
        // only attached children.
        waitFor("the brands", () -> brands.getAdapter().getItemCount() == 3 && brands.getChildCount() == 3);
        return dialog;
    }

    private static void pickBrand(BottomHomeDialog dialog, String name) {
        RecyclerView brands = dialog.findViewById(R.id.rl_brand);
        for (int i = 0; i < brands.getChildCount(); i++) {
            if (text(brands.getChildAt(i)).equals(name)) {
                brands.getChildAt(i).performClick();
                // Idling the main looper runs work posted by the click before returning.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no attached brand row's text equals the name.
        throw new AssertionError("no brand " + name);
    }
}
