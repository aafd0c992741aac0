/*
 * A phone-number lookup screen for finding a car owner and starting a visit. A TextWatcher reacts
 * to every edit and asks the presenter for an owner once the field holds exactly 11 characters.
 * getCarOwnerUserByMobileView takes a lookup result: it either shows a not-found hint and disables
 * the button, or fills the owner card with an avatar or initial, a name and plates, and enables
 * the button. visitBean carries the found owner's id and mobile from that result to the button
 * click. The click needs the overlay-window permission and opens VisitActivity unless a float
 * window already exists.
 */
package com.belvivia.bba.mvp.view.visit.tel;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.main.CarOwnerDaoBean;
import com.belvivia.bba.bean.visit.VisitPhoneBean;
import com.belvivia.bba.mvp.contract.visit.tel.VisitPhoneContract;
import com.belvivia.bba.mvp.presenter.visit.tel.VlsitPhonePresenter;
import com.belvivia.bba.mvp.view.groundpush.GroundPushActivity;
import com.belvivia.bba.mvp.view.visit.VisitActivity;
import com.belvivia.bba.utils.GlideRoundTransform;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.yhao.floatwindow.FloatWindow;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VIsitPhoneActivity extends BaseActivity<VlsitPhonePresenter> implements VisitPhoneContract.View {

    //标题
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.phone_visit_edt)
    EditText phone_visit_edt;
    @BindView(R.id.visit_delect_img)
    ImageView visit_delect_img;
    @BindView(R.id.visit_ts_tv)
    TextView visit_ts_tv;

    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.visit_data_ll)
    LinearLayout visit_data_ll;

    @BindView(R.id.vlsit_view_leng2)
    View vlsit_view_leng2;
    @BindView(R.id.vlsit_view_leng)
    View vlsit_view_leng;
    @BindView(R.id.tv_visit_first_name)
    TextView tv_visit_first_name;
    @BindView(R.id.iv_icon_img)
    ImageView iv_icon_img;
    @BindView(R.id.visit_name_tv)
    TextView visit_name_tv;
    @BindView(R.id.visit_car_tv)
    TextView visit_car_tv;


    private RequestOptions myOptions;

    /**
     * Only the owner id and mobile are set, and only when a lookup finds an owner; a later
     * not-found result keeps the old values but disables the button that would send them.
     */
    private CarOwnerDaoBean visitBean = new CarOwnerDaoBean();

    /**
     * Latest lookup result; null until the first one arrives.
     */
    private VisitPhoneBean visitPhoneBean = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vlsit_phone;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setStatusBar(this,
                getResources().getColor(R.color.user_text_color_unselect));
        phone_visit_edt.addTextChangedListener(phonrWatcher);
        myOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(this, 4));

        // When the screen opens with an empty field, a 200 ms timer moves focus to the field on
        // the UI thread and toggles the soft keyboard, so the user can type straight away.
        if (TextUtils.isEmpty(phone_visit_edt.getText().toString())) {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    VIsitPhoneActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            phone_visit_edt.setFocusable(true);
                            phone_visit_edt.setFocusableInTouchMode(true);
                            phone_visit_edt.requestFocus();
                        }
                    });
                    InputMethodManager inputManager =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 200);
        }
    }

    @Override
    protected VlsitPhonePresenter createPresenter() {
        return new VlsitPhonePresenter();
    }

    @Override
    public void getCarOwnerUserByMobileView(VisitPhoneBean visitPhoneBean) {
        this.visitPhoneBean = visitPhoneBean;
        // A result whose owner id is 0 disables the button, which keeps any earlier visitBean from
        // being sent for this number.
        if (this.visitPhoneBean.getCarOwnerUserId() == 0) {
            //未查到车主
            visit_ts_tv.setVisibility(View.VISIBLE);
            visit_data_ll.setVisibility(View.INVISIBLE);
            btn_login.setBackgroundResource(R.drawable.shape_rad_4_cor_d5d5);
            btn_login.setEnabled(false);
        } else {
            visitBean.setCarOwnerUserId(visitPhoneBean.getCarOwnerUserId());
            // The mobile is read from the field's current text rather than from the result.
            visitBean.setMobile(phone_visit_edt.getText().toString());
            visit_ts_tv.setVisibility(View.INVISIBLE);
            visit_data_ll.setVisibility(View.VISIBLE);
            btn_login.setBackgroundResource(R.drawable.shape_login_enable);
            btn_login.setEnabled(true);
            // With no avatar URL, the owner's first name is shown on a drawable background in
            // place of the image; otherwise the image is loaded through StringUtils.getImageUrl
            // with the rounded, center-cropped options built in initView.
            if (TextUtils.isEmpty(visitPhoneBean.getCarOwnerUserImg())) {
                iv_icon_img.setVisibility(View.GONE);
                tv_visit_first_name.setVisibility(View.VISIBLE);
                tv_visit_first_name.setText(visitPhoneBean.getFirstName());
                tv_visit_first_name.setBackground(getResources().getDrawable(R.drawable.crm_user_bg));
            } else {
                iv_icon_img.setVisibility(View.VISIBLE);
                tv_visit_first_name.setVisibility(View.GONE);
                Glide.with(this).load(StringUtils.getImageUrl(visitPhoneBean.getCarOwnerUserImg())).
                        apply(new RequestOptions().apply(myOptions)).into(iv_icon_img);
            }
            // A null or empty name shows as blank text.
            visit_name_tv.setText(TextUtils.isEmpty(visitPhoneBean.getCarOwnerUserName()) ? "" :
                    visitPhoneBean.getCarOwnerUserName());

            // Joins the plates with "、" and sets the text once, on the last item; for example
            // ["A", "B", "C"] builds "A、", then "A、B、", then "A、B、C". A null or empty list clears
            // the text.
            String data = "";
            if (this.visitPhoneBean.getCarNumList() != null && this.visitPhoneBean.getCarNumList().size() != 0) {
                for (int i = 0; i < this.visitPhoneBean.getCarNumList().size(); i++) {
                    String item = this.visitPhoneBean.getCarNumList().get(i);
                    if (i < this.visitPhoneBean.getCarNumList().size() - 1) {
                        data = data + item + "、";
                    }
                    if (i == this.visitPhoneBean.getCarNumList().size() - 1) {
                        data = data + item;
                        visit_car_tv.setText(data);
                    }
                }
            }else {
                visit_car_tv.setText("");
            }


            VIsitPhoneActivity activity = this;
            // Each found result installs a new listener that captures that result's owner id in
            // the detail path; isDark is passed as an extra to GroundPushActivity.
            visit_data_ll.setOnClickListener(v -> {
                Intent intent = new Intent(activity, GroundPushActivity.class);
                intent.putExtra("isDark", true);
                intent.putExtra("path", "crm/customer/customer-detail.html?carOwnerUserId=" + visitPhoneBean.getCarOwnerUserId());
                activity.startActivity(intent);
            });
        }
    }

    /**
     * Covers three cases after each edit: empty text switches the underline views and hides the
     * clear icon; a length of exactly 11 starts a lookup; any other length hides the hint and the
     * owner card and disables the button until the next lookup.
     */
    TextWatcher phonrWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().length() > 0) {
                vlsit_view_leng2.setVisibility(View.VISIBLE);
                vlsit_view_leng.setVisibility(View.GONE);
                visit_delect_img.setVisibility(View.VISIBLE);
                if (editable.toString().length() == 11) {
                    // Clears old plates before the new lookup, so the previous owner's plates are
                    // not left on screen while the request is pending.
                    visit_car_tv.setText("");
                    // mPresenter may still be null here, so the lookup is skipped rather than
                    // crashing.
                    if (mPresenter != null) {
                        mPresenter.getCarOwnerUserByMobile(editable.toString());
                    }
                } else {
                    visit_ts_tv.setVisibility(View.INVISIBLE);
                    visit_data_ll.setVisibility(View.INVISIBLE);
                    btn_login.setBackgroundResource(R.drawable.shape_rad_4_cor_d5d5);
                    btn_login.setEnabled(false);
                }
            } else {
                vlsit_view_leng2.setVisibility(View.GONE);
                vlsit_view_leng.setVisibility(View.VISIBLE);
                visit_delect_img.setVisibility(View.GONE);
                visit_ts_tv.setVisibility(View.INVISIBLE);
                visit_data_ll.setVisibility(View.INVISIBLE);
                btn_login.setBackgroundResource(R.drawable.shape_rad_4_cor_d5d5);
                btn_login.setEnabled(false);
            }
        }
    };

    @OnClick({R.id.title_back_img, R.id.visit_delect_img, R.id.btn_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.visit_delect_img:
                // Setting empty text triggers afterTextChanged, whose empty branch resets the
                // whole form.
                phone_visit_edt.setText("");
                break;
            case R.id.btn_login:
                // The visit is started only after the overlay permission is granted. If
                // FloatWindow already has a window, a toast asks the user to end the current call
                // first instead of opening a second visit.
                XXPermissions.with(VIsitPhoneActivity.this)
                        .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (FloatWindow.get() != null) {
                                    ToastUtils.showMessage("当前通话未结束，请先结束！");
                                } else {
                                    Intent intent = new Intent(VIsitPhoneActivity.this, VisitActivity.class);
                                    intent.putExtra("visit", visitBean);
                                    startActivity(intent);
                                    // Plays the enter animation for VisitActivity and no exit
                                    // animation for this screen.
                                    overridePendingTransition(R.anim.activity_enter, 0);
                                }

                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // On denial, the app's permission settings page is opened so the
                                // user can grant the permission by hand.
                                XXPermissions.startPermissionActivity(VIsitPhoneActivity.this);
                            }
                        });
                break;
        }
    }

}
