package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.im.IMMessageActivity;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

import org.junit.Test;

/** Job 31: the seed conversations on the Information tab, reading and answering one. */
public class ChatTest extends CircleTestCase {

    @Test
    public void listsTheSeedConversationsAndAnswersOne() {
        MainActivity main = login();
        ConversationListLayout list = information(main);

        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("顺便帮我看看空调", texts(row(list, "陈明")).get(1));
        assertEquals("2", texts(row(list, "陈明")).get(3));
        assertTrue(texts(row(list, "周末自驾游")).contains("我去！"));
        waitFor("the unread count on the tab", () -> "5".equals(((TextView) main.findViewById(R.id.tv_message_num)).getText().toString()));

        row(list, "陈明").performClick();
        IMMessageActivity chat = open(main, IMMessageActivity.class);
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        waitFor("the messages", () -> layout.mAdapter.getItemCount() >= 4);
        waitFor("the owner's record", () -> backend.calls.contains("GET /api/community/listCommunication"));

        EditText input = find(layout.getInputLayout(), EditText.class);
        input.setText("空调已经检查过了");
        for (View button : layout.getInputLayout().getTouchables()) {
            if (button instanceof Button && "发送".equals(((Button) button).getText().toString())) {
                button.performClick();
            }
        }
        waitFor("the reply in the chat", () -> texts(layout.getMessageLayout()).contains("空调已经检查过了"));
        TIMTextElem last = (TIMTextElem) TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, "owner_201").getLastMsg().getElement(0);
        assertEquals("空调已经检查过了", last.getText());

        chat.finish();
        main.onBackPressed();
        list = information(main);
        assertEquals("空调已经检查过了", texts(row(list, "陈明")).get(1));
        assertEquals(3, texts(row(list, "陈明")).size()); // no unread count
    }
}
