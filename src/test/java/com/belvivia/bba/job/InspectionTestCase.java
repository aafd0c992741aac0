package com.belvivia.bba.job;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvivia.bba.AppTestCase;
import com.belvivia.bba.R;
import com.zyyoona7.wheel.WheelView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Drives the inspection screens as a user does: rows, pickers and the confirm dialogs. */
public abstract class InspectionTestCase extends AppTestCase {

    /** The widget of a check on the form, found by the check's description. */
    protected static View check(Activity form, String description) {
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
        return part.getChildAt(part.indexOfChild(widget) - 1).findViewById(R.id.v_shape);
    }

    /** Taps a picker field, turns its wheels to the given items and confirms. */
    protected static void pick(View field, String... items) {
        assertTrue("shown: " + field, field.isShown());
        field.performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        List<View> wheels = new ArrayList<>();
        for (View wheel : all(popup.getContentView(), 0)) {
            if (wheel instanceof WheelView && wheel.getVisibility() == View.VISIBLE) {
                wheels.add(wheel);
            }
        }
        for (int i = 0; i < items.length; i++) {
            WheelView<?> wheel = (WheelView<?>) wheels.get(wheels.size() - items.length + i);
            int position = wheel.getData().indexOf(items[i]);
            assertTrue(items[i] + " offered", position >= 0);
            wheel.setSelectedItemPosition(position);
        }
        popup.getContentView().findViewById(R.id.btn_affirm).performClick();
        idle();
    }

    /** Confirms the dialog on top. */
    protected static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_affirm).performClick();
        idle();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static int textColor(View view, int id) {
        return ((TextView) view.findViewById(id)).getCurrentTextColor();
    }

    /** Lets the app's timers run: the main looper's clock moves on by that many milliseconds. */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views under root with that id (every view when id is 0). */
    protected static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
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
