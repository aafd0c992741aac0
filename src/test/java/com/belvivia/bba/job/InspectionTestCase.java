/*
 * Base class for the inspection tests. It opens the order screen with a token already in the
 * preferences and the needed permissions granted. It opens an item's form as its own activity,
 * built from the intent the order screen starts, and finds widgets on the form by the text of
 * their check titles. Pickers are driven by turning the popup's wheel views and tapping confirm.
 * The main looper is idled after each tap, so the app's posted work runs before the next step.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.alone.AloneActivity;
import com.belvivia.bba.mvp.view.maintain.MainNewTainActivity;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.zyyoona7.wheel.WheelView;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Drives the inspection screens as a user does: rows, pickers and the confirm dialogs. */
public abstract class InspectionTestCase extends HomeTestCase {

    /** Signed in as 李娜, the order screen of a work order as its row on the home list opens it. */
    protected ActivityController<MainNewTainActivity> openOrder(int id) {
        // A fresh token for the seeded user is saved where the app reads it, so the order screen's
        // requests are signed in without going through the login screen.
        SharedPreferencesHelper.getInstance().saveData("token", backend.store.newToken(backend.store.userByMobile("13800000002")));
        return order(new Intent().putExtra("id", id));
    }

    /** The order screen that intent opens; the worker has allowed the camera, the album and the recorder. */
    protected static ActivityController<MainNewTainActivity> order(Intent intent) {
        // Permissions are granted before the activity is built, so the checks it makes while being
        // created already pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // setup() runs create, start and resume, so the returned screen is visible and has sent
        // its first requests.
        return Robolectric.buildActivity(MainNewTainActivity.class, intent).setup();
    }

    /** Answers every check of the tyre item (系统 22 of the seed). */
    protected void answerTyre(AloneActivity form) {
        pick(check(form, "花纹深度(mm)"), "0", "5");
        // Three wheels: 2, 4 and 5 make the 2.45 that the form shows.
        pick(check(form, "胎压(bar)"), "2", "4", "5");
        pick(check(form, "生产日期").findViewById(R.id.tv_one), "2019");
        pick(check(form, "生产日期").findViewById(R.id.tv_two), "5");
        // the pickers of the tyre size are set once the sizes have come in
        waitFor("tyre sizes", () -> check(form, "轮胎规格").findViewById(R.id.tv_three).hasOnClickListeners());
        pick(check(form, "轮胎规格").findViewById(R.id.tv_one), "225");
        pick(check(form, "轮胎规格").findViewById(R.id.tv_two), "45");
        pick(check(form, "轮胎规格").findViewById(R.id.tv_three), "17");
    }

    /** Answers every check of the lights item (system 21 of the seed), all normal. */
    protected static void answerLights(AloneActivity form) {
        choose(form, "前大灯", "正常");
        pick(check(form, "电瓶健康度(%)"), "8", "0");
        choose(form, "雾灯", "正常");
    }

    /** Taps an option of a choice. */
    protected static void choose(AloneActivity form, String description, String option) {
        // A choice check is a ListView that is not laid out, so each row is built straight from
        // the adapter and the one whose tv_content equals the option is clicked. Fails if no row
        // matches.
        ListView options = (ListView) check(form, description);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View row = options.getAdapter().getView(i, null, options);
            if (text(row, R.id.tv_content).equals(option)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    /** 提交 on the form, confirmed; the form closes once the server has the answers. */
    protected static void submit(AloneActivity form) {
        tap(form, R.id.btn_submit);
        confirm();
        // Moves the looper clock on by a second, so delayed work queued by the submit can run
        // before the wait for the form to close.
        later(1000);
        waitFor("the form to close", form::isFinishing);
    }

    /** Taps an item of the order and opens the form it starts; the order screen goes to the back. */
    protected AloneActivity openItem(ActivityController<MainNewTainActivity> order, int position) {
        AloneActivity activity = startItem(order, position);
        // The form is ready once its container holds at least one question view.
        waitFor("the questions", () -> ((ViewGroup) activity.findViewById(R.id.al_container)).getChildCount() > 0);
        return activity;
    }

    /** Taps an item of the order and starts the form it opens, without waiting for its questions. */
    protected AloneActivity startItem(ActivityController<MainNewTainActivity> order, int position) {
        RecyclerView list = items(order.get());
        // The list is measured and laid out at a fixed 720×1280 so it creates view holders;
        // without a layout, findViewHolderForAdapterPosition has nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Under Robolectric the order screen only records the intent it starts. The form is built
        // from that intent by hand, after the order screen is paused and stopped as it would be
        // when sent to the back.
        Intent form = started(order.get());
        order.pause().stop();
        return Robolectric.buildActivity(AloneActivity.class, form).setup().get();
    }

    /** The texts of the order's items as its list binds them. */
    protected static String item(MainNewTainActivity order, int position) {
        RecyclerView list = items(order);
        // A holder of view type 0 is created and bound at the given position, so an item can be
        // read even when no row for it is on screen.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, position);
        return text(holder.itemView, R.id.tv_title) + "|" + text(holder.itemView, R.id.tv_status);
    }

    protected static RecyclerView items(MainNewTainActivity order) {
        return order.findViewById(R.id.rlv_main_tain);
    }

    /** The widget of a check on the form, found by the check's description. */
    protected static View check(Activity form, String description) {
        // Each check's title row is followed, in its parent, by the check's widget, so the sibling
        // after the title row is returned. Titles are matched by suffix, so the first title that
        // ends with the description wins.
        for (View title : all(form.findViewById(R.id.al_container), R.id.tv_son_title)) {
            if (((TextView) title).getText().toString().endsWith(description)) {
                View row = (View) title.getParent();
                ViewGroup part = (ViewGroup) row.getParent();
                return part.getChildAt(part.indexOfChild(row) + 1);
            }
        }
        throw new AssertionError("no check " + description);
    }

    /** The marker beside a check: green once it is answered. */
    protected static View marker(Activity form, String description) {
        View widget = check(form, description);
        ViewGroup part = (ViewGroup) widget.getParent();
        // The marker is the v_shape inside the sibling just before the widget, which is the
        // check's title row.
        return part.getChildAt(part.indexOfChild(widget) - 1).findViewById(R.id.v_shape);
    }

    /** Taps a picker field, turns its wheels to the given items and confirms. */
    protected static void pick(View field, String... items) {
        // A hidden field is refused up front, since a user could not tap it.
        assertTrue("shown: " + field, field.isShown());
        field.performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        List<View> wheels = new ArrayList<>();
        // Only visible wheels count, because the popup may hide wheels it does not use.
        for (View wheel : all(popup.getContentView(), 0)) {
            if (wheel instanceof WheelView && wheel.getVisibility() == View.VISIBLE) {
                wheels.add(wheel);
            }
        }
        for (int i = 0; i < items.length; i++) {
            // Items go to the last wheels: with three visible wheels and two items, the items fill
            // the second and third. Each item must be an exact entry of its wheel's data.
            WheelView<?> wheel = (WheelView<?>) wheels.get(wheels.size() - items.length + i);
            int position = wheel.getData().indexOf(items[i]);
            assertTrue(items[i] + " offered", position >= 0);
            wheel.setSelectedItemPosition(position);
        }
        // Confirming the popup hands the selection to the form, and idling then lets the form's
        // listeners update the field.
        popup.getContentView().findViewById(R.id.btn_affirm).performClick();
        idle();
    }

    /** Confirms the dialog on top. */
    protected static void confirm() {
        // Expects a dialog to be showing on top and taps its btn_affirm.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_affirm).performClick();
        idle();
    }

    protected static int textColor(View view, int id) {
        return ((TextView) view.findViewById(id)).getCurrentTextColor();
    }

    /** Lets the app's timers run: the main looper's clock moves on by that many milliseconds. */
    protected static void later(long millis) {
        // idleFor moves the paused main looper's clock forward and runs everything that falls due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    protected static void idle() {
        // Runs only what is already due on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views under root with that id (every view when id is 0). */
    protected static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        // With id 0 every view matches, because the root is added whatever its own id is. The walk
        // is depth-first, with each parent listed before its children.
        if (id == 0 || root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }
}
