// Stand-in for the Tencent IM SDK (com.tencent.imsdk): told of each new message of the
// logged-in account (sent or received).
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
