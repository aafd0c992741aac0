package com.belvivia.bba.job;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.AppTestCase;
import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.groundpush.GroundPushActivity;
import com.belvivia.bba.mvp.view.login.LoginContainerActivity;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.widget.AndroidJAInteface;
import com.haibin.calendarview.CalendarView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** The ways into the home area's jobs: signed in as the seed staff member, and a web page's bridge. */
public abstract class HomeTestCase extends AppTestCase {

    /** The main screen signed in to. */
    protected MainActivity main;

    /** Logs in as 李娜 on the login page; the app then holds her session. Gives the main screen that login starts. */
    protected static Intent logIn() {
        SharedPreferencesHelper.getInstance().saveData("isFirst", true);
        LoginContainerActivity login = Robolectric.buildActivity(LoginContainerActivity.class).setup().get();
        type(login, R.id.et_login_phone, "13800000002");
        type(login, R.id.et_first_login_password, "123456");
        tap(login, R.id.btn_login);
        return started(login);
    }

    /** Logs in as 李娜 on the login page and opens the main screen that login starts. */
    protected MainActivity signIn() {
        this.main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        return this.main;
    }

    /** Signed in, taps 查看详情 on the row of today's home list that shows the text: the screen it opens. */
    protected Intent fromHome(String row) {
        RecyclerView list = signIn().findViewById(R.id.rv_main);
        int[] at = new int[1];
        waitFor("the home row " + row, () -> (at[0] = indexOf(rows(list), row)) >= 0);
        bound(list, at[0]).itemView.findViewById(R.id.rl_two).performClick();
        return started(main);
    }

    private static int indexOf(List<String> rows, String text) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** A web page of the app, opened signed in. */
    protected GroundPushActivity page(String path) {
        signIn();
        Intent intent = new Intent().putExtra("path", path).putExtra("isDark", true);
        return Robolectric.buildActivity(GroundPushActivity.class, intent).setup().get();
    }

    /** The object a page registers as "member": what the page's script calls. */
    protected static AndroidJAInteface member(GroundPushActivity page) {
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.layout)).getChildAt(0);
        return (AndroidJAInteface) shadowOf(web).getJavascriptInterface("member");
    }

    /** The dialog of that type shown last and still showing. */
    protected static <T extends Dialog> T shown(Class<T> type) {
        Dialog[] found = new Dialog[1];
        waitFor("a " + type.getSimpleName(), () -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> type.isInstance(d) && d.isShowing()).reduce((a, b) -> b).orElse(null)) != null);
        return type.cast(found[0]);
    }

    /** Taps a day on the month page of a calendar showing today's month (six weeks from the week of the 1st). */
    protected static void tapDay(CalendarView calendar, LocalDate day) {
        View page = calendar.getMonthViewPager();
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        long index = ChronoUnit.DAYS.between(first.minusDays(first.getDayOfWeek().getValue() % 7), day);
        float x = (index % 7 + 0.5f) * page.getWidth() / 7f;
        float y = (index / 7 + 0.5f) * 40 * page.getResources().getDisplayMetrics().density;
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of each row of a list, as its adapter binds it. */
    protected static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(text(bound(list, i).itemView));
        }
        return rows;
    }

    /** A new holder of a list's row, bound by its adapter. */
    protected static RecyclerView.ViewHolder bound(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** The texts of a view and the views inside it, joined by "|". */
    protected static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = text(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    out.append(out.length() == 0 ? "" : "|").append(child);
                }
            }
        }
        return out.toString();
    }
}
