/*
 * Shows a staff member's personal card screen. initView asks the presenter for the card data, and
 * the presenter calls back into getBillSuccess, which fills the portrait, the text rows and a QR
 * code built by initDate. The save button hides both top buttons, takes a screenshot through
 * ScreenUtils, shows a toast only when that reports success, then shows the buttons again.
 */
package com.belvivia.bba.mvp.view.bill;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.mvp.contract.bill.BillContract;
import com.belvivia.bba.mvp.presenter.bill.BillPrestener;
import com.belvivia.bba.mvp.view.bill.bean.UserBillBean;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;

/*
* 个人名片
* */
public class UserBillActivity extends BaseActivity<BillPrestener> implements BillContract.View {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_save)
    ImageView img_save;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_bill_length)
    TextView tv_bill_length;
    @BindView(R.id.tv_bill_car)
    TextView tv_bill_car;
    @BindView(R.id.tv_bill_technicl)
    TextView tv_bill_technicl;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    private GlideUtils glideUtils;
    private Bitmap bitmap;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        glideUtils = new GlideUtils();
        // If no presenter is set, nothing is requested and every view keeps what the layout gives
        // it.
        if (mPresenter != null) {
            mPresenter.requestBill();
        }
    }

    @OnClick({R.id.img_back, R.id.img_save})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_save:
                // Both buttons are hidden just before the shot and made visible again afterwards,
                // whether or not the shot succeeded.
                img_back.setVisibility(View.GONE);
                img_save.setVisibility(View.GONE);
                boolean isSave = ScreenUtils.shotScreen(UserBillActivity.this);
                Log.e("isSave", isSave + "   ");
                if (isSave) {
                    ToastUtils.showMessage(getString(R.string.keep_album_success));
                }
                img_back.setVisibility(View.VISIBLE);
                img_save.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    //名片二维码
    private void initDate(String qrContent) {
        // post queues the work on the view's message queue, so the width and height below are read
        // later than this call, after the view has normally been measured; read at once on a fresh
        // layout they could be zero.
        iv_qr_code.post(() -> {
            // A zero margin and black modules on the transparent colour resource let the code fill
            // the whole image view over the card's background.
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator().setBitmapMargin(0)
                    .setBitmapColor(Color.BLACK).setBitmapBackgroundColor(ContextCompat.getColor(UserBillActivity.this, R.color.transparent)).create();
            try {
                // The bitmap is built at the image view's own width and height, so it needs no
                // scaling.
                Bitmap qrBitmap = ScanUtil.buildBitmap(qrContent, 0, iv_qr_code.getWidth(), iv_qr_code.getHeight(), options);
                iv_qr_code.setImageBitmap(qrBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected BillPrestener createPresenter() {
        return new BillPrestener();
    }

    @Override
    public void getBillSuccess(UserBillBean billBean) {
        // A null result leaves the whole screen unchanged.
        if (billBean == null)
            return;
        glideUtils.getInstance().LoadContextBitmap(this, StringUtils.getImageUrl(billBean.getPortrait()), iv_header, R.mipmap.car_img_bg);
        // Concatenating with "" turns a null field into the visible text "null" instead of
        // throwing.
        tv_name.setText("" + billBean.getName());
        tv_id.setText("" + billBean.getPostBaseName());
        tv_bill_car.setText(getString(R.string.manage_car) + billBean.getFollowupCarOwnerAmount() + getString(R.string.car));
        // The QR payload is a one-key JSON object; for an id of 42 it encodes {"staffBaseId":42}.
        initDate("{\"staffBaseId\":" + billBean.getId() + "}");
        UserBillBean.ProfileInfoClassBean profileInfoClass = billBean.getProfileInfoClass();
        // Portrait, name, post, car count and QR are already set, so a missing profile only leaves
        // motto, work years and skill at their layout values.
        if (profileInfoClass == null)
            return;
        tv_sign.setText("" + profileInfoClass.getMotto());
        // The row is the work_years string, a full-width colon, the number, then the year string,
        // with no spaces added between them.
        tv_bill_length.setText(getString(R.string.work_years) + "：" + profileInfoClass.getWorkYears() + getString(R.string.year));
        tv_bill_technicl.setText("" + profileInfoClass.getSkill());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_bill;
    }
}
