// Stand-in for the Tencent IM SDK (com.tencent.imsdk, the 4.x TIM* API). The served
// com.tencent.imsdk:imsdk:5.1.62 was checked: its AAR carries only Android-ABI native libraries
// (jni/*/libImSDK.so) that cannot load on the JVM under Robolectric, so the SDK is stood in here.
// This is a small in-memory IM kept in one process: every account that logs in shares the same
// store, so a message sent by A to B waits (unread) in B's conversation with A until B logs in.
// Callbacks and listeners are delivered on the main thread. What the service holds before the app
// first logs an account in (the car owners' profiles, the car-friend group chats and their messages)
// it takes from the stand-in server's seed file (SEED): its car owners, circle groups and imMessages.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login state of this device, the conversations of every account and the new-message listeners.
 */
public class TIMManager {
    /** Login states as the app reads them: 1 logged in, 2 logging in, 3 not logged in. */
    static final int STATUS_LOGINED = 1;
    static final int STATUS_LOGINING = 2;
    static final int STATUS_LOGOUT = 3;

    /** Error codes handed to callbacks. */
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_IN_PEER_BLACKLIST = 20007;

    /** The records the service starts from, shared with the stand-in server. */
    static final String SEED = "stubs/backend/seed.json";

    private static final TIMManager instance = new TIMManager();

    /** Account id -> (conversation key -> conversation), kept in the order they were made. */
    private final Map<String, Map<String, TIMConversation>> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private String loginUser = "";
    private int loginStatus = STATUS_LOGOUT;
    private long nextSeq = 1;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return instance;
    }

    /** Runs a callback on the main thread. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Logs the given account in; any non-empty signature is accepted (the backend issues it).
     */
    public void login(final String identifier, String userSig, final TIMCallBack callBack) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            post(() -> {
                if (callBack != null) callBack.onError(ERR_INVALID_PARAMETERS, "identifier or userSig is empty");
            });
            return;
        }
        final List<TIMMessage> offline;
        synchronized (this) {
            loginStatus = STATUS_LOGINING;
            offline = conversations.containsKey(identifier) ? new ArrayList<>() : seed(identifier);
        }
        post(() -> {
            synchronized (TIMManager.this) {
                loginUser = identifier;
                loginStatus = STATUS_LOGINED;
            }
            TIMFriendshipManager.getInstance().profileOf(identifier);
            if (callBack != null) callBack.onSuccess();
            // the messages that came while the account was away reach the listeners as new ones
            if (!offline.isEmpty()) {
                for (TIMMessageListener l : messageListeners) {
                    l.onNewMessages(offline);
                }
            }
        });
    }

    public void logout(final TIMCallBack callBack) {
        synchronized (this) {
            loginUser = "";
            loginStatus = STATUS_LOGOUT;
        }
        post(() -> {
            if (callBack != null) callBack.onSuccess();
        });
    }

    public synchronized int getLoginStatus() {
        return loginStatus;
    }

    /** The logged-in account, "" when nobody is logged in. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    /**
     * The logged-in account's conversation with a peer (a user for C2C, a group id for Group);
     * it is made on first use and listed once it holds a message.
     */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversationOf(loginUser, type, peer);
    }

    /** The logged-in account's conversations that hold messages, the latest message first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        Map<String, TIMConversation> own = conversations.get(loginUser);
        if (own != null) {
            for (TIMConversation c : own.values()) {
                if (c.getLastMsg() != null) list.add(c);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMsg().seq, a.getLastMsg().seq));
        return list;
    }

    /** Removes the logged-in account's conversation with the peer and its messages. */
    public synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        Map<String, TIMConversation> own = conversations.get(loginUser);
        // The messages go with the conversation, so a later getConversation starts empty; the
        // SDK's deleteConversation keeps local messages, and deleteConversationAndLocalMsgs is
        // what removes them.
        return own != null && own.remove(key(type, peer)) != null;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Gives an account seen for the first time what the service holds for it: the profiles of the
     * car owners, and the seed messages it sent or received, oldest first (unread unless marked
     * read); a group message goes to the account named as its receiver, in the group's chat.
     * Gives the unread ones.
     */
    private List<TIMMessage> seed(String identifier) {
        conversations.put(identifier, new LinkedHashMap<>());
        List<TIMMessage> unread = new ArrayList<>();
        File file = new File(SEED);
        JsonObject root;
        try {
            root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), "UTF-8")).getAsJsonObject();
        } catch (IOException e) {
            return unread;
        }
        for (JsonElement e : array(root, "owners")) {
            JsonObject owner = e.getAsJsonObject();
            TIMUserProfile profile = TIMFriendshipManager.getInstance().profileOf(owner.get("timIdentifier").getAsString());
            profile.nickName = owner.get("name").getAsString();
            profile.faceUrl = owner.has("portrait") && !owner.get("portrait").isJsonNull() ? owner.get("portrait").getAsString() : "";
        }
        Map<String, String> groupNames = new LinkedHashMap<>();
        for (JsonElement e : array(root, "circleGroups")) {
            JsonObject group = e.getAsJsonObject();
            groupNames.put("group_" + group.get("id").getAsInt(), group.get("name").getAsString());
        }
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement e : array(root, "imMessages")) messages.add(e.getAsJsonObject());
        Collections.sort(messages, (a, b) -> Integer.compare(b.get("minutesAgo").getAsInt(), a.get("minutesAgo").getAsInt()));
        for (JsonObject m : messages) {
            String from = m.get("from").getAsString(), to = m.get("to").getAsString();
            if (!identifier.equals(from) && !identifier.equals(to)) continue;
            TIMTextElem text = new TIMTextElem();
            text.setText(m.get("text").getAsString());
            TIMMessage msg = new TIMMessage();
            msg.addElement(text);
            msg.sender = from;
            msg.type = m.has("group") ? TIMConversationType.Group : TIMConversationType.C2C;
            msg.target = m.has("group") ? "group_" + m.get("group").getAsInt() : to;
            msg.time = System.currentTimeMillis() / 1000 - m.get("minutesAgo").getAsInt() * 60L;
            msg.seq = nextSeq++;
            String peer = msg.type == TIMConversationType.Group ? msg.target : identifier.equals(from) ? to : from;
            TIMConversation c = conversationOf(identifier, msg.type, peer);
            c.groupName = groupNames.get(peer);
            boolean isUnread = !identifier.equals(from) && !(m.has("read") && m.get("read").getAsBoolean());
            c.add(msg, isUnread);
            if (isUnread) unread.add(msg);
        }
        return unread;
    }

    private static Iterable<JsonElement> array(JsonObject root, String name) {
        return root.has(name) ? root.getAsJsonArray(name) : new ArrayList<>();
    }

    private static String key(TIMConversationType type, String peer) {
        return type + ":" + peer;
    }

    private TIMConversation conversationOf(String owner, TIMConversationType type, String peer) {
        Map<String, TIMConversation> own = conversations.get(owner);
        if (own == null) {
            own = new LinkedHashMap<>();
            conversations.put(owner, own);
        }
        TIMConversation c = own.get(key(type, peer));
        if (c == null) {
            c = new TIMConversation(owner, type, peer);
            own.put(key(type, peer), c);
        }
        return c;
    }

    /**
     * Stores a message sent by the logged-in account in its conversation and, for C2C, in the
     * peer's conversation with it (unread there), then tells the callback and the listeners.
     */
    void send(TIMConversation conversation, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        final int code;
        final String desc;
        synchronized (this) {
            if (loginStatus != STATUS_LOGINED || !loginUser.equals(conversation.owner)) {
                code = ERR_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (msg == null || msg.getElementCount() == 0) {
                code = ERR_INVALID_PARAMETERS;
                desc = "empty message";
            } else if (conversation.getType() == TIMConversationType.C2C
                    && TIMFriendshipManager.getInstance().isBlocked(conversation.getPeer(), loginUser)) {
                code = ERR_IN_PEER_BLACKLIST;
                desc = "in the peer's blacklist";
            } else {
                code = 0;
                desc = "";
                msg.sender = loginUser;
                msg.type = conversation.getType();
                msg.target = conversation.getPeer();
                msg.time = System.currentTimeMillis() / 1000;
                msg.seq = nextSeq++;
                conversation.add(msg, false);
                // Only a C2C message is copied to the peer's store; a group message stays in the
                // sender's own conversation, so no other member ever gets it, unlike the SDK,
                // which delivers it to every member.
                if (conversation.getType() == TIMConversationType.C2C && !loginUser.equals(conversation.getPeer())
                        && !TIMFriendshipManager.getInstance().isBlocked(loginUser, conversation.getPeer())) {
                    conversationOf(conversation.getPeer(), TIMConversationType.C2C, loginUser).add(msg, true);
                }
            }
        }
        post(() -> {
            if (code != 0) {
                if (callBack != null) callBack.onError(code, desc);
                return;
            }
            if (callBack != null) callBack.onSuccess(msg);
            List<TIMMessage> msgs = Collections.singletonList(msg);
            // Listeners get the sender's own message here as a new one, whereas the SDK's
            // onNewMessages reports messages that arrive from others.
            for (TIMMessageListener l : messageListeners) {
                l.onNewMessages(msgs);
            }
        });
    }
}
