// Stand-in for the Tencent IM SDK (com.tencent.imsdk): the kind of a conversation.
package com.tencent.imsdk;

/**
 * Only C2C and Group exist here; the SDK's enum also has System and Invalid.
 */
public enum TIMConversationType {
    /** One-to-one chat with another user. */
    C2C,
    /** Chat in a group. */
    Group
}
