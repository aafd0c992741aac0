// Stand-in for the Tencent IM SDK (com.tencent.imsdk.friendship): the outcome for one id of a
// friend/blacklist change; the app reads nothing from it.
package com.tencent.imsdk.friendship;

/**
 * This stub class is empty, unlike the real SDK class, which reports the id and result code of
 * each change.
 */
public class TIMFriendResult {
}
