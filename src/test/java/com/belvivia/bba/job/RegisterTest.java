/*
 * Covers the two-step registration in the login container. The first step sends staff id and name
 * for pre-registration, and only an accepted pair shows the second step. There, phone, SMS code
 * and password finish registration and start the main screen. Registration saves mobile, name and
 * token in shared preferences. Clearing the token makes a later start show the login, where the
 * saved account logs in. Other tests show a staff id beyond the int range refused with no request,
 * a name not on the roster stopped at step one, and a wrong code that creates no user.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.belvivia.bba.AppTestCase;
import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.login.LoginContainerActivity;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 3: register with staff id and name, phone, SMS code and password; then log in with them. */
public class RegisterTest extends AppTestCase {

    @Test
    public void registersThenLogsInWithTheNewAccount() {
        // the first start opens the register page
        LoginContainerActivity activity = Robolectric.buildActivity(LoginContainerActivity.class).setup().get();
        // Id 1001 with this name passes pre-registration, while the same id with another name does
        // not.
        type(activity, R.id.et_register_id, "1001");
        type(activity, R.id.et_register_name, "张伟");
        tap(activity, R.id.btn_submit);
        waitFor("the second step", () -> activity.findViewById(R.id.ll_next_register).isShown());
        // The same submit button is relabelled for the second step, so tapping it again finishes
        // registration.
        assertEquals("确认并登录", ((Button) activity.findViewById(R.id.btn_submit)).getText().toString());

        type(activity, R.id.et_register_phone, "13900000001");
        tap(activity, R.id.btn_get_code);
        // smsCode gives the code issued for this phone, which is typed back as a user would.
        type(activity, R.id.et_register_code, smsCode(activity, "13900000001"));
        type(activity, R.id.et_register_password, "abc123");
        tap(activity, R.id.btn_submit);

        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("13900000001", pref("mobile"));
        assertEquals("张伟", pref("name"));
        // A non-empty token is what marks the account as logged in.
        assertFalse(pref("token").isEmpty());

        // later, logged out: the saved account logs in with the new password
        SharedPreferencesHelper.getInstance().saveData("token", "");
        // Only the password is typed, so login must take the mobile saved at registration.
        LoginContainerActivity again = Robolectric.buildActivity(LoginContainerActivity.class).setup().get();
        type(again, R.id.et_login_password, "abc123");
        tap(again, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void staffNotOnTheRosterCannotGoOn() {
        LoginContainerActivity activity = Robolectric.buildActivity(LoginContainerActivity.class).setup().get();
        type(activity, R.id.et_register_id, "1001");
        type(activity, R.id.et_register_name, "王强");
        tap(activity, R.id.btn_submit);
        waitFor("the pre-registration answer", () -> backend.calls.contains("POST /api/auth/preRegister"));
        settle(300);
        // A refused pre-registration leaves the second step hidden.
        assertFalse(activity.findViewById(R.id.ll_next_register).isShown());
    }

    @Test
    public void aStaffIdBeyondTheIntegerRangeIsRefusedWithoutARequest() {
        LoginContainerActivity activity = Robolectric.buildActivity(LoginContainerActivity.class).setup().get();
        // Ten nines exceed the int maximum of 2147483647, so the id is refused before any request.
        type(activity, R.id.et_register_id, "9999999999");
        type(activity, R.id.et_register_name, "张伟");
        tap(activity, R.id.btn_submit);
        settle(300);

        assertEquals("员工ID不规范!", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.calls.contains("POST /api/auth/preRegister"));
        assertFalse(activity.findViewById(R.id.ll_next_register).isShown());
    }

    @Test
    public void wrongSmsCodeRegistersNobody() {
        LoginContainerActivity activity = Robolectric.buildActivity(LoginContainerActivity.class).setup().get();
        type(activity, R.id.et_register_id, "1003");
        type(activity, R.id.et_register_name, "王强");
        tap(activity, R.id.btn_submit);
        waitFor("the second step", () -> activity.findViewById(R.id.ll_next_register).isShown());
        type(activity, R.id.et_register_phone, "13900000003");
        tap(activity, R.id.btn_get_code);
        // The wrong code always differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        String wrong = smsCode(activity, "13900000003").equals("000000") ? "111111" : "000000";
        type(activity, R.id.et_register_code, wrong);
        type(activity, R.id.et_register_password, "abc123");
        tap(activity, R.id.btn_submit);
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // No screen is started and the store holds no user for the phone.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(backend.store.userByMobile("13900000003"));
    }
}
