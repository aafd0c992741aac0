// Stand-in for TUIKit's ChatLayout (com.tencent.qcloud.tim.uikit.modules.chat), in the app's
// customised form: one chat built in code: a title row, the message list (MessageLayout with the
// public adapter mAdapter) and the input (InputLayout), over the in-memory IM stand-in
// (com.tencent.imsdk). New messages of the open conversation are added and marked read.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    /** Messages loaded at a time. */
    private static final int PAGE = 20;

    public MessageListAdapter mAdapter;

    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private TIMConversation conversation;

    private final TIMMessageListener newMessages = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            if (conversation == null) return false;
            boolean added = false;
            for (TIMMessage msg : msgs) {
                TIMConversation c = msg.getConversation();
                if (c.getType() == conversation.getType() && c.getPeer().equals(conversation.getPeer())) {
                    mAdapter.addMessage(new MessageInfo(msg));
                    added = true;
                }
            }
            if (added) {
                conversation.setReadMessage(null, null);
                scrollToEnd();
            }
            return false;
        }
    };

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F0F0F0"));
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter = new MessageListAdapter();
        messageLayout.setAdapter(mAdapter);
    }

    /** Wires the parts: the title's left icon closes the screen, the input sends here. */
    public void initDefault() {
        titleBar.setOnLeftClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        inputLayout.setMessageHandler(this::sendMessage);
        mAdapter.setOnLoadMore(this::loadOlder);
    }

    /** Opens the conversation: title, latest messages, all marked read. */
    public void setChatInfo(ChatInfo info) {
        titleBar.setTitle(TextUtils.isEmpty(info.getChatName()) ? info.getId() : info.getChatName());
        conversation = TIMManager.getInstance().getConversation(info.getType(), info.getId());
        TIMManager.getInstance().addMessageListener(newMessages);
        conversation.getLocalMessage(PAGE + 1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                mAdapter.setMessages(oldestFirst(msgs), msgs.size() > PAGE);
                scrollToEnd();
            }
        });
        conversation.setReadMessage(null, null);
    }

    private void loadOlder() {
        if (conversation == null) return;
        conversation.getLocalMessage(PAGE + 1, mAdapter.getOldestMessage(), new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                mAdapter.addOlderMessages(oldestFirst(msgs), msgs.size() > PAGE);
            }
        });
    }

    /** Turns a newest-first page (one more than PAGE when more remain) into rows, oldest first. */
    private static List<MessageInfo> oldestFirst(List<TIMMessage> msgs) {
        List<MessageInfo> rows = new ArrayList<>();
        for (int i = Math.min(msgs.size(), PAGE) - 1; i >= 0; i--) {
            rows.add(new MessageInfo(msgs.get(i)));
        }
        return rows;
    }

    private void sendMessage(TIMMessage msg) {
        if (conversation == null) return;
        // The row is added when the store reports the new message (see newMessages).
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("发送失败：" + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
    }

    private void scrollToEnd() {
        messageLayout.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /** Leaves the chat: stops listening, marks it read, stops playback and recording. */
    public void exitChat() {
        TIMManager.getInstance().removeMessageListener(newMessages);
        if (conversation != null) conversation.setReadMessage(null, null);
        AudioPlayer.getInstance().stopPlay();
        inputLayout.onRemoState();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }
}
