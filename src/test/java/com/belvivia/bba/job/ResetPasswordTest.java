/*
 * Exercises the forgotten-password flow that starts on the login screen. openFromLogin reaches the
 * reset screen through the login screen's link. verifyCode requests an SMS code for a phone number
 * and submits it, either the right code or a deliberately wrong one. A right code moves the pager
 * to its second page, where a matching new password is sent and then used by a fresh login. A
 * wrong code leaves the first page showing and the stored password unchanged, and mismatched
 * passwords are refused before any reset request is made.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.belvivia.bba.AppTestCase;
import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.login.ForgetPasswordActivity;
import com.belvivia.bba.mvp.view.login.LoginContainerActivity;
import com.belvivia.bba.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 4: reset the password with an SMS code; the next login checks the new one. */
public class ResetPasswordTest extends AppTestCase {

    private ForgetPasswordActivity openFromLogin() {
        SharedPreferencesHelper.getInstance().saveData("isFirst", true);
        LoginContainerActivity login = Robolectric.buildActivity(LoginContainerActivity.class).setup().get();
        tap(login, R.id.tv_forget_password);
        Intent next = started(login);
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
    }

    private void verifyCode(ForgetPasswordActivity activity, String phone, boolean right) {
        type(activity, R.id.et_register_phone, phone);
        tap(activity, R.id.btn_get_code);
        String code = smsCode(activity, phone);
        // The wrong code must differ from the real one. It is 000000, unless the real code is
        // itself 000000, in which case 111111 is sent.
        type(activity, R.id.et_login_code, right ? code : code.equals("000000") ? "111111" : "000000");
        tap(activity, R.id.btn_submit);
    }

    @Test
    public void newPasswordIsTheOneTheNextLoginChecks() {
        ForgetPasswordActivity activity = openFromLogin();
        verifyCode(activity, "13800000002", true);
        ViewPager pager = activity.findViewById(R.id.vp_pass);
        // Pager item 1 is the new-password page, and it is reached only after the backend accepts
        // the code.
        waitFor("the new password page", () -> pager.getCurrentItem() == 1);

        // The fields are filled directly on the second page's view, taken as child 1 of the pager.
        android.view.View page = pager.getChildAt(1);
        ((android.widget.TextView) page.findViewById(R.id.et_set_password)).setText("newpass1");
        ((android.widget.TextView) page.findViewById(R.id.et_set_again_password)).setText("newpass1");
        page.findViewById(R.id.btn_submit).performClick();
        waitFor("the reset", activity::isFinishing);
        assertEquals("重置密码成功!", ShadowToast.getTextOfLatestToast());

        assertEquals("newpass1", backend.store.userByMobile("13800000002").password);
        LoginContainerActivity login = Robolectric.buildActivity(LoginContainerActivity.class).setup().get();
        type(login, R.id.et_login_phone, "13800000002");
        type(login, R.id.et_first_login_password, "newpass1");
        tap(login, R.id.btn_login);
        // The new login is followed only as far as the next started activity; nothing else about
        // it is checked here.
        started(login);
    }

    @Test
    public void wrongCodeStaysOnTheFirstPage() {
        ForgetPasswordActivity activity = openFromLogin();
        verifyCode(activity, "13800000002", false);
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vp_pass)).getCurrentItem());
        // 123456 is this user's password before the test, so the failed attempt changed nothing.
        assertEquals("123456", backend.store.userByMobile("13800000002").password);
    }

    @Test
    public void differentPasswordsAreRefusedBeforeAnyRequest() {
        ForgetPasswordActivity activity = openFromLogin();
        verifyCode(activity, "13800000002", true);
        ViewPager pager = activity.findViewById(R.id.vp_pass);
        waitFor("the new password page", () -> pager.getCurrentItem() == 1);
        // The two different passwords are passed straight to the activity method rather than typed
        // into the page's fields.
        activity.submitNewPassword("newpass1", "newpass2");
        settle(200);

        assertEquals("密码与确认密码不一致!", ShadowToast.getTextOfLatestToast());
        // The backend's call log must not contain the reset endpoint, which shows the refusal
        // happened on the phone.
        assertFalse(backend.calls.contains("POST /api/auth/resetPassword"));
        assertTrue(!activity.isFinishing());
    }
}
