/*
 * Checks the settings screen opened from the Mine tab: clearing the cache, and logging out. answer
 * taps a button of the latest AlertDialog, so each tap on a settings row has to come just before
 * it. Logout is tried twice in one test. A negative answer keeps the token and starts nothing. A
 * positive answer opens the login screen, empties the saved token and ends the session on the
 * backend.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.login.LoginContainerActivity;
import com.belvivia.bba.mvp.view.set.SetContainerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Job 5: settings — clear the cached data, log out (confirmed or not). */
public class SettingsTest extends MineTestCase {

    private SetContainerActivity openSettings() {
        openMine();
        return openFromMine(R.id.ll_six, SetContainerActivity.class);
    }

    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
    }

    @Test
    public void clearsTheCache() throws Exception {
        SetContainerActivity settings = openSettings();
        File cached = new File(settings.getCacheDir(), "img/cached.jpg");
        cached.getParentFile().mkdirs();
        // A 4096-byte file under the cache folder gives the clear step something to delete.
        Files.write(cached.toPath(), new byte[4096]);
        tap(settings, R.id.rl_clear);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the cache cleared", () -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        // After clearing, the screen must measure the cache again, and the label must read 0.00KB.
        waitFor("the size measured again", () -> "0.00KB".equals(text(settings.getWindow().getDecorView(), R.id.tv_cache)));
    }

    @Test
    public void logOutEndsTheSessionOnTheServer() {
        SetContainerActivity settings = openSettings();
        String token = pref("token");
        Application app = RuntimeEnvironment.getApplication();
        tap(settings, R.id.btn_exit);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // A short wait, so that a late logout would show up before the token is compared.
        settle(200);
        assertEquals(token, pref("token"));
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(settings, R.id.btn_exit);
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found, because a lambda can
        // capture only effectively final locals.
        waitFor("the login screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(LoginContainerActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("", pref("token"));
        assertTrue(backend.calls.contains("POST /api/auth/logout"));
        // The old token must be gone from the backend's token table, not just from the phone.
        assertFalse(backend.store.tokens.containsKey(token));
    }
}
