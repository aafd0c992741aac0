/*
 * Static screen helpers that read display size from the Context's display metrics or the default
 * display, convert dip to pixels with rounding, and save a capture of an activity's window to
 * external storage. The methods are independent of one another, and the class keeps no state
 * between calls.
 */
package com.belvivia.bba.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 屏幕工具类
 */
public class ScreenUtils {

	/**
	 * Throws even when reached through reflection, so the class is used only through its static
	 * methods.
	 */
	private ScreenUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	public static int getScreenPartHight(Context context) {
		WindowManager windowManager = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE));
		Display display = windowManager.getDefaultDisplay();
		// Integer division, so an odd height such as 1921 gives 960.
		return display.getHeight() / 2;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int dipToPx(int dip, Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 away from zero before the cast truncates, so halves round away from zero: 3 dip
		// at density 1.5 gives 4.5 + 0.5 = 5.0, then 5, and -3 dip gives -5.
		return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
	}

	/**
	 * 截屏
	 * @param activity
	 * @return 是否保存成功
	 */
	public static boolean shotScreen(Activity activity) {
		
		// The folder is created if it is absent, and the capture always goes to the same file
		// name, so each call overwrites the previous one.
		String uri = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy";
		File file = new File(uri);
		if(!file.exists()) {
			file.mkdir();
		}
		File picFile = new File(file, "share.jpg");
		View dView = activity.getWindow().getDecorView();
		// The drawing cache must be enabled and built before getDrawingCache returns the rendered
		// top-level view of the window.
		dView.setDrawingCacheEnabled(true);
		dView.buildDrawingCache();
		Bitmap bmp = dView.getDrawingCache();
		boolean success = false;
		try {
			FileOutputStream out = new FileOutputStream(picFile);
			// compress reports whether encoding succeeded, and that result becomes the return
			// value once the media scan broadcast has been sent.
			success = bmp.compress(CompressFormat.PNG, 80, out);
			out.flush();
			out.close();
			Uri mediaUri = Uri.fromFile(picFile);
			// Asks the media scanner to index the new file so other apps can see it; this runs
			// even when compress returned false.
			activity.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mediaUri));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while opening, writing or closing the file returns false.
			return false;
		}
		if(success) {
		} else {
			return false;
		}
		return true;
	}
	
}
