/*
 * Stateless string helpers: regex checks for phone numbers, passwords, numbers and Chinese text;
 * mapping of server codes to Chinese labels or list indexes; date, currency and rounding
 * conversions; URL encoding; list joining; and soft-keyboard control through InputMethodManager.
 * Patterns are compiled once into static fields and reused, while date formatters are built on
 * each call. isSoftShowing relies on getSoftButtonsBarHeight to discount the navigation bar.
 */
package com.belvivia.bba.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.RequiresApi;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String tag = StringUtils.class.getSimpleName();
    /**
     * With matches(), the whole string must be 11 digits starting with 1.
     */
    private static Pattern phonePattern = Pattern.compile("1[0-9]{10}");
    /**
     * Accepts an optional sign followed by any run of digits and dots, so '+1.5' and '1.2.3' both
     * match.
     */
    private static Pattern numPattern = Pattern.compile("^[-\\+]?[.\\d]*$");
    /**
     * 6 to 20 characters from letters, digits, '.' and '*', rejected when all digits or all
     * letters: 'abc123' passes, while '123456' and 'abcdef' fail.
     */
    private static Pattern passwordPattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z.*]{6,20}$");
    /**
     * The star allows zero digits, so isNumber returns true for an empty string.
     */
    private static Pattern numberPattern = Pattern.compile("[0-9]*");
    private static Pattern chinesePattern = Pattern.compile("^[\u4e00-\u9fff]+$");
    /**
     * The \s* branch matches every whitespace character, so replaceAll strips all of them, not
     * only tabs and line breaks.
     */
    private static Pattern blankPattern = Pattern.compile("\t|\r|\n|\\s*");

    public static boolean isPhone(String acc) {
        return phonePattern.matcher(acc).matches();
    }

    public static boolean isPassword(String acc) {
        return passwordPattern.matcher(acc).matches();
    }

    public static boolean isNum(String password) {
        // Null and empty input are rejected here because the pattern alone would match an empty
        // string.
        if (password == null || "".equals(password))
            return false;
        return numPattern.matcher(password).matches();
    }

    public static boolean isNullOrEmpty(String content) {
        if (null == content || "".equals(content)) {
            return true;
        }
        return false;
    }

    public static void call(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    public static String changePhone(Context context, String phone) {
        StringBuilder sb = new StringBuilder(phone);
        // The second index counts the dash already inserted, so '13812345678' becomes
        // '138-1234-5678'; input shorter than seven characters throws
        // StringIndexOutOfBoundsException.
        sb.insert(3, "-");
        sb.insert(8, "-");
        return sb.toString();
    }

    /**
     * After 300 ms on a new Timer thread, shows the keyboard when status is "open" and hides it
     * for any other status, including null.
     */
    public static void KeyBoard(final View txtSearchKey, final String status) {

        (new Timer()).schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager m = (InputMethodManager) txtSearchKey.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if ("open".equals(status)) {
                    m.showSoftInput(txtSearchKey, InputMethodManager.SHOW_FORCED);
                } else {
                    m.hideSoftInputFromWindow(txtSearchKey.getWindowToken(), 0);
                }
            }
        }, 300);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isSoftShowing(Activity context) {
        //获取当屏幕内容的高度
        int screenHeight = context.getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        // A nonzero remainder means something covers the bottom of the window: decor height 2000,
        // visible bottom 1200 and no button bar give 800, so the keyboard counts as showing.
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //若屏幕真实高度-可见高度（即键盘高度等遮挡内容）-虚拟键高度
        return screenHeight - rect.bottom - getSoftButtonsBarHeight(context) != 0;
    }

    public static void hideSoftInput(View v) {
        InputMethodManager m = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (m != null) {
            m.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getSoftButtonsBarHeight(Activity context) {
        // One metrics object is reused, so the usable height must be read before getRealMetrics
        // overwrites it; a real height of 2340 over a usable 2208 gives 132, and anything else
        // gives 0.
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight1 = metrics.heightPixels;
        //获取当前屏幕的真实高度
        context.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight1) {
            return realHeight - usableHeight1;
        } else {
            return 0;
        }
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static void showSoftInput(View v) {
        InputMethodManager m = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (m != null) {
            // Focus is requested first so that the input method serves this view.
            v.requestFocus();
            m.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        }
    }

    public static List<String> changStrToList(Context context, int strid) {
        List<String> result;
        Resources res = context.getApplicationContext().getResources();
        String[] strarray = res.getStringArray(strid);
        // Arrays.asList returns a fixed-size list backed by the resource array, so add or remove
        // throws UnsupportedOperationException.
        result = Arrays.asList(strarray);
        return result;
    }

    /**
     * Maps the four codes to their labels; null or any other value gives "--".
     */
    public static String getArriveAspration(String aspration) {
        if (aspration == null)
            return "--";
        if ("IMMEDIATELY".equals(aspration)) {
            return "意愿强烈，马上到店";
        } else if ("RECENT".equals(aspration)) {
            return "意愿较强，近期到店";
        } else if ("HESITATE".equals(aspration)) {
            return "意愿一般，需要考虑";
        } else if ("DO_NOT_DISTURB".equals(aspration)) {
            return "意愿较弱，请勿打扰";
        }
        return "--";
    }

    /**
     * Gives the codes' positions 0 to 3 in the same order as getArriveAspration; null or unknown
     * input gives -1, because equals is called on the literal.
     */
    public static int getArriveAsprationItem(String aspration) {
        if ("IMMEDIATELY".equals(aspration)) {
            return 0;
        } else if ("RECENT".equals(aspration)) {
            return 1;
        } else if ("HESITATE".equals(aspration)) {
            return 2;
        } else if ("DO_NOT_DISTURB".equals(aspration)) {
            return 3;
        }
        return -1;
    }

    /**
     * Null, empty and unknown codes all give "--".
     */
    public static String getVisitPlan(String visite) {
        if (visite == null || "".equals(visite))
            return "--";
        if ("LATER".equals(visite)) {
            return "7天内";
        } else if ("RECENT".equals(visite)) {
            return "7天～30天";
        } else if ("AFTERWARDS".equals(visite)) {
            return "30天后";
        }
        return "--";
    }

    public static boolean isEmpty(String brandName) {
        // True for null or zero-length input.
        if (TextUtils.isEmpty(brandName) || "".equals(brandName)) {
            return true;
        }
        return false;
    }

    public static boolean isListEmpty(List<?> list) {
        if (list == null || list.size() == 0)
            return true;
        return false;
    }

    public static boolean isNumber(String p) {
        Matcher isNum = numberPattern.matcher(p);
        return isNum.matches();
    }

    /**
     * 计算两个时间（时:分）相差的分钟数，开始不早于结束时返回0
     *
     * @return
     */
    public static int minusNum(String[] start, String[] end) {
        // Both times are converted to seconds, and the difference is converted back to minutes:
        // 08:30 to 10:15 gives 30600 and 36900, so 105. Each array needs a numeric hour at index 0
        // and a numeric minute at index 1, or parseInt or indexing throws.
        int s = Integer.parseInt(start[0]) * 3600 + Integer.parseInt(start[1]) * 60;
        int e = Integer.parseInt(end[0]) * 3600 + Integer.parseInt(end[1]) * 60;
        if (s >= e) {
            return 0;
        }
        return ((e - s)) / 60;
    }

    public static int minusDay(String day, String product) {
        long value;
        // Counts whole days from product to day, truncated toward zero by long division, and
        // negative when day is earlier; if either string fails to parse, the result is -1.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sdf.parse(day);
            Date date2 = sdf.parse(product);
            value = (date1.getTime() - date2.getTime())
                    / (1000 * 60 * 60 * 24);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        return (int) value;
    }

    /**
     * 获取当前日期时间
     *
     * @return
     */
    public static String getNowDateShort() {
        long time = System.currentTimeMillis();
        // java.sql.Date extends java.util.Date, so the formatter prints both the date and the time
        // of now in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(new java.sql.Date(time));
        return dateString;
    }

    public static boolean isChinese(String u) {
        return chinesePattern.matcher(u).matches();
    }

    // URL 编码

    public static String encode(String value) {
        String encoded = "";
        try {
            // Appending "" turns null into the text "null" before encoding, and spaces become '+'.
            encoded = URLEncoder.encode(value + "", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    public static String decode(String value) {
        String decoded = "";
        try {
            // Rewrites each '%' not followed by two hex digits as '%25' so URLDecoder does not
            // throw: '50%off' decodes back to '50%off' instead of failing, while '+' still becomes
            // a space.
            decoded = URLDecoder.decode(value.replaceAll("%(?![0-9a-fA-F]{2})", "%25"),
                    "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }

    /**
     * double保留两位小数
     *
     * @param num
     * @return
     */
    public static double doubleTo(double num) {
        BigDecimal bigDecimal = new BigDecimal(num);
        // Mode 4 is BigDecimal.ROUND_HALF_UP; new BigDecimal(double) keeps the exact binary value,
        // so 3.14159 gives 3.14, but 2.675, stored slightly below that value, gives 2.67.
        BigDecimal bigDecimal1 = bigDecimal.setScale(2, 4);
        return bigDecimal1.doubleValue();

    }

    /**
     * double比较大小
     *
     * @param num
     * @return
     */
    public static boolean doubleComple(String num) {
        BigDecimal bigDecimal = new BigDecimal(num);
        BigDecimal bigDecimal1 = new BigDecimal("0.01");
        BigDecimal bigDecimal2 = new BigDecimal("9999.99");
        // compareTo returns -1, 0 or 1, so the result is true only outside the range 0.01 to
        // 9999.99, and both bounds give false; a non-numeric string throws NumberFormatException.
        int status = bigDecimal.compareTo(bigDecimal1);
        int status2 = bigDecimal.compareTo(bigDecimal2);
        if (status == -1 || status2 == 1) {
            return true;
        }
        return false;
    }

    /**
     * 比较上限是99.99
     *
     * @param num
     * @return
     */
    public static boolean doubleComple(String num, String up) {
        // Same range test with 99.99 as the upper bound: '100' gives true and '50' gives false.
        BigDecimal bigDecimal = new BigDecimal(num);
        BigDecimal bigDecimal1 = new BigDecimal("0.01");
        BigDecimal bigDecimal2 = new BigDecimal("99.99");
        int status = bigDecimal.compareTo(bigDecimal1);
        int status2 = bigDecimal.compareTo(bigDecimal2);
        if (status == -1 || status2 == 1) {
            return true;
        }
        return false;
    }

    public static String changeRMB(String num) {
        BigDecimal bigDecimal = new BigDecimal(num);
        BigDecimal bigDecimal1 = new BigDecimal("10000");
        // Division by 10000 always terminates, so divide without a scale does not throw; '123456'
        // becomes 12.3456 and formats half-up to '12.35'.
        bigDecimal = bigDecimal.divide(bigDecimal1);
        final DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        String p = decimalFormat.format(bigDecimal);
        return p;
    }

    /**
     * 去除字符串中的空白字符
     *
     * @param str
     * @return
     */
    public static String replaceBlank(String str) {
        // Null yields an empty string, and 'a b\tc' yields 'abc'.
        String dest = "";
        if (str != null) {
            Matcher m = blankPattern.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 图片网址缺少协议时补上http://
     *
     * @param url
     * @return
     */
    public static String getImageUrl(String url) {
        if (!isEmpty(url)) {
            // Any occurrence of 'http', including an https prefix, leaves the URL unchanged; null
            // or empty input gives "".
            if (!url.contains("http")) {
                return "http://" + url;
            }
            return url;
        }
        return "";
    }

    /**
     * 1–5 map to row 0, 6–10 to row 1, 11–12 to row 2; others give null.
     */
    public static Point getSelcetPoint(int id) {
        // The column is id minus the first id of its row: 7 gives (1, 1) and 12 gives (1, 2).
        if (id > 0 && id <= 5) {
            return new Point(id - 1, 0);
        } else if (id >= 6 && id <= 10) {
            return new Point(id - 6, 1);
        } else if (id >= 11 && id <= 12) {
            return new Point(id - 11, 2);
        }
        return null;
    }

    public static String getGoodsList(List<String> goodsList) {
        if (goodsList != null && goodsList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < goodsList.size(); i++) {
                sb.append(goodsList.get(i));
                // No separator follows the last item, so ['a', 'b'] gives 'a\nb'; null or empty
                // input gives "--".
                if (i < (goodsList.size() - 1)) {
                    sb.append("\n");
                }
            }
            Log.e("SSSS", sb.toString());
            return sb.toString();
        }
        return "--";
    }

    public static String getCarStyleList(List<String> goodsList) {
        if (goodsList != null && goodsList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < goodsList.size(); i++) {
                sb.append(goodsList.get(i));
                if (i < (goodsList.size() - 1)) {
                    // Same join as getGoodsList, with '、' as the separator.
                    sb.append("、");
                }
            }
            Log.e("SSSS", sb.toString());
            return sb.toString();
        }
        return "--";
    }

    public static String getSplit(String str) {
        String split = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter2 = new SimpleDateFormat("MM-dd HH:mm");
        try {
            // Reformats 'yyyy-MM-dd HH:mm:ss' input to month, day, hour and minute; a parse
            // failure returns "".
            Date date = formatter.parse(str);
            String dec = formatter2.format(date);
            return dec;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return split;
    }

    public static String getAppVersion(Context context) {
        String versionName = "0";

        try {
            // Flags 0 requests only basic package info; if the app's own package is not found, "0"
            // is returned.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
