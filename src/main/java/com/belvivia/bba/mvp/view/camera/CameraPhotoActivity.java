/*
 * Hosts a bottom tab bar with three titles over a two-page pager: the first title shows
 * PhotoFragment, and the other two share CameraTakeFragment, which is told which mode to show.
 * Every tab selection first requests storage and camera permissions through XXPermissions and
 * switches pages only once they are granted. Views are bound with ButterKnife in onCreate and
 * unbound in onDestroy. Two public methods slide the tab bar or the add-tag bar out of view and
 * back.
 */
package com.belvivia.bba.mvp.view.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.camera.adapter.CustomPagerAdapter;
import com.belvivia.bba.mvp.view.camera.fragment.CameraTakeFragment;
import com.belvivia.bba.mvp.view.camera.fragment.PhotoFragment;
import com.belvivia.bba.mvp.view.phototag.SearchTagActivity;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class CameraPhotoActivity extends AppCompatActivity implements TabLayout.BaseOnTabSelectedListener {

    private int currentIndex;
    @BindView(R.id.tb_bottom)
    TabLayout tb_bottom;
    @BindView(R.id.vp_view)
    CustomViewPager vp_view;
    @BindView(R.id.rl_add_tag)
    RelativeLayout rl_add_tag;

    /**
     * setSelectTab maps tabs to pages by matching this text, so renaming a title changes the
     * mapping.
     */
    private String[] title = {"相册", "拍摄", "拍照"};
    /**
     * Holds two pages: index 0 for the first tab, and index 1 shared by the other two tabs.
     */
    private List<Fragment> mList;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera_photo);
        // 控件绑定
        unbinder = ButterKnife.bind(this);
        initFragment();
    }

    private void initFragment() {
        vp_view.setScanScroll(false);
        mList = new ArrayList<>();
        mList.add(new PhotoFragment());
        mList.add(new CameraTakeFragment());
        for (int i = 0; i < title.length; i++) {
            tb_bottom.addTab(tb_bottom.newTab().setText(title[i]));
        }
        CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(getSupportFragmentManager(),
                mList);
        vp_view.setAdapter(customPagerAdapter);
        // The listener is attached after the tabs are added, so the first tab's automatic
        // selection during addTab triggers no permission request; the select posted next opens the
        // third tab and makes the first request.
        tb_bottom.addOnTabSelectedListener(this);
        /**
         *  Tab定位
         */
        tb_bottom.post(() -> tb_bottom.getTabAt(2).select());
    }

    @Override
    protected void onResume() {
        super.onResume();
        PackageManager pm = getPackageManager();
        boolean hasCameraPermission =
                pm.checkPermission(Manifest.permission.CAMERA,
                        getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean hasStoragePermission =
                pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // Both the camera and the write-storage permission must already be granted at resume; if
        // either is missing, the activity shows a message and finishes.
        if (!hasCameraPermission || !hasStoragePermission) {
            ToastUtils.showMessage("请先获取权限！");
            finish();
        }
    }

    // 是否隐藏或显示底部
    public void hideOrShowTabottom(boolean isShow) {
        // Slides the bar down 40 dp to hide it, or back to 0 to show it, over 200 ms.
        tb_bottom.animate().translationY(isShow ? 0 : ScreenUtils.dipToPx(40, CameraPhotoActivity
                .this)).setDuration(200).start();
    }

    /**
     * Same slide as the tab bar, applied to the add-tag bar.
     */
    public void hideOrShowTagBottom(boolean isShow) {
        rl_add_tag.animate().translationY(isShow ? 0 : ScreenUtils.dipToPx(40, CameraPhotoActivity
                .this)).setDuration(200).start();
    }

    @OnClick({R.id.sp_view, R.id.rl_add_tag})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.sp_view:
                finish();
                // Replaces the default close transition with a top-exit animation, which is why it
                // follows finish directly.
                overridePendingTransition(0, R.anim.activity_top_exit);
                break;
            case R.id.rl_add_tag:
                // Forwards the launching intent's tagId, or 0 when it is absent.
                startActivity(new Intent(CameraPhotoActivity.this, SearchTagActivity.class).putExtra("tagId", getIntent().getIntExtra("tagId", 0)));
                overridePendingTransition(R.anim.activity_enter, 0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            // Unbinding nulls the bound fields, which is why the checks below test for null.
            unbinder.unbind();
        }
        if (tb_bottom != null && tb_bottom.getAnimation() != null) {
            tb_bottom.getAnimation().cancel();
        }
        if (rl_add_tag != null && rl_add_tag.getAnimation() != null) {
            rl_add_tag.getAnimation().cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Runs on every tab selection, and only the granted callback switches pages.
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean isAll) {
                        setSelectTab(tab);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean isNever) {
                        // On denial, XXPermissions opens the permission settings screen instead of
                        // switching pages.
                        XXPermissions.startPermissionActivity(CameraPhotoActivity.this);
                    }
                });
    }

    private void setSelectTab(TabLayout.Tab tab) {
        // For example, the third tab matches neither of the first two titles, so currentIndex is
        // 2, the pager shows page 1 and CameraTakeFragment receives 2; the second tab gives 1 on
        // the same page.
        String tabText = tab.getText().toString();
        if (tabText.contains("相册")) {
            currentIndex = 0;
        } else if (tabText.contains("拍摄")) {
            currentIndex = 1;
        } else {
            currentIndex = 2;
        }
        vp_view.setCurrentItem(currentIndex == 0 ? 0 : 1);
        if (currentIndex != 0) {
            ((CameraTakeFragment) mList.get(1)).showVideoOrPicture(currentIndex);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
