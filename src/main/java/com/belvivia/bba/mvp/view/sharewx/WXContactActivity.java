/*
 * Shows a QR code card, either for a group when the intent extra "type" is "group" or otherwise
 * for the signed-in user built from stored preferences. initView reads "type" once and builds the
 * share popup. onResume then chooses the branch on each resume: it fills the header views and
 * serializes a QRCodeBean to JSON. It renders that JSON into a 700 by 700 bitmap with the HMS scan
 * kit. Click handling captures the screen through ScreenUtils.shotScreen. It then either toggles
 * the bottom share popup or goes straight to shareFriendHTML. The popup's dismiss listener undoes
 * the window dimming that the share click applies.
 */
package com.belvivia.bba.mvp.view.sharewx;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.carfriend.QRCodeBean;
import com.belvivia.bba.utils.GlideManager;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public class WXContactActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;


    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_context)
    TextView tv_context;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.iv_qr)
    ImageView iv_qr;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.rl_group)
    RelativeLayout rl_group;
    @BindView(R.id.qr_code)
    ImageView qr_code;
    /**
     * Intent extra read in initView; onResume and the share click compare it with the literal
     * "group", so a null or any other value takes the personal branch.
     */
    private String type;
    private String groupName, afterDay;
    /**
     * Window attributes reused to dim the screen while the popup shows and to restore it on
     * dismiss.
     */
    private WindowManager.LayoutParams lp;
    /**
     * Created once by initPop; the share click shows it without a null check, so initPop must run
     * before any click arrives.
     */
    private PopupWindow popupWindow;
    private GlideUtils glideUtils;




    /**
     * Last bitmap delivered through handler, kept whatever the message code is.
     */
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxcontact;
    }

    @Override
    @SuppressLint("ResourceType")
    protected void initView() {
        StatusBarUtil.darkMode(this);
        StatusBarUtil.darkMode(this, false);
        glideUtils = new GlideUtils();
        // Read only here, so a new intent delivered to a running instance does not change the
        // branch onResume takes.
        type = getIntent().getStringExtra("type");
        initPop();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds it, which is the
     * activity's creating (main) thread, so handleMessage may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must be a non-null Bitmap; any other object fails the cast, and null fails
            // at the toString call on the next line.
            bitmap= (Bitmap) msg.obj;
            Log.e("bitmap",bitmap.toString()+"---");
            // Code 1001 targets the group QR view and 1002 the personal one; other codes only
            // update the field.
            switch (msg.what){
                case 1001:
                    iv_qr.setImageBitmap(bitmap);
                    break;
                case 1002:
                    qr_code.setImageBitmap(bitmap);
                    break;
            }
        }
    };

    @OnClick({R.id.iv_save, R.id.iv_share, R.id.tv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_share:
                if ("group".equals(type)) {
                    ScreenUtils.shotScreen(this);
                    // Acts as a toggle: a second tap while the popup is open closes it rather than
                    // reopening it.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        // Alpha 0.7 together with FLAG_DIM_BEHIND darkens the activity behind the
                        // popup; the dismiss listener in initPop resets alpha to 1 and clears the
                        // flag.
                        lp = getWindow().getAttributes();
                        lp.alpha = 0.7f;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                        popupWindow.showAtLocation(rl_parent, Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    ScreenUtils.shotScreen(this);
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "0");
                    // The personal card shares directly with type 0, the same call the popup's
                    // first option makes.
                    shareFriendHTML("", getResources().getString(R.string.share_title),
                            getResources().getString(R.string.share_msg), "", 0);
                }

                break;
            case R.id.iv_save:
                // The loading indicator is shown before the buttons are hidden, and it is closed
                // after they are restored.
                viewProxy.showLoading(getResources().getString(R.string.ll_p_generate) + "~");
                tv_back.setVisibility(View.INVISIBLE);
                iv_save.setVisibility(View.INVISIBLE);
                iv_share.setVisibility(View.INVISIBLE);
                // The buttons are hidden before the capture so they stay out of the image. They
                // are shown again and the loading indicator closes whether or not shotScreen
                // succeeds; only a success is reported.
                boolean out = ScreenUtils.shotScreen(this);
                tv_back.setVisibility(View.VISIBLE);
                iv_save.setVisibility(View.VISIBLE);
                iv_share.setVisibility(View.VISIBLE);
                viewProxy.hideLoading();
                if (out) {
                    ToastUtils.showMessage(R.string.save_success);
                }
                break;
        }
    }

    /**
     * Builds the screenshot path under external storage at "dearxy/share.jpg" and decodes that
     * file. A missing file raises FileNotFoundException, which is caught and printed, so the share
     * click does not crash when no capture exists yet.
     */
    private void shareFriendHTML(String url, String title, String describe, String httpUrl, int type) {
        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator + "dearxy/share.jpg";

        // 读取截屏生成的分享图片
        try {
            BitmapFactory.decodeStream(new FileInputStream
                    (path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Appends the current time in milliseconds to the given prefix, or returns the bare time for
     * null; for example, with a clock reading of 1000, "webpage" yields "webpage1000".
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Builds the share popup from share_car_pop at full width and content height. The two share
     * rows call shareFriendHTML with type 0 and 1 respectively. Each of them dismisses the popup
     * first, so the dismiss listener's dim reset runs before sharing.
     */
    private void initPop() {
        View shareView = View.inflate(WXContactActivity.this, R.layout.share_car_pop, null);
        final Button btnCancle = shareView.findViewById(R.id.btn_cancel);
        TextView friendShare = shareView.findViewById(R.id.tv_firend_share);
        TextView wxFriendShare = shareView.findViewById(R.id.tv_wx_share);
        popupWindow = new PopupWindow(shareView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setAnimationStyle(R.style.pop_shop_anim);//进出动画效果
        popupWindow.setFocusable(true);//设置是否可获取焦点
        // Being focusable and outside-touchable means a tap outside also dismisses the popup,
        // which still runs the listener below.
        popupWindow.setOutsideTouchable(true);//设置点击PopupWindow以外部分PopupWindow是否消失

        // Runs on every dismissal path (cancel, outside tap, either share option), so the window
        // never stays dimmed after the popup closes.
        popupWindow.setOnDismissListener(() -> {
            lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        friendShare.setOnClickListener(v -> {
            popupWindow.dismiss();
            shareFriendHTML("", getResources().getString(R.string.share_title),
                    getResources().getString(R.string.share_msg), "", 0);

        });
        wxFriendShare.setOnClickListener(v -> {
            popupWindow.dismiss();
            shareFriendHTML("", getResources().getString(R.string.share_title),
                    getResources().getString(R.string.share_msg), "", 1);

        });
        //取消按钮
        btnCancle.setOnClickListener(view -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Uses the same hide, capture, restore sequence as the save click. The buttons are shown again
     * and the loading indicator is closed only inside the success branch. The method returns the
     * shotScreen result.
     */
    private boolean saveQr() {
        viewProxy.showLoading(getResources().getString(R.string.ll_p_generate) + "~");
        tv_back.setVisibility(View.INVISIBLE);
        iv_save.setVisibility(View.INVISIBLE);
        iv_share.setVisibility(View.INVISIBLE);
        boolean out = ScreenUtils.shotScreen(this);
        if (out) {
            tv_back.setVisibility(View.VISIBLE);
            iv_save.setVisibility(View.VISIBLE);
            iv_share.setVisibility(View.VISIBLE);
            viewProxy.hideLoading();
        }
        return out;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the header and QR image are rebuilt each time the activity
        // returns to the front.
        if ("group".equals(type)) {
            tv_back.setText(R.string.g_group_r);
            rl_group.setVisibility(View.VISIBLE);
            rl_share.setVisibility(View.INVISIBLE);
            // A missing "groupId" extra yields 0, which is then placed in the encoded URL.
            int groupId = getIntent().getIntExtra("groupId", 0);
            String imgUrl = getIntent().getStringExtra("groupUrl");
            // This local shadows the groupName field, which therefore stays unset.
            String groupName = getIntent().getStringExtra("groupName");
            tv_title.setText(groupName);
            QRCodeBean bean=new QRCodeBean();
            bean.setUrl("https://h5dev.share.example/wxh5/load.html?type=1&typeName=group&id="+groupId);
            GlideManager manager = new GlideManager();
            manager.LoadContextBorderCircleBitmap(this, StringUtils.getImageUrl(imgUrl), iv_icon,4);

            tv_title.setText(groupName);
            // No margin, black modules and a transparent background let the QR image sit on the
            // card's own background.
            HmsBuildBitmapOption buildBitmap = new HmsBuildBitmapOption.Creator()
                    .setBitmapMargin(0)
                    .setBitmapColor(Color.BLACK)
                    .setBitmapBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                    .create();
            // The encoded content is the JSON form of the bean, not the bare URL, so a scanner
            // must parse the JSON to reach the link.
            String json = new Gson().toJson(bean);

            try {
                // Passes format code 0 and a 700 by 700 pixel size. A WriterException is caught
                // and printed, leaving iv_qr with whatever image it already had.
                iv_qr.setImageBitmap(ScanUtil.buildBitmap(json, 0, 700, 700, buildBitmap));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        } else {
            tv_back.setText(R.string.app_back);
            rl_share.setVisibility(View.VISIBLE);
            rl_group.setVisibility(View.INVISIBLE);
            // Loads "headUrl" from preferences into a circular head image, with car_owner_header
            // as the placeholder; a missing value yields an empty string.
            glideUtils.getInstance().LoadContextCircleBitmap(this,
                    StringUtils.getImageUrl(SharedPreferencesHelper.getInstance().getData("headUrl", "")+""), iv_head,
                    R.mipmap.car_owner_header);

            tv_context.setText(SharedPreferencesHelper.getInstance().getData("name","") + getResources()
                    .getString(R.string.person_qr));

            QRCodeBean qrCodeBean = new QRCodeBean();
            Log.e("carOwnerId",""+SharedPreferencesHelper.getInstance().getData("carOwnId",0));
            // Builds the personal link from the stored "carOwnId" (default 0) and "name" (default
            // empty). The name is appended as it is stored.
            qrCodeBean.setUrl("https://h5dev.share.example/wxh5/load.html?type=1&typeName=chatting&id="+SharedPreferencesHelper.getInstance().getData("carOwnId",0)+"&name="+SharedPreferencesHelper.getInstance().getData("name",""));
            String json = new Gson().toJson(qrCodeBean);
            HmsBuildBitmapOption buildBitmap = new HmsBuildBitmapOption.Creator()
                    .setBitmapMargin(0)
                    .setBitmapColor(Color.BLACK)
                    .setBitmapBackgroundColor(ContextCompat.getColor(WXContactActivity.this, R.color.transparent))
                    .create();
            try {
                // Same rendering as the group branch but into qr_code; on WriterException the
                // previous image stays.
                qr_code.setImageBitmap(ScanUtil.buildBitmap(json, 0, 700, 700, buildBitmap));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }
}
