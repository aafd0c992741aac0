// Stand-in for TUIKit's IMEventListener (com.tencent.qcloud.tim.uikit.base): app-wide IM events;
// subclasses override the ones they want. Registered through TUIKit.addIMEventListener.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public abstract class IMEventListener {
    /** The account was logged in on another device. */
    public void onForceOffline() {
    }

    /** The login signature is no longer valid. */
    public void onUserSigExpired() {
    }

    /** New messages of the logged-in account, on the main thread. */
    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
