// Stand-in for the Tencent IM SDK (com.tencent.imsdk): one account's conversation with a peer,
// holding its messages and unread count in memory (see TIMManager).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    final String owner;
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long unread;
    /** The group's name, for a group chat. */
    String groupName;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The other user's id for C2C, the group id for Group. */
    public String getPeer() {
        return peer;
    }

    public String getGroupName() {
        return groupName == null ? "" : groupName;
    }

    public long getUnreadMessageNum() {
        synchronized (TIMManager.getInstance()) {
            return unread;
        }
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(this, msg, callBack);
    }

    /**
     * Up to count messages older than lastMsg (the latest ones when lastMsg is null), newest first.
     */
    public void getLocalMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callBack) {
        final List<TIMMessage> result = new ArrayList<>();
        synchronized (TIMManager.getInstance()) {
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            if (end < 0) end = messages.size();
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        TIMManager.post(() -> {
            if (callBack != null) callBack.onSuccess(result);
        });
    }

    /** Marks every message of this conversation read. */
    public void setReadMessage(TIMMessage lastMsg, final TIMCallBack callBack) {
        synchronized (TIMManager.getInstance()) {
            // lastMsg is ignored and the count drops straight to zero, whereas the SDK marks
            // messages read up to lastMsg, or all of them when it is null.
            unread = 0;
        }
        TIMManager.post(() -> {
            if (callBack != null) callBack.onSuccess();
        });
    }

    /** The latest message, or null when there is none. */
    public TIMMessage getLastMsg() {
        synchronized (TIMManager.getInstance()) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    void add(TIMMessage msg, boolean countUnread) {
        messages.add(msg);
        if (countUnread) unread++;
    }

    boolean remove(TIMMessage msg) {
        return messages.remove(msg);
    }
}
