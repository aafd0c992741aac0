/*
 * Each test first clears the IM kit's in-process state. login() then builds MainActivity from the
 * Intent the shared login produces and keeps its controller for back(). Screen helpers start from
 * the Information tab and follow each started Intent with open(). They read screens through the
 * recursive texts() and find() walkers. rows() forces a layout on a 1080 by 8000 area so a
 * RecyclerView binds its items without a window. feed(), detail() and post() cover the car-friend
 * circle screens and the backend's stored posts.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.AppTestCase;
import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.group.GroupActivity;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.mvp.view.postdetail.PostDetailActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import backend.Store;

/**
 * Base of the chat and car-friend circle tests: the IM service starts again from its seed for each
 * test (its state lives as long as the process), the seed account logs in through the login page,
 * and helpers reach the screens as a user does, from the Information tab.
 */
public abstract class CircleTestCase extends AppTestCase {

    /**
     * The controller of the current main screen, set by login() and reused by back(). Calling
     * back() before login() throws a NullPointerException.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void resetIm() throws Exception {
        // The kit is uninitialised and logged out, and the private conversations map of the
        // TIMManager singleton is cleared by reflection. The singleton lasts for the whole
        // process, so without this a conversation changed in one test would carry into the next.
        TUIKit.unInit();
        TIMManager.getInstance().logout(null);
        Field conversations = TIMManager.class.getDeclaredField("conversations");
        conversations.setAccessible(true);
        ((Map<?, ?>) conversations.get(TIMManager.getInstance())).clear();
    }

    /** Logs the seed account in on the login page and opens the main screen it starts. */
    protected MainActivity login() {
        // HomeTestCase.logIn() gives the Intent that a login through the login page starts.
        // Building from it hands MainActivity the same extras.
        main = Robolectric.buildActivity(MainActivity.class, HomeTestCase.logIn()).setup();
        return main.get();
    }

    /** The main screen, once the user is back on it from the screens it opened. */
    protected MainActivity back() {
        // Pausing and resuming runs the main screen's resume work again, which is how it reloads
        // after a started screen is closed.
        return main.pause().resume().get();
    }

    /** The conversation list of the Information tab, once it shows the seed conversations. */
    protected ConversationListLayout information(MainActivity main) {
        tap(main, R.id.rl_information);
        // The one-element array carries the found layout out of the polling lambda.
        ConversationListLayout[] list = new ConversationListLayout[1];
        waitFor("the conversations", () -> {
            list[0] = find(main.getWindow().getDecorView(), ConversationListLayout.class);
            // The layout must exist, be shown and hold at least one item, because the tab's view
            // and the conversation data arrive separately.
            return list[0] != null && list[0].isShown() && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    /** The rows a list shows, laid out on a tall screen. */
    protected static ArrayList<View> rows(RecyclerView list) {
        // Measuring at exactly 1080 by 8000 and laying out lets a list with no window create a
        // child for each item that fits. Items below 8000 pixels are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        ArrayList<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** The row of a list that shows the given text. */
    protected static View row(RecyclerView list, String text) {
        // The first row wins whose text list has an element equal to the given text; a mere
        // substring does not match.
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        // An AssertionError instead of null makes a missing row fail where it is asked for and
        // names the list.
        throw new AssertionError("no row " + text + " in " + list);
    }

    /** Opens the screen that the activity started, of the expected class. */
    protected static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = started(from);
        // The started Intent's component is compared with the expected class before building, so a
        // wrong screen fails here with both names.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** GroupActivity of a seed group, reached from its chat's title icon. */
    protected GroupActivity group(MainActivity main, String name) {
        ConversationListLayout list = information(main);
        row(list, name).performClick();
        com.belvivia.bba.mvp.view.im.IMMessageActivity chat = open(main, com.belvivia.bba.mvp.view.im.IMMessageActivity.class);
        ViewGroup title = (ViewGroup) find(chat.getWindow().getDecorView(),
                com.tencent.qcloud.tim.uikit.component.TitleBarLayout.class);
        // The title bar child at index 2 leads from a group chat to its GroupActivity.
        title.getChildAt(2).performClick();
        GroupActivity group = open(chat, GroupActivity.class);
        // The group screen counts as ready once its tv_name shows the group's name.
        waitFor("the group's posts", () -> ((TextView) group.findViewById(R.id.tv_name)).getText().toString().equals(name));
        return group;
    }

    /** The texts shown in a view and below it, in order. */
    protected static ArrayList<String> texts(View view) {
        ArrayList<String> out = new ArrayList<>();
        // Only visible TextViews are collected, in depth-first child order, which fixes the
        // indexes the tests read. Buttons and edit fields count too, since they are TextViews.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first view of the class at or below the view. */
    protected static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that includes the view itself; returns null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The posts the group's feed shows, by their text. */
    protected static ArrayList<String> feed(GroupActivity group) {
        ArrayList<String> out = new ArrayList<>();
        RecyclerView talk = group.findViewById(R.id.rlv_talk);
        for (View row : rows(talk)) {
            // Rows without a tv_content view are skipped.
            TextView content = row.findViewById(R.id.tv_content);
            if (content != null) {
                out.add(content.getText().toString());
            }
        }
        return out;
    }

    /** The detail of a post of the feed, opened by tapping its row. */
    protected PostDetailActivity detail(GroupActivity group, String post) {
        waitFor("the posts", () -> feed(group).contains(post));
        row(group.findViewById(R.id.rlv_talk), post).performClick();
        PostDetailActivity detail = open(group, PostDetailActivity.class);
        // After the post detail is requested, settle(200) gives the response time to be bound to
        // the views.
        waitFor("the post", () -> backend.calls.contains("GET /api/circle/getCirclePostInfo"));
        settle(200);
        return detail;
    }

    /**
     * Linear search of the backend's stored circle posts by id; returns null when none matches.
     */
    protected Store.CirclePost post(int id) {
        for (Store.CirclePost post : backend.store.circlePosts) {
            if (post.id == id) {
                return post;
            }
        }
        return null;
    }
}
