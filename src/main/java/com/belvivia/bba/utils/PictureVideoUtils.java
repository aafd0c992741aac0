/*
 * Collects local image and video entries. getStorgeData reads the MediaStore image table
 * newest-first and then the video table, and getFirstPicture returns the newest image path.
 * getPictureAndVideo scans two fixed folders on external storage instead. In both collectors,
 * images get duration 0 and videos are kept only if their whole-second duration is at most 30. The
 * remaining helpers grab a video's first frame as a bitmap and encode a bitmap as JPEG bytes.
 */
package com.belvivia.bba.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 取内存卡里的所有图片和视频
 */
public class PictureVideoUtils {

    //内存中的所有图片和视频
    public static List<PictureAndVideoBean> getStorgeData(Context context) {
        List<PictureAndVideoBean> lists = new ArrayList<>();
        String[] pictureP = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        // Sorted by modification date descending, so the list starts with the newest image.
        Cursor cursor_picture = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictureP, null, null, MediaStore.Images.Media.DATE_MODIFIED + "  desc");
        // A null cursor returns the empty list without querying videos.
        if (cursor_picture == null) {
            return lists;
        }
        while (cursor_picture.moveToNext()) {
            String path = cursor_picture.getString(cursor_picture.getColumnIndex(MediaStore.Images.Media.DATA));
            String size = cursor_picture.getString(cursor_picture.getColumnIndex(MediaStore.Images.Media.SIZE));
            lists.add(new PictureAndVideoBean(path, 0));
        }
        cursor_picture.close();

        String[] videoP = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        // Videos have no sort order and are appended after all images.
        Cursor cursor_video = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoP, null, null, null);
        // A null video cursor still returns the images already collected.
        if (cursor_video == null) {
            return lists;
        }
        while (cursor_video.moveToNext()) {
            String path = cursor_video.getString(cursor_video.getColumnIndex(MediaStore.Video.Media.DATA));
            long duration = cursor_video.getLong(cursor_video.getColumnIndex(MediaStore.Video.Media.DURATION));
            // Milliseconds truncate to whole seconds: 30999 ms becomes 30 and is kept, while 31000
            // ms becomes 31 and is dropped.
            int Duration = (int) (duration / 1000);
            if (Duration <= 30) { //过滤掉视频时长大于30s的视频
                lists.add(new PictureAndVideoBean(path, Duration));
            }

        }
        cursor_video.close();

        return lists;
    }

    //相册第一张图片
    public static String getFirstPicture(Context context) {
        String[] pictureP = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        Cursor cursor_picture = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictureP, null, null, MediaStore.Images.Media.DATE_MODIFIED + "  desc");
        // Returns null when the query fails but an empty string when there are no images, so
        // callers must handle both.
        if (cursor_picture == null) {
            return null;
        }

        String firstPath = "";
        cursor_picture.moveToNext();
        Log.e("SSSS", "相册照片：" + cursor_picture.getCount());
        // The row is read only when at least one exists, since moveToNext on an empty cursor
        // leaves no valid row.
        if (cursor_picture.getCount() >= 1) {
            firstPath = cursor_picture.getString(cursor_picture.getColumnIndex(MediaStore.Images.Media.DATA));
        }
        cursor_picture.close();
        return firstPath;
    }

    //只提供sdcard/mechanic_photo和sdcard/mechanic_video里的图片和视频
    public static List<PictureAndVideoBean> getPictureAndVideo(Context context) {
        List<PictureAndVideoBean> list = new ArrayList<>();
        // Only top-level entries of the folder are examined; listFiles does not recurse.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + "mechanic_photo");
        boolean flag = file.isDirectory();
        if (flag) {
            // listFiles can return null even when the path is a directory; that case is
            // treated as an empty folder.
            File[] files = file.listFiles();
            try {
                for (int i = 0; files != null && i < files.length; i++) {
                    File mFile = files[i];
                    if (mFile.exists()) {
                        boolean flag2;
                        try (FileInputStream in = new FileInputStream(mFile)) {
                            // A file whose stream reports zero available bytes is treated as empty
                            // and deleted rather than listed.
                            flag2 = in.available() != 0;
                        }
                        if (flag2) {
                            list.add(new PictureAndVideoBean(mFile.getPath(), 0));
                        } else {
                            mFile.delete();
                        }
                    }
                }
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        File file2 = new File(Environment.getExternalStorageDirectory() + "/" + "mechanic_video");
        boolean flag3 = file2.isDirectory();
        if (flag3) {
            File[] files2 = file2.listFiles();
            for (int j = 0; files2 != null && j < files2.length; j++) {
                final File File2 = files2[j];
                if (File2.exists()) {
                    Log.e("fileexist", File2.toString() + "--");

                    // A new player is used for each file and released in finally, even when
                    // preparing fails, so a file that throws IOException is skipped and the scan
                    // continues.
                    final MediaPlayer mp = new MediaPlayer();
                    try {
                        mp.setDataSource(File2.getPath());
                        mp.prepare();
                        // prepare() is synchronous, so the duration is read right after it returns.
                        int duration = mp.getDuration();
                        // Same truncation rule as the MediaStore path: videos of up to 30 whole
                        // seconds are kept.
                        int duration2 = duration / 1000;
                        if (duration2 <= 30) {
                            //  只取时长小于等于30s的视频
                            list.add(new PictureAndVideoBean(File2.getPath(), duration2));
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } finally {
                        mp.release();
                    }

                }
            }
        }
        return list;
    }

    /**
     * 获取视频封面图片
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();

        try {
            //本地视频绝对路径（必须是绝对路径，否则会出错）
            media.setDataSource(videoPath);
            //获取视频第一帧
            return media.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            //捕获异常：java.lang.RuntimeException: setDataSource failed: status = 0x80000000
            e.printStackTrace();
        } finally {
            try {
                // release runs on every path; its own exception is caught so it cannot replace
                // the return value.
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only after one of the caught failures; the finally block has already released
        // the retriever.
        return null;
    }


    /**
     * Encodes to JPEG in memory and returns the full buffer; bitmap must be non-null.
     */
    public static byte[] bitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] photo;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);  // 把位图压缩为JPEG，质量100
        photo = baos.toByteArray();
        return photo;
    }
}
