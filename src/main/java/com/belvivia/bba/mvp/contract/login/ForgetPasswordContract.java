/*
 * The parameterless presenter actions must read the phone and captcha through the View getters,
 * and they answer only through the View's void timer, message-id and navigation callbacks.
 */
package com.belvivia.bba.mvp.contract.login;

import com.belvivia.bba.base.IBaseView;

public interface ForgetPasswordContract {

	interface Presenter {
		void requestPhoneCaptcha();

		void verifyMsgCode();

		void next();
	}

	interface View extends IBaseView {

		String getPhone();

		String getPhoneCaptcha();

		void startPhoneCaptchaTimer();

		void navigateSetPassword(String phone, String msgSid, String msgCode);

		//从validation接受msgId
		void setMsgID(String msgSid);
	}
}
