/*
 * Keeps the Application instance in a static field from onCreate on, starts the chat kit and the
 * shared sounds, and follows every screen through lifecycle callbacks in a static list whose last
 * entry is the most recently resumed screen. getTopActivity reads that list, and logout depends on
 * app having been set by onCreate before it builds its intent.
 */
package com.belvivia.bba.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.belvivia.bba.gen.DaoMaster;
import com.belvivia.bba.gen.DaoSession;
import com.belvivia.bba.mvp.view.login.LoginContainerActivity;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.SoundPlayUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: gives the app context, the screen on top, the local database session, and
 * logs out back to the login screen.
 */
public class MyApp extends Application {

    private static MyApp app;
    private static final List<Activity> activities = new ArrayList<>();

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // the chat kit; the IM here needs no service id
        TUIKit.init(this, 0);
        // the app's short sounds (work done, refresh, clicks...) are loaded once for every screen
        SoundPlayUtils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            // Removing before adding keeps each screen in the list once; with A then B created,
            // resuming A again gives the order B, A.
            @Override
            public void onActivityResumed(Activity activity) {
                // the resumed screen is the one on top
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Dropping destroyed screens keeps getTopActivity from returning a closed screen
                // and keeps the list from holding it.
                activities.remove(activity);
            }
        });
    }

    public static MyApp getApp() {
        return app;
    }

    public static Activity getTopActivity() {
        // Null before the first screen is created and after the last one is destroyed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            // The helper and the writable database are only opened on the first call; every later
            // call returns the session stored in daoSession.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "bba.db");
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }

    /**
     * Ends the session on this device: the login token and IM signature are cleared (the saved
     * account stays, so the login page offers it) and every screen closes behind the login screen.
     */
    public static void logout() {
        SharedPreferencesHelper.getInstance().saveData("token", "");
        SharedPreferencesHelper.getInstance().saveData("userSig", "");
        Intent intent = new Intent(app, LoginContainerActivity.class);
        // NEW_TASK is needed to start a screen from the application context, and CLEAR_TASK
        // finishes the old screens so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
    }
}
