/*
 * Builds the settings screen: the app's version, the total size of the cache folders, and the taps
 * for back, phone change, clearing and logout. Measuring and deleting run on the shared thread
 * pool and report back through runOnUiThread. Before touching views, they check that the activity
 * is not finishing. Clearing ends by measuring again, so the size shown follows the deletion.
 * Logout is handed to the presenter after a confirmation dialog.
 */
package com.belvivia.bba.mvp.view.set;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.mvp.contract.set.SetContainerContract;
import com.belvivia.bba.mvp.presenter.set.SetContainerPresenter;
import com.belvivia.bba.mvp.view.alterphone.AlterPhoneActivity;
import com.belvivia.bba.utils.SoundPlayUtils;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.ThreadPoolManager;
import com.belvivia.bba.utils.ToastUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 设置: change the phone number, see and clear the cached data (the app's cache folders and the
 * image cache), the app version, and log out.
 */
public class SetContainerActivity extends BaseActivity<SetContainerPresenter> implements SetContainerContract.View, View.OnClickListener {

    /**
     * Set in initView before startGetData runs, because the measured text is written to it later.
     */
    private TextView tv_cache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_container;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        tv_cache = findViewById(R.id.tv_cache);
        TextView tv_version = findViewById(R.id.tv_version);
        try {
            // Shows the versionName of this package; if the package can't be found, the label is
            // left empty.
            tv_version.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tv_version.setText("");
        }
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.rl_alter_phone).setOnClickListener(this);
        findViewById(R.id.rl_clear).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);
        startGetData();
    }

    @Override
    protected SetContainerPresenter createPresenter() {
        return new SetContainerPresenter();
    }

    @Override
    public void onClick(View view) {
        // The sound plays for every click routed here, whichever view it came from.
        SoundPlayUtils.play(8);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_alter_phone:
                startActivity(new Intent(this, AlterPhoneActivity.class));
                break;
            case R.id.rl_clear:
                showIsClearData();
                break;
            case R.id.btn_exit:
                new AlertDialog.Builder(this)
                        .setMessage("确定退出登录吗？")
                        .setNegativeButton(R.string.cancel_info, null)
                        .setPositiveButton(R.string.affirm_info, (dialog, which) -> mPresenter.exitLogin())
                        .show();
                break;
        }
    }

    /**
     * Measures the cache folders off the main thread and hands the size back on it.
     */
    @Override
    public void startGetData() {
        ThreadPoolManager.getInstance().execute(() -> {
            long size = 0;
            // Sums both folders. A null external cache folder adds 0 through sizeOf's null check.
            for (File dir : cacheDirs()) {
                size += sizeOf(dir);
            }
            String text = formatSize(size);
            // Views may be touched only on the main thread, so the text is posted back there. It
            // is dropped if the screen is closing.
            runOnUiThread(() -> {
                if (!isFinishing()) {
                    getSdData(text);
                }
            });
        });
    }

    @Override
    public void getSdData(String sdData) {
        tv_cache.setText(sdData);
    }

    /**
     * Asks before clearing; the cache folders' contents are deleted off the main thread and the
     * size is measured again.
     */
    @Override
    public void showIsClearData() {
        new AlertDialog.Builder(this)
                .setMessage("确定清除缓存数据吗？")
                .setNegativeButton(R.string.cancel_info, null)
                .setPositiveButton(R.string.affirm_info, (dialog, which) -> {
                    // Glide clears its memory cache on the main thread and its disk cache on a
                    // background thread, so the two steps are split.
                    Glide.get(this).clearMemory();
                    ThreadPoolManager.getInstance().execute(() -> {
                        Glide.get(getApplicationContext()).clearDiskCache();
                        for (File dir : cacheDirs()) {
                            deleteContents(dir);
                        }
                        runOnUiThread(() -> {
                            if (!isFinishing()) {
                                ToastUtils.showMessage("缓存已清除");
                                // Measuring again makes the label show what is left after the
                                // deletion.
                                startGetData();
                            }
                        });
                    });
                })
                .show();
    }

    private File[] cacheDirs() {
        return new File[]{getCacheDir(), getExternalCacheDir()};
    }

    /**
     * Walks the tree recursively: a file counts its length and a folder counts the sum of its
     * children. listFiles gives null for an unreadable folder, which then counts 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Empties a folder but keeps the folder itself. Each subfolder is emptied first so that
     * delete, which removes only empty folders, can remove it. The result of delete is not
     * checked, so anything left behind is simply counted at the next measure.
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * For example 0 gives "0.00KB", 1536 gives "1.50KB" and 3 MB gives "3.00MB".
     */
    private static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Uses 1024 per step. Exactly 1048576 bytes gives kb = 1024, which fails the KB test and
        // prints "1.00MB".
        double kb = size / 1024.0;
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return format.format(mb) + "MB";
        }
        return format.format(mb / 1024.0) + "GB";
    }
}
