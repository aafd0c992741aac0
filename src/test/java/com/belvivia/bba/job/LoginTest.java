/*
 * Covers the login screen. A full login with phone and password stores the session in the
 * preferences, and a wrong password is refused by the server. A badly formed phone is rejected on
 * the device, a remembered phone only needs the password, and a stored token skips the form. Each
 * test sets the preferences before building LoginContainerActivity, because the screen reads them
 * while it is being created.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvivia.bba.AppTestCase;
import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.login.LoginContainerActivity;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 2: log in with phone and password, or straight on with a stored token. */
public class LoginTest extends AppTestCase {

    private LoginContainerActivity openLogin() {
        SharedPreferencesHelper.getInstance().saveData("isFirst", true); // not the first start: login page
        // setup() creates and resumes the screen, so it has already read the flag and any stored
        // token when this returns.
        return Robolectric.buildActivity(LoginContainerActivity.class).setup().get();
    }

    @Test
    public void logsInAndStoresTheSession() {
        LoginContainerActivity activity = openLogin();
        type(activity, R.id.et_login_phone, "13800000002");
        type(activity, R.id.et_first_login_password, "123456");
        tap(activity, R.id.btn_login);

        Intent next = started(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The token and signature values come from the fake backend, so only their presence is
        // checked.
        assertFalse(pref("token").isEmpty());
        assertEquals("13800000002", pref("mobile"));
        assertEquals("李娜", pref("name"));
        assertEquals("mechanic_1", pref("timIdentifier"));
        assertFalse(pref("userSig").isEmpty());
        // carOwnId is saved as an int and read back here with 0 as the default.
        assertEquals(1, SharedPreferencesHelper.getInstance().getData("carOwnId", 0));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginContainerActivity activity = openLogin();
        type(activity, R.id.et_login_phone, "13800000002");
        type(activity, R.id.et_first_login_password, "654321");
        tap(activity, R.id.btn_login);

        // The toast carries the backend's refusal. The extra settle gives any late navigation a
        // chance to happen before the test checks that none did.
        waitFor("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        settle(200);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", pref("token"));
    }

    @Test
    public void badlyFormedPhoneIsRefusedWithoutARequest() {
        LoginContainerActivity activity = openLogin();
        // The number starts with 2, which the app's format check rejects before any request is
        // sent.
        type(activity, R.id.et_login_phone, "23800000002");
        type(activity, R.id.et_first_login_password, "123456");
        tap(activity, R.id.btn_login);
        settle(300);

        assertEquals("手机号码格式不正确!", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.calls.contains("POST /api/auth/login"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savedAccountNeedsOnlyThePassword() {
        SharedPreferencesHelper.getInstance().saveData("mobile", "13800000002");
        LoginContainerActivity activity = openLogin();
        // With a mobile already stored, the first-login stub stays hidden and the password goes
        // into the other field.
        assertFalse(activity.findViewById(R.id.vs_first_login).isShown());
        type(activity, R.id.et_login_password, "123456");
        tap(activity, R.id.btn_login);

        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void storedTokenGoesStraightToTheMainScreen() {
        // Any non-empty stored token is enough: the screen starts the main screen and finishes
        // itself.
        SharedPreferencesHelper.getInstance().saveData("token", "t");
        LoginContainerActivity activity = openLogin();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
