// Stand-in for the Tencent IM SDK (com.tencent.imsdk): profiles and blacklists, kept in memory
// for every account (see TIMManager). Callbacks come on the main thread.
package com.tencent.imsdk;

import android.text.TextUtils;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMFriendshipManager {
    /** Profile keys that modifySelfProfile understands. */
    static final String KEY_NICK = "Tag_Profile_IM_Nick";
    static final String KEY_FACE_URL = "Tag_Profile_IM_Image";

    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    /** Account id -> ids that account has blocked. */
    private final Map<String, Set<String>> blackLists = new HashMap<>();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /** Changes the logged-in account's nickname and/or avatar url. */
    public void modifySelfProfile(HashMap<String, Object> profileMap, final TIMCallBack callBack) {
        String self = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(self)) {
            TIMManager.post(() -> {
                if (callBack != null) callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            });
            return;
        }
        synchronized (TIMManager.getInstance()) {
            TIMUserProfile profile = profileOf(self);
            // Keys other than these two are dropped without an error, whereas the SDK also writes
            // fields such as gender and custom tags.
            if (profileMap != null) {
                if (profileMap.get(KEY_NICK) != null) profile.nickName = String.valueOf(profileMap.get(KEY_NICK));
                if (profileMap.get(KEY_FACE_URL) != null) profile.faceUrl = String.valueOf(profileMap.get(KEY_FACE_URL));
            }
        }
        TIMManager.post(() -> {
            if (callBack != null) callBack.onSuccess();
        });
    }

    /** Profiles of the given ids, in the same order; an unknown id gets an empty profile. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, final TIMValueCallBack<List<TIMUserProfile>> callBack) {
        final List<TIMUserProfile> result = new ArrayList<>();
        synchronized (TIMManager.getInstance()) {
            // forceUpdate is ignored and profiles always come from memory, while the SDK fetches
            // them from the server when it is true.
            if (identifiers != null) {
                for (String id : identifiers) {
                    if (!TextUtils.isEmpty(id)) result.add(profileOf(id));
                }
            }
        }
        TIMManager.post(() -> {
            if (callBack != null) callBack.onSuccess(result);
        });
    }

    /** The profile kept for an id, or null when none is kept. */
    public TIMUserProfile queryUserProfile(String identifier) {
        synchronized (TIMManager.getInstance()) {
            return profiles.get(identifier);
        }
    }

    /** The logged-in account's blacklist. */
    public void getBlackList(final TIMValueCallBack<List<TIMFriend>> callBack) {
        final List<TIMFriend> result = new ArrayList<>();
        synchronized (TIMManager.getInstance()) {
            Set<String> blocked = blackLists.get(TIMManager.getInstance().getLoginUser());
            if (blocked != null) {
                for (String id : blocked) result.add(new TIMFriend(id));
            }
        }
        TIMManager.post(() -> {
            if (callBack != null) callBack.onSuccess(result);
        });
    }

    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        changeBlackList(identifiers, true, callBack);
    }

    public void deleteBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        changeBlackList(identifiers, false, callBack);
    }

    private void changeBlackList(List<String> identifiers, boolean add, final TIMValueCallBack<List<TIMFriendResult>> callBack) {
        final String self = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(self)) {
            TIMManager.post(() -> {
                if (callBack != null) callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            });
            return;
        }
        final List<TIMFriendResult> result = new ArrayList<>();
        synchronized (TIMManager.getInstance()) {
            Set<String> blocked = blackLists.get(self);
            if (blocked == null) {
                blocked = new LinkedHashSet<>();
                blackLists.put(self, blocked);
            }
            if (identifiers != null) {
                for (String id : identifiers) {
                    if (!TextUtils.isEmpty(id)) {
                        if (add) blocked.add(id); else blocked.remove(id);
                    }
                    result.add(new TIMFriendResult());
                }
            }
        }
        TIMManager.post(() -> {
            if (callBack != null) callBack.onSuccess(result);
        });
    }

    /** Whether owner has blocked who. */
    boolean isBlocked(String owner, String who) {
        synchronized (TIMManager.getInstance()) {
            Set<String> blocked = blackLists.get(owner);
            return blocked != null && blocked.contains(who);
        }
    }

    /** The kept profile of an id, made empty on first use. */
    TIMUserProfile profileOf(String identifier) {
        synchronized (TIMManager.getInstance()) {
            TIMUserProfile profile = profiles.get(identifier);
            if (profile == null) {
                profile = new TIMUserProfile(identifier);
                profiles.put(identifier, profile);
            }
            return profile;
        }
    }
}
