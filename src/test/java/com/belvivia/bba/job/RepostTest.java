/*
 * Robolectric tests of reposting a post from its detail screen. The forward button opens a share
 * popup, and its circle-share item opens ForwardActivity, whose release button saves a circle post
 * into the test backend's in-memory store. The tests cover a successful repost shown with its
 * original, a refused picture upload that saves nothing, and a non-member stopped before any
 * screen opens.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.PopupWindow;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.forward.ForwardActivity;
import com.belvivia.bba.mvp.view.group.GroupActivity;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.mvp.view.postdetail.PostDetailActivity;
import com.hjq.permissions.Permission;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;

import backend.Backend;
import backend.Store;

/** Job 27: reposting a post to the car-friend circle from its detail. */
public class RepostTest extends CircleTestCase {

    @Test
    public void aRepostAppearsInTheFeedWithTheOriginal() throws Exception {
        MainActivity main = login();
        PostDetailActivity detail = detail(group(main, "周末自驾游"), "上周去了千岛湖，路况很好");
        tap(detail, R.id.tv_forward);
        // The share sheet is a PopupWindow rather than an activity, so it is read from the
        // application shadow's latest popup.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.tv_firend_share).performClick();
        ForwardActivity forward = open(detail, ForwardActivity.class);
        type(forward, R.id.et_input, "一起去");
        tap(forward, R.id.btn_release);
        // Saving is asynchronous, and the forward screen finishing is the signal that the save
        // completed.
        waitFor("the repost saved", forward::isFinishing);

        // The newest circle post is the last in the store's list, and its repeatPostId must point
        // at the reposted original.
        Store.CirclePost repost = backend.store.circlePosts.get(backend.store.circlePosts.size() - 1);
        assertEquals(4, repost.repeatPostId);
        // Content is stored URL-encoded, so it is decoded before comparing.
        assertEquals("一起去", URLDecoder.decode(repost.content, "UTF-8"));

        GroupActivity group = group(main, "周末自驾游");
        // The feed reloads asynchronously, so this polls, and the isEmpty check keeps get(0) from
        // failing on an empty list.
        waitFor("the repost on top", () -> !feed(group).isEmpty() && feed(group).get(0).equals("一起去"));
        assertTrue(texts(group.findViewById(R.id.rlv_talk)).contains("上周去了千岛湖，路况很好"));
    }

    @Test
    public void aPictureTheUploadHostRefusesEndsTheRepostWithAMessage() throws Exception {
        File album = new File(Environment.getExternalStorageDirectory(), "mechanic_photo");
        album.mkdirs();
        // The two leading bytes are a JPEG start marker, which gives the picker a photo to list.
        Files.write(new File(album, "lake.jpg").toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        PostDetailActivity detail = detail(group(login(), "周末自驾游"), "上周去了千岛湖，路况很好");
        tap(detail, R.id.tv_forward);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_firend_share).performClick();
        ForwardActivity forward = open(detail, ForwardActivity.class);
        tap(forward, R.id.iv_photo);
        rows(forward.findViewById(R.id.rlv_photo)).get(0).performClick();
        tap(forward, R.id.tv_affirm);
        // The route is set only after the photo is picked, so every POST to "/" is refused at
        // upload time.
        backend.route("POST", "/", call -> {
            throw new Backend.Refused("上传凭证无效");
        });
        int before = backend.store.circlePosts.size();

        tap(forward, R.id.btn_release);
        waitFor("the failure", () -> "图片上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the latest dialog must be closed, and the forward screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(forward.isFinishing());
        assertEquals(before, backend.store.circlePosts.size());
    }

    @Test
    public void aNonMemberCannotRepost() {
        PostDetailActivity detail = detail(group(login(), "宝马车友会"), "周六有人一起去洗车吗");
        int before = backend.store.circlePosts.size();
        // Membership is checked on tap, so a toast appears, no activity starts and the store keeps
        // its size.
        tap(detail, R.id.tv_forward);
        assertEquals("你还未加入该群~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(before, backend.store.circlePosts.size());
    }
}
