// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a message made of elements (text, image,
// sound, file), stamped with sender and time when it is sent.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    String sender = "";
    TIMConversationType type = TIMConversationType.C2C;
    /** The receiving user (C2C) or group (Group). */
    String target = "";
    /** Seconds since 1970, set when sent. */
    long time;
    /** Order of sending over the whole store; 0 until sent. */
    long seq;

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public int getElementCount() {
        return elements.size();
    }

    public String getSender() {
        return sender;
    }

    /** True when the logged-in account sent this message. */
    public boolean isSelf() {
        return sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public long timestamp() {
        return time;
    }

    /** The logged-in account's conversation that holds this message. */
    public TIMConversation getConversation() {
        if (type == TIMConversationType.Group) {
            return TIMManager.getInstance().getConversation(TIMConversationType.Group, target);
        }
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, isSelf() ? target : sender);
    }

    /** Deletes this message from the logged-in account's conversation only. */
    public boolean remove() {
        TIMConversation conversation = getConversation();
        synchronized (TIMManager.getInstance()) {
            return conversation.remove(this);
        }
    }
}
