// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a user's public profile (id, nickname,
// avatar url), kept in memory by TIMFriendshipManager.
package com.tencent.imsdk;

public class TIMUserProfile {
    private final String identifier;
    String nickName = "";
    String faceUrl = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
