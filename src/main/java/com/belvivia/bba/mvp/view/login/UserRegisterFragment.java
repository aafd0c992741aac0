/*
 * Drives a two-step registration screen: a first panel takes an ID and a name, then showRegister
 * swaps in a second panel for phone, SMS code, image code, password and sex. TextWatchers on the
 * inputs enable or grey out the submit button as field lengths reach their minimums, and a
 * CountDownTimer locks the code button for a minute after startPhoneCaptchaTimer. Code and submit
 * clicks go to UserRegisterPresenter, which reads the inputs back through the getters and calls
 * the View methods here. upImageQiNiu posts a file to the upload URL with OkHttp and, back on the
 * UI thread, hands the returned id and the chosen sex to the presenter.
 */
package com.belvivia.bba.mvp.view.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.belvivia.bba.BuildConfig;
import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseFragment;
import com.belvivia.bba.bean.alone.ImageToken;
import com.belvivia.bba.bean.carfriend.QiniuBean;
import com.belvivia.bba.mvp.contract.login.UserRegisterContract;
import com.belvivia.bba.mvp.presenter.login.UserRegisterPresenter;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.utils.LogUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册界面
 */
public class UserRegisterFragment extends BaseFragment<UserRegisterPresenter>
        implements UserRegisterContract.View {

    @BindView(R.id.et_register_id)
    EditText et_register_id;
    @BindView(R.id.et_register_name)
    EditText et_register_name;
    @BindView(R.id.et_register_phone)
    EditText et_register_phone;
    @BindView(R.id.et_register_code)
    EditText et_register_code;
    @BindView(R.id.et_img_code)
    EditText et_img_code;
    @BindView(R.id.et_register_password)
    EditText et_register_password;
    @BindView(R.id.btn_get_code)
    TextView btn_get_code;
    @BindView(R.id.iv_img_code)
    ImageView iv_img_code;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ll_next_id)
    LinearLayout ll_next_id;
    @BindView(R.id.ll_next_register)
    LinearLayout ll_next_register;

    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.rl_man)
    RelativeLayout rl_man;
    @BindView(R.id.rl_woman)
    RelativeLayout rl_woman;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_woman)
    TextView tv_woman;

    /**
     * Sex chosen on the second panel, "MALE" or "FEMALE"; it stays null until tv_man or tv_woman
     * is tapped, and it is sent with the uploaded image id.
     */
    private String type;
    /**
     * Compared with zero when a sex is tapped; only a non-zero value lets that tap restyle the
     * submit button.
     */
    private int picId;
    private String imgId;

    @Override
    public void navigateToIndex() {
        // Sets the push alias to a fixed prefix plus the typed phone number, with sequence 0, so
        // the phone field must still hold the registered number when this runs.
        JPushInterface.setAlias(getActivity(), 0, "alias_mechanic_ " + et_register_phone.getText().toString());
        btn_submit.setText("" + getString(R.string.affirm_info));
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // Opens the main screen and finishes the host activity, so Back does not return to
        // registration.
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void showRegister() {
        // Hides the ID/name panel, shows the phone panel and disables submit; the phone, code and
        // password watchers enable it again once their length rules pass.
        ll_next_id.setVisibility(View.GONE);
        ll_next_register.setVisibility(View.VISIBLE);
        btn_submit.setBackgroundResource(R.drawable.shape_visit_bottom_bg);
        btn_submit.setEnabled(false);
        btn_submit.setText("" + getString(R.string.btn_register));
    }

    @Override
    public String getUserId() {
        return et_register_id.getText().toString();
    }

    @Override
    public String getUserName() {
        return et_register_name.getText().toString();
    }

    @Override
    public String getPhone() {
        return et_register_phone.getText().toString();
    }

    @Override
    public String getPhoneCaptcha() {
        return et_register_code.getText().toString();
    }

    @Override
    public String getPassword() {
        return et_register_password.getText().toString();
    }

    @Override
    public String getImgId() {
        return imgId;
    }

    @Override
    public int getImgQiNiuId() {
        return picId;
    }

    @Override
    public String getSexType() {
        // Null until a sex row has been tapped.
        return type;
    }

    @Override
    public String getImgCode() {
        return et_img_code.getText().toString();
    }

    /**
     * EventBus registration is done here because this is the first lifecycle hook that runs. The
     * check asks about the activity, which LoginContainerActivity has already registered, so the
     * fragment, which has no @Subscribe method, is not registered. onDestroy checks the fragment
     * itself before unregistering.
     */
    @Override
    protected int getLayoutId() {
        if (!EventBus.getDefault().isRegistered(getActivity())) {
            EventBus.getDefault().register(this);
        }
        return R.layout.user_register_fragment;
    }

    @Override
    protected void initView(View view) {
        // Each watcher sets the submit button's state from its own text and the other fields it
        // depends on; the ID and name pair serve the first panel, and the other three serve the
        // second.
        et_register_id.addTextChangedListener(registIdWatcher);
        et_register_name.addTextChangedListener(registNameWatcher);
        et_register_phone.addTextChangedListener(registPhoneWatcher);
        et_register_code.addTextChangedListener(registCodeWatcher);
        et_register_password.addTextChangedListener(registPassWatcher);
    }

    @Override
    protected UserRegisterPresenter createPresenter() {
        return new UserRegisterPresenter();
    }

    @OnClick({R.id.btn_submit, R.id.iv_img_code, R.id.btn_get_code, R.id.tv_man, R.id.tv_woman})
    protected void onViewCllick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                mPresenter.requestPhoneCaptcha();
                break;
            case R.id.btn_submit:
                // Passes the button's trimmed label, which showRegister and navigateToIndex
                // rewrite, so the presenter gets the text of the step the button currently shows.
                mPresenter.preRegister(btn_submit.getText().toString().trim());
                break;
            case R.id.tv_man:
                type = "MALE";
                // The chosen sex string is also stored in preferences under the "picId" key.
                SharedPreferencesHelper.getInstance().saveData("picId", type);
                Log.e("picid", picId + "  ---");
                // Only changes the submit background, without enabling it, and only when picId is
                // non-zero.
                if (picId != 0) {
                    btn_submit.setBackgroundResource(R.drawable.shape_login_enable);
                }
                // Highlights the tapped row and clears the other, so at most one sex shows as
                // selected.
                rl_man.setBackgroundResource(R.drawable.shape_sex_bg);
                rl_woman.setBackground(null);
                break;
            case R.id.tv_woman:
                type = "FEMALE";
                SharedPreferencesHelper.getInstance().saveData("picId", type);
                Log.e("picid", picId + "  ---");
                if (picId != 0) {
                    btn_submit.setBackgroundResource(R.drawable.shape_login_enable);
                }
                rl_woman.setBackgroundResource(R.drawable.shape_sex_bg);
                rl_man.setBackground(null);
                break;
        }
    }

    @Override
    public void startPhoneCaptchaTimer() {
        // Starts the 60-second countdown that keeps the code button disabled and shows the seconds
        // left.
        timer.start();
    }

    @Override
    public void alterUserHeadSuccess() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * token supplies the upload token and storage key, and flag_name is the file name sent and
     * also picks the media type.
     */
    @Override
    public void upImageQiNiu(String filePath, ImageToken token, String flag_name, final int po) {
        //捕捉网络请求日志
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.i(message);
            }
        });
        //http请求日志拦截级别：body会返回请求参数和返回参数
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //声明http客户端
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .build();
        RequestBody body;
        //七牛sdk token
        String token1 = token.getToken();
        //七牛云仓库路径对应的key
        String key = token.getKey();
        RequestBody requestBody;
        // A name containing "mp3" sends the file at filePath as given; any other name is sent as a
        // JPEG.
        if (flag_name.contains("mp3")) {
            requestBody = RequestBody.create(MediaType.parse("mp3"),
                    new File(filePath));
        } else {
            // Keeps only the text after the last colon, so "file:/sdcard/a.jpg" gives
            // "/sdcard/a.jpg", and a path with no colon is used whole.
            String[] s = filePath.split(":");
            if (s.length > 0 && s != null) {
                body = RequestBody.create(MediaType.parse("image/jpeg"),
                        new File(s[s.length - 1]));
            } else {
                // Reached only when split returns no pieces, as for a path made up only of colons.
                body = RequestBody.create(MediaType.parse("image/jpeg"),
                        new File(filePath));
            }
            requestBody = body;
        }
        // Appending "" turns a null token or key into the text "null" rather than failing here;
        // the x: fields carry fixed values apart from the file name.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", flag_name, requestBody)
                .addFormDataPart("token", token1 + "")
                .addFormDataPart("key", key + "")
                .addFormDataPart("x:boolPublic", "true")
                .addFormDataPart("x:description", "修改头像")
                .addFormDataPart("x:originName", flag_name + "")
                .addFormDataPart("x:action", "CAR_INFO")
                .build();
        // enqueue returns at once, and the callbacks below run on an OkHttp worker thread, not the
        // UI thread.
        Request build = new Request.Builder().post(multipartBody).url(BuildConfig.UPLOAD_URL).build();
        client.newCall(build).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; the presenter is not told and no view changes.
                Log.e("SSSS", "错误信息:" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the worker thread, before any UI work is posted.
                final String string = response.body().string();
                final Activity activity = getActivity();
                // Once the fragment is detached, getActivity returns null, so the result is
                // dropped instead of touching views or the presenter.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An HTML body, such as an error page, is skipped rather than being parsed
                        // as JSON, and so is a body that holds no answer.
                        if (!string.contains("html")) {
                            QiniuBean.DataBean data = QiniuBean.dataOf(string);
                            if (data != null) {
                                // Uses the sex held in type when the answer arrives, not when the
                                // upload began.
                                mPresenter.requestUserHead(type, data.getId());
                            }
                        }
                    }
                });
            }
        });
    }

    //获取手机验证码CountDownTimer
    private final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick because typing an 11-character phone re-enables the button;
            // such a press is undone within a second.
            btn_get_code.setEnabled(false);
            btn_get_code.setTextColor(Color.parseColor("#C2CAD2"));
            // Integer division floors the time left, so 59,400 ms shows as "59s".
            btn_get_code.setText(getString(R.string.again_send) + "(" + String.format("%ss", millisUntilFinished / 1000) + ")");
            if (btn_get_code.isClickable()) {
                btn_get_code.setEnabled(false);
            }
            et_register_password.setFocusable(true);
        }

        @Override
        public void onFinish() {
            // Restores the plain resend label without seconds and lets the button be pressed
            // again.
            btn_get_code.setText("" + getString(R.string.again_send));
            btn_get_code.setEnabled(true);
            et_register_password.setFocusable(true);
        }
    };

    /**
     * First-panel rule: submit is enabled only when both ID and name hold at least one character;
     * registNameWatcher applies the same rule from the name side.
     */
    TextWatcher registIdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() >= 1 && et_register_name.getText().length() >= 1) {
                btn_submit.setBackgroundResource(R.drawable.shape_login_enable);
                btn_submit.setEnabled(true);
            } else {
                btn_submit.setBackgroundResource(R.drawable.shape_visit_bottom_bg);
                btn_submit.setEnabled(false);
            }
        }
    };

    TextWatcher registNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() >= 1 && et_register_id.getText().length() >= 1) {
                btn_submit.setBackgroundResource(R.drawable.shape_login_enable);
                btn_submit.setEnabled(true);
            } else {
                btn_submit.setBackgroundResource(R.drawable.shape_visit_bottom_bg);
                btn_submit.setEnabled(false);
            }
        }
    };

    TextWatcher registPhoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Eleven or more characters unlock the code button in blue; submit is enabled only if
            // code and password already have six or more, otherwise its state is left as it was.
            if (s.toString().length() >= 11) {
                btn_get_code.setEnabled(true);
                btn_get_code.setTextColor(Color.parseColor("#0077ff"));
                if (et_register_code.getText().toString().length() >= 6 && et_register_password.getText().length() >= 6) {
                    btn_submit.setBackgroundResource(R.drawable.shape_login_enable);
                    btn_submit.setEnabled(true);
                }
            } else {
                // Dropping below 11 characters disables submit but leaves the code button as it
                // is.
                btn_submit.setBackgroundResource(R.drawable.shape_visit_bottom_bg);
                btn_submit.setEnabled(false);
            }
        }
    };

    TextWatcher registCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Submit needs all three: a code of 6+, a phone of 11+ and a password of 6+. For
            // example, code 6, phone 11 and password 5 keeps it disabled.
            if (s.toString().length() >= 6 && et_register_phone.getText().toString().length() >= 11
                    && et_register_password.getText().toString().length() >= 6) {
                btn_submit.setBackgroundResource(R.drawable.shape_login_enable);
                btn_submit.setEnabled(true);
            } else {
                btn_submit.setBackgroundResource(R.drawable.shape_visit_bottom_bg);
                btn_submit.setEnabled(false);
            }
        }
    };

    TextWatcher registPassWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same three-part rule as the code watcher, checked from the password side.
            if (s.toString().length() >= 6 && et_register_phone.getText().length() >= 11 &&
                    et_register_code.getText().length() >= 6) {
                btn_submit.setBackgroundResource(R.drawable.shape_login_enable);
                btn_submit.setEnabled(true);
            } else {
                btn_submit.setBackgroundResource(R.drawable.shape_visit_bottom_bg);
                btn_submit.setEnabled(false);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks from writing to views after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        // Checks the fragment itself, so it unregisters only if getLayoutId registered this
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
