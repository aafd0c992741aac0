// Stand-in for TUIKit's ContactItemBean (com.tencent.qcloud.tim.uikit.modules.contact): one
// contact's profile and relation flags.
package com.tencent.qcloud.tim.uikit.modules.contact;

public class ContactItemBean {
    private String id;
    private String nickname;
    private String avatarurl;
    private boolean isFriend;
    private boolean isBlackList;

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public boolean isBlackList() {
        return isBlackList;
    }

    public void setBlackList(boolean blackList) {
        isBlackList = blackList;
    }
}
