// Stand-in for the XXPermissions library (com.hjq.permissions): the invisible fragment that asks the
// system for permissions on behalf of XXPermissions.request and answers the callback with the result.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final int REQUEST_OVERLAY = 1;
    private static final int REQUEST_RUNTIME = 2;

    private List<String> permissions;
    private OnPermissionCallback callback;
    private boolean started;

    static void request(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null || permissions == null) {
            // Recreated by the system after the request's owner is gone: nobody to answer.
            detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started || callback == null) {
            return;
        }
        started = true;
        // The overlay permission is granted on its settings page; the others by the system dialog.
        if (permissions.contains(Permission.SYSTEM_ALERT_WINDOW)
                && !XXPermissions.isGranted(getActivity(), Permission.SYSTEM_ALERT_WINDOW)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the overlay permission is sent to a settings page in this stub, while
            // XXPermissions also opens the settings page for its other special permissions.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName()));
            startActivityForResult(intent, REQUEST_OVERLAY);
            return;
        }
        requestRuntime();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OVERLAY) {
            requestRuntime();
        }
    }

    private void requestRuntime() {
        List<String> ask = new ArrayList<>();
        for (String permission : XXPermissions.getDenied(getActivity(), permissions)) {
            if (!XXPermissions.isSpecial(permission)) {
                ask.add(permission);
            }
        }
        if (ask.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finish();
            return;
        }
        requestPermissions(ask.toArray(new String[0]), REQUEST_RUNTIME);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        if (requestCode == REQUEST_RUNTIME) {
            finish();
        }
    }

    private void finish() {
        Activity activity = getActivity();
        OnPermissionCallback answer = callback;
        callback = null;
        detach();
        if (activity == null || answer == null) {
            return;
        }
        // "Never" when a denied runtime permission may no longer be asked for by a dialog.
        boolean never = false;
        for (String permission : XXPermissions.getDenied(activity, permissions)) {
            if (!XXPermissions.isSpecial(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                never = true;
            }
        }
        XXPermissions.answer(activity, permissions, answer, never);
    }

    private void detach() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
