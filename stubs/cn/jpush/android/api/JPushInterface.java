// Stand-in for the JPush SDK (cn.jpush.android.api): no push service is reachable here. The calls the
// app makes keep their state on the device (push stopped or not, the alias and mobile number last set),
// so later calls answer consistently; nothing is sent anywhere.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";

    private JPushInterface() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether push has been stopped on this device. */
    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    /** Starts push again after it was stopped. */
    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    /** Names this device with an alias, so that pushes can be sent to the alias. */
    public static void setAlias(Context context, int sequence, String alias) {
        // No result is reported for the sequence here, unlike the SDK, which delivers the outcome
        // of an alias operation to the app's JPushMessageReceiver.
        prefs(context).edit().putString("alias", alias).apply();
        Log.i(TAG, "alias " + alias + " (sequence " + sequence + ")");
    }

    /** Registers the user's mobile number with the push service. */
    public static void setMobileNumber(Context context, int sequence, String mobileNumber) {
        prefs(context).edit().putString("mobile", mobileNumber).apply();
        Log.i(TAG, "mobile number set (sequence " + sequence + ")");
    }
}
