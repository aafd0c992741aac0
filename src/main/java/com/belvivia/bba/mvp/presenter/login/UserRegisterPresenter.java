/*
 * Drives a staff registration screen by reading form values from the view, validating them, and
 * sending them to the server through NetWorkHttp. Each request passes through
 * RxSchedulersHelper.defaultComposeRequest and the view's bindToLife before a HttpCallBack reports
 * back to the view. requestPhoneCaptcha stores the server's message id in msgId, and register
 * later sends that id with the typed SMS code, so the SMS request has to succeed first.
 * preRegister picks a step from the pressed button's label: a staff check, the final register
 * call, or a photo upload that starts with requestQiNiuToken. A successful registration saves the
 * login data in shared preferences, then getUserSig fetches and saves a signature before the view
 * navigates on.
 */
package com.belvivia.bba.mvp.presenter.login;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.register.MsgBean;
import com.belvivia.bba.bean.register.RegisterAndLoginBean;
import com.belvivia.bba.bean.register.RegisterBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.login.UserRegisterContract;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.LogUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;

public class UserRegisterPresenter extends BasePresenter<UserRegisterContract.View> implements UserRegisterContract.Presenter {

    /**
     * Id returned with the last SMS code request, used by register to pair the typed code with
     * that request. It stays null until requestPhoneCaptcha succeeds and is overwritten by every
     * later request, so register always sends the newest id.
     */
    private String msgId;

    @Override
    public void requestPhoneCaptcha() {
        mView.getImgId();
        mView.getImgCode();
        String phone = mView.getPhone();
        // Only emptiness is checked here; the phone number's format is checked later, in register.
        if (StringUtils.isNullOrEmpty(phone)) {
            mView.showFaild("手机号码不能为空!");
            return;
        }

        RegisterBean registerBean = new RegisterBean();
        registerBean.setMobile(phone);
        NetWorkHttp.getApi().obtainSmsCode(registerBean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<MsgBean>() {
                    @Override
                    protected void onDone(MsgBean response) {
                        // A null response leaves msgId unchanged and does not start the countdown.
                        if (response != null) {
                            msgId = response.getMsg_id();
                            // The countdown starts only after the server has returned an id, not
                            // when the button is pressed.
                            mView.startPhoneCaptchaTimer();
                        }
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    @Override
    public void register() {
        // phone and userName are final because the anonymous callback below reads them in onDone
        // to save them.
        final String password = mView.getPassword();
        final String phone = mView.getPhone();
        String phoneCaptcha = mView.getPhoneCaptcha();
        String userId = mView.getUserId();
        final String userName = mView.getUserName();
        // The checks run in a fixed order: staff ID, name, phone format, SMS code, password. The
        // first one that fails shows its message and returns, so nothing is sent to the server.
        if (StringUtils.isNullOrEmpty(userId)) {
            mView.showFaild("员工ID不能为空!");
            return;
        }
        if (StringUtils.isNullOrEmpty(userName)) {
            mView.showFaild("员工姓名不能为空!");
            return;
        }
        if (!StringUtils.isPhone(phone)) {
            mView.showFaild("手机号码格式不正确!");
            return;
        }
        if (StringUtils.isNullOrEmpty(phoneCaptcha)) {
            mView.showFaild("短信验证码不能为空!");
            return;
        }
        if (StringUtils.isNullOrEmpty(password)) {
            mView.showFaild("密码格式不能为空!");
            return;
        }

        RegisterBean registerBean = new RegisterBean();
        registerBean.setMobile(phone);
        registerBean.setStaffId(Integer.parseInt(userId));
        registerBean.setStaffName(userName);
        // Carries the id saved by requestPhoneCaptcha; if no code was requested through this
        // presenter, the value is null.
        registerBean.setMsgId(msgId);
        registerBean.setSmsCode(phoneCaptcha);
        registerBean.setPassword(password);
        NetWorkHttp.getApi().obtainRegister(registerBean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<RegisterAndLoginBean>() {
                    @Override
                    protected void onDone(RegisterAndLoginBean response) {
                        // mobile, token, name and timIdentifier are saved before getUserSig
                        // starts, so they stay stored even if the signature request then fails.
                        if (response != null) {
                            String token = response.getToken();
                            SharedPreferencesHelper.getInstance().saveData("mobile", phone);
                            SharedPreferencesHelper.getInstance().saveData("token", token);
                            SharedPreferencesHelper.getInstance().saveData("name", userName);
                            SharedPreferencesHelper.getInstance().saveData("timIdentifier", response.getTimIdentifier());
                            // Navigation to the index happens only in getUserSig's success
                            // callback, so registering alone does not leave this screen.
                            getUserSig(response.getTimIdentifier());
                        }
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String msg) {
                        // The server's error text reaches the user through the view's failure
                        // message.
                        mView.showFaild(msg);
                    }
                });
    }

    @Override
    public void preRegister(String option) {
        // option is compared with the exact button labels: the first case checks the staff entry,
        // the second registers, the third uploads the photo. Any other label matches no case and
        // does nothing.
        switch (option) {
            case "下一步":

                String userId = mView.getUserId();
                String userName = mView.getUserName();
                if (StringUtils.isNullOrEmpty(userId)) {
                    mView.showFaild("员工ID不能为空!");
                    return;
                }
                if (StringUtils.isNullOrEmpty(userName)) {
                    mView.showFaild("员工姓名不能为空!");
                    return;
                }
                // Ten digits are allowed because any longer value cannot fit an int in parseInt
                // below; ten-digit values above Integer.MAX_VALUE are rejected there.
                if (userId.length() > 10) {
                    mView.showFaild("员工ID不规范!");
                    return;
                }
                // Reached only with IDs of at most ten characters; an ID that holds any non-digit,
                // such as "12ab", ends the step here.
                if (!StringUtils.isNum(userId)) {

                    return;
                }

                int staffId;
                try {
                    staffId = Integer.parseInt(userId);
                } catch (NumberFormatException e) {
                    mView.showFaild("员工ID不规范!");
                    return;
                }
                RegisterBean registerBean = new RegisterBean();
                registerBean.setStaffId(staffId);
                registerBean.setStaffName(userName);
                NetWorkHttp.getApi().obtainPreRegister(registerBean)
                        .compose(RxSchedulersHelper.defaultComposeRequest())
                        .compose(mView.bindToLife())
                        .subscribe(new HttpCallBack<Object>() {
                            @Override
                            protected void onDone(Object response) {
                                // The response body is ignored; success only tells the view to
                                // show the registration step.
                                mView.showRegister();
                            }

                            @Override
                            protected String LoadingMessage() {
                                return null;
                            }

                            @Override
                            protected void showError(String msg) {

                            }
                        });
                break;
            case "确认并登录":
                // register reads and validates every field again, including the staff ID and name
                // checked in the first case.
                register();

                break;

            case "确认":
                String sex = mView.getSexType();
                Log.e("sure", sex + "   " + mView.getImgQiNiuId());
                // A sex choice is required first; after that, the cropped photo must exist under
                // the external storage directory at member/crop.jpg.
                if (TextUtils.isEmpty(sex)) {
                    ToastUtils.showMessage("请先选择性别");
                    return;
                }
                if (FileUtils.fileExist(Environment.getExternalStorageDirectory().getPath() + "/member/crop.jpg")) {
                    // The upload path comes from FileUtils.getImagePath("crop"), and position 0
                    // goes to the view with the token.
                    requestQiNiuToken(FileUtils.getImagePath("crop"), 0);
                } else {
                    ToastUtils.showMessage("请先拍照");
                }
                break;
        }
    }

    /**
     * Sends an already-uploaded image id and a type, then tells the view on success; the response
     * body is not read.
     */
    @Override
    public void requestUserHead(String imgQiNiuId, int type) {
        NetWorkHttp.getApi().obtainAlterHeader(imgQiNiuId, type)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object response) {
                        mView.alterUserHeadSuccess();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    @Override
    public void requestQiNiuToken(final String imagePath, final int position) {
        // The file name is the last segment after '/', e.g. "a/b/crop.jpg" gives "crop.jpg"; a
        // path with no '/' is used whole.
        String[] path = imagePath.split("/");
        final String fileName = path[path.length - 1];
        Log.e("SSSS", imagePath + "--" + fileName);
        // The token is requested for the fixed first argument "service-pic" together with the file
        // name.
        NetWorkHttp.getApi().obtainQiNiuToken("service-pic", fileName)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ImageToken>() {
                    @Override
                    protected void onDone(ImageToken response) {
                        // The view does the upload with the token; imagePath, fileName and
                        // position are passed back so it can match the result to the right image.
                        mView.upImageQiNiu(imagePath, response, fileName, position);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    /**
     * Fetches a signature for the given identifier, saves it, and only then lets the view leave
     * the registration screen.
     */
    private void getUserSig(String timIdentifier) {
        NetWorkHttp.getApi().generateUserSig(timIdentifier)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object response) {
                        // String.valueOf turns a null response into the text "null" rather than
                        // throwing. The signature is saved before navigation so the next screen
                        // can read it.
                        SharedPreferencesHelper.getInstance().saveData("userSig", String.valueOf(response));
                        mView.navigateToIndex();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String msg) {
                        // On failure the error is only logged, so the user stays on this screen.
                        LogUtils.e(msg + "error");
                    }
                });

    }
}
