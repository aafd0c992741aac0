/*
 * Walks the change-phone flow from Settings. submit types the new number, requests an SMS code,
 * reads the code the backend sent, and submits either that code or a different one. The tests then
 * check the toast or error text, the saved mobile preference and the backend's user records. After
 * a successful change, they also check which number the login page accepts.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.alterphone.AlterPhoneActivity;
import com.belvivia.bba.mvp.view.login.LoginContainerActivity;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.mvp.view.set.SetContainerActivity;
import com.belvivia.bba.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 6: settings → change phone with an SMS code to the new number. */
public class ChangePhoneTest extends MineTestCase {

    /**
     * The new number starts unregistered, except where a test first seeds another account with it.
     */
    private static final String NEW_PHONE = "13900000009";

    /** Settings → change phone, the code asked for the number; a wrong code when right is false. */
    private AlterPhoneActivity submit(String phone, boolean right) {
        openMine();
        SetContainerActivity settings = openFromMine(R.id.ll_six, SetContainerActivity.class);
        tap(settings, R.id.rl_alter_phone);
        AlterPhoneActivity activity = Robolectric.buildActivity(AlterPhoneActivity.class, started(settings)).setup().get();
        type(activity, R.id.et_alter_phone, phone);
        tap(activity, R.id.btn_get_code);
        String code = smsCode(activity, phone);
        // A wrong code is chosen so it always differs from the real one: "000000", or "111111"
        // when the real code is itself "000000".
        type(activity, R.id.et_alter_code, right ? code : code.equals("000000") ? "111111" : "000000");
        tap(activity, R.id.btn_submit);
        return activity;
    }

    private LoginContainerActivity logIn(String phone) {
        // The saved token and mobile are blanked before the login screen is built, so the typed
        // login below is what decides the outcome.
        SharedPreferencesHelper.getInstance().saveData("token", "");
        SharedPreferencesHelper.getInstance().saveData("mobile", "");
        LoginContainerActivity login = Robolectric.buildActivity(LoginContainerActivity.class).setup().get();
        type(login, R.id.et_login_phone, phone);
        // Both logins use the password of the seed account, so only the number differs between
        // them.
        type(login, R.id.et_first_login_password, "123456");
        tap(login, R.id.btn_login);
        return login;
    }

    @Test
    public void theNextLoginTakesTheNewNumberAndNotTheOld() {
        AlterPhoneActivity activity = submit(NEW_PHONE, true);
        waitFor("the change", activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NEW_PHONE, pref("mobile"));

        // The old number gets the server's 手机号或密码错误 toast and starts nothing. The new number with
        // the same password reaches MainActivity.
        LoginContainerActivity old = logIn(PHONE);
        waitFor("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(old).getNextStartedActivity());
        LoginContainerActivity login = logIn(NEW_PHONE);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndChangesNothing() {
        AlterPhoneActivity activity = submit(NEW_PHONE, false);
        // A wrong code keeps the page open and shows the server's message in tv_error_tip instead
        // of a toast. Neither the backend record nor the saved mobile changes.
        waitFor("the refusal", () -> activity.findViewById(R.id.tv_error_tip).isShown());
        assertEquals("验证码错误", text(activity.getWindow().getDecorView(), R.id.tv_error_tip));
        assertFalse(activity.isFinishing());
        assertEquals(PHONE, backend.store.userByMobile(PHONE).mobile);
        assertEquals(PHONE, pref("mobile"));
    }

    @Test
    public void aNumberAnotherAccountHasIsRefused() {
        // Another account holds the new number before the change, so the server must refuse it.
        // Afterwards each staff id still maps to its own number.
        backend.store.addUser(1001, "张伟", NEW_PHONE, "abc123");
        AlterPhoneActivity activity = submit(NEW_PHONE, true);
        waitFor("the refusal", () -> activity.findViewById(R.id.tv_error_tip).isShown());
        assertEquals("该手机号已注册", text(activity.getWindow().getDecorView(), R.id.tv_error_tip));
        assertEquals(1002, backend.store.userByMobile(PHONE).staffId);
        assertEquals(1001, backend.store.userByMobile(NEW_PHONE).staffId);
    }
}
