/*
 * Scans the device media store for images and then videos, and builds two things for the view: one
 * flat newest-first list and a list of folders, one per directory. loadMediaList starts loader 0,
 * whose completion starts loader 1. Only the video callback sorts and publishes both lists, so
 * images are shown only after the video query finishes. Both callbacks write into the shared
 * images and mResultFolder lists. The two boolean flags make folder grouping run only on the first
 * non-empty load of each kind.
 */
package com.belvivia.bba.mvp.presenter.camera;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.mvp.contract.camera.CameraPhotoContract;
import com.belvivia.bba.mvp.view.camera.bean.Folder;
import com.belvivia.bba.mvp.view.camera.bean.ImageVideoBean;
import com.belvivia.bba.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraPhotoPresenter extends BasePresenter<CameraPhotoContract.View> implements CameraPhotoContract.Presenter {
    /**
     * The flat media list. The image callback clears it on a non-empty image load, and the video
     * callback then appends to it.
     */
    private List<ImageVideoBean> images = new ArrayList<>();
    /**
     * Lookups use contains and indexOf, so Folder.equals decides when a file joins an existing
     * entry instead of creating a new one.
     */
    private List<Folder> mResultFolder = new ArrayList<>();
    /**
     * Set after the first non-empty image load. Later deliveries still refill images but skip
     * folder grouping, which keeps folder lists from being filled twice.
     */
    private boolean hasImageFolder = false;
    private boolean hasVideoFolder = false;

    @Override
    public void loadMediaList() {
            mView.getSupportManager().initLoader(0, null, imageLoader);
    }

    private     LoaderManager.LoaderCallbacks<Cursor> imageLoader = new LoaderManager.LoaderCallbacks<Cursor>() {
        private final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID
        };

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Only id 0 is served here; any other id yields null. Rows come sorted by
            // DATE_MODIFIED ascending because no direction is given, and the video callback sets
            // the final order later.
            if (id == 0) {
                return new CursorLoader(mView.getViewContext(),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, MediaStore.Images.Media.DATE_MODIFIED);
            }
            return null;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            if (data != null) {
                if (data.getCount() > 0) {
                    // Cleared only when rows exist; with an empty cursor, the previous contents
                    // stay in place.
                    images.clear();
                    data.moveToFirst();
                    do {
                        String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                        long addTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                        File file = new File(path);
                        if (!file.exists()) {
                            // Inside a do-while, continue jumps to the moveToNext condition. Rows
                            // whose file no longer exists on disk are therefore skipped without
                            // ending the loop.
                            continue;
                        }
                        ImageVideoBean image = new ImageVideoBean(path, addTime, 0);
                        images.add(image);
                        if (!hasImageFolder) {
                            List<ImageVideoBean> mImages;
                            File imageFile = new File(path);
                            File folderFile = imageFile.getParentFile();
                            Folder folder = new Folder();
                            folder.name = folderFile.getName();
                            folder.path = folderFile.getAbsolutePath();
                            folder.cover = image;
                            // A new directory gets a fresh list with this image as its cover. A
                            // known directory only gains the image and keeps the cover of the
                            // first file seen there.
                            if (!mResultFolder.contains(folder)) {
                                mImages = new ArrayList<>();
                                mImages.add(image);
                                folder.images = mImages;
                                mResultFolder.add(folder);
                            } else {
                                // 更新
                                Folder f = mResultFolder.get(mResultFolder.indexOf(folder));
                                mImages = f.images;
                                mImages.add(image);
                            }
                        }

                    } while (data.moveToNext());

                    hasImageFolder = true;
                }
                // 加载视频
                mView.getSupportManager().initLoader(1, null, videoLoader);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    private LoaderManager.LoaderCallbacks<Cursor> videoLoader = new LoaderManager.LoaderCallbacks<Cursor>() {
        private final String[] VIDEO_PROJECTION = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DURATION};

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            if (id == 1) {
                return new CursorLoader(mView.getViewContext(),
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        VIDEO_PROJECTION,
                        null,
                        null,
                        VIDEO_PROJECTION[1]);
            }
            return null;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            if (data != null) {
                if (data.getCount() > 0) {
                    data.moveToFirst();
                    do {
                        String path = data.getString(data.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
                        long addTime = data.getLong(data.getColumnIndexOrThrow(VIDEO_PROJECTION[1]));
                        // The duration is read in milliseconds and floored to whole seconds; for
                        // example, 30999 becomes 30.
                        int duration = data.getInt(data.getColumnIndexOrThrow(VIDEO_PROJECTION[3])) / 1000;
                        File file = new File(path);
                        if (!file.exists()) {
                            continue;
                        }
                        ImageVideoBean video = new ImageVideoBean(path, addTime, 0);
                        // Only clips of 2 to 30 whole seconds enter the flat list. For example,
                        // 1999 ms gives 1 and is dropped, and 31000 ms gives 31 and is dropped.
                        // The folders below still receive every existing video, whatever its
                        // length.
                        if (duration > 1 && duration <= 30) {
                            video.setTime(duration);
                            images.add(video);
                        }


                        if (!hasVideoFolder) {
                            List<ImageVideoBean> mImages;
                            File imageFile = new File(path);
                            File folderFile = imageFile.getParentFile();
                            Folder folder = new Folder();
                            folder.name = folderFile.getName();
                            folder.path = folderFile.getAbsolutePath();
                            folder.cover = video;
                            // When an equal Folder already exists, including one created from
                            // images, the video is appended to it instead of getting a new entry.
                            if (!mResultFolder.contains(folder)) {
                                mImages = new ArrayList<>();
                                mImages.add(video);
                                folder.images = mImages;
                                mResultFolder.add(folder);
                            } else {
                                // 更新
                                Folder f = mResultFolder.get(mResultFolder.indexOf(folder));
                                mImages = f.images;
                                mImages.add(video);
                            }
                        }
                    } while (data.moveToNext());

                    hasVideoFolder = true;
                }

                // 按添加时间倒序排列
                Comparator<ImageVideoBean> comparator = (o1, o2) -> (int) (o2.addTime - o1.addTime);
                Collections.sort(images, comparator);
                mView.showMediaList(images);
                // Each non-empty folder list gets the same newest-first order before the folders
                // are handed to the view.
                for (Folder folder : mResultFolder) {
                    List<ImageVideoBean> imageVideoBeans = folder.images;
                    if (StringUtils.isListEmpty(imageVideoBeans)) {
                        continue;
                    }
                    Collections.sort(imageVideoBeans, comparator);
                    folder.images = imageVideoBeans;
                }
                mView.showFolderList(mResultFolder);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };
}
