/*
 * Opens HomeSearchActivity from the CRM tab with either the car or the owner tab selected. It
 * types into edt_search and fires the IME search action the way the keyboard key would. Results
 * show in the fragment inside fl_view, recently serviced items in rlv_car and past searches in
 * rlv_save. The history is checked by opening the screen a second time.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.mvp.view.search.HomeSearchActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 18: CRM search, with the recently serviced cars and owners and the history kept on the device. */
public class CrmSearchTest extends CrmTestCase {

    /** The search screen as the CRM tab opens it, on the tab given (0 cars, 1 owners). */
    private HomeSearchActivity openSearch(int tab) {
        MainActivity main = openCrm();
        ((TabLayout) crm(main).getView().findViewById(R.id.tb_bar)).getTabAt(tab).select();
        crm(main).getView().findViewById(R.id.tv_search).performClick();
        Intent intent = started(main);
        assertEquals(HomeSearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeSearchActivity.class, intent).setup().get();
    }

    private static void search(HomeSearchActivity search, String text) {
        EditText field = search.findViewById(R.id.edt_search);
        field.setText(text);
        // onEditorAction with IME_ACTION_SEARCH runs the same listener a keyboard's search key
        // triggers.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static RecyclerView results(HomeSearchActivity search) {
        // Results live in the fragment hosted in fl_view, not in the activity's own layout.
        return search.getSupportFragmentManager().findFragmentById(R.id.fl_view).getView().findViewById(R.id.rlv_view);
    }

    @Test
    public void findsASeedPlateAndKeepsItInTheHistory() {
        HomeSearchActivity search = openSearch(0);
        RecyclerView recent = search.findViewById(R.id.rlv_car);
        waitFor("the recently serviced cars", () -> rows(recent).size() == 3);
        // A recent row reads as its text followed by "|"; here the first of three serviced cars is
        // the seed plate.
        assertEquals("沪A12345|", rows(recent).get(0));

        // A lower-case part of a plate still finds the full upper-case plate.
        search(search, "沪b678");
        waitFor("the car found", () -> rows(results(search)).size() == 1 && rows(results(search)).get(0).contains("沪B67890"));

        // A fresh screen shows that the search text was kept on the device exactly as typed, lower
        // case included.
        HomeSearchActivity again = openSearch(0);
        List<String> history = rows(again.findViewById(R.id.rlv_save));
        assertTrue(history.toString(), history.contains("沪b678|"));
    }

    @Test
    public void findsAnOwnerByPhoneAndByARecentChip() {
        HomeSearchActivity search = openSearch(1);
        search(search, "13900000203");
        waitFor("the owner found", () -> rows(results(search)).size() == 1 && rows(results(search)).get(0).contains("赵磊"));

        RecyclerView recent = search.findViewById(R.id.rlv_car);
        waitFor("the recently serviced owners", () -> rows(recent).size() == 3);
        // Tapping a recent owner chip runs a search for that owner and replaces the phone search's
        // result.
        row(recent, "刘芳").performClick();
        waitFor("the chip's owner found", () -> rows(results(search)).size() == 1 && rows(results(search)).get(0).contains("刘芳"));
    }

    @Test
    public void anEmptySearchAsksForTextAndAnUnknownPlateFindsNothing() {
        HomeSearchActivity search = openSearch(0);
        settle(300);
        // The backend call count is recorded so the empty search can be shown to send no request.
        int calls = backend.calls.size();
        search(search, "");
        settle(300);
        assertEquals("请输入搜索内容~", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, backend.calls.size());

        search(search, "沪Z00000");
        TextView count = search.findViewById(R.id.tv_new);
        // An unknown plate still produces one row, the no_car_info placeholder, while tv_new reads
        // 未筛选到工作.
        waitFor("no result", () -> "未筛选到工作".contentEquals(count.getText()));
        assertTrue(rows(results(search)).toString(), rows(results(search)).get(0).contains(search.getString(R.string.no_car_info)));
    }
}
