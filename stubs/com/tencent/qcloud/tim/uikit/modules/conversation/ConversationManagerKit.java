// Stand-in for TUIKit's ConversationManagerKit (com.tencent.qcloud.tim.uikit.modules.conversation):
// turns the logged-in account's conversations into list rows and keeps its pinned ("top")
// conversations in memory.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();
    /** Account id -> ids of the conversations it pinned. */
    private final Map<String, Set<String>> topIds = new HashMap<>();

    private ConversationManagerKit() {
    }

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    public synchronized boolean isTopConversation(String id) {
        Set<String> tops = topIds.get(TIMManager.getInstance().getLoginUser());
        return tops != null && tops.contains(id);
    }

    public synchronized void setConversationTop(String id, boolean top) {
        String self = TIMManager.getInstance().getLoginUser();
        Set<String> tops = topIds.get(self);
        if (tops == null) {
            tops = new HashSet<>();
            topIds.put(self, tops);
        }
        if (top) tops.add(id); else tops.remove(id);
    }

    /** Rows for the logged-in account: pinned first, then by latest message. */
    public List<ConversationInfo> loadConversations() {
        // Builds and returns the whole list on the calling thread; TUIKit's kit loads
        // conversations through loadConversation, which hands the result to a callback.
        List<ConversationInfo> tops = new ArrayList<>();
        List<ConversationInfo> others = new ArrayList<>();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            ConversationInfo info = new ConversationInfo();
            info.setId(c.getPeer());
            info.setGroup(c.getType() == TIMConversationType.Group);
            info.setTitle(c.getPeer());
            if (info.isGroup() && !TextUtils.isEmpty(c.getGroupName())) {
                info.setTitle(c.getGroupName());
            } else if (!info.isGroup()) {
                TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(c.getPeer());
                if (profile != null) {
                    if (!TextUtils.isEmpty(profile.getNickName())) info.setTitle(profile.getNickName());
                    info.setIconUrl(profile.getFaceUrl());
                }
            }
            info.setUnRead((int) c.getUnreadMessageNum());
            TIMMessage last = c.getLastMsg();
            info.setLastMessage(new MessageInfo(last).getExtra());
            info.setLastMessageTime(last.timestamp());
            info.setTop(isTopConversation(c.getPeer()));
            (info.isTop() ? tops : others).add(info);
        }
        tops.addAll(others);
        return tops;
    }

    /** Removes the conversation and its messages from the logged-in account. */
    public void deleteConversation(ConversationInfo info) {
        TIMManager.getInstance().deleteConversation(
                info.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, info.getId());
        setConversationTop(info.getId(), false);
    }
}
