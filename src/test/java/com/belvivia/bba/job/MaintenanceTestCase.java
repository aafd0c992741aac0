/*
 * Drives a maintenance order through its screens in Robolectric: it signs in, launches the order
 * screen, opens its step screens and attaches album photos to step cards. Launching stores the
 * order's controller in orderScreen, which backOnOrder later uses to replay the order's pause and
 * resume. A photo comes from the album in three stages: pickPhoto writes a small JPEG under DCIM
 * and adds its path to the static album list, the Album provider registered for the media store
 * authority lists that path, and the camera screen's album tab shows it. allowCameraAndAlbum must
 * run before any screen that reads the album, because it grants the permissions, empties the list
 * and registers the provider.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.camera.CameraPhotoActivity;
import com.belvivia.bba.mvp.view.intensivetain.MainNewSiveTainActivity;
import com.belvivia.bba.mvp.view.processnew.container.ProcessShowNewActivity;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The ways through the maintenance order's screens: signed in as the seed worker 李娜, the order
 * as the home list opens it, its step rows, and a photo picked from the album of the camera screen.
 */
public abstract class MaintenanceTestCase extends HomeTestCase {

    /** The album's pictures: files this test made, as the media store lists them. */
    private static final List<String> album = new ArrayList<>();

    /**
     * Holds the most recently launched order screen; backOnOrder replays its lifecycle, so a test
     * must launch an order before it calls backOnOrder.
     */
    protected ActivityController<MainNewSiveTainActivity> orderScreen;

    /**
     * The order screen as the home list's 查看详情 opens it, once its steps are listed; the worker has
     * allowed the camera and the album.
     */
    protected MainNewSiveTainActivity openOrder(int id) {
        // Goes through launchOrder, which grants permissions and signs in, and then waits until at
        // least one step row is laid out.
        return listed(launchOrder(id));
    }

    /** Signed in, the order screen that 查看详情 on the home row showing the text opens, once its steps are listed. */
    protected MainNewSiveTainActivity openFromHome(String row) {
        allowCameraAndAlbum();
        // Grants the permissions before launching so the order's step screens can open the camera
        // and the album later.
        return listed(launch(fromHome(row)));
    }

    private MainNewSiveTainActivity listed(MainNewSiveTainActivity order) {
        // A test that reads steps(order) right after launch would otherwise see an empty list
        // while the rows are still loading.
        waitFor("the steps", () -> !steps(order).isEmpty());
        return order;
    }

    /** The order screen as the home list's 查看详情 opens it, as it starts. */
    protected MainNewSiveTainActivity launchOrder(int id) {
        allowCameraAndAlbum();
        logIn();
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainNewSiveTainActivity.class).putExtra("id", id));
    }

    private MainNewSiveTainActivity launch(Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is kept so
        // the lifecycle can be driven again later.
        orderScreen = Robolectric.buildActivity(MainNewSiveTainActivity.class, intent).setup();
        return orderScreen.get();
    }

    /** Back on the order from a step screen that closed: the order shows again. */
    protected void backOnOrder(Activity step) {
        // Fails early if the step screen is still open, since replaying the order's resume would
        // then not match a real return.
        assertTrue("the step screen closed", step.isFinishing());
        // Pausing and resuming the order screen repeats what happens when a screen on top of it
        // closes, so the order shows its current state again.
        orderScreen.pause().resume();
        settle(100);
    }

    /**
     * Opens a standard step, puts a photo on each of its cards, submits it (confirming the overwrite
     * when asked) and waits for the order to show it recorded; gives the step screen.
     */
    protected ProcessShowNewActivity recordStandardStep(Activity order, String name, int cards) throws Exception {
        ProcessShowNewActivity step = openStep(order, name, ProcessShowNewActivity.class).get();
        RecyclerView list = step.findViewById(R.id.rlv_work);
        // Each index from 0 to cards-1 must exist in the adapter before photoOnCard can scroll to
        // it.
        waitFor("the cards", () -> list.getAdapter().getItemCount() == cards);
        for (int i = 0; i < cards; i++) {
            photoOnCard(step, R.id.rlv_work, i);
        }
        tap(step, R.id.btn_submit);
        waitFor("the step screen to close", step::isFinishing);
        backOnOrder(step);
        // Each check advances the clock 200 ms through ticking; for a step named X with 2 cards,
        // the row text must contain "X|标准工序|2组图片|已记录".
        waitFor("the step recorded", ticking(() -> steps(order).stream().anyMatch(row -> row.contains(name + "|标准工序|" + cards + "组图片|已记录"))));
        return step;
    }

    /** The condition, checked after each fifth of a second of the app's clock: its uploads are polled so. */
    protected static BooleanSupplier ticking(BooleanSupplier condition) {
        return () -> {
            // Every evaluation moves the main looper 200 ms forward, so ten checks of a waiting
            // loop advance the app's clock by two seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        };
    }

    /** Taps the camera tile of a step screen's card (its photo grid's last cell) and picks a photo. */
    protected static String photoOnCard(Activity step, int list, int card) throws Exception {
        RecyclerView cards = step.findViewById(list);
        // The card's view holder exists only once the card is laid out, and
        // findViewHolderForAdapterPosition returns null otherwise; the short settle lets the
        // scroll take effect.
        cards.scrollToPosition(card);
        settle(50);
        RecyclerView photos = cards.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.rlv_photo);
        // The last child of the card's photo grid is the camera tile; clicking it starts the
        // camera screen, and pickPhoto reads that intent.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.iv_image).performClick();
        return pickPhoto(step);
    }

    /** Each step row's texts: number, name, kind, photo count, 已记录/未记录. */
    protected static List<String> steps(Activity order) {
        RecyclerView list = order.findViewById(R.id.rlv_main_tain);
        List<String> rows = new ArrayList<>();
        // Only rows currently attached to the RecyclerView are read, so rows scrolled out of view
        // are missing from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    /** Taps the step row of that name and opens the screen it starts. */
    protected static <T extends Activity> ActivityController<T> openStep(Activity order, String name, Class<T> screen) {
        RecyclerView list = order.findViewById(R.id.rlv_main_tain);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The row text is split on "|" so the name must equal a whole field; a name that is
            // only part of another field does not match.
            if (Arrays.asList(text(list.getChildAt(i)).split("\\|")).contains(name)) {
                list.getChildAt(i).performClick();
                Intent next = started(order);
                // Empties the shadow's queue of started intents so the next screen this order
                // starts is the first one found there.
                shadowOf(order).clearNextStartedActivities();
                assertEquals(screen.getName(), next.getComponent().getClassName());
                // Builds the step screen from the exact intent the row started, so its extras
                // reach the step as they would on a device.
                return Robolectric.buildActivity(screen, next).setup();
            }
        }
        throw new AssertionError("no step " + name + " in " + steps(order));
    }

    /**
     * Picks a new picture from the album of the camera screen the step screen opened: the picture is
     * a file made here and listed by the media store, as a device's gallery would hold it.
     */
    protected static String pickPhoto(Activity step) throws Exception {
        // The file is written before the camera screen is built so that the media store query made
        // by the album already lists it.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        // The name comes from the album's size, so each call in a test gets a new file (step0.jpg,
        // step1.jpg and so on); after allowCameraAndAlbum empties the list, the names are reused
        // and the files overwritten.
        File photo = new File(dir, "step" + album.size() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A valid 8×8 JPEG at quality 80 is enough for the album to show and decode it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        album.add(photo.getPath());
        Intent next = started(step);
        assertEquals(CameraPhotoActivity.class.getName(), next.getComponent().getClassName());
        CameraPhotoActivity camera = Robolectric.buildActivity(CameraPhotoActivity.class, next).setup().get();
        settle(100);
        TabLayout tabs = camera.findViewById(R.id.tb_bottom);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Clicks every tab whose label contains 相册 and leaves the other tabs alone.
            if (String.valueOf(tabs.getTabAt(i).getText()).contains("相册")) {
                tabs.getTabAt(i).view.performClick();
            }
        }
        RecyclerView grid = camera.findViewById(R.id.rlv_photo);
        // The grid must show one cell per album entry, which includes the picture just added; with
        // three entries it waits for three children.
        waitFor("the album", () -> grid.isShown() && grid.getChildCount() == album.size());
        // the album lists the newest first
        grid.getChildAt(0).performClick();
        tap(camera, R.id.tv_finish);
        settle(600); // the step screen takes one tap each half second
        return photo.getPath();
    }

    /** Grants the camera and storage permissions and lists the album's pictures in the media store. */
    static void allowCameraAndAlbum() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        album.clear();
        // Registers Album under the media store's authority, so content queries for media store
        // URIs reach the list above and not the device's store.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
    }

    /** The media store as a device has it: the album's pictures, newest last; no videos. */
    public static class Album extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any URI other than external images, videos included, gets an empty cursor that still
            // has the requested columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (int i = 0; i < album.size(); i++) {
                    List<Object> row = new ArrayList<>();
                    for (String column : projection) {
                        // The DATA column gets the file path and every other column gets the row's
                        // 1-based index as a long; for two pictures and the projection {_id,
                        // _data}, the rows are (1, step0 path) and (2, step1 path).
                        row.add(MediaStore.MediaColumns.DATA.equals(column) ? album.get(i) : (Object) (long) (i + 1));
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are ignored: inserts return null, and deletes and updates report zero rows, so
         * only the test changes the album.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Passes when the view's text contains the expected text anywhere, so a label with extra words
     * around it still matches; the view must be a TextView or the cast fails.
     */
    protected static void assertShows(Activity activity, int id, String text) {
        assertTrue(((TextView) activity.findViewById(id)).getText().toString().contains(text));
    }
}
