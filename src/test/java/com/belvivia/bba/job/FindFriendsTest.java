/*
 * Robolectric tests for a car-owner group's member list, phone-number search, QR share screen and
 * the composer's phone-book invitations. details opens the named group through login and group,
 * taps its intro and waits for the details row to show the loaded member count; the tests then
 * step on from the group field using open and tap. The QR test reads the shown bitmap back with
 * ZXing and checks the decoded JSON's url. PhoneBook stands in for the device contacts provider,
 * and backend.store records the SMS invitations the server received.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.group.GroupActivity;
import com.belvivia.bba.mvp.view.phonecontact.PhoneContactActivity;
import com.belvivia.bba.mvp.view.searchphone.SearchPhoneActivity;
import com.belvivia.bba.mvp.view.send.SendActivity;
import com.belvivia.bba.mvp.view.sharewx.WXContactActivity;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hjq.permissions.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Job 30: the group's members filtered by name, finding car owners by phone, the group's QR. */
public class FindFriendsTest extends CircleTestCase {

    /**
     * Set by details or directly by a test; open uses it as the screen to navigate from.
     */
    private GroupActivity group;

    /** The group's details page, where the members and the QR are. */
    private View details(String name) {
        group = group(login(), name);
        tap(group, R.id.tv_intr);
        View[] page = new View[1];
        waitFor("the group's details", () -> {
            RecyclerView details = group.findViewById(R.id.rlv_other_view);
            // The details list may not exist or may be empty yet, so page stays null until a first
            // row appears.
            page[0] = details == null || rows(details).isEmpty() ? null : rows(details).get(0);
            // Waiting for "3人" rather than any row makes sure the member count has loaded, not
            // just the layout.
            return page[0] != null && "3人".equals(((TextView) page[0].findViewById(R.id.tv_num)).getText().toString());
        });
        return page[0];
    }

    /**
     * Every text of every attached row, flattened; callers test membership only, so order does not
     * matter.
     */
    private static ArrayList<String> names(RecyclerView list) {
        ArrayList<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.addAll(texts(row));
        }
        return out;
    }

    @Test
    public void membersFilterByNameAndOwnersAreFoundByPhone() {
        details("宝马车友会").findViewById(R.id.rl_header).performClick();
        PhoneContactActivity members = open(group, PhoneContactActivity.class);
        RecyclerView list = members.findViewById(R.id.rlv_contact);
        // Both the adapter and all three seeded members must be present before filtering.
        waitFor("the members", () -> list.getAdapter() != null && names(list).containsAll(java.util.Arrays.asList("陈明", "刘芳", "吴静")));

        // Typing "刘" keeps 刘芳 and drops 陈明.
        type(members, R.id.ed_input, "刘");
        waitFor("the filtered members", () -> names(list).contains("刘芳") && !names(list).contains("陈明"));

        ((EditText) members.findViewById(R.id.ed_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action on the filter field opens the phone search screen.
        SearchPhoneActivity search = open(members, SearchPhoneActivity.class);
        RecyclerView found = search.findViewById(R.id.rlv_list);
        // A full number finds its owner, 孙丽.
        type(search, R.id.ed_input, "13900000204");
        waitFor("the owner found", () -> found.isShown() && names(found).contains("孙丽"));

        // An unknown number shows the empty-state view and hides the result list.
        type(search, R.id.ed_input, "13911112222");
        waitFor("no owner found", () -> search.findViewById(R.id.tv_no_date).isShown());
        assertTrue(!found.isShown());
    }

    @Test
    public void theGroupsQrCarriesTheGroupsId() throws Exception {
        details("宝马车友会").findViewById(R.id.tv_code).performClick();
        WXContactActivity share = open(group, WXContactActivity.class);
        assertEquals("宝马车友会", ((TextView) share.findViewById(R.id.tv_title)).getText().toString());

        // Fails with ClassCastException if the QR view holds anything but a BitmapDrawable.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // The unsigned shift leaves only the alpha byte: 0x00000000 becomes 0xFFFFFFFF, while
            // opaque black 0xFF000000 is kept.
            pixels[i] = (pixels[i] >>> 24) == 0 ? 0xFFFFFFFF : pixels[i]; // transparent: the light modules
        }
        // The decoded text is JSON whose url field carries the group's link.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        String url = JsonParser.parseString(text).getAsJsonObject().get("url").getAsString();
        // The url is the assertion's message, so a failure shows what was decoded.
        assertTrue(url, url.endsWith("typeName=group&id=1"));
    }

    @Test
    public void aQrThatCannotBeSavedLeavesTheScreenAsItWas() throws Exception {
        details("宝马车友会").findViewById(R.id.tv_code).performClick();
        WXContactActivity share = open(group, WXContactActivity.class);
        // a file stands where the folder of saved pictures would be: the picture cannot be written
        assertTrue(new File(Environment.getExternalStorageDirectory(), "dearxy").createNewFile());
        // Saving now fails because the target path is a file.
        tap(share, R.id.iv_save);
        // The screen is left as it was: its buttons still shown, no dialog open, no success toast.
        assertTrue(share.findViewById(R.id.iv_save).isShown());
        assertTrue(share.findViewById(R.id.tv_back).isShown());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse("保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theComposersPhoneBookInvitesANumberTheServerDoesNotKnow() {
        // Registering PhoneBook under the contacts authority routes the app's contact queries to
        // it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        // Contacts permission is granted before the phone book is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        group = group(login(), "周末自驾游");
        // The member's header being shown signals that the group has loaded.
        waitFor("the member's header", () -> group.findViewById(R.id.rl_join).isShown());
        tap(group, R.id.tv_send);
        SendActivity send = open(group, SendActivity.class);
        tap(send, R.id.img_remind);
        PhoneContactActivity book = open(send, PhoneContactActivity.class);
        RecyclerView list = book.findViewById(R.id.rlv_contact);
        waitFor("the phone book", () -> list.getAdapter() != null && names(list).containsAll(List.of("王强", "孙丽")));

        // A known owner sends no invitation and opens no dialog.
        row(list, "孙丽").performClick(); // a car owner already
        quiet();
        assertTrue(backend.store.smsInvitations.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog() == null);

        // The stranger's "138 1234 5678" reaches the server as "13812345678", with spaces removed.
        row(list, "王强").performClick();
        waitFor("the invitation's dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("13812345678"), backend.store.smsInvitations);
    }

    /** The device's contacts: a stranger and a car owner of the seed. */
    public static class PhoneBook extends MaintenanceTestCase.Album {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns: _id, display_name and the Phone constants HAS_PHONE_NUMBER, NUMBER and
            // PHOTO_ID.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "display_name",
                    ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER, ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_ID});
            cursor.addRow(new Object[]{1, "王强", 1, "138 1234 5678", null});
            // Dashes in the number; the digits match the owner found by 13900000204 in the search
            // test.
            cursor.addRow(new Object[]{2, "孙丽", 1, "139-0000-0204", null});
            return cursor;
        }
    }
}
