package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import com.belvivia.bba.mvp.view.sharewx.WXContactActivity;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import java.util.ArrayList;

/** Job 30: the group's members filtered by name, finding car owners by phone, the group's QR. */
public class FindFriendsTest extends CircleTestCase {

    private GroupActivity group;

    /** The group's details page, where the members and the QR are. */
    private View details(String name) {
        group = group(login(), name);
        tap(group, R.id.tv_intr);
        View[] page = new View[1];
        waitFor("the group's details", () -> {
            RecyclerView details = group.findViewById(R.id.rlv_other_view);
            page[0] = details == null || rows(details).isEmpty() ? null : rows(details).get(0);
            return page[0] != null && "3人".equals(((TextView) page[0].findViewById(R.id.tv_num)).getText().toString());
        });
        return page[0];
    }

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
        waitFor("the members", () -> list.getAdapter() != null && names(list).containsAll(java.util.Arrays.asList("陈明", "刘芳", "吴静")));

        type(members, R.id.ed_input, "刘");
        waitFor("the filtered members", () -> names(list).contains("刘芳") && !names(list).contains("陈明"));

        ((EditText) members.findViewById(R.id.ed_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchPhoneActivity search = open(members, SearchPhoneActivity.class);
        RecyclerView found = search.findViewById(R.id.rlv_list);
        type(search, R.id.ed_input, "13900000204");
        waitFor("the owner found", () -> found.isShown() && names(found).contains("孙丽"));

        type(search, R.id.ed_input, "13911112222");
        waitFor("no owner found", () -> search.findViewById(R.id.tv_no_date).isShown());
        assertTrue(!found.isShown());
    }

    @Test
    public void theGroupsQrCarriesTheGroupsId() throws Exception {
        details("宝马车友会").findViewById(R.id.tv_code).performClick();
        WXContactActivity share = open(group, WXContactActivity.class);
        assertEquals("宝马车友会", ((TextView) share.findViewById(R.id.tv_title)).getText().toString());

        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (pixels[i] >>> 24) == 0 ? 0xFFFFFFFF : pixels[i]; // transparent: the light modules
        }
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        String url = JsonParser.parseString(text).getAsJsonObject().get("url").getAsString();
        assertTrue(url, url.endsWith("typeName=group&id=1"));
    }
}
