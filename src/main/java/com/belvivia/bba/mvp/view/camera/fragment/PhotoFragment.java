/*
 * initView sets up a four-column grid and a hidden folder list, then asks the presenter to load
 * the media, which comes back through showMediaList and showFolderList. Tapping a cell toggles its
 * path in selectPaths and the cell's mark and updates the finish label; choosing a folder only
 * swaps the grid's data. Finish posts the picked paths on EventBus and closes the activity with
 * the activity_top_exit animation.
 */
package com.belvivia.bba.mvp.view.camera.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseFragment;
import com.belvivia.bba.mvp.contract.camera.CameraPhotoContract;
import com.belvivia.bba.mvp.presenter.camera.CameraPhotoPresenter;
import com.belvivia.bba.mvp.view.camera.adapter.CameraPhotoAdapter;
import com.belvivia.bba.mvp.view.camera.adapter.FolderAdapter;
import com.belvivia.bba.mvp.view.camera.bean.CameraBean;
import com.belvivia.bba.mvp.view.camera.bean.Folder;
import com.belvivia.bba.mvp.view.camera.bean.ImageVideoBean;
import com.belvivia.bba.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Album page of the camera screen: the device's pictures and short videos, newest first, with a
 * folder filter. The picked files go back to the asking screen as one CameraBean (0xa0) holding
 * their paths.
 */
public class PhotoFragment extends BaseFragment<CameraPhotoPresenter> implements CameraPhotoContract.View, CameraPhotoAdapter.ItemCallback {

    @BindView(R.id.tv_folder)
    TextView tv_folder;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.rlv_photo)
    RecyclerView rlv_photo;
    @BindView(R.id.lv_folder)
    ListView lv_folder;

    private CameraPhotoAdapter cameraPhotoAdapter;
    private FolderAdapter folderAdapter;
    /**
     * Every loaded item; the folder list's first row puts it back in the grid.
     */
    private List<ImageVideoBean> allList = new ArrayList<>();
    // Picked paths in the order they were picked.
    private List<String> selectPaths = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.photo_fragment;
    }

    @Override
    protected CameraPhotoPresenter createPresenter() {
        return new CameraPhotoPresenter();
    }

    @Override
    protected void initView(View view) {
        rlv_photo.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        cameraPhotoAdapter = new CameraPhotoAdapter(getActivity(), this);
        rlv_photo.setAdapter(cameraPhotoAdapter);
        folderAdapter = new FolderAdapter(getActivity());
        lv_folder.setAdapter(folderAdapter);
        // Selections are kept by path, not position, so they survive a folder change.
        lv_folder.setOnItemClickListener((parent, v, position, id) -> {
            Folder folder = folderAdapter.getItem(position);
            // Row 0 is every folder together.
            if (folder == null) {
                tv_folder.setText("最近项目");
                cameraPhotoAdapter.setData(allList);
            } else {
                tv_folder.setText(folder.name);
                cameraPhotoAdapter.setData(folder.images);
            }
            lv_folder.setVisibility(View.GONE);
        });
        // Nothing is picked yet, so the label shows plain "完成".
        showSelectNum();
        if (mPresenter != null) {
            mPresenter.loadMediaList();
        }
    }

    @OnClick({R.id.tv_folder, R.id.tv_finish})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_folder:
                // The folder title toggles the list open or shut.
                lv_folder.setVisibility(lv_folder.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_finish:
                // With nothing picked, only a toast is shown and the screen stays open.
                if (selectPaths.isEmpty()) {
                    ToastUtils.showMessage("请先选择图片或视频");
                    return;
                }
                // A copy is posted, so the event's list is not tied to selectPaths.
                EventBus.getDefault().post(new CameraBean(0xa0, new ArrayList<>(selectPaths)));
                // getActivity() is null once the fragment is detached; then nothing is closed.
                if (getActivity() != null) {
                    getActivity().finish();
                    // The exit animation is set right after finish; 0 means no enter animation for
                    // the screen below.
                    getActivity().overridePendingTransition(0, R.anim.activity_top_exit);
                }
                break;
        }
    }

    private void showSelectNum() {
        // For example three picks show "完成(3)", and removing all three brings back "完成".
        tv_finish.setText(selectPaths.isEmpty() ? "完成" : "完成(" + selectPaths.size() + ")");
    }

    @Override
    public LoaderManager getSupportManager() {
        // Loaders are scoped to this fragment, so they follow its lifecycle.
        return LoaderManager.getInstance(this);
    }

    @Override
    public Activity getViewContext() {
        return getActivity();
    }

    @Override
    public void showMediaList(List<ImageVideoBean> listImageVideo) {
        // Stored as a copy, so later changes to the presenter's list don't alter allList.
        allList = new ArrayList<>(listImageVideo);
        cameraPhotoAdapter.setData(allList);
    }

    @Override
    public void showFolderList(List<Folder> listFolder) {
        folderAdapter.setData(listFolder);
    }

    @Override
    public void iOnCameraShow(int pos) {
        // pos indexes the adapter's current data, which may be one folder's images, so the path is
        // read from the adapter, not from allList.
        String path = cameraPhotoAdapter.getItem(pos).path;
        // contains and remove compare strings by equals, so a path is in the list at most once and
        // a second tap removes it.
        if (selectPaths.contains(path)) {
            selectPaths.remove(path);
        } else {
            selectPaths.add(path);
        }
        cameraPhotoAdapter.select(pos);
        showSelectNum();
    }
}
