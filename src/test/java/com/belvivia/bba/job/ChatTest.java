/*
 * Exercises the Information tab against the seeded IM conversations. CircleTestCase resets the IM
 * state before each test, and login() opens the main screen. information() waits for the
 * conversation list, and chat() opens a conversation and waits for the owner's record request. The
 * tests read rows as ordered text lists, send a reply, and tap avatars, the input bar and the
 * title icon. They then return through back() to check that the list and the tab badge refreshed.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.main.CarOwnerDaoBean;
import com.belvivia.bba.mvp.view.im.IMChatUserActivity;
import com.belvivia.bba.mvp.view.im.IMMessageActivity;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.mvp.view.visit.VisitActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;
import com.suke.widget.SwitchButton;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;

/** Job 31: the seed conversations on the Information tab, reading and answering one. */
public class ChatTest extends CircleTestCase {

    /**
     * Waiting for the listCommunication request makes sure the chat screen has asked for the
     * owner's record before a test taps an action that uses it.
     */
    private IMMessageActivity chat(MainActivity main, ConversationListLayout list, String title) {
        row(list, title).performClick();
        IMMessageActivity chat = open(main, IMMessageActivity.class);
        waitFor("the owner's record", () -> backend.calls.contains("GET /api/community/listCommunication"));
        return chat;
    }

    /**
     * Input-bar buttons are found by their visible text. Exactly one match is required, so a text
     * shared by two views fails with that text as the message instead of clicking the wrong view.
     */
    private static void press(View parent, String text) {
        ArrayList<View> found = new ArrayList<>();
        parent.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    @Test
    public void listsTheSeedConversationsAndAnswersOne() {
        MainActivity main = login();
        ConversationListLayout list = information(main);

        // There are four seed conversations. In a row's text list, index 0 is the title, 1 the
        // last message and 3 the unread count.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("顺便帮我看看空调", texts(row(list, "陈明")).get(1));
        assertEquals("2", texts(row(list, "陈明")).get(3));
        assertTrue(texts(row(list, "周末自驾游")).contains("我去！"));
        // The tab badge shows 5 in total. Reading the conversation with 2 unread later brings it
        // down to 3.
        waitFor("the unread count on the tab", () -> "5".equals(((TextView) main.findViewById(R.id.tv_message_num)).getText().toString()));

        IMMessageActivity chat = chat(main, list, "陈明");
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        // At least four history messages must be bound before typing, so the reply is appended
        // after them.
        waitFor("the messages", () -> layout.mAdapter.getItemCount() >= 4);

        EditText input = find(layout.getInputLayout(), EditText.class);
        input.setText("空调已经检查过了");
        press(layout.getInputLayout(), "发送");
        waitFor("the reply in the chat", () -> texts(layout.getMessageLayout()).contains("空调已经检查过了"));
        // The reply is checked on screen and also as the last message of the C2C conversation in
        // TIMManager, which shows it went through the SDK and not only into the view.
        TIMTextElem last = (TIMTextElem) TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, "owner_201").getLastMsg().getElement(0);
        assertEquals("空调已经检查过了", last.getText());

        chat.finish();
        // back() cycles the main screen so the list is rebuilt. The row now shows the reply and no
        // unread count, leaving 3 texts instead of 4.
        list = information(back());
        assertEquals("空调已经检查过了", texts(row(list, "陈明")).get(1));
        assertEquals(3, texts(row(list, "陈明")).size()); // no unread count
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_message_num)).getText().toString());
    }

    @Test
    public void aMembersAvatarInAGroupChatOpensThatMembersRecord() {
        MainActivity main = login();
        row(information(main), "周末自驾游").performClick();
        IMMessageActivity chat = open(main, IMMessageActivity.class);
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        waitFor("the messages", () -> texts(layout.getMessageLayout()).contains("我去！"));
        // The avatar is reached through the layout: the message text's grandparent holds the
        // sender's avatar as its first child. A change to the message item layout breaks this
        // lookup.
        ArrayList<View> message = new ArrayList<>();
        layout.getMessageLayout().findViewsWithText(message, "我去！", View.FIND_VIEWS_WITH_TEXT);
        ((ViewGroup) message.get(0).getParent().getParent()).getChildAt(0).performClick(); // the sender's avatar

        // A member's avatar opens that owner's customer-detail page, addressed by carOwnerUserId.
        assertEquals("crm/customer/customer-detail.html?carOwnerUserId=201", started(chat).getStringExtra("path"));
    }

    @Test
    public void theVisitActionOpensTheOwnersVisit() {
        MainActivity main = login();
        IMMessageActivity chat = chat(main, information(main), "陈明");
        ShadowSettings.setCanDrawOverlays(true);
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        // "+" opens the input bar's extra actions. The visit entry's label sits in a clickable
        // parent, so the parent gets the click.
        press(layout.getInputLayout(), "+");
        ArrayList<View> visit = new ArrayList<>();
        layout.getInputLayout().findViewsWithText(visit, chat.getString(R.string.visit_crm), View.FIND_VIEWS_WITH_TEXT);
        ((View) visit.get(0).getParent()).performClick();

        // The visit screen receives the chat partner as a CarOwnerDaoBean with both the owner id
        // and the phone number.
        CarOwnerDaoBean owner = (CarOwnerDaoBean) open(chat, VisitActivity.class).getIntent().getSerializableExtra("visit");
        assertEquals(201, owner.getCarOwnerUserId());
        assertEquals("13900000201", owner.getMobile());
    }

    @Test
    public void aPinnedPersonLeadsTheList() {
        MainActivity main = login();
        ConversationListLayout list = information(main);
        // The group conversation leads the list before anything is pinned.
        assertEquals("周末自驾游", texts(rows(list).get(0)).get(0));
        // The title bar child at index 2 opens the person's settings screen, IMChatUserActivity.
        IMMessageActivity chat = chat(main, list, "刘芳");
        ((ViewGroup) find(chat.getWindow().getDecorView(), TitleBarLayout.class)).getChildAt(2).performClick();
        // Toggling sb_top stands in for the user's tap. The wait checks that
        // ConversationManagerKit has recorded the pin for the conversation id owner_202.
        IMChatUserActivity person = open(chat, IMChatUserActivity.class);
        ((SwitchButton) person.findViewById(R.id.sb_top)).toggle(); // a tap on the switch
        waitFor("the pin", () -> ConversationManagerKit.getInstance().isTopConversation("owner_202"));
        person.finish();
        chat.finish();

        list = information(back());
        assertEquals("刘芳", texts(rows(list).get(0)).get(0));
        // The pin is removed at the end so the tests that follow see the seed order.
        ConversationManagerKit.getInstance().setConversationTop("owner_202", false);
    }
}
