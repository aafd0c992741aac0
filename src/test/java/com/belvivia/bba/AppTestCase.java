/*
 * Shared setup for the job tests. Before each test it installs an RxJava io scheduler that counts
 * unfinished tasks, restarts the backend and clears the preferences singleton. Tests drive screens
 * with tap and type, and wait with waitFor, quiet or settle. Each of these idles the main looper
 * in a loop, so answers posted from io threads run on the test thread. After each test the backend
 * stops and pending work is drained, so late answers do not reach the next test.
 */
package com.belvivia.bba;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvivia.bba.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the job tests: a fresh stand-in backend from the seed for each test, the app's
 * singletons reset, and helpers to wait for the app the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestCase {

    /** This test's tasks on RxJava's io scheduler (the app's requests) not yet done. */
    private static final Set<Object> busy = ConcurrentHashMap.newKeySet();
    /**
     * Daemon threads keep leftover requests from holding the JVM open. The pool is cached, so a
     * new request never waits behind a running one.
     */
    private static final ExecutorService pool = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "app-io");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * A task is registered before it goes to the pool and removed in finally. So busy is empty
     * only when no task is queued or running, even if a task throws.
     */
    private static final Scheduler io = Schedulers.from(task -> {
        Object running = new Object();
        busy.add(running);
        pool.execute(() -> {
            try {
                task.run();
            } finally {
                busy.remove(running);
            }
        });
    });

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // The plugin handler is global, so it is set before each test; every Schedulers.io() call
        // then returns the counting scheduler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        busy.clear();
        // Stops any backend left from an earlier test before this test's one starts.
        Backend.stop();
        backend = Backend.start();
        // the helper keeps the preferences of the app it was first asked in; each test has a new app
        Field instance = SharedPreferencesHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Requests still under way fail at once; their answers come to this test's app, not to the next test's. */
    @After
    public void stopBackend() {
        Backend.stop();
        try {
            quiet();
        } catch (AssertionError blocked) {
            // work waiting on something else than the server (a geocoder with no service) is not waited for
        }
    }

    /** Runs the main looper until the app's requests under way are answered and their answers handled. */
    protected static void quiet() {
        waitFor("the app's requests", () -> busy.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds (answers from the backend come in), or fails. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Gives up after ten seconds. The condition is checked only after an idle pass, so even a
        // condition that is already true costs one idle.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The 20 ms sleep lets io threads post their answers between idle passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Lets requests under way finish: the main looper runs for the given time. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view as a user can: it must be shown and enabled. */
    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Checked before the click because performClick would fire the listener of a hidden or
        // disabled view, which a user cannot reach.
        assertTrue("shown: " + view, view.isShown());
        assertTrue("enabled: " + view, view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started, waiting for it; fails if none. */
    protected static Intent started(Activity activity) {
        // The one-element array lets the lambda keep the intent it read. getNextStartedActivity
        // removes the intent from the queue, so it must be kept on the first read.
        Intent[] next = new Intent[1];
        waitFor("a screen to open", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The SMS code the stand-in issued, once the app has its answer: the countdown runs. */
    protected String smsCode(Activity activity, String phone) {
        // The get-code button turning disabled is taken as the sign that the answer arrived; only
        // then is the code read from the store.
        waitFor("the SMS code", () -> !activity.findViewById(R.id.btn_get_code).isEnabled());
        return backend.store.lastSmsCode(phone);
    }

    /** The text of a TextView below the root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String pref(String key) {
        // A missing key gives the empty-string default; a non-String value stored under the key
        // would fail the cast.
        return (String) SharedPreferencesHelper.getInstance().getData(key, "");
    }
}
