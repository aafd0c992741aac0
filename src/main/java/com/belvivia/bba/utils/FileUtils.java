/*
 * Static helpers for text files, pictures and folders under the external storage root. Every
 * public write variant funnels into the one private write, which creates the folder and replaces
 * the file, and readFromSdCard turns a missing or unreadable file into an empty string, so a saved
 * value can be read back without an existence check. The delete helpers act on the two fixed draft
 * folders by name prefix or substring, getImagePath names the files that saveHeadUrl downloads
 * into, and getRealPathFromURI turns picked media into plain paths.
 */
package com.belvivia.bba.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Files on external storage: the drafts of the work-order forms (one small text file per saved
 * value, in a folder per form kind), the cropped avatar, and path helpers.
 */
public class FileUtils {

    /**
     * Both folders hang off the external storage root, read once when the class loads; one ends in
     * a slash and the other does not, which new File(dir, name) handles either way.
     */
    private static final String ALONE_DIR = Environment.getExternalStorageDirectory() + "/Alone/";
    private static final String SIVE_DIR = Environment.getExternalStorageDirectory() + "/Sive";

    /**
     * Writes content as the whole of file fileName in folder filePath, making the folder.
     */
    public static void writeTxtToFile(String content, String filePath, String fileName) {
        // The four public write methods differ only in argument order, content first here and in
        // writeToSdCard, folder first in the other two; all of them overwrite.
        write(filePath, fileName, content);
    }

    public static void writeToSdCard(String content, String filePath, String fileName) {
        write(filePath, fileName, content);
    }

    public static void writeIntoSDcard(String filePath, String content, String fileName) {
        write(filePath, fileName, content);
    }

    public static void writeServiceSDcard(String filePath, String content, String fileName) {
        write(filePath, fileName, content);
    }

    /**
     * The text of file fileName in folder filePath, or "" when there is none.
     */
    public static String readFromSdCard(String filePath, String fileName) {
        File file = new File(filePath, fileName);
        // A missing path and a folder of that name both count as no file and give the empty
        // string, the same as a read that fails.
        if (!file.isFile()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("FileUtils", "read " + file + ": " + e);
            return "";
        }
    }

    private static void write(String filePath, String fileName, String content) {
        File dir = new File(filePath);
        // mkdirs runs only when the folder is absent; if it still cannot be made nothing is
        // written, and the caller sees no error, only a log line.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e("FileUtils", "cannot make " + dir);
            return;
        }
        // FileOutputStream without an append flag truncates, so each write replaces the earlier
        // content; try-with-resources closes the stream even when writing fails.
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // String.valueOf turns a null content into the four letters null rather than throwing.
            out.write(String.valueOf(content).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e("FileUtils", "write " + fileName + ": " + e);
        }
    }

    public static boolean fileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * The path of a picture the app keeps under "member", e.g. getImagePath("crop") is the cropped
     * avatar .../member/crop.jpg.
     */
    public static String getImagePath(String name) {
        // The folder is not created here; saveHeadUrl makes it before writing.
        return Environment.getExternalStorageDirectory().getPath() + "/member/" + name + ".jpg";
    }

    public static long getFileLastModifiedTime(File file) {
        return file.lastModified();
    }

    /**
     * A file path for a picked picture or video: content uris through the media store, file uris
     * as they are.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already carries its path; any other uri is asked for the media store's DATA
        // column, and when the query gives no row, lacks the column or throws, the uri's own path
        // is the fallback.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Log.e("FileUtils", "path of " + uri + ": " + e);
        }
        return uri.getPath();
    }

    /**
     * Deletes the drafts of the inspection forms whose names start with prefix.
     */
    public static void deleteFiles(Context context, String prefix) {
        deleteStartingWith(ALONE_DIR, prefix);
    }

    /**
     * Deletes the one inspection-form draft named name.
     */
    public static void deleteAloneFiles(Context context, String name) {
        File file = new File(ALONE_DIR, name);
        if (file.isFile()) {
            // Only plain files are deleted; a missing name or a folder of that name is left alone.
            file.delete();
        }
    }

    /**
     * Deletes the drafts of the maintenance steps whose names hold mark.
     */
    public static void deleteSiveFiles(Context context, String mark) {
        // listFiles gives null when the folder does not exist or cannot be read, which ends the
        // call with nothing deleted.
        File[] files = new File(SIVE_DIR).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // contains matches anywhere in the name, so mark "a1" would also remove "xa12",
            // whereas deleteStartingWith matches only at the front.
            if (file.isFile() && file.getName().contains(mark)) {
                file.delete();
            }
        }
    }

    private static void deleteStartingWith(String dir, String prefix) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().startsWith(prefix)) {
                file.delete();
            }
        }
    }

    /**
     * Deletes a folder with everything in it.
     */
    public static void deleteDir(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Sub-folders are emptied first by recursion, since File.delete removes a folder
                // only when it is empty; the folder itself goes last.
                if (file.isDirectory()) {
                    deleteDir(file.getPath());
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }

    /**
     * Downloads the avatar at url to .../member/head.jpg (or to name.jpg there when a name is
     * given), for screens that show it without the network. Runs off the main thread.
     */
    public static void saveHeadUrl(String url, String name) {
        String path = getImagePath(StringUtils.isEmpty(name) ? "head" : name);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 ends the call with nothing written and any existing file
            // left as it was.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            // The member folder is made before the stream opens, since FileOutputStream cannot
            // create missing folders.
            new File(path).getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which stops the loop; only the n bytes
                // each read filled are written.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            Log.e("FileUtils", "save " + url + ": " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
