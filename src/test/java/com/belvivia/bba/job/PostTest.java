/*
 * Tests posting in a circle group while logged in: text with an album picture and a searched
 * place, a camera photo, a place removed before sending, and a post refused over the daily limit.
 * Each test opens the group 周末自驾游 and its send screen through send, acts on it, waits for the send
 * screen to finish, and reads the stored post back with newest. Robolectric only records started
 * activities, so the results of picker screens and of the send screen are delivered by hand with
 * receiveResult.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.group.GroupActivity;
import com.belvivia.bba.mvp.view.location.LocationActivity;
import com.belvivia.bba.mvp.view.send.SendActivity;
import com.hjq.permissions.Permission;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.Store;

/** Job 26: writing a post with a picture from the album and a place, under the daily limit; deleting it. */
public class PostTest extends CircleTestCase {

    /** SendActivity of a group the seed account belongs to. */
    private SendActivity send(GroupActivity group) {
        // Waits until rl_join is shown before tapping tv_send; open then builds the SendActivity
        // that tap starts.
        waitFor("the member's header", () -> group.findViewById(R.id.rl_join).isShown());
        tap(group, R.id.tv_send);
        return open(group, SendActivity.class);
    }

    private Store.CirclePost newest() {
        // Keeps the post with the largest at. On a tie the one found first stays, and with no
        // posts the result is null.
        Store.CirclePost newest = null;
        for (Store.CirclePost post : backend.store.circlePosts) {
            if (newest == null || post.at > newest.at) {
                newest = post;
            }
        }
        return newest;
    }

    @Test
    public void postsTextPictureAndPlaceToTheTopOfTheFeedAndDeletesIt() throws Exception {
        File album = new File(Environment.getExternalStorageDirectory(), "mechanic_photo");
        album.mkdirs();
        // Seeds the album with a five-byte file that begins with the JPEG start marker, so the
        // stored upload can later be checked for 5 bytes.
        Files.write(new File(album, "wash.jpg").toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        GroupActivity group = group(login(), "周末自驾游");
        SendActivity send = send(group);

        type(send, R.id.et_content, "周日一起去洗车");
        tap(send, R.id.iv_photo);
        RecyclerView photos = send.findViewById(R.id.rlv_photo);
        // Clicking the first album row picks it, and tv_affirm confirms the choice.
        rows(photos).get(0).performClick();
        tap(send, R.id.tv_affirm);

        tap(send, R.id.tv_location);
        // The request intent is kept so receiveResult can answer the very request the send screen
        // started.
        Intent asked = shadowOf(send).peekNextStartedActivityForResult().intent;
        LocationActivity location = open(send, LocationActivity.class);
        EditText search = location.findViewById(R.id.et_search);
        search.setText("西湖文化广场");
        // The search runs on the keyboard's search action, not on typing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(location.findViewById(R.id.rlv_location), "西湖文化广场").performClick();
        assertTrue(location.isFinishing());
        shadowOf(send).receiveResult(asked, Activity.RESULT_OK, shadowOf(location).getResultIntent());

        tap(send, R.id.btn_release);
        waitFor("the post saved", send::isFinishing);
        Store.CirclePost post = newest();
        // Content is stored URL-encoded, so it is decoded before it is compared.
        assertEquals("周日一起去洗车", java.net.URLDecoder.decode(post.content, "UTF-8"));
        assertEquals("西湖文化广场", post.locationAddress);
        assertEquals(1, post.pictures.size());
        // Pictures are stored as paths; the text after the last '/' is the name the store files
        // are looked up by, and its 5 bytes match the seeded file.
        assertEquals(5, backend.store.file(post.pictures.get(0).substring(post.pictures.get(0).lastIndexOf('/') + 1)).bytes.length);

        // Handing the send screen's result to the group makes it reload, and the new post must
        // then be first in the feed.
        shadowOf(group).receiveResult(new Intent(group, SendActivity.class), Activity.RESULT_OK, shadowOf(send).getResultIntent());
        waitFor("the feed with the new post on top", () -> !feed(group).isEmpty() && feed(group).get(0).equals("周日一起去洗车"));

        // Deleting takes three clicks: the row's iv_delete, tv_delete in the latest popup window,
        // then btn_sure in the confirm dialog.
        row(group.findViewById(R.id.rlv_talk), "周日一起去洗车").findViewById(R.id.iv_delete).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor("the post gone from the feed", () -> !feed(group).contains("周日一起去洗车"));
        assertTrue(backend.store.circlePosts.stream().noneMatch(p -> p.id == post.id));
    }

    @Test
    public void aPhotoTakenWithTheCameraGoesWithThePost() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SendActivity send = send(group(login(), "周末自驾游"));
        type(send, R.id.et_content, "刚拍的");
        tap(send, R.id.iv_camera);
        // The capture intent must name an EXTRA_OUTPUT uri. The test writes four bytes under
        // mechanic_photo with that uri's last path segment, where the camera app would, and
        // returns RESULT_OK with an empty intent.
        Intent camera = shadowOf(send).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes the photo where it is asked to
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(new File(Environment.getExternalStorageDirectory(), "mechanic_photo"), output.getLastPathSegment());
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 9, 9});
        shadowOf(send).receiveResult(camera, Activity.RESULT_OK, new Intent());

        tap(send, R.id.btn_release);
        waitFor("the post saved", send::isFinishing);
        Store.CirclePost post = newest();
        assertEquals(1, post.pictures.size());
        assertEquals(4, backend.store.file(post.pictures.get(0).substring(post.pictures.get(0).lastIndexOf('/') + 1)).bytes.length);
    }

    @Test
    public void aPlaceRemovedBeforeSendingIsNotSent() {
        SendActivity send = send(group(login(), "周末自驾游"));
        type(send, R.id.et_content, "不带位置");
        tap(send, R.id.tv_location);
        Intent asked = shadowOf(send).peekNextStartedActivityForResult().intent;
        // The picked place comes as an address plus a two-element coordinate array. Once iv_delete
        // removes it, the stored location is the string "[]".
        Intent picked = new Intent().putExtra("address", "西湖文化广场").putExtra("location", new String[]{"120.16", "30.27"});
        shadowOf(send).receiveResult(asked, Activity.RESULT_OK, picked);
        tap(send, R.id.iv_delete);

        tap(send, R.id.btn_release);
        waitFor("the post saved", send::isFinishing);
        assertEquals("[]", newest().location);
    }

    @Test
    public void aPostOverTheDailyLimitIsRefused() {
        GroupActivity group = group(login(), "周末自驾游");
        // Fills the store with circlePostDailyLimit posts dated now, for group 2 by publisher 1,
        // so the next post is one over the limit.
        for (int i = 0; i < backend.store.circlePostDailyLimit; i++) { // the day's posts so far
            Store.CirclePost earlier = new Store.CirclePost();
            earlier.id = 900 + i;
            earlier.groupId = 2;
            earlier.publishUserId = 1;
            earlier.publishPostType = "MECHANIC";
            earlier.content = "今天第" + (i + 1) + "条";
            earlier.at = System.currentTimeMillis();
            backend.store.circlePosts.add(earlier);
        }
        SendActivity send = send(group);
        // Counted after the seeding, so a refused post must leave the count unchanged.
        int before = backend.store.circlePosts.size();
        type(send, R.id.et_content, "今天再发一条");
        tap(send, R.id.btn_release);

        waitFor("the refusal", () -> "您当日发帖次数超限，请明天再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, backend.store.circlePosts.size());
    }
}
