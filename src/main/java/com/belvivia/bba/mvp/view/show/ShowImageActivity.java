/*
 * Picks what to hand Glide from the "uri" extra and shows it in the shared image view. A tap
 * closes the screen with the reverse transition.
 */
package com.belvivia.bba.mvp.view.show;

import android.widget.ImageView;

import butterknife.BindView;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.utils.StringUtils;
import com.bumptech.glide.Glide;

/**
 * Shows one picture full screen. Extra "uri": a file path on the device, or a picture address
 * (with or without "http://"). A tap closes it.
 */
public class ShowImageActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.iv_image)
    ImageView iv_image;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void initView() {
        // Matches the shared-element name the lists open this screen with.
        iv_image.setTransitionName("share");
        String uri = getIntent().getStringExtra("uri");
        Object source = uri;
        // Strings that start with "/", "content:" or "file:" go to Glide unchanged. Any other
        // non-empty string goes through StringUtils.getImageUrl first. For example, "img/a.jpg" is
        // passed to getImageUrl, while "/sdcard/a.jpg" is loaded as given.
        if (!StringUtils.isEmpty(uri) && !uri.startsWith("/")
                && !uri.startsWith("content:") && !uri.startsWith("file:")) {
            source = StringUtils.getImageUrl(uri);
        }
        Glide.with(this).load(source).into(iv_image);
        iv_image.setOnClickListener(v -> supportFinishAfterTransition());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
