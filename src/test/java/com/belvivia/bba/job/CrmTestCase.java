package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.AppTestCase;
import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.mvp.view.main.fragment.CRMFragment;
import com.belvivia.bba.mvp.view.main.fragment.CrmVpFragment;
import com.belvivia.bba.mvp.view.main.fragment.MineFragment;
import com.belvivia.bba.mvp.view.task.MyTaskActivity;
import com.belvivia.bba.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** The seed account signed in, and ways to reach and read the CRM screens as a user does. */
public abstract class CrmTestCase extends AppTestCase {

    protected Store.User user;

    @Before
    public void signIn() {
        user = backend.store.userByMobile("13800000002");
        SharedPreferencesHelper.getInstance().saveData("token", backend.store.newToken(user));
        SharedPreferencesHelper.getInstance().saveData("mobile", user.mobile);
        SharedPreferencesHelper.getInstance().saveData("name", user.staffName);
    }

    /** The main screen on its CRM tab, with both lists loaded. */
    protected MainActivity openCrm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.rl_crm);
        waitFor("both lists", () -> rows(list(main, 0)).size() > 0 && rows(list(main, 1)).size() > 0);
        return main;
    }

    /** My task list as Mine → 待办事项 opens it, loaded. */
    protected MyTaskActivity openMyTasks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.rl_mine);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                fragment.getView().findViewById(R.id.ll_five).performClick();
            }
        }
        Intent intent = started(main);
        assertEquals(MyTaskActivity.class.getName(), intent.getComponent().getClassName());
        MyTaskActivity tasks = Robolectric.buildActivity(MyTaskActivity.class, intent).setup().get();
        waitFor("the to-dos", () -> !tasks.findViewById(R.id.pb_bar).isShown() && rows(tasks.findViewById(R.id.rlv_task)).size() > 0);
        return tasks;
    }

    protected static CRMFragment crm(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CRMFragment) {
                return (CRMFragment) fragment;
            }
        }
        throw new AssertionError("no CRM tab");
    }

    /** The list of a CRM tab: 0 cars, 1 owners. */
    protected static RecyclerView list(MainActivity main, int tab) {
        CrmVpFragment page = (CrmVpFragment) crm(main).getChildFragmentManager().getFragments().get(tab);
        return page.getView().findViewById(R.id.rlv_view);
    }

    /** The rows of a list laid out now, each as the texts it shows joined by "|". */
    protected static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder text = new StringBuilder();
            texts(list.getChildAt(i), text);
            out.add(text.toString());
        }
        return out;
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The row view of a list whose texts contain the given text. */
    protected static View row(RecyclerView list, String text) {
        List<String> texts = rows(list);
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts);
    }
}
