/*
 * Opens the CRM tab through CrmTestCase and reads its two lists, cars on tab 0 and owners on tab
 * 1, as row strings. It checks the counts in the tab titles and the brand and style filter sheet
 * with its result count. It also checks starring an owner and viewing only starred owners, pinning
 * a row to the top, and the contact-time sort both ways. Where a change matters to the server, the
 * backend store is checked directly as well.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 17: the CRM lists of the staff member's cars and owners; filter, star, pin. */
public class CrmListsTest extends CrmTestCase {

    /**
     * The tab bar of the CRM fragment, whose titles carry the item counts.
     */
    private static TabLayout tabs(MainActivity main) {
        return crm(main).getView().findViewById(R.id.tb_bar);
    }

    @Test
    public void listsTheFollowedCarsAndOwnersWithTheirCounts() {
        MainActivity main = openCrm();

        // Each title is a label, a middle dot and a count: 5 cars and 4 owners. The two are polled
        // together because each is set when its own list response arrives.
        waitFor("the counts", () -> "车辆·5".equals(String.valueOf(tabs(main).getTabAt(0).getText()))
                && "用户·4".equals(String.valueOf(tabs(main).getTabAt(1).getText())));
        List<String> cars = rows(list(main, 0));
        assertEquals(5, cars.size());
        assertTrue(cars.get(0), String.join("", cars).contains("沪A12345（宝马-3系 2020款 320Li）"));
        List<String> owners = rows(list(main, 1));
        assertEquals(4, owners.size());
        assertTrue(String.join("", owners).contains("陈明（13900000201）"));
        // Only the staff member's own owners are returned, so an owner seeded for another staff
        // member must not appear.
        assertTrue("another staff member's owner is not listed", !String.join("", owners).contains("孙丽"));

        // iv_change switches the car list's style, and the same five cars must still show
        // afterwards.
        crm(main).getView().findViewById(R.id.iv_change).performClick(); // list style
        waitFor("the cars as a list", () -> String.join("", rows(list(main, 0))).contains("沪H99001") && rows(list(main, 0)).size() == 5);
    }

    @Test
    public void aBrandAndStyleFilterShowsOnlyMatchingCarsAndTheirCount() {
        MainActivity main = openCrm();
        crm(main).getView().findViewById(R.id.tv_brand).performClick();
        // The brand filter opens as a dialog, taken as the latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView brands = sheet.findViewById(R.id.rl_brand);
        waitFor("the brands", () -> rows(brands).size() == 3);
        // Picking a brand loads its three styles into rl_model on the same sheet. btn_next then
        // applies brand and style together.
        row(brands, "宝马").performClick();
        RecyclerView styles = sheet.findViewById(R.id.rl_model);
        waitFor("the BMW styles", () -> rows(styles).size() == 3);
        row(styles, "3系 2020款 320Li").performClick();
        sheet.findViewById(R.id.btn_next).performClick();

        RecyclerView cars = list(main, 0);
        waitFor("the filtered list", () -> rows(cars).size() == 1);
        // One car matches. tv_new reports the count as 共筛选到1条, and tv_brand takes the chosen
        // brand's name.
        assertTrue(rows(cars).get(0).contains("沪A12345"));
        TextView found = crm(main).getView().findViewById(R.id.tv_new);
        waitFor("the count", () -> "共筛选到1条".contentEquals(found.getText()));
        assertEquals("宝马", ((TextView) crm(main).getView().findViewById(R.id.tv_brand)).getText().toString());
    }

    @Test
    public void aStarredOwnerIsInTheStarredList() {
        MainActivity main = openCrm();
        tabs(main).getTabAt(1).select();
        RecyclerView owners = list(main, 1);
        row(owners, "刘芳").findViewById(R.id.lv_like).performClick();
        quiet(); // the app has the answer before the user turns to 星标用户
        // The star is confirmed in the backend: owner 202's starredBy now holds this staff id.
        assertTrue(backend.store.owner(202).starredBy.contains(user.staffId));

        // On the owner tab, tv_brand works as the starred-owners switch. The filtered list holds
        // two owners: one starred in the seed and the one just starred.
        crm(main).getView().findViewById(R.id.tv_brand).performClick(); // 星标用户
        waitFor("the starred owners only", () -> rows(owners).size() == 2);
        assertTrue(rows(owners).get(0).contains("陈明"));
        assertTrue(rows(owners).get(1).contains("刘芳"));
    }

    @Test
    public void aPinnedRowComesFirst() {
        MainActivity main = openCrm();
        RecyclerView cars = list(main, 0);
        assertTrue(!rows(cars).get(0).contains("沪H99001"));
        // The pin action sits in the row's swipe menu but is clicked directly. The pinned car must
        // move to index 0, and its action text turns into 取消置顶.
        row(cars, "沪H99001").findViewById(R.id.rl_right_one).performClick(); // swipe → 置顶
        waitFor("the pinned car first", () -> rows(cars).get(0).contains("沪H99001") && rows(cars).get(0).contains("取消置顶"));

        RecyclerView owners = list(main, 1);
        // Owner rows have their own pin view, rl_cy_zd.
        row(owners, "吴静").findViewById(R.id.rl_cy_zd).performClick();
        waitFor("the pinned owner first", () -> rows(owners).get(0).contains("吴静"));
    }

    @Test
    public void sortsOwnersByTheirLastContactBothWays() {
        MainActivity main = openCrm();
        tabs(main).getTabAt(1).select();
        RecyclerView owners = list(main, 1);
        // Each tap on tv_talk_time changes the sort direction. Only the positions the seed data
        // fixes are asserted, and index 2 is not checked.
        crm(main).getView().findViewById(R.id.tv_talk_time).performClick(); // 沟通时间, ascending
        waitFor("the longest uncontacted first", () -> rows(owners).get(0).contains("刘芳")
                && rows(owners).get(1).contains("陈明") && rows(owners).get(3).contains("赵磊"));
        crm(main).getView().findViewById(R.id.tv_talk_time).performClick(); // descending
        waitFor("the latest contacted first", () -> rows(owners).get(0).contains("吴静")
                && rows(owners).get(1).contains("陈明") && rows(owners).get(3).contains("赵磊"));
    }
}
