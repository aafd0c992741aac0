// Stand-in for the XXPermissions library (com.hjq.permissions): asks for runtime permissions through the
// Android permission API (an invisible helper fragment added to the FragmentActivity receives the
// answer), the overlay permission through its settings page, and opens the app's settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /** Adds one permission or a group of them to the request. */
    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission != null && !this.permissions.contains(permission)) {
                    this.permissions.add(permission);
                }
            }
        }
        return this;
    }

    /**
     * Asks for the collected permissions. When all of them are already granted the callback is
     * answered at once; otherwise the user is asked and the callback answered afterwards.
     */
    public void request(OnPermissionCallback callback) {
        if (callback == null || permissions.isEmpty()) {
            return;
        }
        List<String> denied = getDenied(context, permissions);
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        // With no live FragmentActivity to host the request, this stub answers with the current
        // state instead of asking the user.
        Activity activity = findActivity(context);
        if (!(activity instanceof FragmentActivity) || activity.isFinishing() || activity.isDestroyed()) {
            // Without a live activity to host the request nobody can be asked: answer with the
            // current state.
            answer(context, permissions, callback, false);
            return;
        }
        PermissionFragment.request((FragmentActivity) activity, new ArrayList<>(permissions), callback);
    }

    /** Opens the app's page in the system settings, where permissions can be granted by hand. */
    public static void startPermissionActivity(Context context) {
        startPermissionActivity(context, (List<String>) null);
    }

    /**
     * Opens the settings page for the given permissions: the overlay page when only
     * SYSTEM_ALERT_WINDOW is asked for, the app's details page otherwise.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent;
        if (permissions != null && permissions.size() == 1
                && Permission.SYSTEM_ALERT_WINDOW.equals(permissions.get(0))
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        }
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static boolean isSpecial(String permission) {
        // Only the overlay permission counts as special in this stub; the library also treats
        // others, such as installing packages and writing system settings, as special and sends
        // them to their own settings pages.
        return Permission.SYSTEM_ALERT_WINDOW.equals(permission);
    }

    static boolean isGranted(Context context, String permission) {
        if (Permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Tells the callback the state of each permission: onGranted(all, true) when nothing is
     * denied; otherwise onGranted for the granted part (if any) and onDenied for the rest.
     */
    static void answer(Context context, List<String> permissions, OnPermissionCallback callback, boolean never) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, never);
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }
}
