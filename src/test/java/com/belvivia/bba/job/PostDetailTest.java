/*
 * Tests a post's detail screen opened from a group's feed: liking and commenting reach the
 * backend, the feed row picks up the new counts, empty and overlong comments are refused, and only
 * the signed-in user's comment offers a delete. The backend post with id 4 is the one checked, and
 * it starts with two comments.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.group.GroupActivity;
import com.belvivia.bba.mvp.view.postdetail.PostDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Job 28: a post's detail from the feed: like, comment, the comment rules, deleting one's own. */
public class PostDetailTest extends CircleTestCase {

    private static RecyclerView comments(PostDetailActivity detail) {
        return detail.findViewById(R.id.rlv_comment);
    }

    private void comment(PostDetailActivity detail, String text) {
        // Without the keyboard-shown callback, the comment box is not ready for typing.
        detail.iOnShowHide(true); // the keyboard comes up under the comment box
        type(detail, R.id.et_input, text);
        tap(detail, R.id.tv_send);
    }

    @Test
    public void likesAndCommentsShowInTheDetailAndTheServer() {
        GroupActivity group = group(login(), "周末自驾游");
        PostDetailActivity detail = detail(group, "上周去了千岛湖，路况很好");
        waitFor("the comments", () -> comments(detail).getAdapter().getItemCount() == 2);

        tap(detail, R.id.tv_praise);
        // The like is checked on the backend's thumbs list of post 4, not only on screen.
        waitFor("the like on the server", () -> post(4).thumbs.size() == 1);

        comment(detail, "什么时候再去？");
        waitFor("the new comment", () -> comments(detail).getAdapter().getItemCount() == 3);
        // The new comment is the third in the list, index 2, and is stored under user id 1.
        Store.CircleInteraction saved = post(4).discusses.get(2);
        assertEquals(1, saved.userId);
        assertTrue(texts(row(comments(detail), "什么时候再去？")).contains("李娜"));
        assertTrue(texts(detail.findViewById(R.id.tv_comment)).get(0).contains("3"));

        detail.finish();
        // Hands the detail's result back to the group screen, which then shows the new like and
        // comment counts on the post's row.
        shadowOf(group).receiveResult(detail.getIntent(), Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        View row = row(group.findViewById(R.id.rlv_talk), "上周去了千岛湖，路况很好");
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_praise)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void emptyAndOverlongCommentsAreRefused() {
        PostDetailActivity detail = detail(group(login(), "周末自驾游"), "上周去了千岛湖，路况很好");
        comment(detail, "");
        assertEquals("不能发送空内容", ShadowToast.getTextOfLatestToast());
        // Builds a comment of 101 copies of 好: a string of 101 null chars with every one replaced.
        comment(detail, new String(new char[101]).replace('\0', '好'));
        assertEquals("评论字数超出限制~", ShadowToast.getTextOfLatestToast());
        settle(300);
        // After both refusals the post still has only its two original comments.
        assertEquals(2, post(4).discusses.size());
    }

    @Test
    public void onlyOnesOwnCommentCanBeDeleted() {
        PostDetailActivity detail = detail(group(login(), "周末自驾游"), "上周去了千岛湖，路况很好");
        waitFor("the comments", () -> comments(detail).getAdapter().getItemCount() == 2);
        // Another user's comment shows no delete button, while the signed-in user's comment does.
        assertFalse(row(comments(detail), "下次带上我").findViewById(R.id.tv_delete).isShown());
        View delete = row(comments(detail), "风景真好").findViewById(R.id.tv_delete);
        assertTrue(delete.isShown());

        delete.performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Deleting happens through the popup's tv_del, which confirms the delete.
        sheet.getContentView().findViewById(R.id.tv_del).performClick();
        waitFor("the comment gone", () -> comments(detail).getAdapter().getItemCount() == 1);
        assertEquals(1, post(4).discusses.size());
        // The comment left is the other user's one, so the signed-in user's comment is the one
        // deleted.
        assertEquals(201, post(4).discusses.get(0).userId);
    }
}
