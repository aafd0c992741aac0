/*
 * Opens the screen for one inspection item once storage permission is granted, or shows a failure
 * message when it is denied. A new callback is built for each tap and carries that item's index,
 * title, target system, technician ids and point value. On a full grant it makes sure a photo
 * folder exists on external storage and records the tapped index on the owning activity. It then
 * passes these values, plus the activity's work id, car number and car id, as extras to
 * AloneActivity.
 */
package com.belvivia.bba.mvp.view.maintain;

import android.content.Intent;
import android.os.Environment;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.alone.AloneTitleBean;
import com.belvivia.bba.mvp.view.alone.AloneActivity;
import com.hjq.permissions.OnPermissionCallback;

import java.io.File;
import java.util.List;

class AlonePermissionCallback implements OnPermissionCallback {
    final MainNewTainActivity activity;
    final int position;
    final String title;
    /**
     * Raw list whose elements are cast to AloneTitleBean when read; position must be a valid index
     * into it.
     */
    final List aloneTitleBeans;
    final String toSystem;
    final String[] snList;
    final int point;
    AlonePermissionCallback(MainNewTainActivity activity, int position, String title,List aloneTitleBeans,String toSystem,String[] snList,int p) {
        this.activity=activity;
        this.position = position;
        this.title= title;
        this.aloneTitleBeans=aloneTitleBeans;
        this.toSystem=toSystem;
        this.snList=snList;
        this.point=p;
    }
    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // Acts only when every requested permission was granted; a partial grant leaves the item
        // screen unopened.
        if (all) {
            File path = new File(Environment.getExternalStorageDirectory() + "/mechanic_photo");
            if (!path.exists()) {
                path.mkdirs();
            }
            activity.position=position;
            Intent aloneIntent = new Intent(activity, AloneActivity.class);
            aloneIntent.putExtra("title", title);
            // A progress label; for example, position 2 in a list of 5 items gives " (3/5)".
            aloneIntent.putExtra("position", " (" + (position + 1) + "/" + aloneTitleBeans.size() + ")");
            aloneIntent.putExtra("toSystem", toSystem);
            // snList needs at least one element: the first is sent as the single technician id,
            // and the whole array is sent alongside it.
            aloneIntent.putExtra("technicId", snList[0]);
            aloneIntent.putExtra("technicIds", snList);
            aloneIntent.putExtra("workBaseId", activity.providerWorkBaseId());
            aloneIntent.putExtra("point", point);
            aloneIntent.putExtra("carNum", activity.carNum);
            // The item's system id is held as a string and parsed here, so a non-numeric value
            // throws NumberFormatException.
            aloneIntent.putExtra("systemTagId", Integer.parseInt(((AloneTitleBean) aloneTitleBeans.get(position)).getQuestionToSystemId()));
            aloneIntent.putExtra("isSubmit", ((AloneTitleBean) aloneTitleBeans.get(position)).isIfSubmit());
            aloneIntent.putExtra("carId", activity.carId);
            activity.startActivity(aloneIntent);
            // 进入动画，当前Activity不设退出动画
            activity.overridePendingTransition(R.anim.activity_enter, 0);
        }
    }
    @Override
    public void onDenied(List<String> permissions, boolean never) {
        activity.showFaild(activity.getString(R.string.open_permiss));
    }
}
