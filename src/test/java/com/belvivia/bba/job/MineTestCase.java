/*
 * Signs in as the seeded account by storing a fresh backend token and the phone number in shared
 * preferences before MainActivity starts, then switches to the Mine tab. openMine must come first,
 * because mine() and openFromMine both read the main controller it sets; openFromMine taps a view
 * on the tab and builds the next screen from the intent the tap started.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvivia.bba.AppTestCase;
import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.mvp.view.main.fragment.MineFragment;
import com.belvivia.bba.utils.SharedPreferencesHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.Store;

/** Jobs reached from the Mine tab: signed in as the seed account, the main screen on that tab. */
abstract class MineTestCase extends AppTestCase {

    /**
     * The seeded account's phone number, used to find the user and saved under "mobile".
     */
    static final String PHONE = "13800000002";

    protected ActivityController<MainActivity> main;

    /** Signed in as the seed account (its stored token), the main screen opened on the Mine tab. */
    protected View openMine() {
        Store.User user = backend.store.userByMobile(PHONE);
        // The token and mobile must be saved before the activity is built, because the screen
        // reads them as it starts; saving them afterwards would leave it signed out.
        SharedPreferencesHelper.getInstance().saveData("token", backend.store.newToken(user));
        SharedPreferencesHelper.getInstance().saveData("mobile", PHONE);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get(), R.id.rl_mine);
        View mine = mine().getView();
        // An empty rank line means the profile request has not answered yet, so the tab's fields
        // are read only after it is filled.
        waitFor("the profile", () -> !text(mine, R.id.tv_rank).isEmpty());
        return mine;
    }

    protected MineFragment mine() {
        // Returns the first MineFragment the fragment manager holds and fails if the tab was never
        // opened.
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Taps a view of the Mine tab and gives the screen it opens, started with that intent. */
    protected <T extends Activity> T openFromMine(int id, Class<T> screen) {
        View view = mine().getView().findViewById(id);
        view.performClick();
        Intent intent = started(main.get());
        // Fails with both class names when the tap opens a different screen from the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
