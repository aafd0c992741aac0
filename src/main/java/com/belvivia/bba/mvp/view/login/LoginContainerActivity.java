/*
 * Hosts the login and register fragments in a two-page ViewPager and keeps a sliding indicator
 * view, tab text colours and tab scaling in step with the selected page. Setup registers for
 * EventBus string messages, fires an asynchronous latest-version request that may open a
 * non-cancelable update dialog, fills the avatar and name from SharedPreferences, and sends a
 * first launch to the register page. Incoming messages set the isChangeNum flag and status, which
 * the page listener reads later to decide header visibility. Each resume shows a cropped photo if
 * one exists on disk, and back must be pressed twice within two seconds to exit.
 */
package com.belvivia.bba.mvp.view.login;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.verison.ChangeVersion;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mvp.contract.login.LoginContainerContract;
import com.belvivia.bba.mvp.view.login.adapter.ViewPagerLoginAdapter;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.TextviewUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.utils.VersionUtils;
import com.belvivia.bba.utils.ViewPagerScroller;
import com.belvivia.bba.widget.UpdateAppDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录注册container
 */
public class LoginContainerActivity extends BaseActivity implements LoginContainerContract.View {


    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.v_login)
    View v_login;
    @BindView(R.id.vp_container)
    ViewPager vp_container;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.iv_take_photo)
    ImageView iv_take_photo;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    /**
     * Last computed indicator target in pixels for the register page; recomputed on every
     * selection of page 1.
     */
    private int offex;
    private UserLoginFragment userLoginFragment;
    private UserRegisterFragment userRegisterFragment;
    private PropertyValuesHolder scaleXProper;
    private PropertyValuesHolder scaleYProper;
    private GlideUtils glideUtils;

    private UpdateAppDialog updateAppDialog;

    /**
     * Set once by an "isChangeNum" message and never reset, so from then on the header stays
     * hidden on the login page.
     */
    private boolean isChangeNum;

    /**
     * Only ever assigned "registPhoto" by onGetMessage; null until then, which makes the register
     * page hide the header.
     */
    private String status;
    private String fileName;
    private String fileName1;
    /**
     * Time of the last back press that showed the exit notice; 0 means the first press always
     * shows it.
     */
    private long firstTime = 0;


    @Override
    protected int getLayoutId() {
        // Registration happens here, before initView, so messages are received from the start; the
        // guard matters because EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        return R.layout.login_container_fragment;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        // The request only starts here; its result arrives later on the main thread and may open
        // the update dialog over the finished layout.
        requestLastApp();

        // fromHtml turns the two font tags into blue spans for the policy and agreement phrases;
        // the whole view opens AgreeActivity on tap.
        tv_agree.setText(Html.fromHtml("登录注册即同意精养大师"+ "<font color='#0077ff'>隐私政策</font>"+"和"+"<font color='#0077ff'>用户协议</font>"));

        glideUtils = new GlideUtils();
        // A missing key yields the "" default, which StringUtils.getImageUrl receives, and the
        // placeholder resource is shown while or instead of loading.
        String header = (String) SharedPreferencesHelper.getInstance().getData("header", "");
        glideUtils.getInstance().LoadContextCircleBitmap(LoginContainerActivity.this, StringUtils.getImageUrl(header), iv_header, R.mipmap.iv_normal_circle_border_header);
        String name = (String) SharedPreferencesHelper.getInstance().getData("name", "");
        tv_name.setText("" + name);

        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        //getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo;
        try {
            // Flag 0 asks for no extra package data; if the lookup fails, the version label keeps
            // its layout text.
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = packInfo.versionName;
            tv_code.setText(getString(R.string.version_code)+":" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }



        // Fragments are created once and handed to the adapter in login, register order, which is
        // why onPageSelected treats position 0 as login.
        if (userLoginFragment == null) {
            userLoginFragment = new UserLoginFragment();
        }
        if (userRegisterFragment == null) {
            userRegisterFragment = new UserRegisterFragment();
        }

        vp_container.setAdapter(new ViewPagerLoginAdapter(getSupportFragmentManager(), userLoginFragment, userRegisterFragment));
        // Slows programmatic and swipe page changes to a 500 ms scroll.
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.setScrollDuration(500);
        scroller.initViewPagerScroll(vp_container);

        vp_container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {//登录
                    final float curTranslationX = v_login.getTranslationX();
                    // Slides the indicator back to 1dp left of its layout position, starting from
                    // wherever it currently is.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(v_login, "translationX", curTranslationX, -ScreenUtils.dipToPx(1, LoginContainerActivity.this));
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setDuration(200);

                    tv_login.setTextColor(ContextCompat.getColor(LoginContainerActivity.this, R.color.white));

                    startPropertyValueHolderAnim(tv_login, true);
                    startPropertyValueHolderAnim(tv_register, false);
                    tv_register.setScaleX(1.0f);
                    tv_register.setScaleY(1.0f);

                    Log.e("textWidth", "" + tv_login.getWidth() + "-" + v_login.getWidth());

                    tv_login.setTextColor(ContextCompat.getColor(LoginContainerActivity.this, R.color.white));
                    tv_register.setTextColor(ContextCompat.getColor(LoginContainerActivity.this, R.color.user_text_color_unselect));
                    animator.start();

                    ll_header.setVisibility(View.VISIBLE);
                    iv_header.setVisibility(View.VISIBLE);
                    iv_take_photo.setVisibility(View.GONE);

                    // Applied after the visibility calls above so the flag wins over them.
                    if (isChangeNum) ll_header.setVisibility(View.GONE);


                } else {//注册


                    // The target is (loginWidth - indicatorWidth) + (registerWidth -
                    // indicatorWidth) + a dp gap; with login 100px, register 120px, indicator
                    // 40px, and 90dp at density 2 (180px), offex = 60 + 80 + 180 = 320. A zero
                    // login width means layout hasn't happened yet, so a wider 120dp gap is used.
                    if (tv_login.getWidth() == 0) {
                        offex = tv_login.getWidth() - v_login.getWidth() + ScreenUtils.dipToPx(120, LoginContainerActivity.this)
                                + (tv_register.getWidth() - v_login.getWidth());
                    } else {
                        offex = tv_login.getWidth() - v_login.getWidth() + ScreenUtils.dipToPx(90, LoginContainerActivity.this)
                                + (tv_register.getWidth() - v_login.getWidth());
                    }


                    final float curTranslationX = v_login.getTranslationX();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(v_login, "translationX", curTranslationX, offex);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setDuration(200);

                    tv_register.setTextColor(ContextCompat.getColor(LoginContainerActivity.this, R.color.white));
                    tv_login.setTextColor(ContextCompat.getColor(LoginContainerActivity.this, R.color.user_text_color_unselect));


                    tv_login.setScaleX(1.0f);
                    tv_login.setScaleY(1.0f);

                    startPropertyValueHolderAnim(tv_register, true);
                    startPropertyValueHolderAnim(tv_login, false);

                    animator.start();

                    // The photo slot replaces the avatar only after a "registPhoto" message;
                    // otherwise the header area is hidden on this page.
                    if ("registPhoto".equals(status)) {
                        ll_header.setVisibility(View.VISIBLE);
                        iv_take_photo.setVisibility(View.VISIBLE);
                        iv_header.setVisibility(View.GONE);
                    } else {
                        ll_header.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The stored flag defaults to false, and showRegister saves it as true, so only a launch
        // without the flag starts on the register page.
        if (!(boolean) SharedPreferencesHelper.getInstance().getData("isFirst", false)) {
            showRegister();
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Example: a press at t shows the notice and is consumed; a press at t+1500 ms sees a gap of
     * 1500, not above 2000, and exits the process, while a press at t+2500 shows the notice again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtils.showMessage(getString(R.string.exit_notice));
                firstTime = secondTime;// 更新firstTime
                return true;
            } else {
                System.exit(0);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取最新应用版本
     */
    private void requestLastApp() {
        // Errors are dropped silently in showError, so a failed check just shows no dialog.
        NetWorkHttp.getApi().obtainLatestAppVersion("ANDROID",
                "MECHANIC")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallBack<ChangeVersion>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(ChangeVersion changeVersion) {

                        // A null result skips the version check entirely.
                        if (changeVersion != null) {
                            String version = changeVersion.getAppVersion();
                            updateAppVersion(changeVersion, version);
                        }
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

    /**
     * 更新app版本
     */
    public void updateAppVersion(ChangeVersion changeVersion, final String appVersion) {
        try {
            //获取packagemanager的实例
            PackageManager packageManager = this.getPackageManager();
            //getPackageName()是你当前类的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            String version = packInfo.versionName;
            if (VersionUtils.compareVersions(version, appVersion) == 1) {
                final String url = (String) changeVersion.getDownloadUrl();
                if (!"ANDROID".equals(changeVersion.getPlatform())) return;
                if (StringUtils.isEmpty(url)) return;

                updateAppDialog = new UpdateAppDialog(LoginContainerActivity.this);
                // Back presses and outside touches don't dismiss it.
                updateAppDialog.setCancelable(false);
                updateAppDialog.setCanceledOnTouchOutside(false);
                updateAppDialog.show();
                TextView tvTitle = (TextView) updateAppDialog.getView(R.id.tv_title);
                tvTitle.setText(getString(R.string.find_new_version) + changeVersion.getAppVersion());
                final TextView tvContent = (TextView) updateAppDialog.getView(R.id.tv_content);
                tvContent.setText("" + changeVersion.getDescription());
                // autoSplitText needs the view's measured width, so it runs on the first global
                // layout; the listener is removed first so the relayout caused by setText doesn't
                // run it again.
                tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        String splitText = TextviewUtils.autoSplitText(tvContent, "[优化] ");
                        if (!StringUtils.isEmpty(splitText)) {
                            tvContent.setText(splitText);
                        }
                    }
                });


                // Hands the URL to whatever app handles ACTION_VIEW; the dialog itself stays open.
                updateAppDialog.getView(R.id.tv_affirm).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // EventBus is unregistered before super.onDestroy so no message reaches this activity
        // after teardown, and the dialog is dismissed so its window isn't left attached.
        vp_container = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        if (updateAppDialog != null) updateAppDialog.dismiss();

    }

    @OnClick({R.id.tv_register, R.id.tv_login, R.id.tv_agree})
    protected void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.tv_login:
                final float curTranslationX = v_login.getTranslationX();

                ObjectAnimator animator = ObjectAnimator.ofFloat(v_login, "translationX", curTranslationX, -ScreenUtils.dipToPx(1, this));
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(200);

                if (vp_container.getCurrentItem() == 1) {//防止重复切换 一样的位置需要重复变色
                    animator.start();
                }
                vp_container.setCurrentItem(0);

                if (isChangeNum) ll_header.setVisibility(View.GONE);
                break;

            case R.id.tv_register:
                float curTranslationX1 = v_login.getTranslationX();

                // Register taps aim the indicator at a fixed 95dp, while swipes use the computed
                // offex.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(v_login, "translationX", curTranslationX1, ScreenUtils.dipToPx(95, this));

                animator1.setInterpolator(new LinearInterpolator());
                animator1.setDuration(200);

                if (vp_container.getCurrentItem() == 0) {//防止重复切换 一样的位置需要重复变色
                    animator1.start();
                }

                vp_container.setCurrentItem(1);
                // Hides the avatar regardless of status; the page listener may then show the photo
                // slot.
                iv_header.setVisibility(View.GONE);

                break;

            case R.id.tv_agree:
                startActivity(new Intent(this, AgreeActivity.class));
                break;

        }

    }

    @Override
    public void showRegister() {
        final float curTranslationX = v_login.getTranslationX();
        ObjectAnimator animator = ObjectAnimator.ofFloat(v_login, "translationX", curTranslationX, ScreenUtils.dipToPx(120, this));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200);

        tv_register.setTextColor(ContextCompat.getColor(this, R.color.user_text_color_select));
        tv_login.setTextColor(ContextCompat.getColor(this, R.color.user_text_color_normal));
        animator.start();

        vp_container.setCurrentItem(1);

        SharedPreferencesHelper.getInstance().saveData("isFirst", true);

    }

    /**
     * 按钮缩放动画
     */
    public void startPropertyValueHolderAnim(View v, boolean isScaleBig) {
        if (isScaleBig) {
            scaleXProper = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.5f);
            scaleYProper = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.5f);
        } else {
            scaleXProper = PropertyValuesHolder.ofFloat("scaleX", 1.5f, 1.0f);
            scaleYProper = PropertyValuesHolder.ofFloat("scaleY", 1.5f, 1.0f);
        }

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(v,
                scaleXProper, scaleYProper);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String str) {
        Log.e("strrr", str + " ");
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("isChangeNum")) {
                isChangeNum = true;


            } else if ("true".equals(str)) {
                ll_header.setVisibility(View.VISIBLE);
                String header = (String) SharedPreferencesHelper.getInstance().getData("header", "");
                String name = (String) SharedPreferencesHelper.getInstance().getData("name", "");

                if (header == null || "".equals(header)) {
                    tv_name.setVisibility(View.GONE);
                } else {
                    glideUtils.getInstance().LoadContextCircleBitmap(LoginContainerActivity.this, StringUtils.getImageUrl(header), iv_header, R.mipmap.iv_normal_circle_border_header);

                    tv_name.setText(name);
                    tv_name.setVisibility(View.VISIBLE);
                }
            } else if ("false".equals(str)) {
                ll_header.setVisibility(View.GONE);

            } else if ("registPhoto".equals(str)) {
                status = str;
                ll_header.setVisibility(View.VISIBLE);
                iv_header.setVisibility(View.GONE);
                iv_take_photo.setVisibility(View.VISIBLE);

                tv_name.setText(""+getString(R.string.set_header));

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Swipe-back is turned off on every resume so the gesture can't close this screen.
        getSwipeBackLayout().setEnableGesture(false);//拦截Activity滑动返回

        // Checked on each resume, so a photo cropped on another screen appears when the user
        // returns here.
        if (FileUtils.fileExist(Environment.getExternalStorageDirectory().getPath() + "/member/crop.jpg")) {
            Log.e("exist", "true");

            String path = FileUtils.getImagePath("crop");
            Log.e("pathsss", path);

            // Clearing the background before loading lets the bordered image (white, width 2)
            // replace the placeholder drawable.
            iv_take_photo.setBackground(null);
            glideUtils.getInstance().LoadContextRectCircleBitmap(LoginContainerActivity.this, path, iv_take_photo
                    , ContextCompat.getColor(LoginContainerActivity.this, R.color.white), 2);
            new GlideUtils();
        }else{
            Log.e("exist", "false");

        }
    }
}
