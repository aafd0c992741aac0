// Stand-in for the XXPermissions library (com.hjq.permissions): the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Called with the permissions that are granted; all is true when every requested permission
     * is granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Called with the permissions that are denied; never is true when at least one of them was
     * denied for good ("don't ask again"), so only the settings page can grant it.
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
