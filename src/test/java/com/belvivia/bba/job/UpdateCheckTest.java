/*
 * Checks when the update dialog appears. release adds an Android version row for the product to
 * the backend store. The login screen and the main screen both ask the backend for the latest
 * version when they start. A newer release shows an UpdateAppDialog whose title ends with that
 * version, and an older one shows nothing.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.belvivia.bba.AppTestCase;
import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.login.LoginContainerActivity;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.utils.VersionUtils;
import com.belvivia.bba.widget.UpdateAppDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** Job 1: the update dialog shows only when the server's latest version is newer than the app's. */
public class UpdateCheckTest extends AppTestCase {

    private void release(String version) {
        Store.AppVersion v = new Store.AppVersion();
        v.platform = "ANDROID";
        v.product = "MECHANIC";
        v.appVersion = version;
        v.downloadUrl = "http://localhost:8765/files/bba.apk";
        v.description = "[优化] 新功能";
        backend.store.appVersions.add(v);
    }

    private static boolean updateShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof UpdateAppDialog && dialog.isShowing();
    }

    @Test
    public void newerVersionIsOfferedAtStartAndOnTheMainScreen() {
        release("1.1.0");
        Robolectric.buildActivity(LoginContainerActivity.class).setup();
        waitFor("the update dialog", UpdateCheckTest::updateShown);
        TextView title = ((UpdateAppDialog) ShadowDialog.getLatestDialog()).getView(R.id.tv_title);
        assertTrue(title.getText().toString().endsWith("1.1.0"));

        // The reset means the second wait can only be satisfied by a dialog the main screen opens,
        // not the one left over from the login screen.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the update dialog", UpdateCheckTest::updateShown);
    }

    @Test
    public void sameOrOlderVersionOffersNothing() {
        release("0.9.9");
        Robolectric.buildActivity(LoginContainerActivity.class).setup();
        waitFor("the version answer", () -> backend.calls.contains("GET /api/auth/getLatestAppVersion"));
        // Waiting a little after the request gives the app time to handle the answer, so a missing
        // dialog is not merely a late one.
        settle(300);
        assertFalse(updateShown());
    }

    @Test
    public void versionsCompareNumberByNumber() {
        // Parts are compared as numbers, so 9 against 10 in the second place makes 1.10.0 newer.
        // The result is 1 when the second argument is newer and -1 when the first is. A missing
        // part counts as 0, so 1.2 equals 1.2.0.
        assertEquals(1, VersionUtils.compareVersions("1.9.0", "1.10.0"));
        assertEquals(-1, VersionUtils.compareVersions("1.10.0", "1.9.9"));
        assertEquals(0, VersionUtils.compareVersions("1.2", "1.2.0"));
    }
}
