// Stand-in for TUIKit's ConversationInfo (com.tencent.qcloud.tim.uikit.modules.conversation.base):
// one row of the conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class ConversationInfo {
    private String id;
    private String title;
    private String iconUrl;
    private boolean isGroup;
    private boolean top;
    private int unRead;
    /**
     * A plain string of the last message's text or label; TUIKit's ConversationInfo keeps the last
     * message as a MessageInfo.
     */
    private String lastMessage;
    /** Seconds since 1970. */
    private long lastMessageTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }
}
