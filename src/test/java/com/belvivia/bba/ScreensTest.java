/*
 * Robolectric smoke test that starts every activity the app's manifest declares and fails if any
 * of them throws. The activity list comes from the PackageManager; for each one, extras builds the
 * intent its callers would send, keyed by the class name with the com.belvivia.bba.mvp.view.
 * prefix removed. Failures are collected rather than thrown at once, so a single run reports every
 * broken screen with its stack trace.
 */
package com.belvivia.bba;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.belvivia.bba.bean.main.CarOwnerDaoBean;
import com.belvivia.bba.bean.carfriend.Photobean;
import com.belvivia.bba.bean.processsive.ProcessSiveTempLetBean;
import com.belvivia.bba.mvp.view.preview.PreviewActivity;
import com.belvivia.bba.utils.PictureAndVideoBean;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Every screen of the manifest opens, signed in, with the extras its callers pass. */
public class ScreensTest extends AppTestCase {

    /**
     * Screen names outside the switch, including classes outside mvp.view that keep their full
     * name, get a bare intent.
     */
    private static Intent extras(String screen) {
        Intent intent = new Intent();
        // Built on each call but only used by the two chat screens.
        ChatInfo chat = new ChatInfo();
        chat.setId("mechanic_2");
        chat.setChatName("王强");
        chat.setType(TIMConversationType.C2C);
        switch (screen) {
            case "alone.AloneActivity":
                return intent.putExtra("title", "轮胎检测").putExtra("workBaseId", 1).putExtra("toSystem", "TYRE")
                        .putExtra("technicId", "1").putExtra("technicIds", new String[]{"1"}).putExtra("carNum", "沪A12345");
            case "maintain.MainNewTainActivity":
            // Case fall-through gives both maintenance screens the same id and type extras.
            case "intensivetain.MainNewSiveTainActivity":
                return intent.putExtra("id", 1).putExtra("type", "MAINTAIN");
            case "processnew.container.ProcessShowNewActivity":
            case "customrecord.CustomRecordActivity":
                // A default ProcessSiveTempLetBean is enough to get past the extras read on start.
                return intent.putExtra("workBean", new ProcessSiveTempLetBean()).putExtra("workBaseId", 1);
            case "finish.WorkFinishActivity":
                return intent.putExtra("type", 1).putExtra("workBaseId", 1).putExtra("carNum", "沪A12345");
            case "show.ShowImageActivity":
                return intent.putExtra("uri", "localhost:8765/files/none.jpg");
            case "show.ShowVideoActivity":
                return intent.putExtra("videourl", "http://localhost:8765/files/none.mp4");
            case "groundpush.GroundPushActivity":
                return intent.putExtra("path", "self/income.html");
            case "camera.HomeCameraActivity":
                return intent.putExtra("title", "拍车牌").putExtra("path", "/sdcard/plate.jpg");
            case "visit.VisitActivity":
                CarOwnerDaoBean owner = new CarOwnerDaoBean();
                owner.setCarOwnerUserId(2);
                owner.setMobile("13800000003");
                return intent.putExtra("visit", owner);
            case "dialog.DialogActivity":
                return intent.putExtra("content", "回访客户").putExtra("id", 1);
            case "dialog.DialogStyleActivity":
                return intent.putExtra("PHONE", "13800000003");
            case "im.IMMessageActivity":
                return intent.putExtra("CHAT_INFO", chat);
            case "im.IMChatUserActivity":
                return intent.putExtra("content", chat);
            case "search.HomeSearchActivity":
                return intent.putExtra("type", 0);
            case "group.GroupActivity":
            case "notReadMsg.MsgNotReadActivity":
                return intent.putExtra("groupId", 1);
            case "postdetail.PostDetailActivity":
            case "material.PostDetailMaterilActivity":
                return intent.putExtra("circlePostBaseId", 1).putExtra("circleGroupId", 1).putExtra("publishUserId", 1);
            case "material.MaterialActivity":
                return intent.putExtra("publishId", 1);
            case "forward.ForwardActivity":
                return intent.putExtra("publishUserName", "李娜").putExtra("publicUserIntroduction", "保养分享")
                        .putExtra("circlePostBaseId", 1).putExtra("circleGroupId", 1);
            case "preview.PreviewActivity":
                ArrayList<PictureAndVideoBean> all = new ArrayList<>();
                all.add(new PictureAndVideoBean("/sdcard/DCIM/a.jpg", 0));
                ArrayList<Photobean> select = new ArrayList<>();
                select.add(new Photobean(0, "/sdcard/DCIM/a.jpg", 0));
                // The full gallery is set as a static field instead of an extra; being static, it
                // stays set for the screens started after this one.
                PreviewActivity.gallery = all;
                return intent.putExtra("select", select).putExtra("position", 0);
            case "preview.PreviewPhotoActivity":
                return intent.putExtra("path", "localhost:8765/files/head.jpg");
            default:
                return intent;
        }
    }

    @Test
    public void everyScreenOpens() throws Exception {
        // Saved once, before the loop, so each screen starts with a token present.
        SharedPreferencesHelper.getInstance().saveData("token", "t");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // GET_ACTIVITIES is needed for the activities array to be filled from the manifest.
        ActivityInfo[] activities = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities;
        // LinkedHashMap keeps the manifest order in the report.
        Map<String, Throwable> broken = new LinkedHashMap<>();
        for (ActivityInfo info : activities) {
            String screen = info.name.replace("com.belvivia.bba.mvp.view.", "");
            // setClassName comes after extras, so every intent, including the bare default one,
            // targets the declared activity.
            Intent intent = extras(screen).setClassName(info.packageName, info.name);
            try {
                // asSubclass throws ClassCastException for a declared class that is not an
                // Activity; that is caught and reported like any other failure.
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                // Anything thrown while settling is also counted against this screen.
                settle(100);
            } catch (Throwable t) {
                broken.put(screen, t);
            }
        }
        // Stack traces are printed before the assert, since the assert message only carries the
        // screen names.
        broken.forEach((screen, t) -> {
            System.out.println("BROKEN " + screen);
            t.printStackTrace(System.out);
        });
        assertTrue("screens that do not open: " + broken.keySet(), broken.isEmpty());
        // A floor of 45 stops the test from passing vacuously when the manifest yields few or no
        // activities.
        assertTrue(activities.length >= 45);
    }
}
