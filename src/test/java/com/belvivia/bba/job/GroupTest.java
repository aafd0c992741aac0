/*
 * Checks a circle group's screen as reached from its chat: the feed, joining, likes, the
 * unread-interactions list, the mute and pin switches, and leaving. Each effect is checked in the
 * fake backend's store. me finds the membership row of user 1 as a MECHANIC in a group, which the
 * tests read after the screen acts. Tests open the group with group(login(), name) and wait on
 * views or store fields, since the requests finish asynchronously.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.group.GroupActivity;
import com.belvivia.bba.mvp.view.notReadMsg.MsgNotReadActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.Store;

/** Job 25: a group's feed from its chat: the posts, joining, likes, unread interactions, leaving. */
public class GroupTest extends CircleTestCase {

    /**
     * Scans every group and returns user 1's MECHANIC membership in the given group, or null when
     * there is none; a caller reading a field of that null would throw.
     */
    private Store.CircleMember me(int groupId) {
        for (Store.CircleGroup group : backend.store.circleGroups) {
            for (Store.CircleMember member : group.members) {
                if (group.id == groupId && member.userId == 1 && "MECHANIC".equals(member.userPostType)) {
                    return member;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheFeedThenJoinsAndLikes() {
        GroupActivity group = group(login(), "宝马车友会");
        // The seed group has exactly two posts, and they must be listed before joining.
        waitFor("the posts", () -> feed(group).size() == 2);
        assertEquals(Arrays.asList("周六有人一起去洗车吗", "新换的轮胎，跑高速很稳"), feed(group));
        assertTrue(group.findViewById(R.id.btn_add).isShown());

        tap(group, R.id.btn_add);
        waitFor("the joined state", () -> group.findViewById(R.id.rl_join).isShown());
        // Status 1 marks a joined member.
        assertEquals(1, me(1).status);
        // quiet lets the reload after joining finish, so a feed that appended the posts a second
        // time would fail the comparison.
        quiet(); // the feed reloaded after joining lists each post once
        assertEquals(Arrays.asList("周六有人一起去洗车吗", "新换的轮胎，跑高速很稳"), feed(group));

        row(group.findViewById(R.id.rlv_talk), "新换的轮胎，跑高速很稳").findViewById(R.id.lb_btn).performClick();
        // The post starts with one like, so two means this user's like reached the server.
        waitFor("the like on the server", () -> post(1).thumbs.size() == 2);
    }

    @Test
    public void unreadInteractionsOnMyPostsOpenTheirList() {
        GroupActivity group = group(login(), "周末自驾游");
        // ll_repeat appears only when the user's posts have unread interactions.
        waitFor("the unread badge", () -> group.findViewById(R.id.ll_repeat).isShown());
        tap(group, R.id.ll_repeat);
        MsgNotReadActivity list = open(group, MsgNotReadActivity.class);
        RecyclerView rows = list.findViewById(R.id.rlv_msg);
        waitFor("the interactions", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(rows, "几点开始？")).contains("赵磊"));
        // Opening the list must mark post 3's first like and first comment as read on the server.
        assertTrue(post(3).thumbs.get(0).read && post(3).discusses.get(0).read);
    }

    /** The group's details page with the member's switches. */
    private GroupActivity switches(com.belvivia.bba.mvp.view.main.MainActivity main, String name) {
        GroupActivity group = group(main, name);
        tap(group, R.id.tv_intr);
        // cb_msg is null until the details page is inflated, so null is checked before isShown.
        waitFor("the member's switches", () -> group.findViewById(R.id.cb_msg) != null && group.findViewById(R.id.cb_msg).isShown());
        return group;
    }

    @Test
    public void mutingAndPinningSwitchOnAndOffAndShowTheServersState() {
        GroupActivity group = switches(login(), "周末自驾游");
        SwitchButton mute = group.findViewById(R.id.cb_msg);
        SwitchButton pin = group.findViewById(R.id.cb_top);
        // In the store, status 2 means muted and 1 means unmuted, and topOrNot means pinned; each
        // toggle waits for the server before the next one.
        mute.toggle(); // a tap on the switch
        waitFor("the group muted", () -> me(2).status == 2);
        pin.toggle();
        waitFor("the group pinned", () -> me(2).topOrNot);
        quiet();
        mute.toggle();
        waitFor("the group unmuted", () -> me(2).status == 1);
        pin.toggle();
        waitFor("the group unpinned", () -> !me(2).topOrNot);
        // The third mute toggle ends muted with pin off; quiet makes sure no late request changes
        // that state.
        mute.toggle();
        quiet();
        assertEquals(2, me(2).status);
        assertTrue(!me(2).topOrNot);

        group.finish();
        // A fresh screen must show the server's state: mute on, pin off.
        GroupActivity again = switches(back(), "周末自驾游");
        quiet();
        assertTrue(((SwitchButton) again.findViewById(R.id.cb_msg)).isChecked());
        assertTrue(!((SwitchButton) again.findViewById(R.id.cb_top)).isChecked());
        assertEquals(2, me(2).status);
        assertTrue(!me(2).topOrNot);
    }

    @Test
    public void leavingTheGroupEndsTheMembership() {
        GroupActivity group = group(login(), "周末自驾游");
        ViewPager pager = group.findViewById(R.id.vp_view);
        tap(group, R.id.tv_intr);
        // The details tab switches the pager to page 1 at once, before the details load.
        assertEquals(1, pager.getCurrentItem());
        waitFor("the group's details", () -> group.findViewById(R.id.tv_exit) != null && group.findViewById(R.id.tv_exit).isShown());
        group.findViewById(R.id.tv_exit).performClick();
        // Exit shows a popup sheet, and its tv_del confirms leaving.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.tv_del).performClick();

        waitFor("the screen to close", group::isFinishing);
        // Status 0 marks a member who has left.
        assertEquals(0, me(2).status);
    }
}
