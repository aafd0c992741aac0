/*
 * Walks the avatar change from the Mine tab through the photo preview screen. Storage permissions
 * are granted and the album entry of the update popup is chosen. The test then answers the gallery
 * request itself: it inserts a media row, writes its bytes to the path that row reports, and
 * returns the row's uri as the activity result. One test confirms and checks the uploaded bytes,
 * the saved preference and the profile name. The other picks a video and checks it is refused with
 * no upload.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.login.LoginContainerActivity;
import com.belvivia.bba.mvp.view.preview.PreviewPhotoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.Store;

/** Job 6: Mine → avatar → change → from the gallery → confirm: the new avatar is stored and shown. */
public class AvatarTest extends MineTestCase {

    /** Mine → avatar → 更换 → 从相册选择, and the gallery answers with a file this test made. */
    private PreviewPhotoActivity pickFromGallery(String name, byte[] bytes) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so any permission check on the pick path passes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        openMine();
        PreviewPhotoActivity preview = openFromMine(R.id.sdv_menu_header, PreviewPhotoActivity.class);
        tap(preview, R.id.tv_update);
        PopupWindow dialog = shadowOf(app).getLatestPopupWindow();
        assertTrue(dialog.isShowing());
        dialog.getContentView().findViewById(R.id.tv_album).performClick();

        // The result must be sent back against this same intent so the preview's onActivityResult
        // matches it to its request.
        ShadowActivity.IntentForResult picker = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // the gallery's row of a file the camera made
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
        // The new row's DATA column gives a file path; writing the bytes there gives the uri real
        // content to read.
        Uri uri = preview.getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
        try (Cursor cursor = preview.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            // The parent folder may not exist yet in the test file system.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
        }
        shadowOf(preview).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        settle(100);
        return preview;
    }

    @Test
    public void newAvatarIsStoredAndShown() throws Exception {
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, 4};
        PreviewPhotoActivity preview = pickFromGallery("me.jpg", picture);
        tap(preview, R.id.tv_sure);
        // The preview finishing is taken as the sign that the change went through.
        waitFor("the avatar changed", preview::isFinishing);

        Store.User user = backend.store.userByMobile(PHONE);
        // The file key is the last path segment of the portrait, e.g. x/files/abc.jpg gives
        // abc.jpg.
        String key = user.portrait.substring(user.portrait.lastIndexOf('/') + 1);
        assertTrue(key.endsWith(".jpg"));
        assertArrayEquals(picture, backend.store.file(key).bytes);
        // the Mine tab heard of it and reloaded the profile
        waitFor("the new avatar kept", () -> ("http://" + user.portrait).equals(pref("header")));
        // A fresh login screen is built to check that the saved profile name is shown there.
        LoginContainerActivity login = Robolectric.buildActivity(LoginContainerActivity.class).setup().get();
        assertEquals("李娜", text(login.getWindow().getDecorView(), R.id.tv_name));
    }

    @Test
    public void aVideoIsNotTakenForTheAvatar() throws Exception {
        PreviewPhotoActivity preview = pickFromGallery("clip.mp4", new byte[]{0, 0, 0, 24});
        assertEquals("不可选择视频！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, preview.findViewById(R.id.tv_sure).getVisibility());
        // No upload token was requested, so the video was stopped before any upload began.
        assertFalse(backend.calls.contains("GET /api/file/getQiniuCallbackUpToken"));
        assertEquals(null, backend.store.userByMobile(PHONE).portrait);
    }
}
